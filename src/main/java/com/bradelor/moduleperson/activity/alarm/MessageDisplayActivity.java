/*
 * Plays one device's alarm recording: the routed DeviceInfo and its alarm time in seconds go into
 * an AlarmPlaybackHelper, which reports back through the Listener methods. onWaiting shows a
 * countdown, and onProgress hides the wait tips, loader and replay panel and moves the progress
 * bar. onFinished shows the replay panel and unchecks the record box, and onConnectFailed hides
 * the loader and shows an error toast. The buttons forward to the helper for sound, snapshot,
 * recording and replay. The full-screen button flips the orientation, and onConfigurationChanged
 * hides the title and menu in landscape. The helper is created in onCreate and released in
 * onDestroy.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.jagles.view.JAGLDisplay;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.utils.AlarmPlaybackHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

/**
 * The camera's recording of an alarm ("_device_info", at its alarm time): waits until the
 * recording is complete, plays it with its progress, and offers sound, snapshot, recording, full
 * screen and replay.
 */
@Route("com.bradelor.moduleperson.activity.alarm.MessageDisplayActivity")
public class MessageDisplayActivity extends BaseMessageScreenInfoActivity implements AlarmPlaybackHelper.Listener {
    /**
     * Read in onCreate after super.onCreate; a null value closes the activity at once.
     */
    @InjectParam(key = "_device_info")
    DeviceInfo mDeviceInfo;

    @BindView(R2.id.person_alarm_ja_display)
    JAGLDisplay mDisplay;
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleBarBgFl;
    @BindView(R2.id.person_alarm_display_container_fl)
    FrameLayout mDisplayFl;
    @BindView(R2.id.person_alarm_display_menu_ll)
    LinearLayout mMenuLl;
    @BindView(R2.id.person_alarm_voice_tv)
    TextView mVoiceTv;
    @BindView(R2.id.person_alarm_full_screen_iv)
    ImageView mFullScreenIv;
    @BindView(R2.id.person_alarm_title_divide_line)
    View mTitleDivideLineV;
    @BindView(R2.id.person_alarm_duration_tv)
    TextView mDurationTv;
    @BindView(R2.id.person_alarm_display_progress_tv)
    TextView mProgressTv;
    @BindView(R2.id.person_alarm_progress_sb)
    SeekBar mProgressSb;
    @BindView(R2.id.person_alarm_recording_state_iv)
    ImageView mRecordingStateIv;
    @BindView(R2.id.person_alarm_display_play_iv)
    ImageView mReplayIv;
    @BindView(R2.id.person_alarm_play_ll)
    LinearLayout mPlayLl;
    @BindView(R2.id.person_alarm_display_title_ll)
    LinearLayout mTitleLl;
    @BindView(R2.id.person_alarm_record_cb)
    CheckBox mRecordCb;
    @BindView(R2.id.person_alarm_wait_tips_ll)
    LinearLayout mWaitTipsLl;
    @BindView(R2.id.person_alarm_wait_time_tv)
    TextView mWaitTimeTv;
    @BindView(R2.id.person_alarm_loading)
    ImageView mLoadingIv;

    /**
     * Created only in onCreate once a device is known, so it is null if the activity finished
     * early; onDestroy checks for that.
     */
    private AlarmPlaybackHelper mPlayback;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_message_display;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mTitleBarTitleTv.setText(mDeviceInfo.getDeviceName());
        // The bar counts whole seconds of the fixed recording length and is disabled, so it shows
        // progress but cannot be dragged.
        mProgressSb.setMax(AlarmPlaybackHelper.RECORD_SECONDS);
        mProgressSb.setEnabled(false);
        // getAlertMessageTime holds milliseconds (MessageScreenInfoActivity stores seconds ×
        // 1000), and dividing by 1000 gives the seconds the helper takes, e.g. 1500000 → 1500.
        mPlayback = new AlarmPlaybackHelper(this, mDisplay, mDeviceInfo, mDeviceInfo.getAlertMessageTime() / 1000, this);
        mPlayback.start();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate finished early for want of a device.
        if (mPlayback != null) {
            mPlayback.release();
        }
        super.onDestroy();
    }

    @Override
    public void onWaiting(int secondsLeft) {
        mWaitTipsLl.setVisibility(View.VISIBLE);
        // secondsLeft fills the format argument of the wait string.
        mWaitTimeTv.setText(getString(R.string.person_alarm_wait_seconds, secondsLeft));
    }

    @Override
    public void onProgress(int positionSeconds, int durationSeconds) {
        // A progress tick means playback is running, so the wait, loading and replay views are all
        // hidden.
        mWaitTipsLl.setVisibility(View.GONE);
        mLoadingIv.setVisibility(View.GONE);
        mPlayLl.setVisibility(View.GONE);
        mProgressSb.setProgress(positionSeconds);
        // Minutes are always printed as 00 and seconds are padded to two digits: 7 gives "00:07".
        mProgressTv.setText(String.format("00:%02d", positionSeconds));
        mDurationTv.setText(String.format("00:%02d", durationSeconds));
    }

    @Override
    public void onFinished() {
        mPlayLl.setVisibility(View.VISIBLE);
        // Unchecking fires onCheckedRecord(false), which stops and saves a recording that is still
        // running when playback ends.
        if (mRecordCb.isChecked()) {
            mRecordCb.setChecked(false);
        }
    }

    @Override
    public void onConnectFailed(int state) {
        mLoadingIv.setVisibility(View.GONE);
        // The state code is not read; every failure shows the same connection/password message.
        JAToast.show(this, SrcStringManager.SRC_addDevice_connectionFail_passwordError);
    }

    @OnClick(R2.id.person_alarm_voice_tv)
    void onClickVoice() {
        // toggleVoice returns the new sound state, and the button's selected look mirrors it.
        mVoiceTv.setSelected(mPlayback.toggleVoice());
    }

    @OnClick(R2.id.person_alarm_full_screen_iv)
    void onClickFullScreen() {
        // Decided from the current configuration, so each tap switches to the other orientation.
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Full screen shows the video alone.
        mTitleBarBgFl.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mTitleLl.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mMenuLl.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mTitleDivideLineV.setVisibility(landscape ? View.GONE : View.VISIBLE);
    }

    @OnClick(R2.id.person_alarm_display_play_iv)
    void onClickReplay() {
        mPlayback.replay();
    }

    @OnCheckedChanged(R2.id.person_alarm_record_cb)
    void onCheckedRecord(boolean isChecked) {
        if (!isChecked) {
            // Also unchecked when a recording could not start: nothing to save then.
            if (mRecordingStateIv.getVisibility() == View.VISIBLE) {
                // The state icon doubles as the flag for a running recording; hiding it first
                // means a later uncheck cannot stop it a second time.
                mRecordingStateIv.setVisibility(View.GONE);
                mPlayback.record(false);
                JAToast.show(this, SrcStringManager.SRC_me_photo_album_save);
            }
            return;
        }
        // A null result means recording did not start. Resetting the box re-enters this method
        // unchecked, and with the icon still hidden nothing more happens.
        if (mPlayback.record(true) == null) {
            mRecordCb.setChecked(false);
            return;
        }
        // Shown only after a successful start, so its visibility tells the uncheck branch whether
        // there is anything to save.
        mRecordingStateIv.setVisibility(View.VISIBLE);
    }

    /** The recording is complete: play it now instead of waiting out the countdown. */
    @OnClick(R2.id.person_display_look_over_completed_video_tv)
    void onClickCompletedVideo() {
        mPlayback.replay();
    }

    @OnClick(R2.id.person_alarm_screen_shot_tv)
    void onClickCapture() {
        // capture returns null on failure; any non-null result is reported as saved to the album.
        JAToast.show(this, mPlayback.capture() != null ? SrcStringManager.SRC_me_photo_album_save
                : SrcStringManager.SRC_an_unknown_error);
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }
}
