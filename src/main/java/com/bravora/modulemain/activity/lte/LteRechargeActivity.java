/*
 * Hosts a web purchase page for one device's LTE data and bridges the page's payment requests to
 * the Alipay and WeChat apps. onCreate binds views, injects mDeviceInfo, then builds a URL from
 * the device's ICCID, id and name, the cached access token and the language, and loads it. Page
 * script calls JSBridge, which fetches a signed order from the cloud API, launches the payment
 * app, and reports back by loading javascript: calls such as orderPaycall or payment_failed with
 * the order id. A WeChat outcome arrives through onWeChatPayResult or, on return to the screen,
 * through an order query; mWechatOrderId and mCloudWeChatInfo carry the pending order between
 * these steps. Network and pool results are posted to the main thread through mHandler, and
 * onDestroy nulls it and the pool so late callbacks are dropped.
 */
package com.bravora.modulemain.activity.lte;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.base.LogThreadPoolExecutor;
import com.bradelor.moduleperson.event.WeChatPayResultEvent;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudResultStatusInfo;
import com.dalvafen.http.pojo.cloud.CloudWeChatInfo;
import com.dalvafen.http.pojo.cloud.CloudWeChatResultInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * @description: LTE的购买界面
 */

@Route("com.bravora.modulemain.activity.lte.LteRechargeActivity")
public class LteRechargeActivity extends BaseActivity implements WeChatPayResultEvent.OnWeChatPayResultListener {

    private static final String TAG = LteRechargeActivity.class.getSimpleName();

    /**
     * Path appended to the API host name to reach the purchase page; initView adds index.html#/?
     * after it.
     */
    private static final String HOST_SUFFIX = "/iotshopapp/";

    /** 微信支付返回实例 */
    private CloudWeChatInfo mCloudWeChatInfo;

    /** 微信支付订单号 */
    private String mWechatOrderId;

    /**
     * Filled by Router.injectParams in onCreate from the launching intent's extras; initView does
     * nothing unless it and its remote info, IPCam and LTE entries are all non-null.
     */
    @InjectParam(key = "BUNDLE_DEVICE_INFO")
    DeviceInfo mDeviceInfo;

    /**
     * Bound by ButterKnife.bind in onCreate, then destroyed and set to null in onDestroy.
     */
    @BindView(R2.id.lte_recharge_web_view)
    WebView mWebView;

    @BindView(R2.id.lte_recharge_loading_progress_bar)
    HorizontalProgressBar mProgressBar;

    /**
     * Created lazily by showAlertDialog and reused for later network failures; dismissed and
     * cleared in onDestroy.
     */
    private AlertDialog mAlertDialog;

    /**
     * Created on the main thread in initData; network and pool callbacks post through it, and
     * their null check is how they notice that onDestroy has run.
     */
    private Handler mHandler;
    /**
     * Runs the blocking payment SDK calls off the main thread; it is shut down and nulled in
     * onDestroy.
     */
    private ExecutorService mCachedThreadPool;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_lte_recharge);
        // Binding and parameter injection must come before initView, which reads mWebView and
        // mDeviceInfo.
        ButterKnife.bind(this);
        Router.injectParams(this);
        // initData runs first so the Handler and pool exist before the loaded page can call into
        // JSBridge.
        initData();
        initView();
    }

    private void initData() {
        mHandler = new Handler();
        mCachedThreadPool = new LogThreadPoolExecutor(0, 250, 30L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        // Registers this activity as the receiver of WeChat payment results; onDestroy unregisters
        // it.
        WeChatPayResultEvent.getInstance().setmOnWeChatPayResultListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView(){
        // Without a device LTE record the WebView is left unconfigured and nothing is loaded.
        if (mDeviceInfo == null || mDeviceInfo.getRemoteInfo() == null || mDeviceInfo.getRemoteInfo().getIPCam() == null || mDeviceInfo.getRemoteInfo().getIPCam().getLte() == null)
            return;
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setDomStorageEnabled(true); //设置可使用 localStorage
        mWebSettings.setJavaScriptEnabled(true); //设置js可用
        mWebSettings.setBlockNetworkImage(false); //加载图片
        mWebSettings.setUseWideViewPort(true); //自适应屏幕，下两句构成自适应屏幕
        mWebSettings.setLoadWithOverviewMode(true);
        // A fixed text zoom keeps page text from following the system font scale.
        mWebSettings.setTextZoom(100);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); //js可以新建窗口
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //不同端口Https/Http混容模式
        }

        // Exposes JSBridge to page scripts as window.androidNative; its methods are invoked on a
        // WebView background thread, not the main thread.
        mWebView.addJavascriptInterface(new JSBridge(), "androidNative");
        // Disables the cache so each load fetches the page afresh.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //允许chrome调试
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());

        // The query follows the # fragment, so it is read by the page's script rather than sent to
        // the server; only device_name is URI-encoded.
        String url = VRCamOpenApi.getHostName() + HOST_SUFFIX + "index.html#/?" +
                "iccid=" + mDeviceInfo.getRemoteInfo().getIPCam().getLte().getICCID() +
                "&eseeid=" + mDeviceInfo.getDeviceEseeId() +
                "&access_token=" + UserCache.getInstance().getAccessToken() +
                "&app_bundle=" + VRCamOpenApi.REAL_APP_BUNDLE +
                "&device_name=" + Uri.encode(mDeviceInfo.getDeviceName()) +
                "&goods_language=" + LanguageUtil.getCloudLanguage() +
                "&isIOS=false";
        mWebView.loadUrl(url);
        // The loading state ends when the page calls nativeDismissLoading or a payment step
        // dismisses it.
        showLoading();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The page leaves by navigating to a URL containing iosnavgoback; returning true stops
            // the WebView from loading it and the activity closes instead.
            if (!TextUtils.isEmpty(url) && url.contains("iosnavgoback")) {
                finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar hides; any lower value shows it again if hidden, so a new navigation
            // restarts the bar.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE)
                    mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgressValue(newProgress);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
    }

    /**
     * Page script calls these on the WebView's bridge thread, so any WebView call here is posted
     * through mHandler.
     */
    private class JSBridge {

        @JavascriptInterface
        public void nativeShowLoading() {
            showLoading();
        }

        @JavascriptInterface
        public void nativeDismissLoading() {
            dismissLoading();
        }

        //唤起支付宝
        @JavascriptInterface
        public void evocateAliPay(final String orderId) {
            // When Alipay is missing, the page's withoutAlipay function receives the order id on
            // the main thread, where loadUrl must run.
            if (isAlipayInstalled()) {  //支付宝已安装
                showLoading();
                requestAlipay(orderId);
            } else if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:withoutAlipay(\"" + orderId + "\")");
                        dismissLoading();
                    }
                });
            }
        }

        //唤起微信APP支付
        @JavascriptInterface
        public void evocateWeChatPay(final String orderId) {
            // The check uses the shared WXAPI from ApplicationHelper; the loading state starts
            // only when a request will be made.
            if(!ApplicationHelper.getInstance().getWXApi().isWXAppInstalled())    {
                JAToast.show(LteRechargeActivity.this, SrcStringManager.SRC_install_Wechat);
            } else {
                showLoading();
                requestWeChatPay(orderId);
            }
        }
    }

    private boolean isAlipayInstalled() {
        // Asks the package manager whether any activity handles the alipays scheme; a null
        // component means none does.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    //请求鉴权
    private void requestAlipay(final String orderId) {
        // The request tag goes to the inherited mHttpTag and is reset to 0 on the main thread once
        // the reply arrives.
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getAliSignOrder(VRCamOpenApi.REAL_APP_BUNDLE, orderId, CloudResultStatusInfo.class, new JAResultListener<Integer, CloudResultStatusInfo>() {
            @Override
            public void onResultBack(final Integer integer, final CloudResultStatusInfo signInfo, IOException e) {
                // Replies arriving after onDestroy find mHandler null or the activity destroyed
                // and are dropped.
                if (mHandler != null && !isDestroyed()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mHttpTag = 0L;
                            // Success needs code 1 and an empty error description; otherwise a
                            // reply object shows its server error text, and a null reply shows the
                            // network failure dialog unless the activity is finishing.
                            if (integer == 1 && TextUtils.isEmpty(signInfo.getError_description())) {
                                // The signed order string goes to the SDK; the order id is kept
                                // for the page callback.
                                evocateToAliPay(signInfo.getOrder_sign(), orderId);
                            } else {
                                dismissLoading();
                                if (signInfo != null) {
                                    JAToast.show(LteRechargeActivity.this, ServerErrorCodeToString.getBackString(LteRechargeActivity.this, signInfo.getError()));
                                } else if (!isFinishing()) {
                                    showAlertDialog();
                                }
                            }

                        }
                    });
                }
            }
        });
    }

    //唤起支付宝支付
    public void evocateToAliPay(final String orderInfo, final String alipayOrderId) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on the pool; true
                // asks the SDK to show its own loading UI.
                final Map<String, String> result = new PayTask(LteRechargeActivity.this).payV2(orderInfo, true);
                if (mHandler != null && !isDestroyed()) {
                    // An empty result value only ends loading; a non-empty one waits 2 seconds on
                    // the pool thread, then calls the page's orderPaycall with the order id.
                    if (TextUtils.isEmpty(result.get("result"))) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        });
                    } else {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                mWebView.loadUrl("javascript:orderPaycall(\"" + alipayOrderId + "\")");
                            }
                        });
                    }
                }
            }
        };
        // After onDestroy the pool is null, so no payment task starts.
        if (mCachedThreadPool != null && !mCachedThreadPool.isShutdown()) {
            mCachedThreadPool.execute(payRunnable);
        }
    }

    //请求微信支付参数
    private void requestWeChatPay(final String orderId) {
        // Saved before the request so onResume and onWeChatPayResult know which order is pending;
        // cleared again on failure.
        mWechatOrderId = orderId;
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getWeChatSignOrder(VRCamOpenApi.REAL_APP_BUNDLE, orderId, CloudWeChatInfo.class, new JAResultListener<Integer, CloudWeChatInfo>() {
            @Override
            public void onResultBack(final Integer integer, final CloudWeChatInfo cloudWeChatInfo, IOException e) {
                if (mHandler != null && !isDestroyed()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mHttpTag = 0L;
                            // On success the parameters are kept and the phone-state permission is
                            // checked before the WeChat app is launched.
                            if (integer == 1 && TextUtils.isEmpty(cloudWeChatInfo.getError_description())) {
                                mCloudWeChatInfo = cloudWeChatInfo;
                                checkReadPhonePermission();
                            } else {
                                dismissLoading();
                                mWechatOrderId = null;
                                if (cloudWeChatInfo != null) {
                                    JAToast.show(LteRechargeActivity.this, ServerErrorCodeToString.getBackString(LteRechargeActivity.this, cloudWeChatInfo.getError()));
                                } else if (!isFinishing()) {
                                    showAlertDialog();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If onWeChatPayResult runs within the 1500 ms it clears mWechatOrderId, and
        // verifyWeChatPay then only dismisses loading.
        if (mHandler != null && !TextUtils.isEmpty(mWechatOrderId))    {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    verifyWeChatPay();
                }
            }, 1500);  //回到页面时主动查询未完成的微信订单
        }
    }

    //唤起微信支付
    private void evocateWeChat() {
        // Reached after the permission check; without parameters there is nothing to send.
        if (mCloudWeChatInfo == null) {
            dismissLoading();
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Creates a new API handle registered with the app id from the server reply
                // instead of using the shared one.
                IWXAPI api = WXAPIFactory.createWXAPI(LteRechargeActivity.this, null);
                api.registerApp(mCloudWeChatInfo.getAppid());
                PayReq request = new PayReq();
                request.appId = mCloudWeChatInfo.getAppid();
                request.partnerId = mCloudWeChatInfo.getPartnerid();
                request.prepayId = mCloudWeChatInfo.getPrepayid();
                // Fixed package value sent with every request; the other fields come from the
                // server reply.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = mCloudWeChatInfo.getNonce_str();
                request.timeStamp = mCloudWeChatInfo.getTimestamp();
                request.sign = mCloudWeChatInfo.getSign();
                // false means the request was not handed to WeChat, so loading ends here;
                // otherwise it ends when the result or the order query comes back.
                boolean isSend = api.sendReq(request);
                if (!isSend) {
                    dismissLoading();
                }
            }
        };
        if (mCachedThreadPool != null && !mCachedThreadPool.isShutdown())   {
            mCachedThreadPool.execute(payRunnable);
        }
    }

    /**
     * 微信支付回调
     *
     * @param errCode -2 用户取消
     *                0 成功
     *                -1 失败
     */
    @Override
    public void onWeChatPayResult(int errCode) {
        // The parameters are single-use; this result settles the pending order.
        mCloudWeChatInfo = null;
        if (errCode == 0) {   //支付成功
            // The javascript strings are built before mWechatOrderId is cleared below, so they
            // carry the id; a code other than 0, -1 or -2 only clears the id.
            weChatBackDelay("javascript:orderPaycall(\"" + mWechatOrderId + "\")");
        } else if (errCode == -1) {  //失败
            weChatBackDelay("javascript:payment_failed(\"" + mWechatOrderId + "\")");
        } else if (errCode == -2){  //取消
            weChatBackDelay(null);
        }
        mWechatOrderId = null;
    }

    /**
     * null stands for a cancel and ends loading at once; otherwise the script runs 2 seconds later
     * on the main thread, and nothing is posted if onDestroy has already nulled mHandler.
     */
    private void weChatBackDelay(final String url) {
        if (url == null)    {
            dismissLoading();
            return;
        }
        if (mHandler == null) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
                dismissLoading();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing all callbacks drops pending delayed work such as the 2 second result
            // scripts and the onResume query; nulling the Handler then makes in-flight network
            // replies skip their posts.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Stops payment results from reaching a destroyed activity.
        WeChatPayResultEvent.getInstance().setmOnWeChatPayResultListener(null);
        if (mCachedThreadPool != null) {
            // shutdown lets a running payV2 finish but rejects new tasks; that task's later
            // mHandler check then sees null.
            mCachedThreadPool.shutdown();
            mCachedThreadPool = null;
        }
        if (mWebView != null) {
            // Loads blank content first, then clears history and cache; the view is detached from
            // its parent before destroy.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        //清除 Cookie
        CookieSyncManager.createInstance(this);
        // Removes every cookie in the app's WebView cookie store, not only this page's.
        CookieManager.getInstance().removeAllCookie();
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            mAlertDialog = null;
        }
    }

    //微信支付需要权限判断
    private void checkReadPhonePermission() {
        // Without the permission, loading ends and the answer comes to onRequestPermissionsResult;
        // mWechatOrderId and mCloudWeChatInfo stay set so payment can resume there.
        if (!PermissionUtil.isHasReadPhonePermission(this)) {
            dismissLoading();
            PermissionUtil.requestReadPhonePermission(this);
        } else {
            evocateWeChat();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            switch (requestCode) {
                case 105:  //读取手机状态权限请求
                    // Resumes only when granted and the pending order and its parameters are still
                    // present; a denial shows a notice and leaves the order pending.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && !TextUtils.isEmpty(mWechatOrderId) && mCloudWeChatInfo != null) {
                        showLoading();
                        evocateWeChat();
                    } else {
                        JAToast.show(this, getSourceString(SrcStringManager.SRC_cloud_phone_status));
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page's history first; the activity handles it only when there is
        // no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showAlertDialog() {
        if (isDestroyed()) {
            return;
        }
        // The dialog is built once and reconfigured after show() each time it is displayed.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
        }
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
            mAlertDialog.setCanceledOnTouchOutside(false);
            // Only the confirm button is shown, and it just closes the dialog.
            mAlertDialog.cancelBtn.setVisibility(View.GONE);
            mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor((this), R.color.src_c1));
            mAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_cloud_purchase_payment_fail_network));
            mAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialog.dismiss();
                }
            });
        }
    }

    //微信购买延迟校验
    private void verifyWeChatPay()    {
        // Returns early when onWeChatPayResult or an earlier query has already settled the order.
        if (TextUtils.isEmpty(mWechatOrderId))  {
            dismissLoading();
            return;
        }
        mHttpTag = OpenAPIManager.getInstance().getCloudController().queryWeChatOrder(VRCamOpenApi.REAL_APP_BUNDLE, mWechatOrderId, CloudWeChatResultInfo.class, new JAResultListener<Integer, CloudWeChatResultInfo>() {
            @Override
            public void onResultBack(final Integer integer, final CloudWeChatResultInfo paymentResult, IOException e) {
                if (mHandler != null && !isDestroyed()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mHttpTag = 0L;
                            dismissLoading();
                            // Code 1 with msg 1 and no error description loads orderPaycall; code
                            // 1 with a description, code 1 with msg 0, or any other code loads
                            // payment_failed; other msg values load nothing. Example: code 1, no
                            // description, msg 1 gives orderPaycall with the pending id.
                            if (integer == 1) {
                                if(paymentResult.getError_description() != null) {
                                    mWebView.loadUrl("javascript:payment_failed(\"" + mWechatOrderId + "\")");
                                } else {
                                    if (paymentResult.getMsg() == 1)    {  //支付成功
                                        mWebView.loadUrl("javascript:orderPaycall(\"" + mWechatOrderId + "\")");
                                    } else if (paymentResult.getMsg() == 0) {  //支付失败
                                        mWebView.loadUrl("javascript:payment_failed(\"" + mWechatOrderId + "\")");
                                    }
                                }
                            } else {
                                mWebView.loadUrl("javascript:payment_failed(\"" + mWechatOrderId + "\")");
                            }
                            // The order counts as settled either way, so a later onResume does not
                            // query it again.
                            mWechatOrderId = null;
                            mCloudWeChatInfo = null;
                        }
                    });

                }
            }
        });
    }
}
