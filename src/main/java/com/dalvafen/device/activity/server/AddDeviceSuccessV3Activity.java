/*
 * Shows the final step of adding a device and finishes the setup task from it, extending the V2
 * success screen. A launch without the ID-add flag reports network configuration; when the task
 * finishes, onTaskFinish relaunches this class with both flags set, and that second instance shows
 * the guide and sends the device-updated broadcast when success is clicked. If adding to or
 * modifying on the server times out with no answer, addLocalDevice sends a direct add request and
 * its callback either finishes the task or closes the screen. The shared mHandler carries all
 * delayed UI work and is cleared in onDestroy, which silently drops callbacks that arrive later.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.cache.DeviceCache;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.weight.JAProcessView;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.Locale;

@Route("com.dalvafen.device.activity.server.AddDeviceSuccessV3Activity")
public class AddDeviceSuccessV3Activity extends AddDeviceSuccessV2Activity {
    private static final String TAG = AddDeviceSuccessV3Activity.class.getSimpleName();
    public static final String BUNDLE_FROM_ID_ADD = "bundle_from_id_add";
    public static final String BUNDLE_SHOW_GUIDE = "bundle_show_guide";
    /**
     * Read once from the intent in init; onSuccessClicked uses it to choose between the broadcast
     * path and the base class behaviour.
     */
    private boolean mIDAdd;

    @BindView(R2.id.ll_guide)
    LinearLayout mGuideLl;
    @BindView(R2.id.pv_process)
    JAProcessView mProcessPv;
    private CommonTipDialog mErrDialog;
    private Handler mHandler;

    @Override
    protected void init() {
        super.init();

        Intent intent = getIntent();
        // Both extras default to false, so a plain launch takes the network-configured branch and
        // never shows the guide.
        mIDAdd = intent.getBooleanExtra(BUNDLE_FROM_ID_ADD, false);
        boolean showGuide = getIntent().getBooleanExtra(BUNDLE_SHOW_GUIDE, false);
        mCommonTitleTv.setText(SrcStringManager.SRC_adddevice_connect_result);
        String msg;
        if (mIDAdd) {
            if (showGuide) {
                mGuideLl.setVisibility(View.VISIBLE);
                // Only language codes containing "zh" or "en" get a voice prompt; any other locale
                // plays nothing.
                String language = Locale.getDefault().getLanguage();
                if (language.contains("zh")) {
                    playSound(R.raw.add_success);
                } else if (language.contains("en")) {
                    playSound(R.raw.en_add_success);
                }
            }
            mPromptTitleTv.setText(SrcStringManager.SRC_adddevice_added);
            // Formatting falls back to the raw string on any exception, for example a null
            // mSetupInfo or a format that does not accept the argument.
            try {
                msg = String.format(getSourceString(SrcStringManager.SRC_adddevice_add_success_prompt), mSetupInfo.getEseeId());
            } catch (Exception e) {
                msg = getSourceString(SrcStringManager.SRC_adddevice_add_success_prompt);
            }
        } else {
            mPromptTitleTv.setText(SrcStringManager.SRC_adddevice_configure_network_succed);
            try {
                msg = String.format(getSourceString(SrcStringManager.SRC_adddevice_configure_network_success), mSetupInfo.getEseeId());
            } catch (Exception e) {
                msg = getSourceString(SrcStringManager.SRC_adddevice_configure_network_success);
            }
            mSuccessBtn.setText(SrcStringManager.SRC_interface_continue);
            String language = Locale.getDefault().getLanguage();
            if (language.contains("zh")) {
                playSound(R.raw.setup_success_go_to_set_name_and_password);
            } else if (language.contains("en")) {
                playSound(R.raw.en_setup_success_go_to_set_name_and_password);
            }
        }
        mPromptMsgTv.setText(msg);
        // Created only after the prompt text is set; complete, addLocalDevice and onDestroy all
        // check it for null before use.
        mHandler = new Handler();
        // The four step labels are resolved to strings in this order and passed to the process
        // view as one array.
        int[] navigators = new int[]{
                SrcStringManager.SRC_adddevice_scan_code_nav, SrcStringManager.SRC_adddevice_even_hotspot_nav,
                SrcStringManager.SRC_adddevice_select_add_nav, SrcStringManager.SRC_completion
        };
        String[] navs = new String[navigators.length];
        for (int i = 0; i < navigators.length; ++i) {
            navs[i] = getSourceString(navigators[i]);
        }
        mProcessPv.setTexts(navs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing with a null token removes every pending runnable, including the 3-second button
        // re-enable and the delayed finish. Nulling the field makes later server callbacks skip
        // their posts.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (null != mErrDialog) {
            if (mErrDialog.isShowing()) {
                mErrDialog.dismiss();
            }
            mErrDialog = null;
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object value, long cost) {
        // Only the two server steps get special handling; every other tag, and any server timeout
        // that is not handled locally, falls through to the base class.
        switch (tag) {
            case ADD_TO_SERVER:
            case MODIFY_ON_SERVER: {
                TaskErrorParam errorParam = new TaskErrorParam();
                genTaskErrorCode(value, errorParam);

                // 服务端超时时改为直接添加设备
                if (errorParam.getCode() == ERR_NO_ANSWER && addLocalDevice()) {
                    return true;
                }
            }
            break;
            default:
                break;
        }

        return super.onTaskTimeout(tag, value, cost);
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam taskParam) {
        // CHECK_ID_FORMAT receives the setup info as its single argument; every other tag keeps
        // the parameters built by the base class.
        switch (tag) {
            case CHECK_ID_FORMAT: {
                taskParam.objects = new Object[]{mSetupInfo};
            }
            break;
            default: {
                super.getTaskParam(tag, taskParam);
            }
        }
    }

    @Override
    protected void complete() {
        // The button is greyed to half alpha so it cannot be pressed twice while the base
        // completion runs.
        mSuccessBtn.setEnabled(false);
        mSuccessBtn.setAlpha(0.5f);
        // Without a handler the button stays disabled until handleError or onIPCWifiConnected
        // re-enables it.
        if (null != mHandler) {
            // 3秒后重新启用按钮
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSuccessBtn.setEnabled(true);
                    mSuccessBtn.setAlpha(1.0f);
                }
            }, 3000);
        }
        super.complete();
    }

    @Override
    protected void onTaskFinish() {
        // The flag is set and loading dismissed even when mSetupInfo is null; in that case no
        // broadcast or relaunch happens and the screen stays open.
        mIsFinish = true;
        dismissLoading();
        if (mSetupInfo != null) {
            if (mSetupInfo.isInfoChanged()) {//信息已改变，通知更新对应key的设备信息
                Log.d(TAG, "onTaskFinish: changed connected id = " + mSetupInfo.getConnectId());
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_action_update_device_enable_get_list", false);
                bundle.putString("key_action_update_device_connect_key", mSetupInfo.getConnectId());
                Intent intent = new Intent("action_update_device_connect");
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(AddDeviceSuccessV3Activity.this).sendBroadcast(intent);
            }

            // The new connect id is stored only when the connect helper reports a pre-connection.
            if (mSetupInfo.getConnectHelper().isPreConnected()) {
                Log.d(TAG, "onTaskFinish: connected id = " + mSetupInfo.getConnectId());
                DeviceCache.setNewConnectId(AddDeviceSuccessV3Activity.this, mSetupInfo.getConnectId());
            }
            handleUploadLog(1);//将本地日志上传云端

            //添加完成后，将用户名和密码清除
            mSetupInfo.setPrivateInfo(null);
            //重新进入AddDeviceSuccessV3Activity界面  通过intent传递
            Intent intent = new Intent(this, AddDeviceSuccessV3Activity.class);
            // The relaunch sets both flags to true, so the next instance takes the ID-add branch
            // in init with the guide and sound.
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            intent.putExtra(BUNDLE_FROM_ID_ADD, true);
            intent.putExtra(BUNDLE_SHOW_GUIDE, true);
            startActivity(intent);
            // Finishing here leaves only the relaunched instance on screen.
            finish();
        }
    }

    @Override
    protected int showContentTipId() {
        return SrcStringManager.SRC_addDevice_success;
    }

    @Override
    protected void handleError() {
        super.handleError();
        // Re-enabling directly keeps the button usable after a failure, whatever state complete
        // left it in.
        mSuccessBtn.setEnabled(true);
        mSuccessBtn.setAlpha(1.0f);
    }

    @Override
    public void onSuccessClicked(View view) {
        if (mIDAdd) {
            postTimerRunnable(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    // The connect key is added only outside edit mode. The tip id is added only
                    // when showContentTipId returns a positive value.
                    if (!mEditMode) {//通知更新加设备
                        bundle.putString("key_action_update_device_connect_key", mSetupInfo.getConnectId());
                    }
                    Intent intent = new Intent("action_device_info_updated");
                    int showId = showContentTipId();
                    if (showId > 0) {
                        bundle.putInt("key_add_device_info", showId);
                    }
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(AddDeviceSuccessV3Activity.this).sendBroadcast(intent);
                    // Runs inside the timer runnable, after the broadcast has been sent.
                    AddDeviceSuccessV3Activity.this.backToFirstActivity(true);
                }
            }, 500);
        } else {
            // A launch without the ID-add flag keeps the base class click behaviour.
            super.onSuccessClicked(view);
        }
    }

    /**
     * Left empty so the base class success toast never appears on this screen.
     */
    @Override
    protected void showSuccessToast() {
    }

    @Override
    protected void onIPCWifiConnected() {
        super.onIPCWifiConnected();
        // Once the camera Wi-Fi connection is reported, the button is re-enabled through
        // handleError.
        handleError();
    }

    @Override
    protected boolean onBackClicked() {
        // Returns true for every back press, so whatever the caller does on a true result always
        // applies here.
        return true;
    }

    @Override
    protected boolean handleError(int taskId, BaseInfo info) {
        // For these two task ids the local log is uploaded and a blocking dialog replaces the base
        // error handling. Any other id goes to the base class.
        if (3303 == taskId || 3001 == taskId) {
            handleUploadLog(taskId);//将本地日志上传云端

            dismissLoading();//隐藏等待框
            showErrDialog(); //显示错误框
            return true;
        } else {
            return super.handleError(taskId, info);
        }
    }

    private void showErrDialog() {
        // The dialog is built once and then reused. show() is called before it is configured, so
        // the later isShowing check does not show it a second time.
        if (null == mErrDialog) {
            mErrDialog = new CommonTipDialog(this);
            mErrDialog.show();
            mErrDialog.setCanceledOnTouchOutside(false);
            // With cancel disabled, tapping outside ignored and the cancel button hidden, confirm
            // is the only way out, and it returns to the first activity.
            mErrDialog.setCancelable(false);
            mErrDialog.hideCancelBtn();
            mErrDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mErrDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mErrDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_Isolation_equipment);
            mErrDialog.setContentMargins(10,44,10,28);

            mErrDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    AddDeviceSuccessV3Activity.this.backToFirstActivity(true);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean reset) {

                }
            });
        }
        if (!mErrDialog.isShowing()) {
            mErrDialog.show();
        }
    }

    private boolean addLocalDevice() {
        // In local mode no request is sent and false is returned, so the caller falls back to the
        // base timeout handling.
        if (!OpenAPIManager.getInstance().isLocalMode()) {
            BaseDeviceController controller = OpenAPIManager.getInstance().getDeviceController();
            String accessToken = mAccessToken;
            String eseeId = mSetupInfo.getEseeId();
            String deviceUser = mSetupInfo.getDeviceUser();
            String devicePwd = mSetupInfo.getDevicePassword();
            String deviceNick = mSetupInfo.getDeviceNick();
            int deviceType = mSetupInfo.getDeviceType();
            int channelCount = mSetupInfo.getChannelCount();
            String detail = mSetupInfo.getDetail();
            String securityCode = mSetupInfo.getSerialId();
            // The request is sent with channel number 0, two null arguments and the logged-in user
            // name taken from the user cache.
            int channelNum = 0;
            String currentUser = UserCache.getInstance().getUserName();
            JAResultListener<Integer, BaseInfo> resultListener = new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer taskId, BaseInfo result, IOException exception) {
                    // A task id of 1 means success and finishes the task on the handler thread.
                    // Any other id, even with a null exception, is treated as failure.
                    if (taskId.intValue() == 1) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onTaskFinish();
                                }
                            });
                        }
                    } else {
                        // On failure loading is dismissed at once, then a centred toast is shown
                        // and the screen closes 500 ms later. If the handler has been cleared,
                        // only the dismissal happens.
                        dismissLoading();
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(SrcStringManager.SRC_addDevice_add_failure, Gravity.CENTER);
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 500);
                                }
                            });
                        }
                    }
                }
            };
            controller.addDeviceWithType(accessToken, eseeId, null, deviceUser, devicePwd, deviceNick,
                    deviceType, channelCount, detail, securityCode, channelNum, null, true,
                    currentUser, BaseInfo.class, resultListener);
            // True means the request was sent, not that it succeeded; the result arrives later
            // through the listener.
            return true;
        }
        return false;
    }
}
