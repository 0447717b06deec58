/*
 * Asks for an existing device's user name and password. onCreate inflates the layout, sets the
 * title, and prefills the user with "admin". Confirm trims the user name, shows a toast and stays
 * open if it is blank, and otherwise closes and hands both values to the listener. The password is
 * passed untrimmed and may be empty.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.R;

/** Asks for the user name and password a device already has; cancel just closes it. */
public class DevicePwdDialog extends CommonDialog {
    /**
     * These public views stay null until onCreate has run on the first show, so callers must set
     * their text after showing the dialog.
     */
    public TextView mTitleTv;
    public Button mCancelBtn;
    public Button mCommitBtn;
    private EditText mUserEt;
    private EditText mPwdEt;
    private OnClickBtnListener mListener;

    public interface OnClickBtnListener {
        void OnClickConfirm(String name, String pwd);
    }

    public DevicePwdDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_enter_pwd_layout);
        mTitleTv = findViewById(R.id.device_dialog_title_tv);
        mUserEt = findViewById(R.id.device_dialog_user_et);
        mPwdEt = findViewById(R.id.device_dialog_pwd_et);
        mCancelBtn = findViewById(R.id.device_dialog_cancel_btn);
        mCommitBtn = findViewById(R.id.device_dialog_commit_btn);
        mTitleTv.setText(SrcStringManager.SRC_addDevice_enter_password);
        mUserEt.setText("admin");
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the user name is trimmed, so a name of spaces counts as blank. Spaces
                // inside the password are kept.
                String user = mUserEt.getText().toString().trim();
                if (TextUtils.isEmpty(user)) {
                    JAToast.show(getContext(), SrcStringManager.SRC_addDevice_userName_error);
                    return;
                }
                // The dialog closes before the listener runs. With no listener set, confirm only
                // closes it.
                dismiss();
                if (mListener != null) {
                    mListener.OnClickConfirm(user, mPwdEt.getText().toString());
                }
            }
        });
    }

    public void setOnClickBtnListener(OnClickBtnListener listener) {
        mListener = listener;
    }

    /**
     * The value is the window's dim amount, from 0 (none) to 1 (black). If there is no window yet,
     * nothing happens.
     */
    public void setDim(float dim) {
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(dim);
        }
    }
}
