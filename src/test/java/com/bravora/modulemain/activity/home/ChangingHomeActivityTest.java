/*
 * Opens ChangingHomeActivity with a one-device list and checks that its switch button changes the
 * home side kept in HabitCache and the button's own text. A device connection is started through
 * JAConnector before the screen opens.
 */
package com.bravora.modulemain.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.jagles.connect.JAConnector;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The home/away switch against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChangingHomeActivityTest {

    /**
     * Idles after each test so work posted by the screen runs before the next test.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a device from JSON with the given id, nickname Door and user admin, then sets its
     * connect key to the same id.
     */
    private static DeviceInfo device(String id) {
        DeviceInfo info = JAGson.getInstance().fromJson("{\"eseeid\":\"" + id + "\",\"nickname\":\"Door\","
                + "\"device_user\":\"admin\",\"device_password\":\"\"}", DeviceInfo.class);
        info.setDeviceConnectKey(id);
        return info;
    }

    @Test
    public void switchingMovesTheDevicesAndTheAppAway() {
        // Starts a connection to the device before the screen opens.
        JAConnector.connectDevice("5550001", "5550001", "admin:", 0, 0);
        ArrayList<DeviceInfo> devices = new ArrayList<>();
        devices.add(device("5550001"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangingHomeActivity.class)
                .putExtra(ChangingHomeActivity.BUNDLE_DEVICE_LIST, devices);
        ChangingHomeActivity a = Robolectric.buildActivity(ChangingHomeActivity.class, intent).setup().get();
        // The home side read from HabitCache starts at 0.
        assertEquals(0, HabitCache.getHomeSide());

        // After the switch and an idle, the side must be 1 and the button must offer switching
        // back to home.
        a.mTitleChangeBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, HabitCache.getHomeSide());
        assertEquals(a.getString(R.string.main_home_switch_to_home), a.mTitleChangeBtn.getText().toString());
    }
}
