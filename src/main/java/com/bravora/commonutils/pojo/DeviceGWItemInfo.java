/*
 * Holds one gateway channel tile as plain mutable fields: callers set the channel, nickname,
 * connection text, thumbnail path and placeholder drawable id, then read them back. DeviceInfo
 * keeps a list of these in gwItemInfos, and being Serializable lets the entries travel with a
 * serialized DeviceInfo.
 */
package com.bravora.commonutils.pojo;

import java.io.Serializable;

/**
 * One channel tile of a gateway device: its name, thumbnail and connection state.
 */
public class DeviceGWItemInfo implements Serializable {
    private int channel;
    private String nickName;
    private String connectDescription;
    private String thumbPath;
    /** Placeholder drawable shown until the thumbnail loads. */
    private int thumbId;
    /**
     * isShare and shareSetting have getters but no setters, so here they stay 0 and false until
     * filled by other means.
     */
    private int isShare;
    private boolean shareSetting;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getConnectDescription() {
        return connectDescription;
    }

    public void setConnectDescription(String connectDescription) {
        this.connectDescription = connectDescription;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getThumbId() {
        return thumbId;
    }

    public void setThumbId(int thumbId) {
        this.thumbId = thumbId;
    }

    public int getIsShare() {
        return isShare;
    }

    public boolean isShareSetting() {
        return shareSetting;
    }
}
