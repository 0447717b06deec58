/*
 * Represents one alert message: event identity and timing, display flags, image storage location
 * and read credentials, each held behind a getter and setter. Identity for equals and hashCode
 * rests only on time, dev_time and channel, so collections that deduplicate by equality treat
 * alerts sharing those three values as one, whatever their other fields hold.
 */
package com.dalvafen.http.pojo.message;

import java.io.Serializable;
import java.util.Objects;

public class AlertMessageInfo implements Serializable {
    private String type;//designate the event type
    private long time;//alert time
    private String eseeid;//device ID
    private String name;// 消息标题
    private int channel;
    /**
     * Kept apart from time; equality requires both to match.
     */
    private long dev_time;//device time
    private String attachurl;
    private String img_url;
    private String timezone;
    /**
     * DSTOffset and isDST are stored as raw ints next to timezone; nothing here combines them with
     * time or dev_time.
     */
    private int DSTOffset;
    private int isDST;
    private boolean isSelected;// 是否被选择
    /**
     * Starts true, so a new message counts as read until setRead(false) is called; isSelected and
     * isLoadImageException start false.
     */
    private boolean isRead = true;// 是否已读
    private String ossImageUrl;// 图片地址
    private String bucket;
    private String endpoint;
    private String project_name;

    /**
     * These three strings are held and returned unchanged; nothing in this class uses them.
     */
    private String appReadId;
    private String appReadSecret;
    private String appReadToken;
    private boolean isLoadImageException;

    public boolean isLoadImageException() {
        return isLoadImageException;
    }

    public void setLoadImageException(boolean loadImageException) {
        isLoadImageException = loadImageException;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getOssImageUrl() {
        return ossImageUrl;
    }

    public void setOssImageUrl(String ossImageUrl) {
        this.ossImageUrl = ossImageUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getAppReadId() {
        return appReadId;
    }

    public void setAppReadId(String appReadId) {
        this.appReadId = appReadId;
    }

    public String getAppReadSecret() {
        return appReadSecret;
    }

    public void setAppReadSecret(String appReadSecret) {
        this.appReadSecret = appReadSecret;
    }

    public String getAppReadToken() {
        return appReadToken;
    }

    public void setAppReadToken(String appReadToken) {
        this.appReadToken = appReadToken;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getAttachurl() {
        return attachurl;
    }

    public void setAttachurl(String attachurl) {
        this.attachurl = attachurl;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public long getDev_time() {
        return dev_time;
    }

    public void setDev_time(long dev_time) {
        this.dev_time = dev_time;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getIsDST() {
        return isDST;
    }

    public void setIsDST(int isDST) {
        this.isDST = isDST;
    }

    public int getDSTOffset() {
        return DSTOffset;
    }

    public void setDSTOffset(int DSTOffset) {
        this.DSTOffset = DSTOffset;
    }

    /**
     * Compares only time, dev_time and channel, ignoring type, eseeid and the rest: two alerts
     * with time 1000, dev_time 990 and channel 2 are equal even if their eseeid differs. The
     * getClass check keeps instances of any subclass from equalling instances of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlertMessageInfo that = (AlertMessageInfo) o;
        return time == that.time &&
                dev_time == that.dev_time &&
                channel == that.channel;
    }

    /**
     * Hashes the same three fields as equals, keeping the two consistent; changing any of them
     * while the object sits in a HashSet or as a HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(time, dev_time, channel);
    }
}
