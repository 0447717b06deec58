/*
 * Shows one channel's cloud clips for a chosen day on a CloudTimeLineFragment and plays the clip
 * the user picks there. mDay and mChannel decide what loadDay fetches. The day buttons, the date
 * dialog and the channel button change those two fields and then call loadDay, which passes the
 * clip list into the fragment. The fragment reports a choice through onClipSelected, which
 * replaces the AlarmPlaybackHelper. That helper's Listener callbacks drive the loading spinner,
 * the progress bar and the play icon, and finishing or switching a clip also ends any recording.
 * Snapshot, recording and sound go through the current helper, and full screen swaps the portrait
 * controls for a side bar.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.fragment.CloudTimeLineFragment;
import com.bradelor.moduleperson.utils.AlarmMessageHelper;
import com.bradelor.moduleperson.utils.AlarmPlaybackHelper;
import com.bradelor.moduleperson.utils.CloudRecordDataHelper;
import com.bravora.commonutils.dialog.DateSelectDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * A channel's cloud clips ("INTENT_ESEEID", "INTENT_CHANNEL") day by day on a time line: a clip
 * plays with its progress; snapshot, recording, sound, full screen, and the channel's cloud
 * service page.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
public class CloudRecordActivity02 extends BaseActivity implements AlarmPlaybackHelper.Listener,
        CloudTimeLineFragment.OnClipSelectedListener {
    @BindView(R2.id.common_title_back_fl)
    RelativeLayout mTitleBackFl;
    @BindView(R2.id.hor_function)
    LinearLayout mHorFunctionLl;
    @BindView(R2.id.video_iv)
    ImageView mVideoIv;
    @BindView(R2.id.hor_video)
    ImageView mHorVideoIv;
    @BindView(R2.id.voice_iv)
    ImageView mVoiceIv;
    @BindView(R2.id.hor_voice)
    ImageView mHorVoiceIv;
    @BindView(R2.id.exit_fullscreen_iv)
    ImageView mExitFullScreenIv;
    @BindView(R2.id.cloud_video_fl)
    FrameLayout mVideoFl;
    @BindView(R2.id.time_control_ll)
    LinearLayout mCenterLl;
    @BindView(R2.id.recycler_list_ll)
    FrameLayout mTimeLl;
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
    @BindView(R2.id.fullscreen_iv)
    ImageView mFullScreenIv;
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.channel_tv)
    TextView mChannelTv;
    @BindView(R2.id.date_time_ll)
    LinearLayout mTimeControlLl;
    @BindView(R2.id.display_current_time_tv)
    TextView mCurrentTimeTv;
    @BindView(R2.id.display_current_record_time_tv)
    TextView mTotalTimeTv;
    @BindView(R2.id.next_day_iv)
    ImageView mNextDayIv;
    @BindView(R2.id.cloud_loading_pb)
    ProgressBar mLoadingPb;
    @BindView(R2.id.time_line_container_fl)
    FrameLayout mTimeLineFl;

    /**
     * The device ID from the intent; it never changes during the page's life.
     */
    private String mEseeId;
    /**
     * Zero-based channel, shown one-based. It starts from the intent and is changed only by
     * onClickedChannel.
     */
    private int mChannel;
    /**
     * Null until the device-info callback succeeds. Clip playback, channel switching and the
     * service page all wait for it.
     */
    private DeviceInfo mDevice;
    /**
     * The day whose clips are shown. It starts at the current moment and changes through the day
     * buttons and the date dialog.
     */
    private Date mDay = new Date();
    private CloudTimeLineFragment mTimeLine;
    /**
     * The helper for the clip now playing, or null before the first choice; it is released on
     * every new choice and in onDestroy.
     */
    private AlarmPlaybackHelper mPlayback;
    private boolean mPlaying;
    /**
     * True only while a record(true) call has returned non-null and no record(false) has followed.
     * The two record icons mirror it.
     */
    private boolean mRecording;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_record02);
        ButterKnife.bind(this);
        bindBack();
        mEseeId = getIntent().getStringExtra("INTENT_ESEEID");
        mChannel = getIntent().getIntExtra("INTENT_CHANNEL", 0);
        // The label is one-based, so the intent's channel 0 reads as "Channel 1".
        mChannelTv.setText(getSourceString(SrcStringManager.SRC_channel) + " " + (mChannel + 1));
        mSeekBar.setMax(AlarmPlaybackHelper.RECORD_SECONDS);
        mSeekBar.setEnabled(false);
        // The listener is set before the fragment is added, so clip choices on the time line reach
        // onClipSelected.
        mTimeLine = new CloudTimeLineFragment();
        mTimeLine.setOnClipSelectedListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.time_line_container_fl, mTimeLine).commit();
        // The device lookup and the first loadDay run in parallel, so clips can show before
        // playback is possible.
        CloudRecordDataHelper.getDeviceInfo(mEseeId, new CloudRecordDataHelper.OnDataResultListener<Integer, DeviceInfo>() {
            @Override
            public void onDataResult(Integer code, DeviceInfo device) {
                mDevice = device;
                if (device != null) {
                    mTitleTv.setText(device.getDeviceName());
                    device.setCurrentChannel(mChannel);
                }
            }
        });
        loadDay();
    }

    @Override
    protected void onDestroy() {
        if (mPlayback != null) {
            mPlayback.release();
        }
        super.onDestroy();
    }

    private void loadDay() {
        // The date label always shows mDay in "yyyy-MM-dd" in the default locale.
        mCurrentTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mDay));
        // Nothing after today.
        mNextDayIv.setEnabled(!isToday(mDay));
        // The spinner stays up until the clip request answers.
        mLoadingPb.setVisibility(View.VISIBLE);
        CloudRecordDataHelper.getClips(mEseeId, mChannel, mDay, new CloudRecordDataHelper.OnDataResultListener<Integer, List<Long>>() {
            @Override
            public void onDataResult(Integer code, List<Long> clips) {
                mLoadingPb.setVisibility(View.GONE);
                // A result code of 1 counts as success. Any other code shows a network toast, but
                // the clips are still passed to the time line, so the previous day's clips are
                // always replaced.
                if (code != 1) {
                    JAToast.show(CloudRecordActivity02.this, SrcStringManager.SRC_network_anomalies);
                }
                mTimeLine.setClips(clips);
            }
        });
    }

    /**
     * Compares year and day of year in the default calendar, so the same day of year in an earlier
     * year is not today.
     */
    private static boolean isToday(Date day) {
        Calendar a = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        b.setTime(day);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private void moveDay(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDay);
        // Calendar.add rolls over months and years, for example January 1 minus one day gives
        // December 31 of the previous year.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        mDay = calendar.getTime();
        loadDay();
    }

    @Override
    public void onClipSelected(long startSeconds) {
        // Without DeviceInfo no playback helper can be built.
        if (mDevice == null) {
            JAToast.show(this, SrcStringManager.SRC_network_anomalies);
            return;
        }
        if (mPlayback != null) {
            // A running recording is stopped on the old helper before it is released. This resets
            // both icons and shows the save toast.
            if (mRecording) {
                onClickRecord(mVideoIv);
            }
            mPlayback.release();
        }
        // This label shows the start time of the chosen clip.
        mTotalTimeTv.setText(AlarmMessageHelper.formatTime(startSeconds));
        mDevice.setDevAlertRecordTime(0);
        mPlayback = new AlarmPlaybackHelper(this, mGLVideoDisplay, mDevice, startSeconds, this);
        mPlayback.start();
    }

    @Override
    public void onWaiting(int secondsLeft) {
        // The remaining wait is not shown; only the spinner comes up.
        mLoadingPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(int positionSeconds, int durationSeconds) {
        mPlaying = true;
        // The first progress callback clears the spinner left from onWaiting or from loadDay.
        mLoadingPb.setVisibility(View.GONE);
        mPlayOrPauseIv.setImageResource(R.mipmap.person_icon_pause);
        mSeekBar.setProgress(positionSeconds);
        // Seconds are shown after a fixed "00:" prefix, for example 7 gives "00:07".
        mCurrentTv.setText(String.format("00:%02d", positionSeconds));
        mTotalTv.setText(String.format("00:%02d", durationSeconds));
    }

    @Override
    public void onFinished() {
        mPlaying = false;
        mPlayOrPauseIv.setImageResource(R.mipmap.person_icon_play_p);
        // A clip that plays to its end stops the recording the same way a tap on the record button
        // does.
        if (mRecording) {
            onClickRecord(mVideoIv);
        }
    }

    @Override
    public void onConnectFailed(int state) {
        // A failed connection clears the spinner so it does not stay up after the toast.
        mLoadingPb.setVisibility(View.GONE);
        JAToast.show(this, SrcStringManager.SRC_addDevice_connectionFail_passwordError);
    }

    @OnClick({R2.id.video_iv, R2.id.hor_video})
    void onClickRecord(View view) {
        // Recording needs a playing helper, so the button does nothing before the first clip.
        if (mPlayback == null) {
            return;
        }
        if (mRecording) {
            mPlayback.record(false);
            mRecording = false;
            JAToast.show(this, SrcStringManager.SRC_me_photo_album_save);
        } else {
            // Recording counts as started only when record(true) returns non-null; otherwise the
            // flag and icons stay off.
            mRecording = mPlayback.record(true) != null;
        }
        // Both the portrait icon and the landscape icon follow the same flag, so switching
        // orientation keeps them in step.
        mVideoIv.setSelected(mRecording);
        mHorVideoIv.setSelected(mRecording);
    }

    @OnClick({R2.id.voice_iv, R2.id.hor_voice})
    void onClickVoice(View view) {
        if (mPlayback != null) {
            // toggleVoice returns the new sound state, which both icons then show.
            boolean on = mPlayback.toggleVoice();
            mVoiceIv.setSelected(on);
            mHorVoiceIv.setSelected(on);
        }
    }

    @OnClick({R2.id.capture_iv, R2.id.hor_capture})
    void onClickCapture(View view) {
        // The snapshot succeeds only when a helper exists and capture returns non-null; any other
        // case shows the unknown-error toast.
        JAToast.show(this, mPlayback != null && mPlayback.capture() != null
                ? SrcStringManager.SRC_me_photo_album_save : SrcStringManager.SRC_an_unknown_error);
    }

    @OnClick(R2.id.play_or_pause_iv)
    void onClickPlayOrPause(View view) {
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

    @OnClick(R2.id.fullscreen_iv)
    void onClickFullScreen(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @OnClick(R2.id.exit_fullscreen_iv)
    void onClickExitFullScreen(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Full screen: the video with its own controls at the side.
        mHorFunctionLl.setVisibility(landscape ? View.VISIBLE : View.GONE);
        // Landscape shows the exit button and the side controls, and hides the date controls, the
        // time line and the title bar; portrait reverses all five.
        mExitFullScreenIv.setVisibility(landscape ? View.VISIBLE : View.GONE);
        mCenterLl.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mTimeLl.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mTitleBackFl.setVisibility(landscape ? View.GONE : View.VISIBLE);
    }

    /** The device's next channel. */
    @OnClick(R2.id.channel_tv)
    void onClickedChannel(View view) {
        // Switching needs the device's channel count, and with fewer than 2 channels there is
        // nothing to switch to.
        if (mDevice == null || mDevice.getChannelCount() < 2) {
            return;
        }
        // Moves to the next channel and wraps around: with 4 channels, channel 3 goes to 0.
        mChannel = (mChannel + 1) % mDevice.getChannelCount();
        // The channel is stored on the shared DeviceInfo so the next playback uses it, and the
        // same day is reloaded for the new channel.
        mDevice.setCurrentChannel(mChannel);
        mChannelTv.setText(getSourceString(SrcStringManager.SRC_channel) + " " + (mChannel + 1));
        loadDay();
    }

    @OnClick({R2.id.display_current_time_tv, R2.id.display_date_iv})
    void onClickSelectTime(View view) {
        DateSelectDialog dialog = new DateSelectDialog(this);
        dialog.show();
        // The dialog is filled with mDay only after show.
        dialog.initData(mDay);
        dialog.setOnAlertDialogClickListener(new DateSelectDialog.OnAlertDialogClickListener() {
            @Override
            public void onSure(Date date) {
                // A null date from the dialog leaves the day unchanged.
                if (date != null) {
                    mDay = date;
                    loadDay();
                }
            }
        });
    }

    @OnClick(R2.id.next_day_iv)
    void onClickedNextIv(View view) {
        // This check matches the disabled state set in loadDay, so the day can never move past
        // today.
        if (!isToday(mDay)) {
            moveDay(1);
        }
    }

    @OnClick(R2.id.previous_day_iv)
    void onClickedPreIv(View view) {
        // Going back has no lower limit.
        moveDay(-1);
    }

    @OnClick(R2.id.cloud_service_iv)
    void onClickCloudService(View view) {
        // The service page needs the DeviceInfo, so the button does nothing until the lookup
        // succeeds.
        if (mDevice != null) {
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudServiceActivity")
                    .with("INTENT_INFO", mDevice)
                    .with("INTENT_CHANNEL", mChannel)
                    .go(this);
        }
    }
}
