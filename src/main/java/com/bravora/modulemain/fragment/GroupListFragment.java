/*
 * Shows the account's camera groups as a list of cards with an add tile at the end, fetched from
 * the server by loadGroups. The first load runs when the view is created. Pull-to-refresh, the
 * error view's button, the three local broadcasts and a successful delete or rename all call
 * loadGroups again. Each result comes back through a callback that moves to the UI thread and
 * rebuilds the adapter's data, converting each group's cameras and choosing a card type from their
 * count. Taps go through onItemClick, which leads to the add, play, playback, delete or rename
 * path.
 */
package com.bravora.modulemain.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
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

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.GroupInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.GroupRecyclerAdapter;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.device.dialog.InputAlertDialog;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's group tab: the account's camera groups as NVR-like cards (as many thumbnail
 * slots as fit the group's cameras) and an add tile. A card plays the group, or deletes, renames
 * or plays back its recordings.
 */
public class GroupListFragment extends BaseFragment implements GroupRecyclerAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /** Item types of GroupRecyclerAdapter. */
    private static final int TYPE_ADD = 5;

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

    /**
     * Holds the rows on screen; its item count decides whether a failed load shows the error view.
     */
    private GroupRecyclerAdapter mAdapter;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so each created view has one
     * live receiver.
     */
    private BroadcastReceiver mReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.main_fragment_device_list_layout, container, false);
        ButterKnife.bind(this, mRootView);
        mAdapter = new GroupRecyclerAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mDeviceError.setText(SrcStringManager.SRC_network_anomalies);
        deviceAddBtn.setText(SrcStringManager.SRC_devicesetting_refresh);
        // Groups change on the screens that add, edit or delete them, as devices do; a live view
        // that kept a new thumbnail has the list shown again with it.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadGroups();
            }
        };
        // Any of the three actions triggers a full reload; the intent's extras are never read.
        IntentFilter filter = new IntentFilter(DeviceListFragment.ACTION_UPDATE_LIST);
        filter.addAction(DeviceListFragment.ACTION_DEVICE_INFO_UPDATED);
        filter.addAction(DisplayConstants.THUMB_UPDATE_ACTION);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, filter);
        loadGroups();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        loadGroups();
    }

    /** The error view's button fetches the groups again. */
    @OnClick(R.id.device_add_btn)
    void addDevice(View view) {
        loadGroups();
    }

    private void loadGroups() {
        // The callback may arrive on a thread other than the UI thread, so the result is passed to
        // runOnUiThread before any view is touched.
        OpenAPIManager.getInstance().getDeviceController().getGroupList(UserCache.getInstance().getAccessToken(),
                true, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final DeviceListInfo result, IOException e) {
                        // When the fragment is no longer attached there is no activity to post to,
                        // and the result is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the update when there is no root view, because the views
                                // that onGroupsLoaded touches live under it.
                                if (mRootView != null) {
                                    onGroupsLoaded(code, result);
                                }
                            }
                        });
                    }
                });
    }

    private void onGroupsLoaded(Integer code, DeviceListInfo result) {
        // Stops the refresh spinner on both success and failure.
        mSwipeRefreshLayout.setRefreshing(false);
        // Code 1 is the only success. On any other code or a null body the current rows stay, and
        // the error view shows only when the adapter is empty, for example when the first load
        // fails.
        if (code != 1 || result == null) {
            deviceErrorLayout.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            return;
        }
        deviceErrorLayout.setVisibility(View.GONE);
        List<GroupInfo> groups = new ArrayList<>();
        // A null list still yields a screen with only the add tile.
        if (result.getList() != null) {
            for (DeviceInfo group : result.getList()) {
                // The camera list is written to JSON and parsed back with Gson as a List of
                // CameraInfo, so each entry becomes a CameraInfo whatever type the response gave
                // it; a null list becomes an empty one.
                List<CameraInfo> cameras = group.getCameralist() == null ? new ArrayList<CameraInfo>()
                        : JAGson.getInstance().<List<CameraInfo>>fromJson(JAGson.getInstance().toJson(group.getCameralist()),
                        new TypeToken<List<CameraInfo>>() {
                        }.getType());
                // The group's eseeid becomes the group id and its nickname becomes the card's
                // name.
                groups.add(new GroupInfo(cardType(cameras.size()), group.getEseeid(), group.getNickname(), cameras));
            }
        }
        // The add tile is always last, and it is the only row when the account has no groups.
        groups.add(new GroupInfo(TYPE_ADD, null, null, null));
        mAdapter.setData(groups);
    }

    /** The smallest card whose thumbnail slots hold all the group's cameras. */
    static int cardType(int cameraCount) {
        // Traced: 0 or 1 cameras give 0, 3 give 6, 5 give 7, 8 give 8, 9 give 9, 10 give 12, and
        // 13 or more give 11. None of these equals TYPE_ADD, so group cards and the add tile stay
        // distinct.
        if (cameraCount <= 1) return 0;
        if (cameraCount <= 4) return 6;
        if (cameraCount <= 6) return 7;
        if (cameraCount <= 8) return 8;
        if (cameraCount <= 9) return 9;
        if (cameraCount <= 12) return 12;
        return 11;
    }

    @Override
    public void onItemClick(View view, final GroupInfo groupInfo, int position, int type) {
        // The add tile is recognised by its item type, not by the click type. It opens group
        // channel selection, using the tablet or the phone screen.
        if (groupInfo.getItemType() == TYPE_ADD) {
            Router.build(ApplicationHelper.getInstance().isPad()
                    ? "com.dalvafen.device.activity.server.ipad.IpadGroupChannelSelectActivity"
                    : "com.dalvafen.device.activity.common.GroupChannelSelectActivity").go(this);
            return;
        }
        // The type says which part of the card was tapped.
        switch (type) {
            case GroupRecyclerAdapter.TYPE_CLICK_CONTENT:
            case GroupRecyclerAdapter.TYPE_CLICK_PLAYBACK:
                // Content and playback taps open the same screen with the group; the flag is true
                // only for a playback tap.
                Router.build("com.bravora.modulemain.activity.display.GroupDisplayActivityV2")
                        .with("_group_info", groupInfo)
                        .with("_is_playback", type == GroupRecyclerAdapter.TYPE_CLICK_PLAYBACK).go(this);
                break;
            case GroupRecyclerAdapter.TYPE_CLICK_DELETE:
                confirmDelete(groupInfo);
                break;
            case GroupRecyclerAdapter.TYPE_CLICK_EDIT:
                rename(groupInfo);
                break;
            default:
                break;
        }
    }

    private void confirmDelete(final GroupInfo groupInfo) {
        AlertDialog dialog = new AlertDialog(mContext);
        dialog.show();
        // The prompt is the localized delete word, then the group's name, then a question mark.
        dialog.contentTv.setText(getSourceString(SrcStringManager.SRC_delete) + " " + groupInfo.getName() + "?");
        dialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View v) {
                // Only the positive button sends the delete; any other button sends nothing.
                if (v.getId() == CommonDialog.POSITIVE_ID) {
                    OpenAPIManager.getInstance().getDeviceController().deleteGroup(UserCache.getInstance().getAccessToken(),
                            groupInfo.getGroupId(), BaseInfo.class, new ChangeListener());
                }
            }
        });
    }

    private void rename(final GroupInfo groupInfo) {
        final InputAlertDialog dialog = new InputAlertDialog(mContext);
        dialog.show();
        dialog.setTitle(SrcStringManager.SRC_edit);
        dialog.setEditHint(groupInfo.getName());
        dialog.setOnClickListener(new InputAlertDialog.OnDialogClickedListener() {
            @Override
            public boolean onDialogClicked(View target) {
                // For clicks other than confirm, the method returns true only for the cancel
                // button.
                if (target.getId() != R.id.dialog_confirm_btn) {
                    return target.getId() == R.id.dialog_cancel_btn;
                }
                // Trimmed so that a name made only of spaces counts as empty; then it returns
                // false and no request is sent.
                String name = dialog.getEditText().trim();
                if (TextUtils.isEmpty(name)) {
                    return false;
                }
                // Only the new name and the group id carry values; the other two arguments are
                // null.
                OpenAPIManager.getInstance().getDeviceController().modifyGroup(UserCache.getInstance().getAccessToken(),
                        null, name, null, groupInfo.getGroupId(), BaseInfo.class, new ChangeListener());
                // Returns true once the request is sent, before its result arrives; ChangeListener
                // reports the outcome.
                return true;
            }
        });
    }

    /** After a delete or rename: the groups again, or the server's reason. */
    private class ChangeListener implements JAResultListener<Integer, BaseInfo> {
        @Override
        public void onResultBack(final Integer code, final BaseInfo info, IOException e) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On success the groups are fetched again instead of the list being edited in
                    // place.
                    if (code == 1) {
                        loadGroups();
                    } else {
                        // Shows the server's error_description when there is one, otherwise a
                        // generic save-failed message.
                        JAToast.show(mContext, info != null && !TextUtils.isEmpty(info.getError_description())
                                ? info.getError_description() : getSourceString(SrcStringManager.SRC_setting_save_failed));
                    }
                }
            });
        }
    }
}
