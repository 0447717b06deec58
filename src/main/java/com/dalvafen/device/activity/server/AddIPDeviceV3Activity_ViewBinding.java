/*
 * Extends the parent binding for AddIPDeviceV3Activity. The parent constructor binds the shared
 * title, list and not-found views first, then this one binds the confirm button and forwards its
 * clicks, with the clicked view, to clickComplete. unbind clears this level's field and listener
 * and then calls the parent's unbind for the inherited ones.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddIPDeviceV3Activity_ViewBinding extends AddIPDeviceActivity_ViewBinding {
  /**
   * This is a separate reference from the parent's private target, so each level clears and checks
   * its own.
   */
  private AddIPDeviceV3Activity target;

  private View view2131492973;

  @UiThread
  public AddIPDeviceV3Activity_ViewBinding(AddIPDeviceV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddIPDeviceV3Activity_ViewBinding(final AddIPDeviceV3Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.complete_btn, "field 'mCompleteBtn' and method 'clickComplete'");
    target.mCompleteBtn = Utils.castView(view, R.id.complete_btn, "field 'mCompleteBtn'", Button.class);
    view2131492973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddIPDeviceV3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompleteBtn = null;

    view2131492973.setOnClickListener(null);
    view2131492973 = null;

    // The parent runs last. Its own target is still set, so its cleared-check passes on the first
    // unbind.
    super.unbind();
  }
}
