/*
 * Stores a thumbnail row with the same fields as ThumbInfo plus a Long row id: the device's
 * uniqueId and channel, the file path, a timestamp, a fromServer flag and the source picture's
 * width and height. Unlike ThumbInfo it is mutable, with setters and a no-argument constructor.
 * Its flag getter is named getFromServer rather than isFromServer, so code converting between the
 * two classes must use each name.
 */
package com.dalvafen.http.pojo.device.database;

/**
 * Where the thumbnail of a device channel lies, and the size of the picture it was taken from.
 */
public class LocalThumbsMapInfo {
    private Long id;
    private String uniqueId;
    private int channel;
    private String path;
    private long timestamp;
    private boolean fromServer;
    /**
     * Width and height describe the source frame, not the thumbnail file at path; both are 0 when
     * unset.
     */
    private int sourceWidth;
    private int sourceHeight;

    public LocalThumbsMapInfo(Long id, String uniqueId, int channel, String path, long timestamp, boolean fromServer, int sourceWidth, int sourceHeight) {
        this.id = id;
        this.uniqueId = uniqueId;
        this.channel = channel;
        this.path = path;
        this.timestamp = timestamp;
        this.fromServer = fromServer;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
    }

    public LocalThumbsMapInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean getFromServer() {
        return fromServer;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public void setSourceWidth(int sourceWidth) {
        this.sourceWidth = sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public void setSourceHeight(int sourceHeight) {
        this.sourceHeight = sourceHeight;
    }
}
