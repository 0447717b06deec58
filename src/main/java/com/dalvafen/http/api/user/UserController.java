package com.dalvafen.http.api.user;

import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.database.request.DBRequestThread;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The account calls of the cloud: login and registration, password and phone/mail binding,
 * push and alarm switches, the splash advertisement and the app version check.
 */
public class UserController extends BaseAPI {

    public <T extends BaseInfo> long login(String user, String password, Type type,
                                           JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("account", user);
        params.put("password", password);
        return post("/user/login", params, type, listener);
    }

    /**
     * Remembers an account on this phone for the login screen's list (the user database); the
     * password is null when it is not to be remembered. Answers from the request thread.
     */
    public <T extends BaseInfo> long addLoginUser(String user, String password, int loginType, Type type,
                                                  JAResultListener<Integer, T> listener) {
        sRequestThread.request(DBRequestThread.RequestTag.ADD_LOGIN_USER, type, listener, user, password, loginType);
        return 0;
    }

    /** The remembered accounts, the last signed-in first (a ListInfo of LocalLoginUserInfo). */
    public <T extends BaseInfo> long getUsualLoginUsers(Type type, JAResultListener<Integer, T> listener) {
        sRequestThread.request(DBRequestThread.RequestTag.GET_LOGIN_USER, type, listener);
        return 0;
    }

    public <T extends BaseInfo> long removeLoginUser(String user, Type type, JAResultListener<Integer, T> listener) {
        sRequestThread.request(DBRequestThread.RequestTag.REMOVE_LOGIN_USER, type, listener, user);
        return 0;
    }

    /** Sends a verification code to the account (phone number or mail) that is to be registered. */
    public <T extends BaseInfo> long sendVerify4Register(String user, Type type,
                                                         JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("account", user);
        return post("/user/register/verify", params, type, listener);
    }

    /** Creates the account; verifyToken is the token of sendVerify4Register, code the one sent. */
    public <T extends BaseInfo> long register(String user, String password, String verifyToken, String code,
                                              Type type, JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("account", user);
        params.put("password", password);
        params.put("token", verifyToken);
        params.put("code", code);
        return post("/user/register", params, type, listener);
    }

    /** Sends a verification code to a registered account whose password is forgotten. */
    public <T extends BaseInfo> long sendVerify4ResetPassword(String user, Type type,
                                                              JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("account", user);
        return post("/user/password/reset/verify", params, type, listener);
    }

    public <T extends BaseInfo> long resetPassword(String user, String password, String verifyToken, String code,
                                                   Type type, JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("account", user);
        params.put("password", password);
        params.put("token", verifyToken);
        params.put("code", code);
        return post("/user/password/reset", params, type, listener);
    }

    public <T extends BaseInfo> long modifyPasswordByOld(String accessToken, String oldPassword, String newPassword,
                                                         Type type, JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        return post("/user/password/modify", params, type, listener);
    }

    public <T extends BaseInfo> long sendVerify4BindPhone(String accessToken, String phone, Type type,
                                                          JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("phone", phone);
        return post("/user/phone/verify", params, type, listener);
    }

    /** The code goes to the phone already bound. */
    public <T extends BaseInfo> long sendVerify4UnbindPhone(String accessToken, Type type,
                                                            JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        return post("/user/phone/verify", params, type, listener);
    }

    /** Binds (bind true) or unbinds the phone the verification token was sent to. */
    public <T extends BaseInfo> long phoneOperation(String accessToken, String verifyToken, String code, boolean bind,
                                                    Type type, JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("token", verifyToken);
        params.put("code", code);
        return post(bind ? "/user/phone/bind" : "/user/phone/unbind", params, type, listener);
    }

    public <T extends BaseInfo> long sendVerify4BindMail(String accessToken, String mail, Type type,
                                                         JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("mail", mail);
        return post("/user/mail/verify", params, type, listener);
    }

    public <T extends BaseInfo> long mailOperation(String accessToken, String verifyToken, String code, boolean bind,
                                                   Type type, JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("token", verifyToken);
        params.put("code", code);
        return post(bind ? "/user/mail/bind" : "/user/mail/unbind", params, type, listener);
    }

    /**
     * The account's alarm-push switch: with set false it is read (answer alarmswitch), with set
     * true it is switched to on (empty answer).
     */
    public <T extends BaseInfo> long optionOperation(String accessToken, boolean set, boolean on, Type type,
                                                     JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        if (set) params.put("alarmswitch", on ? "1" : "0");
        return post("/user/option", params, type, listener);
    }

    /** Registers (enable) or removes this phone's push token for the account. */
    public <T extends BaseInfo> long pushOperation(String accessToken, boolean enable, String pushType,
                                                   String pushToken, Type type, JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("push_type", pushType);
        params.put("push_token", pushToken);
        return post(enable ? "/user/push/bind" : "/user/push/unbind", params, type, listener);
    }

    /** The splash advertisements of the app; language "" means any. */
    public <T extends BaseInfo> long getAdvertisementUrl(String bundleId, String version, String language, Type type,
                                                         JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bundle_id", bundleId);
        params.put("app_version", version);
        params.put("language", language);
        return post("/app/advertisement", params, type, listener);
    }

    /** The address of the web page of the third-party login. */
    public <T extends BaseInfo> long getCognitoUrl(String bundleId, Type type, JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bundle_id", bundleId);
        return post("/user/third/url", params, type, listener);
    }

    public <T extends BaseInfo> long checkAppUpdate(String version, Type type, JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bundle_id", VRCamOpenApi.REAL_APP_BUNDLE);
        params.put("app_version", version);
        return post("/app/version", params, type, listener);
    }
}
