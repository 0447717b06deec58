/*
 * Sets AboutActivity.mTitle from the intent's "page_title" extra, keeping the field's current
 * value when that extra or all extras are missing.
 */
package com.bradelor.moduleperson.activity.about;

import android.os.Bundle;

import com.chenenyu.router.ParamInjector;

/** Copies the title extra of the intent into AboutActivity. */
public class AboutActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object o) {
    AboutActivity activity = (AboutActivity) o;
    Bundle bundle = activity.getIntent().getExtras();
    if (bundle == null) {
      return;
    }
    activity.mTitle = bundle.getString("page_title", activity.mTitle);
  }
}
