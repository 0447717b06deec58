/*
 * Runs a browser-based third-party login. init asks the user controller for a login page URL while
 * a loading dialog is shown, and showWebView opens that page in the WebView. After each page
 * finishes, injected script passes the page HTML back to InJavaScriptLocalObj.getSource. When the
 * page comes from the API host, the text inside its pre tags is parsed as LoginUserInfo and stored
 * in UserCache by login. Errors, failures and success are all sent to mHandler, which shows a
 * toast or notifies the WXLoginEvent listener and then finishes the activity; mPageHost is shared
 * between the WebView callbacks and the script bridge thread.
 */
package com.dalvafen.modulelogin.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route("com.dalvafen.modulelogin.activity.ThirdLoginActivity")
public class ThirdLoginActivity extends BaseActivity {
    @BindView(R.id.wb_third_login)
    WebView mWebView;

    private static final String TAG = "ThirdLoginActivity";

    /**
     * A fixed mobile browser user agent is set on the WebView, so the login pages see it on every
     * request instead of the WebView default.
     */
    private static final String USER_AGENT = "Mozilla/5.0(Linux;U;Android2.2.1;zh-cn;HTC_Wildfire_A3333Build/FRG83D)AppleWebKit/533.1(KHTML,likeGecko)Version/4.0MobileSafari/533.1";

    /**
     * Its dismiss listener decides what dismissing means: before the first page loads it finishes
     * the activity, and after that it does nothing.
     */
    private LoadingDialog mLoadingDialog;

    /** The host of the page on screen: only the cloud's own pages hand over the login. */
    private volatile String mPageHost;

    private static final int WHAT_ERROR = 0;
    private static final int WHAT_FAILURE = 1;
    private static final int WHAT_SUCCESS = 2;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the toasts, finish calls and view changes below run there no matter
     * which thread sent the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_ERROR:
                    // msg.obj holds the boxed error code from the login URL reply, and the cast
                    // unboxes it.
                    int errorCode = (int) msg.obj;
                    JAToast.show(ThirdLoginActivity.this, ServerErrorCodeToString.getBackString(ThirdLoginActivity.this, errorCode));
                    finish();
                    break;
                case WHAT_FAILURE:
                    JAToast.show(ThirdLoginActivity.this, getSourceString(SrcStringManager.SRC_addDevice_network_failure));
                    finish();
                    break;
                case WHAT_SUCCESS:
                    // Success waits 3000 ms before it notifies the listener with the value 5 and
                    // closes the activity; the web view has already been hidden by getSource.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WXLoginEvent.WXLoginListener listener = WXLoginEvent.getInstance().getWXLoginListener();
                            if (listener != null) {
                                listener.wxLoginSuccessCallback(5);
                            }
                            finish();
                        }
                    }, 3000);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_third_login);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before dismiss so that dismissing here does not call finish a
        // second time while the activity is already being destroyed.
        if (mLoadingDialog != null) {
            mLoadingDialog.setOnDismissListener(null);
            mLoadingDialog.dismiss();
        }
        if (mWebView != null) {
            // Loading an empty page and clearing history before destroy stops the current page
            // before the WebView is released.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private void init() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
        // Until a page has loaded, dismissing the dialog (for example by cancelling it) ends the
        // whole login attempt.
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

        OpenAPIManager.getInstance().getUserController()
                .getCognitoUrl(VRCamOpenApi.APP_BUNDLE, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer code, LoginUserInfo info, IOException e) {
                        // The reply can arrive after the user has left; a finishing activity
                        // ignores it so no toast or WebView work happens.
                        if (isFinishing()) {
                            return;
                        }
                        // Code 1 with a non-empty point_url opens the login page; code 1 with an
                        // empty URL does nothing, so the loading dialog stays up. Code -2 carries
                        // a server error code and any other code is treated as a network failure.
                        if (code == 1) {
                            if (!TextUtils.isEmpty(info.getPoint_url())) {
                                // WebView methods must be called on the UI thread, and the
                                // callback thread is not fixed here, so the page load is moved
                                // there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showWebView(info.getPoint_url());
                                    }
                                });
                            }
                        } else if (code == -2) {
                            Message message = new Message();
                            message.obj = info.getError();
                            message.what = WHAT_ERROR;
                            mHandler.sendMessage(message);
                        } else {
                            mHandler.sendEmptyMessage(WHAT_FAILURE);
                        }
                    }
                });
    }

    private void showWebView(String url) {
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Registers the bridge under the name java_obj that the injected script in onPageFinished
        // calls.
        mWebView.addJavascriptInterface(
                new InJavaScriptLocalObj(), "java_obj");
        mWebView.getSettings().setUserAgentString(USER_AGENT);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only links starting with "http" are loaded, which covers https too; any other
                // scheme returns true and is dropped. Below Android O the link is loaded
                // explicitly, and from O on returning false lets the WebView load it itself.
                if (url.startsWith("http") || url.startsWith("https")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        return false;
                    }

                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page records its host so getSource can check where the HTML it receives
                // came from.
                mPageHost = Uri.parse(url).getHost();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Runs on every finished page, including pages from other hosts; the script sends
                // the full document HTML to getSource, and void(0) keeps the page from being
                // replaced by the script's result.
                webView.loadUrl("javascript:window.java_obj.getSource(document.documentElement.outerHTML);void(0)");
                super.onPageFinished(webView, url);
                // The dismiss listener is swapped for an empty one first, so hiding the dialog
                // once the page shows does not finish the activity.
                mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                mLoadingDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        // The host is set here too, before loading starts, so it is not left empty if the bridge
        // is called before onPageStarted.
        mPageHost = Uri.parse(url).getHost();
        mWebView.loadUrl(url);
    }

    private void login(String info) {
        try {
            LoginUserInfo userInfo = JAGson.getInstance().fromJson(info, LoginUserInfo.class);

            UserCache.getInstance().setLoginType(2);
            UserCache.getInstance().setAccessToken(userInfo.getAccess_token());
            UserCache.getInstance().setUserName(userInfo.getEmail());
            UserCache.getInstance().setLastTime(System.currentTimeMillis());
            // The expiry is stored as an absolute time in seconds: with expire_in 3600 and a clock
            // of 1,700,000,000,000 ms it becomes 1,700,000,000 + 3600 = 1,700,003,600.
            UserCache.getInstance().setExpireIn(userInfo.getExpire_in() + System.currentTimeMillis() / 1000);

            mHandler.sendEmptyMessage(WHAT_SUCCESS);
        } catch (Exception e) {
            Log.i(TAG, "onGetSource: ------->" + e.toString());
            mHandler.sendEmptyMessage(WHAT_FAILURE);
        }

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getSource(final String html) {
            // Called by the page script on a WebView background thread, not the main thread.
            Log.d(TAG, "getSource: ---->" + html.length());
            // The pattern has no DOTALL flag, so only pre elements whose content has no line break
            // match; the contents of all matches are joined in order.
            Pattern pt = Pattern.compile("<pre.*?>(.*?)</pre>");
            Matcher mc = pt.matcher(html);
            StringBuffer preText = new StringBuffer();
            while (mc.find()) {
                preText.append(mc.group(1));
            }
            Log.e(TAG, "onGetSource:" + preText.length());
            String string = preText.toString();
            // Login only proceeds when pre text was found and the current page host equals the
            // host of the API host name, so pages from other hosts never reach login.
            if (!TextUtils.isEmpty(string)
                    && TextUtils.equals(mPageHost, Uri.parse(VRCamOpenApi.getHostName()).getHost())) {
                // Hiding the view is posted to the main-thread handler, while login itself runs on
                // the bridge thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.setVisibility(View.INVISIBLE);
                    }
                });
                login(string);
            }

        }
    }

}
