/*
 * Binds the title text and check icon of one PreModeAdapter row to its ViewHolder and sends clicks
 * on the row's background layout to onClickBg. unbind clears both fields and the listener, and
 * throws if called again after target has been cleared.
 */
package com.bradelor.moduleperson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class PreviewModeFragment$PreModeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreviewModeFragment.PreModeAdapter.ViewHolder target;

  private View itemBgLlView;

  @UiThread
  public PreviewModeFragment$PreModeAdapter$ViewHolder_ViewBinding(final PreviewModeFragment.PreModeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemCheckIv = Utils.findRequiredViewAsType(source, R.id.item_check_iv, "field 'itemCheckIv'", ImageView.class);
    // The background layout has no field on the holder, so itemBgLlView is the only reference to
    // it, kept so unbind can detach the listener that captures target.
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
    PreviewModeFragment.PreModeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemCheckIv = null;

    itemBgLlView.setOnClickListener(null);
    itemBgLlView = null;
  }
}
