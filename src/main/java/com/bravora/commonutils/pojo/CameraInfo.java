package com.bravora.commonutils.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One channel (camera) of a device, as the server lists it, plus the connection key of its device
 * where a list shows cameras without their device.
 */
public class CameraInfo implements Serializable {
    private int camera_id;
    private int channel;
    private String name;
    private String remark;
    @SerializedName("cloud_id")
    private int cloudId;
    @SerializedName("cloud_status")
    private int cloudStatus;
    /** End of the channel's cloud-storage plan, in seconds. */
    private long endtime;
    private String connectKey;

    public int getCamera_id() {
        return camera_id;
    }

    public int getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public int getCloudId() {
        return cloudId;
    }

    public void setCloudId(int cloudId) {
        this.cloudId = cloudId;
    }

    public int getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(int cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getConnectKey() {
        return connectKey;
    }
}
