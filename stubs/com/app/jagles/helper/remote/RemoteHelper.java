/*
 * Stand-in for the camera SDK's remote-settings helper (com.app.jagles, not served). Each call
 * becomes a JSON request ({"Version","Method","Authorization","IPCam"}) sent with
 * JAConnector.sendDeviceData to the device's channel; the device keeps the settings and answers as
 * the "ja_result_remote_data" broadcast: a get with the whole configuration ("Version" ...) or the
 * sections it names, a set with its "option" (success, or Authorization failed for wrong
 * credentials).
 */
package com.app.jagles.helper.remote;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.video.GLVideoConnect;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteHelper {

    public static void getDeviceInfo(String key, int channel, String verify, String user, String pwd) {
        getDeviceInfo(key, channel, verify, user, pwd, null);
    }

    public static void getDeviceInfo(String key, int channel, String verify, String user, String pwd,
                                     GLVideoConnect.OnCommandResultListener listener) {
        send(key, channel, "get", verify, user, pwd, new JSONObject(), listener);
    }

    /** The settings of the camera on a channel; for a single camera that is its own. */
    public static void getSubDeviceInfo(String key, int channel, String verify, String user, String pwd,
                                        GLVideoConnect.OnCommandResultListener listener) {
        send(key, channel, "get", verify, user, pwd, new JSONObject(), listener);
    }

    public static void getChannelInfo(String key, int index, String verify, String user, String pwd, int channel,
                                      GLVideoConnect.OnCommandResultListener listener) {
        send(key, channel, "get", verify, user, pwd, new JSONObject(), listener);
    }

    /** json is a whole set request, as the settings screens build it. */
    public static void setDeviceInfo(String key, int channel, String json) {
        JAConnector.sendDeviceData(key, channel, json);
    }

    public static void setGWDeviceInfo(String key, int channel, String json) {
        JAConnector.sendDeviceData(key, channel, json);
    }

    public static void setDeleteGWChannel(String key, int index, String verify, String user, String pwd, int channel) {
        send(key, channel, "set", verify, user, pwd,
                obj("ChannelManager", obj("Operation", "DeleteChannel", "ChannelList", String.valueOf(channel))), null);
    }

    public static void setChannelUpgrade(String key, int index, int channel, String verify, String user, String pwd) {
        send(key, channel, "set", verify, user, pwd, obj("SystemOperation", obj("Upgrade", obj("Time", 0))), null);
    }

    /** The device answers with its configuration, whose WirelessCheck holds the measured link. */
    public static void getGWChannelWirelessCheck(String key, int index, int channel, String verify, String user,
                                                 String pwd) {
        send(key, channel, "get", verify, user, pwd, obj("WirelessCheck", new JSONObject()), null);
    }

    /** time is the phone's time in seconds. */
    public static void setDeviceTimeSynchronous(String key, int channel, String verify, String time, String user,
                                                String pwd) {
        send(key, channel, "set", verify, user, pwd,
                obj("SystemOperation", obj("TimeSync", obj("UTCTime", time, "LocalTime", time))), null);
    }

    public static void setDeviceFirmwareUpgrade(String key, int channel, String verify, String user, String pwd,
                                                int time) {
        send(key, channel, "set", verify, user, pwd, obj("SystemOperation", obj("Upgrade", obj("Time", time))), null);
    }

    /** mode is "inside" or "outside"; timeZone is the device's zone as text. */
    public static void setDeviceHomeMode(String key, int channel, String mode, String timeZone, String verify,
                                         String user, String pwd) {
        send(key, channel, "set", verify, user, pwd, obj("ModeSetting", obj("ConvenientSetting", mode),
                "SystemOperation", obj("TimeSync", obj("TimeZone", Integer.parseInt(timeZone)))), null);
    }

    public static void getTFCardInfo(String key, int channel, String verify, String user, String pwd) {
        send(key, channel, "get", verify, user, pwd, obj("TfcardManager", new JSONObject()), null);
    }

    public static void setTFCardFormat(String key, int channel, String verify, String user, String pwd) {
        send(key, channel, "set", verify, user, pwd, obj("TfcardManager", obj("Operation", "format")), null);
    }

    public static void setTFCardRepair(String key, int channel, String verify, String user, String pwd) {
        send(key, channel, "set", verify, user, pwd, obj("TfcardManager", obj("Operation", "repair")), null);
    }

    /** An empty newUser keeps the user name. */
    public static void modifyDevicePwd(String key, int channel, String verify, String user, String pwd,
                                       String newUser, String newPwd) {
        JSONObject account = obj("Password", newPwd);
        if (newUser != null && !newUser.isEmpty()) {
            account = obj("Username", newUser, "Password", newPwd);
        }
        send(key, channel, "set", verify, user, pwd, obj("UserManager", account), null);
    }

    /** apPwd is the hotspot password, Base64. */
    public static void setDeviceAPPwd(String key, int channel, String apPwd, String verify, String user, String pwd) {
        send(key, channel, "set", verify, user, pwd, obj("WirelessManager", obj("ApPassword", apPwd)), null);
    }

    /**
     * The answer's WirelessStation holds the joined network and the ones the camera sees; its
     * CapabilitySet says whether the camera can join one.
     */
    public static void getWifiFormDevice(String key, int channel, String verify, String user, String pwd) {
        JAConnector.sendDeviceData(key, channel, obj("Version", "1.0.0", "Method", "get", "Authorization",
                obj("Verify", verify, "username", user, "password", pwd), "CapabilitySet", new JSONObject(),
                "IPCam", obj("WirelessStation", new JSONObject())).toString());
    }

    /** ssid and wifiPwd are Base64, as the camera keeps them. */
    public static void setDeviceWifiSetting(String key, int channel, String ssid, String wifiPwd, String verify,
                                            String user, String pwd) {
        send(key, channel, "set", verify, user, pwd, obj("WirelessStation", obj("ssid", ssid, "password", wifiPwd)), null);
    }

    private static void send(String key, int channel, String method, String verify, String user, String pwd,
                             JSONObject ipcam, GLVideoConnect.OnCommandResultListener listener) {
        String request = obj("Version", "1.0.0", "Method", method,
                "Authorization", obj("Verify", verify, "username", user, "password", pwd), "IPCam", ipcam).toString();
        JAConnector.sendDeviceData(key, channel, request);
        if (listener != null) {
            // 0: the command reached the device; its answer is the broadcast.
            listener.onCommandResult(0, 0, request.length(), request);
        }
    }

    private static JSONObject obj(Object... nameValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < nameValues.length; i += 2) {
                o.put((String) nameValues[i], nameValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }
}
