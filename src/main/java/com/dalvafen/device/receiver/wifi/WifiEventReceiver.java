/*
 * Routes Wi-Fi broadcasts to one WifiConnectReceive. Scan results go to onWifiScan, network-state
 * changes go with their NetworkInfo to onStateChanged, and any other action is dropped.
 */
package com.dalvafen.device.receiver.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/** Hands the Wi-Fi broadcasts it is registered for to its WifiConnectReceive. */
public class WifiEventReceiver extends BroadcastReceiver {
    private WifiConnectReceive mListener;

    public void setListener(WifiConnectReceive listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The field is read once, so a setListener call during dispatch cannot swap the listener
        // halfway through.
        WifiConnectReceive listener = mListener;
        if (listener == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                listener.onWifiScan(intent);
                break;
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                // A broadcast without the NetworkInfo extra is ignored rather than handed on as
                // null.
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null) {
                    listener.onStateChanged(intent, info);
                }
                break;
            default:
                break;
        }
    }
}
