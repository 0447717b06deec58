/*
 * Runs the recording schedule editor. onCreateView builds the views and the adapter, and initBase,
 * which needs both, loads the rows from the TF-card record schedule of the host's RemoteInfo. Taps
 * on Add or on a row open one shared RecordScheduleDialog. Its confirm callback edits the
 * adapter's list directly, and mEditIndex carries the chosen row from the tap to the confirm.
 * After each change, storeSchedule writes the whole list back into the same RemoteInfo object.
 */
package com.bravora.modulemain.activity.ipad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.RecordScheduleRecyclerAdapter;
import com.bravora.modulemain.dialog.RecordScheduleDialog;
import com.bravora.modulesrc.SrcStringManager;


/**
 * Time-recording schedule pane: the camera's recording periods, added and changed in the schedule
 * dialog and deleted in edit mode. It edits the host's settings in place, so they go out with the
 * host's save; back returns to the time-recording pane.
 */
public class RecordScheduleFragment extends Fragment implements View.OnClickListener,
        RecordScheduleRecyclerAdapter.OnScheduleClickListener, RecordScheduleDialog.OnScheduleChangedListener {

    private View mRootView;
    private TextView mEditTv;
    private TextView mDeleteTv;
    /**
     * Holds the row list; this class changes that list in place and then refreshes the adapter.
     */
    private RecordScheduleRecyclerAdapter mAdapter;
    /**
     * Created on first use and reused for every add or change afterwards.
     */
    private RecordScheduleDialog mScheduleDialog;
    /**
     * The host's own object, not a copy; storeSchedule writes into it.
     */
    private RemoteInfo mRemoteInfo;
    private SettingCallInfo mSettingCallInfo;
    /** Row the dialog is changing; -1 while it adds one. */
    private int mEditIndex = -1;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        mSettingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_setting_record_schedule_layout, container, false);
        ((TextView) mRootView.findViewById(R.id.common_title_tv)).setText(SrcStringManager.SRC_devicesetting_Set_recording_schedule);
        mEditTv = mRootView.findViewById(R.id.common_title_right_tv);
        mEditTv.setText(SrcStringManager.SRC_edit);
        mDeleteTv = mRootView.findViewById(R.id.delete_tv);
        mDeleteTv.setText(SrcStringManager.SRC_delete);
        TextView addTv = mRootView.findViewById(R.id.operate_tv);
        addTv.setText(SrcStringManager.SRC_add);
        mRootView.findViewById(R.id.common_title_back_fl).setOnClickListener(this);
        mRootView.findViewById(R.id.common_title_right_fl).setOnClickListener(this);
        addTv.setOnClickListener(this);
        mDeleteTv.setOnClickListener(this);
        RecyclerView recyclerView = mRootView.findViewById(R.id.schedule_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RecordScheduleRecyclerAdapter(getContext());
        mAdapter.setOnScheduleClickListener(this);
        recyclerView.setAdapter(mAdapter);
        return mRootView;
    }

    /**
     * Needs onCreateView to have run, since it uses mAdapter, and setEditMode uses mEditTv; each
     * load also leaves edit mode.
     */
    public void initBase(int type, RemoteInfo remoteInfo, DeviceInfo deviceInfo) {
        mRemoteInfo = remoteInfo;
        mAdapter.setData(RecordScheduleRecyclerAdapter.fromRemote(remoteInfo.getIPCam().getTfcardManager().getTFcard_recordSchedule()));
        setEditMode(false);
    }

    /**
     * In edit mode the title button reads Cancel and the Delete button shows; outside it the title
     * button reads Edit and Delete is gone.
     */
    private void setEditMode(boolean editMode) {
        mAdapter.setEditMode(editMode);
        mEditTv.setText(editMode ? SrcStringManager.SRC_cancel : SrcStringManager.SRC_edit);
        mDeleteTv.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    /** Writes the rows back into the host's settings. */
    private void storeSchedule() {
        // The full list is converted and stored after every add, change or delete, so the settings
        // always match what the pane shows.
        mRemoteInfo.getIPCam().getTfcardManager().setTFcard_recordSchedule(RecordScheduleRecyclerAdapter.toRemote(mAdapter.getData()));
    }

    private void showScheduleDialog(RecordScheduleRecyclerAdapter.RecordScheduleInfo info) {
        // The listener is attached only once, when the dialog is first built.
        if (mScheduleDialog == null) {
            mScheduleDialog = new RecordScheduleDialog(getContext());
            mScheduleDialog.setOnScheduleChangedListener(this);
        }
        mScheduleDialog.show(info);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Asks the host for pane type 0 with no JSON; nothing is sent when no host is set.
        if (id == R.id.common_title_back_fl) {
            if (mSettingCallInfo != null) {
                mSettingCallInfo.switchFragment(0, null);
            }
        } else if (id == R.id.common_title_right_fl) {
            setEditMode(!mAdapter.isEditMode());
        } else if (id == R.id.operate_tv) {
            // -1 marks an add; Add passes no row to the dialog.
            mEditIndex = -1;
            showScheduleDialog(null);
        } else if (id == R.id.delete_tv) {
            // The stored list is rewritten after the removal, so the deleted periods also leave
            // the settings.
            mAdapter.removeSelected();
            storeSchedule();
            setEditMode(false);
        }
    }

    @Override
    public void onScheduleClicked(int position) {
        // Kept because the confirm callback gets only the edited info, not its position.
        mEditIndex = position;
        showScheduleDialog(mAdapter.getData().get(position));
    }

    @Override
    public void onScheduleConfirm(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean isNew, boolean isEmpty) {
        // The early return also skips dismiss, so the dialog stays open and nothing is stored.
        if (isEmpty) {
            // A period on no day would never record.
            return;
        }
        if (isNew) {
            mAdapter.getData().add(info);
        } else {
            // Relies on the index kept by the last onScheduleClicked; the list must not change
            // while the dialog is open.
            mAdapter.getData().set(mEditIndex, info);
        }
        // Full refresh, since the change may be an insert or a replacement.
        mAdapter.notifyDataSetChanged();
        storeSchedule();
        mScheduleDialog.dismiss();
    }

    @Override
    public void onScheduleTimeClicked(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean isFrom) {
        // The Runnable redraws the open dialog so it shows the time held in info.
        RecordScheduleRecyclerAdapter.pickTime(getContext(), info, isFrom, new Runnable() {
            @Override
            public void run() {
                mScheduleDialog.updateView();
            }
        });
    }
}
