package com.dalvafen.http.database.master;

import android.content.Context;

/**
 * Makes the open helper of a database by its tag: 1 the user database, 2 the device database.
 */
public class DatabaseManager {

    public static final int DB_TAG_USER = 1;
    public static final int DB_TAG_DEVICE = 2;

    private static final int USER_DB_VERSION = 1;
    /** The device database has upgrade steps up to version 18, so this must stay at 19 or more. */
    private static final int DEVICE_DB_VERSION = 19;

    /**
     * A new helper for the tag, or null for an unknown tag.
     */
    public static CommonDaoMaster.DevOpenHelper getHelper(Context context, int tag) {
        CommonDaoMaster.DevOpenHelper helper;
        if (tag == DB_TAG_USER) {
            helper = new UserDaoMaster.DevOpenHelper(context, USER_DB_VERSION);
        } else if (tag == DB_TAG_DEVICE) {
            helper = new DeviceDaoMaster.DevOpenHelper(context, DEVICE_DB_VERSION);
        } else {
            return null;
        }
        helper.setTag(tag);
        return helper;
    }
}
