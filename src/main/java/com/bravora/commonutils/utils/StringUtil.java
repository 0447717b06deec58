package com.bravora.commonutils.utils;

import java.util.Locale;

/**
 * Texts made from numbers.
 */
public class StringUtil {

    /** A data amount given in MB, as "512MB" below 1 GB and "1.5GB" from there. */
    public static String formatFlow(float mb) {
        if (mb < 1024) {
            return trim(mb) + "MB";
        }
        return trim(mb / 1024f) + "GB";
    }

    private static String trim(float value) {
        String text = String.format(Locale.US, "%.2f", value);
        while (text.endsWith("0")) {
            text = text.substring(0, text.length() - 1);
        }
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }
}
