package com.bravora.modulemain.activity.display;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.chenenyu.router.annotation.Route;

/**
 * Live view and playback of a demo device (_device_info, its current channel set by the demo list).
 */
@Route("com.bravora.modulemain.activity.display.DemoDisplayActivity")
public class DemoDisplayActivity extends CommonDisplayActivityV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.main_display_common_v2_layout;
    }
}
