/*
 * Edits the alarm area in a copy of the settings parsed from remote_json. The area is stored
 * either as a bitmask of the sixteen grid cells or as a two-cell line. Cell views laid over the
 * live picture change one form or the other, depending on the mode. finish writes back only the
 * chosen form. Live video comes from a local broadcast receiver that reacts to this device's
 * connect states. The receiver is registered before any connect and unregistered in onDestroy.
 */
package com.bravora.modulemain.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.view.JAGLDisplay;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAGridView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The camera's alarm area over its live picture: in area mode the tapped cells of the 4x4 grid
 * are watched, in line mode two tapped cells give the line that must not be crossed. Back hands
 * the settings (remote_json) to the opener.
 */
@Route("com.bravora.modulemain.activity.setting.CordonSettingActivity")
public class CordonSettingActivity extends BaseActivity {

    /**
     * Sixteen cells, numbered row * 4 + column, which are also bits 0 to 15 of mRegion.
     */
    private static final int CELLS = 4;

    FrameLayout mContentViewFl;
    JAGLDisplay mJADisplay;
    JAGridView mGridView;
    RelativeLayout mGuideRl;
    ImageView mGuideIv;
    TextView mGuideTipTv;
    LinearLayout changeRectModeLl;
    ImageView mChangeRectModeIv;
    TextView mChangeRectModeTv;
    LinearLayout changeLineModeLl;
    ImageView mChangeLineModeIv;
    TextView mChangeLineModeTv;
    TextView mMotionAreaTv;
    TextView mNoMotionAreaTv;
    TextView mCordonHelpTv;
    TextView mCordonResetTv;

    private DeviceInfo mDeviceInfo;
    private RemoteInfo mRemoteInfo;
    /**
     * Starts in line mode when the settings already hold a line.
     */
    private boolean isLineMode;
    /**
     * Bit n is set when cell n is watched; for example, cells 0 and 5 give 1 + 32 = 33.
     */
    private int mRegion;
    /**
     * Holds at most two cell numbers, in tap order.
     */
    private final List<Integer> mLine = new ArrayList<>();
    private final View[] mCells = new View[CELLS * CELLS];

    private final BroadcastReceiver mConnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts about other devices are ignored; mDeviceInfo is set before the receiver
            // is registered.
            if (!mDeviceInfo.getDeviceConnectKey().equals(intent.getStringExtra("ja_key_connect_message"))) {
                return;
            }
            // A missing state reads as 0, which matches neither branch.
            int state = intent.getIntExtra("ja_key_connect_state", 0);
            if (state == 6) {
                mJADisplay.openVideo(mDeviceInfo.getDeviceConnectKey(), 0, mDeviceInfo.getCurrentChannel(), 0, true);
            } else if (state == 15) {
                mJADisplay.hideLoading(0);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_cordon);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.main_setting_cordon_help_title));
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("device_info");
        mRemoteInfo = JAGson.getInstance().fromJson(getIntent().getStringExtra("remote_json"), RemoteInfo.class);
        RemoteInfo.MotionDetectionClass motion = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection();
        // A missing region counts as no cells watched.
        mRegion = motion.getRegion() == null ? 0 : motion.getRegion();
        isLineMode = motion.getLine() != null;
        if (isLineMode) {
            mLine.addAll(motion.getLine());
        }
        // The cells must exist before showMode colours them.
        buildCells();
        showMode();
        // Registered before connecting, so no connect result is missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(mConnectReceiver, new IntentFilter("ja_result_connect"));
        mJADisplay.showLoading(0);
        // When the device already reports state 6, the same state on which the receiver opens
        // video, the video is opened without waiting for a broadcast.
        if (JAConnector.getInstance().getDeviceStatus(mDeviceInfo.getDeviceConnectKey()) == 6) {
            mJADisplay.openVideo(mDeviceInfo.getDeviceConnectKey(), 0, mDeviceInfo.getCurrentChannel(), 0, true);
        } else {
            JAConnector.connectDevice(mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getVerify(),
                    0, mDeviceInfo.getCurrentChannel());
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver goes first, so no late broadcast reaches a destroyed display.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectReceiver);
        mJADisplay.directDestroy();
        super.onDestroy();
    }

    /** The grid's cells over the picture, each a tap target. */
    private void buildCells() {
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < CELLS; row++) {
            LinearLayout line = new LinearLayout(this);
            for (int column = 0; column < CELLS; column++) {
                // For example, row 2, column 1 is cell 9; the final copy is what the listener
                // captures.
                final int cell = row * CELLS + column;
                mCells[cell] = new View(this);
                mCells[cell].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCellClicked(cell);
                    }
                });
                // Zero size with weight 1 gives every cell an equal share of its row, and every
                // row an equal share of the height.
                line.addView(mCells[cell], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            rows.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        // Under the guide, which covers the picture until tapped.
        mContentViewFl.addView(rows, mContentViewFl.indexOfChild(mGuideRl),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void onCellClicked(int cell) {
        if (isLineMode) {
            // A third tap starts a new line.
            if (mLine.size() == 2) {
                mLine.clear();
            }
            mLine.add(cell);
        } else {
            // XOR toggles the cell: a first tap on cell 3 adds 8 to the mask and a second tap
            // takes it away.
            mRegion ^= 1 << cell;
        }
        showCells();
    }

    private void showCells() {
        for (int cell = 0; cell < mCells.length; cell++) {
            // Marks line cells in line mode and set bits in area mode.
            boolean marked = isLineMode ? mLine.contains(cell) : (mRegion & (1 << cell)) != 0;
            // 0 is a fully transparent colour, so unmarked cells show the picture.
            mCells[cell].setBackgroundColor(marked ? getResources().getColor(R.color.main_cordon_marked) : 0);
        }
    }

    private void showMode() {
        // Switching mode keeps both the line and the region; finish decides which one is kept.
        changeRectModeLl.setSelected(!isLineMode);
        changeLineModeLl.setSelected(isLineMode);
        mMotionAreaTv.setVisibility(isLineMode ? View.GONE : View.VISIBLE);
        mNoMotionAreaTv.setVisibility(isLineMode ? View.GONE : View.VISIBLE);
        showCells();
    }

    void onChangeMode(View view) {
        // Any view other than the line-mode row selects area mode.
        isLineMode = view.getId() == R.id.change_line_mode_ll;
        showMode();
    }

    void onReset() {
        // Clears both forms, not just the one shown.
        mRegion = 0;
        mLine.clear();
        showCells();
    }

    void onHelp() {
        Router.build("com.bravora.modulemain.activity.setting.CordonHelpActivity").go(this);
    }

    void onClickGuide() {
        mGuideRl.setVisibility(View.GONE);
    }

    void onBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /** The area of the chosen mode goes back; the other mode's is dropped. */
    @Override
    public void finish() {
        RemoteInfo.MotionDetectionClass motion = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection();
        // For example, line mode with only one tapped cell sends neither a region nor a line.
        motion.setRegion(isLineMode ? null : mRegion);
        // A new list is made so that later edits to mLine do not reach the settings.
        motion.setLine(isLineMode && mLine.size() == 2 ? new ArrayList<>(mLine) : null);
        // Set in finish, so every way of leaving returns the area.
        setResult(RESULT_OK, new Intent().putExtra("remote_json", JAGson.getInstance().toJson(mRemoteInfo)));
        super.finish();
    }
}
