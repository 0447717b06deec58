/*
 * Holds one channel's cloud plan: the device's unique id and channel, the plan's cloud_id, and its
 * start and end times. It has a full constructor, an empty one, and a setter for each field.
 */
package com.dalvafen.http.pojo.cloud.database;

/**
 * Cloud recording state of a device channel, cached between visits.
 */
public class CloudVideoInfo {
    /**
     * A boxed Long, so it can stay null while no row id is set.
     */
    private Long _id;
    private String unique_id;
    private int channel;
    private int cloud_id;
    /**
     * start_time and end_time are stored as given; nothing here checks that the start comes before
     * the end.
     */
    private long start_time;
    private long end_time;

    public CloudVideoInfo(Long _id, String unique_id, int channel, int cloud_id, long start_time, long end_time) {
        this._id = _id;
        this.unique_id = unique_id;
        this.channel = channel;
        this.cloud_id = cloud_id;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public CloudVideoInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getCloud_id() {
        return cloud_id;
    }

    public void setCloud_id(int cloud_id) {
        this.cloud_id = cloud_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
