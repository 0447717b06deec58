/*
 * Turns the raw setting values a camera sends into display texts through one shared lookup table.
 * Most getters pass their value to valueText, which looks it up in VALUE_TEXTS and resolves the
 * found resource id with the given Context. A value that is not in the table comes back unchanged,
 * and null comes back as "". getSwitchState and getDeviceSignal pick their texts directly,
 * getDaylightSavingTimeCountry returns its input, and getWarningToneType and getDSTJson work on
 * raw values without the table.
 */
package com.bravora.modulemain.utils;

import android.content.Context;

import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The texts the setting screens show for the values a camera sends ("inside", "highest", "ok"
 * ...). A value without a text of its own is shown as it came.
 */
public class SettingUtil {

    /**
     * Keyed by the value alone, so a key gives the same text whichever setting asks. Keys are
     * case-sensitive: "hd" would not match "HD". Ids from R.string and from SrcStringManager both
     * go to Context.getString, so both kinds are used as string resource ids.
     */
    private static final Map<String, Integer> VALUE_TEXTS = new HashMap<>();

    static {
        VALUE_TEXTS.put("inside", R.string.main_setting_home_inside);
        VALUE_TEXTS.put("outside", R.string.main_setting_home_outside);
        VALUE_TEXTS.put("highest", R.string.main_setting_level_highest);
        VALUE_TEXTS.put("high", R.string.main_setting_level_high);
        VALUE_TEXTS.put("normal", R.string.main_setting_level_normal);
        VALUE_TEXTS.put("low", R.string.main_setting_level_low);
        VALUE_TEXTS.put("lowest", R.string.main_setting_level_lowest);
        VALUE_TEXTS.put("chinese", R.string.main_setting_language_chinese);
        VALUE_TEXTS.put("english", R.string.main_setting_language_english);
        // The same two values also drive getWarningToneType, which compares the raw "custom" and
        // does not use this table.
        VALUE_TEXTS.put("default", SrcStringManager.SRC_deviceSetting_tone_Settings_default);
        VALUE_TEXTS.put("custom", SrcStringManager.SRC_deviceSetting_tone_Settings_Custom);
        VALUE_TEXTS.put("YYYYMMDD", R.string.main_setting_date_ymd);
        VALUE_TEXTS.put("MMDDYYYY", R.string.main_setting_date_mdy);
        VALUE_TEXTS.put("DDMMYYYY", R.string.main_setting_date_dmy);
        VALUE_TEXTS.put("auto", R.string.main_setting_auto);
        VALUE_TEXTS.put("BD", R.string.main_setting_definition_bd);
        VALUE_TEXTS.put("HD", R.string.main_setting_definition_hd);
        VALUE_TEXTS.put("fluency", R.string.main_setting_definition_fluency);
        VALUE_TEXTS.put("daylight", R.string.main_setting_ircut_daylight);
        VALUE_TEXTS.put("night", R.string.main_setting_ircut_night);
        VALUE_TEXTS.put("ir", R.string.main_setting_ircut_ir);
        VALUE_TEXTS.put("light", R.string.main_setting_ircut_light);
        VALUE_TEXTS.put("smart", R.string.main_setting_ircut_smart);
        VALUE_TEXTS.put("standard", R.string.main_setting_style_standard);
        VALUE_TEXTS.put("bright", R.string.main_setting_style_bright);
        VALUE_TEXTS.put("gorgeous", R.string.main_setting_style_gorgeous);
        VALUE_TEXTS.put("ok", SrcStringManager.SRC_tfCard_normal);
        VALUE_TEXTS.put("no_tfcard", SrcStringManager.SRC_tfCard_nothing);
        VALUE_TEXTS.put("formatting", R.string.main_setting_tf_formatting);
        VALUE_TEXTS.put("abnormal", R.string.main_setting_tf_abnormal);
    }

    /**
     * Null skips the lookup and gives "". An unknown value such as "foggy" is shown as "foggy". A
     * known value such as "HD" is resolved to its string resource through the context.
     */
    private static String valueText(Context context, String value) {
        Integer text = value == null ? null : VALUE_TEXTS.get(value);
        return text == null ? (value == null ? "" : value) : context.getString(text);
    }

    /**
     * Does not use the table: the boolean picks the on or off text directly.
     */
    public static String getSwitchState(Context context, boolean isOn) {
        return context.getString(isOn ? R.string.main_setting_on : R.string.main_setting_off);
    }

    /** "inside" (at home) or "outside" (away). */
    public static String getHomeMode(Context context, String mode) {
        return valueText(context, mode);
    }

    public static String getMotionSensitivity(Context context, String level) {
        return valueText(context, level);
    }

    /** Memory card states: ok, no_tfcard, formatting, abnormal. */
    public static String getTFStateValue(Context context, String state) {
        return valueText(context, state);
    }

    public static String getLanguageValue(Context context, String language) {
        return valueText(context, language);
    }

    /** "default" or "custom" alarm tone. */
    public static String getAlertVoiceType(Context context, String type) {
        return valueText(context, type);
    }

    public static String getOSDDateFormat(Context context, String format) {
        return valueText(context, format);
    }

    public static String getDefinitionLongValue(Context context, String definition) {
        return valueText(context, definition);
    }

    public static String getIRCutFilterValue(Context context, String mode) {
        return valueText(context, mode);
    }

    public static String getImageStyleValue(Context context, String style) {
        return valueText(context, style);
    }

    /** The camera names the countries' daylight saving rules by the country's English name. */
    public static String getDaylightSavingTimeCountry(Context context, String country) {
        // Returned as it came, null included; the context is not used.
        return country;
    }

    /** Signal in percent as a word: strong from 70, medium from 40, weak below. */
    public static String getDeviceSignal(Context context, int signal) {
        // Both thresholds are inclusive: 70 is strong, 69 and 40 are medium, 39 is weak. No range
        // is checked, so 150 counts as strong and -5 as weak.
        int text = signal >= 70 ? SrcStringManager.SRC_strong : signal >= 40 ? SrcStringManager.SRC_centre : SrcStringManager.SRC_weak;
        return context.getString(text);
    }

    /** True for a custom warning tone. */
    public static boolean getWarningToneType(String type) {
        // Written as constant.equals, so a null type gives false instead of throwing.
        return "custom".equals(type);
    }

    /** The daylight saving section that turns a country's rule on. */
    public static String getDSTJson(String country) {
        try {
            // For "Japan" the result is {"Enabled":true,"Country":"Japan"}. A null country makes
            // put remove the key, so only Enabled is written.
            return new JSONObject().put("Enabled", true).put("Country", country).toString();
        } catch (JSONException e) {
            // The checked exception is rethrown unchecked, so callers need no catch block.
            throw new IllegalArgumentException(e);
        }
    }
}
