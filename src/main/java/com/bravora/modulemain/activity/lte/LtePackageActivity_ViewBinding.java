/*
 * Looks up the pager and tab layout of LtePackageActivity in a view tree and stores them in the
 * activity's fields. unbind clears those fields; it may be called only once.
 */
package com.bravora.modulemain.activity.lte;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bravora.modulemain.R;

/**
 * Binds the package pager and its tabs.
 */
public class LtePackageActivity_ViewBinding implements Unbinder {
  private LtePackageActivity target;

  @UiThread
  public LtePackageActivity_ViewBinding(LtePackageActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LtePackageActivity_ViewBinding(final LtePackageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mPackageListVp = Utils.findRequiredViewAsType(source, R.id.main_lte_package_list_vp, "field 'mPackageListVp'", ViewPager.class);
    target.mPackageTypeTl = Utils.findRequiredViewAsType(source, R.id.main_lte_package_type_tl, "field 'mPackageTypeTl'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LtePackageActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity no longer holds its views once unbound.
    target.mPackageListVp = null;
    target.mPackageTypeTl = null;
  }
}
