/*
 * Connects a DayIndicateRecyclerAdapter.DayHolder to its cell view. The constructor fills the
 * cell-layout, label and underline fields and sends debounced clicks on the cell layout to
 * onItemClicked; unbind clears them again. Each id must exist in the cell layout, otherwise the
 * lookup throws.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DayIndicateRecyclerAdapter$DayHolder_ViewBinding implements Unbinder {
  private DayIndicateRecyclerAdapter.DayHolder target;

  private View view2131494302;

  @UiThread
  public DayIndicateRecyclerAdapter$DayHolder_ViewBinding(
      final DayIndicateRecyclerAdapter.DayHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both dayRl and the click target; castView checks that the view is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.item_day_rl, "field 'dayRl' and method 'onItemClicked'");
    target.dayRl = Utils.castView(view, R.id.item_day_rl, "field 'dayRl'", RelativeLayout.class);
    view2131494302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onItemClicked takes no argument, so the clicked view is not passed on.
        target.onItemClicked();
      }
    });
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.item_day_tv, "field 'dayTv'", TextView.class);
    // The underline is kept as a plain View, so no type is checked for it.
    target.lineV = Utils.findRequiredView(source, R.id.item_line_v, "field 'lineV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DayIndicateRecyclerAdapter.DayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayRl = null;
    target.dayTv = null;
    target.lineV = null;

    // Detaching the listener drops its captured reference to the holder.
    view2131494302.setOnClickListener(null);
    view2131494302 = null;
  }
}
