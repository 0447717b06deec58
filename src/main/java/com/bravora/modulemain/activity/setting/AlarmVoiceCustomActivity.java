/*
 * Lets the user switch a device's doorbell or motion alarm tone on or off, and choose between the
 * default tone and a custom tone they recorded. Setup runs in a fixed order: initBase reads the
 * device info and file type, then initView parses the remote settings JSON and builds the settings
 * list. openAlarm adds or removes the rows below the switch, and item clicks move the tick between
 * the default and custom rows. A recorded AAC file is pushed to the device through a
 * VirtualChannel, and mResendReceiver reacts to the device's resend or done replies. finish always
 * returns the enabled and custom flags to the caller.
 */
package com.bravora.modulemain.activity.setting;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.device.VirtualChannel;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.DeviceVoiceSettingDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;

/**
 * Registered with the router under its full class name. showRecorderDialog opens the recording
 * screen through the same router by name.
 */
@Route("com.bravora.modulemain.activity.setting.AlarmVoiceCustomActivity")
public class AlarmVoiceCustomActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener,
        DeviceVoiceSettingDialog.OnTouchVoiceDialogListener, SettingItemRecyclerAdapter.OnCheckBoxChangeListener {

    private static final String TAG = "AlarmVoice";
    /**
     * Keys for the result extras that finish sets: whether the tone is on, and whether the custom
     * tone is selected.
     */
    public static final String INTENT_ALARM_ENABLE = "intent_alarm_enable";
    public static final String INTENT_ALARM_CUSTOM = "intent_alarm_custom";

    /**
     * Keys for the incoming extras. BUNDLE_DEVICE_INFO and BUNDLE_FILE_TYPE are also passed on to
     * the recording screen.
     */
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_FILE_TYPE = "f_type";
    public static final String BUNDLE_REMOTE_JSON = "remote_json";
    public static final String BUNDLE_VOICE_TYPE = "voice_type";

    /**
     * Raw settings JSON from the device. openAlarm only scans it as text for the
     * DoorbellRingCustom or WarningToneType keys, to decide whether the custom row is offered.
     */
    public static final String BUNDLE_REMOTE_SOURCE_JSON = "remote_source_json";

    //音频缓存
    private final int mBufferSize = 1024 * 4;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    JARecyclerView mRecyclerView;
    @BindView(R.id.setting_device_voice_talk_fl)
    FrameLayout mTalkFl;
    @BindView(R.id.setting_device_voice_talk_iv)
    ImageView mTalkIv;

    private DeviceInfo mDeviceInfo;
    /**
     * Parsed from the BUNDLE_REMOTE_JSON extra in initView. It supplies the initial switch and
     * custom state and the TF card status checked in onItemClick.
     */
    private RemoteInfo mRemoteInfo;

    //是否开启了门铃铃声或移动侦测报警声音
    private boolean isDoorbellRingEnabled = false;
    //是否为用户自定义铃声
    private boolean isCustom = false;
    //文件类型
    private int fileType = 5;

    /**
     * initView replaces a missing extra with an empty string, so the contains calls in openAlarm
     * never see null.
     */
    private String remoteAourceJson = "";
    /**
     * Adapter
     */
    private SettingItemRecyclerAdapter mAdapter;

    /**
     * Row that opens the recording screen. It is in the list only while the switch is on and the
     * custom tone is selected, and it is removed when the default tone is picked.
     */
    private SettingItemInfo mVoiceRecorder;

    //默认铃声
    private SettingItemInfo mDefaultVoiceItemInfo;

    //自定义铃声
    private SettingItemInfo mCustomVoiceItemInfo;

    //筑底部分
    private SettingItemInfo mDiverHolder;
    //录音弹框
    private DeviceVoiceSettingDialog mVoiceSettingDialog;

    /**
     * Sends the recorded AAC file. Each confirm releases the previous channel and builds a new
     * one, and mResendReceiver calls resend on whichever channel is current.
     */
    private VirtualChannel mVirtualChannel;
    /**
     * 录音帮助类
     */
    private VoiceRecordHelper mVoiceHelper;
    //录音时间
    private int mTimeValue;
    //麦克风动画
    private AnimationDrawable mTalkAnimDraw;

    /**
     * Created on first playback and then reused. It is stopped when the dialog closes and released
     * in onDestroy.
     */
    private MediaPlayer mMediaPlayer;

    private ValueAnimator mTimeAnimator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity_alarm_voice_custom_layout);
        ButterKnife.bind(this);

        // initBase must run before initView, because it sets fileType, which initView reads to
        // choose the doorbell or motion branch and the title.
        initBase();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops and releases the player, then clears the field so no later code can use the
        // released instance.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mResendReceiver);
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
            mVirtualChannel = null;
        }
    }

    @OnClick(R.id.common_title_back_fl)
    void onClickBack(View view) {
        finish();
    }

    /**
     * Every exit passes through here, including the back button, so the caller always gets
     * RESULT_OK with the current switch and custom flags, even when nothing changed.
     */
    @Override
    public void finish() {
        //返回给上级是否开启铃声以及是否选择了自定义铃声
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_ALARM_ENABLE, isDoorbellRingEnabled);
        bundle.putBoolean(INTENT_ALARM_CUSTOM, isCustom);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);

        super.finish();
    }

    /**
     * Builds the rows from the parsed remote settings. Only the switch row is added here; the
     * divider, default, custom and recorder rows are created but put into the list by openAlarm.
     * Any exception, such as a missing IPCam or PromptSounds object, ends setup at that point and
     * is only logged.
     */
    private void initView() {
        mRefreshLayout.setEnabled(false);//禁用
        //adapter
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //分割线
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // Padding follows each row's own flag, and every row gets a divider.
                return mAdapter.getData().get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));

        try {
            remoteAourceJson = getIntent().getStringExtra(BUNDLE_REMOTE_SOURCE_JSON);
            if (remoteAourceJson == null) {
                remoteAourceJson = "";
            }
            String json = getIntent().getStringExtra(BUNDLE_REMOTE_JSON);
            mRemoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            // A fileType of 105 reads the doorbell tone fields. Any other value, including the
            // default 5, reads the motion warning tone fields.
            if (fileType == 105) {
                //报警铃声设置
                setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone));
                //门铃是否开启
                isDoorbellRingEnabled = mRemoteInfo.getIPCam().getPromptSounds().isDoorbellRingEnabled();
                //是否是门铃的自定义铃声
                isCustom = mRemoteInfo.getIPCam().getPromptSounds().isDoorbellRingCustom();

            } else {
                //移动侦测报警铃声设置
                setBaseTitle(getSourceString(SrcStringManager.SRC_devSetting_motion_tips));
                //报警铃声是否开启
                isDoorbellRingEnabled = mRemoteInfo.getIPCam().getPromptSounds().getMotionWarningTone();
                // For motion tones, SettingUtil derives the custom flag from the warning tone
                // type.
                isCustom = SettingUtil.getWarningToneType(mRemoteInfo.getIPCam().getPromptSounds().getWarningToneType());
            }
            //是否开启按钮
            SettingItemInfo checkItem = SettingItemRecyclerAdapter.addItem(3,
                    getSourceString(fileType == 105
                            ? SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone : SrcStringManager.SRC_devSetting_motion_tips), "");
            // Row type 3 is the switch. Its checkbox starts at the device's enabled state, and
            // toggling it calls onCheckBoxChange.
            checkItem.setCheckBoxEnable(isDoorbellRingEnabled);
            checkItem.setEnablePadding(false);
            // The switch is always at index 0. openAlarm's removal loop depends on this and stops
            // before index 0.
            mAdapter.getData().add(checkItem);
            //分隔占位项
            mDiverHolder = SettingItemRecyclerAdapter.addItem(6,
                    "", "");
            //默认选项
            mDefaultVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default), "");
            mDefaultVoiceItemInfo.setEnablePadding(false);
            mDefaultVoiceItemInfo.setNextIcon(false);
            //自定义选项
            mCustomVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom), "");
            mCustomVoiceItemInfo.setEnablePadding(false);
            mCustomVoiceItemInfo.setNextIcon(false);
            //是否显示以上的选项的选择状态
            if (isCustom) {
                //返回的是自定义铃声，需要设置对应的属性
                mCustomVoiceItemInfo.setSuccessIcon(true);
                // Only one of the default and custom rows shows the tick, matching isCustom.
                mDefaultVoiceItemInfo.setSuccessIcon(false);
            } else {
                mCustomVoiceItemInfo.setSuccessIcon(false);
                mDefaultVoiceItemInfo.setSuccessIcon(true);

            }
            //录音选项
            mVoiceRecorder = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record), "");
            // Created here, but only put into the list by openAlarm or initVoiceRecorder.
            mVoiceRecorder.setEnablePadding(false);
            mVoiceRecorder.setNextIcon(true);
            //录音弹框
            mVoiceSettingDialog = new DeviceVoiceSettingDialog();
            mVoiceSettingDialog.setOnTouchVoiceDialogListener(this);
            // Closing the dialog stops playback and any running mic animation, so neither
            // continues after the dialog is gone.
            mVoiceSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                    }
                    if (mTalkAnimDraw != null && mTalkAnimDraw.isRunning()) {
                        mTalkAnimDraw.stop();
                        mTalkFl.setVisibility(View.GONE);
                    }
                }
            });

            //初始化麦克风动画
            mTalkIv.setBackgroundResource(R.drawable.main_ani_list_talk);
            // The animation list must be set as the background before this cast; the cast relies
            // on that drawable being an AnimationDrawable.
            mTalkAnimDraw = (AnimationDrawable) mTalkIv.getBackground();

            // Runs last, once every row object exists, and adds the rows below the switch when the
            // tone is on.
            openAlarm(isDoorbellRingEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns on AAC in the recording helper. Playback and sending both read PushAudioRecord.aac.
     */
    private void initBase() {
        //录音帮助类
        mVoiceHelper = VoiceRecordHelper.create();
        mVoiceHelper.setEnableAAc(true);
        //设备信息
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        //文件类型
        fileType = getIntent().getIntExtra(BUNDLE_FILE_TYPE, 5);
        //广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ja_result_remote_resend_data");
        // Registers the receiver for the resend-result action that mResendReceiver handles.
        LocalBroadcastManager.getInstance(this).registerReceiver(mResendReceiver, intentFilter);

        // The failure toast shows text only, so its icon is hidden once for the whole screen.
        mSettingFailTipToast.getImageView().setVisibility(View.GONE);
    }

    /**
     * Appends the recorder row unless it is already in the list, so repeated clicks on the custom
     * row never add it twice.
     */
    private void initVoiceRecorder() {
        if (mVoiceRecorder == null) {
            //录音选项
            mVoiceRecorder = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record), "");
            mVoiceRecorder.setEnablePadding(false);
            mVoiceRecorder.setNextIcon(true);
        }
        //判断是否需要添加进入
        if (!mAdapter.getData().contains(mVoiceRecorder)) {
            mAdapter.addItem(mVoiceRecorder, mAdapter.getItemCount());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, SettingItemInfo item, int position) {

        // Rows are matched by their displayed titles, so the three titles must stay different
        // strings.
        if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom))) {
            //自定义铃声选项
            try {
                //检测TF卡状态
                if (mRemoteInfo.getIPCam().getTfcardManager().getStatus().equals("no_tfcard")) {
                    JAToast.show(AlarmVoiceCustomActivity.this, SrcStringManager.SRC_tfCard_nothing);
                    return;
                }
            } catch (NullPointerException e) {
                //没有TF卡信息时继续
            }
            //设置当前选项为自定义选项,并设置UI
            mCustomVoiceItemInfo.setSuccessIcon(true);
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            mAdapter.notifyDataSetChanged();
            isCustom = true;
            //判断是否需要添加录音选项
            initVoiceRecorder();
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default))) {
            //切换为默认铃声
            mCustomVoiceItemInfo.setSuccessIcon(false);
            mDefaultVoiceItemInfo.setSuccessIcon(true);
            //移除自定义录音功能框
            mAdapter.getData().remove(mVoiceRecorder);
            mAdapter.notifyDataSetChanged();
            isCustom = false;
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record))) {
            //自定义录音视图
            showRecorderDialog();
        }
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo item, int position) {
        // Toggling the switch rebuilds the rows below it.
        openAlarm(item.isCheckBoxEnable());
    }

    @Override
    public void onTouchVoiceButton(View view, MotionEvent event, String settingTitle) {
        if (view.getId() == R.id.dialog_voice_record_fl) {
            //录音
            handleVoiceRecord(view, event);
        } else if (view.getId() == R.id.dialog_voice_left_tv) {
            //播放
            if (mVoiceHelper.isRecording()) {
                return;
            }
            handlePlayVoice(view, event);
        } else if (view.getId() == R.id.dialog_voice_right_tv) {
            //确定
            if (mVoiceHelper.isRecording()) {
                return;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only recordings of 3 to 10 whole seconds are accepted. For example, a value of 2
                // fails as too short and 11 fails as too long.
                if (mTimeValue < 3) {
                    mSettingFailTipToast.show();
                    mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt));
                    return;
                } else if (mTimeValue > 10) {
                    mSettingFailTipToast.show();
                    mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
                    return;
                }
                //发送文件
                if (mVirtualChannel != null) {
                    mVirtualChannel.release();
                }
                // Builds a channel for the device's connect key that reads PushAudioRecord.aac in
                // 4096-byte buffers tagged with the current fileType, then calls init and send in
                // that order.
                mVirtualChannel = new VirtualChannel.Builder(mDeviceInfo.getDeviceConnectKey(), FileUtil.getDownloadAudio("PushAudioRecord.aac"), mBufferSize).setFileType(fileType).build();
                mVirtualChannel.init();
                mVirtualChannel.send();

                // Only the AAC file is kept. The WAV and PCM files with the same base name are
                // deleted once the send has started.
                File wav = new File(FileUtil.getDownloadAudio("PushAudioRecord.wav"));
                File pcm = new File(FileUtil.getDownloadAudio("PushAudioRecord.pcm"));
                if (wav.exists()) {
                    wav.delete();
                }
                if (pcm.exists()) {
                    pcm.delete();
                }

                mVoiceSettingDialog.dismiss();
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Plays the recording when the finger lifts, but only if it passed the same 3 to 10 second
     * check. A tap while audio is already playing does nothing. prepare runs synchronously, and an
     * IOException, such as a missing file, is only logged.
     */
    private void handlePlayVoice(View view, MotionEvent event) {
        //播放;3-10秒
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //判断播放时间
            if (mTimeValue < 3) {
                return;
            } else if (mTimeValue > 10) {
                return;
            }
            //获取播放文件

            try {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    return;
                }

                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                }
                // reset returns a reused player to its idle state so setDataSource can be called
                // again after an earlier playback.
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
     * Stores the switch state and adds or removes the rows below the switch. When on, it adds the
     * divider and the default row; it adds the custom row only if the source JSON names a
     * custom-tone key, and the recorder row only when custom is already selected.
     */
    private void openAlarm(boolean isOpen) {
        isDoorbellRingEnabled = isOpen;
        if (isOpen) {
            //显示默认和自定义功能
            mAdapter.getData().add(mDiverHolder);
            mAdapter.getData().add(mDefaultVoiceItemInfo);
            //判断设备是否支持自定义
            if (remoteAourceJson.contains("DoorbellRingCustom") || remoteAourceJson.contains("WarningToneType")) {
                mAdapter.getData().add(mCustomVoiceItemInfo);
                if (isCustom) {//设备返回的结果是自定义铃声,需要添加录音框
                    mAdapter.getData().add(mVoiceRecorder);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            //隐藏开关以下的所有选项
            for (int i = mAdapter.getData().size() - 1; i > 0; i--) {
                mAdapter.removeItem(i);
            }
        }
    }

    /**
     * Opens RecordAlarmVoiceActivity by route and passes it the device info and file type.
     */
    private void showRecorderDialog() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
        bundle.putInt(BUNDLE_FILE_TYPE, fileType);
        Router.build("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity").with(bundle).go(this);
    }

    /**
     * Press-and-hold recording. ACTION_DOWN checks the record permission, restarts the
     * chronometer, shows the mic animation and starts recording. ACTION_UP or ACTION_CANCEL stops
     * all three and warns if the length falls outside 3 to 10 seconds. Without permission, the
     * press only requests it and records nothing.
     */
    private void handleVoiceRecord(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //判断权限
            if (!PermissionUtil.isHasRecordPermission(this)) {
                // Request.
                PermissionUtil.requestRecordPermission(this);
                return;
            }

            //录音
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_time_length));
            mVoiceSettingDialog.dialogCountTimeTv.setFormat("%s");
            // Setting the base to now restarts the count from zero on each press.
            mVoiceSettingDialog.dialogCountTimeTv.setBase(SystemClock.elapsedRealtime());
            mVoiceSettingDialog.dialogCountTimeTv.start();
            mVoiceSettingDialog.dialogCountTimeTv.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    // Whole seconds since the base, truncated: 3999 ms gives 3. The value stays
                    // after the chronometer stops and is read by the play and confirm checks.
                    mTimeValue = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
                    Log.i(TAG, "onChronometerTick: ------>" + mTimeValue);
                }
            });

            //显示动画框-动画
            mTalkFl.setVisibility(View.VISIBLE);
            // Starts the animation only if it is not already running, so repeated presses don't
            // restart it.
            if (!mTalkAnimDraw.isRunning()) {
                mTalkAnimDraw.run();
            }

            //开启录音
            mVoiceHelper.startRecord();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_set));
            //关闭动画框
            mTalkFl.setVisibility(View.GONE);
            mTalkAnimDraw.stop();
            //结束录音-动画框
            mVoiceHelper.stopRecord();
            mVoiceSettingDialog.dialogCountTimeTv.stop();

            // A recording that is too short or too long only shows a warning; the file is not
            // deleted here.
            if (mTimeValue < 3) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt));
            } else if (mTimeValue > 10) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
            }
        }
    }

    /**
     * 广播处理
     */
    final BroadcastReceiver mResendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without extras are ignored.
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            String action = intent.getAction();
            if (action.equals("ja_result_remote_resend_data")) {
                //判断magic number
                int magicNumber = extras.getInt("ja_key_resend_magic_number");
                //判断结果
                if (magicNumber == 1919250020) {
                    int result = extras.getInt("ja_key_vcon_data_receive_done");
                    if (result == 1) {
                        //重发数据
                        if (mVirtualChannel != null) {
                            mVirtualChannel.resend(Integer.parseInt(intent.getExtras().getString("ja_key_remote_message")));
                        }
                    } else if (result == 2) {
                        //完成
                        Log.d(TAG, "设备接收完毕");
                        // Once the device confirms the transfer, finish reports the custom tone as
                        // selected.
                        isCustom = true;
                    }
                }
            }
        }
    };

}
