/*
 * Drives the device tab. It fetches the account's device list, copies each address-added device's
 * port from the private store, prepares every entry's connect key, login and kind, and starts a
 * connection for each. Connection, thumbnail, remote-data and list-change results arrive as local
 * broadcasts, which update a card's status text, redraw the cards or start a new fetch. mDevices
 * is the one list the adapter is given and the broadcast handlers search by connect key, and only
 * a successful fetch replaces its contents. Card taps are dispatched by type to the player,
 * settings, share, cloud, help and add screens, or to a menu whose rename and delete also end in a
 * new fetch.
 */
package com.bravora.modulemain.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceGWItemInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.home.ChangingHomeActivity;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulemain.dialog.MenuDeviceWindow;
import com.bravora.modulemain.dialog.PirDialog;
import com.bravora.modulemain.dialog.PirHintDialog;
import com.bravora.modulemain.helper.NvrUpdateHelper;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.device.dialog.InputAlertDialog;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's device tab: the account's devices (the phone's own list in experience mode),
 * each connected to show whether it is online, with the ways to open, change, delete or add one.
 * The list is fetched again whenever another screen reports a change.
 */
public class DeviceListFragment extends BaseFragment implements DeviceRecyclerAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /** Broadcasts of the screens that change the list or a device's connection. */
    public static final String ACTION_UPDATE_LIST = "action_update_list";
    public static final String ACTION_DEVICE_INFO_UPDATED = "action_device_info_updated";
    /**
     * Like the other two list actions, this action reaches the receiver's last branch: an optional
     * toast, then a new fetch.
     */
    public static final String ACTION_UPDATE_DEVICE_CONNECT = "action_update_device_connect";
    /** The main screen's home button: switch all devices between at home and away. */
    public static final String ACTION_START_CHANGING_HOME = "action_start_changing_home";
    /** With ACTION_DEVICE_INFO_UPDATED or ACTION_UPDATE_LIST: the text to show, as a string id. */
    public static final String KEY_ADD_DEVICE_INFO = "key_add_device_info";

    /** The live view, and the screens a card's functions open. */
    private static final String ROUTE_SINGLE_DISPLAY = "com.bravora.modulemain.activity.display.SingleDisplayActivityV2";
    private static final String ROUTE_NVR_DISPLAY = "com.bravora.modulemain.activity.display.NVRDisplayActivity";
    /**
     * The extra under which the players and the share screen read the DeviceInfo; the settings
     * screens use device_info instead.
     */
    private static final String BUNDLE_DEVICE_INFO = "_device_info";

    /**
     * Called when a successful fetch finds no devices.
     */
    public interface GuideListener {
        void showGuide();
    }

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.device_error_ll)
    LinearLayout deviceErrorLayout;
    @BindView(R.id.device_layout)
    LinearLayout deviceLayout;
    @BindView(R.id.device_error_tv)
    TextView mDeviceError;
    @BindView(R.id.search_devices_layout)
    LinearLayout searchDevicesLayout;
    @BindView(R.id.device_add_btn)
    Button deviceAddBtn;

    private DeviceRecyclerAdapter mAdapter;
    /**
     * Cleared and refilled in place rather than replaced, and the adapter is then only told to
     * redraw.
     */
    private final List<DeviceInfo> mDevices = new ArrayList<>();
    private GuideListener mGuideListener;
    private BroadcastReceiver mReceiver;
    /**
     * At most one menu is open: showMenu dismisses the previous one, and onDestroyView dismisses
     * the last.
     */
    private MenuDeviceWindow mMenuWindow;
    /** Asks the cloud whether the NVRs need the firmware fix, and follows their upgrade. */
    private NvrUpdateHelper mNvrUpdateHelper;

    public void setGuideListener(GuideListener listener) {
        mGuideListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.main_fragment_device_list_layout, container, false);
        // Must run before any of the bound views below is touched.
        ButterKnife.bind(this, mRootView);
        mAdapter = new DeviceRecyclerAdapter(mContext);
        // The adapter's add option depends on whether the configured add-device type is above 0.
        mAdapter.setAddODM(mODMManager.getJaAddDeviceKinds().getAddDeviceType() > 0);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setData(mDevices);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mDeviceError.setText(SrcStringManager.SRC_network_anomalies);
        deviceAddBtn.setText(SrcStringManager.SRC_devicesetting_refresh);
        // Built before the first fetch, because onDevicesLoaded asks it whether the NVRs should be
        // checked.
        mNvrUpdateHelper = new NvrUpdateHelper(getActivity(), getChildFragmentManager(), new NvrUpdateHelper.CallBack() {
            @Override
            public void updateFailIds(final List<String> ids) {
                // Called on the request's thread.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread through the post, where the adapter may be
                        // changed.
                        mAdapter.setUpdateFailIds(ids);
                    }
                });
            }
        });
        // The receiver is registered before any connection is started, so the state broadcasts for
        // the first fetch's devices are caught.
        registerReceiver();
        loadDevices();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Unregistered from the same manager it was registered with, so no broadcast reaches the
        // destroyed views.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        if (mMenuWindow != null) {
            mMenuWindow.dismiss();
        }
        mNvrUpdateHelper.release();
        super.onDestroyView();
    }

    /** The NVR upgrade's dialogs wait while the window is covered. */
    @Override
    public void setFocus(boolean hasFocus) {
        // Guards focus calls that arrive before onCreateView has built the helper.
        if (mNvrUpdateHelper != null) {
            mNvrUpdateHelper.setFocus(hasFocus);
        }
    }

    @Override
    public void onRefresh() {
        loadDevices();
    }

    /** The error view's button fetches the list again. */
    @OnClick(R.id.device_add_btn)
    void addDevice(View view) {
        loadDevices();
    }

    private void loadDevices() {
        // The searching view shows only while nothing is listed; with devices on screen the fetch
        // runs behind them.
        searchDevicesLayout.setVisibility(mDevices.isEmpty() ? View.VISIBLE : View.GONE);
        // The private store is requested only after the list answers, so both results reach
        // onDevicesLoaded together; the store is requested even when the list call failed.
        OpenAPIManager.getInstance().getDeviceController().getDeviceList(UserCache.getInstance().getAccessToken(),
                "", 1, true, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final DeviceListInfo result, IOException e) {
                        // A device added by address keeps its port in the account's private store.
                        OpenAPIManager.getInstance().getDeviceController().getPrivateStore(UserCache.getInstance().getAccessToken(),
                                false, PrivateStoreInfo.class, new JAResultListener<Integer, PrivateStoreInfo>() {
                                    @Override
                                    public void onResultBack(Integer storeCode, final PrivateStoreInfo store, IOException e) {
                                        // With the fragment detached, both results are dropped.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Handled only while mRootView is set, as
                                                // onDevicesLoaded touches the bound views.
                                                if (mRootView != null) {
                                                    onDevicesLoaded(code, result, store);
                                                }
                                            }
                                        });
                                    }
                                });
                    }
                });
    }

    private void onDevicesLoaded(Integer code, DeviceListInfo result, PrivateStoreInfo store) {
        // Both the refresh spinner and the searching view are cleared whatever the outcome.
        mSwipeRefreshLayout.setRefreshing(false);
        searchDevicesLayout.setVisibility(View.GONE);
        // Code 1 is the only success value.
        if (code != 1 || result == null) {
            // A failed fetch keeps what is shown; with nothing shown the error view offers a retry.
            deviceErrorLayout.setVisibility(mDevices.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        deviceErrorLayout.setVisibility(View.GONE);
        List<DeviceInfo> list = null;
        if (result.getList() != null) {
            // The server's entries become the app's DeviceInfo through their JSON names.
            list = JAGson.getInstance().fromJson(JAGson.getInstance().toJson(result.getList()),
                    new TypeToken<List<DeviceInfo>>() {
                    }.getType());
        }
        // A successful response without a list clears every card.
        mDevices.clear();
        if (list != null) {
            for (DeviceInfo item : list) {
                // Each device is compared with every stored address entry, so when several match,
                // the last port wins; with no store the loop runs over an empty list and the ports
                // stay as the server sent them.
                for (IPDeviceInfo address : store == null ? new ArrayList<IPDeviceInfo>() : store.getIpList()) {
                    // Store entries hold the device ID as text, hence the String.valueOf
                    // comparison.
                    if (address.getDevice_id().equals(String.valueOf(item.getDeviceID()))) {
                        item.setPort(address.getPort());
                    }
                }
                // prepare must come after the port is set, because the port decides the connect
                // key.
                prepare(item);
                mDevices.add(item);
            }
        }
        // A whole-list redraw, since entries may have been added, removed or reordered.
        mAdapter.notifyDataSetChanged();
        for (DeviceInfo item : mDevices) {
            // Starts a connection for every listed device with its connect key and verify string;
            // the states come back as ja_result_connect broadcasts, which onConnectState matches
            // by that same key.
            JAConnector.connectDevice(item.getDeviceConnectKey(), item.getDeviceConnectKey(), item.getVerify(), 0, 0);
        }
        // The guide is offered only after a successful fetch that found nothing, never after a
        // failed one.
        if (mDevices.isEmpty() && mGuideListener != null) {
            mGuideListener.showGuide();
        }
        // Null selects every listed NVR for the check.
        if (mNvrUpdateHelper.isShouldCheck()) {
            mNvrUpdateHelper.checkDeviceShouldUpdate(nvrUpdateInfos(null));
        }
    }

    /** The listed NVRs (or just the one with that ID) as the upgrade helper takes them. */
    private List<DeviceNvrUpdateInfo> nvrUpdateInfos(String eseeId) {
        List<DeviceNvrUpdateInfo> infos = new ArrayList<>();
        for (DeviceInfo item : mDevices) {
            // A null eseeId keeps every NVR, while an ID keeps only the NVR with that ID; gateways
            // and single cameras are never included.
            if (item.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR
                    && (eseeId == null || eseeId.equals(item.getDeviceEseeId()))) {
                DeviceNvrUpdateInfo info = new DeviceNvrUpdateInfo();
                info.setDeviceId(item.getDeviceEseeId());
                info.setDeviceName(item.getDeviceName());
                infos.add(info);
            }
        }
        return infos;
    }

    /** Connect key, login and kind of a device as the list and the screens it opens use them. */
    private void prepare(DeviceInfo item) {
        item.setFromType(DeviceInfo.FromType.DeviceList);
        // Every card reads as connecting until its first connection state arrives.
        item.setConnectDescription(getSourceString(SrcStringManager.SRC_myDevice_connection));
        // Without a port, the connect key is the getDeviceTutkId value when present and the device
        // ID otherwise; with a port it is ID:port, so ID 123456 with port 8000 gives 123456:8000.
        if (TextUtils.isEmpty(item.getPort())) {
            item.setDeviceConnectKey(TextUtils.isEmpty(item.getDeviceTutkId()) ? item.getDeviceEseeId() : item.getDeviceTutkId());
        } else {
            item.setDeviceConnectKey(item.getDeviceEseeId() + ":" + item.getPort());
        }
        // An empty verify is built as user:password with missing parts left blank, so user admin
        // with no password gives admin: .
        if (TextUtils.isEmpty(item.getVerify())) {
            item.setVerify((item.getDeviceUser() == null ? "" : item.getDeviceUser()) + ":"
                    + (item.getDevicePwd() == null ? "" : item.getDevicePwd()));
        }
        // A serial's prefix or more than one channel tells an NVR or a gateway from a camera.
        String serial = item.getSerialID() == null ? "" : item.getSerialID();
        // Only a device with more than one channel can be an NVR or a gateway; any other device is
        // Single.
        if (item.getChannelCount() > 1) {
            // A serial starting with JAG or JAR means gateway; a multi-channel device with no
            // serial, no port and local mode off is also taken as a gateway; anything else is an
            // NVR.
            boolean gateway = serial.startsWith("JAG") || serial.startsWith("JAR")
                    || (serial.isEmpty() && TextUtils.isEmpty(item.getPort()) && !OpenAPIManager.getInstance().isLocalMode());
            item.setBaseDeviceType(gateway ? DeviceInfo.BaseDeviceType.Gateway : DeviceInfo.BaseDeviceType.NVR);
            // A gateway's card shows a tile for each of its channels.
            List<DeviceGWItemInfo> tiles = new ArrayList<>();
            // The gateway test sits in the loop condition, so an NVR is given an empty tile list
            // rather than none.
            for (int i = 0; gateway && i < item.getChannelCount(); i++) {
                DeviceGWItemInfo tile = new DeviceGWItemInfo();
                tile.setChannel(i);
                // A channel shows the name given in its settings; an unnamed one is Channel N there too.
                CameraInfo camera = item.getCameraList() != null && i < item.getCameraList().size() ? item.getCameraList().get(i) : null;
                if (camera != null && TextUtils.isEmpty(camera.getName())) {
                    // Channel i is labelled i + 1, so channel 0 shows as the channel string
                    // followed by 1.
                    camera.setName(getSourceString(SrcStringManager.SRC_channel) + (i + 1));
                }
                tile.setNickName(camera != null ? camera.getName() : getSourceString(SrcStringManager.SRC_channel) + (i + 1));
                // Every tile starts with the same placeholder picture.
                tile.setThumbId(R.mipmap.picture_split_screen_1);
                tiles.add(tile);
            }
            item.setGwItemInfos(tiles);
        } else {
            item.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);
        }
    }

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Connection results arrive under the SDK's own action and extra names.
                if ("ja_result_connect".equals(action)) {
                    onConnectState(intent.getStringExtra("ja_key_connect_message"), intent.getIntExtra("ja_key_connect_state", 0));
                    return;
                }
                // A live view kept a channel's new thumbnail: the cards show it.
                if (DisplayConstants.THUMB_UPDATE_ACTION.equals(action)) {
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                if ("ja_result_remote_data".equals(action)) {
                    onRemoteData(intent.getStringExtra("ja_key_remote_device"), intent.getStringExtra("ja_key_remote_message"));
                    return;
                }
                if (ACTION_START_CHANGING_HOME.equals(action)) {
                    // Passes a copy of the list, so the home-switching screen gets the current
                    // devices without sharing this list object.
                    Router.build("com.bravora.modulemain.activity.home.ChangingHomeActivity")
                            .with(ChangingHomeActivity.BUNDLE_DEVICE_LIST, new ArrayList<>(mDevices)).go(DeviceListFragment.this);
                    return;
                }
                // Only the three list actions reach this point: an optional toast from the string
                // id extra, then a full fetch.
                int textId = intent.getIntExtra(KEY_ADD_DEVICE_INFO, 0);
                if (textId != 0) {
                    JAToast.show(mContext, textId);
                }
                loadDevices();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_UPDATE_LIST);
        filter.addAction(ACTION_DEVICE_INFO_UPDATED);
        filter.addAction(ACTION_UPDATE_DEVICE_CONNECT);
        filter.addAction("ja_result_connect");
        filter.addAction("ja_result_remote_data");
        filter.addAction(ACTION_START_CHANGING_HOME);
        filter.addAction(DisplayConstants.THUMB_UPDATE_ACTION);
        // Registered with the local broadcast manager, so only broadcasts sent within this app
        // arrive.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, filter);
    }

    /** The camera SDK's connection states: 6 connected (15 with video shown), 10 wrong login, 0 or 1 connecting, others lost. */
    private void onConnectState(String connectKey, int state) {
        int textId;
        switch (state) {
            case 0:
            case 1:
                textId = SrcStringManager.SRC_myDevice_connection;
                break;
            case 6:
            case 15:
                textId = SrcStringManager.SRC_myDevice_online;
                break;
            case 10:
                textId = SrcStringManager.SRC_myDevice_deviceStatus_authFail;
                break;
            default:
                textId = SrcStringManager.SRC_myDevice_offline;
                break;
        }
        // Every entry with this connect key is updated, so duplicates all change; a key that
        // matches nothing is ignored.
        for (int i = 0; i < mDevices.size(); i++) {
            DeviceInfo info = mDevices.get(i);
            if (info.getDeviceConnectKey() != null && info.getDeviceConnectKey().equals(connectKey)) {
                info.setConnectDescription(getSourceString(textId));
                // Only that card is redrawn.
                mAdapter.notifyItemChanged(i);
                // A connected gateway tells in its settings how each channel is (paired, online, PIR armed).
                if (textId == SrcStringManager.SRC_myDevice_online && info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                    // Sent on every online report, so a gateway that reconnects asks again; the
                    // answer arrives as ja_result_remote_data.
                    RemoteHelper.getDeviceInfo(connectKey, 0, "", info.getDeviceUser(), info.getDevicePwd());
                }
            }
        }
    }

    /** A gateway's settings hold each channel's status, which its channel tiles show. */
    private void onRemoteData(String connectKey, String json) {
        // Only replies that carry channel status are used; null and any other remote reply are
        // ignored.
        if (json == null || !json.contains("ChannelStatus")) {
            return;
        }
        for (int i = 0; i < mDevices.size(); i++) {
            DeviceInfo info = mDevices.get(i);
            // Matched by connect key, as connection states are, but only for gateways.
            if (info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway && info.getDeviceConnectKey().equals(connectKey)) {
                info.setRemoteInfo(JAGson.getInstance().fromJson(json, RemoteInfo.class));
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onItemClick(View view, DeviceInfo info, int position, int type) {
        switch (type) {
            case DeviceRecyclerAdapter.TYPE_CLICK_PLAY:
            case DeviceRecyclerAdapter.TYPE_CLICK_PLAYBACK:
                // Play and playback share the same route and differ only in the _is_playback flag.
                openDisplay(info, type == DeviceRecyclerAdapter.TYPE_CLICK_PLAYBACK);
                break;
            case DeviceRecyclerAdapter.TYPE_CLICK_MORE:
                showMenu(view, info);
                break;
            case DeviceRecyclerAdapter.TYPE_CLICK_CLOUD:
            case DeviceRecyclerAdapter.TYPE_CLICK_VIDEO_SERVICE:
                // Cloud and video service open the same screen with the device and its current
                // channel.
                Router.build("com.bradelor.moduleperson.activity.cloud.CloudServiceActivity")
                        .with("INTENT_INFO", info).with("INTENT_CHANNEL", info.getCurrentChannel()).go(this);
                break;
            case DeviceRecyclerAdapter.TYPE_CLICK_OFFLINE_HELP:
                Router.build("com.bradelor.moduleperson.activity.help.OfflineHelpActivity").go(this);
                break;
            case DeviceRecyclerAdapter.TYPE_CLICK_MESSAGE:
                Router.build("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity")
                        .with("intent_device_id", info.getDeviceEseeId()).go(this);
                break;
            case DeviceRecyclerAdapter.TYPE_CLICK_SHARE:
                Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity")
                        .with(BUNDLE_DEVICE_INFO, info).go(this);
                break;
            case DeviceRecyclerAdapter.TYPE_CLICK_SETTING:
                // Single cameras and NVRs both use this settings screen; only gateways get a
                // different one.
                String route = "com.bravora.modulemain.activity.setting.SingleSettingActivityV2";
                if (info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                    // A gateway's own settings (advanced settings, its cameras' firmware, restart); a tablet's have panes.
                    route = ApplicationHelper.getInstance().isPad() ? "com.bravora.modulemain.activity.ipad.IpadGateWaySettingActivity"
                            : "com.bravora.modulemain.activity.setting.GatewaySettingActivityV2";
                }
                Router.build(route).with("device_info", info).go(this);
                break;
            case DeviceRecyclerAdapter.TYPE_CLICK_UPDATE_FAIL:
                // Tries the failed NVR's upgrade again.
                mNvrUpdateHelper.updateNvrFw(nvrUpdateInfos(info.getDeviceEseeId()), true);
                break;
            case DeviceRecyclerAdapter.TYPE_CLICK_GATEWAY_ITEM:
                onGatewayItemClick(view, info);
                break;
            case DeviceRecyclerAdapter.TYPE_CLICK_ADD:
            // The add entry and the connect action both open the add-device type screen.
            case DeviceRecyclerAdapter.TYPE_CLICK_CONNECT:
                Router.build("com.dalvafen.device.activity.common.AddDeviceTypeActivity").go(this);
                break;
            case DeviceRecyclerAdapter.TYPE_CLICK_LAN:
                Router.build("com.dalvafen.device.activity.discover.AddLanDeviceActivityV2").go(this);
                break;
            case DeviceRecyclerAdapter.TYPE_CLICK_TEACH:
                Router.build("com.bradelor.moduleperson.activity.help.AddDeviceHelpActivity").go(this);
                break;
            default:
                break;
        }
    }

    private void openDisplay(DeviceInfo info, boolean playback) {
        // NVRs open their own player; gateways and single cameras share the single player.
        String route = info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR ? ROUTE_NVR_DISPLAY : ROUTE_SINGLE_DISPLAY;
        Router.build(route).with(BUNDLE_DEVICE_INFO, info).with("_is_playback", playback).go(this);
    }

    /** A gateway's channel card: play or set it up, arm it, or learn why it is offline or unpaired. */
    private void onGatewayItemClick(View view, final DeviceInfo info) {
        int id = view.getId();
        // A tag equal to 10 shows the unpair hint; any other tag, null included, shows the offline
        // one.
        if (id == R.id.item_offline_btn) {
            Object tag = view.getTag();
            new PirHintDialog(mContext, Integer.valueOf(10).equals(tag) ? PirHintDialog.TYPE_UNPAIR : PirHintDialog.TYPE_OFFLINE).show();
        } else if (id == R.id.pir_checkbox_cb) {
            // A saved change reloads the whole list, so every card shows the new arming.
            final PirDialog dialog = new PirDialog(mContext);
            dialog.setOnPirDialogClickListener(new PirDialog.OnPirDialogClickListener() {
                @Override
                public void onSuccess(int index, int status) {
                    loadDevices();
                }
            });
            // Closed without a change, the tile shows the switch as the channel has it again.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    mAdapter.notifyDataSetChanged();
                }
            });
            dialog.show();
            // The tap has already flipped the switch; the dialog takes the state before it.
            dialog.initData(info, info.getCurrentChannel(), !((com.bravora.commonutils.weight.SwitchButton) view).isChecked());
        } else if (id == R.id.item_item_setting_ll) {
            // The channel's settings, the tablet's as the live view's menu picks them.
            Router.build(ApplicationHelper.getInstance().isPad() ? "com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity"
                    : "com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2")
                    .with("device_info", info).with("device_channel", info.getCurrentChannel()).go(this);
        } else {
            // Any other view id on the channel card opens live view rather than playback.
            openDisplay(info, false);
        }
    }

    /** The card's menu: its pictures and recordings, rename, delete. */
    private void showMenu(View anchor, final DeviceInfo info) {
        if (mMenuWindow != null) {
            mMenuWindow.dismiss();
        }
        mMenuWindow = new MenuDeviceWindow(mContext, anchor);
        mMenuWindow.setOnMenuClickListener(new MenuDeviceWindow.OnMenuClickListener() {
            @Override
            public void onMenuClicked(int type) {
                if (type == MenuDeviceWindow.ITEM_PHOTO) {
                    Router.build("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity").go(DeviceListFragment.this);
                } else if (type == MenuDeviceWindow.ITEM_EDITE) {
                    showRenameDialog(info);
                } else if (type == MenuDeviceWindow.ITEM_DEL) {
                    showDeleteDialog(info);
                }
            }

            // Required by the interface; this menu acts only through onMenuClicked.
            @Override
            public void onClickedMenuItem(View view, String title, int type) {
            }
        });
        mMenuWindow.show();
    }

    private void showRenameDialog(final DeviceInfo info) {
        final InputAlertDialog dialog = new InputAlertDialog(mContext);
        dialog.show();
        dialog.setTitle(SrcStringManager.SRC_edit);
        dialog.setEditHint(info.getDeviceName());
        dialog.setOnClickListener(new InputAlertDialog.OnDialogClickedListener() {
            @Override
            public boolean onDialogClicked(View target) {
                if (target.getId() != R.id.dialog_confirm_btn) {
                    return target.getId() == R.id.dialog_cancel_btn;
                }
                String name = dialog.getEditText().trim();
                // A blank name, spaces only included, returns false before any request is sent.
                if (name.isEmpty()) {
                    return false;
                }
                // Only the name changes; the other arguments are passed as null, -1 or 0 as given,
                // and on success the save message shows before the new fetch.
                OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                        info.getDeviceID(), null, null, null, name, -1, 0, null, info.isTemp(), BaseInfo.class,
                        new ChangeListener(SrcStringManager.SRC_save_success));
                return true;
            }
        });
    }

    private void showDeleteDialog(final DeviceInfo info) {
        final AlertDialog dialog = new AlertDialog(mContext);
        dialog.show();
        // Asks, for example, Delete Garage? using the device's current name.
        dialog.contentTv.setText(getSourceString(SrcStringManager.SRC_delete) + " " + info.getDeviceName() + "?");
        dialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View v) {
                // Only the positive button deletes; any other click sends nothing.
                if (v.getId() == CommonDialog.POSITIVE_ID) {
                    // A success text of 0 means success shows no toast, only the new fetch.
                    OpenAPIManager.getInstance().getDeviceController().deleteDevice(UserCache.getInstance().getAccessToken(),
                            info.getDeviceID(), info.isTemp(), BaseInfo.class, new ChangeListener(0));
                }
            }
        });
    }

    /** After a rename or delete: the list again, or the server's reason. */
    private class ChangeListener implements JAResultListener<Integer, BaseInfo> {
        /**
         * 0 means success shows no toast.
         */
        private final int mSuccessText;

        ChangeListener(int successText) {
            mSuccessText = successText;
        }

        @Override
        public void onResultBack(final Integer code, final BaseInfo info, IOException e) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On failure the server's own description is preferred, with the generic
                    // save-failed message as the fallback, and no new fetch is made.
                    if (code == 1) {
                        if (mSuccessText != 0) {
                            JAToast.show(mContext, mSuccessText);
                        }
                        loadDevices();
                    } else if (info != null && !TextUtils.isEmpty(info.getError_description())) {
                        JAToast.show(mContext, info.getError_description());
                    } else {
                        JAToast.show(mContext, SrcStringManager.SRC_setting_save_failed);
                    }
                }
            });
        }
    }
}
