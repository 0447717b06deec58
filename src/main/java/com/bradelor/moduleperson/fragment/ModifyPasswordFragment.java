/*
 * Runs a password-change screen. It checks the three inputs locally, sends the old and new
 * password to the user controller, and on success stores the new password and logs in again to get
 * a fresh access token, trying up to three times. The isModifying flag blocks repeat submissions,
 * and once finish() clears it, pending login callbacks return without acting; each request's tag
 * goes into mHttpTag and is reset to 0 in its callback. When the re-login succeeds or gives up,
 * the fields are cleared and a dialog is shown. Only after a successful login does dismissing that
 * dialog wipe the cached session and route to the login screen.
 */
package com.bradelor.moduleperson.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * Pad用户密码修改Fragment类
 */

public class ModifyPasswordFragment extends PadBaseFragment {

    private static final String TAG = "ModifyPasswordFragment";
    @BindView(R2.id.old_pwd_show_iv)
    ImageView mOldPwdIv; // 旧密码眼睛图标
    @BindView(R2.id.new_pwd_show_iv)
    ImageView mNewPwdIv; // 新密码眼睛图标
    @BindView(R2.id.confirm_pwd_show_iv)
    ImageView mConfirmPwdIv; // 确认密码眼睛图标

    @BindView(R2.id.old_pwd_et)
    EditText mOldPwdEt; // 旧密码输入框
    @BindView(R2.id.new_pwd_et)
    EditText mNewPwdEt; // 新密码输入框
    @BindView(R2.id.confirm_pwd_et)
    EditText mConfirmPwdEt; // 确认密码输入框

    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mCommonTitleRight2Fl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mCommonTitleRightIv; // 完成修改密码按钮

    /**
     * Set true just before the request and cleared on request failure, on login success, after the
     * last login retry and in finish(). onClickSetPwd ignores taps while it is true, and login
     * callbacks drop their result once it is false.
     */
    private boolean isModifying; // 是否正在修改中
    /**
     * Reset at the start of each login attempt and set true only on the UI thread after a
     * successful login; showModifyDialog reads it to decide whether dismissing the dialog logs the
     * user out.
     */
    private boolean mSuccess; // 是否修改密码成功

    private static final int SHOW_IMG = R.mipmap.person_icon_eye_show; // 显示密码图片
    private static final int HIDE_IMG = R.mipmap.person_icon_eye_hidden; // 隐藏密码图片

    @Override
    public void onTop() {
        // Goes through finish() so the keyboard is hidden and any running request chain is
        // abandoned.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_modify_password;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setThemeTitle(getSourceString(SrcStringManager.SRC_userInfo_change_password));

        bindBack();

        // 设置各个输入框的提示文本
        mOldPwdEt.setHint(getSourceString(SrcStringManager.SRC_userInfo_password_original_enter));
        mNewPwdEt.setHint(getSourceString(SrcStringManager.SRC_password_new_input));
        mConfirmPwdEt.setHint(getSourceString(SrcStringManager.SRC_password_again));
        // Makes visible the title container holding the confirm icon, which is the submit button
        // wired to onClickSetPwd.
        mCommonTitleRight2Fl.setVisibility(View.VISIBLE);
        mCommonTitleRightIv.setImageResource(R.mipmap.icon_setting_right);
        mOldPwdIv.setImageResource(HIDE_IMG);
        mNewPwdIv.setImageResource(HIDE_IMG);
        mConfirmPwdIv.setImageResource(HIDE_IMG);
        // All three fields start masked with the hidden-eye icon, so in handleClickEye the first
        // tap on an eye takes the reveal branch.
        mOldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mConfirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    @Override
    public boolean onBackPress() {
        finish();
        // Returning true marks the back press as consumed.
        return true;
    }

    @Override
    public void finish() {
        hideInputMethod();
        super.finish();
        // Cleared after super.finish() so an in-flight login callback sees false and returns
        // without touching views or retrying.
        isModifying = false;
    }

    /**
     * 旧密码显示点击事件
     */
    @OnClick(R2.id.old_pwd_show_iv)
    void onClickOldShow(ImageView showIv) {
        handleClickEye(mOldPwdEt, showIv);
    }

    /**
     * 新密码显示点击事件
     */
    @OnClick(R2.id.new_pwd_show_iv)
    void onClickNewShow(ImageView showIv) {
        handleClickEye(mNewPwdEt, showIv);
    }

    /**
     * 确认密码显示点击事件
     */
    @OnClick(R2.id.confirm_pwd_show_iv)
    void onClickConfirmShow(ImageView showIv) {
        handleClickEye(mConfirmPwdEt, showIv);
    }

    /**
     * 点击修改密码事件
     */
    @OnClick(R2.id.common_title_right_iv)
    void onClickSetPwd(View v) {
        // A tap during a running change or re-login chain is dropped.
        if (isModifying) {
            return;
        }

        // 校验旧密码长度
        final String oldPassword = mOldPwdEt.getText().toString();
        // 校验新密码长度
        final String newPassword = mNewPwdEt.getText().toString();
        // 校验确认密码长度
        String confirmPassword = mConfirmPwdEt.getText().toString();
        // Each input must be 6 to 20 characters inclusive; for example, a 5-character old password
        // is rejected here before any other rule runs. The checks run in order and only the first
        // failing rule's message is shown.
        if (oldPassword.length() < 6 || oldPassword.length() > 20
                || newPassword.length() < 6 || newPassword.length() > 20
                || confirmPassword.length() < 6 || confirmPassword.length() > 20) {
            Toast.makeText(getContext(), getSourceString(SrcStringManager.SRC_password_format_wrong),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 校验是否包含中文
        if (RegularUtil.isContainChinese(oldPassword) || RegularUtil.isContainChinese(newPassword)
                || RegularUtil.isContainChinese(confirmPassword)) {
            Toast.makeText(getContext(), getSourceString(SrcStringManager.SRC_cannot_contain_chinese),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 校验是否含有空格
        if (RegularUtil.isContainSpace(oldPassword) || RegularUtil.isContainSpace(newPassword)
                || RegularUtil.isContainSpace(confirmPassword)) {
            Toast.makeText(getContext(), getSourceString(SrcStringManager.SRC_contain_space),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 校验是否含有可打印ASCII码之外的其他字符
        if (isContainSpecialChar(oldPassword) || isContainSpecialChar(newPassword) || isContainSpecialChar(confirmPassword)) {
            Toast.makeText(getContext(), getSourceString(SrcStringManager.SRC_password_cannot_special_characters),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 校验两次密码不一致
        if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(getContext(), getSourceString(SrcStringManager.SRC_password_not_agree),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 校验新旧密码一致
        if (oldPassword.equals(newPassword)) {
            Toast.makeText(getContext(), getSourceString(SrcStringManager.SRC_person_password_not_same),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        hideInputMethod();
        // Set before the request so a second tap is ignored until a callback clears it; the
        // loading indicator stays up through the re-login chain.
        isModifying = true;
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getUserController()
                .modifyPasswordByOld(UserCache.getInstance().getAccessToken(),
                        oldPassword, newPassword, BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(final Integer code, final BaseInfo info, final IOException e) {
                                // 置修改密码请求的标志为未请求
                                mHttpTag = 0;
                                // If the fragment is no longer attached, nothing else is done.
                                if (!isAdded()) {
                                    return;
                                }
                                // Views, the loading indicator and toasts are touched in the
                                // result handling, so it is posted to the UI thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Code 1 is treated as success. Any other code, including
                                        // a transport failure, takes the error branch.
                                        if (code == 1) {
                                            // On success the loading indicator stays up and
                                            // isModifying stays true while reLogin continues the
                                            // chain.
                                            reLogin(newPassword);
                                        } else {
                                            // Clearing the flag lets the user correct the input
                                            // and submit again.
                                            isModifying = false;
                                            dismissLoading();
                                            handleError(info, e);
                                        }
                                    }
                                });
                            }
                        });
    }

    /**
     * Stores the new password in the user cache and, if the user chose to remember it,
     * re-registers the saved login entry with no listener. It then starts the first login attempt
     * with count 0.
     */
    private void reLogin(String newPassword) {
        UserCache cache = UserCache.getInstance();
        String userName = cache.getUserName();
        // 直接更新用户密码
        cache.setUserPassword(newPassword);
        if (cache.isUserRememberPassword()) {
            OpenAPIManager.getInstance().getUserController()
                    .addLoginUser(userName, newPassword, 7, BaseInfo.class, null);
        }
        login(userName, newPassword, 0);
    }

    private void login(final String userName, final String password, final int count) {
        // Stops the chain if finish() cleared the flag before this attempt started.
        if (!isModifying) {
            return;
        }
        mSuccess = false;
        mHttpTag = OpenAPIManager.getInstance().getUserController()
                .login(userName, password, LoginUserInfo.class,
                        new JAResultListener<Integer, LoginUserInfo>() {
                            @Override
                            public void onResultBack(Integer code,
                                                     final LoginUserInfo info,
                                                     IOException e) {
                                // 置Login的标志为未请求
                                mHttpTag = 0;
                                if (!isModifying) {
                                    return;
                                }
                                // The new token is written to the cache before the isAdded check,
                                // so the session is refreshed even if the fragment has detached.
                                if (code == 1) {
                                    isModifying = false;
                                    UserCache.getInstance().setAccessToken(info.getAccess_token());
                                    if (!isAdded()) {
                                        return;
                                    }
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoading();
                                            mSuccess = true;
                                            updateUI();
                                        }
                                    });
                                } else {
                                    // Attempt counts run 0, 1, 2. A failure at count 0 gives times
                                    // 1 and a retry, count 1 gives 2 and a retry, and count 2
                                    // gives 3, which is over 2, so the chain stops after three
                                    // failed attempts.
                                    int times = count + 1;
                                    if (times > 2) {
                                        // Giving up still shows the dialog, but mSuccess is false,
                                        // so dismissing it does not log out.
                                        isModifying = false;
                                        if (!isAdded()) {
                                            return;
                                        }
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissLoading();
                                                updateUI();
                                            }
                                        });
                                    } else {
                                        // The retry is sent immediately from the callback thread,
                                        // with no delay.
                                        login(userName, password, times);
                                    }
                                }
                            }
                        });
    }

    /**
     * Called on the UI thread from both the success path and the final-failure path; it clears all
     * three inputs before showing the result dialog.
     */
    private void updateUI() {
        mOldPwdEt.setText("");
        mNewPwdEt.setText("");
        mConfirmPwdEt.setText("");

        showModifyDialog();
    }

    /**
     * 眼睛点击事件处理函数
     */
    private void handleClickEye(EditText editText, ImageView imageView) {
        // Compares against the shared singleton. Any other method, including the initial password
        // masking, counts as hidden, so the tap reveals the text; in both branches the cursor is
        // put back at the end of the text.
        if (editText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText.setSelection(editText.getText().length());
            imageView.setImageResource(HIDE_IMG);
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editText.setSelection(editText.getText().length());
            imageView.setImageResource(SHOW_IMG);
        }
    }

    /**
     * 判断是否含有可打印ASCII码之外的其他字符，含有返回true，否则返回false
     *
     * @param str 需要判断的字符串
     */
    private boolean isContainSpecialChar(String str) {
        // Printable ASCII is codes 32 to 126. For example, "ab€" returns true at '€' (8364 > 126),
        // a tab (9) also returns true, and an empty string returns false.
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (charAt < 32 || charAt > 126) {
                return true;
            }
        }
        return false;
    }

    private void showModifyDialog() {
        AlertDialog dialog = new AlertDialog(getActivity());
        dialog.show();

        dialog.contentTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_tips_text_2));
        // Only the confirm button is shown; any dismissal runs the same listener.
        dialog.cancelBtn.setVisibility(View.GONE);
        dialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        dialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        // After a successful change the dialog cannot be cancelled, and its dismissal logs out and
        // closes the screen. After a failed re-login no listener is set, so dismissing only closes
        // the dialog.
        if (mSuccess) {
            dialog.setCancelable(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    logout(true);
                    finish();
                }
            });
        }
    }

    /**
     * When flag is true, push is unbound with the current access token before the cache clears
     * that token below; reversing the order would pass an empty token.
     */
    private void logout(boolean flag) {
        UserCache cache = UserCache.getInstance();
        if (flag) {
            unBindPush(cache.getAccessToken());
        }

        // Resets the cached session and account fields, plus the device-list and promo habit
        // caches, to empty or default values.
        cache.setUserName("");
        cache.setExpireIn(0);
        cache.setAccessToken("");
        cache.setUserPassword("");
        cache.setBindMobile(null);
        cache.setBindMail(null);
        cache.setWeChatToken("");
        cache.setWeChatBindState(-1);
        cache.setAppStatement(1);
        HabitCache.setDeviceListCache("");
        HabitCache.setNotRemindPromo(false);
        // Turns off the local API before leaving the session.
        OpenAPIManager.getInstance().enableLocalAPI(false);

        // 关闭所有Activity
        ApplicationHelper.getInstance().finishAllActivity();
        // 跳转到用户登录界面
        Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(this);
    }

    // 取消绑定推送消息
    private void unBindPush(String token) {
        ApplicationHelper.PushIntentServiceListener listener =
                ApplicationHelper.getPushIntentServiceListener();
        // With no push listener registered, unbinding is skipped.
        if (null != listener) {
            listener.unBindPush(token);
        }
    }

    /**
     * Starts from the generic failure message. A server error of 3208 switches it to the
     * wrong-old-password message. When there is no response body and the exception text contains
     * UnknownHostException, it switches to the network alert. When a body is present, the
     * exception is not examined.
     */
    private void handleError(BaseInfo info, IOException e) {
        String errMsg = getSourceString(SrcStringManager.SRC_password_change_failure);
        if (info != null) {
            if (info.getError() == 3208) {
                errMsg = getSourceString(SrcStringManager.SRC_password_old_error_tips);
            }
        } else if (e != null && e.toString().contains("UnknownHostException")) {
            errMsg = getSourceString(SrcStringManager.SRC_myDevice_networkAlert);
        }
        Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
    }

}
