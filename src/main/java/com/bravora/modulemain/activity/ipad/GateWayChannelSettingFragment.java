/*
 * Builds a one-column choice list for the pane type the host passes. Each row keeps the setting
 * value it stands for as its key, and a tick marks the value the settings JSON holds. initBase
 * parses a fresh copy of the host's JSON and rebuilds the rows on each call. Tapping a row that
 * has a key writes that key into the copy, moves the tick to that row and sends the whole copy
 * back as JSON with the pane type; bell rows have no key and do nothing on tap. initBase needs
 * onCreateView to have run, since it uses the title view and the adapter.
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
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One-choice panes of a gateway channel (types as the host numbers them): motion sensitivity (2),
 * IR-cut mode (6) and operating (recording) mode (7) are picked from a list and handed back at
 * once; bell type (4) and ring time (5) show the camera's value.
 */
public class GateWayChannelSettingFragment extends Fragment implements SettingItemRecyclerAdapter.OnItemClickListener {

    private static final int TYPE_SENSITIVITY = 2;
    private static final int TYPE_BELL_TYPE = 4;
    private static final int TYPE_BELL_TIME = 5;
    private static final int TYPE_IR_CUT = 6;
    private static final int TYPE_WORK_MODE = 7;
    /**
     * Keys in the order the rows are listed; the text shown for each comes from SettingUtil.
     */
    private static final List<String> SENSITIVITY_LEVELS = Arrays.asList("highest", "high", "normal", "low", "lowest");

    private TextView mTitleTv;
    private SettingItemRecyclerAdapter mAdapter;
    private List<SettingItemInfo> mData = new ArrayList<>();
    private int mType;
    /**
     * A private parse of the host's JSON, edited by taps and sent back whole.
     */
    private RemoteInfo mRemoteInfo;
    private SettingCallInfo mSettingCallInfo;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        mSettingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting_devicevoice_layout, container, false);
        mTitleTv = rootView.findViewById(R.id.common_title_tv);
        JARecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SettingItemDecoration(getContext(), new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return false;
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        mAdapter = new SettingItemRecyclerAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        return rootView;
    }

    public void initBase(int type, String json, DeviceInfo deviceInfo) {
        mType = type;
        mRemoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
        // Cleared so that a later initBase replaces the rows instead of adding to them.
        mData.clear();
        switch (type) {
            case TYPE_SENSITIVITY:
                mTitleTv.setText(SrcStringManager.SRC_alarmMessage_msgType_sensitivity);
                // A null level, or one not in the list, leaves no row ticked.
                String level = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
                for (String key : SENSITIVITY_LEVELS) {
                    addChoice(SettingUtil.getMotionSensitivity(getContext(), key), key, key.equals(level));
                }
                break;
            case TYPE_IR_CUT:
                mTitleTv.setText(SrcStringManager.SRC_mode);
                RemoteInfo.ModeSettingClass mode = mRemoteInfo.getIPCam().getModeSetting();
                // Without a list of options, only the current mode is offered, as one ticked row.
                List<String> modes = mode.getIRCutFilterModeProperty() == null
                        ? Collections.singletonList(mode.getIRCutFilterMode()) : mode.getIRCutFilterModeProperty().getOpt();
                for (String key : modes) {
                    addChoice(SettingUtil.getIRCutFilterValue(getContext(), key), key, key.equals(mode.getIRCutFilterMode()));
                }
                break;
            case TYPE_BELL_TYPE:
                mTitleTv.setText(SrcStringManager.SRC_bell_type);
                // A null key: the row shows ticked but cannot be picked.
                addChoice(mRemoteInfo.getIPCam().getDoorbellManager().getBellType(), null, true);
                break;
            case TYPE_BELL_TIME:
                mTitleTv.setText(SrcStringManager.SRC_bell_timeRing);
                // E.g. a ring time of 10 shows as "10s".
                addChoice(mRemoteInfo.getIPCam().getDoorbellManager().getDigtialCtlTime() + "s", null, true);
                break;
            case TYPE_WORK_MODE:
                // How the channel records: on motion, or not at all.
                mTitleTv.setText(SrcStringManager.SRC_devicesetting_operate_mode);
                String recordMode = mRemoteInfo.getIPCam().getRecordManager().getMode();
                // Any other record mode leaves both rows unticked.
                addChoice(getString(SrcStringManager.SRC_devSettings_motionDetection_record), "motion", "motion".equals(recordMode));
                addChoice(getString(R.string.main_setting_off), "none", "none".equals(recordMode));
                break;
            // Other types leave the list empty and the title unchanged.
            default:
                break;
        }
        mAdapter.setItemData(mData);
    }

    private void addChoice(String title, String key, boolean selected) {
        // Every choice is a type 2 row with empty content; it has no arrow, and a tick marks the
        // current value.
        SettingItemInfo item = SettingItemRecyclerAdapter.addItem(2, title, "");
        item.setKey(key);
        item.setNextIcon(false);
        item.setSuccessIcon(selected);
        mData.add(item);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // Rows without a key (the bell panes) ignore taps.
        if (info.getKey() == null) {
            return;
        }
        if (mType == TYPE_SENSITIVITY) {
            mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel(info.getKey());
        } else if (mType == TYPE_IR_CUT) {
            mRemoteInfo.getIPCam().getModeSetting().setIRCutFilterMode(info.getKey());
        } else if (mType == TYPE_WORK_MODE) {
            mRemoteInfo.getIPCam().getRecordManager().setMode(info.getKey());
        }
        // Compared by identity, so only the tapped row ends up ticked, even if two rows share a
        // title.
        for (SettingItemInfo item : mAdapter.getData()) {
            item.setSuccessIcon(item == info);
        }
        mAdapter.notifyDataSetChanged();
        // Each tap sends the update at once; this pane has no separate save step.
        if (mSettingCallInfo != null) {
            mSettingCallInfo.updateInfo(mType, JAGson.getInstance().toJson(mRemoteInfo));
        }
    }
}
