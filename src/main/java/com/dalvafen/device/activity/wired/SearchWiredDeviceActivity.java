/*
 * Reuses AddLanDeviceActivity's LAN search, keeping through accept only devices whose getWired()
 * is 1.
 */
package com.dalvafen.device.activity.wired;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.pojo.LanDeviceInfo;

/** The LAN list of devices on a cable only. */
@Route("com.dalvafen.device.activity.discover.SearchWiredDeviceActivity")
public class SearchWiredDeviceActivity extends AddLanDeviceActivity {

    @Override
    protected boolean accept(LanDeviceInfo info) {
        return info.getWired() == 1;
    }
}
