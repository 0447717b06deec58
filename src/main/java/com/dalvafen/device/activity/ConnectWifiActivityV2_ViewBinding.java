/*
 * Binds thirteen views of ConnectWifiActivityV2 from a root view onto the activity's fields. Four
 * of them (the scan expand icon, the password eye icon, and the connect and config buttons) also
 * get debouncing click listeners that call back into the activity. The binding keeps its own
 * references to those four views because unbind first nulls the activity's fields and then needs
 * the views to detach the listeners. The activity must not use these fields after unbind, and
 * unbind throws if it is called a second time.
 */
package com.dalvafen.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class ConnectWifiActivityV2_ViewBinding implements Unbinder {
  private ConnectWifiActivityV2 target;

  /**
   * These four fields, one per clickable view, exist only for unbind; the activity's own fields
   * are nulled before the listeners are removed.
   */
  private View wifiScanExpandIvView;

  private View eyeIvView;

  private View connectDeviceBtnView;

  private View configDeviceBtnView;

  @UiThread
  public ConnectWifiActivityV2_ViewBinding(ConnectWifiActivityV2 target) {
    // Uses the decor view as the root, so ids are resolved across the entire window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectWifiActivityV2_ViewBinding(final ConnectWifiActivityV2 target, View source) {
    this.target = target;

    View view;
    // Lookups run in order, and the first missing or wrongly typed view throws, which leaves every
    // later field of the activity unassigned.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mTipsTv1 = Utils.findRequiredViewAsType(source, R.id.tips_tv1, "field 'mTipsTv1'", TextView.class);
    target.mTipsTv2 = Utils.findRequiredViewAsType(source, R.id.tips_tv2, "field 'mTipsTv2'", TextView.class);
    target.mTipsTv3 = Utils.findRequiredViewAsType(source, R.id.tips_tv3, "field 'mTipsTv3'", TextView.class);
    target.mSSIDEdt = Utils.findRequiredViewAsType(source, R.id.ssid_edt, "field 'mSSIDEdt'", EditText.class);
    // The untyped view serves as both the field and the click source; castView then verifies that
    // it is an ImageView.
    view = Utils.findRequiredView(source, R.id.wifi_scan_expand_iv, "field 'mWifiScanExpandIv' and method 'onClickExpand'");
    target.mWifiScanExpandIv = Utils.castView(view, R.id.wifi_scan_expand_iv, "field 'mWifiScanExpandIv'", ImageView.class);
    wifiScanExpandIvView = view;
    // The debouncing listener suppresses rapid repeat clicks, so onClickExpand is not fired twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExpand();
      }
    });
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.eye_iv, "field 'mEyeIv' and method 'onEyeClicked'");
    target.mEyeIv = Utils.castView(view, R.id.eye_iv, "field 'mEyeIv'", ImageView.class);
    eyeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEyeClicked();
      }
    });
    target.mTipsIv = Utils.findRequiredViewAsType(source, R.id.tips_iv, "field 'mTipsIv'", ImageView.class);
    target.mTipsTv4 = Utils.findRequiredViewAsType(source, R.id.tips_tv4, "field 'mTipsTv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.connect_device_btn, "field 'mConnectDeviceBtn' and method 'onClickConnectDevice'");
    target.mConnectDeviceBtn = Utils.castView(view, R.id.connect_device_btn, "field 'mConnectDeviceBtn'", Button.class);
    connectDeviceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConnectDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.config_device_btn, "field 'mConfigDeviceBtn' and method 'clickConfig'");
    target.mConfigDeviceBtn = Utils.castView(view, R.id.config_device_btn, "field 'mConfigDeviceBtn'", Button.class);
    configDeviceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three handlers, clickConfig receives the clicked view as its argument.
        target.clickConfig(p0);
      }
    });
    // This view is looked up after all the listeners are attached, so a failure here throws after
    // those four listeners are already set.
    target.mWifiTv = Utils.findRequiredViewAsType(source, R.id.wifi_tv, "field 'mWifiTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectWifiActivityV2 target = this.target;
    // A repeated unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mTipsTv1 = null;
    target.mTipsTv2 = null;
    target.mTipsTv3 = null;
    target.mSSIDEdt = null;
    target.mWifiScanExpandIv = null;
    target.mPasswordEdt = null;
    target.mEyeIv = null;
    target.mTipsIv = null;
    target.mTipsTv4 = null;
    target.mConnectDeviceBtn = null;
    target.mConfigDeviceBtn = null;
    target.mWifiTv = null;

    // Each listener captures the activity, so clearing them stops the views from keeping it
    // reachable after unbind.
    wifiScanExpandIvView.setOnClickListener(null);
    wifiScanExpandIvView = null;
    eyeIvView.setOnClickListener(null);
    eyeIvView = null;
    connectDeviceBtnView.setOnClickListener(null);
    connectDeviceBtnView = null;
    configDeviceBtnView.setOnClickListener(null);
    configDeviceBtnView = null;
  }
}
