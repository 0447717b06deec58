/*
 * Shows a one-button tip with a title, a picture and a text. onCreate finds the views and wires
 * the button. Callers fill the public views after the first show. A ClickListener replaces the
 * default close, so with a listener set the dialog stays open until the listener dismisses it.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.dalvafen.device.R;

/** A tip with a title, a picture, a text and one button. */
public class NewTipDialog extends CommonDialog {
    /**
     * These fields are null until onCreate has run.
     */
    public TextView mTitleTv;
    public TextView mContentTv;
    public ImageView mTipIv;
    public Button mConfirmBtn;
    private ClickListener mListener;

    public interface ClickListener {
        void confirm(View view);
    }

    public NewTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_new_tip_layout);
        mTitleTv = findViewById(R.id.dialog_title_tv);
        mContentTv = findViewById(R.id.dialog_content_tv);
        mTipIv = findViewById(R.id.dialog_tip_iv);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs instead of dismiss, so closing the dialog is left to it.
                if (mListener != null) {
                    mListener.confirm(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * The listener is read at click time, so it may be set before or after show.
     */
    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }
}
