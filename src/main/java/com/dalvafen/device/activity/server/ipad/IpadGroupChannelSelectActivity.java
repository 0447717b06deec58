/*
 * Tablet form of the group channel pick. It keeps the base class's loading, cap and next step, but
 * uses its own layout: a device list beside a four-column channel grid. Tapping a device reaches
 * onGroupItemVisibilityChanged, which loads that device's channels from mDevices into the grid.
 * Channel taps in the grid go to the inherited onGroupChannelItemClicked, so the 36-channel cap
 * still applies.
 */
package com.dalvafen.device.activity.server.ipad;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.server.GroupChannelSelectActivity;
import com.dalvafen.device.adapter.GroupChannelRecyclerAdapter;
import com.dalvafen.device.adapter.IpadGroupDeviceRecyclerAdapter;
import com.dalvafen.device.pojo.GroupDeviceInfo;

import java.util.List;

/** The group channel pick of the tablet: the devices on the left, the tapped one's channels on the right. */
@Route("com.dalvafen.device.activity.server.ipad.IpadGroupChannelSelectActivity")
public class IpadGroupChannelSelectActivity extends GroupChannelSelectActivity {
    private static final int COLUMNS = 4;

    /**
     * A different field from the base class's private mAdapter; setDevices is overridden so the
     * list reaches this one.
     */
    private IpadGroupDeviceRecyclerAdapter mAdapter;
    private GroupChannelRecyclerAdapter mChannelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_group_channel_ipad;
    }

    @Override
    protected RecyclerView.Adapter<?> createDeviceAdapter() {
        mAdapter = new IpadGroupDeviceRecyclerAdapter(this);
        mAdapter.setListener(this);
        mChannelAdapter = new GroupChannelRecyclerAdapter(this);
        // Grid taps go to the inherited onGroupChannelItemClicked, the same check the phone list
        // uses.
        mChannelAdapter.setOnGroupChannelItemClickListener(this);
        // Found in the tablet layout, which the base onCreate has already set before it calls this
        // method.
        JARecyclerView channelRv = findViewById(R.id.group_channel_rv);
        channelRv.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        channelRv.setAdapter(mChannelAdapter);
        return mAdapter;
    }

    @Override
    protected void setDevices(List<GroupDeviceInfo> devices) {
        mAdapter.setData(devices);
    }

    /** The tapped device's channels fill the right side. */
    @Override
    public void onGroupItemVisibilityChanged(int position, boolean isExpand) {
        // position indexes mDevices, which matches the adapter's order because both are filled
        // from the same list in setDevices; isExpand is not used.
        mChannelAdapter.setData(mDevices.get(position).getChannelList());
    }
}
