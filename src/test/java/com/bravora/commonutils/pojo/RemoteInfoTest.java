package com.bravora.commonutils.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravora.commonutils.utils.JAGson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteInfoTest {

    /** A device's answer is read by key, and a changed setting goes back under the same keys. */
    @Test
    public void deviceAnswerRoundTrip() throws Exception {
        String answer = "{\"Version\":\"1.0.0\",\"Method\":\"get\",\"Authorization\":{\"Verify\":\"\",\"username\":\"admin\","
                + "\"password\":\"\"},\"IPCam\":{\"ModeSetting\":{\"AudioEnabled\":true,\"IRCutFilterModeProperty\":"
                + "{\"opt\":[\"auto\",\"day\"]}},\"AlarmSetting\":{\"MotionDetection\":{\"Enabled\":true,"
                + "\"SensitivityLevel\":\"normal\"}},\"TfcardManager\":{\"Status\":\"ok\",\"TotalSpacesize\":\"30720\"},"
                + "\"SystemOperation\":{\"TimeSync\":{\"TimeZone\":800}},\"FisheyeSetting\":{\"FixParam\":[{\"Radius\":512}]},"
                + "\"powerLineFrequencyMode\":50}}";
        RemoteInfo info = JAGson.getInstance().fromJson(answer, RemoteInfo.class);
        RemoteInfo.IPCamClass ipcam = info.getIPCam();
        assertTrue(ipcam.getModeSetting().isAudioEnabled());
        assertEquals("day", ipcam.getModeSetting().getIRCutFilterModeProperty().getOpt().get(1));
        assertEquals("normal", ipcam.getAlarmSetting().getMotionDetection().getSensitivityLevel());
        assertEquals("30720", ipcam.getTfcardManager().getTotalSpacesize());
        assertEquals(800, ipcam.getSystemOperation().getTimeSync().getTimeZone());
        assertEquals(50, ipcam.getPowerLineFrequencyMode());

        info.setMethod("set");
        ipcam.getAlarmSetting().getMotionDetection().setEnabled(false);
        JSONObject sent = new JSONObject(JAGson.getInstance().toJson(info));
        assertEquals("set", sent.getString("Method"));
        JSONObject sentIpcam = sent.getJSONObject("IPCam");
        assertFalse(sentIpcam.getJSONObject("AlarmSetting").getJSONObject("MotionDetection").getBoolean("Enabled"));
        assertEquals(512, sentIpcam.getJSONObject("FisheyeSetting").getJSONArray("FixParam").getJSONObject(0).getInt("Radius"));
    }
}
