package com.dalvafen.eseecloud30;

import android.app.Application;

import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;

/**
 * The app's start: sets up, before the first screen, what every module reads.
 */
public class EseeCloudApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Router.initialize("ModuleLogin", "ModuleMain", "ModuleDevice", "ModulePerson", "ModuleBackup");
        new OpenAPIManager(this);
    }
}
