/*
 * Connects a DeviceListFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields and sends the add button's clicks to the fragment's
 * addDevice. unbind undoes all of this and may run only once for each binding.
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

/**
 * Binds the device tab's list, its error view and the retry button.
 */
public class DeviceListFragment_ViewBinding implements Unbinder {
  private DeviceListFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's own field has been
   * cleared.
   */
  private View deviceAddBtnView;

  @UiThread
  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field when the id is absent or the
    // view has another type, so a layout mismatch shows up here.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.deviceErrorLayout = Utils.findRequiredViewAsType(source, R.id.device_error_ll, "field 'deviceErrorLayout'", LinearLayout.class);
    target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.device_layout, "field 'deviceLayout'", LinearLayout.class);
    target.mDeviceError = Utils.findRequiredViewAsType(source, R.id.device_error_tv, "field 'mDeviceError'", TextView.class);
    target.searchDevicesLayout = Utils.findRequiredViewAsType(source, R.id.search_devices_layout, "field 'searchDevicesLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.device_add_btn, "field 'deviceAddBtn' and method 'addDevice'");
    target.deviceAddBtn = Utils.castView(view, R.id.device_add_btn, "field 'deviceAddBtn'", Button.class);
    deviceAddBtnView = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // does not call addDevice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that the binding no longer holds the fragment.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.deviceErrorLayout = null;
    target.deviceLayout = null;
    target.mDeviceError = null;
    target.searchDevicesLayout = null;
    target.deviceAddBtn = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    deviceAddBtnView.setOnClickListener(null);
    deviceAddBtnView = null;
  }
}
