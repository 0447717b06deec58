/*
 * Holds the binding details of one device as a Serializable bean, carried inside CloudServiceInfo
 * as bind_status. It is plain fields with a getter and setter each and no checks, so any value,
 * including null strings, is stored as given. Being Serializable lets it travel inside a
 * serialized CloudServiceInfo, for example in a Bundle.
 */
package com.bradelor.moduleperson.pojo;

import java.io.Serializable;

public class BindStatusInfo implements Serializable {
    private String eseeid;
    private String dev_name;
    /**
     * Like monopoly and cloud_status, this int reads 0 until it is set.
     */
    private int channel;
    private int monopoly;
    private String device_user;
    private String device_password;
    private String tutk;
    private String verify;
    private int cloud_status;
    /**
     * Starts at -1 rather than 0, so until setState is called getState returns -1, which tells an
     * unset state apart from any state that was set to 0.
     */
    private int state = -1;

    public String getEseeid() {
        return eseeid;
    }
    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }
    public String getDev_name() {
        return dev_name;
    }
    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }
    public int getChannel() {
        return channel;
    }
    public void setChannel(int channel) {
        this.channel = channel;
    }
    public int getMonopoly() {
        return monopoly;
    }
    public void setMonopoly(int monopoly) {
        this.monopoly = monopoly;
    }
    public String getDevice_user() {
        return device_user;
    }
    public void setDevice_user(String device_user) {
        this.device_user = device_user;
    }
    public String getDevice_password() {
        return device_password;
    }
    public void setDevice_password(String device_password) {
        this.device_password = device_password;
    }

    public String getTutk() {
        return tutk;
    }

    public void setTutk(String tutk) {
        this.tutk = tutk;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public int getCloud_status() {
        return cloud_status;
    }

    public void setCloud_status(int cloud_status) {
        this.cloud_status = cloud_status;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }



}
