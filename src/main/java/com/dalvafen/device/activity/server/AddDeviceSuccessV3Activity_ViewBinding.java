/*
 * Extends the result screen's bindings with the guide row and the step view. The superclass binds
 * the shared views first, and unbind clears this level before handing on.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JAProcessView;
import com.dalvafen.device.R;

/** Adds the guide row and the step view to the result screen's bindings. */
public class AddDeviceSuccessV3Activity_ViewBinding extends AddDeviceSuccessV2Activity_ViewBinding {
  /**
   * A typed copy of the target; the superclass keeps and clears its own.
   */
  private AddDeviceSuccessV3Activity target;

  @UiThread
  public AddDeviceSuccessV3Activity_ViewBinding(AddDeviceSuccessV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceSuccessV3Activity_ViewBinding(AddDeviceSuccessV3Activity target, View source) {
    // The shared title, texts and button are bound first, so the layout must hold those ids as
    // well.
    super(target, source);
    this.target = target;
    target.mGuideLl = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'mGuideLl'", LinearLayout.class);
    target.mProcessPv = Utils.findRequiredViewAsType(source, R.id.pv_process, "field 'mProcessPv'", JAProcessView.class);
  }

  @Override
  public void unbind() {
    AddDeviceSuccessV3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideLl = null;
    target.mProcessPv = null;

    // Called last, after this level's fields are cleared; the superclass then checks and clears
    // its own target.
    super.unbind();
  }
}
