/*
 * Adds a status view read from the camera to the shared display screen. On create it asks the
 * camera for its device info; the answer comes back on a local broadcast, is filtered to this
 * camera, and becomes the battery charge and a weak-signal warning for the open channel. A popup
 * menu, built on first use, leads to the settings screen (a tablet one on pads) or to the video
 * backup search for this channel. The light panel keeps a portrait and a landscape copy in step:
 * either brightness slider writes into both labels, and a mode picked in either list is ticked in
 * both.
 */
package com.bravora.modulemain.activity.display;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.bravora.modulemain.dialog.FactoryMenuPopupWindow;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.util.List;

/**
 * Live view and playback of one camera: the shared display screen plus the camera's battery and a
 * weak-signal warning read from the camera, a menu for its settings and backup, and the panel of
 * a camera with a light.
 */
@Route("com.bravora.modulemain.activity.display.SingleDisplayActivityV2")
public class SingleDisplayActivityV2 extends CommonDisplayActivityV2 implements FactoryMenuPopupWindow.OnMenuItemClickListener {

    /** Below this signal (percent) the warning shows. */
    private static final int WEAK_SIGNAL = 30;

    /**
     * Anchor of the title bar menu.
     */
    FrameLayout mSettingsFl;
    LinearLayout mBatteryFl;
    ImageView mBatteryIv;
    TextView mBatteryTv;
    LinearLayout mFloatNetworkFlow;
    TextView mNetworkFlowTv;
    LinearLayout mSignalLl;
    NestedScrollView mLightControlLl;
    LinearLayout mLightControlLandLl;
    /**
     * The portrait and landscape light mode buttons, in the same order; onClickLightControl pairs
     * them by index.
     */
    List<TextView> mListTv;
    List<TextView> mListLandTv;
    FrameLayout mLightBottomFl;
    FrameLayout mLightBottomLandFl;
    TextView mLightControlTitleTv;
    TextView mLightControlTitleLandTv;
    TextView mLightControlBrightTv;
    TextView mLightControlBrightLandTv;
    SeekBar mLightProgressBar;
    SeekBar mLightProgressBarLand;
    TextView mProgressTv;
    TextView mProgressLandTv;

    private FactoryMenuPopupWindow mMenu;

    /**
     * Only answers for this activity's connect key that carry a ChannelStatus part are parsed;
     * answers from other devices on the same broadcast are ignored.
     */
    private final BroadcastReceiver mStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getStringExtra("ja_key_remote_message");
            if (mConnectKey.equals(intent.getStringExtra("ja_key_remote_device")) && json != null && json.contains("ChannelStatus")) {
                showStatus(JAGson.getInstance().fromJson(json, RemoteInfo.class));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_display_single_v2;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One listener for both sliders, so dragging either one updates the number beside both.
        SeekBar.OnSeekBarChangeListener brightness = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mProgressTv.setText(String.valueOf(progress));
                mProgressLandTv.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        mLightProgressBar.setOnSeekBarChangeListener(brightness);
        mLightProgressBarLand.setOnSeekBarChangeListener(brightness);
        // Registered before the request below is sent, so the answer that request brings arrives
        // at this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mStatusReceiver, new IntentFilter("ja_result_remote_data"));
        RemoteHelper.getDeviceInfo(mConnectKey, mChannel, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    @Override
    protected void onDestroy() {
        // Unregistered because onCreate registered it; the menu is dismissed so its popup does not
        // outlive the window.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mStatusReceiver);
        if (mMenu != null) {
            mMenu.dismiss();
        }
        super.onDestroy();
    }

    /** A battery camera shows its charge; a weak signal shows the warning (until closed). */
    private void showStatus(RemoteInfo info) {
        List<RemoteInfo.ChannelStatusClass> channels = info.getIPCam().getChannelStatus();
        // The status list is indexed by channel; an answer with too few entries, e.g. two entries
        // for channel 2, leaves the view as it was.
        if (channels == null || channels.size() <= mChannel) {
            return;
        }
        RemoteInfo.ChannelStatusClass status = channels.get(mChannel);
        // A missing battery status or "none" in any case hides the battery view; the percent text
        // below is still set, just unseen.
        boolean battery = status.getBatteryStatus() != null && !"none".equalsIgnoreCase(status.getBatteryStatus());
        mBatteryFl.setVisibility(battery ? View.VISIBLE : View.GONE);
        mBatteryTv.setText(status.getBattery() + "%");
        // Each status answer decides afresh, so a warning closed with clickSignalCancel shows
        // again if a later answer still reports, say, a signal of 20.
        mSignalLl.setVisibility(status.getSignal() < WEAK_SIGNAL ? View.VISIBLE : View.GONE);
    }

    void clickSignalCancel(View view) {
        mSignalLl.setVisibility(View.GONE);
    }

    /** The menu of the title bar: the camera's settings or its video backup. */
    void onClickMoreMenu(View view) {
        // Built once and kept, anchored at the settings frame.
        if (mMenu == null) {
            mMenu = new FactoryMenuPopupWindow(this, mSettingsFl, FactoryMenuPopupWindow.INIT_TYPE.DisplaySetting);
            mMenu.setOnMenuItemClickListener(this);
        }
        mMenu.show();
    }

    @Override
    public void onMenuItemClick(View v, FactoryMenuPopupWindow.INIT_TYPE type) {
        mMenu.dismiss();
        if (v.getId() == R.id.menu_settings_ll) {
            // Pads open the tablet settings screen, phones the phone one; both receive the whole
            // device info.
            String route = ApplicationHelper.getInstance().isPad() ? "com.bravora.modulemain.activity.ipad.IpadSettingActivity"
                    : "com.bravora.modulemain.activity.setting.SingleSettingActivityV2";
            Router.build(route).with("device_info", mDeviceInfo).go(this);
        } else if (v.getId() == R.id.menu_backup_ll) {
            Router.build("com.bravora.moduilebackup.activity.VideoRecordSearchActivity").with("device", mDeviceInfo).with("channel", mChannel).go(this);
        }
    }

    /** A light mode picked on the panel (switch on, off, auto, smart) is marked in both orientations. */
    void onClickLightControl(View view) {
        // The tapped view is looked up in the portrait list first, then in the landscape one; a
        // view in neither gives -1, which clears every mark.
        int index = mListTv.indexOf(view);
        if (index < 0) {
            index = mListLandTv.indexOf(view);
        }
        // Loops over the portrait list's size and indexes the landscape list with it, so the
        // landscape list needs at least as many entries.
        for (int i = 0; i < mListTv.size(); i++) {
            mListTv.get(i).setSelected(i == index);
            mListLandTv.get(i).setSelected(i == index);
        }
    }

    void onLightControlBack() {
        mLightControlLl.setVisibility(View.GONE);
        mLightControlLandLl.setVisibility(View.GONE);
    }
}
