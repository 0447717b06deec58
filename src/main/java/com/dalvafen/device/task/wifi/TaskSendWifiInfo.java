package com.dalvafen.device.task.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.receiver.wifi.MulticastHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.DeviceTool;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Hands the home Wi-Fi to a device with the LAN's set-Wi-Fi message, once a second until the
 * device answers: exec(delay, setup info or null, ssid, password). With a setup info only that
 * device is meant, and its answer ends the step (the setup info is the result); without one
 * (SmartLink) every device waiting for set-up may take it, and each that answers is a result of
 * its own (a new setup info), the step going on.
 */
public class TaskSendWifiInfo extends BaseTask implements MulticastHelper.OnMultiCastCallbackListener {
    private static final int DEVICE_PORT = 12306;
    private static final long SEND_INTERVAL = 1000;

    private final Set<String> mAnswered = new HashSet<>();
    private MulticastHelper mHelper;
    private HandlerThread mThread;
    private DeviceSetupInfo mTarget;
    private int mRequestId;

    public TaskSendWifiInfo(Context context, DeviceSetupTag tag, int timeoutDuration) {
        super(context, tag, timeoutDuration);
    }

    @Override
    protected void onExec(Object... params) {
        mTarget = (DeviceSetupInfo) params[0];
        String ssid = (String) params[1];
        String password = (String) params[2];
        mAnswered.clear();
        mRequestId = new Random().nextInt(Integer.MAX_VALUE);
        String deviceId = mTarget == null ? "" : mTarget.getDeviceId();
        // Devices of older protocol versions take the name as it is.
        String name = mTarget == null || mTarget.isSSIDNeedEncrypt() ? EncryptionUtil.encodeBase64(ssid) : ssid;
        final String message = DeviceProtocolUtil.getString(DeviceProtocolUtil.CMD_SEND_WIFI, mRequestId, deviceId,
                name, EncryptionUtil.encodeBase64(password));
        mHelper = new MulticastHelper(mContext);
        mHelper.registerReceiveListener(this, false, true);
        mThread = new HandlerThread("TaskSendWifiInfo");
        mThread.start();
        final Handler sender = new Handler(mThread.getLooper());
        final MulticastHelper helper = mHelper;
        sender.post(new Runnable() {
            @Override
            public void run() {
                helper.postData(message, DEVICE_PORT);
                sender.postDelayed(this, SEND_INTERVAL);
            }
        });
    }

    @Override
    protected void onStop() {
        if (mThread != null) {
            mThread.quit();
            mThread = null;
        }
        if (mHelper != null) {
            mHelper.release();
            mHelper = null;
        }
    }

    @Override
    public boolean onMultiCastCallback(String json) {
        MultiCastResponseInfo answer;
        try {
            answer = JAGson.getInstance().fromJson(json, MultiCastResponseInfo.class);
        } catch (RuntimeException e) {
            return false;
        }
        if (answer == null || answer.isFromApp() || answer.getRequestID() != mRequestId
                || TextUtils.isEmpty(answer.getDeviceID())) {
            return false;
        }
        synchronized (mAnswered) {
            if (!mAnswered.add(answer.getDeviceID())) {
                return true;
            }
        }
        DeviceSetupInfo info = mTarget;
        if (info == null) {
            info = new DeviceSetupInfo();
            info.setEseeId(answer.getEseeId());
        }
        DeviceTool.handleMulticastData(answer, info);
        postChanged(info, mTarget != null);
        return true;
    }
}
