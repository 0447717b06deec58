package com.dalvafen.device.pojo;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

/** The networks of one Wi-Fi scan that the user already has, to keep out of the offered list. */
public class WifiListInfo {
    private final List<ScanResult> userWifiList = new ArrayList<>();

    public List<ScanResult> getUserWifiList() {
        return userWifiList;
    }
}
