/*
 * Offers three ways on for a device that is not on a network: hotspot set-up, SmartLink set-up and
 * the help screen. Each row opens its screen by route path and passes on every extra this screen
 * was started with, so the setup record goes along.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;

/**
 * The scanned device is not on a network yet (bundle_device_setup_info): its Wi-Fi set-up comes
 * first, by the hotspot or by SmartLink.
 */
@Route("com.dalvafen.device.activity.SearchGuidedActivity")
public class SearchGuidedActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_list);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_unsearchable));
        ViewGroup list = findViewById(R.id.list_ll);
        route(list, getSourceString(SrcStringManager.SRC_adddevice_even_hotspot_nav),
                "com.dalvafen.device.activity.ConnectDeviceHostActivity");
        route(list, getSourceString(SrcStringManager.SRC_adddevice_smartlink),
                "com.dalvafen.device.activity.smartlink.AboutSmartLinkActivity");
        route(list, getSourceString(SrcStringManager.SRC_adddevice_connect_fail_reason),
                "com.dalvafen.device.activity.SearchDeviceHelpV2Activity");
    }

    /**
     * The path is final because the click listener captures it, so each row keeps its own target.
     */
    private void route(ViewGroup list, String text, final String path) {
        addRow(list, text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read when the row is tapped, not when it is built, and are passed
                // on unchanged.
                Router.build(path).with(getIntent().getExtras()).go(SearchGuidedActivity.this);
            }
        });
    }
}
