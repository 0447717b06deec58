package com.bravora.modulemain.activity.ipad;

import com.chenenyu.router.annotation.Route;

/**
 * A gateway's advanced settings on a tablet: the two panes of IpadGateWaySettingActivity, with the
 * Wi-Fi channel.
 */
@Route("com.bravora.modulemain.activity.ipad.GatewayAdvancedSettingActivity")
public class GatewayAdvancedSettingActivity extends IpadGateWaySettingActivity {

    @Override
    protected boolean isAdvanced() {
        return true;
    }
}
