/*
 * Connects PirHintDialog's annotated fields to the views in the dialog's window and routes taps on
 * the confirm button to onViewClicked. unbind reverses this by clearing the fields and the click
 * listener; it may be called once.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class PirHintDialog_ViewBinding implements Unbinder {
  private PirHintDialog target;

  private View confirmBtnView;

  @UiThread
  public PirHintDialog_ViewBinding(PirHintDialog target) {
    // Looks the views up in the decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PirHintDialog_ViewBinding(final PirHintDialog target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    View view;
    // Throws if the confirm button is missing from the layout; the text names the field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    // The debouncing listener ignores a second tap arriving right after the first, so dismiss is
    // not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PirHintDialog target = this.target;
    // A second unbind fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mConfirmBtn = null;
    target.mContentLl = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
