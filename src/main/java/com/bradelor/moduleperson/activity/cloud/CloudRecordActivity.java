/*
 * Lists one channel's cloud clips for the current day and plays the chosen clip in the GL view
 * above the list. onCreate sends two requests through CloudRecordDataHelper at the same time: one
 * for the device's DeviceInfo and one for the day's clip start times. The clips fill mClips, which
 * ClipAdapter reads, and tapping a row calls play, which needs the DeviceInfo to have arrived.
 * Each play replaces the AlarmPlaybackHelper that this activity owns, and that helper's Listener
 * callbacks drive the play/pause icon, the seek bar and the time labels. Switching to landscape
 * hides the list and shows the title button that goes back to portrait.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.utils.AlarmMessageHelper;
import com.bradelor.moduleperson.utils.AlarmPlaybackHelper;
import com.bradelor.moduleperson.utils.CloudRecordDataHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Today's cloud clips of a channel ("INTENT_ESEEID", "INTENT_CHANNEL") as a list; a clip plays
 * above it with its progress, and full screen.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity")
public class CloudRecordActivity extends BaseActivity implements AlarmPlaybackHelper.Listener {
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleBarFl;
    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mTitleBarRightFl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mTitleBarIv;
    @BindView(R2.id.cloud_video_fl)
    FrameLayout mVideoFl;
    @BindView(R2.id.gl_video_display)
    GLVideoDisplay mGLVideoDisplay;
    @BindView(R2.id.operate_bar_ll)
    LinearLayout mOperateBarLl;
    @BindView(R2.id.play_or_pause_iv)
    ImageView mPlayOrPauseIv;
    @BindView(R2.id.current_time_tv)
    TextView mCurrentTv;
    @BindView(R2.id.progress_sb)
    SeekBar mSeekBar;
    @BindView(R2.id.total_time_tv)
    TextView mTotalTv;
    @BindView(R2.id.select_record_tv)
    TextView mSelectRecordTv;
    @BindView(R2.id.fullscreen_iv)
    ImageView mFullScreenIv;
    @BindView(R2.id.recycler_list_ll)
    LinearLayout mListLl;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.record_recyclerView)
    JARecyclerView mRecordRecyclerview;

    /**
     * Clip start times in seconds, in the order the helper returns them. The list is cleared and
     * refilled on each load, and ClipAdapter reads it directly.
     */
    private final List<Long> mClips = new ArrayList<>();
    /**
     * Null until the device-info callback delivers a device, and it stays null if that request
     * fails; play refuses to start while it is null.
     */
    private DeviceInfo mDevice;
    /**
     * Null until the first clip is played. Each play releases and replaces it, and onDestroy
     * releases the last one.
     */
    private AlarmPlaybackHelper mPlayback;
    /**
     * Becomes true on the first progress callback, and false on finish or pause. The play/pause
     * button uses it to choose between stop and replay.
     */
    private boolean mPlaying;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_record);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_storage_service);
        final String eseeId = getIntent().getStringExtra("INTENT_ESEEID");
        final int channel = getIntent().getIntExtra("INTENT_CHANNEL", 0);
        // The bar spans the helper's fixed RECORD_SECONDS and is disabled, so it only displays
        // progress in seconds and cannot seek.
        mSeekBar.setMax(AlarmPlaybackHelper.RECORD_SECONDS);
        mSeekBar.setEnabled(false);
        // The title's right button only returns from full screen, so it is hidden in portrait.
        mTitleBarRightFl.setVisibility(View.GONE);
        mRecordRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any data arrives. It reads mClips by reference, so
        // loadClips only needs notifyDataSetChanged.
        mRecordRecyclerview.setAdapter(new ClipAdapter());
        CloudRecordDataHelper.getDeviceInfo(eseeId, new CloudRecordDataHelper.OnDataResultListener<Integer, DeviceInfo>() {
            @Override
            public void onDataResult(Integer code, DeviceInfo device) {
                mDevice = device;
                if (device != null) {
                    // Setting the channel on the shared DeviceInfo makes later playback use this
                    // channel.
                    device.setCurrentChannel(channel);
                    setThemeTitle(device.getDeviceName());
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh builds a new Date, so a refresh after midnight loads the new day's
                // clips.
                loadClips(eseeId, channel);
            }
        });
        loadClips(eseeId, channel);
    }

    private void loadClips(String eseeId, int channel) {
        CloudRecordDataHelper.getClips(eseeId, channel, new Date(), new CloudRecordDataHelper.OnDataResultListener<Integer, List<Long>>() {
            @Override
            public void onDataResult(Integer code, List<Long> clips) {
                // The pull spinner is stopped whatever the result, and the result code is not
                // checked.
                swipeRefreshLayout.setRefreshing(false);
                mClips.clear();
                // clips must be non-null, because addAll throws on null. An empty list empties the
                // view.
                mClips.addAll(clips);
                mRecordRecyclerview.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mPlayback != null) {
            // Releasing the helper ends the playback that feeds the GL view before the activity
            // goes.
            mPlayback.release();
        }
        super.onDestroy();
    }

    private void play(long startSeconds) {
        // The device info may still be in flight or may have failed, and no playback can be built
        // without it.
        if (mDevice == null) {
            JAToast.show(this, SrcStringManager.SRC_network_anomalies);
            return;
        }
        // The old helper is released first, so only one helper drives the GL view at a time.
        if (mPlayback != null) {
            mPlayback.release();
        }
        // The selection label shows the start time of the clip now playing.
        mSelectRecordTv.setText(AlarmMessageHelper.formatTime(startSeconds));
        mDevice.setDevAlertRecordTime(0);
        mPlayback = new AlarmPlaybackHelper(this, mGLVideoDisplay, mDevice, startSeconds, this);
        mPlayback.start();
    }

    @Override
    public void onWaiting(int secondsLeft) {
    }

    @Override
    public void onProgress(int positionSeconds, int durationSeconds) {
        // The first progress callback marks playback as running and turns the button into a pause
        // icon.
        mPlaying = true;
        mPlayOrPauseIv.setImageResource(R.mipmap.person_icon_pause);
        mSeekBar.setProgress(positionSeconds);
        // Seconds are shown after a fixed "00:" minute prefix, for example 7 seconds gives
        // "00:07".
        mCurrentTv.setText(String.format("00:%02d", positionSeconds));
        mTotalTv.setText(String.format("00:%02d", durationSeconds));
    }

    @Override
    public void onFinished() {
        mPlaying = false;
        mPlayOrPauseIv.setImageResource(R.mipmap.person_icon_play_p);
    }

    @Override
    public void onConnectFailed(int state) {
        // Every connection failure shows the same toast, whatever state code is reported.
        JAToast.show(this, SrcStringManager.SRC_addDevice_connectionFail_passwordError);
    }

    @OnClick(R2.id.play_or_pause_iv)
    void onClickPlayOrPause(View view) {
        // Before any clip has been chosen there is nothing to pause or resume.
        if (mPlayback == null) {
            return;
        }
        if (mPlaying) {
            mPlayback.stop();
            mPlaying = false;
            mPlayOrPauseIv.setImageResource(R.mipmap.person_icon_play_p);
        } else {
            // replay does not set mPlaying; it becomes true again with the next onProgress.
            mPlayback.replay();
        }
    }

    /** Shows or hides the list of clips. */
    @OnClick(R2.id.select_record_tv)
    void onClickSelectRerode(View view) {
        mListLl.setVisibility(mListLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R2.id.fullscreen_iv)
    void onClickFullScreen(View view) {
        // The layout change that follows is made in onConfigurationChanged, not here.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Back from full screen. */
    @OnClick(R2.id.common_title_right2_fl)
    void onClickNorScreen(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the clip list and shows the exit button, and portrait reverses both.
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mListLl.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mTitleBarRightFl.setVisibility(landscape ? View.VISIBLE : View.GONE);
    }

    private class ClipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.person_item_help, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The start time is captured as final for the listener. The listener is set again on
            // every bind, so a recycled row plays its current clip.
            final long start = mClips.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_title_tv)).setText(AlarmMessageHelper.formatTime(start));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(start);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mClips.size();
        }
    }
}
