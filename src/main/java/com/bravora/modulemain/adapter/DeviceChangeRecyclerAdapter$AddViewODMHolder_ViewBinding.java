/*
 * Binds a view holder with two label views, a tutorial text and two row layouts through Butter
 * Knife. The labels are stored only as holder fields. The tutorial text is both a field and a
 * click target. The two rows are click targets only. Unbind nulls the three holder fields and
 * detaches the three listeners, throwing if it has already run.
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

public class DeviceChangeRecyclerAdapter$AddViewODMHolder_ViewBinding implements Unbinder {
  private DeviceChangeRecyclerAdapter.AddViewODMHolder target;

  private View itemTeachTvView;

  private View connectedDeviceLlView;

  private View lanScanLlView;

  @UiThread
  public DeviceChangeRecyclerAdapter$AddViewODMHolder_ViewBinding(
      final DeviceChangeRecyclerAdapter.AddViewODMHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check in one step. These labels get no
    // listener, so they need no private field for unbind.
    target.itemConneectTv = Utils.findRequiredViewAsType(source, R.id.item_connected_device_tv, "field 'itemConneectTv'", TextView.class);
    target.itemLanTv = Utils.findRequiredViewAsType(source, R.id.item_lan_scan_tv, "field 'itemLanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onClickTeach'");
    target.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
    itemTeachTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTeach(p0);
      }
    });
    // The row layouts have no holder field, so this private reference is the only way unbind can
    // reach them to detach clickConnect.
    view = Utils.findRequiredView(source, R.id.item_connected_device_ll, "method 'clickConnect'");
    connectedDeviceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConnect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_lan_scan_ll, "method 'clickLan'");
    lanScanLlView = view;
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
    DeviceChangeRecyclerAdapter.AddViewODMHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared through the local target, because this.target is already null at this
    // point.
    target.itemConneectTv = null;
    target.itemLanTv = null;
    target.itemTeachTv = null;

    itemTeachTvView.setOnClickListener(null);
    itemTeachTvView = null;
    connectedDeviceLlView.setOnClickListener(null);
    connectedDeviceLlView = null;
    lanScanLlView.setOnClickListener(null);
    lanScanLlView = null;
  }
}
