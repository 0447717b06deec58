/*
 * Extends the parent binding for AddLanDevicesActivityV2. The parent constructor binds the title
 * and list views first, then this one binds the other-option text view and forwards its clicks to
 * onOtherClicked. unbind clears this level's field and listener first, then calls the parent's
 * unbind to clear the inherited views.
 */
package com.dalvafen.device.activity.server;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddLanDevicesActivityV2_ViewBinding extends AddLanDevicesActivity_ViewBinding {
  /**
   * This is a separate reference from the parent's private target, so each level checks and clears
   * its own.
   */
  private AddLanDevicesActivityV2 target;

  private View view2131493191;

  @UiThread
  public AddLanDevicesActivityV2_ViewBinding(AddLanDevicesActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLanDevicesActivityV2_ViewBinding(final AddLanDevicesActivityV2 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.other_tv, "field 'mOtherTv' and method 'onOtherClicked'");
    target.mOtherTv = Utils.castView(view, R.id.other_tv, "field 'mOtherTv'", TextView.class);
    // The view is kept so unbind can remove its listener after the activity's field is nulled.
    view2131493191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddLanDevicesActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOtherTv = null;

    view2131493191.setOnClickListener(null);
    view2131493191 = null;

    // The parent runs last and clears the title and list bindings with its own cleared-check.
    super.unbind();
  }
}
