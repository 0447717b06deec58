/*
 * Lists 27 fixed time-zone rows, one per whole hour, and returns the tapped one to the opener as
 * an int. Each row's key holds the camera code as text, so the tap handler only parses it back.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks a time zone, GMT-12:00 to GMT+14:00 in whole hours; it goes back as time_zone, the
 * camera's form (hours times 100, +800 for GMT+8).
 */
@Route("com.bravora.modulemain.activity.setting.TimeZoneActivity")
public class TimeZoneActivity extends BaseActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_info);
        setBaseTitle(getSourceString(SrcStringManager.SRC_setting_time_zone));
        bindFinish();
        List<SettingItemInfo> rows = new ArrayList<>();
        // From -12 to 14 inclusive gives 27 rows.
        for (int hours = -12; hours <= 14; hours++) {
            // The %+03d pattern always prints the sign and pads to two digits. For example, -5
            // gives "GMT-05:00", 0 gives "GMT+00:00" and 14 gives "GMT+14:00".
            SettingItemInfo row = SettingItemRecyclerAdapter.addItem(2, String.format(Locale.ENGLISH, "GMT%+03d:00", hours), "");
            // Stores the camera code as text, for example -5 becomes "-500" and 8 becomes "800".
            row.setKey(String.valueOf(hours * 100));
            row.setNextIcon(false);
            rows.add(row);
        }
        SettingItemRecyclerAdapter adapter = new SettingItemRecyclerAdapter(this);
        adapter.setOnItemClickListener(this);
        JARecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setItemData(rows);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // The key is parsed back to the int code, so tapping "GMT-05:00" returns -500.
        setResult(RESULT_OK, new Intent().putExtra("time_zone", Integer.parseInt(info.getKey())));
        finish();
    }
}
