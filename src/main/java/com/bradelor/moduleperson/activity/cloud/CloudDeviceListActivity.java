/*
 * Shows the current account's cloud storage packages grouped by bound device, with each device's
 * channels as children in an expandable list. onCreate binds the views and calls initData, which
 * creates the lists and adapter and starts getServiceList. The request's result is posted back
 * through mHandler, and handleList filters the packages, groups them and hands the result to
 * CloudDeviceAdapter. Pull-to-refresh cancels any pending request through mHttpTag and reloads,
 * and tapping a channel opens CloudServiceListActivity with the device id, the channel and all
 * bound packages. Leaving by the back key or the title back arrow opens the cloud store screen
 * with TAG_DEVICE_LIST and then finishes.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.CloudDeviceAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * @decs: 云存设备列表页
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudDeviceListActivity")
public class CloudDeviceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ExpandableListView.OnChildClickListener {
    private final String TAG = "CloudDeviceListActivity";

    /**
     * Extra key and values for the route to CloudStoreActivity02; this class sends only
     * TAG_DEVICE_LIST under it.
     */
    public static final String INTENT_TAG = "INTENT_TAG";
    public static final int TAG_DEVICE_LIST = 0;
    public static final int TAG_CLOUD_STORE = 1;

    //设备列表
    @BindView(R2.id.cloud_list_ll)
    LinearLayout mListLl;
    @BindView(R2.id.cloud_list_view)
    ExpandableListView mCloudList;
    //空数据提醒
    @BindView(R2.id.empty_tv)
    TextView mEmptyTv;
    /**
     * Empty or failure prompt; it is shown when no bound package is found or the request fails,
     * and hidden once handleList has at least one package.
     */
    @BindView(R2.id.common_prom_ll)
    LinearLayout mPromLl;
    // 进度条
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    // 设备list
    private List<CloudServiceInfo> tmpList;
    /**
     * These parallel lists feed the adapter. deviceArray holds distinct device ids, nameArray
     * holds the name at the same index, and channelArray holds the sorted distinct channels at the
     * same index. tmpList holds the bound packages they were built from.
     */
    private List<String> deviceArray;
    private List<List<Integer>> channelArray;
    private List<String> nameArray;
    private CloudDeviceAdapter adapter;
    // 是否首次加载
    private boolean isFirst = true;

    /**
     * Tag of the list request still in flight, or 0 when there is none; onRefresh and onDestroy
     * cancel with it, and it is reset when a result arrives.
     */
    private long mHttpTag = 0;
    /**
     * 异步工具
     */
    private Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.person_activity_cloud_device_list);
        // ButterKnife.bind must follow setContentView so the @BindView ids exist; initView and
        // initData then rely on those fields being set.
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_cloud_Cloud_storage_device));

        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A non-zero tag means getServiceList has not had its answer yet, so that call is removed
        // before the activity goes away.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        // Stops the spinner if the activity is closed while a load is running.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // 暂无内容
        mEmptyTv.setText(getSourceString(SrcStringManager.SRC_me_nothing));
    }

    private void initData() {
        // The lists are created once here, then cleared and refilled in place rather than
        // replaced.
        tmpList = new ArrayList<>();

        deviceArray = new ArrayList<>();
        channelArray = new ArrayList<>();
        nameArray = new ArrayList<>();

        // The adapter must exist before getServiceList runs, because that method hands it the
        // lists and attaches it to mCloudList.
        adapter = new CloudDeviceAdapter(this);
        mCloudList.setOnChildClickListener(this);

        getServiceList();
    }

    /**
     * 加载套餐设备列表
     */
    private void getServiceList() {
        // Every list is emptied and the empty lists are pushed to the adapter first, so the old
        // groups disappear while the new request runs; handleList later fills these same lists.
        tmpList.clear();
        deviceArray.clear();
        channelArray.clear();
        nameArray.clear();
        adapter.setData(deviceArray, nameArray, channelArray);
        mCloudList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // 显示progressbar
        swipeRefreshLayout.setRefreshing(true);
        // The request's tag is stored in mHttpTag. The callback's work is posted to mHandler,
        // which was created with the activity on the main thread, so the views are touched on that
        // thread.
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(), "",
                CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(final Integer resultCode, final CloudServiceInfoList infoList, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing the tag first marks the request as finished, so a later
                                // onRefresh or onDestroy does not try to cancel it.
                                mHttpTag = 0;
                                // Result code 1 with data goes to handleList, 1 without data shows
                                // the prompt, -1 shows a failure toast plus the prompt, and -2
                                // shows the prompt silently; in each handled case the spinner is
                                // stopped here or in handleList.
                                if (resultCode == 1) {
                                    // 列表数据
                                    if (infoList.getCount() > 0) {
                                        handleList(infoList.getList());
                                    } else {
                                        // 空数据
                                        swipeRefreshLayout.setRefreshing(false);
                                        mPromLl.setVisibility(View.VISIBLE);
                                    }
                                } else if (resultCode == -1) {
                                    // 请求失败
                                    if (!isFinishing()) {
                                        Toast.makeText(CloudDeviceListActivity.this, getSourceString(SrcStringManager.SRC_get_serviceList_failed), Toast.LENGTH_SHORT).show();
                                    }
                                    swipeRefreshLayout.setRefreshing(false);
                                    mPromLl.setVisibility(View.VISIBLE);
                                } else if (resultCode == -2) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    mPromLl.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 重新拉取列表，只收集已绑定设备的套餐
     */
    private void updateDate() {
        tmpList.clear();
        swipeRefreshLayout.setRefreshing(true);
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(), "",
                CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(final Integer resultCode, final CloudServiceInfoList infoList, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHttpTag = 0;
                                if (resultCode == 1) {
                                    // 列表数据
                                    if (infoList.getCount() > 0) {
                                        for (CloudServiceInfo info : infoList.getList()) {
                                            if (info.getBind_status() != null && !TextUtils.isEmpty(info.getBind_status().getEseeid())) {
                                                tmpList.add(info);
                                            }
                                        }
                                        swipeRefreshLayout.setRefreshing(false);
                                    } else {
                                        // 空数据
                                        swipeRefreshLayout.setRefreshing(false);
                                        mPromLl.setVisibility(View.VISIBLE);
                                    }
                                } else if (resultCode == -1) {
                                    // 请求失败
                                    if (!isFinishing()) {
                                        Toast.makeText(CloudDeviceListActivity.this, getSourceString(SrcStringManager.SRC_get_serviceList_failed), Toast.LENGTH_SHORT).show();
                                    }
                                    swipeRefreshLayout.setRefreshing(false);
                                    mPromLl.setVisibility(View.VISIBLE);
                                } else if (resultCode == -2) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    mPromLl.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds the adapter's three parallel lists from the server's packages. For example, packages
     * (A, ch 2), (B, ch 0), (A, ch 1) and (A, ch 2), plus one with no device id, give a tmpList of
     * four, deviceArray [A, B], nameArray with A's and B's names taken from their first packages,
     * and channelArray [[1, 2], [0]].
     */
    private void handleList(List<CloudServiceInfo> list) {
        for (CloudServiceInfo info : list) {
            // A package counts only if it has bind status with a non-empty device id; the later
            // loops call getBind_status without a null check and rely on this filter.
            if (info.getBind_status() != null && !TextUtils.isEmpty(info.getBind_status().getEseeid())) {
                tmpList.add(info);
            }
        }
        // If every package is unbound, the empty prompt is shown here, and the check on
        // tmpList.size() at the end keeps it visible.
        if (tmpList.size() == 0) {
            mPromLl.setVisibility(View.VISIBLE);
        }
        // 设备id list
        for (int i = 0; i < tmpList.size(); i++) {
            // contains keeps each device id only once, in first-seen order, and that order fixes
            // the group order in the list.
            if (!deviceArray.contains(tmpList.get(i).getBind_status().getEseeid())) {
                deviceArray.add(tmpList.get(i).getBind_status().getEseeid());
            }
        }
        // 名称array
        for (int i = 0; i < deviceArray.size(); i++) {
            // The break takes the name from the first package for that device, so nameArray has
            // the same length and order as deviceArray even when packages give different names.
            for (int j = 0; j < tmpList.size(); j++) {
                if (deviceArray.get(i).equals(tmpList.get(j).getBind_status().getEseeid())) {
                    nameArray.add(tmpList.get(j).getBind_status().getDev_name());
                    break;
                }
            }
        }
        // channel array
        for (int i = 0; i < deviceArray.size(); i++) {
            List<Integer> tmp = new ArrayList<>();
            for (int j = 0; j < tmpList.size(); j++) {
                if (deviceArray.get(i).equals(tmpList.get(j).getBind_status().getEseeid())) {
                    // Several packages can cover the same channel, so duplicates are skipped
                    // before sorting.
                    if (!tmp.contains(tmpList.get(j).getBind_status().getChannel())) {
                        tmp.add(tmpList.get(j).getBind_status().getChannel());
                    }
                }
            }
            //排序
            for (int pass = 0; pass < tmp.size() - 1; pass++) {
                for (int pos = 0; pos < tmp.size() - 1; pos++) {
                    if (tmp.get(pos) > tmp.get(pos + 1)) {
                        Collections.swap(tmp, pos, pos + 1);
                    }
                }
            }
            channelArray.add(tmp);
        }

        for (int i = 0; i < deviceArray.size(); i++) {
            // nameArray has exactly one entry per device id, so index i exists in both lists.
            Log.d(TAG, "device id--->" + deviceArray.get(i) + "device name--->" + nameArray.get(i));
        }

        for (int i = 0; i < channelArray.size(); i++) {
            for (int j = 0; j < channelArray.get(i).size(); j++) {
                Log.d(TAG, "channel--->" + i + "---" + channelArray.get(i).get(j));
            }
        }
        // The refilled lists are handed to the adapter and the adapter is reattached, which
        // refreshes the groups on screen.
        adapter.setData(deviceArray, nameArray, channelArray);
        mCloudList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        swipeRefreshLayout.setRefreshing(false);
        // This tests the filtered list, not the unfiltered server list.
        if (tmpList.size() == 0) {
            mPromLl.setVisibility(View.VISIBLE);
        } else {
            mPromLl.setVisibility(View.GONE);
        }
    }

    /**
     * 点击进入该设备通道的套餐列表
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // 数据加载中
        if (swipeRefreshLayout.isRefreshing()) {
            // While loading, the lists are being cleared or refilled, so a tap is ignored rather
            // than reading indices that may no longer match.
            return false;
        }
        Log.d(TAG, "click-->" + deviceArray.get(groupPosition) + "--" + channelArray.get(groupPosition).get(childPosition));
        Intent intent = new Intent(this, CloudServiceListActivity.class);
        // The next screen receives the tapped device id and channel plus every bound package in
        // tmpList, not only the packages of that channel.
        intent.putExtra("esee_id", deviceArray.get(groupPosition));
        intent.putExtra("channel", channelArray.get(groupPosition).get(childPosition));
        // tmpList is always an ArrayList, so the cast to Serializable holds.
        intent.putExtra("service_info", (Serializable) tmpList);
        startActivity(intent);
        isFirst = false;

        // Returning false reports the click as not consumed.
        return false;
    }

    @Override
    public void onRefresh() {
        // A still-pending request is dropped before getServiceList clears the lists and starts
        // another, so mHttpTag tracks only one request.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        getServiceList();
    }

    @Override
    public void bindBack() {
        // Replaces the base back handling: the title back arrow opens CloudStoreActivity02 with
        // TAG_DEVICE_LIST and then finishes, the same as onBackPressed.
        View view = findViewById(com.bravora.commonutils.R.id.common_title_back_fl);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                        .with(INTENT_TAG, TAG_DEVICE_LIST)
                        .go(CloudDeviceListActivity.this);
                finish();
            }
        });
        // In right-to-left locales the arrow is turned 180 degrees so it points the way back.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            view.setRotation(180f);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the title arrow, routing to the cloud store screen
        // before finishing.
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                .with(INTENT_TAG, TAG_DEVICE_LIST)
                .go(CloudDeviceListActivity.this);
        finish();
    }
}
