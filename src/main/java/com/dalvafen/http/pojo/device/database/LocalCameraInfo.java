/*
 * Holds one camera row: the owning device's id, a channel number, and a name and remark, with a
 * getter and setter for each field plus a no-argument constructor for code that fills the fields
 * one by one.
 */
package com.dalvafen.http.pojo.device.database;

/**
 * One channel of a local device; its row id is the camera id that modifyCamera and the groups use.
 */
public class LocalCameraInfo {
    /**
     * A boxed Long, so it can be null, which is what the no-argument constructor leaves it as.
     */
    private Long id;
    /**
     * A primitive long, unlike id, so an unset value reads as 0 rather than null.
     */
    private long deviceId;
    private int channel;
    private String name;
    private String remark;

    public LocalCameraInfo(Long id, long deviceId, int channel, String name, String remark) {
        this.id = id;
        this.deviceId = deviceId;
        this.channel = channel;
        this.name = name;
        this.remark = remark;
    }

    public LocalCameraInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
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
