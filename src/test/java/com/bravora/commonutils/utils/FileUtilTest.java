package com.bravora.commonutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    /** Album files named by their time are titled with that time. */
    @Test
    public void albumTitles() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("door", FileUtil.getVideoFileName(c, "/album/door.jpg"));
        assertTrue(FileUtil.getVideoFileName(c, "/album/1700000000000.mp4").contains("2023"));
    }
}
