/*
 * Pre-connects to a device over the Wi-Fi network the phone is on, previews its live video, and
 * lets the user choose between local and remote adding. initData reads the DeviceSetupInfo,
 * registers the connection-result receiver and the Wi-Fi receivers, and plays a prompt sound;
 * initView sets up a non-interactive JAGLDisplay. When the GL surface is first created, the video
 * is opened at once if the cached pre-connected ID matches this device; otherwise a connection is
 * started. mConnectResultReceiver then drives the UI: it opens the video and enables the add
 * buttons, handles wrong passwords through two dialogs, and retries one failure. Lifecycle
 * callbacks close the video on stop and reopen or reconnect it on resume, and all of them share
 * one lazily built connect key.
 */
package com.dalvafen.device.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.util.LanguageUtil;
import com.app.jagles.view.JAGLDisplay;
import com.app.jagles.view.OnGLDisplayCreateListener;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.activity.server.AddLocalIPDeviceActivity;
import com.dalvafen.device.cache.DeviceCache;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.utils.DeviceTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAProcessView;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

/**
 * <p>
 * 文件描述：预先连接设备并预览视频，选择远程或本地添加
 * <p>
 */
@Route("com.dalvafen.device.activity.PreViewDeviceVideoActivity")
public class PreViewDeviceVideoActivity extends BaseActivity implements DevicePwdDialog.OnClickBtnListener {

    private static final String TAG = "PreViewDeviceVideoActivity";

    /**
     * Extra key used both to read the incoming setup info and to forward it to the next pages.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    /**
     * Request codes that onActivityResult uses to tell the reset result from the local-IP add
     * result.
     */
    private static final int REQUEST_RESET_CODE = 345;
    private static final int REQUEST_ADD_LOCAL_IP = 346;

    /**
     * Set once by the first GL surface callback, so later callbacks do not reconnect; onResume
     * also needs it before it reopens the video.
     */
    private boolean mSurfaceCreated;
    /**
     * True from onStop until the reopen path in onResume runs; while it is true, connection
     * broadcasts are ignored.
     */
    private boolean mStoped;
    /**
     * True between onResume and onPause; turnToResetDevice uses it to decide between opening the
     * reset page now and deferring it.
     */
    private boolean mFocused;
    /**
     * Counts wrong passwords as a flag: the first error shows the password dialog and the next one
     * shows the reset tip. It is cleared by "forgot password" and by a successful reset.
     */
    private boolean mPwdErr;
    /**
     * Built once by getConnectKey and never reset, so every connect, open, close and disconnect
     * call uses the same key. It is volatile because it is also read from the GL display callback.
     */
    private volatile String mConnectKey;

    @BindView(R2.id.video_jd)
    JAGLDisplay mVideoJd;
    @BindView(R2.id.iv_default_bg)
    View mDefaultBg;

    @BindView(R2.id.tv_device_wifi)
    TextView mDeviceWifiTv;
    @BindView(R2.id.pv_process_pv)
    JAProcessView mProcessPv;
    @BindView(R2.id.tv_connect_tip)
    TextView mConnectTipTv;

    @BindView(R2.id.ll_add_type_description)
    LinearLayout mDescriptionLl;

    @BindView(R2.id.add_type_local_tv)
    TextView mAddTypeLocalTv;
    @BindView(R2.id.add_type_remote_tv)
    TextView mAddTypeRemoteTv;

    private DeviceSetupInfo mSetupInfo;

    private DevicePwdDialog mPwdDialog;
    private CommonTipDialog mTipDialog;

    /**
     * The initial open-or-connect decision runs only in the first surface callback; after that,
     * onResume takes over.
     */
    private boolean mNeedConnect = true;

    private WiFiStateReceiver mWiFiStateReceiver;
    private WifiEventReceiver mWifiEventReceiver;

    /**
     * Records that getConnectKey bound the process to Wi-Fi, so onResume can restore that binding
     * after onPause cancels it.
     */
    private boolean mHasForceWifiConnection = false;

    private Handler mHandler;
    /**
     * -1 until getTempDeviceList gets a reply, then 0 when no temporary device matches the IP, or
     * 1 when one does.
     */
    private int mSameTempIPDeviceCount = -1;

    /**
     * Work held while the activity is not in front; onResume runs it once and then clears it.
     */
    private DelayTask mDelayTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_preview_device_video);
        ButterKnife.bind(this);
        // initData must run first, because initView reads mSetupInfo.
        initData();
        if (isFinishing()) {
            return;
        }
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        // The label is shown only when a device ID is present, e.g. ID "123" gives the source
        // string followed by "IPC123".
        if (!TextUtils.isEmpty(mSetupInfo.getDeviceId())) {
            mDeviceWifiTv.setVisibility(View.VISIBLE);
            //设置设备WIFI文本内容
            mDeviceWifiTv.setText(String.format(getSourceString(SrcStringManager.SRC_adddevice_phone_connect_device_wifi) + "IPC%1$s", mSetupInfo.getDeviceId()));
        }

        // Texts are matched to the description layout's children by index; children past the
        // fourth, or ones that are not TextViews, are left unchanged.
        int[] stringArray = {
                SrcStringManager.SRC_adddevice_remote_use,
                SrcStringManager.SRC_adddevice_deecription_remote_use,

                SrcStringManager.SRC_adddevice_local_use,
                SrcStringManager.SRC_adddevice_deecription_local_use
        };
        for (int i = 0; i < mDescriptionLl.getChildCount(); i++) {
            View child = mDescriptionLl.getChildAt(i);
            if (child instanceof TextView && (stringArray.length > i)) {
                ((TextView) child).setText(stringArray[i]);
            }
        }

        mAddTypeLocalTv.setText(SrcStringManager.SRC_adddevice_local_use_alone);
        mAddTypeLocalTv.getPaint().setUnderlineText(true);
        mAddTypeLocalTv.getPaint().setAntiAlias(true);

        mAddTypeRemoteTv.setText(SrcStringManager.SRC_adddevice_remote_use_alone);

        // Local adding stays disabled until the video is opened, either from the cached
        // pre-connection or on connect state 6.
        mAddTypeLocalTv.setEnabled(false);
        mAddTypeLocalTv.setAlpha(0.5f);

        //禁止触摸事件
        mVideoJd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //禁止触摸控制
        mVideoJd.setScrollEnable(false);
        //禁用旋转
        mVideoJd.disableSensor();
        mVideoJd.setGLDisplayCreateListener(new OnGLDisplayCreateListener() {
            // View changes are posted through mHandler, which initData created on the main thread,
            // rather than made directly in this callback.
            @Override
            public void onGLDisplayCreateCallBack(GL10 gl, long handle, int width, int height) {
                // The display can report creation more than once; only the first report sets up
                // the render and connects.
                if (mSurfaceCreated) {
                    return;
                }
                mSurfaceCreated = true;
                //Surface创建完成之后显示默认背景
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDefaultBg.setVisibility(View.VISIBLE);
                        }
                    });
                }
                //保持宽高比例
                mVideoJd.getRender().KeepAspect(true, 0);
                mVideoJd.getRender().setShowHemisphereTimestamp(false);
                mVideoJd.showLoading(0);
                //已预连接此设备则直接打开视频，否则连接设备
                if (mNeedConnect) {
                    String id = DeviceCache.getPreConnectID(PreViewDeviceVideoActivity.this);
                    // A matching cached ID means this device was already connected earlier, so the
                    // video is opened without a new connect and local adding is enabled. The
                    // remote button keeps its current state.
                    if (!TextUtils.isEmpty(id) && id.equals(mSetupInfo.getConnectId())) {
                        setRenderParam();
                        mVideoJd.openVideo(getConnectKey(), 0, 0, 0, true);
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mAddTypeLocalTv.setEnabled(true);
                                    mAddTypeLocalTv.setAlpha(1.0f);
                                }
                            });
                        }
                    } else {
                        connectDevice(false);
                    }
                    // Cleared even when the connect was only started, so onResume handles any
                    // later reopen or reconnect.
                    mNeedConnect = false;
                }
            }
        });

        // Step labels for the progress view, resolved to strings in the same order.
        int[] navigations = {
                SrcStringManager.SRC_adddevice_scan_code_nav,
                SrcStringManager.SRC_adddevice_even_hotspot_nav,
                SrcStringManager.SRC_adddevice_select_add_nav,
                SrcStringManager.SRC_completion
        };
        String[] navArray = new String[navigations.length];
        for (int i = 0; i < navigations.length; i++) {
            navArray[i] = getSourceString(navigations[i]);
        }
        mProcessPv.setTexts(navArray);
    }

    /**
     * Must run before openVideo so the render gets this key's connection contexts. Type 46 with ID
     * "F12" gives mode 1; type 46 with ID "A12" rewrites the device type to 0 and uses mode 0; any
     * other type uses mode 0.
     */
    private void setRenderParam() {
        //设备类型为46时，设备ID以F开头使用全景模式1，否则设备类型改为0
        int panoramaMode = 0;
        if (mSetupInfo.getDeviceType() == 46) {
            if (!TextUtils.isEmpty(mSetupInfo.getDeviceId()) && mSetupInfo.getDeviceId().startsWith("F")) {
                panoramaMode = 1;
            } else {
                mSetupInfo.setDeviceType(0);
            }
        }
        mVideoJd.setSwitchPanoramaMode(panoramaMode);
        mVideoJd.getRender().setConnectCtxs(JAConnector.getAllConnectCtx(getConnectKey()));
    }

    /**
     * Reads the setup info, clears a stale pre-connect cache, registers receivers, and plays a
     * language-dependent prompt.
     */
    private void initData() {
        if (getIntent() != null) {
            mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        }
        // The activity cannot work without a connect ID, so it finishes when the info or the ID is
        // missing.
        if (mSetupInfo == null || TextUtils.isEmpty(mSetupInfo.getConnectId())) {
            finish();
            return;
        }

        mHandler = new Handler();

        String cacheID = DeviceCache.getPreConnectID(this);
        // Clears a cached ID that names another device, so neither the surface callback nor
        // onResume treats that device as already connected.
        if (TextUtils.isEmpty(cacheID) || !cacheID.equals(mSetupInfo.getConnectId())) {
            DeviceCache.cachePreConnectID(PreViewDeviceVideoActivity.this, "");
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("ja_result_connect");
        filter.addAction("ja_result_remote_data");
        // Connector results arrive as local broadcasts; onDestroy unregisters this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mConnectResultReceiver, filter);

        // WifiEventReceiver forwards system Wi-Fi events to WiFiStateReceiver; it is registered on
        // the context and unregistered in onDestroy.
        if (mWiFiStateReceiver == null) {
            mWiFiStateReceiver = new WiFiStateReceiver(this);
            mWiFiStateReceiver.init();
            mWifiEventReceiver = new WifiEventReceiver();
            mWifiEventReceiver.setListener(mWiFiStateReceiver);
            IntentFilter filterWiFi = new IntentFilter();
            filterWiFi.addAction("android.net.wifi.STATE_CHANGE");
            filterWiFi.addAction("android.net.wifi.supplicant.STATE_CHANGE");
            registerReceiver(mWifiEventReceiver, filterWiFi);
        }

        //播放提示语音
        String language = Locale.getDefault().getLanguage();
        // Matches by substring on the language code; languages other than zh or en get no sound.
        if (language.contains("zh")) {
            playSound(R.raw.select_remote_or_local_add_way);
        } else if (language.contains("en")) {
            playSound(R.raw.en_select_remote_or_local_add_way);
        }
    }

    @Override
    protected boolean onBackClicked() {
        // Destroys the render and closes the video first, then finishes 180 ms later. If mHandler
        // is already null, nothing calls finish here.
        mVideoJd.getRender().destroy();
        closeVideo();

        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 180);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same delayed-finish path as the title back button.
        onBackClicked();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFocused = true;

        if (mHasForceWifiConnection) { // 连接设备时绑定过wifi网络
            // onPause always cancels the forced binding, so it has to be set again on every
            // return.
            NetworkUtil.forceWifiConnection(this); // 在onPause时忽略绑定的wifi网络，需要再次绑定
        }

        /*
        界面不在前台时延迟执行的任务
         */
        if (mDelayTask != null) {
            mDelayTask.doTask();
            mDelayTask = null;
        } else {
            // Reopens only after a real stop, once the surface exists and the initial connect has
            // already happened.
            if (mStoped && mSurfaceCreated && !mNeedConnect) {
                mStoped = false;

                // The phone has left the device's network, so both add options are disabled and
                // the label is hidden; mStoped is already cleared, so no reconnect is tried later.
                if (!DeviceTool.isConnectOnIPC(this)) {
                    mDeviceWifiTv.setVisibility(View.GONE);

                    mAddTypeLocalTv.setEnabled(false);
                    mAddTypeLocalTv.setAlpha(0.5f);

                    mAddTypeRemoteTv.setEnabled(false);
                    mAddTypeRemoteTv.setAlpha(0.5f);
                    return;
                }

                // The user still owes a password; OnClickConfirm will start the connection.
                if (mPwdDialog != null && mPwdDialog.isShowing()) {
                    return;
                }

                /*
                 * 判断当前是否连接的是此设备，否则需要重新连接
                 */
                String id = DeviceCache.getPreConnectID(this);
                // The cached ID shows the connection is still valid, so only the video that onStop
                // closed is reopened; otherwise local adding is disabled until state 6 and a fresh
                // connect starts.
                if (!TextUtils.isEmpty(id) && id.equals(mSetupInfo.getConnectId())) {
                    mVideoJd.openVideo(getConnectKey(), 0, 0, 0, true);
                } else {
                    mAddTypeLocalTv.setEnabled(false);
                    mAddTypeLocalTv.setAlpha(0.5f);
                    connectDevice(false);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        mFocused = false;

        // Drops the Wi-Fi binding while the activity is in the background; the flag
        // mHasForceWifiConnection lets onResume restore it.
        if (NetworkUtil.hasForceWifiConnection()) {
            NetworkUtil.cancelForceWifiConnection(this);
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        // Set before closing, so broadcasts that arrive during or after the close are ignored.
        mStoped = true;
        closeVideo();
        super.onStop();
    }

    @Override
    public void finish() {
        // Closes the video on every finish path; closeVideo does nothing once onDestroy has
        // cleared mSetupInfo.
        closeVideo();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects with the same cached key used for connecting, before the display is
        // destroyed; without setup info (finished in initData) there is no key.
        if (mSetupInfo != null) {
            JAConnector.disconnectDevice(getConnectKey(), 0);
        }
        destroyVideo();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectResultReceiver);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mPwdDialog != null) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }
        if (mTipDialog != null) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }
        // From here on, closeVideo, onAddTypeClicked, turnToResetDevice and the connect receiver
        // all return early.
        mSetupInfo = null;

        if (mWifiEventReceiver != null) {
            //取消WiFi监听
            unregisterReceiver(mWifiEventReceiver);
            mWifiEventReceiver = null;
            mWiFiStateReceiver = null;
        }

        if (mGpsDialog != null) {
            if (mGpsDialog.isShowing()) {
                mGpsDialog.dismiss();
            }
            mGpsDialog = null;
        }
    }

    @OnClick({
            R2.id.add_type_local_tv,
            R2.id.add_type_remote_tv
    })
    public void onAddTypeClicked(View view) {
        if (mSetupInfo == null) {
            return;
        }

        int id = view.getId();
        if (id == R.id.add_type_local_tv) {
            Intent intent = new Intent(this, ConfirmScanDeviceV4Activity.class);
            intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
            intent.putExtra("bundle_id_device_mode", true);
            intent.putExtra("bundle_add_device_local", true);
            startActivity(intent);
        } else if (id == R.id.add_type_remote_tv) {
            if (!GPSUtil.isEnabled(this)) {
                showNoGpsPermissionDialog(true);
                return;
            }

            if (!PermissionUtil.isHasLocationPermission(this)) {
                mIsRequestingLocation = true;
                PermissionUtil.requestLocationPermission(this);
                return;
            }

            Intent intent = new Intent(this, ConnectWifiActivityV4.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivity(intent);
        }
    }

    /**
     * Looks up the account's temporary devices by access token and user name. If any device's
     * eseeid contains ipAddr as a substring, the local confirm page opens; otherwise the local-IP
     * add page opens.
     */
    private void getTempDeviceList(@NonNull final String ipAddr) {
        OpenAPIManager.getInstance().getDeviceController().getTempDeviceList(UserCache.getInstance().getAccessToken(), UserCache.getInstance().getUserName(), DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
            @Override
            public void onResultBack(Integer integer, DeviceListInfo deviceListInfo, IOException e) {
                // Reset to 0 before scanning, so a failed request or a null list is treated as no
                // match.
                mSameTempIPDeviceCount = 0;
                if (deviceListInfo != null) {
                    List<DeviceInfo> deviceInfoList = deviceListInfo.getList();
                    if (deviceInfoList != null) {
                        for (DeviceInfo deviceInfo : deviceInfoList) {
                            if (deviceInfo.getEseeid().contains(ipAddr)) {
                                mSameTempIPDeviceCount = 1;
                                break;
                            }
                        }
                    }
                }
                // The navigation is posted to the main thread through mHandler, because the result
                // callback is not shown to run there.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSameTempIPDeviceCount == 0) {
                            jumpToLocalIPActivity(ipAddr);
                        } else {
                            //已有同IP的临时设备时，进入本地添加确认页
                            Intent intent = new Intent(PreViewDeviceVideoActivity.this, ConfirmScanDeviceV4Activity.class);
                            intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                            intent.putExtra("bundle_id_device_mode", true);
                            intent.putExtra("bundle_add_device_local", true);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    /**
     * Describes the device as a one-channel IP device on port "10000", using the setup's type and
     * credentials. A RESULT_OK reply triggers the "already exists" toast in onActivityResult.
     */
    private void jumpToLocalIPActivity(String ipAddr) {
        IPDeviceInfo deviceInfo = new IPDeviceInfo();
        deviceInfo.setEseeid(ipAddr);
        deviceInfo.setPort("10000");
        deviceInfo.setChannel_count(1);
        deviceInfo.setDevicetype(mSetupInfo.getDeviceType());
        deviceInfo.setUser(mSetupInfo.getDeviceUser());
        deviceInfo.setPwd(mSetupInfo.getDevicePassword());

        Intent intent = new Intent(this, AddLocalIPDeviceActivity.class);
        intent.putExtra("intent_setup_info", deviceInfo);

        startActivityForResult(intent, REQUEST_ADD_LOCAL_IP);
    }

    /**
     * The connect key is passed as both the first and second argument, and the credentials as
     * "user:password", e.g. "admin:" after a wrong password cleared it. isReconnect is true only
     * for the receiver's single retry.
     */
    private void connectDevice(boolean isReconnect) {
        String connectKey = getConnectKey();
        JAConnector.connectDevice(connectKey, connectKey,
                mSetupInfo.getDeviceUser() + ":" + mSetupInfo.getDevicePassword(), 0, 0, isReconnect);
    }

    private void closeVideo() {
        if (mSetupInfo == null) {
            return;
        }
        JAConnector.closeDevice(getConnectKey(), 0, 0, 0);
    }

    /**
     * The listeners are detached before directDestroy, so no callbacks reach the activity while
     * the display is torn down.
     */
    private void destroyVideo() {
        mVideoJd.setGLDisplayCreateListener(null);
        mVideoJd.setGestureListener(null);
        mVideoJd.directDestroy();
    }

    /**
     * The dialog is created once and reused; later calls only show it again. Confirm goes to
     * OnClickConfirm, and the cancel button becomes "forgot password", which opens the reset flow.
     */
    private void showPwdDialog() {
        if (mPwdDialog == null) {
            mPwdDialog = new DevicePwdDialog(this);
            mPwdDialog.show();
            mPwdDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_has_set_password);
            mPwdDialog.mCancelBtn.setText(SrcStringManager.SRC_forgot_password);
            mPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);
            mPwdDialog.mCommitBtn.setBackground(getResources().getDrawable(R.drawable.device_selector_button_right_round_bg));

            mPwdDialog.setOnClickBtnListener(this);
            mPwdDialog.mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //忘记密码，进行重置
                    turnToResetDevice();

                    // Clearing the flag means the next wrong password shows the password dialog
                    // again instead of the reset tip.
                    mPwdErr = false;
                    mPwdDialog.dismiss();
                }
            });
        }
        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }

    /**
     * Opens the reset page with REQUEST_RESET_CODE at once when in front; otherwise it stores the
     * same navigation for onResume. A later call replaces an earlier pending task.
     */
    private void turnToResetDevice() {
        if (mSetupInfo == null) {
            return;
        }
        if (mFocused) { //前台显示则直接打开
            Router.build("com.dalvafen.device.activity.ResetDeviceActivity")
                    .with("bundle_device_setup_info", mSetupInfo)
                    .requestCode(REQUEST_RESET_CODE)
                    .go(PreViewDeviceVideoActivity.this);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    Router.build("com.dalvafen.device.activity.ResetDeviceActivity")
                            .with("bundle_device_setup_info", mSetupInfo)
                            .requestCode(REQUEST_RESET_CODE)
                            .go(PreViewDeviceVideoActivity.this);
                }
            };
        }
    }

    @Override
    public void OnClickConfirm(String userName, String password) {
        if (mSetupInfo != null) {
            mSetupInfo.setDevicePassword(password);
            connectDevice(false);
        }
    }

    /**
     * A non-cancelable tip shown after a second wrong password. Confirm opens the reset flow and
     * cancel calls backToFirstActivity(true); the dialog is built once and then re-shown.
     */
    private void showErrorTipDialog() {
        if (mTipDialog == null) {
            mTipDialog = new CommonTipDialog(this);
            mTipDialog.show();
            mTipDialog.setCancelable(false);
            mTipDialog.setCanceledOnTouchOutside(false);
            mTipDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_password_reset);
            mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_addevice_to_reset);
            mTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mTipDialog.setContentMargins(51, 55, 51, 38);
            mTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    //去重置设备
                    turnToResetDevice();
                }

                @Override
                public void cancel(View view) {
                    backToFirstActivity(true);
                }

                @Override
                public void dismiss(boolean isButtonClicked) {

                }
            });
        }
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed child pages change nothing.
        if (resultCode != Activity.RESULT_OK) { //操作未成功时
            return;
        }

        if (requestCode == REQUEST_RESET_CODE) { //重置设备
            // After a successful reset, the next wrong password shows the password dialog again.
            mPwdErr = false;
        } else if (requestCode == REQUEST_ADD_LOCAL_IP) { //添加局域网设备
            showToast(SrcStringManager.SRC_addDevice_already_exists);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only REQUEST_LOCATION with a nonempty result. A denial shows the settings dialog
        // in permission mode; a grant continues to the Wi-Fi page only if the request came from
        // the remote add button.
        if (requestCode == PermissionUtil.REQUEST_LOCATION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showNoGpsPermissionDialog(false);
            } else {
                if (mIsRequestingLocation) {
                    mIsRequestingLocation = false;
                    Intent intent = new Intent(this, ConnectWifiActivityV4.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    startActivity(intent);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Maps connector states to a short tip. State 15 and any state not listed give an empty tip,
     * which hides the view; e.g. state 5 hides it.
     */
    private void showConnectTip(int state) {
        String tip = "";
        switch (state) {
            case 0:
                tip = LanguageUtil.isZh(this) ? "正在链接..." : "connecting...";
                break;
            case 2:
                tip = LanguageUtil.isZh(this) ? "链接失败..." : "connect fail...";
                break;
            case 3:
                tip = LanguageUtil.isZh(this) ? "链接成功..." : "logining...";
                break;
            case 4:
                tip = LanguageUtil.isZh(this) ? "正在登陆..." : "logining...";
                break;
            case 6:
                tip = LanguageUtil.isZh(this) ? "正在加载..." : "loading...";
                break;
            case 8:
                tip = LanguageUtil.isZh(this) ? "设备已断开..." : "disconntcted...";
                break;
            case 10:
                tip = LanguageUtil.isZh(this) ? "密码错误..." : "pwd error...";
                break;
            case 11:
                tip = LanguageUtil.isZh(this) ? "设备超时..." : "timeout...";
                break;
            case 15:
                tip = "";
                break;
        }

        if (!TextUtils.isEmpty(tip)) {
            mConnectTipTv.setText(tip);
            if (mConnectTipTv.getVisibility() == View.GONE) {
                mConnectTipTv.setVisibility(View.VISIBLE);
            }
        } else {
            mConnectTipTv.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on Wi-Fi disconnect: closes open dialogs and disables both add options. They are
     * enabled again only by connect state 6.
     */
    private class WiFiStateReceiver extends WifiConnectReceive {

        public WiFiStateReceiver(Context context) {
            super(context);
        }

        @Override
        public void onWifiDisconnected(Intent intent, NetworkInfo info) {
            super.onWifiDisconnected(intent, info);
            if (mPwdDialog != null && mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            if (mTipDialog != null && mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }

            mDeviceWifiTv.setVisibility(View.GONE);

            mAddTypeLocalTv.setEnabled(false);
            mAddTypeLocalTv.setAlpha(0.5f);

            mAddTypeRemoteTv.setEnabled(false);
            mAddTypeRemoteTv.setAlpha(0.5f);
        }
    }

    private CommonTipDialog mGpsDialog;
    private boolean mIsRequestingLocation;

    /**
     * One dialog is reused, but its text and listener are replaced on each call, so confirm
     * follows the latest flag: true opens location settings, false opens the app's permission
     * page.
     */
    private void showNoGpsPermissionDialog(final boolean gps) {
        if (mGpsDialog == null) {
            mGpsDialog = new CommonTipDialog(this);
            mGpsDialog.show();

            mGpsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mGpsDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }

        if (gps) {
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS);
        } else {
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS_need);
        }
        mGpsDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (gps) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } else {
                    PermissionUtil.gotoPermissionPage(PreViewDeviceVideoActivity.this);
                }
            }

            @Override
            public void cancel(View view) {
                //do nothing
            }

            @Override
            public void dismiss(boolean b) {

            }
        });

        if (!mGpsDialog.isShowing()) {
            mGpsDialog.show();
        }
    }

    /**
     * Lazily picks the key: the setup's connect ID, or, when the phone reports connected Wi-Fi
     * info, its first element plus ":10000" (e.g. "A" gives "A:10000"). In that case it also binds
     * the process to Wi-Fi once and records this so onResume can rebind.
     */
    private String getConnectKey() {
        if (mConnectKey == null) {
            mConnectKey = mSetupInfo.getConnectId();
            String[] connectedInfo = NetworkUtil.getCurrentWifiConnectedInfo(this);
            if (connectedInfo != null) {
                mConnectKey = connectedInfo[0] + ":" + 10000;
                if (!NetworkUtil.hasForceWifiConnection()) {
                    mHasForceWifiConnection = true;
                    NetworkUtil.forceWifiConnection(this);
                }
            }
        }
        return mConnectKey;
    }

    /**
     * Only the connect action is handled here; broadcasts for other keys, or those arriving while
     * stopped or after destroy, are ignored.
     */
    private final BroadcastReceiver mConnectResultReceiver = new BroadcastReceiver() {
        // Retry budget for failures; it is reset on states 6, 10 and 15.
        private int mConnectCount;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("ja_result_connect")) {
                Bundle bundle = intent.getExtras();
                if (mStoped || bundle == null || mSetupInfo == null) {
                    return;
                }
                String connectMsg = bundle.getString("ja_key_connect_message");
                int connectIndex = bundle.getInt("ja_key_connect_index");
                int connectState = bundle.getInt("ja_key_connect_state");
                if (getConnectKey().equals(connectMsg)) {
                    if (connectState == 2 || connectState == 11) {
                        // Post-increment allows one retry: the first state 2 sees 0 < 1 and
                        // reconnects; the second sees 1 < 1, so the failure tip is shown.
                        if (mConnectCount++ < 1) { // 重连一次
                            connectDevice(true);
                            return;
                        }
                    }

                    showConnectTip(connectState);

                    switch (connectState) {
                        case 6:
                            mConnectCount = 0;
                            setRenderParam();
                            // connectIndex is passed as both channel arguments; after the video
                            // opens, both add options are enabled and the ID is cached for resume
                            // and for reopening the page.
                            mVideoJd.openVideo(connectMsg, 0, connectIndex, connectIndex, true);

                            mAddTypeLocalTv.setEnabled(true);
                            mAddTypeLocalTv.setAlpha(1.0f);

                            mAddTypeRemoteTv.setEnabled(true);
                            mAddTypeRemoteTv.setAlpha(1.0f);

                            //缓存已预连接的设备ID
                            DeviceCache.cachePreConnectID(PreViewDeviceVideoActivity.this, mSetupInfo.getConnectId());
                            break;
                        case 10:
                            mConnectCount = 0;
                            // Remote adding is blocked, and the wrong password is cleared so the
                            // next connect uses whatever the dialog supplies.
                            mAddTypeRemoteTv.setEnabled(false);
                            mAddTypeRemoteTv.setAlpha(0.5f);
                            //密码错误时,清空密码
                            mSetupInfo.setDevicePassword("");
                            if (!mPwdErr) {
                                mPwdErr = true;
                                showPwdDialog();
                            } else {
                                mVideoJd.hideLoading(connectIndex);
                                showErrorTipDialog();
                            }
                            break;
                        case 15:
                            mConnectCount = 0;
                            // Hides the placeholder background and the loading indicator for this
                            // channel.
                            mDefaultBg.setVisibility(View.GONE);
                            mVideoJd.hideLoading(connectIndex);
                            break;
                    }
                }
            }
        }
    };

    /**
     * Single-method callback for work that onResume runs later, used when the reset page cannot be
     * opened from the background.
     */
    public interface DelayTask {
        void doTask();
    }
}
