/*
 * Shows a fixed help layout under the same title as the alarm-area screen; it reads no extras and
 * returns no result.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.chenenyu.router.annotation.Route;

/**
 * How the alarm area is drawn on the picture.
 */
@Route("com.bravora.modulemain.activity.setting.CordonHelpActivity")
public class CordonHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_cordon_help);
        // The title text is shared with CordonSettingActivity.
        setBaseTitle(getString(R.string.main_setting_cordon_help_title));
        bindFinish();
    }
}
