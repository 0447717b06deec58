package com.bravora.commonutils.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the group list: a group of cameras, or a tile such as "add", by item type.
 */
public class GroupInfo implements Serializable {
    private int itemType;
    /** The group's own ID on the server (its eseeid). */
    private String groupId;
    private String name;
    private List<CameraInfo> cameraList;

    public GroupInfo(int itemType, String groupId, String name, List<CameraInfo> cameraList) {
        this.itemType = itemType;
        this.groupId = groupId;
        this.name = name;
        this.cameraList = cameraList;
    }

    public int getItemType() {
        return itemType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public List<CameraInfo> getCameraList() {
        return cameraList;
    }
}
