/*
 * Binds a staggered-grid device item to its StaggeredViewHolder with only a name text and a
 * thumbnail image stored on the holder. Its background container forwards debounced clicks to
 * onClickBg. A missing id or wrong view type throws IllegalStateException when the binding is
 * built.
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

public class DeviceChangeRecyclerAdapter$StaggeredViewHolder_ViewBinding implements Unbinder {
  private DeviceChangeRecyclerAdapter.StaggeredViewHolder target;

  private View itemBgLlView;

  @UiThread
  public DeviceChangeRecyclerAdapter$StaggeredViewHolder_ViewBinding(DeviceChangeRecyclerAdapter.StaggeredViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
    // No holder field receives item_bg_ll, so the view is kept only in itemBgLlView, for unbind()
    // to reset its listener.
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
    DeviceChangeRecyclerAdapter.StaggeredViewHolder target = this.target;
    // A second unbind() throws here, because the line below has already cleared target on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTv = null;
    target.itemThumbIv = null;

    itemBgLlView.setOnClickListener(null);
    itemBgLlView = null;
  }
}
