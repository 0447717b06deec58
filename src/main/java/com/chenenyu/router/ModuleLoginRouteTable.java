/*
 * Puts six login-module activity classes into the caller's map, each keyed by a string identical
 * to its fully qualified class name, so lookups by those strings resolve to these Class objects.
 * Nothing is created or started by this code itself.
 */
package com.chenenyu.router;

import com.dalvafen.modulelogin.activity.ProtocalActivity;
import com.dalvafen.modulelogin.activity.RegisterActivity;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.dalvafen.modulelogin.activity.ThirdLoginActivity;
import com.dalvafen.modulelogin.activity.UserLoginActivity;
import com.dalvafen.modulelogin.activity.VerifyCodeActivity;

import java.util.Map;

public class ModuleLoginRouteTable implements RouteTable {

    /**
     * Writes into the argument without clearing it, so only these six keys are set or replaced and
     * everything else in the map is kept.
     */
    @Override
    public void handle(Map<String, Class<?>> routeTable) {
        routeTable.put("com.dalvafen.modulelogin.activity.ProtocalActivity", ProtocalActivity.class);
        routeTable.put("com.dalvafen.modulelogin.activity.ThirdLoginActivity", ThirdLoginActivity.class);
        routeTable.put("com.dalvafen.modulelogin.activity.VerifyCodeActivity", VerifyCodeActivity.class);
        routeTable.put("com.dalvafen.modulelogin.activity.RegisterActivity", RegisterActivity.class);
        routeTable.put("com.dalvafen.modulelogin.activity.UserLoginActivity", UserLoginActivity.class);
        routeTable.put("com.dalvafen.modulelogin.activity.SplashActivity", SplashActivity.class);
    }
}
