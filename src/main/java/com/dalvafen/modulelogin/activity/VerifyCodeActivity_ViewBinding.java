/*
 * Connects a VerifyCodeActivity to its layout: the constructor looks up six views into the
 * activity's fields and attaches click listeners that forward taps on the back, resend and confirm
 * views to the activity's matching handler methods. The three clickable views are also kept here,
 * so that unbind() can detach their listeners. unbind() nulls the activity's view fields and works
 * only once; a second call throws. The binding must be built on the UI thread after the activity's
 * content view is set, because each required lookup throws when its id is absent.
 */
package com.dalvafen.modulelogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses null as its "already unbound" marker.
   */
  private VerifyCodeActivity target;

  /**
   * Kept only so that unbind() can remove this view's click listener.
   */
  private View viewBack;
  private View viewResend;
  private View viewConfirm;

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the field
    // name string goes into that message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", TextView.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'mCodeEdt'", EditText.class);
    target.mPwdEdt = Utils.findRequiredViewAsType(source, R.id.user_pwd_edt, "field 'mPwdEdt'", EditText.class);
    target.mPwdAgainEdt = Utils.findRequiredViewAsType(source, R.id.password_again_edt, "field 'mPwdAgainEdt'", EditText.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tips_tv, "field 'mErrorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    viewBack = view;
    // A debounced listener ignores further clicks on debounced views until the main looper runs
    // the re-enable step it posts, so a quick double tap calls onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_tv, "method 'onClickResend'");
    viewResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResend(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClickConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // Guards against a double unbind, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTipsTv = null;
    target.mCodeEdt = null;
    target.mPwdEdt = null;
    target.mPwdAgainEdt = null;
    target.mErrorTv = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity, so these views no
    // longer keep it reachable once it is unbound.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewResend.setOnClickListener(null);
    viewResend = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
