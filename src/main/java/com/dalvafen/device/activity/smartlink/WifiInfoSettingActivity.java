/*
 * Reuses ConnectWifiActivityV2's Wi-Fi entry for SmartLink, hiding mConfigDeviceBtn once the base
 * onCreate has run.
 */
package com.dalvafen.device.activity.smartlink;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.activity.ConnectWifiActivityV2;

/** The Wi-Fi for SmartLink: only its button is offered. */
@Route("com.dalvafen.device.activity.smartlink.WifiInfoSettingActivity")
public class WifiInfoSettingActivity extends ConnectWifiActivityV2 {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfigDeviceBtn.setVisibility(View.GONE);
    }
}
