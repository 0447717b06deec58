/*
 * Shows the settings screen for one camera on a tablet layout, with a list of setting rows on one
 * side and embedded panes (fragments) for the selected row on the other. On start it asks the
 * device for its configuration in two requests. It merges the two JSON replies into one RemoteInfo
 * working copy, builds the rows from whichever keys the reply contains, and keeps an untouched
 * snapshot so it can detect edits. Row clicks, switch changes and pane callbacks all write into
 * that working copy, which a save serializes, prunes and sends back. Replies arrive through a
 * local broadcast receiver and are interpreted according to mSettingSetup, the current phase,
 * while a 20-second timer ends the screen if a pending phase gets no reply.
 */
package com.bravora.modulemain.activity.ipad;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.video.GLVideoConnect;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.thread.ThreadManager;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.adapter.ipad.IpadSettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseDisplayActivity;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reached by its own route string. The caller must put a serializable DeviceInfo under
 * INTENT_DEVICE_INFO, because initBase reads it without any null check and everything else depends
 * on it.
 */
@Route("com.bravora.modulemain.activity.ipad.IpadSettingActivity")
public class IpadSettingActivity extends BaseSettingActivity implements IpadSettingItemRecyclerAdapter.OnItemClickListener, IpadSettingItemRecyclerAdapter.OnCheckBoxChangeListener, SettingCallInfo {
    /**
     * Extra key for the DeviceInfo. The same key is reused when this screen launches the record
     * schedule screen.
     */
    public static final String INTENT_DEVICE_INFO = "device_info";
    private static final String TAG = "IpadSettingActivity";
    private static final Map<String, Integer> MAP_TYPE_LANGUAGE = new HashMap<>();
    /**
     * List of setting rows. ButterKnife binds it in onCreate, so it is null before bind runs.
     */
    @BindView(R2.id.setting_jarv)
    JARecyclerView mJARecyclerView;
    /**
     * Owns the displayed rows after setItemData. Later inserts and removals go through the
     * adapter's list, while mData only holds the rows built from the last full reply.
     */
    private IpadSettingItemRecyclerAdapter mAdapter;

    /**
     * Request codes for screens started for a result. Only REQUEST_CODE_PROMPT_TONE and
     * REQUEST_CODE_DEVICE_SETTING_MANAGER are handled in onActivityResult.
     * REQUEST_CODE_AUDIO_VOLUME also serves as the update type the volume pane sends back.
     */
    private static final int REQUEST_CODE_TIMEZONE = 10;
    private static final int REQUEST_CODE_TFCARD_FORMAT = 11;
    private static final int REQUEST_CODE_TIME_RECORD = 12;
    private static final int REQUEST_CODE_ALERT_VOICE_TYPE = 13;
    private static final int REQUEST_CODE_DEVICE_SETTING_MANAGER = 14;
    private static final int REQUEST_CODE_PROMPT_TONE = 15;
    private static final int REQUEST_CODE_AUDIO_VOLUME = 16;

    /**
     * Type codes shared with the panes. They are passed to each pane's initBase and come back in
     * updateInfo and switchFragment to say which part of the configuration changed.
     */
    private static final int TYPE_ACT_TIME_RECORD = 5;//时间录像设置界面
    private static final int TYPE_ACT_MESSAGE_PUSH_BIT_SCHEDULE = 6;
    private static final int TYPE_ACT_MOTION_MANAGER = 7;
    private static final int TYPE_ACT_VIDEO_REVERSE = 23;

    /**
     * Values for mSettingSetup. updateUI consumes the phase on the next device reply.
     * SettingsTimeOut ends the screen if a phase other than normal gets no reply within 20
     * seconds.
     */
    private static final int SETTING_SETUP_NORMAL = 0;//参数设置阶段
    private static final int SETTING_SETUP_SAVE = 1;//参数保存阶段
    private static final int SETTING_SETUP_UPGRADE = 2;//固件升级阶段
    private static final int SETTING_SETUP_TIMESYNC = 3;//时间同步阶段
    private static final int SETTING_SETUP_HOMEMODE = 4;//家居模式设置
    /**
     * Message codes for mHandler: show the loading dialog, hide it, or show the firmware check
     * result. For the firmware result, obj is a Boolean telling whether an update exists.
     */
    private static final int WHAT_SWI_SHOW = 0;
    private static final int WHAT_SWI_HIDE = 1;
    private static final int WHAT_CHECK_VERSION = 2;

    /**
     * Device taken from the intent. It supplies the connect key and the credentials, and tells
     * whether a connection must be opened before data can be requested.
     */
    private DeviceInfo mDeviceInfo;
    /**
     * Working copy of the device configuration. Every edit is written here, and setDeviceDate
     * serializes it for sending. It stays null until the merged reply is parsed, which is why the
     * actions check it first.
     */
    private RemoteInfo mRemoteInfo;
    private RemoteInfo mOriginalRemoteInfo;//最原始的数据，用于判断后退的时候是否有变化

    /**
     * When false, remote-data broadcasts are ignored unless a save is pending. It is cleared when
     * a sub-screen or pane that talks to the device on its own is opened, and set again in
     * onResume.
     */
    private boolean isResponseUpdateUI = true;
    /**
     * Set by the silent firmware check so that a later tap on the upgrade row opens the upgrade
     * dialog without checking again.
     */
    private boolean isHasNewUpgrade = false;
    private int mSettingSetup;//参数设置阶段

    private AlertDialog mDeleteDialog;
    private LoadingDialog mLoadingDialog;
    private AlertDialog mSettingDialog;//后退时的提示
    @BindView(R2.id.setting_reset_ll)
    LinearLayout mAlertLl;
    /**
     * Rows built from the last full reply. The item decoration reads this list by position to
     * decide padding.
     */
    private List<SettingItemInfo> mData = new ArrayList<>();

    /**
     * Channel passed to every remote request. Nothing in this class ever changes it from 0.
     */
    private int mCurrentChannel = 0;
    /**
     * Key used to connect, to send remote calls and to match incoming broadcasts. initBase copies
     * it from mDeviceInfo.
     */
    private String mConnectKey = "";

    /**
     * 20-second guard for the save, upgrade, time sync and home mode phases. It is nulled in
     * onDestroy so that late dialog callbacks skip it.
     */
    private SettingsTimeOut mSettingsTimeOut;
    private AlertDialog mTimeSyncDialog;//同步设备时间
    private AlertDialog mTimeSuccessDialog;//同步设备成功

    /**
     * Rows kept as fields so that later updates can change their text and refresh only their own
     * position, found through indexOf on the adapter data.
     */
    private SettingItemInfo promptInfo;
    private SettingItemInfo mHomeModeInfo;
    private SettingItemInfo mTimeRecordManagerItemInfo;
    private SettingItemInfo mVideoService;//录制类型
    private CommonTipDialog mVideoServiceDialog;
    private SettingItemInfo mTimeSyncItemInfo;//时间同步
    private SettingItemInfo mVideoSettingItemInfo;//视频设置
    private SettingItemInfo mFirmwareInfo;
    /**
     * Children of the record-setting switch, always in the order motion detection first, then time
     * recording. The click and switch handlers depend on this order and on the children sitting
     * directly after the parent row.
     */
    private List<SettingItemInfo> mVideoSettingList;
    /**
     * Raw first and second configuration replies, which mergeDeviceInfo joins. Once
     * mFirstDeviceInfo is set, every later reply containing Version is treated as the second part.
     */
    private String mFirstDeviceInfo;
    private String mSecondDeviceInfo;
    /**
     * Latest raw reply containing Version, stored by the receiver after updateUI has run.
     * setDeviceDate checks key names against this text, and the motion pane receives it too.
     */
    private String mDeviceInfoJson;

    @BindView(R2.id.setting_save_fl)
    FrameLayout mSaveFl;
    @BindView(R2.id.setting_save_iv)
    ImageView mSaveIv;
    @BindView(R2.id.setting_reset_tv)
    TextView mRestTv;

    /**
     * Listens for connection-state and remote-data broadcasts. It is registered in initBase and
     * unregistered in onDestroy.
     */
    private DeviceDataReceiver mReceiver;

    /**
     * Value of the ODM videoSetting entry. When it is true and the device supports time recording,
     * the motion and time recording rows become mutually exclusive children of one record-setting
     * switch.
     */
    private boolean mVideoSettingEnable;

    /**
     * Panes declared in the layout and found by id. hideFragment hides all of them at once, and
     * the handlers then show one at a time.
     */
    private DeviceMoveFragment device_move_fragemnt;//移动侦测管理
    private DeviceVoiceFragment deviceVoiceFragment;//声音相关设置界面
    private TFCardFragment tfCardFragment;//sdcard界面
    private RecordScheduleFragment recordScheFragemnt;//时间录像设置
    private MessagePushBitScheduleFragment mScheduleFragment;//短信推送日程表管理
    private AudioVolumeFragment audioVolumeFragment;//设备音量
    private AlertDialog mUpgradeDialog;

    /**
     * Flags set when the user touches a setting. recordOperateLog writes a log entry only for
     * settings whose flag is set.
     */
    private boolean isUseAudioSwitch = false;//声音录制
    private boolean isUseAudioPromptSwitch = false;//提示音
    private boolean isUseAudioPromptLanguage = false;//提示音语言
    private boolean isUseVideoService = false;//云录类型
    private boolean isUseDefinition = false;//分辨率
    private boolean isUseMode = false;//使用模式
    private boolean isUseImageStyle = false;//视频风格
    private boolean isUseMotionDetectAlarmSwitch = false;//移动侦测消息推送
    private boolean isUseMotionDetectRecordSwitch = false;//移动侦测录像
    private boolean isUseMotionDetectSensitivity = false;//移动侦测灵敏度
    private boolean isUseTimeRecordSwitch = false;//时间录像
    private boolean isUseConvenientSetting = false;//家居模式
    private boolean isUseFirmwareUpdate = false;//固件升级
    private boolean isUseDateFormat = false;//日期格式
    private boolean isUseDayLightTimeSwitch = false;//夏令时
    private boolean isUseDayLightTime = false;//夏令时时间
    /**
     * Number of successful time syncs in this session. onDestroy uploads it, and
     * recordLogAndUpload resets it to zero.
     */
    private int mSyncTimeCount = 0;
    /**
     * Log entries gathered by the record methods on a worker thread. The map is created on demand
     * and set to null after each upload.
     */
    private Map<String, Object> logDataMap;

    /**
     * True once this screen has started its own connection, so onDestroy disconnects only a
     * connection it opened.
     */
    private boolean isStartConnect = false;

    /**
     * Inflates the layout, prepares the panes, the list and the receiver, and then either requests
     * data at once or connects first. Which one depends on the device and on the screen below this
     * one.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_single_layout);
        ButterKnife.bind(this);

        // The panes come from the inflated layout, so they can only be looked up after
        // setContentView and must be found before hideFragment uses them.
        deviceVoiceFragment = (DeviceVoiceFragment) getSupportFragmentManager().findFragmentById(R.id.device_voice_fragemnt);
        device_move_fragemnt = (DeviceMoveFragment) getSupportFragmentManager().findFragmentById(R.id.device_move_fragemnt);
        audioVolumeFragment = (AudioVolumeFragment) getSupportFragmentManager().findFragmentById(R.id.audio_volume_fragemnt);
        tfCardFragment = (TFCardFragment) getSupportFragmentManager().findFragmentById(R.id.tfcard_fragemnt);
        recordScheFragemnt = (RecordScheduleFragment) getSupportFragmentManager().findFragmentById(R.id.record_sche_fragemnt);
        mScheduleFragment = (MessagePushBitScheduleFragment) getSupportFragmentManager().findFragmentById(R.id.message_push_bit_schedule);
        mDeleteDialog = new AlertDialog(this);
        // Every pane starts hidden. The prompt sounds pane is shown once the first configuration
        // has been parsed.
        hideFragment();
        // initBase must run before any request, because it sets mDeviceInfo and mConnectKey and
        // registers the receiver that delivers the replies.
        initBase();
        initData();
        initDefaultData();
        // Task stack used below to find which screen opened this one.
        List<Activity> currentTask = ApplicationHelper.getInstance().getCurrentTask();

        // The loading dialog shown here also acts as a flag: updateUI opens the default pane only
        // while this dialog is still showing.
        mHandler.sendEmptyMessage(WHAT_SWI_SHOW);

        // Devices that need no pre-connection are queried right away. The reply comes back through
        // the receiver.
        if (!mDeviceInfo.isNeedPreConnect()) {
            getData();
        } else {
            try {
                // The screen directly below this one is the second-to-last task entry. If it is a
                // display screen, the connection is taken as already open and data is requested.
                // Otherwise this screen connects and waits for the connected broadcast, which then
                // calls getData.
                if (currentTask.get(currentTask.size() - 2) instanceof BaseDisplayActivity) {
                    getData();
                } else {
                    startConnect();
                }
            } catch (Exception e) {
                // Any failure falls back to connecting. For example, in a task holding only this
                // activity, size minus two is -1 and get throws.
                startConnect();
            }
        }
        mRestTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_restart_camera));
    }

    /**
     * Asks for confirmation, then sends the whole working copy with the reboot flag set and closes
     * without waiting for a reply. Does nothing until a configuration has been loaded.
     */
    @OnClick(R2.id.setting_reset_tv)
    public void resetDevice() {
        if (mRemoteInfo == null) {
            return;
        }
        mDeleteDialog.show();
        mDeleteDialog.contentTv.setText(SrcStringManager.SRC_devicesetting_restart_camera_prompt);
        mDeleteDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        mDeleteDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        mDeleteDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        mDeleteDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reboot request carries any unsaved edits along with it, because
                // setDeviceDate always sends the whole mRemoteInfo.
                mRemoteInfo.getIPCam().getSystemOperation().setReboot(true);
                setDeviceDate();
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a sub-screen turns the handling of remote-data broadcasts back on.
        isResponseUpdateUI = true;
    }

    /**
     * Teardown order: queue the log upload, close dialogs, stop receiving broadcasts, and drop the
     * connection only if this screen opened it.
     */
    @Override
    protected void onDestroy() {
        // Queues an upload of the time-sync count. It does anything only if at least one sync
        // succeeded and a configuration was loaded.
        recordSyncTimeAndUpload();
        mLoadingDialog.dismiss();
        mSettingLoadingDialog.dismiss();
        if (mTimeSuccessDialog != null) {
            mTimeSuccessDialog.dismiss();
        }
        // Unregistering keeps broadcasts from reaching the destroyed activity.
        if (mReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        // The memory card pane stops listening to the camera only when hidden; a closing screen hides it.
        tfCardFragment.onHiddenChanged(true);
        if (isStartConnect) {
            disconnect();
        }
        mSettingsTimeOut = null;
        super.onDestroy();
        if (mVideoServiceDialog != null) {
            if (mVideoServiceDialog.isShowing()) {
                mVideoServiceDialog.dismiss();
            }
            mVideoServiceDialog = null;
        }
        if (mVideoSettingList != null) {
            mVideoSettingList.clear();
            mVideoSettingList = null;
        }
    }

    /**
     * Hides all six panes in one transaction. Callers then show a single pane in a separate
     * transaction, so only one pane is visible at a time.
     */
    private void hideFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(deviceVoiceFragment);
        fragmentTransaction.hide(device_move_fragemnt);
        fragmentTransaction.hide(audioVolumeFragment);
        fragmentTransaction.hide(tfCardFragment);
        fragmentTransaction.hide(recordScheFragemnt);
        fragmentTransaction.hide(mScheduleFragment);
        fragmentTransaction.commit();
    }

    private void initBase() {
        // Throws if the intent has no extras, so the DeviceInfo extra is required.
        mDeviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable(INTENT_DEVICE_INFO);
        mConnectKey =  mDeviceInfo.getDeviceConnectKey();
        mReceiver = new DeviceDataReceiver();
        // Only the connection and remote-data actions are added to the filter.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ja_result_connect");
        intentFilter.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);

        Log.i(TAG, "initBase: ------>");
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_setting));
        // Runs for 20 seconds in total. The one-second ticks are only logged.
        mSettingsTimeOut = new SettingsTimeOut(20 * 1000, 1000);
        mSettingSetup = SETTING_SETUP_NORMAL;
    }

    /**
     * Sets up the adapter, row decoration, both loading dialogs and the save button, and reads the
     * ODM flag that controls how the recording rows are grouped.
     */
    private void initData() {
        mAdapter = new IpadSettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Padding comes from the row at that position in mData. An out-of-range position is caught
        // and treated as no padding.
        mJARecyclerView.addItemDecoration(new SettingItemDecoration(this,new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                try {
                    SettingItemInfo itemInfo = mData.get(position);
                    return itemInfo.isEnablePadding();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        mJARecyclerView.setAdapter(mAdapter);

        mLoadingDialog = new LoadingDialog(this);
        mSettingLoadingDialog = new LoadingDialog(this);
        // Dismissing the save dialog always cancels the timer and returns to the normal phase,
        // whether the dismissal comes from a reply, the timeout or the user.
        mSettingLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mSettingsTimeOut != null)
                    mSettingsTimeOut.cancel();
                mSettingSetup = SETTING_SETUP_NORMAL;
            }
        });

        // The timer starts when this dialog appears, so save and upgrade are both limited to 20
        // seconds.
        mSettingLoadingDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (mSettingsTimeOut != null)
                    mSettingsTimeOut.start();
            }
        });
        mSaveFl.setVisibility(View.VISIBLE);
        mSaveIv.setVisibility(View.VISIBLE);
        mSaveIv.setImageResource(R.mipmap.icon_setting_right);

        // Uses only the first videoSetting entry. If there is none, grouping stays off.
        List<JAODMConfigInfo.SettingsBean> settings = mODMManager.getJaodmConfigInfo().getSettings();
        for (JAODMConfigInfo.SettingsBean bean : settings) {
            if ("videoSetting".equals(bean.getType())) {
                mVideoSettingEnable = bean.isEnable();
                break;
            }
        }
        // Clears any log data left over from an earlier screen.
        ApplicationHelper.getLogEventListener().resetLogData();
    }

    /**
     * Marks the next parsed configuration as the one to snapshot into mOriginalRemoteInfo.
     */
    private void initDefaultData() {
        isFirst = true;
    }

    /**
     * Requests the first part of the configuration, and updateUI later requests the second. A
     * verify string that is empty or exactly admin: means default credentials: user admin with an
     * empty password. Otherwise the stored user and password are sent.
     */
    private void getData() {
        if (!TextUtils.isEmpty(mDeviceInfo.getVerify()) && !"admin:".equals(mDeviceInfo.getVerify())) {
            RemoteHelper.getDeviceInfo(mConnectKey, mCurrentChannel, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd(), mCommandListener);
        } else {
            RemoteHelper.getDeviceInfo(mConnectKey, mCurrentChannel, "", "admin", "", mCommandListener);
        }
    }

    /**
     * Only Single devices are connected here. For any other type the flag is still set but nothing
     * connects.
     */
    private void startConnect() {
        isStartConnect = true;
        switch (mDeviceInfo.getBaseDeviceType()) {
            case Single:
                Log.d(TAG, "startConnect: ----->" + mDeviceInfo.getDeviceConnectKey());
                JAConnector.connectDevice(mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getVerify(), 0, 0);
                break;
            default:
                break;
        }
    }

    private void disconnect() {
        switch (mDeviceInfo.getBaseDeviceType()) {
            case Single:
                Log.d(TAG, "disconnect: ----->");
                JAConnector.disconnectDevice(mDeviceInfo.getDeviceConnectKey(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * Refused while a time sync is pending. Otherwise it sends the configuration and enters the
     * save phase. updateUI closes the screen after a successful reply, and the dialog's timer ends
     * the screen after 20 seconds without one.
     */
    @OnClick(R2.id.setting_save_fl)
    void onClickSave(View view) {
        if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
            return;
        }
        if (setDeviceDate()) {
            mSettingSetup = SETTING_SETUP_SAVE;
            mSettingLoadingDialog.show();
        }
    }

    /**
     * Runs on a worker thread and logs only the sync count plus device id and firmware. It covers
     * exits where nothing was saved.
     */
    private void recordSyncTimeAndUpload() {
        if (mRemoteInfo != null && mSyncTimeCount != 0) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ApplicationHelper.getLogEventListener().resetLogData();
                    recordBaseLogData();
                    logDataMap.put("TimeSync", mSyncTimeCount);
                    ApplicationHelper.getLogEventListener().addData("DeviceSettings", logDataMap);
                    ApplicationHelper.getLogEventListener().uploadData();
                    // The map is dropped after upload so the next recording starts empty.
                    logDataMap.clear();
                    logDataMap = null;
                }
            });
        }
    }

    /**
     * On a worker thread, logs every touched setting and uploads only if something was recorded;
     * otherwise the pending log data is discarded. It also resets the sync count so that onDestroy
     * does not report the same syncs again.
     */
    private void recordLogAndUpload() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mRemoteInfo != null) {
                    boolean result = updateLogData();
                    if (result) {
                        ApplicationHelper.getLogEventListener().uploadData();
                    } else {
                        ApplicationHelper.getLogEventListener().resetLogData();
                    }
                    if (logDataMap != null) {
                        logDataMap.clear();
                    }
                    logDataMap = null;
                    mSyncTimeCount = 0;
                }
            }
        });
    }

    /**
     * Fills logDataMap with the base fields and the touched settings and hands it to the log
     * listener. Returns whether any setting entry was added.
     */
    private boolean updateLogData() {
        boolean result = false;
        if (mRemoteInfo != null) {
            recordBaseLogData();
            result = recordOperateLog();
            ApplicationHelper.getLogEventListener().addData("DeviceSettings", logDataMap);
        }
        return result;
    }

    /**
     * Turns mRemoteInfo into a set request and sends it. Returns false only when no configuration
     * has loaded. The JSON is adjusted in two steps, and a parse error in either step keeps the
     * JSON as it was before that step.
     */
    private boolean setDeviceDate() {
        if (mRemoteInfo == null) {
            return false;
        }
        mRemoteInfo.setMethod("set");
        // ConvenientSetting is emptied in the working copy itself, not only in the payload, so
        // isSettingChange also sees this change afterwards.
        mRemoteInfo.getIPCam().getModeSetting().setConvenientSetting("");
        // When the reply held no verify token but the device has real credentials, the user name
        // and password are sent in its place.
        if (TextUtils.isEmpty(mRemoteInfo.getAuthorization().getVerify()) && !TextUtils.isEmpty(mDeviceInfo.getVerify()) && !"admin:".equals(mDeviceInfo.getVerify())) {
            mRemoteInfo.getAuthorization().setVerify("");
            mRemoteInfo.getAuthorization().setPassword(mDeviceInfo.getDevicePwd());
            mRemoteInfo.getAuthorization().setUsername(mDeviceInfo.getDeviceUser());
        }
        String json = JAGson.getInstance().toJson(mRemoteInfo);
        // Serialized FixParam numbers may carry fractions, so each listed field is cast to int,
        // which truncates toward zero. For example, 12.7 becomes 12, and a missing field, which
        // optDouble reports as NaN, becomes 0.
        if (mRemoteInfo.getIPCam().getFisheyeSetting() != null && mRemoteInfo.getIPCam().getFisheyeSetting().getFixParam() != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject ipcamObject = jsonObject.optJSONObject("IPCam");
                JSONObject fisheye = ipcamObject.optJSONObject("FisheyeSetting");
                JSONArray paramArray = fisheye.optJSONArray("FixParam");
                for (int i = 0; i < paramArray.length(); i++) {
                    JSONObject item = paramArray.optJSONObject(i);
                    item.put("CenterCoordinateX", (int) item.optDouble("CenterCoordinateX"));
                    item.put("CenterCoordinateY", (int) item.optDouble("CenterCoordinateY"));
                    item.put("Radius", (int) item.optDouble("Radius"));
                    item.put("AngleX", (int) item.optDouble("AngleX"));
                    item.put("AngleY", (int) item.optDouble("AngleY"));
                    item.put("AngleZ", (int) item.optDouble("AngleZ"));
                    paramArray.put(i, item);
                }
                fisheye.put("FixParam", paramArray);
                ipcamObject.put("FisheyeSetting", fisheye);
                jsonObject.put("IPCam", ipcamObject);
                json = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Runs only after a raw reply has been stored. The key checks are plain substring tests on
        // the raw text, so a key name found anywhere in that text counts as present.
        if (!TextUtils.isEmpty(mDeviceInfoJson)) {
            //去掉设备原始数据里没有的字段
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject ipCamObject = jsonObject.optJSONObject("IPCam");
                JSONObject alarmSetting = ipCamObject.optJSONObject("AlarmSetting");
                // alarmSetting has no null check here. A configuration without AlarmSetting throws
                // at this point, and the catch sends the JSON without this pruning.
                JSONObject motion = alarmSetting.optJSONObject("MotionDetection");
                JSONObject promptSounds = ipCamObject.optJSONObject("PromptSounds");
                JSONObject modeSetting = ipCamObject.optJSONObject("ModeSetting");
                if (motion != null) {
                    if (!mDeviceInfoJson.contains("MotionRecord")) {
                        motion.remove("MotionRecord");
                    }
                    alarmSetting.put("MotionDetection", motion);
                    ipCamObject.put("AlarmSetting", alarmSetting);
                }
                if (promptSounds != null) {
                    if (!mDeviceInfoJson.contains("DoorbellRingCustom")) {
                        promptSounds.remove("DoorbellRingCustom");
                    }
                    if (!mDeviceInfoJson.contains("DoorbellRingEnabled")) {
                        promptSounds.remove("DoorbellRingEnabled");
                    }
                    ipCamObject.put("PromptSounds", promptSounds);
                }
                if (modeSetting != null) {
                    if (mDeviceInfoJson.contains("IRCutFilterModeProperty")) {
                        modeSetting.remove("IRCutFilterModeProperty");
                    }
                    // AudioVolume is sent only after the volume pane has reported a change through
                    // updateInfo.
                    if (!mSetVolume) {
                        modeSetting.remove("AudioVolume");
                    }
                    ipCamObject.put("ModeSetting", modeSetting);
                }
                // The device info section and the capability set are always removed from the
                // payload.
                ipCamObject.remove("DeviceInfo");
                jsonObject.remove("CapabilitySet");
                jsonObject.put("IPCam", ipCamObject);
                json = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "onDataResult: ----->json = " + json);
        // The reply does not return here; it arrives later as a remote-data broadcast and goes to
        // updateUI.
        RemoteHelper.setDeviceInfo(mConnectKey, mCurrentChannel, json);
        return true;
    }

    /**
     * Handles every device reply. A pending phase is reset to normal and the reply judged as its
     * result, authorization failures are reported, and a reply containing Version is treated as
     * configuration and rebuilds the list. UI changes go through mHandler or runOnUiThread.
     */
    private void updateUI(final String json) {
        Log.d(TAG, "updateUI: ---->" + json);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The phase is cleared before the check, so only the first reply after a sync request
        // counts as its result.
        if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
            mSettingSetup = SETTING_SETUP_NORMAL;
            if (hasOptionState(json)) {
                mSyncTimeCount++;
                // Success is shown 2 seconds later, and only if the screen is still open. It also
                // stops the spinner on the sync row.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            if (mTimeSuccessDialog == null) {
                                mTimeSuccessDialog = new AlertDialog(IpadSettingActivity.this);
                            }
                            mTimeSuccessDialog.show();
                            mTimeSuccessDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_synchronous_time_success));
                            mTimeSuccessDialog.cancelBtn.setVisibility(View.GONE);
                            mTimeSuccessDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
                            mTimeSyncItemInfo.setEnableAnimation(false);
                            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeSyncItemInfo));
                        }
                    }
                }, 2000);
            } else if (hasOptionState(json, "failed") || json.contains("\"option\" :\"Authorization failed\"")) {
                // Failure means an option state of failed or an authorization failure. The sync
                // row stops spinning, and a failure toast is shown.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_setupFail));
                        mSettingFailTipToast.show();
                        mTimeSyncItemInfo.setEnableAnimation(false);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
        // Upgrade and home mode both queue the log upload and close the screen after a successful
        // reply. On failure the phase is simply dropped and the screen stays open.
        if (mSettingSetup == SETTING_SETUP_UPGRADE) {
            mSettingSetup = SETTING_SETUP_NORMAL;
            if (hasOptionState(json)) {
                recordLogAndUpload();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });

            }
        }
        if (mSettingSetup == SETTING_SETUP_HOMEMODE) {
            mSettingSetup = SETTING_SETUP_NORMAL;
            if (hasOptionState(json)) {
                recordLogAndUpload();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });

            }
        }
        // A successful save tells other screens to refresh the device info. It broadcasts the
        // video service state as 1 or -1 when that row exists, then closes the screen.
        if (mSettingSetup == SETTING_SETUP_SAVE) {
            mSettingSetup = SETTING_SETUP_NORMAL;
            if (hasOptionState(json)) {
                recordLogAndUpload();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("JA_KEY_CONNECT_KEY", null);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setAction("get_device_remote_info");
                        LocalBroadcastManager.getInstance(IpadSettingActivity.this).sendBroadcast(intent);

                        if (null != mVideoService) {
                            Bundle videoServiceBundle = new Bundle();
                            videoServiceBundle.putString("ja_key_connect_message", mConnectKey);
                            videoServiceBundle.putInt("ja_key_video_service_state", mVideoService.isCheckBoxEnable() ? 1 : -1);
                            Intent videoServiceIntent = new Intent("ja_key_video_service");
                            videoServiceIntent.putExtras(videoServiceBundle);
                            LocalBroadcastManager.getInstance(IpadSettingActivity.this).sendBroadcast(videoServiceIntent);
                        }

                        JAToast.show(IpadSettingActivity.this, getSourceString(SrcStringManager.SRC_save_success));
                        finish();
                    }
                });

            }
        }
        // Checked after the phases, so an authorization failure during a phase shows this toast as
        // well.
        if (json.contains("Authorization failed")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JAToast.show(getApplicationContext(), getSourceString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                }
            });
        }
        // Configuration replies are recognised by containing Version anywhere in the text.
        if (json.contains("Version")) {
            try {
                // First part: store it and request the sub info with the same credential rule as
                // getData, then wait for that reply before building anything.
                if (mFirstDeviceInfo == null) {
                    mFirstDeviceInfo = json;
                    if (!TextUtils.isEmpty(mDeviceInfo.getVerify()) && !"admin:".equals(mDeviceInfo.getVerify())) {
                        RemoteHelper.getSubDeviceInfo(mConnectKey, mCurrentChannel, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd(), mCommandListener);
                    } else {
                        RemoteHelper.getSubDeviceInfo(mConnectKey, mCurrentChannel, "", "admin", "", mCommandListener);
                    }
                    return;
                } else {
                    mSecondDeviceInfo = json;
                }

                // remoteSourceJson keeps the merged text so the volume pane can see which keys the
                // device actually sent.
                final String remoteJson = mergeDeviceInfo();
                remoteSourceJson = remoteJson;
                mRemoteInfo = JAGson.getInstance().fromJson(remoteJson, RemoteInfo.class);
                // Only the first parsed configuration is snapshotted, so later reloads do not hide
                // earlier edits from isSettingChange.
                if (isFirst) {
                    mOriginalRemoteInfo = JAGson.getInstance().fromJson(remoteJson, RemoteInfo.class);
                    isFirst = false;
                }
                // The rows are rebuilt from scratch, and which rows appear depends on which keys
                // are present in the merged text.
                mData.clear();
                //语音cell
                SettingItemInfo addItem = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_deviceSettings_voice), "");
                addItem.setEnablePadding(true);
                addItem.setCheckBoxEnable(mRemoteInfo.getIPCam().getModeSetting().isAudioEnabled());
                mData.add(addItem);

                //提示音
                promptInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_prompt_sounds), SettingUtil.getSwitchState(this, mRemoteInfo.getIPCam().getPromptSounds().isEnabled()),
                        getSourceString(SrcStringManager.SRC_prompt_sounds_content));
                promptInfo.setEnablePadding(true);
                mData.add(promptInfo);
                // The volume row appears only when AudioVolume exists together with an input or
                // output volume key.
                if (remoteJson.contains("AudioVolume") && (remoteJson.contains("\"AudioInputVolume\"") || remoteJson.contains("\"AudioOutputVolume\""))) {
                    SettingItemInfo audioVolume = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_device_volume), "", getSourceString(SrcStringManager.SRC_devicesetting_device_volume_prompt));
                    audioVolume.setEnablePadding(true);
                    mData.add(audioVolume);
                }

                //移动侦测录像
                SettingItemInfo motionManagerInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_Motion_detection_management), "");
                motionManagerInfo.setEnablePadding(true);
                //时间录像
                if (remoteJson.contains("\"TimeRecordEnabled\"")) {
                    mTimeRecordManagerItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management), SettingUtil.getSwitchState(this, mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled()), getSourceString(SrcStringManager.SRC_devicesetting_Set_recording_schedule));
                }
                if (mTimeRecordManagerItemInfo == null) {
                    mData.add(motionManagerInfo);
                } else {
                    if (!mVideoSettingEnable) {
                        mData.add(motionManagerInfo);
                        mData.add(mTimeRecordManagerItemInfo);
                    } else {
                        mVideoSettingItemInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_record_setting), "");
                        mVideoSettingItemInfo.setEnablePadding(true);
                        boolean isSwitcher = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled() || mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled();
                        mVideoSettingItemInfo.setCheckBoxEnable(isSwitcher);
                        mData.add(mVideoSettingItemInfo);

                        if (mVideoSettingList == null) {
                            mVideoSettingList = new ArrayList<>();
                        } else {
                            mVideoSettingList.clear();
                        }
                        boolean motionSwitcher = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled();
                        // Children use item type 9 and carry their own switch states. The time
                        // recording child loses its content and description text.
                        motionManagerInfo.setItemType(9);
                        motionManagerInfo.setCheckBoxEnable(motionSwitcher);
                        boolean timeSwitcher = mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled();
                        mTimeRecordManagerItemInfo.setItemType(9);
                        mTimeRecordManagerItemInfo.setCheckBoxEnable(timeSwitcher);

                        mVideoSettingList.add(motionManagerInfo);

                        mTimeRecordManagerItemInfo.setContent("");
                        mTimeRecordManagerItemInfo.setDescription("");

                        mVideoSettingList.add(mTimeRecordManagerItemInfo);

                        // Children are added directly after the parent. The neighbour lookups at
                        // pos plus or minus one in the click and switch handlers rely on this.
                        if (isSwitcher) {
                            mData.addAll(mVideoSettingList);
                        }
                    }
                }
                //时间同步
                mTimeSyncItemInfo = SettingItemRecyclerAdapter.addItem(5, getSourceString(SrcStringManager.SRC_synchronous_time), "", getSourceString(SrcStringManager.SRC_synchronous_device_phone));
                mTimeSyncItemInfo.setEnablePadding(true);
                mData.add(mTimeSyncItemInfo);

                //家居模式
                if (JAODMManager.mJAODMManager.getJaGeneral().isSupportHomeSet()) {
                    if (mRemoteInfo.getIPCam().getModeSetting().getConvenientSetting() != null) {
                        mHomeModeInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_mode_select), SettingUtil.getHomeMode(this, mRemoteInfo.getIPCam().getModeSetting().getConvenientSetting()));
                        mHomeModeInfo.setEnablePadding(true);
                        mData.add(mHomeModeInfo);
                    }
                }

                //设备升级
                mFirmwareInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate), "");
                mFirmwareInfo.setEnablePadding(true);
                mData.add(mFirmwareInfo);

                //设备存储
                SettingItemInfo memory = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSettings_deviceStorage), "");
                memory.setEnablePadding(true);
                mData.add(memory);

                // The video service row needs the Feature, Live and Record keys and a parsed
                // feature section. Its switch is on when either live or record is on.
                if (remoteJson.contains("\"Feature\"") && remoteJson.contains("\"Live\"") && remoteJson.contains("\"Record\"")) {
                    if (mRemoteInfo.getIPCam().getFeature() != null) {
                        //录制类型
                        mVideoService = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_video_service), "");
                        mVideoService.setEnablePadding(true);
                        boolean isSwitcher = mRemoteInfo.getIPCam().getFeature().isLive() || mRemoteInfo.getIPCam().getFeature().isRecord();
                        mVideoService.setCheckBoxEnable(isSwitcher);
                        mData.add(mVideoService);
                    }
                }
                // The screen inversion row appears when the device reports either a flip or a
                // mirror key.
                if (remoteJson.contains("\"flipEnabled\"") || remoteJson.contains("\"mirrorEnabled\"")) {
                    //图像翻转
                    SettingItemInfo screenInversionItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_screen_inversion), "");
                    mData.add(screenInversionItemInfo);
                }
                //过滤条
                SettingItemInfo kongItemInfo = SettingItemRecyclerAdapter.addItem(6, "", "");
                mData.add(kongItemInfo);
                //高级设置
                SettingItemInfo advancedInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_advanced_settings), "");
                mData.add(advancedInfo);

                // The restart button is shown only when the configuration mentions Reboot.
                if (remoteJson.contains("Reboot")) {
                    mRestTv.setVisibility(View.VISIBLE);
                    mRestTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_restart_camera));
                }
                // The list and pane updates run on the main thread. Receiving configuration also
                // ends any pending phase and cancels its timer.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mSettingSetup = SETTING_SETUP_NORMAL;
                        if (mSettingsTimeOut != null) {
                            mSettingsTimeOut.cancel();
                        }
                        mAdapter.setItemData(mData);
                        // Only the initial load still has the loading dialog open. Only then is
                        // row 1, the prompt sounds row, selected and its pane opened with type 1.
                        if (mLoadingDialog.isShowing()) {
                            mAdapter.setSelectIndex(1);
                            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
                            deviceVoiceFragment.initBase(1, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfo);
                            deviceVoiceFragment.setSettingCallInfo(IpadSettingActivity.this);
                            mLoadingDialog.dismiss();
                        }
                        // Silent check: it can only add the update mark on the firmware row and
                        // never opens a dialog.
                        checkFirmwareVersion(true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse failure restarts the fetch. Because mFirstDeviceInfo stays set, the
                // next Version reply is merged as the second part.
                getData();
            }
        }
    }

    /**
     * Adds DeviceID and, when a firmware version is known, DeviceFirmware. Needs a loaded
     * configuration, and creates the map if it is missing.
     */
    private void recordBaseLogData() {
        if (mRemoteInfo == null || mDeviceInfo == null) {
            return;
        }
        if (logDataMap == null) {
            logDataMap = new HashMap<>();
        }
        String eseeId = mDeviceInfo.getDeviceEseeId();
        RemoteInfo.IPCamClass ipCam = mRemoteInfo.getIPCam();
        String version = null;
        if (ipCam != null) {
            RemoteInfo.DeviceInfoClass deviceInfo = ipCam.getDeviceInfo();
            if (deviceInfo != null) {
                version = deviceInfo.getFWVersion();
            }
        }
        logDataMap.put("DeviceID", eseeId);
        if (!TextUtils.isEmpty(version)) {
            logDataMap.put("DeviceFirmware", version);
        }
    }

    /**
     * Copies into the first reply's IPCam each listed section that only the second reply has; when
     * a section is present in both, the first reply's version wins. For example, if only the
     * second reply has AlarmSetting, the result carries it. On any parse error the first reply is
     * returned unchanged.
     */
    private String mergeDeviceInfo() {
        String mergeJson = mFirstDeviceInfo;
        try {
            JSONObject json = new JSONObject(mFirstDeviceInfo);
            JSONObject ipCamObject = json.getJSONObject("IPCam");
            JSONObject secondIpCam = new JSONObject(mSecondDeviceInfo).getJSONObject("IPCam");
            if (!ipCamObject.has("FisheyeSetting")) {
                if (secondIpCam.has("FisheyeSetting")) {
                    ipCamObject.put("FisheyeSetting", secondIpCam.get("FisheyeSetting"));
                }
            }
            if (!ipCamObject.has("AlarmSetting")) {
                if (secondIpCam.has("AlarmSetting")) {
                    ipCamObject.put("AlarmSetting", secondIpCam.get("AlarmSetting"));
                }
            }
            if (!ipCamObject.has("RecordManager")) {
                if (secondIpCam.has("RecordManager")) {
                    ipCamObject.put("RecordManager", secondIpCam.get("RecordManager"));
                }
            }
            if(!ipCamObject.has("powerLineFrequencyMode")){
                if(secondIpCam.has("powerLineFrequencyMode")){
                    ipCamObject.put("powerLineFrequencyMode",secondIpCam.get("powerLineFrequencyMode"));
                }
            }
            if (!ipCamObject.has("TfcardManager")) {
                if (secondIpCam.has("TfcardManager")) {
                    ipCamObject.put("TfcardManager", secondIpCam.get("TfcardManager"));
                }
            }
            if (!ipCamObject.has("WirelessManager")) {
                if (secondIpCam.has("WirelessManager")) {
                    ipCamObject.put("WirelessManager", secondIpCam.get("WirelessManager"));
                }
            }
            if (!ipCamObject.has("videoManager")) {
                if (secondIpCam.has("videoManager")) {
                    ipCamObject.put("videoManager", secondIpCam.get("videoManager"));
                }
            }

            if (!ipCamObject.has("devCoverSetting")) {
                if (secondIpCam.has("devCoverSetting")) {
                    ipCamObject.put("devCoverSetting", secondIpCam.get("devCoverSetting"));
                }
            }

            json.put("IPCam", ipCamObject);
            mergeJson = json.toString();
            Log.d(TAG, "mergeDeviceInfo----->" + mergeJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mergeJson;
    }

    /**
     * Writes one entry per touched setting, reading current values from mRemoteInfo, with booleans
     * stored as 1 or 0. Sections missing from the configuration are skipped. Returns true if any
     * entry was written, including a non-zero sync count. Expects mRemoteInfo to be set.
     */
    private boolean recordOperateLog() {
        if (logDataMap == null) {
            logDataMap = new HashMap<>();
        }
        boolean haveKey = false;
        RemoteInfo.IPCamClass ipCam = mRemoteInfo.getIPCam();
        if (ipCam != null) {
            RemoteInfo.ModeSettingClass modeSetting = ipCam.getModeSetting();
            if (modeSetting != null) {
                if (isUseAudioSwitch) {
                    haveKey = true;
                    boolean isAudioEnabled = modeSetting.isAudioEnabled();
                    int value = isAudioEnabled ? 1 : 0;
                    logDataMap.put("AudioEnable", value);
                }
                if (isUseDefinition) {
                    haveKey = true;
                    String definition = modeSetting.getDefinition();
                    logDataMap.put("VideoDefinition", definition);
                }
                if (isUseImageStyle) {
                    haveKey = true;
                    String imageStyle = modeSetting.getImageStyle();
                    logDataMap.put("ImageStyle", imageStyle);
                }
                if (isUseConvenientSetting) {
                    haveKey = true;
                    String convenientSetting = modeSetting.getConvenientSetting();
                    logDataMap.put("Convenient", convenientSetting);
                }
                if (isUseMode) {
                    haveKey = true;
                    String IRCutFilterMode = modeSetting.getIRCutFilterMode();
                    logDataMap.put("Mode", IRCutFilterMode);
                }
            }
            RemoteInfo.PromptSoundsClass promptSounds = ipCam.getPromptSounds();
            if (promptSounds != null) {
                if (isUseAudioPromptSwitch) {
                    haveKey = true;
                    boolean isPromptEnabled = promptSounds.isEnabled();
                    int value = isPromptEnabled ? 1 : 0;
                    logDataMap.put("PromptEnable", value);
                }
                if (isUseAudioPromptLanguage) {
                    haveKey = true;
                    String type = promptSounds.getType();
                    logDataMap.put("PromptLanguage", type);
                }
            }
            RemoteInfo.AlarmSettingClass alarmSetting = ipCam.getAlarmSetting();
            if (alarmSetting != null) {
                if (isUseMotionDetectAlarmSwitch) {
                    haveKey = true;
                    boolean isAlarmMessage = alarmSetting.isMessagePushEnabled();
                    int value = isAlarmMessage ? 1 : 0;
                    logDataMap.put("MotionPushEnable", value);
                }
                RemoteInfo.MotionDetectionClass motionDetection = alarmSetting.getMotionDetection();
                if (motionDetection != null) {
                    if (isUseMotionDetectRecordSwitch) {
                        haveKey = true;
                        boolean isMotionDetectionRecordEnabled = motionDetection.isEnabled();
                        int value = isMotionDetectionRecordEnabled ? 1 : 0;
                        logDataMap.put("MotionRecordEnable", value);
                    }
                    if (isUseMotionDetectSensitivity) {
                        haveKey = true;
                        String sensitivityLevel = motionDetection.getSensitivityLevel();
                        logDataMap.put("MotionSensitivity", sensitivityLevel);
                    }
                }
            }
            RemoteInfo.SystemOperationClass systemOperation = ipCam.getSystemOperation();
            RemoteInfo.TfcardManagerClass tfcardManager = ipCam.getTfcardManager();
            if (tfcardManager != null) {
                if (isUseTimeRecordSwitch) {
                    haveKey = true;
                    boolean isTimeRecordEnabled = tfcardManager.isTimeRecordEnabled();
                    int value = isTimeRecordEnabled ? 1 : 0;
                    logDataMap.put("TimeRecordEnable", value);
                }
                if (isUseDayLightTimeSwitch) {
                    haveKey = true;
                    RemoteInfo.DaylightSavingTimeClass daylightSavingTime = systemOperation != null ? systemOperation.getDaylightSavingTime() : null;
                    boolean isDayLightEnabled = daylightSavingTime != null && daylightSavingTime.isEnabled();
                    logDataMap.put("DayLightTime", isDayLightEnabled);
                    if (isUseDayLightTime && isDayLightEnabled) {
                        if (daylightSavingTime != null) {
                            String country = daylightSavingTime.getCountry();
                            logDataMap.put("DayLightTimeCountry", country);
                        }
                    }
                }
            }
            if (systemOperation != null) {
                if (isUseDateFormat) {
                    haveKey = true;
                    String dateFormat = systemOperation.getDateFormat();
                    logDataMap.put("DateFormat", dateFormat);
                }
            }
            RemoteInfo.FeatureBean feature = ipCam.getFeature();
            if (feature != null) {
                if (isUseVideoService) {
                    haveKey = true;
                    boolean record = feature.isLive() || feature.isRecord();
                    logDataMap.put("Feature", record ? 1 : 0);
                }
            }
        }
        // The upgrade entry is written even when the configuration has no IPCam section.
        if (isUseFirmwareUpdate) {
            haveKey = true;
            logDataMap.put("FirmwareUpdate", 1);
        }
        // Sync count alone is enough to make the log worth uploading.
        if (mSyncTimeCount != 0) {
            logDataMap.put("TimeSync", mSyncTimeCount);
            haveKey = true;
        }
        return haveKey;
    }

    /**
     * While saving, back only shows a toast. Otherwise unsaved edits open the save or discard
     * dialog, and with no edits all panes are hidden and the screen closes.
     */
    @OnClick(R2.id.setting_back_iv)
    void onClickBack(View view) {
        if (mSettingSetup == SETTING_SETUP_SAVE) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_saving), Toast.LENGTH_SHORT).show();
        } else {
            boolean isSettingChange = isSettingChange();
            if (isSettingChange) {
                showSettingDialog();
            } else {
                hideFragment();
                finish();
            }
        }
    }

    /**
     * Hardware back follows the same rules as the back button in the title bar.
     */
    @Override
    public void onBackPressed() {
        onClickBack(null);
    }

    /**
     * Compares the JSON text of the snapshot and the working copy. Returns false before any
     * configuration has loaded. Returns true if serialization fails, so a failure leads to the
     * save prompt.
     */
    private boolean isSettingChange() {
        if (mOriginalRemoteInfo == null) {
            return false;
        }
        try {
            String originalJson = JAGson.getInstance().toJson(mOriginalRemoteInfo);
            String json = JAGson.getInstance().toJson(mRemoteInfo);
            Log.i(TAG, "isSettingChange: -----> " + originalJson + "\n" + json);
            boolean contentEquals = originalJson.contentEquals(json);
            if (contentEquals) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * The dialog and its listener are created once and reused. Save goes through onClickSave, so
     * it is refused during a time sync. Discard closes without sending anything.
     */
    private void showSettingDialog() {
        if (mSettingDialog == null) {
            mSettingDialog = new AlertDialog(this);
            mSettingDialog.show();
            mSettingDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_setting_tips_save));
            mSettingDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_me_photo_album_save));
            mSettingDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mSettingDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_drop));
            mSettingDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    if (v.getId() == CommonDialog.POSITIVE_ID) {
                        onClickSave(v);
                    } else if (v.getId() == CommonDialog.NEGATIVE_ID) {
                        finish();
                    }
                }
            });
        } else {
            mSettingDialog.show();
        }
    }

    /**
     * Dispatches by comparing the row title with localized strings, so row titles must be unique.
     * Branches that open sub-screens or talk to the device are refused during a time sync, and
     * several of them clear isResponseUpdateUI. Pane branches mark the row selected, hide every
     * pane and show one.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo info, int pos) {
        if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_synchronous_time))) {
            handleTimeSync();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_setting_select_time))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            Router.build("com.bravora.modulemain.activity.setting.TimeZoneActivity").requestCode(REQUEST_CODE_TIMEZONE).go(this);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_video_schedule))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            // Replies meant for the schedule screen are not parsed here until onResume turns
            // handling back on.
            isResponseUpdateUI = false;
            Router.build("com.bravora.modulemain.activity.setting.RecordScheduleActivity").requestCode(REQUEST_CODE_TIME_RECORD).with(INTENT_DEVICE_INFO, mDeviceInfo).go(this);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_device_information))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("_remote_info", JAGson.getInstance().toJson(mRemoteInfo));
            Router.build("com.bravora.modulemain.activity.setting.DeviceInfoActivity").with(bundle).go(IpadSettingActivity.this);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_me_help))) {
            Router.build("com.bradelor.moduleperson.activity.help.UsingHelpActivity").go(this);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_deviceStorage))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            isResponseUpdateUI = false;
            mAdapter.setSelectIndex(pos);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(tfCardFragment).commit();
            tfCardFragment.initBase(mDeviceInfo);
            tfCardFragment.setSettingCallInfo(this);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate))) {
            handleUpgrade();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_password))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            isResponseUpdateUI = false;
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_device_info", mDeviceInfo);
            bundle.putString("bundle_remote_verify", mRemoteInfo.getAuthorization().getVerify());
            Router.build("com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity").with(bundle).go(IpadSettingActivity.this);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_mode_select))) {
            mAdapter.setSelectIndex(pos);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
            deviceVoiceFragment.initBase(7, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfo);
            deviceVoiceFragment.setSettingCallInfo(this);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_AP_password))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            isResponseUpdateUI = false;
            mAdapter.setSelectIndex(pos);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_device_info", mDeviceInfo);
            Router.build("com.bravora.modulemain.activity.setting.DeviceAPInfoActivity").with(bundle).go(IpadSettingActivity.this);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI))) {
            if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
                return;
            }
            isResponseUpdateUI = false;
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_info", mDeviceInfo);
            final String deviceID =  mRemoteInfo.getIPCam().getDeviceInfo().getID();
            bundle.putString("device_id", deviceID);

            Router.build("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity").with(bundle).go(IpadSettingActivity.this);
            // Hands the current log data to the listener right away, without uploading it.
            updateLogData();
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_advanced_settings))) {
            Bundle bundle = new Bundle();
            // Passes act_type 3 with the serialized working copy. The result returns in
            // onActivityResult and replaces mRemoteInfo.
            bundle.putInt("act_type", 3);
            bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
            bundle.putSerializable("device_info", mDeviceInfo);
            Router.build("com.bravora.modulemain.activity.ipad.DeviceAdvancedSettingActivity").requestCode(REQUEST_CODE_DEVICE_SETTING_MANAGER).with(bundle).go(IpadSettingActivity.this);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_prompt_sounds))) {
            mAdapter.setSelectIndex(pos);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
            deviceVoiceFragment.initBase(1, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfo);
            deviceVoiceFragment.setSettingCallInfo(this);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Motion_detection_management))) {
            // With grouping on, the motion child works like a radio button. A tap while motion is
            // off does nothing. A tap while both recordings are on turns time recording off and
            // unchecks the row below.
            if (mVideoSettingEnable) {
                if (!mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled()) {
                    return;
                }
                if (mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled()) {
                    mRemoteInfo.getIPCam().getTfcardManager().setTimeRecordEnabled(false);
                    info.setCheckBoxEnable(true);
                    List<SettingItemInfo> data = mAdapter.getData();
                    // The time recording child is expected at pos plus one, and its title is
                    // checked before it is changed.
                    SettingItemInfo remove = data.get(pos + 1);
                    if (remove.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management))) {
                        remove.setCheckBoxEnable(false);
                        mAdapter.notifyItemChanged(pos + 1);
                    }
                    // mVideoSettingList is given the same states so that a later re-insert of the
                    // children shows motion checked.
                    for (int i = 0; i < mVideoSettingList.size(); i++) {
                        SettingItemInfo settingItemInfo = mVideoSettingList.get(i);
                        settingItemInfo.setCheckBoxEnable(i == 0);
                    }
                }
            }
            mAdapter.setSelectIndex(pos);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(device_move_fragemnt).commit();
            device_move_fragemnt.initBase(0, mDeviceInfo, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfoJson);
            device_move_fragemnt.setSettingCallInfo(this);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_screen_inversion))) {
            mAdapter.setSelectIndex(pos);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
            deviceVoiceFragment.initBase(TYPE_ACT_VIDEO_REVERSE, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfo);
            deviceVoiceFragment.setSettingCallInfo(this);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management))) {
            // Same rule as the motion row, reversed. A tap while time recording is off does
            // nothing. If both are on, motion is turned off and the row above is unchecked.
            if (mVideoSettingEnable) {
                if (!mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled()) {
                    return;
                }
                if (mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled()) {
                    mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setEnabled(false);
                    info.setCheckBoxEnable(true);
                    List<SettingItemInfo> data = mAdapter.getData();
                    SettingItemInfo remove = data.get(pos - 1);
                    if (remove.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Motion_detection_management))) {
                        remove.setCheckBoxEnable(false);
                        mAdapter.notifyItemChanged(pos - 1);
                    }
                    for (int i = 0; i < mVideoSettingList.size(); i++) {
                        SettingItemInfo settingItemInfo = mVideoSettingList.get(i);
                        settingItemInfo.setCheckBoxEnable(i == 1);
                    }
                }
            }
            isResponseUpdateUI = false;
            mAdapter.setSelectIndex(pos);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
            deviceVoiceFragment.initBase(TYPE_ACT_TIME_RECORD, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfo);
            deviceVoiceFragment.setSettingCallInfo(this);
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_device_volume))) {
            mAdapter.setSelectIndex(pos);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(audioVolumeFragment).commit();
            // The volume pane receives the merged raw text as well as the working copy, so it can
            // check which volume keys exist.
            audioVolumeFragment.initBase(REQUEST_CODE_AUDIO_VOLUME, remoteSourceJson, mRemoteInfo);
            audioVolumeFragment.setSettingCallInfo(this);
        }
    }

    /**
     * Asks for confirmation, then starts the row spinner and enters the time sync phase. It starts
     * the timer directly, since no loading dialog is shown, and sends the phone's current Unix
     * time in seconds with the stored credentials.
     */
    private void handleTimeSync() {
        if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
            return;
        }
        if (mTimeSyncDialog == null) {
            mTimeSyncDialog = new AlertDialog(this);
        }
        mTimeSyncDialog.show();
        mTimeSyncDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_synchronous_device_phone));
        mTimeSyncDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        mTimeSyncDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        mTimeSyncDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View v) {
                if (v.getId() == com.bravora.commonutils.R.id.dialog_confirm_btn) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTimeSyncItemInfo.setEnableAnimation(true);
                            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeSyncItemInfo));
                        }
                    });
                    mSettingSetup = SETTING_SETUP_TIMESYNC;
                    if (mSettingsTimeOut != null)
                        mSettingsTimeOut.start();
                    // The sync reply is judged in updateUI's time sync branch. Without a reply,
                    // the timer stops the spinner and ends the screen.
                    RemoteHelper.setDeviceTimeSynchronous(mConnectKey, 0, "", (System.currentTimeMillis() / 1000) + "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
                }
            }
        });
    }

    /**
     * Returns the device time zone in whole hours by integer division: 800 gives 8 and -530 gives
     * -5, so minutes are dropped. Returns 0 when the configuration or its time sync section is
     * missing.
     */
    public int getDeviceTimeZone() {
        if (mRemoteInfo != null && mRemoteInfo.getIPCam().getSystemOperation() != null) {
            if (mRemoteInfo.getIPCam().getSystemOperation().getTimeSync() != null) {
                return mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone() / 100;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Shows the loading dialog. If the silent check already found an update, it opens the upgrade
     * dialog at once; otherwise a new check sends its result to showUpgradeDialog through
     * mHandler.
     */
    private void handleUpgrade() {
        if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
            return;
        }
        mLoadingDialog.show();
        if (isHasNewUpgrade) {
            showUpgradeDialog(true);
        } else {
            checkFirmwareVersion(false);
        }
    }

    /**
     * Always closes the loading dialog first. Without an update it only shows a toast.
     */
    private void showUpgradeDialog(boolean isNeedUpdate) {
        mLoadingDialog.dismiss();
        if (isNeedUpdate) {
            if (mUpgradeDialog == null) {
                mUpgradeDialog = new AlertDialog(this);
            }
            mUpgradeDialog.show();
            mUpgradeDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devSetting_deviceUpdate_tips_1));
            mUpgradeDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_me_temporary));
            mUpgradeDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mUpgradeDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mUpgradeDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    if (view.getId() == R.id.dialog_confirm_btn) {
                        // Confirming enters the upgrade phase and sends the upgrade command with
                        // the current time in seconds. The save dialog then starts the 20-second
                        // timer, and updateUI handles the reply.
                        mSettingSetup = SETTING_SETUP_UPGRADE;
                        Toast.makeText(IpadSettingActivity.this, getSourceString(SrcStringManager.SRC_devSetting_deviceUpdate_tips_2), Toast.LENGTH_LONG).show();
                        RemoteHelper.setDeviceFirmwareUpgrade(mConnectKey, mCurrentChannel, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd(), (int) (System.currentTimeMillis() / 1000));
                        mSettingLoadingDialog.show();
                        isUseFirmwareUpdate = true;
                    }
                }
            });
        } else {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_devSetting_latest_firmware), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the server about the current firmware, using the version, OEM number, id and magic from
     * the configuration. Does nothing until the device info section is loaded.
     */
    private void checkFirmwareVersion(final boolean isFistCheck) {
        if (mRemoteInfo == null || mRemoteInfo.getIPCam() == null || mRemoteInfo.getIPCam().getDeviceInfo() == null) {
            return;
        }
        String fwmagic = mRemoteInfo.getIPCam().getDeviceInfo().getFWMagic();
        String version = mRemoteInfo.getIPCam().getDeviceInfo().getFWVersion();
        String oemNumber = mRemoteInfo.getIPCam().getDeviceInfo().getOEMNumber();
        String id = mRemoteInfo.getIPCam().getDeviceInfo().getID();
        Log.i(TAG, "checkDeviceUpdate: ------->version=" + version + ", fwMagic=" + fwmagic);
        OpenAPIManager.getInstance().getDeviceController().checkFirmware(this, version, oemNumber, id, fwmagic, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer unitInt, BaseInfo baseInfo, IOException e) {
                //回调监听
                if (isFinishing())
                    return;
                // Defaults to no update, which is also the result sent when the call failed.
                Message message = new Message();
                message.obj = false;
                message.what = WHAT_CHECK_VERSION;
                if (unitInt == 1) {
                    String data = "";
                    if (baseInfo != null) {
                        data = baseInfo.toString();
                    }
                    // A result code of 1 whose response text contains http counts as an update.
                    // The first check only sets the red mark and never messages the handler. A
                    // user-started check always sends WHAT_CHECK_VERSION with obj true or false.
                    if (data.contains("http")) {
                        if (isFistCheck) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isHasNewUpgrade = true;
                                    mFirmwareInfo.setRedIcon(true);
                                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mFirmwareInfo));
                                }
                            });

                            return;
                        }
                        message.obj = true;
                    }
                    if (isFistCheck) {
                        return;
                    }
                    mHandler.sendMessage(message);
                } else {
                    if (isFistCheck) {
                        return;
                    }
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Handles a row's switch. The item already holds the new state, which is copied into
     * mRemoteInfo, and the matching log flag is set. Video service asks for confirmation before
     * turning off. While the record-setting parent is on, it and its two children keep exactly one
     * recording mode on.
     */
    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int pos) {
        Log.d(TAG, "onCheckBoxChange: ----->" + info.getTitle() + "--" + info.isCheckBoxEnable());
        boolean checkBoxEnable = info.isCheckBoxEnable();
        if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSettings_voice))) {
            mRemoteInfo.getIPCam().getModeSetting().setAudioEnabled(checkBoxEnable);
            isUseAudioSwitch = true;
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_prompt_sounds))) {
            mRemoteInfo.getIPCam().getPromptSounds().setEnabled(checkBoxEnable);
            isUseAudioPromptSwitch = true;
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_motion_detection_alarm))) {
            mRemoteInfo.getIPCam().getAlarmSetting().setMessagePushEnabled(checkBoxEnable);
            isUseMotionDetectAlarmSwitch = true;
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_motionDetection_record))) {
            mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setEnabled(checkBoxEnable);
            isUseMotionDetectRecordSwitch = true;
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_daylightTime))) {
            mRemoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime().setEnabled(checkBoxEnable);
            isUseDayLightTimeSwitch = true;
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_timeVideo))) {
            mRemoteInfo.getIPCam().getTfcardManager().setTimeRecordEnabled(checkBoxEnable);
            isUseTimeRecordSwitch = true;
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_motion_tips))) {
            //什么都不干

        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_video_service))) {
            if (!checkBoxEnable) {
                showCloseVideoServiceDialog();
            } else {
                mRemoteInfo.getIPCam().getFeature().setLive(checkBoxEnable);
                mRemoteInfo.getIPCam().getFeature().setRecord(checkBoxEnable);
                isUseVideoService = true;
            }
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_record_setting))) {
            if (!checkBoxEnable) {
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setEnabled(false);
                mRemoteInfo.getIPCam().getTfcardManager().setTimeRecordEnabled(false);
                // Removes the children that follow the parent. Each removal at pos plus one shifts
                // the next child into that slot, so with the parent at pos 4 and two children,
                // position 5 is removed twice.
                for (int i = 1; i < mVideoSettingList.size() + 1; i++) {
                    SettingItemInfo settingItemInfo = mVideoSettingList.get(i - 1);
                    settingItemInfo.setCheckBoxEnable(false);
                    mAdapter.removeItem(pos + 1);
                }
                // A child's pane may have been open, so the selection goes back to row 1 and the
                // prompt sounds pane.
                mAdapter.setSelectIndex(1);
                hideFragment();
                getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
                deviceVoiceFragment.initBase(1, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfo);
                deviceVoiceFragment.setSettingCallInfo(this);
            } else {
                // Turning the parent on defaults to motion recording. The children are re-inserted
                // at pos plus 1 and pos plus 2, with only the first one checked.
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setEnabled(true);
                mRemoteInfo.getIPCam().getTfcardManager().setTimeRecordEnabled(false);
                for (int i = 0; i < mVideoSettingList.size(); i++) {
                    SettingItemInfo settingItemInfo = mVideoSettingList.get(i);
                    settingItemInfo.setCheckBoxEnable(i == 0);
                    mAdapter.getData().add(pos + i + 1, settingItemInfo);
                    mAdapter.notifyItemInserted(pos + i + 1);
                }
            }

        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Motion_detection_management))) {
            // A child's switch cannot be turned off directly, so an already-on motion switch is
            // checked again and the call ends.
            if (mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled()) {
                info.setCheckBoxEnable(true);
                mAdapter.notifyItemChanged(pos);
                return;
            } else {
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setEnabled(true);
            }
            // If another row is selected, the motion pane is opened as though this row had been
            // tapped.
            int selectIndex = mAdapter.getSelectIndex();
            if (selectIndex != -1 && selectIndex != pos) {
                onItemClick(view, info, pos);
            }
            mRemoteInfo.getIPCam().getTfcardManager().setTimeRecordEnabled(false);
            info.setCheckBoxEnable(true);
            mAdapter.notifyItemChanged(pos);
            List<SettingItemInfo> data = mAdapter.getData();
            SettingItemInfo remove = data.get(pos + 1);
            if (remove.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management))) {
                remove.setCheckBoxEnable(false);
                mAdapter.notifyItemChanged(pos + 1);
            }
            for (int i = 0; i < mVideoSettingList.size(); i++) {
                SettingItemInfo settingItemInfo = mVideoSettingList.get(i);
                settingItemInfo.setCheckBoxEnable(i == 0);
            }
        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Time_recording_management))) {
            // Same rules for the time recording child, with the motion row expected at pos minus
            // one.
            if (mRemoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled()) {
                info.setCheckBoxEnable(true);
                mAdapter.notifyItemChanged(pos);
                return;
            } else {
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setEnabled(false);
                mRemoteInfo.getIPCam().getTfcardManager().setTimeRecordEnabled(true);
            }
            int selectIndex = mAdapter.getSelectIndex();
            if (selectIndex != -1 && selectIndex != pos) {
                onItemClick(view, info, pos);
            }
            info.setCheckBoxEnable(true);
            mAdapter.notifyItemChanged(pos);
            List<SettingItemInfo> data = mAdapter.getData();
            SettingItemInfo remove = data.get(pos - 1);
            if (remove.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Motion_detection_management))) {
                remove.setCheckBoxEnable(false);
                mAdapter.notifyItemChanged(pos - 1);
            }
            for (int i = 0; i < mVideoSettingList.size(); i++) {
                SettingItemInfo settingItemInfo = mVideoSettingList.get(i);
                settingItemInfo.setCheckBoxEnable(i == 1);
            }
        }
    }

    /**
     * Set when the volume pane reports a change. Until then setDeviceDate leaves AudioVolume out
     * of the payload.
     */
    private boolean mSetVolume = false;

    /**
     * Called by panes with a type and the JSON of their copy. Known types merge only their own
     * fields into mRemoteInfo, so edits made elsewhere survive. Any other type is treated as a raw
     * device reply and passed to updateUI.
     */
    @Override
    public void updateInfo(int type, String json) {
        // Type 7 is the pane opened from the mode select row. It updates that row's text and
        // enters the home mode phase, so the next successful reply closes the screen.
        if (type == TYPE_ACT_MOTION_MANAGER) {
            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            if (remoteInfo != null) {
                mRemoteInfo.getIPCam().getModeSetting().setConvenientSetting(remoteInfo.getIPCam().getModeSetting().getConvenientSetting());
                mHomeModeInfo.setContent(SettingUtil.getHomeMode(IpadSettingActivity.this, remoteInfo.getIPCam().getModeSetting().getConvenientSetting()));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mHomeModeInfo));
                mSettingSetup = SETTING_SETUP_HOMEMODE;
                isUseConvenientSetting = true;
            }
        } else if (type == TYPE_ACT_TIME_RECORD) {
            // Copies only the time recording switch and updates that row's text.
            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            if (remoteInfo != null) {
                mRemoteInfo.getIPCam().getTfcardManager().setTimeRecordEnabled(remoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled());
                mTimeRecordManagerItemInfo.setContent(SettingUtil.getSwitchState(IpadSettingActivity.this, remoteInfo.getIPCam().getTfcardManager().isTimeRecordEnabled()));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeRecordManagerItemInfo));
            }
        } else if (type == 1) {
            // Type 1 is the prompt sounds pane, which carries the enabled flag and the sound type.
            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            if (remoteInfo != null) {
                mRemoteInfo.getIPCam().getPromptSounds().setEnabled(remoteInfo.getIPCam().getPromptSounds().isEnabled());
                mRemoteInfo.getIPCam().getPromptSounds().setType(remoteInfo.getIPCam().getPromptSounds().getType());
                promptInfo.setContent(SettingUtil.getSwitchState(IpadSettingActivity.this, remoteInfo.getIPCam().getPromptSounds().isEnabled()));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(promptInfo));
            }
        } else if (type == 2) {
            // Type 2 carries the motion settings. Optional fields are copied only when their key
            // appears in the pane's JSON, so a missing key does not overwrite the device value
            // with a default.
            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            if (remoteInfo != null) {
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setEnabled(remoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled());
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setMdRecDuration(remoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getMdRecDuration());
                if (json.contains("\"motionTrackEnabled\"")) {
                    mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setMotionTrackEnabled(remoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isMotionTrackEnabled());
                }
                mRemoteInfo.getIPCam().getAlarmSetting().setMessagePushEnabled(remoteInfo.getIPCam().getAlarmSetting().isMessagePushEnabled());
                if (json.contains("\"SensitivityLevel\"")) {
                    mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel(remoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel());
                }

                if (json.contains("MotionWarningTone")) {
                    mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setMotionWarningTone(remoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isMotionWarningTone());
                }

                if (json.contains("WarningToneType")) {
                    mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setWarningToneType(remoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getWarningToneType());
                }

                // Humanoid detection is copied only when the working copy has that section.
                if (mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getAlarmSetting() != null && mRemoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection() != null) {
                    mRemoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection().setEnable(remoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection().isEnable());
                }
            }
        } else if (type == REQUEST_CODE_AUDIO_VOLUME) {
            // Both the input and output volumes are copied, and mSetVolume makes the next save
            // include them.
            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            if (remoteInfo != null) {
                mSetVolume = true;
                mRemoteInfo.getIPCam().getModeSetting().getAudioVolume().setAudioInputVolume(remoteInfo.getIPCam().getModeSetting().getAudioVolume().getAudioInputVolume());
                mRemoteInfo.getIPCam().getModeSetting().getAudioVolume().setAudioOutputVolume(remoteInfo.getIPCam().getModeSetting().getAudioVolume().getAudioOutputVolume());
            }
        } else if (type == TYPE_ACT_VIDEO_REVERSE) {
            // Copies only the flip and mirror switches.
            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            if (remoteInfo != null) {
                mRemoteInfo.getIPCam().getVideoManager().setFlipEnabled(remoteInfo.getIPCam().getVideoManager().isFlipEnabled());
                mRemoteInfo.getIPCam().getVideoManager().setMirrorEnabled(remoteInfo.getIPCam().getVideoManager().isMirrorEnabled());
            }
        } else if (type == TYPE_ACT_MESSAGE_PUSH_BIT_SCHEDULE) {
            // Copies the push schedule list from the schedule pane.
            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            if (remoteInfo != null) {
                mRemoteInfo.getIPCam().getAlarmSetting().setMessagePushBitSchedule(remoteInfo.getIPCam().getAlarmSetting().getMessagePushBitSchedule());
            }
        } else if (type != 0) {
            // Type 0 is the storage pane's format result. Rebuilding from it would drop unsaved
            // edits, so the working copy is kept.
            updateUI(json);
        }
    }

    /**
     * Merged raw text of the last configuration, given to the volume pane.
     */
    private String remoteSourceJson = "";

    /**
     * Lets panes open another pane. Each branch hides every pane, shows one and passes it the
     * current working copy.
     */
    @Override
    public void switchFragment(int type, String json) {
        // Type 5 opens the record schedule pane with the working copy itself rather than its JSON.
        if (type == 5) {
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(recordScheFragemnt).commit();
            recordScheFragemnt.setSettingCallInfo(this);
            recordScheFragemnt.initBase(0, mRemoteInfo, mDeviceInfo);
        } else if (type == 0) {
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceVoiceFragment).commit();
            deviceVoiceFragment.initBase(5, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfo);
            deviceVoiceFragment.setSettingCallInfo(this);
        } else if (type == TYPE_ACT_MESSAGE_PUSH_BIT_SCHEDULE) {
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(mScheduleFragment).commit();

            List<Integer> schedules = mRemoteInfo.getIPCam().getAlarmSetting().getMessagePushBitSchedule();
            if (schedules == null) {
                schedules = new ArrayList<>();
            }
            // An empty schedule is given seven entries of 16777215 before the pane reads the
            // serialized copy.
            if (schedules.isEmpty()) {
                for (int i = 0; i < 7; i++) {
                    schedules.add(16777215);
                }
            }
            mRemoteInfo.getIPCam().getAlarmSetting().setMessagePushBitSchedule(schedules);
            mScheduleFragment.initBase(JAGson.getInstance().toJson(mRemoteInfo));
            mScheduleFragment.setSettingCallInfo(this);
        } else if (type == TYPE_ACT_MOTION_MANAGER) {
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(device_move_fragemnt).commit();
            device_move_fragemnt.initBase(0, mDeviceInfo, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfoJson);
            device_move_fragemnt.setSettingCallInfo(this);
        }
    }

    /**
     * Time zone and voice callbacks need no action on this screen.
     */
    @Override
    public void updateTimeZone(int zoneCode, TimeZoneFragment.TimeZoneInfo timeZoneInfo) {

    }

    @Override
    public void updateVoice(int type, boolean isUpdateUI, boolean isup) {

    }

    /**
     * Created on the main thread with the no-argument constructor, so its messages are handled on
     * the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SWI_SHOW: {
                    mLoadingDialog.show();
                }
                break;
                case WHAT_SWI_HIDE: {
                    mLoadingDialog.dismiss();
                }
                break;
                case WHAT_CHECK_VERSION:
                    // obj is always the Boolean set by checkFirmwareVersion.
                    showUpgradeDialog((boolean) msg.obj);
                    break;
            }
        }
    };

    /**
     * Prompt tone results are parsed like a device reply. Advanced settings results replace the
     * whole working copy, and a parse failure keeps the old one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PROMPT_TONE) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                String remoteJson = extras.getString("remote_json");
                updateUI(remoteJson);
            }
        } else if (requestCode == REQUEST_CODE_DEVICE_SETTING_MANAGER) {
            if (resultCode == RESULT_OK) {
                try {
                    Bundle bundle = data.getExtras();
                    String deviceJson = bundle.getString("remote_json");
                    mRemoteInfo = JAGson.getInstance().fromJson(deviceJson, RemoteInfo.class);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 处理时间格式
     */
    private String handleTimeStr(int timeZone) {
        // Puts a colon before the last two digits: 800 gives GMT +8:00 and -530 gives GMT -5:30,
        // with the minus sign kept from the number itself.
        if (timeZone == 0) {
            return "GMT +0:00";
        }
        String timeZoneStr = String.valueOf(timeZone);
        timeZoneStr = timeZoneStr.substring(0, timeZoneStr.length() - 2) +
                ":" + timeZoneStr.substring(timeZoneStr.length() - 2);
        return (timeZone > 0 ? "GMT +" : "GMT ") + timeZoneStr;
    }

    /**
     * Turning video service off needs confirmation. Confirm clears both live and record, while
     * cancel or dismissing without confirming checks the row again. The dialog is built once, and
     * nothing happens after the activity is destroyed.
     */
    private void showCloseVideoServiceDialog() {
        if (isDestroyed()) {
            return;
        }
        if (mVideoServiceDialog == null) {
            mVideoServiceDialog = new CommonTipDialog(this);
            mVideoServiceDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mRemoteInfo.getIPCam().getFeature().setLive(false);
                    mRemoteInfo.getIPCam().getFeature().setRecord(false);
                    isUseVideoService = true;
                }

                @Override
                public void cancel(View view) {
                    if (mVideoService == null || mAdapter == null) {
                        return;
                    }
                    mVideoService.setCheckBoxEnable(true);
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mVideoService));
                }

                @Override
                public void dismiss(boolean isConfirm) {
                    if (!isConfirm) {
                        cancel(null);
                    }
                }
            });
        }

        mVideoServiceDialog.show();
        mVideoServiceDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_video_service_prompt);
    }

    /**
     * Guard timer for phases waiting on a device reply, started by the save dialog or directly by
     * handleTimeSync.
     */
    private class SettingsTimeOut extends CountDownTimer {

        public SettingsTimeOut(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.i(TAG, "onTick: ------->" + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // On expiry, a pending phase ends the screen. A time sync first stops the row spinner,
            // then a timeout toast shows and the screen closes 500 ms later. Dismissing the save
            // dialog also resets the phase through its listener.
            if (!isFinishing()) {
                // A reply already arrived, reset the phase and closed the dialog, so there is
                // nothing to do.
                if (mSettingSetup == SETTING_SETUP_NORMAL && !mSettingLoadingDialog.isShowing()) {
                    return;
                }
                if (mSettingSetup == SETTING_SETUP_TIMESYNC) {
                    mTimeSyncItemInfo.setEnableAnimation(false);
                    mAdapter.notifyDataSetChanged();
                    mSettingSetup = SETTING_SETUP_NORMAL;
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                        mSettingFailTipToast.show();
                        finish();
                    }
                }, 500);
                mSettingLoadingDialog.dismiss();
            }

        }
    }

    /**
     * Local broadcasts are delivered on the main thread. Each one is filtered by the connect key
     * before use.
     */
    private class DeviceDataReceiver extends BroadcastReceiver {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {
            final Bundle bundle = intent.getExtras();
            if (intent.getAction().equals("ja_result_remote_data")) {
                //获取远程数据
                String deviceId = bundle.getString("ja_key_remote_device");
                if (TextUtils.isEmpty(deviceId)) {
                    return;
                }
                // A remote-data event is accepted when its device id equals the connect key or
                // appears inside it.
                if (!mConnectKey.equals(deviceId) && !mConnectKey.contains(deviceId)) {
                    return;
                }
                String data = bundle.getString("ja_key_remote_message");

                // Replies are parsed while updates are enabled or a save is pending. A reply
                // containing Version is stored as raw text after parsing, so setDeviceDate always
                // sees the latest one.
                if (isResponseUpdateUI || mSettingSetup == SETTING_SETUP_SAVE) {
                    updateUI(data);
                    if (data.contains("Version")) {
                        mDeviceInfoJson = data;
                    }
                }
            } else if (intent.getAction().equals("ja_result_connect")) {
                String opt_deviceId = bundle.getString("ja_key_connect_message");
                if (TextUtils.isEmpty(opt_deviceId)) {
                    return;
                }
                // Connection events need an exact match with the connect key.
                if (!mConnectKey.equals(opt_deviceId) ) {
                    return;
                }
                int state = bundle.getInt("ja_key_connect_state");
                // A disconnect shows the alert bar only for devices that need no pre-connection.
                // Connected hides the bar and, for pre-connect devices, starts the fetch that
                // onCreate deferred. A connection failure closes the loading dialog only for
                // pre-connect devices.
                switch (state) {
                    case 0:
                        //断开连接
                        if (!mDeviceInfo.isNeedPreConnect()) {
                            mAlertLl.setVisibility(View.VISIBLE);
                            mJARecyclerView.scrollToPosition(0);
                        }
                        break;
                    case 6:
                        //已连接
                        mAlertLl.setVisibility(View.GONE);
                        if (mDeviceInfo.isNeedPreConnect())
                            getData();
                        break;
                    case 2:
                        //连接失败
                        if (mDeviceInfo.isNeedPreConnect()) {
                            mLoadingDialog.dismiss();
                            JAToast.show(IpadSettingActivity.this, getSourceString(SrcStringManager.SRC_play_error_tips_1));
                        }
                        break;
                }
            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                handleNetworkReceiver(IpadSettingActivity.this);
            }
        }
    }

    /**
     * True until the first parsed configuration has been snapshotted into mOriginalRemoteInfo.
     */
    private boolean isFirst;

    /**
     * 命令执行失败时提示超时并退出
     */
    GLVideoConnect.OnCommandResultListener mCommandListener = new GLVideoConnect.OnCommandResultListener() {
        // Passed to both configuration requests. A result of zero does nothing here, because the
        // data itself arrives by broadcast.
        @Override
        public void onCommandResult(int command, int result, int length, String value) {
            if (result != 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                        mSettingFailTipToast.show();
                        hideFragment();
                        finish();
                    }
                });
            }
        }
    };
}
