package com.bravora.commonutils.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;

/**
 * Handing things to other apps: opening and sharing files (through the app's file provider).
 */
public class IntentUtils {
    private static final String TAG = "IntentUtils";

    /** Opens the intent; no app to handle it is only logged. */
    public static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + intent, e);
        }
    }

    public static void shareImage(Context context, File file, String title) {
        shareFile(context, file, "image/*", title);
    }

    public static void shareVideo(Context context, File file, String title) {
        shareFile(context, file, "video/*", title);
    }

    /** Lets the user pick an app to send the file to. */
    public static void shareFile(Context context, File file, String mimeType, String title) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(context, chooser);
    }
}
