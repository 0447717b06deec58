/*
 * Runs a subclass of CommonDisplayActivityV2 under Robolectric against StandInDevice and
 * JAConnector. It checks the title and the error cover, a snapshot saved to the album, the day's
 * playback label, and pan/tilt with a saved preset. Every test starts with open, which registers
 * the login with StandInDevice, builds the DeviceInfo sent in the intent, runs the activity to
 * resumed and drains the main looper. The controller that open keeps is what tearDown destroys,
 * and tearDown then disconnects device 5550002 channel 0. Views are reached through the screen's
 * fields, and most steps idle the main looper before asserting so that posted work has run.
 */
package com.bravora.modulemain.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.connect.StandInDevice;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;

/** The shared live view against the camera stand-in, on the plain common layout. */
@RunWith(RobolectricTestRunner.class)
public class CommonDisplayActivityV2Test {

    /**
     * Supplies only the layout, so each test runs the base class's own behaviour on the common V2
     * layout; it is public and static so Robolectric can create it from the intent.
     */
    public static class Screen extends CommonDisplayActivityV2 {
        @Override
        protected int getLayoutId() {
            return R.layout.main_display_common_v2_layout;
        }
    }

    /**
     * Set by open and read by tearDown; it stays null in a test that never opened a screen, which
     * tearDown checks for.
     */
    private ActivityController<Screen> mController;

    @After
    public void tearDown() {
        // Destroys the screen and idles so that work posted during teardown runs before the device
        // is disconnected below.
        if (mController != null) mController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // the next test's screen logs in afresh
        JAConnector.disconnectDevice("5550002", 0);
    }

    /**
     * The verify string is set on the DeviceInfo unchanged: "admin:pw" matches the login
     * registered on the next line, and "admin:wrong" does not.
     */
    private Screen open(String verify) {
        // Registered before setup(), because the screen's login already has a result by the time
        // open returns, as the error-cover test shows.
        StandInDevice.setLogin("5550002", "admin", "pw");
        DeviceInfo info = JAGson.getInstance().fromJson("{\"eseeid\":\"5550002\",\"nickname\":\"Porch\","
                + "\"device_user\":\"admin\",\"device_password\":\"pw\"}", DeviceInfo.class);
        // The connect key is the same id passed to JAConnector and StandInDevice throughout this
        // class.
        info.setDeviceConnectKey("5550002");
        info.setVerify(verify);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Screen.class)
                .putExtra(BaseDisplayActivity.BUNDLE_DEVICE_INFO, info);
        // setup() runs create, start, resume and visible, and the idle after it runs what the
        // screen posted, such as the login result.
        mController = Robolectric.buildActivity(Screen.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return mController.get();
    }

    @Test
    public void liveVideoThenSnapshotIntoTheAlbum() {
        Screen a = open("admin:pw");
        assertEquals("Porch", a.mTitleTv.getText().toString());
        // A hidden cover means the login was accepted.
        assertEquals(View.GONE, a.mDisplayFloatPlayErrorLl.getVisibility());

        // The function row's first option takes a snapshot.
        a.mDisplayFunctionControlRv.getChildAt(0).performClick();
        // Checked right after the click with no idle, and the album must then hold exactly one
        // file, ending in .jpg.
        assertEquals(View.VISIBLE, a.mScreenshotNotifyView.getVisibility());
        File[] album = new File(FileUtil.getAlbumDir()).listFiles();
        assertTrue(album != null && album.length == 1 && album[0].getName().endsWith(".jpg"));
    }

    /** Playback plays the camera's recording of the day, marked on the ruler; a day it recorded nothing plays none. */
    @Test
    public void playbackPlaysTheDaysRecordingAndNoneOnADayWithout() {
        // set() leaves the milliseconds untouched, and dividing by 1000 below drops them, so the
        // mark falls at exactly 01:00:00 today in epoch seconds.
        Calendar oneOClock = Calendar.getInstance();
        oneOClock.set(Calendar.HOUR_OF_DAY, 1);
        oneOClock.set(Calendar.MINUTE, 0);
        oneOClock.set(Calendar.SECOND, 0);
        // Recorded on channel 0 before open, so the recording already exists when the screen asks
        // for the day's list.
        JAConnector.alarm("5550002", 0, oneOClock.getTimeInMillis() / 1000);
        Screen a = open("admin:pw");
        // The function row's fourth option: the day's recordings.
        a.mDisplayFunctionControlRv.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label shows the recording's start as HH:mm:ss.
        assertEquals("01:00:00", a.mDisplayFunctionPlaybackRecordTimeTv.getText().toString());

        // After previous there is nothing to play, so the label changes to the no-recording string
        // with no idle in between.
        a.mDisplayFunctionPlaybackPreviousIv.performClick();
        assertEquals(a.getString(R.string.main_display_no_recording), a.mDisplayFunctionPlaybackRecordTimeTv.getText().toString());
    }

    /** The pan/tilt pad turns the camera; a preset saved is where calling it turns the camera back. */
    @Test
    public void padTurnsTheCameraAndASavedPresetIsRecalled() {
        Screen a = open("admin:pw");
        // Opens the pad used below; the idle lets it settle so it has a size for the coordinates
        // that follow.
        a.mDisplayFloatCruiseIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A hold at the right edge, halfway down, must raise position[0] above zero.
        hold(a.mDisplayPtzControlSensorV, a.mDisplayPtzControlSensorV.getWidth(), a.mDisplayPtzControlSensorV.getHeight() / 2f);
        int[] saved = JAConnector.getPtzPosition("5550002", 0);
        assertTrue(saved[0] > 0);

        // The panel's presets: number 3 is saved where the camera points.
        a.mDisplayPtzControlRv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.display_ptz_convenient_preset_num_edt)).setText("3");
        a.findViewById(R.id.display_ptz_convenient_preset_setting_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A hold at the top centre must raise position[1] past its saved value, which proves the
        // camera has moved away from the preset.
        hold(a.mDisplayPtzControlSensorV, a.mDisplayPtzControlSensorV.getWidth() / 2f, 0);
        assertTrue(JAConnector.getPtzPosition("5550002", 0)[1] > saved[1]);

        a.findViewById(R.id.display_ptz_convenient_preset_call_tv).performClick();
        // Calling preset 3 must restore both coordinates exactly, and it is checked with no idle.
        assertArrayEquals(saved, JAConnector.getPtzPosition("5550002", 0));
    }

    /** A finger held on the pad for a second at (x, y). */
    private static void hold(View pad, float x, float y) {
        // The same down time is used for both events; the up event's later event time makes the
        // gesture last a second.
        long down = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // idleFor advances the looper clock by one second and runs whatever falls due in that time
        // while the finger is down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongPasswordShowsTheErrorCover() {
        Screen a = open("admin:wrong");
        assertEquals(View.VISIBLE, a.mDisplayFloatPlayErrorLl.getVisibility());
        // The cover's text must be the auth-failure string.
        assertEquals(a.getString(R.string.myDevice_deviceStatus_authFail), a.mDisplayFloatPlayErrorTv.getText().toString());
    }
}
