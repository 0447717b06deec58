/*
 * Sends the user to the system Wi-Fi settings and checks which network the phone is on every time
 * the screen comes back to the front. When that network's name yields a device ID, a setup record
 * holding it goes to the video preview and this screen closes. Otherwise the screen stays and
 * waits.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.utils.DeviceTool;

/**
 * Puts the phone on the device's hotspot before its video is shown: once the phone is on one,
 * the video of that device opens (its ID is in the hotspot's name).
 */
@Route("com.dalvafen.device.activity.PreConnectDeviceActivity")
public class PreConnectDeviceActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_list);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_even_hotspot_nav));
        addRow((ViewGroup) findViewById(R.id.list_ll), getString(R.string.device_host_step_settings),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system Wi-Fi list; joining the hotspot there and coming back
                        // runs onResume again.
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so a phone that is already on a device hotspot goes
        // straight to the preview.
        Object[] wifi = NetworkUtil.getCurrentConnectWifi(this);
        // The array's first element is taken as the network name. No Wi-Fi, or a name that
        // getEseeIdFromSSID gives no ID for, leaves deviceId null.
        String deviceId = wifi == null ? null : DeviceTool.getEseeIdFromSSID((String) wifi[0]);
        if (deviceId != null) {
            DeviceSetupInfo setupInfo = new DeviceSetupInfo();
            setupInfo.setDeviceId(deviceId);
            // The one ID read from the hotspot name fills both the device ID and the EseeId.
            setupInfo.setEseeId(deviceId);
            Intent intent = new Intent(this, PreViewDeviceVideoActivity.class);
            intent.putExtra("bundle_device_setup_info", setupInfo);
            startActivity(intent);
            // Closing here keeps back from the preview away from this screen, and stops onResume
            // from opening the preview a second time.
            finish();
        }
    }
}
