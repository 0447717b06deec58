/*
 * Runs two tasks in order. First it fetches the account's device list. Once that request returns,
 * fails or times out, it starts the LAN scan, so the list is in the adapter before any device is
 * found. Each scan result is converted, filtered by accept and added to the adapter. The scan
 * stops in onPause and restarts in onResume once the list has been fetched. When needHotspot is
 * true and the phone is not on a device's Wi-Fi, no scan runs and the prompt links to the
 * hotspot-connect screen instead.
 */
package com.dalvafen.device.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.ConnectDeviceHostActivity;
import com.dalvafen.device.activity.PreViewDeviceVideoActivity;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.DeviceScanRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.UIUpgrade;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceTool;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.cache.UserCache;

/**
 * The hotspot way of setting up a new device: with the phone on the device's own Wi-Fi, the
 * device is searched there and shown; tapped, its video opens (PreViewDeviceVideoActivity),
 * where it is added on the spot or given the home Wi-Fi. Devices the account has are shown
 * greyed. The LAN lists build on this screen.
 */
public class AddCommonDeviceActivity extends BaseActivity implements OnTaskChangedListener,
        DeviceScanRecyclerAdapter.OnDeviceItemChangedListener {

    /**
     * Protected so the LAN subclasses can switch check mode and read the ticked items.
     */
    protected DeviceScanRecyclerAdapter mAdapter;
    protected TextView mCommonTitleRightTv;
    private TextView mPromptTv;
    private BaseTask mScanTask;
    private BaseTask mListTask;
    /**
     * Set once the list request has answered in any way. It gates the rescan in onResume, so the
     * scan never starts before startSearch has run.
     */
    private boolean mListFetched;

    /** The device as a setup info, with what it told about itself on the LAN. */
    public static LanDeviceInfo convertToLanDeviceInfo(Object value) {
        if (value instanceof LanDeviceInfo) {
            return (LanDeviceInfo) value;
        }
        if (value instanceof String) {
            try {
                return JAGson.getInstance().fromJson((String) value, LanDeviceInfo.class);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    /** A found device as the device to add (user "admin", no password yet). */
    protected static DeviceSetupInfo toSetupInfo(LanDeviceInfo info) {
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(info.getEseeId());
        setupInfo.setDeviceId(info.getDeviceID());
        setupInfo.setDeviceType(info.getDeviceType());
        DeviceTool.handleMulticastData(info, setupInfo);
        return setupInfo;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_lan_search);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_search_device));
        mCommonTitleRightTv = findViewById(R.id.common_title_right_tv);
        mPromptTv = findViewById(R.id.prompt_tv);
        mAdapter = new DeviceScanRecyclerAdapter(this);
        mAdapter.setUIUpgradeLevel(getUIUpgrade());
        mAdapter.setOnDeviceItemChangedListener(this);
        JARecyclerView listRv = findViewById(R.id.device_list_rv);
        listRv.setLayoutManager(new LinearLayoutManager(this));
        listRv.setAdapter(mAdapter);
        // The scan task is only created here. It first runs from startSearch, after the list
        // request answers.
        mScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
        mScanTask.setCallback(this);
        mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
        mListTask.setCallback(this);
        // Started in onCreate rather than in onResume, so the account list is fetched once per
        // screen and not again on each return.
        mListTask.exec(0, UserCache.getInstance().getAccessToken(), null, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the device's Wi-Fi, the prompt becomes a link to the connect screen and the
        // early return skips the rescan below.
        if (needHotspot() && !DeviceTool.isConnectOnIPC(this)) {
            mPromptTv.setText(SrcStringManager.SRC_adddevice_phone_connect_device_wifi);
            mPromptTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddCommonDeviceActivity.this, ConnectDeviceHostActivity.class);
                    // This screen's extras are passed on, so the connect screen gets whatever
                    // device kind this one received.
                    intent.putExtras(getIntent());
                    startActivity(intent);
                }
            });
            return;
        }
        mPromptTv.setText(SrcStringManager.SRC_adddevice_search_device);
        mPromptTv.setOnClickListener(null);
        // On the first resume the list is usually still loading, so the scan waits for
        // startSearch. On later resumes the scan restarts here after onPause stopped it.
        if (mListFetched) {
            mScanTask.exec(0, null, true, true, true);
        }
    }

    @Override
    protected void onPause() {
        // The scan is stopped whenever the screen leaves the foreground, and onResume starts it
        // again.
        mScanTask.requestStop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mScanTask.release();
        mListTask.release();
        super.onDestroy();
    }

    /** The device to be set up opens its own hotspot; LAN lists search the phone's network. */
    protected boolean needHotspot() {
        return true;
    }

    protected UIUpgrade getUIUpgrade() {
        return UIUpgrade.Origin;
    }

    /** Whether a found device belongs in this list. */
    protected boolean accept(LanDeviceInfo info) {
        return true;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean doNext) {
        // Any tag other than the device-list one is handled as a scan result.
        if (tag == DeviceSetupTag.GET_DEVICE_LIST) {
            // The list is handed to the adapter before the scan begins, so it is already there
            // when the first found device arrives.
            mAdapter.setDeviceList((DeviceListInfo) result);
            startSearch();
        } else {
            // Results that cannot be converted, or that a subclass rejects through accept, are
            // dropped without notice.
            LanDeviceInfo info = convertToLanDeviceInfo(result);
            if (info != null && accept(info)) {
                mAdapter.addData(info);
            }
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object result) {
        // A failed device-list request still starts the scan, just without the account's devices.
        // A failing scan is restarted the same way.
        startSearch();
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object info, long duration) {
        // A timeout of either task likewise leads to a fresh scan attempt.
        startSearch();
        return true;
    }

    /** The search starts once the account's devices are known (or could not be fetched). */
    private void startSearch() {
        mListFetched = true;
        // The Wi-Fi condition is checked again here because the answer may come after the user has
        // left the device's network, or while the screen is closing.
        if (!isFinishing() && !(needHotspot() && !DeviceTool.isConnectOnIPC(this))) {
            mScanTask.exec(0, null, true, true, true);
        }
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object object, boolean enable) {
        // The enable flag comes from the adapter. Disabled rows only show a toast.
        if (!enable) {
            showToast(SrcStringManager.SRC_addDevice_already_exists);
            return;
        }
        Intent intent = new Intent(this, PreViewDeviceVideoActivity.class);
        // Only the tapped device goes to the preview, as a setup info built from its LAN data.
        intent.putExtra("bundle_device_setup_info", toSetupInfo((LanDeviceInfo) object));
        startActivity(intent);
    }

    @Override
    public void onAdapterNotify() {
        // The empty text is hidden on any adapter change, and nothing in this class shows it
        // again.
        findViewById(R.id.empty_tv).setVisibility(View.GONE);
    }
}
