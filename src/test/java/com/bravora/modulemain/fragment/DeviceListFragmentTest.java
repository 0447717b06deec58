/*
 * Hosts DeviceListFragment in a plain FragmentActivity under Robolectric and checks the device tab
 * from adding a device to what its card opens: card name and state, the cloud page and its upload
 * switch, playback, gateway settings and channel tiles, the NVR firmware upgrade, and the retry
 * layout. Devices are added first through OpenAPIManager's device controller. That happens either
 * on the phone, with the local API that setUp turns on, or on a CloudServer the test starts and
 * signs into with signIn. StandInDevice supplies channel counts and config sections. show builds
 * the host and attaches the fragment, and keeps the controller that tearDown destroys before it
 * turns the local API off. Loading and connecting finish asynchronously, so tests poll with await,
 * which sleeps and idles the main looper between checks.
 */
package com.bravora.modulemain.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.connect.StandInDevice;
import com.bradelor.moduleperson.activity.cloud.CloudServiceActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.activity.display.NVRDisplayActivity;
import com.bravora.modulemain.activity.display.SingleDisplayActivityV2;
import com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2;
import com.bravora.modulemain.activity.setting.GatewaySettingActivityV2;
import com.bravora.modulemain.dialog.PirDialog;
import com.bravora.modulemain.SettingTestSupport;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseDisplayActivity;
import com.bravora.modulemain.helper.NvrUpdateHelper;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.api.user.UserController;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudResultStatusInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import standin.cloud.CloudServer;

/** The device tab in experience mode, against the phone's own device list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {

    /**
     * Devices are added on the phone by default; the tests that use CloudServer turn this off
     * themselves.
     */
    @Before
    public void setUp() {
        OpenAPIManager.getInstance().enableLocalAPI(true);
    }

    @After
    public void tearDown() {
        // Null when the test never called show.
        if (mHost != null) {
            // Ends the fragment's work (connections, the NVR upgrade's polling).
            mHost.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Turned off again so that later tests do not inherit the local API.
        OpenAPIManager.getInstance().enableLocalAPI(false);
    }

    /**
     * Tries up to 500 times, 20 ms apart (about 10 s in all), and idles the main looper each round
     * so that posted callbacks land. The condition is evaluated once more for the final assert,
     * which fails the test if it never held.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** The first card's name and state, once the list has shown it. */
    static TextView cardText(View root, int id) {
        // Expects at least one laid-out child: getChildAt(0) is null otherwise, and the
        // findViewById call then throws.
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_view);
        return (TextView) list.getChildAt(0).findViewById(id);
    }

    private ActivityController<FragmentActivity> mHost;

    DeviceListFragment show(DeviceListFragment fragment) {
        // setup() takes the host to resumed; commitNow attaches the fragment synchronously, so its
        // view exists by the time show returns.
        mHost = Robolectric.buildActivity(FragmentActivity.class).setup();
        mHost.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void addedDeviceIsListedAndConnects() throws Exception {
        // The Answer is the reply callback handed to addDevice; get() yields the reply, and these
        // tests treat code 1 as success.
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDevice(null, "1234567", null, "admin", "", "Door",
                1, 1, null, null, DeviceInfo.class, added);
        assertEquals(1, added.get().code);

        final DeviceListFragment fragment = show(new DeviceListFragment());
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        // The device's card and the add tile.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("Door", cardText(fragment.getView(), R.id.item_name_tv).getText().toString());
        // The state is filled in after connecting, so it is polled rather than read once.
        await(() -> "Online".equals(cardText(fragment.getView(), R.id.item_state_tv).getText().toString()));
        // A live view showing the camera's video (state 15) keeps it online.
        LocalBroadcastManager.getInstance(mHost.get()).sendBroadcast(new Intent("ja_result_connect")
                .putExtra("ja_key_connect_message", "1234567").putExtra("ja_key_connect_state", 15));
        // Once the broadcast has been handled, the state must still read Online.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Online", cardText(fragment.getView(), R.id.item_state_tv).getText().toString());
    }

    /** The card's cloud button opens the device's cloud page, which reaches the camera for its upload setting. */
    @Test
    public void cloudButtonOpensTheDevicesCloudPage() throws Exception {
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDevice(null, "1234567", null, "admin", "", "Door",
                1, 1, null, null, DeviceInfo.class, added);
        final DeviceListFragment fragment = show(new DeviceListFragment());
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.item_cloud_fl).performClick();
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // read only once.
        Intent next = shadowOf(mHost.get()).getNextStartedActivity();
        assertEquals(CloudServiceActivity.class.getName(), next.getComponent().getClassName());
        // The page is built from the captured intent; its upload switch only becomes visible
        // later, hence the poll.
        final CloudServiceActivity page = Robolectric.buildActivity(CloudServiceActivity.class, next).setup().get();
        final View upload = page.findViewById(com.bradelor.moduleperson.R.id.cloud_switch_sbtn);
        await(() -> upload.getVisibility() == View.VISIBLE);
    }

    /** The card's Playback button opens the live view on today's recordings, not on the live video. */
    @Test
    public void playbackButtonOpensOnTodaysRecordings() throws Exception {
        Answer<DeviceInfo> added = new Answer<>();
        // Stored with password "pw1" so that the intent below can be checked for it.
        OpenAPIManager.getInstance().getDeviceController().addDevice(null, "1234567", null, "admin", "pw1", "Door",
                1, 1, null, null, DeviceInfo.class, added);
        final DeviceListFragment fragment = show(new DeviceListFragment());
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.item_function_1_ll).performClick();
        Intent next = shadowOf(mHost.get()).getNextStartedActivity();
        assertEquals(SingleDisplayActivityV2.class.getName(), next.getComponent().getClassName());
        // The live view logs in with the device's stored password.
        assertEquals("pw1", ((com.bravora.commonutils.pojo.DeviceInfo) next.getSerializableExtra(BaseDisplayActivity.BUNDLE_DEVICE_INFO)).getDevicePwd());
        SingleDisplayActivityV2 display = Robolectric.buildActivity(SingleDisplayActivityV2.class, next).setup().get();
        assertEquals(View.VISIBLE, display.findViewById(R.id.display_function_playback_fl).getVisibility());

        // On its time bar (two hours across) a tap plays from the tapped time; dragging right goes back.
        View bar = display.findViewById(R.id.display_function_playback_time_bar_v);
        // With 720 px for 120 minutes, 6 px is one minute. The tap at 540, 180 px right of the
        // middle, lands 30 minutes after dayStart. The drag of 360 px to the right then moves back
        // 60 minutes, to 30 minutes before dayStart.
        bar.layout(0, 0, 720, 100);
        // Read before any touch, as the base for both expected times.
        long dayStart = ((DateTimeBarView) bar).getTime();
        touch(bar, 540, 540);
        assertEquals(dayStart + 30 * 60000L, ((DateTimeBarView) bar).getTime());
        touch(bar, 360, 720);
        assertEquals(dayStart - 30 * 60000L, ((DateTimeBarView) bar).getTime());
    }

    /**
     * All three events share one timestamp and y = 50, the middle of the bar's 100 px height; when
     * fromX equals toX the move goes nowhere and the gesture acts as a tap.
     */
    private static void touch(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    /** An account's NVR that needs the firmware fix: offered, and its upgrade followed. */
    @Test
    public void nvrNeedingTheFixIsUpgraded() throws Exception {
        // The account and both devices live on CloudServer here, so the local API that setUp
        // turned on is turned off.
        OpenAPIManager.getInstance().enableLocalAPI(false);
        CloudServer server = CloudServer.start();
        try {
            // Points every API call at the started server.
            VRCamOpenApi.setHostName(server.getHostName());
            server.addAccount("bob", "pw");
            server.registerDevice("300400500", "JAN01", 4, true);
            Answer<LoginUserInfo> login = new Answer<>();
            new UserController().login("bob", "pw", LoginUserInfo.class, login);
            // Cached so that the fragment's requests carry this account's token.
            UserCache.getInstance().setAccessToken(login.get().result.getAccess_token());
            Answer<DeviceInfo> added = new Answer<>();
            // login.result is read straight from the field, since the get() above has already
            // returned the reply.
            OpenAPIManager.getInstance().getDeviceController().addDevice(login.result.getAccess_token(), "300400500",
                    null, "admin", "", "Hall", 0, 4, null, "JAN01", DeviceInfo.class, added);
            assertEquals(1, added.get().code);
            // The app checks once a run; an earlier test may have used that up.
            ReflectionHelpers.setStaticField(NvrUpdateHelper.class, "sShouldCheck", true);
            // A recorder the cloud has not seen online has no fix pending.
            Answer<DeviceInfo> unseen = new Answer<>();
            OpenAPIManager.getInstance().getDeviceController().addDevice(login.result.getAccess_token(), "300400501",
                    null, "admin", "", "Yard", 0, 4, null, "JAN02", DeviceInfo.class, unseen);
            // The reply is awaited only so that both devices exist before the list loads; its code
            // is not checked.
            unseen.get();

            final DeviceListFragment fragment = show(new DeviceListFragment());
            // The offer comes as a CommonTipDialog; confirming it opens the upgrade sheet as the
            // fragment's only child fragment.
            await(() -> ShadowDialog.getLatestDialog() instanceof CommonTipDialog && ShadowDialog.getLatestDialog().isShowing());
            ((CommonTipDialog) ShadowDialog.getLatestDialog()).mConfirmBtn.performClick();
            await(() -> fragment.getChildFragmentManager().getFragments().size() == 1);
            View sheet = fragment.getChildFragmentManager().getFragments().get(0).getView();
            // One row means only Hall is listed, and Yard is left out.
            assertEquals(1, ((ViewGroup) sheet.findViewById(R.id.nvr_update_list_ll)).getChildCount());
            assertEquals("Hall", ((TextView) sheet.findViewById(R.id.item_name_tv)).getText().toString());
            assertEquals("Upgrading…", ((TextView) sheet.findViewById(R.id.item_state_tv)).getText().toString());
            // The fix ends (the stand-in takes 5 s) and the polling with it, so no answer is pending when the list goes.
            await(() -> !"Upgrading…".equals(((TextView) sheet.findViewById(R.id.item_state_tv)).getText().toString()));
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }

    /** An account "bob" on the cloud stand-in, signed in; its access token. */
    private static String signIn(CloudServer server) throws Exception {
        // Leaves the local API off, the API pointed at the server and the token cached, so every
        // call after it goes to this server as this account.
        OpenAPIManager.getInstance().enableLocalAPI(false);
        VRCamOpenApi.setHostName(server.getHostName());
        server.addAccount("bob", "pw");
        Answer<LoginUserInfo> login = new Answer<>();
        new UserController().login("bob", "pw", LoginUserInfo.class, login);
        UserCache.getInstance().setAccessToken(login.get().result.getAccess_token());
        // The same token that was just cached in UserCache.
        return login.result.getAccess_token();
    }

    /** A device added by address connects at the port kept for it; a gateway's card has a tile per channel. */
    @Test
    public void addressDeviceUsesItsPortAndGatewayShowsItsChannels() throws Exception {
        OpenAPIManager.getInstance().enableLocalAPI(false);
        CloudServer server = CloudServer.start();
        try {
            String token = signIn(server);
            BaseDeviceController devices = OpenAPIManager.getInstance().getDeviceController();
            Answer<DeviceInfo> added = new Answer<>();
            // The device is added by address; the private store saved next ties port 10001 to the
            // device_id this reply returns.
            devices.addDevice(token, "127.0.0.1", null, "admin", "", "Yard", 0, 4, null, null, DeviceInfo.class, added);
            PrivateStoreInfo store = new PrivateStoreInfo();
            IPDeviceInfo address = new IPDeviceInfo();
            address.setDevice_id(String.valueOf(added.get().result.getDevice_id()));
            address.setPort("10001");
            store.getIpList().add(address);
            Answer<BaseInfo> kept = new Answer<>();
            devices.setPrivateStore(token, new Gson().toJson(store), BaseInfo.class, kept);
            kept.get();
            Answer<DeviceInfo> gateway = new Answer<>();
            devices.addDevice(token, "300400600", null, "admin", "", "Porch", 0, 4, null, null, DeviceInfo.class, gateway);
            gateway.get();
            // The gateway tells the status of its 4 channels.
            StandInDevice.setChannelCount("300400600", 4);

            final DeviceListFragment fragment = show(new DeviceListFragment());
            final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
            // Three children: the address device's card, the gateway's card and the add tile.
            await(() -> list.getChildCount() == 3);
            // The first card is the address device, and clicking it opens NVRDisplayActivity.
            list.getChildAt(0).findViewById(R.id.item_card_view).performClick();
            Intent next = shadowOf(mHost.get()).getNextStartedActivity();
            assertEquals(NVRDisplayActivity.class.getName(), next.getComponent().getClassName());
            // The extra is read by its literal key "_device_info".
            assertEquals("127.0.0.1:10001", ((com.bravora.commonutils.pojo.DeviceInfo) next
                    .getSerializableExtra("_device_info")).getDeviceConnectKey());
            RecyclerView tiles = (RecyclerView) list.getChildAt(1).findViewById(R.id.item_card_recycler_view);
            // The adapter already holds all four tiles before any has been laid out, hence the
            // separate poll for children.
            assertEquals(4, tiles.getAdapter().getItemCount());
            await(() -> tiles.getChildCount() > 0);
            assertEquals("Channel 1", ((TextView) tiles.getChildAt(0).findViewById(R.id.item_item_title_tv)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** A gateway on the phone: 4 channels, serial JAG and its ID. */
    private static void addGateway(String id) throws Exception {
        // The channel count is set before the device is added, and the serial is "JAG" plus the
        // id, for example JAG100200801.
        StandInDevice.setChannelCount(id, 4);
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDevice(null, id, null, "admin", "", "Hub", 0, 4, null,
                "JAG" + id, DeviceInfo.class, added);
        assertEquals(1, added.get().code);
    }

    /** The gateway card's channel tile at that place, the tiles laid out side by side. */
    private static View tile(RecyclerView list, int index) {
        // Finds card 0 by adapter position rather than by child index. Measuring exactly 4000 by
        // 1000 lays the tiles out side by side, so getChildAt(index) is the tile at that place, or
        // null while it is not yet laid out.
        RecyclerView tiles = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_card_recycler_view);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 4000, 1000);
        return tiles.getChildAt(index);
    }

    /** A gateway card's Settings open the gateway's settings; a channel tile's settings open that channel's. */
    @Test
    public void gatewaySettingsOpenTheGatewayAndChannelSettings() throws Exception {
        addGateway("100200801");
        final DeviceListFragment fragment = show(new DeviceListFragment());
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        // The null check on tile 1 makes sure the tiles are laid out before anything is clicked.
        await(() -> list.getChildCount() == 2 && tile(list, 1) != null);
        // item_function_4_fl is the card's Settings, which opens GatewaySettingActivityV2.
        list.getChildAt(0).findViewById(R.id.item_function_4_fl).performClick();
        assertEquals(GatewaySettingActivityV2.class.getName(), shadowOf(mHost.get()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // Tile 1 opens a page titled "Channel 2", so the titles count from 1.
        tile(list, 1).findViewById(R.id.item_item_setting_ll).performClick();
        Intent next = shadowOf(mHost.get()).getNextStartedActivity();
        assertEquals(GatewayChannelSettingActivityV2.class.getName(), next.getComponent().getClassName());
        GatewayChannelSettingActivityV2 channel = Robolectric.buildActivity(GatewayChannelSettingActivityV2.class, next).setup().get();
        assertEquals("Channel 2", ((TextView) channel.findViewById(R.id.common_title_tv)).getText().toString());
    }

    /** A connected gateway's tiles show its channels' status: unpaired, offline, PIR armed; the switch disarms through its dialog. */
    @Test
    public void connectedGatewayTilesShowTheirChannelStatus() throws Exception {
        // According to the assertions below, tile 0 (Status 0) reads Not paired and tile 1 (Status
        // 2) reads Offline, while tile 2 (Status 1) shows the PIR switch once AlarmSetting has PIR
        // enabled.
        StandInDevice.addSection("100200802", "ChannelStatus", "[{\"Status\":0},{\"Status\":2},{\"Status\":1},{\"Status\":1}]");
        StandInDevice.addSection("100200802", "AlarmSetting", "{\"PIRSetting\":{\"Enabled\":true}}");
        addGateway("100200802");
        final DeviceListFragment fragment = show(new DeviceListFragment());
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        // Waits on tile 2's PIR row, which appears only after the channel statuses have arrived.
        await(() -> list.getChildCount() == 2 && tile(list, 2).findViewById(R.id.pirLayuout).getVisibility() == View.VISIBLE);
        assertEquals("Not paired", ((TextView) tile(list, 0).findViewById(R.id.item_offline_btn)).getText().toString());
        assertEquals("Offline", ((TextView) tile(list, 1).findViewById(R.id.item_offline_btn)).getText().toString());
        SwitchButton pir = (SwitchButton) tile(list, 2).findViewById(R.id.pir_checkbox_cb);
        assertTrue(pir.isChecked());

        // Cancelled, the switch shows the channel armed again.
        pir.performClick();
        // Cancelling closes the dialog, and the switch must then read checked again.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again after the idle instead of reusing the earlier reference.
        pir = (SwitchButton) tile(list, 2).findViewById(R.id.pir_checkbox_cb);
        assertTrue(pir.isChecked());

        pir.performClick();
        // The switch opens a PirDialog, and its title must read Disarm.
        PirDialog dialog = (PirDialog) ShadowDialog.getLatestDialog();
        assertEquals("Disarm", ((TextView) dialog.findViewById(R.id.dialog_title_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gateway tells the channel disarmed (1).
        assertEquals(1, SettingTestSupport.readBack("100200802").getIPCam().getChannelStatus().get(2).getPIRStatus());
    }

    /** An unpaired gateway channel shows only its tip, without the PIR switch its PIR state would bring. */
    @Test
    public void unpairedGatewayChannelHasNoPirSwitch() throws Exception {
        // The second channel is unpaired but carries a PIRStatus, which must not bring up a
        // switch.
        StandInDevice.addSection("100200803", "ChannelStatus", "[{\"Status\":1},{\"Status\":0,\"PIRStatus\":2}]");
        addGateway("100200803");
        final DeviceListFragment fragment = show(new DeviceListFragment());
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        // Waits until tile 1's offline layer is visible before its text and PIR row are checked.
        await(() -> list.getChildCount() == 2 && tile(list, 1).findViewById(R.id.item_offline_fl).getVisibility() == View.VISIBLE);
        assertEquals("Not paired", ((TextView) tile(list, 1).findViewById(R.id.item_offline_btn)).getText().toString());
        assertEquals(View.GONE, tile(list, 1).findViewById(R.id.pirLayuout).getVisibility());
    }

    /** Without a plan, turning on cloud upload fails once: OK leaves the switch off, with nothing more to answer. */
    @Test
    public void uploadWithoutAPlanFailsOnce() throws Exception {
        CloudServer server = CloudServer.start();
        try {
            // signIn turns the local API off, so this device lives only on CloudServer.
            String token = signIn(server);
            Answer<DeviceInfo> added = new Answer<>();
            OpenAPIManager.getInstance().getDeviceController().addDevice(token, "300400700", null, "admin", "", "Shed",
                    0, 1, null, null, DeviceInfo.class, added);
            added.get();
            final DeviceListFragment fragment = show(new DeviceListFragment());
            final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
            await(() -> list.getChildCount() == 2);
            list.getChildAt(0).findViewById(R.id.item_cloud_fl).performClick();
            Intent next = shadowOf(mHost.get()).getNextStartedActivity();
            CloudServiceActivity page = Robolectric.buildActivity(CloudServiceActivity.class, next).setup().get();
            final SwitchButton upload = (SwitchButton) page.findViewById(com.bradelor.moduleperson.R.id.cloud_switch_sbtn);
            await(() -> upload.getVisibility() == View.VISIBLE);
            // Before the switch is pressed, the page already states that there is no plan.
            assertEquals("No plan on this channel", ((TextView) page.findViewById(
                    com.bradelor.moduleperson.R.id.cloud_time_detail_tv)).getText().toString());
            upload.performClick();
            // The failure arrives as an AlertDialog, polled because the answer comes back
            // asynchronously.
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Failed to turn on automatic upload", failed.contentTv.getText().toString());
            failed.confirmBtn.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After OK no dialog is showing, which means no second failure was queued, and the
            // switch stays off.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(upload.isChecked());
        } finally {
            server.stop();
        }
    }

    /** Picking the second channel on the cloud page shows that channel's period and reaches the camera for its upload; picking one without a plan opens the store for that one. */
    @Test
    public void cloudPageShowsTheChosenChannel() throws Exception {
        CloudServer server = CloudServer.start();
        try {
            String token = signIn(server);
            Answer<DeviceInfo> added = new Answer<>();
            OpenAPIManager.getInstance().getDeviceController().addDevice(token, "300400702", null, "admin", "", "Barn",
                    0, 2, null, null, DeviceInfo.class, added);
            added.get();
            // The second channel has a trial and its camera uploads.
            Answer<CloudResultStatusInfo> trial = new Answer<>();
            // Gives the second channel, index 1 in "[1]", a trial on the server.
            OpenAPIManager.getInstance().getCloudController().trialDevice(VRCamOpenApi.REAL_APP_BUNDLE, token, "300400702", "[1]",
                    CloudResultStatusInfo.class, trial);
            assertEquals(1, trial.get().code);
            // Sets the camera's upload on before the page asks for it, so the switch can later
            // read checked.
            JAConnector.sendDeviceData("300400702", 0, DeviceProtocolUtil.getString(DeviceProtocolUtil.CMD_SET_CLOUD_UPLOAD, true, 2, new int[]{1}, "", "admin", "", new int[]{0}));
            final DeviceListFragment fragment = show(new DeviceListFragment());
            final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
            await(() -> list.getChildCount() == 2);
            list.getChildAt(0).findViewById(R.id.item_cloud_fl).performClick();
            CloudServiceActivity page = Robolectric.buildActivity(CloudServiceActivity.class,
                    shadowOf(mHost.get()).getNextStartedActivity()).setup().get();
            final SwitchButton upload = (SwitchButton) page.findViewById(com.bradelor.moduleperson.R.id.cloud_switch_sbtn);
            await(() -> upload.getVisibility() == View.VISIBLE);
            // Opens the channel picker, found below by its fragment tag.
            page.findViewById(com.bradelor.moduleperson.R.id.cloud_channel_choose_rl).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View picker = page.getSupportFragmentManager().findFragmentByTag("SelectListFragment").getView();
            RecyclerView channels = (RecyclerView) picker.findViewById(com.bradelor.moduleperson.R.id.recycler_view);
            // measure(0, 0) makes both specs UNSPECIFIED with size 0, so the rows size themselves
            // before the fixed 1000 by 1000 layout.
            channels.measure(0, 0);
            channels.layout(0, 0, 1000, 1000);
            // Child 1 is the second channel.
            channels.getChildAt(1).findViewById(com.bradelor.moduleperson.R.id.item_bg_ll).performClick();
            picker.findViewById(com.bradelor.moduleperson.R.id.dialog_confirm_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Channel 2: valid period", ((TextView) page.findViewById(
                    com.bradelor.moduleperson.R.id.cloud_time_tv)).getText().toString());
            // Upload is read from the camera for the chosen channel, so the checked switch is
            // polled.
            await(() -> upload.getVisibility() == View.VISIBLE && upload.isChecked());
            // The trial's expiry notice is answered first; then picking the first channel, which has no plan, offers to buy one for it.
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).cancelBtn.performClick();
            page.findViewById(com.bradelor.moduleperson.R.id.cloud_channel_choose_rl).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            picker = page.getSupportFragmentManager().findFragmentByTag("SelectListFragment").getView();
            channels = (RecyclerView) picker.findViewById(com.bradelor.moduleperson.R.id.recycler_view);
            channels.measure(0, 0);
            channels.layout(0, 0, 1000, 1000);
            channels.getChildAt(0).findViewById(com.bradelor.moduleperson.R.id.item_bg_ll).performClick();
            picker.findViewById(com.bradelor.moduleperson.R.id.dialog_confirm_btn).performClick();
            // Confirming this offer starts the store page.
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).confirmBtn.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The store intent must carry channel 0; the default of -1 would show that the extra
            // is missing.
            assertEquals(0, shadowOf(page).getNextStartedActivity().getIntExtra("INTENT_CHANNEL", -1));
        } finally {
            server.stop();
        }
    }

    /** With the cloud out of reach and nothing kept, the tab offers to try again. */
    @Test
    public void unreachableCloudShowsTheRetry() throws Exception {
        // The server is started and stopped at once, so the host name points at a server that no
        // longer answers.
        OpenAPIManager.getInstance().enableLocalAPI(false);
        CloudServer server = CloudServer.start();
        VRCamOpenApi.setHostName(server.getHostName());
        server.stop();
        // A cached token together with an unreachable server leaves the tab with nothing kept to
        // show.
        UserCache.getInstance().setAccessToken("t");
        final DeviceListFragment fragment = show(new DeviceListFragment());
        await(() -> fragment.deviceErrorLayout.getVisibility() == View.VISIBLE);
        // The add button is checked only once, after the error layout is already visible.
        assertEquals(View.VISIBLE, fragment.deviceAddBtn.getVisibility());
    }
}
