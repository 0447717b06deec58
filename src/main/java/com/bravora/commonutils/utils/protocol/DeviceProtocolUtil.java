package com.bravora.commonutils.utils.protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The text of the messages the app sends a device, by command:
 * <ul>
 * <li>100 (requestID): LAN search, sent to UDP port 12306;
 * {"fromApp":true,"requestID":..,"method":"searchDevice"}. A device answers with fromApp false,
 * the same requestID, its deviceID and version.</li>
 * <li>101 (requestID, deviceID, ssid, password): the Wi-Fi to join, both Base64;
 * {"fromApp":true,"requestID":..,"method":"setWifi","deviceID","ssid","password"}.</li>
 * <li>107 (deviceID, id): the Wi-Fi networks the device sees;
 * {"id":..,"method":"getWifiList","params":{"deviceID"}}, answered {"id":..,"result":{"APs":[..]}}.</li>
 * <li>117 / 119 (enabled, channel count, channels[], verify, user, password, types[]): switch
 * uploading to cloud storage on or off for the listed channels of a multi-channel device (117) or
 * for a single camera (119); a "set" request with IPCam.OsscloudSetting.Upload, one
 * {"Channel","Enabled","Type"} per channel (types[i] is the plan's upload type, 0 alarm videos).</li>
 * <li>118 (intelligent, channel, vendor, user, password): read that setting, a "get" request for
 * IPCam.OsscloudSetting of the channel.</li>
 * </ul>
 * Settings requests have the devices' usual shape {"Version","Method","Authorization","IPCam"}.
 */
public class DeviceProtocolUtil {
    public static final int CMD_SEARCH_DEVICE = 100;
    public static final int CMD_SEND_WIFI = 101;
    public static final int CMD_DEVICE_WIFI_LIST = 107;
    public static final int CMD_SET_CLOUD_UPLOAD = 117;
    public static final int CMD_GET_CLOUD_UPLOAD = 118;
    public static final int CMD_SET_CLOUD_UPLOAD_SINGLE = 119;

    /** The message of the command with its parameters in the order above; null for other commands. */
    public static String getString(int cmd, Object... params) {
        try {
            switch (cmd) {
                case CMD_SEARCH_DEVICE:
                    return lan(params[0], "searchDevice").toString();
                case CMD_SEND_WIFI:
                    return lan(params[0], "setWifi").put("deviceID", params[1]).put("ssid", params[2])
                            .put("password", params[3]).toString();
                case CMD_DEVICE_WIFI_LIST:
                    return new JSONObject().put("id", params[1]).put("method", "getWifiList")
                            .put("params", new JSONObject().put("deviceID", params[0])).toString();
                case CMD_SET_CLOUD_UPLOAD:
                case CMD_SET_CLOUD_UPLOAD_SINGLE: {
                    int[] channels = (int[]) params[2];
                    int[] types = (int[]) params[6];
                    JSONArray upload = new JSONArray();
                    for (int i = 0; i < channels.length; i++) {
                        upload.put(new JSONObject()
                                .put("Channel", cmd == CMD_SET_CLOUD_UPLOAD_SINGLE ? 0 : channels[i])
                                .put("Enabled", params[0])
                                .put("Type", types[Math.min(i, types.length - 1)]));
                    }
                    return settings("set", (String) params[3], (String) params[4], (String) params[5],
                            new JSONObject().put("Upload", upload));
                }
                case CMD_GET_CLOUD_UPLOAD:
                    return settings("get", "", (String) params[3], (String) params[4],
                            new JSONObject().put("Channel", params[1]));
                default:
                    return null;
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject lan(Object requestId, String method) throws JSONException {
        return new JSONObject().put("fromApp", true).put("requestID", requestId).put("method", method);
    }

    private static String settings(String method, String verify, String user, String password,
                                   JSONObject osscloudSetting) throws JSONException {
        return new JSONObject()
                .put("Version", "1.0.0")
                .put("Method", method)
                .put("Authorization", new JSONObject().put("Verify", verify == null ? "" : verify)
                        .put("username", user).put("password", password))
                .put("IPCam", new JSONObject().put("OsscloudSetting", osscloudSetting))
                .toString();
    }
}
