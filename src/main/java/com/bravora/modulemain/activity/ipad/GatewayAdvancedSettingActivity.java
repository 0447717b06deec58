package com.bravora.modulemain.activity.ipad;

import com.chenenyu.router.annotation.Route;

/**
 * A gateway's advanced settings on a tablet: the same two panes as IpadGateWaySettingActivity.
 */
@Route("com.bravora.modulemain.activity.ipad.GatewayAdvancedSettingActivity")
public class GatewayAdvancedSettingActivity extends IpadGateWaySettingActivity {
}
