/*
 * Drives one login to a device through the camera SDK and turns the SDK's connect broadcasts into
 * the task's result. onExec registers a local broadcast receiver for connect results and only then
 * starts the connect. On refused logins the receiver reconnects until the allowed count is used
 * up. onStop unregisters the receiver and drops the SDK connection, unless the device connected
 * and the connection was asked to be kept.
 */
package com.dalvafen.device.task.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.app.jagles.connect.JAConnector;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;

/**
 * Connects to the device through the camera SDK with the user and password of the setup info:
 * exec(delay, setup info, reconnect, keep the connection). Connected gives the setup info (its
 * connect helper then tells the connection is open when kept); a refused password, once the
 * allowed count of refusals is used up, gives error -24; a failed connect gives -25.
 */
public class TaskConnectDevice extends BaseTask {
    public static final int ERR_AUTH_FAILED = -24;
    public static final int ERR_CONNECT_FAILED = -25;
    private static final int STATE_CONNECTED = 6;
    private static final int STATE_AUTH_FAILED = 10;

    /**
     * Never below 1 (see setAuthFailedCount); with this default a single refused login ends the
     * step.
     */
    private int mAuthFailedCount = 1;
    /**
     * Refusals seen in the current run; reset in onExec so a reused task counts from zero.
     */
    private int mAuthFailures;
    private DeviceSetupInfo mSetupInfo;
    private boolean mKeep;
    private boolean mConnected;
    private boolean mRegistered;

    public TaskConnectDevice(Context context, DeviceSetupTag tag, int timeoutDuration) {
        super(context, tag, timeoutDuration);
    }

    /** How many refused logins end the step; the SDK is asked again below that. */
    public void setAuthFailedCount(int count) {
        // Example: a count of 3 lets the first two refusals reconnect, and the third posts the
        // error; 0 or a negative count acts as 1.
        mAuthFailedCount = Math.max(1, count);
    }

    @Override
    protected void onExec(Object... params) {
        mSetupInfo = (DeviceSetupInfo) params[0];
        boolean reconnect = (Boolean) params[1];
        mKeep = (Boolean) params[2];
        mAuthFailures = 0;
        mConnected = false;
        // Registered before connect is called so a result broadcast sent straight away is not
        // lost.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, new IntentFilter("ja_result_connect"));
        mRegistered = true;
        connect(reconnect);
    }

    private void connect(boolean reconnect) {
        String key = mSetupInfo.getConnectId();
        // The connect ID fills both key arguments, and the login goes as user and password joined
        // by a colon.
        JAConnector.connectDevice(key, key, mSetupInfo.getDeviceUser() + ":" + mSetupInfo.getDevicePassword(),
                0, 0, reconnect);
    }

    @Override
    protected void onStop() {
        if (mRegistered) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
            mRegistered = false;
        }
        // mSetupInfo is still null when the task stops before onExec ran; a kept, connected link
        // stays open for later steps.
        if (!(mConnected && mKeep) && mSetupInfo != null) {
            JAConnector.disconnectDevice(mSetupInfo.getConnectId(), 0);
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive after the task stopped, or that carry another connect ID in
            // the message extra, are ignored.
            if (!isRunning() || !mSetupInfo.getConnectId().equals(intent.getStringExtra("ja_key_connect_message"))) {
                return;
            }
            switch (intent.getIntExtra("ja_key_connect_state", 0)) {
                case STATE_CONNECTED:
                    mConnected = true;
                    mSetupInfo.getConnectHelper().setPreConnected(mKeep);
                    postChanged(mSetupInfo, true);
                    break;
                case STATE_AUTH_FAILED:
                    // Pre-increment: with a count of 2, the first refusal makes mAuthFailures 1
                    // and reconnects, and the second makes it 2 and posts the error.
                    if (++mAuthFailures < mAuthFailedCount) {
                        connect(true);
                    } else {
                        mSetupInfo.setCode(DeviceTaskManager.genErrorCode(mTag, TaskStateHelper.CONNECT.AUTH_FAILED));
                        postError(ERR_AUTH_FAILED);
                    }
                    break;
                // These two SDK states end the step as a failed connect; any other state is
                // ignored and the step keeps waiting.
                case 2:
                case 11:
                    mSetupInfo.setCode(DeviceTaskManager.genErrorCode(mTag, TaskStateHelper.CONNECT.FAILED));
                    postError(ERR_CONNECT_FAILED);
                    break;
                default:
                    break;
            }
        }
    };
}
