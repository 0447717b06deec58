/*
 * Maps a device's settings JSON onto nested objects, with one static class per JSON object and one
 * List per JSON array. The root holds version, method, authorization and capability blocks beside
 * the IPCam tree, which keeps each settings area under its own field. Callers reach a value
 * through chained getters and change it through setters on those same nested objects, so edits
 * land in the tree that DeviceInfo keeps in its remoteInfo field. Absent keys leave object fields
 * null and primitives 0 or false, so every level needs a null check. Every class here is
 * Serializable, so the whole tree can travel inside a serialized DeviceInfo.
 */
package com.bravora.commonutils.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A device's settings as its JSON carries them ({"Version","Method","Authorization","IPCam",...}):
 * read with Gson from the device's answer, changed by the settings screens and sent back whole as
 * a "set" request. Field names are the JSON keys.
 */
public class RemoteInfo implements Serializable {
    /**
     * Version and Method are plain strings with setters, so a caller can restamp them before the
     * tree is sent; nothing in this class checks their values.
     */
    private String Version;
    private String Method;
    /**
     * Has a getter but no setter: credentials are changed through the setters of the
     * AuthorizationClass object it returns, which is null when the JSON had no such key.
     */
    private AuthorizationClass Authorization;
    private IPCamClass IPCam;
    /**
     * Read-only here; a missing CapabilitySet key leaves it null, so callers check it before
     * asking isWifiStationCanSet.
     */
    private CapabilitySetClass CapabilitySet;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String value) {
        this.Version = value;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String value) {
        this.Method = value;
    }

    public AuthorizationClass getAuthorization() {
        return Authorization;
    }

    public IPCamClass getIPCam() {
        return IPCam;
    }

    /**
     * Swaps the whole IPCam tree; objects taken from the old one keep their own values, and later
     * changes to them no longer reach this RemoteInfo.
     */
    public void setIPCam(IPCamClass value) {
        this.IPCam = value;
    }

    public CapabilitySetClass getCapabilitySet() {
        return CapabilitySet;
    }

    /**
     * Verify, username and password are separate fields; setting one never updates the others, so
     * a caller changing credentials sets each field it needs.
     */
    public static class AuthorizationClass implements Serializable {
        private String Verify;
        private String username;
        private String password;

        public String getVerify() {
            return Verify;
        }

        public void setVerify(String value) {
            this.Verify = value;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String value) {
            this.username = value;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String value) {
            this.password = value;
        }
    }

    public static class CapabilitySetClass implements Serializable {
        /**
         * A missing key reads as false, the same as an explicit false from the device.
         */
        private boolean wifiStationCanSet;

        public boolean isWifiStationCanSet() {
            return wifiStationCanSet;
        }
    }

    /**
     * Any area may be null when the device's JSON leaves it out, so each getter's result must be
     * checked before its own getters are called. Only FisheyeSetting, devCoverSetting, Feature,
     * Lte and powerLineFrequencyMode can be replaced from here; the other areas are changed in
     * place through their own setters.
     */
    public static class IPCamClass implements Serializable {
        private DeviceInfoClass DeviceInfo;
        private ModeSettingClass ModeSetting;
        private PromptSoundsClass PromptSounds;
        private AlarmSettingClass AlarmSetting;
        private TfcardManagerClass TfcardManager;
        private RecordManagerClass RecordManager;
        private SystemOperationClass SystemOperation;
        private DoorbellManagerClass DoorbellManager;
        private WirelessCheckClass WirelessCheck;
        private WirelessManagerClass WirelessManager;
        private WirelessStationClass WirelessStation;
        /**
         * Lower-case unlike its neighbours, so the JSON key is "videoManager" exactly; Gson
         * matches by field name and case, and renaming the field would change the key read and
         * written.
         */
        private VideoManagerClass videoManager;
        private FisheyeSettingClass FisheyeSetting;
        private OsscloudSettingClass OsscloudSetting;
        private ChannelManagerClass ChannelManager;
        /**
         * Both channel lists map one element per JSON array entry: an empty array gives an empty
         * list, a missing key gives null.
         */
        private List<ChannelInfoClass> ChannelInfo;
        private List<ChannelStatusClass> ChannelStatus;
        /**
         * Also lower-case, so its key is "devCoverSetting"; each entry carries one channel's
         * number and regions.
         */
        private List<DevCoverSetting> devCoverSetting;
        private FeatureBean Feature;
        private LTEClass Lte;
        /**
         * An int, so a device that omits the key reads as 0, and Gson writes 0 back rather than
         * leaving the key out when the tree is serialized.
         */
        private int powerLineFrequencyMode;

        public DeviceInfoClass getDeviceInfo() {
            return DeviceInfo;
        }

        public ModeSettingClass getModeSetting() {
            return ModeSetting;
        }

        public PromptSoundsClass getPromptSounds() {
            return PromptSounds;
        }

        public AlarmSettingClass getAlarmSetting() {
            return AlarmSetting;
        }

        public TfcardManagerClass getTfcardManager() {
            return TfcardManager;
        }

        public RecordManagerClass getRecordManager() {
            return RecordManager;
        }

        public SystemOperationClass getSystemOperation() {
            return SystemOperation;
        }

        public DoorbellManagerClass getDoorbellManager() {
            return DoorbellManager;
        }

        public WirelessCheckClass getWirelessCheck() {
            return WirelessCheck;
        }

        public WirelessManagerClass getWirelessManager() {
            return WirelessManager;
        }

        public WirelessStationClass getWirelessStation() {
            return WirelessStation;
        }

        public VideoManagerClass getVideoManager() {
            return videoManager;
        }

        public FisheyeSettingClass getFisheyeSetting() {
            return FisheyeSetting;
        }

        /**
         * Replaces the whole fisheye object, so the FixParam entries read from the device are
         * dropped unless the new object carries them; setFixMode on the existing object keeps
         * them.
         */
        public void setFisheyeSetting(FisheyeSettingClass value) {
            this.FisheyeSetting = value;
        }

        public OsscloudSettingClass getOsscloudSetting() {
            return OsscloudSetting;
        }

        public ChannelManagerClass getChannelManager() {
            return ChannelManager;
        }

        public List<ChannelInfoClass> getChannelInfo() {
            return ChannelInfo;
        }

        public List<ChannelStatusClass> getChannelStatus() {
            return ChannelStatus;
        }

        public List<DevCoverSetting> getDevCoverSetting() {
            return devCoverSetting;
        }

        /**
         * Stores the caller's list itself, with no copy, so later changes to that list show up in
         * the tree too.
         */
        public void setDevCoverSetting(List<DevCoverSetting> value) {
            this.devCoverSetting = value;
        }

        public FeatureBean getFeature() {
            return Feature;
        }

        public void setFeature(FeatureBean value) {
            this.Feature = value;
        }

        public LTEClass getLte() {
            return Lte;
        }

        public void setLte(LTEClass value) {
            this.Lte = value;
        }

        public int getPowerLineFrequencyMode() {
            return powerLineFrequencyMode;
        }

        public void setPowerLineFrequencyMode(int value) {
            this.powerLineFrequencyMode = value;
        }
    }

    /**
     * Read-only block: every field is a string with a getter and no setter, so its values only
     * come from the JSON. It is the type of IPCam's field named DeviceInfo, not the pojo
     * DeviceInfo class.
     */
    public static class DeviceInfoClass implements Serializable {
        private String ID;
        private String Model;
        private String FWMagic;
        private String OEMNumber;
        private String FWVersion;

        public String getID() {
            return ID;
        }

        public String getModel() {
            return Model;
        }

        public String getFWMagic() {
            return FWMagic;
        }

        public String getOEMNumber() {
            return OEMNumber;
        }

        public String getFWVersion() {
            return FWVersion;
        }
    }

    /**
     * The strings here carry whatever the device sent or a setter put in; this class checks none
     * of them against a set of allowed values.
     */
    public static class ModeSettingClass implements Serializable {
        private AudioVolumeClass AudioVolume;
        /**
         * Has no setter; its opt list is read from the JSON and is not linked in code to the
         * IRCutFilterMode string below.
         */
        private IRCutFilterModePropertyClass IRCutFilterModeProperty;
        private boolean AudioEnabled;
        private String ConvenientSetting;
        private String Definition;
        private String ImageStyle;
        private String IRCutFilterMode;

        public AudioVolumeClass getAudioVolume() {
            return AudioVolume;
        }

        public IRCutFilterModePropertyClass getIRCutFilterModeProperty() {
            return IRCutFilterModeProperty;
        }

        public boolean isAudioEnabled() {
            return AudioEnabled;
        }

        public void setAudioEnabled(boolean value) {
            this.AudioEnabled = value;
        }

        public String getConvenientSetting() {
            return ConvenientSetting;
        }

        public void setConvenientSetting(String value) {
            this.ConvenientSetting = value;
        }

        public String getDefinition() {
            return Definition;
        }

        public void setDefinition(String value) {
            this.Definition = value;
        }

        public String getImageStyle() {
            return ImageStyle;
        }

        public void setImageStyle(String value) {
            this.ImageStyle = value;
        }

        public String getIRCutFilterMode() {
            return IRCutFilterMode;
        }

        public void setIRCutFilterMode(String value) {
            this.IRCutFilterMode = value;
        }
    }

    public static class PromptSoundsClass implements Serializable {
        /**
         * MotionWarningTone and WarningToneType also exist in MotionDetectionClass; they are
         * separate keys in separate JSON objects and this class never keeps them in step.
         */
        private boolean MotionWarningTone;
        /**
         * TypeOption has no setter and Type does; nothing here ties Type to one of the TypeOption
         * strings.
         */
        private List<String> TypeOption;
        private String WarningToneType;
        private boolean Enabled;
        private String Type;
        /**
         * The two doorbell-ring flags have getters only, so they report what the device sent.
         */
        private boolean DoorbellRingEnabled;
        private boolean DoorbellRingCustom;

        public boolean getMotionWarningTone() {
            return MotionWarningTone;
        }

        public List<String> getTypeOption() {
            return TypeOption;
        }

        public String getWarningToneType() {
            return WarningToneType;
        }

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean value) {
            this.Enabled = value;
        }

        public String getType() {
            return Type;
        }

        public void setType(String value) {
            this.Type = value;
        }

        public boolean isDoorbellRingEnabled() {
            return DoorbellRingEnabled;
        }

        public boolean isDoorbellRingCustom() {
            return DoorbellRingCustom;
        }
    }

    public static class AlarmSettingClass implements Serializable {
        private HumanoidDetectionClass HumanoidDetection;
        private boolean MessagePushEnabled;
        /**
         * Each number of the JSON array becomes one Integer; the setter replaces the whole list
         * rather than editing entries.
         */
        private List<Integer> MessagePushBitSchedule;
        private MotionDetectionClass MotionDetection;
        private PIRSettingClass PIRSetting;

        public HumanoidDetectionClass getHumanoidDetection() {
            return HumanoidDetection;
        }

        public boolean isMessagePushEnabled() {
            return MessagePushEnabled;
        }

        public void setMessagePushEnabled(boolean value) {
            this.MessagePushEnabled = value;
        }

        public List<Integer> getMessagePushBitSchedule() {
            return MessagePushBitSchedule;
        }

        public void setMessagePushBitSchedule(List<Integer> value) {
            this.MessagePushBitSchedule = value;
        }

        public MotionDetectionClass getMotionDetection() {
            return MotionDetection;
        }

        public PIRSettingClass getPIRSetting() {
            return PIRSetting;
        }

        public void setPIRSetting(PIRSettingClass value) {
            this.PIRSetting = value;
        }
    }

    public static class MotionDetectionClass implements Serializable {
        private int MdRecDuration;
        private String WarningToneType;
        private boolean motionTrackEnabled;
        private boolean MotionWarningTone;
        /**
         * Enabled is independent of the sensitivity, tone, tracking and duration fields: turning
         * it off through the setter clears none of them.
         */
        private boolean Enabled;
        private String SensitivityLevel;
        /** The alarm area: cells of a 4x4 grid over the picture, bit 4 * row + column. */
        private Integer Region;
        /** The alarm line instead: the cells (4 * row + column) it runs between. */
        private List<Integer> Line;

        /**
         * Null when the JSON has no Region key, which an Integer, unlike an int, keeps apart from
         * 0, the value with no cells set. Example: cells at row 0 column 0 and row 3 column 3 are
         * bits 0 and 15, giving 1 + 32768 = 32769; all sixteen cells give 65535.
         */
        public Integer getRegion() {
            return Region;
        }

        public void setRegion(Integer value) {
            this.Region = value;
        }

        /**
         * Null when no line is set; entries are cell numbers, so the cell at row 2 column 1 is 4 *
         * 2 + 1 = 9.
         */
        public List<Integer> getLine() {
            return Line;
        }

        public void setLine(List<Integer> value) {
            this.Line = value;
        }

        public int getMdRecDuration() {
            return MdRecDuration;
        }

        public void setMdRecDuration(int value) {
            this.MdRecDuration = value;
        }

        public String getWarningToneType() {
            return WarningToneType;
        }

        public void setWarningToneType(String value) {
            this.WarningToneType = value;
        }

        public boolean isMotionTrackEnabled() {
            return motionTrackEnabled;
        }

        public void setMotionTrackEnabled(boolean value) {
            this.motionTrackEnabled = value;
        }

        public boolean isMotionWarningTone() {
            return MotionWarningTone;
        }

        public void setMotionWarningTone(boolean value) {
            this.MotionWarningTone = value;
        }

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean value) {
            this.Enabled = value;
        }

        public String getSensitivityLevel() {
            return SensitivityLevel;
        }

        public void setSensitivityLevel(String value) {
            this.SensitivityLevel = value;
        }
    }

    public static class PIRSettingClass implements Serializable {
        private boolean Enabled;
        /**
         * DelayTime and MediaPushTime are plain ints with setters; a missing key reads as 0.
         */
        private int DelayTime;
        private int MediaPushTime;
        /**
         * Like MessagePushBitSchedule, an Integer list replaced whole through its setter; the two
         * are separate keys and this class does not keep them in step.
         */
        private List<Integer> Schedule;

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean value) {
            this.Enabled = value;
        }

        public int getDelayTime() {
            return DelayTime;
        }

        public void setDelayTime(int value) {
            this.DelayTime = value;
        }

        public int getMediaPushTime() {
            return MediaPushTime;
        }

        public void setMediaPushTime(int value) {
            this.MediaPushTime = value;
        }

        public List<Integer> getSchedule() {
            return Schedule;
        }

        public void setSchedule(List<Integer> value) {
            this.Schedule = value;
        }
    }

    public static class TfcardManagerClass implements Serializable {
        /**
         * Both sizes and Status are strings with getters only, so they report the card as read,
         * and any arithmetic on the sizes needs parsing first.
         */
        private String TotalSpacesize;
        private String LeaveSpacesize;
        private String Status;
        /**
         * TimeRecordEnabled and the schedule list are the parts of the card block a caller can
         * change.
         */
        private boolean TimeRecordEnabled;
        /**
         * The underscore is part of the JSON key, so the field keeps this name; each entry is one
         * RecordScheduleClass period.
         */
        private List<RecordScheduleClass> TFcard_recordSchedule;

        public String getTotalSpacesize() {
            return TotalSpacesize;
        }

        public String getLeaveSpacesize() {
            return LeaveSpacesize;
        }

        public String getStatus() {
            return Status;
        }

        public boolean isTimeRecordEnabled() {
            return TimeRecordEnabled;
        }

        public void setTimeRecordEnabled(boolean value) {
            this.TimeRecordEnabled = value;
        }

        public List<RecordScheduleClass> getTFcard_recordSchedule() {
            return TFcard_recordSchedule;
        }

        public void setTFcard_recordSchedule(List<RecordScheduleClass> value) {
            this.TFcard_recordSchedule = value;
        }
    }

    /** One time-recording period: the week days it covers (0 is Sunday) and its times, "HH:mm". */
    public static class RecordScheduleClass implements Serializable {
        /**
         * Example: Weekday [1, 2, 3, 4, 5] with BeginTime "08:00" and EndTime "18:00" is Monday to
         * Friday from eight in the morning to six in the evening, Saturday being 6.
         */
        private List<Integer> Weekday;
        private String BeginTime;
        private String EndTime;

        public List<Integer> getWeekday() {
            return Weekday;
        }

        public void setWeekday(List<Integer> value) {
            this.Weekday = value;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String value) {
            this.BeginTime = value;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String value) {
            this.EndTime = value;
        }
    }

    public static class RecordManagerClass implements Serializable {
        private String Mode;

        public String getMode() {
            return Mode;
        }

        public void setMode(String value) {
            this.Mode = value;
        }
    }

    public static class SystemOperationClass implements Serializable {
        private TimeSyncClass TimeSync;
        /**
         * Reboot has a setter but no getter, so callers can only write it into the tree; it stays
         * false unless set.
         */
        private boolean Reboot;
        /**
         * Lower-case, so the JSON key is "dateFormat".
         */
        private String dateFormat;
        private DaylightSavingTimeClass DaylightSavingTime;

        public TimeSyncClass getTimeSync() {
            return TimeSync;
        }

        public void setReboot(boolean value) {
            this.Reboot = value;
        }

        public String getDateFormat() {
            return dateFormat;
        }

        public void setDateFormat(String value) {
            this.dateFormat = value;
        }

        public DaylightSavingTimeClass getDaylightSavingTime() {
            return DaylightSavingTime;
        }

        public void setDaylightSavingTime(DaylightSavingTimeClass value) {
            this.DaylightSavingTime = value;
        }
    }

    public static class DaylightSavingTimeClass implements Serializable {
        private boolean Enabled;
        /**
         * Country has no setter, so a caller can toggle Enabled while the country stays as read
         * from the device.
         */
        private String Country;

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean value) {
            this.Enabled = value;
        }

        public String getCountry() {
            return Country;
        }
    }

    public static class DoorbellManagerClass implements Serializable {
        /**
         * The field name follows the JSON key's spelling exactly; changing its spelling would stop
         * Gson from matching the key.
         */
        private int DigtialCtlTime;
        private boolean BellEnabled;
        private String BellType;

        public int getDigtialCtlTime() {
            return DigtialCtlTime;
        }

        public boolean isBellEnabled() {
            return BellEnabled;
        }

        public String getBellType() {
            return BellType;
        }
    }

    public static class WirelessCheckClass implements Serializable {
        private int Throughput;
        /**
         * Support reads false both when the device says so and when the key is absent; Throughput
         * and Signal then read 0.
         */
        private boolean Support;
        private int Signal;

        public int getThroughput() {
            return Throughput;
        }

        public boolean isSupport() {
            return Support;
        }

        public int getSignal() {
            return Signal;
        }
    }

    public static class WirelessManagerClass implements Serializable {
        /**
         * The one settable value of this block; a missing key reads as channel 0.
         */
        private int Channel;

        public int getChannel() {
            return Channel;
        }

        public void setChannel(int value) {
            this.Channel = value;
        }
    }

    public static class WirelessStationClass implements Serializable {
        private String ssid;
        /**
         * The station's own ssid sits beside a list of APsClass entries, each with its own ssid
         * and encrypt flag; all are read-only here.
         */
        private List<APsClass> APs;

        public String getSsid() {
            return ssid;
        }

        public List<APsClass> getAPs() {
            return APs;
        }
    }

    public static class APsClass implements Serializable {
        private boolean encrypt;
        private String ssid;

        public boolean isEncrypt() {
            return encrypt;
        }

        public String getSsid() {
            return ssid;
        }
    }

    public static class VideoManagerClass implements Serializable {
        /**
         * Flip and mirror are separate flags; setting one leaves the other as read.
         */
        private boolean flipEnabled;
        private boolean mirrorEnabled;

        public boolean isFlipEnabled() {
            return flipEnabled;
        }

        public void setFlipEnabled(boolean value) {
            this.flipEnabled = value;
        }

        public boolean isMirrorEnabled() {
            return mirrorEnabled;
        }

        public void setMirrorEnabled(boolean value) {
            this.mirrorEnabled = value;
        }
    }

    public static class FisheyeSettingClass implements Serializable {
        /**
         * An Integer, so a missing key stays null instead of reading as mode 0.
         */
        private Integer FixMode;
        private List<FixParamClass> FixParam;

        public Integer getFixMode() {
            return FixMode;
        }

        public void setFixMode(Integer value) {
            this.FixMode = value;
        }

        public List<FixParamClass> getFixParam() {
            return FixParam;
        }
    }

    /** One lens-correction entry; only carried, so a "set" sends the values back unchanged. */
    public static class FixParamClass implements Serializable {
        private float CenterCoordinateX;
        private float CenterCoordinateY;
        /**
         * Radius has a getter only, while the centre coordinates also have setters.
         */
        private float Radius;
        /**
         * AngleX, AngleY and AngleZ have no accessors, so callers cannot read or change them; only
         * Gson, working on the fields, fills and writes them, and a missing angle reads 0.0.
         */
        private float AngleX;
        private float AngleY;
        private float AngleZ;

        public float getCenterCoordinateX() {
            return CenterCoordinateX;
        }

        public void setCenterCoordinateX(float value) {
            this.CenterCoordinateX = value;
        }

        public float getCenterCoordinateY() {
            return CenterCoordinateY;
        }

        public void setCenterCoordinateY(float value) {
            this.CenterCoordinateY = value;
        }

        public float getRadius() {
            return Radius;
        }
    }

    public static class OsscloudSettingClass implements Serializable {
        /**
         * Each entry pairs an int Type with an Enabled flag, both read-only here.
         */
        private List<UploadClass> Upload;

        public List<UploadClass> getUpload() {
            return Upload;
        }
    }

    public static class UploadClass implements Serializable {
        private boolean Enabled;
        private int Type;

        public boolean isEnabled() {
            return Enabled;
        }

        public int getType() {
            return Type;
        }
    }

    public static class ChannelManagerClass implements Serializable {
        private String Operation;
        /**
         * A single string rather than a list, so a JSON array under this key would not fit it;
         * callers build and split the channel text themselves.
         */
        private String ChannelList;

        public String getOperation() {
            return Operation;
        }

        public void setOperation(String value) {
            this.Operation = value;
        }

        public String getChannelList() {
            return ChannelList;
        }

        public void setChannelList(String value) {
            this.ChannelList = value;
        }
    }

    public static class ChannelInfoClass implements Serializable {
        private String FWMagic;
        /**
         * Named after its own JSON object's keys, so OdmNum and SerialNum differ from the names in
         * DeviceInfoClass; all six fields are read-only.
         */
        private String OdmNum;
        private String SerialNum;
        private String DeviceType;
        private String Version;
        private String Model;

        public String getFWMagic() {
            return FWMagic;
        }

        public String getOdmNum() {
            return OdmNum;
        }

        public String getSerialNum() {
            return SerialNum;
        }

        public String getDeviceType() {
            return DeviceType;
        }

        public String getVersion() {
            return Version;
        }

        public String getModel() {
            return Model;
        }
    }

    public static class ChannelStatusClass implements Serializable {
        private int Battery;
        private int Signal;
        /**
         * Gson reads and writes this field under the key "IsLastest", so the Java name can change
         * freely but the annotation value cannot.
         */
        @SerializedName("IsLastest")
        private boolean Lastest;
        private int Status;
        private int PIRStatus;
        /**
         * BatteryStatus is text while Battery is an int; they come from the same entry and this
         * class does not relate them.
         */
        private String BatteryStatus;

        public int getBattery() {
            return Battery;
        }

        public int getSignal() {
            return Signal;
        }

        public boolean isLastest() {
            return Lastest;
        }

        public int getStatus() {
            return Status;
        }

        public int getPIRStatus() {
            return PIRStatus;
        }

        public String getBatteryStatus() {
            return BatteryStatus;
        }
    }

    public static class DevCoverSetting implements Serializable {
        /**
         * Every field has a setter, and Enabled and MaxRegion have no getter, so callers build
         * this block and can set those two but not read them back.
         */
        private int ChannelNum;
        private boolean Enabled;
        private int MaxRegion;
        /**
         * The field shares its name with the Regions class; in a type position the name means the
         * class, in an expression the field.
         */
        private List<Regions> Regions;

        public int getChannelNum() {
            return ChannelNum;
        }

        public void setChannelNum(int value) {
            this.ChannelNum = value;
        }

        public void setEnabled(boolean value) {
            this.Enabled = value;
        }

        public void setMaxRegion(int value) {
            this.MaxRegion = value;
        }

        public List<Regions> getRegions() {
            return Regions;
        }

        public void setRegions(List<Regions> value) {
            this.Regions = value;
        }
    }

    public static class Regions implements Serializable {
        /**
         * Four floats place the box and RegionColor is text; a float missing from the JSON reads
         * 0, so a box without RegionW or RegionH has no size.
         */
        private float RegionX;
        private float RegionY;
        private float RegionW;
        private float RegionH;
        private String RegionColor;

        public float getRegionX() {
            return RegionX;
        }

        public void setRegionX(float value) {
            this.RegionX = value;
        }

        public float getRegionY() {
            return RegionY;
        }

        public void setRegionY(float value) {
            this.RegionY = value;
        }

        public float getRegionW() {
            return RegionW;
        }

        public void setRegionW(float value) {
            this.RegionW = value;
        }

        public float getRegionH() {
            return RegionH;
        }

        public void setRegionH(float value) {
            this.RegionH = value;
        }

        public String getRegionColor() {
            return RegionColor;
        }

        public void setRegionColor(String value) {
            this.RegionColor = value;
        }
    }

    public static class FeatureBean implements Serializable {
        /**
         * Live and Record are independent flags; IPCamClass.setFeature replaces both together.
         */
        private boolean Live;
        private boolean Record;

        public boolean isLive() {
            return Live;
        }

        public void setLive(boolean value) {
            this.Live = value;
        }

        public boolean isRecord() {
            return Record;
        }

        public void setRecord(boolean value) {
            this.Record = value;
        }
    }

    public static class LTEClass implements Serializable {
        /**
         * All four fields have getters only, so this block is only read; Signal reads 0 when the
         * key is absent.
         */
        private String ICCID;
        private String OperatorsName;
        private String PhoneNumber;
        private int Signal;

        public String getICCID() {
            return ICCID;
        }

        public String getOperatorsName() {
            return OperatorsName;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public int getSignal() {
            return Signal;
        }
    }

    public static class HumanoidDetectionClass implements Serializable {
        /**
         * The key is Enable, not Enabled as in other blocks; the field name must match it exactly
         * for Gson to fill it.
         */
        private boolean Enable;

        public boolean isEnable() {
            return Enable;
        }

        public void setEnable(boolean value) {
            this.Enable = value;
        }
    }

    public static class AudioVolumeClass implements Serializable {
        /**
         * Input and output volume are separate ints; no range is checked here, so the value set is
         * the value serialized.
         */
        private int AudioInputVolume;
        private int AudioOutputVolume;

        public int getAudioInputVolume() {
            return AudioInputVolume;
        }

        public void setAudioInputVolume(int value) {
            this.AudioInputVolume = value;
        }

        public int getAudioOutputVolume() {
            return AudioOutputVolume;
        }

        public void setAudioOutputVolume(int value) {
            this.AudioOutputVolume = value;
        }
    }

    public static class IRCutFilterModePropertyClass implements Serializable {
        /**
         * Lower-case, so the JSON key is "opt"; the list has no setter.
         */
        private List<String> opt;

        public List<String> getOpt() {
            return opt;
        }
    }

    public static class TimeSyncClass implements Serializable {
        /**
         * TimeZone can be read and set, but UTCTime and LocalTime have setters only, so the
         * device's own times cannot be read back through this class; their format is whatever
         * string the caller passes.
         */
        private int TimeZone;
        private String UTCTime;
        private String LocalTime;

        public int getTimeZone() {
            return TimeZone;
        }

        public void setTimeZone(int value) {
            this.TimeZone = value;
        }

        public void setUTCTime(String value) {
            this.UTCTime = value;
        }

        public void setLocalTime(String value) {
            this.LocalTime = value;
        }
    }
}
