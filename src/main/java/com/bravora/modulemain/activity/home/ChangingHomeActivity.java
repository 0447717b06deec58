/*
 * Sends every device in the passed list the new home mode and marks each row loading, then waits
 * for the devices' answers on the local remote-data broadcast. A reply carrying an option field
 * settles its row as success or failure, and a 30 second timer fails any row still loading.
 * finishSwitch runs after each of these events and acts only once no row is loading: it cancels
 * the timer and, if at least one device succeeded, saves the flipped side, tells the main screen
 * by broadcast and redraws the title. mTargetSide stays set while a switch is under way, which
 * blocks a second tap.
 */
package com.bravora.modulemain.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.ChangingHomeRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.pojo.ChangingHomeItemInfo;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Switches all the devices between at home and away in one go: each device is told the new mode,
 * its row shows when it answered, and the app's side changes once any device took it.
 */
@Route("com.bravora.modulemain.activity.home.ChangingHomeActivity")
public class ChangingHomeActivity extends BaseActivity {

    /** The devices to switch, an ArrayList of DeviceInfo. */
    public static final String BUNDLE_DEVICE_LIST = "bundle_device_list";
    /** The main screen's home button follows the side on this broadcast. */
    private static final String ACTION_UPDATE_HOME_SIDE = "action_update_home_side";
    /** A device that has not answered by then is counted as failed. */
    private static final long TIMEOUT = 30 * 1000;

    @BindView(R.id.recycler_view)
    JARecyclerView mRecyclerView;
    @BindView(R.id.home_item_title_logo_iv)
    ImageView mTitleLogoIv;
    @BindView(R.id.home_item_title_logo_bg_iv)
    ImageView mTitleLogoBgIv;
    @BindView(R.id.home_item_title_change_btn)
    Button mTitleChangeBtn;
    @BindView(R.id.home_item_title_des_tv)
    TextView mTitleDesTv;

    private ChangingHomeRecyclerAdapter mAdapter;
    /**
     * mDevices and mItems are filled in the same order and have the same length, so index i in one
     * is the row of index i in the other.
     */
    private final List<DeviceInfo> mDevices = new ArrayList<>();
    private final List<ChangingHomeItemInfo> mItems = new ArrayList<>();
    /**
     * Created with the activity on the main thread, so the timeout runs on the same thread as the
     * clicks and the local broadcasts that change mItems.
     */
    private final Handler mHandler = new Handler();
    private BroadcastReceiver mReceiver;
    /** The side being switched to; -1 while nothing is under way. */
    private int mTargetSide = -1;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_changing_home_layout);
        ButterKnife.bind(this);
        // A missing list leaves the screen with no rows.
        List<DeviceInfo> devices = (List<DeviceInfo>) getIntent().getSerializableExtra(BUNDLE_DEVICE_LIST);
        if (devices != null) {
            mDevices.addAll(devices);
        }
        for (DeviceInfo info : mDevices) {
            mItems.add(new ChangingHomeItemInfo(ChangingHomeRecyclerAdapter.TYPE_ITEM_CONTEN, info.getDeviceName()));
        }
        mAdapter = new ChangingHomeRecyclerAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(mItems);
        mTitleDesTv.setText(R.string.main_home_description);
        showSide();

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onDeviceAnswer(intent.getStringExtra("ja_key_remote_device"), intent.getStringExtra("ja_key_remote_message"));
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("ja_result_remote_data"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        // Drops a pending timeout so it cannot touch the rows once the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The title shows the side the app is on and offers the other. */
    private void showSide() {
        // Side 1 is away; any other value counts as at home.
        boolean away = HabitCache.getHomeSide() == 1;
        mTitleLogoIv.setImageResource(away ? R.mipmap.icon_switch_outhome : R.mipmap.icon_switch_income);
        mTitleChangeBtn.setText(away ? R.string.main_home_switch_to_home : R.string.main_home_switch_to_away);
    }

    @OnClick(R.id.home_item_title_change_btn)
    void onClickChange(View view) {
        // Taps while a switch is under way are ignored.
        if (mTargetSide != -1) {
            return;
        }
        // The target is the opposite side: from away (1) it is 0, sent as "inside"; otherwise it
        // is 1, sent as "outside".
        mTargetSide = HabitCache.getHomeSide() == 1 ? 0 : 1;
        String mode = mTargetSide == 1 ? "outside" : "inside";
        // Whole hours, truncated toward zero: +5:30 gives 19800000 / 3600000 = 5, and -3:30 gives
        // -3.
        String timeZone = String.valueOf(TimeZone.getDefault().getRawOffset() / 3600000);
        for (int i = 0; i < mDevices.size(); i++) {
            DeviceInfo info = mDevices.get(i);
            mItems.get(i).setProcedure(ChangingHomeItemInfo.Procedure.Loading);
            // Every device gets channel 0, an empty argument, and its own user and password.
            RemoteHelper.setDeviceHomeMode(info.getDeviceConnectKey(), 0, mode, timeZone, "",
                    info.getDeviceUser(), info.getDevicePwd());
        }
        mAdapter.notifyDataSetChanged();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mItems.size(); i++) {
                    if (mItems.get(i).getProcedure() == ChangingHomeItemInfo.Procedure.Loading) {
                        mItems.get(i).setProcedure(ChangingHomeItemInfo.Procedure.Fail);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Every row is settled by now, so this call completes the switch.
                finishSwitch();
            }
        }, TIMEOUT);
        // With an empty device list no row is loading, so this ends the switch at once: the timer
        // is removed, the side stays, and the target is reset. With devices it returns at the
        // first loading row.
        finishSwitch();
    }

    private void onDeviceAnswer(String connectKey, String message) {
        // Answers while nothing is under way, or without an "option" field, are ignored.
        if (mTargetSide == -1 || connectKey == null || message == null || !message.contains("\"option\"")) {
            return;
        }
        for (int i = 0; i < mDevices.size(); i++) {
            ChangingHomeItemInfo item = mItems.get(i);
            // One answer settles every still-loading row with this connect key; rows already
            // settled keep their state.
            if (connectKey.equals(mDevices.get(i).getDeviceConnectKey())
                    && item.getProcedure() == ChangingHomeItemInfo.Procedure.Loading) {
                // Success only if the reply contains a quoted "success"; any other reply counts as
                // failure.
                item.setProcedure(message.contains("\"success\"") ? ChangingHomeItemInfo.Procedure.Success
                        : ChangingHomeItemInfo.Procedure.Fail);
                mAdapter.updateItem(item);
            }
        }
        finishSwitch();
    }

    /** Once no device is pending: the app takes the new side if any device did. */
    private void finishSwitch() {
        boolean anySuccess = false;
        for (ChangingHomeItemInfo item : mItems) {
            if (item.getProcedure() == ChangingHomeItemInfo.Procedure.Loading) {
                return;
            }
            // E.g. rows success, fail, fail give anySuccess true, so the side changes.
            anySuccess |= item.getProcedure() == ChangingHomeItemInfo.Procedure.Success;
        }
        mHandler.removeCallbacksAndMessages(null);
        if (anySuccess) {
            HabitCache.setHomeSide(mTargetSide);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_UPDATE_HOME_SIDE));
            showSide();
        }
        // Reset in both cases so the button works again.
        mTargetSide = -1;
    }

    @OnClick(R.id.close_change_home_iv)
    void onClickBack(View view) {
        finish();
    }
}
