/*
 * Shows and edits a device's motion detection settings as a list of rows in a RecyclerView, built
 * from a RemoteInfo JSON and a fields JSON that say which options the device supports. Switches
 * and option rows write into the shared mRemoteInfo, and intentRemote then sends the whole object
 * back as JSON through SettingCallInfo. Rows hidden by a switch are kept in side lists
 * (mMotionItemList, mMotionItemItemList) and are added to or removed from the end of the adapter's
 * list. The fragment also records, plays and uploads a custom alarm tone, and serves the device's
 * requests to resend chunks on a background looper thread. initBase must be called after
 * onCreateView, because it uses the views and toast created there.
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
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.device.VirtualChannel;
import com.chenenyu.router.Router;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.DeviceVoiceSettingDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to row clicks and switch changes from the adapter and to touches in the voice dialog,
 * and routes each to the matching handler below.
 */
public class DeviceMoveFragment extends Fragment implements SettingItemRecyclerAdapter.OnItemClickListener, DeviceVoiceSettingDialog.OnTouchVoiceDialogListener, SettingItemRecyclerAdapter.OnCheckBoxChangeListener {
    /**
     * Key under which the device info is put in the bundle passed to the tone recording screen.
     */
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_REMOTE_JSON = "remote_json";
    /**
     * Order matters: updateView adds the sensitivity option rows in this order, and onItemClick
     * finds the first option row by the clicked key's index in this array.
     */
    private static final String[] MOTIONSENSITIVITY = {"highest", "high", "normal", "low", "lowest"};
    /**
     * Message codes for mHandler, which shows or dismisses the loading dialog.
     */
    private static final int WHAT_REFRESH_ON = 0;
    private static final int WHAT_REFRESH_OFF = 1;
    JARecyclerView mRecyclerView;
    TextView mTitle;
    protected Context mContext;
    ImageView mTalkIv;
    FrameLayout mTalkFl;
    private SettingItemRecyclerAdapter mAdapter;
    private List<SettingItemInfo> mData;
    private RemoteInfo mRemoteInfo;
    protected View mRootView;
    private ListDialogFragment mDialogFragment;
    private SettingItemInfo mMotionSensitivityInfo;
    private MediaPlayer mMediaPlayer;
    /**
     * Rows for choosing the default or the custom alarm tone; the selected one carries the success
     * check mark.
     */
    private SettingItemInfo mDefaultVoiceItemInfo, mCustomVoiceItemInfo;
    /**
     * True when the warning tone type is "default"; intentRemote writes it back as "default" or
     * "custom".
     */
    private boolean isDefault;
    /**
     * Tone group rows in the order divider, default, custom, plus the record row while custom is
     * selected; stays null when the JSON has no WarningToneType, and the code uses that null to
     * skip tone handling.
     */
    private List<SettingItemInfo> mMotionItemItemList;
    private SettingItemInfo mMotionDetection;
    private boolean mIsSending;
    protected AlertToast mSettingFailTipToast;
    private DeviceVoiceSettingDialog mVoiceSettingDialog;
    private DeviceInfo mDeviceInfo;
    private VoiceRecordHelper mVoiceHelper;
    private ValueAnimator mTimeAnimator;
    /**
     * Last value of mTimeAnimator, from 0 to 11; the record, play and confirm handlers accept a
     * recording only when it is between 3 and 10.
     */
    private int mTimeValue;
    private AnimationDrawable mTalkAnimDraw;
    private SettingItemInfo talkVoiceItemInfo;
    LoadingDialog mLoadingDialog;
    private Handler mHandler;
    /**
     * All rows under the motion switch in display order; the push switch row splits the rows shown
     * while push is off from those shown only while push is on.
     */
    private List<SettingItemInfo> mMotionItemList;
    private SettingItemInfo mVoiceRecorder;
    private SettingItemInfo mPushMotionItemInfo;
    /**
     * Taken from the ODM "videoSetting" entry; when true, no motion detection switch row is shown.
     */
    private boolean mVideoSettingEnable;
    /**
     * Handler on the resend looper thread; null while that thread is not running.
     */
    private Handler mResendHandler;
    /**
     * Channel that sends the recorded PCM file to the device; handleComplete releases any earlier
     * one before building a new one.
     */
    private VirtualChannel mVirtualChannel;
    //发送包 大小
    private final int mBufferSize = 4096;
    /**
     * Receiver of the serialized settings and of requests to switch to another settings page;
     * every use checks it for null.
     */
    private SettingCallInfo settingCallInfo;

    public DeviceMoveFragment() {
        // Created with no looper argument, so it binds to the looper of the thread that builds the
        // fragment; show and dismiss requests are queued and run in the order they were sent.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WHAT_REFRESH_ON:
                        mLoadingDialog.show();
                        break;
                    case WHAT_REFRESH_OFF:
                        mLoadingDialog.dismiss();
                        break;
                }
            }
        };
    }

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = this.getContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_device_move_layout, null);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mLoadingDialog = new LoadingDialog(mContext);
        mTalkFl = mRootView.findViewById(R.id.setting_device_voice_talk_fl);
        mTalkIv = mRootView.findViewById(R.id.setting_device_voice_talk_iv);
        mTitle = mRootView.findViewById(R.id.common_title_tv);
        mSettingFailTipToast = new AlertToast(mContext);
        mSettingFailTipToast.setImageResource(R.mipmap.equipment_tip_1);
        mSettingFailTipToast.setDuration(1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 添加分割线
        mRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // Reads the adapter's rows: the switches add and remove rows there, not in mData.
                return mAdapter.getData().get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        return mRootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
            if (mIsSending)
                mIsSending = false;
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mResendReceiver);
            releaseResendThread();
            mMediaPlayer = null;
        } else {
            IntentFilter filter = new IntentFilter();
            // 重发包请求
            filter.addAction("ja_result_remote_resend_data");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mResendReceiver, filter);
            initResendThread();
        }
    }

    /**
     * Handles resend requests from the device while registered; the sequence number is read from a
     * string extra and passed to resendPackage.
     */
    final BroadcastReceiver mResendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            if (intent.getAction().equals("ja_result_remote_resend_data")) {
                // Acts only when the magic number matches and the receive done flag is 1; other
                // broadcasts with this action are ignored.
                if (bundle.getInt("ja_key_resend_magic_number") == 1919250020 && bundle.getInt("ja_key_vcon_data_receive_done") == 1) {
                    resendPackage(Integer.parseInt(intent.getExtras().getString("ja_key_remote_message")));
                }
            }
        }
    };

    /**
     * Sets up the recorder and the length timer, reads the videoSetting flag from the ODM config,
     * then builds the adapter and fills it; initView must run before updateView, because
     * updateView uses mAdapter.
     */
    public void initBase(int ChannelID, DeviceInfo deviceInfo, String remoteJson, String fieldsJson) {
        mVoiceHelper = VoiceRecordHelper.create();
        mDeviceInfo = deviceInfo;
        mSettingFailTipToast.getImageView().setVisibility(View.GONE);
        mTimeAnimator = new ValueAnimator();
        // Runs from 0 to 11 over 10 seconds using the default eased interpolator, so mTimeValue
        // follows the elapsed seconds only roughly and reaches 11 only when the full time has run.
        mTimeAnimator = ValueAnimator.ofInt(0, 11);
        mTimeAnimator.setDuration(10000);
        mTimeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTimeValue = (int) animation.getAnimatedValue();
                Log.i("xxx", "onAnimationUpdate: ---->" + mTimeValue);
            }
        });

        // Uses the first settings entry of type "videoSetting"; if none is found,
        // mVideoSettingEnable stays false.
        for (JAODMConfigInfo.SettingsBean settingsBean : JAODMManager.mJAODMManager.getJaodmConfigInfo().getSettings()) {
            if ("videoSetting".equals(settingsBean.getType())) {
                mVideoSettingEnable = settingsBean.isEnable();
                break;
            }
        }

        initView();
        updateView(remoteJson, fieldsJson);
    }

    private void initView() {
        // 设置标题栏文字
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_Motion_detection_management));
        mDialogFragment = new ListDialogFragment();
        mAdapter = new SettingItemRecyclerAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mVoiceSettingDialog = new DeviceVoiceSettingDialog();
        mVoiceSettingDialog.setOnTouchVoiceDialogListener(this);
        mTalkIv.setBackgroundResource(R.drawable.main_ani_list_talk);
        mTalkAnimDraw = (AnimationDrawable) mTalkIv.getBackground();
        // Returns at once if a resend thread is already running.
        initResendThread();
    }

    /**
     * Fills mData with the rows shown now and mMotionItemList with every row that depends on the
     * motion switch; mMotionItemItemList holds the tone group.
     */
    private void updateView(String json, String fieldsJson) {
        // Any exception in parsing or building is caught below and printed; the loading dialog
        // is closed either way.
        mHandler.sendEmptyMessage(WHAT_REFRESH_ON);
        try {
            mRemoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            mData = new ArrayList<>();
            SettingItemInfo item = null;
            // Set to 1 when a humanoid detection row heads the list, so a divider is needed under
            // it.
            int flag = 0;
            if (mRemoteInfo.getIPCam() != null
                    && mRemoteInfo.getIPCam().getAlarmSetting() != null
                    && mRemoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection() != null) {
                flag = 1;
                item = SettingItemRecyclerAdapter.addItem(3,
                        getSourceString(SrcStringManager.SRC_devicesetting_Humanoid_detection), "", "");
                item.setCheckBoxEnable(mRemoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection().isEnable());
                item.setEnablePadding(true);
                mData.add(item);
            }

            // Read even when the motion switch row is hidden, because it still decides whether the
            // dependent rows are shown.
            boolean checked = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled();
            if (!mVideoSettingEnable) {
                // 移动侦测
                item = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_alarmMessage_msgType_md), "", "");
                item.setCheckBoxEnable(checked);
                item.setEnablePadding(true);
                mData.add(item);
            }

            mMotionItemList = new ArrayList<>();
            // 分隔项
            SettingItemInfo divider = mAdapter.addItem(6, "", "");
            // The leading divider is added only when some row is above it; with videoSetting on
            // and no humanoid row, the list starts with the next group.
            if (mVideoSettingEnable) {
                if (flag != 0) {
                    mMotionItemList.add(divider);
                }
            } else {
                mMotionItemList.add(divider);
            }
            // Support is found by a plain substring search for the quoted key in fieldsJson, not
            // by parsing it.
            if (fieldsJson.contains("\"MdRecDuration\"")) {
                // 录像时长
                int durationCount = 3;
                int duration = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getMdRecDuration();
                // The duration rows appear only when the current duration is positive.
                if (duration > 0) {
                    item = SettingItemRecyclerAdapter.addItem(2,
                            getSourceString(SrcStringManager.SRC_devicesetting_motion_video_duration), "");
                    item.setEnablePadding(true);
                    item.setNextIcon(false);
                    mMotionItemList.add(item);
                    // 从小到大，梯度10秒，最大30秒
                    for (int i = 0; i < durationCount; i++) {
                        // Options are 10, 20 and 30, with the key holding the number as text; for
                        // a current duration of 20 only the second row gets the check mark, and
                        // for 15 none does.
                        int value = 10 * (i + 1);
                        String title;
                        try {
                            title = String.format(getSourceString(SrcStringManager.SRC_plural), value);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The fallback title shows the current duration, not this option's
                            // value.
                            title = "" + duration;
                        }
                        item = SettingItemRecyclerAdapter.addItem(2, title, "");
                        item.setEnablePadding(true);
                        item.setNextIcon(false);
                        item.setKey("" + value);
                        item.setSuccessIcon(value == duration);
                        mMotionItemList.add(item);
                    }
                    mMotionItemList.add(divider);
                }
            }

            if (fieldsJson.contains("\"motionTrackEnabled\"")) {
                //智能追踪
                boolean trackChecked = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isMotionTrackEnabled();
                item = SettingItemRecyclerAdapter.addItem(3,
                        getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_track),
                        "", "");
                item.setCheckBoxEnable(trackChecked);
                item.setEnablePadding(true);
                mMotionItemList.add(item);
            }

            // 动态检测推送
            boolean pushChecked = mRemoteInfo.getIPCam().getAlarmSetting().isMessagePushEnabled();
            mPushMotionItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_motion_detection_alarm), "", "");
            mPushMotionItemInfo.setCheckBoxEnable(pushChecked);
            mPushMotionItemInfo.setEnablePadding(true);
            mMotionItemList.add(mPushMotionItemInfo);
            mMotionItemList.add(divider);

            // Searched in the remote JSON; the row is added only when the schedule list is present
            // and not empty.
            if (json.contains("MessagePushBitSchedule")) {
                RemoteInfo.AlarmSettingClass alarmSettingInfo = mRemoteInfo.getIPCam().getAlarmSetting();
                if (alarmSettingInfo != null && alarmSettingInfo.getMessagePushBitSchedule() != null) {
                    List<Integer> bitSchedule = alarmSettingInfo.getMessagePushBitSchedule();
                    if (!(bitSchedule == null || bitSchedule.isEmpty())) {
                        // 报警提示时段设置
                        item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set), "");
                        mMotionItemList.add(item);
                    }
                }
            }

            if (fieldsJson.contains("\"SensitivityLevel\"")) {
                String sensitivity = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
                // 移动侦测灵敏度
                mMotionSensitivityInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity), SettingUtil.getMotionSensitivity(mContext, ""));
                mMotionSensitivityInfo.setEnablePadding(true);
                mMotionSensitivityInfo.setNextIcon(false);
                mMotionItemList.add(mMotionSensitivityInfo);
                for (String key : MOTIONSENSITIVITY) {
                    item = SettingItemRecyclerAdapter.addItem(2, SettingUtil.getMotionSensitivity(mContext, key), "");
                    item.setNextIcon(false);
                    item.setKey(key);
                    // The option whose key matches the device's current level is checked.
                    item.setSuccessIcon(key.equals(sensitivity));
                    mMotionItemList.add(item);
                }
            }
            mMotionItemList.add(divider);

            // Read before the tone row is built, because it also decides below whether the tone
            // group is shown.
            boolean toneChecked = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isMotionWarningTone();
            // 动态报警提示音
            if (fieldsJson.contains("MotionWarningTone")) {
                item = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devSetting_motion_tips), "");
                item.setCheckBoxEnable(toneChecked);
                item.setEnablePadding(true);
                mMotionItemList.add(item);
            }

            // Motion on and push off shows the rows up to and including the push switch; with push
            // also on the rest of mMotionItemList follows; motion off shows none of them.
            if (checked) {
                for (int i = 0; i < mMotionItemList.size(); i++) {
                    mData.add(mMotionItemList.get(i));
                    if (mMotionItemList.get(i).equals(mPushMotionItemInfo)) {
                        break;
                    }
                }
                if (pushChecked) {
                    int index = mMotionItemList.indexOf(mPushMotionItemInfo);
                    for (int i = index + 1; i < mMotionItemList.size(); i++) {
                        mData.add(mMotionItemList.get(i));
                    }
                }
            }

            // 报警提示音
            if (json.contains("WarningToneType")) {
                // Any tone type other than "default" counts as custom.
                isDefault = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getWarningToneType().equals("default");
                mMotionItemItemList = new ArrayList<>();
                mDefaultVoiceItemInfo = mAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default), "");
                mDefaultVoiceItemInfo.setEnablePadding(true);
                mDefaultVoiceItemInfo.setNextIcon(false);
                mCustomVoiceItemInfo = mAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom), "");
                mCustomVoiceItemInfo.setEnablePadding(true);
                mCustomVoiceItemInfo.setNextIcon(false);
                talkVoiceItemInfo = mAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record), "");
                talkVoiceItemInfo.setEnablePadding(false);
                talkVoiceItemInfo.setNextIcon(false);
                // Also calls intentRemote, so building the view already sends the JSON, with the
                // tone type set to "default" or "custom", to the callback.
                handleSelectVoiceItem(isDefault);
                // Index 1 of this list is the default tone row, which onCheckBoxChange uses to
                // find where the tone group starts.
                mMotionItemItemList.add(divider);
                mMotionItemItemList.add(mDefaultVoiceItemInfo);
                mMotionItemItemList.add(mCustomVoiceItemInfo);

                // The record row is not added here even when custom is selected; it appears only
                // after the custom row is clicked.
                if (toneChecked) {
                    // 报警提示音对应的任务列表
                    mMotionItemList.add(divider);
                    mMotionItemList.add(mDefaultVoiceItemInfo);
                    mMotionItemList.add(mCustomVoiceItemInfo);
                    if (pushChecked) {
                        // 设置
                        mData.add(divider);
                        mData.add(mDefaultVoiceItemInfo);
                        mData.add(mCustomVoiceItemInfo);
                    }
                }
            }
            mAdapter.setItemData(mData);
            // Sent on the success path, and also from the catch below when the block above fails.
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        }
    }

    /**
     * Moves the check mark to the default or custom row and sends the updated settings.
     */
    private void handleSelectVoiceItem(boolean isDefault) {
        if (isDefault) {
            mDefaultVoiceItemInfo.setSuccessIcon(true);
            mCustomVoiceItemInfo.setSuccessIcon(false);
        } else {
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            mCustomVoiceItemInfo.setSuccessIcon(true);
        }
        intentRemote();
    }

    @OnClick(R.id.common_back_btn)
    void onClickBack(View view) {
        intentRemote();
    }

    /**
     * Serializes the whole mRemoteInfo and passes it to the callback with code 2; the tone type is
     * written only when the tone group exists.
     */
    private void intentRemote() {
        if (mMotionItemItemList != null) {
            mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setWarningToneType(isDefault ? "default" : "custom");
        }
        if (settingCallInfo != null) {
            settingCallInfo.updateInfo(2, JAGson.getInstance().toJson(mRemoteInfo));
        }
    }

    @Override
    public void onItemClick(View view, SettingItemInfo navigationItem, int position) {
        // Rows are matched by comparing their title with the localized resource string, so two
        // options with the same text would take the same branch.
        if (navigationItem.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom))) {
            isDefault = false;
            mCustomVoiceItemInfo.setSuccessIcon(true);
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            talkVoiceItemInfo.setSuccessIcon(false);
            // The record row is appended to the end of the adapter's list, which places it
            // correctly only while the tone group is the last group shown.
            if (mMotionItemItemList.indexOf(talkVoiceItemInfo) == -1) {
                mMotionItemItemList.add(talkVoiceItemInfo);
                mAdapter.getData().add(talkVoiceItemInfo);
            }
            // Neither tone branch calls intentRemote; the new isDefault is sent with the next call
            // that does.
            mAdapter.notifyDataSetChanged();
        } else if (navigationItem.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default))) {
            isDefault = true;
            mCustomVoiceItemInfo.setSuccessIcon(false);
            mDefaultVoiceItemInfo.setSuccessIcon(true);
            talkVoiceItemInfo.setSuccessIcon(false);
            if (mMotionItemItemList.indexOf(talkVoiceItemInfo) != -1) {
                mMotionItemItemList.remove(talkVoiceItemInfo);
                mAdapter.getData().remove(talkVoiceItemInfo);
            }
            mAdapter.notifyDataSetChanged();
        } else if (navigationItem.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
            bundle.putBoolean("enable_local_audio", false);
            // Single devices get f_type 1 and all others 5.
            if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
                bundle.putSerializable("f_type", 1);
            } else {
                bundle.putSerializable("f_type", 5);
            }
            Router.build("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity").with(bundle).go(this);
        } else if (navigationItem.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set))) {
            // Asks the host to show page 6 for the alarm time schedule.
            if (settingCallInfo != null)
                settingCallInfo.switchFragment(6, null);
        } else if (!TextUtils.isEmpty(navigationItem.getKey())) {
            int index, record = 0;
            // 录像时长选项处理完后不再按灵敏度处理
            boolean durationHandled = false;
            try {
                // Key "20" clicked at position 8 gives record 2 and index 7, the "10" row; the
                // loop then checks row 8, clears rows 7 and 9, and stores 20 only if row 8 was not
                // checked already.
                int value = Integer.parseInt(navigationItem.getKey());
                record = value / 10;
                index = position - (record - 1);
                durationHandled = true;
                for (int i = 0; i < 3; i++) {
                    try {
                        SettingItemInfo item = mAdapter.getData().get(index + i);
                        if (position == (index + i)) {
                            if (!item.isSuccessIcon()) {
                                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setMdRecDuration(value);
                                item.setSuccessIcon(true);
                                mAdapter.notifyItemChanged(position);
                            }
                        } else {
                            if (item.isSuccessIcon()) {
                                item.setSuccessIcon(false);
                                mAdapter.notifyItemChanged(index + i);
                            }
                        }
                    } catch (NumberFormatException e) {
                        durationHandled = false;
                        break;
                    }
                }
            } catch (NumberFormatException e) {
                // key 不是数字时按灵敏度处理
            }
            if (!durationHandled) {
                // Counts record up to the key's index in MOTIONSENSITIVITY; for "normal" at
                // position 20, record is 2 and index is 18, the "highest" row.
                for (int i = record; i < MOTIONSENSITIVITY.length; i++) {
                    if (MOTIONSENSITIVITY[i].equals(navigationItem.getKey())) {
                        break;
                    }
                    record++;
                }
                index = position - record;
                for (int i = 0; i < MOTIONSENSITIVITY.length; i++) {
                    // Relies on the five option rows being next to each other in the adapter, in
                    // array order, as updateView added them.
                    SettingItemInfo item = mAdapter.getData().get(index + i);
                    if (position == (index + i)) {
                        if (!item.isSuccessIcon()) {
                            mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel(navigationItem.getKey());
                            item.setSuccessIcon(true);
                            mAdapter.notifyItemChanged(position);
                        }
                    } else {
                        if (item.isSuccessIcon()) {
                            item.setSuccessIcon(false);
                            mAdapter.notifyItemChanged(index + i);
                        }
                    }
                }
            }
            // Sends the settings after either kind of option has been handled.
            intentRemote();
        }
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo data, int position) {
        boolean checked = data.isCheckBoxEnable();
        try {
            if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_alarmMessage_msgType_md))) {
                // 移动侦测
                boolean motionalarm = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled();
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setEnabled(checked);
                // If the stored value has not changed, no rows are touched and nothing is sent.
                if (checked == motionalarm) {
                    return;
                }
                if (checked) {
                    // Adds rows the same way updateView does, up to the push switch and then, if
                    // push is on, the rest.
                    for (int i = 0; i < mMotionItemList.size(); i++) {
                        mAdapter.getData().add(mMotionItemList.get(i));
                        if (mMotionItemList.get(i).equals(mPushMotionItemInfo)) {
                            break;
                        }
                    }
                    // checked now holds the push state, not the motion state.
                    checked = mRemoteInfo.getIPCam().getAlarmSetting().isMessagePushEnabled();
                    if (checked) {
                        int index = mMotionItemList.indexOf(mPushMotionItemInfo);
                        for (int i = index + 1; i < mMotionItemList.size(); i++) {
                            mAdapter.getData().add(mMotionItemList.get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    List<SettingItemInfo> dataList = mAdapter.getData();
                    // Removes rows from the end back to the clicked switch, so every row after the
                    // motion switch goes; this works because those rows are always last.
                    for (int i = dataList.size() - 1; i >= 0; i--) {
                        if (dataList.get(i).equals(data)) {
                            break;
                        } else {
                            mAdapter.removeItem(i);
                        }
                    }
                }
            } else if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_motion_detection_alarm))) {
                // 动检推送
                boolean messagePush = mRemoteInfo.getIPCam().getAlarmSetting().isMessagePushEnabled();
                mRemoteInfo.getIPCam().getAlarmSetting().setMessagePushEnabled(checked);
                if (checked == messagePush) {
                    return;
                }
                if (checked) {
                    int index = 0;
                    // Finds the push row in mMotionItemList and appends every row after it to the
                    // adapter.
                    for (; index < mMotionItemList.size(); index++) {
                        if (mMotionItemList.get(index).equals(data)) {
                            break;
                        }
                    }
                    for (int i = index + 1; i < mMotionItemList.size(); i++) {
                        mAdapter.getData().add(mMotionItemList.get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    List<SettingItemInfo> dataList = mAdapter.getData();
                    for (int i = dataList.size() - 1; i >= 0; i--) {
                        if (dataList.get(i).equals(data)) {
                            break;
                        } else {
                            mAdapter.removeItem(i);
                        }
                    }
                }
            } else if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_motion_tips))) {
                // 动检报警提示音
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setMotionWarningTone(checked);
                if (mMotionItemItemList == null) {
                    intentRemote();
                    return;
                }
                // Brings the record row into or out of the tone group to match the current tone
                // choice before the group is shown.
                if (isDefault) {
                    if (mMotionItemItemList.indexOf(talkVoiceItemInfo) >= 0) {
                        mMotionItemItemList.remove(talkVoiceItemInfo);
                    }
                } else {
                    if (mMotionItemItemList.indexOf(talkVoiceItemInfo) == -1) {
                        mMotionItemItemList.add(talkVoiceItemInfo);
                    }
                }
                if (checked) {
                    // Adds the group only if the default row is not already shown, and also
                    // appends it to mMotionItemList so that later motion or push switches show it
                    // again.
                    if (mAdapter.getData().indexOf(mMotionItemItemList.get(1)) < 0) {
                        for (SettingItemInfo item : mMotionItemItemList) {
                            mAdapter.getData().add(item);
                            mMotionItemList.add(item);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Removes the trailing rows from the divider before the default-tone row, in
                    // both the adapter and mMotionItemList. This assumes the tone group is at the
                    // end of both lists.
                    int start = mAdapter.getData().indexOf(mMotionItemItemList.get(1));
                    if (start > 0) {
                        // Removes rows until the size is start minus 1, which drops the divider
                        // before the default row and everything after it; with the default row at
                        // 12 and 15 rows, indices 14 to 11 go and 11 rows remain.
                        while (mAdapter.getData().size() > start - 1) {
                            mAdapter.removeItem(mAdapter.getData().size() - 1);
                        }
                        int listStart = mMotionItemList.indexOf(mMotionItemItemList.get(1));
                        // Does the same trimming on mMotionItemList, from the divider before the
                        // default row to the end.
                        while (listStart > 0 && mMotionItemList.size() > listStart - 1) {
                            mMotionItemList.remove(mMotionItemList.size() - 1);
                        }
                    }
                }
            } else if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_track))) {
                // 智能追踪
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setMotionTrackEnabled(checked);
            } else if (data.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Humanoid_detection))) {
                // 人形侦测
                mRemoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection().setEnable(checked);
            }
            intentRemote();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTouchVoiceButton(View view, MotionEvent motionEvent, String deviceType) {
        if (view.getId() == R.id.dialog_voice_record_fl) {
            handleVoiceRecord(view, motionEvent);
        } else if (view.getId() == R.id.dialog_voice_left_tv) {// 播放
            handlePlayVoice(view, motionEvent);
        } else if (view.getId() == R.id.dialog_voice_right_tv) {
            // Confirm acts on release only, and only for a recording whose measured length is
            // between 3 and 10.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (mTimeValue < 3) {// 时间不合
                    return;
                }
                if (mTimeValue > 10) {
                    return;
                }
                // The upload runs on a new thread; it reads the PCM file, which stays on disk for
                // later resend requests.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handleComplete(view, motionEvent, deviceType);
                    }
                }).start();
                // Deletes the WAV copy used for playback once the upload has started.
                File file = new File(FileUtil.getDownloadAudio("PushAudioRecord.wav"));
                if (file.exists()) {
                    file.delete();
                }
                isDefault = false;
                mVoiceSettingDialog.dismiss();
                // Marks custom as chosen, sends the settings and redraws the rows.
                handleSelectVoiceItem(isDefault);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 处理灵敏度选择
     */
    private void handleMotionSensitivity() {
        // Fills the list dialog with the five levels, preselects the device's current level, and
        // on a pick stores the level, updates the header row's text and sends the settings.
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(mContext, "highest"), "highest");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(mContext, "high"), "high");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(mContext, "normal"), "normal");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(mContext, "low"), "low");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(mContext, "lowest"), "lowest");
        mDialogFragment.setSelectItem(mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel());
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, String msgKey, int position) {
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel(msgKey);
                mMotionSensitivityInfo.setContent(SettingUtil.getMotionSensitivity(mContext, msgKey));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mMotionSensitivityInfo));
                intentRemote();
            }
        });
        mDialogFragment.show(getFragmentManager(), "DeviceMoveFragment");
    }

    /**
     * 处理录音
     *
     * @param view
     * @param motionEvent
     */
    private void handleVoiceRecord(View view, MotionEvent motionEvent) {
        // Press starts recording and the length timer; release or cancel stops both and shows a
        // toast if the length is outside 3 to 10.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Without record permission, the permission is requested and recording does not start
            // on this press.
            if (!PermissionUtil.isHasRecordPermission(mContext)) {
                PermissionUtil.requestRecordPermission(mContext);
                return;
            }
            // Starting again restarts the timer from 0, so each recording is measured on its own.
            mTimeAnimator.start();
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_time_length));
            mTalkFl.setVisibility(View.VISIBLE);
            if (!mTalkAnimDraw.isRunning()) {
                mTalkAnimDraw.run();
            }
            mVoiceHelper.startRecord();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            mVoiceSettingDialog.dialogTitleTv.setText(SrcStringManager.SRC_deviceSetting_custom_tone_set);
            mTalkFl.setVisibility(View.GONE);
            mTalkAnimDraw.stop();
            mVoiceHelper.stopRecord();
            // Cancel keeps mTimeValue at its last value, which the length checks here and in the
            // play and confirm handlers read.
            mTimeAnimator.cancel();
            // Releasing at a value of 2 shows the too short prompt; a value of 11 means the full
            // 10 seconds ran and shows the too long prompt.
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
     * 播放报警情况录音文件
     *
     * @param view
     * @param motionEvent
     */
    private void handlePlayVoice(View view, MotionEvent motionEvent) {
        // Plays the recorded WAV on release, only when its measured length is between 3 and 10,
        // and not while it is already playing.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (mTimeValue < 3) {// 时间不合
                return;
            }
            if (mTimeValue > 10) {
                return;
            }
            try {
                if (mMediaPlayer == null || !mMediaPlayer.isPlaying()) {
                    if (mMediaPlayer == null) {
                        mMediaPlayer = new MediaPlayer();
                    }
                    // reset lets a finished player be given its data source again and reused.
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(FileUtil.getDownloadAudio("PushAudioRecord.wav")); // 录音文件保存的路径
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on a worker thread; builds a channel for the device's connect key, the PCM file and
     * 4096-byte chunks with file type 1, then init must be called before send.
     */
    private void handleComplete(View view, MotionEvent motionEvent, String deviceType) {
        // 确定 发送设备的数据
        // 释放之前的可能存在的
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        mVirtualChannel = new VirtualChannel.Builder(mDeviceInfo.getDeviceConnectKey(), FileUtil.getDownloadAudio("PushAudioRecord.pcm"), mBufferSize)
                .setFileType(1).build();
        mVirtualChannel.init();
        mVirtualChannel.send();
    }

    /**
     * 重发包
     */
    private void resendPackage(final int seq) {
        // Negative sequence numbers are ignored.
        if (seq < 0) {
            return;
        }
        final File file = new File(FileUtil.getDownloadAudio("PushAudioRecord.pcm"));
        // The request is dropped when the PCM file is missing or the resend thread is not ready;
        // otherwise the file work runs on that thread.
        if (file.exists() && mResendHandler != null) {
            Log.d("VoicePush", "重发---->resendPackage:" + seq);
            mResendHandler.post(new Runnable() {
                @Override
                public void run() {
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = new FileInputStream(file);
                        // Chunk seq starts at seq times 4096; for a 10000-byte file, seq 2 gives
                        // offset 8192 and reads 1808 bytes, while seq 3 gives 12288, which is past
                        // the end, so nothing is sent.
                        int offset = seq * mBufferSize;
                        if (offset <= fileInputStream.available()) {// 还有剩余可供读取的数据流
                            // 跳过已经发送的数据
                            fileInputStream.skip(offset);
                            // 定义去每次读取的byte[]的大小
                            byte[] data = new byte[mBufferSize];
                            // 定义每次读取的大小
                            int realReadLen = fileInputStream.read(data);
                            // When offset equals the file size, read returns -1 and nothing is
                            // sent.
                            if (realReadLen != -1) {
                                // 发送Head头
                                int[] mExtraData = new int[9];
                                mExtraData[0] = 1986228078;
                                mExtraData[1] = 1;
                                mExtraData[2] = 1;
                                mExtraData[3] = 4;
                                mExtraData[4] = 0;
                                // Header slots 5, 6 and 7 carry the total file size, the bytes in
                                // this chunk and the chunk's sequence number.
                                mExtraData[5] = (int) file.length();
                                mExtraData[6] = realReadLen;
                                mExtraData[7] = seq;
                                mExtraData[8] = 0;
                                JAConnector.senVconData(mDeviceInfo.getDeviceConnectKey(), mExtraData, data);
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fileInputStream != null) {
                            try {
                                fileInputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts a thread with its own looper; mResendHandler is set inside that thread, so it can
     * still be null just after start, and resendPackage drops requests until it is set.
     */
    private void initResendThread() {
        if (mResendHandler != null) {
            return;
        }
        Thread mResendThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                mResendHandler = new Handler(Looper.myLooper());
                Looper.loop();
            }
        };
        mResendThread.start();
    }

    private void releaseResendThread() {
        if (mResendHandler != null) {
            // quitSafely lets messages that are already due finish before the looper stops.
            // mResendHandler is cleared so a later initResendThread starts a new thread.
            mResendHandler.getLooper().quitSafely();
            mResendHandler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mResendReceiver);
        }
        releaseResendThread();
    }

    protected void setBaseTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Resolves a string through the fragment's resources, so the fragment must be attached to a
     * context when this is called.
     */
    protected String getSourceString(int resid) {
        return getResources().getString(resid);
    }
}
