/*
 * Binds a linear device list item to its LinearViewHolder using ButterKnife. Four required child
 * views are stored on the holder, and the item_bg_ll container gets a debounced click listener
 * that calls onClickBg. unbind() undoes both steps and may be called only once; a second call
 * throws IllegalStateException.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceChangeRecyclerAdapter$LinearViewHolder_ViewBinding implements Unbinder {
  private DeviceChangeRecyclerAdapter.LinearViewHolder target;

  private View itemBgLlView;

  @UiThread
  public DeviceChangeRecyclerAdapter$LinearViewHolder_ViewBinding(DeviceChangeRecyclerAdapter.LinearViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemCardView = Utils.findRequiredViewAsType(source, R.id.item_card_view, "field 'itemCardView'", CardView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
    // item_bg_ll is bound only for its click and has no holder field, so the description names
    // just the method and itemBgLlView is the only reference unbind() can use to detach it.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    itemBgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBg(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceChangeRecyclerAdapter.LinearViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCardView = null;
    target.itemNameTv = null;
    target.itemStateTv = null;
    target.itemThumbIv = null;

    // The listener captured the constructor's target, so resetting it is what stops clicks from
    // reaching the holder once it is unbound.
    itemBgLlView.setOnClickListener(null);
    itemBgLlView = null;
  }
}
