/*
 * Connects a HourIndicateRecyclerAdapter.HourHolder to the views of its item layout. The
 * constructor looks up the clickable row, the hour label and the check icon by id and stores them
 * in the holder's fields. It also routes row clicks to onItemClicked through a debouncing
 * listener. unbind reverses this by clearing the fields and the click listener, and it may run
 * only once per binding.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class HourIndicateRecyclerAdapter$HourHolder_ViewBinding implements Unbinder {
  private HourIndicateRecyclerAdapter.HourHolder target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View hourLlClickable;

  @UiThread
  public HourIndicateRecyclerAdapter$HourHolder_ViewBinding(HourIndicateRecyclerAdapter.HourHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_hour_rl, "field 'hourLl' and method 'onItemClicked'");
    target.hourLl = Utils.castView(view, R.id.item_hour_rl, "field 'hourLl'", RelativeLayout.class);
    hourLlClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.item_hour_tv, "field 'hourTv'", TextView.class);
    target.hourIv = Utils.findRequiredViewAsType(source, R.id.item_hour_iv, "field 'hourIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HourIndicateRecyclerAdapter.HourHolder target = this.target;
    // A second unbind finds target already null and fails here, before touching the released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hourLl = null;
    target.hourTv = null;
    target.hourIv = null;

    hourLlClickable.setOnClickListener(null);
    hourLlClickable = null;
  }
}
