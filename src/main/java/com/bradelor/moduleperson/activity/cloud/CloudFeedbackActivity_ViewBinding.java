/*
 * Binds CloudFeedbackActivity's five view fields and its submit click handler to views under a
 * root, and undoes this in unbind. It implements Unbinder directly, with no superclass binding to
 * call.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class CloudFeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which uses null to detect a repeated call.
     */
    private CloudFeedbackActivity target;

    /**
     * The submit view is kept only so unbind can remove its listener.
     */
    private View view2131494256;

    @UiThread
    public CloudFeedbackActivity_ViewBinding(CloudFeedbackActivity target) {
        // The decor view as root covers every view in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudFeedbackActivity_ViewBinding(CloudFeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.mQuestionTv = Utils.findRequiredViewAsType(source, R.id.question_tv, "field 'mQuestionTv'", TextView.class);
        target.mQuestionEdt = Utils.findRequiredViewAsType(source, R.id.question_edt, "field 'mQuestionEdt'", EditText.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdt'", EditText.class);
        // One lookup supplies both the mSubmitBtn field and the click target.
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
        target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
        view2131494256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through because onClickSubmitBtn takes a View
                // parameter.
                target.onClickSubmitBtn(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws.
        CloudFeedbackActivity temp = target;
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.mQuestionTv = null;
        temp.mQuestionEdt = null;
        temp.mPhoneTv = null;
        temp.mPhoneEdt = null;
        temp.mSubmitBtn = null;

        // Removing the listener drops its reference to the activity.
        view2131494256.setOnClickListener(null);
        view2131494256 = null;

    }
}
