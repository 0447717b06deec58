/*
 * Robolectric tests for DeviceShareActivity. One opens the activity with a device parsed from JSON
 * and checks the default minutes field. The other starts a local CloudServer and points the API
 * client at it. It then logs in, adds a device, connects to it, and clicks through the
 * set-password and modify-password dialogs until the share dialog shows the device ID. Only the
 * second test sets the shared mServer field, and tearDown stops it.
 */
package com.bravora.modulemain.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.user.UserController;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import standin.cloud.CloudServer;

/** Sharing a device of the account, against the cloud and camera stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareActivityTest {
    /**
     * This stays null in the minutes test, which is why tearDown checks it before stopping.
     */
    private CloudServer mServer;

    @After
    public void tearDown() {
        // Drains any tasks still queued on the main looper before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        if (mServer != null) mServer.stop();
    }

    /**
     * Polls up to 500 times, 20 ms apart (about 10 seconds). The main looper is idled between
     * tries so that work posted from background threads runs. The final assertTrue fails the test
     * if the condition never became true.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Returns null for a dialog that was dismissed, so the instanceof checks below only match the
     * dialog currently on screen.
     */
    private static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The minutes row shows how long a code lasts unless changed. */
    @Test
    public void minutesRowShowsItsMinutes() {
        // The device carries only an ID and a nickname, which is enough to open the activity.
        DeviceInfo device = JAGson.getInstance().fromJson("{\"eseeid\":\"300400501\",\"nickname\":\"Gate\"}", DeviceInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceShareActivity.class)
                .putExtra(DeviceShareActivity.BUNDLE_DEVICE_INFO, device);
        DeviceShareActivity a = Robolectric.buildActivity(DeviceShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // No input is given, so "5" is the value the field starts with.
        assertEquals("5", ((EditText) a.findViewById(R.id.item_edit_edt)).getText().toString());
    }

    /** A device without a password gets one, then its share code is shown. */
    @Test
    public void deviceGetsAPasswordAndIsShared() throws Exception {
        mServer = CloudServer.start();
        // The host must be set before any request is made, including the login below.
        VRCamOpenApi.setHostName(mServer.getHostName());
        mServer.addAccount("bob", "pw");
        Answer<LoginUserInfo> login = new Answer<>();
        new UserController().login("bob", "pw", LoginUserInfo.class, login);
        String token = login.get().result.getAccess_token();
        // The same token is passed directly to addDevice below.
        UserCache.getInstance().setAccessToken(token);
        Answer<com.dalvafen.http.pojo.device.DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDevice(token, "300400500", null, "admin", "", "Door",
                0, 1, null, null, com.dalvafen.http.pojo.device.DeviceInfo.class, added);
        // Converts the HTTP-layer DeviceInfo into the commonutils DeviceInfo by serializing it to
        // JSON and parsing it back, because the activity extra uses the latter type.
        DeviceInfo device = JAGson.getInstance().fromJson(JAGson.getInstance().toJson(added.get().result), DeviceInfo.class);
        device.setDeviceConnectKey("300400500");
        // The device is connected before the activity is built.
        JAConnector.connectDevice("300400500", "300400500", "admin:", 0, 0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceShareActivity.class)
                .putExtra(DeviceShareActivity.BUNDLE_DEVICE_INFO, device);
        DeviceShareActivity a = Robolectric.buildActivity(DeviceShareActivity.class, intent).setup().get();
        a.findViewById(R.id.share_btn).performClick();
        // Each dialog is laid out (attached) before its buttons are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof ShareSetPwdDialog);
        // Confirming the set-password dialog must lead to the modify-password dialog.
        shown().findViewById(R.id.conmit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof ShareModifyPwdDialog);
        ((EditText) shown().findViewById(R.id.share_dialog_pwd_et)).setText("abc123");
        // The share dialog appears asynchronously after this confirm, so await polls for it
        // instead of relying on a single idle.
        shown().findViewById(R.id.conmit_btn).performClick();

        await(() -> shown() instanceof ShareDeviceDialog);
        // The expected label is the text_ID string resource followed by ": " and the device ID.
        assertEquals(a.getString(R.string.text_ID) + ": 300400500",
                ((TextView) shown().findViewById(R.id.dialog_device_id_tv)).getText().toString());
    }
}
