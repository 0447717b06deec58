/*
 * Describes one device together with its camera list, shared-user list and capability lists,
 * inheriting further state from BaseInfo. Every field is reached through a getter and setter pair
 * that stores or returns the value as given, with no checks, conversion or links between fields.
 * Lists are held by reference, so a caller that changes a list returned by a getter changes this
 * object's state.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareUserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, writing an instance also writes each assigned list, so the
 * runtime list types and their elements must themselves be serializable or serialization throws
 * NotSerializableException.
 */
public class DeviceInfo extends BaseInfo implements Serializable {

    /**
     * Separate from tutkid further down; each has its own accessors, and setting one leaves the
     * other unchanged.
     */
    private String tutk_id;

    /**
     * Holds Strings, while capabilities below holds Integers; the two lists are stored
     * independently.
     */
    private List<String> cap;

    private String detail;

    /**
     * Primitive long, so it reads as 0 until set.
     */
    private long device_id;

    private int channel_count;

    private String eseeid;

    private String serial_id;

    private String nickname;

    private String imgurl;

    private String tutkid;

    private String share_id;

    private int status;

    private String verify;

    /**
     * Kept alongside the other fields and written out with them during serialization, since it is
     * not transient.
     */
    private boolean checked;

    private int real_type;

    private String system;

    /**
     * The getters and setters for this list and for target_user pass the same reference through; a
     * null list stays null.
     */
    private List<CameraInfo> cameralist;

    private List<ShareUserInfo> target_user;

    /**
     * An int here, whereas GlobalDeviceInfo keeps its devicetype as a String.
     */
    private int devicetype;

    /**
     * Stored and returned as the plain String it was given.
     */
    private String device_password;

    private int is_editpwd;

    private String monopoly;

    private List<Integer> capabilities;

    private String deviceConnectKey;

    private String device_user;

    /**
     * Both status fields are ints that start at 0 and are never checked against a set of allowed
     * values.
     */
    private int trial_status; //试用状态
    private int share_status;//分享状态
    /**
     * Starts false; setTemp writes it directly.
     */
    private boolean isTemp;

    /**
     * The only field with an initializer: a new instance reports true from isCanModifyName until
     * setCanModifyName(false) is called, while every other boolean here starts false.
     */
    private boolean mCanModifyName = true;
    public String getTutk_id() {
        return tutk_id;
    }

    public void setTutk_id(String tutk_id) {
        this.tutk_id = tutk_id;
    }

    public List<String> getCap() {
        return cap;
    }

    public void setCap(List<String> cap) {
        this.cap = cap;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<CameraInfo> getCameralist() {
        return cameralist;
    }

    public void setCameralist(List<CameraInfo> cameralist) {
        this.cameralist = cameralist;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public List<ShareUserInfo> getTarget_user() {
        return target_user;
    }

    public void setTarget_user(List<ShareUserInfo> target_user) {
        this.target_user = target_user;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDevice_password() {
        return device_password;
    }

    public void setDevice_password(String device_password) {
        this.device_password = device_password;
    }

    public String getMonopoly() {
        return monopoly;
    }

    public void setMonopoly(String monopoly) {
        this.monopoly = monopoly;
    }

    public int getIs_editpwd() {
        return is_editpwd;
    }

    public void setIs_editpwd(int is_editpwd) {
        this.is_editpwd = is_editpwd;
    }

    public int getReal_type() {
        return real_type;
    }

    public void setReal_type(int real_type) {
        this.real_type = real_type;
    }

    public List<Integer> getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(List<Integer> capabilities) {
        this.capabilities = capabilities;
    }

    public String getDeviceConnectKey() { return deviceConnectKey; }

    public void setDeviceConnectKey(String deviceConnectKey) { this.deviceConnectKey = deviceConnectKey; }

    public String getDevice_user() { return device_user;
    }

    public void setDevice_user(String device_user) { this.device_user = device_user; }

    public int getTrial_status() {
        return trial_status;
    }

    public void setTrial_status(int trial_status) {
        this.trial_status = trial_status;
    }

    public int getShare_status() {
        return share_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public boolean isCanModifyName() {
        return mCanModifyName;
    }

    public void setCanModifyName(boolean canModifyName) {
        mCanModifyName = canModifyName;
    }
}
