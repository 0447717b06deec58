/*
 * Copies the serializable "_device_info" extra into `mDeviceInfo` when `Router.injectParams` runs;
 * the intent must carry extras.
 */
package com.bradelor.moduleperson.activity.alarm;

import com.chenenyu.router.ParamInjector;
import com.bravora.commonutils.pojo.DeviceInfo;

public class MessageDisplayActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object t) {
    MessageDisplayActivity substitute = (MessageDisplayActivity) t;
    substitute.mDeviceInfo = (DeviceInfo) substitute.getIntent().getExtras().getSerializable("_device_info");
  }
}
