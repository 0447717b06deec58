package com.dalvafen.device.pojo;

import java.util.ArrayList;
import java.util.List;

/** A device of the account with its channels, as a row of the group channel pick. */
public class GroupDeviceInfo {
    private final String name;
    private final List<GroupChannelInfo> channelList;
    private final boolean enabled;
    private boolean expand;

    /** A device without channels cannot be opened. */
    public GroupDeviceInfo(String name, List<GroupChannelInfo> channelList) {
        this.name = name;
        this.channelList = channelList;
        this.enabled = !channelList.isEmpty();
    }

    public String getName() {
        return name;
    }

    public List<GroupChannelInfo> getChannelList() {
        return channelList;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /** Some channel of it is picked. */
    public boolean isChecked() {
        return getCheckedCount() > 0;
    }

    public int getCheckedCount() {
        int count = 0;
        for (GroupChannelInfo channel : channelList) {
            if (channel.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /** The camera IDs of the picked channels; null when none is picked. */
    public List<Long> getCheckedChannelIdList() {
        List<Long> ids = null;
        for (GroupChannelInfo channel : channelList) {
            if (channel.isChecked()) {
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                ids.add(channel.getCameraId());
            }
        }
        return ids;
    }
}
