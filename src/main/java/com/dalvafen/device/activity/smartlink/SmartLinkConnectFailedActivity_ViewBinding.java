/*
 * Binds SmartLinkConnectFailedActivity's title-bar views with ButterKnife. The right title text
 * doubles as the retry button, and the back frame forwards to onClickBack; both get debouncing
 * listeners. unbind clears the two fields and detaches both listeners, and throws if it is called
 * a second time.
 */
package com.dalvafen.device.activity.smartlink;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class SmartLinkConnectFailedActivity_ViewBinding implements Unbinder {
  private SmartLinkConnectFailedActivity target;

  /**
   * Views with click listeners are kept so unbind can remove those listeners.
   */
  private View view2131492968;

  private View view2131492955;

  @UiThread
  public SmartLinkConnectFailedActivity_ViewBinding(SmartLinkConnectFailedActivity target) {
    // Uses the decor view, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLinkConnectFailedActivity_ViewBinding(final SmartLinkConnectFailedActivity target,
      View source) {
    this.target = target;

    View view;
    // The right title text view is both the mTitleRightTv field and the onRetry click source; it
    // is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'mTitleRightTv' and method 'onRetry'");
    target.mTitleRightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'mTitleRightTv'", TextView.class);
    view2131492968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
    // The right title frame is only stored as a field and gets no listener here.
    target.mTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mTitleRightFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131492955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLinkConnectFailedActivity target = this.target;
    // target is null after the first unbind, so repeated calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRightTv = null;
    target.mTitleRightFl = null;

    // Detaching the listeners releases their captured reference to the activity.
    view2131492968.setOnClickListener(null);
    view2131492968 = null;
    view2131492955.setOnClickListener(null);
    view2131492955 = null;
  }
}
