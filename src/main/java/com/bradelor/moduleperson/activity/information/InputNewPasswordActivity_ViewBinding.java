/*
 * Connects the new-password screen to its layout without a base binding. It finds the two password
 * fields and two eye icons by id and assigns them to the activity's fields. It also sets
 * debouncing click listeners so the eye icons, cancel and confirm views call the matching activity
 * methods. Each clickable view is kept so unbind can detach its listener, and unbind may run once:
 * a second call throws, and after the first the activity's view fields are null.
 */
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class InputNewPasswordActivity_ViewBinding implements Unbinder {
  private InputNewPasswordActivity target;

  /**
   * Clickable views held only for unbind: the new-password eye icon here, then the confirmation
   * eye icon, cancel and confirm views in the fields below.
   */
  private View view7f0c0435;

  private View view7f0c0047;

  private View view7f0c0085;

  private View view7f0c0261;

  @UiThread
  public InputNewPasswordActivity_ViewBinding(InputNewPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputNewPasswordActivity_ViewBinding(final InputNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'mNewPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.new_pwd_show_or_hide_iv, "field 'mNewPwdIv' and method 'onClickNewPwdHideOrShow'");
    // The same view is both a field and a click target, so it is looked up once and cast to
    // ImageView for the field.
    target.mNewPwdIv = Utils.castView(view, R.id.new_pwd_show_or_hide_iv, "field 'mNewPwdIv'", ImageView.class);
    view7f0c0435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the ImageView the handler expects; the string
        // arguments only name the methods in the error raised if the cast fails.
        target.onClickNewPwdHideOrShow(Utils.castParam(p0, "doClick", 0, "onClickNewPwdHideOrShow", 0, ImageView.class));
      }
    });
    target.mAgainPwdEt = Utils.findRequiredViewAsType(source, R.id.again_pwd_et, "field 'mAgainPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.again_pwd_show_or_hide_iv, "field 'mAgainPwdIv' and method 'onClickAgainPwdHideOrShow'");
    target.mAgainPwdIv = Utils.castView(view, R.id.again_pwd_show_or_hide_iv, "field 'mAgainPwdIv'", ImageView.class);
    view7f0c0047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgainPwdHideOrShow(Utils.castParam(p0, "doClick", 0, "onClickAgainPwdHideOrShow", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_set_pwd, "method 'onClickCancel'");
    view7f0c0085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_set_pwd, "method 'onClickConfirm'");
    view7f0c0261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this one, so the listeners are
   * still removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    InputNewPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPwdEt = null;
    target.mNewPwdIv = null;
    target.mAgainPwdEt = null;
    target.mAgainPwdIv = null;

    view7f0c0435.setOnClickListener(null);
    view7f0c0435 = null;
    view7f0c0047.setOnClickListener(null);
    view7f0c0047 = null;
    view7f0c0085.setOnClickListener(null);
    view7f0c0085 = null;
    view7f0c0261.setOnClickListener(null);
    view7f0c0261 = null;
  }
}
