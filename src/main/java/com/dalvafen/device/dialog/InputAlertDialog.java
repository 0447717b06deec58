/*
 * A dialog with a title, one text field and cancel and confirm buttons. onCreate inflates the
 * layout and binds the views, so the setters, which use those views directly, only work once the
 * dialog has been created. Both buttons, and on tablets the keyboard's done action, go through
 * onDialogClicked. That handler asks the optional listener whether to close the dialog. Taps and
 * focus changes on the field are only passed on to the listener. dismiss empties the field, so
 * each showing starts blank.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.helper.ApplicationHelper;

public class InputAlertDialog extends CommonDialog {

    @BindView(R2.id.dialog_title_tv)
    TextView titleTv;
    @BindView(R2.id.dialog_content_edt)
    EditText contentEdt;
    @BindView(R2.id.dialog_cancel_btn)
    Button cancelBtn;
    @BindView(R2.id.dialog_confirm_btn)
    Button confirmBtn;

    /**
     * Optional callback. Its boolean result decides whether a button press dismisses the dialog;
     * when no listener is set, every press dismisses.
     */
    private OnDialogClickedListener mOnClickListener;

    public InputAlertDialog(@NonNull Context context) {
        super(context);
    }

    public InputAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.device_dialog_input_layout);
        ButterKnife.bind(this);

        // Only on tablets does the keyboard's done action act as a confirm press. Returning false
        // leaves the event unconsumed, so the keyboard's default handling still runs.
        if (ApplicationHelper.getInstance().isPad()) {
            contentEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onDialogClicked(confirmBtn);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // The null check covers dismiss being called before onCreate has bound the views. The text
        // is reset only when something was typed.
        if (contentEdt != null && !TextUtils.isEmpty(contentEdt.getText().toString())) {
            contentEdt.setText("");
        }
        super.dismiss();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleTv.setText(titleId);
    }

    public void setEditHint(String hint) {
        contentEdt.setHint(hint);
    }

    public void setEditHint(int hintId) {
        contentEdt.setHint(hintId);
    }

    /**
     * Returns an empty string when nothing was typed. Read it inside the listener or before
     * dismissing, because dismiss clears the field.
     */
    public String getEditText() {
        return contentEdt.getText().toString();
    }

    public void setNegativeButtonVisibility(int visibility) {
        cancelBtn.setVisibility(visibility);
    }

    public void setPositiveButtonVisibility(int visibility) {
        confirmBtn.setVisibility(visibility);
    }

    public void setNegativeButton(int textId) {
        cancelBtn.setText(textId);
    }

    public void setNegativeButton(String text) {
        cancelBtn.setText(text);
    }

    public void setPositiveButton(int textId) {
        confirmBtn.setText(textId);
    }

    public void setPositiveButton(String text) {
        confirmBtn.setText(text);
    }

    public void setNegativeButton(int textId, int txtColor) {
        cancelBtn.setText(textId);
        cancelBtn.setTextColor(txtColor);
    }

    public void setNegativeButton(String text, int txtColor) {
        cancelBtn.setText(text);
        cancelBtn.setTextColor(txtColor);
    }

    public void setPositiveButton(int textId, int txtColor) {
        confirmBtn.setText(textId);
        confirmBtn.setTextColor(txtColor);
    }

    public void setPositiveButton(String text, int txtColor) {
        confirmBtn.setText(text);
        confirmBtn.setTextColor(txtColor);
    }

    /**
     * Zero or negative values are ignored. A value of 1 also turns on single-line mode. Larger
     * values, for example 3, only cap the visible height at three lines and leave multi-line input
     * allowed.
     */
    public void setEditMaxLine(int maxLine) {
        if (maxLine <= 0) {
            return;
        }
        contentEdt.setMaxLines(maxLine);
        if (maxLine == 1) {
            contentEdt.setSingleLine(true);
        }
    }

    /**
     * Cancel and confirm share this handler, and the listener tells them apart by the view it
     * receives. The keyboard path passes confirmBtn. A false return keeps the dialog open, for
     * example so the listener can reject the input.
     */
    @OnClick({R2.id.dialog_cancel_btn, R2.id.dialog_confirm_btn})
    public void onDialogClicked(View view) {
        if (null == mOnClickListener || mOnClickListener.onDialogClicked(view)) {
            dismiss();
        }
    }

    /**
     * Forwards the tap to the same listener, but the result is ignored, so a tap on the field
     * never dismisses.
     */
    @OnClick(R2.id.dialog_content_edt)
    public void onEditClicked(View view) {
        if (null != mOnClickListener) {
            mOnClickListener.onDialogClicked(view);
        }
    }

    /**
     * Runs both when the field gains focus and when it loses it, because the focus state is not
     * passed in here.
     */
    @OnFocusChange(R2.id.dialog_content_edt)
    public void onEditFocusChange(View view) {
        if (null != mOnClickListener) {
            mOnClickListener.onDialogClicked(view);
        }
    }

    public void setOnClickListener(OnDialogClickedListener l) {
        mOnClickListener = l;
    }

    /**
     * Receives the clicked, tapped or focus-changed view. Only button presses act on the returned
     * value.
     */
    public interface OnDialogClickedListener {
        boolean onDialogClicked(View target);
    }

}
