/*
 * Connects the mobile-binding screen to its layout. The base binding runs first, then the prompt,
 * account and verification views are looked up by id in source and assigned to the activity's
 * fields. The verify and confirm views get listeners that call onVerifyClicked and
 * onConfirmClicked, and a lookup throws if its view is missing. unbind reverses this: it refuses a
 * second call, nulls the fields, detaches both listeners and then clears the base bindings.
 */
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class BindMobileActivity_ViewBinding extends BaseBindActivity_ViewBinding {
  private BindMobileActivity target;

  /**
   * Held so unbind can take the listener off the verify view; view7f0c025d does the same for the
   * confirm view.
   */
  private View view7f0c06cd;

  private View view7f0c025d;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
    target.mAccountEdt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'mAccountEdt'", EditText.class);
    target.mVerifyEdt = Utils.findRequiredViewAsType(source, R.id.verify_edt, "field 'mVerifyEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_tv, "method 'onVerifyClicked'");
    view7f0c06cd = view;
    // The debouncing listener drops taps that arrive in quick succession, so rapid presses do not
    // reach onVerifyClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmClicked'");
    view7f0c025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");


    BindMobileActivity target = this.target;
    this.target = null;

    target.mPromptTv = null;
    target.mAccountTv = null;
    target.mAccountEdt = null;
    target.mVerifyEdt = null;

    view7f0c06cd.setOnClickListener(null);
    view7f0c06cd = null;
    view7f0c025d.setOnClickListener(null);
    view7f0c025d = null;

    super.unbind();
  }
}
