/*
 * Binds the DeviceItemHolder's two extra views, content2_tv and next_iv, after the base binding
 * has filled the shared fields. findRequiredViewAsType throws if a view is missing or of the wrong
 * type. unbind clears both fields, then the base ones.
 */
package com.dalvafen.device.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalvafen.device.R;

/** Adds the second text and the arrow of the original row to the base row's bindings. */
public class DeviceScanRecyclerAdapter$DeviceItemHolder_ViewBinding extends DeviceScanRecyclerAdapter$BaseDeviceItemHolder_ViewBinding {
  /**
   * Kept so unbind can clear the holder's fields; null marks the binding as already undone.
   */
  private DeviceScanRecyclerAdapter.DeviceItemHolder target;

  @UiThread
  public DeviceScanRecyclerAdapter$DeviceItemHolder_ViewBinding(DeviceScanRecyclerAdapter.DeviceItemHolder target,
      View source) {
    super(target, source);
    this.target = target;
    target.content2Tv = Utils.findRequiredViewAsType(source, R.id.content2_tv, "field 'content2Tv'", TextView.class);
    target.nextIv = Utils.findRequiredViewAsType(source, R.id.next_iv, "field 'nextIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceScanRecyclerAdapter.DeviceItemHolder target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content2Tv = null;
    target.nextIv = null;

    super.unbind();
  }
}
