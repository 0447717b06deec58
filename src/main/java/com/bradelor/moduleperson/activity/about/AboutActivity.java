/*
 * Shows an About page: the injected title goes into a recoloured title bar, and a WebView loads a
 * company page chosen by the device language. A loading indicator is shown when the page starts
 * and hidden when it finishes. onCreate binds the views and injects parameters before initView
 * reads them, and onDestroy tears the WebView down.
 */
package com.bradelor.moduleperson.activity.about;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.dalvafen.http.api.VRCamOpenApi;
import com.bravora.commonutils.utils.LanguageUtil;

/**
 * About page that shows the company information in a WebView.
 */
@Route("com.bradelor.moduleperson.activity.about.AboutActivity")
public class AboutActivity extends BaseActivity {
    /**
     * Key under which callers pass the title text; the router injects that value into mTitle.
     */
    public static final String PAGE_TITLE = "page_title";
    @InjectParam(key = PAGE_TITLE)
    String mTitle;
    @BindView(R2.id.title_back_iv)
    ImageView mBackIv;
    @BindView(R2.id.title_center_tv)
    TextView mTitleTv;
    @BindView(R2.id.back_title_bar_fl)
    FrameLayout mTitleFl;
    @BindView(R2.id.about_info_wv)
    WebView mWebView;

    /**
     * This field is static, so every instance shares it. initWebView overwrites it before the only
     * loadUrl call, so the initial value is never loaded by this class.
     */
    private static String WEB_URL = "http://www.vendor.example/privacypolicy/app/Imperssum_de.html";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_about_info);
        // Views must be bound and mTitle injected before initView runs, because initView
        // dereferences the views and sets the title. Reversing these steps would read null fields.
        ButterKnife.bind(this);
        Router.injectParams(this);
        bindBack();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clear the content before detaching and destroying the WebView
        if (null != mWebView) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            // Clearing the field makes the null check above skip the teardown if onDestroy runs
            // again.
            mWebView = null;
        }
    }

    private void initView() {
        mTitleFl.setBackgroundColor(getResources().getColor(R.color.src_c8));
        mBackIv.setImageResource(R.mipmap.icon_login_arrow_left);
        mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        mTitleTv.setText(mTitle);
        initWebView();
    }

    private void initWebView() {
        // Chinese locales get the zh company address and every other language gets the de one.
        WEB_URL = LanguageUtil.isZh(this) ? VRCamOpenApi.ODM_company_zh : VRCamOpenApi.ODM_company_de;
        mWebView.loadUrl(WEB_URL);
        WebSettings webSettings = mWebView.getSettings();
        //让WebView能够执行javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // The client pairs showLoading at page start with dismissLoading at page finish, both
        // inherited from BaseActivity.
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
