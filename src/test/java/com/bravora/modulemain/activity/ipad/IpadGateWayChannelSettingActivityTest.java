/*
 * Opens IpadGateWayChannelSettingActivity on channel 0 of a gateway record built from JSON,
 * changes one setting per test, and saves with the title bar's right button. Where a test needs a
 * particular alarm configuration, it adds it with StandInDevice.addSection before opening. A
 * successful save finishes the screen, and SettingTestSupport.readBack then shows what the gateway
 * kept; a refused save leaves the screen open.
 */
package com.bravora.modulemain.activity.ipad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.app.jagles.connect.StandInDevice;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.SettingTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A gateway channel's tablet settings against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IpadGateWayChannelSettingActivityTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The gateway has one camera, id 1, named Door, so the name pane starts with Door; the screen
     * is opened on channel 0 and idled so it has its configuration before the test acts.
     */
    private static IpadGateWayChannelSettingActivity open(String key) {
        DeviceInfo gateway = JAGson.getInstance().fromJson("{\"cameralist\":[{\"camera_id\":1,\"name\":\"Door\"}],"
                + "\"baseDeviceType\":\"Gateway\",\"deviceConnectKey\":\"" + key + "\",\"device_user\":\"admin\",\"device_password\":\"\"}", DeviceInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpadGateWayChannelSettingActivity.class);
        intent.putExtra("device_info", gateway);
        intent.putExtra("device_channel", 0);
        IpadGateWayChannelSettingActivity activity = Robolectric.buildActivity(IpadGateWayChannelSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Turning the channel's push off and saving: the gateway keeps it. */
    @Test
    public void switchedSettingIsSavedOnTheGateway() {
        IpadGateWayChannelSettingActivity activity = open("GW1");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The push row's SwitchButton is clicked once, turning push off before the save.
        SwitchButton push = SettingTestSupport.row(list, activity.getString(R.string.push)).findViewById(R.id.item_checkbox_cb);
        push.performClick();
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertFalse(SettingTestSupport.readBack("GW1").getIPCam().getAlarmSetting().isMessagePushEnabled());
    }

    /** The name pane shows the channel's name; an empty name is refused and nothing is sent. */
    @Test
    public void emptyNameIsRefused() {
        IpadGateWayChannelSettingActivity activity = open("GW2");
        // checkName must return the current name, Door, while the field is unchanged.
        assertEquals("Door", ((DeviceInfoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.device_info_fragemnt)).checkName());
        RecyclerView names = activity.findViewById(R.id.device_info_fragemnt).findViewById(R.id.recycler_view);
        android.widget.EditText name = SettingTestSupport.row(names, activity.getString(R.string.device_nick_designation)).findViewById(R.id.item_edit_edt);
        // A name of a single space counts as empty, so the save is refused and the screen stays
        // open.
        name.setText(" ");
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
    }

    /** A PIR camera with a recording delay: its alarm settings pane shows the delays. */
    @Test
    public void alarmSettingsListTheRecordingDelays() throws Exception {
        // Gives GW3 an enabled PIR setting with a delay time of 20; the alarm pane then has to
        // list a 40 s delay row.
        StandInDevice.addSection("GW3", "AlarmSetting", "{\"PIRSetting\":{\"Enabled\":true,\"MediaPushTime\":10,\"DelayTime\":20,"
                + "\"Schedule\":[16777215,16777215,16777215,16777215,16777215,16777215,16777215]}}");
        IpadGateWayChannelSettingActivity activity = open("GW3");
        // Opens the alarm pane from the main list's Alarm Settings row.
        SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view), activity.getString(R.string.deviceSetting_Alarm_Settings))
                .findViewById(R.id.item_bg_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView delays = activity.findViewById(R.id.delay_rv);
        SettingTestSupport.row(delays, "40 s");
        // Draws the delay list into a 1000 by 4000 bitmap, so the test fails if drawing its rows
        // throws.
        delays.draw(new Canvas(Bitmap.createBitmap(1000, 4000, Bitmap.Config.ARGB_8888)));
    }

    /** A PIR camera without motion detection: the PIR arming switched off in its pane is saved. */
    @Test
    public void pirArmingWithoutMotionDetectionIsSaved() throws Exception {
        // MotionDetection is null in this section, so the pane has only PIR arming to show and
        // save.
        StandInDevice.addSection("GW4", "AlarmSetting", "{\"MotionDetection\":null,\"PIRSetting\":{\"Enabled\":true,\"MediaPushTime\":10,\"DelayTime\":-1,"
                + "\"Schedule\":[16777215,16777215,16777215,16777215,16777215,16777215,16777215]}}");
        IpadGateWayChannelSettingActivity activity = open("GW4");
        SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view), activity.getString(R.string.deviceSetting_Alarm_Settings))
                .findViewById(R.id.item_bg_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SwitchButton) activity.findViewById(R.id.anhong_checkbox_cb)).performClick();
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The gateway's read-back PIR setting must then be off.
        assertFalse(SettingTestSupport.readBack("GW4").getIPCam().getAlarmSetting().getPIRSetting().isEnabled());
    }
}
