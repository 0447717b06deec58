/*
 * Searches one camera channel's recordings from local midnight until now on a background thread,
 * shows them as a list the user can pick from, and copies the picked ones to the phone one after
 * another on a second thread. Both threads call connect() first, which starts a connection when
 * needed and polls the status. Results and progress return through runOnUiThread, where mRecords,
 * mPicked and mDownloading are changed. showState() derives the prompt, title buttons and bottom
 * card from those three and redraws the list. Without a device in the intent, no search runs and
 * the list stays empty.
 */
package com.bravora.moduilebackup.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.utils.AlarmMessageHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulebackup.R;
import com.bravora.modulebackup.R2;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Today's recordings of a camera's channel ("device", "channel"): the ones picked are copied from
 * the camera to the phone's video backups, one after the other.
 */
@Route("com.bravora.moduilebackup.activity.VideoRecordSearchActivity")
public class VideoRecordSearchActivity extends BaseActivity {
    public static final String INTENT_DEVICE = "device";
    public static final String INTENT_CHANNEL = "channel";
    /**
     * connect() reports success only when getDeviceStatus returns exactly this value.
     */
    private static final int CONNECTED = 6;

    @BindView(R2.id.recycler_view)
    JARecyclerView mJARecyclerView;
    @BindView(R2.id.common_title_back_fl)
    FrameLayout backFl;
    @BindView(R2.id.common_title_left_fl)
    FrameLayout leftFl;
    @BindView(R2.id.common_title_left_tv)
    TextView leftTv;
    @BindView(R2.id.status_tv)
    TextView statusTv;
    @BindView(R2.id.item_download_iv)
    ImageView downloadIv;
    @BindView(R2.id.item_download_tv)
    TextView downloadTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout rightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView rightTv;
    @BindView(R2.id.prompt_ll)
    LinearLayout mPrompt;
    @BindView(R2.id.empty_tv)
    TextView mEmptyTv;
    @BindView(R2.id.bottom_cv)
    CardView mBottomCard;

    private DeviceInfo mDevice;
    /**
     * Defaults to 0 when the intent carries no channel.
     */
    private int mChannel;
    /** The recordings ({start, end}, seconds, as the camera's search answers them) and which are picked. */
    private final List<long[]> mRecords = new ArrayList<>();
    /**
     * This holds the same array objects as mRecords. contains and remove on long[] compare by
     * identity, so a pick matches only the exact array from mRecords, not an equal copy.
     */
    private final List<long[]> mPicked = new ArrayList<>();
    /**
     * Set and cleared on the UI thread; while it is true, download() returns early.
     */
    private boolean mDownloading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backup_activity_record_search);
        ButterKnife.bind(this);
        setThemeTitle(SrcStringManager.SRC_person_Backup_video);
        mDevice = (DeviceInfo) getIntent().getSerializableExtra(INTENT_DEVICE);
        mChannel = getIntent().getIntExtra(INTENT_CHANNEL, 0);
        leftTv.setText(SrcStringManager.SRC_cancel);
        rightTv.setText(R.string.video_backup_select_all);
        downloadTv.setText(R.string.video_backup_download);
        mEmptyTv.setText(SrcStringManager.SRC_me_nothing);
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.setAdapter(new RecordAdapter());
        // Called before the search so the empty prompt shows at once and stays if no device is
        // given.
        showState();
        if (mDevice == null) {
            return;
        }
        showLoading();
        final String key = mDevice.getDeviceConnectKey();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // the camera's own recordings of today, from midnight on
                Calendar day = Calendar.getInstance();
                // "now" is taken before the fields are reset, because set changes this same
                // Calendar. At 14:30:00 the search covers 00:00:00 to 14:30:00, both in seconds;
                // leftover milliseconds are dropped by the division.
                long now = day.getTimeInMillis() / 1000;
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                // The search runs even when connect returned false; a failed connection only adds
                // the toast below.
                final boolean connected = connect(key);
                final List<long[]> records = JAConnector.searchRecord(key, mChannel, day.getTimeInMillis() / 1000, now);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (!connected) {
                            JAToast.show(VideoRecordSearchActivity.this, SrcStringManager.SRC_network_anomalies);
                        }
                        mRecords.clear();
                        mRecords.addAll(records);
                        showState();
                    }
                });
            }
        }, "video-backup-search").start();
    }

    /** Connects the camera unless it is: waits up to 10 s while it is connecting (0 or 1); false when it did not. */
    private boolean connect(String key) {
        // When the status is already CONNECTED, no new connection is started.
        if (JAConnector.getInstance().getDeviceStatus(key) != CONNECTED) {
            JAConnector.connectDevice(key, mDevice.getDeviceEseeId(), mDevice.getVerify(), 0, mChannel);
            try {
                // At most 100 sleeps of 100 ms, so it waits up to 10 s. It stops early once the
                // status rises above 1.
                for (int i = 0; i < 100 && JAConnector.getInstance().getDeviceStatus(key) <= 1; i++) {
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                // An interrupt ends the wait and reports failure without checking the status
                // again.
                return false;
            }
        }
        return JAConnector.getInstance().getDeviceStatus(key) == CONNECTED;
    }

    private void showState() {
        mPrompt.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
        // While anything is picked, cancel replaces the back button.
        leftFl.setVisibility(mPicked.isEmpty() ? View.GONE : View.VISIBLE);
        backFl.setVisibility(mPicked.isEmpty() ? View.VISIBLE : View.GONE);
        // Dimmed in exactly the cases where download() returns without doing anything.
        mBottomCard.setAlpha(mPicked.isEmpty() || mDownloading ? 0.5f : 1f);
        mJARecyclerView.getAdapter().notifyDataSetChanged();
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }

    @OnClick(R2.id.common_title_left_fl)
    void cancel(View view) {
        mPicked.clear();
        showState();
    }

    @OnClick(R2.id.common_title_right_tv)
    void selectAll(View view) {
        // Adds the same array objects as mRecords, so every row's contains check finds its pick.
        mPicked.clear();
        mPicked.addAll(mRecords);
        showState();
    }

    /** Copies the picked recordings, each its own length, into the device's backup folder, named by their time. */
    @OnClick(R2.id.bottom_cv)
    void download(View view) {
        if (mPicked.isEmpty() || mDownloading) {
            return;
        }
        mDownloading = true;
        showState();
        // The loop works on a fixed copy, so taps that change mPicked during the download do not
        // touch the list being iterated.
        final List<long[]> picked = new ArrayList<>(mPicked);
        final String key = mDevice.getDeviceConnectKey();
        new Thread(new Runnable() {
            @Override
            public void run() {
                connect(key);
                int done = 0;
                for (long[] record : picked) {
                    // The file is named after the start second times 1000. For example, start
                    // 1700000000 gives "1700000000000.mp4", which is the name the explore list
                    // sorts by.
                    String path = FileUtil.getBackupDir(mDevice.getDeviceEseeId()) + record[0] * 1000 + ".mp4";
                    // Length in seconds is end minus start. For example, {1700000000, 1700000095}
                    // gives 95.
                    if (JAConnector.downloadRecord(key, mChannel, record[0], (int) (record[1] - record[0]), path)) {
                        done++;
                    }
                    // A final copy for the runnable. Progress is posted after every attempt,
                    // whether it succeeded or not.
                    final int count = done;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            statusTv.setText(getString(R.string.video_backup_progress, count, picked.size()));
                        }
                    });
                }
                // True only when every download succeeded; otherwise the failure toast is shown.
                // The picks are cleared either way.
                final boolean all = done == picked.size();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDownloading = false;
                        mPicked.clear();
                        showState();
                        JAToast.show(VideoRecordSearchActivity.this, all ? getString(R.string.video_backup_done)
                                : getSourceString(SrcStringManager.SRC_addDevice_network_failure));
                    }
                });
            }
        }, "video-backup").start();
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_backup_item_file, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The title shows the start time and the content shows the length, end minus start, in
            // seconds.
            long[] record = mRecords.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_title_tv)).setText(AlarmMessageHelper.formatTime(record[0]));
            ((TextView) holder.itemView.findViewById(R.id.item_content_tv)).setText(
                    getString(R.string.video_backup_seconds, record[1] - record[0]));
            ((ImageView) holder.itemView.findViewById(R.id.item_check_iv)).setImageResource(
                    mPicked.contains(record) ? R.mipmap.icon_add_pitch_on : R.mipmap.icon_add_pitch);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Looked up again at click time so the toggled array is the one now shown at
                    // that position.
                    long[] record = mRecords.get(position);
                    if (!mPicked.remove(record)) {
                        mPicked.add(record);
                    }
                    showState();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRecords.size();
        }
    }
}
