package com.bravora.commonutils.utils;

/**
 * Date arithmetic.
 */
public class DateUtil {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** Whole days from now until endTime (seconds); negative once it has passed. */
    public static int remainDay(long endTime) {
        return (int) Math.floor((endTime * 1000L - System.currentTimeMillis()) / (double) DAY_MS);
    }
}
