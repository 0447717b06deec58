/*
 * Connects a PopupWindowRecyclerAdapter.ItemIMGHolder to its image-row layout. It finds the
 * required thumbnail ImageView in the source view and stores it in the holder. Clicks on the
 * background container go through a debouncing listener to the holder's onClickBg. unbind clears
 * the field and the listener, and it throws if it is run twice.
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

public class PopupWindowRecyclerAdapter$ItemIMGHolder_ViewBinding implements Unbinder {
  private PopupWindowRecyclerAdapter.ItemIMGHolder target;

  private View itemBgView;

  @UiThread
  public PopupWindowRecyclerAdapter$ItemIMGHolder_ViewBinding(final PopupWindowRecyclerAdapter.ItemIMGHolder target,
      View source) {
    this.target = target;

    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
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
    PopupWindowRecyclerAdapter.ItemIMGHolder target = this.target;
    // The first unbind sets target to null, so this check turns any repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemThumbIv = null;

    itemBgView.setOnClickListener(null);
    itemBgView = null;
  }
}
