package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;

import com.chenenyu.router.ParamInjector;

/** Copies the bound mobile number ("intent_mobile") of the intent into InputVerifyCodeActivity. */
public class InputVerifyCodeActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object o) {
    InputVerifyCodeActivity activity = (InputVerifyCodeActivity) o;
    Bundle bundle = activity.getIntent().getExtras();
    if (bundle == null) {
      return;
    }
    activity.mMobile = bundle.getString("intent_mobile", activity.mMobile);
  }
}
