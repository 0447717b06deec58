/*
 * Converts between dp, px and sp using the current display metrics of the context's resources.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures and unit conversion.
 */
public class DisplayUtil {

    public static float dip2px(Context context, float dip) {
        // Example: at density 3.0, 10 dp gives 30 px.
        return dip * context.getResources().getDisplayMetrics().density;
    }

    public static float px2sp(Context context, float px) {
        // scaledDensity includes the user's font scale; at 3.0, 42 px gives 14 sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
