/*
 * Hosts the gateway channel pane from the layout in its operating-mode form and relays its result.
 * The JSON arrives in remote_json, is handed to the pane, and is replaced each time the pane calls
 * updateInfo. On leaving, finish() returns the latest JSON with RESULT_OK. The other
 * SettingCallInfo callbacks are left empty.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.ipad.GateWayChannelSettingFragment;
import com.bravora.modulemain.activity.ipad.SettingCallInfo;
import com.bravora.modulemain.activity.ipad.TimeZoneFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * A gateway channel's operating mode on its own screen: record on motion or not at all. The
 * choice goes back to the opener in remote_json.
 */
@Route("com.bravora.modulemain.activity.setting.WorkModeActivity")
public class WorkModeActivity extends BaseSettingActivity implements SettingCallInfo {

    /** The pane's type for the operating mode. */
    private static final int TYPE_WORK_MODE = 7;
    /**
     * Starts as the JSON from the intent and is replaced by the pane's updates. If the pane never
     * reports, the original text goes back unchanged.
     */
    private String mRemoteJson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_work_mode);
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRemoteJson = getIntent().getStringExtra("remote_json");
        // The pane comes from the layout, so the layout must declare it under this id. Otherwise
        // the cast yields null and the next call throws.
        GateWayChannelSettingFragment fragment = (GateWayChannelSettingFragment) getSupportFragmentManager()
                .findFragmentById(R.id.devic_chanel_fragemnt);
        fragment.setSettingCallInfo(this);
        // The pane gets the JSON before any update can arrive, which is why mRemoteJson is read
        // first.
        fragment.initBase(TYPE_WORK_MODE, mRemoteJson, (DeviceInfo) getIntent().getSerializableExtra("device_info"));
    }

    /**
     * Both the title-bar back button and the platform's default back handling end here. The opener
     * therefore always gets RESULT_OK with the current JSON, whether or not anything changed.
     */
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
