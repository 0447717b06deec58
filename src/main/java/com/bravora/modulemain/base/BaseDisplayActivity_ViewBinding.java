/*
 * Holds the target screen and nothing else; unbind only checks and clears that reference.
 */
package com.bravora.modulemain.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * BaseDisplayActivity binds no views of its own; the screens' bindings build on this one.
 */
public class BaseDisplayActivity_ViewBinding implements Unbinder {
  private BaseDisplayActivity target;

  @UiThread
  public BaseDisplayActivity_ViewBinding(BaseDisplayActivity target) {
    // When no view is given, the screen's window decor view serves as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDisplayActivity_ViewBinding(BaseDisplayActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since the first left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
