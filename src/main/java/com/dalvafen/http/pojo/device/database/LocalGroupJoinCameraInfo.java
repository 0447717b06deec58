/*
 * Links a camera to a group in one row, with groupId as the String group key and cameraId as a
 * long camera id; a camera in three groups takes three rows.
 */
package com.dalvafen.http.pojo.device.database;

/**
 * Membership of a camera in a local group.
 */
public class LocalGroupJoinCameraInfo {
    private Long id;
    private String groupId;
    /**
     * A primitive long, so an unset value reads as 0.
     */
    private long cameraId;

    public LocalGroupJoinCameraInfo(Long id, String groupId, long cameraId) {
        this.id = id;
        this.groupId = groupId;
        this.cameraId = cameraId;
    }

    public LocalGroupJoinCameraInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getCameraId() {
        return cameraId;
    }

    public void setCameraId(long cameraId) {
        this.cameraId = cameraId;
    }
}
