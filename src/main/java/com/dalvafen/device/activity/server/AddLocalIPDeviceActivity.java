/*
 * Opens the IP form already filled with a device passed in the intent, sets the setup's device
 * type from it, and treats an address the account already has as success.
 */
package com.dalvafen.device.activity.server;

import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;

/**
 * The IP form filled with a device the phone reaches on its hotspot ("intent_setup_info",
 * IPDeviceInfo). When the account has that address already the screen hands back RESULT_OK.
 */
public class AddLocalIPDeviceActivity extends AddIPDeviceActivity {

    @Override
    protected void initPriData() {
        super.initPriData();
        // With no extra, the form keeps the defaults of the base class.
        IPDeviceInfo device = (IPDeviceInfo) getIntent().getSerializableExtra("intent_setup_info");
        if (device != null) {
            fill(ITEM_IP, device.getEseeid());
            fill(ITEM_PORT, device.getPort());
            fill("item_dev_user", device.getUser());
            fill("item_dev_psw", device.getPwd());
            fill("item_dev_channel", String.valueOf(device.getChannel_count()));
            // The device type goes straight into the setup; it has no form row.
            mSetupInfo.setDeviceType(device.getDevicetype());
        }
    }

    private void fill(String tag, String content) {
        DeviceAddItemInfo item = mAdapter.getData(tag);
        // No notify is needed, since initPriData runs before init attaches the adapter.
        item.setContent(content);
    }

    @Override
    protected boolean handleError(int errorCode, BaseInfo info) {
        // An address the account already holds ends the screen with RESULT_OK and marks the error
        // handled; any other code goes to the base handling.
        if (errorCode == TaskRequestDeviceList.ERR_IP_EXISTS) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.handleError(errorCode, info);
    }
}
