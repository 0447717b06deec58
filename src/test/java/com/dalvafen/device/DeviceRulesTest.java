/*
 * Opens the add-failure page with an empty setup info and two message strings, then clicks its
 * reset button. It checks that the scanner activity is started and that the failure page finishes.
 */
package com.dalvafen.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalvafen.device.activity.common.AddDeviceFailedV2Activity;
import com.dalvafen.device.activity.scan.CodeScanV4Activity;
import com.dalvafen.device.pojo.DeviceSetupInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The failure page of adding: its way back to adding again. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {

    @After
    public void tearDown() {
        // Runs any main-looper work the test posted before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failurePageAddsAgainFromTheScanner() {
        // An empty DeviceSetupInfo is enough, since only the reset path is exercised.
        Intent intent = new Intent().putExtra("INTENT_SETUP_INFO", new DeviceSetupInfo())
                .putStringArrayListExtra(AddDeviceFailedV2Activity.BUNDLE_EXTRA_DATA,
                        new ArrayList<>(Arrays.asList("Wrong password", "The password of device 1 is incorrect")));
        AddDeviceFailedV2Activity failed = Robolectric.buildActivity(AddDeviceFailedV2Activity.class, intent).setup().get();
        failed.findViewById(R.id.reset_btn).performClick();
        // nextStarted returns the earliest queued start, so the scanner must be the first activity
        // the page launched.
        assertEquals(CodeScanV4Activity.class.getName(), Cloud.nextStarted().getComponent().getClassName());
        assertTrue(failed.isFinishing());
    }
}
