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
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import butterknife.ButterKnife;

/**
 * One group of a camera's settings on its own screen: the settings pane in the mode the opener
 * asks for (act_type, the pane's TYPE_ACT_ values; the phone settings screen numbers its groups on
 * its own). The pane edits a copy of remote_json, which goes back to the opener when the screen
 * closes.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity")
public class DeviceSettingManagerActivity extends BaseSettingActivity implements SettingCallInfo {

    SwipeRefreshLayout mRefreshLayout;
    /** The pane's list. */
    JARecyclerView mRecyclerView;
    private static final int REQUEST_CODE_RECORD_SCHEDULE = 1;
    private String mRemoteJson;
    private int mType;
    private DeviceVoiceFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_manager_layout);
        ButterKnife.bind(this);
        mRefreshLayout.setEnabled(false);
        Bundle extras = getIntent().getExtras();
        mRemoteJson = extras.getString("remote_json");
        mType = extras.getInt("act_type");
        if (getCallingActivity() != null && SingleSettingActivityV2.class.getName().equals(getCallingActivity().getClassName())) {
            mType = phoneType(mType);
        }
        mFragment = (DeviceVoiceFragment) getSupportFragmentManager().findFragmentById(R.id.device_voice_fragemnt);
        mFragment.initBase(mType, mRemoteJson, (DeviceInfo) extras.getSerializable("device_info"));
        mFragment.setSettingCallInfo(this);
    }

    /** The phone settings screen's numbers: 4 time recording, 5 picture, 6 flip and mirror. */
    private static int phoneType(int type) {
        switch (type) {
            case 4:
                return DeviceVoiceFragment.TYPE_ACT_TIME_RECORD;
            case 5:
                return DeviceVoiceFragment.TYPE_ACT_VIDEO_MANAGER;
            case 6:
                return DeviceVoiceFragment.TYPE_ACT_VIDEO_REVERSE;
            default:
                return type;
        }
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

    /** The time recording pane's schedule row opens the schedule with the device and the copy. */
    @Override
    public void switchFragment(int type, String json) {
        if (type == DeviceVoiceFragment.TYPE_ACT_TIME_RECORD) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_info", getIntent().getSerializableExtra("device_info"));
            bundle.putString("remote_json", mRemoteJson);
            Router.build("com.bravora.modulemain.activity.setting.RecordScheduleActivity").with(bundle)
                    .requestCode(REQUEST_CODE_RECORD_SCHEDULE).go(this);
        }
    }

    /** The copy comes back with the camera's periods; the pane edits on from it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RECORD_SCHEDULE && resultCode == RESULT_OK) {
            mRemoteJson = data.getStringExtra("remote_json");
            mFragment.initBase(mType, mRemoteJson, (DeviceInfo) getIntent().getSerializableExtra("device_info"));
        }
    }

    @Override
    public void updateTimeZone(int zoneCode, TimeZoneFragment.TimeZoneInfo timeZoneInfo) {
    }

    @Override
    public void updateVoice(int type, boolean isUpdateUI, boolean isSwitch) {
    }
}
