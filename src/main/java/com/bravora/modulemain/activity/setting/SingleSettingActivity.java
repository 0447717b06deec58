/*
 * Builds the device settings list for a single camera on top of DeviceSettingActivity. The
 * parent's initView and handleListData run first, then this class swaps the save icon and cuts the
 * parent's basic rows down to the first one. It then appends a sound switch and, only when the
 * camera reports features, a video service switch.
 */
package com.bravora.modulemain.activity.setting;

import android.widget.ImageView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The plain device settings list: the camera's sound and video service besides what every camera
 * has (time sync, password, restart); the tick in the title bar saves.
 */
@Route("com.bravora.modulemain.activity.setting.SingleSettingActivity")
public class SingleSettingActivity extends DeviceSettingActivity {

    ImageView mSaveIv;

    @Override
    protected void initView() {
        super.initView();
        mSaveIv.setImageResource(R.mipmap.icon_setting_right);
    }

    @Override
    protected void handleListData() {
        super.handleListData();
        // Keeps only the first row the parent built. The parent must leave at least one row,
        // because subList(1, 0) on an empty list throws.
        mBasicSettingData.subList(1, mBasicSettingData.size()).clear();
        SettingItemInfo sound = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_deviceSettings_voice), "");
        // The switch starts from the camera's mode setting as it stands when the list is built.
        sound.setCheckBoxEnable(mRemoteInfo.getIPCam().getModeSetting().isAudioEnabled());
        mBasicSettingData.add(sound);
        if (mRemoteInfo.getIPCam().getFeature() != null) {
            mVideoService = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_video_service), "");
            // Checked when the camera reports live or record; live off with record on still shows
            // the switch on.
            mVideoService.setCheckBoxEnable(mRemoteInfo.getIPCam().getFeature().isLive() || mRemoteInfo.getIPCam().getFeature().isRecord());
            mBasicSettingData.add(mVideoService);
        }
    }

    public void resetDevice() {
        onClickReset(mRestTv);
    }
}
