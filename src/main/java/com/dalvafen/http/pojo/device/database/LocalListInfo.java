/*
 * Stores, per usid, the last list answers as raw strings: devices, demo devices, groups and a V3
 * device list. The class holds the strings unchanged and does no parsing. Each column can be null
 * on its own; for example, a row that only has groupList set returns null from getDeviceList.
 */
package com.dalvafen.http.pojo.device.database;

/**
 * The list cache: the last answers of the cloud lists, per user key (the demo list has none).
 */
public class LocalListInfo {
    private Long id;
    private String usid;
    private String deviceList;
    private String demoList;
    private String groupList;
    /**
     * A column separate from deviceList, so setting one list leaves the other as it was.
     */
    private String deviceListV3;

    public LocalListInfo(Long id, String usid, String deviceList, String demoList, String groupList, String deviceListV3) {
        this.id = id;
        this.usid = usid;
        this.deviceList = deviceList;
        this.demoList = demoList;
        this.groupList = groupList;
        this.deviceListV3 = deviceListV3;
    }

    public LocalListInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(String deviceList) {
        this.deviceList = deviceList;
    }

    public String getDemoList() {
        return demoList;
    }

    public void setDemoList(String demoList) {
        this.demoList = demoList;
    }

    public String getGroupList() {
        return groupList;
    }

    public void setGroupList(String groupList) {
        this.groupList = groupList;
    }

    public String getDeviceListV3() {
        return deviceListV3;
    }

    public void setDeviceListV3(String deviceListV3) {
        this.deviceListV3 = deviceListV3;
    }
}
