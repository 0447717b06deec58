package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.ipad.SettingCallInfo;
import com.bravora.modulemain.activity.ipad.TFCardFragment;
import com.bravora.modulemain.activity.ipad.TimeZoneFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * A camera's memory card on its own screen (the memory card pane: state, space, format, repair).
 * The opener learns of a format from RESULT_OK.
 */
@Route("com.bravora.modulemain.activity.setting.TFCardSettingActivity")
public class TFCardSettingActivity extends BaseSettingActivity implements SettingCallInfo {

    private TFCardFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_tfcard);
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFragment = (TFCardFragment) getSupportFragmentManager().findFragmentById(R.id.tfcard_fragemnt);
        mFragment.setSettingCallInfo(this);
        mFragment.initBase((DeviceInfo) getIntent().getSerializableExtra("device_info"));
    }

    /** The pane stops listening to the camera only when hidden; a closing screen hides it. */
    @Override
    protected void onDestroy() {
        mFragment.onHiddenChanged(true);
        super.onDestroy();
    }

    /** The pane reports a formatted card. */
    @Override
    public void updateInfo(int type, String json) {
        setResult(RESULT_OK);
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
