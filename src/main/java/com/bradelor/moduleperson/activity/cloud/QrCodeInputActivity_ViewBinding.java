/*
 * Binds QrCodeInputActivity's input field, confirm button and title to its fields. Debounced
 * clicks on the confirm button go to onClickConfirm, and clicks on the back control go to
 * onClickBack. The back control has no field in the activity, so it is looked up only for its
 * listener. unbind clears the three fields and both listeners, and throws if called again.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class QrCodeInputActivity_ViewBinding implements Unbinder {
  private QrCodeInputActivity target;

  /**
   * The confirm button, kept so unbind can remove its listener.
   */
  private View view2131493469;

  /**
   * The back control, kept for the same reason.
   */
  private View view2131493451;

  @UiThread
  public QrCodeInputActivity_ViewBinding(QrCodeInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeInputActivity_ViewBinding(final QrCodeInputActivity target, View source) {
    this.target = target;

    View view;
    target.mInputEdt = Utils.findRequiredViewAsType(source, R.id.input_edt, "field 'mInputEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClickConfirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    view2131493469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    // Looked up as a plain View with no cast, since only its click is used.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131493451 = view;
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
    QrCodeInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEdt = null;
    target.mConfirmBtn = null;
    target.mTitleTv = null;

    // Removing both listeners stops later clicks from calling into the activity once it is
    // unbound.
    view2131493469.setOnClickListener(null);
    view2131493469 = null;
    view2131493451.setOnClickListener(null);
    view2131493451 = null;
  }
}
