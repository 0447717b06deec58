package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * A list of devices: the device list, the temporary devices, the demo list and the groups (a group
 * answers as a DeviceInfo whose cameralist holds its cameras).
 */
public class DeviceListInfo extends BaseInfo {
    private int count;
    private List<DeviceInfo> list;

    public int getCount() {
        return count;
    }

    public List<DeviceInfo> getList() {
        return list;
    }

    public void setList(List<DeviceInfo> list) {
        this.list = list;
        count = list == null ? 0 : list.size();
    }
}
