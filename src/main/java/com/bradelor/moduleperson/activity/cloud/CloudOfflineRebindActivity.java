package com.bradelor.moduleperson.activity.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.video.GLVideoConnect;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.CloudOfflineRebindAdapterV2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.bradelor.moduleperson.widget.CheckChannelFragment;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudBindResultInfo;
import com.dalvafen.http.pojo.cloud.OpenResultInfoList;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the router under its own fully qualified class name, so callers open it by that
 * exact string.
 */
@Route({"com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivity"})
public class CloudOfflineRebindActivity
        extends BaseActivity
        implements CloudOfflineRebindAdapterV2.onOfflineCheckListener, CheckChannelFragment.OnRebindClickListener {
    // Extra key for the serializable DeviceInfo of the device that receives the services; initView
    // reads it with no null check, so the extra must be present.
    public static final String INTENT_INFO = "INTENT_INFO";

    // Extra key for the serializable list of offline DeviceInfo whose channels hold the services
    // to move; the list is edited in place as cloud ids are cleared.
    public static final String INTENT_OFFLIEN_DEVICE_INFO = "INTENT_OFFLIEN_DEVICE_INFO";
    private static final String TAG = "OfflineRebindActivity";

    private static final int COL_BLUE = R.color.src_c1;

    private static final int COL_CANCEL = R.color.common_utils_black_20_transparent;

    // Values of mStep: STEP_NONE handles the upload reply and the device info reply, and
    // STEP_ANHONG handles the channel-by-channel PIR pass.
    private static final int STEP_NONE = 0;
    private static final int STEP_ANHONG = 2;

    // Channel currently queried in the PIR pass. getChannelInfo sets it, and the receiver uses it
    // to find its place in anHongIndexList and as the channel the set command is sent to.
    private int anHongIndex;

    // Same action string that requestUpdateDeviceDate broadcasts with a literal, so both must stay
    // equal.
    public static final String ACTION_UPDATE_LIST = "action_update_list";

    // Bound by ButterKnife in onCreate and fed with mData rows through mAdapter.
    @BindView(2131493067)
    RecyclerView mDeviceRv;

    // Kept disabled and half transparent until onOfflineCheck reports at least one checked item;
    // its id matches the OnClick on onClickRebind.
    @BindView(2131494119)
    Button mRebindBtn;

    // Rows shown by the adapter. The same list object is handed to the adapter, so handleData
    // clears and refills it rather than replacing it, then notifies.
    private List<CloudOfflineRebindAdapterV2.DeviceItemInfo> mData;
    private CloudOfflineRebindAdapterV2 mAdapter;

    // Target device. rebindFinish swaps it for a fresh copy from the server but carries over its
    // cloud card and cloud record flags.
    DeviceInfo mDeviceInfo;

    // Offline devices. handleData only reads it, while filterDeviceList and updateOfflineDevice
    // set cloud ids to 0 in place to hide channels.
    List<DeviceInfo> mDeviceInfoList;

    // Tag of the in-flight request, 0 when none. cloudUnbind, cloudBind and requestBind set it,
    // and their callbacks reset it to 0 so onDestroy only cancels a call still pending.
    private long mHttpTag = 0L;

    // Created with the activity and used to run adapter updates, toasts and dialogs from result
    // callbacks.
    private Handler mHandler = new Handler();

    // At click time this holds the adapter's checked cloud ids. After a successful unbind it is
    // refilled with the unbound ids whose service period covers now. requestBind sends it to
    // getCloudList, and updateOfflineDevice clears these ids from the offline list.
    private List<Integer> mCloudIdList;

    // Created on first use and reused for later picks; this activity is its rebind listener.
    private CheckChannelFragment mCheckChannelFragment;

    // Offline channels taken from the adapter; serialized to JSON and sent to cloudUnbind as the
    // channels to delete.
    private List<Integer> mUnBindChannelList;

    // Target channels: [0] for a single-channel target, otherwise the picker's choice. cloudUnbind
    // pairs them with cloud ids by position, and cloudBind joins them for requestBind.
    private List<Integer> mCheckChannelList;

    // A new receiver is made on each onResume and unregistered in onPause, so broadcasts are
    // handled only while the screen is in front.
    private CloudBroadcastReceiver mBroadcastReceiver;

    // Esee id of the offline device whose services were checked; used for the unbind call and by
    // updateOfflineDevice to pick which device's channels to clear.
    private String mUnBindEseeId;

    // 30 second wait for the upload reply after the device connects; onFinish shows dialog type 2.
    private BindTimer mBindTimer;

    // 30 second wait for the device info reply; onFinish shows dialog type 1.
    private GetDeviceInfoTimer mDeviceInfoTimer;

    // Filled in requestBind together with mType. Element k is getChal of the k-th service in the
    // getCloudList reply. It is sent as the channel list of the upload command and scanned for PIR
    // channels.
    private int[] mChannelStr;

    // Element k is getCloud_video of the k-th service. It is passed to the upload command, and any
    // 0 in it makes the receiver read device info after the upload succeeds.
    private int[] mType;

    // Channels that need PIR enabled, in mChannelStr order; the receiver walks them one at a time
    // through getChannelInfo.
    private ArrayList<Integer> anHongIndexList;

    // Channels from anHongIndexList whose PIR step failed. They are shown 1-based, and
    // showChannelDialog then clears the list.
    private ArrayList<Integer> anHongFailIndex;

    // Selects how the receiver reads remote-data messages; it starts at STEP_NONE.
    private int mStep = 0;
    private AlertDialog mAlertDialog;
    // Stays false until startConnectDevice runs, so connect and remote-data broadcasts that arrive
    // earlier are ignored by the receiver.
    private boolean isRebindConnect = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_offline_rebind);
        // Views must be bound before initView, which uses mRebindBtn and mDeviceRv.
        ButterKnife.bind(this);
        // This goes through the override below, so an action_update_list broadcast is also sent
        // once as the screen opens.
        bindBack();
        initView();
    }

    protected void onResume() {
        super.onResume();

        this.mBroadcastReceiver = new CloudBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Connection-state results and remote-data replies for device connections; both are
        // matched against the target's connect key in the receiver.
        filter.addAction("ja_result_connect");
        filter.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mBroadcastReceiver, filter);
    }

    protected void onPause() {
        super.onPause();
        if (this.mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mBroadcastReceiver);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // removeCall drops a request still pending under the tag. The timers are cancelled so
        // their onFinish cannot show a dialog after the activity is gone.
        if (this.mHttpTag != 0L) {
            JAHttpManager.getInstance().removeCall(Long.valueOf(this.mHttpTag));
            this.mHttpTag = 0L;
        }
        if (this.mBindTimer != null) {
            this.mBindTimer.cancel();
        }
        if (this.mDeviceInfoTimer != null) {
            this.mDeviceInfoTimer.cancel();
        }
    }

    // Sends the list-update broadcast before the base class wires the back action.
    public void bindBack() {
        requestUpdateDeviceDate();
        super.bindBack();
    }

    public void onBackPressed() {
        // Broadcasts on hardware back as well, so the previous screen refreshes however the user
        // leaves.
        requestUpdateDeviceDate();
        super.onBackPressed();
    }

    private void initView() {
        // Both timers are created here but not started; only the receiver starts them.
        this.mBindTimer = new BindTimer(30000L, 1000L);
        this.mDeviceInfoTimer = new GetDeviceInfoTimer(30000L, 1000L);
        Bundle bundle = getIntent().getExtras();
        this.mDeviceInfo = ((DeviceInfo) bundle.getSerializable("INTENT_INFO"));
        this.mDeviceInfoList = ((List) bundle.getSerializable("INTENT_OFFLIEN_DEVICE_INFO"));

        this.mCloudIdList = new ArrayList();
        this.mUnBindChannelList = new ArrayList();
        this.mCheckChannelList = new ArrayList();
        this.anHongIndexList = new ArrayList();
        this.anHongFailIndex = new ArrayList();
        this.mData = new ArrayList();

        setThemeTitle(SrcStringManager.SRC_cloud_migaration_select_service);

        this.mRebindBtn.setText(SrcStringManager.SRC_cloud_migration_button);
        this.mRebindBtn.setEnabled(false);
        this.mRebindBtn.setAlpha(0.5F);

        // Counts target channels whose cloud id is 0, for example ids [0, 12, 0, 0] give 3, and
        // hands the count to the adapter.
        int hasCloudCount = 0;
        for (int i = 0; i < this.mDeviceInfo.getCameraList().size(); i++) {
            if (this.mDeviceInfo.getCameraList().get(i).getCloudId() == 0) {
                hasCloudCount++;
            }
        }
        this.mAdapter = new CloudOfflineRebindAdapterV2(this, this.mData, hasCloudCount);
        this.mAdapter.setOnOfflineCheckListener(this);
        this.mDeviceRv.setLayoutManager(new LinearLayoutManager(this));
        this.mDeviceRv.setAdapter(this.mAdapter);
        // 云卡和云录都开启时直接展示，否则先按服务类型过滤
        if (this.mDeviceInfo.isEnableCloudCard() && this.mDeviceInfo.isEnableCloudRecord()) {
            handleData();
        } else {
            filterDeviceList();
        }
    }

    private void filterDeviceList() {
        // Gathers every positive cloud id across all offline channels. Gson then turns them into a
        // JSON array, for example [15, 16] becomes "[15,16]".
        List<Integer> cloudId = new ArrayList();
        for (int i = 0; i < this.mDeviceInfoList.size(); i++) {
            for (int j = 0; j < this.mDeviceInfoList.get(i).getCameraList().size(); j++) {
                if (this.mDeviceInfoList.get(i).getCameraList().get(j).getCloudId() > 0) {
                    cloudId.add(Integer.valueOf(this.mDeviceInfoList.get(i).getCameraList().get(j).getCloudId()));
                }
            }
        }
        String cloudIdStr = JAGson.getInstance().toJson(cloudId);
        OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(), cloudIdStr, CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
            public void onResultBack(Integer jaResult, CloudServiceInfoList cloudServiceInfoList, IOException e) {
                // Only result 1 with a non-empty list is applied; any other outcome, including an
                // empty list, shows the network toast and leaves the rows empty.
                if ((jaResult.intValue() == 1) && (cloudServiceInfoList != null) && (cloudServiceInfoList.getList() != null) && (cloudServiceInfoList.getList().size() > 0)) {
                    List<Integer> result = new ArrayList();
                    // Cloud record takes precedence: only type_kind 1 services are kept.
                    // Otherwise, with cloud card, only type_kind 2 services are kept. With neither
                    // flag set, result stays empty and every id is cleared below.
                    if (CloudOfflineRebindActivity.this.mDeviceInfo.isEnableCloudRecord()) {
                        for (int i = 0; i < cloudServiceInfoList.getList().size(); i++) {
                            if (cloudServiceInfoList.getList().get(i).getType_kind() == 1) {
                                result.add(Integer.valueOf(cloudServiceInfoList.getList().get(i).getCloud_id()));
                            }
                        }
                    } else if (CloudOfflineRebindActivity.this.mDeviceInfo.isEnableCloudCard()) {
                        for (int i = 0; i < cloudServiceInfoList.getList().size(); i++) {
                            if (cloudServiceInfoList.getList().get(i).getType_kind() == 2) {
                                result.add(Integer.valueOf(cloudServiceInfoList.getList().get(i).getCloud_id()));
                            }
                        }
                    }
                    // Sets unkept ids to 0 in the shared offline list so handleData hides them.
                    // For example, with record enabled, id 15 (kind 1) stays and id 16 (kind 2)
                    // becomes 0. The change persists for later calls.
                    for (int i = 0; i < CloudOfflineRebindActivity.this.mDeviceInfoList.size(); i++) {
                        for (int j = 0; j < CloudOfflineRebindActivity.this.mDeviceInfoList.get(i).getCameraList().size(); j++) {
                            int cloudId = CloudOfflineRebindActivity.this.mDeviceInfoList.get(i).getCameraList().get(j).getCloudId();
                            if ((cloudId > 0) && (!result.contains(Integer.valueOf(cloudId))))
                                CloudOfflineRebindActivity.this.mDeviceInfoList.get(i).getCameraList().get(j).setCloudId(0);
                        }
                    }
                    // The list was changed inside the network callback; the rows are rebuilt
                    // through the handler.
                    CloudOfflineRebindActivity.this.mHandler.post(new Runnable() {
                        public void run() {
                            CloudOfflineRebindActivity.this.handleData();
                        }
                    });
                } else {
                    CloudOfflineRebindActivity.this.mHandler.post(new Runnable() {
                        public void run() {
                            Toast.makeText(CloudOfflineRebindActivity.this, SrcStringManager.SRC_network_anomalies, 0).show();
                        }
                    });
                }
            }
        });
    }

    // Rebuilds the adapter rows: one expandable row per device with a non-null esee id and at
    // least one channel whose cloud id is above 0.
    private void handleData() {
        // Rows are rebuilt from scratch, and every channel starts unselected, so earlier checks
        // are dropped.
        this.mData.clear();
        for (int i = 0; i < this.mDeviceInfoList.size(); i++) {
            // Devices with a null esee id get no row, since the unbind call needs that id.
            if (this.mDeviceInfoList.get(i).getDeviceEseeId() != null) {
                List<CloudOfflineRebindAdapterV2.ChannelInfo> channelInfos = new ArrayList();
                for (int j = 0; j < this.mDeviceInfoList.get(i).getCameraList().size(); j++) {
                    if (this.mDeviceInfoList.get(i).getCameraList().get(j).getCloudId() > 0) {
                        CloudOfflineRebindAdapterV2.ChannelInfo channel = new CloudOfflineRebindAdapterV2.ChannelInfo();
                        channel.setChannel(this.mDeviceInfoList.get(i).getCameraList().get(j).getChannel());
                        channel.setSelect(false);
                        channel.setCloudId(this.mDeviceInfoList.get(i).getCameraList().get(j).getCloudId());
                        channelInfos.add(channel);
                    }
                }
                if (channelInfos.size() > 0) {
                    CloudOfflineRebindAdapterV2.DeviceItemInfo item = new CloudOfflineRebindAdapterV2.DeviceItemInfo();
                    item.setType(1);
                    item.setExpand(false);
                    item.setDeviceName(this.mDeviceInfoList.get(i).getDeviceName());
                    item.setDeviceEseeId(this.mDeviceInfoList.get(i).getDeviceEseeId());
                    item.setChannel(channelInfos);
                    this.mData.add(item);
                }
            }
        }
        // The list changed: it is redrawn on the UI thread.
        this.mHandler.post(new Runnable() {
            public void run() {
                CloudOfflineRebindActivity.this.mAdapter.notifyDataSetChanged();
            }
        });
    }

    // Called by the adapter with the number of checked items; only 0 versus any other count
    // matters.
    public void onOfflineCheck(int num) {
        Log.d("OfflineRebindActivity", "has check num " + num);
        if (num == 0) {
            this.mRebindBtn.setEnabled(false);
            this.mRebindBtn.setAlpha(0.5F);
        } else {
            this.mRebindBtn.setEnabled(true);
            this.mRebindBtn.setAlpha(1.0F);
        }
    }

    @OnClick({2131494119})
    void onClickRebind(View view) {
        // The lists are cleared and then replaced with the adapter's current choice, so nothing
        // from an earlier attempt remains.
        this.mCloudIdList.clear();
        this.mUnBindChannelList.clear();
        this.mCheckChannelList.clear();
        this.mCloudIdList = this.mAdapter.getCheckCloudIdList();
        this.mUnBindEseeId = this.mAdapter.getEseeId();
        this.mUnBindChannelList = this.mAdapter.getChannelList();
        // For example, offline channels [1, 3] become "[1,3]".
        String deleteChannels = JAGson.getInstance().toJson(this.mUnBindChannelList);
        // A single-channel target needs no picker and always uses channel 0. Otherwise,
        // onConfirmClick continues after the user picks channels.
        if (this.mDeviceInfo.getChannelCount() == 1) {
            this.mCheckChannelList.add(Integer.valueOf(0));
            cloudUnbind(this.mUnBindEseeId, deleteChannels);
        } else {
            showChannelCheckDialog();
        }
    }

    // Called by CheckChannelFragment. It replaces the target channels and unbinds using the
    // offline lists saved in onClickRebind.
    public void onConfirmClick(List<Integer> channelList) {
        this.mCheckChannelList.clear();
        this.mCheckChannelList.addAll(channelList);
        String deleteChannels = JAGson.getInstance().toJson(this.mUnBindChannelList);
        cloudUnbind(this.mUnBindEseeId, deleteChannels);
    }

    // Shared result dialog. Type 0 reports a failed migration, and types 1 to 3 are outcomes after
    // binding whose confirm reloads the device. If the dialog is already showing, the call does
    // nothing, so the first result wins.
    private void showAlertDialog(final int type) {
        if (isFinishing()) {
            return;
        }
        // Loading is dismissed on the caller's thread before the dialog work is posted to the
        // handler.
        dismissLoading();
        this.mHandler.post(new Runnable() {
            public void run() {
                if (CloudOfflineRebindActivity.this.mAlertDialog == null) {
                    CloudOfflineRebindActivity.this.mAlertDialog = new AlertDialog(CloudOfflineRebindActivity.this);
                }
                if (!CloudOfflineRebindActivity.this.mAlertDialog.isShowing()) {
                    CloudOfflineRebindActivity.this.mAlertDialog.show();
                    String content = "";
                    String confirmStr = CloudOfflineRebindActivity.this.getSourceString(SrcStringManager.SRC_confirm);
                    String cancelStr = CloudOfflineRebindActivity.this.getSourceString(SrcStringManager.SRC_cancel);
                    CloudOfflineRebindActivity.this.mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(CloudOfflineRebindActivity.this, CloudOfflineRebindActivity.COL_BLUE));
                    CloudOfflineRebindActivity.this.mAlertDialog.cancelBtn.setTextColor(ContextCompat.getColor(CloudOfflineRebindActivity.this, CloudOfflineRebindActivity.COL_CANCEL));
                    // The cancel button is hidden, so confirm is the only way out apart from
                    // dismissing.
                    CloudOfflineRebindActivity.this.mAlertDialog.cancelBtn.setVisibility(View.GONE);
                    switch (type) {
                        case 0:
                            content = CloudOfflineRebindActivity.this.getSourceString(SrcStringManager.SRC_cloud_migration_fail_prompt);
                            break;
                        case 1:
                            content = CloudOfflineRebindActivity.this.getSourceString(SrcStringManager.SRC_cloud_tips_text_8);
                            break;
                        case 2:
                            content = CloudOfflineRebindActivity.this.getSourceString(SrcStringManager.SRC_cloud_manually_open);
                            break;
                        case 3:
                            content = CloudOfflineRebindActivity.this.getSourceString(SrcStringManager.SRC_cloud_video_on_off_prompt);
                            break;
                    }
                    CloudOfflineRebindActivity.this.mAlertDialog.contentTv.setText(content);
                    CloudOfflineRebindActivity.this.mAlertDialog.confirmBtn.setText(confirmStr);
                    CloudOfflineRebindActivity.this.mAlertDialog.cancelBtn.setText(cancelStr);

                    CloudOfflineRebindActivity.this.mAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            CloudOfflineRebindActivity.this.mAlertDialog.dismiss();
                            // Type 0 only closes the dialog and leaves the screen as it was. Types
                            // 1 to 3 call rebindFinish to reload the target.
                            switch (type) {
                                case 1:
                                case 2:
                                case 3:
                                    CloudOfflineRebindActivity.this.rebindFinish();
                                    break;
                            }
                        }
                    });
                    CloudOfflineRebindActivity.this.mAlertDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            CloudOfflineRebindActivity.this.mAlertDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    // Reports channels whose PIR step failed, with channelStr already built by the caller, for
    // example "1,3". It shares mAlertDialog with showAlertDialog and replaces its confirm
    // listener, which here also calls rebindFinish.
    private void showChannelDialog(String channelStr) {
        dismissLoading();
        // Clearing is done here because every caller has already turned the failures into
        // channelStr.
        this.anHongFailIndex.clear();
        if (this.mAlertDialog == null) {
            this.mAlertDialog = new AlertDialog(this);
        }
        if ((this.mAlertDialog != null) && (!this.mAlertDialog.isShowing())) {
            this.mAlertDialog.show();
            this.mAlertDialog.setCancelable(true);
            this.mAlertDialog.cancelBtn.setVisibility(View.GONE);
            this.mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_c1));
            String content = String.format(getSourceString(SrcStringManager.SRC_cloud_deployment_off_prompt), new Object[]{channelStr});
            String confirmStr = getSourceString(SrcStringManager.SRC_confirm);
            String cancelStr = getSourceString(SrcStringManager.SRC_cancel);
            this.mAlertDialog.contentTv.setText(content);
            this.mAlertDialog.confirmBtn.setText(confirmStr);
            this.mAlertDialog.cancelBtn.setText(cancelStr);

            this.mAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CloudOfflineRebindActivity.this.mAlertDialog.dismiss();
                    CloudOfflineRebindActivity.this.rebindFinish();
                }
            });
        }
    }

    // Builds one pick item per target channel up to getChannelCount, reading the camera list by
    // position, so that list must hold at least that many entries. Labels are 1-based: channel 0
    // shows the channel string followed by 1.
    private void showChannelCheckDialog() {
        if (this.mCheckChannelFragment == null) {
            this.mCheckChannelFragment = new CheckChannelFragment();
            this.mCheckChannelFragment.setOnRebindClickListener(this);
        }
        List<CheckChannelFragment.CheckItemInfo> data = new ArrayList();
        for (int i = 0; i < this.mDeviceInfo.getChannelCount(); i++) {
            CheckChannelFragment.CheckItemInfo item = new CheckChannelFragment.CheckItemInfo();
            item.setChannel(this.mDeviceInfo.getCameraList().get(i).getChannel());
            item.setCheck(false);
            item.setHasCloud(this.mDeviceInfo.getCameraList().get(i).getCloudId() > 0);
            item.setContent(getSourceString(SrcStringManager.SRC_channel) + (this.mDeviceInfo.getCameraList().get(i).getChannel() + 1));
            data.add(item);
        }
        // The number of checked cloud ids is passed along with the items.
        this.mCheckChannelFragment.setData(data, this.mCloudIdList.size());
        this.mCheckChannelFragment.show(getSupportFragmentManager(), "CheckChannelFragment");
    }

    // Removes the checked services from the offline device. On success it binds the ones still
    // within their service period to the chosen target channels.
    private void cloudUnbind(String eseeId, String deleteChannels) {
        showLoading();

        this.mHttpTag = OpenAPIManager.getInstance()
                .getCloudController()
                .cloudUnBind(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(), eseeId, deleteChannels, CloudBindResultInfo.class, new JAResultListener<Integer, CloudBindResultInfo>() {
                    public void onResultBack(Integer jaResult, CloudBindResultInfo cloudBindResultInfo, IOException e) {
                        // Cleared first so onDestroy does not try to cancel a call that has
                        // already returned.
                        CloudOfflineRebindActivity.this.mHttpTag = 0L;
                        if (jaResult.intValue() == 1) {
                            // Lines through 481 branch on the unbind result. Only result 1 with
                            // unbind_status 1 and a non-empty success list goes on to bind. Every
                            // other outcome shows dialog 0, except error 3702, which shows a
                            // toast.
                            if (cloudBindResultInfo.getUnbind_status() == 1) {
                                if ((cloudBindResultInfo.getUnBindSuccess() != null) && (cloudBindResultInfo.getUnBindSuccess().size() > 0)) {
                                    List<Integer> cloudIdList = new ArrayList();
                                    for (int i = 0; i < cloudBindResultInfo.getUnBindSuccess().size(); i++) {
                                        // Start and end times are multiplied by 1000 to compare
                                        // with milliseconds. For example, start 1,600,000,000
                                        // becomes 1,600,000,000,000. Only services whose period
                                        // contains the current time are kept.
                                        if ((cloudBindResultInfo.getUnBindSuccess().get(i).getStarttime() * 1000L < System.currentTimeMillis()) && (cloudBindResultInfo.getUnBindSuccess().get(i).getEndtime() * 1000L > System.currentTimeMillis())) {
                                            cloudIdList.add(Integer.valueOf(cloudBindResultInfo.getUnBindSuccess().get(i).getCloud_id()));
                                        }
                                    }
                                    // mCloudIdList now holds only the kept ids, which requestBind
                                    // and updateOfflineDevice use later.
                                    CloudOfflineRebindActivity.this.mCloudIdList.clear();
                                    CloudOfflineRebindActivity.this.mCloudIdList.addAll(cloudIdList);
                                    if (cloudIdList.size() > 0) {
                                        String channelJson = "";
                                        // Pairs ids and target channels by position and stops at
                                        // the shorter list. For example, ids [15, 16] with
                                        // channels [0, 2] give {"cloud_id":15,
                                        // "channel":0},{"cloud_id":16, "channel":2}, and extra
                                        // channels are dropped.
                                        for (int i = 0; i < CloudOfflineRebindActivity.this.mCheckChannelList.size(); i++) {
                                            if (cloudIdList.size() > i) {
                                                channelJson = channelJson + "{\"cloud_id\":" + cloudIdList.get(i) + ", \"channel\":" + CloudOfflineRebindActivity.this.mCheckChannelList.get(i) + "},";
                                            }
                                        }
                                        // Drops the trailing comma and wraps the entries in
                                        // brackets to form a JSON array.
                                        channelJson = "[" + channelJson.substring(0, channelJson.length() - 1) + "]";
                                        CloudOfflineRebindActivity.this.cloudBind(CloudOfflineRebindActivity.this.mDeviceInfo.getDeviceEseeId(), channelJson);
                                    } else {
                                        CloudOfflineRebindActivity.this.showAlertDialog(0);
                                    }
                                } else {
                                    CloudOfflineRebindActivity.this.showAlertDialog(0);
                                }
                            } else {
                                CloudOfflineRebindActivity.this.showAlertDialog(0);
                            }
                        } else if ((cloudBindResultInfo != null) && (cloudBindResultInfo.getError() == 3702)) {
                            CloudOfflineRebindActivity.this.mHandler.post(new Runnable() {
                                public void run() {
                                    CloudOfflineRebindActivity.this.dismissLoading();
                                    Toast.makeText(CloudOfflineRebindActivity.this, CloudOfflineRebindActivity.this.getSourceString(SrcStringManager.SRC_cloud_migration_cannot_promotion_package), 0).show();
                                }
                            });
                        } else {
                            CloudOfflineRebindActivity.this.showAlertDialog(0);
                        }
                    }
                });
    }

    // Binds the paired services to the target device. The whole result is handled through the
    // handler, since it shows toasts and dialogs.
    private void cloudBind(String eseeId, String bindChannels) {
        this.mHttpTag = OpenAPIManager.getInstance().getCloudController().cloudBind(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(), eseeId, bindChannels, CloudBindResultInfo.class, new JAResultListener<Integer, CloudBindResultInfo>() {
            public void onResultBack(final Integer jaResult, final CloudBindResultInfo cloudBindResultInfo, final IOException e) {
                CloudOfflineRebindActivity.this.mHttpTag = 0L;
                CloudOfflineRebindActivity.this.mHandler.post(new Runnable() {
                    public void run() {
                        if (jaResult.intValue() == 1) {
                            // Any outcome other than result 1 with bind_status 1 shows dialog 0.
                            if (cloudBindResultInfo.getBind_status() == 1) {
                                AlertToast alertToast = new AlertToast(CloudOfflineRebindActivity.this);
                                alertToast.setImageResource(R.mipmap.icon_add_succeed_white);
                                alertToast.setImageText(SrcStringManager.SRC_cloud_migration_success);
                                alertToast.show();

                                String requestChannel = "";
                                // Joins the target channels with commas, for example [0, 2] gives
                                // "0,2"; this call takes a plain list, not JSON.
                                for (Integer channel:mCheckChannelList) {
                                    requestChannel += channel+",";

                                }
                                requestChannel = requestChannel.substring(0,requestChannel.length()-1);
                                requestBind(mDeviceInfo.getDeviceEseeId(),requestChannel);
                            }else{
                                CloudOfflineRebindActivity.this.showAlertDialog(0);
                            }
                        } else {
                            CloudOfflineRebindActivity.this.showAlertDialog(0);
                        }
                    }
                });
            }
        });
    }
    // Sends the target channels to bindDevice. On success it looks up the kept services to learn
    // their channels and recording types, then connects to the device.
    private void requestBind(String mEseeId, String mRequestChannel) {
        mHttpTag = OpenAPIManager.getInstance()
                .getCloudController()
                .bindDevice(VRCamOpenApi.REAL_APP_BUNDLE,
                        UserCache.getInstance().getAccessToken(),
                        mEseeId, mRequestChannel, OpenResultInfoList.class,
                        new JAResultListener<Integer, OpenResultInfoList>() {
                            @Override
                            public void onResultBack(Integer jaResult, OpenResultInfoList openResultInfoList, IOException e) {
                                mHttpTag = 0L;
                                // The ids are written as quoted JSON strings, for example [15, 16]
                                // gives ["15","16"]. If mCloudIdList is empty, cloudIdStr stays
                                // "".
                                if (jaResult == 1) {
                                    String cloudIdStr = "";
                                    Log.d(TAG, "cloud id ---> " + cloudIdStr);
                                    if (mCloudIdList.size() > 0) {
                                        String cloudId = "";
                                        for (int i = 0; i < mCloudIdList.size(); i++) {
                                            cloudId += "\"" + mCloudIdList.get(i) + "\"" + ",";
                                        }
                                        cloudIdStr = "[" + cloudId.substring(0, cloudId.length() - 1) + "]";
                                    }
                                    OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(), cloudIdStr, CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                                        @Override
                                        public void onResultBack(Integer jaResult, CloudServiceInfoList cloudServiceInfoList, IOException e) {
                                            // A non-empty list is needed to fill mChannelStr and
                                            // mType; otherwise dialog 2 is shown.
                                            if ((jaResult == 1) && (cloudServiceInfoList != null) && (cloudServiceInfoList.getList().size() > 0)) {
                                                mChannelStr = new int[cloudServiceInfoList.getList().size()];
                                                mType = new int[cloudServiceInfoList.getList().size()];
                                                for (CloudServiceInfo cloudServiceInfo : cloudServiceInfoList.getList()) {
                                                    // Each service's position comes from indexOf, so
                                                    // both arrays follow the reply order.
                                                    mChannelStr[cloudServiceInfoList.getList().indexOf(cloudServiceInfo)] = cloudServiceInfo.getChal();
                                                    mType[cloudServiceInfoList.getList().indexOf(cloudServiceInfo)] = cloudServiceInfo.getCloud_video();
                                                }
                                                // 连接设备
                                                startConnectDevice(Integer.parseInt(mDeviceInfo.getMonopoly()), mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getVerify(), 0, mDeviceInfo.getDevicePwd());
                                            } else {
                                                showAlertDialog(2);
                                            }

                                        }
                                    });
                                } else {
                                    // The error and description are only logged; the user sees
                                    // dialog 2.
                                    Log.d(TAG, "onResultBack: JAResult-->" + jaResult);
                                    if (openResultInfoList != null) {
                                        Log.d(TAG, "onResultBack: error-->" + openResultInfoList.getError() + "--des-->" + openResultInfoList.getError_description());
                                    }
                                    showAlertDialog(2);
                                }
                            }
                        });
    }
    // Reloads the device list after a result dialog. The screen stays open if the target still has
    // a channel with cloud id 0; otherwise it broadcasts a refresh and finishes.
    private void rebindFinish() {
        OpenAPIManager.getInstance().getDeviceController().getDeviceList(UserCache.getInstance().getAccessToken(), "", 1, true, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
            public void onResultBack(Integer jaResult, DeviceListInfo deviceListInfo, IOException e) {
                List<DeviceInfo> infoList = new ArrayList();
                // Any positive result is accepted here. The Gson round trip turns the reply's list
                // into DeviceInfo objects, and on failure infoList stays empty.
                if ((jaResult.intValue() > 0) && (deviceListInfo != null) && (deviceListInfo.getList() != null)) {
                    String resultStr = JAGson.getInstance().toJson(deviceListInfo.getList());
                    infoList = (List) JAGson.getInstance().fromJson(resultStr, new TypeToken<List<DeviceInfo>>() {
                    }.getType());
                }
                // The flags are captured before mDeviceInfo may be replaced, then set back on
                // whichever object ends up there.
                boolean hasCard = CloudOfflineRebindActivity.this.mDeviceInfo.isEnableCloudCard();
                boolean hasRecord = CloudOfflineRebindActivity.this.mDeviceInfo.isEnableCloudRecord();

                for (DeviceInfo info : infoList) {
                    if (info.getDeviceEseeId().equals(CloudOfflineRebindActivity.this.mDeviceInfo.getDeviceEseeId())) {
                        // The connect key becomes the tutk id when it is non-empty, otherwise the
                        // esee id. If no entry matches, the old mDeviceInfo is kept.
                        info.setDeviceConnectKey(TextUtils.isEmpty(info.getDeviceTutkId()) ? info.getDeviceEseeId() : info.getDeviceTutkId());
                        CloudOfflineRebindActivity.this.mDeviceInfo = info;
                    }
                }
                CloudOfflineRebindActivity.this.mDeviceInfo.setEnableCloudCard(hasCard);
                CloudOfflineRebindActivity.this.mDeviceInfo.setEnableCloudRecord(hasRecord);
                // True when any target channel still has cloud id 0. For example, ids [12, 0] keep
                // the screen open and update the list, while [12, 13] close it.
                boolean hasBind = false;
                for (int i = 0; i < CloudOfflineRebindActivity.this.mDeviceInfo.getCameraList().size(); i++) {
                    if (CloudOfflineRebindActivity.this.mDeviceInfo.getCameraList().get(i).getCloudId() == 0) {
                        hasBind = true;
                    }
                }
                if (hasBind) {
                    CloudOfflineRebindActivity.this.mHandler.post(new Runnable() {
                        public void run() {
                            CloudOfflineRebindActivity.this.updateOfflineDevice();
                        }
                    });
                } else {
                    CloudOfflineRebindActivity.this.requestUpdateDeviceDate();
                    CloudOfflineRebindActivity.this.finish();
                }
            }
        });
    }

    // Marks the services just moved as gone from the offline device. It then rebuilds the rows
    // through the same branch initView uses.
    private void updateOfflineDevice() {
        for (int i = 0; i < this.mDeviceInfoList.size(); i++) {
            if (TextUtils.equals(this.mDeviceInfoList.get(i).getDeviceEseeId(), this.mUnBindEseeId)) {
                for (int j = 0; j < this.mDeviceInfoList.get(i).getCameraList().size(); j++) {
                    // Only the unbound device's channels are checked, against the ids kept after
                    // the unbind.
                    if (this.mCloudIdList.contains(Integer.valueOf(this.mDeviceInfoList.get(i).getCameraList().get(j).getCloudId()))) {
                        this.mDeviceInfoList.get(i).getCameraList().get(j).setCloudId(0);
                    }
                }
            }
        }
        if ((this.mDeviceInfo.isEnableCloudCard()) && (this.mDeviceInfo.isEnableCloudRecord())) {
            handleData();
        } else {
            filterDeviceList();
        }
    }

    // Local broadcast with the ACTION_UPDATE_LIST string; it is sent on back, on screen open
    // through bindBack, and before finishing.
    private void requestUpdateDeviceDate() {
        Intent intent = new Intent("action_update_list");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    // Drops any existing connection on the channel, then reconnects. The flag is set before
    // connecting so the receiver processes the replies. The connect key is passed for both of the
    // first two arguments and the channel for the last two.
    private void startConnectDevice(int monopoly, String connectKey, String verify, int channel, String pwd) {
        disconnectDevice(connectKey, channel);
        Log.d("OfflineRebindActivity", "startConnectDevice: connectkey->" + connectKey + "---monopoly->" + monopoly);
        this.isRebindConnect = true;
        JAConnector.connectDevice(connectKey, connectKey, verify, channel, channel);
    }

    private void disconnectDevice(String connectKey, int channel) {
        JAConnector.disconnectDevice(connectKey, channel);
        Log.d("OfflineRebindActivity", "disconnectDevice: disconnect");
    }

    // Picks the single-channel command when channelCount is 1, otherwise the multi-channel one. It
    // builds the command text and sends it on index 0 of the target's connection. The reply comes
    // back as remote data containing "option".
    private void setUploadStatus(boolean noCloud, int channelCount, int[] channelStr, String slaveIp, String user, String pwd, int[] cloudTypeStr) {
        String tmpCheck;
        if (channelCount == 1) {
            tmpCheck = DeviceProtocolUtil.getString(DeviceProtocolUtil.CMD_SET_CLOUD_UPLOAD_SINGLE, noCloud, channelCount, channelStr, slaveIp, user, pwd, cloudTypeStr);
        } else {
            tmpCheck = DeviceProtocolUtil.getString(DeviceProtocolUtil.CMD_SET_CLOUD_UPLOAD, noCloud, channelCount, channelStr, slaveIp, user, pwd, cloudTypeStr);
        }
        Log.d("OfflineRebindActivity", "setUpload: tmpCheck->" + tmpCheck);
        JAConnector.sendDeviceData(this.mDeviceInfo.getDeviceConnectKey(), 0, tmpCheck);
    }

    // Drives the device side of the rebind from broadcasts. It handles connection states first,
    // then upload, device info and PIR replies according to mStep.
    private class CloudBroadcastReceiver
            extends BroadcastReceiver {
        private CloudBroadcastReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            // All broadcasts are ignored while finishing, when the target has no connect key, or
            // before startConnectDevice has run.
            if ((!isFinishing()) && (!TextUtils.isEmpty(CloudOfflineRebindActivity.this.mDeviceInfo.getDeviceConnectKey())) && (isRebindConnect)) {
                String action = intent.getAction();
                Bundle mBundle = intent.getExtras();
                if ("ja_result_connect".equals(action)) {
                    // Only connection states for the target's connect key are handled.
                    if ((mBundle != null) && (CloudOfflineRebindActivity.this.mDeviceInfo.getDeviceConnectKey().equals(mBundle.getString("ja_key_connect_message")))) {
                        int connectStatus = mBundle.getInt("ja_key_connect_state");
                        int connectIndex = mBundle.getInt("ja_key_connect_index");
                        Log.d("OfflineRebindActivity", " 当前连接状态-->" + connectStatus + " 连接下标-->" + connectIndex);

                        // Status 6, logged as connected, sends the upload setting. Status 10,
                        // logged as a login failure, shows dialog 2 like the failure group above
                        // it. Statuses 0, 1, 9 and 12 are only logged, and unlisted statuses are
                        // ignored.
                        switch (connectStatus) {
                            default:
                                break;
                            case 0:
                            case 1:
                                Log.i("OfflineRebindActivity", "onReceive: ---------连接中");
                                break;
                            // 断开和超时都按连接失败处理
                            case 8:
                                Log.i("OfflineRebindActivity", "onReceive: ------连接断开");
                            case 11:
                                Log.i("OfflineRebindActivity", "onReceive: --------连接超时");
                            case 2:
                                Log.i("OfflineRebindActivity", "onReceive: -----连接失败");
                                showAlertDialog(2);
                                break;
                            case 9:
                            case 12:
                                Log.i("OfflineRebindActivity", "onReceive: ---------------连接断开");
                                break;
                            case 10:
                                Log.i("OfflineRebindActivity", "onReceive: -----用户名或密码错误");
                                showAlertDialog(2);
                                break;
                            case 6:
                                Log.i("OfflineRebindActivity", "onReceive: --------连接成功");
                                setUploadStatus(true, mDeviceInfo.getChannelCount(), mChannelStr, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd(), mType);
                                // Cancelling before starting restarts the full 30 seconds if the
                                // connected status arrives again.
                                if (mBindTimer != null) {
                                    mBindTimer.cancel();
                                    mBindTimer.start();
                                }
                                break;

                        }
                    }
                } else if (action.equals("ja_result_remote_data")) {
                    // Remote data is handled only when it comes from the target's connect key.
                    String deviceEseeId = mBundle.getString("ja_key_remote_device");
                    if (deviceEseeId.equals(mDeviceInfo.getDeviceConnectKey())) {
                        String message = mBundle.getString("ja_key_remote_message");
                        // An empty reply ends the flow with dialog 2 and stops the upload wait.
                        if (TextUtils.isEmpty(message)) {
                            if (mBindTimer != null) {
                                mBindTimer.cancel();
                            }
                            showAlertDialog(2);
                            return;
                        }
                        switch (mStep) {
                            default:
                                break;
                            case STEP_ANHONG:
                                // A message containing "option" is a reply to a set command; any
                                // other message is channel info to build the PIR command from.
                                if (message.contains("option")) {
                                    if (message.contains("success")) {
                                        // Checks whether the channel that just answered is the
                                        // last one in anHongIndexList.
                                        if (anHongIndexList.indexOf(anHongIndex) == anHongIndexList.size() - 1) {
                                            if (anHongFailIndex.size() == 0) {
                                                showAlertDialog(1);
                                            } else {
                                                // Failed channels are shown 1-based, for example
                                                // failures [0, 2] give "1,3".
                                                String failIndex = "";
                                                for (int index : anHongFailIndex) {
                                                    failIndex += index + 1 + ",";
                                                }
                                                failIndex = failIndex.substring(0, failIndex.length() - 1);
                                                showChannelDialog(failIndex);
                                            }
                                            // The pass is over, so later replies are read as
                                            // STEP_NONE again.
                                            mStep = STEP_NONE;
                                        } else {
                                            // Moves to the next channel in the list; its reply
                                            // comes back through this receiver.
                                            getChannelInfo(mDeviceInfo, anHongIndexList.get(anHongIndexList.indexOf(anHongIndex) + 1));
                                        }
                                    } else {
                                        // A failed set on the last channel is recorded and ends
                                        // the pass with the failure dialog.
                                        if (anHongIndexList.indexOf(anHongIndex) == anHongIndexList.size() - 1) {
                                            anHongFailIndex.add(anHongIndex);
                                            String failIndex = "";
                                            for (int index : anHongFailIndex) {
                                                failIndex = failIndex + (index + 1) + ",";
                                            }
                                            failIndex = failIndex.substring(0, failIndex.length() - 1);
                                            mStep = STEP_NONE;
                                            showChannelDialog(failIndex);
                                        } else {
                                            // A failed set on an earlier channel is recorded, and
                                            // the pass goes on.
                                            anHongFailIndex.add(anHongIndex);
                                            getChannelInfo(mDeviceInfo, anHongIndexList.get(anHongIndexList.indexOf(anHongIndex) + 1));
                                        }
                                    }
                                } else {
                                    // Parses the channel info reply to rebuild a set request from
                                    // it.
                                    RemoteInfo info = JAGson.getInstance().fromJson(message, RemoteInfo.class);
                                    // Without a PIR section it cannot be enabled, so the channel
                                    // is counted as failed and the pass moves on.
                                    if (info == null || info.getIPCam() == null || info.getIPCam().getAlarmSetting() == null || info.getIPCam().getAlarmSetting().getPIRSetting() == null) {
                                        anHongFailIndex.add(anHongIndex);
                                        if (anHongIndexList.indexOf(anHongIndex) == anHongIndexList.size() - 1) {
                                            String failIndex = "";
                                            for (int index : anHongFailIndex) {
                                                failIndex = failIndex + (index + 1) + ",";
                                            }
                                            failIndex = failIndex.substring(0, failIndex.length() - 1);
                                            mStep = STEP_NONE;
                                            showChannelDialog(failIndex);
                                        } else {
                                            getChannelInfo(mDeviceInfo, anHongIndexList.get(anHongIndexList.indexOf(anHongIndex) + 1));
                                        }
                                        return;
                                    } else {
                                        // Builds the set request from the reported values:
                                        // credentials, method set, version, the channel list with
                                        // operation SetChannel, and the PIR schedule, delay and
                                        // push time with Enabled forced to true. A JSONException
                                        // is only printed, and the object built so far is still
                                        // sent.
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            JSONObject jsonAuthorization = new JSONObject();
                                            jsonAuthorization.put("Verify", "");
                                            jsonAuthorization.put("password", info.getAuthorization().getPassword());
                                            jsonAuthorization.put("username", info.getAuthorization().getUsername());
                                            jsonObject.put("Authorization", jsonAuthorization);
                                            jsonObject.put("Method", "set");
                                            jsonObject.put("Version", info.getVersion());

                                            JSONObject jsonIpcam = new JSONObject();
                                            RemoteInfo.IPCamClass ipCam = info.getIPCam();
                                            if (ipCam != null) {
                                                JSONObject channelManager = new JSONObject();
                                                RemoteInfo.ChannelManagerClass channelManagerClass = ipCam.getChannelManager();
                                                if (channelManagerClass != null) {
                                                    channelManager.put("ChannelList", channelManagerClass.getChannelList());
                                                }
                                                channelManager.put("Operation", "SetChannel");
                                                jsonIpcam.put("ChannelManager", channelManager);

                                                JSONObject alarmSettingObj = new JSONObject();
                                                RemoteInfo.AlarmSettingClass alarmSetting = ipCam.getAlarmSetting();
                                                if (alarmSetting != null) {
                                                    JSONObject pirSettingObj = new JSONObject();
                                                    RemoteInfo.PIRSettingClass pirSettingClass = alarmSetting.getPIRSetting();
                                                    if (pirSettingClass != null) {
                                                        List<Integer> schedule = pirSettingClass.getSchedule();
                                                        JSONArray scheduleObjArr = new JSONArray();
                                                        if (schedule != null) {
                                                            for (Integer sch : schedule) {
                                                                scheduleObjArr.put(sch);
                                                            }
                                                        } else {
                                                            // With no schedule in the reply, seven zeros are
                                                            // sent in its place.
                                                            for (int i = 0; i < 7; ++i) {
                                                                scheduleObjArr.put(0);
                                                            }
                                                        }
                                                        pirSettingObj.put("Schedule", scheduleObjArr);
                                                        pirSettingObj.put("DelayTime", pirSettingClass.getDelayTime());
                                                        pirSettingObj.put("MediaPushTime", pirSettingClass.getMediaPushTime());
                                                        pirSettingObj.put("Enabled", true);
                                                    }

                                                    alarmSettingObj.put("PIRSetting", pirSettingObj);
                                                }

                                                jsonIpcam.put("AlarmSetting", alarmSettingObj);
                                            }

                                            jsonObject.put("IPCam", jsonIpcam);
                                        } catch (JSONException ex) {
                                            ex.printStackTrace();
                                        }

                                        String openPir = jsonObject.toString();
                                        // The request goes to the channel being processed, and its
                                        // "option" reply moves the pass forward.
                                        JAConnector.sendDeviceData(mDeviceInfo.getDeviceConnectKey(), anHongIndex, openPir);
                                        break;
                                    }
                                }
                                break;
                            case STEP_NONE:
                                // In STEP_NONE, an "option" message is the reply to the upload
                                // command from setUploadStatus, so the upload wait ends.
                                if (message.contains("option")) {
                                    if (mBindTimer != null) {
                                        mBindTimer.cancel();
                                    }
                                    if (message.contains("success")) {
                                        boolean isHasPlan = false;
                                        // If any service has recording type 0, device info is read
                                        // with a 30 second wait before the result; otherwise the
                                        // flow ends with dialog 1.
                                        for (int type : mType) {
                                            if (type == 0) {
                                                isHasPlan = true;
                                                break;
                                            }
                                        }
                                        if (isHasPlan) {
                                            getDeviceRemoteInfo(mDeviceInfo);
                                            if (mDeviceInfoTimer != null) {
                                                mDeviceInfoTimer.cancel();
                                                mDeviceInfoTimer.start();
                                            }
                                        } else {
                                            showAlertDialog(1);
                                        }
                                    } else {
                                        showAlertDialog(2);
                                    }
                                } else {
                                    // Any other message in STEP_NONE is the device info reply, so
                                    // the info wait is cancelled.
                                    try {
                                        if (mDeviceInfoTimer != null) {
                                            mDeviceInfoTimer.cancel();
                                        }

                                        RemoteInfo info = JAGson.getInstance().fromJson(message, RemoteInfo.class);
                                        // A single-channel target only reports whether motion
                                        // detection is enabled: enabled shows dialog 1, otherwise
                                        // dialog 3.
                                        if (mDeviceInfo.getChannelCount() == 1) {
                                            if (info.getIPCam().getAlarmSetting().getMotionDetection() != null && info.getIPCam().getAlarmSetting().getMotionDetection().isEnabled()) {
                                                showAlertDialog(1);
                                            } else {
                                                showAlertDialog(3);
                                            }
                                        } else {
                                            // Collects the bound channels whose type contains
                                            // BATTERY_IPC and whose PIR status is 1. For example,
                                            // mChannelStr [0, 1, 2] with only channel 1 matching
                                            // gives [1]. The lists are indexed by channel number.
                                            anHongIndexList.clear();
                                            anHongFailIndex.clear();
                                            for (int i = 0; i < mChannelStr.length; i++) {
                                                if (info.getIPCam().getChannelInfo().get(mChannelStr[i]).getDeviceType().contains("BATTERY_IPC") && info.getIPCam().getChannelStatus().get(mChannelStr[i]).getPIRStatus() == 1) {
                                                    anHongIndexList.add(mChannelStr[i]);
                                                }
                                            }
                                            // A non-empty list starts the PIR pass at its first
                                            // channel; an empty one ends with dialog 1.
                                            if (anHongIndexList.size() > 0) {
                                                mStep = STEP_ANHONG;
                                                getChannelInfo(mDeviceInfo, anHongIndexList.get(0));
                                            } else {
                                                showAlertDialog(1);
                                            }
                                        }
                                    } catch (JsonSyntaxException ex) {
                                        ex.printStackTrace();
                                        showAlertDialog(1);
                                    } catch (NullPointerException ex) {
                                        ex.printStackTrace();
                                        showAlertDialog(3);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    // Started when the device connects and cancelled by the upload reply or an empty message.
    // Ticks do nothing; if it runs out, dialog 2 is shown.
    class BindTimer extends CountDownTimer {
        public BindTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            CloudOfflineRebindActivity.this.showAlertDialog(2);
        }
    }

    // Started after a successful upload when a service has type 0, and cancelled when device info
    // arrives. If it runs out, dialog 1 is shown.
    class GetDeviceInfoTimer extends CountDownTimer {
        public GetDeviceInfoTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            CloudOfflineRebindActivity.this.showAlertDialog(1);
        }
    }

    // Does nothing when the port is "80". In that case no reply arrives, and GetDeviceInfoTimer
    // ends the flow with dialog 1.
    private void getDeviceRemoteInfo(DeviceInfo info) {
        if ((TextUtils.isEmpty(info.getPort())) || (!info.getPort().equals("80"))) {
            // An empty verify or "admin:" uses user admin with an empty password; anything else
            // uses the stored user and password.
            if ((TextUtils.isEmpty(info.getVerify())) || ("admin:".equals(info.getVerify()))) {
                RemoteHelper.getDeviceInfo(info.getDeviceConnectKey(), 0, "", "admin", "");
            } else {
                RemoteHelper.getDeviceInfo(info.getDeviceConnectKey(), 0, "", info.getDeviceUser(), info.getDevicePwd());
            }
        }
    }

    // Records the channel before asking for its info, so the receiver knows which channel the
    // broadcast reply belongs to. The listener only handles a non-zero result code: it sets mStep
    // back to STEP_NONE and shows dialog 1 on the handler.
    private void getChannelInfo(DeviceInfo info, int channel) {
        this.anHongIndex = channel;
        RemoteHelper.getChannelInfo(info.getDeviceConnectKey(), channel, "", info.getDeviceUser(), info.getDevicePwd(), channel, new GLVideoConnect.OnCommandResultListener() {
            public void onCommandResult(int index, int resultCode, int option, String message) {
                if (resultCode != 0) {
                    CloudOfflineRebindActivity.this.mStep = 0;
                    CloudOfflineRebindActivity.this.mHandler.post(new Runnable() {
                        public void run() {
                            CloudOfflineRebindActivity.this.showAlertDialog(1);
                        }
                    });
                }
            }
        });
    }
}
