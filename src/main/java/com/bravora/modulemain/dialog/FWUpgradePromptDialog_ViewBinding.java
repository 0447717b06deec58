/*
 * Looks up the upgrade prompt's two text views in a dialog's view tree, stores them in the
 * dialog's fields and sends taps on the confirm view to onConfirmClicked. Binding happens in the
 * constructor. unbind releases the dialog fields and the listener, and it can be called only once.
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

public class FWUpgradePromptDialog_ViewBinding implements Unbinder {

  private FWUpgradePromptDialog target;

  private View updateFwOkView;

  @UiThread
  public FWUpgradePromptDialog_ViewBinding(FWUpgradePromptDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FWUpgradePromptDialog_ViewBinding(final FWUpgradePromptDialog target, View source) {
    this.target = target;

    View view;
    target.mUpdateFwTv = Utils.findRequiredViewAsType(source, R.id.update_fw_tv, "field 'mUpdateFwTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_fw_ok_tv, "field 'mUpdateFwOkTv' and method 'onConfirmClicked'");
    target.mUpdateFwOkTv = Utils.castView(view, R.id.update_fw_ok_tv, "field 'mUpdateFwOkTv'", TextView.class);
    // Kept so that unbind can still detach the listener after the target has been released.
    updateFwOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FWUpgradePromptDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateFwTv = null;
    target.mUpdateFwOkTv = null;

    updateFwOkView.setOnClickListener(null);
    updateFwOkView = null;
  }
}
