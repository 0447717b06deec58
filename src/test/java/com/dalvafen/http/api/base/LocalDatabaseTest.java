/*
 * Tests the device controller's local storage under Robolectric: the local database, list caches,
 * thumbnails, login users, a version 4 upgrade and file caches. Each test makes calls on the
 * controller, the thumbnail manager or the shared request thread, then blocks on a latch-backed
 * listener for the asynchronous answer and checks its code and result. The manager is a singleton
 * whose local mode setUp turns on and tearDown turns off. Tests that need the HTTP path or
 * temporary devices switch it off themselves. Later reads in a test expect to see earlier writes,
 * so the order of calls inside each test matters.
 */
package com.dalvafen.http.api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.StringCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.base.ListInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.pojo.user.database.LocalLoginUserInfo;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The local database, list caches, thumbnails and file caches, through the app's own entry points. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    /**
     * Taken from the singleton manager before each test; every device, group and thumbnail call
     * below goes through it.
     */
    private BaseDeviceController mController;

    @Before
    public void setUp() {
        mController = OpenAPIManager.getInstance().getDeviceController();
        // Local mode is on by default. The temporary-device and cloud-fallback tests turn it off
        // before their first call.
        OpenAPIManager.getInstance().enableLocalAPI(true);
    }

    @After
    public void tearDown() {
        // The manager outlives each test, so its mode is put back off rather than left in whatever
        // state a test ended in.
        OpenAPIManager.getInstance().enableLocalAPI(false);
    }

    /** Waits for one answer. */
    private static class Answer<T extends BaseInfo> implements JAResultListener<Integer, T> {
        /**
         * Counts down once, on the first callback. Later callbacks would still overwrite code and
         * result but cannot release a waiter again.
         */
        final CountDownLatch latch = new CountDownLatch(1);
        int code;
        T result;

        /**
         * May run on any thread. Both fields are written before countDown, so a thread returning
         * from a successful latch await sees them.
         */
        @Override
        public void onResultBack(Integer code, T result, IOException e) {
            this.code = code;
            this.result = result;
            latch.countDown();
        }

        /**
         * Fails with "no answer" after five seconds, so a lost callback fails the test instead of
         * hanging it. Returns this so callers can chain into code or result.
         */
        Answer<T> await() throws InterruptedException {
            assertTrue("no answer", latch.await(5, TimeUnit.SECONDS));
            return this;
        }
    }

    /**
     * Blocks until the controller answers, then returns the answer's list. Callers index into it,
     * so an empty list makes get(0) throw.
     */
    private List<DeviceInfo> localDevices() throws InterruptedException {
        Answer<DeviceListInfo> list = new Answer<>();
        mController.getDeviceList(null, "", 1, true, false, DeviceListInfo.class, list);
        return list.await().result.getList();
    }

    /**
     * Adds a four-channel device, then checks that the id returned by addDevice reaches the same
     * row through modify and delete.
     */
    @Test
    public void addListModifyDeleteDevice() throws Exception {
        Answer<DeviceInfo> added = new Answer<>();
        mController.addDevice(null, "1234567", null, "admin", "pw", "Door", 1, 4, null, "S1",
                DeviceInfo.class, added);
        // This id is the only key passed to modifyDevice and deleteDevice below.
        long id = added.await().result.getDevice_id();

        DeviceInfo listed = localDevices().get(0);
        assertEquals("1234567", listed.getEseeid());
        assertEquals("Door", listed.getNickname());
        // The channel count of 4 given to addDevice produced four entries in the camera list.
        assertEquals(4, listed.getCameralist().size());

        // null texts, -1 and 0 keep the stored values: only the password changes
        Answer<BaseInfo> modified = new Answer<>();
        mController.modifyDevice(null, id, null, null, "new", null, -1, 0, null, false, BaseInfo.class, modified);
        assertEquals(1, modified.await().code);
        listed = localDevices().get(0);
        assertEquals("new", listed.getDevice_password());
        assertEquals("Door", listed.getNickname());
        assertEquals(4, listed.getChannel_count());

        Answer<BaseInfo> deleted = new Answer<>();
        mController.deleteDevice(null, id, false, BaseInfo.class, deleted);
        deleted.await();
        // Empty because the device added at the start was the only local one.
        assertTrue(localDevices().isEmpty());
    }

    @Test
    public void temporaryDevicesBelongToTheirAccount() throws Exception {
        // Local mode is off so that addDeviceWithType can take a token and an account name, here
        // "alice".
        OpenAPIManager.getInstance().enableLocalAPI(false);
        Answer<BaseInfo> added = new Answer<>();
        mController.addDeviceWithType("tok", "192.168.1.9", null, "admin", "", "Cam", 1, 1, null, null, 0, null,
                true, "alice", BaseInfo.class, added);
        assertEquals(1, added.await().code);

        Answer<DeviceListInfo> alice = new Answer<>();
        mController.getTempDeviceList("other-token", "alice", DeviceListInfo.class, alice);
        // Asked with a different token, alice's list still holds the device, while bob's list
        // under the original token is empty. So the lookup follows the name, not the token.
        assertEquals("192.168.1.9", alice.await().result.getList().get(0).getEseeid());
        Answer<DeviceListInfo> bob = new Answer<>();
        mController.getTempDeviceList("tok", "bob", DeviceListInfo.class, bob);
        assertTrue(bob.await().result.getList().isEmpty());

        OpenAPIManager.getInstance().enableLocalAPI(true);
        // With local mode back on, the temporary device is absent from the ordinary local list.
        assertTrue(localDevices().isEmpty());
    }

    @Test
    public void groupsHoldCameras() throws Exception {
        Answer<DeviceInfo> added = new Answer<>();
        mController.addDevice(null, "7654321", null, "admin", "", "Yard", 1, 2, null, null, DeviceInfo.class, added);
        // Two channels give two cameras; the one at index 1 is bound into the group below.
        CameraInfo second = added.await().result.getCameralist().get(1);

        // The three group calls get fresh listeners that are never awaited. The assertions after
        // getGroupList need all three to be applied before the list is read.
        mController.addGroup(null, "g1", "Home", "0", BaseInfo.class, new Answer<>());
        DeviceInfo bond = new DeviceInfo();
        bond.setEseeid("g1");
        bond.setTutkid("TUTK1");
        // The bond carries the group id in its eseeid field, the tutkid TUTK1, and one camera.
        bond.setCameralist(Collections.singletonList(second));
        mController.updateGroupTutkBond(Collections.singletonList(bond), BaseInfo.class, new Answer<>());
        mController.modifyGroup(null, null, "House", null, "g1", BaseInfo.class, new Answer<>());

        Answer<DeviceListInfo> groups = new Answer<>();
        mController.getGroupList(null, true, false, DeviceListInfo.class, groups);
        DeviceInfo group = groups.await().result.getList().get(0);
        assertEquals("House", group.getNickname());
        assertEquals("TUTK1", group.getTutkid());
        // The group's first camera has channel 1, the channel of the device's second camera.
        assertEquals(1, group.getCameralist().get(0).getChannel());

        // After deletion the group list is empty, so g1 was the only group.
        mController.deleteGroup(null, "g1", BaseInfo.class, new Answer<>());
        Answer<DeviceListInfo> none = new Answer<>();
        mController.getGroupList(null, true, false, DeviceListInfo.class, none);
        assertTrue(none.await().result.getList().isEmpty());
    }

    @Test
    public void olderThumbnailDoesNotReplaceNewer() throws Exception {
        // Writes a thumbnail stamped 2000 with no result class or listener, since no answer is
        // needed.
        mController.updateThumb("K1", 0, "/new.jpg", 2000L, false, 1920, 1080, null, null);
        Answer<ThumbInfo> kept = new Answer<>();
        // Writes again with the earlier stamp 1000. The answer carries the stored record, still
        // /new.jpg.
        mController.updateThumb("K1", 0, "/old.jpg", 1000L, true, 640, 360, ThumbInfo.class, kept);
        assertEquals("/new.jpg", kept.await().result.getPath());

        final CountDownLatch latch = new CountDownLatch(1);
        final ThumbInfo[] read = new ThumbInfo[1];
        // Reads through ThumbManager's callback form. The width 1920 shows the whole newer record
        // survived, not only its path.
        ThumbManager.getInstance().getThumb("K1", 0, new ThumbManager.OnThumbCallback() {
            @Override
            public void onThumb(ThumbInfo thumbInfo) {
                read[0] = thumbInfo;
                latch.countDown();
            }
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertEquals(1920, read[0].getSourceWidth());
        // The synchronous overload returns the same newer path.
        assertEquals("/new.jpg", ThumbManager.getInstance().getThumb("K1", 0).getPath());
    }

    @Test
    public void pictureTakenWhileTheListReadsStaysShown() throws Exception {
        // Stores /before.jpg for K2 channel 0 through the controller.
        mController.updateThumb("K2", 0, "/before.jpg", 1000L, false, 640, 360, null, null);
        // the request thread is busy while a list row asks and a new picture is taken
        final CountDownLatch busy = new CountDownLatch(1);
        // This callback holds its thread on busy for up to five seconds, so answers queued after
        // it wait until busy is released.
        mController.getThumb("K2", 1, ThumbInfo.class, new JAResultListener<Integer, ThumbInfo>() {
            @Override
            public void onResultBack(Integer code, ThumbInfo result, IOException e) {
                try {
                    busy.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
        });
        // ThumbManager returns nothing for channel 0 here, although a thumbnail was written for it
        // through the controller.
        assertNull(ThumbManager.getInstance().getThumb("K2", 0));
        // The new picture goes straight into ThumbManager while the earlier answer is still
        // blocked.
        ThumbManager.getInstance().updateThumb("K2", 0, "/taken.jpg", false, 1920, 1080);
        busy.countDown();

        Answer<ThumbInfo> after = new Answer<>();
        // Once released, this read through the controller must leave /taken.jpg in ThumbManager
        // rather than bringing back /before.jpg.
        mController.getThumb("K2", 0, ThumbInfo.class, after);
        after.await();
        assertEquals("/taken.jpg", ThumbManager.getInstance().getThumb("K2", 0).getPath());
    }

    @Test
    public void deviceListFallsBackToCacheWhenCloudIsDown() throws Exception {
        OpenAPIManager.getInstance().enableLocalAPI(false);
        // Port 0 lets the system pick a free port. The handler answers every request with one
        // device whose eseeid is 555.
        HttpServer cloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cloud.createContext("/device/list", exchange -> {
            byte[] body = "{\"count\":1,\"list\":[{\"eseeid\":\"555\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        cloud.start();
        String host = VRCamOpenApi.getHostName();
        // Points the API at the local server. The finally block restores the previous host name.
        VRCamOpenApi.setHostName("http://127.0.0.1:" + cloud.getAddress().getPort());
        try {
            Answer<DeviceListInfo> nothingCached = new Answer<>();
            mController.getDeviceList("tok", "", 1, true, true, DeviceListInfo.class, nothingCached);
            // Before any successful fetch, a call with true as its fifth argument answers -1.
            assertEquals(-1, nothingCached.await().code);

            Answer<DeviceListInfo> online = new Answer<>();
            mController.getDeviceList("tok", "", 1, true, false, DeviceListInfo.class, online);
            // An online fetch answers 1. The offline step below shows that its list was also kept.
            assertEquals(1, online.await().code);

            // With the server stopped the request cannot succeed. The answer has code 2 and still
            // holds device 555.
            cloud.stop(0);
            Answer<DeviceListInfo> offline = new Answer<>();
            mController.getDeviceList("tok", "", 1, true, false, DeviceListInfo.class, offline);
            assertEquals(2, offline.await().code);
            assertEquals("555", offline.result.getList().get(0).getEseeid());
        } finally {
            // Runs even when an assertion fails, so the server is stopped and the host restored
            // for later tests.
            cloud.stop(0);
            VRCamOpenApi.setHostName(host);
        }
    }

    @Test
    public void usualLoginUsersLatestFirst() throws Exception {
        // A TypeToken captures the generic ListInfo of LocalLoginUserInfo type, which a class
        // literal cannot express, for request 51's result.
        Type listType = new TypeToken<ListInfo<LocalLoginUserInfo>>() {}.getType();
        for (String user : new String[]{"alice", "bob", "alice"}) {
            Answer<BaseInfo> added = new Answer<>();
            // Request 50 is sent for alice, bob and alice again, with the same password and 7 each
            // time, and each one is awaited.
            sRequestThread().request(50, BaseInfo.class, added, user, "pw", 7);
            added.await();
            Thread.sleep(5);
        }
        // Request 52 for bob has no result class or listener, so it is not awaited. Request 51
        // must still see its effect.
        sRequestThread().request(52, null, null, "bob");
        Answer<ListInfo<LocalLoginUserInfo>> users = new Answer<>();
        sRequestThread().request(51, listType, users);
        List<LocalLoginUserInfo> list = users.await().result.getList();
        // One entry remains: alice once despite being sent twice, and bob not at all.
        assertEquals(1, list.size());
        assertEquals("alice", list.get(0).getUserName());
    }

    /**
     * Hands the tests BaseAPI's static request thread, which they call directly with numeric
     * request codes.
     */
    private static com.dalvafen.http.database.request.DBRequestThread sRequestThread() {
        return BaseAPI.sRequestThread;
    }

    @Test
    public void upgradeKeepsDevicesOfVersion4() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Removes any devices.db left by earlier tests so the hand-built file below is the one
        // opened.
        context.deleteDatabase("devices.db");
        // Creates the version 4 tables with raw SQL and one device row, 999, with one camera row.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("devices.db"), null);
        old.execSQL("CREATE TABLE LOCAL_DEVICE_INFO (_id INTEGER PRIMARY KEY AUTOINCREMENT, ESEEID TEXT,"
                + " TUTKID TEXT, DEVICE_USER TEXT, DEVICE_PASSWORD TEXT, NICKNAME TEXT, DEVICETYPE INTEGER NOT NULL,"
                + " CHANNEL_COUNT INTEGER NOT NULL, DETAIL TEXT, SERIAL_ID TEXT, ID_CHANNEL INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE LOCAL_CAMERA_INFO (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " DEVICE_ID INTEGER NOT NULL, CHANNEL INTEGER NOT NULL, NAME TEXT, REMARK TEXT)");
        old.execSQL("CREATE TABLE LOCAL_LIST_INFO (_id INTEGER PRIMARY KEY AUTOINCREMENT, USID TEXT,"
                + " DEVICE_LIST TEXT, DEMO_LIST TEXT)");
        old.execSQL("CREATE TABLE LOCAL_PRIVATE_STORE_INFO (_id INTEGER PRIMARY KEY AUTOINCREMENT, USID TEXT, VALUE TEXT)");
        old.execSQL("CREATE TABLE LOCAL_TEMP_DEVICE_INFO (_id INTEGER PRIMARY KEY AUTOINCREMENT, ESEEID TEXT)");
        old.execSQL("INSERT INTO LOCAL_DEVICE_INFO VALUES (1, '999', NULL, 'admin', '', 'Old', 0, 1, NULL, NULL, 0)");
        old.execSQL("INSERT INTO LOCAL_CAMERA_INFO VALUES (1, 1, 0, NULL, NULL)");
        old.setVersion(4);
        // The file is closed at version 4 before the first device read opens it through the app.
        old.close();

        // The old row survives with nickname Old and is not marked temporary.
        DeviceInfo device = localDevices().get(0);
        assertEquals("Old", device.getNickname());
        assertFalse(device.isTemp());
        // tables and columns of later steps are there
        Answer<ThumbInfo> thumb = new Answer<>();
        mController.updateThumb("999", 0, "/t.jpg", 1L, false, 640, 360, ThumbInfo.class, thumb);
        // Reading back width 640 shows the thumbnail store accepts widths on the upgraded file.
        assertEquals(640, thumb.await().result.getSourceWidth());
        mController.readLog(null, new Answer<>());
        // Request 15 is sent with "tok", 4 and a JSON body. Request 14 with the same token and 4
        // then answers 2, the same code as the cached device list in the fallback test.
        sRequestThread().request(15, null, null, "tok", 4, "{\"count\":0}");
        Answer<DeviceListInfo> cachedV3 = new Answer<>();
        sRequestThread().request(14, DeviceListInfo.class, cachedV3, "tok", 4);
        assertEquals(2, cachedV3.await().code);
    }

    @Test
    public void clearRemovesExpiredCacheFilesOnly() throws Exception {
        File expiring = LocalCacheManager.getCacheFile("", 10, "A", "msg");
        File kept = LocalCacheManager.getCacheFile("", 10, "B", "lte");
        // Both files are written through separate managers, one with max duration 1 and one with
        // Integer.MAX_VALUE, then left for 20 ms.
        new LocalCacheManager.Builder().setCache(new StringCache()).setMaxDuration(1).build()
                .put(new StringCache.StringSource(expiring, "{}", true), expiring.getPath(), 10);
        new LocalCacheManager.Builder().setCache(new StringCache()).setMaxDuration(Integer.MAX_VALUE).build()
                .put(new StringCache.StringSource(kept, "{}"), kept.getPath(), 10);
        Thread.sleep(20);
        LocalCacheManager.clear(null);
        // Polls for up to five seconds, since the removal may finish after clear returns; the
        // asserts then check the final state.
        long end = System.currentTimeMillis() + 5000;
        while ((expiring.exists() || !kept.exists()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(expiring.exists());
        assertTrue(kept.exists());
    }
}
