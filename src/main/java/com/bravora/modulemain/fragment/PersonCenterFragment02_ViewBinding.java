/*
 * Binds PersonCenterFragment02's recycler view and linear layout from an inflated layout by id,
 * and releases both on unbind. The constructor must come first, and unbind may run only once.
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
 * 个人中心
 */
public class PersonCenterFragment02_ViewBinding implements Unbinder {
  private PersonCenterFragment02 target;

  @UiThread
  public PersonCenterFragment02_ViewBinding(PersonCenterFragment02 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not of
    // the given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_person_recyclerview, "field 'mRecyclerView'", JARecyclerView.class);
    target.personSenterLl = Utils.findRequiredViewAsType(source, R.id.person_senter_ll, "field 'personSenterLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterFragment02 target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.personSenterLl = null;
  }
}
