package com.dalvafen.device.pojo;

/** A device that answered the SmartLink set-up, and whether it is picked to be added. */
public class SmartLinkDeviceInfo {
    private final String eseeId;
    private boolean checked;

    public SmartLinkDeviceInfo(String eseeId, boolean checked) {
        this.eseeId = eseeId;
        this.checked = checked;
    }

    public String getEseeId() {
        return eseeId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
