/*
 * Holds firmware details reported for one device as five independent values with plain getters and
 * setters, and renders them through toString; nothing is validated or derived.
 */
package com.dalvafen.http.pojo.device;

public class DeviceFWInfo {
    private String firmwareMagic;
    private String odmNum;
    private String swVersion;
    private String deviceSn;
    /**
     * Primitive int, so an instance that was never given a value reports 0 rather than null.
     */
    private int release;

    public String getFirmwareMagic() {
        return firmwareMagic;
    }

    public void setFirmwareMagic(String firmwareMagic) {
        this.firmwareMagic = firmwareMagic;
    }

    public String getOdmNum() {
        return odmNum;
    }

    public void setOdmNum(String odmNum) {
        this.odmNum = odmNum;
    }

    public String getSwVersion() {
        return swVersion;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public int getRelease() {
        return release;
    }

    public void setRelease(int release) {
        this.release = release;
    }

    /**
     * Concatenates all five fields in declaration order; unset strings print as 'null' inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "DeviceFWInfo{" +
                "firmwareMagic='" + firmwareMagic + '\'' +
                ", odmNum='" + odmNum + '\'' +
                ", swVersion='" + swVersion + '\'' +
                ", deviceSn='" + deviceSn + '\'' +
                ", release=" + release +
                '}';
    }
}
