/*
 * The camera behind the SDK stand-in (a device host that isn't rebuilt), one per connect key, in
 * memory. It keeps its credentials (a camera's plain default, admin with no password, until set)
 * and, per channel, the plain camera configuration below plus the sections another model would
 * have (addSection); "get" answers that configuration (or the sections it names), "set"
 * writes into it and answers its "option", so a setting written is read back.
 */
package com.app.jagles.connect;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class StandInDevice {
    private static final String HOME_WIFI = Base64.encodeToString("HomeWiFi".getBytes(), Base64.NO_WRAP);
    private static final String PLAIN_CAMERA = ("{'Version':'1.0.0','CapabilitySet':{'wifiStationCanSet':true},"
            + "'IPCam':{'DeviceInfo':{'ID':'%s','Model':'IPC','FWVersion':'2.4.0','FWMagic':'IPC-PLAIN','OEMNumber':'0'},"
            + "'ModeSetting':{'AudioEnabled':true,'ConvenientSetting':'inside','Definition':'auto','ImageStyle':'standard',"
            + "'IRCutFilterMode':'auto','IRCutFilterModeProperty':{'opt':['auto','day','night']},"
            + "'AudioVolume':{'AudioInputVolume':50,'AudioOutputVolume':50}},"
            + "'PromptSounds':{'Enabled':true,'Type':'english','TypeOption':['chinese','english']},"
            + "'AlarmSetting':{'MessagePushEnabled':true,'MessagePushBitSchedule':[16777215,16777215,16777215,16777215,16777215,16777215,16777215],"
            + "'MotionDetection':{'Enabled':true,'SensitivityLevel':'normal','MdRecDuration':20,'motionTrackEnabled':false,"
            + "'MotionWarningTone':false,'WarningToneType':'default'}},"
            + "'TfcardManager':{'Status':'ok','TotalSpacesize':'30720','LeaveSpacesize':'30720','TimeRecordEnabled':false},"
            + "'SystemOperation':{'Reboot':false,'dateFormat':'YYYYMMDD','TimeSync':{'UTCTime':'0','LocalTime':'0','TimeZone':0},"
            + "'DaylightSavingTime':{'Enabled':false,'Country':''}},"
            + "'WirelessStation':{'ssid':'%s','APs':[{'ssid':'%s','encrypt':true,'rssi':-40,'bssid':'00:11:22:33:44:55'}]},"
            + "'WirelessManager':{'Channel':6},'WirelessCheck':{'Support':true,'Signal':80,'Throughput':2048},"
            + "'videoManager':{'flipEnabled':false,'mirrorEnabled':false},'Feature':{'Live':true,'Record':true},"
            + "'OsscloudSetting':{'Upload':[{'Enabled':false,'Type':0}]},'ChannelManager':{'Operation':'GetChannel','ChannelList':'%d'},"
            + "'RecordManager':{'Mode':'motion'}}}").replace('\'', '"');
    /** What a gateway tells of each of its channels, up to the one asked (a plain camera is its channel 0). */
    private static final String CHANNEL_INFO = "{'DeviceType':'IPC','Model':'IPC','Version':'2.4.0','FWMagic':'IPC-PLAIN','OdmNum':'0','SerialNum':'%s'}".replace('\'', '"');
    private static final String CHANNEL_STATUS = "{'Status':1,'BatteryStatus':'none','Battery':100,'Signal':80,'IsLastest':true}".replace('\'', '"');

    private static final Map<String, StandInDevice> sDevices = new HashMap<>();

    private final String mKey;
    private String mUser;
    private String mPassword;
    private final Map<Integer, JSONObject> mChannels = new HashMap<>();
    /** IPCam sections of the camera's model beyond the plain camera's, on every channel. */
    private final JSONObject mSections = new JSONObject();
    /** Each channel's recordings on the card, {start, end} in seconds (end 0 while one runs). */
    private final Map<Integer, List<long[]>> mRecords = new HashMap<>();
    /** Each channel's pan/tilt head. */
    private final Map<Integer, Head> mHeads = new HashMap<>();
    /** The channels it has (setChannelCount) or has been asked about: an NVR's or gateway's lists hold an entry for each. */
    private int mChannelCount = 1;
    /** Bytes of the file being pushed over the virtual channel, by packet number. */
    private final Map<Integer, Integer> mPushed = new HashMap<>();

    private StandInDevice(String key) {
        mKey = key;
        mUser = "admin";
        mPassword = "";
    }

    /** The device behind the key. */
    static synchronized StandInDevice of(String key) {
        StandInDevice device = sDevices.get(key);
        if (device == null) {
            device = new StandInDevice(key);
            sDevices.put(key, device);
        }
        return device;
    }

    /** The camera of that key is (null: no camera is) reached at the address too, e.g. on its own hotspot. */
    public static synchronized void reachAt(String address, String key) {
        if (key == null) {
            sDevices.remove(address);
        } else {
            sDevices.put(address, of(key));
        }
    }

    /** The camera's user and password, as set on the camera itself. */
    public static void setLogin(String key, String user, String password) {
        StandInDevice device = of(key);
        synchronized (device) {
            device.mUser = user;
            device.mPassword = password;
        }
    }

    /** Gives every channel of the camera an IPCam section (JSON, merged into one it has) its model has, e.g. "Lte". */
    public static void addSection(String key, String section, String json) throws JSONException {
        StandInDevice device = of(key);
        synchronized (device) {
            merge(device.mSections, new JSONObject().put(section, new JSONTokener(json).nextValue()));
            for (JSONObject config : device.mChannels.values()) {
                merge(config.getJSONObject("IPCam"), new JSONObject().put(section, new JSONTokener(json).nextValue()));
            }
        }
    }

    /** The device has that many channels, as a gateway or NVR does from the start. */
    public static void setChannelCount(String key, int channels) {
        StandInDevice device = of(key);
        synchronized (device) {
            device.mChannelCount = Math.max(device.mChannelCount, channels);
        }
    }

    synchronized boolean login(String user, String password) {
        return mUser.equals(user) && mPassword.equals(password);
    }

    /**
     * Answers one request ({"Method", "Authorization":{"username","password"}, "IPCam"}) on a
     * channel; null when the text is no request.
     */
    static String answer(String key, int channel, String request) {
        JSONObject req;
        try {
            req = new JSONObject(request);
        } catch (JSONException e) {
            return null;
        }
        JSONObject auth = req.optJSONObject("Authorization");
        String user = auth == null ? null : auth.optString("username");
        String password = auth == null ? null : auth.optString("password");
        return of(key).answer(channel, req, user, password);
    }

    private synchronized String answer(int channel, JSONObject req, String user, String password) {
        String method = req.optString("Method");
        if (!login(user, password)) {
            return option(method, "Authorization failed");
        }
        try {
            // A cloud upload get or set names its channels.
            JSONObject cloud = req.optJSONObject("IPCam") == null ? null : req.optJSONObject("IPCam").optJSONObject("OsscloudSetting");
            JSONArray upload = cloud == null ? null : cloud.optJSONArray("Upload");
            mChannelCount = Math.max(mChannelCount, 1 + Math.max(channel, cloud == null ? 0 : cloud.optInt("Channel")));
            for (int i = 0; upload != null && i < upload.length(); i++) {
                mChannelCount = Math.max(mChannelCount, 1 + upload.getJSONObject(i).optInt("Channel"));
            }
            JSONObject config = channel(channel);
            grow(config.getJSONObject("IPCam"));
            if ("get".equals(method)) {
                JSONObject answer = new JSONObject(config.toString());
                answer.put("Method", "get");
                JSONObject asked = req.optJSONObject("IPCam");
                if (asked != null && asked.length() > 0) {
                    // A get naming IPCam sections is answered with just those sections (and
                    // CapabilitySet only when it names that too).
                    JSONObject all = answer.getJSONObject("IPCam");
                    JSONObject some = new JSONObject();
                    for (Iterator<String> names = asked.keys(); names.hasNext(); ) {
                        String name = names.next();
                        some.putOpt(name, all.opt(name));
                    }
                    answer.put("IPCam", some);
                    if (!req.has("CapabilitySet")) {
                        answer.remove("CapabilitySet");
                    }
                }
                answer.put("Authorization", new JSONObject().put("Verify", "").put("username", mUser).put("password", mPassword));
                return answer.toString();
            }
            JSONObject ipcam = req.optJSONObject("IPCam");
            if (ipcam != null) {
                apply(channel, config.getJSONObject("IPCam"), new JSONObject(ipcam.toString()));
            }
            return option(method, "success");
        } catch (JSONException e) {
            return option(method, "failed");
        }
    }

    /** Takes the actions a set carries, then stores what is left as settings. */
    private void apply(int channel, JSONObject stored, JSONObject sent) throws JSONException {
        JSONObject channelManager = (JSONObject) sent.remove("ChannelManager");
        if (channelManager != null && "DeleteChannel".equals(channelManager.optString("Operation"))) {
            mChannels.remove(channel);
            return;
        }
        JSONObject user = (JSONObject) sent.remove("UserManager");
        if (user != null) {
            mUser = user.optString("Username", mUser);
            mPassword = user.optString("Password", mPassword);
        }
        JSONObject system = sent.optJSONObject("SystemOperation");
        if (system != null) {
            // A reboot or upgrade restarts the camera; the settings stay, an upgrade's firmware is new.
            system.remove("Reboot");
            if (system.remove("Upgrade") != null) {
                upgrade(stored.getJSONObject("DeviceInfo"));
            }
        }
        JSONObject tfcard = sent.optJSONObject("TfcardManager");
        if (tfcard != null) {
            Object operation = tfcard.remove("Operation");
            JSONObject card = stored.getJSONObject("TfcardManager");
            if ("format".equals(operation)) {
                card.put("LeaveSpacesize", card.getString("TotalSpacesize"));
                mRecords.clear();
            }
            if (operation != null) {
                card.put("Status", "ok");
            }
        }
        JSONObject cloud = sent.optJSONObject("OsscloudSetting");
        JSONArray upload = cloud == null ? null : (JSONArray) cloud.remove("Upload");
        for (int i = 0; upload != null && i < upload.length(); i++) {
            // Each entry is its channel's.
            JSONObject entry = upload.getJSONObject(i);
            stored.getJSONObject("OsscloudSetting").getJSONArray("Upload").put(entry.optInt("Channel"), entry);
        }
        JSONObject mode = sent.optJSONObject("ModeSetting");
        if (mode != null && "".equals(mode.optString("ConvenientSetting", null))) {
            // An empty mode means "no mode change"; the mode is set on its own request.
            mode.remove("ConvenientSetting");
        }
        merge(stored, sent);
    }

    /**
     * As a camera does, asks its cloud (the setting "cloud.host") for firmware newer than its own
     * and runs the version offered on every channel; unreached, it keeps its firmware.
     */
    private void upgrade(JSONObject info) throws JSONException {
        String version;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(
                    System.getProperty("cloud.host", "http://127.0.0.1:8700") + "/device/firmware/check").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("swVersion=" + URLEncoder.encode(info.getString("FWVersion"), "UTF-8")
                        + "&odmNum=" + URLEncoder.encode(info.getString("OEMNumber"), "UTF-8")
                        + "&deviceSn=" + URLEncoder.encode(info.getString("ID"), "UTF-8")
                        + "&firmwareMagic=" + URLEncoder.encode(info.getString("FWMagic"), "UTF-8")).getBytes("UTF-8"));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                version = new JSONObject(in.useDelimiter("\\A").next()).getString("version");
            }
        } catch (IOException e) {
            return;
        }
        for (JSONObject config : mChannels.values()) {
            config.getJSONObject("IPCam").getJSONObject("DeviceInfo").put("FWVersion", version);
        }
    }

    private static void merge(JSONObject stored, JSONObject sent) throws JSONException {
        for (Iterator<String> keys = sent.keys(); keys.hasNext(); ) {
            String name = keys.next();
            Object value = sent.get(name);
            JSONObject inner = stored.optJSONObject(name);
            if (inner != null && value instanceof JSONObject) {
                merge(inner, (JSONObject) value);
            } else {
                stored.put(name, value);
            }
        }
    }

    private JSONObject channel(int channel) throws JSONException {
        JSONObject config = mChannels.get(channel);
        if (config == null) {
            config = new JSONObject(String.format(PLAIN_CAMERA, mKey, HOME_WIFI, HOME_WIFI, channel));
            config.getJSONObject("IPCam").put("ChannelInfo", new JSONArray()).put("ChannelStatus", new JSONArray());
            merge(config.getJSONObject("IPCam"), new JSONObject(mSections.toString()));
            mChannels.put(channel, config);
        }
        return config;
    }

    /** Grows the lists with an entry per channel (channel info and status, cloud upload) to the channels asked about. */
    private void grow(JSONObject ipcam) throws JSONException {
        JSONArray info = ipcam.getJSONArray("ChannelInfo");
        JSONArray status = ipcam.getJSONArray("ChannelStatus");
        JSONArray upload = ipcam.getJSONObject("OsscloudSetting").getJSONArray("Upload");
        while (info.length() < mChannelCount) info.put(new JSONObject(String.format(CHANNEL_INFO, mKey)));
        while (status.length() < mChannelCount) status.put(new JSONObject(CHANNEL_STATUS));
        for (int i = 0; i < status.length(); i++) {
            // A paired channel with PIR tells whether it is armed (2) or not (1).
            JSONObject alarm = channel(i).getJSONObject("IPCam").optJSONObject("AlarmSetting");
            JSONObject pir = alarm == null ? null : alarm.optJSONObject("PIRSetting");
            JSONObject entry = status.getJSONObject(i);
            if (pir != null && entry.optInt("Status") != 0) entry.put("PIRStatus", pir.optBoolean("Enabled") ? 2 : 1);
        }
        while (upload.length() < mChannelCount) upload.put(new JSONObject().put("Enabled", false).put("Type", 0));
    }

    /** The device writes its option line with a space before the colon; callers match that text. */
    private static String option(String method, String state) {
        return "{\"Method\":" + JSONObject.quote(method) + ",\"option\" :" + JSONObject.quote(state) + "}";
    }

    /**
     * Takes one packet of a pushed file (head[5] file size, head[6] packet size, head[7] packet
     * number); true once the whole file is in.
     */
    synchronized boolean receive(int[] head) {
        mPushed.put(head[7], head[6]);
        int received = 0;
        for (int size : mPushed.values()) {
            received += size;
        }
        if (received < head[5]) {
            return false;
        }
        mPushed.clear();
        return true;
    }

    private List<long[]> records(int channel) {
        List<long[]> records = mRecords.get(channel);
        if (records == null) {
            records = new ArrayList<>();
            mRecords.put(channel, records);
        }
        return records;
    }

    /** An alarm on the channel: the camera records it for its motion recording length. */
    synchronized void alarm(int channel, long timeSeconds) {
        try {
            int seconds = channel(channel).getJSONObject("IPCam").getJSONObject("AlarmSetting")
                    .getJSONObject("MotionDetection").getInt("MdRecDuration");
            records(channel).add(new long[]{timeSeconds, timeSeconds + seconds});
        } catch (JSONException e) {
            // no motion recording length: nothing recorded
        }
    }

    /** The channel's video is watched: with time recording on, the camera records until it is closed. */
    synchronized void streamOpened(int channel, long nowSeconds) {
        for (long[] record : records(channel)) {
            if (record[1] == 0) {
                return;
            }
        }
        try {
            if (channel(channel).getJSONObject("IPCam").getJSONObject("TfcardManager").optBoolean("TimeRecordEnabled")) {
                records(channel).add(new long[]{nowSeconds, 0});
            }
        } catch (JSONException e) {
            // no card settings: nothing recorded
        }
    }

    synchronized void streamClosed(int channel, long nowSeconds) {
        for (long[] record : records(channel)) {
            if (record[1] == 0) {
                record[1] = nowSeconds;
            }
        }
    }

    /** The channel's recordings that overlap from..to (seconds), earliest first; a running one ends now. */
    synchronized List<long[]> search(int channel, long from, long to, long nowSeconds) {
        List<long[]> found = new ArrayList<>();
        for (long[] record : records(channel)) {
            long end = record[1] == 0 ? nowSeconds : record[1];
            if (record[0] <= to && end >= from) {
                found.add(new long[]{record[0], end});
            }
        }
        Collections.sort(found, new Comparator<long[]>() {
            @Override
            public int compare(long[] a, long[] b) {
                return Long.compare(a[0], b[0]);
            }
        });
        return found;
    }

    /** A channel's pan/tilt head: where it points (degrees), the turn under way and the saved presets. */
    private static final class Head {
        int pan;
        int tilt;
        int action;
        int speed;
        long since;
        final Map<Integer, int[]> presets = new HashMap<>();

        /** Takes the turn under way up to now: speed times 5 degrees a second. */
        void settle(long now) {
            int moved = (int) ((now - since) * speed * 5 / 1000);
            pan += action == JAConnector.PTZ_RIGHT ? moved : action == JAConnector.PTZ_LEFT ? -moved : 0;
            tilt += action == JAConnector.PTZ_UP ? moved : action == JAConnector.PTZ_DOWN ? -moved : 0;
            since = now;
        }
    }

    private Head head(int channel, long now) {
        Head head = mHeads.get(channel);
        if (head == null) {
            head = new Head();
            mHeads.put(channel, head);
        }
        head.settle(now);
        return head;
    }

    /** Turns the channel's head (a JAConnector.PTZ_ action) at speed until the next action. */
    synchronized void ptz(int channel, int action, int speed, long now) {
        Head head = head(channel, now);
        head.action = action;
        head.speed = speed;
    }

    /** Saves where the head points as preset number, turns it back there or forgets it; false for a preset not saved. */
    synchronized boolean preset(int channel, int operation, int number, long now) {
        Head head = head(channel, now);
        head.action = JAConnector.PTZ_STOP;
        if (operation == JAConnector.PRESET_SET) {
            head.presets.put(number, new int[]{head.pan, head.tilt});
            return true;
        }
        int[] saved = operation == JAConnector.PRESET_CALL ? head.presets.get(number) : head.presets.remove(number);
        if (saved != null && operation == JAConnector.PRESET_CALL) {
            head.pan = saved[0];
            head.tilt = saved[1];
        }
        return saved != null;
    }

    synchronized int[] position(int channel, long now) {
        Head head = head(channel, now);
        return new int[]{head.pan, head.tilt};
    }
}
