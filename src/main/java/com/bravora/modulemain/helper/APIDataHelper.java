package com.bravora.modulemain.helper;

/**
 * How the app's configuration shows gateways and NVRs, set by the main screen from the device-list
 * item styles: a gateway drawn as an NVR, or an NVR drawn as a gateway.
 */
public class APIDataHelper {
    public static boolean isGatewayODM2NVR;
    public static boolean isNVRODM2Gateway;
}
