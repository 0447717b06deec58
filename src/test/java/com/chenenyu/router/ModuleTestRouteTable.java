package com.chenenyu.router;

import android.app.Activity;

import java.util.Map;

/**
 * Routes for screens that are not in the build yet: the tests register it with
 * Router.initialize("ModuleTest") and check which of these the app starts.
 */
public class ModuleTestRouteTable implements RouteTable {
    public static class MainScreen extends Activity {
    }

    @Override
    public void handle(Map<String, Class<?>> routeTable) {
        routeTable.put("com.bravora.modulemain.activity.MainActivity", MainScreen.class);
    }
}
