package com.bravora.commonutils.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the group list: a group of cameras, or a tile such as "add", by item type.
 */
public class GroupInfo implements Serializable {
    private int itemType;
    private String name;
    private List<CameraInfo> cameraList;

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public List<CameraInfo> getCameraList() {
        return cameraList;
    }
}
