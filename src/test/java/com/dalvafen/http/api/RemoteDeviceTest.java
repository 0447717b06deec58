package com.dalvafen.http.api;

import static org.junit.Assert.assertEquals;

import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.api.user.UserController;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import standin.cloud.CloudServer;

/** The account's devices and alarm messages, through the device controller against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDeviceTest {
    private CloudServer mServer;
    private BaseDeviceController mDevices;
    private String mToken;

    @Before
    public void setUp() throws Exception {
        mServer = CloudServer.start();
        VRCamOpenApi.setHostName(mServer.getHostName());
        mServer.addAccount("bob", "pw");
        Answer<LoginUserInfo> login = new Answer<>();
        new UserController().login("bob", "pw", LoginUserInfo.class, login);
        mToken = login.get().result.getAccess_token();
        mDevices = OpenAPIManager.getInstance().getDeviceController();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void addListAndDeleteADevice() throws Exception {
        Answer<DeviceInfo> added = new Answer<>(), again = new Answer<>();
        mDevices.addDevice(mToken, "100200300", null, "admin", "", "Door", 0, 4, null, null, DeviceInfo.class, added);
        assertEquals(4, added.get().result.getCameralist().size());
        mDevices.addDevice(mToken, "100200300", null, "admin", "", "Door", 0, 4, null, null, DeviceInfo.class, again);
        assertEquals(3304, again.get().result.getError());

        assertEquals(1, list().getCount());
        Answer<BaseInfo> deleted = new Answer<>();
        mDevices.deleteDevice(mToken, added.result.getDevice_id(), false, BaseInfo.class, deleted);
        assertEquals(1, deleted.get().code);
        assertEquals(0, list().getCount());
    }

    @Test
    public void alarmMessagesComeByDayAndPage() throws Exception {
        Answer<DeviceInfo> added = new Answer<>();
        mDevices.addDevice(mToken, "555", null, "admin", "", "Yard", 0, 1, null, null, DeviceInfo.class, added);
        added.get();
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 3; i++) mServer.raiseAlarm("555", 0, "motion", now - i);
        mServer.raiseAlarm("555", 0, "motion", now - 2 * 24 * 3600); // another day
        mServer.raiseAlarm("999", 0, "motion", now);                  // not the account's

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Answer<AlertMessageList> page = new Answer<>();
        mDevices.getAlertMessages("555", mToken, 1, 20, day.format(new Date(now * 1000)) + " 8",
                new TypeToken<AlertMessageList>() {}.getType(), page);
        assertEquals(3, page.get().result.getCount());
        assertEquals(2, page.result.getList_count());
        assertEquals(now - 1, page.result.getList().get(0).getTime());
    }

    private DeviceListInfo list() throws InterruptedException {
        Answer<DeviceListInfo> list = new Answer<>();
        mDevices.getDeviceList(mToken, "", 1, true, false, DeviceListInfo.class, list);
        return list.get().result;
    }
}
