/*
 * Reads the account, the token from the first step and the reset flag from the intent. It asks for
 * the code and a new password twice and checks them locally before calling register or
 * resetPassword with the account, password, token and code. Resend asks for a new code through the
 * same endpoint RegisterActivity used and keeps the new token in mToken, so confirm sends the
 * latest token received. On success it shows a toast, opens UserLoginActivity with CLEAR_TOP and
 * the account, and finishes.
 */
package com.dalvafen.modulelogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;

import java.io.IOException;

/**
 * Second step of registering or resetting the password: the code sent to the account and the
 * new password. Done, it goes back to the login with the account filled in.
 */
@Route("com.dalvafen.modulelogin.activity.VerifyCodeActivity")
public class VerifyCodeActivity extends BaseActivity {
    public static final String INTENT_ACCOUNT = "intent_account";
    public static final String INTENT_TOKEN = "intent_token";

    /**
     * Inclusive length bounds: 6 to 16 characters pass, while 5 or 17 fail.
     */
    private static final int PASSWORD_MIN = 6;
    private static final int PASSWORD_MAX = 16;

    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.tips_tv)
    TextView mTipsTv;
    @BindView(R2.id.verify_code_edt)
    EditText mCodeEdt;
    @BindView(R2.id.user_pwd_edt)
    EditText mPwdEdt;
    @BindView(R2.id.password_again_edt)
    EditText mPwdAgainEdt;
    @BindView(R2.id.error_tips_tv)
    TextView mErrorTv;

    /**
     * Both come from RegisterActivity's intent; mToken is replaced by each successful resend.
     */
    private String mAccount;
    private String mToken;
    /**
     * Read with RegisterActivity's key and the same false default, so both steps agree on the
     * flow.
     */
    private boolean mForgetPassword;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_verify_code);
        ButterKnife.bind(this);
        mAccount = getIntent().getStringExtra(INTENT_ACCOUNT);
        mToken = getIntent().getStringExtra(INTENT_TOKEN);
        mForgetPassword = getIntent().getBooleanExtra(RegisterActivity.INTENT_FORGET_PASSWORD, false);
        mTitleTv.setText(mForgetPassword ? R.string.register_forget_title : R.string.register_title);
        // The tips line names the account that received the code.
        mTipsTv.setText(getString(R.string.verify_code_sent_to, mAccount));
        // Created here, so onClickConfirm can show it without a null check.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void showError(String text) {
        mErrorTv.setText(text);
        mErrorTv.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View view) {
        // Finishing returns to RegisterActivity, where the account can be changed and a new code
        // requested.
        finish();
    }

    /** A new code; the token of the earlier one is replaced. */
    @OnClick(R2.id.resend_tv)
    void onClickResend(View view) {
        JAResultListener<Integer, ShareQRCodeInfo> listener = new JAResultListener<Integer, ShareQRCodeInfo>() {
            @Override
            public void onResultBack(final Integer code, final ShareQRCodeInfo info, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Resend shows no loading dialog; on success it shows the same "sent to"
                        // text as a toast that onCreate put in the tips line.
                        if (code == 1 && info != null) {
                            mToken = info.getToken();
                            JAToast.show(VerifyCodeActivity.this, getString(R.string.verify_code_sent_to, mAccount));
                        } else if (code == -2 && info != null) {
                            showError(ServerErrorCodeToString.getBackString(VerifyCodeActivity.this, info.getError()));
                        } else {
                            showError(getSourceString(SrcStringManager.SRC_addDevice_network_failure));
                        }
                    }
                });
            }
        };
        if (mForgetPassword) {
            OpenAPIManager.getInstance().getUserController().sendVerify4ResetPassword(mAccount, ShareQRCodeInfo.class, listener);
        } else {
            OpenAPIManager.getInstance().getUserController().sendVerify4Register(mAccount, ShareQRCodeInfo.class, listener);
        }
    }

    @OnClick(R2.id.confirm_btn)
    void onClickConfirm(View view) {
        // The code is trimmed but the password is not, so a space in the password is caught by the
        // check below.
        String code = mCodeEdt.getText().toString().trim();
        String password = mPwdEdt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showError(getString(R.string.verify_code_empty));
            return;
        }
        // For example, "abc12" has 5 characters and shows the length message before any other
        // check runs.
        if (password.length() < PASSWORD_MIN || password.length() > PASSWORD_MAX) {
            showError(getSourceString(SrcStringManager.SRC_password_tips_length));
            return;
        }
        // Passwords with spaces or Chinese characters are refused, as RegularUtil judges them.
        if (RegularUtil.isContainSpace(password) || RegularUtil.isContainChinese(password)) {
            showError(getSourceString(SrcStringManager.SRC_password_cannot_special_characters));
            return;
        }
        // Compared exactly with the untrimmed repeat field.
        if (!password.equals(mPwdAgainEdt.getText().toString())) {
            showError(getSourceString(SrcStringManager.SRC_person_password_not_same));
            return;
        }
        // The error line is hidden only after all checks pass; the first failing check in the
        // order above decides the message.
        mErrorTv.setVisibility(View.GONE);
        mLoadingDialog.show();
        JAResultListener<Integer, BaseInfo> listener = new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(final Integer code, final BaseInfo info, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        mLoadingDialog.dismiss();
                        // Only code 1 counts as success, and the body is not needed then.
                        if (code == 1) {
                            JAToast.show(VerifyCodeActivity.this,
                                    mForgetPassword ? R.string.verify_reset_done : R.string.verify_register_done);
                            // With CLEAR_TOP, an existing UserLoginActivity in the task has the
                            // screens above it removed. In the default launch mode it is
                            // recreated, so onCreate reads INTENT_USER_NAME and fills the account.
                            Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity")
                                    .with(UserLoginActivity.INTENT_USER_NAME, mAccount)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .go(VerifyCodeActivity.this);
                            finish();
                        } else if (code == -2 && info != null) {
                            showError(ServerErrorCodeToString.getBackString(VerifyCodeActivity.this, info.getError()));
                        } else {
                            showError(getSourceString(SrcStringManager.SRC_addDevice_network_failure));
                        }
                    }
                });
            }
        };
        // The flag picks the endpoint; both take the same account, password, token and code.
        if (mForgetPassword) {
            OpenAPIManager.getInstance().getUserController()
                    .resetPassword(mAccount, password, mToken, code, BaseInfo.class, listener);
        } else {
            OpenAPIManager.getInstance().getUserController()
                    .register(mAccount, password, mToken, code, BaseInfo.class, listener);
        }
    }
}
