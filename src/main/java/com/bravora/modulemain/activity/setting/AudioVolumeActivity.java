/*
 * Reads a RemoteInfo from the remote_info extra and keeps its audio volume object. The layout's
 * AudioVolumeFragment gets the settings as JSON and reports edits back through updateInfo. Each
 * report replaces mVolume, and finish returns the two volumes from it. The other SettingCallInfo
 * callbacks do nothing here.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.ipad.AudioVolumeFragment;
import com.bravora.modulemain.activity.ipad.SettingCallInfo;
import com.bravora.modulemain.activity.ipad.TimeZoneFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * A camera's microphone and speaker volume on their own screen (the volume pane); the volumes go
 * back to the opener as input_value and output_value.
 */
@Route("com.bravora.modulemain.activity.setting.AudioVolumeActivity")
public class AudioVolumeActivity extends BaseSettingActivity implements SettingCallInfo {

    /**
     * Starts as the incoming volumes and is replaced on every report; finish reads whatever it
     * holds last.
     */
    private RemoteInfo.AudioVolumeClass mVolume;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_audio_volume);
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RemoteInfo remoteInfo = (RemoteInfo) getIntent().getSerializableExtra("remote_info");
        mVolume = remoteInfo.getIPCam().getModeSetting().getAudioVolume();
        // Declared in the layout, so it exists once setContentView has run.
        AudioVolumeFragment fragment = (AudioVolumeFragment) getSupportFragmentManager().findFragmentById(R.id.audio_volume_fragemnt);
        // The callback is set after initBase, so the pane has no host during its first load.
        fragment.initBase(0, JAGson.getInstance().toJson(remoteInfo), remoteInfo);
        fragment.setSettingCallInfo(this);
    }

    @Override
    public void finish() {
        // Set in finish so that both the title back button and system back return the latest
        // volumes.
        setResult(RESULT_OK, new Intent().putExtra("input_value", mVolume.getAudioInputVolume())
                .putExtra("output_value", mVolume.getAudioOutputVolume()));
        super.finish();
    }

    @Override
    public void updateInfo(int type, String json) {
        // Only the volume part of the pane's JSON is kept, whatever type it reports.
        mVolume = JAGson.getInstance().fromJson(json, RemoteInfo.class).getIPCam().getModeSetting().getAudioVolume();
    }

    /**
     * This screen shows a single pane, so requests for other panes do nothing.
     */
    @Override
    public void switchFragment(int type, String json) {
    }

    @Override
    public void updateTimeZone(int zoneCode, TimeZoneFragment.TimeZoneInfo timeZoneInfo) {
    }

    @Override
    public void updateVoice(int type, boolean isUpdateUI, boolean isSwitch) {
    }
}
