/*
 * Wires a GroupDeviceRecyclerAdapter row holder to its layout. The constructor looks up the four
 * views the row needs by id and stores them in the holder's fields. It also routes clicks on the
 * row container to the holder's onItemClicked. unbind reverses this work, clearing the fields and
 * the click listener, and may be called only once per binding.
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
import com.bravora.commonutils.weight.JARecyclerView;

public class GroupDeviceRecyclerAdapter$GroupDeviceHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private GroupDeviceRecyclerAdapter.GroupDeviceHolder target;

  /**
   * Kept apart from the holder's field so unbind can still remove the click listener after it has
   * nulled the holder's references.
   */
  private View itemDeviceLlView;

  @UiThread
  public GroupDeviceRecyclerAdapter$GroupDeviceHolder_ViewBinding(GroupDeviceRecyclerAdapter.GroupDeviceHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_device_ll, "field 'itemDeviceLl' and method 'onItemClicked'");
    target.itemDeviceLl = Utils.castView(view, R.id.item_device_ll, "field 'itemDeviceLl'", LinearLayout.class);
    itemDeviceLlView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after an accepted one, so a
    // quick double tap toggles the row once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClicked(clicked);
      }
    });
    target.itemDeviceTv = Utils.findRequiredViewAsType(source, R.id.item_device_tv, "field 'itemDeviceTv'", TextView.class);
    target.itemNextIv = Utils.findRequiredViewAsType(source, R.id.item_next_iv, "field 'itemNextIv'", ImageView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'itemRecyclerView'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDeviceRecyclerAdapter.GroupDeviceHolder target = this.target;
    // Reaching this throw means unbind was called a second time on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDeviceLl = null;
    target.itemDeviceTv = null;
    target.itemNextIv = null;
    target.itemRecyclerView = null;

    itemDeviceLlView.setOnClickListener(null);
    itemDeviceLlView = null;
  }
}
