/*
 * Lets the user bind a mobile number to the logged-in account in two steps. onVerifyClicked checks
 * the number's format and a 30-second resend limit, then sendVerify4BindPhone asks the server to
 * send a code and keeps the returned token in mToken. onConfirmClicked needs that token and the
 * typed code, and verifyMobile submits both. On success the number is saved to the user cache and
 * the screen finishes with RESULT_OK. Both requests hold their tag in mHttpTag while in flight,
 * and handleError turns a server error into either its own toast or a code for the caller to
 * append.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * 文件名：BindMobileActivity
 * 描   述：绑定手机界面
 */
@Route("com.bradelor.moduleperson.activity.information.BindMobileActivity")
public class BindMobileActivity extends BaseBindActivity {

    @BindView(R.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R.id.account_tv)
    TextView mAccountTv;
    @BindView(R.id.account_edt)
    EditText mAccountEdt;
    @BindView(R.id.verify_edt)
    EditText mVerifyEdt;

    /**
     * Token returned when a code is sent; it stays empty until a send succeeds, so confirming
     * before that only shows a prompt.
     */
    private String mToken;

    /**
     * Number the current token's code was sent to.
     */
    private String mSentPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Sets the title, the account label and the first prompt text; the prompt is replaced once a
     * code has been sent.
     */
    private void initView() {
        setThemeTitle(getSourceString(SrcStringManager.SRC_binding_mobile_phone));

        mAccountTv.setText(getSourceString(SrcStringManager.SRC_phone_number));
        mPromptTv.setText(getSourceString(SrcStringManager.SRC_password_bindingAndReset));
    }

    @OnClick(R.id.verify_tv)
    public void onVerifyClicked(View view) {
        final String phoneAccount = mAccountEdt.getText().toString();
        if (!RegularUtil.isMobilePhoneNumber(phoneAccount)) {
            Toast.makeText(BindMobileActivity.this, getSourceString(SrcStringManager.SRC_register_error_numberFormatFail), Toast.LENGTH_SHORT).show();
            return;
        }

        // mLastSendRequestTime is inherited. With a send 12 seconds ago the difference is 12000,
        // below 30000, so the request is refused with a toast.
        if (System.currentTimeMillis() - mLastSendRequestTime < 30000) {// 判断频率
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_acquisition_frequency), Toast.LENGTH_SHORT).show();
            return;
        }

        sendVerify4BindPhone(phoneAccount);
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmClicked(View view) {
        String verifyCode = mVerifyEdt.getText().toString();

        // The token is checked before the code, so with no code sent the user sees the token
        // prompt even if the code field is also empty.
        if (TextUtils.isEmpty(mToken)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_input_number_get_code), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_enter_verify_code), Toast.LENGTH_SHORT).show();
            return;
        }

        verifyMobile(mToken, verifyCode);
    }

    /**
     * 向所填的手机号发送验证码
     */
    private void sendVerify4BindPhone(final String phone) {
        String accessToken = mUserCache.getAccessToken();
        // The loading indicator shown here is dismissed in the callback whatever the result,
        // before the destroyed check.
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getUserController().sendVerify4BindPhone(accessToken, phone,ShareQRCodeInfo.class,
                new JAResultListener<Integer, ShareQRCodeInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final ShareQRCodeInfo qrCodeInfo, final IOException e) {
                        // The request is over, so the tag is cleared. This and dismissLoading run
                        // even if the activity is already destroyed, after which nothing else is
                        // touched.
                        mHttpTag = 0L;

                        dismissLoading();
                        if (isDestroyed()) {
                            return;
                        }

                        // View and field updates are posted with runOnUiThread so they run on the
                        // main thread, whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success needs both code 1 and a body; a missing body falls to
                                // the error branch, where handleError treats null as error 0.
                                if (code == 1 && qrCodeInfo != null) {
                                    mToken = qrCodeInfo.getToken();
                                    mSentPhone = phone;
                                    startTimer();
                                    String promptMsg = getSourceString(SrcStringManager.SRC_verify_code_sentAndChect);
                                    // If the format template does not accept the phone argument,
                                    // the exception is caught and the unformatted text is shown.
                                    try {
                                        promptMsg = String.format(promptMsg, phone);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    mPromptTv.setText(promptMsg + "."+getSourceString(SrcStringManager.SRC_userInfo_tips_text_2));
                                } else {
                                    int failCode = handleError(qrCodeInfo);
                                    String netReinforce = getSourceString(SrcStringManager.SRC_send_verify_fail);
                                    // A negative result means handleError already showed its own
                                    // message. 0 shows the plain failure text, and a positive code
                                    // is appended, so 5000 gives the text followed by (5000).
                                    if (failCode >= 0) {
                                        if (failCode > 0) {
                                            netReinforce = netReinforce + "(" + failCode + ")";
                                        }
                                        Toast.makeText(BindMobileActivity.this, netReinforce, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 验证短信发送是否正确
     * @param token
     * @param verifyCode
     */
    private void verifyMobile(String token, String verifyCode) {
        String accessToken = mUserCache.getAccessToken();
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getUserController().phoneOperation(accessToken, token, verifyCode, true,
                BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final BaseInfo baseInfo, final IOException e) {
                        mHttpTag = 0L;

                        dismissLoading();

                        if (isDestroyed()) {
                            return;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (code == 1) {
                                    mUserCache.setBindMobile(mSentPhone);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    int netReinforce = handleError(baseInfo);
                                    String bind_fail = getSourceString(SrcStringManager.SRC_binding_failure);
                                    // Same contract as the send path: -1 stays silent here, 0
                                    // shows the bare text, and any value above 0 is appended in
                                    // parentheses.
                                    if (netReinforce >= 0) {
                                        if (netReinforce > 0) {
                                            bind_fail = bind_fail + "(" + netReinforce + ")";
                                        }
                                        Toast.makeText(BindMobileActivity.this, bind_fail, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 返回 -1 表示已提示，否则返回要附加显示的错误码
     */
    private int handleError(BaseInfo baseInfo) {
        // A null body counts as error 0. 3215, 3230 and 3217 show their own toast and return -1,
        // and 3232 returns 0 so the caller shows its text without a code. Any other value, such as
        // 4001, is returned unchanged.
        int errorCode = baseInfo != null ? baseInfo.getError() : 0;
        switch (errorCode) {
            case 3215:
            case 3230:
                Toast.makeText(BindMobileActivity.this, SrcStringManager.SRC_password_bindingFailed_phone, Toast.LENGTH_SHORT).show();
                return -1;
            case 3217:
                Toast.makeText(BindMobileActivity.this, SrcStringManager.SRC_verify_code_error, Toast.LENGTH_SHORT).show();
                return -1;
            case 3232:
                return 0;
            default:
                break;
        }

        return errorCode;
    }
}
