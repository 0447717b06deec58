package com.dalvafen.device.utils;

import android.util.Log;

/** Debug logging of the device set-up steps. */
public class LogcatUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
