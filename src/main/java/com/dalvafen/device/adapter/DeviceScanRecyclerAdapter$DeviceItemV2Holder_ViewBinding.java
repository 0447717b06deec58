/*
 * Binds add_btn as the V2 holder's addBtn and routes its clicks through a
 * DebouncingOnClickListener to onAddClicked. unbind clears the field and removes the click
 * listener before running the base unbind.
 */
package com.dalvafen.device.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/** Adds the Add button of the V2 row, whose taps go to onAddClicked, to the base row's bindings. */
public class DeviceScanRecyclerAdapter$DeviceItemV2Holder_ViewBinding extends DeviceScanRecyclerAdapter$BaseDeviceItemHolder_ViewBinding {
  private DeviceScanRecyclerAdapter.DeviceItemV2Holder target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View addBtnView;

  @UiThread
  public DeviceScanRecyclerAdapter$DeviceItemV2Holder_ViewBinding(final DeviceScanRecyclerAdapter.DeviceItemV2Holder target,
      View source) {
    super(target, source);
    this.target = target;
    // The description string is only used in the error raised when the view is missing.
    View view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onAddClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", Button.class);
    addBtnView = view;
    // The debouncing listener lets a quick double tap call onAddClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceScanRecyclerAdapter.DeviceItemV2Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addBtn = null;

    // Removing the listener stops the view from holding the holder after unbind.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    super.unbind();
  }
}
