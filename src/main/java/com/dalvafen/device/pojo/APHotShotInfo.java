package com.dalvafen.device.pojo;

/** A Wi-Fi network offered to the device to join. */
public class APHotShotInfo {
    private String ssid;
    /** The security, as the scan reports it ("WPA2-PSK", "[WPA2-PSK-CCMP][ESS]" …). */
    private String encrypt;
    /** Whether the SSID and password are sent Base64 coded. */
    private boolean encryptFlag;
    private int rssi;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public boolean isEncryptFlag() {
        return encryptFlag;
    }

    public void setEncryptFlag(boolean encryptFlag) {
        this.encryptFlag = encryptFlag;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
