package com.bravora.moduilebackup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradelor.moduleperson.PersonTestBase;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulebackup.R;
import com.bravora.moduilebackup.activity.VideoBackupConfigActivity;
import com.bravora.moduilebackup.activity.VideoBackupExploreByDeviceActivity;
import com.bravora.moduilebackup.activity.VideoRecordSearchActivity;

import org.junit.Test;

import java.io.File;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Backing up a camera's recordings to the phone, and the backups kept there. */
@RunWith(RobolectricTestRunner.class)
public class VideoBackupTest extends PersonTestBase {

    private static RecyclerView list(android.app.Activity a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChannelsRecordingsAreCopiedToTheBackups() throws Exception {
        addDevice(mToken, "3100790", "Barn", 1);
        long now = System.currentTimeMillis() / 1000;
        mServer.raiseAlarm("3100790", 0, "md", now - 600);
        mServer.raiseAlarm("3100790", 0, "md", now - 500);

        final VideoBackupConfigActivity config = Robolectric.buildActivity(VideoBackupConfigActivity.class).setup().get();
        await(() -> list(config).getAdapter().getItemCount() == 1);
        click(list(config).findViewHolderForAdapterPosition(0).itemView);
        click(config.findViewById(R.id.common_title_right_fl));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoRecordSearchActivity.class.getName(), next.getComponent().getClassName());

        final VideoRecordSearchActivity search = Robolectric.buildActivity(VideoRecordSearchActivity.class, next).setup().get();
        await(() -> list(search).getAdapter().getItemCount() == 2);
        click(search.findViewById(R.id.common_title_right_tv));
        click(search.findViewById(R.id.bottom_cv));

        await(() -> new File(FileUtil.getBackupDir("3100790")).list().length == 2);
        VideoBackupExploreByDeviceActivity backups = Robolectric.buildActivity(VideoBackupExploreByDeviceActivity.class)
                .setup().get();
        assertEquals(2, list(backups).getAdapter().getItemCount());
    }
}
