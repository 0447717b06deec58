package com.bravora.commonutils.pojo;

import static org.junit.Assert.assertEquals;

import com.bravora.commonutils.utils.JAGson;

import org.junit.Test;

public class DeviceInfoTest {

    /** Screens turn the server's device entries into DeviceInfo through their JSON. */
    @Test
    public void readsServerDeviceEntry() {
        String entry = "{\"device_id\":42,\"eseeid\":\"E1\",\"tutkid\":\"T1\",\"serial_id\":\"JAN1\",\"nickname\":\"Door\","
                + "\"channel_count\":2,\"verify\":\"v\",\"device_user\":\"admin\",\"device_password\":\"pw\",\"trial_status\":1,"
                + "\"cameralist\":[{\"camera_id\":7,\"channel\":1,\"name\":\"Yard\",\"cloud_id\":3,\"cloud_status\":1,\"endtime\":99}]}";
        DeviceInfo info = JAGson.getInstance().fromJson(entry, DeviceInfo.class);
        assertEquals(42, info.getDeviceID());
        assertEquals("E1", info.getDeviceEseeId());
        assertEquals("T1", info.getDeviceTutkId());
        assertEquals("JAN1", info.getSerialID());
        assertEquals("Door", info.getDeviceName());
        assertEquals(2, info.getChannelCount());
        assertEquals("admin", info.getDeviceUser());
        assertEquals("pw", info.getDevicePwd());
        assertEquals(1, info.getTrial_status());
        CameraInfo camera = info.getCameraList().get(0);
        assertEquals(7, camera.getCamera_id());
        assertEquals(3, camera.getCloudId());
        assertEquals(1, camera.getCloudStatus());
        assertEquals(99, camera.getEndtime());
    }
}
