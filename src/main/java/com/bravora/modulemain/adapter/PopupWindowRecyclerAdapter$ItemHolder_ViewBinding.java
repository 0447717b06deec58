/*
 * Connects a PopupWindowRecyclerAdapter.ItemHolder to its text-row layout. It finds the required
 * title TextView in the source view and stores it in the holder. Clicks on the background
 * container go through a debouncing listener to the holder's onClickBg. unbind clears both the
 * field and the listener, and it throws if it is run twice.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class PopupWindowRecyclerAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PopupWindowRecyclerAdapter.ItemHolder target;

  private View itemBgView;

  @UiThread
  public PopupWindowRecyclerAdapter$ItemHolder_ViewBinding(final PopupWindowRecyclerAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    // The background view is kept here so unbind can detach its listener. If the item_bg_ll id is
    // missing, the constructor fails with a message naming onClickBg.
    itemBgView = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    itemBgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowRecyclerAdapter.ItemHolder target = this.target;
    // The first unbind sets target to null, so this check turns any repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;

    itemBgView.setOnClickListener(null);
    itemBgView = null;
  }
}
