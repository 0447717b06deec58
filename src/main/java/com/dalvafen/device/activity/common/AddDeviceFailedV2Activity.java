/*
 * Shows the second version of the setup failure screen. If the intent carries a string list under
 * BUNDLE_EXTRA_DATA, its first two entries fill the error texts and the screen offers only
 * re-adding. Otherwise, any code that maps to a setup step shows one fixed network-configuration
 * failure with a help button. mHasExtra, set while the view is built, later steers onResetClicked
 * between reporting RESULT_OK and routing to the scan screen with FLAG_ACTIVITY_CLEAR_TOP. The
 * help and reason taps open a help page picked by name from the help list in JAODMManager.
 */
package com.dalvafen.device.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 设备添加失败页面 V2版本
 */

public class AddDeviceFailedV2Activity extends DeviceTaskActivity {

    private static final int RES_SETUP_FAILED = R.mipmap.device_icon_add_failed_2;
    private static final int RES_CONNECT_FAILED = R.mipmap.device_icon_add_failed;

    @BindView(R2.id.common_title_back_fl)
    FrameLayout mBackFl;
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;

    @BindView(R2.id.error_iv)
    ImageView mErrorIv;
    @BindView(R2.id.error_tv)
    TextView mErrorTv;
    @BindView(R2.id.error_code_tv)
    TextView mErrorCodeTv;

    @BindView(R2.id.promp_fail_tv)
    TextView mPropFailYTv;
    @BindView(R2.id.reset_btn)
    Button mRestBtn;
    @BindView(R2.id.help_btn)
    Button mHelpBtn;
    /**
     * True once non-empty extra data was shown; onResetClicked reads it to go straight to the scan
     * screen.
     */
    private boolean mHasExtra;

    /**
     * Key for the optional ArrayList<String>: entry 0 fills the error text and entry 1 fills the
     * code text.
     */
    public static final String BUNDLE_EXTRA_DATA = "bundle_extra_data";

    @Override
    protected int getLayoutId() {
        // One layout only; it must contain every bound id, including the reset, help and reason
        // views.
        return R.layout.device_activity_add_device_failed_v2;
    }

    @Override
    protected void init() {
        super.init();

        initData();
        initView();
    }

    private void initData() {
        // The intent must carry a DeviceSetupInfo under "INTENT_SETUP_INFO", even when extra data
        // is present.
        mSetupInfo = (DeviceSetupInfo) getIntent().getExtras().getSerializable("INTENT_SETUP_INFO");
    }

    private void initView() {
        bindBack();
        // With the title back frame hidden, the system back key, handled by onBackPressed, is the
        // remaining back path.
        mBackFl.setVisibility(View.GONE);
        mCommonTitleTv.setText(SrcStringManager.SRC_adddevice_connect_result);
        mPropFailYTv.setText(SrcStringManager.SRC_adddevice_connect_fail_reason);
        getPromptView();
        // INVISIBLE hides the reason text but keeps its space in the layout.
        mPropFailYTv.setVisibility(View.INVISIBLE);
    }

    private void getPromptView() {
        ArrayList<String> extraData = getIntent().getStringArrayListExtra(BUNDLE_EXTRA_DATA);
        // A null or empty list falls through to the error-code path. ["Timeout", "E12"] sets both
        // texts, while a one-entry list leaves the code text as the layout has it.
        if(extraData!=null&&!extraData.isEmpty()){
            mHasExtra=true;
            mErrorIv.setImageResource(R.mipmap.icon_add_fail);
            if(extraData.size()>0){
                mErrorTv.setText(extraData.get(0));
            }
            if(extraData.size()>1){
                mErrorCodeTv.setText(extraData.get(1));
            }
            mRestBtn.setText(SrcStringManager.SRC_adddevice_re_add);
            // The help button is hidden on this path, so only re-adding is offered.
            mHelpBtn.setVisibility(View.GONE);
        }else{
            // If convertErrorInfo returns null or no tag, nothing below runs and the views keep
            // their layout defaults.
            TaskErrorInfo errorInfo = DeviceTaskManager.convertErrorInfo(mSetupInfo.getCode());
            if (null != errorInfo && null != errorInfo.getErrCode()) {
                DeviceSetupTag tag = errorInfo.getErrCode();
                switch (tag) {
                    case GET_DEVICE_SETUP_INFO:
                    case SET_TIMEZONE_FOR_DEVICE:
                    case SEARCH_DEVICE_ON_SERVER:
                    case CONNECT_DEVICE_1:
                    case CONNECT_DEVICE_2:
                    case SEND_WIFI_INFO_TO_DEVICE_BY_BT:
                    case CONNECT_BLUETOOTH:
                    case CONNECT_DEVICE_AP:
                    case SEARCH_DEVICE_1:
                    // Every tag, listed or not, reaches this one block, so the tag does not change
                    // what is shown.
                    default: {
                        mErrorIv.setImageResource(R.mipmap.icon_add_fail);
                        mErrorTv.setText(SrcStringManager.SRC_adddevice_network_configure_fail);
                        mErrorCodeTv.setText(SrcStringManager.SRC_adddevice_fail_view_help);
                        mRestBtn.setText(SrcStringManager.SRC_adddevice_re_add);
                        mHelpBtn.setVisibility(View.VISIBLE);
                        mHelpBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
                    }
                    break;
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        backToFirstActivity(true);
    }

    @Override
    protected boolean onBackClicked() {
        backToFirstActivity(true);
        return true;
    }


    @OnClick(R2.id.common_title_right_fl)
    public void onRetryClicked() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R2.id.reset_btn)
    public void onResetClicked() {
        // The extra-data path always routes to the scan screen.
        if(mHasExtra){
            Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity").
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                    go(this);
        }else {
            // Only a button text equal to the string getSourceString gives for SRC_retry returns
            // RESULT_OK; any other text routes to the scan screen.
            if(mRestBtn.getText().equals(getSourceString(SrcStringManager.SRC_retry))){
                setResult(Activity.RESULT_OK);
            }else {
                Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity").
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                        go(this);
            }
        }
        // finish runs on every path, so the screen closes whether a result was set or the scan
        // screen was opened.
        finish();
    }


    @OnClick(R2.id.help_btn)
    public void onHelpClicked() {
        // Opens the first help entry with this exact name, passing it under "INTENT_HELP_INFO"; if
        // no entry matches, the tap does nothing.
        List<JAHelp.HelpsBean> helpsBeans = JAODMManager.mJAODMManager.getJaHelp().getHelps();
        for (JAHelp.HelpsBean helpsBean : helpsBeans) {
            if(helpsBean.getName().equals("devicelist_Offline_help_view")){
                Router.build("com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity")
                        .with("INTENT_HELP_INFO", helpsBean)
                        .go(this);
                break;
            }
        }
    }


    @OnClick(R2.id.promp_fail_tv)
    public void onPrompClicked() {
        // The same lookup as onHelpClicked, but for the connect-failure reason entry.
        List<JAHelp.HelpsBean> helpsBeans = JAODMManager.mJAODMManager.getJaHelp().getHelps();
        for (JAHelp.HelpsBean helpsBean : helpsBeans) {
            if(helpsBean.getName().equals("adddevice_connect_fail_reason_3")){
                Router.build("com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity")
                        .with("INTENT_HELP_INFO", helpsBean)
                        .go(this);
                break;
            }
        }
    }


}
