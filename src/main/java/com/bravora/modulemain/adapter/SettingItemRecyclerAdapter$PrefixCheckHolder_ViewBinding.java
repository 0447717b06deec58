/*
 * Binds the title, prefix checkbox and arrow of a prefix-check row into PrefixCheckHolder and
 * sends debounced taps on the whole row to onClickContent. The row root has no holder field, so
 * only its listener reference is kept here. unbind nulls the three fields, detaches that listener
 * and throws if run again.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class SettingItemRecyclerAdapter$PrefixCheckHolder_ViewBinding implements Unbinder {
  private SettingItemRecyclerAdapter.PrefixCheckHolder target;

  private View rootLlView;

  @UiThread
  public SettingItemRecyclerAdapter$PrefixCheckHolder_ViewBinding(
      final SettingItemRecyclerAdapter.PrefixCheckHolder target, View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemPrefixCb = Utils.findRequiredViewAsType(source, R.id.item_prefix_cb, "field 'itemPrefixCb'", CheckBox.class);
    target.itemArrow = Utils.findRequiredViewAsType(source, R.id.item_next_iv, "field 'itemArrow'", ImageView.class);
    // The description names only the method because item_root_ll serves purely as a click target
    // and is never cast.
    view = Utils.findRequiredView(source, R.id.item_root_ll, "method 'onClickContent'");
    rootLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingItemRecyclerAdapter.PrefixCheckHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemPrefixCb = null;
    target.itemArrow = null;

    // Removing the listener drops the anonymous class's reference to the holder that this view
    // would otherwise keep.
    rootLlView.setOnClickListener(null);
    rootLlView = null;
  }
}
