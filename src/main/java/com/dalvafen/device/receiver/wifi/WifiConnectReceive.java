/*
 * Keeps track of whether the phone is on Wi-Fi and tells subclasses only when that changes. init
 * reads the current state, then WifiEventReceiver calls onStateChanged for each network-state
 * broadcast, and the matching empty hook runs once per change. startScan registers a one-shot
 * receiver on the application context that resends the next scan-results broadcast through
 * LocalBroadcastManager, then asks WifiManager to scan.
 */
package com.dalvafen.device.receiver.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Gets the phone's Wi-Fi events from a WifiEventReceiver; screens override what they need.
 * startScan also hands the scan's result to the app's local broadcasts, where screens listen.
 */
public class WifiConnectReceive {
    protected final Context mContext;
    /**
     * This is the last state told to the hooks. It is false until init runs, so without init the
     * first connected event is reported.
     */
    private boolean mConnected;
    private BroadcastReceiver mScanForwarder;

    public WifiConnectReceive(Context context) {
        mContext = context;
    }

    /** Starts from the current state, so the first event that changes it is told. */
    public void init() {
        WifiManager wifiManager = wifiManager();
        // A network ID of -1 means no configured network is joined, so that counts as not
        // connected.
        mConnected = wifiManager != null && wifiManager.getConnectionInfo() != null
                && wifiManager.getConnectionInfo().getNetworkId() != -1;
    }

    public void startScan() {
        // Only one forwarder is registered at a time: calls made before a result arrives reuse the
        // pending one and only start another scan.
        if (mScanForwarder == null) {
            mScanForwarder = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The forwarder unregisters itself and clears the field, so the next startScan
                    // registers a fresh one.
                    mContext.getApplicationContext().unregisterReceiver(this);
                    mScanForwarder = null;
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            };
            mContext.getApplicationContext().registerReceiver(mScanForwarder,
                    new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        WifiManager wifiManager = wifiManager();
        if (wifiManager != null) {
            wifiManager.startScan();
        }
    }

    void onStateChanged(Intent intent, NetworkInfo info) {
        // Repeated CONNECTED broadcasts, and in-between states such as CONNECTING, call no hook.
        if (info.isConnected() && !mConnected) {
            mConnected = true;
            onWifiConnected(intent, info);
        } else if (info.getState() == NetworkInfo.State.DISCONNECTED && mConnected) {
            mConnected = false;
            onWifiDisconnected(intent, info);
        }
    }

    public void onWifiScan(Intent intent) {
    }

    public void onWifiConnected(Intent intent, NetworkInfo info) {
    }

    public void onWifiDisconnected(Intent intent, NetworkInfo info) {
    }

    private WifiManager wifiManager() {
        return (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
