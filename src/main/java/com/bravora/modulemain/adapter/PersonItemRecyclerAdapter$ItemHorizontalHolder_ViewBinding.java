/*
 * Binds the horizontal shortcut row's views and click targets into an ItemHorizontalHolder, and
 * undoes that binding later. The constructor looks up each child of the item view by id and writes
 * it straight into the holder's package-visible fields. It wires four layouts to the holder's
 * click methods through debouncing listeners and keeps those four views so unbind can detach the
 * listeners. unbind must run at most once, after the constructor.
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

public class PersonItemRecyclerAdapter$ItemHorizontalHolder_ViewBinding implements Unbinder {
  private PersonItemRecyclerAdapter.ItemHorizontalHolder target;

  /**
   * Kept only so unbind can remove the click listener; the holder field mCloudLl points to the
   * same view.
   */
  private View cloudStoreLlView;

  private View recordLlView;

  private View localSourceLlView;

  private View alertLlView;

  /**
   * Every lookup is required, so a layout without one of these ids fails here with an exception
   * that quotes the description string. Binding then stops part way.
   */
  @UiThread
  public PersonItemRecyclerAdapter$ItemHorizontalHolder_ViewBinding(final PersonItemRecyclerAdapter.ItemHorizontalHolder target,
      View source) {
    this.target = target;

    View view;
    target.mResourceTv = Utils.findRequiredViewAsType(source, R.id.item_local_source_tv, "field 'mResourceTv'", TextView.class);
    target.mCloudTv = Utils.findRequiredViewAsType(source, R.id.item_cloud_store_tv, "field 'mCloudTv'", TextView.class);
    target.mAlertTv = Utils.findRequiredViewAsType(source, R.id.item_alert_tv, "field 'mAlertTv'", TextView.class);
    target.mCloudLineView = Utils.findRequiredView(source, R.id.item_cloud_store_line, "field 'mCloudLineView'");
    // One lookup serves both the mCloudLl field and the onClickCloudStore listener, so castView
    // checks the type of the view that was already found.
    view = Utils.findRequiredView(source, R.id.item_cloud_store_ll, "field 'mCloudLl' and method 'onClickCloudStore'");
    target.mCloudLl = Utils.castView(view, R.id.item_cloud_store_ll, "field 'mCloudLl'", LinearLayout.class);
    cloudStoreLlView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a double tap does not reach the holder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloudStore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_record_ll, "field 'mRecordLl' and method 'onClickRecord'");
    target.mRecordLl = Utils.castView(view, R.id.item_record_ll, "field 'mRecordLl'", LinearLayout.class);
    recordLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord(p0);
      }
    });
    target.mRecordTv = Utils.findRequiredViewAsType(source, R.id.item_record_tv, "field 'mRecordTv'", TextView.class);
    // The local-source and alert layouts only get listeners and are never stored on the holder.
    // Their lookups carry method-only descriptions.
    view = Utils.findRequiredView(source, R.id.item_local_source_ll, "method 'onClickLocalSource'");
    localSourceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocalSource(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_alert_ll, "method 'onClickAlertMessage'");
    alertLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessage(p0);
      }
    });
  }

  /**
   * Clearing this.target before anything else makes a second call fail with "Bindings already
   * cleared." instead of dereferencing nulls.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonItemRecyclerAdapter.ItemHorizontalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResourceTv = null;
    target.mCloudTv = null;
    target.mAlertTv = null;
    target.mCloudLineView = null;
    target.mCloudLl = null;
    target.mRecordLl = null;
    target.mRecordTv = null;

    // Removing each listener releases the anonymous inner classes that capture target, so the
    // views no longer hold a reference to the holder.
    cloudStoreLlView.setOnClickListener(null);
    cloudStoreLlView = null;
    recordLlView.setOnClickListener(null);
    recordLlView = null;
    localSourceLlView.setOnClickListener(null);
    localSourceLlView = null;
    alertLlView.setOnClickListener(null);
    alertLlView = null;
  }
}
