/*
 * Tracks update progress for one device as a status code plus its name and id, with the STATUS_
 * constants naming the codes.
 */
package com.dalvafen.http.pojo.device;

public class DeviceNvrUpdateInfo {
    public static final int STATUS_NONE = -1;
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_UPDATING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;

    /**
     * Starts at 0, which is STATUS_NORMAL, not STATUS_NONE; a caller wanting -1 must call
     * setStatus(STATUS_NONE).
     */
    private int mStatus;
    private String mDeviceName;
    private String mDeviceId;

    public int getStatus() {
        return mStatus;
    }

    /**
     * Any int is accepted; nothing ties the value to the constants above.
     */
    public void setStatus(int status) {
        mStatus = status;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    @Override
    public String toString() {
        return "DeviceNvrUpdateInfo{" +
                "mStatus=" + mStatus +
                ", mDeviceName='" + mDeviceName + '\'' +
                ", mDeviceId='" + mDeviceId + '\'' +
                '}';
    }
}
