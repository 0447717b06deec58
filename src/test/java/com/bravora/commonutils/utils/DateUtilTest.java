package com.bravora.commonutils.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilTest {

    /** End times are in seconds; part of a day left does not count as a day. */
    @Test
    public void remainDayCountsWholeDays() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals(7, DateUtil.remainDay(now + 7 * 86400 + 3600));
        assertEquals(0, DateUtil.remainDay(now + 3600));
        assertEquals(-2, DateUtil.remainDay(now - 86400 - 3600));
    }
}
