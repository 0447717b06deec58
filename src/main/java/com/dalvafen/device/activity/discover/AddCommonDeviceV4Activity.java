package com.dalvafen.device.activity.discover;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.dev.UIUpgrade;

/** The hotspot way with the newer rows, each with its own Add button. */
@Route("com.dalvafen.device.activity.discover.AddCommonDeviceV4Activity")
public class AddCommonDeviceV4Activity extends AddCommonDeviceActivity {

    @Override
    protected UIUpgrade getUIUpgrade() {
        return UIUpgrade.V2;
    }
}
