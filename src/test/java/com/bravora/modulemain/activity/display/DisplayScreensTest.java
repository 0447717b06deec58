package com.bravora.modulemain.activity.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.SettingTestSupport;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.base.BaseDisplayActivity;
import com.bravora.moduilebackup.activity.VideoRecordSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The live-view screens against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DisplayScreensTest {

    private ActivityController<? extends Activity> mController;

    @After
    public void tearDown() {
        if (mController != null) mController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> screen, String key) {
        DeviceInfo device = SettingTestSupport.device(key);
        device.setVerify("admin:");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(BaseDisplayActivity.BUNDLE_DEVICE_INFO, device);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        mController = controller;
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** One camera's live view warns of a weak signal the camera reports, until closed; its menu opens its settings. */
    @Test
    public void singleCameraWarnsOfWeakSignalAndOpensItsSettings() {
        SettingTestSupport.readBack("DISP1");
        RemoteHelper.setDeviceInfo("DISP1", 0, "{\"Method\":\"set\",\"Authorization\":{\"username\":\"admin\",\"password\":\"\"},"
                + "\"IPCam\":{\"ChannelStatus\":[{\"BatteryStatus\":\"none\",\"Signal\":10}]}}");
        SingleDisplayActivityV2 activity = open(SingleDisplayActivityV2.class, "DISP1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.display_float_signal_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.display_float_battery_fv).getVisibility());

        activity.findViewById(R.id.display_float_signal_cancel_iv).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.display_float_signal_ll).getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_settings_ll).performClick();
        assertEquals(SingleSettingActivityV2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The menu's video backup hands the camera to the recording search under the name it reads. */
    @Test
    public void singleCameraMenuOpensItsVideoBackup() {
        SingleDisplayActivityV2 activity = open(SingleDisplayActivityV2.class, "DISP3");
        activity.findViewById(R.id.common_title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_backup_ll).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("DISP3", ((DeviceInfo) next.getSerializableExtra(VideoRecordSearchActivity.INTENT_DEVICE)).getDeviceConnectKey());
    }

    /** The older live view: the video shows, a snapshot goes into the album, the day's recordings play and live comes back. */
    @Test
    public void olderLiveViewSnapshotAndPlayback() {
        SettingTestSupport.readBack("DISP2");
        SingleDisplayActivity activity = open(SingleDisplayActivity.class, "DISP2");
        assertEquals(View.GONE, activity.findViewById(R.id.display_network_ll).getVisibility());

        activity.findViewById(R.id.display_bottom_action_one_ll).performClick();
        File[] album = new File(FileUtil.getAlbumDir()).listFiles();
        assertTrue(album != null && album.length == 1 && album[0].getName().endsWith(".jpg"));

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.display_bottom_action_three_ll).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.display_playback_ll).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.display_current_time_tv).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.display_playback_ll).getVisibility());
    }
}
