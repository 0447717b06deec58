package com.dalvafen.http.api.user;

import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.database.gen.DaoSession;
import com.dalvafen.http.database.gen.LocalLoginUserInfoDao;
import com.dalvafen.http.database.gen.LocalSettingTopInfoDao;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.base.ListInfo;
import com.dalvafen.http.pojo.user.database.LocalLoginUserInfo;
import com.dalvafen.http.pojo.user.database.LocalSettingTopInfo;
import com.google.gson.Gson;

import org.greenrobot.greendao.query.QueryBuilder;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The user-database requests of DBRequestThread (tags 50 to 55), run on its thread. Answers come
 * as code 1 with the JSON of the result parsed into the caller's type.
 */
public class LocalUserHelper {

    private static final Gson GSON = new Gson();

    /**
     * Remembers an account that signed in; signing in again updates its password, login type and
     * time. The password is null when the user did not ask to remember it.
     */
    public static <T extends BaseInfo> void addLoginUser(String userName, String password, Integer loginType,
                                                         Type type, JAResultListener<Integer, T> listener,
                                                         DaoSession session) {
        LocalLoginUserInfoDao dao = session.getLocalLoginUserInfoDao();
        LocalLoginUserInfo user = dao.queryBuilder()
                .where(LocalLoginUserInfoDao.Properties.UserName.eq(userName)).limit(1).unique();
        if (user == null) {
            user = new LocalLoginUserInfo();
            user.setUserName(userName);
        }
        user.setPassword(password);
        user.setLoginType(loginType);
        user.setLastTime(System.currentTimeMillis());
        dao.insertOrReplace(user);
        BaseAPI.resultCallback(false, 200, GSON.toJson(user), type, listener);
    }

    /**
     * The remembered accounts, the last signed-in first, as a ListInfo of LocalLoginUserInfo.
     */
    public static <T extends BaseInfo> void getUsualLoginUsers(Type type, JAResultListener<Integer, T> listener,
                                                               DaoSession session) {
        List<LocalLoginUserInfo> users = session.getLocalLoginUserInfoDao().queryBuilder()
                .orderDesc(LocalLoginUserInfoDao.Properties.LastTime).list();
        BaseAPI.resultCallback(false, 200, GSON.toJson(new ListInfo<>(users)), type, listener);
    }

    public static <T extends BaseInfo> void removeLoginUser(String userName, Type type,
                                                            JAResultListener<Integer, T> listener,
                                                            DaoSession session) {
        LocalLoginUserInfoDao dao = session.getLocalLoginUserInfoDao();
        dao.deleteInTx(dao.queryBuilder().where(LocalLoginUserInfoDao.Properties.UserName.eq(userName)).list());
        BaseAPI.resultCallback(false, 200, "{}", type, listener);
    }

    /**
     * The devices the account pinned (in experience mode when isLocal), by their top index, as a
     * ListInfo of LocalSettingTopInfo.
     */
    public static <T extends BaseInfo> void getSettingTopList(Boolean isLocal, String account, Type type,
                                                              JAResultListener<Integer, T> listener,
                                                              DaoSession session) {
        List<LocalSettingTopInfo> tops = queryTop(session, isLocal, account, null)
                .orderAsc(LocalSettingTopInfoDao.Properties.TopIndex).list();
        BaseAPI.resultCallback(false, 200, GSON.toJson(new ListInfo<>(tops)), type, listener);
    }

    public static void setSettingTop(Boolean isLocal, String account, String uniqueId, Integer topIndex,
                                     DaoSession session) {
        LocalSettingTopInfo top = queryTop(session, isLocal, account, uniqueId).limit(1).unique();
        if (top == null) {
            top = new LocalSettingTopInfo(null, isLocal, account, uniqueId, topIndex);
        }
        top.setTopIndex(topIndex);
        session.getLocalSettingTopInfoDao().insertOrReplace(top);
    }

    public static void cancelSettingTop(Boolean isLocal, String account, String uniqueId, DaoSession session) {
        session.getLocalSettingTopInfoDao().deleteInTx(queryTop(session, isLocal, account, uniqueId).list());
    }

    /** The pins of an account, or its pin of one device when uniqueId is given. */
    private static QueryBuilder<LocalSettingTopInfo> queryTop(DaoSession session, Boolean isLocal,
                                                              String account, String uniqueId) {
        QueryBuilder<LocalSettingTopInfo> qb = session.getLocalSettingTopInfoDao().queryBuilder()
                .where(LocalSettingTopInfoDao.Properties.IsLocal.eq(isLocal));
        // The experience mode has no account.
        qb.where(account == null ? LocalSettingTopInfoDao.Properties.Account.isNull()
                : LocalSettingTopInfoDao.Properties.Account.eq(account));
        if (uniqueId != null) {
            qb.where(LocalSettingTopInfoDao.Properties.UniqueId.eq(uniqueId));
        }
        return qb;
    }
}
