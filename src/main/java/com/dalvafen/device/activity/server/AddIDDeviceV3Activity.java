/*
 * A variant of the ID-add screen with its own layout. A confirm button submits the form, a link
 * leads to the V3 IP screen, and a result screen follows setup. Setup runs through the parent
 * unchanged. When it finishes, any pre-connected connect ID is stored, a log upload is made, and
 * the setup info goes to ConfirmScanDeviceV4Activity with a success message.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.cache.DeviceCache;
import com.bravora.modulesrc.SrcStringManager;

@Route("com.dalvafen.device.activity.server.AddIDDeviceV3Activity")
public class AddIDDeviceV3Activity extends AddIDDeviceActivity {
    private static final String TAG = "AddIDDeviceV3Activity";
    @BindView(R2.id.complete_btn)
    Button mCompleteBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_id_v3;
    }

    @Override
    protected void init() {
        this.isSupportCodeScan = false;
        super.init();
        // Runs after the parent's setup, so this title, link text and these hidden views replace
        // what the parent set.
        initView();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_ID_addition));
        mOtherTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
        mNotFoundTv.setVisibility(View.GONE);
        mCommonTitleRightFl.setVisibility(View.GONE);

        mCompleteBtn.setText(SrcStringManager.SRC_confirm);
    }

    @OnClick(R2.id.complete_btn)
    public void clickComplete(View view) {
        onCompleteClicked();
    }

    @Override
    public void onOtherClicked() {
        if (!mIsFinish) {
            // Opens the V3 IP screen by its route name instead of by class.
            Router.build("com.dalvafen.device.activity.server.AddIPDeviceV3Activity").go(this);
        }
    }

    @Override
    protected void onTaskFinish() {
        // mIsFinish blocks clicks while the result is prepared and is reset at the end, so the
        // screen accepts input again.
        mIsFinish = true;
        dismissLoading();
        if (mSetupInfo != null) {
            if (mSetupInfo.getConnectHelper().isPreConnected()) {
                Log.d(TAG, "onTaskFinish: connected id = " + mSetupInfo.getConnectId());
                DeviceCache.setNewConnectId(this, mSetupInfo.getConnectId());
            }
            handleUploadLog(1);

            // Private info is cleared before the setup info is put into the intent.
            mSetupInfo.setPrivateInfo(null);

            // Builds "ID: " plus the ID, a line break and the success text.
            String message = String.format("ID: %1$s \n%2$s", mSetupInfo.getEseeId(),
                    getString(SrcStringManager.SRC_adddevice_add_succed));
            Intent intent = new Intent(this, ConfirmScanDeviceV4Activity.class);
            intent.putExtra("bundle_show_result_content", message);
            intent.putExtra("bundle_device_setup_info", mSetupInfo);
            startActivity(intent);
        }
        mIsFinish = false;
    }

}
