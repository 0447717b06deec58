/*
 * Binds the views of a single-thumbnail card to a DeviceChangeRecyclerAdapter.CardViewNVRHelper
 * holder, and wires three click handlers: the card background, the offline help button and the
 * update-failure area. The constructor looks up and casts each view by id, and keeps each
 * clickable view in a field of its own. unbind clears the target's fields, then detaches and drops
 * those listener views, and it throws if called a second time.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceChangeRecyclerAdapter$CardViewNVRHelper_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind. Its null value is the only guard
   * against a repeated unbind.
   */
  private DeviceChangeRecyclerAdapter.CardViewNVRHelper target;

  private View itemCardViewView;

  private View itemOfflineBtnView;

  private View updateFailLayoutView;

  @UiThread
  public DeviceChangeRecyclerAdapter$CardViewNVRHelper_ViewBinding(
      final DeviceChangeRecyclerAdapter.CardViewNVRHelper target, View source) {
    this.target = target;

    View view;
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
    // Here item_card_view is cast to the support CardView. The same id bound as another class in a
    // different layout does not conflict, because every binding class casts on its own.
    view = Utils.findRequiredView(source, R.id.item_card_view, "field 'itemCardView' and method 'onClickBg'");
    target.itemCardView = Utils.castView(view, R.id.item_card_view, "field 'itemCardView'", CardView.class);
    itemCardViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
    target.itemPlayIv = Utils.findRequiredViewAsType(source, R.id.item_play_iv, "field 'itemPlayIv'", ImageView.class);
    target.itemCloudFl = Utils.findRequiredViewAsType(source, R.id.item_cloud_fl, "field 'itemCloudFl'", FrameLayout.class);
    target.itemCloudTv = Utils.findRequiredViewAsType(source, R.id.item_cloud_tv, "field 'itemCloudTv'", TextView.class);
    target.itemNetworkTipIv = Utils.findRequiredViewAsType(source, R.id.item_network_tip_iv, "field 'itemNetworkTipIv'", ImageView.class);
    // This is the one optional lookup in the class. If the layout has no item_eseeid_tv,
    // itemEseeidName is left null instead of the lookup throwing. Code that uses this field has to
    // allow for null.
    target.itemEseeidName = Utils.findOptionalViewAsType(source, R.id.item_eseeid_tv, "field 'itemEseeidName'", TextView.class);
    target.itemOfflineFl = Utils.findRequiredViewAsType(source, R.id.item_offline_fl, "field 'itemOfflineFl'", FrameLayout.class);
    target.itemOfflineTv = Utils.findRequiredViewAsType(source, R.id.item_offline_tv, "field 'itemOfflineTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_offline_btn, "field 'itemOfflineBtn' and method 'onClickOfflineHelp'");
    target.itemOfflineBtn = Utils.castView(view, R.id.item_offline_btn, "field 'itemOfflineBtn'", Button.class);
    itemOfflineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOfflineHelp(p0);
      }
    });
    target.itemOfflineTimeTv = Utils.findRequiredViewAsType(source, R.id.item_offline_time_tv, "field 'itemOfflineTimeTv'", TextView.class);
    // The update-failure layout is both stored and clickable, and it calls onClickUpdateFailIv.
    // The field is a LinearLayout, and a layout giving another class fails the cast here.
    view = Utils.findRequiredView(source, R.id.update_fail_layout, "field 'updateFailLayout' and method 'onClickUpdateFailIv'");
    target.updateFailLayout = Utils.castView(view, R.id.update_fail_layout, "field 'updateFailLayout'", LinearLayout.class);
    updateFailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateFailIv(p0);
      }
    });
    target.updateFailTv = Utils.findRequiredViewAsType(source, R.id.update_fail_tv, "field 'updateFailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceChangeRecyclerAdapter.CardViewNVRHelper target = this.target;
    // Guards against double unbind. The second call throws IllegalStateException, because
    // this.target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTv = null;
    target.itemStateTv = null;
    target.itemCardView = null;
    target.itemPlayIv = null;
    target.itemCloudFl = null;
    target.itemCloudTv = null;
    target.itemNetworkTipIv = null;
    // The optional field is cleared as well, which is harmless when it was never found and is
    // already null.
    target.itemEseeidName = null;
    target.itemOfflineFl = null;
    target.itemOfflineTv = null;
    target.itemOfflineBtn = null;
    target.itemOfflineTimeTv = null;
    target.updateFailLayout = null;
    target.updateFailTv = null;

    // The listeners are removed in the same order they were set: card, offline button, then
    // update-failure layout.
    itemCardViewView.setOnClickListener(null);
    itemCardViewView = null;
    itemOfflineBtnView.setOnClickListener(null);
    itemOfflineBtnView = null;
    updateFailLayoutView.setOnClickListener(null);
    updateFailLayoutView = null;
  }
}
