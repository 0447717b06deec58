package com.dalvafen.http.pojo.device;

import java.io.Serializable;

/**
 * One camera of a group in the older (2.x) form: the device it belongs to, its channel, and the
 * group it joins. addGroupDevices stores the device and joins the channel to the group.
 */
public class LocalDevice2XInfo implements Serializable {
    private String group_id;
    private String eseeid;
    private String tutkid;
    private String device_user;
    private String device_password;
    private String nickname;
    private int devicetype;
    private int channel_count;
    private int channel;

    public String getGroup_id() {
        return group_id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getTutkid() {
        return tutkid;
    }

    public String getDevice_user() {
        return device_user;
    }

    public String getDevice_password() {
        return device_password;
    }

    public String getNickname() {
        return nickname;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
