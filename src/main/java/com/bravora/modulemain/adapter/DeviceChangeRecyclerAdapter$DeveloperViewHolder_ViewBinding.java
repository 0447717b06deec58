/*
 * Binds a DeviceChangeRecyclerAdapter.DeveloperViewHolder's thumbnail, name and state views, and
 * routes clicks on the item_bg_ll container to the holder's onClickBg. The constructor does the
 * lookups and sets the listener. unbind reverses both, and it may be called only once.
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

public class DeviceChangeRecyclerAdapter$DeveloperViewHolder_ViewBinding implements Unbinder {
  private DeviceChangeRecyclerAdapter.DeveloperViewHolder target;

  private View itemBgLlView;

  @UiThread
  public DeviceChangeRecyclerAdapter$DeveloperViewHolder_ViewBinding(
      final DeviceChangeRecyclerAdapter.DeveloperViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
    // This view is bound only for its click method, not to a field of the holder. The description
    // therefore names just the method, and this object holds the only stored reference to it.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    itemBgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceChangeRecyclerAdapter.DeveloperViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a later unbind call throw instead of running again.
    this.target = null;

    target.itemThumbIv = null;
    target.itemNameTv = null;
    target.itemStateTv = null;

    // The listener must be removed here, since the holder has no field pointing at item_bg_ll
    // through which it could be cleared.
    itemBgLlView.setOnClickListener(null);
    itemBgLlView = null;
  }
}
