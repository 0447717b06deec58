package com.bravora.modulemain.activity.ipad;

/**
 * Time-zone pane of the tablet settings. No host shows it yet; the hosts only name the zone it
 * would report through SettingCallInfo.updateTimeZone.
 */
public class TimeZoneFragment {

    /** One time zone as the pane lists it. */
    public static class TimeZoneInfo {
    }
}
