/*
 * Robolectric tests of the backup flow on top of PersonTestBase's account and server.
 * VideoBackupConfigActivity lists a device's channels, and picking one and tapping the title's
 * right button starts VideoRecordSearchActivity with the channel in the intent. That screen lists
 * the recordings made for alarms raised through JAConnector.alarm and copies the picked ones into
 * FileUtil.getBackupDir(eseeId). VideoBackupExploreByDeviceActivity lists those copies, and
 * tapping one starts NativePlayActivity. PhoneMedia.install and showSurfaces are called before the
 * player is checked.
 */
package com.bravora.moduilebackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.bradelor.moduleperson.activity.resource.NativePlayActivity;

import com.bradelor.moduleperson.PersonTestBase;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulebackup.R;
import com.bravora.moduilebackup.activity.VideoBackupConfigActivity;
import com.bravora.moduilebackup.activity.VideoBackupExploreByDeviceActivity;
import com.bravora.moduilebackup.activity.VideoRecordSearchActivity;
import com.dalvafen.eseecloud30.PhoneMedia;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Backing up a camera's recordings to the phone, and the backups kept there. */
@RunWith(RobolectricTestRunner.class)
public class VideoBackupTest extends PersonTestBase {

    /**
     * Same as the person tests' list helper, with the id fixed to recycler_view, which all three
     * backup screens use.
     */
    private static RecyclerView list(android.app.Activity a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    /**
     * A tap followed by running the main looper's due tasks, so that the next tap is taken.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A channel's recordings are listed and copied to the backups each with its own length, and a
     * backup plays showing its length and progress.
     */
    @Test
    public void aChannelsRecordingsAreCopiedToTheBackupsAndPlay() throws Exception {
        // A one-channel camera, so the config list below has one row.
        addDevice(mToken, "3100790", "Barn", 1);
        long now = System.currentTimeMillis() / 1000;
        // Two alarms on channel 0, 600 s and 575 s ago, which is 25 s apart. With each recording
        // 20 s long, the two do not overlap.
        for (long alarm : new long[]{now - 600, now - 575}) {
            JAConnector.alarm("3100790", 0, alarm);
        }

        final VideoBackupConfigActivity config = Robolectric.buildActivity(VideoBackupConfigActivity.class).setup().get();
        // The channel list arrives over the network, hence the polling.
        await(() -> list(config).getAdapter().getItemCount() == 1);
        click(list(config).findViewHolderForAdapterPosition(0).itemView);
        // With the channel picked, the title's right button moves on to the recording search.
        click(config.findViewById(R.id.common_title_right_fl));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoRecordSearchActivity.class.getName(), next.getComponent().getClassName());

        final VideoRecordSearchActivity search = Robolectric.buildActivity(VideoRecordSearchActivity.class, next).setup().get();
        await(() -> list(search).getAdapter().getItemCount() == 2);
        // Row 0 shows its recording's length, 20 s.
        assertEquals("20 s", ((TextView) list(search).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_content_tv)).getText().toString());
        // The title's right text and then bottom_cv start the copy. The test then expects one file
        // for each recording.
        click(search.findViewById(R.id.common_title_right_tv));
        click(search.findViewById(R.id.bottom_cv));

        // The copies are written in the background, so the test polls the backup directory until
        // both files exist.
        await(() -> new File(FileUtil.getBackupDir("3100790")).list().length == 2);
        VideoBackupExploreByDeviceActivity backups = Robolectric.buildActivity(VideoBackupExploreByDeviceActivity.class)
                .setup().get();
        assertEquals(2, list(backups).getAdapter().getItemCount());

        // The camera recorded each alarm for 20 s; the earlier one's copy ends before the later one.
        PhoneMedia.install();
        click(list(backups).findViewHolderForAdapterPosition(1).itemView);
        Intent play = shadowOf(backups).getNextStartedActivity();
        NativePlayActivity player = Robolectric.buildActivity(NativePlayActivity.class, play).setup().get();
        PhoneMedia.showSurfaces(player.getWindow().getDecorView());
        // Five seconds of looper time let playback start and the time and progress views update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:20", ((TextView) player.findViewById(com.bradelor.moduleperson.R.id.total_time_tv)).getText().toString());
        // how far it has played (other tests' threads may have moved the clock on)
        assertTrue(((TextView) player.findViewById(com.bradelor.moduleperson.R.id.current_time_tv)).getText().toString().matches("00:\\d\\d"));
        assertTrue(((SeekBar) player.findViewById(com.bradelor.moduleperson.R.id.progress_sb)).getProgress() > 0);
    }

    /** A second row tapped before the list has redrawn after the first tap is ignored: the first pick stays. */
    @Test
    public void aTapBeforeTheListRedrawsKeepsTheFirstPick() throws Exception {
        // A two-channel camera with both alarms on channel 1, so the config list has two rows.
        addDevice(mToken, "3100790", "Barn", 2);
        long now = System.currentTimeMillis() / 1000;
        for (long alarm : new long[]{now - 600, now - 575}) {
            JAConnector.alarm("3100790", 1, alarm);
        }

        final VideoBackupConfigActivity config = Robolectric.buildActivity(VideoBackupConfigActivity.class).setup().get();
        await(() -> list(config).getAdapter().getItemCount() == 2);
        // Both taps are made without idling in between. The second tap is taken before the list
        // has redrawn after the first.
        View first = list(config).findViewHolderForAdapterPosition(0).itemView;
        list(config).findViewHolderForAdapterPosition(1).itemView.performClick();
        // This tap on row 0 is the one the test expects to be ignored, leaving row 1 picked.
        first.performClick();
        click(config.findViewById(R.id.common_title_right_fl));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Row 1 is channel 1, and -1 would mean the extra is missing.
        assertEquals(1, next.getIntExtra(VideoRecordSearchActivity.INTENT_CHANNEL, -1));

        final VideoRecordSearchActivity search = Robolectric.buildActivity(VideoRecordSearchActivity.class, next).setup().get();
        await(() -> list(search).getAdapter().getItemCount() == 2);
        // The same double tap on the recording list: row 0 is picked first and row 1 comes too
        // soon.
        View second = list(search).findViewHolderForAdapterPosition(1).itemView;
        list(search).findViewHolderForAdapterPosition(0).itemView.performClick();
        second.performClick();
        // only the first is picked: taking it back leaves none
        list(search).findViewHolderForAdapterPosition(0).itemView.performClick();
        // common_title_left_fl being GONE is what the test reads as no recording picked.
        assertEquals(View.GONE, search.findViewById(R.id.common_title_left_fl).getVisibility());
    }

    /** Play tapped while the video is still being prepared: it plays once prepared. */
    @Test
    public void playTappedBeforeTheVideoIsReadyStillPlays() throws Exception {
        // The file holds only the text written below. The player is built from its path with no
        // alarm or copy step.
        File video = new File(FileUtil.getBackupDir("3100790"), "clip.mp4");
        java.nio.file.Files.write(video.toPath(), "20000 ms\n".getBytes());
        PhoneMedia.install();
        Intent play = new Intent(RuntimeEnvironment.getApplication(), NativePlayActivity.class)
                .putExtra(NativePlayActivity.INTENT_FILE_PATH, video.getAbsolutePath());
        NativePlayActivity player = Robolectric.buildActivity(NativePlayActivity.class, play).setup().get();
        PhoneMedia.showSurfaces(player.getWindow().getDecorView());
        // Play is tapped at once, with no looper time yet for the video to be prepared.
        player.findViewById(com.bradelor.moduleperson.R.id.play_pause_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After 5 s of looper time the progress bar has moved, so the early tap was not lost.
        assertTrue(((SeekBar) player.findViewById(com.bradelor.moduleperson.R.id.progress_sb)).getProgress() > 0);
    }
}
