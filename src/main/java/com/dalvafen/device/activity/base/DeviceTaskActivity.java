package com.dalvafen.device.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvafen.device.pojo.DeviceSetupInfo;

import butterknife.ButterKnife;

/**
 * A screen of the add flow: shows its layout, binds it, and takes the device being added from
 * INTENT_SETUP_INFO before init runs.
 */
public abstract class DeviceTaskActivity extends BaseActivity {
    public static final String INTENT_SETUP_INFO = "INTENT_SETUP_INFO";

    protected DeviceSetupInfo mSetupInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
    }

    protected abstract int getLayoutId();

    protected void init() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(INTENT_SETUP_INFO);
    }
}
