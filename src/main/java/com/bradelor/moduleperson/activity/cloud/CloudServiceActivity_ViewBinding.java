/*
 * Binds CloudServiceActivity's fields by id to views of its window and routes clicks on three of
 * them to the activity's handlers. The activity-only constructor uses the decor view as the lookup
 * root. The two-argument constructor does the work and fails with a descriptive error if an id is
 * missing or holds a view of a different class. The three clickable views are also kept here, so
 * unbind can remove their listeners after clearing the activity's fields; unbind may run only
 * once.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.SwitchButton;

public class CloudServiceActivity_ViewBinding implements Unbinder {
  private CloudServiceActivity target;

  /**
   * Holds the channel picker row so unbind can remove its listener; cloudOrderLlView and
   * renewBtnView do the same for their views.
   */
  private View channelChooseRlView;

  private View cloudOrderLlView;

  private View renewBtnView;

  @UiThread
  public CloudServiceActivity_ViewBinding(CloudServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudServiceActivity_ViewBinding(final CloudServiceActivity target, View source) {
    this.target = target;

    View view;
    // The channel row is both a field and a click source, so it is found once, cast for the field
    // and given a listener that calls onClickChannelSelect.
    view = Utils.findRequiredView(source, R.id.cloud_channel_choose_rl, "field 'mChannelChooseRl' and method 'onClickChannelSelect'");
    target.mChannelChooseRl = Utils.castView(view, R.id.cloud_channel_choose_rl, "field 'mChannelChooseRl'", RelativeLayout.class);
    channelChooseRlView = view;
    // The debouncing listener ignores further clicks until the main thread handles the re-enable
    // it posts after a click, so a double tap triggers onClickChannelSelect only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChannelSelect(v);
      }
    });
    // Plain field bindings like this one have no listener, so unbind only has to null the field.
    target.mCloudChannelTv = Utils.findRequiredViewAsType(source, R.id.cloud_channel_tv, "field 'mCloudChannelTv'", TextView.class);
    target.mChannelTv = Utils.findRequiredViewAsType(source, R.id.channel_tv, "field 'mChannelTv'", TextView.class);
    target.mCloudServiceTv = Utils.findRequiredViewAsType(source, R.id.cloud_service_tv, "field 'mCloudServiceTv'", TextView.class);
    target.mCloudServiceRlv = Utils.findRequiredViewAsType(source, R.id.cloud_service_rlv, "field 'mCloudServiceRlv'", JARecyclerView.class);
    target.mCloudTimeTv = Utils.findRequiredViewAsType(source, R.id.cloud_time_tv, "field 'mCloudTimeTv'", TextView.class);
    target.mCloudTimeDetailTv = Utils.findRequiredViewAsType(source, R.id.cloud_time_detail_tv, "field 'mCloudTimeDetailTv'", TextView.class);
    target.mExpireTipTv = Utils.findRequiredViewAsType(source, R.id.expire_tip_tv, "field 'mExpireTipTv'", TextView.class);
    target.mCloudSwitchTv = Utils.findRequiredViewAsType(source, R.id.cloud_switch_tv, "field 'mCloudSwitchTv'", TextView.class);
    // A view of any class other than SwitchButton under this id fails the type check at bind time.
    target.mCloudSwitchSbtn = Utils.findRequiredViewAsType(source, R.id.cloud_switch_sbtn, "field 'mCloudSwitchSbtn'", SwitchButton.class);
    target.mCloudSwitchTipsTv = Utils.findRequiredViewAsType(source, R.id.cloud_switch_tips_tv, "field 'mCloudSwitchTipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cloud_order_ll, "field 'mCloudOrderLl' and method 'onClickCloudOrder'");
    target.mCloudOrderLl = Utils.castView(view, R.id.cloud_order_ll, "field 'mCloudOrderLl'", LinearLayout.class);
    cloudOrderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloudOrder(v);
      }
    });
    target.mCloudOrderTv = Utils.findRequiredViewAsType(source, R.id.cloud_order_tv, "field 'mCloudOrderTv'", TextView.class);
    target.mCloudOrderTipsTv = Utils.findRequiredViewAsType(source, R.id.cloud_order_tip_tv, "field 'mCloudOrderTipsTv'", TextView.class);
    // The renew button is cast to Button, and its clicks go to onClickRenewBtn.
    view = Utils.findRequiredView(source, R.id.renew_btn, "field 'mRenewBtn' and method 'onClickRenewBtn'");
    target.mRenewBtn = Utils.castView(view, R.id.renew_btn, "field 'mRenewBtn'", Button.class);
    renewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRenewBtn(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudServiceActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any activity code that reads these fields after unbind gets null.
    target.mChannelChooseRl = null;
    target.mCloudChannelTv = null;
    target.mChannelTv = null;
    target.mCloudServiceTv = null;
    target.mCloudServiceRlv = null;
    target.mCloudTimeTv = null;
    target.mCloudTimeDetailTv = null;
    target.mExpireTipTv = null;
    target.mCloudSwitchTv = null;
    target.mCloudSwitchSbtn = null;
    target.mCloudSwitchTipsTv = null;
    target.mCloudOrderLl = null;
    target.mCloudOrderTv = null;
    target.mCloudOrderTipsTv = null;
    target.mRenewBtn = null;

    // Listeners are detached through the stored views, because the activity's references are
    // already null. The removed listeners held the activity.
    channelChooseRlView.setOnClickListener(null);
    channelChooseRlView = null;
    cloudOrderLlView.setOnClickListener(null);
    cloudOrderLlView = null;
    renewBtnView.setOnClickListener(null);
    renewBtnView = null;
  }
}
