/*
 * Fits the gateway settings screen of GateWaySettingActivity to a tablet by overriding its list
 * hooks. The rows go into a tablet adapter. Choosing the channel row selects it and opens the
 * channel pane on the right. The pane reports its edits back through updateInfo, which passes the
 * new channel to setChannel. initList creates the adapter, so it must run before showRows,
 * refreshRow or onClickChannel.
 */
package com.bravora.modulemain.activity.ipad;

import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.GateWaySettingActivity;
import com.bravora.modulemain.adapter.ipad.IpadSettingItemRecyclerAdapter;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.chenenyu.router.annotation.Route;

import java.util.List;

/**
 * Gateway settings on a tablet: the list on the left, the Wi-Fi channel pane (DeviceVoiceFragment,
 * type 22) on the right.
 */
@Route("com.bravora.modulemain.activity.ipad.IpadGateWaySettingActivity")
public class IpadGateWaySettingActivity extends GateWaySettingActivity implements IpadSettingItemRecyclerAdapter.OnItemClickListener, SettingCallInfo {

    /**
     * Tag handed to the pane in initBase and matched again in updateInfo; both places must use the
     * same value.
     */
    private static final int TYPE_ACT_CHANNEL = 22;

    private IpadSettingItemRecyclerAdapter mIpadAdapter;
    private DeviceVoiceFragment mChannelFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_setting_ipad_gate_way_layout;
    }

    @Override
    protected void initList() {
        // The pane is declared in the layout and stays hidden until the channel row is chosen.
        mChannelFragment = (DeviceVoiceFragment) getSupportFragmentManager().findFragmentById(R.id.device_voice_fragemnt);
        getSupportFragmentManager().beginTransaction().hide(mChannelFragment).commit();
        mIpadAdapter = new IpadSettingItemRecyclerAdapter(this);
        mIpadAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mIpadAdapter);
    }

    @Override
    protected void showRows(List<SettingItemInfo> rows) {
        mIpadAdapter.setItemData(rows);
        // When a channel row exists it is selected at once, so the right side opens with the
        // channel pane showing.
        if (mChannelInfo != null) {
            onClickChannel();
        }
    }

    @Override
    protected void refreshRow(SettingItemInfo row) {
        // indexOf finds the row by equals, so the row passed in must be one the adapter already
        // holds.
        mIpadAdapter.notifyItemChanged(mIpadAdapter.getData().indexOf(row));
    }

    @Override
    protected void onClickChannel() {
        mIpadAdapter.setSelectIndex(mIpadAdapter.getData().indexOf(mChannelInfo));
        getSupportFragmentManager().beginTransaction().show(mChannelFragment).commit();
        // The pane receives the settings as a JSON string, so it parses its own copy and
        // mRemoteInfo changes only through setChannel in updateInfo.
        mChannelFragment.initBase(TYPE_ACT_CHANNEL, JAGson.getInstance().toJson(mRemoteInfo), mDeviceInfo);
        mChannelFragment.setSettingCallInfo(this);
    }

    @Override
    public void updateInfo(int type, String json) {
        // Only the channel pane's type is handled; reports carrying any other type are dropped.
        if (type == TYPE_ACT_CHANNEL) {
            setChannel(JAGson.getInstance().fromJson(json, RemoteInfo.class).getIPCam().getWirelessManager().getChannel());
        }
    }

    /**
     * This host never swaps panes, so the remaining callbacks do nothing.
     */
    @Override
    public void switchFragment(int type, String json) {
    }

    @Override
    public void updateTimeZone(int zoneCode, TimeZoneFragment.TimeZoneInfo timeZoneInfo) {
    }

    @Override
    public void updateVoice(int type, boolean isUpdateUI, boolean isSwitch) {
    }
}
