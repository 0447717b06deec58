/*
 * Connects the four views of CloudServiceListActivity's layout to the activity's fields, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * it can run only after the content view is set. unbind nulls every field and may be called only
 * once.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.bravora.commonutils.weight.JARecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class CloudServiceListActivity_ViewBinding implements Unbinder {
  private CloudServiceListActivity target;

  @UiThread
  public CloudServiceListActivity_ViewBinding(CloudServiceListActivity target) {
    // Uses the whole window as the search root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudServiceListActivity_ViewBinding(final CloudServiceListActivity target, View source) {
    this.target = target;

    // ButterKnife throws if an ID is missing or its view has another type; the quoted field name
    // goes into that message.
    target.mPromLl = Utils.findRequiredViewAsType(source, R.id.common_prom_ll, "field 'mPromLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cloud_service_list_rv, "field 'mRecyclerView'", JARecyclerView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mListLl = Utils.findRequiredViewAsType(source, R.id.cloud_list_ll, "field 'mListLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudServiceListActivity target = this.target;
    // A second unbind throws, because the target was nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPromLl = null;
    target.mRecyclerView = null;
    target.mEmptyTv = null;
    target.mListLl = null;
  }
}
