package com.bravora.commonutils.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's app settings, in the SharedPreferences file of the given name.
 */
public class SettingSharePreferencesManager {
    private static final String KEY_ALARM_FOR_MOBILE_NETWORK = "alarm_for_mobile_network";
    private static final String KEY_SHOW_GUIDE = "show_guide";
    private static final String KEY_DEVICE_SETUP_TEST = "device_setup_test";

    private final SharedPreferences mPrefs;

    public SettingSharePreferencesManager(Context context, String name) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Warn before playing videos over mobile data; on until the user turns it off. */
    public boolean isAlarmForMobileNetwork() {
        return mPrefs.getBoolean(KEY_ALARM_FOR_MOBILE_NETWORK, true);
    }

    public void setAlarmForMobileNetwork(boolean alarm) {
        mPrefs.edit().putBoolean(KEY_ALARM_FOR_MOBILE_NETWORK, alarm).apply();
    }

    /** The first-run guide on the main screen; shown until it has been dismissed once. */
    public boolean shouldShowGuide() {
        return mPrefs.getBoolean(KEY_SHOW_GUIDE, true);
    }

    public void setShowGuide(boolean show) {
        mPrefs.edit().putBoolean(KEY_SHOW_GUIDE, show).apply();
    }

    /** The developers' test switch for device set-up (off for users). */
    public boolean isDeviceSetupTestEnabled() {
        return mPrefs.getBoolean(KEY_DEVICE_SETUP_TEST, false);
    }

    public void setDeviceSetupTestEnabled(boolean enabled) {
        mPrefs.edit().putBoolean(KEY_DEVICE_SETUP_TEST, enabled).apply();
    }
}
