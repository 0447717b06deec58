package com.bravora.commonutils.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * Input rules: account fields, and what a device or Wi-Fi password may hold (devices keep their
 * password in JSON settings and send it in URLs).
 */
public class RegularUtil {
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern SPACE = Pattern.compile("\\s");
    private static final Pattern ANGLE = Pattern.compile("[<>]");
    /** Quotes and the backslash would break the device's JSON. */
    private static final Pattern UNSUPPORTED_SPECIAL = Pattern.compile("[\"'\\\\]");
    private static final Pattern NOT_LETTER_OR_DIGIT = Pattern.compile("[^A-Za-z0-9]");
    /** Printable ASCII without the space. */
    private static final Pattern DEVICE_PASSWORD = Pattern.compile("[\\x21-\\x7E]*");
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern MAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    /** Whether bit (0 = lowest) of value is set; the configuration packs switches this way. */
    public static boolean binaryValue(int value, int bit) {
        return ((value >> bit) & 1) == 1;
    }

    public static boolean isContainChinese(String text) {
        return CHINESE.matcher(text).find();
    }

    public static boolean isContainSpace(String text) {
        return SPACE.matcher(text).find();
    }

    public static boolean isContainAngle(String text) {
        return ANGLE.matcher(text).find();
    }

    public static boolean isContainUnsupportedSpecialChar(String text) {
        return UNSUPPORTED_SPECIAL.matcher(text).find();
    }

    /** Anything but letters and digits (a device hotspot password takes only these). */
    public static boolean isContainSpecialChar(String text) {
        return NOT_LETTER_OR_DIGIT.matcher(text).find();
    }

    public static boolean isDevPwdMatchCorrect(String password) {
        return DEVICE_PASSWORD.matcher(password).matches();
    }

    /** The text comes back unchanged from URL encoding and decoding. */
    public static boolean isURLEncodeSupport(String text) {
        try {
            return text.equals(URLDecoder.decode(URLEncoder.encode(text, "UTF-8"), "UTF-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return false;
        }
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobilePhoneNumber(String text) {
        return MOBILE.matcher(text).matches();
    }

    public static boolean checkMailFormat(String text) {
        return MAIL.matcher(text).matches();
    }

    public static boolean isNumberPure(String text) {
        return NUMBER.matcher(text).matches();
    }
}
