package com.bravora.modulemain.activity.setting;

import com.chenenyu.router.annotation.Route;

/**
 * The camera's Wi-Fi under its other route: the same screen as DeviceWifiInfoActivityV2.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceConnectWifiActivity")
public class DeviceConnectWifiActivity extends DeviceWifiInfoActivityV2 {
}
