package com.dalvafen.device.pojo;

/** One channel (camera) of a device, to be picked for a group. */
public class GroupChannelInfo {
    private final long cameraId;
    private final String name;
    private boolean checked;

    public GroupChannelInfo(long cameraId, String name) {
        this.cameraId = cameraId;
        this.name = name;
    }

    public long getCameraId() {
        return cameraId;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
