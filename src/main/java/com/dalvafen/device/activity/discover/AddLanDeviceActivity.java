/*
 * Reuses the parent's search with check boxes turned on and the hotspot check turned off, so it
 * scans the network the phone is already on. The title's right-hand button gathers the ticked
 * devices, converts each one to a setup info and passes the list to addDevices.
 */
package com.dalvafen.device.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;

import java.util.ArrayList;

/**
 * The devices on the phone's network: the user ticks those to add and "complete" adds them in
 * one go (AddLanDevicesActivity).
 */
@Route("com.dalvafen.device.activity.discover.AddLanDeviceActivity")
public class AddLanDeviceActivity extends AddCommonDeviceActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, which creates the adapter.
        mAdapter.setCheckEnabled(true);
        findViewById(R.id.common_title_right_fl).setVisibility(View.VISIBLE);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_completion);
        mCommonTitleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<DeviceSetupInfo> devices = new ArrayList<>();
                // Ticked items are cast to LanDeviceInfo, the type the parent adds to the adapter.
                for (Object item : mAdapter.getCheckedItem()) {
                    devices.add(toSetupInfo((LanDeviceInfo) item));
                }
                addDevices(devices);
            }
        });
    }

    @Override
    protected boolean needHotspot() {
        return false;
    }

    protected void addDevices(ArrayList<DeviceSetupInfo> devices) {
        // If nothing is ticked, a toast is shown and no new screen opens.
        if (devices.isEmpty()) {
            showToast(getString(R.string.device_pick_one));
            return;
        }
        Intent intent = new Intent(this, AddLanDevicesActivity.class);
        // The ArrayList goes as a Serializable extra, under the key the batch-add screen defines.
        intent.putExtra(AddLanDevicesActivity.INTENT_DEVICES_INFO, devices);
        startActivity(intent);
    }
}
