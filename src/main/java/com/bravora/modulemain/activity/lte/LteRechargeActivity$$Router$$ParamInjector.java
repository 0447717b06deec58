/*
 * Copies the serializable value stored under the BUNDLE_DEVICE_INFO extra of the activity's
 * launching intent into its mDeviceInfo field, cast to DeviceInfo.
 */
package com.bravora.modulemain.activity.lte;

import com.chenenyu.router.ParamInjector;
import com.bravora.commonutils.pojo.DeviceInfo;

public class LteRechargeActivity$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object o) {
      LteRechargeActivity target = (LteRechargeActivity) o;
      target.mDeviceInfo = (DeviceInfo) target.getIntent().getExtras().getSerializable("BUNDLE_DEVICE_INFO");
    }
}
