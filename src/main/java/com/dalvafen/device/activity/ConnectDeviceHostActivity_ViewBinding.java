/*
 * Looks up the activity's five step text views and its Wi-Fi settings text view under a root view
 * and assigns them to the activity's fields. Clicks on the settings view go to onSettingClicked
 * through a debouncing listener. unbind reverses this: it clears the fields and detaches the
 * listener, and it can succeed only once per binding.
 */
package com.dalvafen.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class ConnectDeviceHostActivity_ViewBinding implements Unbinder {
  private ConnectDeviceHostActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still reach the view and remove its
   * listener after that field has been set to null.
   */
  private View wifiSettingTvView;

  @UiThread
  public ConnectDeviceHostActivity_ViewBinding(ConnectDeviceHostActivity target) {
    // The decor view is used as the root, so the lookups search the activity's whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectDeviceHostActivity_ViewBinding(final ConnectDeviceHostActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not a TextView, so a layout mismatch
    // fails here in the constructor instead of later as a null field.
    target.mStep1Tv = Utils.findRequiredViewAsType(source, R.id.step_1_tv, "field 'mStep1Tv'", TextView.class);
    target.mStep2Tv = Utils.findRequiredViewAsType(source, R.id.step_2_tv, "field 'mStep2Tv'", TextView.class);
    target.mStep3Tv = Utils.findRequiredViewAsType(source, R.id.step_3_tv, "field 'mStep3Tv'", TextView.class);
    target.mStep4Tv = Utils.findRequiredViewAsType(source, R.id.step_4_tv, "field 'mStep4Tv'", TextView.class);
    target.mStep5Tv = Utils.findRequiredViewAsType(source, R.id.step_5_tv, "field 'mStep5Tv'", TextView.class);
    // The view is fetched untyped first because it is used twice, as the field and as the click
    // source; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.wifi_setting_tv, "field 'mWifiSettingTv' and method 'onSettingClicked'");
    target.mWifiSettingTv = Utils.castView(view, R.id.wifi_setting_tv, "field 'mWifiSettingTv'", TextView.class);
    wifiSettingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectDeviceHostActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStep1Tv = null;
    target.mStep2Tv = null;
    target.mStep3Tv = null;
    target.mStep4Tv = null;
    target.mStep5Tv = null;
    target.mWifiSettingTv = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    wifiSettingTvView.setOnClickListener(null);
    wifiSettingTvView = null;
  }
}
