/*
 * Holds one pending log entry: an int tag, the time as a string and the message text, with
 * getters, setters and a no-argument constructor for filling the fields one by one.
 */
package com.dalvafen.http.pojo.device.database;

/**
 * A log line waiting for upload.
 */
public class LocalLogInfo {
    private Long id;
    private int tag;
    /**
     * time is kept as text, so entries sort by string order, not by clock value, unless the format
     * makes the two agree.
     */
    private String time;
    private String info;

    public LocalLogInfo(Long id, int tag, String time, String info) {
        this.id = id;
        this.tag = tag;
        this.time = time;
        this.info = info;
    }

    public LocalLogInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
