package com.bravora.modulemain.activity.display;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;

import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseDisplayActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Live view of one camera (the older screen, opened from alarm messages): snapshot, recording,
 * the day's recordings played back (day by day), the fisheye view modes and the PTZ panel's
 * buttons.
 */
@Route("com.bravora.modulemain.activity.display.SingleDisplayActivity")
public class SingleDisplayActivity extends BaseDisplayActivity {

    /** Fisheye view modes the mode button steps through. */
    private static final int PANORAMA_MODES = 4;

    FrameLayout mSettingsFl;
    ImageView mSettingsIv;
    FrameLayout mDisplayViewFl;
    LinearLayout mScreenCaptureLl;
    ImageView mScreenCaptureIv;
    TextView mScreenCaptureTv;
    LinearLayout mBottomThreeLl;
    ImageView mPlayBackIv;
    TextView mPlayBackTv;
    LinearLayout mDisplayModeLl;
    ImageView mDisplayModeIv;
    TextView mDisplayModeTv;
    LinearLayout mLightControlLl;
    ImageView mLightControlIv;
    LinearLayout mTalkLl;
    ImageView mTalkIv;
    FrameLayout mPtzSpeedFl;
    LinearLayout displayNetworkLl;
    ImageView displayNetworkIv;
    TextView displayNetworkTv;

    private boolean isRecording;
    private boolean isPlayback;
    private int mPanoramaMode;
    /** Midnight of the day whose recordings play. */
    private final Calendar mPlaybackDay = Calendar.getInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_display_single);
        ButterKnife.bind(this);
        setBaseTitle(mDeviceInfo.getDeviceName());
        mScreenCaptureTv.setText(getSourceString(SrcStringManager.SRC_photos));
        mPlayBackTv.setText(getSourceString(SrcStringManager.SRC_devicelis_playback));
        mPlaybackDay.set(Calendar.HOUR_OF_DAY, 0);
        mPlaybackDay.set(Calendar.MINUTE, 0);
        mPlaybackDay.set(Calendar.SECOND, 0);
        mPlaybackDay.set(Calendar.MILLISECOND, 0);
        mLightControlLl.setVisibility(View.GONE);
        showPlaybackBar(false);
        attachDisplay(mDisplayViewFl);
    }

    @Override
    protected void onConnectState(int state) {
        super.onConnectState(state);
        displayNetworkLl.setVisibility(state == STATE_VIDEO_SHOWN ? View.GONE : View.VISIBLE);
        displayNetworkTv.setText(state == STATE_WRONG_PASSWORD ? SrcStringManager.SRC_myDevice_deviceStatus_authFail
                : SrcStringManager.SRC_preview_no_video_channel_open_fail);
    }

    void onClickScreenCapture(View view) {
        JAToast.show(this, screenshot() != null ? getString(R.string.main_display_snapshot_saved)
                : getSourceString(SrcStringManager.SRC_deviceSetting_setupFail));
    }

    /** Starts or ends a recording into the album. */
    void onClickRecordVideo(View view) {
        if (isRecording) {
            mDisplay.stopRecord(0);
        } else {
            mDisplay.startRecord(0, FileUtil.getAlbumDir() + File.separator + System.currentTimeMillis() + ".mp4");
        }
        isRecording = !isRecording;
        view.setSelected(isRecording);
    }

    /** Between the live video and the recordings of the chosen day. */
    void onClickPlayBack(View view) {
        if (isPlayback) {
            onClickTimeBack(view);
        } else {
            playDay();
        }
    }

    private void playDay() {
        isPlayback = true;
        showPlaybackBar(true);
        // from the day's first recording on
        long from = mPlaybackDay.getTimeInMillis() / 1000;
        List<long[]> records = JAConnector.searchRecord(mConnectKey, mChannel, from, from + 24 * 60 * 60 - 1);
        mDisplay.playRecord(mConnectKey, mChannel, records.isEmpty() ? from : records.get(0)[0], 0);
    }

    private void showPlaybackBar(boolean shown) {
        TextView day = findViewById(R.id.display_current_time_tv);
        day.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mPlaybackDay.getTime()));
        findViewById(R.id.display_playback_ll).setVisibility(shown ? View.VISIBLE : View.GONE);
        mBottomThreeLl.setSelected(shown);
    }

    /** Back from the recordings to the live video. */
    void onClickTimeBack(View view) {
        isPlayback = false;
        showPlaybackBar(false);
        openVideo();
    }

    /** Plays the chosen day from its start again. */
    void onClickTimeLineSeek(View view) {
        playDay();
    }

    void onClickPreviousDay() {
        mPlaybackDay.add(Calendar.DAY_OF_MONTH, -1);
        playDay();
    }

    /** The days run up to today. */
    void onClickNextDay() {
        Calendar next = (Calendar) mPlaybackDay.clone();
        next.add(Calendar.DAY_OF_MONTH, 1);
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            mPlaybackDay.add(Calendar.DAY_OF_MONTH, 1);
            playDay();
        }
    }

    /** Steps through the fisheye view modes. */
    void onClickShowDisplayMode(View view) {
        mPanoramaMode = (mPanoramaMode + 1) % PANORAMA_MODES;
        mDisplay.setSwitchPanoramaMode(mPanoramaMode);
        mDisplayModeTv.setText(String.valueOf(mPanoramaMode + 1));
    }

    /** The camera SDK has no light request, so the light button stays hidden. */
    void onClickShowLightControl(View view) {
    }

    void onClickShowPtzControl(View view) {
        findViewById(R.id.display_ptz_fl).setVisibility(View.VISIBLE);
    }

    void onClickCloudBack(View view) {
        findViewById(R.id.display_ptz_fl).setVisibility(View.GONE);
    }

    /** Fast or slow PTZ turns. */
    void onClickPtzSpeed(View view) {
        mPtzSpeedFl.setSelected(!mPtzSpeedFl.isSelected());
    }

    /** What preset positions are and how they are used. */
    void onClickPresetPosition(View view) {
        Router.build("com.bravora.modulemain.activity.preset.PresetUsageActivity").go(this);
    }

    void onClickBack(View view) {
        finish();
    }
}
