/*
 * Connects an LtePackageFragment to its layout by looking up the empty-state layout and the
 * package list by id and storing them in the fragment's fields. unbind clears both and may run
 * only once.
 */
package com.bravora.modulemain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

/**
 * Binds the package list and its empty view.
 */
public class LtePackageFragment_ViewBinding implements Unbinder {
  private LtePackageFragment target;

  @UiThread
  public LtePackageFragment_ViewBinding(final LtePackageFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.lte_status_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mJaRecyclerView = Utils.findRequiredViewAsType(source, R.id.lte_package_list, "field 'mJaRecyclerView'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LtePackageFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mJaRecyclerView = null;
  }
}
