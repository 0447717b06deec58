/*
 * Fills the shared list screen's guide with four checks for a device that was not found. It adds
 * no tappable rows, so only the title bar's back leaves the screen.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.GuideItemInfo;

/** Why a device is not found, and what to check. */
@Route("com.dalvafen.device.activity.SearchDeviceHelpV2Activity")
public class SearchDeviceHelpV2Activity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_list);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_connect_fail_reason));
        // The steps mix R.string ids with SrcStringManager ids, both passed as int; the order here
        // is the order handed to the guide list.
        ResetDeviceActivity.showGuide(this, (JARecyclerView) findViewById(R.id.guide_rv),
                new GuideItemInfo(R.mipmap.icon_add_flicker, SrcStringManager.SRC_addDevice_help_text12),
                new GuideItemInfo(R.mipmap.icon_add_wifi_2, R.string.device_help_same_network),
                new GuideItemInfo(R.mipmap.icon_add_wifi_1, SrcStringManager.SRC_addevice_tip_5G),
                new GuideItemInfo(R.mipmap.icon_add_pitch, R.string.device_reset_step_hold));
    }
}
