/*
 * Holds one cloud storage service record as a Serializable bean: plan data such as days, length
 * and package type, its time range, the owning device and order ids, and the device's binding in a
 * nested BindStatusInfo. Each field has a plain getter and setter with no checks or conversion.
 * Serializing it also writes bind_status and share_status, so both must hold Serializable objects;
 * BindStatusInfo is, and share_status needs a Serializable List implementation such as ArrayList.
 */
package com.bradelor.moduleperson.pojo;

import java.io.Serializable;
import java.util.List;

public class CloudServiceInfo implements Serializable {
    /**
     * Nested binding details; null until setBind_status is called, and getBind_status then returns
     * null as well.
     */
    private BindStatusInfo bind_status;
    /**
     * Stored as given, so the caller's list is kept, not a copy.
     */
    private List<String> share_status;
    private int channel_count;
    private int cloud_id;
    private int goods_id;
    private int cloud_video;
    private String cloud_name;
    /**
     * The time fields are reached only through getCloud_starttime, setCloud_starttime,
     * getCloud_endtime and setCloud_endtime, whose names differ from these field names.
     */
    private long starttime;
    private long endtime;
    private int cloud_days;
    private int package_type;
    private int cloud_length;
    private int cloud_ceil;
    private int chal;
    private int order_id;
    private String esee_id;
    private int type_kind;

    public int getCloud_ceil() {
        return cloud_ceil;
    }

    public int getCloud_length() {
        return cloud_length;
    }

    public int getPackage_type() {
        return package_type;
    }

    public int getCloud_id() {
        return cloud_id;
    }

    public void setCloud_id(int cloud_id) {
        this.cloud_id = cloud_id;
    }

    /**
     * Returns the starttime field; both start and end time are long values passed through
     * unchanged.
     */
    public long getCloud_starttime() {
        return starttime;
    }

    public void setCloud_starttime(long cloud_starttime) {
        this.starttime = cloud_starttime ;
    }

    public long getCloud_endtime() {
        return endtime;
    }

    public void setCloud_endtime(long cloud_endtime) {
        this.endtime =cloud_endtime ;
    }

    public int getCloud_days() {
        return cloud_days;
    }

    public void setCloud_days(int cloud_days) {
        this.cloud_days = cloud_days;
    }

    public int getCloud_video() {
        return cloud_video;
    }

    public void setCloud_video(int cloud_video) {
        this.cloud_video = cloud_video;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getCloud_name() {
        return cloud_name;
    }

    public void setCloud_name(String cloud_name) {
        this.cloud_name = cloud_name;
    }

    public BindStatusInfo getBind_status() {
        return bind_status;
    }

    public void setBind_status(BindStatusInfo bind_status) {
        this.bind_status = bind_status;
    }

    public List<String> getShare_status() {
        return share_status;
    }

    public void setShare_status(List<String> share_status) {
        this.share_status = share_status;
    }

    public void setPackage_type(int package_type) {
        this.package_type = package_type;
    }

    public void setCloud_length(int cloud_length) {
        this.cloud_length = cloud_length;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    /**
     * Like the other int setters, this stores the value with no range check, so negative values
     * are kept as given.
     */
    public void setCloud_ceil(int cloud_ceil) {
        this.cloud_ceil = cloud_ceil;
    }

    public String getEsee_id() {
        return esee_id;
    }

    public void setEsee_id(String esee_id) {
        this.esee_id = esee_id;
    }

    public int getChal() {
        return chal;
    }

    public void setChal(int chal) {
        this.chal = chal;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getType_kind() {
        return type_kind;
    }

    public void setType_kind(int type_kind) {
        this.type_kind = type_kind;
    }



}
