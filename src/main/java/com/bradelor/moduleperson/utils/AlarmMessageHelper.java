/*
 * Turns an alarm message into display text. Its type code becomes a label through a parallel table
 * of string ids, its time in seconds becomes a local date string, and its device id picks the
 * matching device from the account's list.
 */
package com.bradelor.moduleperson.utils;

import android.content.Context;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** What the alarm picture and playback pages show of a message. */
public class AlarmMessageHelper {
    /** The labels of the codes in R.array.alert_type_en_code_list, in the same order. */
    private static final int[] TYPE_LABELS = {SrcStringManager.SRC_alarmMessage_msgType_md,
            SrcStringManager.SRC_aperson_alarm_Doorbell_push, SrcStringManager.SRC_person_alarm_Low_battery_alarm,
            SrcStringManager.SRC_play_video_loss, SrcStringManager.SRC_play_video_keepOut,
            SrcStringManager.SRC_play_video_cover, SrcStringManager.SRC_devSetting_hardDisk_cannotFind,
            SrcStringManager.SRC_devSetting_hardDisk_error, SrcStringManager.SRC_devSetting_hardDisk_insufficient,
            SrcStringManager.SRC_devPlay_video_error, SrcStringManager.SRC_magnetic_door, SrcStringManager.SRC_infrared,
            SrcStringManager.SRC_smoke, SrcStringManager.SRC_voice_control, SrcStringManager.SRC_remote_control,
            SrcStringManager.SRC_alarmMessage_msgType_bi, SrcStringManager.SRC_person_alarm_tf_abnormal,
            SrcStringManager.SRC_person_alarm_not_exist, SrcStringManager.SRC_cloud_is_about_expire,
            SrcStringManager.SRC_devicesetting_flow_alarm_push, SrcStringManager.SRC_setting_4G_package_expire};

    /**
     * Returns the label whose index matches the code's index in the resource array; for example,
     * the code at index 2 gets TYPE_LABELS[2].
     */
    public static String getTypeLabel(Context context, String type) {
        String[] codes = context.getResources().getStringArray(R.array.alert_type_en_code_list);
        // The loop stops at the shorter of the two arrays. Codes past the last label, unknown
        // codes and a null type all fall through to the other label.
        for (int i = 0; i < codes.length && i < TYPE_LABELS.length; i++) {
            if (codes[i].equals(type)) {
                return context.getString(TYPE_LABELS[i]);
            }
        }
        return context.getString(SrcStringManager.SRC_other);
    }

    /** The message's time (seconds) as date and time on the phone. */
    public static String formatTime(long seconds) {
        // Seconds are scaled to milliseconds for Date: 90 becomes 90000 ms, which is 1970-01-01
        // 00:01:30 in UTC and is shown in the phone's default time zone. A new formatter per call
        // means no instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /** The account's device that raised the message, or null. */
    public static DeviceInfo findDevice(List<DeviceInfo> devices, AlertMessageInfo message) {
        if (devices != null) {
            for (DeviceInfo device : devices) {
                // Devices without an esee id are skipped, and the first match wins.
                if (device.getDeviceEseeId() != null && device.getDeviceEseeId().equals(message.getEseeid())) {
                    return device;
                }
            }
        }
        // Also null when the list is null or empty.
        return null;
    }
}
