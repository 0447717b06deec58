/*
 * A non-cancelable dialog that asks for a device password twice. The second button, labelled skip,
 * reports OnClickCancel. Confirm runs a fixed chain of checks, shows a toast for the first failure
 * and stays open; only when every check passes does it report the password and dismiss. Empty
 * passwords pass the emptiness check until hideCancelButton removes the skip option. Each field
 * has its own watcher that trims input growing past MAX_PASSWORD_LENGTH. show empties both fields
 * every time.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.text.TextUtilsCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class SetDevicePwdDialog extends CommonDialog {

    private static final String TAG = "SetDevicePwdDialog";

    /**设置设备密码最大长度限制*/
    private static final int MAX_PASSWORD_LENGTH = 20;

    @BindView(R2.id.device_dialog_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.device_dialog_subtitle_tv)
    TextView mSubTitleTv;
    @BindView(R2.id.device_dialog_pwd_et)
    EditText mPwdEt;
    @BindView(R2.id.device_dialog_confirm_pwd_et)
    EditText mConfirmPwdEt;
    @BindView(R2.id.device_dialog_cancel_btn)
    Button mCancelBtn;
    @BindView(R2.id.device_dialog_commit_btn)
    Button mCommitBtn;

    /**
     * Optional; without it both buttons still dismiss, and nobody is told the result.
     */
    private OnClickBtnListener mListener;

    /**
     * True while skipping is offered; hideCancelButton sets it to false for good, after which both
     * fields must be filled.
     */
    private boolean mAllowEmpty = true;

    public SetDevicePwdDialog(@NonNull Context context) {
        super(context);
    }

    public SetDevicePwdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.device_dialog_device_pwd_layout);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
    }

    private void initView() {
        mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
        mSubTitleTv.setText(SrcStringManager.SRC_adddevice_for_security_password);
        mPwdEt.setHint(SrcStringManager.SRC_password);
        mConfirmPwdEt.setHint(SrcStringManager.SRC_userInfo_password_determine);
        mCancelBtn.setText(SrcStringManager.SRC_splash_skip);
        mCommitBtn.setText(SrcStringManager.SRC_confirm);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleTv.getLayoutParams();
        if (null != params) {
            params.gravity = Gravity.CENTER;
        }

        // The hints set above are replaced here with the field name joined to the prompt, giving a
        // hint in the form "<password>: <please enter>".
        Resources resource = mContext.getResources();
        mPwdEt.setHint(resource.getString(SrcStringManager.SRC_password) + ": " +
                resource.getString(SrcStringManager.SRC_devicesetting_please_enter));
        mConfirmPwdEt.setHint(
                resource.getString(SrcStringManager.SRC_userInfo_password_determine) + ": " +
                        resource.getString(SrcStringManager.SRC_devicesetting_please_enter));

        int direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (View.LAYOUT_DIRECTION_RTL == direction) { // 从右到左布局时交换按钮背景
            Drawable drawable = mCommitBtn.getBackground();
            mCommitBtn.setBackground(mCancelBtn.getBackground());
            mCancelBtn.setBackground(drawable);
        }

        // Each field gets its own watcher because the watcher stores that field's last change
        // range between callbacks.
        mPwdEt.addTextChangedListener(new MyTextWatcher());
        mConfirmPwdEt.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * The listener is told before the dialog closes.
     */
    @OnClick(R2.id.device_dialog_cancel_btn)
    public void OnClickCancel(View view) {
        if (mListener != null) {
            mListener.OnClickCancel();
        }
        dismiss();
    }

    @OnClick(R2.id.device_dialog_commit_btn)
    public void OnClickConfirm(View view) {
        String pwd = mPwdEt.getText().toString();
        String confirmedPwd = mConfirmPwdEt.getText().toString();

        // The checks run in this order and stop at the first failure, so only one toast appears,
        // and the typed text stays for correction. When empty input is allowed, empty strings go
        // on to the checks below.
        if(!mAllowEmpty && (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmedPwd))) {
            JAToast.show(getContext(), SrcStringManager.SRC_adddevice_device_password_cannot_be_empty);
            return;
        }

        if (pwd.length() > MAX_PASSWORD_LENGTH || confirmedPwd.length() > MAX_PASSWORD_LENGTH) {
            JAToast.show(getContext(), SrcStringManager.SRC_password_tips_length);
            return;
        }

        if (RegularUtil.isContainChinese(pwd) || RegularUtil.isContainChinese(confirmedPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_cannot_contain_chinese);
            return;
        }

        if (RegularUtil.isContainAngle(pwd) || RegularUtil.isContainAngle(confirmedPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }

        if (RegularUtil.isContainUnsupportedSpecialChar(pwd) || RegularUtil.isContainUnsupportedSpecialChar(confirmedPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }

        if (!RegularUtil.isDevPwdMatchCorrect(pwd) || !RegularUtil.isDevPwdMatchCorrect(confirmedPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }

        if (!RegularUtil.isURLEncodeSupport(pwd) || !RegularUtil.isURLEncodeSupport(confirmedPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }

        // Equality is checked last, so a mismatch is reported only once both entries have passed
        // every character check.
        if (!pwd.equals(confirmedPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_password_not_agree);
            return;
        }

        // Dismisses even without a listener; every return above leaves the dialog open.
        if (mListener != null) {
            mListener.OnClickConfirm(pwd);
        }
        dismiss();
    }

    @Override
    public void show() {
        // super.show first ensures onCreate has bound the fields before they are emptied.
        super.show();
        mPwdEt.setText("");
        mConfirmPwdEt.setText("");
        if (ApplicationHelper.getInstance().isPad()) {
            Window window = getWindow();
            if (null != window) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
    }

    /**
     * Hiding the skip button also makes an empty password unacceptable and restyles the commit
     * button to stand alone. The visibility guard makes repeated calls do nothing.
     */
    public void hideCancelButton() {
        if(mCancelBtn.getVisibility() != View.GONE) {
            mAllowEmpty = false;
            mCancelBtn.setVisibility(View.GONE);
            mCommitBtn.setBackgroundResource(R.drawable.device_seletor_button_bottom_cor);
        }
    }

    public void setOnClickBtnListener(OnClickBtnListener listener) {
        mListener = listener;
    }

    /**
     * Remembers the range of the latest change from onTextChanged, so that afterTextChanged can
     * cut an insertion that pushes the text past the limit.
     */
    private class MyTextWatcher implements TextWatcher{

        private int mStart;
        private int mBefore;
        private int mCount;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mStart = start;
            mBefore = before;
            mCount = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trims only when the text is over the limit and the change grew it (count > before).
            // Deletions and same-length replacements are left alone.
            if(s.length() > MAX_PASSWORD_LENGTH && mCount > mBefore) {
                // Example: 18 characters, then 5 pasted at position 10 (start 10, before 0, count
                // 5), giving 23. end = 3 and delStart = 10 + 5 - 3 = 12, so characters 12 to 15
                // go. The first 2 pasted characters stay and the length becomes 20.
                int end = s.length() - MAX_PASSWORD_LENGTH;
                int delStart = mStart + (mCount - mBefore) - end;
                s.delete(delStart, delStart + end);
                JAToast.show(getContext(), SrcStringManager.SRC_password_tips_length);
            }
        }
    }

    /**
     * OnClickCancel fires on skip; OnClickConfirm receives a password that passed every check.
     */
    public interface OnClickBtnListener {
        void OnClickCancel();
        void OnClickConfirm(String pwd);
    }
}
