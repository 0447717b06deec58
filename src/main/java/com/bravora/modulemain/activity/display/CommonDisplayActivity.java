package com.bravora.modulemain.activity.display;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.chenenyu.router.annotation.Route;

/**
 * The shared live view and playback of a device channel (_device_info), by this route.
 */
@Route("com.bravora.modulemain.activity.display.CommonDisplayActivity")
public class CommonDisplayActivity extends CommonDisplayActivityV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.main_display_common_v2_layout;
    }
}
