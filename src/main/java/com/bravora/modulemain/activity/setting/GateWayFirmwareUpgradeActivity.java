/*
 * Shows the firmware version of each camera channel behind a gateway and starts upgrades for the
 * outdated ones. getData asks the gateway for its info. While no upgrade answers are pending,
 * mReceiver passes any reply that contains "Version" to showChannels, which builds one row per
 * channel and records the outdated indexes in mOldChannels. onClickUpgrade sends one request per
 * recorded channel and sets mPending to that count. From then on every reply goes to
 * handleUpgradeAnswer until all requests have succeeded or one has failed.
 */
package com.bravora.modulemain.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Firmware of a gateway's cameras: each channel's version, marked when a newer one waits; one tap
 * upgrades every marked channel. The screen closes once they have all started.
 */
@Route("com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity")
public class GateWayFirmwareUpgradeActivity extends BaseSettingActivity {

    SwipeRefreshLayout mRefreshLayout;
    JARecyclerView mRecyclerView;
    TextView mUpGradeTv;

    private DeviceInfo mDeviceInfo;
    private SettingItemRecyclerAdapter mAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * Indexes of the channels whose status is not the latest. Rebuilt on every listing, these are
     * the channels onClickUpgrade targets.
     */
    private final List<Integer> mOldChannels = new ArrayList<>();
    /** Upgrade answers still awaited. */
    private int mPending;

    /**
     * While mPending is above zero, any message for this device is taken as an upgrade answer,
     * even an info reply brought on by pull-to-refresh.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getStringExtra("ja_key_remote_message");
            if (TextUtils.isEmpty(json) || !mDeviceInfo.getDeviceConnectKey().equals(intent.getStringExtra("ja_key_remote_device"))) {
                return;
            }
            if (mPending > 0) {
                handleUpgradeAnswer(json);
            } else if (json.contains("Version")) {
                showChannels(JAGson.getInstance().fromJson(json, RemoteInfo.class));
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_gateway_firmware);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate));
        mUpGradeTv.setText(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate));
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("device_info");
        mAdapter = new SettingItemRecyclerAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        mLoadingDialog = new LoadingDialog(this);
        // Registered before getData, so the first reply has a listener; unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("ja_result_remote_data"));
        getData();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        mLoadingDialog.dismiss();
        super.onDestroy();
    }

    private void getData() {
        RemoteHelper.getDeviceInfo(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    /**
     * Reads the status entry at the same index as each channel, so the status list needs an entry
     * for every channel. Example: three channels where only the second is outdated give rows
     * numbered 1 to 3, with the red mark on row 2, and mOldChannels = [1]. A null channel list
     * gives no rows.
     */
    private void showChannels(RemoteInfo info) {
        mRefreshLayout.setRefreshing(false);
        mOldChannels.clear();
        List<SettingItemInfo> rows = new ArrayList<>();
        List<RemoteInfo.ChannelInfoClass> channels = info.getIPCam().getChannelInfo();
        for (int i = 0; channels != null && i < channels.size(); i++) {
            SettingItemInfo row = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + (i + 1), channels.get(i).getVersion());
            row.setNextIcon(false);
            if (!info.getIPCam().getChannelStatus().get(i).isLastest()) {
                row.setRedIcon(true);
                mOldChannels.add(i);
            }
            rows.add(row);
        }
        mAdapter.setItemData(rows);
    }

    void onClickUpgrade(View view) {
        // With no outdated channels this only shows the "latest firmware" toast.
        if (mOldChannels.isEmpty()) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devSetting_latest_firmware));
            return;
        }
        // Example: mOldChannels = [0, 2] sets mPending to 2 and sends two requests. The count is
        // set before sending, so early answers are counted.
        mPending = mOldChannels.size();
        mLoadingDialog.show();
        for (int channel : mOldChannels) {
            RemoteHelper.setChannelUpgrade(mDeviceInfo.getDeviceConnectKey(), channel, channel, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
        }
    }

    private void handleUpgradeAnswer(String json) {
        // A failure resets the count to zero, so later messages are read as listings again and the
        // screen stays open. Example of success: with 2 pending, the first good answer leaves 1
        // and the second leaves 0, which shows the tip and closes the screen.
        if (!hasOptionState(json)) {
            mPending = 0;
            mLoadingDialog.dismiss();
            mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_setupFail));
            mSettingFailTipToast.show();
        } else if (--mPending == 0) {
            mLoadingDialog.dismiss();
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devSetting_deviceUpdate_tips_2));
            finish();
        }
    }

    void onClickBack(View view) {
        finish();
    }
}
