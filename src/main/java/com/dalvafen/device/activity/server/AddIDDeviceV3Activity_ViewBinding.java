/*
 * Extends the ID form's bindings with the confirm button, whose taps go to clickComplete. unbind
 * clears this level and then calls the superclass.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/** Adds the confirm button, whose taps go to clickComplete, to the ID form's bindings. */
public class AddIDDeviceV3Activity_ViewBinding extends AddIDDeviceActivity_ViewBinding {
  private AddIDDeviceV3Activity target;

  /**
   * Held so unbind can remove the listener once the activity's field is nulled.
   */
  private View completeBtnView;

  @UiThread
  public AddIDDeviceV3Activity_ViewBinding(AddIDDeviceV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddIDDeviceV3Activity_ViewBinding(final AddIDDeviceV3Activity target, View source) {
    super(target, source);
    this.target = target;
    // Throws at bind time if the layout has no complete_btn.
    View view = Utils.findRequiredView(source, R.id.complete_btn, "field 'mCompleteBtn' and method 'clickComplete'");
    target.mCompleteBtn = Utils.castView(view, R.id.complete_btn, "field 'mCompleteBtn'", Button.class);
    completeBtnView = view;
    // Debounced, so taps that come too close together reach clickComplete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddIDDeviceV3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompleteBtn = null;

    // The listener is detached before super.unbind, which throws if the bindings were already
    // cleared.
    completeBtnView.setOnClickListener(null);
    completeBtnView = null;
    super.unbind();
  }
}
