/*
 * Binds the vertical list row into an ItemVerticalHolder. The row layout serves as both the
 * mPersonItemLl field and the click target for onClickItem. The icon, title and divider views are
 * assigned to holder fields. unbind reverses all of this once and throws if it is repeated.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class PersonItemRecyclerAdapter$ItemVerticalHolder_ViewBinding implements Unbinder {
  private PersonItemRecyclerAdapter.ItemVerticalHolder target;

  /**
   * Retained only so unbind can detach the row's click listener.
   */
  private View personItemLlView;

  /**
   * The row layout is looked up first because it carries both a field and a listener. The other
   * three are plain required lookups that throw on a missing id.
   */
  @UiThread
  public PersonItemRecyclerAdapter$ItemVerticalHolder_ViewBinding(final PersonItemRecyclerAdapter.ItemVerticalHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.person_item_ll, "field 'mPersonItemLl' and method 'onClickItem'");
    target.mPersonItemLl = Utils.castView(view, R.id.person_item_ll, "field 'mPersonItemLl'", LinearLayout.class);
    personItemLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    target.mItemIv = Utils.findRequiredViewAsType(source, R.id.person_item_iv, "field 'mItemIv'", ImageView.class);
    target.mItemTv = Utils.findRequiredViewAsType(source, R.id.person_item_title_tv, "field 'mItemTv'", TextView.class);
    target.mItemV = Utils.findRequiredView(source, R.id.person_item_divider_v, "field 'mItemV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonItemRecyclerAdapter.ItemVerticalHolder target = this.target;
    // target is nulled before the fields, so a repeated call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonItemLl = null;
    target.mItemIv = null;
    target.mItemTv = null;
    target.mItemV = null;

    personItemLlView.setOnClickListener(null);
    personItemLlView = null;
  }
}
