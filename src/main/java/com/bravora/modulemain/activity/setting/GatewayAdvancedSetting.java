package com.bravora.modulemain.activity.setting;

import com.chenenyu.router.annotation.Route;

/**
 * A gateway's advanced settings: its Wi-Fi channel with save, without restart.
 */
@Route("com.bravora.modulemain.activity.setting.GatewayAdvancedSetting")
public class GatewayAdvancedSetting extends GateWaySettingActivity {

    @Override
    protected boolean isAdvanced() {
        return true;
    }
}
