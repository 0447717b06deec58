/*
 * Attaches views from a fragment's layout to that fragment's fields and sends clicks on the back
 * area to its clickBack method, then undoes both. The constructor looks up each view by id and
 * expected class. It keeps the one clickable view so that unbind can later detach its listener,
 * and unbind may run only once per binding.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DragRecyclerView;

public class MessagePushBitScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it, and a second unbind then fails on the guard below.
   */
  private MessagePushBitScheduleFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view2131493511;

  @UiThread
  public MessagePushBitScheduleFragment_ViewBinding(final MessagePushBitScheduleFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt1_tv, "field 'mPrompt1Tv'", TextView.class);
    target.mHourIndicateRv = Utils.findRequiredViewAsType(source, R.id.hour_indicate_rv, "field 'mHourIndicateRv'", DragRecyclerView.class);
    target.mHourIndicateLeftTv = Utils.findRequiredViewAsType(source, R.id.hour_indicate_left_tv, "field 'mHourIndicateLeftTv'", TextView.class);
    target.mHourIndicateRightTv = Utils.findRequiredViewAsType(source, R.id.hour_indicate_right_tv, "field 'mHourIndicateRightTv'", TextView.class);
    target.mDayTabTl = Utils.findRequiredViewAsType(source, R.id.day_tab_tl, "field 'mDayTabTl'", TabLayout.class);
    target.mScheduleCv = Utils.findRequiredViewAsType(source, R.id.schedule_cv, "field 'mScheduleCv'", CardView.class);
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'clickBack'");
    view2131493511 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, then forwards
    // the clicked view to clickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePushBitScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrompt1Tv = null;
    target.mHourIndicateRv = null;
    target.mHourIndicateLeftTv = null;
    target.mHourIndicateRightTv = null;
    target.mDayTabTl = null;
    target.mScheduleCv = null;
    target.mPrompt2Tv = null;

    // Removing the listener drops the view's reference to the fragment held through the anonymous
    // listener.
    view2131493511.setOnClickListener(null);
    view2131493511 = null;
  }
}
