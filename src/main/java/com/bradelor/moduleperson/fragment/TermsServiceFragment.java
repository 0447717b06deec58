/*
 * Shows the terms of service in a WebView under a title bar whose back icon is hidden. initView
 * sets the title and calls initWebView. initWebView picks a Chinese or other-language page address
 * from VRCamOpenApi according to LanguageUtil.isZh and loads it. It shows the loading indicator
 * when each page starts and dismisses it when the page finishes. onDestroy blanks, detaches and
 * destroys the WebView before the base class cleanup runs.
 */
package com.bradelor.moduleperson.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.dalvafen.http.api.VRCamOpenApi;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulesrc.SrcStringManager;

public class TermsServiceFragment extends PadBaseFragment {
    private static final String TAG = "TermsServiceFragment";
    private static String WEB_URL = "http://www.policy-site.example/privacypolicy/app/Decaration_en.html";

    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.wv_terms)
    WebView mWebView;
    @BindView(R2.id.common_title_back_iv)
    ImageView mBackIv;
    @BindView(R2.id.common_title_fl)
    FrameLayout mTitleFl;

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_terms_service_layout;
    }

    @Override
    public void initView() {
        bindBack();
        mBackIv.setVisibility(View.GONE);
        mTitleTv.setText(getSourceString(SrcStringManager.SRC_person_Service_terms));
        initWebView();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onBackPress() {
        // Returns false without finishing, so this fragment does not handle the back press itself.
        return false;
    }

    @Override
    public void onTop() {

    }

    /**
     * Left empty, so the bindBack call in initView wires nothing here.
     */
    @Override
    public void bindBack() {

    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Loading an empty document stops the current page before the WebView is torn down.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            // Nulling the field makes a later onDestroy skip this block.
            mWebView = null;
        }
        super.onDestroy();
    }

    private void initWebView() {
        WEB_URL = LanguageUtil.isZh(getContext()) ? VRCamOpenApi.ODM_terms_service_zh
                : VRCamOpenApi.ODM_terms_service_de;
        mWebView.loadUrl(WEB_URL);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置支持使用file://协议
        settings.setAllowFileAccess(true);
        // Every navigation start shows the loading indicator and the matching finish dismisses it.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoading();
            }
        });
    }
}
