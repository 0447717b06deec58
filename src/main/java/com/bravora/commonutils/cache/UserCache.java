package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * The signed-in user's session and account details, kept in the app's SharedPreferences so a
 * session survives a restart (the splash screen logs in again from it).
 */
public class UserCache {
    private static final String PREFS_NAME = "user_cache";

    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PASSWORD = "user_password";
    private static final String KEY_REMEMBER_PASSWORD = "remember_password";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRE_IN = "expire_in";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_LAST_TIME = "last_time";
    private static final String KEY_BIND_MOBILE = "bind_mobile";
    private static final String KEY_BIND_MAIL = "bind_mail";
    private static final String KEY_APP_STATEMENT = "app_statement";
    private static final String KEY_FCM_PUSH_ID = "fcm_push_register_id";
    private static final String KEY_WECHAT_TOKEN = "wechat_token";
    private static final String KEY_WECHAT_OPEN_ID = "wechat_open_id";
    private static final String KEY_WECHAT_NICKNAME = "wechat_nickname";
    private static final String KEY_WECHAT_HEAD_URL = "wechat_head_url";
    private static final String KEY_WECHAT_BIND_STATE = "wechat_bind_state";

    private static final UserCache sInstance = new UserCache();

    public static UserCache getInstance() {
        return sInstance;
    }

    /** Looked up on each use (the system keeps one instance per file), so it is always the app's. */
    private SharedPreferences prefs() {
        return ApplicationHelper.getInstance().getContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        prefs().edit().putString(KEY_USER_NAME, userName).apply();
    }

    public String getUserPassword() {
        return prefs().getString(KEY_USER_PASSWORD, "");
    }

    public void setUserPassword(String password) {
        prefs().edit().putString(KEY_USER_PASSWORD, password).apply();
    }

    public boolean isUserRememberPassword() {
        return prefs().getBoolean(KEY_REMEMBER_PASSWORD, false);
    }

    public void setUserRememberPassword(boolean remember) {
        prefs().edit().putBoolean(KEY_REMEMBER_PASSWORD, remember).apply();
    }

    public String getAccessToken() {
        return prefs().getString(KEY_ACCESS_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        prefs().edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    /** When the access token runs out, in seconds since the epoch; 0 when there is no session. */
    public long getExpireIn() {
        return prefs().getLong(KEY_EXPIRE_IN, 0);
    }

    public void setExpireIn(long expireIn) {
        prefs().edit().putLong(KEY_EXPIRE_IN, expireIn).apply();
    }

    /** How the user signed in: 1 WeChat, 2 another third-party login, 0 the account itself. */
    public int getLoginType() {
        return prefs().getInt(KEY_LOGIN_TYPE, 0);
    }

    public void setLoginType(int loginType) {
        prefs().edit().putInt(KEY_LOGIN_TYPE, loginType).apply();
    }

    /** When the user last signed in, in milliseconds. */
    public long getLastTime() {
        return prefs().getLong(KEY_LAST_TIME, 0);
    }

    public void setLastTime(long lastTime) {
        prefs().edit().putLong(KEY_LAST_TIME, lastTime).apply();
    }

    /** The mobile number bound to the account, or null. */
    public String getBindMobile() {
        return prefs().getString(KEY_BIND_MOBILE, null);
    }

    public void setBindMobile(String mobile) {
        prefs().edit().putString(KEY_BIND_MOBILE, mobile).apply();
    }

    /** The mail address bound to the account, or null. */
    public String getBindMail() {
        return prefs().getString(KEY_BIND_MAIL, null);
    }

    public void setBindMail(String mail) {
        prefs().edit().putString(KEY_BIND_MAIL, mail).apply();
    }

    public void setAppStatement(int statement) {
        prefs().edit().putInt(KEY_APP_STATEMENT, statement).apply();
    }

    public String getFCMPushRegisterID() {
        return prefs().getString(KEY_FCM_PUSH_ID, "");
    }

    public String getWeChatToken() {
        return prefs().getString(KEY_WECHAT_TOKEN, "");
    }

    public void setWeChatToken(String token) {
        prefs().edit().putString(KEY_WECHAT_TOKEN, token).apply();
    }

    public String getWeChatOpenId() {
        return prefs().getString(KEY_WECHAT_OPEN_ID, "");
    }

    public String getWeChatNickname() {
        return prefs().getString(KEY_WECHAT_NICKNAME, "");
    }

    public void setWeChatNickname(String nickname) {
        prefs().edit().putString(KEY_WECHAT_NICKNAME, nickname).apply();
    }

    public String getWeChatHeadUrl() {
        return prefs().getString(KEY_WECHAT_HEAD_URL, "");
    }

    public void setWeChatHeadUrl(String url) {
        prefs().edit().putString(KEY_WECHAT_HEAD_URL, url).apply();
    }

    public int getWeChatBindState() {
        return prefs().getInt(KEY_WECHAT_BIND_STATE, -1);
    }

    /** -1 when no WeChat account is bound. */
    public void setWeChatBindState(int state) {
        prefs().edit().putInt(KEY_WECHAT_BIND_STATE, state).apply();
    }
}
