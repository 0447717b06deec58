package com.dalvafen.http.api;

/**
 * Addresses and ids of the cloud service. The host is a setting: the system property
 * "cloud.host", else the local address below; the start and the tests point it at the cloud
 * stand-in.
 */
public class VRCamOpenApi {
    public static final String APP_BUNDLE = "com.generalcomp.yunsee";
    /** The bundle the cloud knows this app by (ads, cloud plans, orders). */
    public static final String REAL_APP_BUNDLE = "com.generalcomp.yunsee";

    private static String sHostName = System.getProperty("cloud.host", "http://127.0.0.1:8700");

    public static String getHostName() {
        return sHostName;
    }

    public static void setHostName(String hostName) {
        sHostName = hostName;
    }
}
