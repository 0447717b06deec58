package com.bravora.commonutils.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short text toast. A new message replaces the one still on screen instead of queueing behind it.
 */
public class JAToast {

    private static Toast sToast;

    public static void show(final Context context, final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // A web page's bridge calls on its own thread; the toast shows on the main one.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, text);
                }
            });
            return;
        }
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
