package com.bravora.commonutils.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegularUtilTest {

    @Test
    public void configurationBits() {
        assertTrue(RegularUtil.binaryValue(0b1010, 1));
        assertFalse(RegularUtil.binaryValue(0b1010, 2));
        assertTrue(RegularUtil.binaryValue(0b1010, 3));
    }

    /** What a device password may hold: printable ASCII, no angle brackets or quotes. */
    @Test
    public void devicePasswordRules() {
        assertTrue(RegularUtil.isDevPwdMatchCorrect("Abc_123!"));
        assertFalse(RegularUtil.isDevPwdMatchCorrect("abc 123"));
        assertTrue(RegularUtil.isContainChinese("ab中c"));
        assertTrue(RegularUtil.isContainAngle("a<b"));
        assertTrue(RegularUtil.isContainUnsupportedSpecialChar("a\"b"));
        assertFalse(RegularUtil.isContainUnsupportedSpecialChar("a!b#"));
        assertTrue(RegularUtil.isContainSpecialChar("abc!"));
        assertFalse(RegularUtil.isContainSpecialChar("abc123"));
    }

    @Test
    public void accountFields() {
        assertTrue(RegularUtil.isMobilePhoneNumber("13812345678"));
        assertFalse(RegularUtil.isMobilePhoneNumber("1381234567"));
        assertTrue(RegularUtil.checkMailFormat("a.b@mail.example"));
        assertFalse(RegularUtil.checkMailFormat("a@b"));
        assertTrue(RegularUtil.isNumberPure("0123"));
        assertTrue(RegularUtil.isContainSpace("a b"));
    }
}
