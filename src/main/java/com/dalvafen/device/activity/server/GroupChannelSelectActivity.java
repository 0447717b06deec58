/*
 * Loads the account's device list and turns each device into a GroupDeviceInfo that holds one
 * GroupChannelInfo per camera. It hands these to a device adapter, whose channel taps come back
 * through onGroupChannelItemClicked so the size cap can refuse them. The title's right button
 * gathers the checked channel ids of every device and passes them to GroupNameInputActivity; with
 * none picked it only shows a toast. getLayoutId, createDeviceAdapter and setDevices are the hooks
 * the tablet subclass overrides. onCreate calls them in that order, before the list arrives.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.GroupChannelRecyclerAdapter;
import com.dalvafen.device.adapter.GroupDeviceRecyclerAdapter;
import com.dalvafen.device.pojo.GroupChannelInfo;
import com.dalvafen.device.pojo.GroupDeviceInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the channels of a new group from the account's devices (each opens to its channels);
 * "next" names the group (GroupNameInputActivity). A group holds at most MAX_CHANNELS.
 */
@Route("com.dalvafen.device.activity.common.GroupChannelSelectActivity")
public class GroupChannelSelectActivity extends BaseActivity implements GroupChannelRecyclerAdapter.OnGroupItemChangedListener {
    /**
     * The cap that onGroupChannelItemClicked checks; the count it is compared with comes from the
     * adapter.
     */
    static final int MAX_CHANNELS = 36;

    /**
     * Protected so the tablet subclass can find a device's channels by list position; it is
     * rebuilt on each load and read by onNextClicked.
     */
    protected final List<GroupDeviceInfo> mDevices = new ArrayList<>();
    private GroupDeviceRecyclerAdapter mAdapter;
    /**
     * The network result is posted through this handler rather than handled in the callback, and
     * onDestroy drops any post still pending.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, because a subclass can swap the layout
        // through getLayoutId.
        setContentView(getLayoutId());
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_add_group));
        findViewById(R.id.common_title_right_fl).setVisibility(View.VISIBLE);
        TextView nextTv = findViewById(R.id.common_title_right_tv);
        nextTv.setText(SrcStringManager.SRC_interface_continue);
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
        JARecyclerView deviceRv = findViewById(R.id.group_device_rv);
        deviceRv.setLayoutManager(new LinearLayoutManager(this));
        // createDeviceAdapter runs after setContentView because the tablet version looks up a
        // second list in the same layout.
        deviceRv.setAdapter(createDeviceAdapter());
        showLoading();
        OpenAPIManager.getInstance().getDeviceController().getDeviceList(UserCache.getInstance().getAccessToken(),
                "", 1, true, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer code, final DeviceListInfo list, IOException e) {
                        // Everything the result touches (loading, list, toast) is posted to
                        // mHandler.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // A null response or a response without a list is shown as a
                                // network failure; the result code is not looked at.
                                if (list != null && list.getList() != null) {
                                    showDevices(list.getList());
                                } else {
                                    showToast(SrcStringManager.SRC_addDevice_network_failure);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Removes a result post that is still queued, so it cannot touch the views of a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected int getLayoutId() {
        return R.layout.device_activity_group_channel;
    }

    /**
     * Keeps its own reference in mAdapter; setDevices below relies on it, so a subclass that
     * replaces this method also replaces setDevices.
     */
    protected android.support.v7.widget.RecyclerView.Adapter<?> createDeviceAdapter() {
        mAdapter = new GroupDeviceRecyclerAdapter(this);
        mAdapter.setListener(this);
        return mAdapter;
    }

    /** The devices, each with its channels (named by their camera name, or by number). */
    private void showDevices(List<DeviceInfo> devices) {
        // Cleared first so a reload does not keep devices from an earlier list.
        mDevices.clear();
        for (DeviceInfo device : devices) {
            List<GroupChannelInfo> channels = new ArrayList<>();
            // A device without a camera list is still listed, with no channels.
            if (device.getCameralist() != null) {
                for (CameraInfo camera : device.getCameralist()) {
                    // An empty or null camera name falls back to the numbered label: channel 0
                    // shows as number 1, channel 3 as 4.
                    String name = camera.getName() != null && !camera.getName().isEmpty() ? camera.getName()
                            : getString(R.string.device_channel_number, camera.getChannel() + 1);
                    channels.add(new GroupChannelInfo(camera.getCamera_id(), name));
                }
            }
            // Only a null nickname falls back to the eseeid; an empty nickname is kept as it is.
            String name = device.getNickname() != null ? device.getNickname() : device.getEseeid();
            mDevices.add(new GroupDeviceInfo(name, channels));
        }
        // Goes through setDevices so the tablet subclass can send the list to its own adapter.
        setDevices(mDevices);
    }

    protected void setDevices(List<GroupDeviceInfo> devices) {
        mAdapter.setData(devices);
    }

    private void onNextClicked() {
        // Ids come in device order, each device adding its own checked list.
        ArrayList<Long> ids = new ArrayList<>();
        for (GroupDeviceInfo device : mDevices) {
            if (device.getCheckedChannelIdList() != null) {
                ids.addAll(device.getCheckedChannelIdList());
            }
        }
        if (ids.isEmpty()) {
            showToast(getString(R.string.device_pick_channel));
            return;
        }
        Intent intent = new Intent(this, GroupNameInputActivity.class);
        // ArrayList is Serializable; GroupNameInputActivity reads it back with
        // getSerializableExtra under the same key.
        intent.putExtra(GroupNameInputActivity.INTENT_CAMERA_IDS, ids);
        startActivity(intent);
    }

    /** A channel is picked only while the group has room. */
    @Override
    public boolean onGroupChannelItemClicked(View view, GroupChannelInfo info, int allCheckCount) {
        // Only a new pick is refused: with 36 already checked, tapping an unchecked channel
        // returns false and shows the toast, while tapping a checked one returns true so it can be
        // unchecked.
        if (!info.isChecked() && allCheckCount >= MAX_CHANNELS) {
            showToast(getString(R.string.device_group_full, MAX_CHANNELS));
            return false;
        }
        return true;
    }

    /**
     * Nothing to do on the phone list; the tablet subclass uses this call to fill its channel
     * grid.
     */
    @Override
    public void onGroupItemVisibilityChanged(int position, boolean isExpand) {
    }
}
