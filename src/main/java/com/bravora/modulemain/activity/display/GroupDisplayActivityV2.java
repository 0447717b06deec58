/*
 * Builds one DeviceInfo page for each camera of the group from the intent before the base display
 * activity starts. Each page begins as a placeholder holding only the camera's connect key and
 * channel. When the lookup for that key answers, the placeholder is replaced by the full device
 * with a login string. The first page reaches the base class through the intent, and openVideo
 * does nothing while the current device has no login string.
 */
package com.bravora.modulemain.activity.display;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradelor.moduleperson.utils.CloudRecordDataHelper;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.GroupInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.chenenyu.router.annotation.Route;

/**
 * A group's live view (_group_info): its cameras one a page, each reached with its own device's
 * login from the device list; with _is_playback it starts on the recordings of today (see
 * CommonDisplayActivityV2).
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
        for (int i = 0; i < group.getCameraList().size(); i++) {
            // These are final copies so the lookup callback can use this page's index and camera.
            final int page = i;
            final CameraInfo camera = group.getCameraList().get(i);
            DeviceInfo device = new DeviceInfo();
            device.setDeviceConnectKey(camera.getConnectKey());
            device.setCurrentChannel(camera.getChannel());
            // Pages are added in camera order, so page i always belongs to camera i.
            mPages.add(device);
            CloudRecordDataHelper.getDeviceInfo(camera.getConnectKey(), new CloudRecordDataHelper.OnDataResultListener<Integer, DeviceInfo>() {
                @Override
                public void onDataResult(Integer code, DeviceInfo found) {
                    if (found == null || isFinishing()) {
                        return;
                    }
                    found.setCurrentChannel(camera.getChannel());
                    // The login is "user:password", with null parts left empty. For example, user
                    // "admin" with no password gives "admin:".
                    found.setVerify((found.getDeviceUser() == null ? "" : found.getDeviceUser()) + ":"
                            + (found.getDevicePwd() == null ? "" : found.getDevicePwd()));
                    mPages.set(page, found);
                    // showPage is called only when page equals mPage; other pages are just
                    // replaced in mPages.
                    if (page == mPage) {
                        showPage(page);
                    }
                }
            });
        }
        // Set before super.onCreate is called, so the intent already carries the first page when
        // the base class's onCreate runs.
        getIntent().putExtra(BUNDLE_DEVICE_INFO, mPages.get(0));
        super.onCreate(savedInstanceState);
        setBaseTitle(group.getName());
    }

    /** A camera is reached with its device's login, known once the device list has answered. */
    @Override
    protected void openVideo() {
        // Devices returned by the lookup always get setVerify; the placeholders built above never
        // do.
        if (mDeviceInfo.getVerify() != null) {
            super.openVideo();
        }
    }
}
