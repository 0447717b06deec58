/*
 * Screen for changing a device's access-point password. It reads a DeviceInfo from the launching
 * intent, registers a local receiver for remote results and connection state plus a system
 * receiver for connectivity changes, and shows one editable password row. Tapping the bottom
 * button validates the text, shows a loading dialog and sends the Base64-encoded password through
 * RemoteHelper. The reply comes back as a local broadcast, is matched against the device's connect
 * key and is handled in handleRemote. While isModifying is set, a back press opens a confirmation
 * dialog instead of leaving.
 */
package com.bravora.modulemain.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.remote.RemoteHelper;
import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this activity with the router under this path so it can be opened by that string.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceAPInfoActivity")
public class DeviceAPInfoActivity extends BaseSettingActivity {

    /**
     * Intent extra key for the Serializable DeviceInfo. Without it the screen keeps its refreshing
     * spinner, builds no list, and the bottom button does nothing.
     */
    public final static String BUNDLE_DEVICE_INFO = "bundle_device_info";
    private static final String TAG = "DeviceAPInfoActivity";

    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.alert_ll)
    LinearLayout mAlertLl;
    @BindView(R2.id.bottom_tv)
    TextView mModifyTv;

    /**
     * Set when a change request is sent and when the title back button is tapped, and cleared when
     * a non-empty remote result arrives; while true, the hardware back key shows the confirmation
     * dialog.
     */
    private boolean isModifying;
    private String mPwdStr;
    private DeviceInfo mDeviceInfo;
    /**
     * The single password row; its edited text is the new password. It stays null when no
     * DeviceInfo was passed.
     */
    private SettingItemInfo mPwdInfo;
    /**
     * Created only at the end of initView, so it exists only when DeviceInfo is present.
     */
    private LoadingDialog mLoadingDialog;
    private AlertDialog mSettingsDialog;
    private DeviceAPPwdReceiver mReceiver;
    private SystemBroadcastReceiver mSystemBroadcastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window so the focused password field stays visible above the soft
        // keyboard instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.main_activity_setting_device_ap_info);
        // Binding must follow setContentView, and initData must run before initView because
        // initView depends on mDeviceInfo.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The local receiver is always registered in initData, so it is unregistered without a
        // null check.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        if (mSystemBroadcastReceiver != null) {
            unregisterReceiver(mSystemBroadcastReceiver);
        }
        super.onDestroy();
    }

    private void initData() {
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        mReceiver = new DeviceAPPwdReceiver();
        IntentFilter filter = new IntentFilter();
        // The local filter also accepts CONNECTIVITY_ACTION, and the system receiver below listens
        // for the same action; both paths end in handleNetworkReceiver.
        filter.addAction("ja_result_remote_data");
        filter.addAction("ja_result_connect");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mSystemBroadcastReceiver, filter1);
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_AP_password));
        mModifyTv.setBackgroundColor(getResources().getColor(R.color.src_c1));
        mModifyTv.setText(getSourceString(SrcStringManager.SRC_userInfo_change_password));
        // Pull-to-refresh is disabled and the spinner serves only as a loading indicator, turned
        // off once the list is built.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setRefreshing(true);
        if (mDeviceInfo == null) {
            return;
        }

        SettingItemRecyclerAdapter adapter = new SettingItemRecyclerAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<SettingItemInfo> list = new ArrayList<>();

        mPwdInfo = SettingItemRecyclerAdapter.addItem(1, "", "", getSourceString(SrcStringManager.SRC_password));
        // The row is a plain left-aligned edit field with no next arrow.
        mPwdInfo.setNextIcon(false);
        mPwdInfo.setContentGravity(Gravity.START);

        list.add(mPwdInfo);

        adapter.setItemData(list);

        mRefreshLayout.setRefreshing(false);
        mLoadingDialog = new LoadingDialog(this);
    }

    @OnClick(R2.id.bottom_tv)
    void onClickModify(View view) {
        if (mDeviceInfo == null) {
            return;
        }

        // Reads whatever is currently typed in the row; errorFormatPwd below rejects it before
        // anything is sent.
        mPwdStr = mPwdInfo.getEditContent();

        // errorFormatPwd shows its own toast, so a rejected password just returns here.
        if (errorFormatPwd(mPwdStr)) {
            return;
        }

        // Set before sending so a back press during the request asks for confirmation.
        isModifying = true;
        // The request is asynchronous and sends the password Base64-encoded together with the
        // stored device user and password; the result arrives only through DeviceAPPwdReceiver.
        mLoadingDialog.show();

        // 调用修改方法
        RemoteHelper.setDeviceAPPwd(mDeviceInfo.getDeviceConnectKey(), 0, EncryptionUtil.encodeBase64(mPwdStr), "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View view) {
        // Both branches set isModifying and show the dialog, so tapping the title back button
        // always asks for confirmation, whatever the field holds.
        if (mPwdInfo != null && mDeviceInfo != null && !TextUtils.isEmpty(mPwdInfo.getEditContent())) {
            isModifying = true;
            showTipDialog();
            return;
        }
        isModifying = true;
        showTipDialog();
    }

    /**
     * 处理远程返回的数据
     *
     * @param message 远程返回数据
     */
    private void handleRemote(String message) {
        // An empty message changes nothing, so the loading dialog and isModifying stay as they
        // were.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        Log.i(TAG, "modifyDevicePwd: --------->" + message);
        // Cleared so that after a result the hardware back key no longer prompts.
        isModifying = false;
        // 判断是否修改成功，若成功，Toast修改成功并关闭页面，否则Toast提示修改失败
        if (hasOptionState(message)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_deviceSetting_modify_AP_password_success), Toast.LENGTH_SHORT).show();
            mLoadingDialog.dismiss();
            finish();
        } else {
            // On failure the screen stays open, so the user can try again.
            mLoadingDialog.dismiss();
            Toast.makeText(this, SrcStringManager.SRC_password_change_failure, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is intercepted, and only while isModifying is set; every other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isModifying) {
            showTipDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showTipDialog() {
        // The dialog is built on first use and reused afterwards; later calls only show it again.
        if (mSettingsDialog == null) {
            mSettingsDialog = new AlertDialog(this);
            mSettingsDialog.show();
            mSettingsDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_setting_tips));
            mSettingsDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mSettingsDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mSettingsDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    // Only the confirm button closes the activity; any other click leaves the user
                    // on the screen.
                    if (view.getId() == R.id.dialog_confirm_btn) {
                        finish();
                    }
                }
            });
        } else {
            mSettingsDialog.show();
        }
    }

    /**
     * 验证设备用户密码格式
     *
     * @param pwd 输入的以明码存在
     * @return false：格式正确,true:格式错误
     */
    private boolean errorFormatPwd(String pwd) {
        // Checks run in order and the first failure wins, so a 21-character password gets the
        // length toast even if it also contains Chinese text. A 20-character password passes the
        // length check.
        if (TextUtils.isEmpty(pwd) || pwd.length() > 20) {
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_password_tips_length), Toast.LENGTH_SHORT).show();
            return true;
        } else if (RegularUtil.isContainChinese(pwd)) {
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_cannot_contain_chinese), Toast.LENGTH_SHORT).show();
            return true;
        } else if (RegularUtil.isContainSpecialChar(pwd)) {
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_password_cannot_special_characters), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * 接收远程返回的数据
     */
    private class DeviceAPPwdReceiver extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (intent.getAction().equals("ja_result_remote_data")) {
                // The extras bundle is read without a null check, so these broadcasts are expected
                // to carry it.
                String remoteKey = extras.getString("ja_key_remote_device");
                if (TextUtils.isEmpty(remoteKey)) {
                    return;
                }
                // The result is accepted when the device's connect key contains the broadcast key,
                // which also covers an exact match; for example, the key "AB" matches the connect
                // key "AB12".
                if (!(mDeviceInfo.getDeviceConnectKey().contains(remoteKey) || mDeviceInfo.getDeviceConnectKey().equals(remoteKey))) {
                    return;
                }
                handleRemote(extras.getString("ja_key_remote_message"));
            } else if (intent.getAction().equals("ja_result_connect")) {
                String connectMessage = extras.getString("ja_key_connect_message");
                if (TextUtils.isEmpty(connectMessage)) {
                    return;
                }
                // Connection-state broadcasts, unlike results, need an exact key match.
                if (!mDeviceInfo.getDeviceConnectKey().equals(connectMessage)) {
                    return;
                }
                int connectState = extras.getInt("ja_key_connect_state");
                // Only states 0 and 6 are handled: 0 shows the alert bar and scrolls the list to
                // the top unless the device is flagged as needing a pre-connect, 6 hides the bar,
                // and every other state is ignored.
                switch (connectState) {
                    case 0:
                        if (!mDeviceInfo.isNeedPreConnect()) {
                            mAlertLl.setVisibility(View.VISIBLE);
                            mRecyclerView.scrollToPosition(0);
                        }
                        break;
                    case 6:
                        mAlertLl.setVisibility(View.GONE);
                        mDeviceInfo.isNeedPreConnect();
                        break;
                }
            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Connectivity changes seen on the local channel get the same handling as the
                // system ones.
                handleNetworkReceiver(DeviceAPInfoActivity.this);
            }
        }
    }

    /**
     * Registered with the activity context in initData for the system connectivity broadcast, and
     * unregistered in onDestroy if it was created.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                handleNetworkReceiver(DeviceAPInfoActivity.this);
            }
        }
    }
}
