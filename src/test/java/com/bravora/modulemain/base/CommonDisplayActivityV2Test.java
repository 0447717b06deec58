package com.bravora.modulemain.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

/** The shared live view against the camera stand-in, on the plain common layout. */
@RunWith(RobolectricTestRunner.class)
public class CommonDisplayActivityV2Test {

    public static class Screen extends CommonDisplayActivityV2 {
        @Override
        protected int getLayoutId() {
            return R.layout.main_display_common_v2_layout;
        }
    }

    private ActivityController<Screen> mController;

    @After
    public void tearDown() {
        if (mController != null) mController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Screen open(String verify) {
        StandInDevice.setLogin("5550002", "admin", "pw");
        DeviceInfo info = JAGson.getInstance().fromJson("{\"eseeid\":\"5550002\",\"nickname\":\"Porch\","
                + "\"device_user\":\"admin\",\"device_password\":\"pw\"}", DeviceInfo.class);
        info.setDeviceConnectKey("5550002");
        info.setVerify(verify);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Screen.class)
                .putExtra(BaseDisplayActivity.BUNDLE_DEVICE_INFO, info);
        mController = Robolectric.buildActivity(Screen.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return mController.get();
    }

    @Test
    public void liveVideoThenSnapshotIntoTheAlbum() {
        Screen a = open("admin:pw");
        assertEquals("Porch", a.mTitleTv.getText().toString());
        assertEquals(View.GONE, a.mDisplayFloatPlayErrorLl.getVisibility());

        // The function row's first option takes a snapshot.
        a.mDisplayFunctionControlRv.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, a.mScreenshotNotifyView.getVisibility());
        File[] album = new File(FileUtil.getAlbumDir()).listFiles();
        assertTrue(album != null && album.length == 1 && album[0].getName().endsWith(".jpg"));
    }

    @Test
    public void wrongPasswordShowsTheErrorCover() {
        Screen a = open("admin:wrong");
        assertEquals(View.VISIBLE, a.mDisplayFloatPlayErrorLl.getVisibility());
        assertEquals(a.getString(R.string.myDevice_deviceStatus_authFail), a.mDisplayFloatPlayErrorTv.getText().toString());
    }
}
