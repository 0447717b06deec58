package com.dalvafen.device.activity.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.server.AddDeviceSuccessV3Activity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.utils.DeviceTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;

import org.json.JSONArray;

import java.io.IOException;
import java.util.HashMap;

/**
 * A screen that adds the device to the account through a chain of steps (DeviceTaskManager):
 * initTask picks the chain, doFirstTask starts it, each step's result goes on with doNextTask,
 * and after the last step onTaskFinish opens the result. Screens give the steps their
 * parameters (getTaskParam) and may take over results and errors.
 */
public abstract class Add2ServerActivity extends DeviceTaskActivity implements OnTaskChangedListener {
    public static final String BUNDLE_EDIT_MODE = "bundle_edit_mode";
    /** No answer from the server. */
    protected static final int ERR_NO_ANSWER = -9998;

    protected String mAccessToken;
    /** The chain has ended with success; taps that would start it again are ignored. */
    protected boolean mIsFinish;
    /** The chain runs under the loading cover. */
    protected boolean mShowCover;
    /** A device of the account is edited instead of added. */
    protected boolean mEditMode;
    /** Single-channel devices may be panorama ones; no app configuration turns this on. */
    protected boolean mSingleChannelPanorama;

    private DeviceTaskManager mTaskManager;
    private DeviceTaskManager mNickManager;
    private boolean mChainRunning;
    private WifiEventReceiver mWifiReceiver;

    @Override
    protected void init() {
        super.init();
        mAccessToken = UserCache.getInstance().getAccessToken();
        mEditMode = getIntent().getBooleanExtra(BUNDLE_EDIT_MODE, false);
        DeviceSetupInfo.isLocalAPI = OpenAPIManager.getInstance().isLocalMode();
        mTaskManager = new DeviceTaskManager(this);
        mTaskManager.setCallback(this);

        WifiConnectReceive wifiListener = new WifiConnectReceive(this) {
            @Override
            public void onWifiConnected(Intent intent, NetworkInfo info) {
                if (mChainRunning && DeviceTool.isConnectOnIPC(Add2ServerActivity.this)) {
                    onIPCWifiConnected();
                }
            }
        };
        wifiListener.init();
        mWifiReceiver = new WifiEventReceiver();
        mWifiReceiver.setListener(wifiListener);
        registerReceiver(mWifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    @Override
    protected void onDestroy() {
        mTaskManager.release();
        if (mNickManager != null) {
            mNickManager.release();
        }
        unregisterReceiver(mWifiReceiver);
        super.onDestroy();
    }

    protected void initTask(DeviceSetupType type) {
        mTaskManager.setType(type);
    }

    protected void doFirstTask() {
        mChainRunning = true;
        if (mShowCover) {
            showLoading(false);
        }
        runTask(mTaskManager.firstTask());
    }

    protected void doNextTask() {
        runTask(mTaskManager.nextTask());
    }

    private void runTask(DeviceSetupTag tag) {
        if (tag == null) {
            mChainRunning = false;
            onTaskFinish();
            return;
        }
        // An edited device is written over instead of added.
        if (mEditMode && tag == DeviceSetupTag.ADD_TO_SERVER) {
            tag = DeviceSetupTag.MODIFY_ON_SERVER;
        }
        TaskExecParam param = new TaskExecParam();
        getTaskParam(tag, param);
        mTaskManager.doTask(tag, 0, param.objects);
    }

    /** The parameters of each step; screens give their own for the steps they know better. */
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        switch (tag) {
            case CHECK_ID_FORMAT:
            case CHECK_NICK_EXIST:
                param.objects = new Object[]{mSetupInfo};
                break;
            case GET_DEVICE_LIST:
            case GET_PRIVATE_INFO:
                param.objects = new Object[]{mAccessToken, mSetupInfo, false};
                break;
            default:
                param.objects = new Object[]{mAccessToken, mSetupInfo};
                break;
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean doNext) {
        if (tag == DeviceSetupTag.CHECK_NICK_EXIST && result != null) {
            mSetupInfo.setDeviceNick((String) result);
        }
        if (doNext) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object result) {
        mChainRunning = false;
        dismissLoading();
        handleError(result);
    }

    /** A step's request that got no answer ends the chain; a step still waiting goes on. */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object info, long duration) {
        if (info instanceof IOException) {
            mChainRunning = false;
            dismissLoading();
            handleError(info);
            return true;
        }
        return false;
    }

    /** The device is in the account: the result screen follows. */
    protected void onTaskFinish() {
        mIsFinish = true;
        dismissLoading();
        handleUploadLog(1);
        mSetupInfo.setPrivateInfo(null);
        if (mSetupInfo instanceof IPSetupInfo) {
            // IP devices have no cloud id: the address takes its place on the result screen.
            mSetupInfo.setEseeId(((IPSetupInfo) mSetupInfo).getIpAddr());
        }
        Intent intent = new Intent(this, AddDeviceSuccessV3Activity.class);
        intent.putExtra(INTENT_SETUP_INFO, mSetupInfo);
        intent.putExtra(AddDeviceSuccessV3Activity.BUNDLE_FROM_ID_ADD, true);
        intent.putExtra(BUNDLE_EDIT_MODE, mEditMode);
        startActivity(intent);
        finish();
    }

    /** The code a failure comes down to: an Integer as it is, the server's error, -9998 for no answer. */
    protected void genTaskErrorCode(Object result, TaskErrorParam param) {
        if (result instanceof Integer) {
            param.setCode((Integer) result);
        } else if (result instanceof BaseInfo) {
            param.setCode(((BaseInfo) result).getError());
        } else {
            param.setCode(ERR_NO_ANSWER);
        }
    }

    /**
     * Finds a free default nickname for the device (DeviceSetupInfo.defaultNick) from the
     * account's list, in the background; onDefaultNickSet tells when it is there.
     */
    protected void genDefaultNick(final DeviceSetupInfo info) {
        DeviceSetupInfo.defaultNick = "";
        DeviceSetupInfo.hasNickSet = false;
        final DeviceSetupInfo probe = new DeviceSetupInfo();
        probe.setDeviceList(info.getDeviceList());
        if (mNickManager == null) {
            mNickManager = new DeviceTaskManager(this);
        }
        mNickManager.setType(DeviceSetupType.GEN_NICK);
        mNickManager.setCallback(new OnTaskChangedListener() {
            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object result, boolean doNext) {
                if (tag == DeviceSetupTag.GET_DEVICE_LIST) {
                    DeviceTempListInfo list = new DeviceTempListInfo();
                    list.setList(((DeviceListInfo) result).getList());
                    probe.setDeviceList(list);
                    mNickManager.doTask(mNickManager.nextTask(), 0, new Object[]{probe});
                } else if (tag == DeviceSetupTag.CHECK_NICK_EXIST) {
                    String oldNick = DeviceSetupInfo.defaultNick;
                    DeviceSetupInfo.defaultNick = (String) result;
                    DeviceSetupInfo.hasNickSet = true;
                    onDefaultNickSet(oldNick, (String) result);
                }
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object result) {
            }

            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long duration) {
                return result instanceof IOException;
            }
        });
        DeviceSetupTag first = mNickManager.firstTask();
        if (probe.getDeviceList() != null) {
            mNickManager.doTask(mNickManager.nextTask(), 0, new Object[]{probe});
        } else {
            mNickManager.doTask(first, 0, new Object[]{mAccessToken, null, true});
        }
    }

    protected void onDefaultNickSet(String oldNick, String newNick) {
    }

    /** Sends the outcome of the add (1 done, else the error code) to the app's event log. */
    protected void handleUploadLog(int result) {
        ApplicationHelper.LogEventListener log = ApplicationHelper.getLogEventListener();
        log.resetLogData();
        HashMap<String, Object> params = new HashMap<>();
        params.put("DeviceID", mSetupInfo == null ? null : mSetupInfo.getEseeId());
        params.put("AddType", mSetupInfo == null ? 0 : mSetupInfo.getType().ordinal() + 1);
        JSONArray results = new JSONArray();
        results.put(result);
        params.put("ConfigResult", results);
        log.addData("AddDevice", params);
        log.uploadData();
    }

    /** After a failure has been told: screens put themselves back to a usable state. */
    protected void handleError() {
    }

    protected void handleError(Object result) {
        TaskErrorParam param = new TaskErrorParam();
        genTaskErrorCode(result, param);
        if (!handleError(param.getCode(), result instanceof BaseInfo ? (BaseInfo) result : null)) {
            showToast(SrcStringManager.SRC_addDevice_add_failure);
        }
        handleError();
    }

    /** Tells the failure; false when the code has no text of its own. */
    protected boolean handleError(int code, BaseInfo info) {
        switch (code) {
            case -1:
            case ERR_NO_ANSWER:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_network_failure);
                return true;
            case -4:
                showToast(SrcStringManager.SRC_cloud_ID_be_empty);
                return true;
            case -5:
                if (mSetupInfo instanceof IPSetupInfo) {
                    showToast(getString(R.string.device_address_illegal, ((IPSetupInfo) mSetupInfo).getIpAddr()));
                    return true;
                }
                showToast(SrcStringManager.SRC_cloud_ID_illegal);
                return true;
            case -6:
                showToast(SrcStringManager.SRC_password_tips_length);
                return true;
            case -7:
                showToast(SrcStringManager.SRC_login_password_without_special_charcters);
                return true;
            case -21:
                showToast(SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                return true;
            case -8:
            case -9:
                showToast(SrcStringManager.SRC_addDevice_userName_error);
                return true;
            case TaskRequestDeviceList.ERR_ID_EXISTS:
            case TaskRequestDeviceList.ERR_IP_EXISTS:
            case 3304:
                showToast(SrcStringManager.SRC_addDevice_already_exists);
                return true;
            case -14:
                showToast(getString(R.string.device_name_be_empty));
                return true;
            case 3303:
                showToast(SrcStringManager.SRC_cloud_id_inexistence);
                return true;
            default:
                if (info != null && info.getError_description() != null) {
                    showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure) + " ("
                            + info.getError_description() + ")");
                    return true;
                }
                return false;
        }
    }

    /**
     * The phone went onto a device's hotspot while the chain ran: the account cannot be reached
     * now, so the chain stops.
     */
    protected void onIPCWifiConnected() {
        mChainRunning = false;
        mTaskManager.release();
        dismissLoading();
        showToast(SrcStringManager.SRC_addDevice_unavailable_netword);
    }
}
