/*
 * Drives ConfirmScanDeviceV4Activity against a CloudServer that Cloud starts fresh for each test
 * and that tearDown stops. Tests build the page from an intent and press its add button. They then
 * answer the dialogs it shows in turn (name, then password) by calling the activity's callbacks
 * directly, and read the outcome from the account's device list or the latest toast. One test adds
 * a device under a second account and shares it; another keeps the device on the phone's temporary
 * list.
 */
package com.dalvafen.device.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.jagles.connect.StandInDevice;
import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.device.Cloud;
import com.dalvafen.device.R;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.device.dialog.SetDeviceNameDialog;
import com.dalvafen.device.dialog.SetDevicePwdDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.user.UserController;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The confirm page of a scanned device: adding it by ID, by a share code, and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmAddTest {
    private Cloud mCloud;

    @Before
    public void setUp() throws Exception {
        mCloud = new Cloud();
    }

    @After
    public void tearDown() {
        // Pending main-looper work runs while the server is still up.
        shadowOf(Looper.getMainLooper()).idle();
        mCloud.server.stop();
    }

    /**
     * Builds the page for a device whose cloud ID and device ID are the same, with the given
     * channel count and ID-mode flag, and presses add at once.
     */
    private static ConfirmScanDeviceV4Activity confirm(String id, int channels, boolean idMode) {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId(id);
        info.setDeviceId(id);
        info.setChannelCount(channels);
        Intent intent = new Intent().putExtra(ConfirmScanDeviceV4Activity.BUNDLE_DEVICE_SETUP_INFO, info)
                .putExtra(ConfirmScanDeviceV4Activity.BUNDLE_ID_DEVICE_MODE, idMode);
        ConfirmScanDeviceV4Activity a = Robolectric.buildActivity(ConfirmScanDeviceV4Activity.class, intent).setup().get();
        a.mAddBtn.performClick();
        return a;
    }

    private static boolean showing(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the newest dialog is checked, so an older one still open does not count, and a
        // dismissed one reads false.
        return type.isInstance(dialog) && dialog.isShowing();
    }

    @Test
    public void scannedCameraTheCloudKnowsIsNamedAndAdded() throws Exception {
        // Registered with 4 channels, so the added device can be checked for the same count.
        mCloud.server.registerDevice("100200370", "JA100200370", 4, false);
        final ConfirmScanDeviceV4Activity a = confirm("100200370", 4, false);
        Cloud.await(() -> showing(SetDeviceNameDialog.class));
        // A name holds 25 bytes, a Chinese character two: what is typed past that is dropped.
        EditText name = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.device_dialog_name_et);
        name.setText("Hall");
        name.getText().insert(0, "前门前门前门前门前门前门");
        assertEquals("前门前门前门前门前门Hall", name.getText().toString());
        // Twelve characters were inserted but only ten were kept. Ten at 2 bytes is 20, plus 4 for
        // "Hall" makes 24 of the 25 allowed; an eleventh would make 26. The cursor stays after the
        // ten kept.
        assertEquals(10, name.getSelectionStart());
        // OnCommit gets "Hall" directly, not the edited text, so the name sent is "Hall".
        a.OnCommit("Hall");
        Cloud.await(a::isFinishing);
        DeviceInfo device = Cloud.device("100200370");
        assertEquals("Hall", device.getNickname());
        assertEquals(4, device.getChannel_count());
    }

    @Test
    public void wrongPasswordAsksForItAndTheRightOneAdds() throws Exception {
        StandInDevice.setLogin("100200380", "admin", "secret");   // the camera's password
        final ConfirmScanDeviceV4Activity a = confirm("100200380", 1, true);
        Cloud.await(() -> showing(SetDeviceNameDialog.class));
        a.OnCommit("Porch");
        // The name alone does not finish the add: the device's login fails first, so the password
        // dialog follows.
        Cloud.await(() -> showing(DevicePwdDialog.class));
        a.OnClickConfirm("admin", "secret");
        Cloud.await(a::isFinishing);
        // The password stored in the account is the one typed into the dialog.
        assertEquals("secret", Cloud.device("100200380").getDevice_password());
    }

    @Test
    public void deviceTheAccountHasIsRefused() throws Exception {
        // Adds the device straight through the API first, so the page meets a device the account
        // already has.
        OpenAPIManager.getInstance().getDeviceController().addDevice(UserCache.getInstance().getAccessToken(),
                "100200390", null, "admin", "", "Gate", 0, 1, null, null, DeviceInfo.class, new Answer<DeviceInfo>());
        // The add reply is never read from its Answer, so the device list is polled instead.
        Cloud.await(() -> Cloud.device("100200390") != null);
        confirm("100200390", 1, true);
        // The refusal shows only as a toast, and the test passes once its text matches.
        Cloud.await(() -> "This device has already been added".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharedDeviceIsAddedByItsCode() throws Exception {
        // A second account owns the device. Its token is kept in a local variable and not put in
        // UserCache, so the page still acts for the first account.
        mCloud.server.addAccount("own", "pw1234");
        Answer<LoginUserInfo> login = new Answer<>();
        new UserController().login("own", "pw1234", LoginUserInfo.class, login);
        String owner = login.get().result.getAccess_token();
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDevice(owner, "100200400", null, "admin", "", "Shop",
                0, 1, null, null, DeviceInfo.class, added);
        Answer<ShareQRCodeInfo> share = new Answer<>();
        // The share code is made for the device ID taken from the owner's add reply.
        OpenAPIManager.getInstance().getShareController().getShareQRCode(owner, added.get().result.getDevice_id(), 0,
                ShareQRCodeInfo.class, share);

        Intent intent = new Intent().putExtra(ConfirmScanDeviceV4Activity.BUNDLE_SHARE_DEVICE_TOKEN,
                share.get().result.getToken());
        // The intent carries only the share token, with no setup info.
        Robolectric.buildActivity(ConfirmScanDeviceV4Activity.class, intent).setup().get().mAddBtn.performClick();
        Cloud.await(() -> Cloud.device("100200400") != null);
        assertNotNull(Cloud.device("100200400"));
    }

    @Test
    public void onTheHotspotTheDeviceGetsItsPasswordAndIsKeptOnThePhone() throws Exception {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId("100200600");
        info.setDeviceId("100200600");
        Intent intent = new Intent().putExtra(ConfirmScanDeviceV4Activity.BUNDLE_DEVICE_SETUP_INFO, info)
                .putExtra(ConfirmScanDeviceV4Activity.BUNDLE_ID_DEVICE_MODE, true)
                .putExtra(ConfirmScanDeviceV4Activity.BUNDLE_ADD_DEVICE_LOCAL, true);
        // Unlike confirm(), add is never clicked here; the naming dialog is awaited right after
        // setup.
        final ConfirmScanDeviceV4Activity a = Robolectric.buildActivity(ConfirmScanDeviceV4Activity.class, intent).setup().get();
        Cloud.await(() -> showing(SetDeviceNameDialog.class));
        a.OnCommit("Den");
        // On this path the next dialog is the one that sets a new password, and it takes a single
        // value instead of a user and a password.
        Cloud.await(() -> showing(SetDevicePwdDialog.class));
        a.OnClickConfirm("newpass1");
        Cloud.await(a::isFinishing);
        Answer<DeviceListInfo> temp = new Answer<>();
        // The temporary list is read by user name. Its first entry is taken as the device, since
        // this test adds nothing else locally.
        OpenAPIManager.getInstance().getDeviceController().getTempDeviceList(UserCache.getInstance().getAccessToken(),
                "dee", DeviceListInfo.class, temp);
        DeviceInfo device = temp.get().result.getList().get(0);
        assertEquals("Den", device.getNickname());
        assertEquals("newpass1", device.getDevice_password());
    }
}
