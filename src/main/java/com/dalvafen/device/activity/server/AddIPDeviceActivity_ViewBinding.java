/*
 * Attaches an AddIPDeviceActivity to the views in its layout. The constructor finds each required
 * view under a root view and stores it in the activity's fields. The title-bar frame and the
 * not-found text also get debounced click listeners that call onCompleteClicked and
 * onNotFoundClicked. unbind undoes this by nulling those fields and removing both listeners. It
 * may run only once.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class AddIPDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings were already
   * cleared.
   */
  private AddIPDeviceActivity target;

  /**
   * The clickable title-bar frame is kept here so unbind can still remove its listener after the
   * activity's fields are nulled.
   */
  private View view2131492966;

  /**
   * The clickable not-found text view is kept here for the same reason.
   */
  private View view2131493181;

  @UiThread
  public AddIPDeviceActivity_ViewBinding(AddIPDeviceActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddIPDeviceActivity_ViewBinding(final AddIPDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    // A required lookup throws when the id is absent from the root, and the description string
    // names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onCompleteClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    view2131492966 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start completion
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
    target.mDevItemRv = Utils.findRequiredViewAsType(source, R.id.dev_item_rv, "field 'mDevItemRv'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.not_found_tv, "field 'mNotFoundTv' and method 'onNotFoundClicked'");
    target.mNotFoundTv = Utils.castView(view, R.id.not_found_tv, "field 'mNotFoundTv'", TextView.class);
    view2131493181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotFoundClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddIPDeviceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mDevItemRv = null;
    target.mNotFoundTv = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    view2131492966.setOnClickListener(null);
    view2131492966 = null;
    view2131493181.setOnClickListener(null);
    view2131493181 = null;
  }
}
