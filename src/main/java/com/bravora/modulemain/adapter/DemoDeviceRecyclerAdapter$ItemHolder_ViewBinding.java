/*
 * Binds the views and background click of one DemoDeviceRecyclerAdapter.ItemHolder, and undoes
 * that binding. The constructor looks up each view by id in source and stores it in the holder's
 * fields; ButterKnife's findRequired helpers throw if a view is absent or of the wrong type. It
 * routes clicks on the row background to the holder's onClickBg. unbind clears those fields and
 * the listener, and may run only once.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.MultiShapeView;
import com.bravora.modulemain.R;

public class DemoDeviceRecyclerAdapter$ItemHolder_ViewBinding implements Unbinder {
  private DemoDeviceRecyclerAdapter.ItemHolder target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View itemBgLl;

  @UiThread
  public DemoDeviceRecyclerAdapter$ItemHolder_ViewBinding(final DemoDeviceRecyclerAdapter.ItemHolder target, View source) {
    this.target = target;

    View view;
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", MultiShapeView.class);
    target.itemThumbTv = Utils.findRequiredViewAsType(source, R.id.item_thumb_tv, "field 'itemThumbTv'", TextView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_device_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemPlayCountTv = Utils.findRequiredViewAsType(source, R.id.item_device_play_count_tv, "field 'itemPlayCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    itemBgLl = view;
    // The debouncing listener drops clicks that follow another too closely, so rapid taps do not
    // each reach onClickBg.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBg(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoDeviceRecyclerAdapter.ItemHolder target = this.target;
    // The first unbind nulls target, so a second call fails here rather than clearing stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemThumbIv = null;
    target.itemThumbTv = null;
    target.itemNameTv = null;
    target.itemPlayCountTv = null;

    itemBgLl.setOnClickListener(null);
    itemBgLl = null;
  }
}
