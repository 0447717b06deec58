/*
 * Answers questions about the phone's connectivity from the system's connectivity, Wi-Fi and
 * telephony services, and binds or unbinds the whole process to a Wi-Fi network. The connection
 * checks read the active network, so they describe whichever network the system routes through;
 * the Wi-Fi helpers read the current Wi-Fi connection instead. forceWifiConnection and
 * cancelForceWifiConnection set and clear the static flag that hasForceWifiConnection reports, so
 * the flag reflects only binds made through this class.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The phone's network state. A device in access-point mode gives a Wi-Fi without internet, so
 * while talking to it the app's traffic is bound to Wi-Fi (forceWifiConnection).
 */
public class NetworkUtil {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;

    private static boolean sForceWifi;

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** One of NETWORK_NONE, NETWORK_WIFI, NETWORK_2G, NETWORK_3G, NETWORK_4G. */
    public static int getNetWorkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Only the five listed subtypes count as 2G and only LTE as 4G; every other mobile
        // subtype, unknown ones included, falls to 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            default:
                return NETWORK_3G;
        }
    }

    public static String getNetWorkOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty string when the phone has no telephony service.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    /** The Wi-Fi MAC address the phone reports (the system may hide the real one). */
    public static String getAddressMAC(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? "" : info.getMacAddress();
    }

    /** The phone's first IPv4 address that is not loopback, "" when it has none. */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and addresses are walked in the order the system lists them, so with both
            // Wi-Fi and mobile data up the result is whichever IPv4 address comes first.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // no interfaces
        }
        return "";
    }

    /** {gateway address, SSID} of the Wi-Fi in use, or null when not on Wi-Fi. */
    public static String[] getCurrentWifiConnectedInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiInfo(context);
        // A network id of -1 means the phone is not joined to a Wi-Fi network, so there is no
        // gateway or SSID to report.
        if (wm == null || info == null || info.getNetworkId() == -1) {
            return null;
        }
        int gateway = wm.getDhcpInfo().gateway;
        String host = (gateway & 0xff) + "." + (gateway >> 8 & 0xff) + "." + (gateway >> 16 & 0xff)
                + "." + (gateway >> 24 & 0xff);
        return new String[]{host, ssid(info)};
    }

    /** {SSID} of the Wi-Fi in use, or null when not on Wi-Fi. */
    public static Object[] getCurrentConnectWifi(Context context) {
        WifiInfo info = wifiInfo(context);
        if (info == null || info.getNetworkId() == -1) {
            return null;
        }
        return new Object[]{ssid(info)};
    }

    /** Sends the app's traffic over Wi-Fi even when that Wi-Fi has no internet. */
    public static void forceWifiConnection(Context context) {
        ConnectivityManager cm = cm(context);
        // Binds to the first listed network with Wi-Fi transport; when none has it, nothing is
        // bound and the flag keeps its previous value.
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                cm.bindProcessToNetwork(network);
                sForceWifi = true;
                return;
            }
        }
    }

    public static void cancelForceWifiConnection(Context context) {
        // Binding to null returns the process to the system's default network.
        cm(context).bindProcessToNetwork(null);
        sForceWifi = false;
    }

    public static boolean hasForceWifiConnection() {
        return sForceWifi;
    }

    private static ConnectivityManager cm(Context context) {
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkInfo activeInfo(Context context) {
        return cm(context).getActiveNetworkInfo();
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    /**
     * The system may report the SSID wrapped in double quotes, which are stripped so callers get
     * the bare name. The length check keeps a lone quote character from counting as both the
     * opening and closing quote.
     */
    private static String ssid(WifiInfo info) {
        String ssid = info.getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
