/*
 * Fills five step texts and a Wi-Fi settings link from string resources, then checks the phone's
 * network in every onResume. That check runs on the first show and again on each return, for
 * example from the system Wi-Fi settings. Once DeviceTool.isConnectOnIPC reports a match, the
 * screen starts AddCommonDeviceActivity with its own extras and finishes.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.utils.DeviceTool;

import butterknife.ButterKnife;

/**
 * How to put the phone on the device's hotspot, in five steps, with a way to the Wi-Fi settings.
 * Back on the screen with the phone on a hotspot, the device is searched there.
 */
@Route("com.dalvafen.device.activity.ConnectDeviceHostActivity")
public class ConnectDeviceHostActivity extends BaseActivity {
    TextView mStep1Tv;
    TextView mStep2Tv;
    TextView mStep3Tv;
    TextView mStep4Tv;
    TextView mStep5Tv;
    TextView mWifiSettingTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_connect_device_host);
        ButterKnife.bind(this);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_even_hotspot_nav));
        mStep1Tv.setText(SrcStringManager.SRC_addDevice_help_text12);
        mStep2Tv.setText(R.string.device_host_step_settings);
        mStep3Tv.setText(R.string.device_host_step_join);
        mStep4Tv.setText(R.string.device_host_step_back);
        mStep5Tv.setText(SrcStringManager.SRC_adddevice_search_device);
        mWifiSettingTv.setText(SrcStringManager.SRC_deviceSetting_Change_WIFI);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (DeviceTool.isConnectOnIPC(this)) {
            Intent intent = new Intent(this, AddCommonDeviceActivity.class);
            // Copies every extra of the incoming intent, so whatever the caller passed reaches the
            // search screen unchanged.
            intent.putExtras(getIntent());
            startActivity(intent);
            // Finishing takes this guide off the back stack. Without it, Back from the search
            // would land here, and onResume would forward again at once while the phone is still
            // on the hotspot.
            finish();
        }
    }

    /**
     * Opens the system Wi-Fi list. onResume runs again when the user comes back, and that is what
     * notices the new connection.
     */
    public void onSettingClicked() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
