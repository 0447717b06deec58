/*
 * Connects a ConfigWifiListAdapter.ViewHolder to its row. The constructor fills the row-layout,
 * SSID-text and check-image fields and wires debounced clicks on the row layout to onItemClicked.
 * unbind clears the fields and detaches the listener, and throws if it is called a second time.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class ConfigWifiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfigWifiListAdapter.ViewHolder target;

  private View view2131494413;

  @UiThread
  public ConfigWifiListAdapter$ViewHolder_ViewBinding(final ConfigWifiListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both mItemRl and the click handler; castView then checks that the
    // view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.item_rl, "field 'mItemRl' and method 'onItemClicked'");
    target.mItemRl = Utils.castView(view, R.id.item_rl, "field 'mItemRl'", RelativeLayout.class);
    view2131494413 = view;
    // Clicks arriving before the main thread has handled the previous one are ignored, so a fast
    // double tap reports one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
    // Each lookup throws if the id is missing from the row layout or the view has a different
    // type.
    target.mSsidTv = Utils.findRequiredViewAsType(source, R.id.ssid_tv, "field 'mSsidTv'", TextView.class);
    target.mCheckIv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'mCheckIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigWifiListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRl = null;
    target.mSsidTv = null;
    target.mCheckIv = null;

    // Detaching the listener drops its captured reference to the holder, so the holder can be
    // released after unbind.
    view2131494413.setOnClickListener(null);
    view2131494413 = null;
  }
}
