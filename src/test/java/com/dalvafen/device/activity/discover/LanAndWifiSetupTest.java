/*
 * Tests the LAN search, batch-add, Wi-Fi hand-over and SmartLink pages against a LanDevices
 * responder and the CloudServer. MulticastHelper is pointed at the responder's local port, so
 * searches find only the devices each test adds there, each with IDs, channel count, type, flags
 * and a Wi-Fi list. Tests click views, follow each started intent into the next page, and check
 * the cloud account or the responder's record of the Wi-Fi a device joined.
 */
package com.dalvafen.device.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvafen.device.Cloud;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.ConnectWifiActivityV4;
import com.dalvafen.device.activity.PreViewDeviceVideoActivity;
import com.dalvafen.device.activity.common.AddDeviceTypeActivity;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.activity.server.AddDeviceSuccessV3Activity;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;
import com.dalvafen.device.activity.smartlink.SmartLinkActivity;
import com.dalvafen.device.activity.wired.SelectTypeAddDevice;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.receiver.wifi.MulticastHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import standin.lan.LanDevices;

/** Devices on the LAN: picking several to add, and handing the Wi-Fi to new ones. */
@RunWith(RobolectricTestRunner.class)
public class LanAndWifiSetupTest {
    /**
     * The single network name every added device lists; the Wi-Fi tests type the same name.
     */
    private static final List<String> HOME = Collections.singletonList("HomeWiFi");
    private Cloud mCloud;
    private LanDevices mLan;

    @Before
    public void setUp() throws Exception {
        mCloud = new Cloud();
        mLan = LanDevices.start();
        // Set before any page starts searching, so discovery goes to the responder on the loopback
        // address.
        MulticastHelper.setAddress("127.0.0.1", mLan.getPort());
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped in reverse order of starting.
        mLan.stop();
        mCloud.server.stop();
    }

    @Test
    public void pickedLanDevicesAreAddedInOneGo() throws Exception {
        mLan.addDevice("D1", "100200411", 4, "NVR", "0.4", 0, true, false, HOME);
        mLan.addDevice("D2", "100200412", 1, "IPC", "0.4", 0, false, false, HOME);
        final AddLanDeviceActivity search = Robolectric.buildActivity(AddLanDeviceActivity.class).setup().get();
        // Both devices must be listed before the picks, or findData would find nothing to check.
        Cloud.await(() -> search.mAdapter.getItemCount() == 2);
        ((LanDeviceInfo) search.mAdapter.findData("100200411")).setChecked(true);
        ((LanDeviceInfo) search.mAdapter.findData("100200412")).setChecked(true);
        // The title's right text acts as the confirm button. It starts AddLanDevicesActivity with
        // the checked devices as a serializable list.
        search.mCommonTitleRightTv.performClick();
        Intent batch = Cloud.nextStarted();
        @SuppressWarnings("unchecked")
        List<DeviceSetupInfo> devices = (List<DeviceSetupInfo>) batch.getSerializableExtra(AddLanDevicesActivity.INTENT_DEVICES_INFO);
        // Only D1 reported 4 channels, so this shows the first entry carries its count through the
        // hand-over.
        assertEquals(4, devices.get(0).getChannelCount());

        // The batch page is built from the very intent the search page started.
        final AddLanDevicesActivity add = Robolectric.buildActivity(AddLanDevicesActivity.class, batch).setup().get();
        add.findViewById(R.id.common_title_right_tv).performClick();
        Cloud.await(add::isFinishing);
        // Each device keeps its own channel count in the account: 4 and 1.
        assertEquals(4, Cloud.device("100200411").getChannel_count());
        assertEquals(1, Cloud.device("100200412").getChannel_count());
    }

    @Test
    public void tappedLanDeviceShowsItsTick() throws Exception {
        mLan.addDevice("D6", "100200416", 1, "IPC", "0.4", 0, true, false, HOME);
        final AddLanDeviceActivity search = Robolectric.buildActivity(AddLanDeviceActivity.class).setup().get();
        Cloud.await(() -> search.mAdapter.getItemCount() == 1);
        ViewGroup list = search.findViewById(R.id.device_list_rv);
        // The RecyclerView may lay out after the adapter fills, so its child count is awaited
        // separately.
        Cloud.await(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.item_rl).performClick();
        // Idling lets the click's update rebind the row before the icon is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The row is looked up again after the click, since rebinding may have changed it.
        ImageView icon = list.getChildAt(0).findViewById(R.id.icon_iv);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // getCreatedFromResId tells which resource the shown drawable was made from.
        assertEquals(R.mipmap.icon_profile_elect, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void wifiAndCableKindStartsAtItsChoice() {
        AddDeviceTypeActivity types = Robolectric.buildActivity(AddDeviceTypeActivity.class).setup().get();
        ViewGroup list = types.findViewById(R.id.list_ll);
        // Rows are matched by their text, so the click lands on the device_kind_multiple row
        // wherever it sits.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals(types.getString(R.string.device_kind_multiple))) row.performClick();
        }
        assertEquals(SelectTypeAddDevice.class.getName(), Cloud.nextStarted().getComponent().getClassName());
    }

    @Test
    public void onlyCabledDevicesInTheWiredSearch() throws Exception {
        mLan.addDevice("D3", "100200413", 1, "IPC", "0.4", 0, true, false, HOME);
        mLan.addDevice("D4", "100200414", 1, "IPC", "0.4", 0, false, false, HOME);
        // SearchWiredDeviceActivity is assigned to an AddLanDeviceActivity variable, so it is a
        // subclass and shares mAdapter.
        final AddLanDeviceActivity search = Robolectric.buildActivity(
                com.dalvafen.device.activity.wired.SearchWiredDeviceActivity.class).setup().get();
        // Only one of the two devices is listed. D3 and D4 differ only in their first flag.
        Cloud.await(() -> search.mAdapter.getItemCount() == 1);
        assertNotNull(search.mAdapter.findData("100200413"));
    }

    @Test
    public void wifiHandedToTheDeviceThenItIsAdded() throws Exception {
        // The cloud knows the device beforehand, so the final add can succeed.
        mCloud.server.registerDevice("100200420", "JA100200420", 1, false);
        // D5 has the same flags as the waiting device D6 in the SmartLink test.
        mLan.addDevice("D5", "100200420", 1, "IPC", "0.4", 0, false, true, HOME);
        DeviceSetupInfo device = new DeviceSetupInfo();
        device.setDeviceId("D5");
        device.setEseeId("100200420");
        device.setSSIDNeedEncrypt(true);
        Intent intent = new Intent().putExtra("INTENT_SETUP_INFO", device);
        final ConnectWifiActivityV4 wifi = Robolectric.buildActivity(ConnectWifiActivityV4.class, intent).setup().get();
        ((android.widget.EditText) wifi.findViewById(R.id.ssid_edt)).setText("HomeWiFi");
        ((android.widget.EditText) wifi.findViewById(R.id.password_edt)).setText("wifipass1");
        wifi.findViewById(R.id.config_device_btn).performClick();
        Cloud.await(wifi::isFinishing);
        // The responder records the joined network as SSID and password joined by a slash, so both
        // typed values reached the device.
        assertEquals("HomeWiFi/wifipass1", mLan.getJoinedWifi("D5"));

        // on the network now: "continue" adds it to the account
        Intent result = Cloud.nextStarted();
        // The Wi-Fi page ends by starting the success page instead of adding the device itself.
        assertEquals(AddDeviceSuccessV3Activity.class.getName(), result.getComponent().getClassName());
        final AddDeviceSuccessV3Activity success = Robolectric.buildActivity(AddDeviceSuccessV3Activity.class, result)
                .setup().get();
        // The device is added to the account only when the success button is pressed.
        success.findViewById(R.id.success_btn).performClick();
        Cloud.await(success::isFinishing);
        assertNotNull(Cloud.device("100200420"));
    }

    @Test
    public void previewWithoutSetupInfoFinishesAndCloses() {
        // Only create() runs. With no setup info in the intent the page is already finishing, and
        // destroy() then tears it down.
        ActivityController<PreViewDeviceVideoActivity> preview = Robolectric.buildActivity(PreViewDeviceVideoActivity.class).create();
        assertTrue(preview.get().isFinishing());
        preview.destroy();
    }

    @Test
    public void smartLinkReachesTheWaitingDevice() throws Exception {
        mLan.addDevice("D6", "100200430", 1, "IPC", "0.4", 0, false, true, HOME);
        mLan.addDevice("D7", "100200431", 1, "IPC", "0.4", 0, false, false, HOME);   // already set up: stays out
        // SSID and password arrive as plain string extras under these keys.
        Intent intent = new Intent().putExtra("wifi_ssid", "HomeWiFi").putExtra("wifi_password", "wifipass1");
        final SmartLinkActivity link = Robolectric.buildActivity(SmartLinkActivity.class, intent).setup().get();
        // The title's right button is awaited until it is visible, and only then clicked.
        Cloud.await(() -> link.findViewById(R.id.common_title_right_fl).getVisibility() == View.VISIBLE);
        link.findViewById(R.id.common_title_right_fl).performClick();
        Intent confirm = Cloud.nextStarted();
        assertEquals(ConfirmScanDeviceV4Activity.class.getName(), confirm.getComponent().getClassName());
        // The confirm page receives the found device's setup info, here the waiting device's cloud
        // ID.
        DeviceSetupInfo found = (DeviceSetupInfo) confirm.getSerializableExtra(ConfirmScanDeviceV4Activity.BUNDLE_DEVICE_SETUP_INFO);
        assertEquals("100200430", found.getEseeId());
        assertEquals("HomeWiFi/wifipass1", mLan.getJoinedWifi("D6"));
        // D7 was never sent the network, so the responder records nothing for it.
        assertNull(mLan.getJoinedWifi("D7"));
    }
}
