package com.dalvafen.device.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Connection IDs kept across the add screens: the device the preview connected to (its open
 * connection is used again, not opened twice), and the device just added with its connection
 * still open, which the device list takes over.
 */
public class DeviceCache {
    private static final String PREFS = "device_cache";
    private static final String KEY_PRE_CONNECT_ID = "pre_connect_id";
    private static final String KEY_NEW_CONNECT_ID = "new_connect_id";

    public static String getPreConnectID(Context context) {
        return prefs(context).getString(KEY_PRE_CONNECT_ID, "");
    }

    public static void cachePreConnectID(Context context, String connectId) {
        prefs(context).edit().putString(KEY_PRE_CONNECT_ID, connectId).apply();
    }

    public static void setNewConnectId(Context context, String connectId) {
        prefs(context).edit().putString(KEY_NEW_CONNECT_ID, connectId).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
