/*
 * Fills MenuDeviceWindow's view fields from a source view when constructed, and clears them again
 * in unbind. Each field is looked up by its id and cast to the declared type. A missing view or
 * one of the wrong type makes construction fail, and the quoted field name identifies which one.
 * The binding keeps its target until unbind, which may run only once.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bravora.modulemain.R;

/**
 * Binds the window's fields; the rows' clicks are bound by MenuHolder's own binding.
 */
public class MenuDeviceWindow_ViewBinding implements Unbinder {
  private MenuDeviceWindow target;

  @UiThread
  public MenuDeviceWindow_ViewBinding(final MenuDeviceWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null, so after construction every field
    // here is non-null.
    target.addDeviceLl = Utils.findRequiredViewAsType(source, R.id.add_device_ll, "field 'addDeviceLl'", LinearLayout.class);
    target.addDeviceTv = Utils.findRequiredViewAsType(source, R.id.add_device_tv, "field 'addDeviceTv'", TextView.class);
    target.scanLl = Utils.findRequiredViewAsType(source, R.id.scan_ll, "field 'scanLl'", LinearLayout.class);
    target.scanTv = Utils.findRequiredViewAsType(source, R.id.scan_tv, "field 'scanTv'", TextView.class);
    target.smartLinkLl = Utils.findRequiredViewAsType(source, R.id.smart_link_ll, "field 'smartLinkLl'", LinearLayout.class);
    target.smartLinkTv = Utils.findRequiredViewAsType(source, R.id.smart_link_tv, "field 'smartLinkTv'", TextView.class);
    target.mExtendHeadTv = Utils.findRequiredViewAsType(source, R.id.extend_head_tv, "field 'mExtendHeadTv'", TextView.class);
    target.mExtendHeadIv = Utils.findRequiredViewAsType(source, R.id.extend_head_iv, "field 'mExtendHeadIv'", ImageView.class);
    target.mExtendHeadLl = Utils.findRequiredViewAsType(source, R.id.extend_head_ll, "field 'mExtendHeadLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuDeviceWindow target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding does not keep the
    // window alive.
    this.target = null;

    target.addDeviceLl = null;
    target.addDeviceTv = null;
    target.scanLl = null;
    target.scanTv = null;
    target.smartLinkLl = null;
    target.smartLinkTv = null;
    target.mExtendHeadTv = null;
    target.mExtendHeadIv = null;
    target.mExtendHeadLl = null;
  }
}
