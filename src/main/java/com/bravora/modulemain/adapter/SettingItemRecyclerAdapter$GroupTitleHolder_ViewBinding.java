/*
 * Binds a group title row's text and arrow views into GroupTitleHolder and sends debounced taps on
 * the title to onClickTitle. unbind clears both fields and removes the title listener, and throws
 * if it is called a second time.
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

public class SettingItemRecyclerAdapter$GroupTitleHolder_ViewBinding implements Unbinder {
  private SettingItemRecyclerAdapter.GroupTitleHolder target;

  private View titleTvView;

  @UiThread
  public SettingItemRecyclerAdapter$GroupTitleHolder_ViewBinding(
      final SettingItemRecyclerAdapter.GroupTitleHolder target, View source) {
    this.target = target;

    View view;
    // The title is both a field and the click source, so it is fetched once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.item_title_tv, "field 'itemTitleTv' and method 'onClickTitle'");
    target.itemTitleTv = Utils.castView(view, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle(p0);
      }
    });
    target.itemTitleArrow = Utils.findRequiredViewAsType(source, R.id.item_title_arrow_iv, "field 'itemTitleArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingItemRecyclerAdapter.GroupTitleHolder target = this.target;
    // Failing fast here keeps a second unbind from touching titleTvView, which is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemTitleArrow = null;

    titleTvView.setOnClickListener(null);
    titleTvView = null;
  }
}
