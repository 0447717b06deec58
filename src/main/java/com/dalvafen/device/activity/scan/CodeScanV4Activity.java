/*
 * Runs a QR scan screen that, beside the inherited camera decoding, keeps its own LAN device
 * search running while the activity is resumed and stores each found device in a map. Search
 * results reach that map only through mHandler on the main thread, and any connectivity change
 * clears it. A scanned ID is looked up in the map by handleIDResult, turned into a
 * DeviceSetupInfo, merged with any extra data carried by the code, and passed to
 * ConfirmScanDeviceV4Activity. On Android Q and later, an ID scan first checks location permission
 * and GPS, at most once each; while a dialog is shown the scan is parked in mTempResult and
 * reparsed after a delay. The mCanScanCode flag pauses scan handling while dialogs or delays are
 * pending.
 */
package com.dalvafen.device.activity.scan;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.zxing.Result;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceV4Activity;
import com.dalvafen.device.cache.DeviceCache;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceTool;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 扫码（UI修改版）
 */
@Route("com.dalvafen.device.activity.scan.CodeScanV4Activity")
public class CodeScanV4Activity extends CodeScanV2Activity {

    private static final String TAG = "CodeScanV4Activity";

    /**
     * 首次扫码的延迟时间
     */
    private static final long FIRST_DELAY_TIME_MS = 1500L;

    /**
     * 搜索设备结果消息值
     */
    private static final int MESSAGE_UPDATE_LAN_DEVICE_LIST = 0x1101;
    /**
     * 清空列表
     */
    private static final int MESSAGE_CLEAR_LAN_DEVICE_LIST = 0x1111;

    /**
     * 刚打开页面时，是否是第一次扫码，默认为true
     */
    private boolean mFirstScanCode = true;

    /**
     * 是否可以扫码
     */
    private boolean mCanScanCode = true;

    //二维码附加信息
    private CodeExtra mExtra;
    private boolean mForceWifi;
    /**
     * Devices from the LAN search, keyed by up to three IDs per device so a lookup matches
     * whichever form the code carries; set to null in onDestroy, which is why every access checks
     * it.
     */
    private Map<String, LanDeviceInfo> mLanDeviceInfoMaps;
    /**
     * Wall-clock time of the first LAN search start, 0 until then; parseResult measures the
     * first-scan delay from it.
     */
    private long mLanScanFirstRunTime;
    /**
     * Created once in initData, started in onResume, stopped in onPause and released in onDestroy.
     */
    private BaseTask mLanScanTask;
    private WifiManager mWifiManager;

    /**
     * Main-thread handler that does every map update and runs all delayed reparse and resume
     * runnables; its callbacks are removed and it is nulled in onDestroy.
     */
    private Handler mHandler;

    /**
     * Each dialog is built on first need and then reused; onDestroy dismisses and drops all three.
     */
    private CommonTipDialog mWifiDialog;
    private CommonTipDialog mCameraDialog;
    private CommonTipDialog mGpsDialog;
    /**
     * Scan content held back while a location or GPS dialog is up; handleIDScan clears it once the
     * scan is passed on.
     */
    private String mTempResult;

    /**
     * 待检查项的位标记：0b10为位置权限，0b100为GPS开关
     */
    private byte mToggleState = 7;

    /**
     * Title bar container, filled in by the generated binding class; initView makes it transparent
     * and moves it below the status bar.
     */
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mCommonTitleBgFl;

    /**
     * Last setup info built for the confirm page; rebuilt on each add and cleared in onDestroy.
     */
    private DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //不执行父类的局域网扫描
        mExecScanLanTask = false;
        //V4页面不需要检查是否连接wifi
        mCheckConnectWifi = false;
        // Both flags are set before super.onCreate so they are already in place while the parent's
        // creation code runs.
        super.onCreate(savedInstanceState);
        // initData runs before initView and before onResume can fire, since it creates the
        // handler, LAN task and receiver that later callbacks rely on.
        initData();
        initView();
        // The answer comes back in onRequestPermissionsResult, which restarts preview on grant or
        // shows the camera dialog on denial.
        PermissionUtil.requestCameraPermission(this);
        //清空缓存的预连接ID
        DeviceCache.cachePreConnectID(this, "");
    }

    /**
     * 初始化View
     */
    private void initView() {
        mCommonTitleTv.setText("");//标题为空，目前UI上没有标题
        mCommonTitleBgFl.setBackgroundColor(Color.TRANSPARENT);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        // The status bar height is used twice: as the title bar's absolute top margin and as an
        // addition to the prompt's existing margin.
        int statusBarHeight = StatusBarCompatUtil.getStatusBarHeight(this);
        //重新设置返回按钮的位置
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mCommonTitleBgFl.getLayoutParams();
        // The margin change is skipped when the view has no layout params yet.
        if (params != null) {
            params.topMargin = statusBarHeight;
            mCommonTitleBgFl.setLayoutParams(params);
        }
        //重新设置“没有找到”提示的位置
        ViewGroup.MarginLayoutParams lparams = (ViewGroup.MarginLayoutParams) mPromptLl.getLayoutParams();
        if (lparams != null) {
            // += keeps the layout's own margin, so a 20 px margin under a 24 px status bar becomes
            // 44 px.
            lparams.topMargin += statusBarHeight;
            mPromptLl.setLayoutParams(lparams);
        }
        StatusBarCompatUtil.setStatusBarFullTransparent(this);

        mNotFoundTv.setText(getSourceString(SrcStringManager.SRC_adddevice_not_find_other));

        // Posting to the title view defers the sound to a later pass of the main loop; a locale
        // whose language matches neither "zh" nor "en" plays nothing.
        mCommonTitleTv.post(new Runnable() {
            @Override
            public void run() {
                String language = Locale.getDefault().getLanguage();
                if (language.contains("zh")) {
                    playSound(R.raw.scan_code_after_device_startup);
                } else if (language.contains("en")) {
                    playSound(R.raw.en_scan_code_after_device_startup);
                }
            }
        });

    }

    @SuppressLint({"HandlerLeak"})
    private void initData() {
        mLanDeviceInfoMaps = new HashMap<>();
        // Map writes and clears happen only here, so the search task and the network receiver
        // never touch the map directly.
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MESSAGE_UPDATE_LAN_DEVICE_LIST:
                        // Results that arrive after onDestroy find a null map and are dropped.
                        if (msg.obj == null || mLanDeviceInfoMaps == null) {
                            return;
                        }
                        try {
                            LanDeviceInfo deviceInfo = (LanDeviceInfo) msg.obj;
                            if (!TextUtils.isEmpty(deviceInfo.getDeviceID())) {
                                // A device is stored under its device ID, under the ID that
                                // DeviceTool.getEseeIdFromSSID derives from it, and under its
                                // EseeId; a later result with the same key replaces the earlier
                                // entry.
                                mLanDeviceInfoMaps.put(deviceInfo.getDeviceID(), deviceInfo);
                                //同时以SSID中解析出的ID缓存
                                String eseeIdFromSSID = DeviceTool.getEseeIdFromSSID(deviceInfo.getDeviceID());
                                if (!TextUtils.isEmpty(eseeIdFromSSID)) {
                                    mLanDeviceInfoMaps.put(eseeIdFromSSID, deviceInfo);
                                }
                            }
                            if (!TextUtils.isEmpty(deviceInfo.getEseeId())) {
                                mLanDeviceInfoMaps.put(deviceInfo.getEseeId(), deviceInfo);
                            }
                        } catch (Exception e) {
                        }
                        break;

                    case MESSAGE_CLEAR_LAN_DEVICE_LIST:
                        if (mLanDeviceInfoMaps != null) {
                            mLanDeviceInfoMaps.clear();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The SEARCH_DEVICE_2 tag is what onTaskChanged matches to route search results into the
        // map.
        mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
        mLanScanTask.setCallback(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered here and unregistered in onDestroy, so the pair depends on initData having
        // run.
        registerReceiver(mNetworkStateReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The search restarts each time the screen returns, but the start time is recorded only
        // once, so the first-scan delay counts from the very first start.
        if (mLanScanTask != null && !mLanScanTask.isRunning()) {
            mLanScanTask.exec(1000L, null, true, true, true, false);
            if (mLanScanFirstRunTime == 0) {
                mLanScanFirstRunTime = System.currentTimeMillis();
            }
        }
        // On return from a settings page with a parked result, the result is reparsed after 3 s
        // and scanning stays paused for the same 3 s; a return at t=0 reparses and re-enables
        // scanning at t=3000 ms.
        if (!TextUtils.isEmpty(mTempResult) && mHandler != null) {
            //延迟3秒重新处理暂存的扫码数据，期间暂停扫码
            if (delayReparseResult(3000) && mHandler != null) {
                mCanScanCode = false;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCanScanCode = true;
                    }
                }, 3000);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here keeps the search from running while the screen is hidden; onResume starts
        // it again.
        if (mLanScanTask != null && mLanScanTask.isRunning()) {
            mLanScanTask.requestStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLanDeviceInfoMaps != null) {
            mLanDeviceInfoMaps.clear();
            mLanDeviceInfoMaps = null;
        }
        if (mWifiDialog != null) {
            if (mWifiDialog.isShowing()) {
                mWifiDialog.dismiss();
            }
            mWifiDialog = null;
        }
        mWifiManager = null;
        if (mCameraDialog != null) {
            if (mCameraDialog.isShowing()) {
                mCameraDialog.dismiss();
            }
            mCameraDialog = null;
        }
        if (mGpsDialog != null) {
            if (mGpsDialog.isShowing()) {
                mGpsDialog.dismiss();
            }
            mGpsDialog = null;
        }
        if (mHandler != null) {
            // Removing all callbacks keeps pending delayed reparses and resumes from running on a
            // destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        unregisterReceiver(mNetworkStateReceiver);
        if (mLanScanTask != null) {
            mLanScanTask.release();
            mLanScanTask = null;
        }
        mSetupInfo = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On Q and later location is requested after the camera because the ID scan flow needs
        // it. The REQUEST_LOCATION result is ignored on purpose.
        if (requestCode == PermissionUtil.REQUEST_CAMERA && grantResults.length > 0) {
            // Only the first grant result is read, since the camera request covers one permission.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //重新开始预览和解码
                restartPreviewAndDecode();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //请求位置权限
                    boolean locationPermission = PermissionUtil.isHasLocationPermission(this);
                    if (!locationPermission) {
                        PermissionUtil.requestLocationPermission(this);
                    }
                }
            } else {
                showNoCameraPermissionDialog();
            }
        } else if (requestCode == PermissionUtil.REQUEST_LOCATION && grantResults.length > 0) {
            //位置权限的结果不做处理
        } else {
            // Other request codes, and results with an empty grant array, fall through to the
            // parent.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_ALBUM with RESULT_OK is passed to the base class, and only while no loading
        // is shown; scanning pauses first.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && !isShowLoading()) {
            // Scanning is paused before the parent handles the picked image; handleDecodeResult
            // may then schedule the resume.
            mCanScanCode = false;
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void handleDecodeResult(Result resultXzing, boolean dependOnExtraType) {
        super.handleDecodeResult(resultXzing, dependOnExtraType);
        //这里延迟1.5秒继续扫码
        if (!mCanScanCode && mHandler != null && !dependOnExtraType) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCanScanCode = true;
                    restartPreviewAndDecode();
                }
            }, FIRST_DELAY_TIME_MS);
        }
    }

    private final BroadcastReceiver mNetworkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A connectivity change clears the LAN map, so IDs found on an earlier network are not
            // matched; NETWORK_STATE_CHANGED is registered but takes no action.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MESSAGE_CLEAR_LAN_DEVICE_LIST;
                    mHandler.sendMessage(msg);
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {

            }
        }
    };

    private void showNoWifiPermissionDialog() {
        // Scanning stays paused until the dialog is dismissed; the dialog and its listener are
        // built only on the first call.
        mCanScanCode = false;
        if (mWifiDialog == null) {
            mWifiDialog = new CommonTipDialog(this);
            // The dialog is shown before its views are filled; the isShowing check below keeps it
            // from being shown a second time.
            mWifiDialog.show();
            mWifiDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_2);
            mWifiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mWifiDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_prompt);
            mWifiDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mWifiDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mWifiDialog.setTitleTopMargin(17);
            mWifiDialog.setContentMargins(9, 33, 9, 35);
            mWifiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void dismiss(boolean cancel) {
                    // A non-cancel dismissal reparses the parked result after 500 ms; in every
                    // case scanning resumes and preview restarts.
                    if (!cancel) {
                        delayReparseResult(500);
                    }
                    mCanScanCode = true;
                    restartPreviewAndDecode();
                }

                @Override
                public void cancel(View v) {
                    delayReparseResult(500);
                }
            });
        }
        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }

    /**
     * 提示开启相机权限
     */
    private void showNoCameraPermissionDialog() {
        mCanScanCode = false;
        if (mCameraDialog == null) {
            mCameraDialog = new CommonTipDialog(this);
            mCameraDialog.show();
            mCameraDialog.mTitleTv.setText(SrcStringManager.SRC_addDevice_access_camera);
            mCameraDialog.mTitleTv.setVisibility(View.VISIBLE);
            mCameraDialog.mContentTv.setText(SrcStringManager.SRC_addDevice_allow_access_camera);
            mCameraDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mCameraDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mCameraDialog.setTitleTopMargin(17);
            mCameraDialog.setContentMargins(8, 33, 8, 36);
        }
        // Unlike the Wi-Fi dialog, the listener is replaced on every call; dismissing only
        // re-enables scanning and does not restart preview.
        mCameraDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                PermissionUtil.gotoPermissionPage(CodeScanV4Activity.this);
            }

            @Override
            public void dismiss(boolean cancel) {
                mCanScanCode = true;
            }

            @Override
            public void cancel(View v) {

            }
        });
        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }

    /**
     * isJustOpenGps true means the GPS switch is off and leads to location settings; false means
     * the location permission is missing and leads to the app's permission page.
     */
    private void showNoGpsPermissionDialog(final boolean isJustOpenGps) {
        mCanScanCode = false;
        if (mGpsDialog == null) {
            mGpsDialog = new CommonTipDialog(this);
            mGpsDialog.show();
            mGpsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mGpsDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }
        if (isJustOpenGps) {
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS);
        } else {
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS_need);
        }
        mGpsDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                if (isJustOpenGps) {
                    //GPS未开启，跳转到位置设置页面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } else {
                    //没有位置权限，跳转到权限设置页面
                    PermissionUtil.gotoPermissionPage(CodeScanV4Activity.this);
                }
            }

            @Override
            public void dismiss(boolean cancel) {
                // Same as the Wi-Fi dialog: a non-cancel dismissal reparses the parked result
                // after 500 ms, and preview restarts and scanning resumes in every case.
                if (!cancel) {
                    delayReparseResult(500);
                }
                //重新开始预览和解码
                restartPreviewAndDecode();
                mCanScanCode = true;
            }

            @Override
            public void cancel(View v) {
                delayReparseResult(500);
            }
        });
        if (!mGpsDialog.isShowing()) {
            mGpsDialog.show();
        }
    }

    /**
     * Returns true only when Wi-Fi is on; a null manager, as after onDestroy, gives false without
     * showing a dialog.
     */
    private boolean checkWifiPermission() {
        if (mWifiManager != null) {
            boolean wifiEnabled = mWifiManager.isWifiEnabled();

            if (!wifiEnabled) {
                showNoWifiPermissionDialog();
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void parseResult(final String resultData, final boolean fromPermissionDialog) {

        // When the flag is true and scanning is paused, the scan is dropped outright; reparses
        // from delayReparseResult pass false and skip this gate.
        if (fromPermissionDialog && !mCanScanCode) {
            return;
        }
        // Share codes are handled first and end the parse here.
        if (handleShareScan(resultData, fromPermissionDialog)) {
            return;
        }
        // The first-scan check runs once: mFirstScanCode is cleared even when no delay follows.
        if (mFirstScanCode) {
            mFirstScanCode = false;
            //第一次扫码时局域网搜索开始不足1.5s，延迟1.5s后再处理
            if (fromPermissionDialog && (System.currentTimeMillis() - mLanScanFirstRunTime) < FIRST_DELAY_TIME_MS) {
                showLoading(false);
                if (mHandler == null) {
                    return;
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        parseResult(resultData, true);
                    }
                }, FIRST_DELAY_TIME_MS);
                return;
            }
        }
        // mExtra is reset on each parse so extra data from an earlier code never reaches this one;
        // setCodeExtra consumes it.
        mExtra = null;
        //解析二维码中的附加信息
        if (DeviceTool.isExtraEseeId(resultData)) {
            mExtra = new CodeExtra(resultData);
        }
        super.parseResult(resultData, fromPermissionDialog);
    }

    @Override
    protected void onCameraError() {
    }

    @Override
    protected void useShareQRCode(final String token, boolean needEdit) {
        dismissLoading();
        Intent redirectIntent = new Intent(this, ConfirmScanDeviceV4Activity.class);
        redirectIntent.putExtra("bundle_share_device_token", token);
        startActivity(redirectIntent);
    }

    /**
     * 使用ID连接方案
     *
     * @param resultEseeId 扫码得到的id
     */
    @Override
    protected int handleIDResult(String resultEseeId) {
        // Returns 1 when a confirm page is opened and -1 when adding by ID is not supported. A
        // found four-channel device always goes to addIDDevice; a single-channel one goes to
        // addCommonDevice only while the phone is on the device's AP.
        LanDeviceInfo deviceInfo = null;
        if (mLanDeviceInfoMaps != null) {
            deviceInfo = mLanDeviceInfoMaps.get(resultEseeId);
        }
        boolean connectOnIPC = DeviceTool.isConnectOnIPC(this);
        if (deviceInfo != null) {
            // Fills in a missing EseeId with the scanned value so the setup info built below
            // carries it.
            if (TextUtils.isEmpty(deviceInfo.getEseeId())) {
                deviceInfo.setEseeId(resultEseeId);
            }
            if (isSupportAddViaID) {
                if (deviceInfo.getChannelCount() > 1) {//多通道设备使用ID添加
                    addIDDevice(deviceInfo);
                } else {
                    if (!connectOnIPC) {//没有连接设备AP时使用ID添加
                        addIDDevice(deviceInfo);
                    } else {
                        addCommonDevice(deviceInfo);
                    }
                }
                return 1;
            }
            return -1;
        } else {
            // An ID not found on the LAN still opens the confirm page, as a common device with
            // default values.
            if (isSupportAddViaID) {
                addCommonDevice(resultEseeId);
                return 1;
            } else {
                return -1;
            }
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object value, boolean isFinished) {
        switch (tag) {
            case SEARCH_DEVICE_2:
                //扫描本地设备
                if (mHandler != null) {
                    try {
                        // Converted results are handed to mHandler so the map is written only on
                        // the main thread; a null conversion is ignored.
                        LanDeviceInfo lanDeviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(value);
                        if (lanDeviceInfo == null) {
                            return;
                        }
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_UPDATE_LAN_DEVICE_LIST;
                        msg.obj = lanDeviceInfo;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag errorTag, Object errorArg) {
        switch (errorTag) {
            case SEARCH_DEVICE_2:
                break;
            default:
                break;
        }
    }

    private void addIDDevice(LanDeviceInfo lanDeviceInfo) {
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(lanDeviceInfo.getEseeId());
        mSetupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(lanDeviceInfo.getDeviceID());

        // handleMulticastData runs after the basic fields are copied; for gateways it runs a
        // second time after the type and serial ID are set.
        DeviceTool.handleMulticastData(lanDeviceInfo, mSetupInfo);

        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword("");
        // The model picks the serial: GATEWAY gets "JA" plus the device ID, TABLENVR "JAT" plus
        // the device ID, and any other model containing the NVR name "JAN" plus the EseeId;
        // TABLENVR is tested before the contains check. Other models get no serial here.
        if (DeviceType.GATEWAY.getName().equals(lanDeviceInfo.getModel())) {
            mSetupInfo.setType(DeviceSetupType.GATEWAY);
            mSetupInfo.setSerialId("JA" + lanDeviceInfo.getDeviceID());
            DeviceTool.handleMulticastData(lanDeviceInfo, mSetupInfo);
        } else if (DeviceType.TABLENVR.getName().equals(lanDeviceInfo.getModel())) {
            mSetupInfo.setType(DeviceSetupType.TABLENVR);
            mSetupInfo.setSerialId("JAT" + lanDeviceInfo.getDeviceID());
        } else if (!TextUtils.isEmpty(lanDeviceInfo.getModel()) && lanDeviceInfo.getModel().contains(DeviceType.NVR.getName())) {
            //序列号处理
            mSetupInfo.setSerialId("JAN" + lanDeviceInfo.getEseeId());
        }
        // Code extra data is applied last so it can override the values copied from the LAN
        // result.
        setCodeExtra(mSetupInfo);
        gotoAddDevicePage(mSetupInfo, true);
    }

    private void gotoAddDevicePage(DeviceSetupInfo mAddDeviceInfo, boolean isIDDevice) {
        // A null setup info opens nothing and leaves the loading state as it is.
        if (mAddDeviceInfo == null) {
            return;
        }
        dismissLoading();
        Intent intent = new Intent(this, ConfirmScanDeviceV4Activity.class);
        intent.putExtra("bundle_device_setup_info", mAddDeviceInfo);
        intent.putExtra("bundle_id_device_mode", isIDDevice);
        startActivity(intent);
    }

    private void addCommonDevice(String resultEseeId) {
        // Defaults for a device not seen on the LAN: both IDs are the scanned value, the serial is
        // "JA" plus that value, type is 0 and channels 4.
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(resultEseeId);
        mSetupInfo.setDeviceId(resultEseeId);
        mSetupInfo.setSerialId("JA" + resultEseeId);
        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword("");
        mSetupInfo.setDeviceType(0);
        mSetupInfo.setChannelCount(4);//默认通道数为4
        setCodeExtra(mSetupInfo);
        gotoAddDevicePage(mSetupInfo, false);
    }

    private void addCommonDevice(LanDeviceInfo lanDeviceInfo) {
        // Same copy as addIDDevice but without the model-based type and serial handling, and the
        // page is opened with ID mode false.
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(lanDeviceInfo.getEseeId());
        mSetupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(lanDeviceInfo.getDeviceID());

        DeviceTool.handleMulticastData(lanDeviceInfo, mSetupInfo);

        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword("");

        setCodeExtra(mSetupInfo);

        gotoAddDevicePage(mSetupInfo, false);
    }

    @Override
    public void onQRCodeNotFound() {
        // Opens the add-method chooser unless the activity is finishing, getFirstActivity returns
        // null, or that activity is AddCommonDeviceV4Activity.
        if (!mIsFinish && getFirstActivity() != null &&
                getFirstActivity().getClass() != AddCommonDeviceV4Activity.class) {
            //未找到二维码跳转到添加方式选择页面
            Router.build("com.dalvafen.device.activity.common.AddDeviceTypeActivityV2").go(this);
        }
    }

    /**
     * 延迟处理暂存扫码数据
     *
     * @param delay 延迟时间
     * @return 是否可以延迟处理
     */
    private boolean delayReparseResult(long delay) {
        // Returns false when nothing is parked. mTempResult is read when the runnable fires, not
        // when it is scheduled, and the reparse passes false so the mCanScanCode gate in
        // parseResult does not apply.
        if (!TextUtils.isEmpty(mTempResult) && mHandler != null) {
            showLoading(false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    parseResult(mTempResult, false);
                }
            }, delay);
            return true;
        }
        return false;
    }

    @Override
    protected boolean handleIDScan(String resultData) {
        // mToggleState starts at 7 (0b111); bit 0 is cleared on the first ID scan, and bits 1 and
        // 2 are each cleared before their check, so a check is never repeated on the reparse.
        // Trace: 7 → 6 → 4 after the location check → 0 after the GPS check.
        if ((mToggleState & 0b1) == 0b1) {
            mToggleState = (byte) (mToggleState & 0b0110);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if ((mToggleState & 0b10) == 0b10) {
                mToggleState = (byte) (mToggleState & 0b0101);
                boolean locationPermission = PermissionUtil.isHasLocationPermission(this);
                if (!locationPermission) {
                    showNoGpsPermissionDialog(false);
                    // The scan is parked for a reparse after the dialog, and true is returned
                    // without calling the parent.
                    mTempResult = resultData;
                    return true;
                }
            }
            if ((mToggleState & 0b100) == 0b100) {
                mToggleState = (byte) (mToggleState & 0b0011);
                //检查GPS是否开启
                boolean isEnabled = GPSUtil.isEnabled(this);
                if (!isEnabled) {
                    showNoGpsPermissionDialog(true);
                    mTempResult = resultData;
                    return true;
                }
            }
        }
        // Cleared before the parent runs so a later resume does not reparse a scan that has
        // already been handled.
        mTempResult = null;
        return super.handleIDScan(resultData);
    }

    /**
     * 设置二维码附加信息
     */
    private void setCodeExtra(DeviceSetupInfo deviceSetupInfo) {
        // Extra data applies only when it carries an EseeId, which then replaces the LAN or
        // scanned one; type 49 forces one channel and, with the fisheye ability, device type 46.
        // mExtra is consumed either way, so it reaches one setup only.
        if (mExtra != null) {
            if (!TextUtils.isEmpty(mExtra.getEseeId())) {
                deviceSetupInfo.setEseeId(mExtra.getEseeId());
                deviceSetupInfo.setCodeExtra(mExtra);
                if (mExtra.getDeviceType() == 49) {
                    deviceSetupInfo.setChannelCount(1);
                    if (mExtra.hasAbilityFisheye()) {
                        deviceSetupInfo.setDeviceType(46);
                    }
                }
            }
            mExtra = null;
        }
    }
}
