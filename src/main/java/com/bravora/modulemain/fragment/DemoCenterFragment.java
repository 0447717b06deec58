/*
 * Fetches one batch of demo devices from the cloud, turns each device into one grid tile per
 * camera channel, and opens the demo player for a tapped tile. loadDemos runs when the view is
 * created and on pull-to-refresh. Its callback moves to the UI thread, where showDemos rebuilds
 * both the tile list and the mDevices map. A tile carries only a device ID and a channel, so
 * onItemClick looks up the full device in that map before routing it to the player.
 */
package com.bravora.modulemain.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DemoDeviceRecyclerAdapter;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulemain.pojo.DemoDeviceInfo;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.utils.LanguageUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The demo center: every channel of the public demo devices, opened in the demo player on a tap.
 */
public class DemoCenterFragment extends BaseFragment implements DemoDeviceRecyclerAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /** How many demo devices one fetch asks for. */
    private static final int PAGE_SIZE = 20;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private DemoDeviceRecyclerAdapter mAdapter;
    /** The demo devices by ID, for the player. */
    private final Map<String, DeviceInfo> mDevices = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.main_fragment_demo_center_layout, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        // Two tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new DemoDeviceRecyclerAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        loadDemos();
        return mRootView;
    }

    /** Back from a demo's player, its tile shows the picture the player kept. */
    @Override
    public void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        loadDemos();
    }

    private void loadDemos() {
        // Always passes 0 and PAGE_SIZE, so every fetch, a refresh included, asks for the same
        // batch and replaces what is shown.
        OpenAPIManager.getInstance().getDeviceController().getDemoList(0, PAGE_SIZE, LanguageUtil.getCloudLanguage(),
                DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final DeviceListInfo result, IOException e) {
                        // The fragment may be detached by the time the response arrives; with no
                        // activity to post to, the result is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stops the spinner whatever the outcome; this also covers the
                                // first load, where no refresh was started.
                                mSwipeRefreshLayout.setRefreshing(false);
                                // Only code 1 with a list counts; any other response leaves the
                                // tiles already shown in place.
                                if (code == 1 && result != null && result.getList() != null) {
                                    showDemos(result.getList());
                                }
                            }
                        });
                    }
                });
    }

    private void showDemos(List<com.dalvafen.http.pojo.device.DeviceInfo> list) {
        List<DemoDeviceInfo> items = new ArrayList<>();
        // Cleared together with the tile list, so a tap can only find devices from the latest
        // fetch.
        mDevices.clear();
        for (com.dalvafen.http.pojo.device.DeviceInfo device : list) {
            // Converts the network DeviceInfo into the app's DeviceInfo through a JSON round trip,
            // so fields carry over by their serialized names and names the target lacks are
            // ignored.
            DeviceInfo info = JAGson.getInstance().fromJson(JAGson.getInstance().toJson(device), DeviceInfo.class);
            // Demo devices are connected by their ID, so the connect key is set to that ID.
            info.setDeviceConnectKey(info.getDeviceEseeId());
            // Two devices with the same ID leave only the later one in the map, although both
            // still add tiles.
            mDevices.put(info.getDeviceEseeId(), info);
            // A device with no camera list stays in the map but gets no tile.
            if (device.getCameralist() == null) {
                continue;
            }
            for (CameraInfo camera : device.getCameralist()) {
                // Only devices with more than one camera get a 1-based channel suffix: channel 0
                // of a two-camera device nicknamed Lobby becomes Lobby 1, while a one-camera
                // device is just Lobby.
                String name = device.getCameralist().size() > 1 ? device.getNickname() + " " + (camera.getChannel() + 1)
                        : device.getNickname();
                // Each tile starts from the same placeholder picture and carries the ID and
                // channel that onItemClick later uses.
                items.add(new DemoDeviceInfo(name, device.getEseeid(), camera.getChannel(), 0, R.mipmap.picture_split_screen_1));
            }
        }
        mAdapter.setData(items);
    }

    @Override
    public void onItemClick(View view, DemoDeviceInfo demoDev, int position) {
        // A tile whose device is not in the map does nothing.
        DeviceInfo info = mDevices.get(demoDev.getDeviceEseeId());
        if (info == null) {
            return;
        }
        // The DeviceInfo in the map is changed in place, so it keeps the last channel opened until
        // the next fetch replaces it.
        info.setCurrentChannel(demoDev.getChannelId());
        Router.build("com.bravora.modulemain.activity.display.DemoDisplayActivity").with("_device_info", info).go(this);
    }
}
