/*
 * Registers the device-share management route and supplies a new DeviceShareManagerFragment from
 * createFragment for PadFragmentActivity.
 */
package com.bradelor.moduleperson.activity.share;

import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.fragment.DeviceShareManagerFragment;
import com.chenenyu.router.annotation.Route;

/** The devices this account shares, and with whom. */
@Route("com.bradelor.moduleperson.activity.share.DeviceShareManageActivity")
public class DeviceShareManageActivity extends PadFragmentActivity {

    @Override
    protected PadBaseFragment createFragment() {
        return new DeviceShareManagerFragment();
    }
}
