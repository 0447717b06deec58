/*
 * Binds a device-row holder to its layout. The constructor looks up the icon, text and row views
 * in the source view and stores them in the holder's fields. It also routes clicks on the row to
 * the holder's onItemClicked through a debounced listener. unbind reverses this once, clearing the
 * holder fields and the row's click listener so neither keeps the view tree reachable.
 */
package com.dalvafen.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class DeviceScanRecyclerAdapter$BaseDeviceItemHolder_ViewBinding implements Unbinder {
  private DeviceScanRecyclerAdapter.BaseDeviceItemHolder target;

  /**
   * Kept so unbind can still detach the click listener after the holder's own itemRl field has
   * been cleared.
   */
  private View itemRlView;

  @UiThread
  public DeviceScanRecyclerAdapter$BaseDeviceItemHolder_ViewBinding(final DeviceScanRecyclerAdapter.BaseDeviceItemHolder target,
      View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_rl, "field 'itemRl' and method 'onItemClicked'");
    target.itemRl = Utils.castView(view, R.id.item_rl, "field 'itemRl'", RelativeLayout.class);
    itemRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceScanRecyclerAdapter.BaseDeviceItemHolder target = this.target;
    // A second unbind fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.contentTv = null;
    target.itemRl = null;

    itemRlView.setOnClickListener(null);
    itemRlView = null;
  }
}
