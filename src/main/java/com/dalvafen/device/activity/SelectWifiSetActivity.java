package com.dalvafen.device.activity;

import com.chenenyu.router.annotation.Route;

/** The Wi-Fi pick when a device's Wi-Fi is changed. */
@Route("com.dalvafen.device.activity.SelectWifiSetActivity")
public class SelectWifiSetActivity extends SelectWifiActivity {
}
