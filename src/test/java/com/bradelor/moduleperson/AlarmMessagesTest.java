/*
 * Robolectric tests of the alarm message screens: a device's message list and its paging, the
 * picture screen, playback of the recording, the 4G no-data message, the push switch, the day
 * filter and the tablet layout. Each test registers a device with addDevice and raises alarms on
 * mServer with times in seconds. Where a recording must play, JAConnector.alarm gives the camera a
 * matching clip. The helpers measure and lay out recycler views so that rows exist before they are
 * read or clicked, and clicks drain the main looper so that posted work runs.
 */
package com.bradelor.moduleperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.bradelor.moduleperson.activity.alarm.DateSelectedActivity;
import com.bradelor.moduleperson.activity.alarm.MessageAlertActivity;
import com.bradelor.moduleperson.activity.alarm.ipad.IpadMessageAlertActivity;
import com.bradelor.moduleperson.activity.alarm.ipad.MessageDisplayFragment;
import com.bravora.commonutils.weight.SwitchButton;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.user.UserController;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.robolectric.annotation.Config;

import java.util.Date;
import com.bradelor.moduleperson.activity.alarm.MessageDisplayActivity;
import com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.activity.lte.LTEManagerActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alarm messages of the account's devices, raised in the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlarmMessagesTest extends PersonTestBase {

    /**
     * Number of files in the album directory; the snapshot test compares it before and after to
     * see that a new file arrived.
     */
    private static int albumSize() {
        return new File(FileUtil.getAlbumDir()).list().length;
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView has no size in a test until it is measured and laid out; the tall 1000 by
     * 4000 box binds many rows, so findViewHolderForAdapterPosition returns holders, and calling
     * it again lays out rows the adapter added since.
     */
    private static RecyclerView list(android.app.Activity a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.msg_recyclerview);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    @Test
    public void todaysMessagesOfADeviceAreListed() throws Exception {
        addDevice(mToken, "555", "Yard", 2);
        // Alarm times are given in seconds, so milliseconds are divided down.
        long now = System.currentTimeMillis() / 1000;
        // Three alarms: channel 1 a minute ago, channel 0 two minutes ago, and one three days old;
        // only the two from today are expected, so the count is 2.
        mServer.raiseAlarm("555", 1, "md", now - 60);
        JAConnector.alarm("555", 1, now - 60); // the camera recorded it
        mServer.raiseAlarm("555", 0, "md", now - 120);
        mServer.raiseAlarm("555", 0, "md", now - 3 * 24 * 3600);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageAlertActivity.class)
                .putExtra(MessageAlertActivity.INTENT_DEVICE_ID, "555");
        final MessageAlertActivity a = Robolectric.buildActivity(MessageAlertActivity.class, intent).setup().get();
        // await polls until the list has loaded from the server.
        await(() -> list(a).getAdapter().getItemCount() == 2);
        // Row 0 is the newest alarm, the channel-1 one, which the row labels as "Channel 2" (index
        // 1 shown counting from 1).
        RecyclerView.ViewHolder first = list(a).findViewHolderForAdapterPosition(0);
        assertEquals("Yard", ((TextView) first.itemView.findViewById(R.id.item_name_tv)).getText().toString());
        assertEquals("Channel 2", ((TextView) first.itemView.findViewById(R.id.item_channel_tv)).getText().toString());

        // The message opens its picture, and from there the device's recording of it.
        first.itemView.performClick();
        // The message's click starts the picture screen; the test reads that intent from the
        // application shadow and builds the screen itself.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MessageScreenInfoActivity picture = Robolectric.buildActivity(MessageScreenInfoActivity.class, next).setup().get();
        click(picture.findViewById(R.id.person_screen_info_look_over_video_tv));
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDisplayActivity.class.getName(), next.getComponent().getClassName());
        DeviceInfo device = (DeviceInfo) next.getSerializableExtra("_device_info");
        // The playback screen is handed the device with the alarm's channel, 1, as its current
        // channel.
        assertEquals(1, device.getCurrentChannel());

        // The recording is complete (the alarm is a minute old): it plays, and a snapshot of it
        // goes to the album.
        final MessageDisplayActivity playback = Robolectric.buildActivity(MessageDisplayActivity.class, next).setup().get();
        final int albumBefore = albumSize();
        // The snapshot works only once playback has frames, so each poll clicks again until the
        // album holds one more file.
        await(() -> {
            click(playback.findViewById(R.id.person_alarm_screen_shot_tv));
            return albumSize() > albumBefore;
        });
        // With the recording complete, the waiting tips stay hidden.
        assertEquals(View.GONE, playback.findViewById(R.id.person_alarm_wait_tips_ll).getVisibility());
    }

    /**
     * A cached page, then the differing server page of the same window: paging counts the window
     * once, so scrolling to the end loads the rest of the day.
     */
    @Test
    public void loadingMoreAfterAChangedCachedPageListsTheRest() throws Exception {
        addDevice(mToken, "557", "Shed", 1);
        long now = System.currentTimeMillis() / 1000;
        // Raises 22 alarms one second apart, from now-100 to now-79, all today.
        for (int i = 0; i < 22; i++) {
            mServer.raiseAlarm("557", 0, "md", now - 100 + i);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageAlertActivity.class)
                .putExtra(MessageAlertActivity.INTENT_DEVICE_ID, "557");
        final MessageAlertActivity cached = Robolectric.buildActivity(MessageAlertActivity.class, intent).setup().get();
        // The first page holds 20 rows; this first screen's load also fills the cache the second
        // screen reads.
        await(() -> list(cached).getAdapter().getItemCount() == 20);
        // A 23rd alarm at now-30 is newer than all the others, so it falls into the first page's
        // window.
        mServer.raiseAlarm("557", 0, "md", now - 30);

        // Shown again: the cached page, then the server's page of the same window with the new one.
        // The list keeps the window's height (not list()'s tall one), so the last rows need a scroll.
        final MessageAlertActivity a = Robolectric.buildActivity(MessageAlertActivity.class, intent).setup().get();
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.msg_recyclerview);
        // 21 rows appear once the server's page has been merged with the cached page; 23 is every
        // alarm, the 22 first ones plus the new one.
        await(() -> rv.getAdapter().getItemCount() == 21);
        await(() -> {
            // Scrolling to the last row makes the list load more; idleFor moves the main looper
            // clock on a second so the smooth scroll and the load it posts can run.
            rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return rv.getAdapter().getItemCount() == 23;
        });
    }

    /** A 4G device out of data: once its 4G page has kept the card's record, its no-data message opens that page. */
    @Test
    public void aNoDataMessageOpensThe4GPage() throws Exception {
        addDevice(mToken, "556", "Lane", 1);
        // The card is tied to device 556, which the no-data alarm below is raised for.
        mServer.addSimCard("89860001", "556", "", 1024);
        mServer.raiseAlarm("556", 0, MessageAlertActivity.MESSAGE_TYPE_NOFLOW, System.currentTimeMillis() / 1000 - 60);
        // What the phone settings keep of a 4G camera.
        File lte = com.dalvafen.http.cache.LocalCacheManager.getCacheFile("", 10, "556", "lte");
        lte.getParentFile().mkdirs();
        java.nio.file.Files.write(lte.toPath(), "{}".getBytes());
        // The device's 4G page, which keeps the card's record.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), LTEManagerActivity.class)
                .putExtra("device_info", JAGson.getInstance().fromJson("{\"eseeid\":\"556\"}", DeviceInfo.class))
                .putExtra("remote_json", "{\"IPCam\":{\"Lte\":{\"ICCID\":\"89860001\"}}}");
        Robolectric.buildActivity(LTEManagerActivity.class, card).setup();
        final File record = com.dalvafen.http.cache.LocalCacheManager.getCacheFile("", 10, "556", "sim_card");
        // The message click relies on this sim_card record, so the test waits for the page to
        // write it.
        await(record::exists);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageAlertActivity.class)
                .putExtra(MessageAlertActivity.INTENT_DEVICE_ID, "556");
        final MessageAlertActivity a = Robolectric.buildActivity(MessageAlertActivity.class, intent).setup().get();
        await(() -> list(a).getAdapter().getItemCount() == 1);
        // Clears any queued started activities, so the assertion reads only what the row click
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LTEManagerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePushSwitchShowsAndChangesTheAccountsSetting() throws Exception {
        // Opened without a device id; the push switch shown reflects the account's alarm setting.
        final MessageAlertActivity a = Robolectric.buildActivity(MessageAlertActivity.class).setup().get();
        final SwitchButton push = (SwitchButton) a.findViewById(R.id.msg_toggle_btn);
        // The switch turns on once the account's setting has loaded.
        await(push::isChecked);
        push.performClick();
        await(() -> {
            Answer<LoginUserInfo> info = new Answer<>();
            // Reads the setting back by logging in again; 0 is expected after the click turned it
            // off.
            new UserController().login("ann", "secret1", LoginUserInfo.class, info);
            return info.get().result.getAlarmswitch() == 0;
        });
    }

    @Test
    public void theDayFilterReturnsTheChosenDay() {
        Date today = new Date();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateSelectedActivity.class)
                .putExtra(DateSelectedActivity.BUNDLE_KEY_SELECTED_DATE, today);
        DateSelectedActivity a = Robolectric.buildActivity(DateSelectedActivity.class, intent).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.person_alarm_date_selected_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        // The filter offers three days; row 2 is the day two before today.
        assertEquals(3, rv.getAdapter().getItemCount());
        click(rv.findViewHolderForAdapterPosition(2).itemView);
        // The right title button confirms and sets the result intent with the chosen date.
        click(a.findViewById(R.id.common_title_right_fl));
        Intent result = shadowOf(a).getResultIntent();
        Date chosen = (Date) result.getSerializableExtra(DateSelectedActivity.BUNDLE_KEY_SELECTED_DATE);
        // Rounds the millisecond gap to whole days, so a part-day offset does not change the
        // count: a gap of 2.2 days rounds to 2.
        assertEquals(2, Math.round((today.getTime() - chosen.getTime()) / (24 * 3600 * 1000.0)));
    }

    @Test
    public void aPictureIsSavedToTheAlbum() throws Exception {
        addDevice(mToken, "555", "Yard", 1);
        long time = System.currentTimeMillis() / 1000 - 60;
        mServer.raiseAlarm("555", 0, "md", time);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageAlertActivity.class)
                .putExtra(MessageAlertActivity.INTENT_DEVICE_ID, "555");
        final MessageAlertActivity list = Robolectric.buildActivity(MessageAlertActivity.class, intent).setup().get();
        await(() -> list(list).getAdapter().getItemCount() == 1);
        // The row's picture, fetched through the link the app signs, takes the placeholder's place.
        final ImageView picture = (ImageView) list(list).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_alert_message_iv);
        // The placeholder's width tells the unloaded image apart from the fetched picture.
        final int placeholder = list.getResources().getDrawable(R.mipmap.icon_photo_unloading_list).getIntrinsicWidth();
        await(() -> {
            // Lays the list out again each poll, so pending binds and image loads can settle.
            list(list);
            return picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() != placeholder;
        });
        click(list(list).findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageScreenInfoActivity.class.getName(), next.getComponent().getClassName());
        final MessageScreenInfoActivity a = Robolectric.buildActivity(MessageScreenInfoActivity.class, next).setup().get();
        assertEquals("Yard", ((TextView) a.findViewById(R.id.person_screen_info_device_name_tv)).getText().toString());
        // The saved file is named by the alarm time in milliseconds: a time of 1000 s gives
        // 1000000.jpg.
        final File saved = new File(FileUtil.getAlbumDir(), time * 1000 + ".jpg");
        await(() -> {
            // The click is repeated until the picture is ready to save and the file appears.
            click(a.findViewById(R.id.person_screen_info_save_tv));
            return saved.exists();
        });
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp")
    public void theTabletShowsTheRecordingBesideTheList() throws Exception {
        addDevice(mToken, "556", "Gate", 1);
        mServer.raiseAlarm("556", 0, "md", System.currentTimeMillis() / 1000 - 60);
        final IpadMessageAlertActivity a = Robolectric.buildActivity(IpadMessageAlertActivity.class).setup().get();
        await(() -> list(a).getAdapter().getItemCount() == 1);
        click(list(a).findViewHolderForAdapterPosition(0).itemView);
        click(a.findViewById(R.id.person_screen_info_look_over_video_tv));
        // On a tablet the recording opens as MessageDisplayFragment in main_person_content, beside
        // the list, instead of in a new activity.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.main_person_content) instanceof MessageDisplayFragment);
    }
}
