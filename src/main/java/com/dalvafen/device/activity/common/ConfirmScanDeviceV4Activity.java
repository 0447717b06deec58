/*
 * Runs the confirm step of adding one device after a scan, an ID entry or a share code, then sends
 * the user to a success, failure, preview or search-guide screen. The intent extras read in
 * initData pick one of three paths: a share-code add through the share API, a read-only result
 * view, or a device add that first checks the account's device list. The device-add path then
 * moves through chained callbacks: list check, then the connect, LAN-scan or device-info lookup,
 * then name, password and set-password dialogs, and finally execIdAdd or addLocalDevice. Task
 * results come back through onTaskChanged, onTaskError and onTaskTimeout, and network results are
 * posted to mHandler. All of these share mSetupInfo and a few mode flags. Any navigation that
 * would start while the page is not in front is stored in mDelayTask and run in onResume.
 */
package com.dalvafen.device.activity.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jagles.helper.remote.RemoteHelper;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.PreViewDeviceVideoActivity;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessV3Activity;
import com.dalvafen.device.cache.DeviceCache;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.device.dialog.SetDeviceNameDialog;
import com.dalvafen.device.dialog.SetDevicePwdDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceStaticInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

/**
 * The routing annotation registers this screen under its fully qualified class name. The class
 * implements three dialog listener interfaces, so the name dialog, the password dialog and the
 * set-password dialog all call back into this same instance. DevicePwdDialog and
 * SetDevicePwdDialog share the OnClickBtnListener name, and their callbacks are told apart only by
 * their parameter lists.
 */
@Route("com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity")
public class ConfirmScanDeviceV4Activity extends Add2ServerActivity implements SetDeviceNameDialog.OnClickCommitListener,
        DevicePwdDialog.OnClickBtnListener, SetDevicePwdDialog.OnClickBtnListener {

    /**
     * Intent extra keys read in initData. A non-empty share token outranks every other key. The
     * ID-mode flag decides whether the local and hide-background keys are read, or the
     * result-content key instead.
     */
    public static final String BUNDLE_ID_DEVICE_MODE = "bundle_id_device_mode";
    public static final String BUNDLE_SHOW_RESULT_CONTENT = "bundle_show_result_content";
    public static final String BUNDLE_SHARE_DEVICE_TOKEN = "bundle_share_device_token";
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    public static final String BUNDLE_HIDE_BACKGROUND = "bundle_hide_background";
    public static final String BUNDLE_ADD_DEVICE_LOCAL = "bundle_add_device_local";
    private static final String TAG = ConfirmScanDeviceV4Activity.class.getSimpleName();
    /**
     * Passed as the last constructor argument to both the connect task and the LAN scan task. Both
     * tasks get the same value.
     */
    private static final int CONNECT_TIMEOUT = 5000;
    /**
     * Handed to the connect task through setAuthFailedCount. The page itself counts auth failures
     * separately in mPwdErrCount.
     */
    private static final int CONNECT_RETRY_COUNT = 2;

    /**
     * These views are bound by ButterKnife. They are only usable after the base class binds the
     * layout returned by getLayoutId.
     */
    @BindView(R2.id.device_iv_rapid_add_image)
    ImageView mDeviceIv;
    @BindView(R2.id.device_tv_confirm_device_id)
    TextView mDeviceIdTv;
    @BindView(R2.id.device_tv_confirm_prompt)
    TextView mPrompt1Tv;
    @BindView(R2.id.device_fl_confirm_back)
    FrameLayout mBackFl;
    @BindView(R2.id.device_btn_confirm_bad_net)
    Button mAddBtn;
    @BindView(R2.id.device_v_confirm_nothing)
    View mNothingV;

    /**
     * Created in initData and set to null in onDestroy. Every network callback and delayed
     * runnable checks it for null first, so results that arrive after the page is destroyed do
     * nothing.
     */
    private Handler mHandler;
    // 共享码
    private String mShareToken;
    // 上一界面传递过来的信息，用来展示详细信息
    private String mShowResult;
    // 标记设备是否设置了密码
    private boolean mDeviceHasPwd;
    // 判断是否为ID添加模式
    private boolean mIdMode;
    // 标识是否正在检查单通道设备状态，超时后改为其他方式添加
    private boolean mCheckSingleDeviceStatus;
    // 密码错误次数，超过两次则直接跳转到添加失败页面
    private int mPwdErrCount = 0;
    // 记录当前页面是否位于最前面
    private boolean mFocused;
    // 页面不在前台时延迟执行的任务，在onResume中执行
    private DelayTask mDelayTask;
    /**
     * Created lazily by showNameDialog and reused for each later show. onCommit continues the add
     * flow with the nick the user enters.
     */
    private SetDeviceNameDialog mNameDialog;
    // 输入密码或设置密码的对话框
    private DevicePwdDialog mPwdDialog;
    /**
     * Shown only in local mode, when the password setup type asks the user to choose a new device
     * password.
     */
    private SetDevicePwdDialog mSetPwdDialog;
    /* 定时任务，判断修改密码是否超时 */
    private TimeOutTimer mTimer;
    /* 监听修改密码是否成功 */
    private ModifyDeviceReceiver mReceiver;
    /**
     * Shown on the second auth failure. Its listener is attached once, when the dialog is first
     * built.
     */
    private CommonTipDialog mTipDialog;

    /**
     * Shown when the device list returns in non-ID mode while the phone has no network. Its
     * confirm button retries checkCommonDeviceState.
     */
    private CommonTipDialog mNetworkTipDialog;

    /**
     * Recorded so that onDestroy removes the status bar view only when init actually colored it.
     */
    private boolean mStatusBarColorSet;
    /**
     * Local add mode, read only when ID mode is on. It skips the device-list check, dims no
     * dialogs, ignores IPC Wi-Fi events and routes the server add through addLocalDevice.
     */
    private boolean mLocalMode;
    /**
     * Set just before the list task runs. The GET_DEVICE_LIST result is handled here only while
     * this is true; any other list result goes to the superclass.
     */
    private boolean mExecListTask;
    /**
     * True in local mode, or when the hide-background extra is set in ID mode. It removes the dim
     * from dialogs and makes handleError close the page.
     */
    private boolean mHideBackground;

    /**
     * The LAN scan task is created only when a Wi-Fi scan is first needed. The connect task and
     * list task are built up front in initData. onDestroy releases all three.
     */
    private BaseTask mScanLanTask;
    private BaseTask mConnectTask;
    private BaseTask mListTask;
    @Override
    protected int getLayoutId() {
        return R.layout.device_activty_confirm_scan_device;
    }

    @Override
    protected void init() {
        // The superclass runs first so the base fields used below, such as mAccessToken and
        // mSetupInfo, are set up. initData must run before initView, because initView branches on
        // the token and flags that initData reads.
        super.init();
        initData();
        initView();
        // In ID mode with local or hide-background set, the confirm layout is covered by
        // mNothingV, the status bar is recolored, and the add starts at once without waiting for
        // the add button.
        if (mIdMode && (mLocalMode
                || (mIdMode && mHideBackground))) {
            mNothingV.setVisibility(View.VISIBLE);
            StatusBarCompatUtil.setStatusBarColor(this, getResources().getColor(R.color.src_c47));
            mStatusBarColorSet = true;
            addIDDevice();
        }
    }

    private void initData() {
        mHandler = new Handler();
        // The connect task reports under CONNECT_DEVICE_2 and the list task under GET_DEVICE_LIST.
        // The callback methods switch on these tags.
        mConnectTask = new TaskConnectDevice(this, DeviceSetupTag.CONNECT_DEVICE_2, CONNECT_TIMEOUT);
        ((TaskConnectDevice) mConnectTask).setAuthFailedCount(CONNECT_RETRY_COUNT);
        mConnectTask.setCallback(this);
        // The list task is given 0 as its last constructor argument, where the connect task gets
        // CONNECT_TIMEOUT.
        mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
        mListTask.setCallback(this);

        Intent intent = getIntent();
        if (intent != null) {
            mShareToken = intent.getStringExtra(BUNDLE_SHARE_DEVICE_TOKEN);
            // With a share token, the method returns here. mSetupInfo, mIdMode and mShowResult
            // keep their defaults, so initView and onAddClicked take the share-code branch.
            if (!TextUtils.isEmpty(mShareToken)) {
                return;
            }

            // The setup info is cast from the Serializable extra. If it is missing, it stays null,
            // and initView and onAddClicked then do nothing for the device path.
            mSetupInfo = (DeviceSetupInfo) intent.getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
            mIdMode = intent.getBooleanExtra(BUNDLE_ID_DEVICE_MODE, false);
            if (mIdMode) {
                mLocalMode = intent.getBooleanExtra(BUNDLE_ADD_DEVICE_LOCAL, false);
                if (mLocalMode) {
                    mHideBackground = true;
                    // The sound is chosen by a substring of the default locale's language code. A
                    // "zh" code plays the first clip, an "en" code plays the second, and any other
                    // language plays nothing.
                    String language = Locale.getDefault().getLanguage();
                    if (language.contains("zh")) {
                        playSound(R.raw.set_name_and_password);
                    } else if (language.contains("en")) {
                        playSound(R.raw.en_set_name_and_password);
                    }
                } else {
                    // Outside local mode, the hide-background extra defaults to false when absent.
                    mHideBackground = intent.getBooleanExtra(BUNDLE_HIDE_BACKGROUND, false);
                }
            } else {
                // BUNDLE_SHOW_RESULT_CONTENT是用来展示ID详细信息的
                mShowResult = intent.getStringExtra(BUNDLE_SHOW_RESULT_CONTENT);
            }
        }
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_search_device));
        mDeviceIv.setImageResource(R.mipmap.icon_add_device_result);

        // 共享码添加界面
        if (!TextUtils.isEmpty(mShareToken)) {
            // Share-code layout. It shows fixed strings only, because no setup info exists on this
            // path.
            mAddBtn.setText(SrcStringManager.SRC_adddevice_confirm_add);
            mDeviceIdTv.setText(SrcStringManager.SRC_adddevice_share_device);
            mPrompt1Tv.setText(SrcStringManager.SRC_adddevice_scan_confirm_add);
            return;
        }

        // Without setup info the default layout texts stay as they are, and the add button later
        // does nothing.
        if (mSetupInfo == null) {
            return;
        }

        // A non-empty result string switches the page to a read-only summary. The back frame is
        // hidden, and the button finishes the flow instead of adding.
        if (!TextUtils.isEmpty(mShowResult)) {
            setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_connect_result));
            mPrompt1Tv.setText(SrcStringManager.SRC_adddevice_add_device_ID);
            mAddBtn.setText(SrcStringManager.SRC_completion);
            mDeviceIdTv.setText(mShowResult);
            mBackFl.setVisibility(View.GONE);
        } else {
            mPrompt1Tv.setText(SrcStringManager.SRC_adddevice_scan_success);
            mAddBtn.setText(SrcStringManager.SRC_add);
            // The ID is shown through a positional format. For example, an ID of 123456 displays
            // as "ID: 123456".
            mDeviceIdTv.setText(String.format("ID: %1$s", mSetupInfo.getEseeId()));
            if (mIdMode) {
                // id添加模式下设置默认昵称
                genDefaultNick(mSetupInfo);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mFocused gates every navigation in this class. While it is false, the target screen is
        // stored in mDelayTask instead of being started.
        mFocused = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFocused = true;
        // Only the most recent deferred navigation survives, because each non-focused branch
        // overwrites mDelayTask. The field is cleared after running, so the task runs at most
        // once.
        if (mDelayTask != null) {
            mDelayTask.doTask();
            mDelayTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mStatusBarColorSet) {
            StatusBarCompatUtil.removeStatusBarView(this);
        }

        if (mHandler != null) {
            // Removing all callbacks drops the pending 500 ms and 1500 ms finish or broadcast
            // runnables. Setting the handler to null makes late network callbacks skip their
            // posts.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mConnectTask != null) {
            // Each task is released and set to null, so later calls such as getDeviceList would
            // hit a null task. Nothing in this class starts them after destroy.
            mConnectTask.release();
            mConnectTask = null;
        }

        if (mListTask != null) {
            mListTask.release();
            mListTask = null;
        }

        if (mScanLanTask != null) {
            mScanLanTask.release();
            mScanLanTask = null;
        }

        if (mNameDialog != null) {
            if (mNameDialog.isShowing()) {
                mNameDialog.dismiss();
            }
            mNameDialog = null;
        }

        if (mPwdDialog != null) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }

        if (mSetPwdDialog != null) {
            if (mSetPwdDialog.isShowing()) {
                mSetPwdDialog.dismiss();
            }
            mSetPwdDialog = null;
        }

        if (mTipDialog != null) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }

        if (mNetworkTipDialog != null) {
            if (mNetworkTipDialog.isShowing()) {
                mNetworkTipDialog.dismiss();
            }
            mNetworkTipDialog = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mReceiver != null) {
            // The receiver was registered only when a new password was submitted, so it is
            // unregistered only if it exists.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @OnClick(R2.id.device_btn_confirm_bad_net)
    public void onAddClicked() {
        // The branch order matches initView: share token first, then the result view, then a
        // normal add.
        if (!TextUtils.isEmpty(mShareToken)) {
            addShareDevice(mShareToken);
            return;
        }

        if (!TextUtils.isEmpty(mShowResult)) {
            // After 500 ms, a device-info-updated broadcast carrying the device ID and a success
            // message is sent, then the app returns to its first activity.
            if (mHandler != null) {
                // 更新列表
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        // The connect key put in the broadcast is the device's ID from the setup
                        // info.
                        bundle.putString("key_action_update_device_connect_key", mSetupInfo.getEseeId());
                        bundle.putInt("key_add_device_info", SrcStringManager.SRC_addDevice_success);

                        Intent intent = new Intent("action_device_info_updated");
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(ConfirmScanDeviceV4Activity.this).sendBroadcast(intent);

                        backToFirstActivity(true);
                    }
                }, 500);
            }
            return;
        }

        // 点击添加的时候需要去判断是否已存在
        if (mSetupInfo != null) {
            // ID mode may skip the list check in local mode. Every other mode always checks the
            // device list first, so an already-added device is caught.
            if (mIdMode) {
                addIDDevice();
            } else {
                getDeviceList();
            }
        }
    }

    // 非本地模式先检查设备列表，本地模式直接设置昵称
    private void addIDDevice() {
        // Local mode goes straight to naming. Otherwise the device list result in onTaskChanged
        // decides the next step.
        if (!mLocalMode) {
            getDeviceList();
        } else {
            showNameDialog();
        }
    }
    // region 共享码用户调用sdk添加设备接口
    private void addShareDevice(String shareToken) {
        // A non-zero mHttpTag means a request is still in flight, so repeated taps send nothing
        // until the callback resets it.
        if (mHttpTag != 0) {
            return;
        }

        showLoading(false);
        // The share QR request runs with the cached user access token. Its result is handled on
        // the main thread through mHandler, while logging happens on the callback thread.
        mHttpTag = OpenAPIManager.getInstance().getShareController().useQRCodeNew(
                shareToken,
                UserCache.getInstance().getAccessToken(),
                DeviceInfo.class,
                new JAResultListener<Integer, DeviceInfo>() {
                    @Override
                    public void onResultBack(
                            final Integer integer, final DeviceInfo baseInfo, IOException e) {
                        Log.d(TAG, "onResultBack() called with: integer = [" + integer + "], baseInfo = [" + baseInfo + "]");
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The in-flight tag is cleared on the main thread before the
                                    // result is handled. This re-enables the add button's share
                                    // request.
                                    mHttpTag = 0;
                                    dismissLoading();
                                    // A result of 1 is success and -1 a network failure. Any other
                                    // value is handed to handleError, using the error code carried
                                    // in the response.
                                    if (integer == 1) {
                                        shareQrCodeDevice(baseInfo);
                                    } else if (integer == -1) {
                                        // 网络异常
                                        showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_network_failure);
                                    } else {
                                        handleError(baseInfo);
                                    }
                                }
                            });
                        }

                        // Logging runs even when mHandler is null, so a result that arrives after
                        // destroy is still recorded.
                        recordLogAndUpload(integer, baseInfo);
                    }
                });
    }

    private void handleError(BaseInfo baseInfo) {
        // A null response maps to code 0, which falls into the default branch and shows the
        // generic add-failure toast.
        int errorCode = baseInfo != null ? baseInfo.getError() : 0;
        switch (errorCode) {
            case 3004:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_an_unknown_error);
                break;
            case 3520:
            case 3522:
            case 3523:
                //二维码无效
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_fails_qrcodeInvalid);
                break;
            case 3524:
            case 3525:
                //不能重复添加设备
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_cannot_repeatedly);
                break;
            case 3526:
                //分享的设备不存在
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_device_share_noExist);
                break;
            // For codes not listed, the server's error description is shown when present.
            // Otherwise a generic failure message is shown.
            default:
                //添加设备失败
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getError_description())) {
                    showImageToast(R.mipmap.equipment_tip_1, baseInfo.getError_description());
                } else {
                    showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_add_failure);
                }
                break;
        }
    }

    // endregion

    // region 搜索添加
    private void getDeviceList() {
        // Taps while the list request runs are ignored, which keeps mExecListTask from being set
        // twice for one result.
        if (!mListTask.isRunning()) {
            mExecListTask = true;
            showLoading(false);
            // The list is requested with the access token from the base class. The GET_DEVICE_LIST
            // branch of onTaskChanged picks up the result.
            mListTask.exec(0, mAccessToken, null, true);
        }
    }
    // endregion

    /**
     * @desc: 扫码成功调用sdk接口添加成功后，回调显示结果
     */
    private void shareQrCodeDevice(DeviceInfo baseInfo) {
        if (mHandler != null) {
            // The 500 ms delay comes before the update-list broadcast and the return to the first
            // activity. The empty bundle adds nothing beyond the message extra put directly on the
            // intent.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The success message travels as an int resource key under
                    // "key_add_device_info".
                    Intent intent = new Intent("action_update_list");
                    Bundle bundle = new Bundle();
                    intent.putExtra("key_add_device_info", SrcStringManager.SRC_add_share_device_success);
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(ConfirmScanDeviceV4Activity.this).sendBroadcast(intent);
                    backToFirstActivity(true);
                }
            }, 500);
        }
    }

    protected void recordLogAndUpload(int result, DeviceInfo baseInfo) {
        // The listener's log data is reset first, so each upload carries only this add event.
        ApplicationHelper.getLogEventListener().resetLogData();
        HashMap<String, Object> params = new HashMap<>();
        if (baseInfo != null) {
            params.put("DeviceID", baseInfo.getEseeid());
            // Results 1 and -1 are logged as they are. Any other result is replaced by the
            // response's error code. For example, a result of 0 with error 3526 is logged as 3526.
            if (result != 1 && result != -1) {
                result = baseInfo.getError();
            }
        }

        // The add type is logged as a fixed 5, with the result wrapped in a one-element JSON
        // array.
        params.put("AddType", 5);
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(result);
        params.put("ConfigResult ", jsonArray);
        ApplicationHelper.getLogEventListener().addData("AddDevice", params);
        ApplicationHelper.getLogEventListener().uploadData();
    }

    // region 任务回调
    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean doNext) {
        // Cases that break fall through to doNextTask when doNext is set. Cases that return stop
        // the task chain here and take over the flow.
        switch (tag) {
            case CHECK_ID_FORMAT:
                if (result != null) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                break;
            // A successful connection ends the single-channel status check. With a known password
            // the add starts now; otherwise the user is first asked for a name.
            case CONNECT_DEVICE_2:
                mCheckSingleDeviceStatus = false;
                // mDeviceHasPwd is set only by the first auth failure. By the time the connect
                // succeeds on this branch, the user has already entered the name and password.
                if (mDeviceHasPwd) {
                    mIsFinish = false;
                    execIdAdd();
                } else {
                    showNameDialog();
                }
                return;
            // The LAN scan succeeded. The scanned setup info replaces the current one before the
            // preview page opens.
            case SEARCH_DEVICE_1:
                if (result != null) {
                    mSetupInfo = (DeviceSetupInfo) result;
                }
                dismissLoading();
                gotoPreviewPage();
                break;
            case GET_DEVICE_LIST:
                // The duplicate check compares each listed device's ID with the setup info's ID.
                // For example, a list holding "123" stops an add of "123" with an already-exists
                // toast.
                if (mExecListTask) {
                    mExecListTask = false;
                    //防止同一个设备多次添加
                    DeviceListInfo mListInfo = (DeviceListInfo) result;
                    // A null or empty list skips the loop, so the add goes on.
                    if (mListInfo.getList() != null && !mListInfo.getList().isEmpty()) {
                        for (DeviceInfo tempInfo : mListInfo.getList()) {
                            if (!TextUtils.isEmpty(tempInfo.getEseeid()) && tempInfo.getEseeid().equals(mSetupInfo.getEseeId())) {
                                dismissLoading();
                                showToast(SrcStringManager.SRC_addDevice_already_exists);
                                return;
                            }
                        }
                    }
                    // In ID mode, multi-channel or 4G-capable devices go straight to naming.
                    // Single-channel devices first try a direct connection, which finds out
                    // whether a password is needed.
                    if (mIdMode) {
                        if (mSetupInfo.getChannelCount() > 1
                                || (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbility4G())) {
                            dismissLoading();
                            showNameDialog();
                        } else {
                            execConnectDeviceTask();
                        }
                    } else {
                        // In non-ID mode, the device's state is checked only with a network
                        // connection. Without one, a blocking tip dialog is shown whose confirm
                        // button retries the check.
                        dismissLoading();
                        if (NetworkUtil.isNetworkConnected(this)) {
                            checkCommonDeviceState();
                        } else {
                            showNetworkTipDialog();
                        }
                    }
                } else {
                    // The flag is off here, so this result came from a list request not started by
                    // getDeviceList, and the superclass handles it.
                    super.onTaskChanged(tag, result, doNext);
                }
                return;
            default:
                super.onTaskChanged(tag, result, doNext);
                return;
        }
        // Only the CHECK_ID_FORMAT and SEARCH_DEVICE_1 branches reach this point. They let the
        // base task chain go on when doNext is set.
        if (doNext) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object result) {
        switch (tag) {
            case CHECK_ID_FORMAT:
                dismissLoading();
                handleError((BaseInfo) result);
                break;
            case CONNECT_DEVICE_2:
                dismissLoading();
                // Only the connect-failed and auth-failed codes are handled. Any other code just
                // dismisses the loading view.
                switch ((Integer) result) {
                    case TaskConnectDevice.ERR_CONNECT_FAILED:
                        // 连接失败
                        gotoFailedPage(false);
                        break;
                    case TaskConnectDevice.ERR_AUTH_FAILED:
                        // 密码输入有误
                        mCheckSingleDeviceStatus = false;
                        // The auth failures are counted. On the first, the device is marked as
                        // having a password and the name dialog opens, which leads to the password
                        // dialog. On the second, a re-enter prompt is shown. On the third and
                        // later, the failed page opens with the password reason.
                        mPwdErrCount++;
                        if (mPwdErrCount == 1) {
                            mDeviceHasPwd = true;
                            showNameDialog();
                        } else if (mPwdErrCount == 2) {
                            showPwdErrorDialog();
                        } else {
                            gotoFailedPage(true);
                        }
                        break;
                }
                break;
            case SEARCH_DEVICE_1:
                dismissLoading();
                // A failed LAN scan opens the search guide with the current setup info, either now
                // or on the next onResume.
                if (mFocused) {
                    Router.build("com.dalvafen.device.activity.SearchGuidedActivity")
                            .with("bundle_device_setup_info", mSetupInfo)
                            .go(this);
                } else {
                    // The deferred runnable reads mSetupInfo when it runs, not when it is created.
                    // Any later change to the field is therefore carried along.
                    mDelayTask = new DelayTask() {
                        @Override
                        public void doTask() {
                            Router.build("com.dalvafen.device.activity.SearchGuidedActivity")
                                    .with("bundle_device_setup_info", mSetupInfo)
                                    .go(ConfirmScanDeviceV4Activity.this);
                        }
                    };
                }
                break;
            default:
                super.onTaskError(tag, result);
                break;
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object obj, long duration) {
        switch (tag) {
            case SEARCH_DEVICE_1:
                // 局域网内搜索超时
                if (duration >= mScanLanTask.getTimeoutDuration() * 2) {
                    dismissLoading();
                    if (mFocused) {
                        Router.build("com.dalvafen.device.activity.SearchGuidedActivity")
                                .with("bundle_device_setup_info", mSetupInfo)
                                .go(this);
                    } else {
                        mDelayTask = new DelayTask() {
                            @Override
                            public void doTask() {
                                Router.build("com.dalvafen.device.activity.SearchGuidedActivity")
                                        .with("bundle_device_setup_info", mSetupInfo)
                                        .go(ConfirmScanDeviceV4Activity.this);
                            }
                        };
                    }

                    return true;
                }
                // The scan is still within its extended window, so this timeout report is not
                // acted on.
                return false;
            case CONNECT_DEVICE_2:
                // 连接设备超时
                if (duration >= 15000) {
                    // A timeout during the single-channel check, started from getDeviceInfo, turns
                    // off ID mode and retries by another route. Any other connect timeout goes to
                    // the failed page with the network reason.
                    if (mCheckSingleDeviceStatus) {
                        // 单设备模式下超时需要重新进行扫描判断
                        mCheckSingleDeviceStatus = false;
                        mIdMode = false;
                        // If the phone is on the device's own Wi-Fi, the LAN scan is tried next.
                        // Otherwise 4G devices go back to an ID-mode add, and all others go to the
                        // search guide.
                        if (DeviceTool.isConnectOnIPC(this)) {
                            getDeviceInfoByDeviceWifi();
                            return true;
                        }
                        if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbility4G()) {
                            // 4G设备直接走ID添加
                            mIdMode = true;
                            addIDDevice();
                        } else {
                            dismissLoading();
                            if (mFocused) {
                                Router.build("com.dalvafen.device.activity.SearchGuidedActivity")
                                        .with("bundle_device_setup_info", mSetupInfo)
                                        .go(this);
                            } else {
                                mDelayTask = new DelayTask() {
                                    @Override
                                    public void doTask() {
                                        Router.build("com.dalvafen.device.activity.SearchGuidedActivity")
                                                .with("bundle_device_setup_info", mSetupInfo)
                                                .go(ConfirmScanDeviceV4Activity.this);
                                    }
                                };
                            }
                        }
                    } else {
                        // A timeout outside the single-channel check is treated as a connection
                        // failure with the network reason.
                        gotoFailedPage(false);
                    }
                    return true;
                }
                return false;
            case ADD_TO_SERVER:
                // The timeout object is turned into an error code. Only ERR_NO_ANSWER together
                // with a sent local add ends here; every other case goes to the superclass.
                TaskErrorParam errorParam = new TaskErrorParam();
                genTaskErrorCode(obj, errorParam);
                // An ERR_NO_ANSWER request error on this task is retried as a direct server add. It
                // is handled here only when addLocalDevice actually sent a request.
                if (errorParam.getCode() == ERR_NO_ANSWER && addLocalDevice()) {
                    // 请求失败时改为直接添加设备
                    return true;
                }
                break;
            default:
                break;
        }
        // Reached by the ADD_TO_SERVER and default cases, so the base class handles all other
        // tags.
        return super.onTaskTimeout(tag, obj, duration);
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        switch (tag) {
            case CHECK_ID_FORMAT:
                // The ID-format check task gets the current setup info as its only parameter.
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            default:
                super.getTaskParam(tag, param);
                break;
        }
    }
    // endregion

    // 进入预览页面
    private void gotoPreviewPage() {
        // With no setup info, no screen opens.
        if (mSetupInfo == null) {
            return;
        }

        // The private info is cleared before the setup info is handed to the next screen, both now
        // and in the deferred path.
        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            Intent intent = new Intent(ConfirmScanDeviceV4Activity.this, PreViewDeviceVideoActivity.class);
            intent.putExtra("bundle_device_setup_info", mSetupInfo);
            startActivity(intent);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    Intent intent = new Intent(ConfirmScanDeviceV4Activity.this, PreViewDeviceVideoActivity.class);
                    intent.putExtra("bundle_device_setup_info", mSetupInfo);
                    startActivity(intent);
                }
            };
        }
    }

    // 进入添加失败页面
    private void gotoFailedPage(boolean pwdErr) {
        // The reason list is final so that the deferred runnable can capture it. With a password
        // error it holds the password-error title and a message formatted with the device ID.
        // Otherwise it holds the auth-fail title and a network cause.
        final ArrayList<String> extra = new ArrayList<>();
        if (pwdErr) {
            extra.add(getSourceString(SrcStringManager.SRC_device_password_error));
            String tip;
            try {
                // 设备密码错误提示
                tip = String.format(getSourceString(SrcStringManager.SRC_adddevice_device_password_incorrect), mSetupInfo.getEseeId());
            } catch (Exception igone) {
                tip = getSourceString(SrcStringManager.SRC_adddevice_device_password_incorrect);
            }
            extra.add(tip == null ? "" : tip);
        } else {
            extra.add(getSourceString(SrcStringManager.SRC_myDevice_deviceStatus_authFail));
            extra.add(getSourceString(SrcStringManager.SRC_adddevice_fail_network_cause));
        }

        // The private info is cleared before the failed page receives the setup info under
        // "INTENT_SETUP_INFO".
        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            Intent intent = new Intent(this, AddDeviceFailedV2Activity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            intent.putStringArrayListExtra("bundle_extra_data", extra);
            startActivity(intent);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    Intent intent = new Intent(ConfirmScanDeviceV4Activity.this, AddDeviceFailedV2Activity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    intent.putStringArrayListExtra("bundle_extra_data", extra);
                    startActivity(intent);
                }
            };
        }
    }

    // region 对话框

    private void showNameDialog() {
        // The dialog and its listener are created once. Each later call reshows the same instance
        // and updates its texts.
        if (mNameDialog == null) {
            mNameDialog = new SetDeviceNameDialog(this);
            mNameDialog.setOnClickCommitListener(this);
        }

        mNameDialog.show();
        // The dim is set after show() in local or hide-background mode, so the covered page behind
        // the dialog is not darkened.
        if (mLocalMode || mHideBackground) {
            mNameDialog.setDim((float)0.00);
        }
        // The default name comes from the static default nick on DeviceSetupInfo. onDefaultNickSet
        // refreshes it when a new default arrives while the dialog is visible.
        mNameDialog.setDefaultName(DeviceSetupInfo.defaultNick);

        if (mSetupInfo != null) {
            String title;
            // The subtitle puts the device ID into the localized string. If formatting throws, the
            // raw string is shown.
            try {
                // 设备命名提示
                title = String.format(getSourceString(SrcStringManager.SRC_adddevice_give_device_name), mSetupInfo.getEseeId());
            } catch (Exception ignore) {
                title = getSourceString(SrcStringManager.SRC_adddevice_give_device_name);
            }
            mNameDialog.setSubTitle(title);
        }
    }

    private void showPwdDialog() {
        // The password dialog is created once and reused. In local or hide-background mode it is
        // shown without dim, like the name dialog.
        if (mPwdDialog == null) {
            mPwdDialog = new DevicePwdDialog(this);
            mPwdDialog.setOnClickBtnListener(this);
        }

        mPwdDialog.show();
        if (mLocalMode || mHideBackground) {
            mPwdDialog.setDim((float)0.00);
        }
    }

    @Override
    protected void onDefaultNickSet(String oldNick, String temp) {
        // The new default nick only reaches the dialog while it is showing. A dialog shown later
        // gets the static default in showNameDialog instead.
        if (mNameDialog != null && mNameDialog.isShowing()) {
            mNameDialog.setDefaultName(temp);
        }
    }

    @Override
    public void OnClickConfirm(String name, String pwd) {
        if (mSetupInfo != null) {
            // The entered password is stored before either branch, so the connect task and the add
            // both use it.
            mSetupInfo.setDevicePassword(pwd);
            // Without a known password the add starts right away. With one, a new connection is
            // tried first, and a connect success then runs execIdAdd.
            if (!mDeviceHasPwd) {
                mIsFinish = false;
                execIdAdd();
            } else {
                showLoading(false);
                execConnectDeviceTask();
            }
        }
    }

    @Override
    public void OnCommit(String nick) {
        if (mSetupInfo != null) {
            mSetupInfo.setDeviceNick(nick);
            // A device known to need a password moves on to the password dialog after naming.
            // Otherwise the add starts, except in local mode, where the password setup choice is
            // made first.
            if (mDeviceHasPwd) {
                showPwdDialog();
            } else {
                // Outside local mode, the add starts with no password step.
                if (!mLocalMode) {
                    mIsFinish = false;
                    execIdAdd();
                } else {
                    // A password already set on the setup info skips the set-password choice.
                    if (!TextUtils.isEmpty(mSetupInfo.getDevicePassword())) {
                        mIsFinish = false;
                        execIdAdd();
                        return;
                    }

                    // The static password setup type is refreshed from the ODM configuration just
                    // before it is read.
                    initPasswordConfigWay();
                    // USER_INPUT shows a set-password dialog that can be cancelled.
                    // FORCE_USER_INPUT shows it with the cancel button hidden. Any other type adds
                    // the device with its current password.
                    if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.USER_INPUT
                            || DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_USER_INPUT) {
                        showSetPwdDialog(DeviceSetupInfo.passwordSetupType == PasswordSetupType.USER_INPUT);
                    } else {
                        mIsFinish = false;
                        execIdAdd();
                    }
                }
            }
        }
    }

    private void showPwdErrorDialog() {
        // The tip dialog is built and configured only once. It is not cancelable, and its confirm
        // button reopens the password dialog while its cancel button opens the failed page.
        if (mTipDialog == null) {
            mTipDialog = new CommonTipDialog(this);
            mTipDialog.show();
            mTipDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_re_enter_password);
            mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            // The content margins are fixed values passed to the dialog's own layout helper.
            mTipDialog.setContentMargins(15, 55, 15, 56);
            mTipDialog.setCancelable(false);
            mTipDialog.setCanceledOnTouchOutside(false);
            mTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void dismiss(boolean viaBtn) {

                }

                @Override
                public void confirm(View v) {
                    showPwdDialog();
                }

                @Override
                public void cancel(View v) {
                    gotoFailedPage(true);
                }
            });
        }

        // This avoids a second show() when the dialog was just created and shown above, or is
        // already visible.
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }

        // Here the dim is cleared through the dialog window directly, unlike the name and password
        // dialogs.
        if (mLocalMode || mHideBackground) {
            Window window = mTipDialog.getWindow();
            if (window != null) {
                window.setDimAmount((float)0.00);
            }
        }
    }

    // endregion

    private void execIdAdd() {
        // 默认给ID类添加
        initTask(DeviceSetupType.ID);
        // mShowCover is raised for the base class each time the ID add begins.
        mShowCover = true;
        // mIsFinish is set true by onTaskFinish. Callers reset it to false before calling, so a
        // finished add does not start again unless a caller resets it.
        if (!mIsFinish) {
            showLoading(false);
            // A local add that sent its request needs no task chain.
            if (!(mLocalMode && addLocalDevice())) {
                doFirstTask();
            }
        }
    }

    // 根据设备自带wifi获取设备信息
    private void getDeviceInfoByDeviceWifi() {
        // The scan task is created on first use. If it is already running, it is stopped and
        // started again with 1000 instead of 0 as its first argument, and the method returns
        // early.
        if (mScanLanTask == null) {
            mScanLanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_1, CONNECT_TIMEOUT);
            mScanLanTask.setCallback(this);
        } else if (mScanLanTask.isRunning()) {
            mScanLanTask.requestStop();
            mScanLanTask.exec(1000, mSetupInfo, true, false, false, false);
            return;
        }
        mScanLanTask.exec(0, mSetupInfo, true, false, false, false);
    }

    @Override
    protected void onTaskFinish() {
        // The add is marked finished so that later execIdAdd calls skip loading and the task
        // chain.
        mIsFinish = true;
        dismissLoading();
        if (mSetupInfo != null) {
            // The connect ID is recorded in the device cache only when the helper reports a
            // connection already made during the add.
            if (mSetupInfo.getConnectHelper().isPreConnected()) {
                // add success, then add to connect memory pool
                Log.d(TAG, "onTaskFinish: connected id = " + mSetupInfo.getConnectId());
                DeviceCache.setNewConnectId(this, mSetupInfo.getConnectId());
            }
            // The success is logged with result 1, and the private info is cleared before the
            // success screen receives the setup info.
            handleUploadLog(1);
            mSetupInfo.setPrivateInfo(null);
            // The success screen is told the add came from the ID path. Local mode also asks it to
            // show a guide. This page finishes itself after starting it.
            if (mFocused) {
                Intent intent = new Intent(ConfirmScanDeviceV4Activity.this, AddDeviceSuccessV3Activity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                intent.putExtra("bundle_from_id_add", true);
                if (mLocalMode) {
                    intent.putExtra("bundle_show_guide", true);
                }
                startActivity(intent);
                ConfirmScanDeviceV4Activity.this.finish();
            } else {
                mDelayTask = new DelayTask() {
                    @Override
                    public void doTask() {
                        Intent intent = new Intent(ConfirmScanDeviceV4Activity.this, AddDeviceSuccessV3Activity.class);
                        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                        intent.putExtra("bundle_from_id_add", true);
                        if (mLocalMode) {
                            intent.putExtra("bundle_show_guide", true);
                        }
                        startActivity(intent);
                        ConfirmScanDeviceV4Activity.this.finish();
                    }
                };
            }
        }
    }

    private void initPasswordConfigWay() {
        // With no add-device kinds configured, the static password setup type keeps its previous
        // value.
        JAAddDeviceKinds kinds = mODMManager.getJaAddDeviceKinds();
        if (kinds != null) {
            int passwordConfigWay = kinds.getPasswordConfigWay();
            // The configured number is used as an ordinal. For example, 0 picks the first
            // PasswordSetupType constant, while a negative or too-large value leaves the type
            // unchanged.
            if (passwordConfigWay >= 0 && passwordConfigWay < PasswordSetupType.values().length) {
                DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[passwordConfigWay];
            }
        }
    }

    /**
     * @desc: 添加本地局域网络设备
     * @return true:已发起添加请求|false:当前为本地模式，未发起请求
     */
    private boolean addLocalDevice() {
        // This checks the API manager's local mode, which is separate from this page's mLocalMode.
        // When that mode is on, no request is sent and false is returned.
        if (OpenAPIManager.getInstance().isLocalMode()) {
            return false;
        }

        BaseDeviceController deviceController = OpenAPIManager.getInstance().getDeviceController();
        String accessToken = mAccessToken;
        String deviceId = mSetupInfo.getEseeId();
        // The cloud ID and group are sent as null, the ID channel as 0 and the gateway flag as
        // true. Every other field comes from the setup info, the page's access token or the cached
        // user name.
        String cloudId = null;
        String username = mSetupInfo.getDeviceUser();
        String password = mSetupInfo.getDevicePassword();
        String nick = mSetupInfo.getDeviceNick();
        int deviceType = mSetupInfo.getDeviceType();
        int channelNum = mSetupInfo.getChannelCount();
        String detail = mSetupInfo.getDetail();
        String serialNum = mSetupInfo.getSerialId();
        int idChannel = 0;
        String groupName = null;
        boolean isGw = true;
        String userName = UserCache.getInstance().getUserName();
        JAResultListener jaResultListener = new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(
                    final Integer ret, final BaseInfo obj, IOException ioEx) {
                // A result of 1 finishes the add on the main thread through onTaskFinish, which
                // opens the success screen.
                if (ret == 1) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onTaskFinish();
                            }
                        });
                    }
                } else {
                    // Any other result shows a centered failure toast, then closes the page after
                    // 500 ms.
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                showToast(SrcStringManager.SRC_addDevice_add_failure, Gravity.CENTER);

                                // The finish is posted through mHandler from inside its own
                                // runnable. Because onDestroy clears the handler's callbacks, a
                                // page destroyed first never runs it.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            }
                        });
                    }
                }
            }
        };

        // The request is sent asynchronously. The method returns true as soon as the call is made,
        // whatever the later result.
        deviceController.addDeviceWithType(accessToken, deviceId, cloudId, username, password, nick, deviceType, channelNum, detail, serialNum, idChannel
                , groupName, isGw, userName, BaseInfo.class, jaResultListener);
        // True means a request was sent. Callers then skip their own task chain and let the
        // listener end the flow.
        return true;
    }

    private void showSetPwdDialog(boolean cancelable) {
        // The set-password dialog is created and its listener attached once. Every show clears its
        // window dim, whatever the mode.
        if (mSetPwdDialog == null) {
            mSetPwdDialog = new SetDevicePwdDialog(this);
            mSetPwdDialog.setOnClickBtnListener(this);
        }

        mSetPwdDialog.show();
        Window window = mSetPwdDialog.getWindow();
        if (window != null) {
            window.setDimAmount((float)0.00);
        }
        // A forced password setup hides the cancel button, so the user must confirm a new
        // password.
        if (!cancelable) {
            mSetPwdDialog.hideCancelButton();
        }
    }

    @Override
    public void OnClickCancel() {
        // Cancelling the password change adds the device with its current password.
        mIsFinish = false;
        execIdAdd();
    }

    @Override
    public void OnClickConfirm(String newPwd) {
        // An empty new password is treated like cancel: the device is added unchanged.
        if (!TextUtils.isEmpty(newPwd)) {
            // The result receiver is registered once, for the remote-data action. onDestroy
            // unregisters it.
            if (mReceiver == null) {
                mReceiver = new ModifyDeviceReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("ja_result_remote_data");
                LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
            }

            showLoading(false);
            if (mTimer == null) {
                // The 15 s timer fires onFinish if no result arrives. Its 5 s tick interval has no
                // effect because onTick is empty.
                mTimer = new TimeOutTimer(15 * 1000, 5 * 1000);
            }
            // The change request is sent with the old password still in the setup info. Only after
            // that is the setup info updated, so the add that follows a success uses the new
            // password.
            RemoteHelper.modifyDevicePwd(getConnectKey(), 0, "", mSetupInfo.getDeviceUser(), mSetupInfo.getDevicePassword(), "", newPwd);
            mSetupInfo.setDevicePassword(newPwd);
            mTimer.start();
        } else {
            // An empty entry from the set-password dialog continues the add without a password
            // change.
            mIsFinish = false;
            execIdAdd();
        }
    }

    @Override
    protected void onIPCWifiConnected() {
        // In local mode the base class's IPC Wi-Fi handling is skipped.
        if (mLocalMode) {
            return;
        }
        super.onIPCWifiConnected();
    }

    @Override
    public void onBackPressed() {
        // In the read-only result view, the system back press is swallowed, so the user must use
        // the completion button.
        if (TextUtils.isEmpty(mShowResult)) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean onBackClicked() {
        // This returns true only in the result view, where the back frame is also hidden. In every
        // other view it returns false.
        return !TextUtils.isEmpty(mShowResult);
    }

    private void handleRemote(String message) {
        // Empty messages are ignored and the timeout timer keeps running.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Only messages containing the quoted "option" key count as the password change reply. The
        // timer is cancelled before the outcome is checked.
        if (message.contains("\"option\"")) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            // A reply containing the quoted "failed" word shows a failure toast and closes the
            // page after 500 ms. Any other reply continues the add.
            if (message.contains("\"failed\"")) {
                showToast(SrcStringManager.SRC_password_change_failure);
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
            } else {
                // A successful change goes on to the ID add, using the new password already stored
                // in the setup info.
                mIsFinish = false;
                execIdAdd();
            }
        }
    }

    private void showNetworkTipDialog() {
        // The tip dialog is created once, without a title or cancel button. Only its confirm
        // button closes it, which reruns the state check.
        if (mNetworkTipDialog == null) {
            mNetworkTipDialog = new CommonTipDialog(this);
            mNetworkTipDialog.show();
            mNetworkTipDialog.setCancelable(false);
            mNetworkTipDialog.setCanceledOnTouchOutside(false);
            mNetworkTipDialog.mTitleTv.setVisibility(View.GONE);
            mNetworkTipDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_need_network);
            mNetworkTipDialog.hideCancelBtn();
            mNetworkTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_adddevice_ready);
            mNetworkTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mNetworkTipDialog.setTitleTopMargin(17);
            mNetworkTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void dismiss(boolean viaBtn) {

                }

                @Override
                public void confirm(View v) {
                    // The retry runs checkCommonDeviceState again, which does nothing if the phone
                    // is still offline.
                    checkCommonDeviceState();
                }

                @Override
                public void cancel(View v) {

                }
            });
        }

        if (!mNetworkTipDialog.isShowing()) {
            mNetworkTipDialog.show();
        }
    }

    private void checkCommonDeviceState() {
        // 当前手机连接的是设备的wifi，走的是局域网
        if (DeviceTool.isConnectOnIPC(this)) {
            showLoading(false);
            getDeviceInfoByDeviceWifi();
            return;
        }
        // 公网模式，判断设备的网络状态
        if (NetworkUtil.isNetworkConnected(this)) {
            // 根据设备类型去添加
            if (mSetupInfo.getCodeExtra() != null) {
                // handled marks the type codes that get a fixed setup type and serial prefix and
                // then go to the ID-mode add.
                boolean handled = false;
                // Type codes not listed leave handled false and fall through to the server
                // device-info lookup.
                switch (mSetupInfo.getCodeExtra().getDeviceType()) {
                    // Type 49 goes to naming only with 4G ability. Without it, it falls through to
                    // the device-info lookup.
                    case 49: {
                        if (mSetupInfo.getCodeExtra().hasAbility4G()) {
                            showNameDialog();
                            return;
                        }
                        break;
                    }
                    // Types 55 and 56 get their own setup types, and their serials are the device
                    // ID with a fixed three-letter prefix. For example, ID 123 under type 55
                    // becomes "JAG123".
                    case 55: {
                        handled = true;
                        mSetupInfo.setType(DeviceSetupType.GATEWAY);
                        mSetupInfo.setSerialId("JAG" + mSetupInfo.getEseeId());
                        break;
                    }
                    case 56: {
                        handled = true;
                        mSetupInfo.setType(DeviceSetupType.TABLENVR);
                        mSetupInfo.setSerialId("JAT" + mSetupInfo.getEseeId());
                        break;
                    }
                }

                // Each handled type switches to ID mode and goes through addIDDevice, which in
                // non-local mode runs the device-list check again.
                if (handled) {
                    mIdMode = true;
                    addIDDevice();
                    return;
                }
            }
            // If the phone has no network, nothing happens. Otherwise the device's static info is
            // fetched by its ID.
            getDeviceInfo(mSetupInfo.getEseeId());
        }
    }

    private void getDeviceInfo(String deviceId) {
        // This uses showLoading() with no argument, unlike the showLoading(false) calls elsewhere.
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getDeviceInfo(deviceId, DeviceStaticInfo.class, new JAResultListener<Integer, DeviceStaticInfo>() {

            @Override
            public void onResultBack(final Integer integer, final DeviceStaticInfo deviceInfo, final IOException ioEx) {
                // The in-flight tag is cleared on the callback thread before the main-thread post,
                // so it is reset even when the page is destroyed.
                mHttpTag = 0;
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // A result of 1 with info refreshes the channel count and resets the
                            // device type to 0 before the serial is examined.
                            if (integer == 1) {
                                if (null != deviceInfo) {
                                    String id = deviceInfo.getSn();
                                    mSetupInfo.setChannelCount(deviceInfo.getChannel_count());
                                    // The type is reset to 0 here. Only a single-channel device
                                    // whose ID begins with "F" is changed to 46 below.
                                    mSetupInfo.setDeviceType(0);
                                    // A two-letter "JA" serial prefix is stripped to give the
                                    // device ID, and the full serial is kept. For example,
                                    // "JA12345" sets the device ID to "12345" and the serial to
                                    // "JA12345".
                                    if (id.startsWith("JA")) {
                                        mSetupInfo.setDeviceId(id.substring(2));
                                    }
                                    mSetupInfo.setSerialId(id);
                                    // A single-channel device is tested with a direct connect,
                                    // with mCheckSingleDeviceStatus raised so a timeout falls back
                                    // to the Wi-Fi scan or search guide. Multi-channel devices go
                                    // straight to the ID-mode add.
                                    if (deviceInfo.getChannel_count() == 1) {
                                        // The "F" test is made on the device ID, which was updated
                                        // above only when the serial began with "JA".
                                        if (!TextUtils.isEmpty(mSetupInfo.getDeviceId()) && mSetupInfo.getDeviceId().startsWith("F")) {
                                            mSetupInfo.setDeviceType(46);
                                        }
                                        showLoading(false);
                                        // The flag has to be set before the connect starts,
                                        // because the timeout handler reads it to choose the
                                        // fallback route.
                                        mCheckSingleDeviceStatus = true;
                                        execConnectDeviceTask();
                                    } else {
                                        // Multi-channel devices skip the connect test and go to
                                        // the ID-mode add.
                                        mIdMode = true;
                                        addIDDevice();
                                    }
                                } else {
                                    showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure));
                                }
                            } else {
                                // When no response body came back, the IO exception is turned into
                                // an error code.
                                if (null == deviceInfo) {
                                    TaskErrorParam errorParam = new TaskErrorParam();
                                    genTaskErrorCode(ioEx, errorParam);
                                    // Only ERR_NO_ANSWER leads to the offline fallbacks below; any
                                    // other failure without a response just shows the generic
                                    // failure toast.
                                    if (errorParam.getCode() == ERR_NO_ANSWER) {
                                        if (mSetupInfo.getCodeExtra() != null) {
                                            boolean handle = true;
                                            // With no server answer, type 51 or 50 devices get a
                                            // fixed-prefix serial from their ID and are retried by
                                            // ID mode. All other types fall to the default setup
                                            // below.
                                            switch (mSetupInfo.getCodeExtra().getDeviceType()) {
                                                case 51:
                                                    mSetupInfo.setSerialId("JAN" + mSetupInfo.getEseeId());
                                                    break;
                                                case 50:
                                                    mSetupInfo.setSerialId("JAD" + mSetupInfo.getEseeId());
                                                    break;
                                                default:
                                                    handle = false;
                                                    break;
                                            }

                                            if (handle) {
                                                // 尝试用id模式添加
                                                mIdMode = true;
                                                addIDDevice();
                                                return;
                                            }
                                        }
                                        // The setup info is reset to plain single-channel
                                        // defaults, with user "admin" and an empty password, and
                                        // the user is sent to the search guide.
                                        mSetupInfo.setEseeId(deviceId);
                                        mSetupInfo.setDeviceId(deviceId);
                                        mSetupInfo.setDeviceType(0);
                                        mSetupInfo.setChannelCount(1);
                                        mSetupInfo.setDeviceUser("admin");
                                        mSetupInfo.setDevicePassword("");
                                        // 跳转到搜索引导页面
                                        if (mFocused) {
                                            Router.build("com.dalvafen.device.activity.SearchGuidedActivity")
                                                    .with("bundle_device_setup_info", mSetupInfo)
                                                    .go(ConfirmScanDeviceV4Activity.this);
                                        } else {
                                            mDelayTask = new DelayTask() {
                                                @Override
                                                public void doTask() {
                                                    Router.build("com.dalvafen.device.activity.SearchGuidedActivity")
                                                            .with("bundle_device_setup_info", mSetupInfo)
                                                            .go(ConfirmScanDeviceV4Activity.this);
                                                }
                                            };
                                        }
                                    } else {
                                        showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure));
                                    }
                                } else if (deviceInfo.getError() == 3303) {
                                    showToast(getSourceString(SrcStringManager.SRC_cloud_id_inexistence));
                                } else {
                                    showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure) + "(" + deviceInfo.getError_description() + ")");
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void handleError() {
        // After the base error handling, local and hide-background modes close the page after 1.5
        // s, since their confirm layout is covered and has nothing left to show.
        super.handleError();

        if (mLocalMode || mHideBackground) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500);
            }
        }
    }

    /**
     * @desc: 获得已连接的key
     * @return return connectKey
     */
    private String getConnectKey() {
        // By default the connect key is the setup info's connect ID.
        String connectKey = mSetupInfo.getConnectId();
        if (mLocalMode) {
            String[] hostInfo = NetworkUtil.getCurrentWifiConnectedInfo(this);
            if (hostInfo != null) {
                connectKey = hostInfo[0] + ":10000";
            }
        }

        return connectKey;
    }
    /**
     * The connect task is null only after onDestroy, in which case nothing runs.
     */
    private void execConnectDeviceTask() {
        if (mConnectTask != null) {
            // A running connect is stopped and mIsFinish is reset before the task runs again, so
            // the later execIdAdd is not skipped.
            if (mConnectTask.isRunning()) {
                mConnectTask.requestStop();
                mIsFinish = false;
            }
            // The connect runs with the current setup info and the two fixed flags, false and
            // true. Its result arrives under CONNECT_DEVICE_2.
            mConnectTask.exec(0, mSetupInfo, false, true);
        }
    }

    /**
     * Holds one deferred navigation. Non-focused branches assign it, and onResume runs it once and
     * clears it.
     */
    public interface DelayTask {
        void doTask();
    }

    /**
     * Listens for remote-data broadcasts while a password change is pending. Only a reply whose
     * device name appears in the current connect key is passed to handleRemote.
     */
    private class ModifyDeviceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String action = intent.getAction();
            if ("ja_result_remote_data".equals(action) && bundle != null) {
                String deviceName = bundle.getString("ja_key_remote_device");
                if (!TextUtils.isEmpty(deviceName) && mSetupInfo != null && getConnectKey().contains(deviceName)) {
                    handleRemote(bundle.getString("ja_key_remote_message"));
                }
            }
        }
    }

    /**
     * Counts down while a password change is pending. handleRemote cancels it when a reply
     * arrives, and onDestroy cancels it too.
     */
    private class TimeOutTimer extends CountDownTimer {

        public TimeOutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * If the change gets no reply in time, a timeout toast is shown and the page closes after
         * 500 ms.
         */
        @Override
        public void onFinish() {
            showToast(SrcStringManager.SRC_addDevice_settingFail_timeOut);
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        }

        /**
         * The tick does nothing. Only the final expiry matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
