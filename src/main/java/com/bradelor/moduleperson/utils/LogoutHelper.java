/*
 * Ends the session: unbinds push with the token still set, blanks the account's cached credentials
 * and bindings, empties the cached device list, turns the local API off, closes every activity and
 * opens the login screen in a new task.
 */
package com.bradelor.moduleperson.utils;

import android.content.Context;
import android.content.Intent;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;

/** Logging out of the account page: push unbound, the session forgotten, back to the login. */
public class LogoutHelper {

    public static void logout(Context context) {
        UserCache cache = UserCache.getInstance();
        // Must run before the token is cleared below, because unbinding is given the current
        // token.
        ApplicationHelper.PushIntentServiceListener push = ApplicationHelper.getPushIntentServiceListener();
        if (push != null) {
            push.unBindPush(cache.getAccessToken());
        }
        cache.setExpireIn(0);
        cache.setAccessToken("");
        cache.setUserPassword("");
        cache.setBindMobile(null);
        cache.setBindMail(null);
        cache.setWeChatToken("");
        cache.setWeChatBindState(-1);
        HabitCache.setDeviceListCache("");
        OpenAPIManager.getInstance().enableLocalAPI(false);
        ApplicationHelper.getInstance().finishAllActivity();
        // The login activity is reached by its route name, so this module holds no class reference
        // to it.
        Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(context);
    }
}
