/*
 * Binds the date list, the confirm frame and its text from a root view into the activity's fields,
 * and routes taps on the frame to `onClickConfirm`. `unbind` reverses this: it clears the fields,
 * detaches the listener, and throws on a second call.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class DateSelectedActivity_ViewBinding implements Unbinder {
  private DateSelectedActivity target;

  /**
   * Kept apart from `mConfirmFl` so `unbind` can still detach the listener after the activity
   * field is cleared.
   */
  private View mConfirmView;

  @UiThread
  public DateSelectedActivity_ViewBinding(DateSelectedActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as
    // `DateSelectedActivity.onCreate` does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateSelectedActivity_ViewBinding(final DateSelectedActivity target, View source) {
    this.target = target;

    View view;
    target.mDateListRv = Utils.findRequiredViewAsType(source, R.id.person_alarm_date_selected_rv, "field 'mDateListRv'", JARecyclerView.class);
    // Throws with this field and method text if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mConfirmFl' and method 'onClickConfirm'");
    target.mConfirmFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mConfirmFl'", FrameLayout.class);
    mConfirmView = view;
    // The debouncing listener filters rapid repeat taps before calling `onClickConfirm`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mConfirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSelectedActivity target = this.target;
    // Clearing `target` first makes any later `unbind` fail here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateListRv = null;
    target.mConfirmFl = null;
    target.mConfirmTv = null;

    mConfirmView.setOnClickListener(null);
    mConfirmView = null;
  }
}
