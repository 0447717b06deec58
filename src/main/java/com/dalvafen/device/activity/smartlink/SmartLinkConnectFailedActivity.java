/*
 * Screen shown when SmartLink cannot join the router, with a back button and a retry action in the
 * title bar. onCreate binds the views, reads the Wi-Fi SSID and password handed over in the
 * launching intent, and then sets the title. Retry compares the Wi-Fi the phone is connected to
 * now with the saved SSID and routes to one of three screens, then closes this one.
 */
package com.dalvafen.device.activity.smartlink;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * SmartLink连接不上路由器
 */
@Route("com.dalvafen.device.activity.smartlink.SmartLinkConnectFailedActivity")
public class SmartLinkConnectFailedActivity extends BaseActivity {

    @BindView(R2.id.common_title_right_fl)
    FrameLayout mTitleRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mTitleRightTv;
    /**
     * Filled from the intent extras "wifi_ssid" and "wifi_password"; they stay null when the
     * intent has no extras.
     */
    private String mWifiSsid;
    private String mWifiPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_acticity_smart_link_failed_layout);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The raw extras are cast to String, so a value of another type under these keys
            // throws ClassCastException.
            mWifiSsid = (String) extras.get("wifi_ssid");
            mWifiPassword = (String) extras.get("wifi_password");
        }
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_smartlin_distribution_network_fail));
        mTitleRightFl.setVisibility(View.VISIBLE);
        mTitleRightTv.setText(SrcStringManager.SRC_retry);
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }

    @OnClick(R2.id.common_title_right_tv)
    void onRetry() {
        retry();
    }

    private void retry() {
        // A null result means no current Wi-Fi connection; otherwise element 0 is compared with
        // the saved SSID.
        Object[] wifiList = NetworkUtil.getCurrentConnectWifi(SmartLinkConnectFailedActivity.this);
        // With no Wi-Fi connection, the user is sent to the SmartLink help screen.
        if (wifiList == null) {
            Router.build("com.dalvafen.device.activity.smartlink.AboutSmartLinkActivity").go(SmartLinkConnectFailedActivity.this);
        } else if (mWifiSsid.equals(wifiList[0])) {
            Bundle bundle = new Bundle();
            bundle.putString("wifi_ssid", mWifiSsid);
            bundle.putString("wifi_password", mWifiPassword);
            Router.build("com.dalvafen.device.activity.smartlink.SmartLinkActivity").with(bundle).go(SmartLinkConnectFailedActivity.this);
        } else {
            // A different network leads back to the Wi-Fi settings screen so the credentials can
            // be entered again.
            Router.build("com.dalvafen.device.activity.smartlink.WifiInfoSettingActivity").go(SmartLinkConnectFailedActivity.this);
        }
        // finish runs after every branch, so this failure screen never stays on the back stack.
        finish();
    }
}
