/*
 * Shows a titled web page inside the tablet's person area. initData reads the title from the
 * arguments, and initView styles the title bar, hides the back arrow and loads a URL chosen by
 * language into a JavaScript-enabled WebView. That WebView's client toggles the loading indicator,
 * onDestroyView takes the WebView down, and back presses are not consumed.
 */
package com.bradelor.moduleperson.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.utils.LanguageUtil;
import com.dalvafen.http.api.VRCamOpenApi;


/**
 * Tablet About page: the title given as "page_title" and the company page in a WebView, chosen
 * by the language like the phone's AboutActivity.
 */
public class AboutFragment extends PadBaseFragment {
    ImageView mBackIv;
    TextView mTitleTv;
    FrameLayout mTitleFl;
    WebView mWebView;

    private String mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_about_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mBackIv = (ImageView) view.findViewById(R.id.title_back_iv);
        mTitleTv = (TextView) view.findViewById(R.id.title_center_tv);
        mTitleFl = (FrameLayout) view.findViewById(R.id.back_title_bar_fl);
        mWebView = (WebView) view.findViewById(R.id.about_info_wv);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments mTitle stays null and the title view is left empty.
            mTitle = bundle.getString("page_title");
        }
    }

    @Override
    public void initView() {
        // A tab page of the person centre: nothing to go back to.
        mBackIv.setVisibility(View.GONE);
        mTitleFl.setBackgroundColor(getResources().getColor(R.color.src_c8));
        mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        mTitleTv.setText(mTitle);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // The loading indicator follows every page the view starts and finishes, including links
        // followed inside it, not only the first load.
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
        // A Chinese UI gets the zh page; every other language gets the de page.
        mWebView.loadUrl(LanguageUtil.isZh(getContext()) ? VRCamOpenApi.ODM_company_zh : VRCamOpenApi.ODM_company_de);
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    @Override
    public void onTop() {
    }

    @Override
    public void onDestroyView() {
        // Blanking the page stops its content first; the WebView is then removed from its parent
        // before destroy, because a WebView should be destroyed only once it is out of the view
        // hierarchy.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroyView();
    }
}
