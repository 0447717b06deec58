package com.dalvafen.http.api;

import android.content.Context;

import com.dalvafen.http.api.base.BaseAPI;

/**
 * Entry to the API: the controllers of each part of the cloud, and the switch between the cloud
 * and the local database (experience mode). Created once by the Application.
 */
public class OpenAPIManager extends BaseAPI {
    private static OpenAPIManager sInstance;

    private final Context mContext;

    public OpenAPIManager(Context context) {
        mContext = context.getApplicationContext();
        sInstance = this;
    }

    public static OpenAPIManager getInstance() {
        return sInstance;
    }

    public void enableLocalAPI(boolean enable) {
        sLocalAPIEnabled = enable;
    }

    public boolean isLocalMode() {
        return sLocalAPIEnabled;
    }
}
