package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The thumbnail of one device channel: the picture's path, when it was taken, whether it came from
 * the cloud, and the size of the video frame it was taken from.
 */
public class ThumbInfo extends BaseInfo {
    private String uniqueId;
    private int channel;
    private String path;
    private long timestamp;
    private boolean fromServer;
    private int sourceWidth;
    private int sourceHeight;

    public ThumbInfo(String uniqueId, int channel, String path, long timestamp, boolean fromServer,
                     int sourceWidth, int sourceHeight) {
        this.uniqueId = uniqueId;
        this.channel = channel;
        this.path = path;
        this.timestamp = timestamp;
        this.fromServer = fromServer;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public int getChannel() {
        return channel;
    }

    public String getPath() {
        return path;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isFromServer() {
        return fromServer;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }
}
