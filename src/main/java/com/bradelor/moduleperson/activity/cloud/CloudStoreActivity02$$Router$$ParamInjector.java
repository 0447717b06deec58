/*
 * Copies extras from the intent that opened CloudStoreActivity02 into its fields by key, and each
 * field keeps its current value when its key is absent. The intent must carry extras, because the
 * bundle is used without a null check.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;

import com.chenenyu.router.ParamInjector;

public class CloudStoreActivity02$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object o) {
    CloudStoreActivity02 activity = (CloudStoreActivity02) o;
    Bundle bundle = activity.getIntent().getExtras();
    activity.mTag = bundle.getInt("INTENT_TAG", activity.mTag);
    activity.mEseeIdFromMain = bundle.getString("INTENT_ESEEID", activity.mEseeIdFromMain);
    activity.mTrialStatus = bundle.getInt("INTENT_TRIAL_STATUS", activity.mTrialStatus);
    activity.mChannel = bundle.getInt("INTENT_CHANNEL", activity.mChannel);
    activity.mChannelCount = bundle.getInt("INTENT_CHANNEL_COUNT", activity.mChannelCount);
    activity.orderId = bundle.getInt("INTENT_ORDER_ID", activity.orderId);
  }
}
