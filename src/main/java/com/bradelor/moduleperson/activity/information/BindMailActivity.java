/*
 * Binds a mail address in two cloud steps: a code is mailed, then the code is confirmed. The
 * verify tap checks the address format and the resend wait from BaseBindActivity, asks for the
 * code, and keeps the returned token together with the address it went to. The confirm tap sends
 * that token with the typed code; on success it writes the address to UserCache and closes with
 * RESULT_OK. Both answers are moved to the UI thread before any view is touched.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;

import java.io.IOException;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Binds a mail address to the account: a code is mailed to it (at most every 30 s), and the
 * address is bound once the code is confirmed.
 */
@Route("com.bradelor.moduleperson.activity.information.BindMailActivity")
public class BindMailActivity extends BaseBindActivity {
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.account_tv)
    TextView mAccountTv;
    @BindView(R2.id.account_edt)
    EditText mAccountEdt;
    @BindView(R2.id.verify_edt)
    EditText mVerifyEdt;

    /** The token of the code sent, which the confirmation carries. */
    private String mToken;
    /**
     * The address the code was mailed to, kept with mToken; the confirm step stores this one, not
     * whatever is in the field when confirm is tapped.
     */
    private String mMail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeTitle(getSourceString(R.string.person_bind_mail));
        mAccountTv.setText(R.string.person_info_mail);
        mPromptTv.setText(R.string.person_bind_mail_prompt);
    }

    @OnClick(R2.id.verify_tv)
    void onVerifyClicked(View view) {
        // Trimmed before the format check, so surrounding spaces never reach the request.
        final String mail = mAccountEdt.getText().toString().trim();
        if (!RegularUtil.checkMailFormat(mail)) {
            Toast.makeText(this, R.string.person_bind_mail_format, Toast.LENGTH_SHORT).show();
            return;
        }
        // mLastSendRequestTime is 0 until a code is sent, so the first tap always passes. A code
        // sent at 100000 ms and a tap at 120000 ms give 20000 < 30000, so that tap is turned away
        // with a toast.
        if (System.currentTimeMillis() - mLastSendRequestTime < RESEND_SECONDS * 1000L) {
            Toast.makeText(this, SrcStringManager.SRC_acquisition_frequency, Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getUserController().sendVerify4BindMail(mUserCache.getAccessToken(), mail,
                ShareQRCodeInfo.class, new JAResultListener<Integer, ShareQRCodeInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final ShareQRCodeInfo info, IOException e) {
                        // Network answers may come off the UI thread, and the views and toasts
                        // below need it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mHttpTag = 0;
                                dismissLoading();
                                if (code == 1 && info != null) {
                                    mToken = info.getToken();
                                    mMail = mail;
                                    // The resend wait and the countdown start only after the cloud
                                    // accepted the request, so a failed send never blocks a retry.
                                    startTimer();
                                    mPromptTv.setText(getString(R.string.person_bind_mail_sent, mail));
                                } else {
                                    showError(SrcStringManager.SRC_send_verify_fail, info);
                                }
                            }
                        });
                    }
                });
    }

    @OnClick(R2.id.confirm_btn)
    void onConfirmClicked(View view) {
        String code = mVerifyEdt.getText().toString().trim();
        // No token means no code was sent successfully on this screen, so the user is told to get
        // one first.
        if (TextUtils.isEmpty(mToken)) {
            Toast.makeText(this, R.string.person_bind_mail_get_code, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, SrcStringManager.SRC_enter_verify_code, Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getUserController().mailOperation(mUserCache.getAccessToken(), mToken,
                code, true, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final BaseInfo info, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mHttpTag = 0;
                                dismissLoading();
                                if (result == 1) {
                                    // Stores the address the code went to in UserCache before
                                    // closing with RESULT_OK.
                                    mUserCache.setBindMail(mMail);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    showError(SrcStringManager.SRC_binding_failure, info);
                                }
                            }
                        });
                    }
                });
    }

    /** The cloud's reason when it gave one, else the general text. */
    private void showError(int textId, BaseInfo info) {
        // A nonzero error code from the cloud is turned into its own text; a null body or error 0
        // falls back to the given general text, for example SRC_binding_failure.
        String text = info != null && info.getError() != 0
                ? ServerErrorCodeToString.getBackString(this, info.getError()) : getSourceString(textId);
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
