/*
 * Exercises the add-by-ID and add-by-address forms against the CloudServer. fill() sets the ID
 * form's rows by key and presses the title's right button; the address tests do the same by hand.
 * Results are read from the account's list, the private store or the latest toast, and rejected
 * input must leave a toast and no device. tearDown turns the local API off, so a failed
 * experience-mode test cannot leave the next one on the phone's list.
 */
package com.dalvafen.device.activity.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvafen.device.Cloud;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.bravora.commonutils.cache.UserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding a device by its cloud ID or its IP address, and the rules of those forms. */
@RunWith(RobolectricTestRunner.class)
public class AddFormsTest {
    private Cloud mCloud;

    @Before
    public void setUp() throws Exception {
        mCloud = new Cloud();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        OpenAPIManager.getInstance().enableLocalAPI(false);
        mCloud.server.stop();
    }

    private AddIDDeviceActivity fill(String id, String name, String password) {
        AddIDDeviceActivity a = Robolectric.buildActivity(AddIDDeviceActivity.class).setup().get();
        // Rows are found by string keys and filled through setContent, not through their views.
        a.mAdapter.getData("item_dev_id").setContent(id);
        a.mAdapter.getData("item_dev_name").setContent(name);
        a.mAdapter.getData("item_dev_psw").setContent(password);
        a.mCommonTitleRightFl.performClick();
        return a;
    }

    @Test
    public void addedByIdIsInTheAccount() throws Exception {
        // The form is sent with an empty password.
        final AddIDDeviceActivity a = fill("100200300", "Door", "");
        Cloud.await(a::isFinishing);
        // Success opens AddDeviceSuccessV3Activity as the first queued start.
        assertEquals(AddDeviceSuccessV3Activity.class.getName(), Cloud.nextStarted().getComponent().getClassName());
        assertEquals("Door", Cloud.device("100200300").getNickname());
    }

    /** A 20-character P2P ID is a cloud ID too. */
    @Test
    public void experienceModeAddsToThePhone() throws Exception {
        // With the local API on, Cloud.device reads the phone's list instead of the cloud's.
        OpenAPIManager.getInstance().enableLocalAPI(true);
        final AddIDDeviceActivity a = fill("ABCD1234EFGH5678IJKL", "", "");
        Cloud.await(a::isFinishing);
        DeviceInfo device = Cloud.device("ABCD1234EFGH5678IJKL");
        // No name was given, and the device is stored as "Camera".
        assertEquals("Camera", device.getNickname());
        OpenAPIManager.getInstance().enableLocalAPI(false);
        // With the local API off, the same lookup goes to the cloud, which never received the
        // device.
        assertNull(Cloud.device("ABCD1234EFGH5678IJKL"));
    }

    @Test
    public void malformedIdIsRefusedBeforeAnyCall() throws Exception {
        // One ID mixes digits and letters, the other has five digits. Toasts are reset each round
        // so each check sees its own message.
        for (String bad : new String[]{"12ab", "12345"}) {
            ShadowToast.reset();
            fill(bad, "", "");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Invalid cloud ID", ShadowToast.getTextOfLatestToast());
            // The lookup finding nothing shows the refusal happened without adding anything.
            assertNull(Cloud.device(bad));
        }
    }

    @Test
    public void anAddressOutOfRangeIsRefusedByName() throws Exception {
        AddIPDeviceActivity a = Robolectric.buildActivity(AddIPDeviceActivity.class).setup().get();
        // The last part of the address is 300, above 255, and no port is filled in.
        a.mAdapter.getData(AddIPDeviceActivity.ITEM_IP).setContent("192.168.1.300");
        a.mCommonTitleRightFl.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message repeats the address as typed.
        assertEquals("192.168.1.300 is not a valid address, or the port is not 1 to 65535",
                ShadowToast.getTextOfLatestToast());
        assertNull(Cloud.device("192.168.1.300"));
    }

    @Test
    public void addedByAddressKeepsItInThePrivateStore() throws Exception {
        AddIPDeviceActivity a = Robolectric.buildActivity(AddIPDeviceActivity.class).setup().get();
        a.mAdapter.getData(AddIPDeviceActivity.ITEM_IP).setContent("127.0.0.1");
        a.mAdapter.getData(AddIPDeviceActivity.ITEM_PORT).setContent("10001");
        a.mCommonTitleRightFl.performClick();
        Cloud.await(a::isFinishing);
        // the result screen names the device by its address
        assertEquals("127.0.0.1", ((com.dalvafen.device.pojo.DeviceSetupInfo) Cloud.nextStarted()
                .getSerializableExtra(AddIPDeviceActivity.INTENT_SETUP_INFO)).getEseeId());
        DeviceInfo device = Cloud.device("127.0.0.1");
        Answer<PrivateStoreInfo> store = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().getPrivateStore(UserCache.getInstance().getAccessToken(),
                false, PrivateStoreInfo.class, store);
        // Links the two records: the private store's first address entry must name the account
        // device's ID. The comparison is made on strings, since the account gives a number.
        assertEquals(String.valueOf(device.getDevice_id()), store.get().result.getIpList().get(0).getDevice_id());

        // The same address and port sent again is refused with the already-added toast.
        AddIPDeviceActivity again = Robolectric.buildActivity(AddIPDeviceActivity.class).setup().get();
        again.mAdapter.getData(AddIPDeviceActivity.ITEM_IP).setContent("127.0.0.1");
        again.mAdapter.getData(AddIPDeviceActivity.ITEM_PORT).setContent("10001");
        again.mCommonTitleRightFl.performClick();
        Cloud.await(() -> "This device has already been added".equals(ShadowToast.getTextOfLatestToast()));
    }
}
