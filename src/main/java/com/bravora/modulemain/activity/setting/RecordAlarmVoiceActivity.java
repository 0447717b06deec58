/*
 * Records a tone while the record area is held, checks its length, and lets the user play it back
 * or push it to the camera through a VirtualChannel. isToneReady gates both play and complete. It
 * is set by a recording of accepted length or by a successful copy of a picked file. After send,
 * the camera's replies arrive as local broadcasts. A result of 1 asks the channel to resend. A
 * result of 2 ends the push: it dismisses the loading dialog and closes the screen.
 */
package com.bravora.modulemain.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jagles.device.VirtualChannel;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import butterknife.ButterKnife;

/**
 * A custom alarm tone for a camera: hold the button to record 3 to 10 seconds, listen to it, and
 * take it (or a tone file from the phone, when enable_local_audio): the tone is pushed to the camera
 * as file type f_type, and the screen closes once the camera has it all.
 */
@Route("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity")
public class RecordAlarmVoiceActivity extends BaseSettingActivity {

    /**
     * Request code that ties onActivityResult back to the file picker started by selectLocalAudio.
     */
    private static final int REQUEST_CODE_LOCAL_AUDIO = 1;
    /** Magic number of the camera's answers about a pushed file. */
    private static final int PUSH_MAGIC = 1919250020;
    /**
     * Used both as the VirtualChannel's buffer size argument and as the copy buffer for a picked
     * file.
     */
    private static final int BUFFER_SIZE = 1024 * 4;
    /**
     * Base name of the tone file. With .aac added it names the one file that play and complete
     * read and that a picked file is copied into.
     */
    private static final String TONE = "PushAudioRecord";

    FrameLayout mVoiceRecordFl;
    ImageView mRecordIv;
    TextView mRecordTipTv;
    TextView mDurationTv;
    Button mPlayBtn;
    Button mDoneBtn;
    TextView mSelectLocalAudioTv;

    private DeviceInfo mDeviceInfo;
    private int mFileType;
    private VoiceRecordHelper mVoiceHelper;
    /**
     * Taken from elapsedRealtime at the press, so the measured length is unaffected by changes to
     * the wall clock.
     */
    private long mRecordStart;
    /** A tone of the right length is ready to be pushed. */
    private boolean isToneReady;
    /**
     * One channel at a time: complete releases the previous channel before building a new one, and
     * onDestroy releases the last.
     */
    private VirtualChannel mVirtualChannel;
    private LoadingDialog mLoadingDialog;
    private MediaPlayer mPlayer;

    /**
     * Ignores replies that are about other pushes or other devices. Both the magic number and the
     * device's connect key must match before anything is done.
     */
    private final BroadcastReceiver mResendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null || extras.getInt("ja_key_resend_magic_number") != PUSH_MAGIC
                    || !mDeviceInfo.getDeviceConnectKey().equals(extras.getString("ja_key_remote_device"))) {
                return;
            }
            // A result of 1 passes the message, parsed as an int, to resend. parseInt throws if
            // the message is not a number. Other values are ignored, so the loading dialog stays
            // up until a 2 arrives or the screen is left.
            int result = extras.getInt("ja_key_vcon_data_receive_done");
            if (result == 1) {
                mVirtualChannel.resend(Integer.parseInt(extras.getString("ja_key_remote_message")));
            } else if (result == 2) {
                mLoadingDialog.dismiss();
                JAToast.show(RecordAlarmVoiceActivity.this, getSourceString(SrcStringManager.SRC_save_success));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_record_alarm_voice);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record));
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("device_info");
        // The cast unboxes f_type, so the intent must carry it as an Integer; a missing extra
        // throws here.
        mFileType = (Integer) getIntent().getSerializableExtra("f_type");
        // Picking a local file stays hidden unless the opener asks for it.
        mSelectLocalAudioTv.setVisibility(getIntent().getBooleanExtra("enable_local_audio", false) ? View.VISIBLE : View.GONE);
        mRecordTipTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_set));
        mDoneBtn.setText(getSourceString(SrcStringManager.SRC_completion));
        mVoiceHelper = VoiceRecordHelper.create();
        mVoiceHelper.setEnableAAc(true);
        mLoadingDialog = new LoadingDialog(this);
        // Returning true claims the whole gesture, so the up or cancel event also reaches
        // handleRecord.
        mVoiceRecordFl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleRecord(event);
                return true;
            }
        });
        // Registered for the activity's whole life and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mResendReceiver, new IntentFilter("ja_result_remote_resend_data"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mResendReceiver);
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
        // Dismissed here in case the screen closes while a push is still running.
        mLoadingDialog.dismiss();
        super.onDestroy();
    }

    private void handleRecord(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Without the permission, the press only asks for it. The recorder stays idle, so the
            // matching release is skipped because isRecording is false.
            if (!PermissionUtil.isHasRecordPermission(this)) {
                PermissionUtil.requestRecordPermission(this);
                return;
            }
            mRecordStart = SystemClock.elapsedRealtime();
            mRecordIv.setPressed(true);
            mRecordTipTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_time_length));
            mVoiceHelper.startRecord();
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && mVoiceHelper.isRecording()) {
            mVoiceHelper.stopRecord();
            mRecordIv.setPressed(false);
            mRecordTipTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_set));
            // Counts whole seconds, rounded down. A hold of 2.9 s counts as 2 and is too short,
            // while 10.9 s counts as 10 and is accepted.
            long seconds = (SystemClock.elapsedRealtime() - mRecordStart) / 1000;
            mDurationTv.setText(seconds + "s");
            // A rejected recording also clears readiness, even if an earlier tone was ready.
            isToneReady = checkLength(seconds);
        }
    }

    /** The camera takes tones of 3 to 10 seconds. */
    private boolean checkLength(long seconds) {
        // Both bounds are inclusive, so 3 and 10 pass. The toast tells which side failed.
        if (seconds < 3 || seconds > 10) {
            mSettingFailTipToast.setImageText(getSourceString(seconds < 3
                    ? SrcStringManager.SRC_deviceSetting_time_too_short_prompt : SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
            mSettingFailTipToast.show();
            return false;
        }
        return true;
    }

    /** Plays the recorded tone. */
    void play() {
        if (!isToneReady || mVoiceHelper.isRecording()) {
            return;
        }
        // The earlier player is released first, so only one plays at a time.
        if (mPlayer != null) {
            mPlayer.release();
        }
        // MediaPlayer.create returns null when the file cannot be prepared, and playback is then
        // skipped without a message.
        mPlayer = MediaPlayer.create(this, Uri.parse(FileUtil.getDownloadAudio(TONE + ".aac")));
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    /** Pushes the tone to the camera. */
    void complete() {
        if (!isToneReady || mVoiceHelper.isRecording()) {
            return;
        }
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        // The dialog stays up until the receiver sees the done result.
        mLoadingDialog.show();
        mVirtualChannel = new VirtualChannel.Builder(mDeviceInfo.getDeviceConnectKey(), FileUtil.getDownloadAudio(TONE + ".aac"), BUFFER_SIZE)
                .setFileType(mFileType).build();
        // The channel is built for this device and the tone file and typed with f_type. init then
        // send start the transfer, and the camera's replies come back through mResendReceiver.
        mVirtualChannel.init();
        mVirtualChannel.send();
    }

    /** A tone file of the phone instead of a recording. */
    void selectLocalAudio() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        startActivityForResult(intent, REQUEST_CODE_LOCAL_AUDIO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results of other requests, cancelled picks and results without a content URI.
        if (requestCode != REQUEST_CODE_LOCAL_AUDIO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(data.getData());
            out = new FileOutputStream(FileUtil.getDownloadAudio(TONE + ".aac"));
            byte[] buffer = new byte[BUFFER_SIZE];
            // Copies in chunks until read reports end of stream.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            // Set only after the whole copy succeeds; an IOException leaves readiness as before
            // and shows a failure toast. A picked file is not held to the 3 to 10 second rule.
            isToneReady = true;
            // Shows the file's last URI segment where a recording would show its duration.
            mDurationTv.setText(data.getData().getLastPathSegment());
        } catch (IOException e) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_deviceSetting_setupFail));
        } finally {
            // Output is closed before input, each in its own try, so a failing close does not stop
            // the other.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    void onClickBack(View view) {
        finish();
    }
}
