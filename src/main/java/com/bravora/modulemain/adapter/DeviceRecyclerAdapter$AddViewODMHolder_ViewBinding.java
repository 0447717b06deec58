/*
 * Binds the ODM variant of the add row: two required text views and the teach text go into holder
 * fields, and three views get click listeners that forward to onClickTeach, clickConnect and
 * clickLan. Each view that has a listener is kept in its own field so that unbind can remove the
 * listener later; unbind throws IllegalStateException if it runs again after the bindings are
 * cleared.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceRecyclerAdapter$AddViewODMHolder_ViewBinding implements Unbinder {
  private DeviceRecyclerAdapter.AddViewODMHolder target;

  private View teachClickView;

  private View connectedLlClickView;

  private View lanLlClickView;

  @UiThread
  public DeviceRecyclerAdapter$AddViewODMHolder_ViewBinding(final DeviceRecyclerAdapter.AddViewODMHolder target,
      View source) {
    this.target = target;

    View view;
    // These two text views are only stored for the holder and take no clicks; each lookup is
    // independent, so their place before the listener setup is not significant.
    target.itemConneectTv = Utils.findRequiredViewAsType(source, R.id.item_connected_device_tv, "field 'itemConneectTv'", TextView.class);
    target.itemLanTv = Utils.findRequiredViewAsType(source, R.id.item_lan_scan_tv, "field 'itemLanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onClickTeach'");
    target.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
    teachClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onClickTeach only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTeach(p0);
      }
    });
    // The connected-device and LAN-scan containers take clicks but are never stored on the holder,
    // so only the listener fields in this class keep them.
    view = Utils.findRequiredView(source, R.id.item_connected_device_ll, "method 'clickConnect'");
    connectedLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConnect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_lan_scan_ll, "method 'clickLan'");
    lanLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLan(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRecyclerAdapter.AddViewODMHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemConneectTv = null;
    target.itemLanTv = null;
    target.itemTeachTv = null;

    teachClickView.setOnClickListener(null);
    teachClickView = null;
    connectedLlClickView.setOnClickListener(null);
    connectedLlClickView = null;
    lanLlClickView.setOnClickListener(null);
    lanLlClickView = null;
  }
}
