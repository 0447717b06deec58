/*
 * Connects an ItemHorizontalHolder to the views of one horizontal menu row. The constructor finds
 * each required view in source and assigns it to the holder's package-private fields. It also
 * attaches debounced listeners that forward taps to the holder's four onClick methods. unbind is
 * valid once after construction; it nulls the holder fields and detaches every listener.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class LeftMenuItemRecyclerAdapter$ItemHorizontalHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected and rejected.
   */
  private LeftMenuItemRecyclerAdapter.ItemHorizontalHolder target;

  /**
   * The clicked containers are kept in these fields, including two that have no holder field,
   * because unbind needs them to remove the listeners.
   */
  private View view2131494354;

  private View view2131494293;

  private View view2131494402;

  private View view2131494275;

  @UiThread
  public LeftMenuItemRecyclerAdapter$ItemHorizontalHolder_ViewBinding(
      final LeftMenuItemRecyclerAdapter.ItemHorizontalHolder target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if source lacks the id, and the quoted text names the field or
    // method in that error message.
    target.mResourceTv = Utils.findRequiredViewAsType(source, R.id.item_local_source_tv, "field 'mResourceTv'", TextView.class);
    target.mCloudTv = Utils.findRequiredViewAsType(source, R.id.item_cloud_store_tv, "field 'mCloudTv'", TextView.class);
    target.mAlertTv = Utils.findRequiredViewAsType(source, R.id.item_alert_tv, "field 'mAlertTv'", TextView.class);
    target.mCloudLineView = Utils.findRequiredView(source, R.id.item_cloud_store_line, "field 'mCloudLineView'");
    // Found once as a plain View, then cast for the mCloudLl field, kept for unbind and given a
    // listener, so all three uses share one lookup.
    view = Utils.findRequiredView(source, R.id.item_cloud_store_ll, "field 'mCloudLl' and method 'onClickCloudStore'");
    target.mCloudLl = Utils.castView(view, R.id.item_cloud_store_ll, "field 'mCloudLl'", LinearLayout.class);
    view2131494293 = view;
    // Debounced, so a further click is dropped until the main thread re-enables clicks. The
    // anonymous listener keeps the final target reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloudStore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_record_ll, "field 'mRecordLl' and method 'onClickRecord'");
    target.mRecordLl = Utils.castView(view, R.id.item_record_ll, "field 'mRecordLl'", LinearLayout.class);
    view2131494402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord(p0);
      }
    });
    target.mRecordTv = Utils.findRequiredViewAsType(source, R.id.item_record_tv, "field 'mRecordTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_local_source_ll, "method 'onClickLocalSource'");
    view2131494354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocalSource(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_alert_ll, "method 'onClickAlertMessage'");
    view2131494275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftMenuItemRecyclerAdapter.ItemHorizontalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResourceTv = null;
    target.mCloudTv = null;
    target.mAlertTv = null;
    target.mCloudLineView = null;
    target.mCloudLl = null;
    target.mRecordLl = null;
    target.mRecordTv = null;

    // Detaching the listeners releases their references to the old holder.
    view2131494293.setOnClickListener(null);
    view2131494293 = null;
    view2131494402.setOnClickListener(null);
    view2131494402 = null;
    view2131494354.setOnClickListener(null);
    view2131494354 = null;
    view2131494275.setOnClickListener(null);
    view2131494275 = null;
  }
}
