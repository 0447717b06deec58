/*
 * Loads the camera's settings on open by asking the device, then waits for a broadcast reply that
 * contains Version and shows the recording schedule from it as a list. Adding a period, or
 * clicking an existing one, opens one shared schedule dialog. Its confirm writes the period into
 * the adapter's list, and send pushes the whole list back inside the full settings. Edit mode
 * swaps the title buttons and switches the bottom action from add to delete. Until the first reply
 * arrives mRemoteInfo is null, so add and delete do nothing and finish returns no result.
 */
package com.bravora.modulemain.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.RecordScheduleRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.dialog.RecordScheduleDialog;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import butterknife.ButterKnife;

/**
 * A camera's time-recording schedule: its periods, added or changed in the schedule dialog and
 * deleted in edit mode. Every change is sent to the camera at once; an opener that gave its copy
 * of the settings (remote_json) gets it back with the periods.
 */
@Route("com.bravora.modulemain.activity.setting.RecordScheduleActivity")
public class RecordScheduleActivity extends BaseSettingActivity implements RecordScheduleRecyclerAdapter.OnScheduleClickListener,
        RecordScheduleDialog.OnScheduleChangedListener {

    FrameLayout mCommonTitleBackFl;
    TextView mCommonTitleTv;
    FrameLayout mCommonTitleLeftFl;
    TextView mCommonTitleLeftTv;
    FrameLayout mCommonTitleRightFl;
    TextView mCommonTitleRightTv;
    JARecyclerView mRecyclerView;
    TextView mOperateTv;
    TextView mDeleteTv;

    private DeviceInfo mDeviceInfo;
    /**
     * Full settings last received from the camera. send changes and reuses this object, so each
     * set carries every other setting as it was received.
     */
    private RemoteInfo mRemoteInfo;
    private RecordScheduleRecyclerAdapter mAdapter;
    /**
     * Created on first use and reused for both new and existing periods.
     */
    private RecordScheduleDialog mScheduleDialog;
    /** Row the dialog is changing. */
    private int mEditIndex;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getStringExtra("ja_key_remote_message");
            // Empty messages and replies for other devices are skipped.
            if (TextUtils.isEmpty(json) || !mDeviceInfo.getDeviceConnectKey().equals(intent.getStringExtra("ja_key_remote_device"))) {
                return;
            }
            // A reply containing Version is taken as the full settings and replaces the list, both
            // on open and whenever it arrives again. Any other reply is only checked for a failed
            // state.
            if (json.contains("Version")) {
                mRemoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
                mAdapter.setData(RecordScheduleRecyclerAdapter.fromRemote(mRemoteInfo.getIPCam().getTfcardManager().getTFcard_recordSchedule()));
            } else if (hasOptionState(json, "failed")) {
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_setting_save_failed));
                mSettingFailTipToast.show();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_record_schedule);
        ButterKnife.bind(this);
        mCommonTitleTv.setText(getSourceString(SrcStringManager.SRC_video_schedule));
        mCommonTitleLeftTv.setText(getSourceString(SrcStringManager.SRC_cancel));
        mCommonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_edit));
        mOperateTv.setText(getSourceString(SrcStringManager.SRC_add));
        mDeleteTv.setText(getSourceString(SrcStringManager.SRC_delete));
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("device_info");
        mAdapter = new RecordScheduleRecyclerAdapter(this);
        mAdapter.setOnScheduleClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Starts in view mode: back, edit and add are shown, and cancel and delete are hidden.
        setEditMode(false);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("ja_result_remote_data"));
        // Asks for the current settings. The answer comes to mReceiver, which is registered on the
        // line above before the request goes out.
        RemoteHelper.getDeviceInfo(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    @Override
    protected void onDestroy() {
        // Unregistered so that replies arriving after the screen closes do not touch its views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void setEditMode(boolean editMode) {
        mAdapter.setEditMode(editMode);
        // While editing, cancel replaces back and edit in the title, and delete replaces add at
        // the bottom.
        mCommonTitleLeftFl.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mCommonTitleBackFl.setVisibility(editMode ? View.GONE : View.VISIBLE);
        mCommonTitleRightFl.setVisibility(editMode ? View.GONE : View.VISIBLE);
        mDeleteTv.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mOperateTv.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    /** The periods as they are now go to the camera. */
    private void send() {
        // The same object as received, switched to a set request, with only the schedule replaced
        // from the list.
        mRemoteInfo.setMethod("set");
        mRemoteInfo.getIPCam().getTfcardManager().setTFcard_recordSchedule(RecordScheduleRecyclerAdapter.toRemote(mAdapter.getData()));
        RemoteHelper.setDeviceInfo(mDeviceInfo.getDeviceConnectKey(), 0, JAGson.getInstance().toJson(mRemoteInfo));
    }

    void onBackClicked() {
        finish();
    }

    @Override
    public void finish() {
        // The returned copy is built from the opener's remote_json, not from the camera's reply;
        // only the schedule is taken from the list. Nothing is returned if the opener gave no JSON
        // or no settings ever arrived.
        String json = getIntent().getStringExtra("remote_json");
        if (json != null && mRemoteInfo != null) {
            RemoteInfo copy = JAGson.getInstance().fromJson(json, RemoteInfo.class);
            copy.getIPCam().getTfcardManager().setTFcard_recordSchedule(RecordScheduleRecyclerAdapter.toRemote(mAdapter.getData()));
            setResult(RESULT_OK, new Intent().putExtra("remote_json", JAGson.getInstance().toJson(copy)));
        }
        super.finish();
    }

    void onCancelClicked() {
        setEditMode(false);
    }

    void onEditClicked() {
        setEditMode(true);
    }

    void onAddClicked() {
        // Nothing can be added before the settings have arrived, since send needs mRemoteInfo.
        if (mRemoteInfo == null) {
            return;
        }
        showScheduleDialog(null);
    }

    void onDeleteClicked() {
        if (mRemoteInfo == null) {
            return;
        }
        // Selected rows are removed locally and the rest is sent. Edit mode ends without waiting
        // for the camera's answer.
        mAdapter.removeSelected();
        send();
        setEditMode(false);
    }

    private void showScheduleDialog(RecordScheduleRecyclerAdapter.RecordScheduleInfo info) {
        if (mScheduleDialog == null) {
            mScheduleDialog = new RecordScheduleDialog(this);
            mScheduleDialog.setOnScheduleChangedListener(this);
        }
        mScheduleDialog.show(info);
    }

    @Override
    public void onScheduleClicked(int position) {
        // Remembered so that confirming this existing period replaces the same row.
        mEditIndex = position;
        showScheduleDialog(mAdapter.getData().get(position));
    }

    @Override
    public void onScheduleConfirm(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean isNew, boolean isEmpty) {
        // An empty period is refused with a prompt, and the dialog stays open.
        if (isEmpty) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_setting_select_time));
            return;
        }
        if (isNew) {
            mAdapter.getData().add(info);
        } else {
            // Overwrites the row saved by onScheduleClicked.
            mAdapter.getData().set(mEditIndex, info);
        }
        mAdapter.notifyDataSetChanged();
        // The dialog closes only after a valid period is stored, and the camera gets the new list
        // right after.
        mScheduleDialog.dismiss();
        send();
    }

    @Override
    public void onScheduleTimeClicked(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean isFrom) {
        // pickTime gets the period being edited and the isFrom flag, and the Runnable redraws the
        // dialog once a time has been picked.
        RecordScheduleRecyclerAdapter.pickTime(this, info, isFrom, new Runnable() {
            @Override
            public void run() {
                mScheduleDialog.updateView();
            }
        });
    }
}
