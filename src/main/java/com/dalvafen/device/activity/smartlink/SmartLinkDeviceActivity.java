/*
 * Deprecated SmartLink device list that shows five identical entries and runs a chain of
 * DeviceTaskManager tasks to settle on a device nickname. addNext asks the manager for the first
 * or next task tag, builds that task's parameters from mTmpInfo, and either runs the task or skips
 * it when its data is already present. mCallback stores each result back into mTmpInfo and calls
 * addNext again, so the chain advances one task per completion until the manager returns no tag.
 * mResetNicknameTask decides whether the next call restarts from the first task.
 */
package com.dalvafen.device.activity.smartlink;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.SmartLinkDeviceRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.SmartLinkDeviceInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * SmartLink
 */
@Deprecated
@Route("com.dalvafen.device.activity.smartlink.SmartLinkDeviceActivity")
public class SmartLinkDeviceActivity extends BaseActivity {

    @BindView(R2.id.common_title_right_fl)
    FrameLayout mTitleRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mTitleRightTv;
    @BindView(R2.id.device_list_rv)
    JARecyclerView mRecyclerView;

    /**
     * Read from UserCache and passed as the first parameter of the device-list and private-info
     * tasks.
     */
    private String mAccessToken;
    private SmartLinkDeviceRecyclerAdapter mAdapter;
    private List<SmartLinkDeviceInfo> mData;
    private DeviceTaskManager mTaskManager;
    /**
     * Setup state shared between addNext and mCallback; task parameters come from it and task
     * results are written back into it.
     */
    private DeviceSetupInfo mTmpInfo;
    /**
     * While true, the next addNext starts over with firstTask; it is cleared on use and set again
     * after each nickname check.
     */
    private boolean mResetNicknameTask = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_smart_link_device_layout);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        mAccessToken = UserCache.getInstance().getAccessToken();
        // mTmpInfo is created here, before initView, because initView ends by calling addNext,
        // which reads it.
        resetDeviceInfo();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_smartlink));
        mTitleRightFl.setVisibility(View.VISIBLE);
        mTitleRightTv.setText(SrcStringManager.SRC_completion);

        // The adapter shows five fixed entries, all with the same id string and the flag false.
        mData = new ArrayList<>();
        mData.add(new SmartLinkDeviceInfo("100336655", false));
        mData.add(new SmartLinkDeviceInfo("100336655", false));
        mData.add(new SmartLinkDeviceInfo("100336655", false));
        mData.add(new SmartLinkDeviceInfo("100336655", false));
        mData.add(new SmartLinkDeviceInfo("100336655", false));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider uses the line colour, the divider height and the left padding; the final
        // argument is 0.
        CommonItemDecoration itemDecoration
                = new CommonItemDecoration(this, getResources().getColor(R.color.src_line_c9), getResources().getDimensionPixelOffset(R.dimen.common_utils_divider_height), getResources().getDimensionPixelOffset(R.dimen.common_utils_padding_left), 0);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new SmartLinkDeviceRecyclerAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the task chain after the list is shown.
        addNext();
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }

    @OnClick(R2.id.common_title_right_fl)
    void onClickDone() {

    }

    private void addNext() {
        // The manager is created once, on first use, with mCallback and the GEN_NICK setup type;
        // later calls reuse it.
        if (mTaskManager == null) {
            mTaskManager = new DeviceTaskManager(this);
            mTaskManager.setCallback(mCallback);
            mTaskManager.setType(DeviceSetupType.GEN_NICK);
        }
        DeviceSetupTag tag;
        Object[] params = null;
        boolean skip = false;
        // The first call, or one made after a reset, takes firstTask and clears the flag, so later
        // calls step forward with nextTask.
        if (this.mResetNicknameTask) {
            tag = mTaskManager.firstTask();
            this.mResetNicknameTask = false;
        } else {
            tag = mTaskManager.nextTask();
        }
        // no more tasks when the tag is null
        if (tag != null) {
            switch (tag) {
                // Fetches the device list only when none is cached, passing the token, null and
                // true; otherwise the task is marked for skipping.
                case GET_DEVICE_LIST:
                    if (mTmpInfo.getDeviceList() == null) {
                        params = new Object[]{mAccessToken, null, true};
                    } else {
                        skip = true;
                    }
                    break;
                case GET_PRIVATE_INFO:
                    if (mTmpInfo.getPrivateInfo() == null) {
                        params = new Object[]{mAccessToken, mTmpInfo, true};
                    } else {
                        skip = true;
                    }
                    break;
                // The nickname check always runs and receives the whole mTmpInfo.
                case CHECK_NICK_EXIST:
                    params = new Object[]{mTmpInfo};
                    break;
                default:
                    break;
            }
        }
        // Skipping advances the manager and recurses, so each recursion uses up one task. For
        // example, with a cached list the GET_DEVICE_LIST tag is skipped and the following tag is
        // taken at once; the chain stops when the tag is null.
        if (skip) {
            skipTask();
            addNext();
        } else if (tag != null) {
            // The task runs with 0 as its second argument; its result comes back through
            // mCallback, which calls addNext again.
            mTaskManager.doTask(tag, 0, params);
        }
    }

    /**
     * Returns false only when no manager exists yet, that is, before the first addNext.
     */
    public boolean skipTask() {
        if (mTaskManager != null) {
            mTaskManager.skipTask();
            return true;
        }
        return false;
    }

    /**
     * Uses a fixed ESee id and null list and private info, so both fetch tasks run; the nickname
     * defaults to the example-name string.
     */
    private void resetDeviceInfo() {
        mTmpInfo = new DeviceSetupInfo();
        mTmpInfo.setEseeId("12345678");
        mTmpInfo.setDeviceList(null);
        mTmpInfo.setPrivateInfo(null);
        mTmpInfo.setDeviceNick(getSourceString(SrcStringManager.SRC_addDevice_nameExample_device));
    }

    private void addDevice() {

    }

    private void autoName() {

    }

    /**
     * Empty names are ignored, and a name is appended only when a device list already exists, with
     * its inner list created if needed. The new DeviceInfo carries only the nickname, which puts
     * the chosen name into mTmpInfo's list.
     */
    private void addInfoToList(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        DeviceTempListInfo listInfo = mTmpInfo.getDeviceList();
        if (listInfo != null) {
            if (listInfo.getList() == null) {
                listInfo.setList(new ArrayList<DeviceInfo>());
            }

            DeviceInfo info = new DeviceInfo();
            info.setNickname(deviceName);
            listInfo.getList().add(info);
            mTmpInfo.setDeviceList(listInfo);
        }
    }

    final OnTaskChangedListener mCallback = new OnTaskChangedListener() {
        @Override
        public void onTaskChanged(DeviceSetupTag tag, Object result, boolean success) {
            // Failed results are dropped here; only nickname-check errors keep the chain going,
            // through onTaskError.
            if (!success) {
                return;
            }
            switch (tag) {
                case GET_PRIVATE_INFO:
                    addNext();
                    mTmpInfo = (DeviceSetupInfo) result;
                    break;
                case GET_DEVICE_LIST:
                    // A null list result leaves the cached list as it is, but the chain still
                    // advances.
                    if (result != null) {
                        DeviceListInfo newList = (DeviceListInfo) result;
                        DeviceTempListInfo listInfo = mTmpInfo.getDeviceList();
                        // A holder is created when none exists, then stamped with the fetch time,
                        // the count and the returned list.
                        if (listInfo == null) {
                            listInfo = new DeviceTempListInfo();
                        }
                        listInfo.setGotTime(System.currentTimeMillis());
                        listInfo.setCount(newList.getCount());
                        listInfo.setList(newList.getList());
                        mTmpInfo.setDeviceList(listInfo);
                    }
                    addNext();
                    break;
                case CHECK_NICK_EXIST:
                    // Setting the reset flag makes the next addNext start again from firstTask.
                    // The result name is used when present, otherwise the current nickname.
                    mResetNicknameTask = true;
                    if (result != null) {
                        addInfoToList((String) result);
                    } else {
                        addInfoToList(mTmpInfo.getDeviceNick());
                    }
                    addNext();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTaskError(DeviceSetupTag tag, Object errorInfo) {
            // Only nickname-check errors continue the chain; an error in any other task stops it.
            if (tag != null && tag == DeviceSetupTag.CHECK_NICK_EXIST) {
                addNext();
            }
        }

        @Override
        public boolean onTaskTimeout(DeviceSetupTag tag, Object timeoutInfo, long timeoutTime) {
            // Returns false for every timeout and takes no other action.
            return false;
        }
    };

}
