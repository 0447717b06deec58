package com.dalvafen.http.database.master;

import android.content.Context;
import android.util.Log;

import com.dalvafen.http.database.gen.DaoMaster;
import com.dalvafen.http.database.gen.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app's databases share: an open helper that hands out one DAO session at a time and
 * upgrades a database step by step through handleDBUpgrade.
 */
public final class CommonDaoMaster {

    private CommonDaoMaster() {
    }

    /**
     * Open helper of one database file. DatabaseManager gives it the tag its requests use, so the
     * request thread can tell whether the open helper is the one a request needs.
     */
    public abstract static class DevOpenHelper extends DatabaseOpenHelper {

        private final String mName;
        private final int mVersion;
        private final String mLogTag;
        private int mTag;
        private DaoSession mSession;

        public DevOpenHelper(Context context, String name, int version, String logTag) {
            super(context, name, version);
            mName = name;
            mVersion = version;
            mLogTag = logTag;
        }

        @Override
        public void onCreate(Database db) {
            Log.i(mLogTag, "onCreate: " + mName + ", version " + mVersion);
        }

        /**
         * Runs one step per version from oldVersion up to newVersion - 1. Each step gets the whole
         * list, so it can leave out what an earlier step of the same upgrade already made. A step
         * that returns true has rebuilt the database, and the later steps are skipped.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i(mLogTag, "onUpgrade: " + mName + " " + oldVersion + " -> " + newVersion);
            List<Integer> upgradeVersionList = new ArrayList<>();
            for (int version = oldVersion; version < newVersion; version++) {
                upgradeVersionList.add(version);
            }
            for (int version : upgradeVersionList) {
                if (handleDBUpgrade(db, version, upgradeVersionList)) {
                    break;
                }
            }
        }

        /**
         * The step from oldVersion to oldVersion + 1; true when it rebuilt the whole database.
         */
        protected abstract boolean handleDBUpgrade(Database db, int oldVersion, List<Integer> upgradeVersionList);

        /**
         * The open session, opened on first use; null when the database can't be opened.
         */
        public DaoSession getSession() {
            if (mSession == null) {
                try {
                    mSession = new DaoMaster(getWritableDb()).newSession();
                } catch (RuntimeException e) {
                    Log.e(mLogTag, "getSession: " + mName + " can't be opened", e);
                }
            }
            return mSession;
        }

        /**
         * Drops the session and its cached entities; the database stays open.
         */
        public void closeSession() {
            if (mSession != null) {
                mSession.clear();
                mSession = null;
            }
        }

        @Override
        public synchronized void close() {
            closeSession();
            super.close();
        }

        void setTag(int tag) {
            mTag = tag;
        }

        public boolean equalTag(int tag) {
            return mTag == tag;
        }
    }
}
