/*
 * Binds the six display views of a progress row, including the UpdateProgressBar, into
 * ProgressBarViewHolder. Debounced taps on the row background go to onClickItemBg. The background
 * gets no holder field; only its listener reference is kept for unbind. unbind nulls the six
 * fields, detaches the listener and throws if called twice.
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

import com.bravora.commonutils.weight.UpdateProgressBar;
import com.bravora.modulemain.R;

public class SettingItemRecyclerAdapter$ProgressBarViewHolder_ViewBinding implements Unbinder {
  private SettingItemRecyclerAdapter.ProgressBarViewHolder target;

  private View itemBgView;

  @UiThread
  public SettingItemRecyclerAdapter$ProgressBarViewHolder_ViewBinding(
      final SettingItemRecyclerAdapter.ProgressBarViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    // Looked up by its own class, so the layout must place an UpdateProgressBar under this id or
    // the cast fails at bind time.
    target.itemProgressBar = Utils.findRequiredViewAsType(source, R.id.item_progress_bar, "field 'itemProgressBar'", UpdateProgressBar.class);
    target.itemRightTv = Utils.findRequiredViewAsType(source, R.id.item_right_tv, "field 'itemRightTv'", TextView.class);
    target.itemRightIv = Utils.findRequiredViewAsType(source, R.id.item_right_iv, "field 'itemRightIv'", ImageView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'itemDescription'", TextView.class);
    target.itemRedIv = Utils.findRequiredViewAsType(source, R.id.item_right_red_iv, "field 'itemRedIv'", ImageView.class);
    // Bound for its click alone. The quoted text names the handler, so a missing id is reported
    // against onClickItemBg.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickItemBg'");
    itemBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemBg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingItemRecyclerAdapter.ProgressBarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemProgressBar = null;
    target.itemRightTv = null;
    target.itemRightIv = null;
    target.itemDescription = null;
    target.itemRedIv = null;

    itemBgView.setOnClickListener(null);
    itemBgView = null;
  }
}
