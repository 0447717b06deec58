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

import org.json.JSONObject;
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

    /** A settings screen's save, as SingleSettingActivityV2 edits the reply, is read back. */
    @Test
    public void settingWrittenIsReadBack() throws Exception {
        RemoteHelper.getDeviceInfo("CAM1", 0, "", "admin", "pw");
        JSONObject config = new JSONObject(lastRemoteMessage());
        assertTrue(config.getJSONObject("IPCam").getJSONObject("AlarmSetting").getJSONObject("MotionDetection").getBoolean("Enabled"));

        config.put("Method", "set");
        config.getJSONObject("IPCam").getJSONObject("AlarmSetting").getJSONObject("MotionDetection").put("Enabled", false);
        RemoteHelper.setDeviceInfo("CAM1", 0, config.toString());
        String answer = lastRemoteMessage();
        assertTrue(answer.contains("\"option\"") && answer.contains("\"success\""));

        RemoteHelper.getDeviceInfo("CAM1", 0, "", "admin", "pw");
        String read = lastRemoteMessage();
        assertEquals("CAM1", mReceived.get(mReceived.size() - 1).getStringExtra("ja_key_remote_device"));
        assertFalse(new JSONObject(read).getJSONObject("IPCam").getJSONObject("AlarmSetting")
                .getJSONObject("MotionDetection").getBoolean("Enabled"));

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
