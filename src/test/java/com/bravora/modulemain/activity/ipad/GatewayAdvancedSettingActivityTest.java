/*
 * Opens GatewayAdvancedSettingActivity for a gateway record from SettingTestSupport, picks Wi-Fi
 * channel 11 in the pane inside the device_voice_fragemnt container, saves with the title button,
 * and reads the gateway's configuration back. A finished screen and channel 11 in the
 * WirelessManager section show the save reached the gateway.
 */
package com.bravora.modulemain.activity.ipad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.SettingTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A gateway's tablet advanced settings against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GatewayAdvancedSettingActivityTest {

    /**
     * Idles after each test so posted work from the screen runs before the next test.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picking another Wi-Fi channel in the pane and saving: the gateway keeps it. */
    @Test
    public void pickedChannelIsSavedOnTheGateway() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewayAdvancedSettingActivity.class);
        intent.putExtra("device_info", SettingTestSupport.device("GW3"));
        GatewayAdvancedSettingActivity activity = Robolectric.buildActivity(GatewayAdvancedSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The channel list is looked up inside the device_voice_fragemnt container, since the
        // screen has other lists with the same id.
        RecyclerView channels = activity.findViewById(R.id.device_voice_fragemnt).findViewById(R.id.recycler_view);
        // Channel rows are titled with the signal-path string, a space and the channel number, so
        // this finds channel 11.
        SettingTestSupport.row(channels, activity.getString(R.string.gwdeviceSetting__signal_path) + " 11")
                .findViewById(R.id.item_bg_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Saving closes the screen, and the gateway must then hold channel 11.
        assertTrue(activity.isFinishing());
        assertEquals(11, SettingTestSupport.readBack("GW3").getIPCam().getWirelessManager().getChannel());
    }
}
