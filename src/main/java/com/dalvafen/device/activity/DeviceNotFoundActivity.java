/*
 * Shows a list screen with two rows after a search found nothing. One row closes this screen so
 * the user can search again. The other opens the help screen by its route path.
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

/** No device was found: search again, or see why. */
@Route("com.dalvafen.device.activity.DeviceNotFoundActivity")
public class DeviceNotFoundActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_list);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_unsearchable));
        ViewGroup list = findViewById(R.id.list_ll);
        // Retry only finishes this screen, so whichever screen opened this one comes back to the
        // front.
        addRow(list, getSourceString(SrcStringManager.SRC_retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addRow(list, getSourceString(SrcStringManager.SRC_adddevice_connect_fail_reason), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is named by its route string, so that string must match the @Route
                // value of SearchDeviceHelpV2Activity exactly.
                Router.build("com.dalvafen.device.activity.SearchDeviceHelpV2Activity").go(DeviceNotFoundActivity.this);
            }
        });
    }
}
