package com.dalvafen.device.pojo;

/** A device found by the LAN search, as a row of the search list. */
public class LanDeviceInfo extends MultiCastResponseInfo {
    /** False when the account already has it. */
    private transient boolean enabled = true;
    private transient boolean checked;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
