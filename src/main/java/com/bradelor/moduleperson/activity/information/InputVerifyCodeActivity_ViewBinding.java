/*
 * Looks up the activity's views by id, assigns them to its bound fields, and routes clicks on the
 * reacquire text and confirm button to onClickObtainAgain and onClickConfirm. The two clickable
 * views are also kept here so that unbind can detach their listeners after nulling every bound
 * field.
 */
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class InputVerifyCodeActivity_ViewBinding implements Unbinder {
  private InputVerifyCodeActivity target;

  private View view2131494118;

  private View view2131492979;

  @UiThread
  public InputVerifyCodeActivity_ViewBinding(InputVerifyCodeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputVerifyCodeActivity_ViewBinding(final InputVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipTv'", TextView.class);
    target.mVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.verify_code_tv, "field 'mVerifyCodeTv'", TextView.class);
    target.mVerifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'mVerifyCodeEdt'", EditText.class);
    // A required lookup fails when the id is absent, and the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.reacquire_tv, "field 'mReacquireTv' and method 'onClickObtainAgain'");
    target.mReacquireTv = Utils.castView(view, R.id.reacquire_tv, "field 'mReacquireTv'", TextView.class);
    view2131494118 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession before
    // forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickObtainAgain(p0);
      }
    });
    target.mRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mRightFl'", FrameLayout.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_comfirm, "field 'btn_comfirm' and method 'onClickConfirm'");
    target.btn_comfirm = Utils.castView(view, R.id.btn_comfirm, "field 'btn_comfirm'", Button.class);
    view2131492979 = view;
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
    InputVerifyCodeActivity target = this.target;
    // A second unbind call throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipTv = null;
    target.mVerifyCodeTv = null;
    target.mVerifyCodeEdt = null;
    target.mReacquireTv = null;
    target.mRightFl = null;
    target.mRightTv = null;
    target.btn_comfirm = null;

    // Removing the listeners drops the anonymous listeners that still reference the activity.
    view2131494118.setOnClickListener(null);
    view2131494118 = null;
    view2131492979.setOnClickListener(null);
    view2131492979 = null;
  }
}
