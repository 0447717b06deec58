/*
 * Connects four rows of the device menu layout to MenuHolder's click handlers. Each of
 * extend_head_ll, add_device_ll, scan_ll and smart_link_ll calls its own handler with the tapped
 * view. No fields are assigned. unbind only detaches the four listeners and rejects a second call.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class MenuDeviceWindow$MenuHolder_ViewBinding implements Unbinder {

  private MenuDeviceWindow.MenuHolder target;

  private View extendHeadView;

  private View addDeviceView;

  private View scanView;

  private View smartLinkView;

  @UiThread
  public MenuDeviceWindow$MenuHolder_ViewBinding(
      final MenuDeviceWindow.MenuHolder target, View source) {
    // Every row id must exist under source. A missing id makes findRequiredView throw with the
    // quoted method name, and any rows handled before it remain wired.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.extend_head_ll, "method 'onHeadClicked'");
    extendHeadView = view;
    // The debouncing listener drops a click that arrives in the same frame as a previous one, so a
    // single tap triggers a single menu action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_device_ll, "method 'onMenuClicked'");
    addDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_ll, "method 'onScanClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_link_ll, "method 'onSmartLinkClick'");
    smartLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmartLinkClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a repeated call fails here rather than on the view fields, which
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    extendHeadView.setOnClickListener(null);
    extendHeadView = null;
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    smartLinkView.setOnClickListener(null);
    smartLinkView = null;
  }
}
