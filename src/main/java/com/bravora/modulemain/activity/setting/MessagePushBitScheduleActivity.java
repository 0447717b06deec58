/*
 * Hosts the push schedule fragment declared in the layout and relays its state. The incoming
 * remote_json seeds the fragment, and each updateInfo from the fragment replaces the held copy.
 * finish then returns whichever copy is latest. Of the SettingCallInfo callbacks, this screen acts
 * only on updateInfo and switchFragment.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.ipad.MessagePushBitScheduleFragment;
import com.bravora.modulemain.activity.ipad.SettingCallInfo;
import com.bravora.modulemain.activity.ipad.TimeZoneFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The hours of each week day in which alarms are pushed, on their own screen (the push schedule
 * pane, whose back closes it); the schedule goes back to the opener in remote_json.
 */
@Route("com.bravora.modulemain.activity.setting.MessagePushBitScheduleActivity")
public class MessagePushBitScheduleActivity extends BaseSettingActivity implements SettingCallInfo {

    /**
     * Latest settings JSON. It starts as the intent's remote_json (null if none was given) and is
     * replaced by each updateInfo, so finish returns the fragment's last reported state.
     */
    private String mRemoteJson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_push_schedule);
        mRemoteJson = getIntent().getStringExtra("remote_json");
        // Found by id rather than created, so this cast relies on the layout declaring a
        // MessagePushBitScheduleFragment under that id.
        MessagePushBitScheduleFragment fragment = (MessagePushBitScheduleFragment) getSupportFragmentManager()
                .findFragmentById(R.id.message_push_bit_schedule);
        fragment.initBase(mRemoteJson);
        fragment.setSettingCallInfo(this);
    }

    @Override
    public void finish() {
        // Overriding finish rather than a back handler means every way out returns the result,
        // including the pane's back through switchFragment.
        setResult(RESULT_OK, new Intent().putExtra("remote_json", mRemoteJson));
        super.finish();
    }

    @Override
    public void updateInfo(int type, String json) {
        mRemoteJson = json;
    }

    /** The pane's back. */
    @Override
    public void switchFragment(int type, String json) {
        finish();
    }

    /**
     * The time zone and voice callbacks do nothing here, because this screen carries only the
     * schedule.
     */
    @Override
    public void updateTimeZone(int zoneCode, TimeZoneFragment.TimeZoneInfo timeZoneInfo) {
    }

    @Override
    public void updateVoice(int type, boolean isUpdateUI, boolean isSwitch) {
    }
}
