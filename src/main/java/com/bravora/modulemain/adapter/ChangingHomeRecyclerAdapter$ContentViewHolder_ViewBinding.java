/*
 * Connects a ChangingHomeRecyclerAdapter.ContentViewHolder to its row view. The constructor fills
 * the holder's name-text and progress-image fields and routes clicks on the row background to
 * onClickBg. unbind undoes all of this and may run only once per binding.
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

public class ChangingHomeRecyclerAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ChangingHomeRecyclerAdapter.ContentViewHolder target;

  private View view2131494216;

  @UiThread
  public ChangingHomeRecyclerAdapter$ContentViewHolder_ViewBinding(
      final ChangingHomeRecyclerAdapter.ContentViewHolder target, View source) {
    // Kept so unbind can clear the holder's fields later; a null value here marks the binding as
    // already released.
    this.target = target;

    View view;
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.home_item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemProgressIv = Utils.findRequiredViewAsType(source, R.id.home_item_progress_iv, "field 'itemProgressIv'", ImageView.class);
    // The background view has no field in the holder, so it is kept in view2131494216 only so its
    // click listener can be detached in unbind.
    view = Utils.findRequiredView(source, R.id.home_item_bg_ll, "method 'onClickBg'");
    view2131494216 = view;
    // DebouncingOnClickListener ignores a click that follows the previous one before the main
    // thread has run again, so a fast double tap reaches onClickBg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangingHomeRecyclerAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTv = null;
    target.itemProgressIv = null;

    // Removing the listener drops the anonymous listener's captured reference to the holder.
    view2131494216.setOnClickListener(null);
    view2131494216 = null;
  }
}
