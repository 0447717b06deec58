/*
 * Connects SelectLayoutDialog's views to its fields and its click handler, and undoes that
 * connection on unbind. The constructor looks up each required view under a root view and fills
 * the two view fields. It attaches a debouncing click listener to each of the five menu entries,
 * and every listener calls onClickItem with the tapped view. The clickable views are kept in
 * fields so that unbind can detach their listeners later. unbind works once and throws on any
 * later call.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class SelectLayoutDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what a second unbind call detects.
     */
    private SelectLayoutDialog target;

    /**
     * These five fields hold the clickable entries only so that unbind can clear their listeners.
     */
    private View view2131493710;
    private View view2131493660;
    private View view2131493695;
    private View view2131493682;
    private View view2131493676;

    @UiThread
    public SelectLayoutDialog_ViewBinding(SelectLayoutDialog target) {
        // Searches from the dialog window's decor view, so the content view must already be set;
        // the dialog binds after setContentView in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectLayoutDialog_ViewBinding(final SelectLayoutDialog target, View source) {
        this.target = target;

        View view;
        // The staggered entry is both a field and a click target, so it is looked up once, cast
        // for the field and reused for the listener. findRequiredView throws if the id is absent,
        // and its message names the field and method involved.
        view = Utils.findRequiredView(source, R.id.dialog_staggered_tv, "field 'dialogStaggeredTv' and method 'onClickItem'");
        target.dialogStaggeredTv = Utils.castView(view, R.id.dialog_staggered_tv, "field 'dialogStaggeredTv'", TextView.class);
        view2131493710 = view;
        // The debouncing listener ignores a click that arrives before the previous click has been
        // handled, so a double tap cannot send two broadcasts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItem(p0);
            }
        });
        // The divider is bound only as a field so onCreate can hide it; it gets no click listener.
        target.lineStaggeredView = Utils.findRequiredView(source, R.id.dialog_staggered_line_view, "field 'lineStaggeredView'");
        // This entry and the three after it are bound only for clicks and are not stored on the
        // dialog.
        view = Utils.findRequiredView(source, R.id.dialog_linear_tv, "method 'onClickItem'");
        view2131493695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_card_tv, "method 'onClickItem'");
        view2131493660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_grid_tv, "method 'onClickItem'");
        view2131493682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_developer_tv, "method 'onClickItem'");
        view2131493676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItem(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectLayoutDialog target = this.target;
        // A repeated unbind fails loudly instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first ensures any later call hits the check above.
        this.target = null;

        target.dialogStaggeredTv = null;
        target.lineStaggeredView = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the dialog reachable.
        view2131493710.setOnClickListener(null);
        view2131493710 = null;
        view2131493695.setOnClickListener(null);
        view2131493695 = null;
        view2131493660.setOnClickListener(null);
        view2131493660 = null;
        view2131493682.setOnClickListener(null);
        view2131493682 = null;
        view2131493676.setOnClickListener(null);
        view2131493676 = null;
    }
}
