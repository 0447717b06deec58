/*
 * Copies NativeGalleryActivity's file list, start index and naming flag from the intent extras. If
 * there are no extras, it leaves all three fields unchanged.
 */
package com.bradelor.moduleperson.activity.resource;

import android.os.Bundle;

import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.chenenyu.router.ParamInjector;

import java.util.ArrayList;

/** Copies the gallery's files, the one to show first and the naming rule from its intent. */
public class NativeGalleryActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  @SuppressWarnings("unchecked")
  public void inject(Object o) {
    NativeGalleryActivity activity = (NativeGalleryActivity) o;
    Bundle bundle = activity.getIntent().getExtras();
    if (bundle == null) {
      return;
    }
    // The unchecked cast trusts the sender to put an ArrayList of LocalResourceInfo here. A
    // missing key makes getSerializable return null, which overwrites any earlier photoList.
    activity.photoList = (ArrayList<LocalResourceInfo>) bundle.getSerializable("INTENT_FILE_LIST");
    // For these two, a missing key keeps the field's current value as the default.
    activity.mCurrentIndex = bundle.getInt("INTENT_FILE_INDEX", activity.mCurrentIndex);
    activity.mByTimestamp = bundle.getBoolean("INTENT_NAME_BY_TIMESTAMP", activity.mByTimestamp);
  }
}
