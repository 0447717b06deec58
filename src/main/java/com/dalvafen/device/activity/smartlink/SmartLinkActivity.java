/*
 * Runs TaskSendWifiInfo with the Wi-Fi passed in the intent. Each device the task reports arrives
 * through onTaskChanged and is kept in mFound. The task also calls onTaskTimeout with the elapsed
 * time, which moves the ring and the countdown. From 90 seconds on the task is told to stop, and
 * if nothing was found the failure page opens with the same Wi-Fi. The add button stops the task
 * and hands mFound to the next page.
 */
package com.dalvafen.device.activity.smartlink;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.wifi.TaskSendWifiInfo;
import com.dalvafen.device.widget.CircleProgressBar;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * SmartLink: the Wi-Fi ("wifi_ssid", "wifi_password") goes out to every device waiting for
 * set-up for a while, the ring showing the time. Devices that take it can be added ("add":
 * one by its confirm page, several in one go); with none, the failure page follows.
 */
@Route("com.dalvafen.device.activity.smartlink.SmartLinkActivity")
public class SmartLinkActivity extends BaseActivity implements OnTaskChangedListener {
    /**
     * Length of a run in seconds; onTaskTimeout compares it in milliseconds.
     */
    private static final int DURATION_S = 90;

    /**
     * These views are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    CircleProgressBar mSmartLinkPb;
    TextView mConnectTipTv;
    TextView mConnectTimeTv;
    TextView mRightTv;
    FrameLayout mRightFl;

    /**
     * Devices reported during the current run, in the order they arrived.
     */
    private final ArrayList<DeviceSetupInfo> mFound = new ArrayList<>();
    private TaskSendWifiInfo mSendTask;
    private String mSsid;
    private String mPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_smart_link);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_smartlink));
        mSsid = getIntent().getStringExtra("wifi_ssid");
        mPassword = getIntent().getStringExtra("wifi_password");
        mRightTv.setText(SrcStringManager.SRC_add);
        mSendTask = new TaskSendWifiInfo(this, DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE, 1000);
        // The callback must be set before start, or the first reports would be missed.
        mSendTask.setCallback(this);
        start();
    }

    @Override
    protected void onDestroy() {
        // Releases the task even if it is still sending, since leaving the page ends the search.
        mSendTask.release();
        super.onDestroy();
    }

    private void start() {
        // Cleared so a restart through justOneTime does not count devices from the last run; the
        // add button stays hidden until a device arrives.
        mFound.clear();
        mRightFl.setVisibility(View.GONE);
        mConnectTipTv.setText(SrcStringManager.SRC_adddevice_search_device);
        show(0);
        mSendTask.exec(0, null, mSsid, mPassword);
    }

    private void show(long elapsedMs) {
        // Clamped so a late tick cannot overshoot: 45,500 ms gives 45 s, so progress 50 and "45"
        // left; 120,000 ms gives 90 s, so progress 100 and "0".
        int elapsed = (int) Math.min(DURATION_S, elapsedMs / 1000);
        mSmartLinkPb.setProgress(elapsed * 100 / DURATION_S);
        mConnectTimeTv.setText(String.valueOf(DURATION_S - elapsed));
    }

    public void onClickAdd() {
        if (mFound.isEmpty()) {
            return;
        }
        // Stops sending before leaving, since the page finishes right after.
        mSendTask.requestStop();
        Intent intent;
        // One device goes to its confirm page in device mode; two or more go together to the LAN
        // add list.
        if (mFound.size() == 1) {
            intent = new Intent(this, ConfirmScanDeviceV4Activity.class);
            intent.putExtra(ConfirmScanDeviceV4Activity.BUNDLE_DEVICE_SETUP_INFO, mFound.get(0));
            intent.putExtra(ConfirmScanDeviceV4Activity.BUNDLE_ID_DEVICE_MODE, true);
        } else {
            intent = new Intent(this, AddLanDevicesActivity.class);
            intent.putExtra(AddLanDevicesActivity.INTENT_DEVICES_INFO, mFound);
        }
        startActivity(intent);
        finish();
    }

    public void onClickBack() {
        finish();
    }

    /** Sends once more, from the start. */
    public void justOneTime() {
        start();
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean doNext) {
        // The result is cast to DeviceSetupInfo.
        mFound.add((DeviceSetupInfo) result);
        mRightFl.setVisibility(View.VISIBLE);
        // Shows the running count, for example the connected text followed by " (2)".
        mConnectTipTv.setText(getSourceString(SrcStringManager.SRC_device_connected) + " (" + mFound.size() + ")");
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object result) {
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object info, long duration) {
        show(duration);
        // Under 90,000 ms the task keeps running; for example, 30,000 ms returns false.
        if (duration < DURATION_S * 1000L) {
            return false;
        }
        // With devices found the page stays, so the user can still add them.
        if (mFound.isEmpty()) {
            Intent intent = new Intent(this, SmartLinkConnectFailedActivity.class);
            intent.putExtra("wifi_ssid", mSsid);
            intent.putExtra("wifi_password", mPassword);
            startActivity(intent);
            finish();
        }
        // From 90 seconds on, the task is told to stop whether or not any device was found.
        return true;
    }
}
