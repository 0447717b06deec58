package com.bravora.commonutils.odm;

/**
 * Parts of the configuration handed on as text, e.g. to the cloud-store web page.
 */
public class ODMUtil {

    /** The cloud-store section as a JSON object literal, "{}" when the configuration has none. */
    public static String getJaCloudStoreStr() {
        JAODMManager manager = JAODMManager.mJAODMManager;
        if (manager == null || manager.getJaCloudStore() == null) {
            return "{}";
        }
        return manager.getJaCloudStore().toString();
    }
}
