/*
 * Opens each phone setting screen with Robolectric, acts on it as a user would, and checks one of
 * two outcomes. One is what the camera holds afterwards, read back through SettingTestSupport. The
 * other is the result Intent the screen sets for its opener, parsed into RemoteInfo with JAGson.
 * The helpers rebuild the app's chain of screens by hand: started builds the screen an opener
 * asked for from its recorded intent, and handBack delivers that screen's result to the opener. A
 * screen must therefore be finished or backed out of before it is handed back. A few tests start a
 * CloudServer for firmware or password calls, stop it in finally, and poll with short sleeps while
 * idling the main looper.
 */
package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.SettingTestSupport;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.manager.ThumbManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.cloud.CloudServer;

/** The phone setting screens' jobs: what they send to the camera or hand back to their opener. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    /**
     * Drains tasks still queued on the main looper when each test ends; tests also call it
     * directly after clicks so posted work runs before they check.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Copies the given extras onto an explicit intent for the screen, runs setup() and idles once,
     * so start-up work the screen posted has run by the time the caller gets it.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The intent the screen last passed to setResult, as Robolectric recorded it.
     */
    private static Intent result(Activity activity) {
        return shadowOf(activity).getResultIntent();
    }

    /** The screen the opener started for a result, opened as the app does (it knows who asked). */
    private static <T extends Activity> T started(Activity opener, Class<T> screen) {
        // Takes the intent the opener last started for a result and fails at once if it targets a
        // screen other than the one expected.
        Intent intent = shadowOf(opener).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // The caller is set on the shadow before setup() so the screen sees who started it from
        // onCreate on.
        shadowOf(controller.get()).setCallingActivity(opener.getComponentName());
        T activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A finished screen's result goes to its opener. */
    private static void handBack(Activity opener, Activity screen) {
        // Uses the screen's own intent as the request, which is the one started() took from the
        // opener, and forwards the code and data the screen set.
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), result(screen));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void draw(RecyclerView list) {
        // Drawing into a 1000 by 4000 bitmap makes the list bind and draw its rows off screen;
        // tests calling this pass only if nothing throws.
        list.draw(new Canvas(Bitmap.createBitmap(1000, 4000, Bitmap.Config.ARGB_8888)));
    }

    /** The phone settings: the camera's sound switched off and saved is kept by the camera. */
    @Test
    public void phoneSettingIsSavedOnTheCamera() {
        SingleSettingActivityV2 activity = open(SingleSettingActivityV2.class, new Intent().putExtra("device_info", SettingTestSupport.device("PHONE1")));
        ((SwitchButton) SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view),
                activity.getString(R.string.deviceSettings_voice)).findViewById(R.id.item_checkbox_cb)).performClick();
        // The phone screen saves through common_title_right_fl, not the right2 button that the
        // tablet and plain lists use.
        activity.findViewById(R.id.common_title_right_fl).performClick();
        idle();

        assertTrue(activity.isFinishing());
        assertFalse(SettingTestSupport.readBack("PHONE1").getIPCam().getModeSetting().isAudioEnabled());
    }

    /** The phone settings saved set the camera's clock to the phone's time, not to the time they were read with. */
    @Test
    public void phoneSettingSaveSetsTheCameraClock() throws Exception {
        // Taken in seconds before the screen opens, so any clock value the save writes must be at
        // least this.
        long before = System.currentTimeMillis() / 1000;
        SingleSettingActivityV2 activity = open(SingleSettingActivityV2.class, new Intent().putExtra("device_info", SettingTestSupport.device("CLOCK1")));
        // Saved without any change, so the clock is the value this test looks at.
        activity.findViewById(R.id.common_title_right_fl).performClick();
        idle();

        // Parsed as raw JSON because only the UTCTime field is needed.
        long utc = new org.json.JSONObject(SettingTestSupport.readBackJson("CLOCK1")).getJSONObject("IPCam")
                .getJSONObject("SystemOperation").getJSONObject("TimeSync").getLong("UTCTime");
        assertTrue(utc >= before);
    }

    /** The plain settings list: the video service turned off after confirmation is saved on the camera. */
    @Test
    public void plainSettingIsSavedOnTheCamera() {
        SingleSettingActivity activity = open(SingleSettingActivity.class, new Intent().putExtra("device_info", SettingTestSupport.device("PLAIN1")));
        ((SwitchButton) SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view),
                activity.getString(R.string.devicesetting_video_service)).findViewById(R.id.item_checkbox_cb)).performClick();
        // Switching the video service off asks first; only the confirm button applies the switch
        // before the save.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn).performClick();
        idle();
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        idle();

        assertTrue(activity.isFinishing());
        assertFalse(SettingTestSupport.readBack("PLAIN1").getIPCam().getFeature().isLive());
    }

    /** One settings group on its own screen: the prompt sound turned off goes back to the opener. */
    @Test
    public void settingGroupIsHandedBack() {
        // With act_type 1 the screen shows the group holding the alert tone row; the settings
        // arrive as the JSON the camera returned.
        DeviceSettingManagerActivity activity = open(DeviceSettingManagerActivity.class, new Intent().putExtra("act_type", 1)
                .putExtra("device_info", SettingTestSupport.device("GROUP1")).putExtra("remote_json", SettingTestSupport.readBackJson("GROUP1")));
        ((SwitchButton) SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view),
                activity.getString(R.string.devicesetting_device_alert_tone)).findViewById(R.id.item_checkbox_cb)).performClick();
        // Back sets the result without sending anything to the camera, so the assertion reads the
        // result extra instead.
        activity.findViewById(R.id.common_title_back_fl).performClick();

        assertFalse(JAGson.getInstance().fromJson(result(activity).getStringExtra("remote_json"), RemoteInfo.class)
                .getIPCam().getPromptSounds().isEnabled());
    }

    /** Recording turned off in the phone settings: saved, the camera stops motion detection and time recording. */
    @Test
    public void recordingTurnedOffIsSaved() {
        SingleSettingActivityV2 hub = open(SingleSettingActivityV2.class, new Intent().putExtra("device_info", SettingTestSupport.device("MOVE1")));
        ((SwitchButton) SettingTestSupport.row((RecyclerView) hub.findViewById(R.id.recycler_view),
                hub.getString(R.string.devicesetting_record_setting)).findViewById(R.id.item_checkbox_cb)).performClick();
        hub.findViewById(R.id.common_title_right_fl).performClick();
        idle();

        // Read back once; one switch must have changed both settings checked below.
        RemoteInfo camera = SettingTestSupport.readBack("MOVE1");
        assertFalse(camera.getIPCam().getAlarmSetting().getMotionDetection().isEnabled());
        assertFalse(camera.getIPCam().getTfcardManager().isTimeRecordEnabled());
    }

    /** The phone settings' mode row: "Away" picked is set on the camera at once. */
    @Test
    public void homeModeIsSetOnTheCamera() {
        SingleSettingActivityV2 hub = open(SingleSettingActivityV2.class, new Intent().putExtra("device_info", SettingTestSupport.device("MODE1")));
        SettingTestSupport.row((RecyclerView) hub.findViewById(R.id.recycler_view), hub.getString(R.string.deviceSetting_mode_select))
                .findViewById(R.id.item_bg_ll).performClick();
        idle();
        // The mode choice opens as a ListDialogFragment found among the hub's fragments; position
        // 1 is the choice the camera then stores as "outside".
        for (android.support.v4.app.Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.bravora.commonutils.dialog.ListDialogFragment) ((android.widget.ListView) f.getView()).performItemClick(null, 1, 1);
        }
        idle();

        assertEquals("outside", SettingTestSupport.readBack("MODE1").getIPCam().getModeSetting().getConvenientSetting());
    }

    /** Prompts off on the camera: turned on, the language rows come back and the list draws them. */
    @Test
    public void promptRowsComeBackAndDraw() {
        RemoteInfo info = SettingTestSupport.readBack("GROUP2");
        // Prompt sound is turned off only in the copy handed to the screen, so the language rows
        // start hidden.
        info.getIPCam().getPromptSounds().setEnabled(false);
        DeviceSettingManagerActivity activity = open(DeviceSettingManagerActivity.class, new Intent().putExtra("act_type", 1)
                .putExtra("device_info", SettingTestSupport.device("GROUP2")).putExtra("remote_json", JAGson.getInstance().toJson(info)));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ((SwitchButton) SettingTestSupport.row(list, activity.getString(R.string.devicesetting_device_alert_tone))
                .findViewById(R.id.item_checkbox_cb)).performClick();
        // The lookup uses the label SettingUtil gives for "english"; this test has no assertion
        // and passes if the lookup and the draw complete without throwing.
        SettingTestSupport.row(list, com.bravora.modulemain.utils.SettingUtil.getLanguageValue(activity, "english"));
        draw(list);
    }

    /** Alarm push off: turned on, its rows come back and the list draws them. */
    @Test
    public void pushRowsComeBackAndDraw() {
        RemoteInfo info = SettingTestSupport.readBack("MOVE2");
        // Push is off only in remote_json; remote_source_json keeps the camera's own answer, so
        // the two inputs differ.
        info.getIPCam().getAlarmSetting().setMessagePushEnabled(false);
        DeviceMotionSettingManagerActivity activity = open(DeviceMotionSettingManagerActivity.class, new Intent()
                .putExtra("device_info", SettingTestSupport.device("MOVE2")).putExtra("remote_json", JAGson.getInstance().toJson(info))
                .putExtra("remote_source_json", SettingTestSupport.readBackJson("MOVE2")));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ((SwitchButton) SettingTestSupport.row(list, activity.getString(R.string.motion_detection_alarm))
                .findViewById(R.id.item_checkbox_cb)).performClick();
        // The alarm time row has to exist once push is back on; the draw below then renders it.
        SettingTestSupport.row(list, activity.getString(R.string.devicesetting_alarm_time_set));
        draw(list);
    }

    /** The camera's motion tracking shows on the motion screen; turned on, it goes back to the opener. */
    @Test
    public void motionTrackingIsHandedBack() {
        DeviceMotionSettingManagerActivity activity = open(DeviceMotionSettingManagerActivity.class, new Intent()
                .putExtra("device_info", SettingTestSupport.device("MOVE3")).putExtra("remote_json", JAGson.getInstance()
                        .toJson(SettingTestSupport.readBack("MOVE3"))).putExtra("remote_source_json", SettingTestSupport.readBackJson("MOVE3")));
        ((SwitchButton) SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view),
                activity.getString(R.string.devicesetting_motion_detection_track)).findViewById(R.id.item_checkbox_cb)).performClick();
        activity.findViewById(R.id.common_title_back_fl).performClick();

        // The motion screen returns its settings under result_info, not remote_json.
        assertTrue(JAGson.getInstance().fromJson(result(activity).getStringExtra("result_info"), RemoteInfo.class)
                .getIPCam().getAlarmSetting().getMotionDetection().isMotionTrackEnabled());
    }

    /** "Alarm time" on the motion screen opens the push schedule; a day cleared there goes back with the motion settings. */
    @Test
    public void alarmTimeIsEditedFromTheMotionScreen() {
        // The same JSON serves as current and as source settings, so the screen starts with no
        // pending change.
        String json = SettingTestSupport.readBackJson("MOVE4");
        DeviceMotionSettingManagerActivity motion = open(DeviceMotionSettingManagerActivity.class, new Intent()
                .putExtra("device_info", SettingTestSupport.device("MOVE4")).putExtra("remote_json", json).putExtra("remote_source_json", json));
        SettingTestSupport.row((RecyclerView) motion.findViewById(R.id.recycler_view), motion.getString(R.string.devicesetting_alarm_time_set))
                .findViewById(R.id.item_bg_ll).performClick();
        MessagePushBitScheduleActivity schedule = started(motion, MessagePushBitScheduleActivity.class);
        // The left hour indicator clears the first day's hours.
        schedule.findViewById(R.id.hour_indicate_left_tv).performClick();
        idle();
        schedule.findViewById(R.id.common_title_back_fl).performClick();
        // The schedule's result must reach the motion screen before that screen's back, or the
        // motion result would not hold the cleared day.
        handBack(motion, schedule);
        motion.findViewById(R.id.common_title_back_fl).performClick();

        // 0 for the first day means no push hour left on that day.
        assertEquals(Integer.valueOf(0), JAGson.getInstance().fromJson(result(motion).getStringExtra("result_info"), RemoteInfo.class)
                .getIPCam().getAlarmSetting().getMessagePushBitSchedule().get(0));
    }

    /** The phone settings open scheduled recording, whose schedule row opens the periods; one added goes back. */
    @Test
    public void recordingScheduleOpensFromThePhoneSettings() {
        SingleSettingActivityV2 hub = open(SingleSettingActivityV2.class, new Intent().putExtra("device_info", SettingTestSupport.device("REC1")));
        // This row takes clicks on item_root_ll rather than on the item_bg_ll the other rows use.
        SettingTestSupport.row((RecyclerView) hub.findViewById(R.id.recycler_view), hub.getString(R.string.devicesetting_Time_recording_management))
                .findViewById(R.id.item_root_ll).performClick();
        DeviceSettingManagerActivity manager = started(hub, DeviceSettingManagerActivity.class);
        SettingTestSupport.row((RecyclerView) manager.findViewById(R.id.recycler_view), manager.getString(R.string.video_schedule))
                .findViewById(R.id.item_bg_ll).performClick();
        RecordScheduleActivity schedule = started(manager, RecordScheduleActivity.class);
        // operate_tv opens the period dialog; mon_ll picks Monday and confirm_iv adds the period.
        schedule.findViewById(R.id.operate_tv).performClick();
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.mon_ll).performClick();
        idle();
        dialog.findViewById(R.id.confirm_iv).performClick();
        idle();
        // Finished directly, with no back click, so the result is handed over straight after.
        schedule.finish();
        handBack(manager, schedule);
        manager.findViewById(R.id.common_title_back_fl).performClick();

        // One period in the manager's result shows that the period added two screens down came
        // back up through the manager.
        assertEquals(1, JAGson.getInstance().fromJson(result(manager).getStringExtra("remote_json"), RemoteInfo.class)
                .getIPCam().getTfcardManager().getTFcard_recordSchedule().size());
    }

    /** The memory card screen closed, later camera answers (the Wi-Fi screen's) no longer make it ask for the card. */
    @Test
    public void closedMemoryCardScreenHearsNoMore() {
        ActivityController<TFCardSettingActivity> card = Robolectric.buildActivity(TFCardSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TFCardSettingActivity.class).putExtra("device_info", SettingTestSupport.device("CARD1")))
                .setup();
        idle();
        // Finished and taken down to destroy before anything else answers.
        card.get().finish();
        card.pause().stop().destroy();
        // A one-element array so the anonymous receiver can add to a count read after it is
        // unregistered.
        final int[] cardAnswers = new int[1];
        android.content.BroadcastReceiver counter = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                // Counts only answers whose message text contains TfcardManager.
                cardAnswers[0] += intent.getStringExtra("ja_key_remote_message").contains("TfcardManager") ? 1 : 0;
            }
        };
        // Registered after the card screen was destroyed, so only answers that come later are
        // counted.
        android.support.v4.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(counter, new android.content.IntentFilter("ja_result_remote_data"));
        // Opening the Wi-Fi screen for the same device makes the camera answer again.
        open(DeviceWifiInfoActivityV2.class, new Intent().putExtra("device_info", SettingTestSupport.device("CARD1")).putExtra("device_id", "CARD1"));
        android.support.v4.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(counter);

        // Zero means the closed card screen made no card request in reply.
        assertEquals(0, cardAnswers[0]);
    }

    /** The memory card read while the Wi-Fi screen is open leaves its list of networks as it is. */
    @Test
    public void wifiListIsKeptWhenTheCardIsRead() {
        DeviceWifiInfoActivityV2 wifi = open(DeviceWifiInfoActivityV2.class, new Intent()
                .putExtra("device_info", SettingTestSupport.device("WIFI3")).putExtra("device_id", "WIFI3"));
        // The card screen is opened second, for the same device, while the Wi-Fi screen is still
        // alive.
        open(TFCardSettingActivity.class, new Intent().putExtra("device_info", SettingTestSupport.device("WIFI3")));

        // After the card screen's answers, the Wi-Fi list still holds its single network.
        assertEquals(1, ((RecyclerView) wifi.findViewById(R.id.ssid_list_rv)).getAdapter().getItemCount());
    }

    /** The camera's Wi-Fi list shows the networks it sees; a tap takes one's name. */
    @Test
    public void cameraWifiListIsShown() {
        DeviceWifiInfoActivityV2 activity = open(DeviceWifiInfoActivityV2.class, new Intent()
                .putExtra("device_info", SettingTestSupport.device("WIFI1")).putExtra("device_id", "WIFI1"));
        RecyclerView list = activity.findViewById(R.id.ssid_list_rv);
        // A measure and a 1000 by 1000 layout make the RecyclerView create the child views read
        // below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("HomeWiFi", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.ssid_tv)).getText().toString());
        list.getChildAt(0).findViewById(R.id.item_rl).performClick();
        // Tapping a network fills the name field with its name.
        assertEquals("HomeWiFi", ((EditText) activity.findViewById(R.id.ssid_edt)).getText().toString());
    }

    /** A network picked from the camera's list is handed to the camera, which keeps it. */
    @Test
    public void cameraJoinsPickedWifi() {
        DeviceWifiInfoActivity activity = open(DeviceWifiInfoActivity.class, new Intent().putExtra("device_info", SettingTestSupport.device("WIFI2")));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Laid out as in the previous test so the first network's view exists to tap.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.item_rl).performClick();
        ((EditText) activity.findViewById(R.id.wifi_info_password_edt)).setText("secret99");
        idle();
        activity.findViewById(R.id.common_title_right_fl).performClick();
        idle();

        assertTrue(activity.isFinishing());
        // The camera keeps the password encoded, so the raw JSON is searched for the encoded form.
        assertTrue(SettingTestSupport.readBackJson("WIFI2").contains("\"password\":\"c2VjcmV0OTk=\""));
    }

    /** A recording period added on the schedule screen is kept by the camera; one on no day is refused. */
    @Test
    public void recordingPeriodIsKeptByTheCamera() {
        RecordScheduleActivity activity = open(RecordScheduleActivity.class, new Intent().putExtra("device_info", SettingTestSupport.device("SCHED1")));
        activity.findViewById(R.id.operate_tv).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_iv).performClick();
        idle();
        // Confirming with no day chosen keeps the dialog open and adds no period.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.mon_ll).performClick();
        idle();
        dialog.findViewById(R.id.confirm_iv).performClick();
        idle();
        List<RemoteInfo.RecordScheduleClass> kept = SettingTestSupport.readBack("SCHED1").getIPCam().getTfcardManager().getTFcard_recordSchedule();
        assertEquals(1, kept.size());
        // Monday is stored as weekday 1, the only day in the one kept period.
        assertEquals(Arrays.asList(1), kept.get(0).getWeekday());
    }

    /** A gateway's settings lead to its cameras' firmware and to its advanced settings, which hold its Wi-Fi channel. */
    @Test
    public void gatewaySettingsLeadToFirmwareAndAdvancedSettings() {
        GatewaySettingActivityV2 gateway = open(GatewaySettingActivityV2.class, new Intent().putExtra("device_info", SettingTestSupport.device("GWS1")));
        RecyclerView rows = gateway.findViewById(R.id.recycler_view);
        // These rows are found by literal English labels, not by string resources.
        SettingTestSupport.row(rows, "Firmware update").findViewById(R.id.item_bg_ll).performClick();
        // getNextStartedActivity takes the intent off the queue, so the later call returns the
        // second screen's intent.
        assertEquals(GateWayFirmwareUpgradeActivity.class.getName(), shadowOf(gateway).getNextStartedActivity().getComponent().getClassName());
        idle();
        SettingTestSupport.row(rows, "Advanced settings").findViewById(R.id.item_bg_ll).performClick();
        Intent next = shadowOf(gateway).getNextStartedActivity();
        assertEquals(GatewayAdvancedSetting.class.getName(), next.getComponent().getClassName());

        // open copies the extras of the started intent onto a new one, so the advanced screen gets
        // what the gateway screen sent.
        GatewayAdvancedSetting advanced = open(GatewayAdvancedSetting.class, next);
        View channel = SettingTestSupport.row((RecyclerView) advanced.findViewById(R.id.recycler_view), advanced.getString(R.string.gwdeviceSetting__signal_path));
        // The Wi-Fi channel row shows 6 for this gateway.
        assertEquals("6", ((android.widget.TextView) channel.findViewById(R.id.item_content_tv)).getText().toString());
    }

    /** A gateway channel with newer firmware is upgraded with one tap; the screen closes once it started. */
    @Test
    public void oldChannelFirmwareIsUpgraded() {
        SettingTestSupport.readBack("GWF1");
        // Channel 0's status is set to not the latest, so the one-key upgrade has something to
        // upgrade.
        com.app.jagles.helper.remote.RemoteHelper.setDeviceInfo("GWF1", 0, "{\"Method\":\"set\",\"Authorization\":{\"username\":\"admin\","
                + "\"password\":\"\"},\"IPCam\":{\"ChannelStatus\":[{\"IsLastest\":false}]}}");
        GateWayFirmwareUpgradeActivity activity = open(GateWayFirmwareUpgradeActivity.class, new Intent().putExtra("device_info", SettingTestSupport.device("GWF1")));
        activity.findViewById(R.id.one_key_upgrade_tv).performClick();
        idle();

        // Finishing shows the upgrade was started.
        assertTrue(activity.isFinishing());
    }

    /**
     * A newer firmware the cloud offers is asked about first; once confirmed, the camera is updating
     * and then runs it, so the hub opened again finds it the latest.
     */
    @Test
    public void newerFirmwareIsAskedAboutThenUpdating() throws Exception {
        // A server of its own, stopped in finally even if an assertion fails.
        CloudServer server = CloudServer.start();
        try {
            VRCamOpenApi.setHostName(server.getHostName());
            // Also published as the cloud.host system property, which finally clears so later
            // tests do not see it.
            System.setProperty("cloud.host", server.getHostName());
            // The server offers version 2.5.0 for the model IPC-PLAIN.
            server.releaseFirmware("0", "IPC-PLAIN", "2.5.0");
            SingleSettingActivityV2 activity = open(SingleSettingActivityV2.class, new Intent().putExtra("device_info", SettingTestSupport.device("FW1")));
            SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view),
                    activity.getString(R.string.devSettings_deviceUpdate)).performClick();
            // At most 250 tries of 20 ms, about 5 s, waiting for the question dialog to appear.
            for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
                Thread.sleep(20);
                idle();
            }
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("A new firmware version is available. Upgrade now?", ask.contentTv.getText().toString());
            // Confirming shows the updating notice, read from the newest dialog.
            ask.confirmBtn.performClick();
            assertEquals("The device is updating. Do not power it off.",
                    ((AlertDialog) ShadowDialog.getLatestDialog()).contentTv.getText().toString());

            // A second hub for the same device asks again, and this time the latest-version toast
            // is expected.
            activity = open(SingleSettingActivityV2.class, new Intent().putExtra("device_info", SettingTestSupport.device("FW1")));
            SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view),
                    activity.getString(R.string.devSettings_deviceUpdate)).performClick();
            // Polls the toast for up to about 5 s, since the answer comes from the server.
            for (int i = 0; i < 250 && !"You have the latest version".equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("cloud.host");
            server.stop();
        }
    }

    /** New volumes go back to the opener.
    @Test
    public void volumeIsHandedBack() {
        AudioVolumeActivity activity = open(AudioVolumeActivity.class, new Intent().putExtra("remote_info", SettingTestSupport.readBack("VOL1")));
        android.widget.SeekBar speaker = activity.findViewById(R.id.volume_output_sb);
        speaker.setProgress(80);
        shadowOf(speaker).getOnSeekBarChangeListener().onStopTrackingTouch(speaker);
        activity.findViewById(R.id.common_title_back_fl).performClick();

        assertEquals(80, result(activity).getIntExtra("output_value", -1));
        assertEquals(50, result(activity).getIntExtra("input_value", -1));
    }

    /** A day's push hours cleared with "all" go back to the opener; the other days keep theirs. */
    @Test
    public void pushScheduleIsHandedBack() {
        MessagePushBitScheduleActivity activity = open(MessagePushBitScheduleActivity.class,
                new Intent().putExtra("remote_json", SettingTestSupport.readBackJson("PUSH1")));
        // The left hour indicator clears the first day only.
        activity.findViewById(R.id.hour_indicate_left_tv).performClick();
        idle();
        activity.findViewById(R.id.common_title_back_fl).performClick();

        List<Integer> days = JAGson.getInstance().fromJson(result(activity).getStringExtra("remote_json"), RemoteInfo.class)
                .getIPCam().getAlarmSetting().getMessagePushBitSchedule();
        assertEquals(Integer.valueOf(0), days.get(0));
        // The second day still holds 16777215, so the clear left the other days alone.
        assertEquals(Integer.valueOf(16777215), days.get(1));
    }

    /** Alarm area cells tapped on the picture go back to the opener; the line mode drops them. */
    @Test
    public void alarmAreaIsHandedBack() {
        CordonSettingActivity activity = open(CordonSettingActivity.class, new Intent().putExtra("device_info", SettingTestSupport.device("AREA1"))
                .putExtra("remote_json", SettingTestSupport.readBackJson("AREA1")));
        activity.findViewById(R.id.content_view_guide_rl).performClick();
        // The grid rows are the container's third child, and each row's children are the cells
        // that take taps.
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.content_view_fl)).getChildAt(2);
        ((android.view.ViewGroup) rows.getChildAt(0)).getChildAt(1).performClick();
        ((android.view.ViewGroup) rows.getChildAt(3)).getChildAt(3).performClick();
        activity.onBackPressed();

        RemoteInfo.MotionDetectionClass motion = JAGson.getInstance().fromJson(result(activity).getStringExtra("remote_json"), RemoteInfo.class)
                .getIPCam().getAlarmSetting().getMotionDetection();
        // Bits 1 and 15 for the two cells tapped, row 0 child 1 and row 3 child 3, and no others.
        assertEquals(Integer.valueOf((1 << 1) | (1 << 15)), motion.getRegion());
    }

    /** A gateway channel's operating mode picked on its screen goes back to the opener. */
    @Test
    public void workModeIsHandedBack() {
        WorkModeActivity activity = open(WorkModeActivity.class, new Intent().putExtra("device_info", SettingTestSupport.device("MODE1"))
                .putExtra("remote_json", SettingTestSupport.readBackJson("MODE1")));
        SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view), activity.getString(R.string.main_setting_off))
                .findViewById(R.id.item_bg_ll).performClick();
        // Picking the off row stores record mode "none".
        idle();
        activity.findViewById(R.id.common_title_back_fl).performClick();

        assertEquals("none", JAGson.getInstance().fromJson(result(activity).getStringExtra("remote_json"), RemoteInfo.class)
                .getIPCam().getRecordManager().getMode());
    }

    /** A tone file taken from the phone is pushed to the camera; the screen closes once it is in. */
    @Test
    public void alarmToneFileIsPushedToTheCamera() throws Exception {
        java.io.File tone = java.io.File.createTempFile("tone", ".aac");
        // A temp .aac file of 10000 zero bytes serves as the picked tone.
        java.nio.file.Files.write(tone.toPath(), new byte[10000]);
        RecordAlarmVoiceActivity activity = open(RecordAlarmVoiceActivity.class, new Intent().putExtra("f_type", 1)
                .putExtra("enable_local_audio", true).putExtra("device_info", SettingTestSupport.device("TONE2")));
        activity.findViewById(R.id.select_local_audio_tv).performClick();
        // The tap starts a file picker; its result is delivered by hand with the file's URI.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(tone)));
        idle();
        // done_btn pushes the file; the screen finishes once the camera has it.
        activity.findViewById(R.id.done_btn).performClick();
        idle();

        assertTrue(activity.isFinishing());
    }

    /** A new hotspot password goes to the camera (Base64); one over 20 characters is refused. */
    @Test
    public void apPasswordIsSetOnTheCamera() {
        DeviceAPInfoActivity activity = open(DeviceAPInfoActivity.class,
                new Intent().putExtra("bundle_device_info", SettingTestSupport.device("AP1")));
        EditText password = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.item_edit_edt);
        // Too long, or anything but letters and digits: refused.
        for (String bad : new String[]{"abcdefghijklmnopqrstu", "hotspot!"}) {
            password.setText(bad);
            activity.findViewById(R.id.bottom_tv).performClick();
            idle();
            // Each refused value leaves the screen open.
            assertFalse(activity.isFinishing());
        }

        password.setText("hotspot1");
        activity.findViewById(R.id.bottom_tv).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // The stored password is compared in its encoded form, as the camera keeps it.
        assertTrue(SettingTestSupport.readBackJson("AP1").contains("\"ApPassword\":\"aG90c3BvdDE=\""));
    }

    /** A gateway channel's new name is handed back on back; an empty one keeps the screen open. */
    @Test
    public void channelNameIsHandedBack() {
        // A gateway with one camera, id 1, named Door, whose name the channel row edits.
        DeviceInfo gateway = JAGson.getInstance().fromJson("{\"cameralist\":[{\"camera_id\":1,\"name\":\"Door\"}]}", DeviceInfo.class);
        GatewayChannelInfoActivity activity = open(GatewayChannelInfoActivity.class, new Intent()
                .putExtra("device_info", gateway).putExtra("remote_info", SettingTestSupport.readBack("GWC1")));
        EditText name = SettingTestSupport.row((RecyclerView) activity.findViewById(R.id.recycler_view),
                activity.getString(R.string.device_nick_designation)).findViewById(R.id.item_edit_edt);
        // A single space counts as empty, so back is refused.
        name.setText(" ");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        name.setText("Garden");
        activity.onBackPressed();
        // An accepted name goes back under channel_name.
        assertEquals("Garden", result(activity).getStringExtra("channel_name"));
    }

    /**
     * A new device password the camera takes; a confirmation that differs is refused first, and so
     * is a password the camera's settings can't hold (a space, angle brackets, a quote, Chinese).
     */
    @Test
    public void devicePasswordIsChangedOnTheCamera() {
        SettingTestSupport.readBack("PWD1");
        DeviceModifyPasswordActivity activity = open(DeviceModifyPasswordActivity.class, new Intent()
                .putExtra("bundle_device_info", SettingTestSupport.device("PWD1")).putExtra("bundle_remote_verify", ""));
        // The first pair has a confirmation that differs; each other pair repeats a password
        // holding one character the settings can't hold.
        for (String[] bad : new String[][]{{"new_pw1!", "new_pw2!"}, {"new pw1", "new pw1"}, {"new<pw1", "new<pw1"},
                {"new\"pw1", "new\"pw1"}, {"new中pw1", "new中pw1"}}) {
            ((EditText) activity.findViewById(R.id.new_pwd_et)).setText(bad[0]);
            ((EditText) activity.findViewById(R.id.confirm_pwd_et)).setText(bad[1]);
            activity.findViewById(R.id.common_title_right_fl).performClick();
            idle();
            // Reading back the same way still returns settings with a Version, taken as the
            // password not having changed.
            assertTrue(SettingTestSupport.readBackJson("PWD1").contains("Version"));
        }

        ((EditText) activity.findViewById(R.id.new_pwd_et)).setText("new_pw1!");
        ((EditText) activity.findViewById(R.id.confirm_pwd_et)).setText("new_pw1!");
        activity.findViewById(R.id.common_title_right_fl).performClick();
        idle();
        // After the accepted change, the read-back is made with the new password.
        assertTrue(SettingTestSupport.readBackJson("PWD1", "new_pw1!").contains("Version"));
    }

    /** A device added by its address whose password the cloud can't keep: the failure is told and the screen is free again. */
    @Test
    public void addressDevicePasswordTheCloudCantKeepFreesTheScreen() throws Exception {
        CloudServer server = CloudServer.start();
        try {
            VRCamOpenApi.setHostName(server.getHostName());
            DeviceInfo device = SettingTestSupport.device("PWD2");
            // Giving the device a port makes it a device added by its address.
            device.setPort("80");
            DeviceModifyPasswordActivity activity = open(DeviceModifyPasswordActivity.class, new Intent()
                    .putExtra("bundle_device_info", device).putExtra("bundle_remote_verify", ""));
            ((EditText) activity.findViewById(R.id.new_pwd_et)).setText("new_pw1!");
            ((EditText) activity.findViewById(R.id.confirm_pwd_et)).setText("new_pw1!");
            activity.findViewById(R.id.common_title_right_fl).performClick();
            // Waits up to about 5 s for the latest dialog, the one shown while the change runs, to
            // close.
            for (int i = 0; i < 250 && ShadowDialog.getLatestDialog().isShowing(); i++) {
                Thread.sleep(20);
                idle();
            }
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop();
        }
    }

    /** The motion alarm tone turned on with a custom tone is handed back to the opener. */
    @Test
    public void alarmToneChoiceIsHandedBack() {
        String json = SettingTestSupport.readBackJson("TONE1");
        AlarmVoiceCustomActivity activity = open(AlarmVoiceCustomActivity.class, new Intent().putExtra("device_info",
                SettingTestSupport.device("TONE1")).putExtra("remote_json", json).putExtra("remote_source_json", json));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ((SwitchButton) SettingTestSupport.row(list, activity.getString(R.string.devSetting_motion_tips))
                .findViewById(R.id.item_checkbox_cb)).performClick();
        idle();
        SettingTestSupport.row(list, activity.getString(R.string.deviceSetting_tone_Settings_Custom))
                .findViewById(R.id.item_bg_ll).performClick();
        idle();
        activity.findViewById(R.id.common_title_back_fl).performClick();

        // Both choices come back as boolean extras under the screen's own keys.
        assertTrue(result(activity).getBooleanExtra(AlarmVoiceCustomActivity.INTENT_ALARM_ENABLE, false));
        assertTrue(result(activity).getBooleanExtra(AlarmVoiceCustomActivity.INTENT_ALARM_CUSTOM, false));
    }

    /** PIR arming switched off is handed back with the settings. */
    @Test
    public void pirArmingIsHandedBack() {
        RemoteInfo info = SettingTestSupport.readBack("PIR1");
        // The PIR block is built here with arming on and seven schedule entries, then set into the
        // read-back settings, so the switch click turns arming off.
        RemoteInfo.PIRSettingClass pir = new RemoteInfo.PIRSettingClass();
        pir.setEnabled(true);
        pir.setSchedule(Arrays.asList(16777215, 16777215, 16777215, 16777215, 16777215, 16777215, 16777215));
        pir.setMediaPushTime(10);
        pir.setDelayTime(10);
        info.getIPCam().getAlarmSetting().setPIRSetting(pir);
        PIRScheduleActivity activity = open(PIRScheduleActivity.class, new Intent()
                .putExtra("device_info", SettingTestSupport.device("PIR1")).putExtra("remote_info", info));
        ((SwitchButton) activity.findViewById(R.id.arming_tb)).performClick();
        // This screen's back is common_header_back_iv, not common_title_back_fl.
        activity.findViewById(R.id.common_header_back_iv).performClick();

        // Returned as a Serializable under BUNDLE_PIR_INFO, not as JSON.
        RemoteInfo.PIRSettingClass back = (RemoteInfo.PIRSettingClass) result(activity).getSerializableExtra(PIRScheduleActivity.BUNDLE_PIR_INFO);
        assertFalse(back.isEnabled());
    }

    /** The fisheye mount and the lens centre touched on the picture are handed back. */
    @Test
    public void fisheyeCentreIsHandedBack() {
        DeviceInfo device = SettingTestSupport.device("FISH1");
        // A thumbnail 1000 wide and 500 high is registered for channel 0, the size the touch is
        // scaled to.
        ThumbManager.getInstance().updateThumb("FISH1", 0, "", false, 1000, 500);
        AdjustCoordinateActivity activity = open(AdjustCoordinateActivity.class, new Intent().putExtra("device_info", device)
                .putExtra("remote_json", "{\"IPCam\":{\"FisheyeSetting\":{\"FixMode\":0,\"FixParam\":[{\"CenterCoordinateX\":1,\"CenterCoordinateY\":1,\"Radius\":90}]}}}"));
        // Tapping the mode table sets the mount that the result reports as mode 2.
        activity.findViewById(R.id.mode_table_ll).performClick();
        android.view.View picture = activity.findViewById(R.id.left_image_fl);
        // The picture is laid out 200 by 100, so the touch at 100, 50 lands on its centre.
        picture.layout(0, 0, 200, 100);
        picture.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 50, 0));
        activity.onBackPressed();

        RemoteInfo.FisheyeSettingClass fisheye = JAGson.getInstance().fromJson(result(activity).getStringExtra("remote_json"), RemoteInfo.class)
                .getIPCam().getFisheyeSetting();
        assertEquals(Integer.valueOf(2), fisheye.getFixMode());
        assertEquals(500, (int) fisheye.getFixParam().get(0).getCenterCoordinateX());
        // The touch is scaled by 1000 / 200 = 5: x 100 becomes 500 and y 50 becomes 250.
        assertEquals(250, (int) fisheye.getFixParam().get(0).getCenterCoordinateY());
    }
}
