/*
 * Connects the five views of CloudDeviceListActivity's layout to the activity's fields, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so it can
 * only run after the activity has set its content view. unbind nulls every field and may be called
 * only once.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class CloudDeviceListActivity_ViewBinding implements Unbinder {
  private CloudDeviceListActivity target;

  @UiThread
  public CloudDeviceListActivity_ViewBinding(CloudDeviceListActivity target) {
    // Uses the whole window as the search root, so every view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudDeviceListActivity_ViewBinding(final CloudDeviceListActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the ID is missing or the view has another
    // type; the quoted field name is used in that error message.
    target.mListLl = Utils.findRequiredViewAsType(source, R.id.cloud_list_ll, "field 'mListLl'", LinearLayout.class);
    target.mCloudList = Utils.findRequiredViewAsType(source, R.id.cloud_list_view, "field 'mCloudList'", ExpandableListView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mPromLl = Utils.findRequiredViewAsType(source, R.id.common_prom_ll, "field 'mPromLl'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudDeviceListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding no longer holds the activity even while its
    // fields are being cleared.
    this.target = null;

    target.mListLl = null;
    target.mCloudList = null;
    target.mEmptyTv = null;
    target.mPromLl = null;
    target.swipeRefreshLayout = null;
  }
}
