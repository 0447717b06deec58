/*
 * Connects an ItemViewHolder to the views of one inflated row. The constructor looks up the title
 * and check views by id and routes clicks on the row background to onClickBg. unbind clears those
 * references. ButterKnife.bind in the holder's constructor creates one of these for each holder.
 */
package com.bravora.moduilebackup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulebackup.R;

public class SelectChannelFragment$ItemRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SelectChannelFragment.ItemRecyclerAdapter.ItemViewHolder target;

  private View itemBgLlClickView;

  /**
   * findRequiredView throws if an id is missing from the row layout, so a layout change fails when
   * the holder is created instead of causing a later null. DebouncingOnClickListener drops a click
   * that follows another one too closely.
   */
  @UiThread
  public SelectChannelFragment$ItemRecyclerAdapter$ItemViewHolder_ViewBinding(final SelectChannelFragment.ItemRecyclerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemCheckIv = Utils.findRequiredViewAsType(source, R.id.item_check_iv, "field 'itemCheckIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    itemBgLlClickView = view;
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
    SelectChannelFragment.ItemRecyclerAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemCheckIv = null;

    itemBgLlClickView.setOnClickListener(null);
    itemBgLlClickView = null;
  }
}
