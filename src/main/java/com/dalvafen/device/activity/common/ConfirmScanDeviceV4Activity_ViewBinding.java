/*
 * Connects the confirm page's views to fields of the target activity and wires the add button to
 * its click handler; unbind reverses both. Lookups search the target's window decor view unless
 * another root is given. Every view is required, so a layout missing any of these ids fails during
 * construction.
 */
package com.dalvafen.device.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/** Binds the confirm page's picture, ID, prompt, back and cover, and the add button's taps. */
public class ConfirmScanDeviceV4Activity_ViewBinding implements Unbinder {
  private ConfirmScanDeviceV4Activity target;

  private View addBtnView;

  @UiThread
  public ConfirmScanDeviceV4Activity_ViewBinding(ConfirmScanDeviceV4Activity target) {
    // The decor view is the whole window, so these ids are searched across the activity's full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmScanDeviceV4Activity_ViewBinding(final ConfirmScanDeviceV4Activity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw, naming the field in the message, rather than leave a
    // field null.
    target.mDeviceIv = Utils.findRequiredViewAsType(source, R.id.device_iv_rapid_add_image, "field 'mDeviceIv'", ImageView.class);
    target.mDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.device_tv_confirm_device_id, "field 'mDeviceIdTv'", TextView.class);
    target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.device_tv_confirm_prompt, "field 'mPrompt1Tv'", TextView.class);
    target.mBackFl = Utils.findRequiredViewAsType(source, R.id.device_fl_confirm_back, "field 'mBackFl'", FrameLayout.class);
    // The button view is also kept in addBtnView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.device_btn_confirm_bad_net, "field 'mAddBtn' and method 'onAddClicked'");
    target.mAddBtn = Utils.castView(view, R.id.device_btn_confirm_bad_net, "field 'mAddBtn'", Button.class);
    addBtnView = view;
    // The debouncing listener ignores repeat taps until the first has been handled, so a fast
    // double tap does not call onAddClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    target.mNothingV = Utils.findRequiredView(source, R.id.device_v_confirm_nothing, "field 'mNothingV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmScanDeviceV4Activity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceIv = null;
    target.mDeviceIdTv = null;
    target.mPrompt1Tv = null;
    target.mBackFl = null;
    target.mAddBtn = null;
    target.mNothingV = null;

    // Clearing the listener removes the anonymous listener's reference to the activity.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
