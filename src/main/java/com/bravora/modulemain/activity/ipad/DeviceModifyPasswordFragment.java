/*
 * Lets a user change a device's password from a settings screen. Tapping the completion button
 * checks the three password fields locally, then sends a modify command through RemoteHelper. The
 * device's reply arrives as a local broadcast, which ModifyDeviceReceiver passes to handleRemote.
 * On a success reply, the new password is saved to the cloud, either in the private store list
 * (when the device has a port) or through modifyDevice, and modifySuccess broadcasts a connect
 * update and returns to the main activity. The isModifying flag and the loading dialog are shared
 * across these steps, and initBase must run after onCreateView because it writes to views and
 * creates the dialog.
 */
package com.bravora.modulemain.activity.ipad;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.app.jagles.helper.remote.RemoteHelper;
import com.chenenyu.router.Router;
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
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.SettingItemInfo;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.List;

import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * Fragment that holds the three password fields and drives the modify request from the local
 * checks to the cloud save.
 */
public class DeviceModifyPasswordFragment extends Fragment {

    public static final String TAG = DeviceModifyPasswordFragment.class.getSimpleName();

    public static final String BUNDLE_DEVICE_INFO = "bundle_device_info";
    public static final String BUNDLE_REMOTE_VERIFY = "bundle_remote_verify";

    /**
     * SHOW_IMG marks a field whose text is visible, and HIDE_IMG marks a masked one.
     * handleClickEye swaps them together with the field's transformation.
     */
    private static final int SHOW_IMG = R.mipmap.person_icon_eye_show;
    private static final int HIDE_IMG = R.mipmap.person_icon_eye_hidden;

    /**
     * Upper bound applied to each of the three fields in bottomClick, so a 21-character entry in
     * any field is rejected.
     */
    public static final int MAX_PASSWORD_LENGTH = 20;

    protected Context mContext;
    protected View mRootView;
    TextView mTitle;
    TextView mModifyTv;
    LinearLayout mAlertLl;
    TextView mOldPwdTv;
    TextView mNewPwdTv;
    TextView mConfirmPwdTv;
    ImageView mOldPwdIv;
    ImageView mNewPwdIv;
    ImageView mConfirmPwdIv;
    EditText mOldPwdEt;
    EditText mNewPwdEt;
    EditText mConfirmPwdEt;

    private LoadingDialog mLoadingDialog;
    private ModifyDeviceReceiver mReceiver;
    /**
     * True from the moment a modify request is sent until a result path clears it. bottomClick
     * ignores taps while it is set, and modifyPwd's callback drops its result when it is false.
     */
    private boolean isModifying;

    private DeviceInfo mDeviceInfo;
    /**
     * Set by initBase. If it is still empty when the user submits, it is filled from the device
     * info.
     */
    private String mVerify;
    private SettingItemInfo mPwdInfo;
    /**
     * Holds the confirmed new password captured at click time. It is kept because handleRemote
     * needs it later, when the device's reply broadcast arrives after the click handler has
     * returned.
     */
    private String mPwdStr;

    private AlertDialog mSettingsDialog;
    private SettingCallInfo settingCallInfo;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    /**
     * Submit handler. Each check below tests all three fields, and the first check that fails
     * shows its toast and stops. The order of the checks therefore decides which message the user
     * sees.
     */
    private View.OnClickListener bottomClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isModifying) return;
            if (mDeviceInfo == null) return;
            String oldPwdStr = mOldPwdEt.getText().toString();
            String newPwdStr = mNewPwdEt.getText().toString();
            mPwdStr = mConfirmPwdEt.getText().toString();
            // The old password must equal the stored device password exactly, and this is checked
            // before any format rule.
            if (!oldPwdStr.equals(mDeviceInfo.getDevicePwd())) {
                Toast.makeText(mContext, SRC_password_old_error_tips, Toast.LENGTH_SHORT).show();
                return;
            }

            if (oldPwdStr.length() > MAX_PASSWORD_LENGTH
                    || newPwdStr.length() > MAX_PASSWORD_LENGTH
                    || mPwdStr.length() > MAX_PASSWORD_LENGTH) {
                Toast.makeText(mContext, getSourceString(SRC_password_tips_length), Toast.LENGTH_SHORT).show();
                return;
            }

            if (RegularUtil.isContainChinese(oldPwdStr)
                    || RegularUtil.isContainChinese(newPwdStr)
                    || RegularUtil.isContainChinese(mPwdStr)) {
                Toast.makeText(mContext, getSourceString(SRC_cannot_contain_chinese), Toast.LENGTH_SHORT).show();
                return;
            }

            if (RegularUtil.isContainAngle(oldPwdStr)
                    || RegularUtil.isContainAngle(newPwdStr)
                    || RegularUtil.isContainAngle(mPwdStr)) {
                Toast.makeText(mContext, getSourceString(SRC_login_password_contains_unsupportrd_character), Toast.LENGTH_SHORT).show();
                return;
            }

            if (RegularUtil.isContainUnsupportedSpecialChar(oldPwdStr)
                    || RegularUtil.isContainUnsupportedSpecialChar(newPwdStr)
                    || RegularUtil.isContainUnsupportedSpecialChar(mPwdStr)) {
                Toast.makeText(mContext, getSourceString(SRC_login_password_without_special_charcters), Toast.LENGTH_SHORT).show();
                return;
            }

            // The angle-bracket, device-pattern and URL-encode checks all show the same
            // unsupported-character message, so the toast alone does not tell which rule failed.
            if (!(RegularUtil.isDevPwdMatchCorrect(oldPwdStr)
                    && RegularUtil.isDevPwdMatchCorrect(newPwdStr)
                    && RegularUtil.isDevPwdMatchCorrect(mPwdStr))) {
                Toast.makeText(mContext, getSourceString(SRC_login_password_contains_unsupportrd_character), Toast.LENGTH_SHORT).show();
                return;
            }

            if (!(RegularUtil.isURLEncodeSupport(oldPwdStr)
                    && RegularUtil.isURLEncodeSupport(newPwdStr)
                    && RegularUtil.isURLEncodeSupport(mPwdStr))) {
                Toast.makeText(mContext, getSourceString(SRC_login_password_contains_unsupportrd_character), Toast.LENGTH_SHORT).show();
                return;
            }

            // A mismatch is reported before the same-as-old rule. For example, old "abc", new
            // "abc" and confirm "abd" gives the not-agree message, not the not-same one.
            if (!newPwdStr.equals(mPwdStr)) {
                Toast.makeText(mContext, getSourceString(SRC_password_not_agree), Toast.LENGTH_SHORT).show();
                return;
            } else if (oldPwdStr.equals(newPwdStr)) {
                Toast.makeText(mContext, getSourceString(SRC_person_password_not_same), Toast.LENGTH_SHORT).show();
                return;
            }

            // The flag is set and the dialog shown before the command is sent, so a second tap
            // during the request does nothing.
            isModifying = true;
            mLoadingDialog.show();
            if (TextUtils.isEmpty(mVerify)) {
                mVerify = mDeviceInfo.getVerify();
            }
            // Sends the stored current password as the old one and mPwdStr as the new one. The
            // outcome is not returned here; it comes back through the ja_result_remote_data
            // broadcast handled by ModifyDeviceReceiver.
            RemoteHelper.modifyDevicePwd(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd(), "", mPwdStr);
        }
    };
    /**
     * Time of the last network event handled by handleNetworkReceiver, used for its 4-second
     * throttle.
     */
    private long mLastNetworkReceiveTime;

    /**
     * Reads the user's private store, sets the password on the entry whose device id matches, and
     * writes the whole store back. Each outcome that reaches the UI thread dismisses the dialog
     * and clears isModifying.
     */
    private void modifyIPDevicePwd(final String deviceId, final String pwd) {
        final String token = UserCache.getInstance().getAccessToken();
        OpenAPIManager.getInstance()
                .getDeviceController()
                .getPrivateStore(token, false, PrivateStoreInfo.class,
                        new JAResultListener<Integer, PrivateStoreInfo>() {
                            @Override
                            public void onResultBack(Integer code, PrivateStoreInfo entity, IOException e) {
                                // The code only goes on to look for the device when the result
                                // code is 1 and an entity came back. Any other result takes the
                                // failure branch.
                                if (code == 1 && entity != null) {
                                    List<IPDeviceInfo> list = entity.getIpList();
                                    boolean isHasDevice = false;
                                    // Only the first entry with a matching id is changed, and the
                                    // loop stops there.
                                    for (IPDeviceInfo deviceInfo : list) {
                                        if (deviceInfo.getDevice_id().equals(deviceId)) {
                                            isHasDevice = true;
                                            deviceInfo.setPwd(pwd);
                                            break;
                                        }
                                    }
                                    // When no entry matches, failure is reported and nothing is
                                    // uploaded.
                                    if (!isHasDevice) {
                                        if (getActivity() != null) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mLoadingDialog.dismiss();
                                                    isModifying = false;
                                                    AlertToast.makeText(mContext, getSourceString(SRC_password_change_failure), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                        return;
                                    }
                                    // Protected fields are left out of the JSON. The full store is
                                    // sent back with only the one password changed.
                                    Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED).create();
                                    String content = gson.toJson(entity);

                                    OpenAPIManager.getInstance()
                                            .getDeviceController()
                                            .setPrivateStore(token, content, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                                                @Override
                                                public void onResultBack(final Integer code, BaseInfo entity, IOException e) {
                                                    // The callback is posted to the main thread, and the
                                                    // UI work is skipped when the fragment is no longer
                                                    // attached to an activity.
                                                    if (getActivity() != null) {
                                                        getActivity().runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                mLoadingDialog.dismiss();
                                                                isModifying = false;
                                                                if (code == 1) {
                                                                    modifySuccess();
                                                                } else {
                                                                    AlertToast.makeText(mContext, getSourceString(SRC_password_change_failure), Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                } else {
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLoadingDialog.dismiss();
                                                isModifying = false;
                                                AlertToast.makeText(mContext, getSourceString(SRC_password_change_failure), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            }
                        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        // The layout is inflated with a null parent, so its root layout parameters are not
        // resolved against the container.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_device_mod_pwd, null);

        mTitle = mRootView.findViewById(R.id.common_title_tv);
        mModifyTv = mRootView.findViewById(R.id.bottom_tv);
        mModifyTv.setText(SRC_completion);
        mModifyTv.setOnClickListener(bottomClick);
        mAlertLl = mRootView.findViewById(R.id.alert_ll);
        mOldPwdTv = mRootView.findViewById(R.id.old_pwd_tv);
        mNewPwdTv = mRootView.findViewById(R.id.new_pwd_tv);
        mConfirmPwdTv = mRootView.findViewById(R.id.confirm_pwd_tv);
        mOldPwdIv = mRootView.findViewById(R.id.old_pwd_show_iv);
        mNewPwdIv = mRootView.findViewById(R.id.new_pwd_show_iv);
        mConfirmPwdIv = mRootView.findViewById(R.id.confirm_pwd_show_iv);
        mOldPwdEt = mRootView.findViewById(R.id.old_pwd_et);
        mNewPwdEt = mRootView.findViewById(R.id.new_pwd_et);
        mConfirmPwdEt = mRootView.findViewById(R.id.confirm_pwd_et);

        // Each eye icon toggles only its own field's masking.
        mOldPwdIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClickEye(mOldPwdEt, mOldPwdIv);
            }
        });
        mNewPwdIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClickEye(mNewPwdEt, mNewPwdIv);
            }
        });
        mConfirmPwdIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClickEye(mConfirmPwdEt, mConfirmPwdIv);
            }
        });

        // All three fields start masked, with the hidden icon showing.
        mOldPwdIv.setImageResource(HIDE_IMG);
        mNewPwdIv.setImageResource(HIDE_IMG);
        mConfirmPwdIv.setImageResource(HIDE_IMG);
        mOldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mConfirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        return mRootView;
    }

    /**
     * The receiver is unregistered when the fragment is hidden or destroyed. Registration happens
     * in initBase, which also unregisters any earlier receiver first.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unregistering when initBase was never called and no receiver exists.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        }
    }

    /**
     * Stores the device and verify value, then runs initData before initView. Calling it again
     * replaces the receiver and creates a new loading dialog.
     */
    public void initBase(String verify, DeviceInfo device) {
        mDeviceInfo = device;
        mVerify = verify;
        initData();
        initView();
    }

    private void initData() {
        setBaseTitle(getSourceString(SRC_userInfo_change_password));
        // A new receiver is created and registered on every call. An earlier one is unregistered
        // first.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        }
        mReceiver = new ModifyDeviceReceiver();
        IntentFilter filter = new IntentFilter();
        // Subscribes to the connect-state and remote-data results that ModifyDeviceReceiver
        // handles.
        filter.addAction("ja_result_connect");
        filter.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, filter);

        if (mDeviceInfo == null) return;

    }

    private void initView() {
        mOldPwdTv.setText(getSourceString(SRC_userInfo_password_original));
        mNewPwdTv.setText(getSourceString(SRC_userInfo_password_new));
        mConfirmPwdTv.setText(getSourceString(SRC_userInfo_password_determine));
        mOldPwdEt.setHint(getSourceString(SRC_userInfo_password_original_enter));
        mNewPwdEt.setHint(getSourceString(SRC_password_new_input));
        mConfirmPwdEt.setHint(getSourceString(SRC_password_again));

        mTitle.setText(getSourceString(SRC_userInfo_change_password));
        mOldPwdIv.setImageResource(HIDE_IMG);
        mNewPwdIv.setImageResource(HIDE_IMG);
        mConfirmPwdIv.setImageResource(HIDE_IMG);
        mOldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mConfirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // A fresh LoadingDialog is created on each initView call, and bottomClick and the result
        // paths use whichever one is current.
        mLoadingDialog = new LoadingDialog(mContext);
    }


    /**
     * Treats a reply as success when hasOptionState finds option and success markers in it. A
     * device with a non-empty port is saved through the private store, and any other device
     * through modifyDevice.
     */
    @SuppressLint("LongLogTag")
    private void handleRemote(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (hasOptionState(msg)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getPort())) {
                // On this path, modifyIPDevicePwd resets the loading dialog and isModifying.
                modifyIPDevicePwd(String.valueOf(mDeviceInfo.getDeviceID()), mPwdStr);
            } else {
                modifyPwd();
            }
        } else {
            // A failure reply only takes effect while the loading dialog is showing, so replies
            // that arrive while no request is pending are ignored.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, SRC_password_change_failure, Toast.LENGTH_SHORT).show();
                isModifying = false;
            }
        }
    }

    private void handleClickEye(EditText et, ImageView iv) {
        // The current state is read by comparing the field's transformation with the shared
        // HideReturns instance. Setting the selection afterwards moves the cursor back to the end
        // of the text.
        if (et.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et.setSelection(et.getText().length());
            iv.setImageResource(HIDE_IMG);
        } else {
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et.setSelection(et.getText().length());
            iv.setImageResource(SHOW_IMG);
        }
    }

    @OnClick(R.id.cancel_tv)
    void onClickBack(View view) {
        if (mPwdInfo != null && mDeviceInfo != null) {
            //判断密码是否修改
            if (!TextUtils.isEmpty(mPwdInfo.getHintContent())) {
                isModifying = true;
            }
        }
        if (isModifying) {
            //在为保存情况下提示是否保存
            showTipDialog();
        }
    }

    /**
     * Saves the new password on the cloud device record, passing null, -1 or 0 for the fields it
     * leaves unchanged. A result that arrives after isModifying was cleared is ignored. Code 1
     * leads to modifySuccess, -2 shows the change-failure toast, and any other code shows the
     * network message.
     */
    private void modifyPwd() {
        OpenAPIManager.getInstance()
                .getDeviceController()
                .modifyDevice(UserCache.getInstance().getAccessToken(),
                        mDeviceInfo.getDeviceID(),
                        null,
                        null,
                        mPwdStr,
                        null,
                        -1,
                        0,
                        null,
                        mDeviceInfo.isTemp(),
                        BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(final Integer code, BaseInfo entity, IOException e) {
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isModifying) {
                                            return;
                                        }
                                        mLoadingDialog.dismiss();
                                        isModifying = false;
                                        if (code == 1) {
                                            modifySuccess();
                                        } else if (code == -2){
                                            AlertToast.makeText(mContext, getSourceString(SRC_password_change_failure), Toast.LENGTH_SHORT).show();
                                        } else {
                                            AlertToast.makeText(mContext, getSourceString(SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
    }

    /**
     * Shows the success toast, then broadcasts action_update_device_connect with the value 9, the
     * device's connect key and a list-refresh flag. It then opens MainActivity with CLEAR_TOP,
     * which removes the activities above it from the stack.
     */
    private void modifySuccess() {
        AlertToast.makeText(mContext, getSourceString(SRC_password_reset_success), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent("action_update_device_connect");
        Bundle bundle = new Bundle();
        bundle.putInt("key_action_update_device_connect", 9);
        bundle.putString("key_action_update_device_connect_key", mDeviceInfo.getDeviceConnectKey());
        bundle.putBoolean("key_action_update_device_enable_get_list", true);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        Router.build("com.bravora.modulemain.activity.MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
    }

    /**
     * Handles the broadcasts registered in initData for the current mDeviceInfo. Extras missing a
     * device id are ignored.
     */
    private class ModifyDeviceReceiver extends BroadcastReceiver {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (intent.getAction().equals("ja_result_remote_data")) {
                String deviceId = bundle.getString("ja_key_remote_device");
                if (TextUtils.isEmpty(deviceId)) return;
                // A remote-data reply matches when the connect key contains the id, so key
                // "ABC123" also accepts id "ABC". The equals test is already covered by contains.
                if (mDeviceInfo.getDeviceConnectKey().contains(deviceId)
                        || mDeviceInfo.getDeviceConnectKey().equals(deviceId)) {
                    handleRemote(bundle.getString("ja_key_remote_message"));
                }
            } else if (intent.getAction().equals("ja_result_connect")) {
                String deviceId = bundle.getString("ja_key_connect_message");
                if (TextUtils.isEmpty(deviceId)) return;
                // Connect results need an exact key match.
                if (mDeviceInfo.getDeviceConnectKey().equals(deviceId)) {
                    int errorcode = bundle.getInt("ja_key_connect_state");
                    // State 6 hides the alert bar. State 0 shows it unless the device needs a
                    // pre-connect. Any other state leaves the bar as it is.
                    switch (errorcode) {
                        case 6:
                            mAlertLl.setVisibility(View.GONE);
                            mDeviceInfo.isNeedPreConnect();
                            break;
                        case 0:
                            if (!mDeviceInfo.isNeedPreConnect()) {
                                mAlertLl.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                handleNetworkReceiver(mContext);
            }
        }
    }

    /**
     * The dialog is built once, shown, and then given its texts. Later calls only show the same
     * instance again, and its click listener does nothing.
     */
    private void showTipDialog() {
        if (mSettingsDialog == null) {
            mSettingsDialog = new AlertDialog(mContext);
            mSettingsDialog.show();
            mSettingsDialog.contentTv.setText(getSourceString(SRC_setting_tips));
            mSettingsDialog.confirmBtn.setText(getSourceString(SRC_confirm));
            mSettingsDialog.cancelBtn.setText(getSourceString(SRC_cancel));
            mSettingsDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                }
            });
        } else {
            mSettingsDialog.show();
        }
    }

    /**
     * Resolves a string resource, so it needs the fragment to be attached to a context.
     */
    protected String getSourceString(int id) {
        return getResources().getString(id);
    }

    protected void setBaseTitle(String name) {
        mTitle.setText(name);
    }

    /**
     * Passing an empty state selects the success check of the two-argument form.
     */
    protected boolean hasOptionState(String msg) {
        return hasOptionState(msg, "");
    }

    /**
     * 判断msg中是否包含"option"字段及状态: state为空时检查"success", 否则检查"failed"
     */
    protected boolean hasOptionState(String msg, String state) {
        // This is a plain substring test, not JSON parsing. For example,
        // {"option":"set","status":"success"} returns true for an empty state, and so does any
        // message that contains both quoted words anywhere.
        boolean ret;
        if (TextUtils.isEmpty(state)) {
            ret = msg.contains("\"option\"") && msg.contains("\"success\"");
        } else {
            ret = msg.contains("\"option\"") && msg.contains("\"failed\"");
        }
        return ret;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void handleNetworkReceiver(Context context) {
        long curTime = System.currentTimeMillis();
        // Events less than 4000 ms after the last handled one are dropped. With events at 1000 and
        // 4500 ms, the second is ignored (3500 < 4000), while one at 5000 ms would be handled.
        if ((curTime - mLastNetworkReceiveTime) < 4 * 1000) {
            return;
        }
        mLastNetworkReceiveTime = curTime;

        isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        Log.d("BaseSettingActivity", "handleNetworkReceiver: ------>" + isNetworkConnected);
        // The toast only appears when the network is found to be down, and the result is stored
        // either way.
        if (!isNetworkConnected) {
            JAToast.show(context,getSourceString(SRC_myDevice_networkAlert));
        }
    }

    /**
     * Starts as true and is overwritten each time a network event gets past the throttle.
     */
    private boolean isNetworkConnected = true;
}
