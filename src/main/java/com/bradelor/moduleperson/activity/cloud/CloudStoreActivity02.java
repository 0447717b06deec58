/*
 * Hosts the cloud-storage shop as a web page and links it to native payment, device connection and
 * device configuration. onCreate reads the router parameters, and initView picks a start URL from
 * mTag and registers JSBridge as "androidNative". The page calls JSBridge methods, and native code
 * answers by loading javascript: URLs such as online(n), calltype(map) or orderPaycall(id).
 * Payments go through the Alipay SDK on a pool thread or through the WeChat SDK. Binding and model
 * queries are tracked through mStep, isStoreConnect, isStoreRemote, DeviceConnectReceiver
 * broadcasts and three 30-second timers; onDestroy releases all of it.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.video.GLVideoConnect;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.activity.help.CloudFunctionHelp;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.base.LogThreadPoolExecutor;
import com.bradelor.moduleperson.event.WeChatPayResultEvent;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudResultStatusInfo;
import com.dalvafen.http.pojo.cloud.CloudWeChatInfo;
import com.dalvafen.http.pojo.cloud.CloudWeChatResultInfo;
import com.dalvafen.http.pojo.cloud.OpenResultInfo;
import com.dalvafen.http.pojo.cloud.OpenResultInfoList;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.ODMUtil;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;
import com.bravora.commonutils.weight.HorizontalProgressBar;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * Registered with the router under its full class name, the same way this class opens sibling
 * screens by string. As a WeChatPayResultEvent listener it is attached in initData and detached in
 * onDestroy, so WeChat results reach only a live instance.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
public class CloudStoreActivity02 extends BaseActivity implements WeChatPayResultEvent.OnWeChatPayResultListener {
    private static final String TAG = "CloudStoreActivity02";
    /**
     * All views below are filled by ButterKnife.bind in onCreate and stay null before it, so
     * nothing that touches the web view or error page may run earlier.
     */
    @BindView(R2.id.store_web_view)
    WebView mWebView;
    @BindView(R2.id.error_page_ll)
    LinearLayout mErrorPageLl;
    @BindView(R2.id.error_des_tv)
    TextView mErrorDesTv;
    @BindView(R2.id.reload_btn)
    Button mReloadBtn;
    @BindView(R2.id.go_back_btn)
    Button mGoBackBtn;
    @BindView(R2.id.web_loading_pb)
    HorizontalProgressBar mProgressBar;

    private AlertDialog mSSLDialog;
    /**
     * Built and wired once in showNoCameraDialog, then only shown again on later denials.
     */
    private AlertDialog mCameraDialog;
    /**
     * Asks whether the WeChat payment finished; created lazily by showPayResult, closed by
     * onWeChatPayResult when a real result arrives, and dismissed in onDestroy.
     */
    private AlertDialog mPayResultDialog;

    /**
     * Keys read by Router.injectParams in onCreate; a caller must put its values under exactly
     * these names or the fields keep their defaults.
     */
    private static final String INTENT_TAG = "INTENT_TAG";
    private static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";
    private static final String INTENT_ESEEID = "INTENT_ESEEID";
    private static final String INTENT_CHANNEL = "INTENT_CHANNEL";
    private static final String INTENT_CHANNEL_COUNT = "INTENT_CHANNEL_COUNT";
    private static final String INTENT_TRIAL_STATUS = "INTENT_TRIAL_STATUS";

    /**
     * Values 0 to 4 each select a start URL in initView. Value 4, missing from the note, opens the
     * same storage page as 1 with renewal_fee=true added. Any other value, including the default
     * -1, leaves the URL empty.
     */
    @InjectParam(key = INTENT_TAG)
    int mTag = -1;         //0: 从云存服务首页（设备列表）进入 1: 从云存服务详情页进入 2:从云存订单列表进入 3:进入订单详情
    /**
     * Used only when mTag is 3, as the order_id parameter of the order detail page.
     */
    @InjectParam(key = INTENT_ORDER_ID)
    int orderId;    //订单id,点击某一具体订单进入该页面需要外面传入
    /**
     * Appended as the eseeid parameter for tags 1, 2 and 4 only.
     */
    @InjectParam(key = INTENT_ESEEID)
    String mEseeIdFromMain;
    /**
     * Sent to the page as channel (tags 1 and 4) or service_channel (tag 2), and returned to the
     * caller as the "Channel" result extra.
     */
    @InjectParam(key = INTENT_CHANNEL)
    int mChannel;
    /**
     * Appended as channel_count for tags 1 and 4 only.
     */
    @InjectParam(key = INTENT_CHANNEL_COUNT)
    int mChannelCount;
    @InjectParam(key = INTENT_TRIAL_STATUS)
    int mTrialStatus;

    /**
     * Shared by showAlertDialog and showChannelDialog. Both return early while it is showing, so a
     * second prompt raised during a visible one is dropped, not queued.
     */
    private AlertDialog mAlertDialog;
    /**
     * Kept so showNoticeToast can cancel the previous toast before showing a new one, and so
     * onDestroy can cancel a visible one.
     */
    private Toast mToast;
    /**
     * True from the moment evocateWeChat hands the request to the pool until onWeChatPayResult or
     * onResume's delayed check clears it. If it is still true 1.5 s after the activity resumes, no
     * result callback came and showPayResult asks the user instead.
     */
    private boolean mWeChatPay = false;

    //相关服务请求
    private static final int TYPE_TRIAL_SUCCESS = 0;            //免费试用请求成功
    /**
     * Dialog kinds passed to showAlertDialog. The values skip 3, and a value with no case there,
     * such as TYPE_BIND_SUCCESS_PIR, shows the dialog with empty content.
     */
    private static final int TYPE_BIND_SUCCESS = 1;             //云存服务绑定并设置告警云存成功
    private static final int TYPE_BIND_FAILURE = 2;             //云存服务绑定失败
    private static final int TYPE_BIND_SUCCESS_MOTION_CLOUD = 4;//openAPI绑定成功，但是并未开启包周期
    private static final int TYPE_BIND_SUCCESS_PIR = 5;         //云存服务绑定并设置告警云存成功，但是二次绑定时，检测到绑定设备的AH通道中没有AH意外开启了移动侦测
    private static final int TYPE_NET_ERROR = 6;                //带有请求相关的请求失败(如果失败后，需要有现实某个特定弹窗或者进入一个新的页面的操作，请使用showAlertDialog方法)
    private static final int TYPE_ORDER_FAILURE = 7;            //支付完成后请求订单失败

    //云存支付结果数据
    private String mVerify;
    /**
     * Connect key of the device the page asked to connect: the tutk id, or the esee id when that
     * is empty. Connect broadcasts for any other key are ignored. onDestroy disconnects it unless
     * isPreConnect shows the connection existed before.
     */
    private String mConnectKey;
    /**
     * Signed order returned by getWeChatSignOrder. evocateWeChat reads every PayReq field from it,
     * so it must be set before that runs, including when the run is delayed by the phone-state
     * permission request.
     */
    private CloudWeChatInfo mCloudWeChatInfo;
    /**
     * Order id of the current WeChat payment; used by verifyWeChatPay and inserted unquoted into
     * payment_failed(...) and orderPaycall(...) calls to the page.
     */
    private String mWechatOrderId;//微信订单id

    //其他的基础数据
    private boolean isMotionDetection = false;//是否进入动检流程,如果是，设置完动检以后，需要看移动侦测是否打开
    /**
     * Gate for ja_result_connect broadcasts: set before connectToDevice in connectDevice and
     * getDeviceModel. Every mHandler message clears it, so one connect attempt reports to the page
     * at most once through the handler.
     */
    private boolean isStoreConnect = false;//查询连接的标志
    /**
     * Gate for ja_result_remote_data broadcasts. It is set right before each device request and
     * cleared by the first matching reply or by a timer's onFinish, so late or repeated replies
     * are ignored. Paths that send a follow-up request set it again.
     */
    private boolean isStoreRemote = false; //查询远程配置的标志
    /**
     * True only when connectDevice found the device already connected (status 6), so onDestroy
     * leaves that connection open; a successful fresh connect sets it back to false.
     */
    private boolean isPreConnect = false;//如果进入时已经连接的，退出时不需要断开
    /**
     * Set by requestBind. onDestroy then sends one ACTION_UPDATE_LIST broadcast, however many
     * binds were requested.
     */
    private boolean hasRequestBind = false;//通过openApi取过绑定，然后可以使更改绑定列表的操作发出广播，更改绑定列表
    /**
     * Returned as the "PayResult" extra on every exit path. requestBind and requestTrial set it
     * true when the server answers, whatever the answer says.
     */
    private boolean payResult = false;

    /**
     * Core size 0, at most 250 threads, idle threads end after 30 s. The SynchronousQueue holds no
     * tasks, so each execute hands work straight to an idle or new thread. It runs the blocking
     * Alipay payV2 and WeChat sendReq calls off the main thread. After the shutdown in onDestroy,
     * both payment paths check isShutdown before submitting.
     */
    private ExecutorService mCachedThreadPool = new LogThreadPoolExecutor(0, 250,
            30L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, or the bound view fields would not be
        // found.
        setContentView(R.layout.person_activity_cloud_store);
        ButterKnife.bind(this);
        // Parameters must be injected before initView, because the start URL is built from mTag,
        // mEseeIdFromMain, mChannel, mChannelCount and orderId.
        Router.injectParams(this);

        bindBack();
        setThemeTitle(SRC_cloud_service);

        // initData runs first so the connect receiver, the timers and the WeChat listener exist
        // before the page can call into JSBridge.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WeChat returns control to this activity, so a resume may follow a payment. The check
        // waits 1500 ms so that an onWeChatPayResult arriving meanwhile can clear mWeChatPay and
        // keep the dialog away. Each resume posts a new runnable; onDestroy removes any still
        // pending.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWeChatPay) {
                    dismissLoading();
                    mWeChatPay = false;
                    showPayResult();
                }
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Lets the page run its own removelocs() cleanup, then replaces the content with an
            // empty document before history, cache and the bridge are cleared.
            mWebView.loadUrl("javascript:removelocs()");
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清除历史记录
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.removeJavascriptInterface("androidNative");
            // 从父容器中移除WebView
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        // 清除所有cookies
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        dismissLoading();
        if (mToast != null) {
            mToast.cancel();
        }
        // The three timers are cancelled so their onFinish cannot open dialogs or call into the
        // destroyed page after this point.
        if (mTimeOutCount != null) {
            mTimeOutCount.cancel();
        }
        if (mDeviceInfoTimer != null) {
            mDeviceInfoTimer.cancel();
        }
        if (mDeviceTypeTimer != null) {
            mDeviceTypeTimer.cancel();
        }
        // The tag kept from the latest Alipay or WeChat sign-order request is handed to removeCall
        // and reset, so the request is not left registered after the screen is gone.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }

        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        if (mPayResultDialog != null && mPayResultDialog.isShowing()) {
            mPayResultDialog.dismiss();
        }
        // Passing null removes every pending message and runnable, including the onResume payment
        // check and any queued javascript: calls.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Tells listening screens to refresh their device lists, because a bind may have changed
        // the server-side bindings.
        if (hasRequestBind){
            Intent intent = new Intent();
            intent.setAction(ACTION_UPDATE_LIST);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

        // shutdown lets running payment tasks finish but refuses new ones; this is why
        // evocateToAliPay and evocateWeChat test isShutdown first.
        mCachedThreadPool.shutdown();

        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        }
        // Clears the singleton's reference so WeChat results are no longer delivered to this
        // destroyed activity.
        WeChatPayResultEvent.getInstance().setmOnWeChatPayResultListener(null);
        // Disconnects only a connection this screen opened itself; a pre-existing one
        // (isPreConnect) is left for its owner.
        if (!TextUtils.isEmpty(mConnectKey) && !isPreConnect) {
            JAConnector.disconnectDevice(mConnectKey, 0);
        }

        super.onDestroy();
    }

    private DeviceConnectReceiver mBroadcastReceiver;

    /**
     * Prepares the state that the JSBridge callbacks depend on. It must run before the page loads.
     */
    private void initData() {
        isError = false;
        anHongIndexList = new ArrayList<>();
        anHongFailIndex = new ArrayList<>();
        // Each timer runs 30000 ms with 1000 ms ticks. The ticks do nothing; only onFinish
        // matters, as a 30-second timeout for bind setting, device info and device model replies
        // respectively.
        mTimeOutCount = new TimeOutCount(30000, 1000);
        mDeviceInfoTimer = new GetDeviceInfoTimer(30000, 1000);
        mDeviceTypeTimer = new GetDeviceTypeTimer(30000, 1000);

        // The receiver listens on the local broadcast manager for connection state and remote-data
        // replies. It is unregistered in onDestroy.
        mBroadcastReceiver = new DeviceConnectReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ja_result_connect");
        filter.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter);

        WeChatPayResultEvent.getInstance().setmOnWeChatPayResultListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        mReloadBtn.setText(getSourceString(SRC_me_cloudStore_reload));
        mGoBackBtn.setText(getSourceString(SRC_cloud_error_tips_drop));
        //WebSettings
        final WebSettings webSetting = mWebView.getSettings();
        // 设置运行js代码
        webSetting.setDomStorageEnabled(true);
        // JavaScript and DOM storage are needed because the shop pages are script-driven and talk
        // to native code through the bridge.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false);
        //设置自适应屏幕，两者合用，支持缩放，
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setTextZoom(100);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, compatibility mode lets some HTTP subresources load inside
            // HTTPS pages; earlier versions allow mixed content by default.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Every public @JavascriptInterface method of JSBridge becomes callable from script in any
        // page loaded in this view, as window.androidNative.
        mWebView.addJavascriptInterface(new JSBridge(), "androidNative");

        // 加载html时不缓存，完全从网络加载
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // MyWebViewClient handles navigation, payment links, the favicon and error pages;
        // MyWebChromeClient drives the progress bar and detects error titles on old Android
        // versions.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());

        // Every variant carries the user's access token, app bundle, shop language and
        // isIOS=false. For tags 2 and 3 the parameters follow "#/?", so they sit in the fragment
        // and are read by the page's own script, not sent to the server. For example, tag 3 with
        // orderId 57 ends in "OrderListDetails.html#/?access_token=...&order_id=57".
        String url = "";
        if ((mTag == 0)) {
            url = VRCamOpenApi.getHostName() + VRCamOpenApi.getCloudStorage()
                    + "?access_token=" + UserCache.getInstance().getAccessToken()
                    + "&app_bundle=" + VRCamOpenApi.REAL_APP_BUNDLE
                    + "&goods_language=" + LanguageUtil.getCloudLanguage()
                    + "&isIOS=false";
        } else if (mTag == 1) {
            url = VRCamOpenApi.getHostName() + VRCamOpenApi.getCloudStorage()
                    + "?access_token=" + UserCache.getInstance().getAccessToken()
                    + "&app_bundle=" + VRCamOpenApi.REAL_APP_BUNDLE
                    + "&goods_language=" + LanguageUtil.getCloudLanguage()
                    + "&isIOS=false"
                    + "&eseeid=" + mEseeIdFromMain
                    + "&channel=" + mChannel
                    + "&channel_count=" + mChannelCount;
        } else if (mTag == 2) {
            url = VRCamOpenApi.getHostName()
                    + VRCamOpenApi.getCloudShop()
                    + "src/OrderList/OrderList.html#/?"
                    + "access_token=" + UserCache.getInstance().getAccessToken()
                    + "&app_bundle=" + VRCamOpenApi.REAL_APP_BUNDLE
                    + "&goods_language=" + LanguageUtil.getCloudLanguage()
                    + "&isIOS=false"
                    + "&eseeid=" + mEseeIdFromMain
                    + "&service_channel=" + mChannel;
        } else if (mTag == 3) {
            url = VRCamOpenApi.getHostName() +
                    VRCamOpenApi.getCloudShop()
                    + "src/OrderList/OrderListDetails.html#/?"
                    + "access_token=" + UserCache.getInstance().getAccessToken()
                    + "&app_bundle=" + VRCamOpenApi.REAL_APP_BUNDLE
                    + "&goods_language=" + LanguageUtil.getCloudLanguage()
                    + "&isIOS=false"
                    + "&order_id=" + orderId;
        } else if (mTag == 4) {
            url = VRCamOpenApi.getHostName() + VRCamOpenApi.getCloudStorage()
                            + "?access_token=" + UserCache.getInstance().getAccessToken()
                            + "&app_bundle=" + VRCamOpenApi.REAL_APP_BUNDLE
                            + "&goods_language=" + LanguageUtil.getCloudLanguage()
                            + "&isIOS=false"
                            + "&eseeid=" + mEseeIdFromMain
                            + "&channel=" + mChannel
                            + "&channel_count=" + mChannelCount
                            + "&renewal_fee=true";
        }
        // An empty url from an unknown mTag is still passed to loadUrl.
        mWebView.loadUrl(url);
        Log.i(TAG, "initView: url-->" + url);
    }

    /**
     * Called from JSBridge on the bridge thread as well as from native code; the actual show is
     * posted with runOnUiThread for that reason.
     */
    private void showNoticeToast(final String text) {
        if (isFinishing()) {
            return;
        }

        // Cancelling the previous toast keeps rapid calls from queuing one toast after another.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = AlertToast.makeText(this, text, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        if (null == mToast) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToast.show();
            }
        });
    }

    /**
     * 展示云存购买结果
     */
    private void showPayResult() {
        // Asks whether the WeChat payment has completed. It runs only when the onResume check
        // found no result callback.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (mPayResultDialog == null) {
            mPayResultDialog = new AlertDialog(this);
        }
        // The dialog is reused, and it is configured only when not already visible, so repeated
        // resumes do not stack dialogs. Its listeners are set anew each time it is shown.
        if (!mPayResultDialog.isShowing()) {
            mPayResultDialog.show();
            mPayResultDialog.setCanceledOnTouchOutside(false);
            mPayResultDialog.cancelBtn.setVisibility(View.VISIBLE);
            mPayResultDialog.confirmBtn.setVisibility(View.VISIBLE);
            mPayResultDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_c1));
            mPayResultDialog.cancelBtn.setTextColor(ContextCompat.getColor(this,
                    R.color.common_utils_black_20_transparent));

            String contentText = getSourceString(SRC_cloud_payment_be_completed);
            String confirmText = getSourceString(SRC_yes);
            String cancelText = getSourceString(SRC_no);

            mPayResultDialog.confirmBtn
                    .setText(confirmText);
            mPayResultDialog.cancelBtn
                    .setText(cancelText);
            mPayResultDialog.contentTv
                    .setText(contentText);

            mPayResultDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPayResultDialog.dismiss();
                }
            });

            // "Yes" asks the server for the order state through verifyWeChatPay; "No" only closes
            // the dialog and leaves the page unchanged.
            mPayResultDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPayResultDialog.dismiss();
                    verifyWeChatPay();
                }
            });
        }
    }

    private GetDeviceTypeTimer mDeviceTypeTimer;
    /**
     * Credentials and connect key of the device whose model the page requested via getDeviceModel.
     * It is kept apart from mInfo so a model query and a bind flow can match replies by different
     * keys.
     */
    private DeviceInfo deviceTypeInfo = new DeviceInfo();
    /**
     * What the receiver is currently doing. STEP_NONE is a plain connect or the bind/upload flow,
     * STEP_ANHONG is the channel-by-channel PIR setup walk, and STEP_DEVICE is a model query. The
     * values skip 1.
     */
    private static final int STEP_NONE = 0;
    private static final int STEP_ANHONG = 2;
    private static final int STEP_DEVICE = 3;
    /**
     * Read by DeviceConnectReceiver to decide what a connect or remote-data event means; each flow
     * resets it to STEP_NONE when it ends or fails.
     */
    private int mStep = STEP_NONE;

    /**
     * Messages for mHandler; the handler forwards them to the page as online(0), online(1) and
     * online(2).
     */
    private static final int CONNECT_SUCCESS = 0;
    private static final int CONNECT_FAILURE = 1;
    private static final int CONNECT_ERROR = 2;

    /**
     * Device being bound. requestBind replaces it with the matching entry from the server's device
     * list and sets its connect key. Its key then matches remote replies and addresses the channel
     * configuration requests, and it is also passed to CloudServiceActivity from the bind-failure
     * dialog.
     */
    DeviceInfo mInfo = new DeviceInfo();

    private JAHelp.HelpsBean mCloudHelpBean = null;

    /**
     * Created as a field of the activity, so it is tied to the main thread's looper. Network and
     * bridge callbacks post here before touching views. Every message first dismisses the loading
     * indicator and clears isStoreConnect, whatever its what value.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //dismiss loading
            dismissLoading();
            isStoreConnect = false;

            switch (msg.what) {
                case CONNECT_SUCCESS:
                    mWebView.loadUrl("javascript:online(0)");
                    break;
                case CONNECT_FAILURE:
                    mWebView.loadUrl("javascript:online(1)");
                    break;
                case CONNECT_ERROR:
                    mWebView.loadUrl("javascript:online(2)");
                    break;
            }
        }
    };

    /**
     * ACTION_UPDATE_LIST is sent from onDestroy after a bind request. ACTION_UPLOAD_CLOUD_RECORD
     * is sent after a successful trial, with the connect key and a one-element channel array under
     * the first two upload keys.
     */
    public static final String ACTION_UPDATE_LIST = "action_update_list";
    public static final String ACTION_UPLOAD_CLOUD_RECORD = "action_upload_cloud_record";
    public static final String KEY_ACTION_UPLOAD_CONNECT_KEY = "key_action_upload_connect_key";
    public static final String KEY_ACTION_UPLOAD_CHANNEL = "key_action_upload_channel";
    public static final String KEY_ACTION_UPLOAD_TYPE = "key_action_upload_type";
    public static final String KEY_ACTION_UPLOAD_DEVICE_INFO = "key_action_upload_device_info";

    /**
     * 接收云存连接broadcast
     */
    private class DeviceConnectReceiver extends BroadcastReceiver {

        /**
         * The connect branch reports connection results for mConnectKey to the page, or starts the
         * model read. The remote branch follows replies to the requests of the bind, PIR walk and
         * model flows. Broadcasts arriving while the activity is finishing are dropped.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isFinishing()) {
                return;
            }
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "action--->" + action + "\nbundle--->" + bundle + "\nisStoreConnect--->" + isStoreConnect + "\nisStoreRemote--->" + isStoreRemote);
            // Connect events count only while a connect is pending (isStoreConnect) and both
            // mConnectKey and mVerify are set; getDeviceModel and connectDevice set all three.
            if (null != action
                    && action.equals("ja_result_connect")
                    && isStoreConnect
                    && !TextUtils.isEmpty(mConnectKey)
                    && !TextUtils.isEmpty(mVerify)
                    && isStoreConnect) {
                String connectkey = bundle.getString("ja_key_connect_message");
                if (!connectkey.equals(mConnectKey)) {
                    return;
                }
                int connectInt = bundle.getInt("ja_key_connect_state");
                Log.d(TAG, " 当前连接状态-->" + connectInt);
                // States 0 and 1 are still in progress and are ignored. States 2, 8 and 11 reach
                // the shared failure handling after the switch, 6 is success and 10 is the
                // credential error. 9, 12 and any other value are ignored.
                switch (connectInt) {
                    case 0://连接中
                    case 1:
                        Log.i(TAG, "onReceive: ---------连接中");
                        return;
                    case 2:
                        break;
                    // In STEP_NONE the page gets online(0). In the other steps the connection is
                    // used to read device info for deviceTypeInfo, and the 30-second model timer
                    // starts, so the page gets an answer even if no reply comes.
                    case 6://连接成功
                        Log.i(TAG, "onReceive: --------连接成功");
                        isPreConnect = false;
                        if (mStep == STEP_NONE) {
                            mHandler.sendEmptyMessage(CONNECT_SUCCESS);
                        } else {
                            getDeviceRemoteInfo(deviceTypeInfo);
                            if (mDeviceTypeTimer != null) {
                                mDeviceTypeTimer.start();
                            }
                        }
                        return;
                    // This case has no break, so state 8 runs on into the state 11 logging and
                    // then to the same failure handling as state 2.
                    case 8:
                        Log.i(TAG, "onReceive: ------连接断开");
                    case 11://连接超时
                        Log.i(TAG, "onReceive: --------连接超时");
                        break;
                    case 9:
                    case 12:
                        Log.i(TAG, "onReceive: ---------------连接断开");
                        return;
                    // In STEP_NONE the page gets online(2). In STEP_DEVICE it gets calltype with
                    // the fixed string as the model for that key, and the step is reset.
                    // STEP_ANHONG gets nothing.
                    case 10://用户名或密码错误
                        Log.i(TAG, "onReceive: -----用户名或密码错误");
                        if (mStep == STEP_NONE) {
                            mHandler.sendEmptyMessage(CONNECT_ERROR);
                        } else if (mStep == STEP_DEVICE) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put(deviceTypeInfo.getDeviceConnectKey(), "astx_nobayrot");
                                    String info = JAGson.getInstance().toJson(map);
                                    Log.d(TAG, "call type " + info);
                                    mWebView.loadUrl("javascript:calltype(" + info + ")");
                                    mStep = STEP_NONE;
                                }
                            });
                        }
                        return;
                    default:
                        return;
                }
                //连接失败
                Log.i(TAG, "onReceive: -----连接失败");
                // A failure in STEP_NONE becomes online(1). In STEP_DEVICE the page receives
                // calltype with the fixed string in place of a model so it stops waiting. In
                // STEP_ANHONG nothing is sent.
                if (mStep == STEP_NONE) {
                    mHandler.sendEmptyMessage(CONNECT_FAILURE);
                } else if (mStep == STEP_DEVICE) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            HashMap<String, String> map = new HashMap<>();
                            map.put(deviceTypeInfo.getDeviceConnectKey(), "astx_nobayrot");
                            String info = JAGson.getInstance().toJson(map);
                            Log.d(TAG, "call type " + info);
                            mWebView.loadUrl("javascript:calltype(" + info + ")");
                            mStep = STEP_NONE;
                        }
                    });
                }
            } else if (action.equals("ja_result_remote_data")
                    && isStoreRemote
                    && (!TextUtils.isEmpty(mInfo.getDeviceConnectKey())
                    || !TextUtils.isEmpty(deviceTypeInfo.getDeviceConnectKey()))
                    && (bundle
                    .getString("ja_key_remote_device").equals(mInfo.getDeviceConnectKey())
                    || bundle
                    .getString("ja_key_remote_device").equals(deviceTypeInfo.getDeviceConnectKey()))) {


                // Reached only while a request is pending and the reply's device key equals
                // mInfo's or deviceTypeInfo's key. For example, a reply for "A" is accepted while
                // mInfo's key is "A", even during a model query for another key.
                String remoteMessage = bundle.getString("ja_key_remote_message");
                Log.d(TAG, "onReceive: remoteMsg->" + remoteMessage);
                Log.d(TAG, " step " + mStep);
                // Cleared at once so only this first reply is handled; the branches that send a
                // follow-up request set it again before sending.
                isStoreRemote = false;
                // An empty reply stops the bind timeout. During a model query it returns without
                // telling the page, and the type timer later sends the fixed string. Otherwise it
                // is reported as a bind failure.
                if (TextUtils.isEmpty(remoteMessage)) {
                    if (mTimeOutCount != null) {
                        mTimeOutCount.cancel();
                    }
                    if (mStep == STEP_DEVICE) {
                        return;
                    }
                    showAlertDialog(TYPE_BIND_FAILURE);
                } else {
                    // The PIR walk handles two replies per channel: the channel info (no
                    // "option"), which leads to a set request, then the set result (contains
                    // "option"). anHongIndex names the channel being handled.
                    if (mStep == STEP_ANHONG) {
                        if (remoteMessage.contains("option")) {
                            if (remoteMessage.contains("success")) {
                                // The current channel is the last one when its position equals
                                // size - 1. indexOf finds the first match, so the walk relies on
                                // each channel appearing once in anHongIndexList.
                                if (anHongIndexList.indexOf(anHongIndex) == anHongIndexList.size() - 1) {
                                    if (anHongFailIndex.size() == 0) {
                                        dismissLoading();
                                        AlertToast toast = new AlertToast(CloudStoreActivity02.this);
                                        toast.setImageResource(R.mipmap.icon_add_succeed_white);
                                        toast.setImageText(getSourceString(SRC_cloud_purchase_cloud_video_open_success));
                                        toast.show();
                                    } else {
                                        // Failed channels are stored 0-based and shown 1-based.
                                        // For example, failures at 0 and 2 give "1,3," and the
                                        // substring drops the trailing comma to give "1,3".
                                        String failed = "";
                                        for (int i : anHongFailIndex) {
                                            failed += (i + 1) + ",";
                                        }
                                        String failedString = failed.substring(0, failed.length() - 1);
                                        showChannelDialog(failedString);

                                    }
                                    mStep = STEP_NONE;
                                } else {
                                    getChannelInfo(mInfo, anHongIndexList.get(anHongIndexList.indexOf(anHongIndex) + 1));
                                }
                            } else {
                                // A set result without "success" records the channel as failed;
                                // the walk still goes on to the next channel, or ends with the
                                // failure list on the last one.
                                if (anHongIndexList.indexOf(anHongIndex) == anHongIndexList.size() - 1) {
                                    anHongFailIndex.add(anHongIndex);
                                    String failed = "";
                                    for (int i : anHongFailIndex) {
                                        failed += (i + 1) + ",";
                                    }
                                    String failedString = failed.substring(0, failed.length() - 1);
                                    mStep = STEP_NONE;
                                    showChannelDialog(failedString);
                                } else {
                                    anHongFailIndex.add(anHongIndex);
                                    getChannelInfo(mInfo, anHongIndexList.get(anHongIndexList.indexOf(anHongIndex) + 1));
                                }
                            }
                        } else {
                            // A channel info reply without a PIR setting counts as a failure for
                            // that channel, and the walk moves on the same way as after a failed
                            // set.
                            RemoteInfo remoteInfo = JAGson.getInstance().fromJson(remoteMessage, RemoteInfo.class);
                            if (remoteInfo == null ||
                                    remoteInfo.getIPCam() == null ||
                                    remoteInfo.getIPCam().getAlarmSetting() == null ||
                                    remoteInfo.getIPCam().getAlarmSetting().getPIRSetting() == null) {
                                anHongFailIndex.add(anHongIndex);
                                if (anHongIndexList.indexOf(anHongIndex) == anHongIndexList.size() - 1) {
                                    String failed = "";
                                    for (int i : anHongFailIndex) {
                                        failed += (i + 1) + ",";
                                    }
                                    mStep = STEP_NONE;
                                    showChannelDialog(failed.substring(0, failed.length() - 1));
                                } else {
                                    getChannelInfo(mInfo, anHongIndexList.get(anHongIndexList.indexOf(anHongIndex) + 1));
                                }
                                return;
                            }
                            // Builds a "set" request that echoes the reply's credentials, version
                            // and channel list. It turns PIR on while keeping the device's
                            // schedule, delay and push time. A JSONException leaves the object
                            // partly filled and it is still sent.
                            JSONObject postObject = new JSONObject();
                            try {
                                JSONObject auth = new JSONObject();
                                auth.put("Verify", "");
                                auth.put("password", remoteInfo.getAuthorization().getPassword());
                                auth.put("username", remoteInfo.getAuthorization().getUsername());
                                postObject.put("Authorization", auth);
                                postObject.put("Method", "set");
                                postObject.put("Version", remoteInfo.getVersion());
                                JSONObject ipCamObject = new JSONObject();
                                RemoteInfo.IPCamClass ipCam = remoteInfo.getIPCam();
                                if (ipCam != null) {
                                    JSONObject channelManager = new JSONObject();
                                    RemoteInfo.ChannelManagerClass channelManagerClass = ipCam.getChannelManager();
                                    if (channelManagerClass != null) {
                                        channelManager.put("ChannelList", channelManagerClass.getChannelList());
                                    }
                                    channelManager.put("Operation", "SetChannel");
                                    ipCamObject.put("ChannelManager", channelManager);

                                    JSONObject alarmSetting = new JSONObject();
                                    RemoteInfo.AlarmSettingClass alarmSettingClass = ipCam.getAlarmSetting();
                                    if (alarmSettingClass != null) {
                                        JSONObject pirSetting = new JSONObject();
                                        RemoteInfo.PIRSettingClass pirSettingClass = alarmSettingClass.getPIRSetting();
                                        if (pirSettingClass != null) {
                                            List<Integer> scheduleList = pirSettingClass.getSchedule();
                                            JSONArray jsonArray = new JSONArray();
                                            if (scheduleList != null) {
                                                for (Integer o : scheduleList) {
                                                    jsonArray.put(o);
                                                }
                                            } else {
                                                // When the device reports no schedule, seven zero
                                                // entries are sent in its place.
                                                for (int i = 0; i < 7; i++) {
                                                    jsonArray.put(0);
                                                }
                                            }
                                            pirSetting.put("Schedule", jsonArray);
                                            pirSetting.put("DelayTime", pirSettingClass.getDelayTime());
                                            pirSetting.put("MediaPushTime", pirSettingClass.getMediaPushTime());
                                            pirSetting.put("Enabled", true);
                                        }
                                        alarmSetting.put("PIRSetting", pirSetting);
                                    }
                                    ipCamObject.put("AlarmSetting", alarmSetting);
                                }
                                postObject.put("IPCam", ipCamObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String remote = postObject.toString();
                            // Re-armed before sending so the set result on this channel passes the
                            // isStoreRemote gate.
                            isStoreRemote = true;
                            JAConnector.sendDeviceData(mInfo.getDeviceConnectKey(), anHongIndex, remote);
                        }
                    } else if (mStep == STEP_DEVICE) {
                        // A model reply stops the 30-second type timer. The page then receives
                        // calltype with a map from the device's connect key to its model, e.g.
                        // {"A":"X"}, or to the fixed string when the reply is empty, unparsable or
                        // has no model.
                        if (mDeviceTypeTimer != null) {
                            mDeviceTypeTimer.cancel();
                        }
                        if (remoteMessage == null || remoteMessage.isEmpty()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put(deviceTypeInfo.getDeviceConnectKey(), "astx_nobayrot");
                                    String info = JAGson.getInstance().toJson(map);
                                    Log.d(TAG, "call type " + info);
                                    mWebView.loadUrl("javascript:calltype(" + info + ")");
                                }
                            });
                        } else {
                            try {
                                RemoteInfo remoteInfo = JAGson.getInstance().fromJson(remoteMessage, RemoteInfo.class);
                                if (remoteInfo == null || remoteInfo.getIPCam() == null || remoteInfo.getIPCam().getDeviceInfo() == null || remoteInfo.getIPCam().getDeviceInfo().getModel() == null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put(deviceTypeInfo.getDeviceConnectKey(), "astx_nobayrot");
                                            String info = JAGson.getInstance().toJson(map);
                                            Log.d(TAG, "call type " + info);
                                            mWebView.loadUrl("javascript:calltype(" + info + ")");
                                        }
                                    });
                                } else {
                                    final String deviceType = remoteInfo.getIPCam().getDeviceInfo().getModel();
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put(deviceTypeInfo.getDeviceConnectKey(), deviceType);
                                            String info = JAGson.getInstance().toJson(map);
                                            Log.d(TAG, "call type " + info);
                                            mWebView.loadUrl("javascript:calltype(" + info + ")");
                                        }
                                    });
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put(deviceTypeInfo.getDeviceConnectKey(), "astx_nobayrot");
                                        String info = JAGson.getInstance().toJson(map);
                                        Log.d(TAG, "call type " + info);
                                        mWebView.loadUrl("javascript:calltype(" + info + ")");
                                    }
                                });
                            }
                        }

                        // The step is reset even though the calltype runnables are only posted,
                        // which is safe because they read deviceTypeInfo, not mStep.
                        mStep = STEP_NONE;
                    } else {
                        // Outside the walk and model query, a reply containing "option" answers
                        // setUploadStatus and stops the bind timeout. Anything else is the device
                        // info requested after a successful upload setting.
                        if (remoteMessage.contains("option")) {
                            if (mTimeOutCount != null) {
                                mTimeOutCount.cancel();
                            }
                            if (remoteMessage.contains("success")) {
                                // isMotionDetection comes from the first cloud entry's cloud_video
                                // being 0. In that case the device info is read next, under the
                                // device-info timer, to check motion detection or PIR; otherwise
                                // the bind is reported as done.
                                if (isMotionDetection) {
                                    getDeviceRemoteInfo(mInfo);
                                    if (mDeviceInfoTimer != null) {
                                        mDeviceInfoTimer.cancel();
                                        mDeviceInfoTimer.start();
                                    }
                                } else {
                                    dismissLoading();
                                    AlertToast toast = new AlertToast(CloudStoreActivity02.this);
                                    toast.setImageResource(R.mipmap.icon_add_succeed_white);
                                    toast.setImageText(getSourceString(SRC_cloud_purchase_cloud_video_open_success));
                                    toast.show();
                                }
                            } else {
                                showAlertDialog(TYPE_BIND_FAILURE);
                            }
                        } else {
                            try {
                                if (mDeviceInfoTimer != null) {
                                    mDeviceInfoTimer.cancel();
                                }
                                // The device-info timer is cancelled before parsing, so a parse
                                // exception still ends with exactly one dialog
                                // (TYPE_BIND_SUCCESS).
                                RemoteInfo remoteInfo = JAGson.getInstance().fromJson(remoteMessage, RemoteInfo.class);
                                // A single-channel device is checked only for enabled motion
                                // detection; if it is off or missing, the user is prompted about
                                // motion detection.
                                if (mInfo.getChannelCount() == 1) {
                                    if (remoteInfo != null
                                            && remoteInfo.getIPCam() != null
                                            && remoteInfo.getIPCam().getAlarmSetting() != null
                                            && remoteInfo.getIPCam().getAlarmSetting().getMotionDetection() != null
                                            && remoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled()) {
                                        dismissLoading();
                                        AlertToast toast = new AlertToast(CloudStoreActivity02.this);
                                        toast.setImageResource(R.mipmap.icon_add_succeed_white);
                                        toast.setImageText(getSourceString(SRC_cloud_purchase_cloud_video_open_success));
                                        toast.show();
                                    } else {
                                        showAlertDialog(TYPE_BIND_SUCCESS_MOTION_CLOUD);//显示动检没有打开的时候的操作
                                    }
                                } else {
                                    // For multi-channel devices the walk list is rebuilt from the
                                    // bound channels in channelString. Only a channel whose device
                                    // type contains "BATTERY_IPC", whose PIR status is 1 and whose
                                    // upload type is 0 is included. Any missing level in the reply
                                    // skips that channel.
                                    anHongIndexList.clear();
                                    anHongFailIndex.clear();
                                    for (int i = 0; i < channelString.length; i++) {
                                        if (remoteInfo != null && remoteInfo.getIPCam() != null
                                                && remoteInfo.getIPCam().getChannelInfo() != null
                                                && remoteInfo.getIPCam().getChannelInfo().get(channelString[i]) != null
                                                && remoteInfo.getIPCam().getChannelInfo().get(channelString[i]).getDeviceType().contains("BATTERY_IPC")
                                                && remoteInfo.getIPCam().getChannelStatus() != null
                                                && remoteInfo.getIPCam().getChannelStatus().get(channelString[i]) != null
                                                && remoteInfo.getIPCam().getChannelStatus().get(channelString[i]).getPIRStatus() == 1
                                                && remoteInfo.getIPCam().getOsscloudSetting() != null
                                                && remoteInfo.getIPCam().getOsscloudSetting().getUpload() != null
                                                && remoteInfo.getIPCam().getOsscloudSetting().getUpload().get(channelString[i]) != null
                                                && remoteInfo.getIPCam().getOsscloudSetting().getUpload().get(channelString[i]).getType() == 0) {
                                            anHongIndexList.add(channelString[i]);
                                        }
                                    }
                                    // With at least one such channel the walk starts at the first
                                    // one; with none the bind is reported as done.
                                    if (anHongIndexList.size() > 0) {
                                        mStep = STEP_ANHONG;
                                        getChannelInfo(mInfo, anHongIndexList.get(0));
                                    } else {
                                        dismissLoading();
                                        AlertToast toast = new AlertToast(CloudStoreActivity02.this);
                                        toast.setImageResource(R.mipmap.icon_add_succeed_white);
                                        toast.setImageText(getSourceString(SRC_cloud_purchase_cloud_video_open_success));
                                        toast.show();
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                showAlertDialog(TYPE_BIND_SUCCESS);
                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * Shows the shared alert for one of the TYPE_ values. It dismisses the loading indicator
     * first, and re-checks the activity state after creating the dialog.
     */
    private void showAlertDialog(final int type) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dismissLoading();
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
        }
        if (mAlertDialog.isShowing() || isDestroyed() || isFinishing()) {
            return;
        }
        mAlertDialog.show();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.cancelBtn.setVisibility(View.VISIBLE);
        mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_c1));

        String content = "";
        String confirm = getSourceString(SRC_confirm);
        String cancel = getSourceString(SRC_cancel);

        // TYPE_TRIAL_SUCCESS and TYPE_BIND_SUCCESS show the same text and differ only in confirm
        // colour. TYPE_ORDER_FAILURE leaves the content empty, and only TYPE_BIND_FAILURE keeps a
        // visible cancel button.
        switch (type) {
            case TYPE_TRIAL_SUCCESS:
                content = getSourceString(SRC_cloud_tips_text_8);
                mAlertDialog.cancelBtn.setVisibility(View.GONE);
                break;
            case TYPE_BIND_SUCCESS:
                content = getSourceString(SRC_cloud_tips_text_8);
                mAlertDialog.cancelBtn.setVisibility(View.GONE);
                mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_text_c1));
                break;
            case TYPE_BIND_FAILURE:
                content = getSourceString(SRC_cloud_purchase_video_open_fail);
                confirm = getSourceString(SRC_cloud_purchase_go_to);
                mAlertDialog.cancelBtn.setTextColor(ContextCompat.getColor(this,
                        R.color.common_utils_black_20_transparent));
                break;
            case TYPE_ORDER_FAILURE:
                //NO operation
                break;
            case TYPE_NET_ERROR:
                content = getSourceString(SRC_cloud_purchase_payment_fail_network);
                mAlertDialog.cancelBtn.setVisibility(View.GONE);
                break;
            case TYPE_BIND_SUCCESS_MOTION_CLOUD:
                content = getSourceString(SRC_cloud_video_on_off_prompt);
                mAlertDialog.cancelBtn.setVisibility(View.GONE);
                break;
        }

        mAlertDialog.contentTv.setText(content);

        mAlertDialog.confirmBtn.setText(confirm);
        mAlertDialog.cancelBtn.setText(cancel);

        // Listeners are replaced on every call, so the type captured here is always the one
        // currently shown. Only the bind-failure confirm goes on, to CloudServiceActivity with
        // mInfo and nChannel.
        mAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                if (type == TYPE_BIND_FAILURE) {
                    Router.build("com.bradelor.moduleperson.activity.cloud.CloudServiceActivity")
                            .with("INTENT_INFO", mInfo)
                            .with(INTENT_CHANNEL, nChannel)
                            .go(CloudStoreActivity02.this);
                }
            }
        });

        mAlertDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

    }


    /**
     * Lists the channels whose PIR could not be enabled, e.g. "1,3", in a dialog with a single
     * confirm button.
     */
    private void showChannelDialog(String channelString) {
        dismissLoading();
        // The failure list is cleared first so the next walk starts empty. If the dialog is
        // already showing, this list is lost.
        anHongFailIndex.clear();
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
        }
        if (mAlertDialog == null || mAlertDialog.isShowing()) {
            return;
        }
        mAlertDialog.show();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.cancelBtn.setVisibility(View.GONE);
        mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_c1));

        String content = String.format(getSourceString(SRC_cloud_deployment_off_prompt), channelString);
        String confirm = getSourceString(SRC_confirm);
        String cancel = getSourceString(SRC_cancel);

        mAlertDialog.contentTv.setText(content);

        mAlertDialog.confirmBtn.setText(confirm);
        mAlertDialog.cancelBtn.setText(cancel);

        mAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

    }

    /**
     * Channel from the latest connectDevice or getDeviceModel call; forwarded to
     * CloudServiceActivity when the bind-failure dialog is confirmed.
     */
    private int nChannel;

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Used by the system back key and by the page's onClickBack. An error page, a goods page or an
     * empty history ends the activity with the "Channel" and "PayResult" extras. Other pages get
     * their own script back handler or plain history navigation.
     */
    private void goBack() {
        if (mErrorPageLl.getVisibility() == View.VISIBLE) {//网络错误和404出错的时候，点击返回，直接finish
            Log.i(TAG, "onBackPressed -->出错 ");
            Intent intent = new Intent();
            intent.putExtra("Channel", mChannel);
            intent.putExtra("PayResult", payResult);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (mWebView.canGoBack()) {
                Log.i(TAG, "onBackPressed url --> " + mWebView.getUrl());
                // URL substrings are checked in this order and the first match wins; pages with
                // their own script handler are sent back by the page, not by WebView history.
                if (mWebView.getUrl().contains("src/Goods/Goods.html")
                        || mWebView.getUrl().contains("GoodsDetailsFromDevice")) {
                    Intent intent = new Intent();
                    intent.putExtra("Channel", mChannel);
                    intent.putExtra("PayResult", payResult);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (mWebView.getUrl().contains("OrderDetails.html")) {
                    mWebView.loadUrl("javascript:goOrderPage()");
                } else if (mWebView.getUrl().contains("OrderListDetails.html")) {
                    mWebView.loadUrl("javascript:baycall()");
                } else if (mWebView.getUrl().contains("src/Appeal/AppealList.html")) {
                    mWebView.loadUrl("javascript:goBackGoods()");
                } else if (mWebView.getUrl().contains("src/Appeal/AppealDetails.html")) {
                    mWebView.loadUrl("javascript:goBackOrderListDetails()");
                } else if (mWebView.getUrl().contains("src/OrderList/OrderList.html")) {
                    mWebView.loadUrl("javascript:baycodey()");
                } else if (mWebView.getUrl().contains("src/GoodsDetails/GoodsDetails.html")) {
                    // goMallPage() is queued and then goBack runs at once, so both act on this
                    // back press.
                    mWebView.loadUrl("javascript:goMallPage()");
                    mWebView.goBack();
                } else if (mWebView.getUrl().contains("src/Redemption/Redemption.html")) {
                    mWebView.loadUrl("javascript:showWin()");
                } else if (mWebView.getUrl().contains("src/Appeal/AppealAdd.html")) {
                    mWebView.loadUrl("javascript:goAppealList()");
                } else if (mWebView.getUrl().contains("src/Details/Details.html")) {
                    mWebView.loadUrl("javascript:backgoods()");
                } else if (mWebView.getUrl().contains("OrderDetails?")
                        || mWebView.getUrl().contains("buyConfirm")) {
                    // For order details and buy-confirm pages, the three newest history entries
                    // are compared; these match the current page only when nothing lies forward of
                    // it. When all three URLs are equal, e.g. [A, A, A], two steps are skipped so
                    // the repeated page is left in one press.
                    WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
                    if (webBackForwardList != null && webBackForwardList.getSize() > 2) {
                        int currentItemIndex = webBackForwardList.getSize();
                        String url1 = webBackForwardList.getItemAtIndex(currentItemIndex - 1).getUrl();
                        String url2 = webBackForwardList.getItemAtIndex(currentItemIndex - 2).getUrl();
                        String url3 = webBackForwardList.getItemAtIndex(currentItemIndex - 3).getUrl();
                        if (!TextUtils.isEmpty(url1) && url1.equals(url3)) {
                            if (url1.equals(url2) && mWebView.canGoBackOrForward(-2)) {
                                mWebView.goBackOrForward(-2);
                                return;
                            }
                        }
                        mWebView.goBack();
                    } else {
                        mWebView.goBack();
                    }
                } else {
                    mWebView.goBack();
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("Channel", mChannel);
                intent.putExtra("PayResult", payResult);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private TimeOutCount mTimeOutCount;

    /**
     * Timeout for the reply to setUploadStatus. requestBind's cloud-list callback restarts it, and
     * the receiver cancels it on an empty or "option" reply.
     */
    private class TimeOutCount extends CountDownTimer {

        TimeOutCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing the gate makes a reply arriving after the timeout be ignored instead of
            // opening a second dialog.
            isStoreRemote = false;
            showAlertDialog(TYPE_BIND_FAILURE);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    @OnClick(R2.id.reload_btn)
    void onClickReload(View view) {
        // Reloads the current page; onPageStarted then resets isError so a successful load hides
        // the error page.
        mWebView.reload();
    }

    @OnClick(R2.id.go_back_btn)
    void onClickedBack(View view) {
        // Same result extras as every other exit path, so the caller always receives the channel
        // and whether a bind or trial answer came back.
        Intent intent = new Intent();
        intent.putExtra("Channel", mChannel);
        intent.putExtra("PayResult", payResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 处理所有的请求绑定
     */
    private void requestBind(final String eseeid, String analyPos, String connectkey) {
        // Binds the chosen service to the device, then loads the device and its cloud entries and
        // sends the upload setting to the device. The connectkey argument is not used; the key is
        // taken from the device list entry. The loading indicator stays up until a dialog, toast
        // or timeout ends the flow.
        showLoading();
        hasRequestBind = true;
        OpenAPIManager.getInstance().getCloudController().bindDevice(VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(), eseeid, analyPos,
                OpenResultInfoList.class, new JAResultListener<Integer, OpenResultInfoList>() {
                    @Override
                    public void onResultBack(final Integer resultCode, final OpenResultInfoList resultInfoList, IOException e) {
                        // Runs for any server answer: the request tag is cleared and payResult is
                        // set even when the bind failed.
                        mHttpTag = 0;
                        payResult = true;
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                Log.d(TAG, "run: bind result-->" + String.valueOf(resultCode));
                                // On success the device list is fetched to find the bound device.
                                // If the last entry with a matching esee id has no camera list, or
                                // no entry matches, the bind is reported as failed.
                                if (resultCode == 1) {
                                    OpenAPIManager.getInstance()
                                            .getDeviceController().getDeviceList(
                                            UserCache.getInstance().getAccessToken(),
                                            "", 1, true, false, DeviceListInfo.class,
                                            new JAResultListener<Integer, DeviceListInfo>() {

                                                @Override
                                                public void onResultBack(
                                                        Integer resultNumber,
                                                        DeviceListInfo deviceListInfo,
                                                        IOException arg2) {

                                                    List<DeviceInfo> deviceInfos = new ArrayList<>();
                                                    if (resultNumber > 0) {
                                                        if (deviceListInfo != null && deviceListInfo.getList() != null) {
                                                            // The list is serialized and parsed back as
                                                            // DeviceInfo, converting the server's type into the
                                                            // local one.
                                                            String json = JAGson.getInstance().toJson(deviceListInfo.getList());
                                                            deviceInfos = JAGson.getInstance().fromJson(json,
                                                                    new TypeToken<List<DeviceInfo>>() {
                                                                    }.getType());
                                                        }
                                                    }

                                                    for (DeviceInfo device : deviceInfos) {
                                                        if (device.getDeviceEseeId().equals(eseeid)) {
                                                            mInfo = device;
                                                        }
                                                    }
                                                    // The connect key prefers the tutk id and falls back
                                                    // to the esee id, the same rule JSBridge uses.
                                                    mInfo.setDeviceConnectKey(TextUtils.isEmpty(mInfo.getDeviceTutkId())
                                                            ? mInfo.getDeviceEseeId() : mInfo.getDeviceTutkId());
                                                    if (!TextUtils.equals(eseeid, mInfo.getDeviceEseeId()) || mInfo.getCameraList() == null) {
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                showAlertDialog(TYPE_BIND_FAILURE);
                                                            }
                                                        });
                                                        return;
                                                    }

                                                    // Builds one cloud id per bound channel, in the
                                                    // order the bind result lists them. For example,
                                                    // channels [0, 2] give the cloud ids of cameras 0
                                                    // and 2, serialized as a JSON array.
                                                    int[] string = new int[resultInfoList.getList().size()];
                                                    for (OpenResultInfo openResultInfo : resultInfoList.getList()) {
                                                        string[resultInfoList.getList().indexOf(openResultInfo)] =
                                                                mInfo.getCameraList().get(openResultInfo.getChannel()).getCloudId();
                                                    }
                                                    String cloudID = JAGson.getInstance().toJson(string);
                                                    OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE,
                                                            UserCache.getInstance().getAccessToken(), cloudID, CloudServiceInfoList.class,
                                                            new JAResultListener<Integer, CloudServiceInfoList>() {
                                                                @Override
                                                                public void onResultBack(Integer resultCode, CloudServiceInfoList result, IOException e) {
                                                                    if (resultCode == 1) {
                                                                        if (result != null && result.getList().size() > 0) {
                                                                            // channelString and cloud_video keep the cloud
                                                                            // list's order. Only the first entry's cloud_video
                                                                            // decides isMotionDetection for the whole bind.
                                                                            channelString = new int[result.getList().size()];
                                                                            int[] cloud_video = new int[result.getList().size()];
                                                                            for (CloudServiceInfo cloudServiceInfo : result.getList()) {
                                                                                channelString[result.getList().indexOf(cloudServiceInfo)] = cloudServiceInfo.getChal();
                                                                                cloud_video[result.getList().indexOf(cloudServiceInfo)] = cloudServiceInfo.getCloud_video();
                                                                            }
                                                                            showLoading();
                                                                            isMotionDetection = (cloud_video[0] == 0);
                                                                            setUploadStatus(mInfo.getDeviceConnectKey(), true, mInfo.getChannelCount(),
                                                                                    channelString, "", mInfo.getDeviceUser(), mInfo.getDevicePwd(), cloud_video);
                                                                            // The timeout is restarted after the setting is
                                                                            // sent, so each bind gets its own 30 seconds.
                                                                            if (mTimeOutCount != null) {
                                                                                mTimeOutCount.cancel();
                                                                                mTimeOutCount.start();
                                                                            }
                                                                        } else {
                                                                            mHandler.post(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    showAlertDialog(TYPE_BIND_FAILURE);
                                                                                }
                                                                            });
                                                                        }
                                                                    } else {
                                                                        mHandler.post(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                showAlertDialog(TYPE_BIND_FAILURE);
                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            });


                                                }
                                            });
                                } else {
                                    // A failed bind still refreshes mInfo from the device list, so
                                    // the failure dialog's confirm button can pass the device to
                                    // CloudServiceActivity.
                                    OpenAPIManager.getInstance()
                                            .getDeviceController().getDeviceList(
                                            UserCache.getInstance().getAccessToken(),
                                            "", 1, true, false, DeviceListInfo.class,
                                            new JAResultListener<Integer, DeviceListInfo>() {

                                                @Override
                                                public void onResultBack(
                                                        Integer resultNumber,
                                                        DeviceListInfo deviceListInfo,
                                                        IOException arg2) {

                                                    List<DeviceInfo> deviceInfos = new ArrayList<>();
                                                    if (resultNumber > 0) {
                                                        if (deviceListInfo != null && deviceListInfo.getList() != null) {
                                                            String json = JAGson.getInstance().toJson(deviceListInfo.getList());
                                                            deviceInfos = JAGson.getInstance().fromJson(json,
                                                                    new TypeToken<List<DeviceInfo>>() {
                                                                    }.getType());
                                                        }
                                                    }

                                                    for (DeviceInfo device : deviceInfos) {
                                                        if (device.getDeviceEseeId().equals(eseeid)) {
                                                            mInfo = device;
                                                        }
                                                    }
                                                    mInfo.setDeviceConnectKey(TextUtils.isEmpty(mInfo.getDeviceTutkId())
                                                            ? mInfo.getDeviceEseeId() : mInfo.getDeviceTutkId());

                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            showAlertDialog(TYPE_BIND_FAILURE);
                                                        }
                                                    });
                                                }
                                            });

                                }
                            }
                        });

                    }
                });
    }

    /**
     * Channel currently handled in the PIR walk; set by getChannelInfo before each request.
     */
    private int anHongIndex;
    /**
     * Channels still to configure in the PIR walk, in the order of channelString.
     */
    private ArrayList<Integer> anHongIndexList;
    /**
     * Channels whose PIR setup failed, stored 0-based; showChannelDialog clears it.
     */
    private ArrayList<Integer> anHongFailIndex;
    /**
     * Channel numbers of the bound cloud entries, filled from the cloud list in requestBind; an
     * int array despite its name.
     */
    private int[] channelString;

    /**
     * Builds the upload setting through DeviceProtocolUtil, with one command code for
     * single-channel devices and another for multi-channel ones. It is sent on channel 0, after
     * isStoreRemote is set so the reply is accepted.
     */
    private void setUploadStatus(String connectKey, boolean status, int channelCount, int[] channelString, String verify, String user, String pwd, int[] cloud_video) {
        String tmpCheck;
        if (channelCount == 1) {
            tmpCheck = DeviceProtocolUtil.getString(119, status, channelCount, channelString, verify, user, pwd, cloud_video);
        } else {
            tmpCheck = DeviceProtocolUtil.getString(117, status, channelCount, channelString, verify, user, pwd, cloud_video);
        }
        Log.d(TAG, "setUpload: tmpCheck->" + tmpCheck);
        isStoreRemote = true;
        JAConnector.sendDeviceData(connectKey, 0, tmpCheck);
    }


    /**
     * 免费试用请求
     */
    private void requestTrial(final String eseeId, final int channel, final String connectKey, final boolean isFromPerson) {
        // Starts a free trial for one channel. The server expects a JSON-style list, so channel 3
        // is sent as "[3]".
        showLoading();
        final String channelCode = "[" + channel + "]";
        OpenAPIManager.getInstance().getCloudController().trialDevice(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance()
                .getAccessToken(), eseeId, channelCode, CloudResultStatusInfo.class, new JAResultListener<Integer, CloudResultStatusInfo>() {
            @Override
            public void onResultBack(final Integer resultCode, final CloudResultStatusInfo resultStatusInfo, IOException arg2) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        payResult = true;
                        // A trial counts only when both resultCode and open_status are 1. It then
                        // shows the success dialog and broadcasts ACTION_UPLOAD_CLOUD_RECORD with
                        // the connect key and the channel. Any other answer just ends the loading
                        // indicator.
                        if (resultCode == 1 && resultStatusInfo.getOpen_status() == 1) {
                            showAlertDialog(TYPE_TRIAL_SUCCESS);
                            int[] ah = {channel};
                            Intent intent = new Intent();
                            intent.setAction(ACTION_UPLOAD_CLOUD_RECORD);
                            Bundle bundle = new Bundle();
                            bundle.putString(KEY_ACTION_UPLOAD_CONNECT_KEY, connectKey);
                            bundle.putIntArray(KEY_ACTION_UPLOAD_CHANNEL, ah);
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(CloudStoreActivity02.this).sendBroadcast(intent);
                        }
                    }
                });

            }
        });
    }

    /**
     * Disconnecting first makes every connect start fresh, so the receiver gets new state
     * broadcasts even if the device was connected. The connect key is passed as both device
     * identifiers.
     */
    private void connectToDevice(String connectKey, String verify, int channel) {
        JAConnector.disconnectDevice(connectKey, 0);
        Log.d(TAG, "startConnectDevice: connectkey->" + connectKey + "---verify->" + verify + "----channel->" + channel);
        JAConnector.connectDevice(connectKey, connectKey, verify, 0, channel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the exchange-code screen; its "ExchangeResult" string is passed to the
        // page's redemption() inside single quotes.
        switch (requestCode) {
            case 1://兑换码兑换结果
                if (resultCode == RESULT_OK) {
                    final String result = data.getStringExtra("ExchangeResult");
                    Log.d(TAG, "exchange result: " + result);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:redemption('" + result + "')");
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is ignored; otherwise only
        // the first result is checked.
        if (grantResults == null || grantResults.length <= 0) {
            return;
        }
        switch (requestCode) {
            // On grant, 103 opens the same exchange screen as exchangeMethod. On denial it
            // explains the need for the camera through a dialog.
            case 103://相机权限
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Router.build("com.bradelor.moduleperson.activity.cloud.CloudExchangeActivity").requestCode(1).go(this);
                } else {
                    showNoCameraDialog();
                }
                break;
            case 105://读取手机信息权限
                // On grant, 105 resumes the WeChat payment with the mCloudWeChatInfo kept by
                // requestWeChatPay; on denial only a toast is shown and no payment starts.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    evocateWeChat();
                } else {
                    Toast.makeText(this, getSourceString(SRC_cloud_phone_status), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void showNoCameraDialog() {
        // The dialog is built and wired only once. Its confirm button opens the permission
        // settings page without closing the dialog.
        if (mCameraDialog == null) {
            mCameraDialog = new AlertDialog(this);
            mCameraDialog.show();
            mCameraDialog.titleTv.setVisibility(View.VISIBLE);
            mCameraDialog.titleTv.setText(SRC_addDevice_access_camera);
            mCameraDialog.contentTv.setText(SRC_addDevice_allow_access_camera);
            mCameraDialog.cancelBtn.setText(SRC_cancel);
            mCameraDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
            mCameraDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCameraDialog.dismiss();
                }
            });
            mCameraDialog.confirmBtn.setText(SRC_confirm);
            mCameraDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mCameraDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.gotoPermissionPage(CloudStoreActivity02.this);
                }
            });
        }
        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }

    /**
     * 检查支付宝是否安装
     */
    private boolean isAlipayInstalled() {
        // Asks the package manager whether any activity handles the alipays scheme; false means no
        // Alipay client is installed.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    private void requestAlipay(final String orderId) {
        // Fetches the Alipay order signature. The returned tag lets onDestroy remove the request,
        // and the callback resets it to 0. Success needs resultCode 1 and an empty error
        // description. A server error is shown as a toast with the mapped message; a missing body
        // counts as a network error.
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getAliSignOrder(VRCamOpenApi.REAL_APP_BUNDLE, orderId,
                CloudResultStatusInfo.class, new JAResultListener<Integer, CloudResultStatusInfo>() {
                    @Override
                    public void onResultBack(final Integer resultCode, final CloudResultStatusInfo signInfo, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHttpTag = 0;
                                if (resultCode == 1 && TextUtils.isEmpty(signInfo.getError_description())) {
                                    dismissLoading();
                                    evocateToAliPay(signInfo.getOrder_sign(), orderId);
                                } else {
                                    if (signInfo != null) {
                                        dismissLoading();
                                        Toast.makeText(CloudStoreActivity02.this,
                                                ServerErrorCodeToString.getBackString(CloudStoreActivity02.this, signInfo.getError()), Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (!isFinishing()) {
                                            showAlertDialog(TYPE_NET_ERROR);
                                        }
                                    }
                                }
                            }
                        });

                    }
                });
    }

    /**
     * 调用支付宝客户端进行支付
     */
    public void evocateToAliPay(final String orderSign, final String orderId) {
        // payV2 blocks until the Alipay screen returns, so it runs on the pool thread. An empty
        // "result" means no completed payment, and only the loading indicator is closed.
        Log.d(TAG, "order sign ---> " + orderSign + " order id ---> " + this.orderId);
        Runnable alipayRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CloudStoreActivity02.this);
                Map<String, String> result = alipay.payV2(orderSign, true);
                Log.d(TAG, "run: result--->" + result);
                if (TextUtils.isEmpty(result.get("result"))) {
                    Log.d(TAG, "run: 支付失败，原因---->" + result.get("memo"));
                    dismissLoading(); //关闭半透明黑色Loading
                } else {
                    // The raw result and its resultStatus, parsed as an int, are sent to the
                    // server for validation. msg 1 calls orderPaycall, while msg 0, an error
                    // description or a failed request calls payment_failed. Any other msg only
                    // closes the loading indicator.
                    OpenAPIManager.getInstance().getCloudController().validateAliOrder(VRCamOpenApi.REAL_APP_BUNDLE,
                            UserCache.getInstance().getAccessToken(), orderId, result.get("result"), Integer.parseInt(result.get("resultStatus")),
                            CloudResultStatusInfo.class, new JAResultListener<Integer, CloudResultStatusInfo>() {
                                @Override
                                public void onResultBack(final Integer resultCode, final CloudResultStatusInfo paymentResult, IOException e) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (resultCode == 1) {
                                                if (paymentResult.getError_description() != null) {
                                                    Log.d(TAG, "onResultBack: 支付出错。原因：" + paymentResult.getError_description());
                                                    // orderId is inserted unquoted, so "57" becomes
                                                    // payment_failed(57) and the page receives it as a
                                                    // number.
                                                    mWebView.loadUrl("javascript:payment_failed(" + orderId + ")");
                                                } else if (paymentResult.getMsg() == 1) {
                                                    mWebView.loadUrl("javascript:orderPaycall(" + orderId + ")");
                                                } else if (paymentResult.getMsg() == 0) {
                                                    mWebView.loadUrl("javascript:payment_failed(" + orderId + ")");
                                                } else {
                                                    dismissLoading();
                                                }
                                            } else {
                                                mWebView.loadUrl("javascript:payment_failed(" + orderId + ")");
                                            }
                                        }
                                    });
                                }
                            });

                }
            }
        };
        // Tasks submitted after onDestroy's shutdown would be refused, so nothing starts once the
        // pool is shut down.
        if (!mCachedThreadPool.isShutdown()) {
            mCachedThreadPool.execute(alipayRunnable);
        }
    }

    /**
     * 请求微信支付的签名
     */
    private void requestWeChatPay(final String orderId) {
        // Records the order id first, because verifyWeChatPay and the page callbacks use it after
        // the WeChat client returns.
        mWechatOrderId = orderId;
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getWeChatSignOrder(VRCamOpenApi.REAL_APP_BUNDLE,
                orderId, CloudWeChatInfo.class, new JAResultListener<Integer, CloudWeChatInfo>() {
                    @Override
                    public void onResultBack(final Integer resultCode, final CloudWeChatInfo cloudWeChatInfo, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHttpTag = 0;
                                // Only a successful, error-free signature is kept; the payment
                                // then continues after the phone-state permission check.
                                if (resultCode == 1 && TextUtils.isEmpty(cloudWeChatInfo.getError_description())) {
                                    mCloudWeChatInfo = cloudWeChatInfo;
                                    checkReadPhonePermission();
                                } else {
                                    if (cloudWeChatInfo != null) {
                                        dismissLoading();
                                        Toast.makeText(CloudStoreActivity02.this,
                                                ServerErrorCodeToString.getBackString(CloudStoreActivity02.this, cloudWeChatInfo.getError()), Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (!isFinishing()) {
                                            showAlertDialog(TYPE_NET_ERROR);
                                        }
                                    }
                                }
                            }
                        });

                    }
                });
    }

    /**
     * 检查读取手机信息权限
     */
    private void checkReadPhonePermission() {
        // Without the permission the loading indicator is closed before the system prompt appears,
        // and the flow resumes in onRequestPermissionsResult on grant.
        if (!PermissionUtil.isHasReadPhonePermission(this)) {
            dismissLoading();
            PermissionUtil.requestReadPhonePermission(this);
        } else {
            evocateWeChat();
        }
    }

    /**
     * 调用微信客户端进行支付
     */
    private void evocateWeChat() {
        // Builds the payment request entirely from the signed order; packageValue is the fixed
        // "Sign=WXPay". When sendReq returns false the WeChat client was not started, so the
        // loading indicator is closed.
        Runnable wechatRunnable = new Runnable() {
            @Override
            public void run() {
                IWXAPI wxapi = WXAPIFactory.createWXAPI(CloudStoreActivity02.this, null);
                wxapi.registerApp(mCloudWeChatInfo.getAppid());
                PayReq request = new PayReq();
                request.appId = mCloudWeChatInfo.getAppid();
                request.partnerId = mCloudWeChatInfo.getPartnerid();
                request.prepayId = mCloudWeChatInfo.getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = mCloudWeChatInfo.getNonce_str();
                request.timeStamp = mCloudWeChatInfo.getTimestamp();
                request.sign = mCloudWeChatInfo.getSign();
                boolean result = wxapi.sendReq(request);
                if (!result) {
                    dismissLoading();
                }
                Log.d(TAG, "wechat result " + result);
            }
        };

        // mWeChatPay is set and the loading indicator shown before the task runs, so onResume's
        // check treats the return from WeChat as a payment in progress.
        if (!mCachedThreadPool.isShutdown()) {
            mWeChatPay = true;
            showLoading();
            mCachedThreadPool.execute(wechatRunnable);
        }
    }

    /**
     * 微信支付结果
     *
     * @param code
     */
    @Override
    public void onWeChatPayResult(int code) {
        // Code 0 is confirmed with the server, -1 tells the page the payment failed, and -2 shows
        // the unpaid toast. Any other code only does the cleanup above the branches.
        Log.d(TAG, "WeChat pay code: " + code);
        dismissLoading();  //傻瓜式对话框，返回后需要将Loading对话框去掉
        // Clearing the flag here stops onResume's delayed check from raising the pay-result dialog
        // for a payment that already reported back.
        mWeChatPay = false;//手机端微信支付流程结束
        if (mPayResultDialog != null && mPayResultDialog.isShowing()) {
            mPayResultDialog.dismiss();//关闭半透明弹窗
        }
        if (code == 0) {
            verifyWeChatPay();
        } else if (code == -1) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:payment_failed(" + mWechatOrderId + ")");
                }
            });
        } else if (code == -2) {
            Toast.makeText(this, getSourceString(SRC_cloud_payment_unpaid), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 验证微信支付结果
     */
    private void verifyWeChatPay() {
        // Reached from onWeChatPayResult with code 0 and from the pay-result dialog's "Yes". It
        // asks the server for the state of mWechatOrderId.
        OpenAPIManager.getInstance().getCloudController().queryWeChatOrder(VRCamOpenApi.REAL_APP_BUNDLE,
                mWechatOrderId, CloudWeChatResultInfo.class,
                new JAResultListener<Integer, CloudWeChatResultInfo>() {
                    @Override
                    public void onResultBack(final Integer resultCode, final CloudWeChatResultInfo paymentResult, IOException e) {
                        // A reply after destroy is dropped, because the web view and handler are
                        // already torn down.
                        if (CloudStoreActivity02.this.isDestroyed()) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // msg 1 calls orderPaycall. msg 0, an error description or a
                                // failed request calls payment_failed. Other msg values make no
                                // call.
                                if (resultCode == 1) {
                                    if (paymentResult.getError_description() != null) {
                                        Log.d(TAG, "onResultBack: 支付出错。原因：" + paymentResult.getError_description());
                                        mWebView.loadUrl("javascript:payment_failed(" + mWechatOrderId + ")");
                                        //fail
                                    } else if (paymentResult.getMsg() == 1) {
                                        //success
                                        mWebView.loadUrl("javascript:orderPaycall(" + mWechatOrderId + ")");

                                    } else if (paymentResult.getMsg() == 0) {
                                        //failed
                                        mWebView.loadUrl("javascript:payment_failed(" + mWechatOrderId + ")");
                                    }
                                } else {
                                    mWebView.loadUrl("javascript:payment_failed(" + mWechatOrderId + ")");
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Guards the device info read done after the upload setting when isMotionDetection is true; on
     * expiry the bind is reported with TYPE_BIND_SUCCESS.
     */
    private GetDeviceInfoTimer mDeviceInfoTimer;

    /**
     * Sends a device info read through RemoteHelper; its reply arrives as ja_result_remote_data.
     */
    private void getDeviceRemoteInfo(DeviceInfo info) {
        isStoreRemote = true;
        // During a model query the page manages its own waiting UI, so no native loading indicator
        // is shown.
        if (mStep != STEP_DEVICE) {
            showLoading();
        }

        // The request is sent only when the port is empty or not "80"; with port "80" nothing is
        // sent, and the guarding timer ends the wait.
        if (TextUtils.isEmpty(info.getPort()) || !info.getPort().equals("80")) {
            // The stored user and password are used when a verify string exists other than
            // "admin:"; otherwise it falls back to "admin" with an empty password.
            if (!TextUtils.isEmpty(info.getVerify()) && !"admin:".equals(info.getVerify())) {
                RemoteHelper.getDeviceInfo(info.getDeviceConnectKey(), 0, "", info.getDeviceUser(), info.getDevicePwd());
            } else {
                RemoteHelper.getDeviceInfo(info.getDeviceConnectKey(), 0, "", "admin", "");
            }
        }
    }

    private void getChannelInfo(DeviceInfo info, final int channel) {
        isStoreRemote = true;
        // anHongIndex must be set before the request, because the receiver uses it to place the
        // reply in the walk.
        anHongIndex = channel;
        RemoteHelper.getChannelInfo(info.getDeviceConnectKey(), channel, "",
                info.getDeviceUser(), info.getDevicePwd(), channel, new GLVideoConnect.OnCommandResultListener() {

                    @Override
                    public void onCommandResult(int commandType, int errorCode, int nSendToReturnTime, String command) {
                        // Only a send error is reported here; the data itself comes back through
                        // the broadcast. A send error ends the walk with the same success toast
                        // shown when no channel needs changes.
                        if (errorCode != 0) {
                            mStep = STEP_NONE;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    AlertToast toast = new AlertToast(CloudStoreActivity02.this);
                                    toast.setImageResource(R.mipmap.icon_add_succeed_white);
                                    toast.setImageText(getSourceString(SRC_cloud_purchase_cloud_video_open_success));
                                    toast.show();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Timeout for a model query: started on a successful connect in STEP_DEVICE and cancelled when
     * the model reply arrives.
     */
    class GetDeviceTypeTimer extends CountDownTimer {
        public GetDeviceTypeTimer(long millisInFuture, long countDownTimer) {
            super(millisInFuture, countDownTimer);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // On expiry the step is reset and the page gets calltype with the fixed string for
            // that key, so it stops waiting for this device.
            mStep = STEP_NONE;
            HashMap<String, String> map = new HashMap<>();
            map.put(deviceTypeInfo.getDeviceConnectKey(), "astx_nobayrot");
            String info = JAGson.getInstance().toJson(map);
            Log.d(TAG, "call type " + info);
            if (mWebView != null && info != null && !info.isEmpty()) {
                mWebView.loadUrl("javascript:calltype(" + info + ")");
            }
        }
    }

    /**
     * Timeout for the device info reply in the bind flow. Clearing isStoreRemote makes a late
     * reply be ignored once the dialog is shown.
     */
    class GetDeviceInfoTimer extends CountDownTimer {
        public GetDeviceInfoTimer(long millisInFuture, long countDownTimer) {
            super(millisInFuture, countDownTimer);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            isStoreRemote = false;
            showAlertDialog(TYPE_BIND_SUCCESS);
        }
    }

    /**
     * Methods here are called by the page on a WebView background thread. Those that change views
     * or load URLs post to mHandler; the rest run on the calling thread.
     */
    public class JSBridge {
        @JavascriptInterface
        public void onClickBack() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    goBack();
                }
            });
        }

        @JavascriptInterface
        public void loadUrl(String url){
            // Paths from the page are relative to the shop root; "src/OrderList/OrderList.html"
            // loads host name + shop path + that path.
            String loadUrl = VRCamOpenApi.getHostName() + VRCamOpenApi.getCloudShop() +url;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "run --url: " + loadUrl);
                    mWebView.loadUrl(loadUrl);
                }
            });
        }

        @JavascriptInterface
        public void navGoBack() {
            finish();
        }

        @JavascriptInterface
        public void navGoCloudList() {
            // Opens the cloud device list and closes this screen, the same as the
            // iospushviewcontroller URL handled in shouldOverrideUrlLoading.
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudDeviceListActivity").go(CloudStoreActivity02.this);
            finish();
        }

        @JavascriptInterface
        public void nativeShowLoading() {
            CloudStoreActivity02.this.showLoading();
        }

        @JavascriptInterface
        public void nativeDismissLoading() {
            CloudStoreActivity02.this.dismissLoading();
        }

        @JavascriptInterface
        public void bindDevice(String eseeid, String channel, String connectKey) {
            Log.d(TAG, "bindDevice: eseeid-->" + eseeid + "--channel-->" + channel + "--tutkid-->" + connectKey);
            // An empty tutk id falls back to the esee id. Only when both are empty is the user
            // told to retry; otherwise the channel string goes to requestBind unchanged.
            connectKey = TextUtils.isEmpty(connectKey) ? eseeid : connectKey;
            Log.d(TAG, "bindDevice: eseeid--> connectKey:" + connectKey);
            if (TextUtils.isEmpty(connectKey)) {
                showNoticeToast(getSourceString(SRC_binding_failure_retry));
            } else {
                requestBind(eseeid, channel, connectKey);
            }
        }

        @JavascriptInterface
        public void trialDevice(String eseeid, final int channel, String connectKey, boolean isHomePage) {
            Log.d(TAG, "trialDevice: eseeid-->" + eseeid + "---channel-->" + channel + "--tutkid-->" + connectKey + "--isFromPerson-->" + isHomePage);
            // Same key fallback as bindDevice; when both ids are empty the trial request is
            // dropped without any message.
            connectKey = TextUtils.isEmpty(connectKey) ? eseeid : connectKey;
            if (!TextUtils.isEmpty(connectKey)) {
                requestTrial(eseeid, channel, connectKey, isHomePage);
            }
        }

        @JavascriptInterface
        public void showToast(String text){
            showNoticeToast(text);
        }

        @JavascriptInterface
        public void showHelp() {
            Log.i(TAG, "showHelp: mCloudHelpBean == null?-->" + (mCloudHelpBean == null));
            startActivity(new Intent(CloudStoreActivity02.this, CloudFunctionHelp.class));
        }

        @JavascriptInterface
        public void connectDevice(String eseeId, String tutkId, String verify, int channel) {
            mConnectKey = TextUtils.isEmpty(tutkId) ? eseeId : tutkId;
            mVerify = verify;
            nChannel = channel;

            // 6: 已连接
            if (JAConnector.getInstance().getDeviceStatus(mConnectKey) == 6) {
                showLoading();
                isPreConnect = true;
                mHandler.sendEmptyMessage(CONNECT_SUCCESS);//这个是在云存connectdevice的情况下使用
            } else {
                showLoading();
                isStoreConnect = true;
                mStep = STEP_NONE;
                connectToDevice(mConnectKey, mVerify, nChannel);
            }
        }

        @JavascriptInterface
        public void exchangeMethod() {
            // Without camera permission the exchange screen opens only after a grant, through
            // onRequestPermissionsResult code 103.
            if (!PermissionUtil.isHasCameraPermission(CloudStoreActivity02.this)) {
                PermissionUtil.requestCameraPermission(CloudStoreActivity02.this);
            } else {
                Router.build("com.bradelor.moduleperson.activity.cloud.CloudExchangeActivity").requestCode(1).go(CloudStoreActivity02.this);
            }

        }

        @JavascriptInterface
        public void getODMData() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The ODM string is inserted as a raw script argument, so it must already be a
                    // valid JavaScript expression such as a JSON object.
                    String jaCloudStoreStr = ODMUtil.getJaCloudStoreStr();
                    Log.d(TAG, "H5 ODM str--->" + jaCloudStoreStr);
                    mWebView.loadUrl("javascript:getODM(" + jaCloudStoreStr + ")");
                }
            });
        }

        @JavascriptInterface
        public void evocateAliPay(String orderId) {
            // The loading indicator starts before the install check; the not-installed branch and
            // requestAlipay's callback close it.
            CloudStoreActivity02.this.showLoading();
            if (CloudStoreActivity02.this.isAlipayInstalled()) {
                requestAlipay(orderId);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        Toast.makeText(CloudStoreActivity02.this,
                                SRC_Cloud_storage_service_install_alipay, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @JavascriptInterface
        public void evocateWeChatPay(String orderId) {
            // Uses the app-wide WeChat API only to check installation; the payment itself uses a
            // client created in evocateWeChat.
            if (!ApplicationHelper.getInstance().getWXApi().isWXAppInstalled()) {
                Toast.makeText(CloudStoreActivity02.this, SRC_install_Wechat, Toast.LENGTH_SHORT).show();
            } else {
                requestWeChatPay(orderId);
            }
        }

        @JavascriptInterface
        public void gotoCloudIntroduce() {
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudIntroduceActivity").go(CloudStoreActivity02.this);
        }

        @JavascriptInterface
        public void getCacheDeviceType() {
            // Sends the page a map of cached device types. The cached list is parsed from
            // baseInfo's string form. A parse failure sends calldata({}), and an empty list sends
            // nothing.
            OpenAPIManager.getInstance().getDeviceController().readAllGlobalDeviceInfo(new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                    if (isDestroyed()) {
                        return;
                    }
                    Log.d(TAG, "return info " + baseInfo.toString());
                    List<GlobalDeviceInfo> listInfo = new ArrayList<>();
                    try {
                        listInfo = JAGson.getInstance().fromJson(baseInfo.toString(), new TypeToken<List<GlobalDeviceInfo>>() {
                        }.getType());
                    } catch (Exception ep) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mWebView != null) {
                                        mWebView.loadUrl("javascript:calldata(" + "{}" + ")");
                                    }
                                }
                            });
                        }
                        ep.printStackTrace();
                    }
                    if (listInfo != null && listInfo.size() > 0) {
                        Map<String, String> jsonMap = new HashMap<>();
                        // Maps each connect key to its device type; for repeated keys the later
                        // entry wins. For example, [{connectkey:"A", devicetype:"T"}] gives
                        // calldata({"A":"T"}).
                        for (GlobalDeviceInfo globalDeviceInfo : listInfo) {
                            jsonMap.put(globalDeviceInfo.getConnectkey(), globalDeviceInfo.getDevicetype());
                        }
                        final String info = JAGson.getInstance().toJson(jsonMap);
                        Log.d(TAG, "get type json " + info);
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mWebView != null) {
                                        mWebView.loadUrl("javascript:calldata(" + info + ")");
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void getDeviceModel(String tutkId, String eseeId, String verify, int channel, String user, String pwd) {
            Log.d(TAG, "get one device model " + tutkId);
            tutkId = TextUtils.isEmpty(tutkId) ? eseeId : tutkId;
            mStep = STEP_DEVICE;
            isStoreConnect = true;
            mConnectKey = tutkId;
            mVerify = verify;
            nChannel = channel;

            deviceTypeInfo.setDeviceConnectKey(mConnectKey);
            deviceTypeInfo.setVerify(verify);
            deviceTypeInfo.setDeviceUser(user);
            deviceTypeInfo.setDevicePwd(pwd);
            connectToDevice(mConnectKey, mVerify, nChannel);
        }

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isError = false;
            if (!isFinishing()) {
                showLoading();
            }
            Log.d(TAG, "onPageStarted: url-->" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Goods and order list pages keep the loading indicator up after loading, to be closed
            // by the page through nativeDismissLoading. The web view returns from the error page
            // only if no error was recorded during this load.
            super.onPageFinished(view, url);
            Log.i(TAG, "onPageFinished: url-->" + url);

            if (!isFinishing()) {
                if (!(url.contains("src/Goods/Goods.html") || url.contains("src/OrderList/OrderList.html") || url.contains("src/OrderList/OrderListDetails.html"))) {//获取商品价格
                    dismissLoading();
                }
                if (!isError) {
                    mWebView.setVisibility(View.VISIBLE);
                    mErrorPageLl.setVisibility(View.GONE);

                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "Gray url is  " + url);

            if (url == null) return false;

            if (url.contains("alipay") || url.contains("alipays")) {
                //如果本地安装了alipay，则直接进行拉起
                if (!isAlipayInstalled()) {
                    Toast.makeText(CloudStoreActivity02.this, "请先安装支付宝", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // payInterceptorWithUrl returns true when the Alipay SDK takes over the link. Its
                // return URL is loaded on the UI thread once payment ends. If the SDK declines,
                // the link falls through to the later checks.
                if (new PayTask(CloudStoreActivity02.this).payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        // 支付结果返回
                        final String url = result.getReturnUrl();
                        if (!TextUtils.isEmpty(url)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    /** UI线程修改WebView的内容*/
                                    Log.d("Gray", "return url--->" + url);
                                    view.loadUrl(url);
                                }
                            });
                        }
                    }
                })) {
                    return true;
                }
            }
            if (url.contains("wx.tenpay.com")) {
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", VRCamOpenApi.getHostName());
                // The payment page is loaded again with a Referer of the API host name, and the
                // original navigation is cancelled.
                mWebView.loadUrl(url, headers);
                return true;
            }

            if (url.contains("weixin://wap/pay?prepayid")) {
                //拉起微信，未安装时提示安装
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Toast.makeText(CloudStoreActivity02.this, SRC_install_Wechat, Toast.LENGTH_SHORT).show();
                }
            }

            //e.g: iosnavgoback, iospushviewcontroller/cloudlist

            if (url.contains("iosnavgoback")) {
                finish();
                return true;
            }

            if (url.contains("iospushviewcontroller")) {
                Router.build("com.bradelor.moduleperson.activity.cloud.CloudDeviceListActivity").go(CloudStoreActivity02.this);
                finish();
                return true;
            }

            if (url.startsWith("http") || url.startsWith("https")) {
                Log.i(TAG, "shouldOverrideUrlLoading: " + url);
                // Below Android O the link is loaded in this view by hand and the event is
                // consumed; from O on, returning false lets the WebView load it. Any other scheme
                // is cancelled.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                } else {
                    return false;
                }
            } else {
                return true;
            }
            return true;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Only favicon requests outside the main frame get the bundled icon_loading.png. Every
            // other request returns null and loads normally, as does a favicon when the asset
            // cannot be opened.
            if (request.isForMainFrame() || !request.getUrl().getPath().endsWith("/favicon.ico")) {
                // 如果不是favicon.ico，直接返回
                return null;
            }
            try {
                return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("icon_loading.png")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The older callback matches "/favicon.ico" anywhere in the URL, without case and
            // whatever the frame, and answers with the same asset.
            if (!url.toLowerCase().contains("/favicon.ico")) {
                return null;
            }

            try {
                return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("icon_loading.png")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only host lookup, connect and timeout errors show the network error page with a
            // reload button. isError keeps onPageFinished from switching back to the web view.
            switch (errorCode) {
                case ERROR_HOST_LOOKUP:
                case ERROR_CONNECT:
                case ERROR_TIMEOUT:
                    Log.i(TAG, "onReceivedError: ");
                    mWebView.setVisibility(View.GONE);
                    mErrorPageLl.setVisibility(View.VISIBLE);
                    mErrorDesTv.setText(getSourceString(SRC_me_cloudStore_error_network));
                    mReloadBtn.setVisibility(View.VISIBLE);
                    isError = true;
                    break;
                default:
                    break;
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();

            Log.i(TAG, "onReceivedHttpError: url-->" + request.getUrl() + ", " + statusCode);
            // Only 404 is handled. A favicon request outside the main frame, or any URL containing
            // the device list_v3 call, is ignored. Because && binds tighter than ||, the list_v3
            // exclusion holds for main-frame requests too.
            if (404 == statusCode) {//统一处理
                Log.i(TAG, "onReceivedHttpError: statuscode-->" + statusCode);
                if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")
                        || request.getUrl().toString().contains("/device/device?method=list_v3")) {
                    Log.i(TAG, "onReceivedHttpError: favicon 请求错误，不做处理");
                } else {
                    mWebView.setVisibility(View.GONE);
                    mErrorPageLl.setVisibility(View.VISIBLE);
                    mErrorDesTv.setText(getSourceString(SRC_cloud_error_tips_1));
                    if (statusCode == 404) {
                        mReloadBtn.setVisibility(View.GONE);
                    } else {
                        mReloadBtn.setVisibility(View.VISIBLE);
                    }
                    isError = true;
                }
            }
        }
    }


    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is left alone while the error page is visible; otherwise it hides at 100 and
            // shows the current percentage below that.
            if (mErrorPageLl.getVisibility() != View.VISIBLE) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgressValue(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // onReceivedHttpError is only delivered from API 23, so older versions detect error
            // pages by a title containing "404", "500" or "Error". The reload button is hidden
            // only for 404.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                    Log.i(TAG, "onReceivedTitle: title--->" + title);
                    mWebView.setVisibility(View.GONE);
                    mErrorPageLl.setVisibility(View.VISIBLE);
                    mErrorDesTv.setText(getSourceString(SRC_cloud_error_tips_1));
                    if (title.contains("404")) {
                        mReloadBtn.setVisibility(View.GONE);
                    } else {
                        mReloadBtn.setVisibility(View.VISIBLE);
                    }
                    isError = true;
                }
            }
        }
    }

    /**
     * Set by the error callbacks and cleared in onPageStarted; onPageFinished restores the web
     * view only while it is false.
     */
    private boolean isError;
}
