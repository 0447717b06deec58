package com.bravora.modulemain.activity.ipad;

/**
 * How a tablet settings pane talks to the screen that hosts it: it hands back its edited copy of
 * the settings (as JSON, tagged with the pane's type) or asks the host to show another pane.
 */
public interface SettingCallInfo {

    void updateInfo(int type, String json);

    void switchFragment(int type, String json);

    void updateTimeZone(int zoneCode, TimeZoneFragment.TimeZoneInfo timeZoneInfo);

    void updateVoice(int type, boolean isUpdateUI, boolean isSwitch);
}
