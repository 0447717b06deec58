/*
 * Wires the add-result screen's views into the activity's fields and routes the continue button's
 * taps to onSuccessClicked. unbind undoes all of this, and subclasses bind more views on top of
 * it.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/** Binds the result texts and the continue button, whose taps go to onSuccessClicked. */
public class AddDeviceSuccessV2Activity_ViewBinding implements Unbinder {
  private AddDeviceSuccessV2Activity target;

  /**
   * Kept only so unbind can detach the click listener after the activity's own field is cleared.
   */
  private View successBtnView;

  @UiThread
  public AddDeviceSuccessV2Activity_ViewBinding(AddDeviceSuccessV2Activity target) {
    // With no source given, views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceSuccessV2Activity_ViewBinding(final AddDeviceSuccessV2Activity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mPromptTitleTv = Utils.findRequiredViewAsType(source, R.id.prompt_title_tv, "field 'mPromptTitleTv'", TextView.class);
    target.mPromptMsgTv = Utils.findRequiredViewAsType(source, R.id.prompt_msg_tv, "field 'mPromptMsgTv'", TextView.class);
    // Butter Knife's required lookup throws if the layout lacks this id, so a layout change shows
    // up at bind time and not as a later null.
    view = Utils.findRequiredView(source, R.id.success_btn, "field 'mSuccessBtn' and method 'onSuccessClicked'");
    target.mSuccessBtn = Utils.castView(view, R.id.success_btn, "field 'mSuccessBtn'", Button.class);
    successBtnView = view;
    // The debouncing listener drops a tap that follows another too closely, so a double tap does
    // not run complete() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuccessClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceSuccessV2Activity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mPromptTitleTv = null;
    target.mPromptMsgTv = null;
    target.mSuccessBtn = null;

    // Clearing the listener drops the button's reference to the activity.
    successBtnView.setOnClickListener(null);
    successBtnView = null;
  }
}
