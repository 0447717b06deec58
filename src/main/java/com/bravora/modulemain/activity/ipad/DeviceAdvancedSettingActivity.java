package com.bravora.modulemain.activity.ipad;

import com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity;
import com.chenenyu.router.annotation.Route;

/**
 * Advanced settings of a camera on a tablet (act_type 3, the advanced menu); the edited settings
 * go back as remote_json.
 */
@Route("com.bravora.modulemain.activity.ipad.DeviceAdvancedSettingActivity")
public class DeviceAdvancedSettingActivity extends DeviceSettingManagerActivity {
}
