/*
 * Manages the cloud-storage packages and the upload switch of one device channel. The first resume
 * refreshes the device, loads the account's packages over HTTP, keeps those of this device and
 * channel, and connects to the device. The device's connect and remote-data broadcasts then set
 * the switch and its tip. Toggling the switch binds or unbinds the channel on the server, writes
 * the upload setting to the device and waits up to 30 s for its reply. Numbered dialogs report
 * each outcome, and store pages open with request code 0 so that a successful payment reloads the
 * data.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.CloudServiceAdapterV2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.bradelor.moduleperson.pojo.VconInfoCloud;
import com.bradelor.moduleperson.utils.CloudRecordDataHelper;
import com.bradelor.moduleperson.widget.SelectListFragment;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloseResultInfo;
import com.dalvafen.http.pojo.cloud.CloseResultInfoList;
import com.dalvafen.http.pojo.cloud.OpenResultInfo;
import com.dalvafen.http.pojo.cloud.OpenResultInfoList;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 云服务管理页
 */

@Route("com.bradelor.moduleperson.activity.cloud.CloudServiceActivity")
public class CloudServiceActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener,
        SelectListFragment.OnItemDialogFragmentListener, CloudServiceAdapterV2.ItemClickListener {

    private static final String TAG = "CloudServiceActivity";

    /**
     * Filled by Router.injectParams in onCreate from the INTENT_INFO extra. getDeviceInfo may
     * later swap in a fresh copy, and the bind and unbind callbacks write the channel's cloud
     * status into its camera list.
     */
    @InjectParam(key = INTENT_INFO)
    DeviceInfo mInfo;

    /**
     * Zero-based channel index; labels show it as mChannel + 1, so index 0 reads as channel 1.
     * changeToChannel replaces it when the user picks another channel that has a package.
     */
    @InjectParam(key = INTENT_CHANNEL)
    int mChannel;
    /** The channel without a plan that was picked: the store's purchase is for it. */
    private int mPickedChannel;

    @BindView(R2.id.cloud_channel_choose_tv)
    TextView mCloudChannelTv;
    @BindView(R2.id.channel_choose_rl)
    RelativeLayout mChannelChooseRl;

    @BindView(R2.id.channel_tv)
    TextView mChannelTv;

    @BindView(R2.id.cloud_service_tv)
    TextView mCloudServiceTv;

    @BindView(R2.id.cloud_time_tv)
    TextView mCloudTimeTv;
    /**
     * Made visible by handleList when the package that starts last ends within 7 days, and hidden
     * otherwise.
     */
    @BindView(R2.id.expire_tip_tv)
    TextView mExpireTipTv;
    @BindView(R2.id.cloud_time_detail_tv)
    TextView mCloudTimeDetailTv;

    /**
     * Stays hidden until a device reply reports the upload state. initData sets this activity as
     * its listener, so a user toggle reaches onCheckedChanged.
     */
    @BindView(R2.id.cloud_switch_sbtn)
    SwitchButton mCloudSwitchSbtn;
    @BindView(R2.id.cloud_switch_tv)
    TextView mCloudSwitchTv;
    @BindView(R2.id.cloud_switch_tips_tv)
    TextView mCloudSwitchTipsTv;

    @BindView(R2.id.cloud_order_ll)
    LinearLayout mCloudOrderLl;
    @BindView(R2.id.cloud_order_tv)
    TextView mCloudOrderTv;
    @BindView(R2.id.cloud_order_tips_tv)
    TextView mCloudOrderTipsTv;

    @BindView(R2.id.cloud_service_rlv)
    JARecyclerView mCloudServiceRlv;

    @BindView(R2.id.cloud_immediately_renewal_btn)
    Button mRenewBtn;

    public static final String INTENT_CHANNEL = "INTENT_CHANNEL";
    public static final String INTENT_INFO = "INTENT_INFO";

    /**
     * One dialog shared by showAlertDialog and showChannelDialog. While it is showing, a new
     * request does nothing, so a second outcome can be dropped.
     */
    private AlertDialog mAlertDialog;
    private CloudServiceAdapterV2 mAdapter;
    private DeviceBroadcastReceiver mBroadcastReceiver;
    private SelectListFragment mSelectChannelDialog;

    /**
     * Every package of the account from the last getCloudList reply. It is kept so changeToChannel
     * can refilter for another channel without a new request.
     */
    private List<CloudServiceInfo> mCloudServiceInfoList;
    /**
     * Packages of the current device and channel, sorted by start time. The adapter shows this
     * same list, so onItemClick can index it by row position.
     */
    private List<CloudServiceInfo> mDeviceServiceInfoList;

    /**
     * Holds "0" once dialog 7 or 8 has been shown, or the 1-based channel string passed to
     * showChannelDialog. Channel strings start at "1", so the two uses never collide.
     */
    private String mShowMotionChannelStr = null;//已经显示过的通道信息，防止重复提示

    private String mConnectUser;
    private String mConnectPwd;
    /**
     * 1 after a successful bind, 0 after a successful unbind, otherwise the camera's stored cloud
     * status. Replies and the bind timer compare against it to choose which dialog to show.
     */
    private int mCloudStatus;
    /**
     * Set once a bind or unbind has sent the upload setting, so the next "option" reply is read as
     * that request's answer rather than as a plain status sync.
     */
    private boolean isManual = false;
    /**
     * True when the device already reported status 6 before this page connected; onDestroy then
     * leaves the connection open.
     */
    private boolean isPreConnect = false;
    /**
     * Set by any user toggle and cleared by changeToChannel. The MotionDetection reply uses it to
     * choose between confirming a toggle and only warning.
     */
    private boolean hasSwitch = false;
    /**
     * 0 at start, 1 once the connect broadcast reports success, and 2 once an upload-setting reply
     * is parsed. The delayed timeout acts only while the value is still 1.
     */
    private int mDeviceConnectStatus = 0;
    /**
     * True when the bind used video plan 0. A successful bind then fetches the device's remote
     * info before confirming.
     */
    private boolean isMotionDetection = false;
    /**
     * Makes onResume load data and connect only once per activity instance.
     */
    private boolean isFirst = true;

    /**
     * Counts 30 s after the upload setting is sent; an "option" reply cancels it before it fires a
     * failure dialog.
     */
    private BindTimer mBindTimer;
    /**
     * Counts 30 s while waiting for the remote-info reply after a bind with plan 0; if it runs
     * out, success dialog 1 is shown.
     */
    private GetDeviceInfoTimer mDeviceInfoTimer;

    /**
     * Message code for the status check that runs 10 s after a successful connect.
     */
    private static final int WHAT_TIME_OUT = 3;
    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int COL_BLUE = R.color.src_c1;
    private static final int COL_RED = R.color.src_text_c5;
    private static final int COL_CANCEL = R.color.common_utils_black_20_transparent;

    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL = R.dimen.padding_0;

    /**
     * Formats package start and end dates in the device's default locale and time zone.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Handle of the HTTP call in flight, or 0 when there is none. Each callback resets it, and
     * onDestroy removes a pending call.
     */
    private long mHttpTag = 0;

    /**
     * Created with the activity on the main thread, so it runs posted HTTP results and dialogs on
     * the UI thread and delivers the delayed WHAT_TIME_OUT check.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_TIME_OUT:
                    // A value of 1 means no upload-setting reply was parsed in the 10 s after
                    // connecting, so the switch is hidden and the fetch-failed tip is shown in the
                    // error color.
                    if (mDeviceConnectStatus == 1) {
                        mCloudSwitchSbtn.setVisibility(View.GONE);
                        mCloudSwitchTipsTv.setText(SrcStringManager.SRC_cloud_get_status_fail);
                        mCloudSwitchTipsTv.setTextColor(getResources().getColor(R.color.src_text_c10));
                    }
                    break;
            }
        }
    };

    /**
     * Broadcast from onDestroy so that other screens listening for it reload the device data.
     */
    public static final String ACTION_UPDATE_LIST = "action_update_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_server);
        // Views are bound before initData, which sets the switch listener. Params are injected
        // before initData, which reads mInfo.
        ButterKnife.bind(this);
        Router.injectParams(this);
        bindBack();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading and connecting run only on the first resume; later resumes, for example on
        // returning from the store, rely on onActivityResult to reload.
        if (isFirst) {
            isFirst = false;
            getDeviceInfo();
            getServiceInfoData();
            getDeviceCloudStatus();
        }
        // A new receiver is registered on every resume and removed in onPause, so connection
        // broadcasts are handled only while the page is in the foreground.
        registerBroadcastReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished list, bind or unbind request so that its callback does not touch a
        // destroyed activity.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        // Leaves the connection open when it already existed before this page, and closes it when
        // this page opened it.
        if (!TextUtils.isEmpty(mInfo.getDeviceConnectKey()) && !isPreConnect) {
            disconnectDevice(mInfo.getDeviceConnectKey());
        }
        if (mHandler != null) {
            // Drops the pending 10 s timeout message and any posted dialog runnables.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mBindTimer != null) {
            mBindTimer.cancel();
        }
        if (mDeviceInfoTimer != null) {
            mDeviceInfoTimer.cancel();
        }
        // Tells other screens to refresh the device after this page may have changed its cloud
        // state.
        requestUpdateDeviceDate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every store page here is opened with request code 0. Only a PayResult of true reloads
        // the device and its packages; the connection is not reopened.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("PayResult", false)) {
                getDeviceInfo();
                getServiceInfoData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both exits report RESULT_OK with an empty intent so that the caller can refresh on any
        // return.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void bindBack() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.bindBack();
    }

    private void initView() {
        setThemeTitle(SrcStringManager.SRC_cloud_storage_service);

        // 如果当前设备为一通道设备，则隐藏通道选择内容
        if (mInfo.getChannelCount() == 1) {
            mChannelChooseRl.setVisibility(View.GONE);
        }

        mCloudChannelTv.setText(SrcStringManager.SRC_Cloud_storage_service_channel);
        // For example, mChannel 0 gives the channel label followed by 1.
        mChannelTv.setText(getSourceString(SrcStringManager.SRC_channel) + (mChannel + 1));

        mCloudServiceTv.setText(SrcStringManager.SRC_cloud_Cloud_storage_package);

        // The period format takes a single number, the 1-based channel, here mChannel + 1.
        String periodStr = String.format(getSourceString(SrcStringManager.SRC_Cloud_storage_service_valid_period), mChannel + 1);
        mCloudTimeTv.setText(periodStr);
        // Until the channel's plans are loaded, and when it has none.
        mCloudTimeDetailTv.setText(R.string.person_cloud_no_plan);
        mExpireTipTv.setText(getSourceString(SrcStringManager.SRC_cloud_is_about_expire));

        mCloudSwitchTv.setText(SrcStringManager.SRC_Cloud_storage_service_video_switch);
        mCloudSwitchTipsTv.setTextColor(getResources().getColor(R.color.src_text_c2));
        mCloudSwitchTipsTv.setText(SrcStringManager.SRC_Cloud_storage_service_video_switch_prompt);
        // The switch stays hidden until the device reports its upload state; until then the tip
        // shows the default prompt.
        mCloudSwitchSbtn.setVisibility(View.GONE);

        mCloudOrderTv.setText(SrcStringManager.SRC_Cloud_storage_service_order_record);
        mCloudOrderTipsTv.setText(SrcStringManager.SRC_Cloud_storage_service_order_record_prompt);

        mRenewBtn.setText(SrcStringManager.SRC_cloud_immediately_renewal);

        // Rows come from mDeviceServiceInfoList through handleList. Taps come back to onItemClick
        // with the row position.
        mAdapter = new CloudServiceAdapterV2(this);
        mCloudServiceRlv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(CloudServiceActivity.this);

        mCloudServiceRlv.setLayoutManager(new LinearLayoutManager(this));
        mCloudServiceRlv.addItemDecoration(new CommonItemDecoration(this,
                COL_DIVIDER,
                DIMEN_DIVIDER_HEIGHT,
                DIMEN_PADDING_LEFT,
                DIMEN_PADDING_NULL));
    }

    private void initData() {
        // The lists are created before the early return, so getServiceInfoData and handleList can
        // use them even when the device is missing.
        mCloudServiceInfoList = new ArrayList<>();
        mDeviceServiceInfoList = new ArrayList<>();
        // On a missing device or empty key the timers stay null, so later steps that use them
        // will fail.
        if (mInfo == null || mInfo.getDeviceConnectKey().isEmpty()) {
            Toast.makeText(this, SrcStringManager.SRC_network_anomalies, Toast.LENGTH_SHORT).show();
            return;
        }

        mConnectUser = mInfo.getDeviceUser();
        mConnectPwd = mInfo.getDevicePwd();

        mCloudSwitchSbtn.setOnCheckedChangeListener(this);
        mCloudSwitchSbtn.setEnableEffect(false);

        // Both timers run for 30 s with 1 s ticks. Only onFinish acts; the ticks are ignored.
        mBindTimer = new BindTimer(30 * 1000, 1000);
        mDeviceInfoTimer = new GetDeviceInfoTimer(30 * 1000, 1000);
    }

    private void registerBroadcastReceiver() {
        // Listens only for connection-state and remote-data replies; both are sent through
        // LocalBroadcastManager.
        mBroadcastReceiver = new DeviceBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ja_result_connect");
        intentFilter.addAction("ja_result_remote_data");

        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void getDeviceInfo() {
        // Replaces mInfo only when the helper returns a device, so a null result keeps the
        // injected copy.
        CloudRecordDataHelper.getDeviceInfo(mInfo.getDeviceConnectKey(), new CloudRecordDataHelper.OnDataResultListener<Integer, DeviceInfo>() {
            @Override
            public void onDataResult(Integer originalData, DeviceInfo newData) {
                if (newData != null) {
                    mInfo = newData;
                }
            }
        });
    }

    private void getServiceInfoData() {
        // The list is cleared first, so a failed or empty reply leaves it empty and a later
        // changeToChannel then finds no packages.
        mCloudServiceInfoList.clear();
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(
                VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(),
                "",
                CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(final Integer integer, final CloudServiceInfoList cloudServiceInfoList, IOException e) {
                        // The result is moved onto the main thread before it touches views or the
                        // lists.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHttpTag = 0;
                                dismissLoading();
                                // 1 is the success code here, and any other code shows the failure
                                // toast. A success with count 0 leaves the filtered list and the
                                // adapter unchanged.
                                if (integer == 1) {
                                    if (cloudServiceInfoList.getCount() > 0) {
                                        mCloudServiceInfoList = cloudServiceInfoList.getList();
                                        handleList(cloudServiceInfoList.getList());
                                    }
                                } else {
                                    Toast.makeText(CloudServiceActivity.this, getSourceString(SrcStringManager.SRC_get_serviceList_failed), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Keeps the packages whose bind status names this device's id and the current channel, sorts
     * them by start time, shows them, and sets the period text and expiry warning.
     */
    private void handleList(List<CloudServiceInfo> cloudServiceInfoList) {
        mDeviceServiceInfoList.clear();
        for (int i = 0; i < cloudServiceInfoList.size(); i++) {
            // A package with no bind status or an empty device id is skipped, so it never matches
            // any channel.
            if (cloudServiceInfoList.get(i).getBind_status() != null
                    && !TextUtils.isEmpty(cloudServiceInfoList.get(i).getBind_status().getEseeid())
                    && cloudServiceInfoList.get(i).getBind_status().getEseeid().equals(mInfo.getDeviceEseeId())
                    && cloudServiceInfoList.get(i).getBind_status().getChannel() == mChannel) {
                mDeviceServiceInfoList.add(cloudServiceInfoList.get(i));
            }
        }
        // Bubble sort by ascending start time with size − 1 passes. For example, start times 300,
        // 100, 200 become 100, 200, 300 after two passes. Equal times keep their order.
        for (int i = 0; i < mDeviceServiceInfoList.size() - 1; i++) {
            for (int j = 0; j < mDeviceServiceInfoList.size() - 1; j++) {
                if (mDeviceServiceInfoList.get(j).getCloud_starttime() > mDeviceServiceInfoList.get(j + 1).getCloud_starttime()) {
                    Collections.swap(mDeviceServiceInfoList, j, j + 1);
                }
            }
        }
        // The adapter is updated before the empty check, so a channel without packages shows no
        // rows.
        mAdapter.setData(mDeviceServiceInfoList);

        // With no package, the period text stays "no plan" as set by initView or changeToChannel,
        // and the expire tip keeps its current visibility.
        if (mDeviceServiceInfoList.size() < 1) return;
        // The period runs from the earliest start to the end of the package that starts last; that
        // end may not be the latest end.
        long start_time = mDeviceServiceInfoList.get(0).getCloud_starttime();
        long end_time = mDeviceServiceInfoList.get(mDeviceServiceInfoList.size() - 1).getCloud_endtime();
        // Server times are in seconds; multiplying by 1000 gives the milliseconds that
        // SimpleDateFormat needs.
        String start = sdfDate.format(start_time * 1000L);
        String end = sdfDate.format(end_time * 1000L);
        mCloudTimeDetailTv.setText(getSourceString(SrcStringManager.SRC_Cloud_storage_service_service_time) + start + " " + getSourceString(SrcStringManager.SRC_Cloud_storage_service_to) + " " + end);
        mChannelTv.setText(getSourceString(SrcStringManager.SRC_channel) + (mChannel + 1));
        // A package ending within 7 days shows the expire tip and dialog 6, whose confirm opens
        // the renewal store.
        if (DateUtil.remainDay(end_time) <= 7) {
            mExpireTipTv.setVisibility(View.VISIBLE);
            showAlertDialog(6);
        } else {
            mExpireTipTv.setVisibility(View.GONE);
        }
    }

    private void getDeviceCloudStatus() {
        // Status 6 is the state the connect receiver logs as connected. Recording it here stops
        // onDestroy from closing a connection this page did not open.
        if (JAConnector.getInstance().getDeviceStatus(mInfo.getDeviceConnectKey()) == 6) {
            Log.d(TAG, "device is connect");
            isPreConnect = true;
        }
        // The channel's stored cloud status seeds mCloudStatus. mChannel must be a valid index
        // into the camera list.
        mCloudStatus = mInfo.getCameraList().get(mChannel).getCloudStatus();
        // Integer.parseInt throws NumberFormatException if the monopoly field is not a whole
        // number.
        startConnectDevice(
                Integer.parseInt(mInfo.getMonopoly()),
                mInfo.getDeviceConnectKey(),
                mInfo.getVerify(),
                mChannel,
                mConnectPwd
        );
    }

    private void startConnectDevice(int monopoly, String connectKey,
                                    String verify, int channel, String devicePwd) {
        // Any old connection on this key and channel is closed before a new connect, so repeated
        // calls from changeToChannel start fresh.
        disconnectDevice(connectKey);
        Log.d(TAG, "startConnectDevice: connectkey->" + connectKey + "---monopoly->" + monopoly);
        // The connect key is passed twice and the channel twice; monopoly is only logged and the
        // password is not used.
        JAConnector.connectDevice(connectKey, connectKey, verify, channel, channel);
    }

    private void disconnectDevice(String connectKey) {
        // Always uses mChannel, not the channel of the connect call, so after changeToChannel it
        // closes the newly chosen channel.
        JAConnector.disconnectDevice(connectKey, mChannel);
        Log.d(TAG, "disconnectDevice: disconnect");
    }

    /**
     * Called only from the bind and unbind callbacks, with intelligent 1 and an empty columnId.
     * The channel argument holds the channels that the server reply listed.
     */
    private void setUploadStatus(boolean enabled, int intelligent, int[] channel,
                                 String columnId, String connectUser, String connectPwd, int[] videoPlan) {
        // CMD_SET_CLOUD_UPLOAD writes the upload setting; the bind timer then expects a device reply
        // within 30 s.
        String tmpCheck = DeviceProtocolUtil.getString(DeviceProtocolUtil.CMD_SET_CLOUD_UPLOAD,
                enabled,
                intelligent,
                channel,
                columnId,
                connectUser,
                connectPwd,
                videoPlan);
        Log.d(TAG, "setUpload: tmpCheck->" + tmpCheck);
        JAConnector.sendDeviceData(mInfo.getDeviceConnectKey(), 0, tmpCheck);
        mBindTimer.start();
    }

    /**
     * Sent after a successful connect on this channel, when a remote reply is empty, and when
     * parsing a status reply hits a null.
     */
    private void getUploadStatus(int intelligent, int channel, String vendor,
                                 String connectUser, String connectPwd) {
        // CMD_GET_CLOUD_UPLOAD reads the upload setting; its reply comes back as
        // "ja_result_remote_data".
        String tmpCheck = DeviceProtocolUtil.getString(DeviceProtocolUtil.CMD_GET_CLOUD_UPLOAD,
                intelligent,
                channel,
                vendor,
                connectUser,
                connectPwd);
        Log.d(TAG, "getUpload: tmpCheck->" + tmpCheck);
        JAConnector.sendDeviceData(mInfo.getDeviceConnectKey(), 0, tmpCheck);
    }

    /**
     * Asks the device for its settings, whose "MotionDetection" reply the receiver handles.
     * Nothing is sent when the port is "80".
     */
    private void getDeviceRemoteInfo(DeviceInfo deviceInfo) {
        if (TextUtils.isEmpty(deviceInfo.getPort()) || !deviceInfo.getPort().equals("80")) {
            // An empty verify or the value "admin:" uses user admin with an empty password;
            // otherwise the stored user and password are used.
            if (TextUtils.isEmpty(deviceInfo.getVerify()) || "admin:".equals(deviceInfo.getVerify())) {
                RemoteHelper.getDeviceInfo(deviceInfo.getDeviceConnectKey(),
                        0, "", "admin", "");
            } else {
                RemoteHelper.getDeviceInfo(deviceInfo.getDeviceConnectKey(),
                        0, "", deviceInfo.getDeviceUser(), deviceInfo.getDevicePwd());
            }
        }
    }

    /**
     * Carries no extras; receivers only learn that device data may have changed.
     */
    private void requestUpdateDeviceDate() {
        Intent intent = new Intent(ACTION_UPDATE_LIST);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Binds the channel on the server. On success it sets mCloudStatus to 1 and sends the
     * upload-enable command; on failure it shows dialog 2.
     */
    private void requestBind(String eseeid, int channel) {
        showLoading();

        // The server takes the channel as a JSON-style array, so channel 2 is sent as "[2]".
        String mChannelStr = "[" + channel + "]";
        mHttpTag = OpenAPIManager.getInstance().getCloudController().bindDevice(
                VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(),
                eseeid,
                mChannelStr,
                OpenResultInfoList.class, new JAResultListener<Integer, OpenResultInfoList>() {
                    @Override
                    public void onResultBack(Integer integer, OpenResultInfoList openResultInfoList, IOException e) {
                        mHttpTag = 0;
                        // Success needs code 1 and a result list; a missing list counts as a
                        // failure even when the code is 1.
                        if (integer == 1 && openResultInfoList != null && openResultInfoList.getList() != null) {
                            mCloudStatus = 1;
                            // The device copy is updated too, so showChannelSelectDialog and later
                            // screens see the new status.
                            mInfo.getCameraList().get(mChannel).setCloudStatus(mCloudStatus);
                            // Each server item's channel is stored at that item's position in the
                            // list, giving the channels for the upload command.
                            int[] OssCloudSettingChannel = new int[openResultInfoList.getList().size()];
                            for (OpenResultInfo item : openResultInfoList.getList()) {
                                OssCloudSettingChannel[openResultInfoList.getList().indexOf(item)] = item.getChannel();
                            }
                            int[] videoPlan = new int[1];
                            // With no package for this channel, plan 0 is used.
                            videoPlan[0] = mDeviceServiceInfoList.isEmpty() ? 0 : mDeviceServiceInfoList.get(0).getCloud_video();
                            // isManual routes the device's next "option" reply to the bind outcome
                            // instead of a status sync.
                            isManual = true;
                            // Plan 0 makes a successful reply fetch remote info first, so the
                            // motion-detection state can pick the final dialog.
                            isMotionDetection = videoPlan[0] == 0;
                            setUploadStatus(true, 1, OssCloudSettingChannel,
                                    "", mConnectUser, mConnectPwd, videoPlan);
                        } else {
                            Log.d(TAG, "onResultBack: JAResult-->" + integer);
                            if (openResultInfoList != null) {
                                Log.d(TAG, "onResultBack: error-->" + openResultInfoList.getError() + "--des-->" + openResultInfoList.getError_description());
                            }
                            showAlertDialog(2);
                        }
                    }
                });
    }

    /**
     * Mirrors requestBind: on success it sets mCloudStatus to 0 and sends upload-disable; on
     * failure it shows dialog 4.
     */
    private void requestUnbind(String eseeid, int channel) {
        showLoading();

        String mChannelStr = "[" + channel + "]";
        mHttpTag = OpenAPIManager.getInstance().getCloudController().unbindDevice(
                VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(),
                eseeid,
                mChannelStr,
                CloseResultInfoList.class, new JAResultListener<Integer, CloseResultInfoList>() {
                    @Override
                    public void onResultBack(Integer integer, CloseResultInfoList closeResultInfoList, IOException e) {
                        mHttpTag = 0;
                        if (integer == 1 && closeResultInfoList != null && closeResultInfoList.getList() != null) {
                            // Set before the device replies, so the bind timer and the "option"
                            // reply treat this as an unbind.
                            mCloudStatus = 0;
                            mInfo.getCameraList().get(mChannel).setCloudStatus(mCloudStatus);
                            int[] OssCloudSettingChannel = new int[closeResultInfoList.getList().size()];
                            for (CloseResultInfo item : closeResultInfoList.getList()) {
                                OssCloudSettingChannel[closeResultInfoList.getList().indexOf(item)] = item.getChannel();
                            }
                            int[] videoPlan = new int[1];
                            videoPlan[0] = mDeviceServiceInfoList.isEmpty() ? 0 : mDeviceServiceInfoList.get(0).getCloud_video();
                            isManual = true;
                            // Unlike a bind, isMotionDetection is left unchanged, and the success
                            // path for status 0 does not read it.
                            setUploadStatus(false, 1, OssCloudSettingChannel,
                                    "", mConnectUser, mConnectPwd, videoPlan);
                        } else {
                            if (closeResultInfoList != null) {
                                Log.d(TAG, "onResultBack: error-->" + closeResultInfoList.getError() + "--des-->" + closeResultInfoList.getError_description());
                            }
                            // Shown when the server rejects the unbind; its confirm turns the
                            // switch back on.
                            showAlertDialog(4);
                        }
                    }
                });
    }

    /**
     * Shows dialog mType, where 0 confirms stopping uploads, 1 to 4 report outcomes, 5 offers a
     * purchase, 6 warns of expiry, and 7 and 8 warn about motion detection. Confirm, cancel and
     * back are then handled per type.
     */
    private void showAlertDialog(int mType) {
        if (isFinishing()) return;

        // Types 7 and 8 share the "0" marker, so only one of them is shown until changeToChannel
        // clears it.
        if ((mType == 7 || mType == 8) && "0".equals(mShowMotionChannelStr)) {
            return;
        }

        // The dialog is built inside a posted runnable, so callers on any thread are safe, and the
        // loading view is dismissed first.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (mAlertDialog == null) {
                    mAlertDialog = new AlertDialog(CloudServiceActivity.this);
                }

                // If the shared dialog is already up, this request is dropped and its marker is
                // not set.
                if (mAlertDialog != null && !mAlertDialog.isShowing()) {

                    mAlertDialog.show();
                    mAlertDialog.setCanceledOnTouchOutside(false);

                    String content = "";
                    String confirm = getSourceString(SrcStringManager.SRC_confirm);
                    String cancel = getSourceString(SrcStringManager.SRC_cancel);
                    mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(CloudServiceActivity.this, COL_BLUE));
                    mAlertDialog.cancelBtn.setTextColor(ContextCompat.getColor(CloudServiceActivity.this, COL_CANCEL));
                    // Cancel is visible by default; types 1 to 4, 7 and 8 hide it to leave a
                    // single confirm button.
                    mAlertDialog.cancelBtn.setVisibility(View.VISIBLE);

                    switch (mType) {
                        case 0:
                            confirm = getSourceString(SrcStringManager.SRC_cloud_stop);
                            content = getSourceString(SrcStringManager.SRC_cloud_tips_text_2);
                            break;
                        case 1:
                            content = getSourceString(SrcStringManager.SRC_cloud_tips_text_8);
                            mAlertDialog.cancelBtn.setVisibility(View.GONE);
                            break;
                        case 2:
                            content = getSourceString(SrcStringManager.SRC_cloud_auto_upload_failure);
                            mAlertDialog.cancelBtn.setVisibility(View.GONE);
                            break;
                        case 3:
                            content = getSourceString(SrcStringManager.SRC_cloud_suspended_auto_upload_video);
                            mAlertDialog.cancelBtn.setVisibility(View.GONE);
                            break;
                        case 4:
                            content = getSourceString(SrcStringManager.SRC_cloud_suspended_auto_upload_video_try_again);
                            mAlertDialog.cancelBtn.setVisibility(View.GONE);
                            break;
                        case 5:
                            content = getSourceString(SrcStringManager.SRC_Cloud_storage_service_channel_purchase_prompt);
                            break;
                        case 6:
                            content = getSourceString(SrcStringManager.SRC_cloud_tips_text_3);
                            break;
                        case 7:
                            // Marks the single-channel motion warning as shown so that a later
                            // reply does not repeat it.
                            mShowMotionChannelStr = "0";
                            content = getSourceString(SrcStringManager.SRC_cloud_video_on_off_prompt);
                            mAlertDialog.cancelBtn.setVisibility(View.GONE);
                            break;
                        case 8:
                            mShowMotionChannelStr = "0";
                            content = getSourceString(SrcStringManager.SRC_devicelist_cloud_device_detecte_prompt);
                            mAlertDialog.cancelBtn.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }

                    mAlertDialog.contentTv.setText(content);
                    mAlertDialog.confirmBtn.setText(confirm);
                    mAlertDialog.cancelBtn.setText(cancel);
                    // Confirm of type 0 starts the unbind; types 2 and 4 restore the switch to the
                    // state before the failed request.
                    mAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            switch (mType) {
                                case 0:
                                    requestUnbind(mInfo.getDeviceEseeId(), mChannel);
                                    showLoading();
                                    break;
                                case 1:
                                    break;
                                case 2:
                                    // Bind failed, so the switch returns to off.
                                    mCloudSwitchSbtn.setChecked(false);
                                    break;
                                case 3:
                                    break;
                                case 4:
                                    // Unbind failed, so the switch returns to on.
                                    mCloudSwitchSbtn.setChecked(true);
                                    break;
                                case 5:
                                    // Store tag 1, used to buy a package for the picked channel
                                    // that has none.
                                    Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                                            .with("INTENT_TAG", 1)
                                            .with("INTENT_ESEEID", mInfo.getDeviceEseeId())
                                            .with("INTENT_TRIAL_STATUS", mInfo.getTrial_status())
                                            .with("INTENT_CHANNEL", mInfo.getCameraList().get(mPickedChannel).getChannel())
                                            .with("INTENT_CHANNEL_COUNT", mInfo.getChannelCount())
                                            .requestCode(0)
                                            .go(CloudServiceActivity.this);
                                    break;
                                case 6:
                                    // Renewal store with tag 4 for the current channel, the same
                                    // page as the renew button.
                                    Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                                            .with("INTENT_TAG", 4)
                                            .with("INTENT_ESEEID", mInfo.getDeviceEseeId())
                                            .with("INTENT_TRIAL_STATUS", mInfo.getTrial_status())
                                            .with("INTENT_CHANNEL", mInfo.getCameraList().get(mChannel).getChannel())
                                            .with("INTENT_CHANNEL_COUNT", mInfo.getChannelCount())
                                            .requestCode(0)
                                            .go(CloudServiceActivity.this);
                                    break;
                                case 7:
                                    break;
                                case 8:
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    // Cancelling the stop prompt turns the switch back on, since the user declined
                    // the unbind.
                    mAlertDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            switch (mType) {
                                case 0:
                                    mCloudSwitchSbtn.setChecked(true);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    // Dismissing with back acts like cancel for type 0 and like confirm for types
                    // 2 and 4, so the switch never stays in a state the server rejected.
                    mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            mAlertDialog.dismiss();
                            switch (mType) {
                                case 0:
                                    mCloudSwitchSbtn.setChecked(true);
                                    break;
                                case 2:
                                    mCloudSwitchSbtn.setChecked(false);
                                    break;
                                case 4:
                                    mCloudSwitchSbtn.setChecked(true);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows a one-button notice naming a battery channel whose PIR status is 1. Type 0 follows a
     * user toggle and type 1 is a passive warning.
     */
    private void showChannelDialog(String channel, int type) {
        if (isFinishing()) return;
        // Cancelling here stops the 30 s bind timer from showing a failure dialog after this
        // notice.
        if (mBindTimer != null) {
            mBindTimer.cancel();
        }
        dismissLoading();
        // The same channel string is announced only once; for example, a second call with "2"
        // returns at once until the marker changes.
        if (channel.equals(mShowMotionChannelStr)) return;
        mShowMotionChannelStr = channel;

        String content = "";
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
        }
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
            mAlertDialog.setCancelable(true);
            mAlertDialog.setCanceledOnTouchOutside(false);

            // Only confirm is shown, and it just closes the dialog.
            mAlertDialog.cancelBtn.setVisibility(View.GONE);
            mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_c1));
            String confirm = getSourceString(SrcStringManager.SRC_confirm);
            String cancel = getSourceString(SrcStringManager.SRC_cancel);
            switch (type) {
                case 0:
                    // The format takes the 1-based channel string, for example "2".
                    content = String.format(getSourceString(SrcStringManager.SRC_cloud_deployment_off_prompt), channel);
                    break;
                case 1:
                    content = String.format(getSourceString(SrcStringManager.SRC_devicelist_cloud_channel_detecte_prompt), channel);
                    break;
                default:
                    break;
            }

            mAlertDialog.contentTv.setText(content);
            mAlertDialog.confirmBtn.setText(confirm);
            mAlertDialog.cancelBtn.setText(cancel);
            mAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Switches the page to channel position: it resets the per-channel markers, refilters the
     * cached packages and reconnects to read that channel's upload state.
     */
    private void changeToChannel(int position) {
        // Clearing the marker lets motion warnings show again for the new channel.
        mShowMotionChannelStr = null;
        hasSwitch = false;
        mChannel = position;
        // The period line is the chosen channel's, "no plan" until its plans are found.
        mCloudTimeTv.setText(String.format(getSourceString(SrcStringManager.SRC_Cloud_storage_service_valid_period), mChannel + 1));
        mCloudTimeDetailTv.setText(R.string.person_cloud_no_plan);
        // Uses the cached list, so a channel change sends no new package request.
        handleList(mCloudServiceInfoList);
        // Rereads the cloud status and reconnects; the switch stays in its old state until the new
        // reply arrives.
        getDeviceCloudStatus();
    }

    /**
     * Builds the picker once and refills it on each opening, so its rows follow the latest camera
     * data.
     */
    private void showChannelSelectDialog() {
        if (mSelectChannelDialog == null) {
            mSelectChannelDialog = new SelectListFragment();
            mSelectChannelDialog.setOnItemClickListener(this);
        }
        mSelectChannelDialog.clearAdapter();

        for (int i = 0; i < mInfo.getChannelCount(); i++) {
            // A channel counts as having cloud when its cloudId is greater than 0. The current
            // channel is marked as chosen.
            int cloudId = mInfo.getCameraList().get(i).getCloudId();
            boolean hasCloud = (cloudId > 0);
            boolean isBind = (i == mChannel);
            mSelectChannelDialog.addItem(getSourceString(SrcStringManager.SRC_channel) + (i + 1), isBind, hasCloud);
        }
        mSelectChannelDialog.setCurrentPosition(mChannel);

        mSelectChannelDialog.show(getSupportFragmentManager(), "SelectListFragment");
    }

    /**
     * Turning on binds at once. Turning off first asks for confirmation through dialog 0, which
     * unbinds only on confirm.
     */
    @Override
    public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
        hasSwitch = true;
        Log.d(TAG, "isChecked ---> " + isChecked);
        if (isChecked) {
            requestBind(mInfo.getDeviceEseeId(), mChannel);
        } else {
            showAlertDialog(0);
        }
    }

    /**
     * Picking a channel with cloud switches to it. Otherwise the position is stored for the
     * purchase that dialog 5 offers.
     */
    @Override
    public void onItemDialogFragment(View view, SelectListFragment.ItemInfo info, final int position) {
        if (info.isHasCloud()) {
            changeToChannel(position);
        } else {
            mPickedChannel = position;
            showAlertDialog(5);
        }
    }

    /**
     * Tag 3 opens the order of the tapped row; the position indexes mDeviceServiceInfoList in its
     * sorted order.
     */
    @Override
    public void onItemClick(int position) {
        // Tag 3 opens the details of the row's order.
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                .with("INTENT_ORDER_ID", mDeviceServiceInfoList.get(position).getOrder_id())
                .with("INTENT_TAG", 3)
                .requestCode(0)
                .go(CloudServiceActivity.this);
    }

    /**
     * The row is hidden for one-channel devices, so this picker opens only on multi-channel ones.
     */
    @OnClick(R2.id.channel_choose_rl)
    void onClickChannelSelect(View view) {
        showChannelSelectDialog();
    }

    /**
     * Tag 2 opens the order records of this device and channel; the camera's own channel value is
     * passed, not the index.
     */
    @OnClick(R2.id.cloud_order_ll)
    void onClickCloudOrder(View view) {
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                .with("INTENT_ESEEID", mInfo.getDeviceEseeId())
                .with("INTENT_CHANNEL", mInfo.getCameraList().get(mChannel).getChannel())
                .with("INTENT_TAG", 2)
                .requestCode(0)
                .go(CloudServiceActivity.this);
    }

    /**
     * Opens the renewal store with tag 4, the same target as dialog 6.
     */
    @OnClick(R2.id.cloud_immediately_renewal_btn)
    void onClickRenewBtn(View view) {
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                .with("INTENT_TAG", 4)
                .with("INTENT_ESEEID", mInfo.getDeviceEseeId())
                .with("INTENT_TRIAL_STATUS", mInfo.getTrial_status())
                .with("INTENT_CHANNEL", mInfo.getCameraList().get(mChannel).getChannel())
                .with("INTENT_CHANNEL_COUNT", mInfo.getChannelCount())
                .requestCode(0)
                .go(CloudServiceActivity.this);
    }

    /**
     * Fires after 30 s with no "option" reply. It is cancelled by that reply, by showChannelDialog
     * and by onDestroy.
     */
    class BindTimer extends CountDownTimer {

        public BindTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Status 0 means an unbind was pending, so the unbind-failed dialog shows; otherwise
            // the bind-failed dialog does.
            if (mCloudStatus == 0) {
                showAlertDialog(4);
            } else {
                showAlertDialog(2);
            }
        }
    }

    /**
     * Started after a successful plan-0 bind and cancelled when the MotionDetection reply arrives.
     */
    class GetDeviceInfoTimer extends CountDownTimer {

        public GetDeviceInfoTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * With no remote-info reply in 30 s, the bind is reported as a success.
         */
        @Override
        public void onFinish() {
            showAlertDialog(1);
        }
    }

    /**
     * Handles replies for this device's connect key only: connection states update the tip and
     * switch, and remote data carries the upload setting, bind and unbind answers and remote info.
     */
    private class DeviceBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // Broadcasts are ignored while finishing or when the device has no connect key.
            if (isFinishing() || TextUtils.isEmpty(mInfo.getDeviceConnectKey())) {
                return;
            }
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            if ("ja_result_connect".equals(action)) {
                // Only the connection of this device is handled; messages for other keys are
                // skipped.
                if (bundle != null && mInfo.getDeviceConnectKey().equals(
                        bundle.getString("ja_key_connect_message"))) {
                    int mess = bundle.getInt("ja_key_connect_state");
                    int connIndex = bundle.getInt("ja_key_connect_index");
                    Log.d(TAG, " 当前连接状态-->" + mess + " 连接下标-->" + connIndex);
                    // Cases 8 and 11 have no break, so after their log lines they run into case 2
                    // and show the same connection-failed tip.
                    switch (mess) {
                        case 8:
                            Log.i(TAG, "onReceive: ------连接断开");
                        case 11:
                            Log.i(TAG, "onReceive: --------连接超时");
                        case 2:
                            Log.i(TAG, "onReceive: -----连接失败");
                            mCloudSwitchTipsTv.setText(getSourceString(SrcStringManager.SRC_cloud_connection_failed_upload_video));
                            mCloudSwitchTipsTv.setTextColor(getResources().getColor(R.color.src_text_c10));
                            mCloudSwitchSbtn.setVisibility(View.GONE);
                            break;
                        case 9:
                        case 12:
                            Log.i(TAG, "onReceive: ---------------连接断开");
                            mCloudSwitchTipsTv.setText(getSourceString(SrcStringManager.SRC_cloud_unable_upload_videos_offline));
                            mCloudSwitchTipsTv.setTextColor(getResources().getColor(R.color.src_text_c10));
                            mCloudSwitchSbtn.setVisibility(View.GONE);
                            break;
                        case 10:
                            Log.i(TAG, "onReceive: -----用户名或密码错误");
                            mCloudSwitchTipsTv.setText(getSourceString(SrcStringManager.SRC_addDevice_connectionFail_passwordError));
                            mCloudSwitchTipsTv.setTextColor(getResources().getColor(R.color.src_text_c10));
                            mCloudSwitchSbtn.setVisibility(View.GONE);
                            break;
                        case 0:
                        case 1:
                            Log.i(TAG, "onReceive: ---------连接中");
                            mCloudSwitchSbtn.setVisibility(View.GONE);
                            mCloudSwitchTipsTv.setText(getSourceString(SrcStringManager.SRC_addDevice_connection_holdOn));
                            break;
                        // On connect success the tip is reset, the 10 s status check is queued,
                        // and the upload state is requested for this channel.
                        case 6:
                            Log.i(TAG, "onReceive: --------连接成功");
                            mDeviceConnectStatus = 1;
                            mCloudSwitchTipsTv.setTextColor(getResources().getColor(R.color.src_text_c2));
                            mCloudSwitchTipsTv.setText(getSourceString(SrcStringManager.SRC_cloud_obtain_connect));
                            // The runnable only sends WHAT_TIME_OUT, so handleMessage checks the
                            // status 10 s later. onDestroy drops it if it is still pending.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Message msg = Message.obtain();
                                    msg.what = WHAT_TIME_OUT;
                                    mHandler.sendMessage(msg);
                                }
                            }, 10000);
                            // A connect reported for another channel index does not request the
                            // upload state.
                            if (connIndex == mChannel) {
                                getUploadStatus(1, mChannel, "", mConnectUser, mConnectPwd);
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else if (action.equals("ja_result_remote_data")) {
                // Remote data is matched on the device key; replies for other devices are ignored.
                if (bundle.getString("ja_key_remote_device").equals(mInfo.getDeviceConnectKey())) {
                    String remoteMsg = bundle.getString("ja_key_remote_message");
                    Log.d(TAG, "onReceive: remoteMsg->" + remoteMsg);
                    // An empty reply triggers a new upload-state request for the current channel.
                    if (TextUtils.isEmpty(remoteMsg)) {
                        getUploadStatus(1, mChannel, "", mConnectUser, mConnectPwd);
                    } else if (remoteMsg.contains("option")) {
                        if (isManual) {
                            // 联动操作
                            if (mBindTimer != null) {
                                mBindTimer.cancel();
                            }
                            if (remoteMsg.contains("success")) {
                                if (mCloudStatus == 0) {
                                    // 关闭成功
                                    showAlertDialog(3);
                                    mCloudSwitchSbtn.setVisibility(View.VISIBLE);
                                    mCloudSwitchSbtn.setChecked(false);
                                } else if (mCloudStatus == 1) {
                                    // Without plan 0 the bind is confirmed at once. With plan 0,
                                    // remote info is fetched and its reply or the 30 s timer shows
                                    // the result.
                                    if (!isMotionDetection) {
                                        showAlertDialog(1);
                                    } else {
                                        getDeviceRemoteInfo(mInfo);
                                        mDeviceInfoTimer.start();
                                    }
                                    mCloudSwitchSbtn.setVisibility(View.VISIBLE);
                                    mCloudSwitchSbtn.setChecked(true);
                                }
                            } else {
                                if (mCloudStatus == 0) {
                                    // 关闭失败
                                    showAlertDialog(4);
                                    mCloudSwitchSbtn.setVisibility(View.VISIBLE);
                                    mCloudSwitchSbtn.setChecked(true);
                                } else if (mCloudStatus == 1) {
                                    // 开通失败
                                    showAlertDialog(2);
                                    mCloudSwitchSbtn.setVisibility(View.VISIBLE);
                                    mCloudSwitchSbtn.setChecked(false);
                                }
                            }
                        } else {
                            // 仅获取当前保存状态
                            if (remoteMsg.contains("success")) {
                                Log.d("GGG", "同步成功");
                                // On a synced reply the switch follows mCloudStatus: 0 turns it
                                // off and 1 turns it on.
                                if (mCloudStatus == 0) {
                                    mCloudSwitchSbtn.setVisibility(View.VISIBLE);
                                    mCloudSwitchSbtn.setChecked(false);
                                } else if (mCloudStatus == 1) {
                                    mCloudSwitchSbtn.setVisibility(View.VISIBLE);
                                    mCloudSwitchSbtn.setChecked(true);
                                }
                            } else {
                                Log.d("GGG", "同步失败");
                                // When the sync fails, the switch shows the opposite of
                                // mCloudStatus.
                                if (mCloudStatus == 0) {
                                    mCloudSwitchSbtn.setVisibility(View.VISIBLE);
                                    mCloudSwitchSbtn.setChecked(true);
                                } else if (mCloudStatus == 1) {
                                    mCloudSwitchSbtn.setVisibility(View.VISIBLE);
                                    // Listener is removed before turning the switch off so this
                                    // sync does not send an unbind; it is reattached afterwards.
                                    mCloudSwitchSbtn.setOnCheckedChangeListener(null);
                                    mCloudSwitchSbtn.setChecked(false);
                                    mCloudSwitchSbtn.setOnCheckedChangeListener(CloudServiceActivity.this);
                                }
                            }
                        }
                    } else {
                        // Answer to getDeviceRemoteInfo: it ends the remote-info wait and, while
                        // the channel is bound, decides on motion warnings.
                        if (remoteMsg.contains("MotionDetection")) {
                            if (mDeviceInfoTimer != null) {
                                mDeviceInfoTimer.cancel();
                            }
                            // An unbound channel needs no motion warning, so the reply is dropped
                            // after the timer stops.
                            if (mCloudStatus == 0) return;
                            // Without a user toggle, warnings appear only when detection is off or
                            // PIR status is 1, and parse errors stay silent.
                            if (!hasSwitch) {
                                try {
                                    RemoteInfo getDeviceInfo = JAGson.getInstance().fromJson(remoteMsg, RemoteInfo.class);
                                    // A one-channel device reads the motion-detection flag. A
                                    // multi-channel device checks the channel's type and PIR
                                    // status, indexed by mChannel.
                                    if (mInfo.getChannelCount() == 1) {
                                        if (getDeviceInfo.getIPCam().getAlarmSetting().getMotionDetection() != null) {
                                            if (!getDeviceInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled()) {
                                                showAlertDialog(8);
                                            }
                                        }
                                    } else {
                                        if (getDeviceInfo.getIPCam().getChannelInfo().get(mChannel).getDeviceType().contains("BATTERY_IPC")) {
                                            if (getDeviceInfo.getIPCam().getChannelStatus().get(mChannel).getPIRStatus() == 1) {
                                                String channel = (mChannel + 1) + "";
                                                showChannelDialog(channel, 1);
                                            }
                                        }
                                    }
                                } catch (JsonSyntaxException | NullPointerException e) {
                                }
                            } else {
                                // After a user toggle, every path ends in a dialog: success 1 when
                                // detection is on or not relevant, and warning 7 or channel notice
                                // 0 otherwise.
                                try {
                                    RemoteInfo getDeviceInfo = JAGson.getInstance().fromJson(remoteMsg, RemoteInfo.class);
                                    if (mInfo.getChannelCount() == 1) {
                                        if (getDeviceInfo.getIPCam().getAlarmSetting().getMotionDetection() != null
                                                && getDeviceInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled()) {
                                            showAlertDialog(1);
                                        } else {
                                            showAlertDialog(7);
                                        }
                                    } else {
                                        if (getDeviceInfo.getIPCam().getChannelInfo().get(mChannel).getDeviceType().contains("BATTERY_IPC")) {
                                            if (getDeviceInfo.getIPCam().getChannelStatus().get(mChannel).getPIRStatus() == 1) {
                                                String channel = (mChannel + 1) + "";
                                                showChannelDialog(channel, 0);
                                            } else {
                                                showAlertDialog(1);
                                            }
                                        } else {
                                            showAlertDialog(1);
                                        }
                                    }
                                } catch (JsonSyntaxException e) {
                                    // A reply that cannot be parsed, or a missing field, still
                                    // confirms the bind with dialog 1.
                                    showAlertDialog(1);
                                } catch (NullPointerException e) {
                                    showAlertDialog(1);
                                }
                            }
                        } else {
                            try {
                                // A TypeToken gives Gson the target type; upload entries are
                                // indexed by mChannel.
                                VconInfoCloud getDeviceInfo = JAGson.getInstance().fromJson(remoteMsg, new TypeToken<VconInfoCloud>() {
                                }.getType());
                                // Status 2 makes the queued 10 s check do nothing, since the
                                // device has answered.
                                mDeviceConnectStatus = 2;
                                Log.d(TAG, " cloud status ---> " + mCloudStatus + " cloud device ---> " + getDeviceInfo.getIPCam().getOsscloudSetting().getUpload().get(mChannel).isEnabled());
                                if (mCloudStatus == 1) {
                                    // Upload types 0 and 2 also fetch remote info, so the motion
                                    // state can be checked for a bound channel.
                                    if (getDeviceInfo.getIPCam().getOsscloudSetting().getUpload().get(mChannel).getType() == 0 ||
                                            getDeviceInfo.getIPCam().getOsscloudSetting().getUpload().get(mChannel).getType() == 2) {
                                        getDeviceRemoteInfo(mInfo);
                                    }
                                    // When the device disagrees with a bound status, isManual is
                                    // cleared and the switch keeps its state. When it agrees, the
                                    // switch is shown on.
                                    if (!getDeviceInfo.getIPCam().getOsscloudSetting().getUpload().get(mChannel).isEnabled()) {
                                        isManual = false;
                                    } else {
                                        mCloudSwitchTipsTv.setTextColor(getResources().getColor(R.color.src_text_c2));
                                        mCloudSwitchTipsTv.setText(SrcStringManager.SRC_Cloud_storage_service_video_switch_prompt);
                                        mCloudSwitchSbtn.setVisibility(View.VISIBLE);
                                        // The listener is detached around setChecked so that
                                        // showing the state does not start a new bind.
                                        mCloudSwitchSbtn.setOnCheckedChangeListener(null);
                                        mCloudSwitchSbtn.setChecked(true);
                                        mCloudSwitchSbtn.setOnCheckedChangeListener(CloudServiceActivity.this);
                                    }
                                } else {
                                    // For an unbound status, an enabled upload on the device
                                    // clears isManual and the switch keeps its state; a disabled
                                    // upload shows the switch off.
                                    if (getDeviceInfo.getIPCam().getOsscloudSetting().getUpload().get(mChannel).isEnabled()) {
                                        isManual = false;
                                    } else {
                                        mCloudSwitchTipsTv.setTextColor(getResources().getColor(R.color.src_text_c2));
                                        mCloudSwitchTipsTv.setText(SrcStringManager.SRC_Cloud_storage_service_video_switch_prompt);
                                        mCloudSwitchSbtn.setVisibility(View.VISIBLE);
                                        mCloudSwitchSbtn.setChecked(false);
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                // A missing field, including the upload entry read in the log line
                                // above, asks the device for its upload state again.
                                getUploadStatus(1, mChannel, "", mConnectUser, mConnectPwd);
                            }
                        }
                    }
                }
            }
        }
    }
}
