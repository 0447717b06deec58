package com.bravora.commonutils.utils;

import com.google.gson.Gson;

/**
 * The one Gson the app shares for the server's and the devices' JSON.
 */
public class JAGson {
    private static final Gson sGson = new Gson();

    public static Gson getInstance() {
        return sGson;
    }
}
