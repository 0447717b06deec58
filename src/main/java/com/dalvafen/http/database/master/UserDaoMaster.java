package com.dalvafen.http.database.master;

import android.content.Context;

import com.dalvafen.http.database.gen.LocalLoginUserInfoDao;
import com.dalvafen.http.database.gen.LocalSettingTopInfoDao;

import org.greenrobot.greendao.database.Database;

import java.util.List;

/**
 * The user database (users.db): the accounts that signed in on this phone and the devices each
 * pinned to the top.
 */
public final class UserDaoMaster {

    private static final String TAG = "UserDaoMaster";

    private static final String DB_NAME = "users.db";

    private UserDaoMaster() {
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        LocalLoginUserInfoDao.createTable(db, ifNotExists);
        LocalSettingTopInfoDao.createTable(db, ifNotExists);
    }

    public static class DevOpenHelper extends CommonDaoMaster.DevOpenHelper {

        public DevOpenHelper(Context context, int version) {
            super(context, DB_NAME, version, TAG);
        }

        @Override
        public void onCreate(Database db) {
            super.onCreate(db);
            createAllTables(db, false);
        }

        @Override
        protected boolean handleDBUpgrade(Database db, int oldVersion, List<Integer> upgradeVersionList) {
            // Version 1 is the first; there is no step yet.
            return false;
        }
    }
}
