package com.bravora.modulemain.base;

import android.support.annotation.UiThread;
import android.view.View;


/**
 * BasePlayActivityV2 binds no views of its own; the screens' bindings build on this one.
 */
public class BasePlayActivityV2_ViewBinding extends BaseDisplayActivity_ViewBinding {
  @UiThread
  public BasePlayActivityV2_ViewBinding(BasePlayActivityV2 target, View source) {
    super(target, source);
  }
}
