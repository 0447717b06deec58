package com.dalvafen.device.activity;

import com.chenenyu.router.annotation.Route;

/** The Wi-Fi pick of the newer add screens. */
@Route("com.dalvafen.device.activity.SelectWifiV2Activity")
public class SelectWifiV2Activity extends SelectWifiActivity {
}
