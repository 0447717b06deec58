/*
 * Shows a device's storage card status and free and total space as rows in a settings list, and
 * lets the user format or repair the card through remote commands. A caller runs initBase with a
 * DeviceInfo after the view exists. initBase registers a local broadcast receiver, builds the
 * adapter and loading dialog, requests card info and shows loading. Replies arrive as broadcasts
 * filtered by the device's connect key. updateUI rebuilds the rows from a "Version" reply, or
 * treats an option/success reply as an accepted command and starts a thread that polls every five
 * seconds until the card reports "ok". Hiding, destroying or dismissing the loading dialog stops
 * that thread.
 */
package com.bravora.modulemain.activity.ipad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class TFCardFragment extends Fragment implements SettingItemRecyclerAdapter.OnItemClickListener, AlertDialog.OnAlertDialogClickListener {
    private static final String TAG = "TFCardFragment";


    protected Context mContext;
    protected View mRootView;
    public static final String BUNDLE_DEVICE_INFO = "device_info";


    private DeviceInfo mDeviceInfo;
    RecyclerView mRecyclerView;
    TextView mTitle;
    private LoadingDialog mLoadingDialog;
    private SettingItemRecyclerAdapter mAdapter;
    private RemoteInfo mRemoteInfo;

    private List<SettingItemInfo> mData;
    private TFCardReceive mReceive;
    /**
     * The Handler binds to the looper of the thread that constructs the fragment, so
     * loading-dialog show and hide, and the row updates posted from updateUI, run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SWI_HIDE:
                    mLoadingDialog.dismiss();
                    break;
                case WHAT_SWI_SHOW:
                    mLoadingDialog.show();
                    break;
                default:
                    break;
            }
        }
    };


    private AlertDialog mFormatDialog;
    /**
     * Set true when a parsed reply reports status "ok" and reset to false when polling starts; the
     * polling thread reads it to decide when the format is done.
     */
    private boolean mIsFormatOver;
    private static final int WHAT_SWI_HIDE = 0;
    private static final int WHAT_SWI_SHOW = 1;
    /**
     * Last status string reported by the device; the polling thread reads it to give up after ten
     * seconds when no card is present.
     */
    private String mCurrentTFStatus = null;
    /**
     * At most one polling thread runs; null means none, and checkTFCardStatus only starts a new
     * one when this is null.
     */
    private Thread mQueryThread = null;
    private AlertDialog mRepairDialog;
    private SettingCallInfo settingCallInfo;
    /**
     * Nothing resets this count, so across the fragment's life at most three re-requests follow
     * failed parses.
     */
    private int mRetryCount = 0;//解析失败后重试的次数
    /**
     * Set only by the polling thread once a format completes, and read only by setResult.
     */
    private boolean isFormat;//是否格式化;
    private boolean isNetworkConnected = true;
    /**
     * Time of the last handled connectivity check, used to drop checks that come less than four
     * seconds later.
     */
    private long mLastNetworkReceiveTime;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_tfcard_layout, null);
        mRecyclerView = (JARecyclerView) mRootView.findViewById(R.id.recycler_view);
        mTitle = (TextView) mRootView.findViewById(R.id.common_title_tv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Row padding is read from mData by position, so mData has to stay in step with the rows
        // the adapter shows; mData is null until initBase runs.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        return mRootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (mQueryThread != null) {
                mQueryThread.interrupt();
                mQueryThread = null;
            }
            if (mReceive!=null){
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceive);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQueryThread != null) {
            mQueryThread.interrupt();
            mQueryThread = null;
        }
        if (mReceive != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceive);
        }
    }

    /**
     * Must run after onCreateView, because initView uses mTitle and mRecyclerView. The receiver is
     * registered before getTFData sends the request, so the reply cannot arrive unheard, and
     * initView runs before any reply because updateUI uses mAdapter and mLoadingDialog.
     */
    public void initBase(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
        initData();
        initView();
        getTFData();
        mHandler.sendEmptyMessage(WHAT_SWI_SHOW);
    }


    protected boolean hasOptionState(String data) {
        return hasOptionState(data, "");
    }

    /**
     * Substring test only: an empty optionState checks for the quoted tokens "option" and
     * "success", and any non-empty value checks for "option" and "failed" without comparing
     * optionState itself. For example, {"option":"success"} returns true with the one-argument
     * form.
     */
    protected boolean hasOptionState(String data, String optionState) {
        if (TextUtils.isEmpty(optionState)) {
            return data.contains("\"option\"") && data.contains("\"success\"");
        } else {
            return data.contains("\"option\"") && data.contains("\"failed\"");
        }
    }

    private class TFCardReceive extends BroadcastReceiver {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (intent.getAction().equals("ja_result_remote_data")) {
                String key = bundle.getString("ja_key_remote_device");
                //保证是当前页面消息
                if (!TextUtils.isEmpty(key) && (mDeviceInfo.getDeviceConnectKey().contains(key) || mDeviceInfo.getDeviceConnectKey().equals(key))) {
                    updateUI(bundle.getString("ja_key_remote_message"));
                }
            } else if (intent.getAction().equals("ja_result_connect")) {
                String key = bundle.getString("ja_key_connect_message");
                if (!TextUtils.isEmpty(key) && mDeviceInfo.getDeviceConnectKey().equals(key)) {
                    bundle.getInt("ja_key_connect_state");
                }
            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                handleNetworkReceiver(mContext);
            }
        }
    }

    private void initData() {
        // Unregisters a previous receiver first, so repeated initBase calls leave only one
        // registered; mData also starts as a fresh empty list.
        if (mReceive != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceive);
        }
        mReceive=new TFCardReceive();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ja_result_remote_data");
        filter.addAction("ja_result_connect");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceive, filter);
        mData = new ArrayList<>();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devSettings_deviceStorage));
        mLoadingDialog = new LoadingDialog(mContext);
        // Any dismissal of the loading dialog interrupts polling and clears mQueryThread, which is
        // what lets a later command start a new polling thread.
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mQueryThread != null) {
                    mQueryThread.interrupt();
                    mQueryThread = null;
                }
            }
        });
        mAdapter = new SettingItemRecyclerAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }


    private void setResult() {
        // Reports the remote info as JSON with code 0, only after a format has finished and a
        // callback has been set.
        if (isFormat && settingCallInfo != null) {
            settingCallInfo.updateInfo(0, JAGson.getInstance().toJson(mRemoteInfo));
        }
    }

    private void getTFData() {
        // Only sends the request; the answer comes back later as a "ja_result_remote_data"
        // broadcast handled by updateUI. This method is also called from the polling thread.
        RemoteHelper.getTFCardInfo(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }


    private void updateUI(String data) {
        // A reply containing "Version" is a full status report and rebuilds three rows (status,
        // available/total space, format); any other reply with option and success is taken as an
        // accepted command and starts polling.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        Log.i(TAG, "updateUI: -------->" + data);
        if (data.contains("Version")) {
            try {
                mRemoteInfo = JAGson.getInstance().fromJson(data, RemoteInfo.class);
                mData.clear();
                mCurrentTFStatus = mRemoteInfo.getIPCam().getTfcardManager().getStatus();
                SettingItemInfo settingItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_tfCard_status), SettingUtil.getTFStateValue(mContext, mCurrentTFStatus));
                settingItemInfo.setNextIcon(false);
                settingItemInfo.setEnablePadding(true);
                mData.add(settingItemInfo);
                String totalSpace = "";
                //TFCard已经安装并可以使用
                if (mRemoteInfo.getIPCam().getTfcardManager().getStatus().equals("ok")) {
                    mIsFormatOver = true;
                    totalSpace = getTotalOrLeave(mRemoteInfo.getIPCam().getTfcardManager().getTotalSpacesize(),
                            mRemoteInfo.getIPCam().getTfcardManager().getLeaveSpacesize());
                }
                SettingItemInfo availableSpacesInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_tfCard_available_space) + "/" + getSourceString(SrcStringManager.SRC_tfCard_total_capacity), totalSpace);
                availableSpacesInfo.setNextIcon(false);
                availableSpacesInfo.setEnablePadding(true);
                mData.add(availableSpacesInfo);

                SettingItemInfo itemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_format), getSourceString(SrcStringManager.SRC_tfCard_format_alert));
                itemInfo.setNextIcon(false);
                itemInfo.setEnablePadding(true);
                mData.add(itemInfo);
                // The rows are applied through the handler. The loading dialog is dismissed only
                // when no poll is running, so during a format it stays up until formatFinish or
                // the no-card timeout. An "abnormal" status opens the repair prompt.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mQueryThread == null) {
                            mLoadingDialog.dismiss();
                        }
                        mAdapter.setItemData(mData);
                        if ("abnormal".equals(mRemoteInfo.getIPCam().getTfcardManager().getStatus())) {
                            showRepairTFCardDialog();
                        }
                    }
                });
            } catch (Exception e) {
                // Any failure while parsing or building rows, such as missing nested objects or
                // non-numeric sizes, sends a new request, up to the retry limit.
                e.printStackTrace();
                if (mRetryCount < 3) {
                    mRetryCount++;
                    getTFData();
                }
            }
        } else if (hasOptionState(data)) {
            // Replies to both the format and repair commands reach this branch, so either one
            // starts polling.
            checkTFCardStatus();
        }
    }


    @Override
    public void onItemClick(View view, SettingItemInfo itemInfo, int position) {
        // Only the format row reacts, matched by its localized title. Nothing happens before the
        // first status reply or when the status is empty, and a card already formatting gets a
        // toast instead of the dialog.
        if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_format))) {
            if (mRemoteInfo == null) {
                return;
            }
            String status = mRemoteInfo.getIPCam().getTfcardManager().getStatus();
            if (TextUtils.isEmpty(status)) {
                return;
            }
            if ("formatting".equals(status)) {
                Toast.makeText(mContext, SettingUtil.getTFStateValue(mContext, status), Toast.LENGTH_SHORT).show();
            } else {
                showTFCardDialog();
            }
        }
    }

    /**
     * 提示存储卡异常的弹框提示
     */
    private void showRepairTFCardDialog() {
        // The dialog is created once and reused, and its texts are set on every show. Only the
        // confirm button gets a listener here: it sends the repair command and shows loading until
        // the reply and polling finish.
        if (mRepairDialog == null) {
            mRepairDialog = new AlertDialog(mContext);
        }
        mRepairDialog.show();
        mRepairDialog.titleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
        mRepairDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_tf_abnormal_prompt));
        mRepairDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
        mRepairDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
        mRepairDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteHelper.setTFCardRepair(mDeviceInfo.getDeviceConnectKey(),
                        0, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
                mRepairDialog.dismiss();
                mLoadingDialog.show();
            }
        });
    }

    /**
     * 格式化提示
     */
    private void showTFCardDialog() {
        // Created once; its clicks reach onAlertDialogClick because this fragment is registered as
        // the listener.
        if (mFormatDialog == null) {
            mFormatDialog = new AlertDialog(mContext);
            mFormatDialog.setOnAlertDialogClickListener(this);
        }
        mFormatDialog.show();
        mFormatDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_tfCard_format_alert_tips));
        mFormatDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
        mFormatDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
        mFormatDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
    }

    @Override
    public void onAlertDialogClick(View view) {
        // Only confirm acts: it sends the format command and keeps loading up, and the
        // option/success reply then starts polling in updateUI.
        if (view.getId() == R.id.dialog_confirm_btn) {
            mFormatDialog.dismiss();
            mLoadingDialog.show();
            setFormat();
        }
    }

    /**
     * 发送格式化命令
     */
    private void setFormat() {
        RemoteHelper.setTFCardFormat(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    /**
     * 检查存储卡状态
     */
    private void checkTFCardStatus() {
        // mIsFormatOver is reset first so an "ok" seen before the command does not end polling at
        // once. The loop wakes each second and re-requests info once more than five seconds have
        // passed, so requests go out at about 6 s, 12 s and so on. It ends on "ok", on
        // interruption, or after ten seconds while the status is "no_tfcard".
        mIsFormatOver = false;
        if (mQueryThread == null) {
            mQueryThread = new Thread() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    long last = start;
                    long now;
                    // An interrupt from hiding, destroying or dismissing the loading dialog ends
                    // the loop here or in the sleep below.
                    while (!isInterrupted()) {
                        now = System.currentTimeMillis();
                        if (mCurrentTFStatus != null && mCurrentTFStatus.equals("no_tfcard")) {
                            if (now - start > 10000) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.dismiss();
                                        Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_tfCard_format_fail), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                return;
                            }
                        }
                        // The finish check runs only on these five-second ticks, so an "ok"
                        // arriving in between is noticed up to about five seconds later.
                        if (now - last > 5000) {
                            if (mIsFormatOver) {
                                isFormat = true;
                                formatFinish();
                                return;
                            }
                            getTFData();
                            last = now;
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            Log.d(TAG, "run: Interrupted");
                            return;
                        }
                    }
                    Log.d(TAG, "run: Interrupted");
                }
            };
            new Thread(new Runnable() {
                @Override
                public void run() {

                }
            });
            mQueryThread.start();
        }
    }

    /**
     * 格式化完成，关闭加载框
     */
    public void formatFinish() {
        // getActivity() returns null once the fragment is detached; a hide or onDestroy stops the
        // polling thread before that.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This dismissal also runs the listener set in initView, which clears mQueryThread
                // so a later command can start a new poll.
                mLoadingDialog.dismiss();
                setResult();
            }
        });
    }


    private String getTotalOrLeave(String total, String leave) {
        // Sizes are parsed as longs, so non-numeric text throws and updateUI's retry handles it.
        // Each size is divided by 1024 and printed with at most two decimals and a '.' separator
        // in every locale. For example, total "30436" and leave "15218" give 29.72 and 14.86,
        // returned as "14.86G/29.72G" with free space first.
        long totalSpace = Long.parseLong(total);
        long leaveSpace = Long.parseLong(leave);
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        String totalSpacesStr = decimalFormat.format(totalSpace / 1024f);
        String leaveSpaceStr = decimalFormat.format(leaveSpace / 1024f);
        Log.i(TAG, "getTotalOrLeave: -------->" + totalSpacesStr +"----->" +leaveSpaceStr);
        return leaveSpaceStr + "G" + "/" + totalSpacesStr + "G";
    }

    /**
     * 根据id获取指定字符串
     */
    protected String getSourceString(int id) {
        // Needs the fragment to be attached, since getResources throws otherwise.
        return getResources().getString(id);
    }

    protected void setBaseTitle(String title) {
        mTitle.setText(title);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void handleNetworkReceiver(Context context) {
        // Throttles checks to one per four seconds: handled at 0 s, a broadcast at 2 s is dropped,
        // and one at 5 s is handled. A toast appears only when the network is reported as
        // disconnected.
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastNetworkReceiveTime < 4000) {
            return;
        }
        mLastNetworkReceiveTime = nowTime;
        isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        Log.d("BaseSettingActivity", "handleNetworkReceiver: ------>" + isNetworkConnected);
        if (!isNetworkConnected) {
            JAToast.show(context, getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
        }
    }
}
