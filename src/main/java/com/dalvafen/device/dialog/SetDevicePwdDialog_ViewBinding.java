/*
 * Binds a SetDevicePwdDialog's title, subtitle, two password fields and two buttons from a view
 * tree, and sends button clicks to the dialog's OnClickCancel and OnClickConfirm. Build it on the
 * UI thread, then call unbind once when the dialog is done with its views. unbind clears every
 * bound field and detaches both click listeners, and a second call throws IllegalStateException.
 */
package com.dalvafen.device.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class SetDevicePwdDialog_ViewBinding implements Unbinder {
  private SetDevicePwdDialog target;

  private View view2131493003;

  private View view2131493004;

  @UiThread
  public SetDevicePwdDialog_ViewBinding(SetDevicePwdDialog target) {
    // Uses the dialog window's decor view as the root for every lookup, so the dialog's window
    // must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetDevicePwdDialog_ViewBinding(final SetDevicePwdDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.device_dialog_title_tv, "field 'mTitleTv'", TextView.class);
    target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.device_dialog_subtitle_tv, "field 'mSubTitleTv'", TextView.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.device_dialog_pwd_et, "field 'mPwdEt'", EditText.class);
    target.mConfirmPwdEt = Utils.findRequiredViewAsType(source, R.id.device_dialog_confirm_pwd_et, "field 'mConfirmPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.device_dialog_cancel_btn, "field 'mCancelBtn' and method 'OnClickCancel'");
    target.mCancelBtn = Utils.castView(view, R.id.device_dialog_cancel_btn, "field 'mCancelBtn'", Button.class);
    // Kept so unbind can take the listener off this button later.
    view2131493003 = view;
    // The anonymous listener holds the dialog, so the button keeps the dialog reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_dialog_commit_btn, "field 'mCommitBtn' and method 'OnClickConfirm'");
    target.mCommitBtn = Utils.castView(view, R.id.device_dialog_commit_btn, "field 'mCommitBtn'", Button.class);
    view2131493004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickConfirm(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetDevicePwdDialog target = this.target;
    // A null target means unbind already ran; clearing it before the other steps makes any repeat
    // call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSubTitleTv = null;
    target.mPwdEt = null;
    target.mConfirmPwdEt = null;
    target.mCancelBtn = null;
    target.mCommitBtn = null;

    // Removing the listeners breaks the button-to-listener-to-dialog reference chain.
    view2131493003.setOnClickListener(null);
    view2131493003 = null;
    view2131493004.setOnClickListener(null);
    view2131493004 = null;
  }
}
