/*
 * Shows the microphone and speaker volume from the host's settings in two sliders. initBase fills
 * them from a private copy of the settings and uses the raw answer to hide the volumes the camera
 * lacks. When a slider is released, both slider values go into the copy, which goes back to the
 * host whole as JSON, with the pane type given to initBase. initBase needs onCreateView to have
 * run, since it uses the inflated views.
 */
package com.bravora.modulemain.activity.ipad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Volume pane: the camera's microphone and speaker volume (0-100), each shown only when the
 * device's raw answer names it. A released slider hands the edited copy to the host.
 */
public class AudioVolumeFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    private View mRootView;
    private SeekBar mInputSb;
    private SeekBar mOutputSb;
    /**
     * The pane number, handed back unchanged with each update.
     */
    private int mType;
    private RemoteInfo mRemoteInfo;
    private SettingCallInfo mSettingCallInfo;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        mSettingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_setting_audio_volume_layout, container, false);
        ((TextView) mRootView.findViewById(R.id.common_title_tv)).setText(SrcStringManager.SRC_devicesetting_device_volume);
        mInputSb = mRootView.findViewById(R.id.volume_input_sb);
        mOutputSb = mRootView.findViewById(R.id.volume_output_sb);
        mInputSb.setOnSeekBarChangeListener(this);
        mOutputSb.setOnSeekBarChangeListener(this);
        return mRootView;
    }

    /** rawJson is the device's own answer: it tells which volumes the camera has. */
    public void initBase(int type, String rawJson, RemoteInfo remoteInfo) {
        mType = type;
        // A copy, so the host's settings change only through updateInfo.
        mRemoteInfo = JAGson.getInstance().fromJson(JAGson.getInstance().toJson(remoteInfo), RemoteInfo.class);
        RemoteInfo.AudioVolumeClass volume = mRemoteInfo.getIPCam().getModeSetting().getAudioVolume();
        // Visibility comes from the quoted key appearing in the raw text, so only the exact key
        // name counts.
        boolean hasInput = rawJson != null && rawJson.contains("\"AudioInputVolume\"");
        boolean hasOutput = rawJson != null && rawJson.contains("\"AudioOutputVolume\"");
        mRootView.findViewById(R.id.volume_input_ll).setVisibility(hasInput ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.volume_output_ll).setVisibility(hasOutput ? View.VISIBLE : View.GONE);
        // Hidden sliders still get their value, so the write on release sends back the value they
        // were given.
        mInputSb.setProgress(volume.getAudioInputVolume());
        mOutputSb.setProgress(volume.getAudioOutputVolume());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A release before initBase has nothing to edit.
        if (mRemoteInfo == null) {
            return;
        }
        RemoteInfo.AudioVolumeClass volume = mRemoteInfo.getIPCam().getModeSetting().getAudioVolume();
        // Both values are written whichever slider moved: releasing the speaker slider at 70 also
        // writes the microphone slider's current value.
        volume.setAudioInputVolume(mInputSb.getProgress());
        volume.setAudioOutputVolume(mOutputSb.getProgress());
        if (mSettingCallInfo != null) {
            mSettingCallInfo.updateInfo(mType, JAGson.getInstance().toJson(mRemoteInfo));
        }
    }
}
