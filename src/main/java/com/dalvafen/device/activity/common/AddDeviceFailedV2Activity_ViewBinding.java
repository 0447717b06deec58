/*
 * Binds the V2 failure screen's ten views onto the activity's fields and attaches four click
 * handlers. The title-bar right frame goes to onRetryClicked, the reason text to onPrompClicked,
 * the reset button to onResetClicked and the help button to onHelpClicked. Each view that carries
 * a handler is kept in a field so unbind can detach it. Every lookup is required, so the layout
 * must contain all of these ids, and unbind clears everything once, throwing if it is called
 * again.
 */
package com.dalvafen.device.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddDeviceFailedV2Activity_ViewBinding implements Unbinder {
  private AddDeviceFailedV2Activity target;

  /**
   * The retry frame, kept so unbind can remove its listener.
   */
  private View view2131492966;

  /**
   * The reason text view, kept so unbind can remove its listener.
   */
  private View view2131493216;

  /**
   * The reset button, kept so unbind can remove its listener.
   */
  private View view2131493241;

  /**
   * The help button, kept so unbind can remove its listener.
   */
  private View view2131493096;

  @UiThread
  public AddDeviceFailedV2Activity_ViewBinding(AddDeviceFailedV2Activity target) {
    // Binds against the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceFailedV2Activity_ViewBinding(final AddDeviceFailedV2Activity target,
      View source) {
    this.target = target;

    View view;
    // mBackFl gets no listener; it is bound so initView can hide it.
    target.mBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mBackFl'", FrameLayout.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    // Click targets are found untyped and then cast, because the same view feeds both the typed
    // field and the listener field.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onRetryClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    view2131492966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    target.mErrorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'mErrorIv'", ImageView.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    target.mErrorCodeTv = Utils.findRequiredViewAsType(source, R.id.error_code_tv, "field 'mErrorCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.promp_fail_tv, "field 'mPropFailYTv' and method 'onPrompClicked'");
    target.mPropFailYTv = Utils.castView(view, R.id.promp_fail_tv, "field 'mPropFailYTv'", TextView.class);
    view2131493216 = view;
    // Debouncing drops rapid repeat taps, so a double tap calls onPrompClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrompClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'mRestBtn' and method 'onResetClicked'");
    target.mRestBtn = Utils.castView(view, R.id.reset_btn, "field 'mRestBtn'", Button.class);
    view2131493241 = view;
    // One tap on reset calls onResetClicked once, which routes or sets a result and then finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_btn, "field 'mHelpBtn' and method 'onHelpClicked'");
    target.mHelpBtn = Utils.castView(view, R.id.help_btn, "field 'mHelpBtn'", Button.class);
    view2131493096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceFailedV2Activity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackFl = null;
    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mErrorIv = null;
    target.mErrorTv = null;
    target.mErrorCodeTv = null;
    target.mPropFailYTv = null;
    target.mRestBtn = null;
    target.mHelpBtn = null;

    // Each listener is removed before its field is cleared, dropping the anonymous listeners' hold
    // on the activity.
    view2131492966.setOnClickListener(null);
    view2131492966 = null;
    view2131493216.setOnClickListener(null);
    view2131493216 = null;
    view2131493241.setOnClickListener(null);
    view2131493241 = null;
    view2131493096.setOnClickListener(null);
    view2131493096 = null;
  }
}
