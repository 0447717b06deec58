/*
 * Connects ShareModifyPwdDialog's title, content, password field and confirm button to its fields,
 * and sends confirm taps to commit. unbind releases them again. Every lookup throws if its id is
 * missing or its view has the wrong type. The confirm view is kept in a field only so unbind can
 * remove its listener.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class ShareModifyPwdDialog_ViewBinding implements Unbinder {
    private ShareModifyPwdDialog target;

    /**
     * Holds the confirm button so that unbind can detach its click listener.
     */
    private View view2131493539;

    @UiThread
    public ShareModifyPwdDialog_ViewBinding(ShareModifyPwdDialog target) {
        // Uses the window's decor view as the root, so binding must happen after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareModifyPwdDialog_ViewBinding(final ShareModifyPwdDialog target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        target.share_dialog_pwd_et=Utils.findRequiredViewAsType(source, R.id.share_dialog_pwd_et, "field 'share_dialog_pwd_et'", EditText.class);
        // The confirm button is both a field and a click target, so one lookup is cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.conmit_btn, "field 'conmit_btn' and method 'commit'");
        target.conmit_btn = Utils.castView(view, R.id.conmit_btn, "field 'conmit_btn'", TextView.class);
        view2131493539 = view;
        // The debouncing listener drops taps that arrive before the previous tap has been handled,
        // so one quick double tap calls commit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShareModifyPwdDialog target = this.target;
        // unbind works only once; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mContent = null;
        // After these are cleared, the dialog's null checks make its setters and commit do
        // nothing.
        target.share_dialog_pwd_et=null;
        target.conmit_btn = null;

        // Detaching the listener releases the anonymous class that captures the dialog.
        view2131493539.setOnClickListener(null);
        view2131493539 = null;
    }
}
