/*
 * Location counts as on when either the GPS or the network provider is enabled; a missing
 * LocationManager gives false.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location service state (Wi-Fi scans need it on).
 */
public class GPSUtil {

    public static boolean isEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
