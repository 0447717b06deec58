package com.bravora.modulemain.activity.display;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.GroupInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.chenenyu.router.annotation.Route;

/**
 * A group's live view (_group_info): its first camera, reached with the device's default login;
 * with _is_playback it starts on the recordings of today (see CommonDisplayActivityV2).
 */
@Route("com.bravora.modulemain.activity.display.GroupDisplayActivityV2")
public class GroupDisplayActivityV2 extends CommonDisplayActivityV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.main_display_common_v2_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        GroupInfo group = (GroupInfo) getIntent().getSerializableExtra("_group_info");
        CameraInfo camera = group.getCameraList().get(0);
        DeviceInfo device = new DeviceInfo();
        device.setDeviceConnectKey(camera.getConnectKey());
        device.setCurrentChannel(camera.getChannel());
        device.setVerify("admin:");
        getIntent().putExtra(BUNDLE_DEVICE_INFO, device);
        super.onCreate(savedInstanceState);
        setBaseTitle(group.getName());
    }
}
