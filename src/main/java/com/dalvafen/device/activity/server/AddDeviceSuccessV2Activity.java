package com.dalvafen.device.activity.server;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.Add2ServerActivity;

/**
 * The result of a Wi-Fi set-up: the device is on the network, and "continue" adds it to the
 * account with the chain of its kind. Back is not offered while the add runs.
 */
@Route("com.dalvafen.device.activity.server.AddDeviceSuccessV2Activity")
public class AddDeviceSuccessV2Activity extends Add2ServerActivity {

    TextView mCommonTitleTv;
    TextView mPromptTitleTv;
    TextView mPromptMsgTv;
    Button mSuccessBtn;

    private final Handler mTimerHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_device_success;
    }

    @Override
    protected void init() {
        super.init();
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_adddevice_connect_result);
        mPromptTitleTv.setText(SrcStringManager.SRC_adddevice_configure_network_succed);
        mSuccessBtn.setText(SrcStringManager.SRC_interface_continue);
    }

    @Override
    protected void onDestroy() {
        mTimerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onSuccessClicked(View view) {
        complete();
    }

    /** Adds the device; once it is added, the way back to the device list. */
    protected void complete() {
        if (mIsFinish) {
            showSuccessToast();
            backToFirstActivity(true);
            return;
        }
        initTask(mSetupInfo.getType());
        mShowCover = true;
        doFirstTask();
    }

    @Override
    protected void onTaskFinish() {
        mIsFinish = true;
        dismissLoading();
        handleUploadLog(1);
        mPromptTitleTv.setText(SrcStringManager.SRC_adddevice_added);
        mSuccessBtn.setText(SrcStringManager.SRC_completion);
    }

    /** The text the device list shows about the add; 0 for none. */
    protected int showContentTipId() {
        return SrcStringManager.SRC_adddevice_add_succed;
    }

    protected void showSuccessToast() {
        int tipId = showContentTipId();
        if (tipId > 0) {
            showToast(tipId);
        }
    }

    protected void postTimerRunnable(Runnable runnable, long delay) {
        mTimerHandler.postDelayed(runnable, delay);
    }

    @Override
    protected boolean onBackClicked() {
        return mShowCover && !mIsFinish;
    }
}
