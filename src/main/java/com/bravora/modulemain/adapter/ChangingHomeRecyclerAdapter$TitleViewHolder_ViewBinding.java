/*
 * Connects a ChangingHomeRecyclerAdapter.TitleViewHolder to its row view. The constructor fills
 * the logo, logo-background and change-button fields and sends debounced button clicks to
 * onClickChange; unbind clears them again. A missing view, or one of the wrong type, makes the
 * lookup throw, so the title layout must contain all three ids.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class ChangingHomeRecyclerAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ChangingHomeRecyclerAdapter.TitleViewHolder target;

  private View view2131494219;

  @UiThread
  public ChangingHomeRecyclerAdapter$TitleViewHolder_ViewBinding(
      final ChangingHomeRecyclerAdapter.TitleViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemLogoIv = Utils.findRequiredViewAsType(source, R.id.home_item_title_logo_iv, "field 'itemLogoIv'", ImageView.class);
    target.itemLogoBgIv = Utils.findRequiredViewAsType(source, R.id.home_item_title_logo_bg_iv, "field 'itemLogoBgIv'", ImageView.class);
    // A single lookup serves both the itemChangeBtn field and the click target; castView then
    // checks that the view really is a Button.
    view = Utils.findRequiredView(source, R.id.home_item_title_change_btn, "field 'itemChangeBtn' and method 'onClickChange'");
    target.itemChangeBtn = Utils.castView(view, R.id.home_item_title_change_btn, "field 'itemChangeBtn'", Button.class);
    view2131494219 = view;
    // Clicks arriving before the main thread has handled the previous one are dropped, so a fast
    // double tap calls onClickChange once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChange(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangingHomeRecyclerAdapter.TitleViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLogoIv = null;
    target.itemLogoBgIv = null;
    target.itemChangeBtn = null;

    // Detaching the listener lets the holder be released, since the anonymous listener captures
    // target.
    view2131494219.setOnClickListener(null);
    view2131494219 = null;
  }
}
