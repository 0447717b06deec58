/*
 * Asks the user to confirm switching the PIR alarm of one device channel on or off, then carries
 * out the switch on the device. initData sets the device, channel and current state and resets the
 * prompt. The confirm button calls getRemoteData, which locks the dialog, moves mStep to STEP_DATA
 * and requests the channel settings while a 30 second timer runs. The device's replies arrive as
 * local broadcasts: a data reply either finishes at once or leads to onCompleteClicked sending a
 * "set" request, and the save reply ends the flow. A command failure, the timer or the save reply
 * dismisses the dialog.
 */
package com.bravora.modulemain.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.video.GLVideoConnect;
import com.bravora.commonutils.R;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PirDialog extends CommonDialog {
    private static final String TAG = PirDialog.class.getSimpleName();
    private DeviceInfo mDeviceInfo;
    private TextView titleTv;
    private TextView contentTv;
    private Button cancelBtn;
    private Button confirmBtn;
    private ProgressBar progressBar;
    private LinearLayout bottomButtonLl;
    private View mBottomDivider;
    /**
     * Channel index, used both as the channel passed to the device calls and as the index reported
     * to the listener.
     */
    private int currentIndex = 0;
    /**
     * PIR state when the dialog was opened; true means it is currently enabled and the dialog
     * offers to turn it off.
     */
    private boolean mOpen;
    private Handler mHandler;
    private GateWayPirReceiver mReceiver;
    private PirTimer mTimer;
    /**
     * Phases of the exchange; the receiver reads mStep to decide whether an incoming message is a
     * settings reply, a save reply or ignored.
     */
    private static final int STEP_NONE = 0;
    private static final int STEP_DATA = 1;
    private static final int STEP_SAVE = 2;
    private int mStep;
    private RemoteInfo mRemoteInfo;
    /**
     * Kept only for the data-phase check; the save request reads the PIR values again from
     * mRemoteInfo.
     */
    private RemoteInfo.PIRSettingClass mPIRSettingInfo;
    private OnPirDialogClickListener onPirDialogClickListener;

    /**
     * Receives the channel index and the resulting state: 1 when PIR ended disabled, 2 when it
     * ended enabled, from both the early-finish and the save paths.
     */
    public interface OnPirDialogClickListener {
        void onSuccess(int index,int status);
    }

    public PirDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public PirDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_pir_layout);
        initView();
    }

    /**
     * Runs from both constructors, so the handler is bound to the thread that creates the dialog
     * and the receiver exists before onStart registers it.
     */
    private void init() {
        mHandler = new Handler();
        mReceiver = new GateWayPirReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ja_result_connect");
            intentFilter.addAction("ja_result_remote_data");
            intentFilter.addAction("action_update_list");
            // Of the three actions registered, only the remote-data action is acted on by the
            // receiver.
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, intentFilter);
        }
        // A fresh 30 second timer for each start; getData starts it, and ticks every 10 seconds do
        // nothing, so only onFinish matters.
        mTimer = new PirTimer(30 * 1000, 10 * 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        }
        if (mHandler != null) {
            // Drops any failure runnable still queued by getData so it cannot run after the dialog
            // has stopped.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Needs the views from initView, so it must be called after the dialog has been created, for
     * example after show().
     */
    public void initData(DeviceInfo devInfo, int index,boolean status) {
        mDeviceInfo = devInfo;
        currentIndex = index;
        mOpen = status;

        mStep = STEP_NONE;

        // When status is true the PIR is on, so the texts offer to close arming; otherwise they
        // offer to open it.
        if(status){
            titleTv.setText(SrcStringManager.SRC_devicelist_close_arming);
            contentTv.setText(SrcStringManager.SRC_devicelist_close_arming_prompt);
        }else {
            titleTv.setText(SrcStringManager.SRC_devicelist_open_arming);
            contentTv.setText(SrcStringManager.SRC_devicelist_open_arming_prompt);
        }
        cancelBtn.setText(SrcStringManager.SRC_cancel);
        cancelBtn.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
        confirmBtn.setText(SrcStringManager.SRC_confirm);
        confirmBtn.setTextColor(mContext.getResources().getColor(com.bravora.modulemain.R.color.src_c1));
        progressBar.setVisibility(View.GONE);
        mBottomDivider.setVisibility(View.VISIBLE);
        bottomButtonLl.setVisibility(View.VISIBLE);
        contentTv.setVisibility(View.VISIBLE);
        // Undoes the lock that getRemoteData applies, so a reused dialog can be dismissed again.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        titleTv = findViewById(R.id.dialog_title_tv);
        contentTv = findViewById(R.id.dialog_content_tv);
        cancelBtn = findViewById(R.id.dialog_cancel_btn);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);
        progressBar = findViewById(R.id.dialog_loading_black_pb);
        bottomButtonLl = findViewById(R.id.dialog_bottom_btn_ll);
        mBottomDivider=findViewById(R.id.dialog_bottom_divider);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRemoteData();
            }
        });

        // The layout is mirrored in right-to-left locales, so the backgrounds are exchanged to
        // keep each side of the button row styled as in left-to-right layouts.
        if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())== ViewCompat.LAYOUT_DIRECTION_RTL){
            Drawable drawable=cancelBtn.getBackground();
            cancelBtn.setBackground(confirmBtn.getBackground());
            confirmBtn.setBackground(drawable);
        }
    }

    /**
     * Switches the dialog from the prompt to a loading state before the request goes out.
     */
    private void getRemoteData() {
        progressBar.setVisibility(View.VISIBLE);
        bottomButtonLl.setVisibility(View.GONE);
        mBottomDivider.setVisibility(View.GONE);
        contentTv.setVisibility(View.INVISIBLE);
        titleTv.setText(SrcStringManager.SRC_devicelist_get_arming_data);
        // The dialog cannot be dismissed by the user while waiting; only the timer, a failed
        // command or a device reply closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Must be set before the request so the receiver accepts the settings reply that follows.
        mStep = STEP_DATA;

        getData();
    }

    public void setOnPirDialogClickListener(OnPirDialogClickListener listener) {
        this.onPirDialogClickListener = listener;
    }

    /**
     * Only failures come back through this callback; the settings themselves arrive later as a
     * "ja_result_remote_data" broadcast handled by GateWayPirReceiver.
     */
    private void getData() {
        if (mTimer != null) {
            mTimer.start();
        }
        RemoteHelper.getChannelInfo(mDeviceInfo.getDeviceConnectKey(), currentIndex, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd(), currentIndex, new GLVideoConnect.OnCommandResultListener() {
            @Override
            public void onCommandResult(int connect_key, int nRet, int nCommand, String data) {
                // The callback may run off the main thread, so the dismissal and toast are posted
                // to mHandler.
                if (nRet != 0 && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the work if the dialog was already closed, for example by the
                            // timer.
                            if (isShowing()) {
                                if (mTimer != null) {
                                    mTimer.cancel();
                                }

                                dismiss();
                                if (AppVersionUtil.isForeground(mContext)) {
                                    JAToast.show(mContext, SrcStringManager.SRC_addDevice_connectionFail_timeOut);
                                }
                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * Bounds the whole exchange: if no reply finishes the flow within 30 seconds, the dialog
     * closes with a timeout toast.
     */
    private class PirTimer extends CountDownTimer {
        public PirTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (isShowing()) {
                if (AppVersionUtil.isForeground(mContext)) {
                    JAToast.show(mContext, SrcStringManager.SRC_addDevice_connectionFail_timeOut);
                }
                PirDialog.this.dismiss();
            }
        }
    }

    /**
     * Handles device replies for both phases, filtered by device connect key and by the current
     * mStep.
     */
    private class GateWayPirReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            // Replies arriving after the dialog closed are ignored, so a late reply cannot call
            // the listener twice.
            if (!isShowing()) {
                return;
            }

            if ("ja_result_remote_data".equals(intent.getAction())) {
                String device = bundle.getString("ja_key_remote_device");
                String message = bundle.getString("ja_key_remote_message");
                // Messages from other devices share the same action, so they are dropped by
                // comparing connect keys.
                if (TextUtils.isEmpty(device) || !mDeviceInfo.getDeviceConnectKey().equals(device)) {
                    return;
                }
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                if(mStep ==STEP_SAVE){
                    // In the save phase only a message containing an "option" key counts as the
                    // reply; others are skipped and the timer keeps running.
                    if(!message.contains("\"option\"")){
                        return;
                    }
                    // The outcome is judged by the text "success" appearing anywhere in the reply.
                    if(message.contains("\"success\"")){
                        JAToast.show(mContext, SrcStringManager.SRC_save_success);
                        if (onPirDialogClickListener != null) {
                            // mOpen true means the user turned PIR off, so the listener gets 1;
                            // mOpen false gives 2.
                            onPirDialogClickListener.onSuccess(currentIndex,mOpen?1:2);
                        }
                    }else {
                        JAToast.show(mContext,SrcStringManager.SRC_setting_save_failed);
                    }
                    // Returning to STEP_NONE stops any further reply from being processed before
                    // the dialog disappears.
                    mStep = STEP_NONE;
                    dismiss();
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    return;
                }

                // Replies arriving outside the data phase, such as before confirm was pressed, are
                // ignored.
                if (mStep != STEP_DATA) {
                    return;
                }
                // If any nested section is missing, the method just returns and the timer later
                // closes the dialog.
                mRemoteInfo = JAGson.getInstance().fromJson(message, RemoteInfo.class);
                if (mRemoteInfo == null) {
                    return;
                }
                RemoteInfo.IPCamClass ipCamClassInfo = mRemoteInfo.getIPCam();
                if (ipCamClassInfo == null) {
                    return;
                }
                RemoteInfo.AlarmSettingClass alarmSettingClass = ipCamClassInfo.getAlarmSetting();
                if (alarmSettingClass == null) {
                    return;
                }
                mPIRSettingInfo = alarmSettingClass.getPIRSetting();
                if (mPIRSettingInfo != null) {
                    boolean status = mPIRSettingInfo.isEnabled();
                    //新状态与原状态相反直接返回结果
                    if(mOpen != status){
                        JAToast.show(mContext, SrcStringManager.SRC_save_success);
                        if (onPirDialogClickListener != null) {
                            // Example: mOpen is true but the device reports false, so PIR is
                            // already off; the listener gets 1 without sending a save request.
                            onPirDialogClickListener.onSuccess(currentIndex,status?2:1);
                        }
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        dismiss();

                        return;
                    }
                    onCompleteClicked();
                }

            }
        }
    }

    /**
     * Builds and sends the "set" request that flips the PIR state, reusing the values just read
     * from the device.
     */
    private void onCompleteClicked() {
        if (mRemoteInfo == null || mDeviceInfo == null) {
            return;
        }
        if (mRemoteInfo.getAuthorization() == null) {
            return;
        }
        if (TextUtils.isEmpty(mRemoteInfo.getAuthorization().getVerify())) {
            mRemoteInfo.getAuthorization().setVerify(mDeviceInfo.getVerify());
        }
        JSONObject root = new JSONObject();
        try {
            JSONObject authorizationObj = new JSONObject();
            authorizationObj.put("Verify", "");
            authorizationObj.put("password", mRemoteInfo.getAuthorization().getPassword());
            authorizationObj.put("username", mRemoteInfo.getAuthorization().getUsername());
            root.put("Authorization", authorizationObj);

            root.put("Method", "set");
            root.put("Version", mRemoteInfo.getVersion());

            JSONObject ipcObj = new JSONObject();
            RemoteInfo.IPCamClass ipcClass = mRemoteInfo.getIPCam();
            if (ipcClass != null) {
                JSONObject channelManagerObj = new JSONObject();
                RemoteInfo.ChannelManagerClass channelManagerInfo = ipcClass.getChannelManager();
                if (channelManagerInfo != null) {
                    channelManagerObj.put("ChannelList", channelManagerInfo.getChannelList());
                }
                channelManagerObj.put("Operation", "SetChannel");
                ipcObj.put("ChannelManager", channelManagerObj);

                JSONObject alarmSettingObj = new JSONObject();
                RemoteInfo.AlarmSettingClass alarmSettingInfo = ipcClass.getAlarmSetting();
                if (alarmSettingInfo != null) {
                    JSONObject pirSettingObj = new JSONObject();
                    RemoteInfo.PIRSettingClass pirSettingInfo = alarmSettingInfo.getPIRSetting();
                    if (pirSettingInfo != null) {
                        // The schedule is copied entry by entry; when the device sent none, seven
                        // zeros are sent in its place.
                        List<Integer> scheduleList = pirSettingInfo.getSchedule();
                        JSONArray scheduleObj = new JSONArray();
                        if (scheduleList != null) {
                            for (Integer schedule : scheduleList) {
                                scheduleObj.put(schedule);
                            }
                        } else {
                            for (int i = 0; i < 7; i++) {
                                scheduleObj.put(0);
                            }
                        }
                        pirSettingObj.put("Schedule", scheduleObj);
                        pirSettingObj.put("DelayTime", pirSettingInfo.getDelayTime());
                        pirSettingObj.put("MediaPushTime", pirSettingInfo.getMediaPushTime());
                        // The new state is the opposite of the one the dialog was opened with.
                        pirSettingObj.put("Enabled", !mOpen);
                    }
                    alarmSettingObj.put("PIRSetting", pirSettingObj);
                }
                ipcObj.put("AlarmSetting", alarmSettingObj);
            }
            root.put("IPCam", ipcObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set before sending so the reply is routed to the save branch of the receiver.
        mStep = STEP_SAVE;

        String jsonParam = root.toString();
        JAConnector.sendDeviceData(mDeviceInfo.getDeviceConnectKey(), currentIndex, jsonParam);
    }
}
