/*
 * Binds UsingHelpFragment's back arrow and help list to its fields on construction and clears both
 * in unbind().
 */
package com.bradelor.moduleperson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class UsingHelpFragment_ViewBinding implements Unbinder {
  private UsingHelpFragment target;

  @UiThread
  public UsingHelpFragment_ViewBinding(UsingHelpFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout lacks the id or holds another view type.
    target.mCommonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mCommonTitleBackIv'", ImageView.class);
    target.mUsingRecycleView = Utils.findRequiredViewAsType(source, R.id.ap_using_rv, "field 'mUsingRecycleView'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsingHelpFragment target = this.target;
    // Only one unbind() is allowed: target is set to null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBackIv = null;
    target.mUsingRecycleView = null;
  }
}
