package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's private store: the devices it added by IP address.
 */
public class PrivateStoreInfo extends BaseInfo {
    private List<IPDeviceInfo> ipList = new ArrayList<>();

    public List<IPDeviceInfo> getIpList() {
        return ipList;
    }
}
