/*
 * The constructor installs a dismiss listener, so every dismissal, whichever way it comes, reaches
 * ClickListener.dismiss; mConfirmed, cleared in show and set only by the confirm button, tells
 * which way it closed. Each button handler calls confirm or cancel before dismiss, so the listener
 * hears the button first. The layout helpers use view fields that onCreate fills on the first
 * show, so they work only after it.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * Tip with an optional title, a message and cancel/confirm buttons. Show it first, then set the
 * texts. Every way of closing ends in ClickListener.dismiss, told whether confirm closed it.
 */
public class CommonTipDialog extends CommonDialog {

    public TextView mTitleTv;
    public TextView mContentTv;
    public Button mCancelBtn;
    public Button mConfirmBtn;

    private ClickListener mClickListener;
    private boolean mConfirmed;

    public CommonTipDialog(@NonNull Context context) {
        super(context);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mClickListener != null) {
                    mClickListener.dismiss(mConfirmed);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_tip_layout);
        mTitleTv = findViewById(R.id.dialog_title_tv);
        mContentTv = findViewById(R.id.dialog_content_tv);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss so the dismiss listener reports true.
                mConfirmed = true;
                if (mClickListener != null) {
                    mClickListener.confirm(v);
                }
                dismiss();
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.cancel(v);
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // A reused dialog starts unconfirmed each time.
        mConfirmed = false;
        super.show();
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    public void hideCancelBtn() {
        mCancelBtn.setVisibility(View.GONE);
        // The view with id dialog_bottom_divider is hidden with the button; before the first show
        // mCancelBtn is still null.
        findViewById(R.id.dialog_bottom_divider).setVisibility(View.GONE);
    }

    /** Margins around the message, in dp. */
    public void setContentMargins(float left, float top, float right, float bottom) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mContentTv.getLayoutParams();
        // Each value goes through dp(); 16 dp on a screen of density 3.0 is 48 px.
        lp.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        mContentTv.setLayoutParams(lp);
    }

    /** Space above the title, in dp. */
    public void setTitleTopMargin(float top) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTitleTv.getLayoutParams();
        lp.topMargin = dp(top);
        mTitleTv.setLayoutParams(lp);
    }

    /** How dark the screen behind gets, 0 to 1. */
    public void setDim(float amount) {
        // The window exists from construction, so this works before show as well.
        getWindow().setDimAmount(amount);
    }

    private int dp(float value) {
        // applyDimension multiplies by the density and the cast truncates; 1.5 dp at density 1.5
        // gives 2.25, so 2 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    public interface ClickListener {
        void confirm(View view);

        void cancel(View view);

        /** @param confirmed true when the confirm button closed the dialog */
        void dismiss(boolean confirmed);
    }
}
