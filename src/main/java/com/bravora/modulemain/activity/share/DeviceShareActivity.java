/*
 * Lets the user create a share QR code for one device, valid either for a typed number of minutes
 * or with no limit. The share button first checks the device password. If it is empty, two dialogs
 * collect a new one, which is sent to the device. The device's answer comes back later as a local
 * broadcast handled in onDeviceAnswer. After a successful answer the account's record is updated
 * too, and only then does share() request the code from the cloud and show it in a dialog. mNewPwd
 * links the sending step and the answer step.
 */
package com.bravora.modulemain.activity.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares a device by QR code: for how many minutes the code works (or for good), and a password
 * the device must get first when it has none, since a shared device without one is open to all.
 */
@Route("com.bravora.modulemain.activity.share.DeviceShareActivity")
public class DeviceShareActivity extends BaseActivity {

    /** The device to share (DeviceInfo). */
    public static final String BUNDLE_DEVICE_INFO = "_device_info";
    /** Row types of SettingItemRecyclerAdapter. */
    private static final int TYPE_SWITCH = 3;
    private static final int TYPE_NUMBER = 7;
    /** Minutes a code works when nothing else is typed. */
    private static final String DEFAULT_MINUTES = "5";

    /**
     * Read from the intent once and updated in place when a new password is accepted, so later
     * shares skip the password step.
     */
    private DeviceInfo mDeviceInfo;
    private SettingItemRecyclerAdapter mAdapter;
    private SettingItemInfo mForeverInfo;
    private SettingItemInfo mMinutesInfo;
    private ShareModifyPwdDialog mPwdDialog;
    /** The password sent to the device, until it answers. */
    private String mNewPwd;
    /**
     * Registered for the whole life of the screen and removed in onDestroy. It receives remote
     * results for any device, and onDeviceAnswer does the filtering.
     */
    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_device_share_layout);
        setBaseTitle(getSourceString(SrcStringManager.SRC_share));
        bindFinish();
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);

        mForeverInfo = new SettingItemInfo();
        mForeverInfo.setItemType(TYPE_SWITCH);
        mForeverInfo.setTitle(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Always_effective));
        mMinutesInfo = new SettingItemInfo();
        mMinutesInfo.setItemType(TYPE_NUMBER);
        mMinutesInfo.setTitle(getSourceString(SrcStringManager.SRC_addDevice_share_vailidTime));
        mMinutesInfo.setEditContent(DEFAULT_MINUTES);
        List<SettingItemInfo> rows = new ArrayList<>();
        rows.add(mForeverInfo);
        rows.add(mMinutesInfo);
        mAdapter = new SettingItemRecyclerAdapter(this);
        JARecyclerView recyclerView = (JARecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemData(rows);

        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats both null and "" as having no password.
                if (TextUtils.isEmpty(mDeviceInfo.getDevicePwd())) {
                    askForPassword();
                } else {
                    share();
                }
            }
        });
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Passes on the sending device's connect key and the raw reply text.
                onDeviceAnswer(intent.getStringExtra("ja_key_remote_device"), intent.getStringExtra("ja_key_remote_message"));
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("ja_result_remote_data"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /** A device without a password gets one before it is shared. */
    private void askForPassword() {
        final ShareSetPwdDialog dialog = new ShareSetPwdDialog(this);
        dialog.setOnShareSetPwdClickListener(new ShareSetPwdDialog.OnShareSetPwdClickListener() {
            @Override
            public void onCancle(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSetting(View view) {
                dialog.dismiss();
                // The first dialog only asks whether to set a password; the second one takes it.
                showPasswordDialog();
            }
        });
        dialog.show();
        dialog.setContent(SrcStringManager.SRC_addDevice_setting_password);
    }

    private void showPasswordDialog() {
        mPwdDialog = new ShareModifyPwdDialog(this);
        mPwdDialog.setSharePwdModifyClickListener(new ShareModifyPwdDialog.OnSharePwdModifyClickListener() {
            @Override
            public void modifyClick(View view, String devPwd) {
                // Kept before sending, so that the broadcast handler knows a change is pending and
                // which value to store.
                mNewPwd = devPwd;
                // Sends the change to the device using the current (empty) password. The result
                // does not come from this call but arrives as a broadcast.
                RemoteHelper.modifyDevicePwd(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(),
                        mDeviceInfo.getDevicePwd(), "", devPwd);
            }
        });
        mPwdDialog.show();
    }

    /** The device took the password: the account keeps it too, then the share goes on. */
    private void onDeviceAnswer(String connectKey, String message) {
        // Ignores the broadcast when no change is pending, when it is from another device, or when
        // it lacks an "option" key. In those cases mNewPwd is left set for the real answer.
        if (mNewPwd == null || message == null || !mDeviceInfo.getDeviceConnectKey().equals(connectKey)
                || !message.contains("\"option\"")) {
            return;
        }
        // The pending value is copied and cleared at once, so a repeated matching broadcast cannot
        // start a second account update.
        final String pwd = mNewPwd;
        mNewPwd = null;
        // Success is judged by the substring "success" in the raw text, not by parsing the JSON.
        // On failure the password dialog stays open so the user can try again.
        if (!message.contains("\"success\"")) {
            JAToast.show(this, SrcStringManager.SRC_password_change_failure);
            return;
        }
        // mPwdDialog is set whenever this line is reached, because mNewPwd is only set from inside
        // that dialog.
        mPwdDialog.dismiss();
        // Only the password argument carries a value here; the account's copy must match what the
        // device now holds.
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                mDeviceInfo.getDeviceID(), null, null, pwd, null, -1, 0, null, mDeviceInfo.isTemp(), BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer code, BaseInfo info, IOException e) {
                        // The result is moved to the UI thread because it updates mDeviceInfo and
                        // may open dialogs.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 1 is success, as in share().
                                if (code == 1) {
                                    mDeviceInfo.setDevicePwd(pwd);
                                    share();
                                } else {
                                    JAToast.show(DeviceShareActivity.this, SrcStringManager.SRC_password_change_failure);
                                }
                            }
                        });
                    }
                });
    }

    /** Asks the cloud for a share code and shows it. */
    private void share() {
        final boolean forever = mForeverInfo.isCheckBoxEnable();
        long minutes;
        try {
            // Empty, blank or non-numeric text, or no text at all, counts as 0 minutes.
            minutes = Long.parseLong(mMinutesInfo.getEditContent().trim());
        } catch (NumberFormatException | NullPointerException e) {
            minutes = 0;
        }
        // A non-positive time is rejected only when the code is not permanent. With the switch on,
        // the minutes field is ignored even if it is invalid.
        if (!forever && minutes <= 0) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_addDevice_share_vailidTime));
            return;
        }
        // A value of 0 is sent for a permanent code. Otherwise the minutes are converted to
        // seconds, so the default "5" becomes 300 and " 12 " becomes 720.
        final long seconds = forever ? 0 : minutes * 60;
        OpenAPIManager.getInstance().getShareController().getShareQRCode(UserCache.getInstance().getAccessToken(),
                mDeviceInfo.getDeviceID(), seconds, ShareQRCodeInfo.class, new JAResultListener<Integer, ShareQRCodeInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final ShareQRCodeInfo info, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drops the result if the screen is closing by the time the cloud
                                // answers, so no dialog opens over a dying activity.
                                if (isFinishing()) {
                                    return;
                                }
                                if (code != 1 || info == null) {
                                    JAToast.show(DeviceShareActivity.this, SrcStringManager.SRC_network_anomalies);
                                    return;
                                }
                                ShareDeviceDialog dialog = new ShareDeviceDialog(DeviceShareActivity.this);
                                dialog.update(info, forever, seconds);
                                dialog.updateDeviceName(mDeviceInfo.getDeviceName());
                                dialog.show();
                                dialog.updateDeviceID(mDeviceInfo.getDeviceEseeId());
                            }
                        });
                    }
                });
    }
}
