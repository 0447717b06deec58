/*
 * Lets the user pick or type a Wi-Fi network and password for an already added device and pushes
 * them to it. On create it asks the device for its Wi-Fi state through RemoteHelper, and
 * DeviceRemoteWifiReceiver hands the reply to updateWifiList; if the device cannot set its station
 * network, the screen falls back to UDP discovery through MulticastHelper. A discovery reply with
 * version 0.4 or higher leads to asking the device for its access point list, while a lower
 * version lists the phone's own scan results. The shared mStep phase decides which background send
 * loop keeps running and which replies are accepted, and mIsRunning stops loops and callbacks
 * after onDestroy. On save, version 0.4 or higher sends through RemoteHelper and lower versions
 * repeat a multicast command, and handleComplete finishes the screen at most once.
 */
package com.bravora.modulemain.activity.setting;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.remote.RemoteHelper;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.receiver.wifi.MulticastHelper;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.utils.DeviceTool;
import com.dalvafen.device.utils.LogcatUtil;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.thread.ThreadManager;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.ConfigWifiListAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened by the router under this string, and callers must supply BUNDLE_DEVICE_INFO and
 * BUNDLE_DEVICE_ID extras, because initData reads the extras bundle without a null check.
 */
@Route(value = "com.bravora.modulemain.activity.setting.DeviceWifiInfoActivityV2")
public class DeviceWifiInfoActivityV2 extends BaseSettingActivity implements MulticastHelper.OnMultiCastCallbackListener,
        ConfigWifiListAdapter.ItemClickListener {

    private final static String TAG = "DeviceWifiInfoActivity";

    //设备的基本信息
    private DeviceInfo mDeviceInfo;

    /**
     * Starts at 0.1 and is replaced by the version in a discovery reply, or set to 0.4 by a remote
     * reply that allows station setup. The 0.4 threshold chooses both where the list comes from
     * and which send path onClickNext uses.
     */
    private float mCurrentDeviceVersion = 0.1f;

    /**
     * Volatile because background send threads and the multicast callback read it. onDestroy
     * clears it, which ends the multicast send loop and makes onMultiCastCallback ignore further
     * replies.
     */
    private volatile boolean mIsRunning;

    //recycleView
    private ConfigWifiListAdapter mAdapter;

    //本地wifi列表
    private WifiListInfo mWifiListInfo;

    //wifi名称 编辑
    private MyEditTextWatcher mSSIDTextWatcher;
    /**
     * Volatile because the loops in startSendDiscoverProtocol, getWifiListFormDevice and
     * sendWifiToDevice check it on every pass, and onDestroy sets it to null so those loops end.
     */
    private volatile MulticastHelper mHelper;
    private WifiManager mWifiManager;

    /**
     * Holds the device id from the intent, plus the fields DeviceTool.handleMulticastData fills
     * from the discovery reply. Its SSID-encrypt flag, which updateWifiList sets to true, later
     * decides whether sendWifiToDevice Base64-encodes the SSID.
     */
    private DeviceSetupInfo mSetupInfo;

    /**
     * Values of mStep. A loop started for SCAN_DEVICE or GET_WIFI_LIST_FORM_DEVICE keeps sending
     * only while mStep still holds that value, so moving to any other phase ends it at its next
     * check.
     */
    private static final int SCAN_DEVICE = 1;
    private static final int GET_WIFI_LIST_FORM_DEVICE = 2;
    /**
     * Set once the device's list has been parsed. This ends the list polling loop, and later
     * REQUEST_DEVICE_LOCAL_WIFI replies are ignored.
     */
    private static final int PARSE_WIFI_LIST = 3;


    /**
     * Set while the phone's own scan supplies the list. Entering this phase also ends the
     * discovery loop.
     */
    private static final int GET_WIFI_LIST_FORM_PHONE = 4;


    /**
     * Request ids written into outgoing protocol messages. onMultiCastCallback matches them
     * against a reply's "id" or "requestID" to route it.
     */
    private static final int REQUEST_DEVICE_LOCAL_WIFI = 0x57bb1894;
    private static final int REQUEST_SEARCH_DEVICE = 0x0807740d;
    private static final int REQUEST_SEND_WIFI = 0x080773c7;
    /**
     * Set once the user taps the manual-entry label. After that, list refreshes no longer re-show
     * the label or reset the SSID hint.
     */
    private boolean mClickedInput;

    /**
     * A list entry or outgoing selection, holding the hotspot fields plus the target device id and
     * its protocol version. In mWifiInfo, the version chooses between the P2P and multicast send
     * paths.
     */
    public static class DeviceLocalWifiInfo extends APHotShotInfo {
        private String deviceId;
        private float version;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public float getVersion() {
            return version;
        }

        public void setVersion(float version) {
            this.version = version;
        }
    }
    /**
     * Shared list that parseWifiList, updateWifiList and the scan handler each clear and refill,
     * then pass to the adapter on the UI thread.
     */
    private List<DeviceLocalWifiInfo> mWifiList;

    /**
     * Built afresh on each valid save tap in onClickNext, and null before the first tap. The
     * remote receiver reads it only while mIsSendingData is true, which is set after it is built.
     */
    private DeviceLocalWifiInfo mWifiInfo;
    /**
     * True while the SSID field holds non-blank text, and kept in step by MyEditTextWatcher.
     * onClickNext ignores taps while it is false.
     */
    private boolean mIsEnable;
    private Animator mSpinAnimator;
    private WifiEventReceiver mWifiReceiver;
    private WifiScanResult mScanResult;
    /**
     * -1 means no phase, so neither polling loop is running yet.
     */
    private int mStep = -1;

    public static final String BUNDLE_CURRENT_SSID = "current_ssid";

    public static final String BUNDLE_DEVICE_ID = "device_id";
    /**
     * Extras keys that initData reads for the device object and the device id.
     */
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String INTENT_WIFI_LIST = "INTENT_WIFI_LIST";

    public static final String INTENT_WIFI_LIST_2 = "INTENT_WIFI_LIST_2";
    /**
     * Guards handleComplete so that repeated sends, delayed retries and multiple acknowledgements
     * finish the screen only once.
     */
    private boolean mCompleted;
    /**
     * The phone's connected SSID as returned by WifiManager, or null when no connection info is
     * available.
     */
    private String mCurrentWifiSSID;
    /**
     * When true, onClickNext tags the selection as "WPA", which makes errorFormatPwd apply the
     * 20-character limit.
     */
    private boolean mCurrentWifiEncrypt;
    /**
     * The device's current network, taken from the remote reply. The current-Wi-Fi row shows it
     * unless it is empty or equals "123456".
     */
    private String mDeviceCurrentSSID;

    /**
     * The password captured at save time. errorFormatPwd blanks it when the selection's encrypt
     * label does not contain "WPA".
     */
    private String mPwdStr;
    /**
     * Created lazily on the first valid save. handleComplete and handleReceiveData dismiss it, so
     * they rely on a save tap having happened first.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before it runs, so
     * initData and initView must come after binding.
     */
    @BindView(R2.id.tv_current_wifi)
    TextView mCurrentWifiTv;
    @BindView(R2.id.ll_current_wifi)
    LinearLayout mCurrentWifiLl;

    @BindView(R2.id.ssid_list)
    JARecyclerView mSsidListRv;
    @BindView(R2.id.password_eye)
    ImageView mEyeIv;
    @BindView(R2.id.refresh)
    ImageView mRefreshIv;
    @BindView(R2.id.input_ssid_tv)
    TextView mInputSsidTv;
    @BindView(R2.id.tips_not_5g)
    TextView mTipsNot5gTv;
    @BindView(R2.id.connect_device_btn)
    Button mConnectDeviceBtn;
    @BindView(R2.id.et_input_ssid)
    EditText mSSIDEdt;
    @BindView(R2.id.et_input_pwd)
    EditText mPasswordEdt;
    /**
     * Reads the intent extras, creates the multicast helper, records the phone's current SSID,
     * seeds mSetupInfo with the device id, sets the running flag and installs the SSID watcher. It
     * touches bound views, so it must run after ButterKnife.bind.
     */
    private void initData() {
        mDeviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable(BUNDLE_DEVICE_INFO);
        String deviceId = getIntent().getExtras().getString(BUNDLE_DEVICE_ID);
        mCurrentWifiSSID = null;
        mHelper = new MulticastHelper(getApplicationContext());
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            mCurrentWifiSSID = wifiInfo.getSSID();
        }

        mWifiList = new ArrayList<>();
        mSetupInfo = new DeviceSetupInfo();
        Log.i(TAG, "initData: --------->" + deviceId);
        mSetupInfo.setDeviceId(deviceId);
        mIsRunning = true;

        mSSIDTextWatcher = new MyEditTextWatcher();
        // Running the watcher once on the still-empty field disables the save button and dims it
        // to 0.5 alpha from the start. The null argument is fine because the watcher reads
        // mSSIDEdt directly.
        mSSIDTextWatcher.afterTextChanged(null);
        mSSIDEdt.addTextChangedListener(mSSIDTextWatcher);
        // Stays true until a list is delivered or the scan permission error is shown.
        mLoadingWifiList = true;
    }
    private boolean mLoadingWifiList;

    /**
     * Starts the refresh icon spinning, a 0 to 359 degree rotation over 1200 ms, which runs until
     * a list arrives. It also sets up password masking, the texts, and the list with a linear
     * layout and divider.
     */
    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_configure_network));
        mSpinAnimator = AnimatorUtil.getRotateTransactionAni(0, 359, 1200, mRefreshIv);
        mInputSsidTv.setText(SrcStringManager.SRC_addevice_input);
        mSSIDEdt.setHint(SrcStringManager.SRC_adddevice_search_wifi);
        mSpinAnimator.start();
        mPasswordEdt.setHint(SrcStringManager.SRC_adddevice_input_wifi_password);
        mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mRefreshIv.setImageResource(R.mipmap.refresh_icon);
        mEyeIv.setImageResource(R.mipmap.close_eyes_icon);

        mTipsNot5gTv.setText(SrcStringManager.SRC_addevice_tip_5G);
        mConnectDeviceBtn.setText(SrcStringManager.SRC_me_photo_album_save);
        mAdapter = new ConfigWifiListAdapter(this);
        mAdapter.setItemClickListener(this);
        mSsidListRv.setLayoutManager(new LinearLayoutManager(this));
        // Adapter changes do not resize the RecyclerView itself, so it can skip a relayout when
        // the list contents change.
        mSsidListRv.setHasFixedSize(true);
        mSsidListRv.addItemDecoration(new CommonItemDecoration(this
                , getResources().getColor(com.bravora.modulesrc.R.color.src_line_c9)
                , getResources().getDimensionPixelSize(com.dalvafen.device.R.dimen.common_utils_default_divider_height)
                , getResources().getDimensionPixelSize(com.dalvafen.device.R.dimen.common_utils_default_padding)
                , 0));
        mSsidListRv.setAdapter(mAdapter);
    }

    /**
     * Copies the tapped SSID into the field with the cursor at its end. This fires the watcher,
     * which enables the save button. Focus and the keyboard then move to the password field. An
     * entry with a null SSID is ignored.
     */
    @Override
    public void clickedItem(int position, APHotShotInfo info, boolean isCurrent) {
        String itemName = info.getSsid();
        if (itemName != null) {
            mSSIDEdt.setText(itemName);
            mSSIDEdt.setSelection(itemName.length());
            // The adapter is only re-marked and refreshed when a different entry than the current
            // one is chosen.
            if (!isCurrent) {
                mAdapter.setCurrentSSID(itemName);
                mAdapter.notifyDataSetChanged();
            }
            InputMethodManager iq = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (iq != null) {
                mPasswordEdt.requestFocus();
                iq.showSoftInput(mPasswordEdt, 0);
            }
        }
    }

    /**
     * Order matters: views are bound before initData uses them, and initData sets mDeviceInfo
     * before getWifiListFormProtocol reads its connect key and credentials.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_wifi_list_v2);
        ButterKnife.bind(this);
        bindFinish();
        initData();
        initView();
        getWifiListFormProtocol();

    }

    /**
     * Restarts the spinner and sends the remote request again. The remote receiver stays
     * registered from the first call, so it is not added twice.
     */
    @OnClick(R2.id.refresh)
    void onClickRefresh() {
        if (mSpinAnimator != null){
            mSpinAnimator.start();
        }
        getWifiListFormProtocol();

    }

    /**
     * Turns Wi-Fi on if it is off. If that fails, it shows a toast and stops without discovering.
     * Otherwise it starts the discovery broadcast.
     */
    private void scanDevice() {
        if (!mWifiManager.isWifiEnabled()) { //wifi是否已经打开
            if (!mWifiManager.setWifiEnabled(true)) { //打开失败
                JAToast.show(this, "获取Wi-Fi权限失败");
                return;
            }
        }
        sendDiscoverProtocol();
    }


    /**
     * Registers the multicast listener only once, then builds a search command tagged
     * REQUEST_SEARCH_DEVICE.
     */
    private void sendDiscoverProtocol() {
        if (!mHelper.isReceiverRegistered()) {
            mHelper.registerReceiveListener(this, false, true);
        }

        String msg = DeviceProtocolUtil.getString(DeviceProtocolUtil.CMD_SEARCH_DEVICE, REQUEST_SEARCH_DEVICE);
        // 发送UDP协议
        LogcatUtil.d(TAG, "sendDiscoverProtocol--------->" + msg);
        // The phase must be set before the loop starts, because the loop checks mStep on entry and
        // would exit at once otherwise.
        mStep = SCAN_DEVICE;
        startSendDiscoverProtocol(msg, 3000);
    }


    /**
     * Background loop that sends the message to port 12306 every timeSleep ms, until mStep leaves
     * SCAN_DEVICE, mHelper becomes null, or the thread is interrupted.
     */
    private void startSendDiscoverProtocol(final String defaultMsg, final long timeSleep) {
        new Thread(new Runnable() { //防止交互失败，一直去发UDP交互
            @Override
            public void run() {
                int tryCount = 0;
                while (mStep == SCAN_DEVICE && mHelper != null) {
                    mHelper.postData(defaultMsg, 12306);
                    Log.i(TAG, "=============>发送协议.......");
                    try {
                        Thread.sleep(timeSleep);
                        // Gives a single LAN-connection hint. With 3000 ms, sends go out at 0, 3
                        // and 6 s, and the hint appears after the third sleep, at about 9 s, when
                        // tryCount is 2.
                        if (tryCount == 2) {
                            JAToast.show(DeviceWifiInfoActivityV2.this, com.bravora.modulesrc.SrcStringManager.SRC_device_connect_LAN);
                        }
                        tryCount++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }).start();
    }

    /**
     * multicast是否有回调
     *
     * @return true 处理了回调，false没有处理回调
     */
    @Override
    public boolean onMultiCastCallback(String json) {

        // After onDestroy, every reply is reported as handled and otherwise ignored.
        if (!mIsRunning) {
            return true;
        }
        Log.i(TAG, "onMultiCastCallback: ---------->组播回调回调回调" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            int id;
            JSONObject resultObj = null;
            // Replies come in two shapes. Text containing "fromApp" is read via requestID and
            // dropped when fromApp is true; any other reply is read via "id" and may carry a
            // "result" object. The test is on the raw text, so "fromApp" appearing anywhere
            // selects the first shape.
            if (json.contains("fromApp")) {
                if (jsonObject.optBoolean("fromApp")) {
                    return false;
                }
                id = jsonObject.optInt("requestID");
            } else {
                id = jsonObject.optInt("id");
                resultObj = jsonObject.optJSONObject("result");
            }
            // The device acknowledged the Wi-Fi settings. The lock and running check keep a late
            // reply from acting after onDestroy, and handleComplete's own flag limits completion
            // to once.
            if (id == REQUEST_SEND_WIFI) {
                synchronized (this) {
                    if (mIsRunning) {
                        LogcatUtil.d(TAG, "OnMultiCastCallBack: --> 设备已接收wifi密码");
                        handleComplete();
                    }
                }
                return true;
            }

            // Search replies are parsed only while discovery is running. Otherwise they are left
            // unhandled.
            if (id == REQUEST_SEARCH_DEVICE) {
                if (mStep == SCAN_DEVICE) {
                    //开始解析数据

                    MultiCastResponseInfo multicastBean = JAGson.getInstance().fromJson(json,
                            MultiCastResponseInfo.class);

                    return handleMulticastData(json, multicastBean);

                } else {
                    return false;
                }
            }

            // List replies count only in the list phase. resultObj is set only for the "id" shape,
            // so a requestID-shaped reply reaches parseWifiList as null and returns false.
            if (id == REQUEST_DEVICE_LOCAL_WIFI) {
                if (mStep == GET_WIFI_LIST_FORM_DEVICE) {
                    LogcatUtil.d(TAG, "=============>搜索到WiFi列表");
                    return parseWifiList(resultObj);
                }
            }
        } catch (Exception e) {
            // Any parse error, including one thrown from handleMulticastData or parseWifiList, is
            // logged and the method falls through to return false.
            Log.i(TAG, "onMultiCastCallback:==========>" + e.toString());
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Rejects null, app-originated, wrong-id and other-device replies. For this device, it copies
     * the reply into mSetupInfo and picks the list source from the reported version. Every path
     * returns false.
     */
    private boolean handleMulticastData(String response,
                                        MultiCastResponseInfo multicastBean) {
        if (multicastBean == null
                || multicastBean.isFromApp()
                || multicastBean.getRequestID() != REQUEST_SEARCH_DEVICE) {
            return false;
        }
        if (mSetupInfo != null) {
            if (!multicastBean.getDeviceID().equals(mSetupInfo.getDeviceId())) {
                return false;
            }
            synchronized (this) {
                if (mIsRunning) {
                    //更新设备信息
                    DeviceTool.handleMulticastData(multicastBean, mSetupInfo);
                    Log.d(TAG, "========>搜索到该设备");
                    // The version string is parsed as a float. For example, "0.5" gives 0.5, which
                    // is at least 0.4, so the device is asked for its list; "0.3" uses the phone
                    // scan. A non-numeric version throws and is caught in onMultiCastCallback.
                    mCurrentDeviceVersion = Float.valueOf(multicastBean.getVersion());
                    if (mCurrentDeviceVersion >= 0.4f){
                        Log.i(TAG, "handleMulticastData: ---------> 设备回复WIFI列表");
                        getWifiListFormDevice();

                    } else {
                        Log.i(TAG, "handleMulticastData: ---------> 获取手机WIFI列表");
                        getPhoneWifiListForDevice();
                    }

                }
            }
            return false;
        }

        return false;
    }


    /**
     * Creates the scan handler and the receiver only once, then registers for scan-result
     * broadcasts through LocalBroadcastManager. Later calls reuse both objects.
     */
    private void initWifiReceive() {
        if (mScanResult == null) {
            mScanResult = new DeviceWifiInfoActivityV2.WifiScanResult(this);

        }
        if (mWifiReceiver == null) {
            mWifiReceiver = new WifiEventReceiver();
            mWifiReceiver.setListener(mScanResult);
            IntentFilter intentFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            LocalBroadcastManager.getInstance(this).registerReceiver(mWifiReceiver, intentFilter);


        }
    }


    /**
     * Switching the phase here also stops the discovery loop. A fresh WifiListInfo is created,
     * whose user list the scan handler reads to skip BSSIDs before the scan starts.
     */
    private void getPhoneWifiListForDevice() {

        initWifiReceive();

        mStep = GET_WIFI_LIST_FORM_PHONE;
        mWifiListInfo = new WifiListInfo();
        mScanResult.startScan();
    }


    /**
     * Polls the device for its access point list once per second. It stops when parseWifiList
     * moves the phase to PARSE_WIFI_LIST, when the phone fallback takes over, or when mHelper is
     * cleared.
     */
    private void getWifiListFormDevice() {

        mStep = GET_WIFI_LIST_FORM_DEVICE;
        final String msg = DeviceProtocolUtil.getString(DeviceProtocolUtil.CMD_DEVICE_WIFI_LIST,
                mSetupInfo.getDeviceId(), REQUEST_DEVICE_LOCAL_WIFI);

        LogcatUtil.d(TAG, "===========>搜索WIFI协议: " + msg);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupt is only logged here, so the loop keeps going until the phase or
                // helper condition ends it.
                while (mStep == GET_WIFI_LIST_FORM_DEVICE && mHelper != null) {
                    mHelper.postData(msg, 12306);
                    LogcatUtil.d(TAG, "===========> 获取wifi列表中...");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    /**
     * The receiver is registered before the request is sent, so a fast reply is not missed.
     * Registration happens only on the first call.
     */
    private void getWifiListFormProtocol() {
        if (mDeviceRemoteReceiver == null) {
            mDeviceRemoteReceiver = new DeviceRemoteWifiReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ja_result_remote_data");
            LocalBroadcastManager.getInstance(DeviceWifiInfoActivityV2.this).registerReceiver(mDeviceRemoteReceiver, intentFilter);
        }
        // Asks for the device's Wi-Fi info by connect key, with channel index mCurrentIndex and
        // the device credentials. The reply arrives as a local broadcast.
        RemoteHelper.getWifiFormDevice(mDeviceInfo.getDeviceConnectKey(), mCurrentIndex, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());

    }

    /**
     * Takes remote result broadcasts for this device and passes their message to updateWifiList.
     */
    public class DeviceRemoteWifiReceiver extends BroadcastReceiver {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ja_result_remote_data".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String srcKey = extras.getString("ja_key_remote_device");
                    String key = mDeviceInfo.getDeviceConnectKey();
                    // A source key is accepted when it equals the connect key or is contained in
                    // it. For example, a key "ABC123-1" accepts srcKey "ABC123".
                    if (!TextUtils.isEmpty(srcKey) && !TextUtils.isEmpty(key) && (key.equals(srcKey) || key.contains(srcKey))) {
                        String resultString = extras.getString("ja_key_remote_message");
                        // Updates are skipped while a P2P send for version 0.4 or higher is
                        // pending. When mIsSendingData is false, the condition short-circuits and
                        // mWifiInfo is not read.
                        if (!mIsSendingData || !(mWifiInfo.getVersion() >= 0.4f)) {
                            updateWifiList(resultString);
                        }
                    }
                }
            }
        }
    }
    /**
     * Rebuilds mWifiList from the device's "APs" array. It returns true after posting the UI
     * update, or false for a null result, an empty list (after falling back to the phone scan) or
     * malformed JSON.
     */
    private boolean parseWifiList(JSONObject resultObj) {
        if (resultObj == null) {
            return false;
        }
        mWifiList.clear();
        try {
            JSONArray jsonObjectList = resultObj.optJSONArray("APs");
            if (null != jsonObjectList && jsonObjectList.length() > 0) {
                for (int i = 0; i < jsonObjectList.length(); i++) {
                    String ssid = jsonObjectList.getJSONObject(i)
                            .getString("ssid");
                    // SSIDs arrive Base64-encoded. Entries that decode to null, or whose name
                    // starts with "IPC" or "NOIP", are left out.
                    ssid = EncryptionUtil.decodeBase64(ssid);

                    // Each kept entry must also have rssi, bssid and encrypt keys. A missing key
                    // throws, and the method returns false, keeping whatever entries were already
                    // added.
                    if (ssid != null && !ssid.startsWith("IPC") && !ssid.startsWith("NOIP")) {

                        int rssi = jsonObjectList.getJSONObject(i)
                                .getInt("rssi");
                        jsonObjectList.getJSONObject(i).getString("bssid");
                        String encryptStr = jsonObjectList.getJSONObject(i)
                                .getString("encrypt");
                        DeviceLocalWifiInfo wifi = new DeviceLocalWifiInfo();
                        wifi.setSsid(ssid);
                        wifi.setRssi(rssi);
                        wifi.setEncrypt(encryptStr);
                        mWifiList.add(wifi);
                        if (!TextUtils.isEmpty(mCurrentWifiSSID) && mCurrentWifiSSID.equals(ssid)){
                            String currentSsid = mCurrentWifiSSID;
                        }
                    }
                }
                // The same UI refresh also appears in updateWifiList and the scan handler. It
                // stops the spinner, shows the list, restores the manual-entry label unless the
                // user already tapped it, and shows the device's current network.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSpinAnimator.end();
                        mLoadingWifiList = false;
                        if (mAdapter != null) {
                            mAdapter.setAPList(mWifiList);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (!mClickedInput){
                            //没有点击输入框
                            mInputSsidTv.setVisibility(View.VISIBLE);
                            mSSIDEdt.setHint(SrcStringManager.SRC_addevice_select_router_WiFi);
                        }
                        // The row is shown only for a non-empty device SSID that differs from
                        // "123456", the same value as BUG_SSID.
                        if (mDeviceCurrentSSID != null && !"".equals(mDeviceCurrentSSID) && !"123456".equals(mDeviceCurrentSSID)){
                            mCurrentWifiLl.setVisibility(View.VISIBLE);
                            mCurrentWifiTv.setText(getSourceString(SrcStringManager.SRC_device_wifi_connect) + mDeviceCurrentSSID);
                        }
                    }
                });
                // Leaving the list phase ends the polling loop in getWifiListFormDevice.
                mStep = PARSE_WIFI_LIST; //等待输入wifi密码

            } else {
                // An empty or missing "APs" array switches to listing the phone's own scan
                // results.
                getPhoneWifiListForDevice();
                return false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Switches the SSID field to manual entry: it hides the label, moves the cursor to the end,
     * changes the hint and opens the keyboard. mClickedInput then keeps later list refreshes from
     * undoing this.
     */
    @OnClick(R2.id.input_ssid_tv)
    void onClickInput(){
        mInputSsidTv.setVisibility(View.INVISIBLE);
        mSSIDEdt.setSelection(mSSIDEdt.getText().length());
        mSSIDEdt.setHint(SrcStringManager.SRC_addevice_input_router_WiFi);
        InputMethodManager iq = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (iq != null) {
            mSSIDEdt.requestFocus();
            iq.showSoftInput(mSSIDEdt, 0);
        }
        mClickedInput = true;
    }
    /**
     * Eye点击查看密码是否为明文
     */
    @OnClick(R2.id.password_eye)
        public void onEyeClicked () {
            // Both transformation methods are singletons from getInstance, so an identity
            // comparison tells the current mode. initView sets password masking, so the first tap
            // reveals the text.
            if (mPasswordEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                //获得显示为暗文
                mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mEyeIv.setImageResource(R.mipmap.close_eyes_icon);
            } else {
                //获得显示为明文
                mPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mEyeIv.setImageResource(R.mipmap.show_icon);
            }
            mPasswordEdt.setSelection(mPasswordEdt.getText().length()); //将光标定位到文字末端不越界
        }

    @Override
        protected void onActivityResult ( int requestCode, int resultCode, Intent data){
            super.onActivityResult(requestCode, resultCode, data);
        }

        /**
         * Ignored while the SSID field is blank. Otherwise it hides the keyboard, builds mWifiInfo
         * from the typed SSID and mSetupInfo, validates the password, shows the loading dialog and
         * picks the send path. The typed SSID is used untrimmed, even though the enable check
         * trims it.
         */
        @OnClick(R2.id.connect_device_btn)
        void onClickNext (View view){
            if (!mIsEnable) {
                return;
            }
            //隐藏软键盘
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null)
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            }

            //获取输入框中的wifi
            String ssid = mSSIDEdt.getText().toString();
            if (android.text.TextUtils.isEmpty(ssid)) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_addDevice_WIFI_name_input));
                return;
            }

            // The encrypt flag, device id and version all come from state set earlier by discovery
            // or by the remote reply, with version still 0.1 if neither arrived.
            mWifiInfo = new DeviceLocalWifiInfo();
            mWifiInfo.setEncryptFlag(mSetupInfo.isSSIDNeedEncrypt());
            mWifiInfo.setDeviceId(mSetupInfo.getDeviceId());
            mWifiInfo.setSsid(ssid);
            mWifiInfo.setVersion(mCurrentDeviceVersion);
            if (mCurrentWifiEncrypt){
                mWifiInfo.setEncrypt("WPA");
            }

            mPwdStr = mPasswordEdt.getText().toString();

            // 密码错误验证
            if (errorFormatPwd(mPwdStr)) {
                return;
            }
            // The dialog is created before any send starts, so handleComplete and
            // handleReceiveData can dismiss it.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(DeviceWifiInfoActivityV2.this);
            }
            mLoadingDialog.show();
            // Devices at version 0.4 or higher take the RemoteHelper path, and older ones get the
            // repeated multicast command.
            if (mWifiInfo.getVersion() >= 0.4f) {
                sendWifiToDeviceByP2P();
            } else {

                sendWifiToDevice();
            }
        }


    /**
     * 解析设备返回的wifi列表，设备不支持设置wifi时改为局域网搜索设备
     *
     * @param json
     */
    private void updateWifiList(String json) {
        // A null message is dropped without starting the LAN fallback.
        if (json == null) {
            return;

        }
        try {
            Log.i(TAG, "updateWifiList: ------->" + json);
            boolean noWifiStationCanSet = true;

            // Only a reply that names the wifiStationCanSet key is parsed. If that key is missing
            // or its capability is false, noWifiStationCanSet stays true and LAN discovery starts.
            // An exception in parsing skips both the list and the fallback.
            if (json.contains("\"wifiStationCanSet\"")){
                RemoteInfo jsonResultBean = JAGson.getInstance().fromJson(json, RemoteInfo.class);
                if (jsonResultBean.getCapabilitySet().isWifiStationCanSet()) {
                    noWifiStationCanSet = false;
                    mWifiList.clear();
                    // Forcing 0.4 sends a later save down the P2P path.
                    mCurrentDeviceVersion = 0.4f;
                    //远程返回的wifi名称都是编码过的
                    mSetupInfo.setSSIDNeedEncrypt(true);
                    // The device's SSID is decoded only when isBase64 accepts it, and is used
                    // as-is otherwise. A name with a space, such as "My Wifi", stays raw, while a
                    // plain four-letter name also passes the pattern and is decoded.
                    if (isBase64(jsonResultBean.getIPCam().getWirelessStation().getSsid())){
                        mDeviceCurrentSSID = EncryptionUtil.decodeBase64(jsonResultBean.getIPCam().getWirelessStation().getSsid());
                    } else {
                        mDeviceCurrentSSID = jsonResultBean.getIPCam().getWirelessStation().getSsid();
                    }
                    List<RemoteInfo.APsClass> aPs = jsonResultBean.getIPCam().getWirelessStation().getAPs();
                    for (int i = 0; i < aPs.size(); i++) {
                        // Access point SSIDs are always decoded, and entries that decode to null
                        // are skipped. A true encrypt flag becomes "WPA", which later applies the
                        // password length limit.
                        String ssid = EncryptionUtil.decodeBase64(jsonResultBean.getIPCam().getWirelessStation().getAPs().get(i).getSsid());
                        boolean encrypt = jsonResultBean.getIPCam().getWirelessStation().getAPs().get(i).isEncrypt();
                        if (ssid != null) {
                            DeviceLocalWifiInfo wifi = new DeviceLocalWifiInfo();
                            wifi.setSsid(ssid);
                            if (encrypt) {
                                wifi.setEncrypt("WPA");
                            }
                            mWifiList.add(wifi);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSpinAnimator.end();
                            mLoadingWifiList = false;
                            if (mAdapter != null) {
                                mAdapter.setAPList(mWifiList);
                                mAdapter.notifyDataSetChanged();
                            }
                            if (!mClickedInput){
                                //没有点击输入框
                                mInputSsidTv.setVisibility(View.VISIBLE);
                                mSSIDEdt.setHint(SrcStringManager.SRC_addevice_select_router_WiFi);
                            }
                            if (mDeviceCurrentSSID != null && !"".equals(mDeviceCurrentSSID) && !"123456".equals(mDeviceCurrentSSID)){
                                mCurrentWifiLl.setVisibility(View.VISIBLE);
                                mCurrentWifiTv.setText(getSourceString(SrcStringManager.SRC_device_wifi_connect) + mDeviceCurrentSSID);
                            }
                        }
                    });
                }
            }

            // Devices without remote station setup are configured over the local network, which
            // starts at discovery.
            if (noWifiStationCanSet) {
                scanDevice();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过P2P设置WiFi
     */
    private void sendWifiToDeviceByP2P() {
        // Returns at once while a send is pending. SSID and password are Base64-encoded, and the
        // setting is sent through RemoteHelper with the device's current channel and credentials.
        if (mIsSendingData) {
            return;
        }
        final String wifiSSID = EncryptionUtil.encodeBase64(mWifiInfo.getSsid());
        final String wifiPWD = EncryptionUtil.encodeBase64(mPwdStr);

        RemoteHelper.setDeviceWifiSetting(mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getCurrentChannel(), wifiSSID, wifiPWD, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
        handleComplete();
        // The flag is set after the first send. It blocks repeat taps, holds back remote list
        // updates, and lets the delayed retry run.
        mIsSendingData = true;
        // Sends once more after 3000 ms if the flag is still set. onDestroy removes this pending
        // callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsSendingData) {
                    RemoteHelper.setDeviceWifiSetting(mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getCurrentChannel(), wifiSSID, wifiPWD, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
                    handleComplete();
                }
            }
        }, 3000);
    }



    /**
     * Set by the P2P send and cleared only in handleReceiveData once a non-null result arrives.
     */
    private boolean mIsSendingData;
    /**
     * 储存的wifi列表 有了wifi密码，发送设备
     */
    private void sendWifiToDevice() {
        // Registers the multicast listener if needed, so the REQUEST_SEND_WIFI acknowledgement
        // reaches onMultiCastCallback.
        if (!mHelper.isReceiverRegistered()) {
            mHelper.registerReceiveListener(this, false, true);
        }
        String ssid;
        // The SSID is Base64-encoded only when the setup info asks for it, while the password is
        // always encoded.
        if (mWifiInfo.isEncryptFlag()) {
            ssid = EncryptionUtil.encodeBase64(mWifiInfo.getSsid());
        } else {
            ssid = mWifiInfo.getSsid();
        }

        final String pwd = EncryptionUtil.encodeBase64(mPwdStr);
        final String msg = DeviceProtocolUtil.getString(DeviceProtocolUtil.CMD_SEND_WIFI, REQUEST_SEND_WIFI,
                mWifiInfo.getDeviceId(), ssid, pwd);
        LogcatUtil.d(TAG, "sendWifiInfoToDevice: --> deviceId = " + mWifiInfo.getDeviceId());
        // Resends every 3 s until the activity is destroyed, mHelper is cleared or the thread is
        // interrupted. Completion comes from the acknowledgement in onMultiCastCallback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mIsRunning) {
                    // Reading the volatile field once means the null check and the send use the
                    // same reference, even if onDestroy clears it in between.
                    MulticastHelper helper = mHelper;
                    if (helper == null) {
                        break;
                    }
                    helper.postData(msg, 12306);
                    LogcatUtil.d(TAG, "------>配置协议发送中.....");
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }).start();
    }



    /**
     * Returns true to block the save. With an encrypt label containing "WPA", a password over 20
     * characters is rejected; for example, "WPA2-PSK" applies the limit. Any other non-null label
     * blanks mPwdStr instead, and a null label leaves the password untouched.
     */
    private boolean errorFormatPwd(String wifiPwd) {
        if (mWifiInfo != null && mWifiInfo.getEncrypt() != null) {
            if (mWifiInfo.getEncrypt().contains("WPA")) {
                if (wifiPwd.length() > 20) {
                    JAToast.show(this, getSourceString(com.bravora.modulesrc.SrcStringManager.SRC_password_tips_length));
                    return true;
                }
            } else {
                // Only the stored copy is blanked. The Chinese-character check below still tests
                // the typed text.
                mPwdStr = "";
            }
        }
        //密码不能输入中文
        if (RegularUtil.isContainChinese(wifiPwd)) {
            AlertToast.makeText(this, getSourceString(com.bravora.modulesrc.SrcStringManager.SRC_cannot_contain_chinese), Toast.LENGTH_SHORT).show();

            return true;
        }
        return false;
    }

    /**
     * Runs at most once, whatever the caller: the multicast acknowledgement, the P2P path, the
     * delayed retry or handleReceiveData. It records the analytics event, then on the UI thread it
     * dismisses the dialog, confirms success, broadcasts "action_update_list" and returns to the
     * main screen.
     */
    private void handleComplete() {
        if (mCompleted) {
            return;
        }
        mCompleted = true;
        recordChangeWifiAndUpload();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();

                JAToast.show(DeviceWifiInfoActivityV2.this, getSourceString(com.bravora.modulesrc.SrcStringManager.SRC_deviceSetting_Change_WIFI_modified_success));

                Bundle bundle = new Bundle();
                final Intent intent = new Intent("action_update_list");
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(DeviceWifiInfoActivityV2.this).sendBroadcast(intent);

                // FLAG_ACTIVITY_CLEAR_TOP brings an existing main screen to the front and clears
                // the activities above it, including this one.
                Router.build("com.bravora.modulemain.activity.MainActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .go(DeviceWifiInfoActivityV2.this);
            }
        });
    }

    /**
     * On the shared thread pool, adds a ChangeWiFi count of 1 under DeviceSettings and uploads the
     * collected events.
     */
    private void recordChangeWifiAndUpload() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> eventData = new HashMap<>();
                eventData.put("ChangeWiFi", 1);
                ApplicationHelper.getLogEventListener().addData("DeviceSettings", eventData);
                ApplicationHelper.getLogEventListener().uploadData();
            }
        });
    }


    /**
     * Acts only while a P2P send is pending. A null result is ignored and leaves the flag set.
     * Otherwise the flag is cleared, and hasOptionState decides between completion and a failure
     * toast with the dialog dismissed.
     */
    private void handleReceiveData(String resultStr) {
        Log.d(TAG, "handleReceiveData: " + "data = " + resultStr);
        if (mIsSendingData) {
            if (resultStr == null) {
                return;
            }
            mIsSendingData = false;
            if (hasOptionState(resultStr)) {
                handleComplete();
            } else {
                mLoadingDialog.dismiss();
                Toast.makeText(this, SrcStringManager.SRC_setting_save_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Only afterTextChanged acts. It reads mSSIDEdt directly instead of the Editable, which is why
     * initData can call it with null.
     */
    private class MyEditTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String ssidStr = mSSIDEdt.getText().toString().trim();
            mPasswordEdt.getText().toString();
            // Text that is blank after trimming disables saving and dims the button to 0.5 alpha.
            // Any other text enables it at full opacity.
            if (TextUtils.isEmpty(ssidStr) || ssidStr.length() <= 0) {
                mIsEnable = false;
                mConnectDeviceBtn.setAlpha(0.5f);
            } else {
                mIsEnable = true;
                mConnectDeviceBtn.setAlpha(1f);
            }
        }
    }


    /**
     * Releasing and clearing mHelper ends all polling loops. The scan and remote receivers are
     * detached, clearing mIsRunning silences multicast callbacks, and the delayed P2P retry is
     * removed before the handler is dropped.
     */
    @Override
    protected void onDestroy() {
        if (mHelper != null) {
            mHelper.release();
            mHelper = null;
        }
        if (mWifiReceiver != null) {
            mWifiReceiver.setListener(null);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mWifiReceiver);

        }
        if (mDeviceRemoteReceiver != null) {
            LocalBroadcastManager.getInstance(DeviceWifiInfoActivityV2.this).unregisterReceiver(mDeviceRemoteReceiver);
            mDeviceRemoteReceiver = null;
        }
        mIsRunning = false;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
    }

    /**
     * Created when the activity is constructed, on the main thread, so its posted runnables run
     * there.
     */
    private Handler mHandler = new Handler();
    /**
     * Channel index sent with the remote Wi-Fi request. It stays 0 here.
     */
    private int mCurrentIndex = 0;
    private DeviceRemoteWifiReceiver mDeviceRemoteReceiver;


    /**
     * Same value as the literal that the UI refresh blocks compare mDeviceCurrentSSID against.
     */
    private static final String BUG_SSID = "123456";

    /**
     * Builds mWifiList from the phone's scan results once the scan-results broadcast arrives.
     */
    private class WifiScanResult extends WifiConnectReceive {

        public WifiScanResult(Context context) {
            super(context);
        }

        @Override
        public void onWifiScan(Intent intent) {
            // This local WifiManager comes from the handler's own mContext and hides the activity
            // field of the same name.
            WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> scanResultList = null;
            try {
                scanResultList = mWifiManager.getScanResults();
            } catch (SecurityException e) {
                e.printStackTrace();
                DeviceWifiInfoActivityV2.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSpinAnimator.end();
                        mLoadingWifiList = false;
                        JAToast.show(DeviceWifiInfoActivityV2.this, "获取Wi-Fi权限失败");
                    }
                });
                return;
            }
            // If reading the results throws SecurityException, the handler stops the spinner,
            // shows a toast and returns. A null result list returns with the spinner still
            // running.
            if (scanResultList == null) return;
            // BSSIDs already in the user list from mWifiListInfo are skipped as duplicates.
            List<ScanResult> userWifiList = mWifiListInfo.getUserWifiList();
            mWifiList.clear();
            for (ScanResult scanResult : scanResultList) {
                if (TextUtils.isEmpty(scanResult.SSID)) continue;

                Log.d(TAG, "onWifiScan: SSID = " + scanResult.SSID);
                // Networks without a name, and those DeviceTool.isEseeDevice accepts, are left
                // out.
                if (DeviceTool.isEseeDevice(scanResult.SSID)) continue;
                //过滤5ghz
                if (scanResult.frequency >= 5000) continue;

                // Frequency is in MHz, so 2412 is kept and 5180 is skipped by the 5000 cutoff
                // above.
                boolean skip = false;
                for (ScanResult userScanResult : userWifiList) {
                    if (userScanResult.BSSID.equals(scanResult.BSSID)) {
                        skip = true;
                        break;
                    }
                }
                //如果有重复
                if (skip) continue;
                DeviceLocalWifiInfo device = new DeviceLocalWifiInfo();
                device.setSsid(scanResult.SSID);
                // The raw capabilities string is stored as the encrypt label.
                device.setEncrypt(scanResult.capabilities);
                mWifiList.add(device);
            }
            DeviceWifiInfoActivityV2.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSpinAnimator.end();
                    mLoadingWifiList = false;
                    if (mAdapter != null) {
                        mAdapter.setAPList(mWifiList);
                        mAdapter.notifyDataSetChanged();
                    }
                    if (!mClickedInput){
                        //没有点击输入框
                        mInputSsidTv.setVisibility(View.VISIBLE);
                        mSSIDEdt.setHint(SrcStringManager.SRC_addevice_select_router_WiFi);
                    }
                    if (mDeviceCurrentSSID != null && !"".equals(mDeviceCurrentSSID) && !"123456".equals(mDeviceCurrentSSID)){
                        mCurrentWifiLl.setVisibility(View.VISIBLE);
                        mCurrentWifiTv.setText(getSourceString(SrcStringManager.SRC_device_wifi_connect) + mDeviceCurrentSSID);
                    }
                }
            });
        }
    }

    /**
     * Returns true for a non-empty string whose length is a multiple of four, made of Base64
     * characters with at most two trailing "=". For example, "abcd" and "abc=" match, while "abc"
     * and "ab c" do not.
     */
    private static boolean isBase64(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String base64Pattern = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        return Pattern.matches(base64Pattern, str);
    }
}
