/*
 * Shows and edits an alarm or doorbell tone setting for one device: an on/off toggle, a
 * default-or-custom choice and a recorder for the custom clip. onCreateView must run first; it
 * sets mContext, the toast and the title view, which initBase then uses to register a broadcast
 * receiver, set up the recording timer and build the list through initView. List taps and toggle
 * changes rearrange the rows, and the result is passed on through settingCallInfo. The recorder
 * dialog's press-and-hold records, and its left and right buttons play or send the AAC clip.
 * mTimeValue, written by the timer, limits playing, sending and the toasts to clips of 3 to 10.
 */
package com.bravora.modulemain.activity.ipad;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.jagles.device.VirtualChannel;
import com.chenenyu.router.Router;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.DeviceVoiceSettingDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;

public class AlarmVoiceCustomFragment extends Fragment implements SettingItemRecyclerAdapter.OnItemClickListener, DeviceVoiceSettingDialog.OnTouchVoiceDialogListener, SettingItemRecyclerAdapter.OnCheckBoxChangeListener {

    protected View mRootView;

    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;

    private SettingItemRecyclerAdapter mAdapter;

    private DeviceVoiceSettingDialog mVoiceSettingDialog;

    private VoiceRecordHelper mVoiceHelper;

    private MediaPlayer mMediaPlayer;

    private VirtualChannel mVirtualChannel;

    /**
     * Last value reported by mTimeAnimator, used as the clip length; play and send only proceed
     * while it is within 3..10.
     */
    private int mTimeValue;

    private final int mBufferSize = 4096;

    private ValueAnimator mTimeAnimator;

    private SettingItemInfo mDefaultVoiceItemInfo;

    private SettingItemInfo mCustomVoiceItemInfo;

    /**
     * Row made with type 6 and empty texts; openAlarm places it right after the toggle row.
     */
    private SettingItemInfo mDiverHolder;

    /**
     * Record row; it is kept in the list only while the custom tone is selected.
     */
    private SettingItemInfo talkVoiceItemInfo;

    @BindView(R2.id.setting_device_voice_talk_fl)
    FrameLayout mTalkFl;

    @BindView(R2.id.setting_device_voice_talk_iv)
    ImageView mTalkIv;

    private AnimationDrawable mTalkAnimDraw;

    protected AlertToast mSettingFailTipToast;

    private DeviceInfo mDeviceInfo;

    private RemoteInfo mRemoteInfo;

    private final String TAG = "AlarmVoiceCustomFragment";

    private boolean isRingEnabled = false;

    private boolean isCustom = false;

    private SettingCallInfo settingCallInfo;

    public static final String INTENT_ALARM_ENABLE = "intent_alarm_enable";

    public static final String INTENT_ALARM_CUSTOM = "intent_alarm_custom";

    public static final String BUNDLE_DEVICE_INFO = "device_info";

    public static final String BUNDLE_REMOTE_JSON = "remote_json";

    public static final String BUNDLE_REMOTE_SOURCE_JSON = "remote_source_json";

    public static final String BUNDLE_VOICE_TYPE = "voice_type";

    /**
     * 105 selects the doorbell tone settings, and any other value selects the motion warning tone.
     * It is also sent as the clip's file type and as "f_type".
     */
    private int typeAct = 5;
    TextView mTitle;

    /**
     * openAlarm offers the custom choice only when this text contains one of two key names;
     * initBase replaces null with "" so contains() always has a string.
     */
    private String remoteAourceJson = "";

    protected Context mContext;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mContext = getContext();

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_alarm_voice_custom_layout, null);

        mTalkFl = (FrameLayout) mRootView.findViewById(R.id.setting_device_voice_talk_fl);

        mTalkIv = (ImageView) mRootView.findViewById(R.id.setting_device_voice_talk_iv);

        mRecyclerView = (JARecyclerView) mRootView.findViewById(R.id.recycler_view);

        // Must be found before setBaseTitle, which writes straight into mTitle.
        mTitle = mRootView.findViewById(R.id.common_title_tv);

        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_Alarm_tone));

        mSettingFailTipToast = new AlertToast(mContext);

        mSettingFailTipToast.setImageResource(R.mipmap.equipment_tip_1);

        mSettingFailTipToast.setDuration(1);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The callbacks read mAdapter, which exists only after initBase has run initView; position
        // is an index into the adapter's data.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mAdapter.getData().get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));

        return mRootView;

    }


    /**
     * Only the toggle row is added here; openAlarm adds the rest, depending on whether the tone is
     * on.
     */
    private void initView() {
        mAdapter = new SettingItemRecyclerAdapter(mContext);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);

        setBaseTitle(getSourceString(typeAct == 105 ?
                SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone : SrcStringManager.SRC_devSetting_motion_tips));

        mRecyclerView.setAdapter(mAdapter);

        // Any exception while reading the remote settings or building rows is only printed, and
        // rows added before it stay in the list.
        try {
            if (typeAct == 105) {
                isRingEnabled = mRemoteInfo.getIPCam().getPromptSounds().isDoorbellRingEnabled();
                isCustom = mRemoteInfo.getIPCam().getPromptSounds().isDoorbellRingCustom();
            } else {
                isRingEnabled = mRemoteInfo.getIPCam().getPromptSounds().getMotionWarningTone();
                isCustom = SettingUtil.getWarningToneType(mRemoteInfo.getIPCam().getPromptSounds().getWarningToneType());
            }

            SettingItemInfo info = SettingItemRecyclerAdapter.addItem(3,
                    getSourceString(typeAct == 105 ?
                            SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone : SrcStringManager.SRC_devSetting_motion_tips), "");

            info.setCheckBoxEnable(isRingEnabled);
            info.setEnablePadding(false);
            mAdapter.getData().add(info);

            mDiverHolder = SettingItemRecyclerAdapter.addItem(6, "", "");

            mDefaultVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default), "");
            mDefaultVoiceItemInfo.setEnablePadding(false);
            mDefaultVoiceItemInfo.setNextIcon(false);

            mCustomVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom), "");
            mCustomVoiceItemInfo.setEnablePadding(false);
            mCustomVoiceItemInfo.setNextIcon(false);

            talkVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record), "");
            talkVoiceItemInfo.setEnablePadding(false);
            talkVoiceItemInfo.setNextIcon(true);

            // Exactly one of the default and custom rows carries the tick.
            if (isCustom) {
                mCustomVoiceItemInfo.setSuccessIcon(true);
                mDefaultVoiceItemInfo.setSuccessIcon(false);
            } else {
                mCustomVoiceItemInfo.setSuccessIcon(false);
                mDefaultVoiceItemInfo.setSuccessIcon(true);
            }

            mVoiceSettingDialog = new DeviceVoiceSettingDialog();
            mVoiceSettingDialog.setOnTouchVoiceDialogListener(this);

            // The background must be set first, because the next line casts it to
            // AnimationDrawable.
            mTalkIv.setBackgroundResource(R.drawable.main_ani_list_talk);
            mTalkAnimDraw = (AnimationDrawable) mTalkIv.getBackground();

            // Fills in the tone rows if the tone is on and reports the starting state to
            // settingCallInfo.
            openAlarm(isRingEnabled);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs mContext and mSettingFailTipToast from onCreateView, so it must be called after that.
     */
    public void initBase(int type, RemoteInfo remoteInfo, DeviceInfo lastClickInfo, String remoteJson) {
        typeAct = type;
        mVoiceHelper = VoiceRecordHelper.create();
        mVoiceHelper.setEnableAAc(true);
        mDeviceInfo = lastClickInfo;
        mRemoteInfo = remoteInfo;
        remoteAourceJson = remoteJson;
        if (remoteAourceJson == null) {
            remoteAourceJson = "";
        }

        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("ja_result_remote_resend_data");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mResendReceiver, iFilter);

        mSettingFailTipToast.getImageView().setVisibility(View.GONE);

        mTimeAnimator = new ValueAnimator();
        // Counts from 0 to 11 over 10 seconds with the default interpolator, so values only
        // approximate seconds. It reaches 11, the only value above the upper limit of 10, when the
        // full 10 seconds run out.
        mTimeAnimator = ValueAnimator.ofInt(0, 11);
        mTimeAnimator.setDuration(10 * 1000);
        mTimeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTimeValue = (int) animation.getAnimatedValue();
                Log.i("xxx", "onAnimationUpdate: ---->" + mTimeValue);
            }
        });

        initView();
    }


    /**
     * Rows are told apart by their title text.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom))) {
            mCustomVoiceItemInfo.setSuccessIcon(true);
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            talkVoiceItemInfo.setSuccessIcon(false);
            // The list holds at most 4 rows before this: toggle, spacer, default and custom. The
            // check therefore adds the record row once; a second tap finds 5 rows and skips it.
            if (mAdapter.getData().size() <= 4) {
                mAdapter.getData().add(talkVoiceItemInfo);
            }
            mAdapter.notifyDataSetChanged();
            isCustom = true;
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default))) {
            mCustomVoiceItemInfo.setSuccessIcon(false);
            mDefaultVoiceItemInfo.setSuccessIcon(true);
            talkVoiceItemInfo.setSuccessIcon(false);
            mAdapter.getData().remove(talkVoiceItemInfo);
            mAdapter.notifyDataSetChanged();
            isCustom = false;
        } else {
            mCustomVoiceItemInfo.setSuccessIcon(true);
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            talkVoiceItemInfo.setSuccessIcon(false);
            mAdapter.notifyDataSetChanged();
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
            bundle.putInt("f_type", typeAct);
            Router.build("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity").with(bundle).go(this);
        }

        // Reports the state after each tap; the callback is optional.
        if (settingCallInfo != null) {
            settingCallInfo.updateVoice(typeAct, isRingEnabled, isCustom);
        }

    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int position) {
        // The toggle row's new checkbox state decides whether the tone rows are shown or removed.
        openAlarm(info.isCheckBoxEnable());
    }

    @Override
    public void onTouchVoiceButton(View view, MotionEvent event, String filePath) {
        // The dialog view's id chooses the action: the record area records, the left text plays
        // and the right text sends.
        if (view.getId() == R.id.dialog_voice_record_fl) {
            handleVoiceRecord(view, event);
        } else if (view.getId() == R.id.dialog_voice_left_tv) {
            handlePlayVoice(view, event);
        } else if (view.getId() == R.id.dialog_voice_right_tv) {
            // 保存音频
            if (event.getAction() == MotionEvent.ACTION_UP) {

                // Sending happens only on release and only for a clip of 3 to 10.
                if (mTimeValue < 3) {
                    return;
                }
                if (mTimeValue > 10) {
                    return;
                }
                // Only one channel is kept; the previous one is released before a new one is built
                // for the same AAC file.
                if (mVirtualChannel != null) {
                    mVirtualChannel.release();
                }
                mVirtualChannel = new VirtualChannel.Builder(mDeviceInfo.getDeviceConnectKey()
                        , FileUtil.getDownloadAudio("PushAudioRecord.aac"), mBufferSize)
                        .setFileType(typeAct).build();

                // init comes before send; resend requests for this channel arrive later through
                // mResendReceiver.
                mVirtualChannel.init();
                mVirtualChannel.send();
                isCustom = true;
                // 为自定义模式
                File wavFile = new File(FileUtil.getDownloadAudio("PushAudioRecord.wav"));
                File pcmFile = new File(FileUtil.getDownloadAudio("PushAudioRecord.pcm"));
                // Only the WAV and PCM side files are deleted; the AAC file stays for playback and
                // for resends.
                if (wavFile.exists()) {
                    wavFile.delete();
                }
                if (pcmFile.exists()) {
                    pcmFile.delete();
                }
                mVoiceSettingDialog.dismiss();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void handlePlayVoice(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mTimeValue < 3) {
                return;
            }
            if (mTimeValue > 10) {
                return;
            }
            try {
                // A tap while the clip is playing is ignored, so playback never restarts midway.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    return;
                }

                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                }

                // reset lets the one reused player take a data source again after an earlier
                // playback.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(FileUtil.getDownloadAudio("PushAudioRecord.aac"));
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * false:关闭 true：开启
     *
     * @param open
     */
    private void openAlarm(boolean open) {
        isRingEnabled = open;
        if (isRingEnabled) {
            mAdapter.getData().add(mDiverHolder);
            mAdapter.getData().add(mDefaultVoiceItemInfo);
            if (remoteAourceJson.contains("DoorbellRingCustom") || remoteAourceJson.contains("WarningToneType")) {
                mAdapter.getData().add(mCustomVoiceItemInfo);
                if (isCustom) {
                    mAdapter.getData().add(talkVoiceItemInfo);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // Removes every row except index 0, the toggle, going from the end so earlier indexes
            // stay valid. With 5 rows it removes 4, 3, 2 and 1; with an empty list the start is -1
            // and nothing runs.
            int totalCount = mAdapter.getData().size() - 1;
            for (int i = totalCount; i > 0; i--) {
                mAdapter.removeItem(i);
            }
        }

        if (settingCallInfo != null) {
            settingCallInfo.updateVoice(typeAct, isRingEnabled, isCustom);
        }

    }


    private void showRecorderDialog() {
        mVoiceSettingDialog.show(getActivity().getFragmentManager(), "");
    }

    private void handleVoiceRecord(View view, MotionEvent event) {
        // Without record permission the press only requests it; recording starts on a later press.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!PermissionUtil.isHasRecordPermission(mContext)) {
                PermissionUtil.requestRecordPermission(mContext);
                return;
            }
            // start() begins again from 0, so each press measures a fresh clip length.
            mTimeAnimator.start();
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_time_length));
            mTalkFl.setVisibility(View.VISIBLE);
            if (!mTalkAnimDraw.isRunning()) {
                mTalkAnimDraw.run();
            }
            mVoiceHelper.startRecord();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_set));
            mTalkFl.setVisibility(View.GONE);
            mTalkAnimDraw.stop();
            mVoiceHelper.stopRecord();
            // cancel stops updates, leaving mTimeValue at the last value reported before release.
            mTimeAnimator.cancel();
            // Too short or too long only shows a toast; the file is kept, but play and send refuse
            // it.
            if (mTimeValue < 3) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt));
            } else if (mTimeValue > 10) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
            }
        }
    }


    final BroadcastReceiver mResendReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle mBundle = intent.getExtras();
            if (mBundle == null) {
                return;
            }
            // Only broadcasts with this exact magic number are handled.
            if (intent.getAction().equals("ja_result_remote_resend_data") && intent.getExtras().getInt("ja_key_resend_magic_number") == 1919250020) {
                int etState = mBundle.getInt("ja_key_vcon_data_receive_done");
                // 1: device asks for data to be resent
                if (etState == 1 && mVirtualChannel != null) {
                    // The remote message must be a numeric string, or parseInt throws inside
                    // onReceive.
                    mVirtualChannel.resend(Integer.parseInt(intent.getExtras().getString("ja_key_remote_message")));
                }
                // 2: device finished receiving
                if (etState == 2) {
                    Log.d(TAG, "设备接收完毕");
                    isCustom = true;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mContext is set only in onCreateView, so it may be null if the view was never created.
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mResendReceiver);
        }
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
            mVirtualChannel = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Reads fragment resources, so the fragment must be attached when this is called.
     */
    protected String getSourceString(int stringId) {
        return getResources().getString(stringId);
    }

    protected void setBaseTitle(String title) {
        mTitle.setText(title);
    }

}
