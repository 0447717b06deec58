/*
 * Holds one device added by IP: its id, eseeid, port, channel count, type, and the login user and
 * password. Each field can be read and set on its own.
 */
package com.dalvafen.http.pojo.device;

import java.io.Serializable;

/**
 * A device added by IP address, kept in the account's private store (PrivateStoreInfo.ipList).
 */
public class IPDeviceInfo implements Serializable {
    private String device_id;
    private String eseeid;
    /**
     * The port is kept as text, so nothing here checks that it is numeric.
     */
    private String port;
    private int channel_count;
    private int devicetype;
    private String user;
    /**
     * No field is transient, so Java serialization of this object writes user and pwd along with
     * the rest.
     */
    private String pwd;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getEseeid() {
        return eseeid;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public String getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    public String getPwd() {
        return pwd;
    }
}
