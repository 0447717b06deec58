/*
 * Shows a gateway's settings, built from one info reply, and writes them back as a whole. getData
 * asks for the info, and GateWayReceiver passes matching replies to handleAnswer. When no save is
 * in progress, handleAnswer parses any reply that contains "Version" into mRemoteInfo and rebuilds
 * the rows. This screen shows the advanced-settings and firmware entries; a subclass whose
 * isAdvanced returns true shows the Wi-Fi channel row instead. Edits change mRemoteInfo in place,
 * and save and restart both send that whole object through send. Subclasses can change the layout
 * and list through getLayoutId, initList, showRows and refreshRow, and connection broadcasts show
 * or hide the offline bar.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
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
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Settings of a gateway: its advanced settings (the Wi-Fi channel its cameras use, saved to the
 * gateway), its cameras' firmware, and a restart. The tablet screen (IpadGateWaySettingActivity)
 * and the advanced settings build on it; each binding sets the public views it has (the advanced
 * one has no restart or offline bar).
 */
@Route("com.bravora.modulemain.activity.setting.GateWaySettingActivity")
public class GateWaySettingActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    public static final String BUNDLE_DEVICE_INFO = "device_info";
    /** The gateway's Wi-Fi channels run from 1 to this (2.4 GHz). */
    public static int communicationValueMax = 13;

    public JARecyclerView mRecyclerView;
    public LinearLayout mAlertLl;
    public FrameLayout mSaveFl;
    public ImageView mSaveIv;
    public TextView mRestTv;
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Read from the intent in onCreate; its connect key filters every broadcast.
     */
    protected DeviceInfo mDeviceInfo;
    /**
     * The last parsed configuration, or null until the first reply arrives. Channel edits and the
     * reboot flag are written into it, and send transmits it.
     */
    protected RemoteInfo mRemoteInfo;
    /**
     * Set only on advanced screens, and only when the reply has a wireless manager. Otherwise it
     * stays null, so onItemClick never matches it.
     */
    protected SettingItemInfo mChannelInfo;
    private SettingItemInfo mAdvancedInfo;
    private SettingItemInfo mFirmwareInfo;
    private SettingItemRecyclerAdapter mAdapter;
    private boolean isSaving;
    private GateWayReceiver mReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // mRestTv and mRefreshLayout are null-checked because subclass layouts may lack them.
        // mSaveFl, mSaveIv and mRecyclerView are used without checks, so every layout must provide
        // them.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_setting));
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        mSaveFl.setVisibility(View.VISIBLE);
        mSaveIv.setImageResource(R.mipmap.icon_setting_right);
        if (mRestTv != null) {
            mRestTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_restart_camera));
        }
        mSettingLoadingDialog = new LoadingDialog(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initList();
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getData();
                }
            });
        }
        // One receiver takes both remote data and connection-state broadcasts.
        mReceiver = new GateWayReceiver();
        IntentFilter filter = new IntentFilter("ja_result_remote_data");
        filter.addAction("ja_result_connect");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        getData();
    }

    /** Back from the advanced settings or the firmware: the gateway's settings as they are now. */
    @Override
    protected void onRestart() {
        super.onRestart();
        getData();
    }

    /** The advanced settings screens hold the Wi-Fi channel; this one leads to them. */
    protected boolean isAdvanced() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops replies from reaching a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        mSettingLoadingDialog.dismiss();
        super.onDestroy();
    }

    protected int getLayoutId() {
        return R.layout.main_activity_setting_gate_way_layout;
    }

    protected void initList() {
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void showRows(List<SettingItemInfo> rows) {
        mAdapter.setItemData(rows);
    }

    /**
     * Finds the row's position in the adapter's current data and redraws only that row.
     */
    protected void refreshRow(SettingItemInfo row) {
        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(row));
    }

    private void getData() {
        RemoteHelper.getDeviceInfo(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    /**
     * During a save, a success message ends the save and closes the screen. An explicit failure or
     * an "Authorization failed" message ends the save and shows the failure toast. Any other
     * message is ignored while the save keeps waiting. Outside a save, only replies containing
     * "Version" are parsed. Each parse creates new row objects, and onItemClick matches rows by
     * reference against these newest ones.
     */
    private void handleAnswer(String json) {
        if (isSaving) {
            if (hasOptionState(json)) {
                isSaving = false;
                mSettingLoadingDialog.dismiss();
                JAToast.show(this, getSourceString(SrcStringManager.SRC_save_success));
                finish();
            } else if (hasOptionState(json, "failed") || json.contains("Authorization failed")) {
                isSaving = false;
                mSettingLoadingDialog.dismiss();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_setting_save_failed));
                mSettingFailTipToast.show();
            }
            return;
        }
        if (!json.contains("Version")) {
            return;
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        mRemoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
        List<SettingItemInfo> rows = new ArrayList<>();
        if (!isAdvanced()) {
            mAdvancedInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_advanced_settings), "");
            mFirmwareInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate), "");
            rows.add(mAdvancedInfo);
            rows.add(mFirmwareInfo);
        } else if (mRemoteInfo.getIPCam().getWirelessManager() != null) {
            mChannelInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path),
                    String.valueOf(mRemoteInfo.getIPCam().getWirelessManager().getChannel()));
            mChannelInfo.setEnablePadding(true);
            rows.add(mChannelInfo);
        }
        if (mRestTv != null) {
            // The restart text shows only on the main screen, and only when the reply mentions
            // "Reboot".
            mRestTv.setVisibility(json.contains("Reboot") && !isAdvanced() ? View.VISIBLE : View.GONE);
        }
        showRows(rows);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // Rows are compared by reference with the row fields set by the latest handleAnswer. The
        // advanced route opens the tablet or the phone screen depending on isPad.
        if (info == mChannelInfo) {
            onClickChannel();
        } else if (info == mAdvancedInfo) {
            Router.build(ApplicationHelper.getInstance().isPad() ? "com.bravora.modulemain.activity.ipad.GatewayAdvancedSettingActivity"
                    : "com.bravora.modulemain.activity.setting.GatewayAdvancedSetting").with(BUNDLE_DEVICE_INFO, mDeviceInfo).go(this);
        } else if (info == mFirmwareInfo) {
            Router.build("com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity").with(BUNDLE_DEVICE_INFO, mDeviceInfo).go(this);
        }
    }

    /** Picks the Wi-Fi channel from a list. */
    protected void onClickChannel() {
        // Example: the items read "channel 1" to "channel 13", with values "1" to "13". The
        // gateway's current channel is preselected, and picking "channel 6" calls setChannel(6).
        final ListDialogFragment dialog = new ListDialogFragment();
        for (int i = 1; i <= communicationValueMax; i++) {
            dialog.addContentItem(getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + i, String.valueOf(i));
        }
        dialog.setSelectItem(String.valueOf(mRemoteInfo.getIPCam().getWirelessManager().getChannel()));
        dialog.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, String value, int position) {
                setChannel(Integer.parseInt(value));
            }
        });
        dialog.show(getSupportFragmentManager(), "channel");
    }

    /**
     * Changes only the local copy and its row; nothing reaches the gateway until the save.
     */
    protected void setChannel(int channel) {
        mRemoteInfo.getIPCam().getWirelessManager().setChannel(channel);
        mChannelInfo.setContent(String.valueOf(channel));
        refreshRow(mChannelInfo);
    }

    /** Sends the whole configuration back to the gateway. */
    private void send() {
        // The method is set on the shared object itself, so it stays "set" for later sends.
        mRemoteInfo.setMethod("set");
        RemoteHelper.setDeviceInfo(mDeviceInfo.getDeviceConnectKey(), 0, JAGson.getInstance().toJson(mRemoteInfo));
    }

    public void onClickSave(View view) {
        // Ignored before any configuration has arrived and while a save is still waiting, so a
        // double tap sends once.
        if (mRemoteInfo == null || isSaving) {
            return;
        }
        isSaving = true;
        mSettingLoadingDialog.show();
        send();
    }

    /** After confirmation the gateway restarts with the settings as they are; the screen closes. */
    public void resetDevice() {
        // The reboot flag goes out in the same object as any unsaved local edits, such as a
        // changed channel. The screen closes without waiting for a reply.
        if (mRemoteInfo == null) {
            return;
        }
        final AlertDialog dialog = new AlertDialog(this);
        dialog.show();
        dialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_restart_camera_prompt));
        dialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        dialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        dialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View v) {
                if (v.getId() == R.id.dialog_confirm_btn) {
                    mRemoteInfo.getIPCam().getSystemOperation().setReboot(true);
                    send();
                    finish();
                }
            }
        });
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * Both checks match the broadcast's device field against this gateway's connect key. Remote
     * replies must also be non-empty.
     */
    private class GateWayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if ("ja_result_connect".equals(intent.getAction())) {
                // The offline bar is checked for null because the advanced layout has none; states
                // other than 0 and 6 leave it as it is.
                if (mAlertLl != null && mDeviceInfo.getDeviceConnectKey().equals(bundle.getString("ja_key_connect_message"))) {
                    // 0: the connection is lost; 6: it is back.
                    int state = bundle.getInt("ja_key_connect_state");
                    if (state == 0) {
                        mAlertLl.setVisibility(View.VISIBLE);
                    } else if (state == 6) {
                        mAlertLl.setVisibility(View.GONE);
                    }
                }
                return;
            }
            String json = bundle.getString("ja_key_remote_message");
            if (mDeviceInfo.getDeviceConnectKey().equals(bundle.getString("ja_key_remote_device")) && !TextUtils.isEmpty(json)) {
                handleAnswer(json);
            }
        }
    }
}
