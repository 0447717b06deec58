package com.bravora.modulemain.activity.setting;

import com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * A gateway channel's settings under this route: the same screen as
 * IpadGateWayChannelSettingActivity (device_info, device_channel).
 */
@Route("com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2")
public class GatewayChannelSettingActivityV2 extends IpadGateWayChannelSettingActivity {
}
