/*
 * Collects an SSID and a password. The SSID is prefilled with the phone's current Wi-Fi unless
 * DeviceTool.isEseeDevice flags that network. Both buttons need a non-blank trimmed SSID.
 * SmartLink routes the pair to SmartLinkActivity. Set-up either opens the hotspot guide, when no
 * INTENT_SETUP_INFO came in, or sends the pair through the TaskSendWifiInfo made in onCreate. That
 * task reports through the listener methods: success opens AddDeviceSuccessV3Activity and
 * finishes, an error only drops the loading view, and a timeout stores a timeout code and opens
 * the failure screen.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessV3Activity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.wifi.TaskSendWifiInfo;
import com.dalvafen.device.utils.DeviceTool;

import butterknife.ButterKnife;

/**
 * The home Wi-Fi a new device is to join (2.4 GHz). "Connect" hands it over by SmartLink; "set
 * up" hands it to the device the phone reaches on its hotspot (INTENT_SETUP_INFO), or else
 * starts the hotspot way. Once the device took it, the result screen adds the device.
 */
@Route("com.dalvafen.device.activity.ConnectWifiActivityV2")
public class ConnectWifiActivityV2 extends BaseActivity implements OnTaskChangedListener {
    /**
     * Request code for the Wi-Fi picker, matched again in onActivityResult.
     */
    static final int REQUEST_SELECT_WIFI = 3310;
    /** How long the device has to answer. */
    private static final int SEND_TIMEOUT = 30 * 1000;

    TextView mCommonTitleTv;
    TextView mTipsTv1;
    TextView mTipsTv2;
    TextView mTipsTv3;
    TextView mTipsTv4;
    TextView mWifiTv;
    EditText mSSIDEdt;
    EditText mPasswordEdt;
    ImageView mWifiScanExpandIv;
    ImageView mEyeIv;
    ImageView mTipsIv;
    protected Button mConnectDeviceBtn;
    protected Button mConfigDeviceBtn;

    /**
     * Null when the screen was opened without INTENT_SETUP_INFO; clickConfig then goes to the
     * hotspot guide instead of sending.
     */
    protected DeviceSetupInfo mSetupInfo;
    private TaskSendWifiInfo mSendTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_connect_wifi);
        ButterKnife.bind(this);
        bindBack();
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mCommonTitleTv.setText(SrcStringManager.SRC_addevice_select_router_WiFi);
        mTipsTv1.setText(SrcStringManager.SRC_addevice_input_router_WiFi);
        mTipsTv2.setText(SrcStringManager.SRC_addevice_tip_5G);
        mTipsTv3.setText(SrcStringManager.SRC_adddevice_input_wifi_password);
        mTipsTv4.setText(SrcStringManager.SRC_addDevice_help_text2);
        mConnectDeviceBtn.setText(SrcStringManager.SRC_adddevice_smartlink);
        mConfigDeviceBtn.setText(SrcStringManager.SRC_confirm);
        // The SSID is the first element of the array. A network flagged by isEseeDevice is not
        // offered, because the home router's name is what is wanted.
        Object[] wifi = NetworkUtil.getCurrentConnectWifi(this);
        if (wifi != null && !DeviceTool.isEseeDevice((String) wifi[0])) {
            mWifiTv.setText((String) wifi[0]);
            mSSIDEdt.setText((String) wifi[0]);
        }
        // Created once per screen with this activity as its callback, so results arrive in
        // onTaskChanged, onTaskError and onTaskTimeout.
        mSendTask = new TaskSendWifiInfo(this, DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE, SEND_TIMEOUT);
        mSendTask.setCallback(this);
    }

    @Override
    protected void onDestroy() {
        mSendTask.release();
        super.onDestroy();
    }

    public void onClickExpand() {
        startActivityForResult(new Intent(this, SelectWifiActivity.class), REQUEST_SELECT_WIFI);
    }

    public void onEyeClicked() {
        // The eye's selected state means "password shown". If the password was shown, the field
        // goes back to hidden, and the other way round.
        boolean shown = mEyeIv.isSelected();
        mEyeIv.setSelected(!shown);
        mPasswordEdt.setInputType(InputType.TYPE_CLASS_TEXT
                | (shown ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
    }

    /** SmartLink: the Wi-Fi goes out to any device waiting for set-up. */
    public void onClickConnectDevice() {
        if (checkSsid()) {
            Bundle bundle = new Bundle();
            // The SSID is trimmed but the password is sent as typed, so leading or trailing spaces
            // in it are kept.
            bundle.putString("wifi_ssid", ssid());
            bundle.putString("wifi_password", mPasswordEdt.getText().toString());
            Router.build("com.dalvafen.device.activity.smartlink.SmartLinkActivity").with(bundle).go(this);
        }
    }

    public void clickConfig(View view) {
        if (!checkSsid()) {
            return;
        }
        // With no set-up info there is no device to send to, so the user goes to the hotspot guide
        // instead.
        if (mSetupInfo == null) {
            Router.build("com.dalvafen.device.activity.ConnectDeviceHostActivity").go(this);
            return;
        }
        // The loading view stays up until one of the task callbacks dismisses it.
        showLoading(false);
        mSendTask.exec(0, mSetupInfo, ssid(), mPasswordEdt.getText().toString());
    }

    private String ssid() {
        return mSSIDEdt.getText().toString().trim();
    }

    private boolean checkSsid() {
        if (TextUtils.isEmpty(ssid())) {
            showToast(SrcStringManager.SRC_addDevice_WIFI_name_input);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data is ignored, so the typed SSID stays.
        if (requestCode == REQUEST_SELECT_WIFI && resultCode == RESULT_OK && data != null) {
            // Only the edit field changes; mWifiTv keeps the network found in onCreate.
            mSSIDEdt.setText(data.getStringExtra(SelectWifiActivity.INTENT_SSID));
        }
    }

    /** The device took the Wi-Fi: it is on the network now, to be added to the account. */
    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean doNext) {
        dismissLoading();
        Intent intent = new Intent(this, AddDeviceSuccessV3Activity.class);
        // The result is cast to DeviceSetupInfo, so the task must deliver one here or the cast
        // throws.
        intent.putExtra("INTENT_SETUP_INFO", (DeviceSetupInfo) result);
        startActivity(intent);
        // Finishing keeps this form out of the way of Back from the success screen.
        finish();
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object result) {
        // Only the loading view goes; the form stays for another try.
        dismissLoading();
    }

    /** No answer in time: the set-up failed. */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object info, long duration) {
        dismissLoading();
        // mSetupInfo is used without a check. This holds because the task is started only from
        // clickConfig, after its null test.
        mSetupInfo.setCode(DeviceTaskManager.genErrorCode(tag, TaskStateHelper.COMMON.TIMEOUT));
        Intent intent = new Intent(this, com.dalvafen.device.activity.common.AddDeviceFailedV2Activity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivity(intent);
        // Unlike success, this path does not finish the screen, so Back from the failure screen
        // returns to the form.
        return true;
    }
}
