/*
 * Binds the views this screen adds on top of the parent binding. It finds other_tv, stores it in
 * mOtherTv and sends its clicks to onOtherClicked, and it sends clicks on not_found_tv to
 * onNotFoundClicked. DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/**
 * 通过ID添加设备
 *
 */
public class AddIDDeviceActivity_ViewBinding extends AddIPDeviceActivity_ViewBinding {
    private AddIDDeviceActivity target;

    private View otherView;
    private View notFoundView;

    @UiThread
    public AddIDDeviceActivity_ViewBinding(AddIDDeviceActivity target) {
        // With no root given, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddIDDeviceActivity_ViewBinding(final AddIDDeviceActivity target, View source) {
        // The parent binds its own fields first; this class binds only the additions.
        super(target, source);

        this.target = target;

        View view = Utils.findRequiredView(source, R.id.other_tv, "field 'mOtherTv' and method 'onOtherClicked'");
        target.mOtherTv = Utils.castView(view, R.id.other_tv, "field 'mOtherTv'", TextView.class);
        otherView = view;
        otherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onOtherClicked();
            }
        });

        notFoundView = Utils.findRequiredView(source, R.id.not_found_tv, "method 'onNotFoundClicked'");
        notFoundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNotFoundClicked();
            }
        });
    }
    @Override
    public void unbind() {
        AddIDDeviceActivity target = this.target;
        // A second unbind throws. Fields and listeners are cleared before super.unbind so the
        // views no longer refer back to the activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mOtherTv = null;
        otherView.setOnClickListener(null);
        otherView = null;
        notFoundView.setOnClickListener(null);
        notFoundView = null;

        super.unbind();
    }
}
