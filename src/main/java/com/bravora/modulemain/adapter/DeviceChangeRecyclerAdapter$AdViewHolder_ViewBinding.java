/*
 * Wires an ad view holder's image and tutorial text to holder fields and click handlers through
 * Butter Knife, and undoes that wiring in unbind. The constructor finds each view in the item
 * layout and stores it on the holder. It also keeps its own reference to each view, so unbind can
 * remove the listener later. Unbind must come after construction and may run only once.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceChangeRecyclerAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private DeviceChangeRecyclerAdapter.AdViewHolder target;

  private View itemAdIvView;

  private View itemTeachTvView;

  @UiThread
  public DeviceChangeRecyclerAdapter$AdViewHolder_ViewBinding(
      final DeviceChangeRecyclerAdapter.AdViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this field and method if the layout has no view with
    // this id, so a layout mismatch fails when the holder is bound rather than on first click.
    view = Utils.findRequiredView(source, R.id.item_ad_iv, "field 'itemAdIv' and method 'onClickAdd'");
    target.itemAdIv = Utils.castView(view, R.id.item_ad_iv, "field 'itemAdIv'", ImageView.class);
    itemAdIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onClickTeach'");
    target.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
    itemTeachTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTeach(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceChangeRecyclerAdapter.AdViewHolder target = this.target;
    // A second unbind fails here instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAdIv = null;
    target.itemTeachTv = null;

    itemAdIvView.setOnClickListener(null);
    itemAdIvView = null;
    itemTeachTvView.setOnClickListener(null);
    itemTeachTvView = null;
  }
}
