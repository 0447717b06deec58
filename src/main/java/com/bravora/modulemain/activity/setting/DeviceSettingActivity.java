/*
 * Works in a fixed sequence. onCreate registers a local broadcast receiver and calls getData, and
 * the camera's answer comes back as a broadcast into updateUI. There, subclasses filter the answer
 * (handleRemoteInfo) and add rows (handleListData) before the list is put together. Row clicks and
 * switches change mRemoteInfo in place. Save and time sync set mSettingSetup so that the next
 * answer holding "option" goes to handleOption, and a 20-second timer bounds each such wait. Back
 * compares the copy with the first read and offers to save.
 */
package com.bravora.modulemain.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.video.GLVideoConnect;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the phone's device settings screens. It asks the camera for its settings, lets the
 * subclass turn them into rows (handleListData, in groups: basic, time, advanced, password), keeps
 * a working copy that the rows edit, and sends it back on save (setDeviceData). It also does what
 * every camera has: sound and video service switches, time sync, password, restart.
 */
public class DeviceSettingActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener,
        SettingItemRecyclerAdapter.OnCheckBoxChangeListener {

    /** mSettingSetup: what the next option answer of the camera is for. */
    protected static final int SETUP_NORMAL = 0;
    protected static final int SETUP_SAVE = 1;
    protected static final int SETUP_UPGRADE = 2;
    protected static final int SETUP_TIME_SYNC = 3;
    protected static final int SETUP_HOME_MODE = 4;

    SwipeRefreshLayout mSwipeRefreshLayout;
    JARecyclerView mJARecyclerView;
    LinearLayout mAlertLl;
    TextView mSaveTv;
    FrameLayout mSaveFl;
    TextView mRestTv;

    protected DeviceInfo mDeviceInfo;
    protected RemoteInfo mRemoteInfo;
    protected SettingItemRecyclerAdapter mAdapter;
    protected String mConnectKey;
    protected int mCurrentChannel;
    /** The settings as the screen shows them (subclasses may merge several answers into it). */
    protected String mRemoteJson;
    /** The camera's own last answer. */
    protected String mDeviceInfoJson;
    /** The settings as first read: what the camera can do, and what "changed" is measured against. */
    protected String mOriginalRemoteJson;
    /**
     * Only SETUP_NORMAL means nothing is pending. Any other value lets the receiver forward
     * answers even while mIsResponseUpdateUI is false, and makes updateUI send "option" answers to
     * handleOption.
     */
    protected int mSettingSetup = SETUP_NORMAL;
    /**
     * This is false while the password screen is open, so answers arriving then do not rebuild the
     * rows. onResume sets it back to true.
     */
    protected boolean mIsResponseUpdateUI = true;
    /**
     * Set in initView from the first ODM settings entry of type "videoSetting"; it stays false if
     * no entry has that type.
     */
    protected boolean mVideoSettingEnable;
    protected boolean isHasNewUpgrade;
    /** What was done here, for the settings log uploaded after a save. */
    protected boolean isUseFormatTFCard;
    protected boolean isUseConvenientSetting;
    protected boolean isUseFirmwareUpdate;
    protected LoadingDialog mLoadingDialog;
    protected Handler mHandler = new Handler();
    /**
     * The basic group gets only its title here, in initView, and subclasses add to it. The time
     * and advanced groups are cleared and refilled on every handleListData.
     */
    protected List<SettingItemInfo> mBasicSettingData = new ArrayList<>();
    protected List<SettingItemInfo> mTimeSettingData = new ArrayList<>();
    protected List<SettingItemInfo> mAdvancedSettingData = new ArrayList<>();
    protected SettingItemInfo mVideoService;
    protected SettingItemInfo mPasswordSettingTitle;
    /**
     * These row objects are kept across rebuilds, so the identity checks in onItemClick and the
     * indexOf lookups still find them.
     */
    private SettingItemInfo mTimeSyncInfo;
    private SettingItemInfo mPasswordInfo;
    private CommonTipDialog mVideoServiceDialog;
    private DeviceDataReceiver mReceiver;
    /**
     * Runs 20 seconds in 1-second ticks, and the ticks do nothing. It is started when the setting
     * loading dialog shows and by time sync, and cancelled when that dialog is dismissed.
     */
    private final CountDownTimer mSettingTimeOut = new CountDownTimer(20 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // If the answer already came (state back to normal) or the screen is closing, there is
            // nothing to report.
            if (mSettingSetup == SETUP_NORMAL || isFinishing()) {
                return;
            }
            if (mSettingSetup == SETUP_TIME_SYNC) {
                // Stops the sync row's spinner; indexOf finds the row's current position in the
                // list.
                mTimeSyncInfo.setEnableAnimation(false);
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeSyncInfo));
            }
            // Resetting the state means a late answer is no longer routed to handleOption. It then
            // goes through the normal settings path.
            mSettingSetup = SETUP_NORMAL;
            mSettingLoadingDialog.dismiss();
            mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_setupTimeout));
            mSettingFailTipToast.show();
        }
    };

    /** A request the connection could not take: the screen cannot work. */
    protected GLVideoConnect.OnCommandResultListener mCommandListener = new GLVideoConnect.OnCommandResultListener() {
        @Override
        public void onCommandResult(int command, int result, int length, String value) {
            // Only a nonzero result is acted on. On success the data itself arrives later by
            // broadcast.
            if (result != 0) {
                // Dialog and toast work is posted to the UI thread, since this callback may run on
                // another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                        mSettingFailTipToast.show();
                        // Without data the screen has nothing to show, so it closes.
                        finish();
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_layout);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_setting));
        // Precondition: the intent carries "device_info". The connect key and channel taken from
        // it are used for every request and to filter broadcasts.
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("device_info");
        mConnectKey = mDeviceInfo.getDeviceConnectKey();
        mCurrentChannel = mDeviceInfo.getCurrentChannel();
        mReceiver = new DeviceDataReceiver();
        // One receiver takes both settings answers and connection state changes.
        IntentFilter filter = new IntentFilter("ja_result_remote_data");
        filter.addAction("ja_result_connect");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        // initView must run first because it creates mLoadingDialog and the adapter that the
        // answer to getData will fill.
        initView();
        mLoadingDialog.show();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers coming back from the password screen, which turned updates off.
        mIsResponseUpdateUI = true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops answers reaching a destroyed screen. Cancelling the timer keeps
        // onFinish from touching dismissed views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        mSettingTimeOut.cancel();
        mLoadingDialog.dismiss();
        mSettingLoadingDialog.dismiss();
        super.onDestroy();
    }

    protected void initView() {
        mSaveFl.setVisibility(View.VISIBLE);
        // Some layouts may lack mSaveTv, so it is null-checked; mSaveFl and mRestTv are used
        // without a check.
        if (mSaveTv != null) {
            mSaveTv.setText(getSourceString(SrcStringManager.SRC_me_photo_album_save));
        }
        mRestTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_restart_camera));
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // Only rows flagged by groupTitle get padding. The size check covers positions
                // past the current data.
                return position < mAdapter.getData().size() && mAdapter.getData().get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        mJARecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh sends the same request; updateUI stops the spinner when the answer
                // arrives.
                getData();
            }
        });
        mLoadingDialog = new LoadingDialog(this);
        mSettingLoadingDialog = new LoadingDialog(this);
        // The timeout follows this dialog: it starts when the dialog shows and stops when the
        // dialog is dismissed, whether by an answer or by the timer itself.
        mSettingLoadingDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mSettingTimeOut.start();
            }
        });
        mSettingLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mSettingTimeOut.cancel();
            }
        });
        // The first entry of type "videoSetting" decides; the break keeps any later entry of that
        // type from overriding it.
        for (JAODMConfigInfo.SettingsBean bean : mODMManager.getJaodmConfigInfo().getSettings()) {
            if ("videoSetting".equals(bean.getType())) {
                mVideoSettingEnable = bean.isEnable();
                break;
            }
        }
        mBasicSettingData.add(groupTitle(getString(R.string.main_setting_group_basic)));
        mPasswordSettingTitle = groupTitle(getSourceString(SrcStringManager.SRC_password));
        // Type 5 row. It is created once and put back into the time group on each rebuild.
        mTimeSyncInfo = SettingItemRecyclerAdapter.addItem(5, getSourceString(SrcStringManager.SRC_synchronous_time), "",
                getSourceString(SrcStringManager.SRC_synchronous_device_phone));
        mPasswordInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_password), "");
    }

    private static SettingItemInfo groupTitle(String title) {
        // Type 8 is a group header. Its padding flag is what the item decoration reads.
        SettingItemInfo info = SettingItemRecyclerAdapter.addItem(8, title, "");
        info.setEnablePadding(true);
        return info;
    }

    /** The camera's settings; the answer arrives through the receiver. */
    protected void getData() {
        // If a verify string exists and is not "admin:", the device's own user and password are
        // sent. Otherwise "admin" with an empty password is sent; for example, verify "" or
        // "admin:" gives ("admin", "").
        if (!TextUtils.isEmpty(mDeviceInfo.getVerify()) && !"admin:".equals(mDeviceInfo.getVerify())) {
            RemoteHelper.getDeviceInfo(mConnectKey, mCurrentChannel, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd(), mCommandListener);
        } else {
            RemoteHelper.getDeviceInfo(mConnectKey, mCurrentChannel, "", "admin", "", mCommandListener);
        }
    }

    /**
     * Takes a settings answer; false while more answers are needed. The plain screen shows the
     * answer as it is.
     */
    protected boolean handleRemoteInfo(String remoteInfo) {
        // Subclasses that merge several answers return false until the last one arrives. updateUI
        // then parses mRemoteJson, not the raw answer.
        mRemoteJson = remoteInfo;
        return true;
    }

    /** Keeps the settings read with the device. */
    protected void cacheRemoteInfo() {
        // Called only once, on the first complete answer.
        mDeviceInfo.setRemoteInfo(mRemoteInfo);
    }

    /** Sends the working copy to the camera. */
    protected void setDeviceData() {
        // The method is switched to "set" on the copy itself, and the whole copy, unchanged fields
        // included, is serialized and sent.
        mRemoteInfo.setMethod("set");
        RemoteHelper.setDeviceInfo(mConnectKey, mCurrentChannel, JAGson.getInstance().toJson(mRemoteInfo));
    }

    /** Starts the row groups over; subclasses add their rows after calling this. */
    protected void handleListData() {
        // Clearing before adding keeps repeated answers from duplicating rows.
        mTimeSettingData.clear();
        mTimeSettingData.add(groupTitle(getString(R.string.main_setting_group_time)));
        mTimeSettingData.add(mTimeSyncInfo);
        mAdvancedSettingData.clear();
        mAdvancedSettingData.add(groupTitle(getSourceString(SrcStringManager.SRC_devicesetting_advanced_settings)));
    }

    /**
     * A camera answer (isFromDevice) or settings handed back by a sub-screen. An answer may end a
     * pending save, upgrade, time sync or mode change; settings rebuild the rows.
     */
    protected void updateUI(String json, boolean isFromDevice) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // An answer counts as the reply to a pending request only when it came from the camera, a
        // request is pending, and its text contains the "option" key.
        if (isFromDevice && mSettingSetup != SETUP_NORMAL && json.contains("\"option\"")) {
            handleOption(json);
            return;
        }
        // A plain text match on the raw answer; it also clears the spinner and loading dialog that
        // are waiting for data.
        if (isFromDevice && json.contains("Authorization failed")) {
            mSwipeRefreshLayout.setRefreshing(false);
            mLoadingDialog.dismiss();
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
            return;
        }
        // Answers without "Version" are not settings and are dropped.
        if (!json.contains("Version")) {
            return;
        }
        if (isFromDevice) {
            mDeviceInfoJson = json;
            // mDeviceInfoJson always keeps the raw answer, even when the subclass is still waiting
            // for more.
            if (!handleRemoteInfo(json)) {
                return;
            }
        } else {
            // JSON handed back by a sub-screen replaces the working copy directly.
            mRemoteJson = json;
        }
        mRemoteInfo = JAGson.getInstance().fromJson(mRemoteJson, RemoteInfo.class);
        // Only the first complete settings become the baseline. Later refreshes do not move it, so
        // isSettingChange always compares against the first read.
        if (mOriginalRemoteJson == null) {
            mOriginalRemoteJson = mRemoteJson;
            cacheRemoteInfo();
        }
        handleListData();
        // Order: basic, time, advanced only when it has rows beyond its title (size 1 means title
        // only), then the password title and row.
        List<SettingItemInfo> rows = new ArrayList<>(mBasicSettingData);
        rows.addAll(mTimeSettingData);
        if (mAdvancedSettingData.size() > 1) {
            rows.addAll(mAdvancedSettingData);
        }
        rows.add(mPasswordSettingTitle);
        rows.add(mPasswordInfo);
        mAdapter.setItemData(rows);
        // The restart button shows only if the settings text mentions Reboot.
        mRestTv.setVisibility(mRemoteJson.contains("Reboot") ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadingDialog.dismiss();
    }

    private void handleOption(String json) {
        // The pending kind is copied and the state reset first, so the screen is ready for a new
        // request whatever the outcome.
        int setup = mSettingSetup;
        mSettingSetup = SETUP_NORMAL;
        mSettingLoadingDialog.dismiss();
        // hasOptionState decides success from the raw answer.
        boolean success = hasOptionState(json);
        // Time sync reports both outcomes. The other kinds report only failure; on success, a save
        // runs its own handling and any other kind closes the screen.
        if (setup == SETUP_TIME_SYNC) {
            mTimeSyncInfo.setEnableAnimation(false);
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeSyncInfo));
            JAToast.show(this, getSourceString(success ? SrcStringManager.SRC_synchronous_time_success : SrcStringManager.SRC_deviceSetting_setupFail));
        } else if (!success) {
            mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_setting_save_failed));
            mSettingFailTipToast.show();
        } else if (setup == SETUP_SAVE) {
            handleSaveSuccess();
        } else {
            // An upgrade restarts the camera; a new mode was set on its own.
            finish();
        }
    }

    /** The camera took the settings: the device list reads them again, the screen closes. */
    protected void handleSaveSuccess() {
        // Tells listeners of this local broadcast to read the remote info again.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("get_device_remote_info"));
        HashMap<String, Object> log = new HashMap<>();
        if (isUseFormatTFCard) {
            log.put("FormatTFCard", 1);
        }
        if (isUseConvenientSetting) {
            // Logs the value in the working copy at save time.
            log.put("ConvenientSetting", mRemoteInfo.getIPCam().getModeSetting().getConvenientSetting());
        }
        if (isUseFirmwareUpdate) {
            log.put("FirmwareUpdate", 1);
        }
        // The log is sent only if at least one flag was set. DeviceID is added after this check,
        // so it alone never makes the log non-empty.
        if (!log.isEmpty()) {
            log.put("DeviceID", mConnectKey);
            ApplicationHelper.getLogEventListener().addData("DeviceSettings", log);
            ApplicationHelper.getLogEventListener().uploadData();
        }
        JAToast.show(this, getSourceString(SrcStringManager.SRC_save_success));
        finish();
    }

    /** Whether the working copy differs from the settings first read. */
    protected boolean isSettingChange() {
        // Before the first answer there is nothing to compare.
        if (mRemoteInfo == null) {
            return false;
        }
        // The baseline is re-parsed and both sides are serialized with the same Gson, so
        // formatting matches and only field values differ. For example, turning audio on and then
        // off again gives equal text and no save prompt.
        RemoteInfo original = JAGson.getInstance().fromJson(mOriginalRemoteJson, RemoteInfo.class);
        return !JAGson.getInstance().toJson(original).equals(JAGson.getInstance().toJson(mRemoteInfo));
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // Rows are matched by identity against the kept row objects.
        if (info == mTimeSyncInfo) {
            handleTimeSync();
        } else if (info == mPasswordInfo) {
            // Stops answers from rebuilding the rows while the password screen is in front.
            mIsResponseUpdateUI = false;
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_device_info", mDeviceInfo);
            // Precondition: the settings are loaded, since the verify string comes from them.
            bundle.putString("bundle_remote_verify", mRemoteInfo.getAuthorization().getVerify());
            Router.build("com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity").with(bundle).go(this);
        }
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo info, int position) {
        // The adapter has already flipped the row, so this is the new value.
        boolean isChecked = info.isCheckBoxEnable();
        // The voice row is matched by its title text; the video service row is matched by
        // identity.
        if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSettings_voice))) {
            mRemoteInfo.getIPCam().getModeSetting().setAudioEnabled(isChecked);
        } else if (info == mVideoService) {
            // Turning on sets both live and record at once. Turning off waits for the dialog.
            if (isChecked) {
                mRemoteInfo.getIPCam().getFeature().setLive(true);
                mRemoteInfo.getIPCam().getFeature().setRecord(true);
            } else {
                showCloseVideoServiceDialog();
            }
        }
    }

    /** Turning the video service off needs a confirmation; without it the switch goes back on. */
    private void showCloseVideoServiceDialog() {
        // The dialog is built once and reused. Its listener reads the fields at click time, so it
        // sees the current mVideoService.
        if (mVideoServiceDialog == null) {
            mVideoServiceDialog = new CommonTipDialog(this);
            mVideoServiceDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mRemoteInfo.getIPCam().getFeature().setLive(false);
                    mRemoteInfo.getIPCam().getFeature().setRecord(false);
                }

                @Override
                public void cancel(View view) {
                    mVideoService.setCheckBoxEnable(true);
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mVideoService));
                }

                @Override
                public void dismiss(boolean isConfirm) {
                    // Closing without confirming counts as cancel, so the switch goes back on. A
                    // confirm changes only the copy, which still has to be saved.
                    if (!isConfirm) {
                        cancel(null);
                    }
                }
            });
        }
        mVideoServiceDialog.show();
        mVideoServiceDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_video_service_prompt);
    }

    /** After a confirmation the camera takes the phone's time. */
    private void handleTimeSync() {
        // A second sync while one is pending only shows a notice.
        if (mSettingSetup == SETUP_TIME_SYNC) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
            return;
        }
        AlertDialog dialog = new AlertDialog(this);
        dialog.show();
        dialog.contentTv.setText(getSourceString(SrcStringManager.SRC_synchronous_device_phone));
        dialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        dialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        dialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View v) {
                if (v.getId() == CommonDialog.POSITIVE_ID) {
                    // The pending state is set before the request so the answer is routed to
                    // handleOption.
                    mSettingSetup = SETUP_TIME_SYNC;
                    mTimeSyncInfo.setEnableAnimation(true);
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mTimeSyncInfo));
                    mSettingTimeOut.start();
                    // The phone's time is sent as whole Unix seconds, so 5,432 ms becomes "5". The
                    // channel is 0 rather than mCurrentChannel.
                    RemoteHelper.setDeviceTimeSynchronous(mConnectKey, 0, "", (System.currentTimeMillis() / 1000) + "",
                            mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
                }
            }
        });
    }

    public void onClickSave(View view) {
        // Nothing to save before the first answer.
        if (mRemoteInfo == null) {
            return;
        }
        // A pending sync blocks the save, since only one kind can wait for the next "option"
        // answer.
        if (mSettingSetup == SETUP_TIME_SYNC) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
            return;
        }
        // Showing the dialog starts the 20-second timer; either the answer or the timeout sets the
        // state back to normal.
        mSettingSetup = SETUP_SAVE;
        mSettingLoadingDialog.show();
        setDeviceData();
    }

    /** After a confirmation the camera restarts with the settings as they are; the screen closes. */
    public void onClickReset(View view) {
        if (mRemoteInfo == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog(this);
        dialog.show();
        dialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_restart_camera_prompt));
        dialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        dialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        dialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View v) {
                if (v.getId() == CommonDialog.POSITIVE_ID) {
                    // The reboot flag rides on the working copy, so unsaved edits are sent with
                    // it. No pending state is set, and the screen closes without waiting for an
                    // answer.
                    mRemoteInfo.getIPCam().getSystemOperation().setReboot(true);
                    setDeviceData();
                    finish();
                }
            }
        });
    }

    /** Unsaved changes are saved or dropped first. */
    public void onClickBack(View view) {
        // An unchanged copy, or no copy at all, closes without asking.
        if (!isSettingChange()) {
            finish();
            return;
        }
        AlertDialog dialog = new AlertDialog(this);
        dialog.show();
        dialog.contentTv.setText(getSourceString(SrcStringManager.SRC_setting_tips_save));
        dialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_me_photo_album_save));
        dialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_drop));
        dialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View v) {
                if (v.getId() == CommonDialog.POSITIVE_ID) {
                    // The save closes the screen only on success, through handleSaveSuccess. On
                    // failure the screen stays open.
                    onClickSave(v);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The hardware back button takes the same path as the back button on screen.
        onClickBack(null);
    }

    private class DeviceDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if ("ja_result_connect".equals(intent.getAction())) {
                // Only connection messages for this screen's device key are handled.
                if (mConnectKey.equals(bundle.getString("ja_key_connect_message"))) {
                    int state = bundle.getInt("ja_key_connect_state");
                    // State 0 shows the alert and state 6 hides it; any other state leaves it as
                    // it is.
                    if (state == 0) {
                        mAlertLl.setVisibility(View.VISIBLE);
                    } else if (state == 6) {
                        mAlertLl.setVisibility(View.GONE);
                    }
                }
                return;
            }
            // Answers for this device pass while the screen is in front or a request is pending,
            // so a save reply still arrives while updates are paused.
            if (mConnectKey.equals(bundle.getString("ja_key_remote_device"))
                    && (mIsResponseUpdateUI || mSettingSetup != SETUP_NORMAL)) {
                updateUI(bundle.getString("ja_key_remote_message"), true);
            }
        }
    }
}
