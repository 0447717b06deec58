/*
 * Lists the Wi-Fi networks a camera can see and sends it a new network name and password. onCreate
 * registers mReceiver for remote answers and asks the camera for its station list; each answer for
 * this device's connect key comes back through mReceiver, which uses the isSending and isListing
 * flags to route it to handleSendResult or showNetworks. Tapping a listed network fills the name
 * field, and onClickNext sends both fields Base64-encoded. A successful answer asks the device
 * list to refresh and closes the screen; a failed one leaves the user here to retry.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.ConfigWifiListAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.pojo.APHotShotInfo;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The Wi-Fi network a camera joins: the networks the camera sees (pull to look again), a name and
 * a password; "next" hands them to the camera, which keeps them (both Base64).
 */
@Route("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity")
public class DeviceWifiInfoActivity extends BaseSettingActivity implements ConfigWifiListAdapter.ItemClickListener {

    SwipeRefreshLayout mRefreshLayout;
    JARecyclerView mRecyclerView;
    FrameLayout mTitleRightFl;
    TextView mTitleRightTv;
    TextView mSSidTipTv;
    TextView mSSidSelectTipTv;
    EditText mSSidEdt;
    EditText mWifiPwdEdt;
    ImageView mEyeIv;

    private DeviceInfo mDeviceInfo;
    private ConfigWifiListAdapter mAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * True from onClickNext until handleSendResult runs; while set, answers are treated as the
     * result of the send.
     */
    private boolean isSending;
    /**
     * True from each station-list request until a list arrives, so a list that arrives during a
     * send is still shown.
     */
    private boolean isListing;

    /**
     * Drops empty messages and messages for other devices, then picks a handler from the two
     * flags.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getStringExtra("ja_key_remote_message");
            if (TextUtils.isEmpty(json) || !mDeviceInfo.getDeviceConnectKey().equals(intent.getStringExtra("ja_key_remote_device"))) {
                return;
            }
            // Example: a refresh was pulled and then "next" was tapped, so both flags are true; a
            // reply containing "WirelessStation" goes to showNetworks, and any other reply goes to
            // handleSendResult. With isSending false, only replies containing "WirelessStation"
            // are used and the rest are ignored.
            if (isSending && !(isListing && json.contains("WirelessStation"))) {
                handleSendResult(json);
            } else if (json.contains("WirelessStation")) {
                // With the flag cleared, a later send counts any reply as its result, even one
                // that mentions "WirelessStation".
                isListing = false;
                showNetworks(JAGson.getInstance().fromJson(json, RemoteInfo.class));
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_wifi_info);
        ButterKnife.bind(this);
        bindFinish();
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_Equipment_WIFI));
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("device_info");
        mTitleRightTv.setText(getSourceString(SrcStringManager.SRC_me_photo_album_save));
        mSSidTipTv.setText(getSourceString(SrcStringManager.SRC_addDevice_WIFI_name_input));
        mSSidSelectTipTv.setText(getSourceString(SrcStringManager.SRC_addevice_select_router_WiFi));
        mWifiPwdEdt.setHint(getSourceString(SrcStringManager.SRC_adddevice_input_wifi_password));
        mWifiPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEyeIv.setImageResource(R.mipmap.close_eyes_icon);
        mAdapter = new ConfigWifiListAdapter(this);
        mAdapter.setItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNetworks();
            }
        });
        mLoadingDialog = new LoadingDialog(this);
        // Registered before the first request goes out, so that request's answer has a listener.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("ja_result_remote_data"));
        getNetworks();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops answers from reaching this screen after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        mLoadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * The flag is set before the request so that mReceiver can tell the list reply apart from a
     * send reply.
     */
    private void getNetworks() {
        isListing = true;
        RemoteHelper.getWifiFormDevice(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    /**
     * Stops the pull-to-refresh spinner and replaces the adapter's rows with one row per access
     * point, each with a Base64-decoded name and its encryption flag. A null AP list gives an
     * empty list. The current network is marked only when the station reports a non-empty name;
     * otherwise the adapter's earlier mark is kept.
     */
    private void showNetworks(RemoteInfo info) {
        mRefreshLayout.setRefreshing(false);
        RemoteInfo.WirelessStationClass station = info.getIPCam().getWirelessStation();
        List<DeviceWifiInfoActivityV2.DeviceLocalWifiInfo> networks = new ArrayList<>();
        if (station.getAPs() != null) {
            for (RemoteInfo.APsClass ap : station.getAPs()) {
                DeviceWifiInfoActivityV2.DeviceLocalWifiInfo network = new DeviceWifiInfoActivityV2.DeviceLocalWifiInfo();
                network.setSsid(EncryptionUtil.decodeBase64(ap.getSsid()));
                network.setEncryptFlag(ap.isEncrypt());
                networks.add(network);
            }
        }
        mAdapter.setAPList(networks);
        if (!TextUtils.isEmpty(station.getSsid())) {
            mAdapter.setCurrentSSID(EncryptionUtil.decodeBase64(station.getSsid()));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickedItem(int position, APHotShotInfo info, boolean isCurrent) {
        mSSidEdt.setText(info.getSsid());
        mAdapter.setCurrentSSID(info.getSsid());
        mAdapter.notifyDataSetChanged();
        mWifiPwdEdt.requestFocus();
    }

    void onClickNext(View view) {
        // An empty name shows the prompt and sends nothing. The password can be empty and is
        // encoded just as it is.
        String ssid = mSSidEdt.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_addDevice_WIFI_name_input));
            return;
        }
        // Set before the request, so the reply is routed to handleSendResult.
        isSending = true;
        mLoadingDialog.show();
        RemoteHelper.setDeviceWifiSetting(mDeviceInfo.getDeviceConnectKey(), 0, EncryptionUtil.encodeBase64(ssid),
                EncryptionUtil.encodeBase64(mWifiPwdEdt.getText().toString()), "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    /** The camera took the network: it will join it, so the device list looks again. */
    private void handleSendResult(String json) {
        // The flag and the loading dialog are cleared before the outcome is checked, so another
        // send can be made after either result.
        isSending = false;
        mLoadingDialog.dismiss();
        if (hasOptionState(json)) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_deviceSetting_Change_WIFI_modified_success));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_update_list"));
            finish();
        } else {
            mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_setting_save_failed));
            mSettingFailTipToast.show();
        }
    }

    /**
     * Decides the current state from the field's transformation method, then swaps both the method
     * and the eye icon. onCreate starts the field hidden with the closed-eyes icon.
     */
    void onEyeClicked() {
        boolean hidden = mWifiPwdEdt.getTransformationMethod() instanceof PasswordTransformationMethod;
        mWifiPwdEdt.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        mEyeIv.setImageResource(hidden ? R.mipmap.show_icon : R.mipmap.close_eyes_icon);
    }
}
