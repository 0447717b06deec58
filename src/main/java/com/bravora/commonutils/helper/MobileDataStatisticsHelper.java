package com.bravora.commonutils.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;

/**
 * Counts how much mobile data the app uses: each note adds the app's traffic since the previous
 * note to today's total.
 */
public class MobileDataStatisticsHelper {
    private static final String PREFS_NAME = "mobile_data_statistics";
    private static final String KEY_LAST_BYTES = "last_bytes";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** Call while on mobile data. */
    public static void noteOnceValue(Context context) {
        int uid = context.getApplicationInfo().uid;
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        if (rx == TrafficStats.UNSUPPORTED || tx == TrafficStats.UNSUPPORTED) {
            return;
        }
        long total = rx + tx;
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long last = prefs.getLong(KEY_LAST_BYTES, total);
        // The counters restart with the phone; a smaller value is counted from zero.
        long used = total >= last ? total - last : total;
        String dayKey = "day_" + (System.currentTimeMillis() / DAY_MS);
        prefs.edit()
                .putLong(KEY_LAST_BYTES, total)
                .putLong(dayKey, prefs.getLong(dayKey, 0) + used)
                .apply();
    }

    /** The mobile data noted on the day daysAgo days before today, in bytes. */
    public static long getDayValue(Context context, int daysAgo) {
        long day = System.currentTimeMillis() / DAY_MS - daysAgo;
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong("day_" + day, 0);
    }
}
