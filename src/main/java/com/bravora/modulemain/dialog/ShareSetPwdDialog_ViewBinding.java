/*
 * Looks up the dialog's title, content and two button views, stores them in its fields, and routes
 * the two button taps to its cancle and conmit methods; unbind reverses all of it. The
 * one-argument constructor binds under the dialog window's decor view, so the dialog's layout must
 * already be set when it runs. Every lookup is required: a missing id throws at bind time, and the
 * message names the field.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Binds ShareSetPwdDialog's title, content and its two buttons with their click handlers.
 */
public class ShareSetPwdDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected and rejected.
   */
  private ShareSetPwdDialog target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View cancelView;

  private View conmitView;

  @UiThread
  public ShareSetPwdDialog_ViewBinding(ShareSetPwdDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareSetPwdDialog_ViewBinding(final ShareSetPwdDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'cancle'");
    target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", TextView.class);
    cancelView = view;
    // ButterKnife's debouncing listener ignores further taps until the current one has been
    // dispatched, so a quick double tap calls cancle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.conmit_btn, "field 'conmit_btn' and method 'conmit'");
    target.conmit_btn = Utils.castView(view, R.id.conmit_btn, "field 'conmit_btn'", TextView.class);
    conmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareSetPwdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.cancel_btn = null;
    target.conmit_btn = null;

    // The listeners are removed as well, so the views stop holding the dialog through the
    // anonymous click classes.
    cancelView.setOnClickListener(null);
    cancelView = null;
    conmitView.setOnClickListener(null);
    conmitView = null;
  }
}
