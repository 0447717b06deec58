package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * What the cloud knows of a device ID (/device/info): its serial and channel count.
 */
public class DeviceStaticInfo extends BaseInfo {
    private String sn;
    private int channel_count;

    public String getSn() {
        return sn;
    }

    public int getChannel_count() {
        return channel_count;
    }
}
