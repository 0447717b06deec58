/*
 * Lets the user choose a new password by typing it twice, then submits it with the old password
 * passed in through the "oldPwdStr" intent extra. Both fields start masked, and each eye icon
 * toggles its own field between masked and plain text. onClickConfirm checks both entries against
 * a series of rules, shows the first failing rule as a toast, and only when all pass calls
 * modifyPasswordByOld. On acceptType 1 the result callback records the server error in mFailCode
 * and posts MODIFY_SUCCESS or MODIFY_ERROR to the shared static handler; any other result is shown
 * as a failure toast.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

@Route("com.bradelor.moduleperson.activity.information.inputNewPasswordActivity")
public class InputNewPasswordActivity extends BaseActivity {

    /**
     * Message codes posted to mHandler from the result callback.
     */
    private static final int MODIFY_SUCCESS = 0;
    private static final int MODIFY_ERROR = 1;
    private String oldPwdStr;

    @BindView(R.id.new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R.id.new_pwd_show_or_hide_iv)
    ImageView mNewPwdIv;
    @BindView(R.id.again_pwd_et)
    EditText mAgainPwdEt;
    @BindView(R.id.again_pwd_show_or_hide_iv)
    ImageView mAgainPwdIv;

    /**
     * Eye icons: HIDE_IMG is shown while a field is masked, SHOW_IMG while its text is visible.
     */
    private static final int SHOW_IMG = R.mipmap.person_icon_eye_show;
    private static final int HIDE_IMG = R.mipmap.person_icon_eye_hidden;

    private String mAccessToken;

    /**
     * Error code copied from the response body when the callback receives one.
     */
    private int mFailCode;
    /**
     * 接收密码修改结果
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_input_new_password);
        ButterKnife.bind(this);
        // Old password supplied by the launching screen; it is sent unchanged alongside the new
        // one.
        oldPwdStr = getIntent().getStringExtra("oldPwdStr");
        mNewPwdIv.setImageResource(HIDE_IMG);
        mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Moving the cursor to the end after switching the transformation keeps it after any
        // existing text.
        mNewPwdEt.setSelection(mNewPwdEt.getText().length());
        mAgainPwdIv.setImageResource(HIDE_IMG);
        mAgainPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mAgainPwdEt.setSelection(mAgainPwdEt.getText().length());
    }



    @OnClick(R.id.cancel_set_pwd)
    void onClickCancel(View view) {
        finish();
    }

    @OnClick(R.id.confirm_set_pwd)
    void onClickConfirm(View view) {
        String newPwdStr = mNewPwdEt.getText().toString();
        String againPwdStr = mAgainPwdEt.getText().toString();
        // Rules are checked in this order and only the first failure is reported. Lengths are
        // inclusive, so 5 characters is rejected while 6 and 20 pass, and a mismatch is reported
        // only after both entries pass every other rule.
        if (TextUtils.isEmpty(newPwdStr) || TextUtils.isEmpty(againPwdStr)) {
            Toast.makeText(InputNewPasswordActivity.this,"Password can not be blank",Toast.LENGTH_SHORT).show();
        } else if (newPwdStr.length() < 6 || newPwdStr.length() > 20 ||
                againPwdStr.length() < 6 || againPwdStr.length() > 20) {
            Toast.makeText(InputNewPasswordActivity.this, "Wrong password",Toast.LENGTH_SHORT).show();
        } else if (RegularUtil.isContainChinese(newPwdStr) || RegularUtil.isContainChinese(againPwdStr)) {
            Toast.makeText(InputNewPasswordActivity.this, "can not contain chinese",Toast.LENGTH_SHORT).show();
        } else if (RegularUtil.isContainSpace(newPwdStr) || RegularUtil.isContainSpace(againPwdStr)) {
            Toast.makeText(InputNewPasswordActivity.this, "can not contain space",Toast.LENGTH_SHORT).show();
        } else {
            if ( ! newPwdStr.equals(againPwdStr)) {
                Toast.makeText(InputNewPasswordActivity.this, "Two inputted password inconsistencies",Toast.LENGTH_SHORT).show();
                return;
            }
            mAccessToken = UserCache.getInstance().getAccessToken();
            // The response is parsed as LoginUserInfo through a TypeToken. acceptType 1 goes to
            // the handler; any other result (or an exception) is shown as a failure toast.
            OpenAPIManager.getInstance().getUserController().modifyPasswordByOld(mAccessToken,oldPwdStr,newPwdStr,
                    new TypeToken<LoginUserInfo>(){}.getType(),
                    new JAResultListener<Integer, LoginUserInfo>() {
                @Override
                public void onResultBack(Integer acceptType, LoginUserInfo loginUserInfo, IOException e) {
                    if (acceptType == 1) {
                        // With a body present, its error code is stored before MODIFY_ERROR is
                        // posted; with no body, MODIFY_SUCCESS is posted.
                        if (loginUserInfo != null) {
                            mFailCode = loginUserInfo.getError();
                            mHandler.sendEmptyMessage(MODIFY_ERROR);
                        } else {
                            mHandler.sendEmptyMessage(MODIFY_SUCCESS);
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same texts as ModifyPasswordFragment.handleError: 3208 is a wrong
                                // old password.
                                String errMsg = getSourceString(SrcStringManager.SRC_password_change_failure);
                                if (loginUserInfo != null && loginUserInfo.getError() == 3208) {
                                    errMsg = getSourceString(SrcStringManager.SRC_password_old_error_tips);
                                } else if (e != null && e.toString().contains("UnknownHostException")) {
                                    errMsg = getSourceString(SrcStringManager.SRC_myDevice_networkAlert);
                                }
                                Toast.makeText(InputNewPasswordActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }

    }

    @OnClick(R.id.new_pwd_show_or_hide_iv)
    void onClickNewPwdHideOrShow(ImageView imageView) {
        // The current mode is found by comparing against the shared
        // HideReturnsTransformationMethod instance. If the text is visible it is masked again,
        // otherwise it is revealed, and the icon follows.
        if (mNewPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mNewPwdEt.setSelection(mNewPwdEt.getText().length());
            imageView.setImageResource(HIDE_IMG);
        } else {
            mNewPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mNewPwdEt.setSelection(mNewPwdEt.getText().length());
            imageView.setImageResource(SHOW_IMG);
        }
    }

    @OnClick(R.id.again_pwd_show_or_hide_iv)
    void onClickAgainPwdHideOrShow(ImageView imageView) {
        // Same toggle as the new-password field, applied to the confirmation field and its icon.
        if (mAgainPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mAgainPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mAgainPwdEt.setSelection(mAgainPwdEt.getText().length());
            imageView.setImageResource(HIDE_IMG);
        } else {
            mAgainPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mAgainPwdEt.setSelection(mAgainPwdEt.getText().length());
            imageView.setImageResource(SHOW_IMG);
        }
    }

}
