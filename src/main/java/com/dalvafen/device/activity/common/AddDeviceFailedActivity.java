/*
 * Shows the device-setup failure screen. It reads the setup info from the launching intent, then
 * maps its code through DeviceTaskManager.convertErrorInfo to an error icon and an optional
 * prompt. A settings flag in the "test" preferences switches both the layout chosen in getLayoutId
 * and the prompt logic in initView, so the two places must read the same flag. The title-bar right
 * button reports RESULT_OK and closes the screen, while the system back key and the title back
 * button both go to backToFirstActivity(true).
 */
package com.dalvafen.device.activity.common;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.modulesrc.SrcStringManager;

/**
 * <p>Description: 设备添加失败 Activity V1版本
 */

public class AddDeviceFailedActivity extends DeviceTaskActivity {

    /**
     * Icon for steps that are not connection steps, and the default whenever no step can be
     * derived from the code.
     */
    private static final int RES_SETUP_FAILED = R.mipmap.device_icon_add_failed_2;

    /**
     * Icon for the connection-related steps: timezone and setup-info, device connection, and
     * Bluetooth.
     */
    private static final int RES_CONNECT_FAILED = R.mipmap.device_icon_add_failed;

    /**
     * Set by AddDeviceFailedActivity_ViewBinding from the matching ids; every one is null again
     * after unbind.
     */
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;

    @BindView(R2.id.error_iv)
    ImageView mErrorIv;
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.error_tv)
    TextView mErrorTv;
    @BindView(R2.id.error_code_tv)
    TextView mErrorCodeTv;

    /**
     * Both layouts must contain every bound id, because each binding is required and a missing
     * view fails the lookup.
     */
    @Override
    protected int getLayoutId() {
        // 测试模式, 显示第二版失败页面
        SettingSharePreferencesManager preferencesManager = new SettingSharePreferencesManager(this, "test");
        if (preferencesManager.isDeviceSetupTestEnabled()){
            return R.layout.device_activity_add_device_failed_02;
        }
        return R.layout.device_activity_add_device_failed;
    }

    @Override
    protected void init() {
        // initData must run before initView, because initView reads mSetupInfo.
        super.init();
        initData();
        initView();
    }

    private void initData() {
        // The caller must put a serializable DeviceSetupInfo under "INTENT_SETUP_INFO"; mSetupInfo
        // is the field inherited from DeviceTaskActivity.
        mSetupInfo = (DeviceSetupInfo) getIntent().getExtras().getSerializable("INTENT_SETUP_INFO");
    }

    private void initView() {
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_retry);
        // Shows the retry frame; its click goes to onRetryClicked.
        mCommonTitleRightFl.setVisibility(View.VISIBLE);

        mErrorTv.setText(SrcStringManager.SRC_error_code);
        // The raw setup code is shown in both modes, so a code of 5 displays as ": 5".
        mErrorCodeTv.setText(": " + mSetupInfo.getCode());

        // 设备添加失败提示信息:  公版开发模式添加故障码提示信息, 实际模式, 只添加描述信息
        SettingSharePreferencesManager preferencesManager = new SettingSharePreferencesManager(this, "test");
        // This is the same flag as in getLayoutId, so test mode pairs the second layout with the
        // raw test string and never sets the icon from code.
        if (preferencesManager.isDeviceSetupTestEnabled()){
            mPromptTv.setVisibility(View.VISIBLE);
            mPromptTv.setText(mSetupInfo.getTestStr());
        }else {
            // Index 0 is the prompt string id and index 1 is the icon id, both boxed as Integer.
            Object[] result = getPromptView();
            int prompt = (int) result[0];
            int errorIcon = (int) result[1];
            mErrorIv.setImageResource(errorIcon);
            // A prompt of 0 means no case matched, so the prompt view keeps the visibility it has
            // in the layout.
            if (prompt != 0){
                mPromptTv.setVisibility(View.VISIBLE);
                mPromptTv.setText(prompt);
            }
        }
    }

    // 返回 {提示文字资源(0 表示无), 错误图标资源}
    private Object[] getPromptView() {
        // Starts from no prompt and the setup icon; only a non-null tag that matches a case
        // changes them. For example, CONNECT_DEVICE_1 with connect code NO_NETWORK yields
        // {SRC_addDevice_unavailable_netword, RES_CONNECT_FAILED}.
        int prompt = 0;
        int errorIcon = RES_SETUP_FAILED;
        TaskErrorInfo errorInfo = DeviceTaskManager.convertErrorInfo(mSetupInfo.getCode());
        if (null != errorInfo && null != errorInfo.getErrCode()) {
            DeviceSetupTag tag = errorInfo.getErrCode();
            switch (tag) {
                case SET_TIMEZONE_FOR_DEVICE:
                case GET_DEVICE_SETUP_INFO:
                    errorIcon = RES_CONNECT_FAILED;
                    // The vcon code picks the password prompt only on an auth failure; any other
                    // value is treated as a timeout.
                    if (errorInfo.getVconCode() == TaskStateHelper.VCON.AUTH_FAILED) {
                        prompt = SrcStringManager.SRC_addDevice_settingFail_passwordError;
                    } else {
                        prompt = SrcStringManager.SRC_addDevice_settingFail_timeOut;
                    }
                    break;
                // Server search keeps the setup icon; only the prompt depends on whether the
                // network was missing.
                case SEARCH_DEVICE_ON_SERVER:
                    if (errorInfo.getSearchCode() == TaskStateHelper.COMMON.NO_NETWORK) {
                        prompt = SrcStringManager.SRC_addDevice_unavailable_netword;
                    } else {
                        prompt = SrcStringManager.SRC_addDevice_unsearchable;
                    }
                    break;
                case CONNECT_DEVICE_1:
                case CONNECT_DEVICE_2:
                    errorIcon = RES_CONNECT_FAILED;
                    if (errorInfo.getConnectCode() == TaskStateHelper.COMMON.NO_NETWORK) {
                        prompt = SrcStringManager.SRC_addDevice_unavailable_netword;
                    } else if (errorInfo.getConnectCode() == TaskStateHelper.CONNECT.AUTH_FAILED) {
                        prompt = SrcStringManager.SRC_addDevice_connectionFail_passwordError;
                    } else {
                        prompt = SrcStringManager.SRC_addDevice_connectionFail_timeOut;
                    }
                    break;
                case SEND_WIFI_INFO_TO_DEVICE_BY_BT:
                case CONNECT_BLUETOOTH:
                    errorIcon = RES_CONNECT_FAILED;
                    // The Bluetooth steps also read the vcon code, but compare it with the
                    // BLUETOOTH constants. Interrupt and send failure share the disconnected
                    // prompt, and unmatched values fall through to the generic Bluetooth failure.
                    if (errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.INTERRUPT
                            || errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.SEND_FAILED) {
                        prompt = SrcStringManager.SRC_addDevice_send_bluetooth_fail_disconneted;
                    } else if (errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.NO_RESPONSE) {
                        prompt = SrcStringManager.SRC_addDevice_send_bluetooth_fail_noResponse;
                    } else if (errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.RECEIVE_ERROR) {
                        prompt = SrcStringManager.SRC_addDevice_bluetooth_data_failed;
                    } else {
                        prompt = SrcStringManager.SRC_addDevice_bluetooth_connnectionFail;
                    }
                    break;
                // The AP step and the first search step share one hotspot prompt and keep the
                // setup icon.
                case CONNECT_DEVICE_AP:
                case SEARCH_DEVICE_1:
                    prompt = SrcStringManager.SRC_addDevice_hotspot_conectionFail;
                    break;
            }
        }
        // Tags not listed in the switch leave {0, RES_SETUP_FAILED}.
        return new Object[]{prompt, errorIcon};
    }

    @Override
    public void onBackPressed() {
        // The back key leaves through backToFirstActivity(true) rather than returning to the
        // previous screen.
        backToFirstActivity(true);
    }

    @Override
    protected boolean onBackClicked() {
        backToFirstActivity(true);
        return true;
    }

    @OnClick(R2.id.common_title_right_fl)
    public void onRetryClicked() {
        // Reports RESULT_OK to whichever activity started this one for a result, then closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

}
