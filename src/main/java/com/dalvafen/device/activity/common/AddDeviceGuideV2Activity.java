/*
 * Builds the guide screen from the device kind passed in: it pairs each guide picture with its
 * text to make the steps of a vertical list, then adds a single confirm row. Confirming passes the
 * same kind on to the hotspot search and closes this screen.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.adapter.GuideAdapter;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.dalvafen.device.pojo.GuideItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi way of a device that also takes a cable: its guide pictures and texts (from
 * INTENT_DEVICE_TYPE) as steps, then the hotspot set-up.
 */
public class AddDeviceGuideV2Activity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_list);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        // Read once here and captured by the click listener below, so the same kind object is
        // forwarded unchanged to the next screen.
        final DeviceTypeInfo typeInfo = (DeviceTypeInfo) getIntent().getSerializableExtra("INTENT_DEVICE_TYPE");
        List<GuideItemInfo> steps = new ArrayList<>();
        // Pictures and texts are paired by index, and the loop stops at the shorter list. For
        // example, 3 pictures with 2 texts give 2 steps, and the third picture is dropped.
        for (int i = 0; i < typeInfo.getGuideIds().size() && i < typeInfo.getGuideTextIds().size(); i++) {
            steps.add(new GuideItemInfo(typeInfo.getGuideIds().get(i), typeInfo.getGuideTextIds().get(i)));
        }
        JARecyclerView guideRv = findViewById(R.id.guide_rv);
        guideRv.setVisibility(View.VISIBLE);
        guideRv.setLayoutManager(new LinearLayoutManager(this));
        GuideAdapter adapter = new GuideAdapter(this);
        adapter.setGuideInfos(steps);
        guideRv.setAdapter(adapter);
        ViewGroup list = findViewById(R.id.list_ll);
        addRow(list, getSourceString(SrcStringManager.SRC_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddDeviceGuideV2Activity.this, AddCommonDeviceActivity.class);
                // The key matches the one read above, so the next screen gets the kind exactly as
                // this one received it.
                intent.putExtra("INTENT_DEVICE_TYPE", typeInfo);
                startActivity(intent);
                // Because this screen closes, Back from the search returns to whatever screen
                // opened the guide, not to the guide itself.
                finish();
            }
        });
    }
}
