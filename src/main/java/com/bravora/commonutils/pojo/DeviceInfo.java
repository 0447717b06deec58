package com.bravora.commonutils.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A device as the app shows and opens it: the server's device entry (read from its JSON, hence
 * the serialized names) plus what screens note on it while it is in use.
 */
public class DeviceInfo implements Serializable {

    public enum BaseDeviceType {
        Single, NVR, Gateway
    }

    public enum FromType {
        DeviceList, AlertMessageList
    }

    /** The server's number of the device. */
    @SerializedName("device_id")
    private long deviceID;
    /** The cloud ID. */
    @SerializedName("eseeid")
    private String deviceEseeId;
    @SerializedName("tutkid")
    private String deviceTutkId;
    @SerializedName("serial_id")
    private String serialID;
    @SerializedName("nickname")
    private String deviceName;
    @SerializedName("channel_count")
    private int channelCount;
    private String verify;
    /** "1" when the device is in exclusive mode. */
    private String monopoly;
    /** Cloud-storage trial state. */
    private int trial_status;
    @SerializedName("cameralist")
    private List<CameraInfo> cameraList;
    @SerializedName("device_user")
    private String deviceUser;
    @SerializedName("device_password")
    private String devicePwd;
    /** The key the camera SDK connects with: the cloud or TUTK ID, or "ID:port". */
    private String deviceConnectKey;
    /** Added without an account (not yet on the server). */
    private boolean isTemp;
    /** Set for a device reached by address and port (NVR). */
    private String port;
    private BaseDeviceType baseDeviceType;
    /** The list the device was opened from. */
    private FromType fromType;
    /** The connection state shown with the device. */
    private String connectDescription;
    private int currentChannel;
    /** How many channels the live view shows at once. */
    private int currentSplitMode;
    /** One thumbnail path per channel. */
    private String[] thumbPaths;
    /** Time of the alarm message the device was opened from, in milliseconds. */
    private long alertMessageTime;
    /** Where playback of that alarm starts, in the device's local milliseconds. */
    private long devAlertRecordTime;
    private boolean enableSetting;
    /** The screen connects the device itself before use. */
    private boolean needPreConnect;
    private boolean enableCloudCard;
    private boolean enableCloudRecord;
    /** The device's settings as last read from it. */
    private RemoteInfo remoteInfo;
    /** The channel tiles of a gateway. */
    private List<DeviceGWItemInfo> gwItemInfos;
    /** Which background the device's card is drawn with. */
    private int settingTopPriority;
    /** Total mobile data of a 4G device's plan. */
    private float allFlow;

    public long getDeviceID() {
        return deviceID;
    }

    public String getDeviceEseeId() {
        return deviceEseeId;
    }

    public String getDeviceTutkId() {
        return deviceTutkId;
    }

    public String getSerialID() {
        return serialID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getChannelCount() {
        return channelCount;
    }

    /** "user:password"; a device the list has not prepared logs in with its own user and password. */
    public String getVerify() {
        return verify != null ? verify : (deviceUser == null ? "" : deviceUser) + ":" + (devicePwd == null ? "" : devicePwd);
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getMonopoly() {
        return monopoly;
    }

    public int getTrial_status() {
        return trial_status;
    }

    public List<CameraInfo> getCameraList() {
        return cameraList;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public String getDeviceConnectKey() {
        return deviceConnectKey;
    }

    public void setDeviceConnectKey(String deviceConnectKey) {
        this.deviceConnectKey = deviceConnectKey;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public BaseDeviceType getBaseDeviceType() {
        return baseDeviceType;
    }

    public void setBaseDeviceType(BaseDeviceType baseDeviceType) {
        this.baseDeviceType = baseDeviceType;
    }

    public void setFromType(FromType fromType) {
        this.fromType = fromType;
    }

    public String getConnectDescription() {
        return connectDescription;
    }

    public void setConnectDescription(String connectDescription) {
        this.connectDescription = connectDescription;
    }

    public int getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(int currentChannel) {
        this.currentChannel = currentChannel;
    }

    public void setCurrentSplitMode(int currentSplitMode) {
        this.currentSplitMode = currentSplitMode;
    }

    public void setThumbPaths(String[] thumbPaths) {
        this.thumbPaths = thumbPaths;
    }

    /** The time of the alarm message the device was opened from (ms). */
    public long getAlertMessageTime() {
        return alertMessageTime;
    }

    public void setAlertMessageTime(long alertMessageTime) {
        this.alertMessageTime = alertMessageTime;
    }

    /** The alarm's time on the device's own clock (ms), where its recording starts. */
    public long getDevAlertRecordTime() {
        return devAlertRecordTime;
    }

    public void setDevAlertRecordTime(long devAlertRecordTime) {
        this.devAlertRecordTime = devAlertRecordTime;
    }

    public void setEnableSetting(boolean enableSetting) {
        this.enableSetting = enableSetting;
    }

    public boolean isNeedPreConnect() {
        return needPreConnect;
    }

    public void setNeedPreConnect(boolean needPreConnect) {
        this.needPreConnect = needPreConnect;
    }

    public boolean isEnableCloudCard() {
        return enableCloudCard;
    }

    public void setEnableCloudCard(boolean enableCloudCard) {
        this.enableCloudCard = enableCloudCard;
    }

    public boolean isEnableCloudRecord() {
        return enableCloudRecord;
    }

    public void setEnableCloudRecord(boolean enableCloudRecord) {
        this.enableCloudRecord = enableCloudRecord;
    }

    public RemoteInfo getRemoteInfo() {
        return remoteInfo;
    }

    public void setRemoteInfo(RemoteInfo remoteInfo) {
        this.remoteInfo = remoteInfo;
    }

    public List<DeviceGWItemInfo> getGwItemInfos() {
        return gwItemInfos;
    }

    public void setGwItemInfos(List<DeviceGWItemInfo> gwItemInfos) {
        this.gwItemInfos = gwItemInfos;
    }

    public int getSettingTopPriority() {
        return settingTopPriority;
    }

    public float getAllFlow() {
        return allFlow;
    }

    public void setAllFlow(float allFlow) {
        this.allFlow = allFlow;
    }
}
