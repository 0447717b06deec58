/*
 * Offers an IP/DDNS variant of the add-device screen built on AddIPDeviceActivity. It uses its own
 * layout with a confirm button, and hides the inherited title-bar action and not-found link. The
 * confirm button calls the same onCompleteClicked handler. When the setup task finishes, it can
 * store a pre-connected id and uploads a log. It then puts the IP address in place of the device
 * id and opens ConfirmScanDeviceV4Activity with a success message and the setup info. An "IP
 * already exists" error gets its own toast, and other errors go to the parent.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.cache.DeviceCache;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The route path is this class's fully qualified name.
 */
@Route("com.dalvafen.device.activity.server.AddIPDeviceV3Activity")
public class AddIPDeviceV3Activity extends AddIPDeviceActivity {

    private static final String TAG = "AddIPDeviceV3Activity";
    public static final String BUNDLE_FROM_IP_DDNS = "bundle_from_ip_ddns";

    @BindView(R2.id.complete_btn)
    Button mCompleteBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_ip_v3;
    }

    @Override
    protected void init() {
        // Parent setup runs first, then the shared views are relabelled and hidden.
        super.init();
        initView();
    }

    private void initView() {
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
        mCommonTitleRightFl.setVisibility(View.GONE);
        mNotFoundTv.setVisibility(View.GONE);
        mCompleteBtn.setText(SrcStringManager.SRC_confirm);
    }

    @OnClick(R2.id.complete_btn)
    public void clickComplete(View v) {
        onCompleteClicked();
    }

    @Override
    protected void onTaskFinish() {
        // mIsFinish is true only while this method runs and is reset at the end, so the activity
        // counts as not finished once the confirm screen has been launched.
        mIsFinish = true;
        dismissLoading();
        if (mSetupInfo != null) {
            // 保存预连接id
            if (mSetupInfo.getConnectHelper().isPreConnected()) {
                Log.d(TAG, "onTaskFinish: connected id = " + mSetupInfo.getConnectId());
                DeviceCache.setNewConnectId(this, mSetupInfo.getConnectId());
            }

            handleUploadLog(1);
            // The cast requires the setup info to be an IPSetupInfo, otherwise a
            // ClassCastException is thrown.
            IPSetupInfo setupInfo = (IPSetupInfo) mSetupInfo;
            mSetupInfo.setPrivateInfo(null);
            mSetupInfo.setEseeId(setupInfo.getIpAddr());

            String msg = String.format("IP: %1$s \n%2$s", mSetupInfo.getEseeId()
                    , getString(SrcStringManager.SRC_adddevice_add_succed));
            Intent confirm = new Intent(this, ConfirmScanDeviceV4Activity.class);
            confirm.putExtra("bundle_show_result_content", msg);
            confirm.putExtra("bundle_device_setup_info", mSetupInfo);
            startActivity(confirm);
        }
        mIsFinish = false;
    }

    @Override
    protected boolean handleError(int errorCode, BaseInfo info) {
        // 返回提示IP已存在
        if (errorCode == TaskRequestDeviceList.ERR_IP_EXISTS) {
            showToast(SrcStringManager.SRC_addDevice_already_exists, Toast.LENGTH_SHORT);
            return true;
        }
        return super.handleError(errorCode, info);
    }
}
