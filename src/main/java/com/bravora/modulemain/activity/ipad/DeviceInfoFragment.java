/*
 * Lists three rows for one channel of a gateway: an editable name taken from the device's camera
 * list, and read-only model and firmware version taken from the channel info in the device's
 * settings answer. The rows are built once, on the first initBase after onCreateView, and
 * checkName later gives the host the edited name.
 */
package com.bravora.modulemain.activity.ipad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Device information pane of a gateway channel: its name (editable; the host reads it back with
 * checkName when saving), model and firmware version.
 */
public class DeviceInfoFragment extends Fragment {

    private JARecyclerView mRecyclerView;
    private SettingItemRecyclerAdapter mAdapter;
    /**
     * Row order is name, model, version; the decoration reads each row's padding by position.
     */
    private List<SettingItemInfo> mData = new ArrayList<>();
    private SettingItemInfo mNameInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting_devicevoice_layout, container, false);
        ((TextView) rootView.findViewById(R.id.common_title_tv)).setText(SrcStringManager.SRC_device_information);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SettingItemDecoration(getContext(), new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // Positions past the end of the list, including any while it is still empty, get
                // no padding.
                return position < mData.size() && mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        mAdapter = new SettingItemRecyclerAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        return rootView;
    }

    public void initBase(int type, int channel, RemoteInfo remoteInfo, DeviceInfo deviceInfo) {
        // Built once: the name typed so far survives switching panes.
        if (mNameInfo != null) {
            return;
        }
        // The same channel index picks the entry in both the channel info of the settings answer
        // and the device's camera list, so both need at least channel + 1 entries.
        RemoteInfo.ChannelInfoClass channelInfo = remoteInfo.getIPCam().getChannelInfo().get(channel);
        // The type 1 row is the one whose edit content checkName reads; it starts with the
        // camera's stored name.
        mNameInfo = SettingItemRecyclerAdapter.addItem(1, getString(SrcStringManager.SRC_device_nick_designation),
                deviceInfo.getCameraList().get(channel).getName());
        mNameInfo.setEnablePadding(true);
        mData.add(mNameInfo);
        SettingItemInfo modelInfo = SettingItemRecyclerAdapter.addItem(2, getString(SrcStringManager.SRC_devicesetting_device_model), channelInfo.getModel());
        // The model and version rows are type 2 without the next arrow.
        modelInfo.setNextIcon(false);
        mData.add(modelInfo);
        SettingItemInfo versionInfo = SettingItemRecyclerAdapter.addItem(2, getString(SrcStringManager.SRC_devSetting_firmware_version), channelInfo.getVersion());
        versionInfo.setNextIcon(false);
        mData.add(versionInfo);
        mAdapter.setItemData(mData);
    }

    /** The name as typed, trimmed; null before the pane was filled. */
    public String checkName() {
        // A null edit content also gives null; otherwise, e.g., "  Porch " comes back as "Porch".
        if (mNameInfo == null || mNameInfo.getEditContent() == null) {
            return null;
        }
        return mNameInfo.getEditContent().trim();
    }
}
