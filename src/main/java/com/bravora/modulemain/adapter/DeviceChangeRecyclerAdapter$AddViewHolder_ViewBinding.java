/*
 * Binds an add-device view holder's tutorial text and add image to holder fields and click
 * handlers through Butter Knife, and reverses the binding in unbind. Each clicked view is also
 * kept in a private field. Unbind clears the holder's fields first, so it needs these private
 * references to remove the listeners.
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

public class DeviceChangeRecyclerAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private DeviceChangeRecyclerAdapter.AddViewHolder target;

  private View itemTeachTvView;

  private View itemAddIvView;

  @UiThread
  public DeviceChangeRecyclerAdapter$AddViewHolder_ViewBinding(
      final DeviceChangeRecyclerAdapter.AddViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onClickTeach'");
    target.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
    itemTeachTvView = view;
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until a
    // re-enable posted to the main thread has run, so a quick double tap calls onClickTeach once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTeach(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_iv, "field 'itemAddIv' and method 'onClickAdd'");
    target.itemAddIv = Utils.castView(view, R.id.item_add_iv, "field 'itemAddIv'", ImageView.class);
    itemAddIvView = view;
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
    DeviceChangeRecyclerAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTeachTv = null;
    target.itemAddIv = null;

    // The listener captures the holder, so removing it stops the view from keeping the holder
    // reachable.
    itemTeachTvView.setOnClickListener(null);
    itemTeachTvView = null;
    itemAddIvView.setOnClickListener(null);
    itemAddIvView = null;
  }
}
