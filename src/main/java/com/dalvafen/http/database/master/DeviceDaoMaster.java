/*
 * Builds and migrates the devices.db SQLite schema through greenDAO. Two static methods create or
 * drop thirteen device-side tables, each delegating to its generated DAO in the same fixed order.
 * DevOpenHelper opens devices.db through the shared CommonDaoMaster helper and creates those
 * tables when the file is first made. It also overrides handleDBUpgrade, which applies the schema
 * change for one old version number.
 */
package com.dalvafen.http.database.master;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalvafen.http.database.gen.CloudVideoInfoDao;
import com.dalvafen.http.database.gen.DaoMaster;
import com.dalvafen.http.database.gen.GlobalDeviceInfoDao;
import com.dalvafen.http.database.gen.LocalCameraInfoDao;
import com.dalvafen.http.database.gen.LocalDeviceFishParamDao;
import com.dalvafen.http.database.gen.LocalDeviceInfoDao;
import com.dalvafen.http.database.gen.LocalGroupInfoDao;
import com.dalvafen.http.database.gen.LocalGroupJoinCameraInfoDao;
import com.dalvafen.http.database.gen.LocalListInfoDao;
import com.dalvafen.http.database.gen.LocalLogInfoDao;
import com.dalvafen.http.database.gen.LocalMessageInfoDao;
import com.dalvafen.http.database.gen.LocalPrivateStoreInfoDao;
import com.dalvafen.http.database.gen.LocalThumbsMapInfoDao;
import com.dalvafen.http.database.gen.PresetInfoDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * Both constructors are private, so no instance is made here; the class is used for its static
 * table methods and its nested helper.
 */
public final class DeviceDaoMaster extends DaoMaster {

    private static final String TAG = "DeviceDaoMaster";

    /**
     * 设备 - 数据库名称
     */
    private static final String DB_NAME = "devices.db";

    private DeviceDaoMaster(SQLiteDatabase db) {
        super(db);
    }

    private DeviceDaoMaster(Database db) {
        super(db);
    }

    /**
     * 创建所有表
     *
     * @param db        DB
     * @param isExisted 表是否存在.不存在则新建
     */
    public static void createAllTables(Database db, boolean isExisted) {

        // The second argument is greenDAO's ifNotExists flag: false issues a plain CREATE TABLE,
        // which fails if the table already exists, while true adds IF NOT EXISTS.
        LocalCameraInfoDao.createTable(db, isExisted);
        LocalDeviceFishParamDao.createTable(db, isExisted);
        LocalDeviceInfoDao.createTable(db, isExisted);
        LocalGroupInfoDao.createTable(db, isExisted);
        LocalGroupJoinCameraInfoDao.createTable(db, isExisted);
        LocalListInfoDao.createTable(db, isExisted);
        LocalThumbsMapInfoDao.createTable(db, isExisted);
        LocalPrivateStoreInfoDao.createTable(db, isExisted);
        LocalLogInfoDao.createTable(db, isExisted);
        LocalMessageInfoDao.createTable(db, isExisted);
        PresetInfoDao.createTable(db,isExisted);
        CloudVideoInfoDao.createTable(db,isExisted);
        GlobalDeviceInfoDao.createTable(db,isExisted);
    }

    /**
     * 删除所有表
     *
     * @param db    DB
     * @param ifExists 如果表存在则删除
     */
    public static void dropAllTables(Database db, boolean ifExists) {

        // The flag becomes DROP TABLE IF EXISTS; with false, a missing table makes SQLite throw,
        // and the tables after it in this list are left undropped.
        LocalCameraInfoDao.dropTable(db, ifExists);
        LocalDeviceFishParamDao.dropTable(db, ifExists);
        LocalDeviceInfoDao.dropTable(db, ifExists);
        LocalGroupInfoDao.dropTable(db, ifExists);
        LocalGroupJoinCameraInfoDao.dropTable(db, ifExists);
        LocalListInfoDao.dropTable(db, ifExists);
        LocalThumbsMapInfoDao.dropTable(db, ifExists);
        LocalPrivateStoreInfoDao.dropTable(db, ifExists);
        LocalLogInfoDao.dropTable(db, ifExists);
        LocalMessageInfoDao.dropTable(db, ifExists);
        PresetInfoDao.dropTable(db, ifExists);
        CloudVideoInfoDao.dropTable(db, ifExists);
        GlobalDeviceInfoDao.dropTable(db, ifExists);
    }

    public static class DevOpenHelper extends CommonDaoMaster.DevOpenHelper {

        public DevOpenHelper(Context context, int version) {
            // Every helper built here opens the same devices.db file; only the schema version
            // comes from the caller.
            super(context, DB_NAME, version, TAG);
        }

        @Override
        public void onCreate(Database db) {
            // The superclass creation runs first, then these tables are created with ifNotExists
            // false, which expects a fresh file that holds none of them yet.
            super.onCreate(db);
            createAllTables(db, false);
        }

        /**
         * Returns true only when the whole schema was rebuilt. upgradeVersionList is checked to
         * tell whether an earlier version's step also ran in this same upgrade, so that its work
         * is not repeated.
         */
        @Override
        protected boolean handleDBUpgrade(Database db, int oldVersion, List<Integer> upgradeVersionList) {
            boolean hasUpdateDatabase = false;
            // Versions 3 and below are not migrated: every table is dropped, ignoring missing
            // ones, and created again, which discards all stored rows. Both calls go to the
            // generated DaoMaster's static methods, whose table set comes from the generated code,
            // not from the list in this class.
            if (oldVersion <= 3) {
                DaoMaster.dropAllTables(db, true);
                DaoMaster.createAllTables(db, false);
                hasUpdateDatabase = true;
            } else {
                // Each later branch handles exactly one source version; 12, 14 and 15 have no
                // branch, so a step from those versions changes nothing.
                if (oldVersion == 4) {
                    // ifNotExists is true, so a table that already exists is left as it is.
                    LocalGroupInfoDao.createTable(db, true);
                    LocalGroupJoinCameraInfoDao.createTable(db, true);
                } else if (oldVersion == 5) {
                    // SQLite rejects ALTER TABLE ADD for a column that already exists, so each raw
                    // statement in these branches must run at most once per database.
                    db.execSQL("ALTER TABLE LOCAL_LIST_INFO ADD GROUP_LIST TEXT NULL");
                } else if (oldVersion == 6) {
                    LocalThumbsMapInfoDao.createTable(db, true);
                    LocalDeviceFishParamDao.createTable(db, true);
                } else if (oldVersion == 7) {
                    db.execSQL("DROP TABLE IF EXISTS LOCAL_TEMP_DEVICE_INFO");
                    db.execSQL("ALTER TABLE LOCAL_DEVICE_INFO ADD IS_TEMP INTEGER DEFAULT 0");
                    db.execSQL("ALTER TABLE LOCAL_DEVICE_INFO ADD ACCOUNT TEXT NULL");
                    db.execSQL("ALTER TABLE LOCAL_DEVICE_INFO ADD TOKEN TEXT NULL");
                } else if (oldVersion == 8) {
                    // If step 6 ran in this upgrade, the thumbs table was built from the generated
                    // DAO's current definition, which is taken to already hold both size columns;
                    // adding them again would fail.
                    if (!upgradeVersionList.contains(6)) {
                        db.execSQL("ALTER TABLE LOCAL_THUMBS_MAP_INFO ADD SOURCE_WIDTH INTEGER DEFAULT 0");
                        db.execSQL("ALTER TABLE LOCAL_THUMBS_MAP_INFO ADD SOURCE_HEIGHT INTEGER DEFAULT 0");
                    }
                    LocalMessageInfoDao.createTable(db, true);
                } else if (oldVersion == 9) {
                    LocalLogInfoDao.createTable(db, true);
                } else if (oldVersion == 10) {
                    // Same reasoning as for version 8: if step 9 created the log table in this
                    // upgrade, the TAG column is taken to exist already.
                    if (!upgradeVersionList.contains(9)) {
                        db.execSQL("ALTER TABLE LOCAL_LOG_INFO ADD TAG INTEGER DEFAULT 0");
                    }
                } else if (oldVersion == 11) {
                    db.execSQL("ALTER TABLE LOCAL_DEVICE_INFO ADD ID_SYSTEM TEXT NULL");
                } else if (oldVersion == 13){
                    PresetInfoDao.createTable(db,true);
                } else if (oldVersion == 16){
                    CloudVideoInfoDao.createTable(db,true);
                } else if (oldVersion == 17){
                    GlobalDeviceInfoDao.createTable(db,true);
                } else if (oldVersion == 18) {
                    db.execSQL("ALTER TABLE LOCAL_LIST_INFO ADD DEVICE_LIST_V3 TEXT NULL");
                }
            }
            // Stays false for every incremental step, including versions that match no branch.
            return hasUpdateDatabase;
        }
    }
}
