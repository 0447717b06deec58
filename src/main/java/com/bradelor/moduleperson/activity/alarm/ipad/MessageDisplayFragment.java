/*
 * Plays an alarm recording inside a fragment. It reads the device and the alarm time in seconds
 * from its arguments and drives an AlarmPlaybackHelper, which is created in onCreateView and
 * released in onDestroyView. The helper's Listener callbacks update the wait countdown, progress
 * bar, replay panel and record box, and the buttons forward to the helper. mPlayback stays null
 * when no device argument is given, so each handler that uses it checks it first. Full screen is a
 * local toggle that hides the title views and reports state 1 or 0 to a ScreenChangeListener. Back
 * leaves full screen first, and otherwise removes the fragment.
 */
package com.bradelor.moduleperson.activity.alarm.ipad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.jagles.view.JAGLDisplay;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.activity.listener.ScreenChangeListener;
import com.bradelor.moduleperson.utils.AlarmPlaybackHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * The tablet's playback of an alarm recording beside the message list ("_device_info",
 * "alarm_message_time" in seconds), as MessageDisplayActivity; full screen hides the list.
 */
public class MessageDisplayFragment extends Fragment implements AlarmPlaybackHelper.Listener {
    @BindView(R2.id.common_title_back_iv)
    ImageView mTitleBarBackIv;
    @BindView(R2.id.common_title_tv)
    TextView mTitleBarTitleTv;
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

    private Unbinder mUnbinder;
    /**
     * May stay null; only onClickFullScreen calls it, after a null check.
     */
    private ScreenChangeListener mScreenChangeListener;
    private AlarmPlaybackHelper mPlayback;
    /**
     * Local full-screen flag; unlike the activity, this does not change the device orientation.
     */
    private boolean mFullScreen;

    public void setScreenChangeListener(ScreenChangeListener listener) {
        mScreenChangeListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragment_message_display, container, false);
        // Has to run before any bound field is used; its Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        DeviceInfo device = args == null ? null : (DeviceInfo) args.getSerializable("_device_info");
        if (device != null) {
            mTitleBarTitleTv.setText(device.getDeviceName());
            mProgressSb.setMax(AlarmPlaybackHelper.RECORD_SECONDS);
            mProgressSb.setEnabled(false);
            // Unlike the activity, the time argument is already in seconds and is passed on
            // unchanged.
            mPlayback = new AlarmPlaybackHelper(getContext(), mDisplay, device, args.getInt("alarm_message_time"), this);
            mPlayback.start();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Released before unbinding, while the display field is still bound.
        if (mPlayback != null) {
            mPlayback.release();
        }
        // unbind throws if called twice; onDestroyView runs once for each created view.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onWaiting(int secondsLeft) {
        mWaitTipsLl.setVisibility(View.VISIBLE);
        mWaitTimeTv.setText(getString(R.string.person_alarm_wait_seconds, secondsLeft));
    }

    @Override
    public void onProgress(int positionSeconds, int durationSeconds) {
        mWaitTipsLl.setVisibility(View.GONE);
        mLoadingIv.setVisibility(View.GONE);
        mPlayLl.setVisibility(View.GONE);
        mProgressSb.setProgress(positionSeconds);
        // Minutes are fixed at 00 and seconds are padded to two digits, e.g. 42 → "00:42".
        mProgressTv.setText(String.format("00:%02d", positionSeconds));
        mDurationTv.setText(String.format("00:%02d", durationSeconds));
    }

    @Override
    public void onFinished() {
        mPlayLl.setVisibility(View.VISIBLE);
        // Unchecking runs onCheckedRecord(false), which ends and saves a recording that is still
        // running.
        if (mRecordCb.isChecked()) {
            mRecordCb.setChecked(false);
        }
    }

    @Override
    public void onConnectFailed(int state) {
        mLoadingIv.setVisibility(View.GONE);
        // The state code is not read; every failure gives the same message.
        JAToast.show(getContext(), SrcStringManager.SRC_addDevice_connectionFail_passwordError);
    }

    @OnClick(R2.id.person_alarm_voice_tv)
    void onClickVoice() {
        if (mPlayback != null) {
            mVoiceTv.setSelected(mPlayback.toggleVoice());
        }
    }

    @OnClick(R2.id.person_alarm_full_screen_iv)
    void onClickFullScreen() {
        // Only the title views hide here; the menu and divider stay visible, unlike the activity's
        // landscape mode.
        mFullScreen = !mFullScreen;
        mTitleBarBgFl.setVisibility(mFullScreen ? View.GONE : View.VISIBLE);
        mTitleLl.setVisibility(mFullScreen ? View.GONE : View.VISIBLE);
        if (mScreenChangeListener != null) {
            // 1 means full screen was entered, 0 that it was left.
            mScreenChangeListener.changeState(mFullScreen ? 1 : 0);
        }
    }

    @OnClick(R2.id.person_alarm_display_play_iv)
    void onClickReplay() {
        if (mPlayback != null) {
            mPlayback.replay();
        }
    }

    @OnCheckedChanged(R2.id.person_alarm_record_cb)
    void onCheckedRecord(boolean isChecked) {
        // No helper means no device argument was given; the box can still toggle, but nothing is
        // recorded.
        if (mPlayback == null) {
            return;
        }
        if (!isChecked) {
            // The state icon marks a running recording, so after a failed start, with the icon
            // hidden, nothing is saved.
            if (mRecordingStateIv.getVisibility() == View.VISIBLE) {
                mRecordingStateIv.setVisibility(View.GONE);
                mPlayback.record(false);
                JAToast.show(getContext(), SrcStringManager.SRC_me_photo_album_save);
            }
            return;
        }
        // A null result means recording failed. Resetting the box re-enters here unchecked, and
        // that call stops at the icon check.
        if (mPlayback.record(true) == null) {
            mRecordCb.setChecked(false);
            return;
        }
        mRecordingStateIv.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.person_display_look_over_completed_video_tv)
    void onClickCompletedVideo() {
        // Plays the completed recording at once instead of waiting out the countdown.
        onClickReplay();
    }

    @OnClick(R2.id.person_alarm_screen_shot_tv)
    void onClickCapture() {
        if (mPlayback != null) {
            // capture returns null on failure, and any other result is reported as saved.
            JAToast.show(getContext(), mPlayback.capture() != null ? SrcStringManager.SRC_me_photo_album_save
                    : SrcStringManager.SRC_an_unknown_error);
        }
    }

    /** Out of full screen first; else the page closes and the list takes the room. */
    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        if (mFullScreen) {
            onClickFullScreen();
            return;
        }
        // getFragmentManager is null once the fragment is detached, and commitAllowingStateLoss
        // lets the removal go through even after the host has saved its state.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
