package com.dalvafen.device.pojo;

/**
 * A device's answer on the LAN (UDP port 12306, see DeviceProtocolUtil): fromApp false, the
 * request's ID, the device's own ID and protocol version, and what it tells about itself.
 */
public class MultiCastResponseInfo {
    private boolean fromApp;
    private int requestID;
    private String deviceID;
    private String version;
    private String eseeID;
    private int channelCount;
    private int deviceType;
    private String model;
    /** 1: on a cable. */
    private int wired;

    public boolean isFromApp() {
        return fromApp;
    }

    public int getRequestID() {
        return requestID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getVersion() {
        return version;
    }

    public String getEseeId() {
        return eseeID;
    }

    public void setEseeId(String eseeId) {
        this.eseeID = eseeId;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getModel() {
        return model;
    }

    public int getWired() {
        return wired;
    }
}
