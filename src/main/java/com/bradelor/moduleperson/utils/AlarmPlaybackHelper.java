package com.bradelor.moduleperson.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.video.GLVideoDisplay;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;

/**
 * Plays a camera's recording of an alarm (or of a cloud clip, which is one): connects the device,
 * waits until the recording is complete (RECORD_SECONDS after the alarm), then plays it,
 * reporting the progress each second.
 * Snapshots and recordings of the playback go to the local album.
 */
public class AlarmPlaybackHelper {
    /** How long the camera records after an alarm. */
    public static final int RECORD_SECONDS = 30;
    private static final int STATE_CONNECTED = 6;
    private static final int STATE_BAD_PASSWORD = 10;

    public interface Listener {
        /** The recording is still being made: seconds until it is complete. */
        void onWaiting(int secondsLeft);

        void onProgress(int positionSeconds, int durationSeconds);

        void onFinished();

        /** The device refused the connection (a connect state such as 10, bad password). */
        void onConnectFailed(int state);
    }

    private final Context mContext;
    private final GLVideoDisplay mDisplay;
    private final DeviceInfo mDevice;
    private final long mAlarmSeconds;
    private final Listener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mConnected;
    private boolean mWantPlay;
    private int mPosition;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!mDevice.getDeviceConnectKey().equals(intent.getStringExtra("ja_key_connect_message"))) {
                return;
            }
            int state = intent.getIntExtra("ja_key_connect_state", 0);
            if (state == STATE_CONNECTED && !mConnected) {
                mConnected = true;
                if (mWantPlay) {
                    play();
                }
            } else if (state == STATE_BAD_PASSWORD) {
                mListener.onConnectFailed(state);
            }
        }
    };

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            int left = (int) (mAlarmSeconds + RECORD_SECONDS - System.currentTimeMillis() / 1000);
            if (!mWantPlay && left > 0) {
                mListener.onWaiting(left);
                mHandler.postDelayed(this, 1000);
                return;
            }
            if (!mWantPlay) {
                mWantPlay = true;
                if (mConnected) {
                    play();
                }
                return;
            }
            mPosition++;
            if (mPosition >= RECORD_SECONDS) {
                mListener.onProgress(RECORD_SECONDS, RECORD_SECONDS);
                mListener.onFinished();
                return;
            }
            mListener.onProgress(mPosition, RECORD_SECONDS);
            mHandler.postDelayed(this, 1000);
        }
    };

    /** alarmSeconds: when the alarm was raised. */
    public AlarmPlaybackHelper(Context context, GLVideoDisplay display, DeviceInfo device, long alarmSeconds, Listener listener) {
        mContext = context;
        mDisplay = display;
        mDevice = device;
        mAlarmSeconds = alarmSeconds;
        mListener = listener;
    }

    /** Connects the device; playback starts once the recording is complete. */
    public void start() {
        IntentFilter filter = new IntentFilter("ja_result_connect");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, filter);
        String key = mDevice.getDeviceConnectKey();
        mConnected = JAConnector.getInstance().getDeviceStatus(key) == STATE_CONNECTED;
        if (!mConnected) {
            JAConnector.connectDevice(key, mDevice.getDeviceEseeId(), mDevice.getVerify(), 0, mDevice.getCurrentChannel());
        }
        mTick.run();
    }

    /** Plays the recording again from its start. */
    public void replay() {
        mHandler.removeCallbacks(mTick);
        mWantPlay = true;
        if (mConnected) {
            play();
        }
    }

    private void play() {
        // Where the device's own clock put the alarm, else the cloud's time of it.
        long start = mDevice.getDevAlertRecordTime() > 0 ? mDevice.getDevAlertRecordTime() / 1000 : mAlarmSeconds;
        mDisplay.playRecord(mDevice.getDeviceConnectKey(), mDevice.getCurrentChannel(), start, 0);
        mPosition = 0;
        mListener.onProgress(0, RECORD_SECONDS);
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
    }

    /** Stops playing (replay starts again from the beginning). */
    public void stop() {
        mHandler.removeCallbacks(mTick);
        mWantPlay = false;
    }

    /** A snapshot into the album; its path, or null when nothing is shown. */
    public String capture() {
        String path = FileUtil.getAlbumDir() + System.currentTimeMillis() + ".jpg";
        return mDisplay.screenshot(0, path) ? path : null;
    }

    /** Starts (true: the file's path, or null when nothing plays) or ends recording into the album. */
    public String record(boolean start) {
        if (!start) {
            mDisplay.stopRecord(0);
            return null;
        }
        String path = FileUtil.getAlbumDir() + System.currentTimeMillis() + ".mp4";
        return mDisplay.startRecord(0, path) ? path : null;
    }

    /** Turns the sound on or off; whether it is on now. */
    public boolean toggleVoice() {
        mDisplay.setAudioEnabled(0, !mDisplay.isAudioEnabled(0));
        return mDisplay.isAudioEnabled(0);
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mDisplay.stopRecord(0);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        JAConnector.disconnectDevice(mDevice.getDeviceConnectKey(), 0);
    }
}
