/*
 * Runs the screen where the user unbinds the account's phone number by entering a verification
 * code. Tapping the reacquire text asks the server for a code using the cached access token. A
 * successful reply stores an operation token in mToken and starts a 60-second countdown that
 * disables the reacquire text. Confirm is enabled only once at least four characters are typed,
 * and it sends mToken with the typed code. On success the cached bound mobile is cleared and the
 * activity finishes with RESULT_OK. Network callbacks reach the UI through mHandler or
 * runOnUiThread, and onDestroy drops pending posts and cancels the timer.
 */
package com.bradelor.moduleperson.activity.information;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.utils.SoftKeyboardUtil;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * Router opens this activity by this route string, and callers pass the mobile number under
 * INTENT_MOBILE.
 */
@Route(value = {"com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity"})
public class InputVerifyCodeActivity extends BaseActivity {
    //手机号码
    public static final String INTENT_MOBILE = "intent_mobile";

    //提示信息
    @BindView(R2.id.tips_tv)
    TextView mTipTv;
    //验证码tv
    @BindView(R2.id.verify_code_tv)
    TextView mVerifyCodeTv;
    //验证码的输入框edt
    @BindView(R2.id.verify_code_edt)
    EditText mVerifyCodeEdt;
    //重新获取tv
    @BindView(R2.id.reacquire_tv)
    TextView mReacquireTv;
    //右边的标题
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mRightTv;
    // Starts disabled and is switched on and off only by the text watcher from initListener.
    @BindView(R2.id.btn_comfirm)
    Button btn_comfirm;
    //手机号
    @InjectParam(key = INTENT_MOBILE)
    String mMobile;
    //操作令牌
    String mToken;
    //定时器
    private MyTimer mTimer;
    //handler
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_input_verify_code);
        // Binding must follow setContentView, or the bound views would not exist yet.
        ButterKnife.bind(this);
        // Injection must happen before initView, because initView formats mMobile into the tip
        // text.
        Router.injectParams(this);
        //初始化页面
        initView();
        //初始化数据
        initData();
            // The watcher is added after initView has disabled the button, so confirm stays off
            // until the user types.
            initListener();

    }

    private void initListener() {
        mVerifyCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The only gate is a minimum length: "123" keeps the button disabled and greyed,
                // while "1234" or anything longer enables it.
                if (mVerifyCodeEdt.getText().length()>=4){
                    btn_comfirm.setBackground(getResources().getDrawable(R.drawable.common_utils_btn_comfirm_bg));
                    btn_comfirm.setEnabled(true);
                }else{
                    btn_comfirm.setBackground(getResources().getDrawable(R.drawable.common_utils_btn_uncomfirm_bg));
                    btn_comfirm.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any runnables posted by sendVerify4UnbindPhone that have not yet run, so they
        // cannot touch views or start the timer after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mTimer != null) {
            // Without cancelling, onTick and onFinish would keep updating views of a destroyed
            // activity for up to 60 seconds.
            mTimer.cancel();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Counts 60 000 ms in 1 000 ms steps, and onTick shows the remaining seconds. The timer is
        // only built here and is started after a code is sent successfully.
        mTimer = new MyTimer(60 * 1000, 1000);
        //给提示文字的textView设置文字
        String srcTip = getSourceString(SrcStringManager.SRC_person_click_get_code);
        // Replaces the sent-code tip that initView just set. The first thing the user sees is the
        // prompt to get a code, and the sent-code text returns on each timer tick.
        mTipTv.setText(srcTip);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        bindBack();//绑定返回相关的控件
        setThemeTitle(SrcStringManager.SRC_enter_verify_code);//设置页面的标题
        mRightFl.setVisibility(View.GONE);
        mRightTv.setText(SrcStringManager.SRC_confirm);//设置确认文字
        //给提示文字的textView设置文字
        String srcTip = getSourceString(SrcStringManager.SRC_verify_code_sentAndChect);
        // The sent-code string gets mMobile through its format placeholder, and a second resource
        // string is appended to it.
        srcTip = String.format(srcTip, mMobile)+getSourceString(SrcStringManager.SRC_userInfo_tips_text_2);
        mTipTv.setText(srcTip);

        mVerifyCodeTv.setText(SrcStringManager.SRC_code);//验证码：

        //输入类型：数字
        mVerifyCodeEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        btn_comfirm.setText(SrcStringManager.SRC_confirm);//确定
        btn_comfirm.setEnabled(false);

        //重新获取
        String srcReacquire = getSourceString(SrcStringManager.SRC_obtain_code);
        mReacquireTv.setText(srcReacquire);
        mReacquireTv.setTextColor(getResources().getColor(R.color.common_utils_src_c1));
        // setFlags replaces all paint flags with the underline flag alone, which removes
        // anti-aliasing; the next line turns it back on.
        mReacquireTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mReacquireTv.getPaint().setAntiAlias(true);// 抗锯齿
    }

    /**
     * 发送验证码
     */
    private void sendVerify4UnbindPhone() {
        //弹出加载中的动画
        showLoading();
        // Stores the handle of the running request, and the callback resets it to 0 once any reply
        // arrives.
        mHttpTag = OpenAPIManager.getInstance().
                getUserController().sendVerify4UnbindPhone(UserCache.getInstance().getAccessToken(),
                ShareQRCodeInfo.class, new JAResultListener<Integer, ShareQRCodeInfo>() {

                    @Override
                    public void onResultBack(Integer errCode, final ShareQRCodeInfo info, IOException e) {
                        mHttpTag = 0;
                        dismissLoading();//加载中动画消失
                        // Success needs both code 1 and a non-null body; anything else, including
                        // a null body, goes to the failure branch.
                        if (errCode == 1 && info != null) {//成功，数据不为空
                            // This token is needed later by onClickConfirm, which refuses to call
                            // the server while it is empty.
                            mToken = info.getToken();
                            // mHandler was created on the activity's main thread, so posting here
                            // moves the timer start and the toast onto that thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // While the countdown runs, the reacquire text is disabled,
                                    // which keeps it from being tapped to restart the timer
                                    // mid-count.
                                    mTimer.start();//验证码计时重新获取
                                    String srcTip = getSourceString(SrcStringManager
                                            .SRC_verify_code_sentAndChect);

                                    srcTip = String.format(srcTip, mMobile);
                                    Toast.makeText(InputVerifyCodeActivity.this, srcTip, Toast
                                            .LENGTH_SHORT).show();//提示发送成功
                                }
                            });
                        } else {//发送验证码失败

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Only server error 3222 gets the too-frequent message; any
                                    // other failure, and a missing body, get the generic
                                    // send-failure toast.
                                    if (info != null && 3222 == info.getError()) {
                                        //操作过于频繁
                                        Toast.makeText(InputVerifyCodeActivity.this,
                                                SrcStringManager.SRC_often, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(InputVerifyCodeActivity.this, SrcStringManager
                                                .SRC_send_verify_fail, Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                        }

                    }
                });
    }

    /**
     * 解绑手机
     *
     * @param token      令牌
     * @param verifyCode 验证码
     */
    private void unbindMobile(String token, String verifyCode) {
        showLoading();
        // Sends the access token, the operation token from sendVerify4UnbindPhone and the typed
        // code, with the boolean argument fixed to false.
        mHttpTag = OpenAPIManager.getInstance().getUserController().phoneOperation(UserCache
                        .getInstance().getAccessToken(), token, verifyCode, false,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer aInt, final BaseInfo info, IOException e) {
                        mHttpTag = 0;
                        dismissLoading();
                        // Success forgets the number (the account page reads it on return) and returns RESULT_OK.
                        if (aInt == 1) {//成功
                            UserCache.getInstance().setBindMobile(null);
                            setResult(RESULT_OK);
                            finish();//结束本页面
                        } else if (aInt == -2) {//失败
                            if (info != null) {
                                final int errorCode = info.getError();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (errorCode == 3217) {//验证码错误
                                            Toast.makeText(InputVerifyCodeActivity.this,
                                                    SrcStringManager.SRC_verify_code_error,
                                                    Toast.LENGTH_SHORT).show();

                                        } else {
                                            Toast.makeText(InputVerifyCodeActivity.this,
                                                    ServerErrorCodeToString.getBackString
                                                            (InputVerifyCodeActivity
                                                                    .this, errorCode),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }


                        } else {
                            // Any reply code other than 1 or -2 gets the generic unbind-failure
                            // toast.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String toastStr = getSourceString(SrcStringManager
                                            .SRC_person_unbundle_fail);
                                    Toast.makeText(InputVerifyCodeActivity.this, toastStr, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 重新获取验证码
     */
    @OnClick(R2.id.reacquire_tv)
    void onClickObtainAgain(View view) {
        // Repeat taps are limited by the debouncing listener, and after a successful send also by
        // the countdown disabling this view.
        sendVerify4UnbindPhone();
    }

    /**
     * 确认
     */
    @OnClick(R2.id.btn_comfirm)
    void onClickConfirm(View view) {
        String verifyString = mVerifyCodeEdt.getText().toString();

        // The keyboard is hidden before the check, so it closes even when the input is rejected.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        // An empty token means no code request has succeeded yet. In that case, as with empty
        // input, the wrong-code toast is shown and no request is made.
        if (TextUtils.isEmpty(verifyString) || TextUtils.isEmpty(mToken)) {
            Toast.makeText(InputVerifyCodeActivity.this, SrcStringManager.SRC_verify_code_error, Toast.LENGTH_SHORT)
                    .show();
            return;
        } else {
            unbindMobile(mToken, verifyString);
        }
    }

    // An inner class, so its callbacks write straight into the activity's views and read mMobile.
    class MyTimer extends CountDownTimer {

        MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String srcReacquire = getSourceString(SrcStringManager.SRC_verify_obtain_again);
            // Integer division drops the fraction: 59 500 ms left gives "(59)s" and 999 ms gives
            // "(0)s".
            srcReacquire += "(" + (millisUntilFinished / 1000) + ")s";
            mReacquireTv.setText(srcReacquire);
            // The enabled check makes the colour change and disabling happen only on the first
            // tick, not on every second.
            if (mReacquireTv.isEnabled()) {
                mReacquireTv.setTextColor(getResources().getColor(R.color.common_utils_src_c11));
                mReacquireTv.setEnabled(false);
            }

            // Reapplied on every tick, which brings back the sent-code tip that initData replaced
            // with the prompt.
            String mPhoneLastNumber = getSourceString(SrcStringManager.SRC_verify_code_sentAndChect);
            mPhoneLastNumber = String.format(mPhoneLastNumber, mMobile) + getSourceString(SrcStringManager.SRC_userInfo_tips_text_2);
            mTipTv.setText(mPhoneLastNumber);
        }

        @Override
        public void onFinish() {
            String srcReacquire = getSourceString(SrcStringManager.SRC_verify_obtain_again);
            mReacquireTv.setText(srcReacquire);
            // Re-enabling here is the only thing that lets the user request another code after a
            // countdown.
            if (!mReacquireTv.isEnabled()) {
                mReacquireTv.setTextColor(getResources().getColor(R.color.common_utils_src_c1));
                mReacquireTv.setEnabled(true);
            }
        }
    }

}
