package com.dalvafen.device.pojo;

import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;

import java.io.Serializable;

/**
 * What is known about the device being added, handed from screen to screen: its cloud ID
 * (eseeId), the ID it reports itself (deviceId, e.g. in its hotspot name), login, nickname,
 * channels and type, and what the set-up steps found out on the way.
 */
public class DeviceSetupInfo implements Serializable {
    /** The nickname offered when the user gives none; the nick task finds one not yet in use. */
    public static String defaultNick = "";
    public static boolean hasNickSet;
    /** Experience mode: devices go to the phone's database, the user picks the channel count. */
    public static boolean isLocalAPI;
    public static PasswordSetupType passwordSetupType = PasswordSetupType.USER_INPUT;

    private String deviceId;
    private String eseeId;
    private String serialId;
    private String deviceUser = "admin";
    private String devicePassword = "";
    private String deviceNick;
    private int deviceType;
    private int channelCount = 1;
    private String detail;
    private DeviceSetupType type = DeviceSetupType.ID;
    private CodeExtra codeExtra;
    private DeviceTempListInfo deviceList;
    private PrivateStoreInfo privateInfo;
    private boolean infoChanged;
    private long lDeviceId;
    private boolean temp;
    private String tutkIdWritten;
    private boolean SSIDNeedEncrypt;
    /** The failed step and its state, see DeviceTaskManager.genErrorCode. */
    private int code;
    private final ConnectHelper connectHelper = new ConnectHelper();

    /** Whether the app already holds an open connection to the device (the connect test made one). */
    public static class ConnectHelper implements Serializable {
        private boolean preConnected;

        public boolean isPreConnected() {
            return preConnected;
        }

        public void setPreConnected(boolean preConnected) {
            this.preConnected = preConnected;
        }
    }

    /** The camera SDK's key of the device: its cloud ID. */
    public String getConnectId() {
        return eseeId;
    }

    public ConnectHelper getConnectHelper() {
        return connectHelper;
    }

    public String getTestStr() {
        return "ID " + eseeId + " / " + deviceId + ", type " + deviceType + ", channels " + channelCount
                + ", step " + type + ", code " + code;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEseeId() {
        return eseeId;
    }

    public void setEseeId(String eseeId) {
        this.eseeId = eseeId;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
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

    public String getDeviceNick() {
        return deviceNick;
    }

    public void setDeviceNick(String deviceNick) {
        this.deviceNick = deviceNick;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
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

    public DeviceSetupType getType() {
        return type;
    }

    public void setType(DeviceSetupType type) {
        this.type = type;
    }

    public CodeExtra getCodeExtra() {
        return codeExtra;
    }

    public void setCodeExtra(CodeExtra codeExtra) {
        this.codeExtra = codeExtra;
    }

    public DeviceTempListInfo getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(DeviceTempListInfo deviceList) {
        this.deviceList = deviceList;
    }

    public PrivateStoreInfo getPrivateInfo() {
        return privateInfo;
    }

    public void setPrivateInfo(PrivateStoreInfo privateInfo) {
        this.privateInfo = privateInfo;
    }

    public boolean isInfoChanged() {
        return infoChanged;
    }

    public void setInfoChanged(boolean infoChanged) {
        this.infoChanged = infoChanged;
    }

    public long getlDeviceId() {
        return lDeviceId;
    }

    public void setlDeviceId(long lDeviceId) {
        this.lDeviceId = lDeviceId;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public String getTutkIdWritten() {
        return tutkIdWritten;
    }

    public void setTutkIdWritten(String tutkIdWritten) {
        this.tutkIdWritten = tutkIdWritten;
    }

    public boolean isSSIDNeedEncrypt() {
        return SSIDNeedEncrypt;
    }

    public void setSSIDNeedEncrypt(boolean SSIDNeedEncrypt) {
        this.SSIDNeedEncrypt = SSIDNeedEncrypt;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
