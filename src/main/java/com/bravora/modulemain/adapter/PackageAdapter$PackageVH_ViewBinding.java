/*
 * Connects a PackageAdapter.PackageVH holder to its item layout. The constructor looks up three
 * required TextViews in the source view and stores them in the holder's fields. It then puts a
 * debouncing click listener on the content container that forwards to the holder's clickItem.
 * unbind undoes this by clearing the fields and the listener, and it may run only once per
 * binding.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class PackageAdapter$PackageVH_ViewBinding implements Unbinder {
  private PackageAdapter.PackageVH target;

  /**
   * Kept so unbind can detach the click listener from the same view later.
   */
  private View contentView;

  @UiThread
  public PackageAdapter$PackageVH_ViewBinding(final PackageAdapter.PackageVH target, View source) {
    this.target = target;

    target.mPackage = Utils.findRequiredViewAsType(source, R.id.package_tv, "field 'mPackage'", TextView.class);
    target.mFlow = Utils.findRequiredViewAsType(source, R.id.flow_tv, "field 'mFlow'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatus'", TextView.class);
    // A missing content_rl view fails here at construction, and the message names the clickItem
    // method that needed it.
    contentView = Utils.findRequiredView(source, R.id.content_rl, "method 'clickItem'");
    contentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageAdapter.PackageVH target = this.target;
    // target is set to null on the first unbind, so a second call is caught here. The local copy
    // still lets the holder's fields be cleared after the member is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPackage = null;
    target.mFlow = null;
    target.mStatus = null;

    contentView.setOnClickListener(null);
    contentView = null;
  }
}
