/*
 * Fills a CloudServiceActivity's mInfo and mChannel from its launch intent extras INTENT_INFO and
 * INTENT_CHANNEL; without INTENT_CHANNEL, mChannel keeps its current value.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;

import com.chenenyu.router.ParamInjector;
import com.bravora.commonutils.pojo.DeviceInfo;

public class CloudServiceActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object object) {
    CloudServiceActivity t = (CloudServiceActivity) object;
    Bundle bundle = t.getIntent().getExtras();
    t.mInfo = (DeviceInfo) bundle.getSerializable("INTENT_INFO");
    t.mChannel = bundle.getInt("INTENT_CHANNEL", t.mChannel);
  }
}
