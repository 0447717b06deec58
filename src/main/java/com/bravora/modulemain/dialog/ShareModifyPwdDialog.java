/*
 * Asks the user for a device password, checks it locally and passes a valid one to a listener. The
 * title, content and button setters only take effect after onCreate has bound the views. commit
 * runs its checks in a fixed order and stops at the first failure, showing a toast. The checks
 * are: empty, longer than MAX_PASSWORD_LENGTH, contains Chinese, contains angle brackets, contains
 * unsupported special characters, fails the device password pattern, and cannot be URL-encoded.
 * Only a password that passes every check reaches modifyClick. The dialog does not dismiss itself;
 * the listener decides what happens next.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

public class ShareModifyPwdDialog extends CommonDialog {
    /**
     * When no listener is set, commit returns at once and runs none of the checks.
     */
    private OnSharePwdModifyClickListener sharePwdModifyClickListener;
    private Context context;
    public void setSharePwdModifyClickListener(OnSharePwdModifyClickListener sharePwdModifyClickListener){
        this.sharePwdModifyClickListener=sharePwdModifyClickListener;
    }
    public ShareModifyPwdDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @BindView(R2.id.title)
    TextView mTitle;//标题
    @BindView(R2.id.content)
    TextView mContent;//内容

    @BindView(R2.id.conmit_btn)
    TextView conmit_btn;//确定

    @BindView(R2.id.share_dialog_pwd_et)
    EditText share_dialog_pwd_et;//设备密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_modifypwd_dialog);
        ButterKnife.bind(this);
    }

    /**
     * Overrides Dialog.setTitle so it writes into the custom title view. A call before onCreate is
     * silently ignored, not deferred.
     */
    @Override
    public void setTitle(@StringRes int resId) {
        if (mTitle != null){
            mTitle.setText(resId);
        }
    }


    public void setContent(@StringRes int resId) {
        if (mContent != null){
            mContent.setText(resId);
        }
    }



    public void setConmit_btn(@StringRes int resId) {
        if (conmit_btn != null){
            conmit_btn.setText(resId);
        }
    }

    /**
     * Compared with String.length(), so 20 characters pass and 21 are rejected.
     */
    private static final int MAX_PASSWORD_LENGTH = 20;
    @OnClick(R2.id.conmit_btn)
    public void commit(View view) {
        if(sharePwdModifyClickListener==null){
            return ;
        }
        if (share_dialog_pwd_et == null){
            return;
        }
        // The text is not trimmed, so leading or trailing spaces count toward the length and go
        // through every check.
        String devPwd=share_dialog_pwd_et.getText().toString();
        if (TextUtils.isEmpty(devPwd)){
            JAToast.show(getContext(), SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            return;
        }
        if(devPwd.length() > MAX_PASSWORD_LENGTH){
            JAToast.show(getContext(), SrcStringManager.SRC_password_tips_length);
            return;
        }
        if (RegularUtil.isContainChinese(devPwd)) {//密码不允许包含中文
            JAToast.show(getContext(), SrcStringManager.SRC_cannot_contain_chinese);
            return;
        }

        // This check and the three after it show the same toast, so the user sees one message for
        // several different reasons.
        if (RegularUtil.isContainAngle(devPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }

        if(RegularUtil.isContainUnsupportedSpecialChar(devPwd)) {//密码不允许包含不支持的特殊符号
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }
        if (!RegularUtil.isDevPwdMatchCorrect(devPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }
        if (!RegularUtil.isURLEncodeSupport(devPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }
        // Reached only after every check has passed; the dialog stays open unless the listener
        // closes it.
        sharePwdModifyClickListener.modifyClick(view,devPwd);
    }

    /**
     * Receives the tapped confirm view and the already validated password.
     */
    public interface OnSharePwdModifyClickListener {
        void modifyClick(View view, String devPwd);
    }
}
