/*
 * Carries one device's ids, connect key and type, built either empty and filled through setters or
 * all at once through the five-argument constructor.
 */
package com.dalvafen.http.pojo.device.database;

public class GlobalDeviceInfo {

    /**
     * Boxed Long so it can be null, unlike the primitive device_id, which is 0 when unset.
     */
    private Long _id;
    private long device_id;

    private String connectkey;

    private String serial_id;

    private String devicetype;

    /**
     * Arguments are stored in the order given, with no null or range checks.
     */
    public GlobalDeviceInfo(Long _id, long device_id, String connectkey, String serial_id, String devicetype){
        this._id =_id;
        this.device_id = device_id;
        this.connectkey = connectkey;
        this.serial_id = serial_id;
        this.devicetype = devicetype;
    }

    /**
     * Leaves _id and every String null and device_id at 0.
     */
    public GlobalDeviceInfo(){

    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public String getConnectkey() {
        return connectkey;
    }

    public void setConnectkey(String connectkey) {
        this.connectkey = connectkey;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }


}
