package com.dalvafen.eseecloud30;

import android.app.Application;

import com.app.jagles.connect.JAConnector;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMManager;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;

/**
 * The app's start: sets up, before the first screen, what every module reads.
 */
public class EseeCloudApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The shared library first: activity tracking and context, then the app configuration.
        ApplicationHelper.init(this);
        JAODMManager.init(this);
        Router.initialize("ModuleLogin", "ModuleMain", "ModuleDevice", "ModulePerson", "ModuleBackup");
        new OpenAPIManager(this);
        JAConnector.init(this);
    }
}
