/*
 * Takes a mail address or phone number, checks its format and asks the server to send a
 * verification code, either for registering or, when INTENT_FORGET_PASSWORD is true, for a
 * password reset. The intent flag is read once in onCreate. It picks the title, hides the
 * agreement row in reset mode and chooses which send call onClickRegister makes. The agreement
 * line holds two clickable spans that swap the form for the WebView, and onBackPressed swaps it
 * back before leaving. A successful send forwards the account, the returned token and the same
 * flag to VerifyCodeActivity.
 */
package com.dalvafen.modulelogin.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;

import java.io.IOException;

/**
 * First step of registering (and, with INTENT_FORGET_PASSWORD, of resetting a forgotten
 * password): the mail address or phone number, which gets a verification code; the code and the
 * password follow in VerifyCodeActivity. Registering needs the agreement ticked.
 */
@Route("com.dalvafen.modulelogin.activity.RegisterActivity")
public class RegisterActivity extends BaseActivity {
    public static final String INTENT_FORGET_PASSWORD = "intent_forget_password";

    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.confirm_btn)
    Button mRegisterBtn;
    @BindView(R2.id.user_name_edt)
    EditText mUserNameEdt;
    @BindView(R2.id.check_tip_iv)
    ImageView mCheckTipIv;
    @BindView(R2.id.tips_ll)
    LinearLayout mTipsLl;
    @BindView(R2.id.tips_tv)
    TextView mTipsTv;
    @BindView(R2.id.now_login_ll)
    LinearLayout mLoginNowLl;
    @BindView(R2.id.user_protocol_ll)
    LinearLayout mUserProtocolLl;
    @BindView(R2.id.delete_user_fl)
    FrameLayout mDeleteFl;
    @BindView(R2.id.user_protocol_tv)
    TextView mUserProtocolTv;
    @BindView(R2.id.user_protocol_iv)
    ImageView mUserProtocolIv;
    @BindView(R2.id.new_login_tv)
    TextView mNewLoginTv;
    @BindView(R2.id.web_view)
    WebView mWebView;
    @BindView(R2.id.register_content_ll)
    LinearLayout mRegisterContentLl;
    @BindView(R2.id.register_bottom_ll)
    LinearLayout mRegisterBottomLl;

    /**
     * Set once from the intent; without the extra it defaults to false, so a plain start opens the
     * registration flow.
     */
    private boolean mForgetPassword;
    /**
     * Whether the agreement box is ticked; initProtocol starts it false and onClickUserPro flips
     * it, always through showAgreed so the icon stays in step.
     */
    private boolean mAgreed;
    /**
     * Created on the first confirm and reused by later ones.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_register);
        ButterKnife.bind(this);
        mForgetPassword = getIntent().getBooleanExtra(INTENT_FORGET_PASSWORD, false);

        mTitleTv.setText(mForgetPassword ? R.string.register_forget_title : R.string.register_title);
        // A forgotten password needs no agreement.
        mUserProtocolLl.setVisibility(mForgetPassword ? View.GONE : View.VISIBLE);
        initProtocol();
        mUserNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the last error; the tick icon shows only while the trimmed text
                // passes isAccountValid, the same check onClickRegister applies.
                mTipsLl.setVisibility(View.GONE);
                mCheckTipIv.setVisibility(isAccountValid(s.toString().trim()) ? View.VISIBLE : View.GONE);
            }
        });
        // With a WebViewClient set, page loads, including links tapped inside the page, stay in
        // this WebView instead of being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    /** The agreement line: its two names open the texts in the page view. */
    private void initProtocol() {
        String agreement = getString(R.string.register_user_agreement);
        String privacy = getString(R.string.register_privacy_policy);
        // The formatted text must contain both names, or indexOf below returns -1 and setSpan gets
        // an invalid range.
        String text = getString(R.string.register_agreement_text, agreement, privacy);
        SpannableString span = new SpannableString(text);
        final boolean zh = LanguageUtil.isZh(this);
        // The terms URL is the _zh constant when LanguageUtil.isZh says so, otherwise the _de
        // constant; the span covers the first match of the agreement name.
        span.setSpan(new PageSpan(zh ? VRCamOpenApi.ODM_terms_service_zh : VRCamOpenApi.ODM_terms_service_de),
                text.indexOf(agreement), text.indexOf(agreement) + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The privacy span uses lastIndexOf, so it takes the last match of the privacy name in the
        // text.
        span.setSpan(new PageSpan(ProtocalActivity.getPageUrl(this, ProtocalActivity.TYPE_PRIVACY)),
                text.lastIndexOf(privacy), text.lastIndexOf(privacy) + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUserProtocolTv.setText(span);
        // Without LinkMovementMethod, taps on the TextView never reach the spans' onClick.
        mUserProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Each new screen starts unticked.
        showAgreed(false);
    }

    /**
     * Opens its URL in the WebView and hides the form and bottom bar; onBackPressed reverses
     * exactly these three visibility changes.
     */
    private class PageSpan extends ClickableSpan {
        private final String mUrl;

        PageSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            mRegisterContentLl.setVisibility(View.GONE);
            mRegisterBottomLl.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * The only writer of mAgreed, so the flag and the checkbox image never disagree.
     */
    private void showAgreed(boolean agreed) {
        mAgreed = agreed;
        mUserProtocolIv.setImageResource(agreed ? R.mipmap.icon_add_pitch_on : R.mipmap.icon_add_pitch);
    }

    /**
     * True when RegularUtil accepts the text as a mail address or as a mobile number.
     */
    private static boolean isAccountValid(String account) {
        return RegularUtil.checkMailFormat(account) || RegularUtil.isMobilePhoneNumber(account);
    }

    /**
     * The tips row stays visible until the next edit of the account field, whose watcher hides it.
     */
    private void showTips(String tips) {
        mTipsTv.setText(tips);
        mTipsLl.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.user_protocol_fl)
    void onClickUserPro(View view) {
        showAgreed(!mAgreed);
    }

    @OnClick(R2.id.delete_user_fl)
    void onClickDelete(View view) {
        // Clearing the text fires the watcher, which hides the tips row and re-checks the tick
        // icon.
        mUserNameEdt.setText("");
    }

    @OnClick(R2.id.now_login_ll)
    void onClickGoLogin(View view) {
        // Finishing returns to the screen below, such as UserLoginActivity, which opens this one.
        finish();
    }

    /** Back closes an open agreement page first. */
    @OnClick(R2.id.back_fl)
    void onClickBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The WebView becomes visible only through a PageSpan click; for example, tap the privacy
        // name, press back to see the form again, and press back once more to finish.
        if (mWebView.getVisibility() == View.VISIBLE) {
            mWebView.setVisibility(View.GONE);
            mRegisterContentLl.setVisibility(View.VISIBLE);
            mRegisterBottomLl.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R2.id.confirm_btn)
    void onClickRegister(View view) {
        // Trimmed, so leading or trailing spaces neither fail the check nor reach the server; this
        // same value goes on to VerifyCodeActivity.
        final String account = mUserNameEdt.getText().toString().trim();
        if (!isAccountValid(account)) {
            showTips(getString(R.string.register_account_invalid));
            return;
        }
        // The agreement is required only when registering; in reset mode its row is hidden and
        // mAgreed is not consulted.
        if (!mForgetPassword && !mAgreed) {
            showTips(getString(R.string.register_agree_first));
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
        // Views and the dialog are touched only inside runOnUiThread, and nothing runs once the
        // activity is finishing.
        JAResultListener<Integer, ShareQRCodeInfo> listener = new JAResultListener<Integer, ShareQRCodeInfo>() {
            @Override
            public void onResultBack(final Integer code, final ShareQRCodeInfo info, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        mLoadingDialog.dismiss();
                        // Code 1 with a body is success. Code -2 with a body carries a server
                        // error number that ServerErrorCodeToString turns into text. Any other
                        // combination, including a null body, shows the network-failure text.
                        if (code == 1 && info != null) {
                            // VerifyCodeActivity later sends the token from this answer back
                            // together with the code and the password.
                            Router.build("com.dalvafen.modulelogin.activity.VerifyCodeActivity")
                                    .with(VerifyCodeActivity.INTENT_ACCOUNT, account)
                                    .with(VerifyCodeActivity.INTENT_TOKEN, info.getToken())
                                    .with(INTENT_FORGET_PASSWORD, mForgetPassword)
                                    .go(RegisterActivity.this);
                        } else if (code == -2 && info != null) {
                            showTips(ServerErrorCodeToString.getBackString(RegisterActivity.this, info.getError()));
                        } else {
                            showTips(getSourceString(SrcStringManager.SRC_addDevice_network_failure));
                        }
                    }
                });
            }
        };
        // The flag picks the endpoint; both answers are parsed as ShareQRCodeInfo and read for
        // their token.
        if (mForgetPassword) {
            OpenAPIManager.getInstance().getUserController()
                    .sendVerify4ResetPassword(account, ShareQRCodeInfo.class, listener);
        } else {
            OpenAPIManager.getInstance().getUserController()
                    .sendVerify4Register(account, ShareQRCodeInfo.class, listener);
        }
    }
}
