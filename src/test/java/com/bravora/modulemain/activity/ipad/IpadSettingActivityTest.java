/*
 * Drives the tablet settings screen through Robolectric and checks what reaches the camera. Each
 * test opens IpadSettingActivity with a device from SettingTestSupport, then taps rows, switches
 * or the title's save button. It idles the main looper so posted work runs, then reads the
 * camera's settings back by the same device id. Sub-screens started for a result are built by hand
 * from the intent the screen recorded. Their results are passed back with receiveResult, in the
 * order the app would deliver them. Two tests close the screen mid-task and check that nothing
 * keeps listening or throws afterwards.
 */
package com.bravora.modulemain.activity.ipad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;

import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.SettingTestSupport;
import com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity;
import com.bravora.modulemain.activity.setting.DeviceWifiInfoActivityV2;
import com.bravora.modulemain.activity.setting.TimeZoneActivity;
import com.bravora.modulemain.utils.SettingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The tablet settings screen against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IpadSettingActivityTest {

    /**
     * Runs whatever the test left queued on the main looper, so a posted callback that throws
     * fails the test that queued it and not a later one.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turning the camera's sound off and saving: the camera keeps it and the screen closes. */
    @Test
    public void switchedSettingIsSavedOnTheCamera() {
        // The screen takes its device from the "device_info" extra; readBack later uses the same
        // id to fetch what the camera holds after the save.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpadSettingActivity.class);
        intent.putExtra("device_info", SettingTestSupport.device("IPAD1"));
        ActivityController<IpadSettingActivity> controller = Robolectric.buildActivity(IpadSettingActivity.class, intent).setup();
        // Idling after setup() lets anything the screen posted while starting run before its list
        // is searched for rows.
        shadowOf(Looper.getMainLooper()).idle();
        IpadSettingActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // Rows are found by their shown label, so the string resource must match the label the
        // screen puts on the row.
        SwitchButton sound = SettingTestSupport.row(list, activity.getString(R.string.deviceSettings_voice)).findViewById(R.id.item_checkbox_cb);
        // Checks the starting state, so the single click below is known to turn sound off rather
        // than on.
        assertTrue(sound.isChecked());
        sound.performClick();
        // The title's right2 button saves here; the idle after it lets the save's queued work
        // finish before the screen's state is checked.
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // Reads the camera back instead of the screen's own copy, so the assertion shows the value
        // actually reached the camera.
        assertFalse(SettingTestSupport.readBack("IPAD1").getIPCam().getModeSetting().isAudioEnabled());
    }

    /** Recording switched off on the tablet is saved: no motion detection, no time recording. */
    @Test
    public void recordingSwitchedOffIsSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpadSettingActivity.class);
        intent.putExtra("device_info", SettingTestSupport.device("IPAD5"));
        IpadSettingActivity activity = Robolectric.buildActivity(IpadSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((SwitchButton) SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view), activity.getString(R.string.devicesetting_record_setting))
                .findViewById(R.id.item_checkbox_cb)).performClick();
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SettingTestSupport.readBack("IPAD5").getIPCam().getAlarmSetting().getMotionDetection().isEnabled());
        assertFalse(SettingTestSupport.readBack("IPAD5").getIPCam().getTfcardManager().isTimeRecordEnabled());
    }

    /** Closed with its memory card pane shown, the screen's pane no longer hears the camera (the Wi-Fi screen's answers made it ask for the card). */
    @Test
    public void closedWithTheCardPaneHearsNoMore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpadSettingActivity.class);
        intent.putExtra("device_info", SettingTestSupport.device("IPAD6"));
        // The controller is kept because this test drives the lifecycle down to destroy itself.
        ActivityController<IpadSettingActivity> controller = Robolectric.buildActivity(IpadSettingActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        IpadSettingActivity activity = controller.get();
        // Tapping the storage row's background shows the memory card pane inside this screen
        // instead of starting another activity.
        SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view), activity.getString(R.string.devSettings_deviceStorage))
                .findViewById(R.id.item_bg_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // finish() followed by pause, stop and destroy takes the screen through the full end of
        // its lifecycle, so whatever it releases on destroy has been released.
        activity.finish();
        controller.pause().stop().destroy();
        // A one-element array lets the anonymous receiver add to a count that the test reads
        // afterwards.
        final int[] cardAnswers = new int[1];
        BroadcastReceiver counter = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent answer) {
                // Counts only answers whose message text contains TfcardManager; all other answers
                // the Wi-Fi screen causes add 0.
                cardAnswers[0] += answer.getStringExtra("ja_key_remote_message").contains("TfcardManager") ? 1 : 0;
            }
        };
        // Registered only after the destroy, so answers to requests made while the pane was open
        // are not counted.
        LocalBroadcastManager.getInstance(activity).registerReceiver(counter, new IntentFilter("ja_result_remote_data"));
        // Opening the Wi-Fi screen for the same device makes the camera answer again, so any card
        // request made in reply to those answers shows up in the counter.
        Robolectric.buildActivity(DeviceWifiInfoActivityV2.class, new Intent(RuntimeEnvironment.getApplication(), DeviceWifiInfoActivityV2.class)
                .putExtra("device_info", SettingTestSupport.device("IPAD6")).putExtra("device_id", "IPAD6")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistered before the assert so the counter does not stay registered past this test.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(counter);

        // Zero means nothing asked the camera for its card once the pane was gone.
        assertEquals(0, cardAnswers[0]);
    }

    /** Leaving with an unsaved change asks first; "drop" leaves and the camera keeps its setting. */
    @Test
    public void unsavedChangeAsksBeforeLeaving() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpadSettingActivity.class);
        intent.putExtra("device_info", SettingTestSupport.device("IPAD2"));
        IpadSettingActivity activity = Robolectric.buildActivity(IpadSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ((SwitchButton) SettingTestSupport.row(list, activity.getString(R.string.deviceSettings_voice))
                .findViewById(R.id.item_checkbox_cb)).performClick();
        // Back with a pending change shows a dialog instead of finishing, which isFinishing
        // confirms.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // The common dialog's cancel button is the choice that drops the change and leaves.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.bravora.commonutils.R.id.dialog_cancel_btn).performClick();
        assertTrue(activity.isFinishing());
        // The dropped change was never sent, so the camera still reports sound on.
        assertTrue(SettingTestSupport.readBack("IPAD2").getIPCam().getModeSetting().isAudioEnabled());
    }

    /** Flipping the picture in its pane is kept by the save (the pane's own type is merged). */
    @Test
    public void pictureFlipFromItsPaneIsSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpadSettingActivity.class);
        intent.putExtra("device_info", SettingTestSupport.device("IPAD3"));
        IpadSettingActivity activity = Robolectric.buildActivity(IpadSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view), activity.getString(R.string.devicesetting_screen_inversion))
                .findViewById(R.id.item_bg_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pane has its own list under the same recycler_view id, so the search starts from the
        // pane's container to reach that list and not the screen's main one.
        RecyclerView pane = activity.findViewById(R.id.device_voice_fragemnt).findViewById(R.id.recycler_view);
        ((SwitchButton) SettingTestSupport.row(pane, activity.getString(R.string.devicesetting_reversal_up_down))
                .findViewById(R.id.item_checkbox_cb)).performClick();
        // The save runs from the main screen, so the flip set inside the pane must have been
        // merged into what that save sends.
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SettingTestSupport.readBack("IPAD3").getIPCam().getVideoManager().isFlipEnabled());
    }

    /** A time zone picked from the advanced settings goes back with them, and the save keeps it on the camera. */
    @Test
    public void timeZoneFromTheAdvancedSettingsIsSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpadSettingActivity.class);
        intent.putExtra("device_info", SettingTestSupport.device("IPAD4"));
        IpadSettingActivity activity = Robolectric.buildActivity(IpadSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view), activity.getString(R.string.devicesetting_advanced_settings))
                .findViewById(R.id.item_bg_ll).performClick();
        // Robolectric records the advanced screen's intent without launching it, so the test
        // builds that screen itself from the recorded intent.
        Intent advancedIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        DeviceAdvancedSettingActivity advanced = Robolectric.buildActivity(DeviceAdvancedSettingActivity.class, advancedIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingTestSupport.row((RecyclerView) advanced.findViewById(R.id.recycler_view), advanced.getString(R.string.setting_select_time))
                .findViewById(R.id.item_bg_ll).performClick();
        // The time zone list is started for a result from the advanced screen and built the same
        // way.
        Intent zoneIntent = shadowOf(advanced).getNextStartedActivityForResult().intent;
        TimeZoneActivity zone = Robolectric.buildActivity(TimeZoneActivity.class, zoneIntent).setup().get();
        SettingTestSupport.row((RecyclerView) zone.findViewById(R.id.recycler_view), "GMT+08:00").findViewById(R.id.item_bg_ll).performClick();
        // The zone's result is handed to the advanced screen before that screen is left, so the
        // result it hands back already holds the new zone.
        shadowOf(advanced).receiveResult(zoneIntent, Activity.RESULT_OK, shadowOf(zone).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the advanced screen sets its result, which the next line delivers to the tablet
        // screen under the original request intent.
        advanced.findViewById(R.id.common_title_back_fl).performClick();
        shadowOf(activity).receiveResult(advancedIntent, Activity.RESULT_OK, shadowOf(advanced).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The camera stores the "GMT+08:00" row's choice as 800.
        assertEquals(800, SettingTestSupport.readBack("IPAD4").getIPCam().getSystemOperation().getTimeSync().getTimeZone());
    }

    /** A date format picked on its screen from the advanced settings goes back with them, and the save keeps it. */
    @Test
    public void dateFormatFromTheAdvancedSettingsIsSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpadSettingActivity.class);
        intent.putExtra("device_info", SettingTestSupport.device("IPAD6"));
        IpadSettingActivity activity = Robolectric.buildActivity(IpadSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view), activity.getString(R.string.devicesetting_advanced_settings))
                .findViewById(R.id.item_bg_ll).performClick();
        Intent advancedIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        DeviceAdvancedSettingActivity advanced = Robolectric.buildActivity(DeviceAdvancedSettingActivity.class, advancedIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingTestSupport.row((RecyclerView) advanced.findViewById(R.id.recycler_view), advanced.getString(R.string.deviceSetting_dateFormatter))
                .findViewById(R.id.item_bg_ll).performClick();
        Intent formatIntent = shadowOf(advanced).getNextStartedActivityForResult().intent;
        DeviceSettingManagerActivity format = Robolectric.buildActivity(DeviceSettingManagerActivity.class, formatIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The row label is built with the same SettingUtil call for the key "DDMMYYYY" that the
        // final assertion expects the camera to store.
        SettingTestSupport.row((RecyclerView) format.findViewById(R.id.recycler_view), SettingUtil.getOSDDateFormat(format, "DDMMYYYY"))
                .findViewById(R.id.item_bg_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The format screen is left with its back button before its result is read; in the time
        // zone flow, the row tap alone was enough.
        format.findViewById(R.id.common_title_back_fl).performClick();
        shadowOf(advanced).receiveResult(formatIntent, Activity.RESULT_OK, shadowOf(format).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        advanced.findViewById(R.id.common_title_back_fl).performClick();
        // The results travel back up in order: format to advanced, then advanced to the tablet
        // screen, and only then does the tablet screen save.
        shadowOf(activity).receiveResult(advancedIntent, Activity.RESULT_OK, shadowOf(advanced).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("DDMMYYYY", SettingTestSupport.readBack("IPAD6").getIPCam().getSystemOperation().getDateFormat());
    }

    /** Leaving the screen while the push schedule pane waits hidden for its width ends cleanly. */
    @Test
    public void leavingWithTheSchedulePaneHiddenEndsCleanly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpadSettingActivity.class);
        intent.putExtra("device_info", SettingTestSupport.device("IPAD5"));
        ActivityController<IpadSettingActivity> controller = Robolectric.buildActivity(IpadSettingActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Back with nothing changed finishes at once, with no dialog in between.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // Destroyed while the schedule pane may still have work pending on the looper.
        controller.pause().stop().destroy();

        // Advances the looper clock by 300 ms so delayed tasks posted before the destroy now run;
        // the test has no assertion and fails only if one of them throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
