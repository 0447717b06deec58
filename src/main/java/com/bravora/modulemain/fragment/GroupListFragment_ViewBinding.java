/*
 * Finds the fragment's required views inside a given root view, stores them in the fragment's
 * fields, and routes clicks on the add-device button to the fragment's addDevice method. The
 * constructor does all the lookups and wiring at once, and unbind undoes them by nulling every
 * field and detaching the click listener. Each instance can be unbound only once, because unbind
 * clears its target reference and a second call throws.
 */
package com.bravora.modulemain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class GroupListFragment_ViewBinding implements Unbinder {
    private GroupListFragment target;

    /**
     * Keeps the button view so unbind can still reach it to detach its listener after the
     * fragment's own field has been set to null.
     */
    private View view2131493620;

    @UiThread
    public GroupListFragment_ViewBinding(final GroupListFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the source view or has a different
        // type, and the message names the quoted field, so a layout without any of these views
        // stops binding here.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.deviceErrorLayout = Utils.findRequiredViewAsType(source, R.id.device_error_ll, "field 'deviceErrorLayout'", LinearLayout.class);
        target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.device_layout, "field 'deviceLayout'", LinearLayout.class);
        target.mDeviceError = Utils.findRequiredViewAsType(source, R.id.device_error_tv, "field 'mDeviceError'", TextView.class);
        // The button is fetched once as a plain View, so the same reference can be cast into the
        // field, stored for unbind and given the click listener.
        view = Utils.findRequiredView(source, R.id.device_add_btn, "field 'deviceAddBtn' and method 'addDevice'");
        target.deviceAddBtn = Utils.castView(view, R.id.device_add_btn, "field 'deviceAddBtn'", Button.class);
        view2131493620 = view;
        // A debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // burst of taps reaches addDevice once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addDevice(clicked);
            }
        });
        target.searchDevicesLayout = Utils.findRequiredViewAsType(source, R.id.search_devices_layout, "field 'searchDevicesLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupListFragment target = this.target;
        // The target reference doubles as the bound flag: a non-null value means the fields are
        // still set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.deviceErrorLayout = null;
        target.deviceLayout = null;
        target.mDeviceError = null;
        target.deviceAddBtn = null;
        target.searchDevicesLayout = null;

        // Removing the listener drops the anonymous listener's captured reference to the fragment,
        // so the button no longer keeps it alive.
        view2131493620.setOnClickListener(null);
        view2131493620 = null;

        this.target = null;
    }
}
