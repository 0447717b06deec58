/*
 * Connects the mail-binding screen to its layout. After the base binding runs, it looks up the
 * prompt, account and verification views by id and stores them in the activity's fields. It also
 * wires the verify and confirm views so a tap calls onVerifyClicked or onConfirmClicked. The two
 * clickable views are kept so unbind can detach their listeners. unbind may run only once, and it
 * clears the activity's fields before the base binding's.
 */
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class BindMailActivity_ViewBinding extends BaseBindActivity_ViewBinding {
  private BindMailActivity target;

  /**
   * Kept only so unbind can remove the listener from the verify view; view7f0c025d does the same
   * for the confirm view.
   */
  private View view7f0c06cd;

  private View view7f0c025d;

  /**
   * Uses the window's decor view as the search root, so every id looked up must be in the
   * activity's content.
   */
  @UiThread
  public BindMailActivity_ViewBinding(BindMailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMailActivity_ViewBinding(final BindMailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
    target.mAccountEdt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'mAccountEdt'", EditText.class);
    target.mVerifyEdt = Utils.findRequiredViewAsType(source, R.id.verify_edt, "field 'mVerifyEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_tv, "method 'onVerifyClicked'");
    view7f0c06cd = view;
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


    BindMailActivity target = this.target;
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
