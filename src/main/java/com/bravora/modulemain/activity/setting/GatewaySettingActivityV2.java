package com.bravora.modulemain.activity.setting;

import com.chenenyu.router.annotation.Route;

/**
 * A gateway's settings under their other route: the same screen as GateWaySettingActivity.
 */
@Route("com.bravora.modulemain.activity.setting.GatewaySettingActivityV2")
public class GatewaySettingActivityV2 extends GateWaySettingActivity {
}
