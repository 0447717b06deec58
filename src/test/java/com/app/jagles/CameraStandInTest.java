package com.app.jagles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraStandInTest {
    private final List<Intent> mReceived = new ArrayList<>();

    @Before
    public void listen() {
        IntentFilter filter = new IntentFilter("ja_result_connect");
        filter.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mReceived.add(intent);
            }
        }, filter);
    }

    private String lastRemoteMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        return mReceived.get(mReceived.size() - 1).getStringExtra("ja_key_remote_message");
    }

    /** A settings screen's save, parsed and sent back as the settings screens do, is read back. */
    @Test
    public void settingWrittenIsReadBack() {
        RemoteHelper.getDeviceInfo("CAM1", 0, "", "admin", "pw");
        RemoteInfo info = JAGson.getInstance().fromJson(lastRemoteMessage(), RemoteInfo.class);
        assertTrue(info.getIPCam().getAlarmSetting().getMotionDetection().isEnabled());

        info.setMethod("set");
        info.getIPCam().getAlarmSetting().getMotionDetection().setEnabled(false);
        info.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel("high");
        RemoteHelper.setDeviceInfo("CAM1", 0, JAGson.getInstance().toJson(info));
        String answer = lastRemoteMessage();
        assertTrue(answer.contains("\"option\"") && answer.contains("\"success\""));

        RemoteHelper.getDeviceInfo("CAM1", 0, "", "admin", "pw");
        assertEquals("CAM1", mReceived.get(mReceived.size() - 1).getStringExtra("ja_key_remote_device"));
        RemoteInfo read = JAGson.getInstance().fromJson(lastRemoteMessage(), RemoteInfo.class);
        assertFalse(read.getIPCam().getAlarmSetting().getMotionDetection().isEnabled());
        assertEquals("high", read.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel());

        // A get naming a section answers just it (the cloud screen tells its answers apart so).
        RemoteHelper.getTFCardInfo("CAM1", 0, "", "admin", "pw");
        String card = lastRemoteMessage();
        assertFalse(card.contains("MotionDetection"));
        assertEquals("ok", JAGson.getInstance().fromJson(card, RemoteInfo.class).getIPCam().getTfcardManager().getStatus());

        RemoteHelper.getDeviceInfo("CAM1", 0, "", "admin", "wrong");
        assertTrue(lastRemoteMessage().contains("\"option\" :\"Authorization failed\""));
    }

    /** Connecting reports 0 then 6; a changed password makes the old one fail with 10. */
    @Test
    public void connectionReachesStateBroadcast() {
        JAConnector.connectDevice("CAM2", "CAM2", "admin:", 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, mReceived.size());
        assertEquals("CAM2", mReceived.get(1).getStringExtra("ja_key_connect_message"));
        assertEquals(0, mReceived.get(0).getIntExtra("ja_key_connect_state", -1));
        assertEquals(6, mReceived.get(1).getIntExtra("ja_key_connect_state", -1));
        assertEquals(6, JAConnector.getInstance().getDeviceStatus("CAM2"));

        RemoteHelper.modifyDevicePwd("CAM2", 0, "", "admin", "", "", "new");
        JAConnector.disconnectDevice("CAM2", 0);
        JAConnector.connectDevice("CAM2", "CAM2", "admin:", 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, mReceived.get(mReceived.size() - 1).getIntExtra("ja_key_connect_state", -1));
    }
}
