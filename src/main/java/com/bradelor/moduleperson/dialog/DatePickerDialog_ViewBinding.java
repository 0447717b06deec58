/*
 * Connects DatePickerDialog's view fields and button clicks to its layout, and undoes this in
 * unbind. The constructor looks up each view by id and stores it in the dialog's package-visible
 * fields, throwing if a view is missing or has the wrong type. The two buttons also get click
 * listeners that call onCancelClicked and onConfirmClicked. Because the lookup searches the
 * window's decor view, it succeeds only after setContentView, which is why the dialog binds in
 * onCreate.
 */
package com.bradelor.moduleperson.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.TextPickerView;

public class DatePickerDialog_ViewBinding implements Unbinder {
    private DatePickerDialog target;

    /**
     * Keeps the two button views so unbind can remove their listeners.
     */
    private View view2131493838;
    private View view2131494149;

    @UiThread
    public DatePickerDialog_ViewBinding(DatePickerDialog target) {
        // Uses the dialog window's full view tree as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DatePickerDialog_ViewBinding(final DatePickerDialog target, View source) {
        this.target = target;

        View view;
        target.mDialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll, "field 'mDialogLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mYearNpv = Utils.findRequiredViewAsType(source, R.id.year_npv, "field 'mYearNpv'", TextPickerView.class);
        target.mMonthNpv = Utils.findRequiredViewAsType(source, R.id.month_npv, "field 'mMonthNpv'", TextPickerView.class);
        target.mDayNpv = Utils.findRequiredViewAsType(source, R.id.day_npv, "field 'mDayNpv'", TextPickerView.class);
        view = Utils.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn' and method 'onCancelClicked'");
        target.mLeftBtn = Utils.castView(view, R.id.left_btn, "field 'mLeftBtn'", Button.class);
        view2131493838 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightBtn' and method 'onConfirmClicked'");
        target.mRightBtn = Utils.castView(view, R.id.right_btn, "field 'mRightBtn'", Button.class);
        view2131494149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DatePickerDialog target = this.target;
        // The first unbind clears target, so a second call throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the views from the dialog, and removing the listeners stops
        // the buttons from calling back into it.
        target.mDialogLl = null;
        target.mTitleTv = null;
        target.mYearNpv = null;
        target.mMonthNpv = null;
        target.mDayNpv = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;

        view2131493838.setOnClickListener(null);
        view2131493838 = null;
        view2131494149.setOnClickListener(null);
        view2131494149 = null;
    }
}
