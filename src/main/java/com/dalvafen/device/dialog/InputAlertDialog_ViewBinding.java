/*
 * Connects InputAlertDialog's package-private view fields and click and focus handlers to views
 * found under a root view; ButterKnife.bind(dialog) in onCreate builds it. The constructor looks
 * up each view, casts it into the dialog's field, keeps its own reference and attaches a listener
 * that calls back into the dialog. unbind reverses all of this: it nulls the dialog's fields and
 * detaches every listener it set. It may run only once.
 */
package com.dalvafen.device.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class InputAlertDialog_ViewBinding implements Unbinder {

    // Non-null from construction until unbind; a null value marks the bindings as already cleared.
    private InputAlertDialog target;

    // Kept only so that unbind can remove the listeners attached below.
    private View contentEdtView;
    private View cancelBtnView;
    private View confirmBtnView;

    @UiThread
    public InputAlertDialog_ViewBinding(InputAlertDialog target) {
        // Uses the window's decor view as the root, so lookups cover the whole dialog content.
        // This requires the dialog to have a window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputAlertDialog_ViewBinding(final InputAlertDialog target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the id is missing from the layout or is not
        // a TextView.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'titleTv'", TextView.class);
        // One lookup serves the field and both handlers, and the description string names all
        // three for the failure message.
        View contentEdtView =
                Utils.findRequiredView(source, R.id.dialog_content_edt, "field 'contentEdt', method 'onEditClicked', and method 'onEditFocusChange'");
        target.contentEdt = Utils.castView(contentEdtView, R.id.dialog_content_edt, "field 'contentEdt'", EditText.class);
        this.contentEdtView = contentEdtView;
        // The debouncing listener ignores a click that arrives while a previous one is still being
        // handled, so a quick double tap calls onEditClicked once.
        contentEdtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditClicked(p0);
            }
        });
        // The focus flag is dropped; onEditFocusChange receives only the view.
        contentEdtView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onEditFocusChange(p0);
            }
        });
        View cancelBtnView = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "field 'cancelBtn' and method 'onDialogClicked'");
        target.cancelBtn = Utils.castView(cancelBtnView, R.id.dialog_cancel_btn, "field 'cancelBtn'", Button.class);
        this.cancelBtnView = cancelBtnView;
        // Cancel and confirm both route to onDialogClicked, which tells them apart by the view
        // passed in.
        cancelBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogClicked(p0);
            }
        });
        View confirmBtnView = Utils.findRequiredView(source, R.id.dialog_confirm_btn, "field 'confirmBtn' and method 'onDialogClicked'");
        target.confirmBtn = Utils.castView(confirmBtnView, R.id.dialog_confirm_btn, "field 'confirmBtn'", Button.class);
        this.confirmBtnView = confirmBtnView;
        confirmBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first; a second call finds null and
        // throws.
        InputAlertDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.titleTv = null;
        target.contentEdt = null;
        target.cancelBtn = null;
        target.confirmBtn = null;

        // Detaching the listeners stops the views from calling back into a dialog whose fields are
        // now null.
        contentEdtView.setOnClickListener(null);
        contentEdtView.setOnFocusChangeListener(null);
        contentEdtView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
    }
}
