/*
 * Shows a fixed two-step reset guide, a held-button picture and then a blinking-light picture,
 * with one confirm row that just closes the screen. It reads no extras, so whatever screen opened
 * it is resumed unchanged.
 */
package com.dalvafen.device.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.GuideAdapter;
import com.dalvafen.device.pojo.GuideItemInfo;

import java.util.Arrays;

/**
 * How to put the device back into set-up mode (the guide's "no"): the steps of a reset, then
 * back to the guide (INTENT_DEVICE_TYPE stays with it).
 */
public class AddDeviceResetActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_list);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addevice_to_reset));
        JARecyclerView guideRv = findViewById(R.id.guide_rv);
        guideRv.setVisibility(View.VISIBLE);
        guideRv.setLayoutManager(new LinearLayoutManager(this));
        GuideAdapter adapter = new GuideAdapter(this);
        // The steps are fixed resource pairs, not taken from the intent, so every device kind sees
        // the same reset instructions.
        adapter.setGuideInfos(Arrays.asList(
                new GuideItemInfo(R.mipmap.icon_add_pitch, R.string.device_reset_step_hold),
                new GuideItemInfo(R.mipmap.icon_add_flicker, R.string.device_reset_step_wait)));
        guideRv.setAdapter(adapter);
        ViewGroup list = findViewById(R.id.list_ll);
        addRow(list, getSourceString(SrcStringManager.SRC_adddevice_ready), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set, so the screen below learns nothing and simply reappears.
                finish();
            }
        });
    }
}
