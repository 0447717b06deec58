package com.bravora.commonutils.odm;

import android.content.Context;

import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.odm.round2.JAIndex;
import com.bravora.commonutils.odm.round2.JALoginRegisterForgot;
import com.bravora.commonutils.odm.round2.JAMe;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The app's own configuration (tabs, add-device kinds, help items, login options, settings ...),
 * read once at start from the data file that ships in the app's assets. Every screen reads it
 * through the static instance.
 */
public class JAODMManager {
    /** The configuration file in the app's assets. */
    public static final String CONFIG_FILE = "odm/config.json";

    public static JAODMManager mJAODMManager;

    private JAODMConfigInfo jaodmConfigInfo;
    private JAIndex jaIndex;
    private JAMe jaMe;
    private JAGeneral jaGeneral;
    private JAHelp jaHelp;
    private JAAddDeviceKinds jaAddDeviceKinds;
    private JALoginRegisterForgot jaLoginRegisterForgot;
    /** Handed to the cloud-store web page as it is, so it stays raw JSON. */
    private JsonObject jaCloudStore;

    public static void init(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_FILE);
            mJAODMManager = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), JAODMManager.class);
        } catch (IOException e) {
            throw new IllegalStateException("missing configuration " + CONFIG_FILE, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public JAODMConfigInfo getJaodmConfigInfo() {
        return jaodmConfigInfo;
    }

    public JAIndex getJaIndex() {
        return jaIndex;
    }

    public JAMe getJaMe() {
        return jaMe;
    }

    public JAGeneral getJaGeneral() {
        return jaGeneral;
    }

    public JAHelp getJaHelp() {
        return jaHelp;
    }

    public JAAddDeviceKinds getJaAddDeviceKinds() {
        return jaAddDeviceKinds;
    }

    public JALoginRegisterForgot getJaLoginRegisterForgot() {
        return jaLoginRegisterForgot;
    }

    JsonObject getJaCloudStore() {
        return jaCloudStore;
    }

    /** The cloud-store section's "enable". */
    public boolean isCloudStoreEnable() {
        return jaCloudStore != null && jaCloudStore.has("enable") && jaCloudStore.get("enable").getAsBoolean();
    }

    /** The cloud-store section's "iot4G": 1 when 4G data can be bought. */
    public int getIOT4G() {
        return jaCloudStore != null && jaCloudStore.has("iot4G") ? jaCloudStore.get("iot4G").getAsInt() : 0;
    }
}
