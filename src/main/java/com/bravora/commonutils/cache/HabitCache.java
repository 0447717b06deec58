package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMManager;

/**
 * The user's habits and switches kept across starts: the home/away side, the cached device list,
 * the promotion reminder, and the configured cloud-store and 4G-recharge offers.
 */
public class HabitCache {
    private static final String PREFS_NAME = "habit_cache";
    private static final String KEY_HOME_SIDE = "home_side";
    private static final String KEY_DEVICE_LIST = "device_list";
    private static final String KEY_NOT_REMIND_PROMO = "not_remind_promo";

    /** 1 when the user is away from home, 0 at home. */
    public static int getHomeSide() {
        return prefs().getInt(KEY_HOME_SIDE, 0);
    }

    public static void setHomeSide(int side) {
        prefs().edit().putInt(KEY_HOME_SIDE, side).apply();
    }

    public static void setDeviceListCache(String json) {
        prefs().edit().putString(KEY_DEVICE_LIST, json).apply();
    }

    public static void setNotRemindPromo(boolean notRemind) {
        prefs().edit().putBoolean(KEY_NOT_REMIND_PROMO, notRemind).apply();
    }

    /** Whether cloud storage is offered. */
    public static boolean enableCloudStore() {
        return JAODMManager.mJAODMManager.isCloudStoreEnable();
    }

    /** 1 when 4G data can be bought for 4G devices. */
    public static int getIOT4G() {
        return JAODMManager.mJAODMManager.getIOT4G();
    }

    private static SharedPreferences prefs() {
        return ApplicationHelper.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
