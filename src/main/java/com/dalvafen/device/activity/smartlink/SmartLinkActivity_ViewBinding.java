/*
 * Binds SmartLinkActivity's views and click handlers with ButterKnife. The constructor looks up
 * the progress bar, the tip and time labels and the title-bar views under the source view, and
 * stores them in the activity's fields. It then attaches debouncing click listeners that forward
 * to onClickAdd, onClickBack and justOneTime. unbind undoes all of this, clearing the fields and
 * detaching each listener, and may run only once per binding.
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
import com.dalvafen.device.widget.CircleProgressBar;

public class SmartLinkActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private SmartLinkActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can detach those listeners later.
   */
  private View view2131492955;

  private View view2131492966;

  private View view2131493141;

  @UiThread
  public SmartLinkActivity_ViewBinding(SmartLinkActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLinkActivity_ViewBinding(final SmartLinkActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartLinkPb = Utils.findRequiredViewAsType(source, R.id.progress_cp, "field 'mSmartLinkPb'", CircleProgressBar.class);
    target.mConnectTipTv = Utils.findRequiredViewAsType(source, R.id.distribution_networking_tv, "field 'mConnectTipTv'", TextView.class);
    target.mConnectTimeTv = Utils.findRequiredViewAsType(source, R.id.distribution_networking_time_tv, "field 'mConnectTimeTv'", TextView.class);
    // The right title frame is looked up once and serves both as the mRightFl field and as the
    // click source for onClickAdd; a missing id throws instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mRightFl' and method 'onClickAdd'");
    target.mRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mRightFl'", FrameLayout.class);
    view2131492966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mRightTv'", TextView.class);
    // The back frame has no field on the activity; only its view is kept, so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131492955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.just_one_time_btn, "method 'justOneTime'");
    view2131493141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.justOneTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLinkActivity target = this.target;
    // A second unbind throws rather than passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartLinkPb = null;
    target.mConnectTipTv = null;
    target.mConnectTimeTv = null;
    target.mRightFl = null;
    target.mRightTv = null;

    // Removing the listeners drops the anonymous classes' references to the activity captured in
    // the constructor.
    view2131492966.setOnClickListener(null);
    view2131492966 = null;
    view2131492955.setOnClickListener(null);
    view2131492955 = null;
    view2131493141.setOnClickListener(null);
    view2131493141 = null;
  }
}
