/*
 * Shows and edits the settings of one channel of a gateway device in a two-pane screen: a settings
 * list on one side and one detail fragment at a time on the other. onCreate reads the device and
 * channel from the intent and registers a local broadcast receiver. It then either requests the
 * channel data at once or connects first. Device replies arrive as broadcasts and go to updateUI,
 * which either completes the pending operation kept in mSettingSetup or rebuilds the list from a
 * newly parsed RemoteInfo. Fragments send edits back through updateInfo into mRemoteInfo, which
 * onClickSave serializes and sends to the device, while a 20-second SettingTimer reports a timeout
 * when no reply comes.
 */
package com.bravora.modulemain.activity.ipad;

import android.annotation.SuppressLint;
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
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.thread.ThreadManager;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.activity.setting.GateWaySettingActivity;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.adapter.ipad.IpadSettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseDisplayActivity;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.DeviceSignalSettingDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * Registered with the router under its full class name, so other modules open it by that string
 * and pass the device and channel as extras.
 */
@Route("com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity")
public class IpadGateWayChannelSettingActivity extends BaseSettingActivity implements IpadSettingItemRecyclerAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, IpadSettingItemRecyclerAdapter.OnCheckBoxChangeListener, DeviceSignalSettingDialog.DialogBtnListener, SettingCallInfo {

    /**
     * Extra keys read in initData: BUNDLE_DEVICE_INFO holds a serializable DeviceInfo and
     * BUNDLE_DEVICE_CHANNEL the channel index, which defaults to 0 when absent.
     */
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_DEVICE_CHANNEL = "device_channel";
    private static final String TAG = IpadGateWayChannelSettingActivity.class.getSimpleName();
    @BindView(R2.id.rcv_setting)
    RecyclerView mRecyclerView;
    @BindView(R2.id.fl_title_save)
    FrameLayout mSaveFl;
    @BindView(R2.id.iv_title_save)
    ImageView mSaveIv;
    @BindView(R2.id.ll_alert_root)
    LinearLayout mAlertLl;
    /**
     * Items kept as fields so later edits can change their content in place and refresh the row
     * found by indexOf in the adapter data.
     */
    private SettingItemInfo mMotionSensitivityInfo;
    private SettingItemInfo mWorkingItemInfo;
    private SettingItemInfo mIRCutFilterItemInfo;
    @BindView(R2.id.tv_title_right)
    TextView mDeleteTv;
    /**
     * Backs the adapter and is cleared and rebuilt on every full data message; the item decoration
     * reads padding flags from it by position, so it must stay in step with the adapter's list.
     */
    private List<SettingItemInfo> mData;
    private IpadSettingItemRecyclerAdapter mAdapter;
    private CameraInfo mCameraInfo;
    /**
     * mCurrentChannel selects the camera and the channel inside device replies, while
     * mCurrentIndex is the index passed to connect, disconnect and every RemoteHelper call; they
     * start equal but onCreate may reset the index to 0.
     */
    private int mCurrentChannel;
    private DeviceInfo mDeviceInfo;
    private int mCurrentIndex = 0;
    /**
     * mRemoteInfo is the working copy that the list and the fragments edit. mOriginalRemoteInfo is
     * parsed only from the first full message and is not edited here; isSettingChange and
     * setChannelSetting read it.
     */
    private RemoteInfo mRemoteInfo;
    private RemoteInfo mOriginalRemoteInfo;
    private DeviceInfoFragment deviceInfoFragment;
    private AudioVolumeFragment audioVolumeFragment;
    private GateWayChannelSettingFragment gateWayChannelSettingFragment;

    private SettingItemInfo alarmInfo;

    private PIRScheduleFragment pirScheduleFragment;
    /**
     * mPirSchedulesEmpty is set when setChannelSetting had to fill a missing PIR schedule with
     * zeros, which suppresses the PIR broadcast after saving. mIsAddPirItem and mPushEnable are
     * set while building the list and are never cleared, so they stay true across later rebuilds.
     */
    private boolean mPirSchedulesEmpty;
    private boolean mIsAddPirItem;
    private boolean mPushEnable;

    /**
     * Tells updateUI which pending operation the next device reply completes; it returns to
     * SETTING_SETUP_NORMAL when a reply is handled, when the timer runs out or when the setting
     * loading dialog is dismissed.
     */
    private int mSettingSetup;
    //操作
    private static final int SETTING_SETUP_NORMAL = 0;
    private static final int SETTING_SETUP_SAVE = 1;
    private static final int SETTING_SETUP_UPGRADE = 2;
    private static final int SETTING_SETUP_DELETE = 3;
    private static final int SETTING_SETUP_SIGNLE = 4;

    private AlertDialog mUpgradeDialog;
    private SettingItemInfo mUpgradeItemInfo;
    //修改设备名称
    private static final int RESET_CHANNEL_NAME_SUCCESS = 2;
    private static final int RESET_CHANNEL_NAME_FAILURE = 3;
    //检查设备更新
    private static final int WHAT_CHECK_VERSION = 4;
    /**
     * Messages for the main handler that dismiss or show mLoadingDialog.
     */
    private static final int WHAT_REF_HIDE = 0;
    private static final int WHAT_REF_SHOW = 1;
    /**
     * One 20-second countdown shared by save, delete, upgrade and signal checks; only its onFinish
     * has an effect.
     */
    private SettingTimer mSettingTimer;
    private String mDeviceConnectKey;
    private GateWayChannelReceiver mReceiver;
    /**
     * True only when this activity opened its own connection; it decides whether onDestroy
     * disconnects and whether a connected state triggers getData.
     */
    private boolean isStartConnect = false;
    /**
     * While paused, updateUI drops every incoming device message.
     */
    private boolean isPause = false;
    private AlertDialog mExitDialog;
    @BindView(R2.id.fl_title_right)
    FrameLayout mTitleRightFl;
    private UserCache mUserCache;
    private DecimalFormat mDecimalFormat;
    private AlertDialog mDeleteDialog;
    private LoadingDialog mLoadingDialog;
    private SignalDetectionFragment signalDetectionFragment;
    /**
     * Broadcast sent after a successful delete, carrying the deleted channel index under
     * KEY_ACTION_DELETE_CHANNEL.
     */
    public static final String ACTION_DELETE_CHANNEL = "delete_channel";
    public static final String KEY_ACTION_DELETE_CHANNEL = "key_delete_channel";
    /**
     * Record mode values written by the record checkbox: checked writes MOTION, unchecked writes
     * NONE.
     */
    public static final String NONE = "none";
    public static final String MOTION = "motion";
    /**
     * Request codes passed to fragment initBase calls and echoed back through updateInfo, which
     * compares them in one chain to choose the part of mRemoteInfo to patch, so all of these
     * values must stay distinct.
     */
    public static final int TYPE_ACT_ALRM = 1;
    public static final int TYPE_ACT_MOTION_MANAGER = 2;
    public static final int TYPE_ACT_VIFDEO_TYPE = 3;
    public static final int TYPE_ACT_BELL_TYPE = 4;
    public static final int TYPE_ACT_BELL_TIME = 5;
    public static final int TYPE_ACT_VIDEO_MANAGER = 6;
    public static final int TYPE_ACT_WORK_MODE = 7;
    private static final int REQUEST_CODE_PRIVACY_MASK = 15;
    private static final int REQUEST_CODE_AUDIO_VOLUME = 16;
    private PrivacyMaskFragment privacyMaskFragment;

    @SuppressLint("LongLogTag")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing the layout when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.main_activity_setting_gate_way_channel_layout);
        // Binding must come before initView, which uses the bound title and list views.
        ButterKnife.bind(this);

        // All six detail fragments are declared in the layout and found by id; hideFragment
        // expects every one of them to exist.
        deviceInfoFragment = (DeviceInfoFragment) getSupportFragmentManager().findFragmentById(R.id.device_info_fragemnt);
        audioVolumeFragment = (AudioVolumeFragment) getSupportFragmentManager().findFragmentById(R.id.audio_volume_fragemnt);
        gateWayChannelSettingFragment = (GateWayChannelSettingFragment) getSupportFragmentManager().findFragmentById(R.id.devic_chanel_fragemnt);
        signalDetectionFragment = (SignalDetectionFragment) getSupportFragmentManager().findFragmentById(R.id.devic_signal_fragemnt);
        pirScheduleFragment = (PIRScheduleFragment) getSupportFragmentManager().findFragmentById(R.id.devic_pirschedule_fragemnt);
        privacyMaskFragment = (PrivacyMaskFragment) getSupportFragmentManager().findFragmentById(R.id.privacy_mask_fragment);

        // Order matters here: initData fills mDeviceInfo and mData, and initView creates
        // mSettingTimer and the dialogs; the branch below needs both before it requests data or
        // connects.
        hideFragment();
        initData();
        initView();
        // Shows the loading dialog through the handler. updateUI later treats a still-showing
        // dialog as the sign of the first load and opens the device info fragment.
        mHandler.sendEmptyMessage(WHAT_REF_SHOW);

        //根据前一条界面判断是否建立连接
        List<Activity> currentTask = ApplicationHelper.getInstance().getCurrentTask();
        // A device that needs no pre-connection can be queried at once.
        if (!mDeviceInfo.isNeedPreConnect()) {
            getData();
        } else {
            try {
                // Looks at the activity just below this one in the task. With fewer than two
                // entries the get throws and the catch below falls back to opening a connection.
                Activity activity = currentTask.get(currentTask.size() - 2);
                // Coming from a display screen or the gateway setting screen means the connection
                // already exists, so only the data is requested. Inside this branch
                // isNeedPreConnect is already true, so mCurrentIndex is always reset to 0 here
                // whichever of the two came before.
                if (activity instanceof BaseDisplayActivity || activity instanceof GateWaySettingActivity) {
                    Log.d(TAG, "onCreate: ----->getData!!!!!!!");
                    if (activity instanceof GateWaySettingActivity) {
                        mCurrentIndex = 0;
                    }
                    if (mDeviceInfo.isNeedPreConnect()) {
                        mCurrentIndex = 0;
                    }
                    getData();
                } else {
                    startConnect();
                }
            } catch (Exception exception) {
                startConnect();
            }
        }
    }

    /**
     * Hides every detail fragment, each in its own transaction; callers commit a show afterwards,
     * and because commits run in order only that fragment ends up visible.
     */
    private void hideFragment() {
        getSupportFragmentManager().beginTransaction().hide(deviceInfoFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(audioVolumeFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(gateWayChannelSettingFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(signalDetectionFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(pirScheduleFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(privacyMaskFragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by updateUI, which ignores device messages while the activity is paused.
        isPause = true;
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onDestroy() {
        // Unregisters the receiver before teardown so no further replies reach updateUI.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }

        Log.d(TAG, "onDestroy: ---->" + isStartConnect);
        // Disconnects only a connection this activity opened, using the same index as
        // startConnect.
        if (isStartConnect) {
            disconnect();
        }
        super.onDestroy();

        // Dismisses dialogs that may still be showing so their windows are not left attached to
        // the destroyed activity.
        if (mVideoServiceDialog != null) {
            if (mVideoServiceDialog.isShowing()) {
                mVideoServiceDialog.dismiss();
            }
            mVideoServiceDialog = null;
        }

        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
    }

    /**
     * Sets isStartConnect before connecting so the connected-state broadcast triggers getData.
     * Only a Gateway device type connects; for any other type nothing is sent, yet the flag is
     * still set. The connect key is passed as both device identifiers.
     */
    private void startConnect() {
        isStartConnect = true;
        switch (mDeviceInfo.getBaseDeviceType()) {
            case Gateway:
                JAConnector.connectDevice(mDeviceConnectKey, mDeviceConnectKey, mDeviceInfo.getVerify(), mCurrentIndex, mCurrentChannel);
                break;
            default:
                break;

        }
    }

    @SuppressLint("LongLogTag")
    private void disconnect() {
        Log.i(TAG, "disconnect: -----");

        switch (mDeviceInfo.getBaseDeviceType()) {
            case Gateway:
                JAConnector.disconnectDevice(mDeviceConnectKey, mCurrentIndex);
                break;
            default:
                break;

        }
    }

    @SuppressLint("LongLogTag")
    private void initData() {
        // Registers for connection results, remote data replies and list-update broadcasts; the
        // receiver filters them by this device's connect key.
        mReceiver = new GateWayChannelReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ja_result_connect");
        filter.addAction("ja_result_remote_data");
        filter.addAction("action_update_list");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        Bundle bundle = getIntent().getExtras();
        // The extras must be present. The channel index selects the camera from the device's
        // camera list, so it must lie within that list's range.
        mDeviceInfo = (DeviceInfo) bundle.getSerializable(BUNDLE_DEVICE_INFO);
        mCurrentChannel = bundle.getInt(BUNDLE_DEVICE_CHANNEL, 0);
        // The connect index starts equal to the channel and may be changed to 0 by onCreate.
        mCurrentIndex = mCurrentChannel;
        mCameraInfo = mDeviceInfo.getCameraList().get(mCurrentChannel);
        mDeviceConnectKey = mDeviceInfo.getDeviceConnectKey();
        setBaseTitle(mCameraInfo.getName());
        mData = new ArrayList<>();
        mUserCache = UserCache.getInstance();
        // One-decimal format used for throughput in checkSingle, for example 2048 bytes per second
        // shown as 2.0.
        mDecimalFormat = new DecimalFormat("0.0");
    }

    private void initView() {
        mSaveFl.setVisibility(View.VISIBLE);
        mSaveIv.setVisibility(View.VISIBLE);
        mSaveIv.setImageResource(R.mipmap.icon_setting_right);

        mDeleteTv.setText(getSourceString(SRC_delete));
        mAdapter = new IpadSettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row padding comes from each item's own flag, while every row gets a divider.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        mRecyclerView.setAdapter(mAdapter);

        mDeleteDialog = new AlertDialog(this);
        mLoadingDialog = new LoadingDialog(this);

        // 20,000 ms with one-second ticks; onTick does nothing, so the timer only marks the
        // deadline.
        mSettingTimer = new SettingTimer(20 * 1000, 1000);

        mSettingLoadingDialog = new LoadingDialog(this);
        // Every save, delete or upgrade that shows this dialog starts the timeout. Dismissing it
        // cancels the timer and resets mSettingSetup, which ends any wait for a reply.
        mSettingLoadingDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                mSettingTimer.start();
            }
        });

        mSettingLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mSettingTimer != null) {
                    mSettingTimer.cancel();
                }
                mSettingSetup = SETTING_SETUP_NORMAL;
            }
        });

    }

    /**
     * Created as a field during construction on the main thread, so it runs messages and posted
     * work on the main looper; callbacks use it to reach the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_REF_HIDE:
                    mLoadingDialog.dismiss();
                    break;
                case WHAT_REF_SHOW:
                    mLoadingDialog.show();
                    break;
                case WHAT_CHECK_VERSION:
                    boolean isShow = (boolean) msg.obj;
                    if (isShow) {
                        showDialog();
                    } else {
                        Toast.makeText(IpadGateWayChannelSettingActivity.this, getSourceString(SRC_devSetting_latest_firmware), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * remoteSourceJson keeps the last full reply text for the audio volume fragment. recordTime
     * and delayTime stay -1 until the alarm fragment reports values, and only other values are
     * logged. isFirst makes the original copy be parsed only once.
     */
    private String remoteSourceJson = "";
    private int recordTime = -1;
    private int delayTime = -1;
    private boolean isFirst = true;

    @SuppressLint("LongLogTag")
    private void updateUI(String mes) {
        if (isPause) {
            return;
        }

        Log.i(TAG, "updateUI: --------->" + mes);
        if (TextUtils.isEmpty(mes)) {
            return;
        }

        // Any message containing the text "1.0.3" is ignored entirely.
        if (mes.contains("1.0.3")){
            return;
        }

        // While a signal check runs, replies for which hasOptionState is true are skipped; the
        // first other reply is taken as the check result and nothing else is done with it.
        if (mSettingSetup == SETTING_SETUP_SIGNLE) {
            if (hasOptionState(mes)) {
                return;
            }
            mSettingSetup = SETTING_SETUP_NORMAL;
            mSettingTimer.cancel();
            checkSingle(mes);
            return;
        }

        // The state is reset before testing the reply, so only the first reply after an upgrade
        // request is considered. An accepted upgrade sets the log flag, closes the dialog and
        // leaves the screen.
        if (mSettingSetup == SETTING_SETUP_UPGRADE) {
            mSettingSetup = SETTING_SETUP_NORMAL;
            if (hasOptionState(mes)) {

                isOperateUpgrade = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSettingLoadingDialog.dismiss();
                        finish();
                    }
                });

            }
        }
        // A save is confirmed by the first reply with an option state: the operation log is
        // uploaded, the PIR broadcast may be sent, and the screen closes after a success toast.
        if (mSettingSetup == SETTING_SETUP_SAVE) {
            mSettingSetup = SETTING_SETUP_NORMAL;
            if (hasOptionState(mes)) {
                recordLogAndUpload();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The PIR state is broadcast only when the alarm settings item was shown
                        // and the saved schedule was a real one rather than the seven zeros filled
                        // in by setChannelSetting.
                        if (mIsAddPirItem && !mPirSchedulesEmpty) {
                            Intent intent = new Intent("ja_key_pir");
                            intent.putExtra("ja_key_connect_message", mDeviceConnectKey);
                            intent.putExtra("ja_key_pir_index", mCurrentChannel);
                            intent.putExtra("ja_key_pir_state", mRemoteInfo.getIPCam().getAlarmSetting().getPIRSetting().isEnabled());
                            LocalBroadcastManager.getInstance(IpadGateWayChannelSettingActivity.this).sendBroadcast(intent);
                        }

                        mSettingLoadingDialog.dismiss();
                        AlertToast.makeText(IpadGateWayChannelSettingActivity.this, getSourceString(SRC_save_success), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });

            }
        }

        // A confirmed delete tells listeners which channel was removed, through
        // ACTION_DELETE_CHANNEL, then closes the screen.
        if (mSettingSetup == SETTING_SETUP_DELETE) {
            mSettingSetup = SETTING_SETUP_NORMAL;

            if (hasOptionState(mes)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSettingLoadingDialog.dismiss();
                        AlertToast.makeText(IpadGateWayChannelSettingActivity.this, getSourceString(SRC_devSetting_delete_channelDevice_success), Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent();
                        intent.setAction(ACTION_DELETE_CHANNEL);
                        intent.putExtra(KEY_ACTION_DELETE_CHANNEL, mCurrentChannel);
                        LocalBroadcastManager.getInstance(IpadGateWayChannelSettingActivity.this).sendBroadcast(intent);

                        finish();
                    }
                });
            }
        }

        // Reached even after a pending operation was handled above, so a reply containing "1.0.0"
        // also refreshes mRemoteInfo and the list.
        if (mes.contains("1.0.0")) {
            try {
                remoteSourceJson = mes;
                mRemoteInfo = JAGson.getInstance().fromJson(mes, RemoteInfo.class);
                if (isFirst) {
                    mOriginalRemoteInfo = JAGson.getInstance().fromJson(mes, RemoteInfo.class);
                    isFirst = false;
                }

                // The list is rebuilt in a fixed order: device info, volume, mode, battery and
                // signal, signal detection, record, upgrade, alarm settings, then the push and
                // sensitivity rows inserted at their saved positions, then doorbell, video service
                // and privacy rows.
                mData.clear();
                remoteSourceJson = mes;
                SettingItemInfo deviceInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_device_information), "");
                deviceInfo.setEnablePadding(true);
                mData.add(deviceInfo);

                // The volume row needs the AudioVolume block plus at least one of the input or
                // output volume keys.
                if (mes.contains("AudioVolume") && (mes.contains("\"AudioInputVolume\"")
                        || mes.contains("\"AudioOutputVolume\""))) {
                    SettingItemInfo audioVolume = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_device_volume), "", getSourceString(SRC_devicesetting_device_volume_prompt));
                    audioVolume.setEnablePadding(true);
                    mData.add(audioVolume);
                }

                // Adds the mode row. When the only IR-cut option offered is "auto" the row loses
                // its next icon, and onItemClick then ignores taps on it.
                if (mes.contains("\"IRCutFilterMode\"") || mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterMode() != null) {
                    mIRCutFilterItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_mode), "");
                    if (mes.contains("\"IRCutFilterModeProperty\"")
                            || mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterModeProperty() != null) {
                        List<String> opt = mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterModeProperty().getOpt();
                        if (opt != null && opt.size() == 1 && "auto".equals(opt.get(0))) {
                            mIRCutFilterItemInfo.setNextIcon(false);
                        }
                    }
                    mData.add(mIRCutFilterItemInfo);
                }

                // Only channels whose device type contains "BATTERY_" get battery and signal rows,
                // and only when the battery status is not "none" in any case; a battery value of
                // 85 is shown as 85%.
                if (mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getDeviceType().toUpperCase().contains("BATTERY_")) {
                    if (!mRemoteInfo.getIPCam().getChannelStatus().get(mCurrentChannel).getBatteryStatus().toLowerCase().equals("none")) {
                        SettingItemInfo batteryInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_electricity), mRemoteInfo.getIPCam().getChannelStatus().get(mCurrentChannel).getBattery() + "%");
                        batteryInfo.setEnablePadding(true);
                        batteryInfo.setNextIcon(false);
                        mData.add(batteryInfo);
                        SettingItemInfo singleInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_signal), SettingUtil.getDeviceSignal(this, mRemoteInfo.getIPCam().getChannelStatus().get(mCurrentChannel).getSignal()) + "");
                        singleInfo.setEnablePadding(true);
                        singleInfo.setNextIcon(false);
                        mData.add(singleInfo);
                    }
                }


                RemoteInfo.WirelessCheckClass wirelessCheck = mRemoteInfo.getIPCam().getWirelessCheck();
                if (wirelessCheck != null && wirelessCheck.isSupport()) {
                    SettingItemInfo signalDetection = IpadSettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_Device_signal_detection), "");
                    mData.add(signalDetection);
                }

                // Insert positions are taken before later rows are added, so push and sensitivity
                // appear right after the signal rows. For example, with 3 rows so far, push goes
                // at 3 and sensitivity at 4, because it is shifted by one when a push row will be
                // inserted first.
                int pushInsertPos = -1;
                int motionInsert = -1;

                if (mes.contains("\"MessagePushEnabled\"")) {
                    pushInsertPos = mData.size();
                    mPushEnable = true;
                }

                if (mes.contains("\"SensitivityLevel\"")) {
                    motionInsert = mData.size();
                    if (pushInsertPos != -1) {
                        motionInsert += 1;
                    }
                }

                // The record row appears when the record mode is non-empty and is checked unless
                // the mode equals "none".
                if (!TextUtils.isEmpty(mRemoteInfo.getIPCam().getRecordManager().getMode())) {
                    SettingItemInfo record = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_record), "");
                    record.setEnablePadding(true);
                    record.setCheckBoxEnable(true);
                    if (NONE.equals(mRemoteInfo.getIPCam().getRecordManager().getMode())) {
                        record.setCheckBoxEnable(false);
                    } else {
                        record.setCheckBoxEnable(true);
                    }
                    mData.add(record);
                }


                // The upgrade row is marked red when the channel status says it is not on the
                // latest firmware; handleUpgrade uses that mark to skip the server check.
                if (mes.contains("\"IsLastest\"")) {
                    mUpgradeItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devSettings_deviceUpdate), "");
                    if (!mRemoteInfo.getIPCam().getChannelStatus().get(mCurrentChannel).isLastest()) {
                        mUpgradeItemInfo.setRedIcon(true);
                    }
                    mData.add(mUpgradeItemInfo);
                }

                // The alarm settings row needs PIRSetting and MediaPushTime plus either Schedule
                // or DelayTime. Once it is shown, the separate push and sensitivity rows are left
                // out, since the PIR fragment edits those values.
                if (mes.contains("PIRSetting") && mes.contains("MediaPushTime") && (mes.contains("Schedule") || mes.contains("DelayTime"))) {
                    alarmInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_deviceSetting_Alarm_Settings), "");
                    mData.add(alarmInfo);
                    mIsAddPirItem = true;
                }


                // pushInsertPos is inserted first so that motionInsert, which already counts it,
                // points to the row after it.
                if (!mIsAddPirItem) {
                    if (mPushEnable && pushInsertPos != -1) {
                        SettingItemInfo pushInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_push), "");
                        pushInfo.setEnablePadding(true);
                        pushInfo.setCheckBoxEnable(mRemoteInfo.getIPCam().getAlarmSetting().isMessagePushEnabled());
                        mData.add(pushInsertPos, pushInfo);
                    }

                    if (motionInsert != -1) {
                        String sensitivityLevel = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
                        mMotionSensitivityInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_alarmMessage_msgType_sensitivity), SettingUtil.getMotionSensitivity(this, sensitivityLevel));
                        mMotionSensitivityInfo.setEnablePadding(true);
                        mData.add(motionInsert, mMotionSensitivityInfo);
                    }
                }

                // The doorbell rows appear only when the bell is enabled; the ring time is shown
                // in seconds with an "s" suffix.
                RemoteInfo.DoorbellManagerClass doorbellManager = mRemoteInfo.getIPCam().getDoorbellManager();
                if (doorbellManager != null && doorbellManager.isBellEnabled()) {

                    SettingItemInfo bellType = IpadSettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_bell_type), mRemoteInfo.getIPCam().getDoorbellManager().getBellType());
                    mData.add(bellType);

                    SettingItemInfo bellTime = IpadSettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_bell_timeRing), mRemoteInfo.getIPCam().getDoorbellManager().getDigtialCtlTime() + "s");
                    mData.add(bellTime);

                }

                // The video service row needs the Feature block with Live and Record keys, and it
                // is checked when either is on. When no row is made, mVideoService stays null and
                // setChannelSetting drops Feature from what it sends.
                if (mes.contains("\"Feature\"") && mes.contains("\"Live\"")
                        && mes.contains("\"Record\"") && mRemoteInfo.getIPCam().getFeature() != null) {

                    mVideoService = SettingItemRecyclerAdapter.addItem(3, getSourceString(SRC_devicesetting_video_service), "");
                    mVideoService.setEnablePadding(true);
                    boolean videoServiceEnable = mRemoteInfo.getIPCam().getFeature().isLive() || mRemoteInfo.getIPCam().getFeature().isRecord();
                    mVideoService.setCheckBoxEnable(videoServiceEnable);
                    mData.add(mVideoService);
                }

                if (mes.contains("devCoverSetting")) {
                    if (mRemoteInfo.getIPCam() != null) {
                        if (mRemoteInfo.getIPCam().getDevCoverSetting() != null) {
                            if (mRemoteInfo.getIPCam().getDevCoverSetting().size() > 0) {
                                // The privacy row is framed by two references to the same blank
                                // type-6 item.
                                SettingItemInfo deviceSetting = SettingItemRecyclerAdapter.addItem(2, getSourceString(SRC_devicesetting_privacy_set), "");
                                SettingItemInfo nullItemInfo = SettingItemRecyclerAdapter.addItem(6, "", "");
                                mData.add(nullItemInfo);
                                mData.add(deviceSetting);
                                mData.add(nullItemInfo);
                            }
                        }
                    }
                }

                // Posted to the main handler. A still-showing loading dialog marks the first load,
                // so the device info fragment is opened only then; every rebuild resets the list
                // selection to the first row.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDeleteTv.setVisibility(View.VISIBLE);
                        if (mLoadingDialog.isShowing()) {
                            hideFragment();
                            getSupportFragmentManager().beginTransaction().show(deviceInfoFragment).commit();
                            deviceInfoFragment.initBase(1, mCurrentChannel, mRemoteInfo, mDeviceInfo);
                        }
                        mLoadingDialog.dismiss();
                        mAdapter.setItemData(mData);
                        mAdapter.setSelectIndex(0);
                    }
                });

            } catch (Exception exception) {
                exception.printStackTrace();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        JAToast.show(IpadGateWayChannelSettingActivity.this, getSourceString(SRC_deviceSetting_setupFail));
                    }
                });
            }
        }
    }

    @OnClick(R2.id.fl_title_save)
    void onClickSave(View view) {
        if (mRemoteInfo == null || mRemoteInfo.getIPCam() == null || mRemoteInfo.getIPCam().getChannelInfo() == null) {
            return;
        }

        //判断当前设备名称是否为空
        String channelName = deviceInfoFragment.checkName();
        if (TextUtils.isEmpty(channelName)) {
            AlertToast.makeText(this, getSourceString(SRC_channel_name_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        if (channelName.length() > 15) {
            AlertToast.makeText(this, getSourceString(SRC_devSetting_name_length_not_more_than_15), Toast.LENGTH_SHORT).show();
            return;
        }

        // Showing the dialog starts the 20-second timeout, and SETTING_SETUP_SAVE makes updateUI
        // treat the next reply as the save result.
        mSettingLoadingDialog.show();
        mSettingSetup = SETTING_SETUP_SAVE;
        if (channelName.equals(mCameraInfo.getName())) {
            setChannelSetting();
        } else {
            resetChannelName(channelName);
        }
    }

    @OnClick(R2.id.iv_title_back)
    void onClickBack(View view) {
        // The back arrow asks whether to save when the working data or the name field differs from
        // what was loaded; otherwise it just closes.
        if (isSettingChange()) {
            showExitDialog();
        } else {
            finish();
        }
    }


    @OnClick(R2.id.tv_title_right)
    void onClickDeleteChannel(View view){
        if(mRemoteInfo == null){
            return;
        }

           mDeleteDialog.show();
           // The prompt shows the channel as a 1-based number, so channel 0 is shown as 1.
           mDeleteDialog.contentTv.setText(getSourceString(SRC_devSetting_delete_channelDevcive)+(mCurrentChannel+1));
           mDeleteDialog.cancelBtn.setText(getSourceString(SRC_cancel));
           mDeleteDialog.confirmBtn.setText(getSourceString(SRC_delete));
           mDeleteDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c11));
           mDeleteDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   mDeleteDialog.dismiss();
                   // Showing the loading dialog starts the timeout before the delete request goes
                   // out.
                   mSettingLoadingDialog.show();
                   deleteChannel();
               }
           });
    }


    @SuppressLint("LongLogTag")
    private void setChannelSetting() {
        if (mRemoteInfo == null || mRemoteInfo.getIPCam() == null || mRemoteInfo.getIPCam().getChannelManager() == null
                || mRemoteInfo.getIPCam().getChannelManager().getOperation() == null) {
            return;
        }
        mRemoteInfo.setMethod("set");
        mRemoteInfo.getIPCam().getChannelManager().setOperation("SetChannel");
        mRemoteInfo.getIPCam().getChannelManager().setChannelList(mCurrentChannel + "");
        // Without the alarm row, PIRSetting is removed so it is not sent. With it, a missing
        // schedule is filled with seven zeros and mPirSchedulesEmpty is set, which later skips the
        // PIR broadcast.
        if (!mIsAddPirItem) {
            mRemoteInfo.getIPCam().getAlarmSetting().setPIRSetting(null);
        } else if (mRemoteInfo.getIPCam().getAlarmSetting().getPIRSetting().getSchedule() == null) {
            mPirSchedulesEmpty = true;
            List<Integer> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                days.add(0);
            }
            mRemoteInfo.getIPCam().getAlarmSetting().getPIRSetting().setSchedule(days);
        }

        // The Feature block is sent only when the video service row was built from the reply.
        if (mVideoService == null) {
            mRemoteInfo.getIPCam().setFeature(null);
        }

        // When the first reply carried IRCutFilterModeProperty, it is removed from the outgoing
        // JSON. If that JSON editing fails, the unedited JSON is sent.
        String json = JAGson.getInstance().toJson(mRemoteInfo);
        // IRCutFilterModeProperty is not sent back to the device
        if (mOriginalRemoteInfo.getIPCam().getModeSetting() != null) {
            if (mOriginalRemoteInfo.getIPCam().getModeSetting().getIRCutFilterModeProperty() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject ipCam = jsonObject.optJSONObject("IPCam");
                    if (ipCam != null) {
                        JSONObject modeSetting = ipCam.optJSONObject("ModeSetting");
                        if (modeSetting != null) {
                            modeSetting.remove("IRCutFilterModeProperty");
                            ipCam.put("ModeSetting", modeSetting);
                            jsonObject.put("IPCam", ipCam);
                            json = jsonObject.toString();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.i(TAG, "setChannelSetting: ------->" + json);
        // Sent with mCurrentIndex, the same index used for connecting; the reply arrives later
        // through the receiver.
        RemoteHelper.setGWDeviceInfo(mDeviceConnectKey, mCurrentIndex, json);
    }

    private void deleteChannel(){
        // Sets SETTING_SETUP_DELETE only after the request is sent, so updateUI matches the next
        // reply to it.
        RemoteHelper.setDeleteGWChannel(mDeviceInfo.getDeviceConnectKey(),mCurrentIndex,"",mDeviceInfo.getDeviceUser(),mDeviceInfo.getDevicePwd(),mCurrentChannel);
        mSettingSetup = SETTING_SETUP_DELETE;
    }

    /**
     * The channel data itself arrives later as a remote data broadcast handled by updateUI; this
     * callback only handles failures, where a non-zero error closes the loading dialog and shows
     * the timeout toast.
     */
    private void getData() {

        RemoteHelper.getChannelInfo(mDeviceInfo.getDeviceConnectKey(), mCurrentIndex, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd(), mCurrentChannel, new GLVideoConnect.OnCommandResultListener() {
            @Override
            public void onCommandResult(int what, final int errorCode, int requestCode, String result) {
                if (errorCode != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                            mSettingFailTipToast.setImageText(getSourceString(SRC_deviceSetting_setupTimeout));
                            mSettingFailTipToast.show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Renames the camera on the server. Result 1 updates the cached name, tells the device list
     * through action_update_list and then sends the device settings. Results -2 and -1 close the
     * dialog with a failure or network toast. Any other result does nothing here, so the timer
     * later reports a timeout.
     */
    private void resetChannelName(final String channelName) {
        OpenAPIManager.getInstance().getDeviceController().modifyCamera(mUserCache.getAccessToken(),
                mCameraInfo.getCamera_id(),
                channelName,
                mCameraInfo.getRemark(),
                BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                        if (integer == 1) {
                            mCameraInfo.setName(channelName);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //向列表发广播,修改列表的设备昵称
                                    Intent intent = new Intent();
                                    intent.setAction("action_update_list");
                                    intent.putExtra("update_device_name", channelName);
                                    intent.putExtra("update_channel", mCurrentChannel);
                                    LocalBroadcastManager.getInstance(IpadGateWayChannelSettingActivity.this).sendBroadcast(intent);
                                    setChannelSetting();
                                }
                            });
                        } else if (integer == -2) {
                            if (baseInfo != null) {
                                baseInfo.getError_description();
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSettingLoadingDialog.dismiss();
                                    AlertToast.makeText(IpadGateWayChannelSettingActivity.this, getSourceString(SRC_setting_save_failed), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else if (integer == -1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSettingLoadingDialog.dismiss();
                                    AlertToast.makeText(IpadGateWayChannelSettingActivity.this, getSourceString(SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, SettingItemInfo data, int position) {

        if (data.getTitle().equals(getSourceString(SRC_device_information))) {
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(deviceInfoFragment).commit();
            deviceInfoFragment.initBase(1, mCurrentChannel, mRemoteInfo, mDeviceInfo);
        } else if (data.getTitle().equals(getSourceString(SRC_devicesetting_device_volume))) {
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(audioVolumeFragment).commit();
            audioVolumeFragment.initBase(REQUEST_CODE_AUDIO_VOLUME, remoteSourceJson, mRemoteInfo);
            audioVolumeFragment.setSettingCallInfo(this);
        } else if (data.getTitle().equals(getSourceString(SRC_alarmMessage_msgType_sensitivity))) {
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(gateWayChannelSettingFragment).commit();
            gateWayChannelSettingFragment.setSettingCallInfo(this);
            gateWayChannelSettingFragment.initBase(TYPE_ACT_MOTION_MANAGER, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfo);
        } else if (data.getTitle().equals(getSourceString(SRC_devSettings_deviceUpdate))) {
            // Upgrade and record rows open no fragment and do not change the highlighted row.
            handleUpgrade();
        } else if (data.getTitle().equals(getSourceString(SRC_record))) {
            handleRecordMode();
        } else if (data.getTitle().equals(getSourceString(SRC_deviceSetting_Alarm_Settings))) {
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(pirScheduleFragment).commit();
            pirScheduleFragment.setSettingCallInfo(this);
            pirScheduleFragment.initBase(TYPE_ACT_ALRM, mDeviceInfo, mCurrentIndex, mRemoteInfo,  mPushEnable);
        } else if (data.getTitle().equals(getSourceString(SRC_device_record))) {
            // The device record and both doorbell rows show their fragment without moving the
            // highlight.
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(gateWayChannelSettingFragment).commit();
            gateWayChannelSettingFragment.setSettingCallInfo(this);
            gateWayChannelSettingFragment.initBase(TYPE_ACT_VIFDEO_TYPE, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfo);
        } else if (data.getTitle().equals(getSourceString(SRC_bell_type))) {
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(gateWayChannelSettingFragment).commit();
            gateWayChannelSettingFragment.setSettingCallInfo(this);
            gateWayChannelSettingFragment.initBase(TYPE_ACT_BELL_TYPE, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfo);
        } else if (data.getTitle().equals(getSourceString(SRC_bell_timeRing))) {
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(gateWayChannelSettingFragment).commit();
            gateWayChannelSettingFragment.setSettingCallInfo(this);
            gateWayChannelSettingFragment.initBase(TYPE_ACT_BELL_TIME, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfo);
        } else if (data.getTitle().equals(getSourceString(SRC_devicesetting_Device_signal_detection))) {
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(signalDetectionFragment).commit();
            signalDetectionFragment.setSettingCallInfo(this);
            signalDetectionFragment.initBase();
        } else if (data.getTitle().equals(getSourceString(SRC_mode))) {
            // A mode row with only the auto option has no next icon, and the tap is ignored.
            if (!mIRCutFilterItemInfo.isNextIcon()) {
                return;
            }
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(gateWayChannelSettingFragment).commit();
            gateWayChannelSettingFragment.setSettingCallInfo(this);
            gateWayChannelSettingFragment.initBase(TYPE_ACT_VIDEO_MANAGER, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfo);
        } else if (data.getTitle().equals(getSourceString(SRC_devicesetting_operate_mode))) {
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(gateWayChannelSettingFragment).commit();
            gateWayChannelSettingFragment.setSettingCallInfo(this);
            gateWayChannelSettingFragment.initBase(TYPE_ACT_WORK_MODE, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfo);
        } else if (data.getTitle().equals(getSourceString(SRC_devicesetting_privacy_set))) {
            mAdapter.setSelectIndex(position);
            hideFragment();
            getSupportFragmentManager().beginTransaction().show(privacyMaskFragment).commit();
            privacyMaskFragment.setSettingCallInfo(this);
            privacyMaskFragment.initBase(REQUEST_CODE_PRIVACY_MASK, mRemoteInfo, mDeviceInfo,mCurrentChannel);
        }
    }

    @SuppressLint("LongLogTag")
    private void checkFirmwareUpdate() {
        if (mRemoteInfo == null || mRemoteInfo.getIPCam() == null || mRemoteInfo.getIPCam().getChannelInfo() == null) {
            return;
        }

        String fwMagic = mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getFWMagic();
        String version = mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getVersion();
        String odmNum = mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getOdmNum();
        String serialNum = mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentChannel).getSerialNum();
        Log.i(TAG, "checkDeviceUpdate: ------->version=" + version + ", fwMagic=" + fwMagic);
        OpenAPIManager.getInstance().getDeviceController()
                .checkFirmware(this, version, odmNum, serialNum, fwMagic, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {

                        Message msg = new Message();
                        msg.obj = false;
                        msg.what = WHAT_CHECK_VERSION;
                        if (integer == 1) {
                            String url = (baseInfo != null ? baseInfo.toString() : "");
                            if (url.contains("http")) {
                                msg.obj = true;
                            }
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * A red upgrade mark means the device already reported newer firmware, so the dialog opens
     * without asking the server.
     */
    private void handleUpgrade() {
        if (mUpgradeItemInfo.isRedIcon()) {
            showDialog();
        } else {
            checkFirmwareUpdate();
        }
    }

    /**
     * Reuses one dialog and replaces its listener on each call. Confirming sends the channel
     * upgrade command, sets SETTING_SETUP_UPGRADE and shows the loading dialog, which starts the
     * timeout; the first reply then goes through the upgrade branch of updateUI.
     */
    private void showDialog() {
        if (mUpgradeDialog == null) {
            mUpgradeDialog = new AlertDialog(IpadGateWayChannelSettingActivity.this);
        }
        mUpgradeDialog.show();
        mUpgradeDialog.contentTv.setText(getSourceString(SRC_devSetting_deviceUpdate_tips_1));
        mUpgradeDialog.cancelBtn.setText(getSourceString(SRC_me_temporary));
        mUpgradeDialog.confirmBtn.setText(getSourceString(SRC_confirm));
        mUpgradeDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        mUpgradeDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                if (view.getId() == R.id.dialog_confirm_btn) {
                    Toast.makeText(IpadGateWayChannelSettingActivity.this, getSourceString(SRC_devSetting_deviceUpdate_tips_2), Toast.LENGTH_LONG).show();
                    RemoteHelper.setChannelUpgrade(mDeviceInfo.getDeviceConnectKey(), mCurrentIndex, mCurrentChannel, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
                    mSettingSetup = SETTING_SETUP_UPGRADE;
                    mSettingLoadingDialog.show();
                }
            }
        });
    }

    @Override
    public void onClickBtn(View view) {
        if (view.getId() == R.id.dialog_bottom_tv) {
            if (mSettingSetup == SETTING_SETUP_SIGNLE) {
                return;
            }
            mSettingSetup = SETTING_SETUP_SIGNLE;
            // Switches the fragment to its testing view by showing the middle text and hiding the
            // title line and results until checkSingle fills them.
            signalDetectionFragment.titleTv.setText("");
            signalDetectionFragment.dialogMiddleTv.setVisibility(View.VISIBLE);
            signalDetectionFragment.dialogTitleLine.setVisibility(View.INVISIBLE);
            signalDetectionFragment.dialogContentLl.setVisibility(View.INVISIBLE);
            signalDetectionFragment.dialogMiddleTv.setText(getSourceString(SRC_devicesetting_Device_signal_Being_tested));
            signalDetectionFragment.dialogBottomBtn.setText(getSourceString(SRC_devicesetting_Device_signal_checking));
            RemoteHelper.getGWChannelWirelessCheck(mDeviceInfo.getDeviceConnectKey(), mCurrentIndex, mCurrentChannel, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
            mSettingTimer.start();
        } else {
            mSettingSetup = SETTING_SETUP_NORMAL;
            mSettingTimer.cancel();
        }
    }

    /**
     * Reads signal and throughput from the check reply and shows them on the main thread.
     * Throughput is shown as its absolute value in KB/s with one decimal, so 3072 gives 3.0KB/s. A
     * signal below 30 adds a suggestion line. Any parse failure shows a setup-failed toast
     * instead.
     */
    private void checkSingle(String mes) {
        try {
            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(mes, RemoteInfo.class);
            int signal = remoteInfo.getIPCam().getWirelessCheck().getSignal();
            int throughput = remoteInfo.getIPCam().getWirelessCheck().getThroughput();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    signalDetectionFragment.titleTv.setText(getSourceString(SRC_devicesetting_Device_signal_Test_results));
                    signalDetectionFragment.dialogMiddleTv.setVisibility(View.INVISIBLE);
                    signalDetectionFragment.dialogBottomBtn.setText(getSourceString(SRC_devicesetting_Device_signal_test_again));
                    signalDetectionFragment.dialogTitleLine.setVisibility(View.VISIBLE);
                    signalDetectionFragment.dialogContentLl.setVisibility(View.VISIBLE);
                    signalDetectionFragment.dialogFirstTv.setText(getSourceString(SRC_devicesetting_Device_signal_level) + "\t\t" + SettingUtil.getDeviceSignal(IpadGateWayChannelSettingActivity.this, signal));
                    signalDetectionFragment.dialogSecondTv.setText(getSourceString(SRC_devicesetting_Device_signal_Network_bandwidth) + "\t\t" + mDecimalFormat.format(Math.abs(throughput) / 1024f) + "KB/s");
                    if (signal < 30) {
                        signalDetectionFragment.dialogThirdTv.setText(getSourceString(SRC_devicesetting_Device_signal_Change));
                    } else {
                        signalDetectionFragment.dialogThirdTv.setText("");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    JAToast.show(IpadGateWayChannelSettingActivity.this, getSourceString(SRC_deviceSetting_setupFail));
                }
            });

        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCheckBoxChange(View view, SettingItemInfo data, int position) {
        Log.i(TAG, "onCheckBoxChange: ------>" + data.isCheckBoxEnable() + "----pos=" + position + "----->title=" + data.getTitle());
        boolean isCheck = data.isCheckBoxEnable();

        if (data.getTitle().equals(getSourceString(SRC_push))) {
            mRemoteInfo.getIPCam().getAlarmSetting().setMessagePushEnabled(isCheck);
            isOperatePushSwitch = true;
        } else if (data.getTitle().equals(getSourceString(SRC_record))) {
            mRemoteInfo.getIPCam().getRecordManager().setMode(isCheck ? MOTION : NONE);
            isOperateRecordSwitch = true;
        } else if (data.getTitle().equals(getSourceString(SRC_devicesetting_video_service))) {
            if (isCheck) {
                mRemoteInfo.getIPCam().getFeature().setLive(isCheck);
                mRemoteInfo.getIPCam().getFeature().setRecord(isCheck);
                isOperateVideoService = true;
            } else {
                showCloseVideoServiceDialog();
            }
        }
    }

    private boolean isDateSaving;
    private boolean isUpgrade;
    /**
     * Each isOperate flag records that the matching setting was changed here; recordOperateLog
     * logs only the values whose flag is set, and the flags are never cleared.
     */
    private boolean isOperateUpgrade;
    private boolean isOperatePushSwitch;
    private boolean isOperateMotionDetectSwitch;
    private boolean isOperateVideoService;
    private boolean isOperateRecordSwitch;
    private boolean isOperatePIRSetting;

    /**
     * Filled and uploaded on a worker thread by recordLogAndUpload, then cleared and set back to
     * null.
     */
    private Map<String, Object> logDataMap;

    /**
     * 运行日志记录
     */
    private void recordBaseLogData() {
        if (mRemoteInfo == null || mDeviceInfo == null) return;
        if (logDataMap == null) {
            logDataMap = new HashMap<>();
        }

        String deviceId = mDeviceInfo.getDeviceEseeId();
        int channel = mCurrentChannel;

        String vodFirmware = null;
        String cameraFirmware = null;
        RemoteInfo.IPCamClass ipCam = mRemoteInfo.getIPCam();
        if (ipCam != null) {
            RemoteInfo.DeviceInfoClass deviceInfo = ipCam.getDeviceInfo();
            if (deviceInfo != null) {
                vodFirmware = deviceInfo.getFWVersion();
            }

            List<RemoteInfo.ChannelInfoClass> channelInfo = ipCam.getChannelInfo();
            if (channelInfo != null && !channelInfo.isEmpty()) {
                // Indexes by mCurrentChannel, so the channel list must contain that index.
                RemoteInfo.ChannelInfoClass cic = channelInfo.get(channel);
                if (cic != null) {
                    cameraFirmware = cic.getVersion();
                }
            }
        }

        logDataMap.put("DeviceID", deviceId);
        logDataMap.put("CameraChannel", channel);
        if (!TextUtils.isEmpty(vodFirmware)) {
            logDataMap.put("DeviceFirmware", vodFirmware);
        }
        if (!TextUtils.isEmpty(cameraFirmware)) {
            logDataMap.put("DeviceCameraFirmware", cameraFirmware);
        }
    }

    /**
     * Adds an entry for each changed setting and returns whether any was added. For example, a
     * push switch that is now on adds MotionPushEnable 1; the sensitivity level and record mode
     * are added only when they are non-empty.
     */
    private boolean recordOperateLog() {
        boolean result = false;
        if (logDataMap == null) {
            logDataMap = new HashMap<>();
        }
        //固件升级
        if (isOperateUpgrade) {
            logDataMap.put("FirmwareUpdate", 1);
            result = true;
        }
        RemoteInfo.IPCamClass ipCam = mRemoteInfo.getIPCam();
        if (ipCam != null) {
            RemoteInfo.AlarmSettingClass alarmSetting = ipCam.getAlarmSetting();
            if (alarmSetting != null) {
                //消息推送开关
                if (isOperatePushSwitch) {
                    int push = alarmSetting.isMessagePushEnabled() ? 1 : 0;
                    logDataMap.put("MotionPushEnable", push);
                    result = true;
                }
                //灵敏度
                if (isOperateMotionDetectSwitch) {
                    RemoteInfo.MotionDetectionClass motionDetection = alarmSetting.getMotionDetection();
                    if (motionDetection != null) {
                        String sensitivityLevel = motionDetection.getSensitivityLevel();
                        if (!TextUtils.isEmpty(sensitivityLevel)) {
                            logDataMap.put("MotionSensitivity", sensitivityLevel);
                            result = true;
                        }
                    }
                }
                //视频服务开关
                if (isOperateVideoService) {
                    RemoteInfo.FeatureBean feature = ipCam.getFeature();
                    if (feature != null) {
                        // Logged as 1 when either live or record is on, and 0 when both are off.
                        int close = feature.isLive() || feature.isRecord() ? 1 : 0;
                        logDataMap.put("Feature", close);
                        result = true;
                    }
                }

            }

            if (isOperateRecordSwitch) {
                RemoteInfo.RecordManagerClass recordManager = ipCam.getRecordManager();

                if (recordManager != null) {
                    String mode = recordManager.getMode();
                    if (!TextUtils.isEmpty(mode)) {
                        // Logged as false only when the mode equals "none".
                        logDataMap.put("TimeRecordEnable", NONE.equals(mode) ? false : true);
                        result = true;
                    }
                }
            }

        }
        // Any PIR edit logs PIRSchedule 1, with the record duration and delay only when the alarm
        // fragment set them from their -1 defaults.
        if (isOperatePIRSetting) {
            logDataMap.put("PIRSchedule", 1);
            //录像时间、录像延迟时间
            if (recordTime != -1) {
                logDataMap.put("PIRRecordDur", recordTime);
            }
            if (delayTime != -1) {
                logDataMap.put("PIRRecordDelay", delayTime);
            }
            result = true;
        }

        return result;
    }

    private void recordLogAndUpload() {
        // Runs on the shared thread pool. Device identity is added and the data uploaded only when
        // at least one operation entry was logged; the map is released either way.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (recordOperateLog()) {
                    recordBaseLogData();
                    ApplicationHelper.getLogEventListener().addData("DeviceSettings",
                            logDataMap);
                    ApplicationHelper.getLogEventListener().uploadData();
                }
                if (logDataMap != null) {
                    logDataMap.clear();
                }
                logDataMap = null;
            }
        });
    }

    @Override
    public void updateInfo(int requestCode, String json) {
        if (requestCode == TYPE_ACT_MOTION_MANAGER) {

            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            if (remoteInfo != null) {
                String sensitivityLevel = remoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
                mMotionSensitivityInfo.setContent(SettingUtil.getMotionSensitivity(this, sensitivityLevel));
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel(sensitivityLevel);
                // Refreshes only the sensitivity row, found by its position in the adapter's data.
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mMotionSensitivityInfo));
                isOperateMotionDetectSwitch = true;
            }
        } else if (requestCode == TYPE_ACT_VIDEO_MANAGER) {
            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            if (remoteInfo != null) {
                mRemoteInfo.getIPCam().getModeSetting().setIRCutFilterMode(remoteInfo.getIPCam().getModeSetting().getIRCutFilterMode());
            }

        } else if (requestCode == REQUEST_CODE_AUDIO_VOLUME) {
            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            if (remoteInfo != null) {
                mRemoteInfo.getIPCam().getModeSetting().getAudioVolume().setAudioInputVolume(remoteInfo.getIPCam().getModeSetting().getAudioVolume().getAudioInputVolume());
                mRemoteInfo.getIPCam().getModeSetting().getAudioVolume().setAudioOutputVolume(remoteInfo.getIPCam().getModeSetting().getAudioVolume().getAudioOutputVolume());
            }
        } else if (requestCode == TYPE_ACT_ALRM) {
            // The PIR setting is replaced as a whole. Sensitivity is copied only when the current
            // level is non-empty and differs, and push only when push is supported and differs;
            // each copy sets its log flag. The record and delay times are kept for logging.
            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            if (remoteInfo != null) {
                isOperatePIRSetting = true;
                //录像时间和录像延迟不做比较
                RemoteInfo.AlarmSettingClass originAlarmSetting = mRemoteInfo.getIPCam().getAlarmSetting();
                RemoteInfo.AlarmSettingClass updataAlarmSetting = remoteInfo.getIPCam().getAlarmSetting();
                originAlarmSetting.setPIRSetting(updataAlarmSetting.getPIRSetting());

                if (originAlarmSetting.getMotionDetection() != null && !TextUtils.isEmpty(originAlarmSetting.getMotionDetection().getSensitivityLevel()) &&
                        !originAlarmSetting.getMotionDetection().getSensitivityLevel().equals(updataAlarmSetting.getMotionDetection().getSensitivityLevel())) {
                    originAlarmSetting.getMotionDetection().setSensitivityLevel(updataAlarmSetting.getMotionDetection().getSensitivityLevel());
                    isOperateMotionDetectSwitch = true;
                }

                recordTime = updataAlarmSetting.getPIRSetting().getMediaPushTime();
                delayTime = updataAlarmSetting.getPIRSetting().getDelayTime();

                if (mPushEnable) {
                    if (originAlarmSetting.isMessagePushEnabled() != updataAlarmSetting.isMessagePushEnabled()) {
                        boolean isSwitch = updataAlarmSetting.isMessagePushEnabled();
                        originAlarmSetting.setMessagePushEnabled(isSwitch);
                        isOperatePushSwitch = true;
                    }
                }
            }

        } else if(requestCode == REQUEST_CODE_PRIVACY_MASK){
            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(json,RemoteInfo.class);
            if(remoteInfo != null){
                mRemoteInfo.getIPCam().setDevCoverSetting(remoteInfo.getIPCam().getDevCoverSetting());
            }
        }
    }

    @Override
    public void updateVoice(int type, boolean isDayNight, boolean isSwitch) {
    }

    @Override
    public void switchFragment(int typeAct, String init) {
        if (mSettingSetup == SETTING_SETUP_SIGNLE) {
            return;
        }
        mSettingSetup = SETTING_SETUP_SIGNLE;
        signalDetectionFragment.titleTv.setText("");
        signalDetectionFragment.dialogMiddleTv.setVisibility(View.VISIBLE);
        signalDetectionFragment.dialogTitleLine.setVisibility(View.INVISIBLE);
        signalDetectionFragment.dialogContentLl.setVisibility(View.INVISIBLE);
        signalDetectionFragment.dialogMiddleTv.setText(getSourceString(SRC_devicesetting_Device_signal_Being_tested));
        signalDetectionFragment.dialogBottomBtn.setText(getSourceString(SRC_devicesetting_Device_signal_checking));
        RemoteHelper.getGWChannelWirelessCheck(mDeviceInfo.getDeviceConnectKey(), mCurrentIndex, mCurrentChannel, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
        mSettingTimer.start();
    }

    @Override
    public void updateTimeZone(int requestCode, TimeZoneFragment.TimeZoneInfo item) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through onClickBack with a null view, so it also asks about
        // unsaved changes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleRecordMode() {
    }

    private SettingItemInfo mVideoService;
    private CommonTipDialog mVideoServiceDialog;

    /**
     * Asks before turning the video service off, and does nothing once the activity is destroyed.
     * Confirming turns both live and record off; cancelling, or dismissing without confirming,
     * checks the row again and refreshes it. The dialog and its listener are created once and
     * reused.
     */
    private void showCloseVideoServiceDialog() {
        if (isDestroyed()) {
            return;
        }
        if (mVideoServiceDialog == null) {
            mVideoServiceDialog = new CommonTipDialog(this);
            mVideoServiceDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    mRemoteInfo.getIPCam().getFeature().setLive(false);
                    mRemoteInfo.getIPCam().getFeature().setRecord(false);
                    isOperateVideoService = true;
                }

                @Override
                public void cancel(View v) {
                    if (mVideoService != null && mAdapter != null) {
                        mVideoService.setCheckBoxEnable(true);
                        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mVideoService));
                    }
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
     * Compares the JSON of the original and working data, so toggling push on and back off gives
     * equal JSON and no prompt. It then compares the name field with the cached camera name. With
     * nothing loaded yet it reports no change, and a serialization failure falls through to the
     * name check.
     */
    private boolean isSettingChange() {
        if (mOriginalRemoteInfo == null) {
            return false;
        }
        try {
            String originalJson = JAGson.getInstance().toJson(mOriginalRemoteInfo);
            String panelJson = JAGson.getInstance().toJson(mRemoteInfo);
            Log.i(TAG, "isSettingChange: -----> " + originalJson + "\n" + panelJson);
            if (!originalJson.contentEquals(panelJson)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deviceInfoFragment != null) {
            String name = deviceInfoFragment.checkName();
            if (name != null && !name.equals(mCameraInfo.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Built once with a save button that runs the normal save checks and a drop button that closes
     * the screen; it is shown when first built, and the final check keeps a second call from
     * showing it again.
     */
    private void showExitDialog() {
        if (mExitDialog == null) {
            mExitDialog = new AlertDialog(this);
            mExitDialog.show();
            mExitDialog.contentTv.setText(SRC_setting_tips_save);
            mExitDialog.confirmBtn.setText(SRC_me_photo_album_save);
            mExitDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mExitDialog.cancelBtn.setText(SRC_cloud_error_tips_drop);
            mExitDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    if (v.getId() == AlertDialog.POSITIVE_ID) {
                        onClickSave(v);
                    } else if (v.getId() == AlertDialog.NEGATIVE_ID) {
                        finish();
                    }
                }
            });
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Countdown for device replies. When it ends with an operation still pending or the setting
     * dialog still showing, it resets the state, closes the setting dialog and shows the timeout
     * toast half a second later; otherwise it does nothing.
     */
    private class SettingTimer extends CountDownTimer {
        public SettingTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (mSettingSetup == SETTING_SETUP_NORMAL && !mSettingLoadingDialog.isShowing()) {
                return;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSettingFailTipToast.setImageText(getSourceString(SRC_deviceSetting_setupTimeout));
                    mSettingFailTipToast.show();
                }
            }, 500);
            mSettingSetup = SETTING_SETUP_NORMAL;
            mSettingLoadingDialog.dismiss();
        }
    }


    @SuppressLint("LongLogTag")
    class GateWayChannelReceiver extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (intent.getAction().equals("ja_result_remote_data")) {
                String remoteDevice = bundle.getString("ja_key_remote_device");
                if (!TextUtils.isEmpty(remoteDevice)) {
                    if (mDeviceInfo.getDeviceConnectKey().equals(remoteDevice)) {
                        updateUI(bundle.getString("ja_key_remote_message"));
                    }
                }
            } else if (intent.getAction().equals("ja_result_connect")) {
                String connect_message = bundle.getString("ja_key_connect_message");
                if (!TextUtils.isEmpty(connect_message)) {
                    if (mDeviceInfo.getDeviceConnectKey().equals(connect_message)) {
                        int connect_state = bundle.getInt("ja_key_connect_state");
                        Log.d(TAG, "onReceive: ------->" + mDeviceInfo.isNeedPreConnect() + "\t" + connect_state);
                        switch (connect_state) {
                            case 0://断开
                                if (!mDeviceInfo.isNeedPreConnect()) {
                                    mAlertLl.setVisibility(View.VISIBLE);
                                    mRecyclerView.scrollToPosition(0);
                                }

                                break;
                            case 2://掉线重连
                                if (mDeviceInfo.isNeedPreConnect()) {
                                    mLoadingDialog.dismiss();
                                    JAToast.show(IpadGateWayChannelSettingActivity.this, getSourceString(SRC_play_error_tips_1));
                                }
                                break;
                            case 6://已连接
                                mAlertLl.setVisibility(View.GONE);
                                if (isStartConnect) {
                                    getData();
                                }

                                break;
                            default:
                                break;
                        }
                    }
                }
            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                handleNetworkReceiver(IpadGateWayChannelSettingActivity.this);
            }

        }
    }

}
