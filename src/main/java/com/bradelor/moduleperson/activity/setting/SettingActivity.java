/*
 * Registers the settings route and supplies a new SettingFragment from createFragment as the
 * hosted content.
 */
package com.bradelor.moduleperson.activity.setting;

import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.fragment.SettingFragment;
import com.chenenyu.router.annotation.Route;

/** The app settings. */
@Route("com.bradelor.moduleperson.activity.setting.SettingActivity")
public class SettingActivity extends PadFragmentActivity {

    @Override
    protected PadBaseFragment createFragment() {
        return new SettingFragment();
    }
}
