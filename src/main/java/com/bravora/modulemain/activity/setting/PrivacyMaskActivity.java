/*
 * Hosts the privacy mask fragment from the layout and hands it the device and the settings parsed
 * from remote_json. The fragment reports edited settings through updateInfo, and finish returns
 * the latest JSON to the caller. Clicks on the add button and the colour views are passed on to
 * the fragment's own handlers. Back closes the screen.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jagles.view.JAGLDisplay;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.ipad.PrivacyMaskFragment;
import com.bravora.modulemain.activity.ipad.SettingCallInfo;
import com.bravora.modulemain.activity.ipad.TimeZoneFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

import butterknife.ButterKnife;

/**
 * Privacy masks of a camera on their own screen: the privacy mask pane over the live picture. The
 * masks confirmed there go back to the opener in remote_json.
 */
@Route("com.bravora.modulemain.activity.setting.PrivacyMaskActivity")
public class PrivacyMaskActivity extends BaseSettingActivity implements SettingCallInfo {

    /** The pane's views; their clicks come here and go on to the pane. */
    TextView mAddPrivacyMask;
    LinearLayout mMaskBottomAddLl;
    FrameLayout mDisplayFl;
    JAGLDisplay mJAGLDisplay;
    TextView mPrivacyAddTv;
    TextView mPrivacyDescriptionTv;
    ImageView mPrivacyMaskColorOneIv;
    ImageView mPrivacyMaskColorOneBgIv;
    ImageView mPrivacyMaskColorTwoIv;
    ImageView mPrivacyMaskColorTwoBgIv;
    ImageView mPrivacyMaskColorThreeIv;
    ImageView mPrivacyMaskColorThreeBgIv;
    LinearLayout mPrivacyMaskLl;
    JARecyclerView mPrivacyMaskRv;
    /**
     * Fragment declared in the layout under privacy_mask_fragment; the click methods below forward
     * to it.
     */
    private PrivacyMaskFragment mFragment;
    private String mRemoteJson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_privacy_mask_layout);
        ButterKnife.bind(this);
        // Kept as a string so finish can return it unchanged if the fragment never calls
        // updateInfo.
        mRemoteJson = getIntent().getStringExtra("remote_json");
        DeviceInfo deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("device_info");
        mFragment = (PrivacyMaskFragment) getSupportFragmentManager().findFragmentById(R.id.privacy_mask_fragment);
        mFragment.setSettingCallInfo(this);
        // The fragment gets the parsed settings, the device and the device's current channel.
        // device_info must be present in the intent, since getCurrentChannel is called on it
        // directly.
        mFragment.initBase(0, JAGson.getInstance().fromJson(mRemoteJson, RemoteInfo.class), deviceInfo, deviceInfo.getCurrentChannel());
    }

    void add() {
        // Runs the fragment's add listener as if its own button had been clicked, passing this
        // screen's add view.
        mFragment.addOnclick.onClick(mAddPrivacyMask);
    }

    void onChangeColor(View view) {
        mFragment.onChangeColor(view);
    }

    void onClickBack(View view) {
        finish();
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("remote_json", mRemoteJson));
        super.finish();
    }

    @Override
    public void updateInfo(int type, String json) {
        mRemoteJson = json;
    }

    /**
     * The pane's switch requests are ignored here, as are the time zone and voice callbacks below.
     */
    @Override
    public void switchFragment(int type, String json) {
    }

    @Override
    public void updateTimeZone(int zoneCode, TimeZoneFragment.TimeZoneInfo timeZoneInfo) {
    }

    @Override
    public void updateVoice(int type, boolean isUpdateUI, boolean isSwitch) {
    }
}
