/*
 * Keeps its parent's LAN scan but drops ticking. Check mode is switched off and the complete text
 * is hidden. Tapping a row's Add sends just that device to the V2 batch-add screen.
 */
package com.dalvafen.device.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;
import com.dalvafen.device.activity.server.AddLanDevicesActivityV2;
import com.dalvafen.device.dev.UIUpgrade;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;

import java.util.ArrayList;

/** The devices on the phone's network, each added by its own Add button. */
@Route("com.dalvafen.device.activity.discover.AddLanDeviceActivityV2")
public class AddLanDeviceActivityV2 extends AddLanDeviceActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter.setCheckEnabled(false);
        // Only the text is hidden; the frame the parent made visible stays visible.
        mCommonTitleRightTv.setVisibility(View.GONE);
    }

    @Override
    protected UIUpgrade getUIUpgrade() {
        return UIUpgrade.V2;
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object object, boolean enable) {
        if (!enable) {
            showToast(SrcStringManager.SRC_addDevice_already_exists);
            return;
        }
        ArrayList<DeviceSetupInfo> devices = new ArrayList<>();
        // The device is wrapped in a one-element list because the add screen takes a list, under
        // the same key the batch way uses.
        devices.add(toSetupInfo((LanDeviceInfo) object));
        Intent intent = new Intent(this, AddLanDevicesActivityV2.class);
        intent.putExtra(AddLanDevicesActivity.INTENT_DEVICES_INFO, devices);
        startActivity(intent);
    }
}
