package com.bravora.modulemain.activity.setting;

import com.chenenyu.router.annotation.Route;

/**
 * A gateway's advanced settings: the gateway settings list with save, without restart.
 */
@Route("com.bravora.modulemain.activity.setting.GatewayAdvancedSetting")
public class GatewayAdvancedSetting extends GateWaySettingActivity {
}
