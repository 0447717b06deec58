/*
 * Opens the live-view activities with device records built by SettingTestSupport, which
 * StandInDevice and RemoteHelper answer for, and checks their overlays, menus and channel
 * switching. open() wraps a device in the BUNDLE_DEVICE_INFO extra and keeps its controller in
 * mController, which tearDown finishes. Tests that need a certain camera state set it before
 * opening, through RemoteHelper.setDeviceInfo or StandInDevice.addSection. Channel switching goes
 * through the function list's switch-channel row, a SelectChannelDialog pick, and its confirm
 * button; the page counter then shows the chosen channel.
 */
package com.bravora.modulemain.activity.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.connect.StandInDevice;
import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.GroupInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.SettingTestSupport;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.base.BaseDisplayActivity;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.moduilebackup.activity.VideoRecordSearchActivity;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.manager.ThumbManager;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** The live-view screens against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DisplayScreensTest {

    /**
     * Wildcard typed so any of the display activities can be stored for tearDown; each open()
     * replaces it.
     */
    private ActivityController<? extends Activity> mController;

    @After
    public void tearDown() {
        // Finishes the last opened screen and idles the looper so its teardown callbacks run
        // inside the test.
        if (mController != null) mController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> screen, String key) {
        DeviceInfo device = SettingTestSupport.device(key);
        // Adds the login string the display screens read from the device record.
        device.setVerify("admin:");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(BaseDisplayActivity.BUNDLE_DEVICE_INFO, device);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        mController = controller;
        // Idles after setup so posted work, such as the first answer from the camera, has run
        // before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** One camera's live view warns of a weak signal the camera reports, until closed; its menu opens its settings. */
    @Test
    public void singleCameraWarnsOfWeakSignalAndOpensItsSettings() {
        // Reads DISP1's configuration before writing to it, then sets one channel status with
        // signal 10 and no battery, so the screen opens on that report.
        SettingTestSupport.readBack("DISP1");
        RemoteHelper.setDeviceInfo("DISP1", 0, "{\"Method\":\"set\",\"Authorization\":{\"username\":\"admin\",\"password\":\"\"},"
                + "\"IPCam\":{\"ChannelStatus\":[{\"BatteryStatus\":\"none\",\"Signal\":10}]}}");
        SingleDisplayActivityV2 activity = open(SingleDisplayActivityV2.class, "DISP1");
        // The reported signal must bring up the signal warning, and the battery overlay must stay
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.display_float_signal_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.display_float_battery_fv).getVisibility());

        // The cancel icon hides the warning for this screen.
        activity.findViewById(R.id.display_float_signal_cancel_iv).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.display_float_signal_ll).getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        // The title's right button opens a popup menu; its settings entry must start
        // SingleSettingActivityV2.
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_settings_ll).performClick();
        assertEquals(SingleSettingActivityV2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shown video is kept as the channel's thumbnail, so the settings it opens offer the fisheye centre correction. */
    @Test
    public void shownVideoIsTheThumbnailOfTheFisheyeCorrection() throws Exception {
        // Gives FISH2 a FisheyeSetting section, so its settings screen must offer the image center
        // correction row.
        StandInDevice.addSection("FISH2", "FisheyeSetting", "{\"FixMode\":0,\"FixParam\":[{\"CenterCoordinateX\":640,\"CenterCoordinateY\":360,\"Radius\":300}]}");
        SingleDisplayActivityV2 activity = open(SingleDisplayActivityV2.class, "FISH2");
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_settings_ll).performClick();
        // The settings screen is built from the intent the menu started, so it gets the device the
        // display passed.
        SingleSettingActivityV2 settings = Robolectric.buildActivity(SingleSettingActivityV2.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // row() fails the test if the correction row is absent, so the lookup alone is the
        // assertion.
        SettingTestSupport.row((RecyclerView) settings.findViewById(R.id.recycler_view), "Image center correction");

        // Shown again, the channel has the new picture alone.
        open(SingleDisplayActivityV2.class, "FISH2");
        // Reopening the display keeps the shown picture; exactly one file starting with FISH2_0_
        // must be in the download folder, and ThumbManager must return its path for channel 0.
        String[] kept = new File(FileUtil.getDownloadDir("")).list((dir, name) -> name.startsWith("FISH2_0_"));
        assertEquals(1, kept.length);
        assertEquals(FileUtil.getDownloadDir(kept[0]), ThumbManager.getInstance().getThumb("FISH2", 0).getPath());
    }

    /** The menu's video backup hands the camera to the recording search under the name it reads. */
    @Test
    public void singleCameraMenuOpensItsVideoBackup() {
        SingleDisplayActivityV2 activity = open(SingleDisplayActivityV2.class, "DISP3");
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the backup entry of the same popup menu that opens settings.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_backup_ll).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("DISP3", ((DeviceInfo) next.getSerializableExtra(VideoRecordSearchActivity.INTENT_DEVICE)).getDeviceConnectKey());
    }

    /** A recorder opens on its channel and shows each other one by the channel choice, one a page. */
    @Test
    public void recorderShowsItsOtherChannelsByTheChannelChoice() {
        // Built from JSON so channel_count is set to 4, which the page counter shows as its total.
        DeviceInfo recorder = JAGson.getInstance().fromJson("{\"eseeid\":\"NVR1\",\"nickname\":\"Shop\",\"channel_count\":4}", DeviceInfo.class);
        recorder.setDeviceConnectKey("NVR1");
        recorder.setVerify("admin:");
        recorder.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
        // The intent has no component; buildActivity fills it in for NVRDisplayActivity.
        ActivityController<NVRDisplayActivity> controller = Robolectric.buildActivity(NVRDisplayActivity.class,
                new Intent().putExtra(BaseDisplayActivity.BUNDLE_DEVICE_INFO, recorder)).setup();
        mController = controller;
        shadowOf(Looper.getMainLooper()).idle();
        NVRDisplayActivity activity = controller.get();
        // The recorder opens on its first channel, shown as 1 of 4.
        assertEquals("1/4", ((TextView) activity.findViewById(R.id.display_float_page_tv)).getText().toString());

        RecyclerView functions = (RecyclerView) activity.findViewById(R.id.display_function_control_rv);
        SettingTestSupport.row(functions, activity.getString(R.string.deviceSetting_preview_switch_channel)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectChannelDialog choice = (SelectChannelDialog) ShadowDialog.getLatestDialog();
        // Picking "Channel 3" in the dialog and confirming it must move the counter to 3/4 with no
        // play error shown.
        SettingTestSupport.row(choice.mRecyclerView, "Channel 3").findViewById(R.id.item_bg_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choice.mConfirmTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/4", ((TextView) activity.findViewById(R.id.display_float_page_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.display_float_play_error_fl).getVisibility());
    }

    /** A group shows each of its cameras, each reached with its own device's login. */
    @Test
    public void groupShowsEachCameraWithItsDevicesLogin() throws Exception {
        // Switched on so addDevice stores the devices locally; finally switches it off again even
        // if an assertion fails.
        OpenAPIManager.getInstance().enableLocalAPI(true);
        try {
            for (String id : new String[]{"4400001", "4400002"}) {
                // Each camera gets its own password, "pw" followed by its id, and the same one is
                // given when adding it, so a camera plays only if its own device's login is used.
                StandInDevice.setLogin(id, "admin", "pw" + id);
                Answer<com.dalvafen.http.pojo.device.DeviceInfo> added = new Answer<>();
                OpenAPIManager.getInstance().getDeviceController().addDevice(null, id, null, "admin", "pw" + id, "Cam" + id,
                        1, 1, null, null, com.dalvafen.http.pojo.device.DeviceInfo.class, added);
                // The add result is taken before the next device is added.
                added.get();
            }
            List<CameraInfo> cameras = JAGson.getInstance().fromJson("[{\"channel\":0,\"connectKey\":\"4400001\"},"
                    + "{\"channel\":0,\"connectKey\":\"4400002\"}]", new TypeToken<List<CameraInfo>>() {
            }.getType());
            // The group holds both cameras, each on channel 0 of its own device, under the
            // "_group_info" extra the screen reads.
            Intent intent = new Intent().putExtra("_group_info", new GroupInfo(6, "G1", "Yard", cameras));
            ActivityController<GroupDisplayActivityV2> controller = Robolectric.buildActivity(GroupDisplayActivityV2.class, intent).setup();
            mController = controller;
            GroupDisplayActivityV2 activity = controller.get();
            // Polls up to 100 times, 20 ms apart, until the play icon is hidden, which is when the
            // first camera plays.
            for (int i = 0; i < 100 && activity.findViewById(R.id.display_float_play_iv).getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.GONE, activity.findViewById(R.id.display_float_play_iv).getVisibility());
            // Two cameras make two pages; the screen starts on the first.
            assertEquals("1/2", ((TextView) activity.findViewById(R.id.display_float_page_tv)).getText().toString());

            RecyclerView functions = (RecyclerView) activity.findViewById(R.id.display_function_control_rv);
            SettingTestSupport.row(functions, activity.getString(R.string.deviceSetting_preview_switch_channel)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
            SelectChannelDialog choice = (SelectChannelDialog) ShadowDialog.getLatestDialog();
            // Choosing "Channel 2" moves to the second camera, which must then play with its own
            // login and no error shown.
            SettingTestSupport.row(choice.mRecyclerView, "Channel 2").findViewById(R.id.item_bg_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
            choice.mConfirmTv.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("2/2", ((TextView) activity.findViewById(R.id.display_float_page_tv)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.display_float_play_error_fl).getVisibility());
        } finally {
            OpenAPIManager.getInstance().enableLocalAPI(false);
        }
    }

    /** The older live view: the video shows, a snapshot goes into the album, the day's recordings play and live comes back. */
    @Test
    public void olderLiveViewSnapshotAndPlayback() {
        // Reads DISP2's configuration once before the older SingleDisplayActivity is opened.
        SettingTestSupport.readBack("DISP2");
        SingleDisplayActivity activity = open(SingleDisplayActivity.class, "DISP2");
        assertEquals(View.GONE, activity.findViewById(R.id.display_network_ll).getVisibility());

        // The first bottom action takes a snapshot; the album must then hold exactly one file, a
        // .jpg.
        activity.findViewById(R.id.display_bottom_action_one_ll).performClick();
        File[] album = new File(FileUtil.getAlbumDir()).listFiles();
        assertTrue(album != null && album.length == 1 && album[0].getName().endsWith(".jpg"));

        shadowOf(Looper.getMainLooper()).idle();
        // The third bottom action opens the playback panel; tapping the current time closes it and
        // goes back to live.
        activity.findViewById(R.id.display_bottom_action_three_ll).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.display_playback_ll).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.display_current_time_tv).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.display_playback_ll).getVisibility());
    }
}
