package com.dalvafen.http.api;

import android.content.Context;

import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.api.cloud.CloudController;
import com.dalvafen.http.api.device.LocalDeviceController;
import com.dalvafen.http.api.iot.IOTController;
import com.dalvafen.http.api.oauth.OAuthController;
import com.dalvafen.http.api.share.ShareController;
import com.dalvafen.http.api.user.UserController;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.database.master.CommonDaoMaster;
import com.dalvafen.http.database.master.DatabaseManager;
import com.dalvafen.http.database.request.DBRequestThread;

/**
 * Entry to the API: the controllers of each part of the cloud, and the switch between the cloud
 * and the local database (experience mode). Created once by the Application.
 */
public class OpenAPIManager extends BaseAPI {
    private static OpenAPIManager sInstance;

    private final Context mContext;
    private final BaseDeviceController mDeviceController;

    public OpenAPIManager(Context context) {
        mContext = context.getApplicationContext();
        sInstance = this;
        LocalCacheManager.init(mContext);
        // Creating or upgrading the databases here, before any request, keeps that off the
        // request thread's first call.
        openDatabase(DatabaseManager.DB_TAG_USER);
        openDatabase(DatabaseManager.DB_TAG_DEVICE);
        // A manager made again (a new Application under test) stops the worker of the old one.
        if (sRequestThread != null) {
            sRequestThread.interrupt();
        }
        sRequestThread = new DBRequestThread(mContext);
        sRequestThread.start();
        mDeviceController = new LocalDeviceController(mContext);
    }

    private void openDatabase(int tag) {
        CommonDaoMaster.DevOpenHelper helper = DatabaseManager.getHelper(mContext, tag);
        helper.getWritableDb();
        helper.close();
    }

    public static OpenAPIManager getInstance() {
        return sInstance;
    }

    public BaseDeviceController getDeviceController() {
        return mDeviceController;
    }

    public void enableLocalAPI(boolean enable) {
        sLocalAPIEnabled = enable;
    }

    public boolean isLocalMode() {
        return sLocalAPIEnabled;
    }

    // The remote controllers hold no state of their own.
    private final UserController mUserController = new UserController();
    private final CloudController mCloudController = new CloudController();
    private final IOTController mIOTController = new IOTController();
    private final OAuthController mOAuthController = new OAuthController();
    private final ShareController mShareController = new ShareController();

    public UserController getUserController() {
        return mUserController;
    }

    public CloudController getCloudController() {
        return mCloudController;
    }

    public IOTController getIOTController() {
        return mIOTController;
    }

    public OAuthController getOAuthController() {
        return mOAuthController;
    }

    public ShareController getShareController() {
        return mShareController;
    }
}
