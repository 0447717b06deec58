package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * Message with cancel and confirm buttons. The views exist once the dialog has been shown, so
 * callers show it first and then set the texts. A button closes the dialog and then reports its
 * view (id POSITIVE_ID or NEGATIVE_ID); a caller that sets its own click listener on a button
 * takes over closing too.
 */
public class AlertDialog extends CommonDialog {

    public TextView titleTv;
    public TextView contentTv;
    public Button cancelBtn;
    public Button confirmBtn;

    private OnAlertDialogClickListener mOnAlertDialogClickListener;

    public AlertDialog(@NonNull Context context) {
        super(context);
    }

    protected int getLayoutId() {
        return R.layout.common_utils_dialog_alert_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        titleTv = findViewById(R.id.dialog_title_tv);
        contentTv = findViewById(R.id.dialog_content_tv);
        cancelBtn = findViewById(R.id.dialog_cancel_btn);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed first, so a listener may show this dialog again.
                dismiss();
                if (mOnAlertDialogClickListener != null) {
                    mOnAlertDialogClickListener.onAlertDialogClick(v);
                }
            }
        };
        cancelBtn.setOnClickListener(listener);
        confirmBtn.setOnClickListener(listener);
    }

    public void setOnAlertDialogClickListener(OnAlertDialogClickListener listener) {
        mOnAlertDialogClickListener = listener;
    }

    public interface OnAlertDialogClickListener {
        void onAlertDialogClick(View view);
    }
}
