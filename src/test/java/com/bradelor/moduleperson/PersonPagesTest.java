/*
 * Robolectric tests that build each person-centre screen from its activity class, drive it through
 * clicks on its views, and check the resulting text, list sizes, preferences, dialogs or files on
 * disk. Each test inherits from PersonTestBase a running CloudServer and a logged-in "ann" token,
 * but only the share test calls the server itself. All tests use the two helpers: click idles the
 * main looper after each tap, and list lays a RecyclerView out so its view holders exist. The
 * album and gallery tests create empty files named by a number in FileUtil.getAlbumDir(), and they
 * expect rows ordered by that number, largest first.
 */
package com.bradelor.moduleperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.activity.about.AboutActivity;
import com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity;
import com.bradelor.moduleperson.activity.resource.NativeGalleryActivity;
import org.robolectric.Shadows;
import com.bradelor.moduleperson.activity.help.UsingHelpActivity02;
import com.bradelor.moduleperson.activity.resource.NativeResourcesActivity02;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bradelor.moduleperson.activity.share.DeviceShareManageActivity;
import com.bradelor.moduleperson.event.ResourceRefreshEvent;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.utils.FileUtil;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The person centre's pages: about, help, settings, album and device shares. */
@RunWith(RobolectricTestRunner.class)
public class PersonPagesTest extends PersonTestBase {

    /** A click, then the main looper (ButterKnife lets the next click through only after it). */
    private static void click(android.view.View v) {
        v.performClick();
        // Runs only tasks already due on the main looper. Delayed tasks such as a page scroll stay
        // queued until a test calls idleFor.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the RecyclerView with that id after a measure and a layout pass. Without the layout
     * it has bound no rows, so findViewHolderForAdapterPosition returns null. Tests call it again
     * after anything that changes the list, so that positions match the new data.
     */
    private static RecyclerView list(android.app.Activity a, int id) {
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0. The fixed 1000 by 2000 layout on the
        // next line is what gives the rows room.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    @Test
    public void aboutShowsTheTitleGivenInTheIntent() {
        // AboutActivity is given its title only through the "page_title" extra, and the assertion
        // checks that the text reaches title_center_tv.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("page_title", "About us");
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("About us", ((TextView) a.findViewById(R.id.title_center_tv)).getText().toString());
    }

    @Test
    public void helpListsVisibleTopicsAndOpensOne() {
        UsingHelpActivity02 a = Robolectric.buildActivity(UsingHelpActivity02.class).setup().get();
        RecyclerView rv = list(a, R.id.ap_using_rv);
        // Hidden topics are left out.
        assertEquals(3, rv.getAdapter().getItemCount());
        // Opening the first visible topic fills help_content_ll, and its first child holds that
        // topic's first line of text.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        LinearLayout content = (LinearLayout) a.findViewById(R.id.help_content_ll);
        assertEquals("Power the camera on and wait until its light blinks.",
                ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void settingsKeepTheMobileWarningAndTheHiddenTestSwitch() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Row 0 of the settings list carries the mobile-network alarm switch. Afterwards the
        // "setting" preferences report the alarm as off.
        list(a, R.id.setting_recyclerview).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.item_switch_sb).performClick();
        assertFalse(new SettingSharePreferencesManager(a, "setting").isAlarmForMobileNetwork());

        TextView title = (TextView) a.findViewById(R.id.common_title_tv);
        // Before any taps the long click is not consumed, which shows the hidden switch starts out
        // locked.
        assertFalse(title.performLongClick());
        // Five taps on the title, each made through click so that none is dropped between them.
        for (int i = 0; i < 5; i++) {
            click(title);
        }
        // After the taps the long click is consumed, and it stores the device-setup test flag in
        // the "test" preferences.
        assertTrue(title.performLongClick());
        assertTrue(new SettingSharePreferencesManager(a, "test").isDeviceSetupTestEnabled());
    }

    @Test
    public void albumDeletesSelectedFilesAndFilesTheGalleryDrops() throws Exception {
        File photo = new File(FileUtil.getAlbumDir(), "1000.jpg");
        File video = new File(FileUtil.getAlbumDir(), "2000.mp4");
        File older = new File(FileUtil.getAlbumDir(), "0500.jpg");
        // createNewFile returns false for a file that already exists, so leftovers in the album
        // directory fail the test here.
        assertTrue(photo.createNewFile() && video.createNewFile() && older.createNewFile());
        NativeResourcesActivity02 a = Robolectric.buildActivity(NativeResourcesActivity02.class).setup().get();
        RecyclerView rv = list(a, R.id.resource_recycler_view);
        assertEquals(3, rv.getAdapter().getItemCount());

        // The first tap on the title's right button lets rows be picked. After a row is picked,
        // the second tap asks for confirmation in an AlertDialog.
        click(a.findViewById(R.id.common_title_right_fl));
        // The list is laid out again because the mode change rebinds its rows.
        rv = list(a, R.id.resource_recycler_view);
        // Newest first: the recording.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        click(a.findViewById(R.id.common_title_right_fl));
        ((AlertDialog) ShadowDialog.getLatestDialog()).confirmBtn.performClick();
        // Confirming deletes 2000.mp4 from disk as well as from the list, which leaves 1000.jpg
        // and 0500.jpg.
        assertFalse(video.exists());
        assertEquals(2, rv.getAdapter().getItemCount());

        // The gallery removed its entry 1 (the oldest): the album deletes that file.
        ResourceRefreshEvent.getInstance().getOnResourceRefreshListener().onResourceRefresh(1);
        // After the delete the list is 1000.jpg then 0500.jpg, so index 1 names 0500.jpg, and
        // 1000.jpg must survive.
        assertFalse(older.exists());
        assertTrue(photo.exists());
    }

    @Test
    public void sharesAreListedAndTakenBack() throws Exception {
        // A second account receives the share.
        mServer.addAccount("bob", "secret2");
        long deviceId = addDevice(mToken, "777", "Hall", 1);
        Answer<ShareQRCodeInfo> code = new Answer<>();
        // ann asks the server for a share QR code for her device. The Answer's get returns the
        // server's reply, and its token is handed to bob below.
        OpenAPIManager.getInstance().getShareController().getShareQRCode(mToken, deviceId, 600, ShareQRCodeInfo.class, code);
        Answer<ShareQRCodeInfo> used = new Answer<>();
        OpenAPIManager.getInstance().getShareController().useQRCodeNew(code.get().result.getToken(),
                login("bob", "secret2"), ShareQRCodeInfo.class, used);
        // A code of 1 in bob's reply is what the test takes as the share being accepted.
        assertEquals(1, used.get().code);

        final DeviceShareManageActivity a = Robolectric.buildActivity(DeviceShareManageActivity.class).setup().get();
        // The share list loads over the network, so the test polls until bob's row appears instead
        // of checking at once.
        await(() -> list(a, R.id.share_recycler_view).getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = list(a, R.id.share_recycler_view).findViewHolderForAdapterPosition(0);
        assertEquals("bob", ((TextView) row.itemView.findViewById(R.id.item_user_tv)).getText().toString());
        // Tapping the row offers to take the share back, and the AlertDialog's confirm button does
        // it.
        row.itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).confirmBtn.performClick();
        // prompt_ll becoming visible marks the list as reloaded and empty.
        await(() -> a.findViewById(R.id.prompt_ll).getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, list(a, R.id.share_recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void theGalleryOpensAtTheTappedFileAndItsDeleteRemovesTheFile() throws Exception {
        // The names are millisecond timestamps. Sorted largest first, newer is row 0 and older is
        // row 1.
        File newer = new File(FileUtil.getAlbumDir(), "1700000003000.jpg");
        File older = new File(FileUtil.getAlbumDir(), "1700000002500.jpg");
        assertTrue(newer.createNewFile() && older.createNewFile());
        NativeResourcesActivity02 album = Robolectric.buildActivity(NativeResourcesActivity02.class).setup().get();
        // Tapping row 1 opens the older file. The album starts the gallery with startActivity, so
        // the test takes the intent from the application's shadow and builds the gallery from it.
        click(list(album, R.id.resource_recycler_view).findViewHolderForAdapterPosition(1).itemView);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The files and the position come through the intent.
        NativeGalleryActivity gallery = Robolectric.buildActivity(NativeGalleryActivity.class, next).setup().get();
        // The gallery opens on page 1, the same position as the tapped row.
        assertEquals(1, ((android.support.v4.view.ViewPager) gallery.findViewById(R.id.gallery_vp)).getCurrentItem());
        // A file named by its time is titled with that time.
        assertTrue(((TextView) gallery.findViewById(R.id.common_title_tv)).getText().toString().contains("2023"));
        // Deleting from the gallery shows an AlertDialog, and the file is removed only after its
        // confirm button is pressed.
        click(gallery.findViewById(R.id.gallery_delete_ll));
        ((AlertDialog) ShadowDialog.getLatestDialog()).confirmBtn.performClick();
        // Two seconds of looper time let the delayed work after the delete run before the files
        // are checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Only the page being shown is deleted, which is the older file, and the newer one is
        // left.
        assertFalse(older.exists());
        assertTrue(newer.exists());
    }

    @Test
    public void aSecondDeleteDuringTheFirstsScrollRemovesNoOtherFile() throws Exception {
        // Four files, named so that row 0 is first and row 3 is fourth.
        File first = new File(FileUtil.getAlbumDir(), "1700000004000.jpg");
        File second = new File(FileUtil.getAlbumDir(), "1700000003000.jpg");
        File third = new File(FileUtil.getAlbumDir(), "1700000002000.jpg");
        File fourth = new File(FileUtil.getAlbumDir(), "1700000001000.jpg");
        assertTrue(first.createNewFile() && second.createNewFile() && third.createNewFile() && fourth.createNewFile());
        NativeResourcesActivity02 album = Robolectric.buildActivity(NativeResourcesActivity02.class).setup().get();
        // The gallery opens at row 0, on the first file.
        click(list(album, R.id.resource_recycler_view).findViewHolderForAdapterPosition(0).itemView);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NativeGalleryActivity gallery = Robolectric.buildActivity(NativeGalleryActivity.class, next).setup().get();
        // The second delete comes while the first one's page scroll still runs.
        for (int i = 0; i < 2; i++) {
            click(gallery.findViewById(R.id.gallery_delete_ll));
            click(((AlertDialog) ShadowDialog.getLatestDialog()).confirmBtn);
        }
        // Three seconds of looper time let both deletes and their scrolls finish. The test checks
        // only that first is gone and third is still there.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(first.exists());
        assertTrue(third.exists());
    }

    @Test
    public void privacyListsThePermissionsWithTheirState() {
        PrivacySettingActivity a = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        RecyclerView rv = list(a, R.id.setting_rv);
        // The screen lists five permission rows.
        assertEquals(5, rv.getAdapter().getItemCount());
        // Tapping one not granted asks for it.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        // Robolectric grants no permission unless a test does, so row 0 is not granted, and
        // tapping it records a permission request on the activity's shadow.
        assertTrue(Shadows.shadowOf(a).getLastRequestedPermission() != null);
    }
}
