package com.dalvafen.http.utils;

import java.util.Locale;

/**
 * The phone's language as the cloud names it, for the shop pages and the help links.
 */
public class LanguageUtil {

    /** The current language with its country, e.g. "zh_CN" or "en_US". */
    public static String getCurrentLanguage() {
        return Locale.getDefault().toString();
    }

    /** The language the cloud shop shows its goods in: "zh" for Chinese, else "en". */
    public static String getCloudLanguage() {
        return "zh".equals(Locale.getDefault().getLanguage()) ? "zh" : "en";
    }
}
