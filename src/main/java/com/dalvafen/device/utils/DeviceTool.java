package com.dalvafen.device.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;

/**
 * Rules about device IDs and hotspots. A device not yet on a network opens its own Wi-Fi named
 * "IPC" plus its device ID; a device QR code holds the cloud ID alone or with an extra part (see
 * CodeExtra).
 */
public class DeviceTool {
    private static final String AP_PREFIX = "IPC";
    private static final String EXTRA_PREFIX = "ID:";
    /** A cloud ID: 6 to 12 digits, or a 20-character P2P ID. */
    private static final String ID_PATTERN = "[0-9]{6,12}|[A-Za-z0-9]{20}";
    /** From this LAN protocol version on, a device takes the Wi-Fi name Base64 coded. */
    private static final float SSID_BASE64_VERSION = 0.3f;

    /** Whether the Wi-Fi name is a device's own hotspot. */
    public static boolean isEseeDevice(String ssid) {
        return !TextUtils.isEmpty(getEseeIdFromSSID(ssid));
    }

    /** The device ID in a hotspot name ("IPC123456" gives "123456"), or null for other names. */
    public static String getEseeIdFromSSID(String ssid) {
        if (ssid == null) {
            return null;
        }
        ssid = ssid.replace("\"", "");
        if (ssid.startsWith(AP_PREFIX) && ssid.length() > AP_PREFIX.length()
                && TextUtils.isDigitsOnly(ssid.substring(AP_PREFIX.length()))) {
            return ssid.substring(AP_PREFIX.length());
        }
        return null;
    }

    /** Whether the phone is on a device's hotspot rather than a network with internet. */
    public static boolean isConnectOnIPC(Context context) {
        Object[] wifi = NetworkUtil.getCurrentConnectWifi(context);
        return wifi != null && isEseeDevice((String) wifi[0]);
    }

    /** Whether a scanned code carries the extra part. */
    public static boolean isExtraEseeId(String code) {
        return code != null && code.startsWith(EXTRA_PREFIX);
    }

    public static boolean isEseeId(String id) {
        return id != null && id.matches(ID_PATTERN);
    }

    /** Takes over what the device told about itself on the LAN. */
    public static void handleMulticastData(MultiCastResponseInfo info, DeviceSetupInfo setupInfo) {
        if (info == null || setupInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getDeviceID())) {
            setupInfo.setDeviceId(info.getDeviceID());
        }
        if (info.getChannelCount() > 0) {
            setupInfo.setChannelCount(info.getChannelCount());
        }
        try {
            setupInfo.setSSIDNeedEncrypt(Float.parseFloat(info.getVersion()) >= SSID_BASE64_VERSION);
        } catch (RuntimeException e) {
            setupInfo.setSSIDNeedEncrypt(false);
        }
        // The cloud keeps the device's own description with it.
        setupInfo.setDetail(JAGson.getInstance().toJson(info));
    }
}
