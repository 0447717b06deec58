/*
 * Lets the user change a saved device's password in two steps, then updates the app's record of
 * it. onClickModify checks the three text fields and sends the change through RemoteHelper. When
 * ModifyDeviceReceiver gets a remote-data broadcast for this device, handleRemote goes on to
 * modifyIPDevicePwd (the device has a port) or modifyPwd (it has none). Both end in modifySuccess
 * or a failure toast. The isModifying flag, mPwdStr and the loading dialog link these asynchronous
 * steps. Receivers registered in initData are released in onDestroy, and connectivity broadcasts
 * drive a delayed offline banner.
 */
package com.bravora.modulemain.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.remote.RemoteHelper;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.lang.reflect.Modifier;

/**
 * Screen reached through the router by this path string; it expects a DeviceInfo extra and an
 * optional verify string in its launch intent.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity")
public class DeviceModifyPasswordActivity extends BaseSettingActivity {
    /**
     * Log tag used only by the network-change logging below.
     */
    public static final String TAG = "ModifyPasswordAct";

    /**
     * Extra key for the Serializable DeviceInfo read in initData; if it is missing, mDeviceInfo
     * stays null and onClickModify returns at once.
     */
    public static final String BUNDLE_DEVICE_INFO = "bundle_device_info";
    /**
     * Extra key for the verify string; when it is absent or empty, onClickModify falls back to the
     * device's own verify value.
     */
    public static final String BUNDLE_REMOTE_VERIFY = "bundle_remote_verify";

    /**
     * Applied to all three fields in onClickModify: a 21-character entry is rejected and a
     * 20-character one passes this check.
     */
    public static final int MAX_PASSWORD_LENGTH = 20;

    /**
     * These views are null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that call.
     */
    @BindView(R2.id.modify_pwd_old_et)
    EditText mOldPwdEt;
    @BindView(R2.id.modify_pwd_old_iv)
    ImageView mOldPwdIv;
    @BindView(R2.id.tv_old_password)
    TextView mOldPwdTv;
    @BindView(R2.id.modify_pwd_new_et)
    EditText mNewPwdEt;
    @BindView(R2.id.modify_pwd_new_iv)
    ImageView mNewPwdIv;
    @BindView(R2.id.tv_new_password)
    TextView mNewPwdTv;
    @BindView(R2.id.modify_pwd_confirm_et)
    EditText mConfirmPwdEt;
    @BindView(R2.id.modify_pwd_confirm_iv)
    ImageView mConfirmPwdIv;
    @BindView(R2.id.tv_confirm_password)
    TextView mConfirmPwdTv;
    /**
     * The confirm button's container; it is made visible in initView, and its clicks reach
     * onModifyClicked.
     */
    @BindView(R2.id.person_common_button_fl)
    FrameLayout mConfirmFl;
    @BindView(R2.id.person_common_button_tv)
    TextView mConfirmTv;

    /**
     * Offline banner, shown or hidden only by NetworkRunnable.
     */
    @BindView(R2.id.ja_alert_ll)
    LinearLayout mAlertLl;
    @BindView(R2.id.ja_alert_tv)
    TextView mAlertTv;

    /**
     * Device being edited: its stored password must equal the old-password field, its connect key
     * filters remote broadcasts, and a non-empty port selects the private-store path.
     */
    private DeviceInfo mDeviceInfo;
    private String mVerify;
    /**
     * Set once a change request is sent; the end of modifyPwd and a failed handleRemote clear it,
     * and the modifyPwd callback ignores results while it is false. When true, back navigation
     * asks for confirmation.
     */
    private boolean isModifying;
    /**
     * Confirm-field text kept after validation, which ensures it equals the new password; the
     * later asynchronous steps read it here because the fields could change meanwhile.
     */
    private String mPwdStr;
    private ModifyDeviceReceiver mReceiver;
    private NetworkChangeReceiver mNetworkChangeReceiver;
    private NetworkRunnable mNetworkRunnable;
    /**
     * Static, so every instance of this screen shares one Handler; onDestroy removes only this
     * instance's NetworkRunnable from it.
     */
    private static Handler mHandler = new Handler();
    private LoadingDialog mLoadingDialog;
    private AlertDialog mSettingsDialog;

    /**
     * -1 means no state recorded yet, so the first NetworkRunnable run always updates the banner;
     * after that it holds 0 (connected) or 1 (not connected).
     */
    private int mLastNetworkConnectedState = -1;

    /**
     * Eye icons: HIDE_IMG is shown while a field is masked and SHOW_IMG while its text is visible.
     */
    private static final int SHOW_IMG = R.mipmap.person_icon_eye_show;
    private static final int HIDE_IMG = R.mipmap.person_icon_eye_hidden;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // bind must come after setContentView so the views exist, and initView needs those bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_modify_password);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Releases both receivers from initData and drops any pending delayed check, so
        // NetworkRunnable cannot update views after the screen is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        unregisterReceiver(mNetworkChangeReceiver);
        mHandler.removeCallbacks(mNetworkRunnable);
        super.onDestroy();
    }

    private void initData() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_setting_password));
        mReceiver = new ModifyDeviceReceiver();
        IntentFilter filter = new IntentFilter();
        // Only the remote-data action is acted on by ModifyDeviceReceiver; it carries the device's
        // reply that handleRemote checks.
        filter.addAction("ja_result_connect");
        filter.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        mNetworkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter mFilter = new IntentFilter();
        // System connectivity broadcasts go to a context-registered receiver, which schedules the
        // delayed banner check.
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkChangeReceiver, mFilter);
        // The extras are optional; with no bundle both fields stay null and the modify button does
        // nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDeviceInfo = (DeviceInfo) bundle.getSerializable(BUNDLE_DEVICE_INFO);
            mVerify = bundle.getString(BUNDLE_REMOTE_VERIFY);
        }
    }

    private void initView() {
        mOldPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_original));
        mNewPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_new));
        mConfirmPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_determine));

        mOldPwdEt.setHint(getSourceString(SrcStringManager.SRC_userInfo_password_original_enter));
        mNewPwdEt.setHint(getSourceString(SrcStringManager.SRC_password_new_input));
        mConfirmPwdEt.setHint(getSourceString(SrcStringManager.SRC_password_again));

        mConfirmFl.setVisibility(View.VISIBLE);
        mConfirmTv.setText(getSourceString(SrcStringManager.SRC_confirm));

        // All three fields start masked with the hide icon, which is the state handleClickEye
        // expects when it compares transformation methods.
        mOldPwdIv.setImageResource(HIDE_IMG);
        mNewPwdIv.setImageResource(HIDE_IMG);
        mConfirmPwdIv.setImageResource(HIDE_IMG);

        mOldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mConfirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The single loading dialog is shown when a request is sent and dismissed by a failed
        // handleRemote or the modifyPwd callback.
        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * Second step after the device replies. An empty message is ignored and leaves the dialog up.
     * A message that passes hasOptionState starts the server-side update, chosen by whether the
     * device has a port. Any other message counts as a failure, but only while the loading dialog
     * is still showing.
     */
    private void handleRemote(String message) {
        if(TextUtils.isEmpty(message)) {
            return;
        }

        if(hasOptionState(message)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getPort())) {
                modifyIPDevicePwd();
            } else {
                modifyPwd();
            }
        } else if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            Toast.makeText(this, SrcStringManager.SRC_password_change_failure, Toast.LENGTH_SHORT).show();
            isModifying = false;
        }
    }

    /**
     * v is null when called from onBackPressed. Text in the new or confirm field counts as an
     * unsaved change: for example, an empty new field with "abc" in confirm sets isModifying and
     * shows the confirm dialog instead of finishing.
     */
    @OnClick(R2.id.person_base_back_rl)
    void onClickBack(View v) {
        String newPassword = mNewPwdEt.getText().toString();
        String confirmPassword = mConfirmPwdEt.getText().toString();
        if (mDeviceInfo != null && (!TextUtils.isEmpty(newPassword) || !TextUtils.isEmpty(confirmPassword))) {
            isModifying = true;
        }
        if (isModifying) {
            showTipDialog();
        } else {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same unsaved-change check as the title-bar back
        // button.
        onClickBack(null);
    }

    @OnClick(R2.id.person_common_button_fl)
    public void onModifyClicked(View v){
        onClickModify();
    }

    /**
     * Checks run in a fixed order, and each failure shows one toast and returns, so the user sees
     * only the first problem. The old password must match the stored one before any format check
     * runs. For example, a correct old password with new "abc" and confirm "abd" passes the
     * character checks and fails at the mismatch check.
     */
    void onClickModify() {
        if (mDeviceInfo == null) {
            return;
        }

        String oldPwd = mOldPwdEt.getText().toString();
        String newPwd = mNewPwdEt.getText().toString();

        mPwdStr = mConfirmPwdEt.getText().toString();
        if(!oldPwd.equals(mDeviceInfo.getDevicePwd())) {
            Toast.makeText(this, SrcStringManager.SRC_password_old_error_tips, Toast.LENGTH_SHORT).show();
            return;
        }

        // Every length, character and pattern check covers all three fields, including the old
        // password.
        if (oldPwd.length() > MAX_PASSWORD_LENGTH || newPwd.length() > MAX_PASSWORD_LENGTH
                || mPwdStr.length() > MAX_PASSWORD_LENGTH) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_password_tips_length), Toast.LENGTH_SHORT).show();
            return;
        }
        if (RegularUtil.isContainChinese(oldPwd) || RegularUtil.isContainChinese(newPwd)
                || RegularUtil.isContainChinese(mPwdStr)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_cannot_contain_chinese), Toast.LENGTH_SHORT).show();
            return;
        }
        if (RegularUtil.isContainAngle(oldPwd) || RegularUtil.isContainAngle(newPwd)
                || RegularUtil.isContainAngle(mPwdStr)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character), Toast.LENGTH_SHORT).show();
            return;
        }
        if (RegularUtil.isContainUnsupportedSpecialChar(oldPwd) || RegularUtil.isContainUnsupportedSpecialChar(newPwd)
                || RegularUtil.isContainUnsupportedSpecialChar(mPwdStr)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_login_password_without_special_charcters), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegularUtil.isDevPwdMatchCorrect(oldPwd) || !RegularUtil.isDevPwdMatchCorrect(newPwd)
                || !RegularUtil.isDevPwdMatchCorrect(mPwdStr)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegularUtil.isURLEncodeSupport(oldPwd) || !RegularUtil.isURLEncodeSupport(newPwd)
                || !RegularUtil.isURLEncodeSupport(mPwdStr)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character), Toast.LENGTH_SHORT).show();
            return;
        }
        // Comes after the format checks, so a mismatched pair that also holds a rejected character
        // reports the character problem first.
        if (!newPwd.equals(mPwdStr)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_password_not_agree), Toast.LENGTH_SHORT).show();
            return;
        }
        // An unchanged password is rejected before any request is sent.
        if (oldPwd.equals(newPwd)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_person_password_not_same), Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the request so that back navigation prompts and the later callbacks accept
        // results.
        isModifying = true;

        mLoadingDialog.show();

        // A verify value from the intent takes priority; the device's own value is used only when
        // none was passed.
        if(TextUtils.isEmpty(mVerify)){
            mVerify = mDeviceInfo.getVerify();
        }

        // Sends the new password for this connect key and user, together with the currently stored
        // password. No result comes back here: the flow goes on only when ModifyDeviceReceiver
        // passes a matching remote message to handleRemote.
        RemoteHelper.modifyDevicePwd(mDeviceInfo.getDeviceConnectKey(), 0, "",
                mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd(),
                "", mPwdStr);
    }

    /**
     * Updates the account's device record with the new password and the device's temp flag. The
     * callback may run off the main thread, so its UI work is sent to runOnUiThread.
     */
    private void modifyPwd() {
        OpenAPIManager.getInstance()
                .getDeviceController()
                .modifyDevice(UserCache.getInstance().getAccessToken(), mDeviceInfo.getDeviceID(),
                        null, null, mPwdStr, null, -1, 0, null, mDeviceInfo.isTemp(), BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(final Integer integer, final BaseInfo baseInfo, IOException e) {
                                DeviceModifyPasswordActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Drops results that arrive after the attempt has already
                                        // ended, for example after a failure in handleRemote.
                                        if(!isModifying) {
                                            return;
                                        }
                                        mLoadingDialog.dismiss();
                                        // Status 1 means success; -2 shows the change-failure
                                        // toast; any other value shows the network-anomaly toast.
                                        if (integer == 1) {
                                            modifySuccess();
                                        } else if(integer == -2) {
                                            AlertToast.makeText(DeviceModifyPasswordActivity.this,
                                                                getSourceString(SrcStringManager.SRC_password_change_failure),
                                                                Toast.LENGTH_SHORT).show();
                                        } else {
                                            AlertToast.makeText(DeviceModifyPasswordActivity.this,
                                                                getSourceString(SrcStringManager.SRC_network_anomalies),
                                                                Toast.LENGTH_SHORT).show();
                                        }
                                        // Cleared after every outcome, so a new attempt can start
                                        // and back navigation stops prompting.
                                        isModifying = false;
                                    }
                                });
                            }
                        });
    }

    /**
     * Shows the success toast, tells listeners which device connection changed, and routes to the
     * main activity with FLAG_ACTIVITY_CLEAR_TOP. That flag closes the activities stacked above an
     * existing main activity instance, this screen included.
     */
    private void modifySuccess() {
        AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_password_reset_success), Toast.LENGTH_SHORT).show();

        //通知数据变化
        Intent intent=new Intent("action_update_device_connect");
        Bundle bundle=new Bundle();
        // The bundle ties the update to this device's connect key and asks receivers to refresh
        // their device list.
        bundle.putInt("key_action_update_device_connect", 9);
        bundle.putString("key_action_update_device_connect_key",mDeviceInfo.getDeviceConnectKey());
        bundle.putBoolean("key_action_update_device_enable_get_list", true);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        Router.build("com.bravora.modulemain.activity.MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(this);
    }

    /**
     * The dialog is built once and reused on later back presses; only its confirm button finishes
     * the screen.
     */
    private void showTipDialog() {
        if (mSettingsDialog == null) {
            mSettingsDialog = new AlertDialog(this);
            mSettingsDialog.show();
            mSettingsDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_setting_tips));
            mSettingsDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mSettingsDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mSettingsDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    if (v.getId() == R.id.dialog_confirm_btn) {
                        finish();
                    }
                }
            });
        } else {
            mSettingsDialog.show();
        }
    }

    @OnClick(R2.id.modify_pwd_old_iv)
    void onClickOldShow(ImageView imageView) {
        handleClickEye(mOldPwdEt, imageView);
    }

    @OnClick(R2.id.modify_pwd_new_iv)
    void onClickNewShow(ImageView imageView) {
        handleClickEye(mNewPwdEt, imageView);
    }

    @OnClick(R2.id.modify_pwd_confirm_iv)
    void onClickConfirmShow(ImageView imageView) {
        handleClickEye(mConfirmPwdEt, imageView);
    }

    /**
     * The eye toggle keys on whether the field currently uses the HideReturns singleton. Visible
     * text gets masked and the hide icon; masked text gets shown and the show icon. The cursor is
     * moved to the end after each switch.
     */
    private void handleClickEye(EditText editText, ImageView imageView) {
        if (editText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {//显示密码
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText.setSelection(editText.getText().length());
            imageView.setImageResource(HIDE_IMG);
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editText.setSelection(editText.getText().length());
            imageView.setImageResource(SHOW_IMG);
        }
    }

    /**
     * Read-modify-write of the account's private store: fetch it, set the new password on the
     * entry whose device_id equals this device's ID as a string, then upload the whole object. The
     * ID, password and token are copied into finals before the asynchronous calls.
     */
    private void modifyIPDevicePwd() {
        final String deviceId = String.valueOf(mDeviceInfo.getDeviceID());
        final String pwd = mPwdStr;
        final String accessToken = UserCache.getInstance().getAccessToken();
        OpenAPIManager.getInstance()
                .getDeviceController()
                .getPrivateStore(accessToken, false, PrivateStoreInfo.class,
                        new JAResultListener<Integer, PrivateStoreInfo>() {
                            @Override
                            public void onResultBack(Integer status, final PrivateStoreInfo privateStoreInfo, IOException e) {
                                // Both status 1 and a non-null body are needed; anything else
                                // falls to the failure toast in the else branch.
                                if (status == 1 && privateStoreInfo != null) {
                                    boolean hasDevice = false;
                                    // Only the first entry with a matching ID is changed; the loop
                                    // stops there.
                                    for (IPDeviceInfo ipDeviceInfo : privateStoreInfo.getIpList()) {
                                        if (ipDeviceInfo.getDevice_id().equals(deviceId)) {
                                            hasDevice = true;
                                            ipDeviceInfo.setPwd(pwd);
                                            break;
                                        }
                                    }
                                    // If no entry matches, nothing is uploaded and the user gets
                                    // the failure toast.
                                    if (!hasDevice) {
                                        if (!isFinishing()) {
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mLoadingDialog.dismiss();
                                                    isModifying = false;
                                                    AlertToast.makeText(DeviceModifyPasswordActivity.this,
                                                                        getSourceString(SrcStringManager.SRC_password_change_failure),
                                                                        Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                        return;
                                    }

                                    // The whole store is serialized, so every other entry is sent
                                    // back as it was fetched, with protected fields left out.
                                    Gson gson = new GsonBuilder()
                                            .excludeFieldsWithModifiers(Modifier.PROTECTED)	// 排除 protected 字段
                                            .create();
                                    String infoStr = gson.toJson(privateStoreInfo);
                                    OpenAPIManager.getInstance()
                                            .getDeviceController()
                                            .setPrivateStore(accessToken, infoStr, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                                                @Override
                                                public void onResultBack(final Integer integer, BaseInfo baseInfo, IOException e) {
                                                    // Result toasts and navigation are skipped once the
                                                    // screen is finishing; otherwise they go through
                                                    // mHandler, where status 1 leads to modifySuccess.
                                                    if (!isFinishing()) {
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                mLoadingDialog.dismiss();
                                                                isModifying = false;
                                                                if (integer == 1) {
                                                                    modifySuccess();
                                                                } else {
                                                                    AlertToast.makeText(DeviceModifyPasswordActivity.this,
                                                                                        getSourceString(SrcStringManager.SRC_password_change_failure),
                                                                                        Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                } else {
                                    if (!isFinishing()) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLoadingDialog.dismiss();
                                                isModifying = false;
                                                AlertToast.makeText(DeviceModifyPasswordActivity.this,
                                                                    getSourceString(SrcStringManager.SRC_password_change_failure),
                                                                    Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            }
                        });
    }

    /**
     * Receives device replies and passes on only those for this device. The match is a substring
     * test: a connect key "ABC123" accepts a broadcast key "ABC". An empty key or a null
     * mDeviceInfo is ignored.
     */
    private class ModifyDeviceReceiver extends BroadcastReceiver {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            if ("ja_result_remote_data".equals(action) && bundle != null) {
                String key = bundle.getString("ja_key_remote_device");
                if (!TextUtils.isEmpty(key) && mDeviceInfo != null) {
                    if (mDeviceInfo.getDeviceConnectKey().contains(key)) {
                        handleRemote(bundle.getString("ja_key_remote_message"));
                    }
                }
            }
        }
    }


    /**
     * Turns bursts of connectivity broadcasts into one check. Each broadcast reposts the same
     * runnable with a 2000 ms delay. With broadcasts at 0 ms and 500 ms, the run at 2000 ms
     * removes the pending 2500 ms post.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }
            Log.d(TAG, "Handle Network # NetworkChangeReceiver: ------>");
            // 延迟更新网络状态
            if (mNetworkRunnable == null) {
                mNetworkRunnable = new NetworkRunnable();
            }
            mHandler.postDelayed(mNetworkRunnable, 2000);
        }
    }

    private class NetworkRunnable implements Runnable {
        @Override
        public void run() {
            // Removing this runnable's other pending posts is what collapses a burst into a single
            // check.
            DeviceModifyPasswordActivity.mHandler.removeCallbacks(this);
            boolean isNetworkConnected = NetworkUtil.isNetworkConnected(getApplicationContext());
            // Maps the connection to 0 or 1 so it can be compared with mLastNetworkConnectedState.
            int currentNetworkState = isNetworkConnected ? 0 : 1;
            Log.d(TAG, "Handle Network # NetworkRunnable: ------>" + isNetworkConnected);
            // An unchanged state does no UI work, so repeated broadcasts with the same
            // connectivity never redraw the banner.
            if (mLastNetworkConnectedState == currentNetworkState) {
                return;
            }
            mLastNetworkConnectedState = currentNetworkState;
            Log.d(TAG, "Handle Network # change UI: ------>");
            if (isNetworkConnected) {
                mAlertLl.setVisibility(View.GONE);
            } else {
                mAlertLl.setVisibility(View.VISIBLE);
                mAlertTv.setText(getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
            }
        }
    }
}
