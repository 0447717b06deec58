/*
 * Connects the views of a SingleSettingActivity layout to its fields and routes clicks on the save
 * frame, the reset text and the back frame to its handlers. Each view is found under source and
 * assigned to target, and each clickable view is also kept here for later clearing. unbind clears
 * the six assigned fields and the three kept listeners, and throws if called again.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class SingleSettingActivity_ViewBinding implements Unbinder {
  private SingleSettingActivity target;

  private View view2131493521;

  private View view2131495031;

  private View view2131493511;

  @UiThread
  public SingleSettingActivity_ViewBinding(SingleSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleSettingActivity_ViewBinding(final SingleSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
    target.mSaveFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
    view2131493521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike resetDevice, onClickSave and onClickBack receive the clicked view.
        target.onClickSave(p0);
      }
    });
    // mSaveIv gets no listener of its own; only mSaveFl is wired to onClickSave.
    target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
    target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reset_device_tv, "field 'mRestTv' and method 'resetDevice'");
    target.mRestTv = Utils.castView(view, R.id.reset_device_tv, "field 'mRestTv'", TextView.class);
    view2131495031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetDevice();
      }
    });
    // The back frame is bound only for its click: nothing is assigned on target, so unbind has no
    // field to clear for it, only the listener kept here.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131493511 = view;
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
    SingleSettingActivity target = this.target;
    // Throws on a second call, since the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSaveFl = null;
    target.mSaveIv = null;
    target.mAlertLl = null;
    target.mSwipeRefreshLayout = null;
    target.mJARecyclerView = null;
    target.mRestTv = null;

    // Each listener holds target, so removing it stops the kept views from reaching the activity
    // after unbind.
    view2131493521.setOnClickListener(null);
    view2131493521 = null;
    view2131495031.setOnClickListener(null);
    view2131495031 = null;
    view2131493511.setOnClickListener(null);
    view2131493511 = null;
  }
}
