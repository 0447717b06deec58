/*
 * Holds one device row: its ids under several systems, the user name and password used to reach
 * it, a nickname, a type and channel count, a free-form detail string, and fields tying it to an
 * account. The class has no logic beyond storage; each field has a getter and setter. The
 * no-argument constructor leaves strings and id null, numbers 0 and isTemp false.
 */
package com.dalvafen.http.pojo.device.database;

/**
 * A device kept in devices.db: the devices of the experience mode, and the temporary devices
 * (IS_TEMP) that a signed-in account added over the LAN.
 */
public class LocalDeviceInfo {
    private Long id;
    private String eseeid;
    private String tutkid;
    private String deviceUser;
    private String devicePassword;
    private String nickname;
    /**
     * devicetype and channelCount are primitives, so an unset row reads as 0 rather than null.
     */
    private int devicetype;
    private int channelCount;
    private String detail;
    private String serialId;
    private int idChannel;
    /**
     * Read through getIsTemp and written through setIsTemp rather than an is-prefixed getter, so
     * code that finds accessors by name must use that spelling.
     */
    private boolean isTemp;
    /**
     * account and token are stored on each device row and stay null unless set.
     */
    private String account;
    private String token;
    private String idSystem;

    /**
     * Fifteen positional parameters in field order; eseeid, tutkid, deviceUser and devicePassword
     * are all Strings, so swapping two of them compiles without error and the order must be
     * matched exactly.
     */
    public LocalDeviceInfo(Long id, String eseeid, String tutkid, String deviceUser, String devicePassword, String nickname, int devicetype, int channelCount, String detail, String serialId, int idChannel, boolean isTemp, String account, String token, String idSystem) {
        this.id = id;
        this.eseeid = eseeid;
        this.tutkid = tutkid;
        this.deviceUser = deviceUser;
        this.devicePassword = devicePassword;
        this.nickname = nickname;
        this.devicetype = devicetype;
        this.channelCount = channelCount;
        this.detail = detail;
        this.serialId = serialId;
        this.idChannel = idChannel;
        this.isTemp = isTemp;
        this.account = account;
        this.token = token;
        this.idSystem = idSystem;
    }

    public LocalDeviceInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public int getIdChannel() {
        return idChannel;
    }

    public void setIdChannel(int idChannel) {
        this.idChannel = idChannel;
    }

    public boolean getIsTemp() {
        return isTemp;
    }

    public void setIsTemp(boolean isTemp) {
        this.isTemp = isTemp;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIdSystem() {
        return idSystem;
    }

    public void setIdSystem(String idSystem) {
        this.idSystem = idSystem;
    }
}
