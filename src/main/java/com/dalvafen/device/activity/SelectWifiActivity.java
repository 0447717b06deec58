/*
 * Lists networks from the phone's last Wi-Fi scan as rows, asks for a new scan, and rebuilds the
 * list whenever a scan-result broadcast reaches the receiver. A tapped row ends the screen with
 * RESULT_OK and the chosen name. The receiver registered in onCreate is taken off in onDestroy.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.content.IntentFilter;
import android.content.Context;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.utils.DeviceTool;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks the Wi-Fi a device is to join from the phone's scan: 2.4 GHz networks only, no device
 * hotspots. The name goes back as INTENT_SSID.
 */
@Route("com.dalvafen.device.activity.SelectWifiActivity")
public class SelectWifiActivity extends BaseActivity {
    public static final String INTENT_SSID = "intent_ssid";
    /**
     * Scan frequencies are in MHz: a 2.4 GHz channel such as 2437 stays, while a 5 GHz one such as
     * 5180 is at or above this limit and is dropped.
     */
    private static final int MAX_2G_FREQUENCY = 5000;

    private WifiEventReceiver mReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_list);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_search_wifi));
        WifiConnectReceive scan = new WifiConnectReceive(this) {
            @Override
            public void onWifiScan(Intent intent) {
                showNetworks();
            }
        };
        mReceiver = new WifiEventReceiver();
        mReceiver.setListener(scan);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,
                new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // The list is drawn from earlier results before startScan, so networks show before the new
        // scan ends.
        showNetworks();
        scan.startScan();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void showNetworks() {
        ViewGroup list = findViewById(R.id.list_ll);
        // Each rebuild starts from an empty list, so rows from an earlier scan never pile up.
        list.removeAllViews();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = wifiManager.getScanResults();
        if (results == null) return; // no scan yet (as the device Wi-Fi screen allows too)
        Set<String> shown = new HashSet<>();
        for (ScanResult result : results) {
            final String ssid = result.SSID;
            // A network is skipped when it has no name, is on 5 GHz, or is a device hotspot.
            // shown.add comes last, so only names that pass the other checks are recorded, and a
            // name seen from several access points gets a single row.
            if (TextUtils.isEmpty(ssid) || result.frequency >= MAX_2G_FREQUENCY || DeviceTool.isEseeDevice(ssid)
                    || !shown.add(ssid)) {
                continue;
            }
            addRow(list, ssid, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK, new Intent().putExtra(INTENT_SSID, ssid));
                    finish();
                }
            });
        }
    }
}
