package com.dalvafen.http.pojo.device;

import java.io.Serializable;

/**
 * One channel of a device (an element of DeviceInfo.cameralist): its camera id, channel, name and
 * remark, and the cloud-storage state the cloud reports for it.
 */
public class CameraInfo implements Serializable {
    private long camera_id;
    private int channel;
    private String name;
    private String remark;
    private int cloud_id;
    private int cloud_status;
    private long endtime;
    /** In a group's list: the connect key of the channel's device (the group's screens connect with it). */
    private String connectKey;

    public String getConnectKey() {
        return connectKey;
    }

    public void setConnectKey(String connectKey) {
        this.connectKey = connectKey;
    }

    public long getCamera_id() {
        return camera_id;
    }

    public void setCamera_id(long camera_id) {
        this.camera_id = camera_id;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
