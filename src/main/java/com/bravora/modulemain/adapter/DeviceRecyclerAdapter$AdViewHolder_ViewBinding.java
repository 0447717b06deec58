/*
 * Binds an ad row holder to its layout: the constructor finds the required image by id, stores it
 * in the holder and routes its debounced clicks to onClickAdd, and unbind reverses both.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceRecyclerAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private DeviceRecyclerAdapter.AdViewHolder target;

  private View itemAdIvClickView;

  @UiThread
  public DeviceRecyclerAdapter$AdViewHolder_ViewBinding(final DeviceRecyclerAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_ad_iv, "field 'itemAdIv' and method 'onClickAdd'");
    target.itemAdIv = Utils.castView(view, R.id.item_ad_iv, "field 'itemAdIv'", ImageView.class);
    // The image is also kept here because unbind nulls the holder field before it removes the
    // listener.
    itemAdIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRecyclerAdapter.AdViewHolder target = this.target;
    // Only one unbind per binding is allowed; a repeat call throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAdIv = null;

    itemAdIvClickView.setOnClickListener(null);
    itemAdIvClickView = null;
  }
}
