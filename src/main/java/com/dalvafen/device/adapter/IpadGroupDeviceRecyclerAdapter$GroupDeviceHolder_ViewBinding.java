/*
 * Binds an IpadGroupDeviceRecyclerAdapter row holder to its layout. The row container, the device
 * name and the arrow image are looked up by id and stored in the holder, and clicks on the
 * container go to its onItemClicked. Unlike the GroupDeviceRecyclerAdapter binding, there is no
 * nested list view to bind. unbind clears these references and the listener once, and throws on a
 * repeat call.
 */
package com.dalvafen.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class IpadGroupDeviceRecyclerAdapter$GroupDeviceHolder_ViewBinding implements Unbinder {
  private IpadGroupDeviceRecyclerAdapter.GroupDeviceHolder target;

  /**
   * Kept apart so unbind can still detach the click listener after nulling the holder's fields.
   */
  private View itemDeviceLlView;

  @UiThread
  public IpadGroupDeviceRecyclerAdapter$GroupDeviceHolder_ViewBinding(
      IpadGroupDeviceRecyclerAdapter.GroupDeviceHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_device_ll, "field 'itemDeviceLl' and method 'onItemClicked'");
    target.itemDeviceLl = Utils.castView(view, R.id.item_device_ll, "field 'itemDeviceLl'", LinearLayout.class);
    itemDeviceLlView = view;
    // Debounced, so a fast double tap toggles the row only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClicked(clicked);
      }
    });
    target.itemDeviceTv = Utils.findRequiredViewAsType(source, R.id.item_device_tv, "field 'itemDeviceTv'", TextView.class);
    target.itemNextIv = Utils.findRequiredViewAsType(source, R.id.item_next_iv, "field 'itemNextIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IpadGroupDeviceRecyclerAdapter.GroupDeviceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDeviceLl = null;
    target.itemDeviceTv = null;
    target.itemNextIv = null;

    itemDeviceLlView.setOnClickListener(null);
    itemDeviceLlView = null;
  }
}
