/*
 * Shows a two-step power-on guide above a single button row. Tapping the row opens the code
 * scanner by its route and closes this screen, so Back from the scanner does not return here.
 * ResetDeviceActivity.showGuide fills the guide list and addRow adds the row.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.GuideItemInfo;

/** Before scanning: power the device on and wait for its prompt; then the scanner. */
@Route("com.dalvafen.device.activity.AddPrepareActivity")
public class AddPrepareActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_list);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        // Relies on the layout holding guide_rv and list_ll. The cast fails if guide_rv is not a
        // JARecyclerView.
        ResetDeviceActivity.showGuide(this, (JARecyclerView) findViewById(R.id.guide_rv),
                new GuideItemInfo(R.mipmap.icon_add_flicker, SrcStringManager.SRC_addDevice_help_text12),
                new GuideItemInfo(R.mipmap.icon_add_wifi_2, SrcStringManager.SRC_addDevice_help_text2));
        addRow((ViewGroup) findViewById(R.id.list_ll), getSourceString(SrcStringManager.SRC_adddevice_ready),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity").go(AddPrepareActivity.this);
                        finish();
                    }
                });
    }
}
