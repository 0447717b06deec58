package com.dalvafen.device.task.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.bravora.commonutils.utils.JAGson;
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
 * Searches the LAN (or the device hotspot the phone is on) with the search message, once a
 * second: exec(delay, setup info or null, by multicast, report every device, keep searching).
 * With a setup info, the device with its ID is looked for, takes over what it tells (DeviceTool
 * .handleMulticastData) and is the result. Reporting every device gives each answer (its JSON)
 * once. Results are not the end of a chain (doNext false).
 */
public class TaskScanLanDevice extends BaseTask implements MulticastHelper.OnMultiCastCallbackListener {
    private static final int DEVICE_PORT = 12306;
    private static final long SEND_INTERVAL = 1000;

    private final Random mRandom = new Random();
    private final Set<String> mReported = new HashSet<>();
    private MulticastHelper mHelper;
    private HandlerThread mThread;
    private DeviceSetupInfo mTarget;
    private boolean mReportAll;
    private boolean mKeepSearching;
    private int mRequestId;

    public TaskScanLanDevice(Context context, DeviceSetupTag tag, int timeoutDuration) {
        super(context, tag, timeoutDuration);
    }

    @Override
    protected void onExec(Object... params) {
        mTarget = (DeviceSetupInfo) params[0];
        mReportAll = (Boolean) params[2];
        mKeepSearching = (Boolean) params[3];
        mReported.clear();
        mRequestId = mRandom.nextInt(Integer.MAX_VALUE);
        mHelper = new MulticastHelper(mContext);
        mHelper.registerReceiveListener(this, false, true);
        mThread = new HandlerThread("TaskScanLanDevice");
        mThread.start();
        final Handler sender = new Handler(mThread.getLooper());
        final MulticastHelper helper = mHelper;
        final String message = DeviceProtocolUtil.getString(DeviceProtocolUtil.CMD_SEARCH_DEVICE, mRequestId);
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
        MultiCastResponseInfo info;
        try {
            info = JAGson.getInstance().fromJson(json, MultiCastResponseInfo.class);
        } catch (RuntimeException e) {
            return false;
        }
        if (info == null || info.isFromApp() || info.getRequestID() != mRequestId
                || TextUtils.isEmpty(info.getDeviceID())) {
            return false;
        }
        synchronized (mReported) {
            if (!mReported.add(info.getDeviceID())) {
                return true;
            }
        }
        DeviceSetupInfo target = mTarget;
        if (target != null) {
            if (info.getDeviceID().equals(target.getDeviceId()) || info.getDeviceID().equals(target.getEseeId())
                    || (info.getEseeId() != null && info.getEseeId().equals(target.getEseeId()))) {
                DeviceTool.handleMulticastData(info, target);
                postChanged(target, false);
                if (!mKeepSearching) {
                    requestStopLater();
                }
            }
        } else if (mReportAll) {
            postChanged(json, false);
        }
        return true;
    }

    /** Stops once the result is handed over (results are told on the main thread first). */
    private void requestStopLater() {
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requestStop();
            }
        });
    }
}
