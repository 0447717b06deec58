/*
 * Lists devices passed in through the intent as editable rows, then adds them to the server one at
 * a time. On completion, mSetupList is filled from the adapter and its head becomes mSetupInfo
 * before the task chain starts. Each onTaskFinish drops the head, picks the next device and
 * restarts the chain. Once the queue is empty it defers to the parent's success handling. Channel
 * selection and ID scanning run as sub-activities, and their results update the adapter. mIsFinish
 * blocks editing and back navigation while adding runs.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.activity.common.ChannelNumSelectActivity;
import com.dalvafen.device.activity.scan.CodeScanActivity;
import com.dalvafen.device.adapter.LanDevicesRecyclerAdapter;
import com.dalvafen.device.decoration.LanDevicesDecoration;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.LanDeviceSetupInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AddLanDevicesActivity extends Add2ServerActivity implements LanDevicesRecyclerAdapter.OnLanItemClickListener {

    /**
     * Intent extra key for the serializable list of DeviceSetupInfo to show.
     */
    public static final String INTENT_DEVICES_INFO = "intent_devices_info";
    /**
     * Request codes let onActivityResult tell the channel-selection result from the scan result.
     */
    private static final int REQUEST_SELECT_CHANNEL = 4523;
    private static final int REQUEST_SCAN_CODE = 346;

    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.list_rv)
    JARecyclerView mListRv;

    /**
     * Queue of devices still to add, with the head being the one in progress. It stays empty until
     * completion is clicked.
     */
    private List<DeviceSetupInfo> mSetupList;
    private LanDevicesRecyclerAdapter mAdapter;

    /**
     * Device list taken from the first finished setup and then attached to each later queued
     * setup.
     */
    private DeviceTempListInfo mDeviceList;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_lan;
    }

    @Override
    protected void init() {
        super.init();
        initTask(DeviceSetupType.LAN);
        initData();
        initView();
    }

    private void initData() {
        mSetupList = new ArrayList<>();

        // The extra must be present and non-empty. A null list throws in the loop, and an empty
        // one throws at setupList.get(0).
        List<DeviceSetupInfo> infoList = (List<DeviceSetupInfo>) getIntent().getSerializableExtra(INTENT_DEVICES_INFO);
        List<LanDeviceSetupInfo> setupList = new ArrayList<>();
        for (DeviceSetupInfo setupInfo: infoList) {
            // Unless the single-channel panorama flag is set, every device's type is reset to 0.
            if (!mSingleChannelPanorama) {
                setupInfo.setDeviceType(0);
            }
            setupList.add(new LanDeviceSetupInfo(setupInfo));
        }
        mAdapter = new LanDevicesRecyclerAdapter(this);
        mAdapter.setOnLanItemClickListener(this);
        mAdapter.setData(setupList);
        mAdapter.setSingleChannelPanorama(mSingleChannelPanorama);
        // The default nickname comes from the first device only, and onDefaultNickSet then
        // refreshes row 0.
        genDefaultNick(setupList.get(0));
    }

    private void initView() {
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_completion);
        mListRv.setLayoutManager(new LinearLayoutManager(this));
        mListRv.addItemDecoration(new LanDevicesDecoration(32));
        mListRv.setHasFixedSize(true);
        mListRv.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        // 编辑中时
        if (!mIsFinish) {
            // While adding runs (mIsFinish true), the back key does nothing.
            super.onBackPressed();
        }
    }

    @Override
    protected boolean onBackClicked() {
        // Returns the same flag to the parent's title back handling.
        return mIsFinish;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results are ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) {
            return ;
        }

        if (requestCode == REQUEST_SELECT_CHANNEL) {
            final String channel = data.getStringExtra("intent_channel");
            // The channel change is posted to the list's queue, whereas the scanned id below is
            // applied at once.
            mListRv.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyChannelChanged(channel);
                }
            });
        } else if(requestCode == REQUEST_SCAN_CODE) {
            String id = data.getStringExtra("key_content_data");
            mAdapter.notifyIDChanged(id);
        }
    }

    @Override
    protected void onDefaultNickSet(String newNick, String beforeNick) {
        mAdapter.notifyDefaultNick(0);
    }

    @Override
    public void onImageClicked(DeviceAddItemInfo addItemInfo) {
        // Only the id row's image opens the scanner, and only while not adding. Without camera
        // permission it only requests it, so the user must tap again.
        if (addItemInfo.getTag().equals("item_dev_id") && !mIsFinish) {
            if (!PermissionUtil.isHasCameraPermission(this)) {
                PermissionUtil.requestCameraPermission(this);
            } else {
                Intent intent = new Intent(this, CodeScanActivity.class);
                intent.putExtra("key_from_id", true);
                startActivityForResult(intent, REQUEST_SCAN_CODE);
            }
        }
    }

    @Override
    public void onChannelClicked(String channel) {
        Intent selectChannel = new Intent(this, ChannelNumSelectActivity.class);
        // Sends the current channel under the same "intent_channel" key that onActivityResult
        // reads back.
        selectChannel.putExtra("intent_channel", channel);
        startActivityForResult(selectChannel, REQUEST_SELECT_CHANNEL);
    }

    @OnClick(R2.id.common_title_right_tv)
    public void onCompleteClicked() {
        // handleDevicesToServer(false) returns false only when the adapter has no data, in which
        // case no task starts.
        if (!mIsFinish && handleDevicesToServer(false)) {
            doFirstTask();
        }
    }

    /** SDK连接WiFi成功回调 */
    @Override
    protected void onIPCWifiConnected() {
        // Outside edit mode, the device is added directly through the OpenAPI device controller.
        // In edit mode the parent's handling runs instead.
        if (!mEditMode) {
            showLoading();

            String nickname = mSetupInfo.getDeviceNick();
            if (TextUtils.isEmpty(nickname)) {
                // An empty nickname falls back to DeviceSetupInfo.defaultNick.
                nickname = DeviceSetupInfo.defaultNick;
            }

            OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(
                    mAccessToken
                    , mSetupInfo.getEseeId()
                    , null
                    , mSetupInfo.getDeviceUser()
                    , mSetupInfo.getDevicePassword()
                    , nickname
                    , mSetupInfo.getDeviceType()
                    , mSetupInfo.getChannelCount()
                    , mSetupInfo.getDetail()
                    , mSetupInfo.getSerialId()
                    , 0
                    , null
                    , true
                    , UserCache.getInstance().getUserName()
                    , BaseInfo.class
                    , new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer integer, BaseInfo info, IOException e) {
                            // A result of 1 advances the queue through onTaskFinish. Any other
                            // result dismisses loading and shows a failure toast. The queue then
                            // keeps its remaining devices, so a later completion click resumes
                            // from the head instead of reloading the adapter.
                            if (integer == 1) {
                                onTaskFinish();
                            } else {
                                dismissLoading();
                                showToast(SrcStringManager.SRC_addDevice_add_failure, Gravity.CENTER);
                            }
                        }
                    });
        } else {
            super.onIPCWifiConnected();
        }
    }

    /**
     * 添加设备队列中的一个设备，如果没有则返回false，有则返回true
     * @param isTaskFinish true-task成功后点击finish进入，false-点击完成进入
     * @return true继续执行task，false添加列表为空
     */
    private boolean handleDevicesToServer(boolean isTaskFinish) {
        // For example, with queue [A, B] and mSetupInfo A, finishing A removes A, makes B current
        // and returns true. Finishing B removes B, finds the queue empty, restores B into
        // mSetupInfo and returns false. The parent's onTaskFinish therefore still sees the last
        // device.
        DeviceSetupInfo setupInfo = null;
        if (isTaskFinish) {
            // 从task数据重新分配details格式数据
            setupInfo = mSetupInfo;
            mSetupInfo = null;
            if (mSetupList.size() > 0) {
                mSetupList.remove(0);
            }
        } else {
            // 从adapter数据获取details格式数据
            if (mSetupList.size() == 0) {
                // The queue is reloaded from the adapter only when empty, so devices left after a
                // failed add are kept.
                mSetupList.addAll(mAdapter.getData());
            }
        }

        if (mSetupInfo == null) {
            if (mSetupList.size() > 0) {
                // mSetupInfo is replaced by the queue head only when it is null. The head also
                // receives the shared device list.
                mSetupInfo = mSetupList.get(0);
                mSetupInfo.setDeviceList(mDeviceList);
            } else {
                mSetupInfo = setupInfo;
                return false;
            }
        }

        return true;
    }

    @Override
    protected void getTaskParam(DeviceSetupTag setupTag, TaskExecParam param) {
        switch (setupTag) {
            case CHECK_ID_FORMAT:
                param.objects = new Object[1];
                // For the id-format check, the only parameter is the current setup info. Other
                // tags use the parent's parameters.
                param.objects[0] = mSetupInfo;
                break;
            default:
                super.getTaskParam(setupTag, param);
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag setupTag, Object result) {
        switch (setupTag) {
            case CHECK_ID_FORMAT:
                // Id-format failures end loading here and are reported through handleError. Other
                // tags go to the parent.
                dismissLoading();
                handleError(result);
                break;
            default:
                super.onTaskError(setupTag, result);
                break;
        }
    }

    @Override
    protected void onTaskFinish() {
        // On the first finish only, the device list is taken from the setup. An entry with the
        // just-added device's id and nickname is appended to it, so later setups sharing the list
        // include that device.
        if (mDeviceList == null) {
            mDeviceList = mSetupInfo.getDeviceList();
            if (mDeviceList != null) {
                List<DeviceInfo> deviceInfos = mDeviceList.getList();
                if (deviceInfos != null) {
                    DeviceInfo info = new DeviceInfo();
                    info.setEseeid(mSetupInfo.getEseeId());
                    info.setNickname(mSetupInfo.getDeviceNick());
                    deviceInfos.add(info);
                }
            }
        }

        // 再次递归添加服务器或者显示成功
        if (handleDevicesToServer(true)) {
            doFirstTask();
        } else {
            super.onTaskFinish();
        }
    }

    @Override
    protected boolean handleError(int errorCode, BaseInfo info) {
        // Each listed code shows its own toast, and -8 and -9 share one. Unlisted codes go to the
        // parent's handler.
        switch (errorCode) {
            case -4:
                showToast(SrcStringManager.SRC_cloud_ID_be_empty,
                        Toast.LENGTH_SHORT);
                break;
            case -5:
                showToast(SrcStringManager.SRC_cloud_ID_illegal,
                        Toast.LENGTH_SHORT);
                break;
            case -6:
                showToast(SrcStringManager.SRC_password_tips_length,
                        Toast.LENGTH_SHORT);
                break;
            case -21:
                showToast(SrcStringManager.SRC_login_password_contains_unsupportrd_character, Toast.LENGTH_SHORT);
                break;
            case -7:
                showToast(SrcStringManager.SRC_login_password_without_special_charcters, Toast.LENGTH_SHORT);
                break;
            case -8:
            case -9:
                showToast(SrcStringManager.SRC_addDevice_userName_error, Toast.LENGTH_SHORT);
                break;
            default:
                super.handleError(errorCode, info);
                break;
        }
        // Always returns true, so callers treat every error as handled, including ones passed to
        // the parent.
        return true;
    }
}
