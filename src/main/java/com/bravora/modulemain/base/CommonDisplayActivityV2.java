/*
 * Runs a device display screen on top of the inherited connection and video. onCreate binds the
 * layout, builds the pages and the function and pan/tilt rows, attaches the display, and may open
 * straight into playback. Taps on the function row take a snapshot, record, toggle sound, switch
 * between live and playback, or pick another page. showPage swaps the connect key and channel that
 * every video, playback and pan/tilt call reads. Playback runs through showPlaybackDay, which
 * searches the chosen day's recordings and plays them via playFrom. openVideo is overridden so
 * that a connection completing during playback lands back in showPlaybackDay.
 */
package com.bravora.modulemain.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.connect.JAConnector;
import com.bravora.commonutils.dialog.DateSelectDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.MultiItemRecyclerAdapter;
import com.bravora.modulemain.dialog.PlayErrorHelpDialog;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.fragment.PTZPresetFragment;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.widget.JARemoteSensorV2;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The live view and playback shared by the display screens: the video under the title, the
 * function row (snapshot, recording, sound, playback), the playback day and time ruler, the
 * error cover with its help, and full screen. A screen gives its layout (which includes
 * main_display_common_v2_layout) and adds its own controls.
 */
public abstract class CommonDisplayActivityV2 extends BasePlayActivityV2 implements OnMultiItemClickListener {

    /** The function row's options. */
    private static final int FUNCTION_SNAPSHOT = 0;
    /**
     * onMultiItemClicked switches on these values through MultiItemData.getValue. FUNCTION_CHANNEL
     * is offered only when there is more than one page.
     */
    private static final int FUNCTION_RECORD = 1;
    private static final int FUNCTION_SOUND = 2;
    private static final int FUNCTION_PLAYBACK = 3;
    private static final int FUNCTION_CHANNEL = 4;
    /** The pan/tilt panel's options. */
    private static final int PTZ_PRESETS = 0;
    private static final int PTZ_SPEED = 1;
    /**
     * 86,400,000 ms. showPlaybackDay turns it into the 86,400 seconds of a day's search window,
     * and onNextDayClicked compares against it.
     */
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    FrameLayout mTitleBgFl;
    TextView mTitleTv;
    ImageView mCommonTitleBackIv;
    ImageView mSettingsIv;
    FrameLayout mDisplayAreaFl;
    ImageView mDisplayFloatSnapshotThumbIv;
    TextView mDisplayFloatRecordStatusTv;
    View mDisplayFloatRecordStatusV;
    LinearLayout mDisplayFloatRecordStatusLl;
    ImageView mDisplayFloatVoiceStatusIv;
    TextView mDisplayFloatVoiceStatusTv;
    LinearLayout mDisplayFloatVoiceStatusLl;
    TextView mDisplayFloatPageTv;
    LinearLayout mDisplayFloatPageLl;
    TextView mDisplayFloatNetworkTv;
    ImageView mDisplayFloatNetworkIv;
    LinearLayout mDisplayFloatNetworkLl;
    ImageView mDisplayFloatCruiseIv;
    ImageView mDisplayFloatFullScreenIv;
    ImageView mDisplayFloatPlayIv;
    FrameLayout mDisplayFloatFl;
    JARecyclerView mDisplayFunctionControlRv;
    FrameLayout mDisplayFunctionControl2Fl;
    JARecyclerView mDisplayFunctionControl2Rv;
    FrameLayout mDisplayFunctionTalkFl;
    JARecyclerView mDisplayFunctionTalkRv;
    FrameLayout mDisplayPtzControlFl;
    ImageView mDisplayPtzControlIv;
    JARecyclerView mDisplayPtzControlRv;
    JARecyclerView mDisplayPtzControl2Rv;
    JARemoteSensorV2 mDisplayPtzControlSensorV;
    FrameLayout mDisplayFunctionPtzPresetFl;
    ImageView mDisplayPtzAdjustZoomDecIv;
    TextView mDisplayPtzAdjustZoomTv;
    ImageView mDisplayPtzAdjustZoomSubIv;
    ImageView mDisplayPtzAdjustFocusDecIv;
    TextView mDisplayPtzAdjustFocusTv;
    ImageView mDisplayPtzAdjustFocusSubIv;
    ScrollView mDisplayPtzAdjustFl;
    ImageView mDisplayPtzAdjustScaleDecIv;
    TextView mDisplayPtzAdjustScaleTv;
    ImageView mDisplayPtzAdjustScaleSubIv;
    FrameLayout mDisplayFunctionMediaFl;
    JARecyclerView mDisplayFunctionControl3Rv;
    LinearLayout mDisplayFunctionControlLl;
    ImageView mDisplayFunctionPlaybackPreviousIv;
    ImageView mDisplayFunctionPlaybackDateIv;
    TextView mDisplayFunctionPlaybackTimeTv;
    TextView mDisplayFunctionPlaybackRecordTimeTv;
    ImageView mDisplayFunctionPlaybackNextIv;
    LinearLayout mDisplayFunctionPlaybackTimeLl;
    DateTimeBarView mDisplayFunctionPlaybackTimeBarV;
    ImageView mDisplayFunctionPlaybackSeekerIv;
    LinearLayout mDisplayFunctionPlaybackFl;
    FrameLayout mDisplayFunctionControlLandFl;
    JARecyclerView mDisplayFunctionControlLandMainRv;
    JARecyclerView mDisplayFunctionControlLandPlaybackRv;
    JARemoteSensorV2 mDisplayFunctionPTZControlLandSensorV;
    ScreenshotNotifyView mScreenshotNotifyView;
    LinearLayout mDisplayFloatTalkStatusLl;
    ImageView mDisplayFloatTalkStatusIv;
    TextView mDisplayFloatTalkStatusTv;
    FrameLayout mDisplayFloatPlayErrorLl;
    TextView mDisplayFloatPlayErrorTv;
    TextView mDisplayFloatErrorBtn;
    TextView mDisplayFloatBadNetworkTv;
    LinearLayout mDisplayFloatReplayLl;
    TextView mDisplayFloatReplayTv;

    /**
     * What the screen shows one at a time (a recorder's channels, a group's cameras): each page a
     * device with its current channel set.
     */
    protected final List<DeviceInfo> mPages = new ArrayList<>();
    /**
     * Index into mPages of the page on screen. The page label shows this value plus one.
     */
    protected int mPage;
    /**
     * Whether the video is meant to be running. onPlayClicked flips it, and a failing connection
     * state clears it.
     */
    private boolean mPlaying;
    /**
     * Starts at half the top speed by integer division, so an odd maximum rounds down. The speed
     * row marks this value as chosen.
     */
    private int mPtzSpeed = DisplayConstants.MAX_PTZ_SPEED_VALUE / 2;
    /**
     * Follows startRecord's result, so a failed start leaves it false.
     */
    private boolean mRecording;
    private boolean mSoundOn;
    /** Midnight of the day whose recordings play. */
    private final Calendar mPlaybackDay = Calendar.getInstance();
    /**
     * These formats give the day label on the playback bar and the time shown under the ruler,
     * both in the default locale.
     */
    private final SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    /** The screen's layout; it includes main_display_common_v2_layout. */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding follows setContentView so the subclass layout's views exist. The next line
        // already uses mTitleTv.
        ButterKnife.bind(this);
        mTitleTv.setText(mDeviceInfo.getDeviceName());
        // In landscape the title bar and the function row start hidden. The orientation is read
        // only once, here at creation.
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        mTitleBgFl.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mDisplayFunctionControlLl.setVisibility(landscape ? View.GONE : View.VISIBLE);

        if (mPages.isEmpty()) {
            // A recorder's channels are its pages, from the one it was opened on.
            for (int i = 0; i < mDeviceInfo.getChannelCount(); i++) {
                // A JSON round trip gives each page its own DeviceInfo, so setting one page's
                // channel leaves mDeviceInfo and the other pages untouched. For example, with 4
                // channels opened on channel 2, the pages are channels 0 to 3, mPage is 2, and the
                // label reads 3/4.
                DeviceInfo page = JAGson.getInstance().fromJson(JAGson.getInstance().toJson(mDeviceInfo), DeviceInfo.class);
                page.setCurrentChannel(i);
                mPages.add(page);
            }
            mPage = mChannel;
        }
        // The page label shows only when there is more than one page.
        mDisplayFloatPageLl.setVisibility(mPages.size() > 1 ? View.VISIBLE : View.GONE);
        mDisplayFloatPageTv.setText((mPage + 1) + "/" + mPages.size());

        List<MultiItemData> functions = new ArrayList<>();
        functions.add(new MultiItemData(getSourceString(SrcStringManager.SRC_photos), 0, 0, FUNCTION_SNAPSHOT));
        functions.add(new MultiItemData(getSourceString(SrcStringManager.SRC_record), 0, 0, FUNCTION_RECORD));
        functions.add(new MultiItemData(getString(R.string.main_sound), 0, 0, FUNCTION_SOUND));
        functions.add(new MultiItemData(getSourceString(SrcStringManager.SRC_devicelis_playback), 0, 0, FUNCTION_PLAYBACK));
        // A single page has nothing to switch to, so the channel option is left out.
        if (mPages.size() > 1) {
            functions.add(new MultiItemData(getSourceString(SrcStringManager.SRC_deviceSetting_preview_switch_channel), 0, 0, FUNCTION_CHANNEL));
        }
        MultiItemRecyclerAdapter adapter = new MultiItemRecyclerAdapter(this);
        adapter.setViewType(MultiItemRecyclerAdapter.TYPE_TXT_WRAP);
        adapter.setData(functions);
        adapter.setOnMultiItemClickListener(this);
        mDisplayFunctionControlRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDisplayFunctionControlRv.setAdapter(adapter);

        initPtzPanel();

        // mPlaybackDay starts as the current time and is cut to that day's midnight. The search
        // window and the day buttons expect this form.
        mPlaybackDay.set(Calendar.HOUR_OF_DAY, 0);
        mPlaybackDay.set(Calendar.MINUTE, 0);
        mPlaybackDay.set(Calendar.SECOND, 0);
        mPlaybackDay.set(Calendar.MILLISECOND, 0);
        // Moving the ruler plays from the time it reports.
        mDisplayFunctionPlaybackTimeBarV.setOnTimeChangedListener(new DateTimeBarView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(DateTimeBarView view, long time) {
                playFrom(time);
            }
        });
        // The display must exist before any playback call, since playFrom and startPlayback use
        // mDisplay. attachDisplay also starts the live video, or a connection.
        attachDisplay(mDisplayAreaFl);
        mPlaying = true;
        // A card's or group's Playback button opens on today's recordings.
        if (getIntent().getBooleanExtra("_is_playback", false)) {
            mDisplayFunctionPlaybackFl.setVisibility(View.VISIBLE);
            showPlaybackDay();
        }
    }

    @Override
    protected void onConnectState(int state) {
        // On STATE_CONNECTED the parent calls openVideo. Since that method is overridden here, a
        // connection made while in playback goes to showPlaybackDay rather than to the live video.
        super.onConnectState(state);
        if (state == STATE_VIDEO_SHOWN) {
            mDisplayFloatPlayErrorLl.setVisibility(View.GONE);
            mDisplayFloatPlayIv.setVisibility(View.GONE);
        } else if (state != 0 && state != STATE_CONNECTED) {
            // Anything else ends the video: the cover says why and offers help.
            mDisplay.hideLoading(0);
            // State 0 and STATE_CONNECTED are left alone. Every other state stops the video;
            // clearing mPlaying makes the next play tap reopen it.
            mPlaying = false;
            // A wrong password (STATE_WRONG_PASSWORD, 10) gets the authentication text, and any
            // other failing state gets the open-failure text.
            mDisplayFloatPlayErrorTv.setText(state == STATE_WRONG_PASSWORD ? SrcStringManager.SRC_myDevice_deviceStatus_authFail
                    : SrcStringManager.SRC_preview_no_video_channel_open_fail);
            mDisplayFloatPlayErrorLl.setVisibility(View.VISIBLE);
            mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onMultiItemClicked(int type, MultiItemData data, int position) {
        // Dispatches on the value the tapped item carries, not on its position in the row.
        switch (data.getValue()) {
            case FUNCTION_SNAPSHOT:
                // screenshot returns null when the display saved nothing, and then no preview or
                // toast appears.
                String path = screenshot();
                if (path != null) {
                    mScreenshotNotifyView.setImageBitmap(BitmapFactory.decodeFile(path));
                    mScreenshotNotifyView.setVisibility(View.VISIBLE);
                    JAToast.show(this, R.string.main_snapshot_saved);
                }
                break;
            case FUNCTION_RECORD:
                if (mRecording) {
                    mDisplay.stopRecord(0);
                    mRecording = false;
                } else {
                    // A start that returns false leaves mRecording false. The record status then
                    // stays hidden, and the next tap tries to start again.
                    mRecording = mDisplay.startRecord(0, albumFile(".mp4"));
                }
                mDisplayFloatRecordStatusLl.setVisibility(mRecording ? View.VISIBLE : View.GONE);
                break;
            case FUNCTION_SOUND:
                // Sound starts off. Each tap flips it and passes the new state to the display.
                mSoundOn = !mSoundOn;
                mDisplay.setAudioEnabled(0, mSoundOn);
                mDisplayFloatVoiceStatusLl.setVisibility(mSoundOn ? View.VISIBLE : View.GONE);
                break;
            case FUNCTION_PLAYBACK:
                // In playback the tap returns to live: the bar hides, and startLive clears
                // mIsPlayback before calling openVideo, so the override takes the live path.
                if (mIsPlayback) {
                    mDisplayFunctionPlaybackFl.setVisibility(View.GONE);
                    startLive();
                } else {
                    mDisplayFunctionPlaybackFl.setVisibility(View.VISIBLE);
                    showPlaybackDay();
                }
                break;
            case FUNCTION_CHANNEL:
                showChannelChoice();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The pan/tilt panel: its pads turn the camera at the chosen speed; its options show the
     * presets or the speeds.
     */
    private void initPtzPanel() {
        // One listener serves both the portrait and the landscape pads. It reads mConnectKey,
        // mChannel and mPtzSpeed at each turn, so a new page or speed applies from the next move.
        JARemoteSensorV2.OnDirectionListener turn = new JARemoteSensorV2.OnDirectionListener() {
            @Override
            public void onDirection(int action) {
                JAConnector.ptzCtrl(mConnectKey, mChannel, action, mPtzSpeed);
            }
        };
        mDisplayPtzControlSensorV.setOnDirectionListener(turn);
        mDisplayFunctionPTZControlLandSensorV.setOnDirectionListener(turn);
        List<MultiItemData> options = new ArrayList<>();
        options.add(new MultiItemData(getString(R.string.main_display_presets), 0, 0, PTZ_PRESETS));
        options.add(new MultiItemData(getString(R.string.main_display_speed), 0, 0, PTZ_SPEED));
        textRow(mDisplayPtzControlRv, options, new OnMultiItemClickListener() {
            @Override
            public boolean onMultiItemClicked(int type, MultiItemData data, int position) {
                // Each option shows one panel. Presets shows the preset container and hides the
                // speed row; speed does the reverse.
                mDisplayFunctionPtzPresetFl.setVisibility(data.getValue() == PTZ_PRESETS ? View.VISIBLE : View.GONE);
                mDisplayPtzControl2Rv.setVisibility(data.getValue() == PTZ_SPEED ? View.VISIBLE : View.GONE);
                return true;
            }
        });
        List<MultiItemData> speeds = new ArrayList<>();
        // Speeds run from 1 to the maximum, and each item's value is the speed itself, so a tap
        // stores it directly in mPtzSpeed.
        for (int speed = 1; speed <= DisplayConstants.MAX_PTZ_SPEED_VALUE; speed++) {
            speeds.add(new MultiItemData(String.valueOf(speed), 0, 0, speed));
        }
        textRow(mDisplayPtzControl2Rv, speeds, new OnMultiItemClickListener() {
            @Override
            public boolean onMultiItemClicked(int type, MultiItemData data, int position) {
                mPtzSpeed = data.getValue();
                return true;
            }
        }).setSelectIndexViaValue(mPtzSpeed);
        PTZPresetFragment presets = new PTZPresetFragment();
        presets.setOnPresetListener(new PTZPresetFragment.OnPresetListener() {
            @Override
            public boolean onPreset(int operation, int number) {
                // The preset operation and number go to the page now shown, and the connector's
                // result is handed back to the fragment.
                return JAConnector.ptzPreset(mConnectKey, mChannel, operation, number);
            }
        });
        // replace puts the presets into display_function_ptz_preset_fl, the container that the
        // presets option and onCruiseClicked show and hide.
        getSupportFragmentManager().beginTransaction().replace(R.id.display_function_ptz_preset_fl, presets).commit();
    }

    /** A row of texts to pick from. */
    private MultiItemRecyclerAdapter textRow(JARecyclerView row, List<MultiItemData> items, OnMultiItemClickListener listener) {
        // Builds a horizontal row of text items and returns its adapter so that callers can mark a
        // choice in it.
        MultiItemRecyclerAdapter adapter = new MultiItemRecyclerAdapter(this);
        adapter.setViewType(MultiItemRecyclerAdapter.TYPE_TXT_WRAP);
        adapter.setData(items);
        adapter.setOnMultiItemClickListener(listener);
        row.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(adapter);
        return adapter;
    }

    /** The channel choice lists the pages, the shown one marked; the one confirmed is shown. */
    private void showChannelChoice() {
        SelectChannelDialog dialog = new SelectChannelDialog(this);
        dialog.setOnItemChannelListener(new SelectChannelDialog.OnItemChannelListener() {
            @Override
            public void onItemChannel(View view, int tag, SelectChannelDialog.ItemInfo info, int position) {
                // Items are built in mPages order, so the dialog's position is the page index.
                showPage(position);
            }
        });
        dialog.show();
        List<SelectChannelDialog.ItemInfo> items = new ArrayList<>();
        for (int i = 0; i < mPages.size(); i++) {
            SelectChannelDialog.ItemInfo item = new SelectChannelDialog.ItemInfo();
            item.setTitle(getSourceString(SrcStringManager.SRC_channel) + (i + 1));
            // The shown page's item gets the theme colour on a highlighted background; the others
            // get plain text on a transparent background.
            item.setTitleColor(getResources().getColor(i == mPage ? R.color.src_c1 : R.color.src_text_c1));
            item.setBackColor(getResources().getColor(i == mPage ? R.color.src_c5 : R.color.src_trans));
            items.add(item);
        }
        dialog.setData(items);
        dialog.setPosition(mPage);
    }

    /** Shows a page: its device's channel, live or on the chosen day's recordings. */
    protected void showPage(int page) {
        // Closing first uses the old key and channel. After the fields change, closeVideo would
        // close the new page instead.
        closeVideo();
        mPage = page;
        // Every video, playback and pan/tilt call reads these three fields, and so does the
        // parent's receiver, which matches connection messages on mConnectKey. Switching the
        // fields therefore switches all of them to the new page.
        mDeviceInfo = mPages.get(page);
        mConnectKey = mDeviceInfo.getDeviceConnectKey();
        mChannel = mDeviceInfo.getCurrentChannel();
        mDisplayFloatPageTv.setText((page + 1) + "/" + mPages.size());
        // Playback stays on the same day for the new page.
        if (mIsPlayback) {
            showPlaybackDay();
        } else {
            openVideo();
        }
    }

    private String albumFile(String suffix) {
        // A millisecond timestamp names the file, so each call gets a new path in the album
        // directory.
        return com.bravora.commonutils.utils.FileUtil.getAlbumDir() + java.io.File.separator
                + System.currentTimeMillis() + suffix;
    }

    /**
     * Marks the chosen day's recordings on the ruler and plays the first; a camera not yet
     * connected is connected first (the playback follows in openVideo).
     */
    private void showPlaybackDay() {
        // This is set first, so a connection that completes later finds playback mode in the
        // openVideo override and comes back here.
        mIsPlayback = true;
        mDisplayFunctionPlaybackTimeTv.setText(mDayFormat.format(mPlaybackDay.getTime()));
        // Without a connection, the ruler only moves to midnight and openVideo starts connecting.
        // The parent's STATE_CONNECTED handling then calls openVideo, which brings the flow back
        // here.
        if (JAConnector.getInstance().getDeviceStatus(mConnectKey) != STATE_CONNECTED) {
            mDisplayFunctionPlaybackTimeBarV.setTime(mPlaybackDay.getTimeInMillis());
            openVideo();
            return;
        }
        // The search takes seconds, from the day's midnight F to F + 86,399, the last second of
        // that day.
        long from = mPlaybackDay.getTimeInMillis() / 1000;
        List<long[]> records = JAConnector.searchRecord(mConnectKey, mChannel, from, from + DAY_MS / 1000 - 1);
        mDisplayFunctionPlaybackTimeBarV.setRecords(records);
        // A record's first element is a start time in seconds, turned into milliseconds for
        // playFrom. With no records, playback starts at midnight.
        playFrom(records.isEmpty() ? mPlaybackDay.getTimeInMillis() : records.get(0)[0] * 1000);
    }

    /** Plays the recording at that time; the record time shows it, or that there is none. */
    private void playFrom(long time) {
        // The ruler is set first, so it shows the requested time whether or not playback starts.
        mDisplayFunctionPlaybackTimeBarV.setTime(time);
        mDisplay.hideLoading(0);
        // startPlayback also sets mIsPlayback and mPlaybackTime and asks for the time in whole
        // seconds. A false result shows the no-recording text instead of the time.
        mDisplayFunctionPlaybackRecordTimeTv.setText(startPlayback(time) ? mTimeFormat.format(time)
                : getString(R.string.main_display_no_recording));
    }

    /** Once connected in playback, the recordings play rather than the live video. */
    @Override
    protected void openVideo() {
        // Playing recordings needs both playback mode and a connection. Otherwise super shows the
        // loading and either opens the live video or connects.
        if (mIsPlayback && JAConnector.getInstance().getDeviceStatus(mConnectKey) == STATE_CONNECTED) {
            showPlaybackDay();
        } else {
            super.openVideo();
        }
    }

    void onBackClicked(View view) {
        // In landscape, back returns to portrait instead of leaving the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    void onPlayClicked(View view) {
        // Stopping closes the channel and shows the play button. Starting hides the button and the
        // error cover, then resumes the live video or, in playback, the recording at the ruler's
        // time.
        if (mPlaying) {
            closeVideo();
            mPlaying = false;
            mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
        } else {
            mPlaying = true;
            mDisplayFloatPlayIv.setVisibility(View.GONE);
            mDisplayFloatPlayErrorLl.setVisibility(View.GONE);
            if (mIsPlayback) {
                playFrom(mDisplayFunctionPlaybackTimeBarV.getTime());
            } else {
                openVideo();
            }
        }
    }

    void onFullScreenClicked() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The current orientation decides which way the request turns the screen.
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Shows or hides the pan/tilt panel (and its presets). */
    void onCruiseClicked() {
        // Hiding the panel also hides the presets so they do not stay up on their own.
        mDisplayPtzControlFl.setVisibility(mDisplayPtzControlFl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (mDisplayPtzControlFl.getVisibility() == View.GONE) {
            mDisplayFunctionPtzPresetFl.setVisibility(View.GONE);
        }
    }

    /** The last snapshot's preview opens the album. */
    void onScreenshotClick() {
        mScreenshotNotifyView.setVisibility(View.GONE);
        Router.build("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity").go(this);
    }

    void onPlayErrorHelp() {
        new PlayErrorHelpDialog(this).show();
    }

    void onPreviousDayClicked(View view) {
        // Going back a day has no lower limit, and the new day loads at once.
        mPlaybackDay.add(Calendar.DAY_OF_MONTH, -1);
        showPlaybackDay();
    }

    void onNextDayClicked(View view) {
        // No recordings lie ahead of today.
        if (mPlaybackDay.getTimeInMillis() + DAY_MS <= System.currentTimeMillis()) {
            // The step is taken only once the next day's midnight has passed. On today's date,
            // midnight plus DAY_MS is still ahead, so the tap does nothing.
            mPlaybackDay.add(Calendar.DAY_OF_MONTH, 1);
            showPlaybackDay();
        }
    }

    void onDateClicked(View view) {
        DateSelectDialog dialog = new DateSelectDialog(this);
        dialog.setOnAlertDialogClickListener(new DateSelectDialog.OnAlertDialogClickListener() {
            @Override
            public void onSure(Date date) {
                // The chosen date is cut to midnight, as in onCreate, because the search window
                // starts at mPlaybackDay.
                mPlaybackDay.setTime(date);
                mPlaybackDay.set(Calendar.HOUR_OF_DAY, 0);
                mPlaybackDay.set(Calendar.MINUTE, 0);
                mPlaybackDay.set(Calendar.SECOND, 0);
                mPlaybackDay.set(Calendar.MILLISECOND, 0);
                showPlaybackDay();
            }
        });
        dialog.show();
        // The dialog opens on the day now playing.
        dialog.initData(mPlaybackDay.getTime());
    }

    /** Plays from the time under the ruler's line. */
    void onTimebarSeekerClicked(View view) {
        // Replays from the ruler's current time without changing the day.
        playFrom(mDisplayFunctionPlaybackTimeBarV.getTime());
    }
}
