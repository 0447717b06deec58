/*
 * Offers a variant of the LAN add screen with its own layout and an ID-addition title. An
 * underlined text link opens AddIPDeviceActivity, and taps on it are ignored while devices are
 * being added. Everything else, including the add queue, comes from AddLanDevicesActivity.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.bravora.modulesrc.SrcStringManager;

public class AddLanDevicesActivityV2 extends AddLanDevicesActivity {

    private static final String TAG = "AddLanDevicesActivityV2";

    @BindView(R2.id.other_tv)
    TextView mOtherTv;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_lan_v2;
    }

    @Override
    protected void init() {
        super.init();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_ID_addition));
        // The underline and anti-aliasing are set on the text paint so the text reads as a link.
        mOtherTv.getPaint().setUnderlineText(true);
        mOtherTv.getPaint().setAntiAlias(true);
        mOtherTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
    }

    @OnClick(R2.id.other_tv)
    public void onOtherClicked() {
        // While adding runs, the link does nothing.
        if (!mIsFinish) {
            Intent addIp = new Intent(this, AddIPDeviceActivity.class);
            startActivity(addIp);
        }
    }
}
