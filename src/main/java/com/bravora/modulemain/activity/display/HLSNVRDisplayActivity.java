package com.bravora.modulemain.activity.display;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.chenenyu.router.annotation.Route;

/**
 * Live view and playback of a recorder channel opened from its cloud plan (_device_info), by this route.
 */
@Route("com.bravora.modulemain.activity.display.HLSNVRDisplayActivity")
public class HLSNVRDisplayActivity extends CommonDisplayActivityV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.main_display_common_v2_layout;
    }
}
