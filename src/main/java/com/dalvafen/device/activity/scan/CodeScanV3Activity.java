/*
 * Narrows the V2 code scanner: no LAN search runs, and a scanned cloud ID goes straight to
 * ConfirmScanDeviceV4Activity with the background-hiding flag set.
 */
package com.dalvafen.device.activity.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.pojo.DeviceSetupInfo;

/** The scanner that adds a scanned device by its ID at once, without the confirm page. */
@Route("com.dalvafen.device.activity.scan.CodeScanV3Activity")
public class CodeScanV3Activity extends CodeScanV2Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must be set before super.onCreate, which reads it, so no scan task is built, the
        // lifecycle hooks skip it and the LAN map stays empty.
        mExecScanLanTask = false;
        super.onCreate(savedInstanceState);
    }

    /**
     * Ignores isSupportAddViaID and merges no LAN data; always returns 1, so handleIDScan never
     * shows its invalid-code toast.
     */
    @Override
    protected int handleIDResult(String resultEseeId) {
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(resultEseeId);
        setupInfo.setDeviceId(resultEseeId);
        Intent intent = new Intent(this, ConfirmScanDeviceV4Activity.class);
        intent.putExtra(ConfirmScanDeviceV4Activity.BUNDLE_DEVICE_SETUP_INFO, setupInfo);
        intent.putExtra(ConfirmScanDeviceV4Activity.BUNDLE_ID_DEVICE_MODE, true);
        intent.putExtra(ConfirmScanDeviceV4Activity.BUNDLE_HIDE_BACKGROUND, true);
        startActivity(intent);
        return 1;
    }
}
