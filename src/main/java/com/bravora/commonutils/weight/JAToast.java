package com.bravora.commonutils.weight;

import android.content.Context;
import android.widget.Toast;

/**
 * Short text toast. A new message replaces the one still on screen instead of queueing behind it.
 */
public class JAToast {

    private static Toast sToast;

    public static void show(Context context, String text) {
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context, so the kept toast holds no activity.
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void show(Context context, int textId) {
        show(context, context.getString(textId));
    }
}
