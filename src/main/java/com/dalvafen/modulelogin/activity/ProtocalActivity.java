/*
 * Displays one of two legal texts in a WebView. An int extra of the intent picks the agreement or
 * the privacy policy, and that choice sets the title and, together with the phone's language, the
 * URL to load. onCreate binds the views, reads the extra and then loads the page; the back button
 * only finishes the activity.
 */
package com.dalvafen.modulelogin.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.utils.LanguageUtil;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;

/**
 * Shows the user agreement ("intent_protocal_type" 0) or the privacy policy (1), pages of the
 * cloud host.
 */
@Route("com.dalvafen.modulelogin.activity.ProtocalActivity")
public class ProtocalActivity extends BaseActivity {
    public static final String INTENT_PROTOCAL_TYPE = "intent_protocal_type";
    public static final int TYPE_AGREEMENT = 0;
    public static final int TYPE_PRIVACY = 1;

    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.web_view)
    WebView mWebView;

    /** The page of the agreement or the privacy policy, in Chinese or the other language. */
    static String getPageUrl(Context context, int type) {
        // isZh picks between the Chinese page and the other one; any language that is not Chinese
        // gets the _de page.
        boolean zh = LanguageUtil.isZh(context);
        // Only the value 1 selects the privacy policy; any other value, including an unknown one
        // such as 5, falls through to the agreement.
        if (type == TYPE_PRIVACY) {
            // Built from the host name at call time, while the agreement URL comes from ready-made
            // constants.
            return VRCamOpenApi.getHostName() + (zh ? "/odm/privacy_policy_zh.html" : "/odm/privacy_policy_de.html");
        }
        return zh ? VRCamOpenApi.ODM_terms_service_zh : VRCamOpenApi.ODM_terms_service_de;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_protocal);
        // Must follow setContentView so that the bound views exist.
        ButterKnife.bind(this);
        // A missing extra defaults to TYPE_AGREEMENT, so launching without it shows the agreement.
        int type = getIntent().getIntExtra(INTENT_PROTOCAL_TYPE, TYPE_AGREEMENT);
        mTitleTv.setText(type == TYPE_PRIVACY ? R.string.register_privacy_policy : R.string.register_user_agreement);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getPageUrl(this, type));
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View view) {
        finish();
    }
}
