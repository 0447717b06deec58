/*
 * Runs an NVR firmware upgrade flow for a list of devices. A batch status query decides for each
 * device whether to prompt, drop it, record a failure or start watching its upgrade. The prompt
 * dialog sends the upgrade request, and a background loop repeats the same status query about
 * every ten seconds while mUpdating is set. Network callbacks write statuses into the shared
 * mUpdateInfos list and post dialog work to a main-looper Handler. Each request gets one retry
 * when the result code is not 1. The static sShouldCheck flag is cleared once the user declines,
 * the list empties or both tries fail.
 */
package com.bravora.modulemain.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceNvrFixInfo;
import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.NVRUpdateDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 *  NVR 升级的辅助类，封装了查询是否需要升级和
 *  弹窗展示等业务
 * </p>
 *
 */

public class NvrUpdateHelper {
    private static final String TAG = "NvrUpdateHelper";
    /**
     * Fragment tag under which the update dialog is shown.
     */
    private static final String TAG_UPDATE_STATUS_DIALOG = "tag_update_status_dialog";

    /**
     * Tracked devices, read by the executor thread and written from network callbacks and dialog
     * listeners. Copy-on-write iteration works on a snapshot, so concurrent writes do not break a
     * running loop.
     */
    private CopyOnWriteArrayList<DeviceNvrUpdateInfo> mUpdateInfos;
    /**
     * Held weakly, so every use checks get() for null; release clears it and sets it to null.
     */
    private WeakReference<Activity> mReference;
    private FragmentManager mManager;
    /**
     * Upgrade prompt, kept after it is dismissed so showTipNVRDialog can show the same instance
     * again.
     */
    private CommonTipDialog mTipNVRDialog;
    private NVRUpdateDialog mNVRUpdateDialog;
    private Handler mHandler;

    /**
     * True while an upgrade is being watched. The poll loop runs only while it is set. Clearing it
     * ends the loop within two seconds: release, a dialog cancel with needKeep and a poll with no
     * status-1 item all clear it.
     */
    private AtomicBoolean mUpdating;
    /**
     * Set while the first status query is outstanding. It blocks new checks and keeps setFocus
     * from reopening the update dialog.
     */
    private AtomicBoolean mCheckRequesting;
    /**
     * Set while the upgrade request is outstanding; it blocks new upgrade requests and new checks
     * alike.
     */
    private AtomicBoolean mUpdateRequesting;
    /**
     * Marks that the single retry has been used. The check and upgrade flows share it, and it is
     * reset on any success or on the second failure.
     */
    private AtomicBoolean mRetryRequesting;
    /**
     * 界面是否处于聚焦的状态，即是否处于需要展示弹窗的状态
     */
    private boolean mShowDialog;
    /**
     * One worker thread, so a poll loop submitted while another runs waits until the first
     * returns.
     */
    private ExecutorService mExecutor;

    /**
     * Ids of devices last reported at status 3, added without duplicates and removed when polling
     * reports status 2. The list object itself is handed to callers and CallBack.
     */
    private CopyOnWriteArrayList<String> mUpdateFailedIds;

    /**
     * Static, so every instance shares it for the life of the process; nothing here sets it back
     * to true once it is cleared.
     */
    private static boolean sShouldCheck = true;
    private CommonTipDialog mFailTipDialog;
    private CallBack mCallBack;

    /**
     * Starts focused with every flag false. The Handler targets the main looper, so posted dialog
     * work runs on the UI thread whatever thread a network callback uses.
     */
    public NvrUpdateHelper(@NonNull Activity activity, @NonNull FragmentManager manager, CallBack callBack) {
        mReference = new WeakReference<>(activity);
        mManager = manager;
        mUpdating = new AtomicBoolean(false);
        mCheckRequesting = new AtomicBoolean(false);
        mUpdateRequesting = new AtomicBoolean(false);
        mRetryRequesting = new AtomicBoolean(false);
        mHandler = new Handler(Looper.getMainLooper());
        mShowDialog = true;
        mExecutor  = Executors.newSingleThreadExecutor();
        mUpdateFailedIds = new CopyOnWriteArrayList<>();
        mCallBack = callBack;
    }

    /**
     * Acts only when focus changes. On regaining focus with tracked devices, any status-0 device
     * reopens the upgrade prompt. Otherwise, if no device has status -1 and no check is
     * outstanding, it sets mUpdating and shows the update dialog again without starting a new poll
     * loop. For example, statuses {1,1} reopen the progress dialog, {0,1} reopen the prompt and
     * {1,-1} show nothing.
     */
    public void setFocus(boolean show) {
        if (mShowDialog != show) {
            mShowDialog = show;
            if (mShowDialog && mUpdateInfos != null && !mUpdateInfos.isEmpty()) {
                int waitingCount = 0;
                int upgradingCount = 0;
                for (DeviceNvrUpdateInfo updateInfo : mUpdateInfos) {
                    if (updateInfo.getStatus() == 0) {
                        waitingCount++;
                    } else if (updateInfo.getStatus() == -1) {
                        upgradingCount++;
                    }
                }
                if (waitingCount > 0) {
                    showTipNVRDialog();
                } else {
                    //如果是存在失败的请求，则不对正在升级的status进行轮询
                    if (upgradingCount == 0) {
                        if (!mCheckRequesting.get()) {
                            mUpdating.set(true);
                            showNvrUpdateDialog(mUpdateInfos);
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses the three dialogs, stops polling and drops references. Other methods rely on the
     * fields nulled here, so release is the last call on an instance. Callbacks that arrive later
     * find mUpdateInfos or mHandler null and return early.
     */
    public void release() {
        if (mTipNVRDialog != null) {
            if (mTipNVRDialog.isShowing()) {
                mTipNVRDialog.dismiss();
            }
            mTipNVRDialog = null;
        }
        if (mNVRUpdateDialog != null) {
            try {
                mNVRUpdateDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mManager = null;
            mNVRUpdateDialog = null;
        }
        mReference.clear();
        mReference = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // Ends the poll loop at its next two-second check. SystemClock.sleep ignores the interrupt
        // from shutdownNow, so only this flag stops it.
        mUpdating.set(false);
        if (!mExecutor.isShutdown()) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
        if (mUpdateInfos != null) {
            mUpdateInfos.clear();
            mUpdateInfos = null;
        }
        if (mUpdateFailedIds != null) {
            mUpdateFailedIds.clear();
            mUpdateFailedIds = null;
        }
        if (mFailTipDialog != null) {
            if (mFailTipDialog.isShowing()) {
                mFailTipDialog.dismiss();
            }
            mFailTipDialog = null;
        }
    }

    /**
     * Lets the caller skip checkDeviceShouldUpdate once any instance has cleared the static flag.
     */
    public boolean isShouldCheck() {
        return sShouldCheck;
    }

    /**
     * Entry point: replaces the tracked list with deviceInfos and queries their fix status.
     */
    public void checkDeviceShouldUpdate(List<DeviceNvrUpdateInfo> deviceInfos) {
        checkDeviceShouldUpdate(deviceInfos, false);
    }

    /**
     * With retry true the tracked list is kept, and deviceInfos is mUpdateInfos itself. Does
     * nothing while a check or an upgrade request is outstanding. An empty list still replaces the
     * tracked list, leaving it empty, but no request is sent.
     */
    private void checkDeviceShouldUpdate(List<DeviceNvrUpdateInfo> deviceInfos, boolean retry) {
        if (mCheckRequesting.get() || mUpdateRequesting.get()) {
            return;
        }
        //如果不是重试触发的请求，则重新创建更新列表
        if (!retry) {
            if (mUpdateInfos == null) {
                mUpdateInfos = new CopyOnWriteArrayList<>(deviceInfos);
            } else {
                mUpdateInfos.clear();
                mUpdateInfos.addAll(deviceInfos);
            }
        }
        if (deviceInfos == null || deviceInfos.isEmpty()) {
            return;
        }
        String[] ids = new String[deviceInfos.size()];
        for (int index = 0; index < deviceInfos.size(); index++) {
            String deviceId = deviceInfos.get(index).getDeviceId();
            ids[index] = deviceId;
        }
        // Set before the call and cleared first in the callback, so the retry below passes the
        // guard at the top.
        mCheckRequesting.set(true);
        OpenAPIManager.getInstance().getDeviceController().checkNvrFwShouldFix(ids, DeviceNvrFixInfo.class,
                new JAResultListener<Integer, DeviceNvrFixInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceNvrFixInfo deviceNvrFixInfo, IOException exception) {
                        mCheckRequesting.set(false);
                        // Code 1 is success. Each returned item updates the first tracked device
                        // with the same id. A status string that does not parse leaves -1, which
                        // processRequestResult then drops.
                        if (code == 1) {
                            mRetryRequesting.set(false);
                            // Returns when release ran while the request was outstanding.
                            if (mUpdateInfos == null) {
                                return;
                            }
                            if (deviceNvrFixInfo != null && deviceNvrFixInfo.getList() != null) {
                                //将查询数据的结果写入成员变量
                                for (DeviceNvrFixInfo.ListBean infoItem : deviceNvrFixInfo.getList()) {
                                    for (DeviceNvrUpdateInfo updateItem : mUpdateInfos) {
                                        if (updateItem.getDeviceId().equals(infoItem.getEseeid())) {
                                            int status = -1;
                                            try {
                                                status = Integer.parseInt(infoItem.getStatus());
                                            } catch (Exception ignored) {

                                            }
                                            updateItem.setStatus(status);
                                            break;
                                        }
                                    }
                                }
                            }
                            //根据获取到的返回结果进行判断，决定后续处理的流程
                            processRequestResult();
                        } else {
                            // First failure: one retry with the current list. Second failure:
                            // checking stops for the rest of the process and the list is cleared.
                            if (!mRetryRequesting.get()) {
                                mRetryRequesting.set(true);
                                checkDeviceShouldUpdate(mUpdateInfos, true);
                            } else {
                                mRetryRequesting.set(false);
                                sShouldCheck = false;
                                if (mUpdateInfos != null) {
                                    mUpdateInfos.clear();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Needs focus and a live activity. The dialog is built once, and later calls only show it
     * again with the same listener. Confirm requests an upgrade for status-0 devices. Cancel, or
     * any dismiss not caused by confirm, clears the list and the static check flag.
     */
    private void showTipNVRDialog() {
        if (!mShowDialog) {
            return;
        }
        if (mReference.get() == null) {
            return;
        }
        if (mTipNVRDialog == null) {
            mTipNVRDialog = new CommonTipDialog(mReference.get());
            mTipNVRDialog.show();
            mTipNVRDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTipNVRDialog.mTitleTv.setText(SrcStringManager.SRC_devicelist_firmware_upgrade);
            mTipNVRDialog.mContentTv.setText(SrcStringManager.SRC_devicelist_nvr_firmware_update);
            mTipNVRDialog.setContentMargins(10f, 21f, 10f, 27f);
            mTipNVRDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            mTipNVRDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTipNVRDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_upgrade);
            mTipNVRDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View btn) {
                    // With reset false, ids come from status-0 entries only and the tracked list
                    // is not replaced.
                    updateNvrFw(mUpdateInfos, false);
                }

                @Override
                public void cancel(View btn) {
                    mUpdateInfos.clear();
                    sShouldCheck = false;
                }

                @Override
                public void dismiss(boolean clickConfirm) {
                    if (!clickConfirm) {
                        mUpdateInfos.clear();
                        sShouldCheck = false;
                    }
                }
            });
        } else {
            if (!mTipNVRDialog.isShowing()) {
                mTipNVRDialog.show();
            }
        }
    }

    /**
     * 用于显示nvr升级的弹窗
     */
    private void showNvrUpdateDialog(List<DeviceNvrUpdateInfo> deviceInfos) {
        // While unfocused, returns unless the update dialog exists and its Dialog is showing or
        // not yet created. An open dialog therefore keeps refreshing in the background, but no new
        // one opens.
        if (!mShowDialog) {
            if (mNVRUpdateDialog == null || (mNVRUpdateDialog.getDialog() != null && !mNVRUpdateDialog.getDialog().isShowing())) {
                return;
            }
        }
        // Created only when absent and the FragmentManager has not been released.
        if (mNVRUpdateDialog == null && mManager != null) {
            mNVRUpdateDialog = new NVRUpdateDialog();
            mNVRUpdateDialog.setBottomClickListener(new NVRUpdateDialog.BottomClickListener() {
                @Override
                public void clickCancel(boolean needKeep) {
                    // Cancelling stops future checks and clears the list; with needKeep it also
                    // clears mUpdating, ending the poll loop. Nulling the field makes the next
                    // call create a fresh dialog.
                    sShouldCheck = false;
                    mUpdateInfos.clear();
                    if (needKeep) {
                        mUpdating.set(false);
                    }
                    mNVRUpdateDialog = null;
                }

                @Override
                public void clickSettingHelp() {

                }

                @Override
                public void clickFailHelp() {
                    showFailTipDialog();
                }
            });
            mNVRUpdateDialog.show(mManager, TAG_UPDATE_STATUS_DIALOG);
        }
        // Every call refreshes the shown list, including on a dialog just created.
        if (mNVRUpdateDialog != null) {
            mNVRUpdateDialog.updateList(deviceInfos);
        }
    }

    /**
     * Queues a loop on the single worker that runs while mUpdating holds. It sleeps ten seconds in
     * five two-second steps, checking the flag after each so a cleared flag ends the wait early,
     * then queries status for every tracked device. mRequesting belongs to this loop and skips a
     * cycle while its previous query is unanswered.
     */
    private void checkUpdateStatusLoop() {
        if (mExecutor != null) {
            mExecutor.execute(new Runnable() {
                private AtomicBoolean mRequesting = new AtomicBoolean(false);
                @Override
                public void run() {
                    while (mUpdating.get()) {
                        for (int i = 0; i < 5; i++) {
                            SystemClock.sleep(2000);
                            if (!mUpdating.get()) {
                                break;
                            }
                        }
                        if (mUpdating.get()) {
                            if (mUpdateInfos != null && !mRequesting.get()) {
                                String[] ids = new String[mUpdateInfos.size()];
                                for (int index = 0; index < mUpdateInfos.size(); index++) {
                                    String deviceId = mUpdateInfos.get(index).getDeviceId();
                                    ids[index] = deviceId;
                                }
                                mRequesting.set(true);
                                OpenAPIManager.getInstance().getDeviceController().checkNvrFwShouldFix(ids, DeviceNvrFixInfo.class,
                                        new JAResultListener<Integer, DeviceNvrFixInfo>() {
                                            @Override
                                            public void onResultBack(Integer code, DeviceNvrFixInfo deviceNvrFixInfo, IOException exception) {
                                                // Cleared first so the next cycle can query again. A
                                                // non-1 code changes nothing else, and polling
                                                // continues.
                                                mRequesting.set(false);
                                                if (mUpdateInfos == null || mUpdateFailedIds == null) {
                                                    return;
                                                }
                                                if (code == 1) {
                                                    if (deviceNvrFixInfo != null && deviceNvrFixInfo.getList() != null) {
                                                        int inUpgradeCount = 0;
                                                        for (DeviceNvrFixInfo.ListBean infoItem : deviceNvrFixInfo.getList()) {
                                                            // Defaults to 1 here, unlike the first check, so a
                                                            // status that does not parse counts as still
                                                            // upgrading and keeps polling.
                                                            int status = 1;
                                                            try {
                                                                status = Integer.parseInt(infoItem.getStatus());
                                                            } catch (Exception ignored) {

                                                            }
                                                            if (status == 1) {
                                                                inUpgradeCount++;
                                                            } else if (status == 2) {
                                                                // Status 2 takes the id off the failed list; status
                                                                // 3 adds it once.
                                                                mUpdateFailedIds.remove(infoItem.getEseeid());
                                                            } else if (status == 3) {
                                                                if (mUpdateFailedIds != null && !mUpdateFailedIds.contains(infoItem.getEseeid())) {
                                                                    mUpdateFailedIds.add(infoItem.getEseeid());
                                                                }
                                                            }
                                                            for (DeviceNvrUpdateInfo updateItem : mUpdateInfos) {
                                                                if (updateItem.getDeviceId().equals(infoItem.getEseeid())) {
                                                                    updateItem.setStatus(status);
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                        //当查询得到的所有结果都不是升级中状态的时候就停止轮询
                                                        if (inUpgradeCount == 0) {
                                                            // Polling stops when no returned item is at status
                                                            // 1, including when the reply list is empty. For
                                                            // example, replies {2,3} end the loop and report one
                                                            // failed id.
                                                            mUpdating.set(false);
                                                            if (mCallBack != null) {
                                                                mCallBack.updateFailIds(mUpdateFailedIds);
                                                            }
                                                        }
                                                    }
                                                    // The refresh is posted after every successful
                                                    // reply, the last one too, so the dialog shows the
                                                    // final statuses.
                                                    if (mHandler != null) {
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (!mUpdateInfos.isEmpty()) {
                                                                    showNvrUpdateDialog(mUpdateInfos);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sorts the tracked devices after the first check. Status 0 and 1 are counted and kept, -1 and
     * 2 are removed, 3 is recorded as failed and removed, and other values stay uncounted. If
     * every remaining device is at 1, the progress dialog opens and polling starts; otherwise any
     * status-0 device brings up the prompt. For example, {0,1,3} keeps two devices and records one
     * failure; only one of the two is upgrading, so the prompt shows.
     */
    private void processRequestResult() {
        int beforeCount = 0;
        int updatingCount = 0;
        if (mUpdateInfos == null) {
            return;
        }
        for (int index = 0; index < mUpdateInfos.size(); index++) {
            DeviceNvrUpdateInfo updateItem = mUpdateInfos.get(index);
            switch (updateItem.getStatus()) {
                case 0:
                    beforeCount++;
                    break;
                case 1:
                    updatingCount++;
                    break;
                case -1:
                case 2:
                    // index-- keeps the loop on the element that slides into the removed slot.
                    mUpdateInfos.remove(index--);
                    break;
                case 3:
                    if (!mUpdateFailedIds.contains(updateItem.getDeviceId())) {
                        mUpdateFailedIds.add(updateItem.getDeviceId());
                    }
                    mUpdateInfos.remove(index--);
                    break;
            }
        }
        // Failed ids are reported after every check, even when the list is empty.
        if (mCallBack != null) {
            mCallBack.updateFailIds(mUpdateFailedIds);
        }
        if (mUpdateInfos.isEmpty()) {
            // No devices remain, so later checks are switched off.
            sShouldCheck = false;
        } else {
            if (updatingCount == mUpdateInfos.size()) {
                mUpdating.set(true);
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showNvrUpdateDialog(mUpdateInfos);
                            checkUpdateStatusLoop();
                        }
                    });
                }
            } else if (beforeCount > 0) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showTipNVRDialog();
                        }
                    });
                }
            }
        }
    }

    /**
     * Sends ids of status-0 devices, plus status -1 ones when reset is true, in which case
     * deviceInfos also becomes the tracked list. Ids are taken from deviceInfos before that
     * replacement, so the tracked list can hold devices that were not sent. A call made while a
     * request is outstanding is ignored.
     */
    public void updateNvrFw(List<DeviceNvrUpdateInfo> deviceInfos, boolean reset) {
        if (mUpdateRequesting.get()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (DeviceNvrUpdateInfo updateInfo : deviceInfos) {
            if (updateInfo.getStatus() == 0) {
                ids.add(updateInfo.getDeviceId());
            } else if (reset && updateInfo.getStatus() == -1) {
                ids.add(updateInfo.getDeviceId());
            }
        }
        if (reset) {
            if (mUpdateInfos == null) {
                mUpdateInfos = new CopyOnWriteArrayList<>(deviceInfos);
            } else {
                mUpdateInfos.clear();
                mUpdateInfos.addAll(deviceInfos);
            }
        }
        mUpdateRequesting.set(true);
        OpenAPIManager.getInstance().getDeviceController().requestFixNvr(ids.toArray(new String[0]), BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo baseInfo, IOException exception) {
                        mUpdateRequesting.set(false);
                        if (code == 1) {
                            mRetryRequesting.set(false);
                            if (mUpdateInfos == null) {
                                return;
                            }
                            // On success every tracked device is marked 1, whether or not its id
                            // was sent. On the main thread, the prompt then closes before the
                            // progress dialog and the poll loop start.
                            for (DeviceNvrUpdateInfo updateInfo : mUpdateInfos) {
                                updateInfo.setStatus(1);
                            }
                            mUpdating.set(true);
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mTipNVRDialog != null && mTipNVRDialog.isShowing()) {
                                            mTipNVRDialog.dismiss();
                                        }
                                        showNvrUpdateDialog(mUpdateInfos);
                                        checkUpdateStatusLoop();
                                    }
                                });
                            }
                        } else {
                            // The retry uses reset false with the tracked list, so it sends
                            // status-0 ids only. A second failure shows a network toast and clears
                            // the list but leaves sShouldCheck as it was.
                            if (!mRetryRequesting.get()) {
                                mRetryRequesting.set(true);
                                updateNvrFw(mUpdateInfos, false);
                            } else {
                                if (mReference != null && mReference.get() != null) {
                                    JAToast.show(mReference.get(), SrcStringManager.SRC_network_anomalies);
                                }
                                mRetryRequesting.set(false);
                                if (mUpdateInfos != null) {
                                    mUpdateInfos.clear();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Built once per instance and shown again on later calls. The content string is formatted with
     * the fix-page link, and that link's span inside it is coloured. Confirm copies the link and
     * shows a toast on success; cancel and dismiss do nothing.
     */
    private void showFailTipDialog() {
        if (mFailTipDialog == null) {
            if (mReference.get() != null) {
                mFailTipDialog = new CommonTipDialog(mReference.get());
                mFailTipDialog.setDim(0.5f);
                mFailTipDialog.show();
                mFailTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_firmware_fail_copy);
                mFailTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
                mFailTipDialog.setContentMargins(12f, 30f, 12f, 23f);
                String srcText = mReference.get().getString(SrcStringManager.SRC_devicelist_firmware_fail_copy_prompt, "http://nvrfix.example/intro/index.html");
                String fixUrl = "http://nvrfix.example/intro/index.html";
                SpannableString spannable = new SpannableString(srcText);
                int start = srcText.indexOf(fixUrl);
                int end = start + fixUrl.length();
                spannable.setSpan(new ForegroundColorSpan(mReference.get().getResources().getColor(R.color.src_c1)),
                        start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mFailTipDialog.mContentTv.setText(spannable);
                mFailTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View btn) {
                        if (copyToClipboard(fixUrl)) {
                            if (mReference.get() != null) {
                                JAToast.show(mReference.get(), SrcStringManager.SRC_copy_success);
                            }
                        }
                    }

                    @Override
                    public void cancel(View btn) {

                    }

                    @Override
                    public void dismiss(boolean clickConfirm) {

                    }
                });
            }
        } else {
            mFailTipDialog.show();
        }
    }

    /**
     * 复制输入的信息到剪切板
     *
     * @param text 需要复制的信息
     * @return true-复制成功，false-复制失败
     */
    private boolean copyToClipboard(String text) {
        // Returns false for empty text, a gone activity or any exception from the clipboard
        // service.
        if (TextUtils.isEmpty(text) || mReference.get() == null) {
            return false;
        }
        try {
            ClipboardManager cmb = (ClipboardManager) mReference.get().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            cmb.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the live list, so later additions and removals show through; it is null after
     * release.
     */
    public List<String> getUpdateFailedIds() {
        return mUpdateFailedIds;
    }

    /**
     * Receives the failed-id list after the first check and when polling ends, as the same list
     * object each time.
     */
    public interface CallBack {
        void updateFailIds(List<String> ids);
    }
}
