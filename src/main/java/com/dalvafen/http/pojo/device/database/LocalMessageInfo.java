/*
 * Holds one read counter: a token and a groupId that together name what was counted, and
 * readCount, the number read. The class only stores the values; counting up is left to callers,
 * which write the new number with setReadCount.
 */
package com.dalvafen.http.pojo.device.database;

/**
 * How many alarm messages were read, per device filter and day.
 */
public class LocalMessageInfo {
    private Long id;
    private String token;
    private String groupId;
    /**
     * Starts at 0 when the object is built with the no-argument constructor.
     */
    private int readCount;

    public LocalMessageInfo(Long id, String token, String groupId, int readCount) {
        this.id = id;
        this.token = token;
        this.groupId = groupId;
        this.readCount = readCount;
    }

    public LocalMessageInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }
}
