/*
 * Drives MainActivity under Robolectric with the local API switched on in setUp and off again in
 * tearDown. Each test adds devices or starts a CloudServer and points VRCamOpenApi at its host,
 * opens the activity through open(), and then clicks views and checks dialogs, popups or the next
 * started activity. await polls a condition while idling the main looper, so work that finishes on
 * other threads can reach the UI. visibleList, demoList and trialRow find views inside the
 * fragments the activity hosts.
 */
package com.bravora.modulemain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ScrollAlertDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.display.DemoDisplayActivity;
import com.bravora.modulemain.fragment.DemoCenterFragment;
import com.bravora.modulemain.activity.home.ChangingHomeActivity;
import com.bravora.modulemain.fragment.DeviceListFragment;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.pojo.device.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import standin.cloud.CloudServer;

/** The main screen in experience mode: its tabs over the phone's own devices. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Holds the activity opened by open(), so tearDown can take it through pause, stop and
     * destroy; it stays null in a test that never opens one.
     */
    private ActivityController<MainActivity> mController;

    @Before
    public void setUp() {
        // Every test starts with the local API on; a test that needs the cloud switches it off
        // itself.
        OpenAPIManager.getInstance().enableLocalAPI(true);
    }

    @After
    public void tearDown() {
        // The activity is finished before the API mode is reset, and the looper is idled so
        // callbacks still posted by the teardown run inside this test.
        if (mController != null) {
            mController.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        OpenAPIManager.getInstance().enableLocalAPI(false);
    }

    /**
     * Checks the condition first, then up to 500 more times with a 20 ms sleep and a main looper
     * idle between checks, about 10 seconds in all; a condition already true returns at once, and
     * one never true fails on the final assertTrue.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private MainActivity open() {
        // setup() takes the activity through create, start and resume, so its fragments and views
        // exist when the test gets it.
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        return mController.get();
    }

    @Test
    public void opensOnTheDeviceListWithTheAddedDevice() throws Exception {
        // The device is added through the device controller before the activity opens, so the list
        // loads it at start.
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDevice(null, "1234567", null, "admin", "", "Door",
                1, 1, null, null, DeviceInfo.class, added);
        // Going on requires the add to have answered with code 1.
        assertEquals(1, added.get().code);

        final MainActivity a = open();
        // Grouping is on, so the pager starts on the device list behind the group list.
        assertEquals(1, a.mCustomViewPager.getCurrentItem());
        // The list loads after opening, so the test waits until it shows two children; the first
        // of them must be the added device's card.
        await(() -> {
            RecyclerView list = visibleList(a);
            return list != null && list.getChildCount() == 2;
        });
        View card = visibleList(a).getChildAt(0);
        assertEquals("Door", ((TextView) card.findViewById(R.id.item_name_tv)).getText().toString());
    }

    /** The device tab's list. */
    static RecyclerView visibleList(MainActivity a) {
        // Returns the first DeviceListFragment that has a view, or null while none has one yet,
        // which lets await keep polling.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceListFragment && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /** "+" on the device side offers the ways to add; the first opens the add-device screen. */
    @Test
    public void plusOffersAddingADevice() {
        MainActivity a = open();
        // The "+" button shows a PopupWindow; Robolectric keeps the latest one, so the menu is
        // read from the application shadow.
        a.mAddTitleBarRight2Fl.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.add_device_ll).performClick();
        assertEquals("com.dalvafen.device.activity.common.AddDeviceTypeActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A newer app version on the cloud is offered, the "me" tab is marked, and it downloads. */
    @Test
    public void newerAppVersionIsOffered() throws Exception {
        // The local API is switched off here so the app asks the cloud server started below for
        // its version.
        OpenAPIManager.getInstance().enableLocalAPI(false);
        CloudServer server = CloudServer.start();
        try {
            VRCamOpenApi.setHostName(server.getHostName());
            // The version released here is higher than the app's own, which is what makes the app
            // offer it.
            server.releaseApp(VRCamOpenApi.REAL_APP_BUNDLE, "99.0.0", "Faster live view");
            final MainActivity a = open();
            // The update dialog comes after an asynchronous check, so the test waits for a
            // ScrollAlertDialog to be the latest dialog.
            await(() -> ShadowDialog.getLatestDialog() instanceof ScrollAlertDialog);
            assertEquals("Faster live view", ((ScrollAlertDialog) ShadowDialog.getLatestDialog()).scrollTv.getText().toString());
            assertEquals(View.VISIBLE, a.mPersonCenterRedDotIv.getVisibility());
            // "Download now" loads the file the cloud names and offers to install it.
            ((ScrollAlertDialog) ShadowDialog.getLatestDialog()).confirmBtn.performClick();
            // A different latest dialog means the download has finished; that AlertDialog must
            // report the file as downloaded.
            await(() -> !(ShadowDialog.getLatestDialog() instanceof ScrollAlertDialog));
            assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).contentTv.getText().toString().contains("downloaded"));
        } finally {
            // The server is stopped in finally so a failing assertion does not leave it running
            // for later tests.
            server.stop();
        }
    }

    /** The demo tab lists each channel of the cloud's demo devices; a tap plays that channel. */
    @Test
    public void demoTabListsTheCloudsDemoChannelsAndPlaysOne() throws Exception {
        CloudServer server = CloudServer.start();
        try {
            VRCamOpenApi.setHostName(server.getHostName());
            // The demo device has two channels, so the demo list must show two rows and the second
            // is named with a 2 after the device name.
            server.addDemoDevice("7000002", "Car park", 2);
            final MainActivity a = open();
            // Switches to the demo tab; the looper is idled so the tab's fragment is created
            // before the list is looked up.
            a.mActionDemoCenterLl.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            await(() -> demoList(a).getChildCount() == 2);
            RecyclerView demos = demoList(a);
            assertEquals("Car park 2", ((TextView) demos.getChildAt(1).findViewById(R.id.item_device_name_tv)).getText().toString());
            demos.getChildAt(1).findViewById(R.id.item_bg_ll).performClick();
            // The tap starts the demo display screen; that intent is used to build it so it gets
            // the same extras.
            Intent play = shadowOf(a).getNextStartedActivity();
            ActivityController<DemoDisplayActivity> demo = Robolectric.buildActivity(DemoDisplayActivity.class, play).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // Hidden error and play overlays on the demo screen mean the channel is playing.
            assertEquals(View.GONE, demo.get().findViewById(R.id.display_float_play_error_fl).getVisibility());
            assertEquals(View.GONE, demo.get().findViewById(R.id.display_float_play_iv).getVisibility());
            // The demo screen is not held in mController, so it is finished here.
            demo.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /** The device tab's home button opens the home/away switch with the phone's devices. */
    @Test
    public void homeButtonOpensTheHomeAwaySwitch() throws Exception {
        // Adds one device so the home/away screen has a list of exactly one to receive.
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDevice(null, "1234568", null, "admin", "", "Porch",
                1, 1, null, null, DeviceInfo.class, added);
        final MainActivity a = open();
        // Waits until the device list has two children, after which the home button must be
        // visible.
        await(() -> visibleList(a) != null && visibleList(a).getChildCount() == 2);
        assertEquals(View.VISIBLE, a.mTitleHomeFl.getVisibility());

        a.mTitleHomeFl.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangingHomeActivity.class.getName(), next.getComponent().getClassName());
        // The device list goes to ChangingHomeActivity as a serializable extra, and it must hold
        // the one added device.
        assertEquals(1, ((java.util.List<?>) next.getSerializableExtra(ChangingHomeActivity.BUNDLE_DEVICE_LIST)).size());
    }

    /** The "me" page's video backup entry opens the backups by device. */
    @Test
    public void videoBackupEntryOpensTheBackups() throws Exception {
        final MainActivity a = open();
        // Switches to the "me" tab; its rows are searched for only once their views exist.
        a.mActionPersonCenterLl.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> a.findViewById(R.id.item_record_ll) != null);
        a.findViewById(R.id.item_record_ll).performClick();
        assertEquals("com.bravora.moduilebackup.activity.VideoBackupExploreByDeviceActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The "me" page's trial row finds the trial build on the download page, newer than this app, and offers it. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void trialVersionIsOffered() throws Exception {
        CloudServer server = CloudServer.start();
        try {
            VRCamOpenApi.setHostName(server.getHostName());
            // Publishes a trial build on the download page; the app must find it newer than itself
            // for the row to offer it.
            server.releaseTrial("eseepreview", 400);
            final MainActivity a = open();
            a.mActionPersonCenterLl.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The trial row is matched by its text, so the test waits until a row carrying the
            // trial download string is in the window.
            await(() -> trialRow(a.getWindow().getDecorView(), a.getString(R.string.person_trial_version_download)) != null);
            trialRow(a.getWindow().getDecorView(), a.getString(R.string.person_trial_version_download)).performClick();
            // Passes only when the latest dialog is an AlertDialog whose text is the trial prompt.
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog())
                    .contentTv.getText().toString().equals(a.getString(R.string.person_trial_prompt)));
        } finally {
            server.stop();
        }
    }

    private static RecyclerView demoList(MainActivity a) {
        // Unlike visibleList, it lays the list out before returning it, so its rows exist as
        // children when counted.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DemoCenterFragment && f.getView() != null) {
                RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recycler_view);
                // A measure spec of 0 is unspecified with size 0, so the list measures to its own
                // wanted size before it is placed in a 1000 by 2000 box.
                list.measure(0, 0);
                list.layout(0, 0, 1000, 2000);
                return list;
            }
        }
        return null;
    }

    /** The row (R.id.item_version_ll) that shows the text. */
    private static View trialRow(View v, String text) {
        // A view matches when it has the item_version_ll id and its current_version_tv child shows
        // the text; a row with that id must contain that TextView, or the cast fails.
        if (v.getId() == R.id.item_version_ll
                && text.equals(((TextView) v.findViewById(R.id.current_version_tv)).getText().toString())) return v;
        // Searches depth first through the children in order and returns the first match; a view
        // that is not a ViewGroup ends the loop at once.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = trialRow(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** In experience mode the "me" page's account row asks to log in, and leaves experience mode. */
    @Test
    public void experienceModeAccountRowAsksToLogIn() throws Exception {
        final MainActivity a = open();
        a.mActionPersonCenterLl.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> a.findViewById(R.id.main_person_info_ll) != null);
        a.findViewById(R.id.main_person_info_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The account row shows its prompt as an AlertDialog; confirming it is what leaves local
        // mode.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.confirmBtn.performClick();
        // Local mode must be off after the confirm, and the next started activity must be the
        // login screen.
        assertTrue(!OpenAPIManager.getInstance().isLocalMode());
        assertEquals("com.dalvafen.modulelogin.activity.UserLoginActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
