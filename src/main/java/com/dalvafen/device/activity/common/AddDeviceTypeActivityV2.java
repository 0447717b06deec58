package com.dalvafen.device.activity.common;

import com.chenenyu.router.annotation.Route;

/** The other ways to add a device, offered when the scanner finds no code. */
@Route("com.dalvafen.device.activity.common.AddDeviceTypeActivityV2")
public class AddDeviceTypeActivityV2 extends AddDeviceTypeActivity {

    @Override
    protected boolean isScanOffered() {
        return false;
    }
}
