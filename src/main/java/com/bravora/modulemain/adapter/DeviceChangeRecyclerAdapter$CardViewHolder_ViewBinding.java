/*
 * Binds the main device card view holder through Butter Knife. Twenty-one views are looked up in
 * the item layout and stored on the holder. Six of those views also get debounced click handlers
 * that forward to holder methods. Display-only views use a single type-checked lookup. Clickable
 * views are found, cast and also kept in a private field, so unbind can strip their listeners
 * after the holder's fields are gone. Unbind nulls every holder field and then the six listeners,
 * and may run only once.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;

public class DeviceChangeRecyclerAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private DeviceChangeRecyclerAdapter.CardViewHolder target;

  /**
   * These six private views mirror the clickable views, and unbind uses them to remove the
   * listeners.
   */
  private View offlineBtnView;

  private View videoServiceBtnView;

  private View noFlowTipLlView;

  private View cardViewView;

  private View nameIdRlView;

  private View moreFunctionFlView;

  /**
   * Runs on the UI thread because it touches views. Every lookup below throws
   * IllegalStateException naming the field if the id is missing or the view has the wrong class,
   * so the layout must contain all of these ids with matching types.
   */
  @UiThread
  public DeviceChangeRecyclerAdapter$CardViewHolder_ViewBinding(
      final DeviceChangeRecyclerAdapter.CardViewHolder target, View source) {
    this.target = target;

    View view;
    // The cast requires the view at item_thumb_iv to be a JAImageView or a subclass of it.
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", JAImageView.class);
    target.itemPlayIv = Utils.findRequiredViewAsType(source, R.id.item_play_iv, "field 'itemPlayIv'", ImageView.class);
    target.itemNetworkTipIv = Utils.findRequiredViewAsType(source, R.id.item_network_tip_iv, "field 'itemNetworkTipIv'", ImageView.class);
    target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
    target.itemOfflineTimeTv = Utils.findRequiredViewAsType(source, R.id.item_offline_time_tv, "field 'itemOfflineTimeTv'", TextView.class);
    target.itemOfflineTv = Utils.findRequiredViewAsType(source, R.id.item_offline_tv, "field 'itemOfflineTv'", TextView.class);
    // Views that are both fields and click targets are found first and then cast, so any error
    // message names both the field and the method. The same View object is then given to the
    // holder, to the private field and to the listener.
    view = Utils.findRequiredView(source, R.id.item_offline_btn, "field 'itemOfflineBtn' and method 'onClickOfflineHelp'");
    target.itemOfflineBtn = Utils.castView(view, R.id.item_offline_btn, "field 'itemOfflineBtn'", Button.class);
    offlineBtnView = view;
    // The anonymous listener captures the final target, so it keeps the holder reachable until
    // unbind removes it. Debouncing ignores further taps on any debounced view until a re-enable
    // posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOfflineHelp(p0);
      }
    });
    target.itemOfflineFl = Utils.findRequiredViewAsType(source, R.id.item_offline_fl, "field 'itemOfflineFl'", FrameLayout.class);
    target.itemVideoServiceTv = Utils.findRequiredViewAsType(source, R.id.item_video_service_tv, "field 'itemVideoServiceTv'", TextView.class);
    target.itemVideoServiceSubTv = Utils.findRequiredViewAsType(source, R.id.item_video_service_sub_tv, "field 'itemVideoServiceSubTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_video_service_btn, "field 'itemVideoServiceBtn' and method 'onClickVideoService'");
    target.itemVideoServiceBtn = Utils.castView(view, R.id.item_video_service_btn, "field 'itemVideoServiceBtn'", Button.class);
    videoServiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoService(p0);
      }
    });
    target.itemVideoServiceLl = Utils.findRequiredViewAsType(source, R.id.item_video_service_ll, "field 'itemVideoServiceLl'", LinearLayout.class);
    target.preViewIv = Utils.findRequiredViewAsType(source, R.id.preView_iv, "field 'preViewIv'", RelativeLayout.class);
    target.setNameTv = Utils.findRequiredViewAsType(source, R.id.set_name_tv, "field 'setNameTv'", TextView.class);
    target.setIdTv = Utils.findRequiredViewAsType(source, R.id.set_id_tv, "field 'setIdTv'", TextView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'moreIv'", ImageView.class);
    target.noFlowTipTv = Utils.findRequiredViewAsType(source, R.id.no_flow_tip_tv, "field 'noFlowTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_flow_tip_ll, "field 'noFlowTipLl' and method 'onCLickNoFlow'");
    target.noFlowTipLl = Utils.castView(view, R.id.no_flow_tip_ll, "field 'noFlowTipLl'", LinearLayout.class);
    noFlowTipLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickNoFlow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_card_view, "field 'itemCardView' and method 'onClickBg'");
    target.itemCardView = Utils.castView(view, R.id.item_card_view, "field 'itemCardView'", CardView.class);
    cardViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
    // Field names are used exactly as declared on the holder. The binding writes them directly, so
    // they must be accessible from this package and cannot be private.
    view = Utils.findRequiredView(source, R.id.item_name_id_rl, "field 'item_name_id_rl' and method 'onClickCloud'");
    target.item_name_id_rl = Utils.castView(view, R.id.item_name_id_rl, "field 'item_name_id_rl'", RelativeLayout.class);
    nameIdRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloud(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_function_fl, "field 'more_function_fl' and method 'onClickMore'");
    target.more_function_fl = Utils.castView(view, R.id.more_function_fl, "field 'more_function_fl'", FrameLayout.class);
    moreFunctionFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local lets this.target be cleared at once, so the guard catches a
    // second call while the local still reaches the holder's fields.
    DeviceChangeRecyclerAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, the holder no longer references the item views, and any use of a
    // field after unbind fails at once with a NullPointerException.
    target.itemThumbIv = null;
    target.itemPlayIv = null;
    target.itemNetworkTipIv = null;
    target.itemStateTv = null;
    target.itemOfflineTimeTv = null;
    target.itemOfflineTv = null;
    target.itemOfflineBtn = null;
    target.itemOfflineFl = null;
    target.itemVideoServiceTv = null;
    target.itemVideoServiceSubTv = null;
    target.itemVideoServiceBtn = null;
    target.itemVideoServiceLl = null;
    target.preViewIv = null;
    target.setNameTv = null;
    target.setIdTv = null;
    target.moreIv = null;
    target.noFlowTipTv = null;
    target.noFlowTipLl = null;
    target.itemCardView = null;
    target.item_name_id_rl = null;
    target.more_function_fl = null;

    // Listeners are detached through the private references because the holder's fields were
    // cleared above. Without this step the views would keep the holder reachable through the
    // captured target.
    offlineBtnView.setOnClickListener(null);
    offlineBtnView = null;
    videoServiceBtnView.setOnClickListener(null);
    videoServiceBtnView = null;
    noFlowTipLlView.setOnClickListener(null);
    noFlowTipLlView = null;
    cardViewView.setOnClickListener(null);
    cardViewView = null;
    nameIdRlView.setOnClickListener(null);
    nameIdRlView = null;
    moreFunctionFlView.setOnClickListener(null);
    moreFunctionFlView = null;
  }
}
