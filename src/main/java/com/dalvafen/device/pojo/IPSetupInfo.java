package com.dalvafen.device.pojo;

/** A device added by its IP address (or DDNS name) and port instead of a cloud ID. */
public class IPSetupInfo extends DeviceSetupInfo {
    private String ipAddr;
    private int port;

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /** The camera SDK reaches such a device by "address:port". */
    @Override
    public String getConnectId() {
        return ipAddr + ":" + port;
    }
}
