/*
 * Binds the title row of the package list, which has one text view.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bravora.modulemain.R;

/**
 * Binds the title row of the package list.
 */
public class PackageAdapter$TitleVH_ViewBinding implements Unbinder {
  private PackageAdapter.TitleVH target;

  @UiThread
  public PackageAdapter$TitleVH_ViewBinding(final PackageAdapter.TitleVH target, View source) {
    this.target = target;

    // Throws if the layout has no title_tv or if that view is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageAdapter.TitleVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw.
    this.target = null;

    target.mTitle = null;
  }
}
