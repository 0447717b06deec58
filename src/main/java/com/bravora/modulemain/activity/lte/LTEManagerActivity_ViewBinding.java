/*
 * Connects LTEManagerActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view and assigns it to the activity's field. It then sets
 * debounced click listeners that call clickRecharge, clickCardPackage and onBackClicked. unbind
 * reverses this by nulling the fields and detaching the stored listeners.
 */
package com.bravora.modulemain.activity.lte;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

/**
 * Holds the target and the three clicked views so that unbind can detach exactly the listeners
 * this binding set.
 */
public class LTEManagerActivity_ViewBinding implements Unbinder {
    private LTEManagerActivity target;

    private View view2131493044;
    private View view2131493511;
    private View view2131494995;

    @UiThread
    public LTEManagerActivity_ViewBinding(LTEManagerActivity target) {
        // With no explicit root, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an exception if a required view is missing or has the wrong type,
     * naming the field or method in the message.
     */
    @UiThread
    public LTEManagerActivity_ViewBinding(final LTEManagerActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", FrameLayout.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'mRechargeBtn' and method 'clickRecharge'");
        target.mRechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'mRechargeBtn'", Button.class);
        view2131494995 = view;
        // The debouncing listener ignores rapid repeat taps, so the target method runs once per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickRecharge(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_package_tv, "field 'mCardPackageTv' and method 'clickCardPackage'");
        target.mCardPackageTv = Utils.castView(view, R.id.card_package_tv, "field 'mCardPackageTv'", TextView.class);
        view2131493044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickCardPackage(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onBackClicked'");
        view2131493511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClicked(clicked);
            }
        });
    }

    /**
     * May run only once. A second call throws because the target has already been cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        LTEManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mErrorLayout = null;
        target.mContentLayout = null;
        target.mEmptyTv = null;
        target.mRechargeBtn = null;
        target.mCardPackageTv = null;

        // Detaching the listeners drops their references to the activity.
        view2131494995.setOnClickListener(null);
        view2131494995 = null;
        view2131493044.setOnClickListener(null);
        view2131493044 = null;
        view2131493511.setOnClickListener(null);
        view2131493511 = null;
    }
}
