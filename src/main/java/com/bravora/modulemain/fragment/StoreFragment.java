/*
 * Shows a configured store page in a WebView and lets other parts of the app drive its navigation
 * through local broadcasts. onCreateView inflates and binds the layout, loads the page, and
 * registers a receiver. The receiver maps an int extra to back, forward or reload on the same
 * WebView. onDestroyView unregisters the receiver and tears the WebView down.
 */
package com.bravora.modulemain.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseFragment;
import com.dalvafen.http.api.VRCamOpenApi;

import java.net.URI;

public class StoreFragment extends BaseFragment {

    /**
     * Senders use this action and put one of the STORE_WEB_VIEW_ values under KEY_HANDLE_WEB_VIEW.
     * Any other value is ignored.
     */
    public static final String ACTION_HANDLE_WEB_VIEW   = "action_handle_web_view";
    public static final String KEY_HANDLE_WEB_VIEW      = "key_handle_web_view";
    public static final int STORE_WEB_VIEW_BACK         = 1;
    public static final int STORE_WEB_VIEW_NEXT         = 2;
    public static final int STORE_WEB_VIEW_REFRESH      = 3;
    private static final String TAG                     = "StoreFragment";
    @BindView(R2.id.web_view)
    WebView mWebView;

    /**
     * Created in initData and unregistered in onDestroyView.
     */
    private BroadcastReceiver mReceiver;



    /**
     * 视图创建时，首先调用这个函数
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so container plays no part in the root's layout params.
        mRootView = LayoutInflater.from(mContext)
                                       .inflate(R.layout.main_fragment_store_layout, null);
        // Binding must come before loadView, which reads mWebView.
        ButterKnife.bind(this, mRootView);
        loadView();
        initData();
        return mRootView;
    }

    private void loadView() {
        String storeURL = mODMManager.getJaodmConfigInfo().getStoreURL();
        // An empty or null configured store URL falls back to a fixed home page; a path is on the
        // cloud host.
        String homeUrl = TextUtils.isEmpty(storeURL) ? "http://www.baidu.com"
                : URI.create(VRCamOpenApi.getHostName()).resolve(storeURL).toString();
        mWebView.loadUrl(homeUrl);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//允许js
        settings.setAllowFileAccess(true);//允许访问文件
        settings.setDomStorageEnabled(true);//允许h5使用缓存功能
        // Setting a client keeps link navigation inside this WebView. The page start and finish
        // callbacks do nothing.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors are only passed to the default handling and are not shown to the user.
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    private void initData() {
        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_HANDLE_WEB_VIEW);
        mReceiver = new WebViewBroadcastReceiver();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, intentFilter);

    }

    /**
     * View被移除时会执行
     */
    @Override
    public void onDestroyView() {
        // Unregistering before the WebView is destroyed keeps later broadcasts from calling it.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        }
        if (mWebView != null) {
            // The page is blanked and its history cleared. The WebView is then detached from its
            // parent, as destroy requires. Nulling the field makes a repeated call skip this
            // block.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    /**
     * 返回上一页
     */
    private void handleBack() {
        // When there is no earlier page, WebView does nothing.
        mWebView.goBack();
    }

    /**
     * 返回下一页
     */
    private void handleNext() {
        // When there is no later page in the history, WebView does nothing.
        mWebView.goForward();
    }

    /**
     * 刷新当前页面
     */
    private void handleRefresh() {
        mWebView.reload();
    }

    private class WebViewBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_HANDLE_WEB_VIEW.equals(action)) {
                Bundle bundle = intent.getExtras();
                // getInt returns 0 when the key is absent, and 0 matches no case.
                int type = bundle.getInt(KEY_HANDLE_WEB_VIEW);
                Log.d(TAG, "onReceive: ------->" + type);
                // The handlers act on the enclosing fragment's mWebView.
                switch (type) {
                    case STORE_WEB_VIEW_BACK:
                        handleBack();
                        break;
                    case STORE_WEB_VIEW_NEXT:
                        handleNext();
                        break;
                    case STORE_WEB_VIEW_REFRESH:
                        handleRefresh();
                        break;
                }
            }
        }
    }
}
