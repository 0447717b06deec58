/*
 * Checks and requests the app's runtime permissions and opens the app's system settings page. Each
 * isHas method asks whether one permission is granted; each request method asks the system for it
 * under a fixed code, and the activity passed in gets the answer in onRequestPermissionsResult,
 * where the code tells which request it was. isNotificationEnabled reports whether the user allows
 * this app's notifications, which is a setting rather than a runtime permission.
 */
package com.bravora.commonutils.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions. The result of a request comes back to the activity's
 * onRequestPermissionsResult under the request code below.
 */
public class PermissionUtil {
    /**
     * The codes are distinct so one onRequestPermissionsResult can tell the requests apart.
     */
    public static final int REQUEST_SD_CARD_WRITE = 101;
    public static final int REQUEST_LOCATION = 102;
    public static final int REQUEST_CAMERA = 103;
    public static final int REQUEST_RECORD = 104;
    public static final int REQUEST_READ_PHONE = 105;

    public static boolean isHasCameraPermission(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    /**
     * Only fine location counts here; a grant of coarse location alone gives false.
     */
    public static boolean isHasLocationPermission(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean isHasRecordPermission(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean isHasReadPhonePermission(Context context) {
        return granted(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean isHasSDCardWritePermission(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** The context must be the activity that receives the result. */
    public static void requestCameraPermission(Context context) {
        request(context, REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    public static void requestLocationPermission(Context context) {
        request(context, REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestRecordPermission(Context context) {
        request(context, REQUEST_RECORD, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestReadPhonePermission(Context context) {
        request(context, REQUEST_READ_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    public static void requestSDCardWrite(Context context) {
        request(context, REQUEST_SD_CARD_WRITE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The system page of this app's permissions, where a refused permission can be granted. */
    public static void gotoPermissionPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean granted(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED, denial included, reads as not granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void request(Context context, int requestCode, String... permissions) {
        // The cast needs an Activity, so any other context throws ClassCastException here. The
        // answer comes later through that activity's onRequestPermissionsResult, not as a return
        // value.
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }
}
