/*
 * Wires the preview screen's views into its fields and routes taps on the two add-way rows to
 * onAddTypeClicked; unbind undoes all of it, once. The one-argument constructor binds against the
 * window's decor view, so it must run after the activity's content view is set. The two clicked
 * views are kept here so unbind can take their listeners off.
 */
package com.dalvafen.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLDisplay;
import com.bravora.commonutils.weight.JAProcessView;
import com.dalvafen.device.R;

/** Binds the preview's video, tips and the two add-way buttons, whose taps go to onAddTypeClicked. */
public class PreViewDeviceVideoActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, so a second unbind sees it and throws.
   */
  private PreViewDeviceVideoActivity target;

  private View localView;
  private View remoteView;

  @UiThread
  public PreViewDeviceVideoActivity_ViewBinding(PreViewDeviceVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreViewDeviceVideoActivity_ViewBinding(final PreViewDeviceVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout, naming the field from
    // its description string. A removed or renamed view therefore fails at bind time.
    target.mVideoJd = Utils.findRequiredViewAsType(source, R.id.video_jd, "field 'mVideoJd'", JAGLDisplay.class);
    target.mDefaultBg = Utils.findRequiredView(source, R.id.iv_default_bg, "field 'mDefaultBg'");
    target.mDeviceWifiTv = Utils.findRequiredViewAsType(source, R.id.tv_device_wifi, "field 'mDeviceWifiTv'", TextView.class);
    target.mProcessPv = Utils.findRequiredViewAsType(source, R.id.pv_process_pv, "field 'mProcessPv'", JAProcessView.class);
    target.mConnectTipTv = Utils.findRequiredViewAsType(source, R.id.tv_connect_tip, "field 'mConnectTipTv'", TextView.class);
    target.mDescriptionLl = Utils.findRequiredViewAsType(source, R.id.ll_add_type_description, "field 'mDescriptionLl'", LinearLayout.class);
    // One listener serves both rows, so onAddTypeClicked must tell them apart by the view it
    // receives. The debouncing drops a further tap that arrives right after one it has passed on.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTypeClicked(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.add_type_local_tv, "field 'mAddTypeLocalTv' and method 'onAddTypeClicked'");
    target.mAddTypeLocalTv = Utils.castView(view, R.id.add_type_local_tv, "field 'mAddTypeLocalTv'", TextView.class);
    localView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.add_type_remote_tv, "field 'mAddTypeRemoteTv' and method 'onAddTypeClicked'");
    target.mAddTypeRemoteTv = Utils.castView(view, R.id.add_type_remote_tv, "field 'mAddTypeRemoteTv'", TextView.class);
    remoteView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreViewDeviceVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoJd = null;
    target.mDefaultBg = null;
    target.mDeviceWifiTv = null;
    target.mProcessPv = null;
    target.mConnectTipTv = null;
    target.mDescriptionLl = null;
    target.mAddTypeLocalTv = null;
    target.mAddTypeRemoteTv = null;

    // Listeners are removed through the kept views, because the target's fields that also pointed
    // at them were just set to null.
    localView.setOnClickListener(null);
    localView = null;
    remoteView.setOnClickListener(null);
    remoteView = null;
  }
}
