/*
 * Connects the gateway-setting activity to its layout. The constructor finds each required view by
 * id, assigns it to the activity's fields, and gives debounced listeners to save, reset device and
 * back. The listener views are kept so that unbind can remove the listeners and null the
 * activity's fields; calling unbind twice throws.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class IpadGateWaySettingActivity_ViewBinding implements Unbinder {
  private IpadGateWaySettingActivity target;

  private View saveView;

  private View resetView;

  private View backView;

  @UiThread
  public IpadGateWaySettingActivity_ViewBinding(IpadGateWaySettingActivity target) {
    // The decor view is the root when only the activity is passed, so every id in the window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpadGateWaySettingActivity_ViewBinding(final IpadGateWaySettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The recycler view is cast to JARecyclerView, so a plain RecyclerView under this id fails the
    // type check.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
    target.mSaveFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
    // The reset view is looked up once and serves as both the mRestTv field and the click target.
    view = Utils.findRequiredView(source, R.id.reset_device_tv, "field 'mRestTv' and method 'resetDevice'");
    target.mRestTv = Utils.castView(view, R.id.reset_device_tv, "field 'mRestTv'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike save and back, the reset handler gets no view argument.
        target.resetDevice();
      }
    });
    // Back is only a listener with no activity field, so backView is the only reference unbind can
    // use.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IpadGateWaySettingActivity target = this.target;
    // A target that is already null means unbind has run before, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAlertLl = null;
    target.mSaveFl = null;
    target.mSaveIv = null;
    target.mRestTv = null;

    // Each listener is detached before its reference is dropped, so the views stop holding the
    // activity.
    saveView.setOnClickListener(null);
    saveView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
