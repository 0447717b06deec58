package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.ipad.DeviceVoiceFragment;
import com.bravora.modulemain.activity.ipad.SettingCallInfo;
import com.bravora.modulemain.activity.ipad.TimeZoneFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

import butterknife.ButterKnife;

/**
 * One group of a camera's settings on its own screen: the settings pane in the mode the opener
 * asks for (act_type, the pane's TYPE_ACT_ values). The pane edits a copy of remote_json, which
 * goes back to the opener when the screen closes.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity")
public class DeviceSettingManagerActivity extends BaseSettingActivity implements SettingCallInfo {

    SwipeRefreshLayout mRefreshLayout;
    /** The pane's list. */
    JARecyclerView mRecyclerView;
    private String mRemoteJson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_manager_layout);
        ButterKnife.bind(this);
        mRefreshLayout.setEnabled(false);
        Bundle extras = getIntent().getExtras();
        mRemoteJson = extras.getString("remote_json");
        DeviceVoiceFragment fragment = (DeviceVoiceFragment) getSupportFragmentManager().findFragmentById(R.id.device_voice_fragemnt);
        fragment.initBase(extras.getInt("act_type"), mRemoteJson, (DeviceInfo) extras.getSerializable("device_info"));
        fragment.setSettingCallInfo(this);
    }

    public void onClickBack(View view) {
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
