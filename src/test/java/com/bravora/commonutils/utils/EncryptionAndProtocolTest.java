package com.bravora.commonutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionAndProtocolTest {

    @Test
    public void encryption() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptionUtil.encode("abc".getBytes()));
        assertEquals("SG9tZSBXaS1GaQ==", EncryptionUtil.encodeBase64("Home Wi-Fi"));
        assertEquals("Home Wi-Fi", EncryptionUtil.decodeBase64("SG9tZSBXaS1GaQ=="));
        assertNull(EncryptionUtil.decodeBase64("not base64!"));
    }

    @Test
    public void wifiMessage() throws Exception {
        JSONObject msg = new JSONObject(DeviceProtocolUtil.getString(101, 7, "dev1", "c3NpZA==", "cHdk"));
        assertEquals(7, msg.getInt("requestID"));
        assertEquals("dev1", msg.getString("deviceID"));
        assertEquals("c3NpZA==", msg.getString("ssid"));
        assertEquals(true, msg.getBoolean("fromApp"));
        assertNull(DeviceProtocolUtil.getString(999));
    }

    /** Cloud upload for channels 1 and 3 of an NVR is one "set" with an Upload entry per channel. */
    @Test
    public void cloudUploadMessage() throws Exception {
        JSONObject msg = new JSONObject(DeviceProtocolUtil.getString(117, true, 4, new int[]{1, 3},
                "", "admin", "pw", new int[]{0, 2}));
        assertEquals("set", msg.getString("Method"));
        assertEquals("admin", msg.getJSONObject("Authorization").getString("username"));
        JSONObject second = msg.getJSONObject("IPCam").getJSONObject("OsscloudSetting")
                .getJSONArray("Upload").getJSONObject(1);
        assertEquals(3, second.getInt("Channel"));
        assertEquals(2, second.getInt("Type"));
        assertEquals(true, second.getBoolean("Enabled"));
    }
}
