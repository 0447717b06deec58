/*
 * Shows three read-only rows (device ID, model and firmware version) taken from the settings JSON
 * in the intent extra "_remote_info". The JSON is parsed once in onCreate and the rows are handed
 * to a list adapter.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * What a camera tells of itself (_remote_info): its ID, model and firmware.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceInfoActivity")
public class DeviceInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_info);
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_information));
        bindFinish();
        // Precondition: the extra must hold a RemoteInfo with an IPCam device block, because each
        // level of this chain is dereferenced directly.
        RemoteInfo.DeviceInfoClass info = JAGson.getInstance().fromJson(getIntent().getStringExtra("_remote_info"), RemoteInfo.class)
                .getIPCam().getDeviceInfo();
        List<SettingItemInfo> rows = new ArrayList<>();
        rows.add(row(getString(R.string.main_setting_device_id), info.getID()));
        rows.add(row(getSourceString(SrcStringManager.SRC_devicesetting_device_model), info.getModel()));
        rows.add(row(getSourceString(SrcStringManager.SRC_devSetting_firmware_version), info.getFWVersion()));
        SettingItemRecyclerAdapter adapter = new SettingItemRecyclerAdapter(this);
        JARecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Rows are handed over after the adapter is attached, and they appear in the order they
        // were added.
        adapter.setItemData(rows);
    }

    private static SettingItemInfo row(String title, String value) {
        // Adapter type 2 is the plain title-and-value row, the same type the settings screen uses
        // for its password row. A null value becomes an empty string, so the row still shows its
        // title.
        SettingItemInfo row = SettingItemRecyclerAdapter.addItem(2, title, value == null ? "" : value);
        // The arrow is hidden because these rows open nothing.
        row.setNextIcon(false);
        return row;
    }
}
