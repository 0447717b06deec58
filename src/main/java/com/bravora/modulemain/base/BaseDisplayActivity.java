package com.bravora.modulemain.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.view.JAGLDisplay;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.dalvafen.http.manager.ThumbManager;

import java.io.File;

/**
 * Base of the live-view screens: the device they were opened with (extra BUNDLE_DEVICE_INFO), its
 * connection, and the camera SDK's display that shows the channel. The screen puts the display
 * into its layout and hears how the connection and the video go.
 */
public class BaseDisplayActivity extends BaseActivity {

    /** The device to show (DeviceInfo; its current channel is the one opened). */
    public static final String BUNDLE_DEVICE_INFO = "_device_info";
    /** The SDK's connection states on "ja_result_connect". */
    protected static final int STATE_CONNECTED = 6;
    protected static final int STATE_WRONG_PASSWORD = 10;
    protected static final int STATE_VIDEO_SHOWN = 15;

    protected DeviceInfo mDeviceInfo;
    protected String mConnectKey;
    protected int mChannel;
    protected JAGLDisplay mDisplay;
    private BroadcastReceiver mConnectReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        mConnectKey = mDeviceInfo.getDeviceConnectKey();
        mChannel = mDeviceInfo.getCurrentChannel();
        mConnectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mConnectKey.equals(intent.getStringExtra("ja_key_connect_message"))) {
                    onConnectState(intent.getIntExtra("ja_key_connect_state", 0));
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mConnectReceiver, new IntentFilter("ja_result_connect"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectReceiver);
        if (mDisplay != null) {
            JAConnector.closeDevice(mConnectKey, 0, mChannel, 0);
            mDisplay.directDestroy();
        }
        super.onDestroy();
    }

    /** Puts the video display into the container and starts the video. */
    protected void attachDisplay(ViewGroup container) {
        mDisplay = new JAGLDisplay(this);
        container.addView(mDisplay, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        openVideo();
    }

    /** The channel's live video; a device not yet connected is connected first. */
    protected void openVideo() {
        mDisplay.showLoading(0);
        if (JAConnector.getInstance().getDeviceStatus(mConnectKey) == STATE_CONNECTED) {
            mDisplay.openVideo(mConnectKey, 0, mChannel, 0, true);
        } else {
            JAConnector.connectDevice(mConnectKey, mConnectKey, mDeviceInfo.getVerify(), 0, mChannel);
        }
    }

    protected void closeVideo() {
        JAConnector.closeDevice(mConnectKey, 0, mChannel, 0);
    }

    /** The device's connection and video: connected opens the video; the screen shows the rest. */
    protected void onConnectState(int state) {
        if (state == STATE_CONNECTED) {
            openVideo();
        } else if (state == STATE_VIDEO_SHOWN) {
            mDisplay.hideLoading(0);
            keepThumb();
        }
    }

    /**
     * Keeps the shown frame as the channel's thumbnail (the lists and the settings show it) and tells
     * the lists; a new file each time, as their image cache knows a picture by its path.
     */
    private void keepThumb() {
        String path = FileUtil.getDownloadDir(mConnectKey + "_" + mChannel + "_" + System.currentTimeMillis() + ".jpg");
        if (mDisplay.screenshot(0, path)) {
            ThumbManager.getInstance().updateThumb(mConnectKey, mChannel, path, false,
                    mDisplay.getRender().getFrameWidth(0), mDisplay.getRender().getFrameHeight(0));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(DisplayConstants.THUMB_UPDATE_ACTION));
        }
    }

    /** Saves the shown picture in the album; its path, or null when there was none. */
    protected String screenshot() {
        String path = FileUtil.getAlbumDir() + File.separator + System.currentTimeMillis() + ".jpg";
        return mDisplay.screenshot(0, path) ? path : null;
    }
}
