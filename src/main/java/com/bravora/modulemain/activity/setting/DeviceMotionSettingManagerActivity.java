/*
 * Hosts the DeviceMoveFragment pane and keeps the latest settings JSON it reports through
 * updateInfo. When the pane asks, it opens the push schedule screen and re-initialises the pane
 * with the JSON that comes back. Every way of closing goes through the overridden finish, which
 * returns the current copy with RESULT_OK, so the caller always gets a result, even when nothing
 * changed.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.ipad.DeviceMoveFragment;
import com.bravora.modulemain.activity.ipad.SettingCallInfo;
import com.bravora.modulemain.activity.ipad.TimeZoneFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import butterknife.ButterKnife;

/**
 * Motion detection of a camera on its own screen: the motion pane edits a copy of remote_json
 * (what the camera can do is read from remote_source_json); it goes back as result_info.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceMotionSettingManagerActivity")
public class DeviceMotionSettingManagerActivity extends BaseSettingActivity implements SettingCallInfo {

    SwipeRefreshLayout mRefreshLayout;
    /** The pane's list and its recording indicator. */
    JARecyclerView mRecyclerView;
    FrameLayout mTalkFl;
    ImageView mTalkIv;
    private static final int REQUEST_CODE_PUSH_SCHEDULE = 1;
    private String mRemoteJson;
    private DeviceMoveFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_motion_manager_layout);
        ButterKnife.bind(this);
        // Pull-to-refresh is off because the settings come only from the extras and are never
        // reloaded here.
        mRefreshLayout.setEnabled(false);
        Bundle extras = getIntent().getExtras();
        // This seeds the working copy. Each updateInfo call and each schedule result replaces it
        // whole.
        mRemoteJson = extras.getString("remote_json");
        // The pane is declared in the layout, so it can be found right after setContentView.
        mFragment = (DeviceMoveFragment) getSupportFragmentManager().findFragmentById(R.id.device_move_fragemnt);
        // Device info and the capability JSON are read from the same extras on every init, so only
        // the settings JSON differs between inits.
        mFragment.initBase(0, (DeviceInfo) extras.getSerializable("device_info"), mRemoteJson, extras.getString("remote_source_json"));
        mFragment.setSettingCallInfo(this);
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void finish() {
        // Back, onClickBack and any other finish all return the current copy.
        setResult(RESULT_OK, new Intent().putExtra("result_info", mRemoteJson));
        super.finish();
    }

    @Override
    public void updateInfo(int type, String json) {
        // The type is not looked at; the reported JSON replaces the whole copy.
        mRemoteJson = json;
    }

    /** Type 6: the pane's alarm time row opens the push schedule with the working copy. */
    @Override
    public void switchFragment(int type, String json) {
        if (type == 6) {
            // The activity's own copy is sent, not the json argument passed in.
            Router.build("com.bravora.modulemain.activity.setting.MessagePushBitScheduleActivity")
                    .with("remote_json", mRemoteJson).requestCode(REQUEST_CODE_PUSH_SCHEDULE).go(this);
        }
    }

    /** The schedule comes back in the whole copy, which the pane then edits on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PUSH_SCHEDULE && resultCode == RESULT_OK) {
            // The schedule screen returns the whole settings JSON, which replaces the copy.
            mRemoteJson = data.getStringExtra("remote_json");
            Bundle extras = getIntent().getExtras();
            // Re-initialising with the same extras makes the pane show the edited schedule.
            mFragment.initBase(0, (DeviceInfo) extras.getSerializable("device_info"), mRemoteJson, extras.getString("remote_source_json"));
        }
    }

    /**
     * Time zone and voice callbacks have no effect on this screen.
     */
    @Override
    public void updateTimeZone(int zoneCode, TimeZoneFragment.TimeZoneInfo timeZoneInfo) {
    }

    @Override
    public void updateVoice(int type, boolean isUpdateUI, boolean isSwitch) {
    }
}
