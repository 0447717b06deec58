package com.dalvafen.device.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chenenyu.router.annotation.Route;

/**
 * The home Wi-Fi for the device whose video the phone shows on its hotspot (INTENT_SETUP_INFO):
 * only handing it over to that device is offered.
 */
@Route("com.dalvafen.device.activity.ConnectWifiActivityV4")
public class ConnectWifiActivityV4 extends ConnectWifiActivityV2 {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConnectDeviceBtn.setVisibility(View.GONE);
    }
}
