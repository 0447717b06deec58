/*
 * Moves unused cloud-storage services onto a device's cameras and then pushes matching settings to
 * the device itself. Service rows, grouped by order id, come from intent extras or from a
 * refreshed server list. Checked cloud ids are paired with channel 0 or with channels from a
 * picker, bound over HTTP, and the device is then connected so an upload command can be sent.
 * Device replies arrive as local broadcasts, and mStep, isRebindConnect, anHongIndex and two
 * 30-second timers carry state between them. Outcomes are reported through one shared dialog whose
 * confirm either stops there or calls rebindFinish, which reloads the device and returns to
 * selection or closes.
 */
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.video.GLVideoConnect;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.CloudRebindAdapter;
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
import com.dalvafen.http.pojo.cloud.OpenResultInfo;
import com.dalvafen.http.pojo.cloud.OpenResultInfoList;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routed screen that receives the adapter's check-count callback and the channel picker's confirm
 * callback, so both feed back into the rebind flow here.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudRebindActivity")
public class CloudRebindActivity extends BaseActivity implements CloudRebindAdapter.OnCheckedListener,
        CheckChannelFragment.OnRebindClickListener {

    private static final String TAG = "CloudRebindActivity";
    /**
     * Extra keys for the device, the candidate service list, and a device list that is only
     * forwarded to the offline rebind screen.
     */
    public static final String INTENT_INFO = "INTENT_INFO";
    public static final String INTENT_SERVICE_INFO_LIST = "INTENT_SERVICE_INFO_LIST";
    public static final String INTENT_OFFLIEN_DEVICE_INFO = "INTENT_OFFLIEN_DEVICE_INFO";
    /**
     * Action of the local broadcast sent by requestUpdateDeviceDate; the intent carries no extras.
     */
    public static final String ACTION_UPDATE_LIST = "action_update_list";
    /**
     * Colour resources for the shared dialog's confirm and cancel text.
     */
    private static final int COL_BLUE = R.color.src_c1;
    private static final int COL_CANCEL = R.color.common_utils_black_20_transparent;
    /**
     * Only these two values are assigned to mStep; STEP_ANHONG means the receiver is walking
     * anHongIndexList one channel at a time.
     */
    private static final int STEP_NONE = 0;
    private static final int STEP_ANHONG = 2;
    /**
     * Replaced in rebindFinish by the fresh server copy with the same esee id.
     */
    DeviceInfo mDeviceInfo;
    /**
     * Starts as the intent extra; getServiceInfo clears and refills it, and requestBind looks up
     * cloud_video values in it.
     */
    List<CloudServiceInfo> mCloudServiceInfoList;
    /**
     * Only its size is checked, to decide whether to open the offline rebind screen, and it is
     * forwarded there.
     */
    List<DeviceInfo> mDeviceInfoList;
    /**
     * Channel numbers from the bindDevice response, in response order; the receiver indexes the
     * device's per-channel info lists by these values.
     */
    private int[] mChannelStr;
    /**
     * cloud_video of the service matching each mCloudIdList entry at the same position, or 0 when
     * no service matches.
     */
    private int[] mType;
    private int mStep = STEP_NONE;
    /**
     * Created with the activity on the main thread, so runnables posted from network and command
     * callbacks run on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Distinct order ids in first-seen order, rebuilt by each handleItemInfoList call.
     */
    private List<Integer> mOrderIdList;
    /**
     * Checked cloud ids; onClickRebind replaces the list with the adapter's, and onConfirmClick
     * pairs its entries by position with the picked channels.
     */
    private List<Integer> mCloudIdList;
    /**
     * Channels sent to bindDevice as a JSON array after cloudBind succeeds.
     */
    private List<Integer> mChannelList;
    private List<CloudRebindAdapter.ItemInfo> mItemInfoList;
    /**
     * The bind timer guards the wait after connecting; the device-info timer guards the wait for
     * the device info reply.
     */
    private BindTimer mBindTimer;
    private GetDeviceInfoTimer mDeviceInfoTimer;
    private CloudRebindAdapter mAdapter;
    private AlertDialog mAlertDialog;
    private CheckChannelFragment mCheckChannelFragment;
    /**
     * Channels to walk in STEP_ANHONG, in mChannelStr order. anHongIndex is the channel in flight,
     * and its position in this list decides whether the walk is done. Failed channels gather in
     * anHongFailIndex.
     */
    private ArrayList<Integer> anHongIndexList;
    private int anHongIndex;
    private ArrayList<Integer> anHongFailIndex;
    /**
     * Set just before connecting; until then the receiver ignores every broadcast.
     */
    private boolean isRebindConnect = false;

    @BindView(R2.id.btn_cloud_rebind)
    Button mRebindBtn;
    @BindView(R2.id.recycler_rebind_list)
    JARecyclerView mRecyclerView;

    private CloudBroadcastReceiver mBroadcastReceiver;

    /**
     * Tag of the last call started by getServiceInfo, cloudBind or requestBind. Each callback
     * resets it to 0, and onDestroy uses a nonzero tag to remove the pending call.
     */
    private long mHttpTag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_rebind);
        ButterKnife.bind(this);
        bindBack();
        initView();
        initData();
        handleItemInfoList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBroadcastReceiver = new CloudBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ja_result_connect");
        intentFilter.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter);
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
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        if (mBindTimer != null) {
            mBindTimer.cancel();
        }
        if (mDeviceInfoTimer != null) {
            mDeviceInfoTimer.cancel();
        }
    }

    @Override
    public void bindBack() {
        requestUpdateDeviceDate();
        super.bindBack();
    }

    @Override
    public void onBackPressed() {
        requestUpdateDeviceDate();
        super.onBackPressed();
    }

    /**
     * The button stays disabled and half transparent until onCheckClick reports at least one
     * checked row.
     */
    private void initView() {
        setThemeTitle(SrcStringManager.SRC_cloud_migaration_select_service);
        mRebindBtn.setText(SrcStringManager.SRC_cloud_migration_button);
        mRebindBtn.setEnabled(false);
        mRebindBtn.setAlpha(0.5f);
    }

    /**
     * The extras are required. getExtras must be non-null, and the casts assume both lists were
     * put in as Serializable lists. Both timers run 30 seconds with 1-second ticks that do
     * nothing.
     */
    private void initData() {
        mItemInfoList = new ArrayList<>();
        mOrderIdList = new ArrayList<>();
        mCloudIdList = new ArrayList<>();
        mChannelList = new ArrayList<>();
        anHongIndexList = new ArrayList<>();
        anHongFailIndex = new ArrayList<>();

        mAdapter = new CloudRebindAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnCheckedListener(this);

        Bundle bundle = getIntent().getExtras();
        mDeviceInfo = (DeviceInfo) bundle.getSerializable(INTENT_INFO);
        mCloudServiceInfoList = (List<CloudServiceInfo>) bundle.getSerializable(INTENT_SERVICE_INFO_LIST);
        mDeviceInfoList = (List<DeviceInfo>) bundle.getSerializable(INTENT_OFFLIEN_DEVICE_INFO);

        mBindTimer = new BindTimer(30000, 1000);
        mDeviceInfoTimer = new GetDeviceInfoTimer(30000, 1000);
    }

    /**
     * Refetches the user's cloud services and keeps only the usable ones. The service list is
     * cleared before the request is sent and is refilled on the handler when the reply arrives;
     * loading is dismissed before the result is checked.
     */
    private void getServiceInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        });
        mCloudServiceInfoList.clear();
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(), "",
                CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {

                    @Override
                    public void onResultBack(Integer result, final CloudServiceInfoList serviceInfoList, IOException exception) {
                        mHttpTag = 0;
                        dismissLoading();
                        if (result == 1) {
                            if (serviceInfoList.getCount() > 0) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < serviceInfoList.getList().size(); i++) {
                                            // A service qualifies when its start time, in seconds,
                                            // has already passed, when its bind state is 0 and
                                            // when it has no esee id. The start time is multiplied
                                            // by 1000 to compare with the millisecond clock, so
                                            // 1,700,000,000 becomes 1,700,000,000,000.
                                            if (serviceInfoList.getList().get(i).getCloud_starttime() * 1000L <= System.currentTimeMillis() && serviceInfoList.getList().get(i).getBind_status().getState() == 0 && serviceInfoList.getList().get(i).getBind_status().getEseeid() == null) {
                                                // Because && binds tighter than ||, this reads as
                                                // (cloud record enabled and kind 1) or (cloud card
                                                // enabled and kind 2); any other kind is dropped.
                                                if (mDeviceInfo.isEnableCloudRecord() && serviceInfoList.getList().get(i).getType_kind() == 1 ||
                                                        (mDeviceInfo.isEnableCloudCard() && serviceInfoList.getList().get(i).getType_kind() == 2)) {
                                                    // A single-channel device takes any qualifying
                                                    // service; a multi-channel device takes only those
                                                    // whose cloud_video is 0.
                                                    if (mDeviceInfo.getChannelCount() == 1) {
                                                        mCloudServiceInfoList.add(serviceInfoList.getList().get(i));
                                                    } else {
                                                        if (serviceInfoList.getList().get(i).getCloud_video() == 0) {
                                                            mCloudServiceInfoList.add(serviceInfoList.getList().get(i));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Any surviving services rebuild the rows, which also
                                        // resets the button and the title.
                                        if (mCloudServiceInfoList.size() > 0) {
                                            handleItemInfoList();
                                        } else {
                                            // With nothing usable left, the screen opens the
                                            // offline rebind screen with the device and the
                                            // offline list when that list is non-empty; otherwise
                                            // it sends the update broadcast. Either way this
                                            // screen then closes.
                                            if (mDeviceInfoList.size() > 0) {
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable(CloudRebindActivity.INTENT_INFO, mDeviceInfo);
                                                bundle.putSerializable(CloudRebindActivity.INTENT_OFFLIEN_DEVICE_INFO, (Serializable) mDeviceInfoList);
                                                Router.build("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivity").with(bundle).go(CloudRebindActivity.this);
                                                finish();
                                            } else {
                                                requestUpdateDeviceDate();
                                                finish();
                                            }
                                        }
                                    }
                                });
                            } else {
                                // Same fallback when the server reports zero services; the outer
                                // else repeats it for a result other than 1.
                                if (mDeviceInfoList.size() > 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable(CloudRebindActivity.INTENT_INFO, mDeviceInfo);
                                    bundle.putSerializable(CloudRebindActivity.INTENT_OFFLIEN_DEVICE_INFO, (Serializable) mDeviceInfoList);
                                    Router.build("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivity").with(bundle).go(CloudRebindActivity.this);
                                    finish();
                                } else {
                                    requestUpdateDeviceDate();
                                    finish();
                                }
                            }
                        } else {
                            if (mDeviceInfoList.size() > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(CloudRebindActivity.INTENT_INFO, mDeviceInfo);
                                bundle.putSerializable(CloudRebindActivity.INTENT_OFFLIEN_DEVICE_INFO, (Serializable) mDeviceInfoList);
                                Router.build("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivity").with(bundle).go(CloudRebindActivity.this);
                                finish();
                            } else {
                                requestUpdateDeviceDate();
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Groups services into one row per distinct order id, in first-seen order. Order ids 5, 5, 7
     * make two rows: row 5 holds both services and row 7 holds one. Each row's name, start and end
     * come from the last service with that order id, because every match overwrites them.
     */
    private void handleItemInfoList() {
        mItemInfoList.clear();
        mOrderIdList.clear();
        if (mCloudServiceInfoList.size() > 0) {
            for (int i = 0; i < mCloudServiceInfoList.size(); i++) {
                if (!mOrderIdList.contains(mCloudServiceInfoList.get(i).getOrder_id())) {
                    mOrderIdList.add(mCloudServiceInfoList.get(i).getOrder_id());
                }
            }
            for (int i = 0; i < mOrderIdList.size(); i++) {
                CloudRebindAdapter.ItemInfo itemInfo = new CloudRebindAdapter.ItemInfo();
                itemInfo.setOrder_id(mOrderIdList.get(i));
                itemInfo.setCheck(false);
                mItemInfoList.add(itemInfo);
            }
            for (int i = 0; i < mCloudServiceInfoList.size(); i++) {
                for (int j = 0; j < mItemInfoList.size(); j++) {
                    if (mCloudServiceInfoList.get(i).getOrder_id() == mItemInfoList.get(j).getOrder_id()) {
                        mItemInfoList.get(j).setCloud_name(mCloudServiceInfoList.get(i).getCloud_name());
                        mItemInfoList.get(j).setStarttime(mCloudServiceInfoList.get(i).getCloud_starttime());
                        mItemInfoList.get(j).setEndtime(mCloudServiceInfoList.get(i).getCloud_endtime());
                        mItemInfoList.get(j).getServiceInfoList().add(mCloudServiceInfoList.get(i));
                    }
                }
            }
        }
        // Cameras with cloud id 0 are the ones rebindFinish treats as still needing a service;
        // their count goes to the adapter with the rows.
        int needServiceCameraSize = 0;
        for (int j = 0; j < mDeviceInfo.getCameraList().size(); j++) {
            if (mDeviceInfo.getCameraList().get(j).getCloudId() == 0) {
                needServiceCameraSize++;
            }
        }
        Log.d(TAG, "test mItemInfoList " + mItemInfoList.size());
        mAdapter.setData(mItemInfoList, needServiceCameraSize);
        // Rows are rebuilt unchecked, so the button and title return to their no-selection state.
        mRebindBtn.setEnabled(false);
        mRebindBtn.setAlpha(0.5f);
        setThemeTitle(SrcStringManager.SRC_cloud_migaration_select_service);
    }

    /**
     * The type picks the message: 0 is the migration-fail prompt, 1 is cloud tips text 8, 2 is the
     * manually-open text and 3 is the video on/off prompt. Any other type leaves the content
     * empty. Confirm stops there for 0, while 1 to 3 go on to rebindFinish. The dialog is shared,
     * and a call made while it is already showing is dropped, not queued.
     */
    private void showAlertDialog(final int type) {
        if (isFinishing()) {
            return;
        }
        // Loading is dismissed before posting, so the spinner closes even when the dialog itself
        // is skipped because one is already showing.
        dismissLoading();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAlertDialog == null) {
                    mAlertDialog = new AlertDialog(CloudRebindActivity.this);
                }
                if (!mAlertDialog.isShowing()) {
                    mAlertDialog.show();
                    String content = "";
                    String confirm = getSourceString(SrcStringManager.SRC_confirm);
                    String cancel = getSourceString(SrcStringManager.SRC_cancel);
                    mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(CloudRebindActivity.this, COL_BLUE));
                    mAlertDialog.cancelBtn.setTextColor(ContextCompat.getColor(CloudRebindActivity.this, COL_CANCEL));
                    // Only confirm is visible; the cancel text and listener are still set on the
                    // hidden button.
                    mAlertDialog.cancelBtn.setVisibility(View.GONE);
                    switch (type) {
                        case 0:
                            content = getSourceString(SrcStringManager.SRC_cloud_migration_fail_prompt);
                            break;
                        case 1:
                            content = getSourceString(SrcStringManager.SRC_cloud_tips_text_8);
                            break;
                        case 2:
                            content = getSourceString(SrcStringManager.SRC_cloud_manually_open);
                            break;
                        case 3:
                            content = getSourceString(SrcStringManager.SRC_cloud_video_on_off_prompt);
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
                            switch (type) {
                                case 0:
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                    rebindFinish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    mAlertDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the walked channels that failed, as 1-based numbers such as "1,3", inside the
     * deployment-off prompt, and clears the fail list. Like showAlertDialog, it shares
     * mAlertDialog and does nothing while that dialog is showing.
     */
    private void showChannelDialog(String channelListStr) {
        dismissLoading();
        anHongFailIndex.clear();
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(CloudRebindActivity.this);
        }
        if (mAlertDialog != null) {
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
                mAlertDialog.setCancelable(true);
                mAlertDialog.cancelBtn.setVisibility(View.GONE);
                mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_c1));

                String content = String.format(getSourceString(SrcStringManager.SRC_cloud_deployment_off_prompt), channelListStr);
                String confirm = getSourceString(SrcStringManager.SRC_confirm);
                String cancel = getSourceString(SrcStringManager.SRC_cancel);

                mAlertDialog.contentTv.setText(content);
                mAlertDialog.confirmBtn.setText(confirm);
                mAlertDialog.cancelBtn.setText(cancel);
                // Replaces any confirm listener a previous showAlertDialog call left on the shared
                // dialog, so confirm here always continues to rebindFinish.
                mAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        rebindFinish();
                    }
                });
            }
        }
    }

    /**
     * The fragment is created once and reused. Each call rebuilds one item per channel from the
     * first getChannelCount cameras, so the camera list must hold at least that many entries.
     * Labels are 1-based, so channel 0 shows as the channel text plus 1. Cameras that already have
     * a cloud id are flagged, and the checked-id count is passed with the items.
     */
    private void showChannelCheckDialog() {
        if (mCheckChannelFragment == null) {
            mCheckChannelFragment = new CheckChannelFragment();
            mCheckChannelFragment.setOnRebindClickListener(this);
        }
        List<CheckChannelFragment.CheckItemInfo> checkItemInfoList = new ArrayList<>();
        for (int i = 0; i < mDeviceInfo.getChannelCount(); i++) {
            CheckChannelFragment.CheckItemInfo itemInfo = new CheckChannelFragment.CheckItemInfo();
            itemInfo.setChannel(mDeviceInfo.getCameraList().get(i).getChannel());
            itemInfo.setCheck(false);
            itemInfo.setHasCloud(mDeviceInfo.getCameraList().get(i).getCloudId() > 0);
            itemInfo.setContent(getSourceString(SrcStringManager.SRC_channel) + (mDeviceInfo.getCameraList().get(i).getChannel() + 1));
            checkItemInfoList.add(itemInfo);
        }
        mCheckChannelFragment.setData(checkItemInfoList, mCloudIdList.size());
        mCheckChannelFragment.show(getSupportFragmentManager(), "CheckChannelFragment");
    }

    /**
     * Handles connection-state and remote-data broadcasts for the device being rebound. It ignores
     * everything while the activity is finishing, when the device has no connect key, or before
     * startConnectDevice has run.
     */
    private class CloudBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(isFinishing()) {
                return;
            }
            if(TextUtils.isEmpty(mDeviceInfo.getDeviceConnectKey())) {
                return;
            }
            if(!isRebindConnect) {
                return;
            }
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            // Only state changes for this device's connect key count; the states are those named
            // in the log messages beside each case.
            if ("ja_result_connect".equals(action)) {
                if (bundle != null) {
                    String key = bundle.getString("ja_key_connect_message");
                    if (mDeviceInfo.getDeviceConnectKey().equals(key)) {
                        int state = bundle.getInt("ja_key_connect_state");
                        int index = bundle.getInt("ja_key_connect_index");
                        Log.d(TAG, " 当前连接状态-->" + state + " 连接下标-->" + index);
                        // States 9 and 12 are only logged. State 8 has no break, so it falls into
                        // the 11 branch and shows dialog 2 like a timeout. Failure, wrong
                        // credentials and that branch all show dialog 2, whose confirm calls
                        // rebindFinish.
                        switch (state) {
                            case 0:
                            case 1:
                                Log.i(TAG, "onReceive: ---------连接中");
                                break;
                            case 2:
                                Log.i(TAG, "onReceive: -----连接失败");
                                showAlertDialog(2);
                                break;
                            case 6:
                                Log.i(TAG, "onReceive: --------连接成功");
                                // Once connected, the upload command goes out with the bound
                                // channels and cloud_video types. Cancelling and then starting the
                                // bind timer restarts a full 30-second wait for its reply.
                                setUploadStatus(true, mDeviceInfo.getChannelCount(), mChannelStr, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd(), mType);
                                if(mBindTimer != null) {
                                    mBindTimer.cancel();
                                    mBindTimer.start();
                                }
                                break;
                            case 8:
                                Log.i(TAG, "onReceive: ------连接断开");
                            case 11:
                                Log.i(TAG, "onReceive: --------连接超时");
                                Log.i(TAG, "onReceive: -----连接失败");
                                showAlertDialog(2);
                                break;
                            case 9:
                            case 12:
                                Log.i(TAG, "onReceive: ---------------连接断开");
                                break;
                            case 10:
                                Log.i(TAG, "onReceive: -----用户名或密码错误");
                                showAlertDialog(2);
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else if (action.equals("ja_result_remote_data")) {
                // Replies for other devices are skipped; an empty reply stops the bind timer and
                // shows dialog 2.
                String deviceSn = bundle.getString("ja_key_remote_device");
                if (deviceSn.equals(mDeviceInfo.getDeviceConnectKey())) {
                    String json = bundle.getString("ja_key_remote_message");
                    if (TextUtils.isEmpty(json)) {
                        if (mBindTimer != null) {
                            mBindTimer.cancel();
                        }
                        showAlertDialog(2);
                    } else {
                        // Inside the channel walk, a reply containing "option" answers the PIR set
                        // command for anHongIndex, and any other reply is that channel's info.
                        if (mStep == STEP_ANHONG) {
                            if (json.contains("option")) {
                                if (json.contains("success")) {

                                    // The walk ends when anHongIndex is the last list entry. For
                                    // the list [1, 3], success on 1 queries 3. At 3, if channel 1
                                    // failed earlier the prompt lists "2"; with no failures dialog
                                    // 1 shows.
                                    if (anHongIndexList.indexOf(anHongIndex) == anHongIndexList.size() - 1) {
                                        // last success
                                        if (anHongFailIndex.size() == 0) {
                                            // no fail channel
                                            showAlertDialog(1);
                                        } else {
                                            // has fail channel
                                            String failChannelStr = "";
                                            for (int info : anHongFailIndex) {
                                                failChannelStr += (info + 1) + ",";
                                            }
                                            // Drops the trailing comma; the fail list is non-empty
                                            // in this branch, so the string is never empty.
                                            failChannelStr = failChannelStr.substring(0, failChannelStr.length() - 1);
                                            showChannelDialog(failChannelStr);
                                        }
                                        mStep = STEP_NONE;
                                    } else {
                                        // success
                                        getChannelInfo(mDeviceInfo, anHongIndexList.get(anHongIndexList.indexOf(anHongIndex) + 1));
                                    }

                                } else {
                                    // A set reply without "success" marks the channel as failed.
                                    // On the last channel this ends the walk with the fail prompt;
                                    // otherwise the next channel is queried.
                                    if (anHongIndexList.indexOf(anHongIndex) == anHongIndexList.size() - 1) {
                                        // last fail
                                        anHongFailIndex.add(anHongIndex);
                                        String failChannelStr = "";
                                        for (int info : anHongFailIndex) {
                                            failChannelStr += (info + 1) + ",";
                                        }
                                        failChannelStr = failChannelStr.substring(0, failChannelStr.length() - 1);
                                        mStep = STEP_NONE;
                                        showChannelDialog(failChannelStr);
                                    } else {
                                        // fail
                                        anHongFailIndex.add(anHongIndex);
                                        getChannelInfo(mDeviceInfo, anHongIndexList.get(anHongIndexList.indexOf(anHongIndex) + 1));
                                    }
                                }
                            } else {
                                // Only a reply that parses with IPCam, AlarmSetting and PIRSetting
                                // all present is acted on. Anything else counts the channel as
                                // failed, and the walk moves on.
                                RemoteInfo remoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
                                if (remoteInfo == null || remoteInfo.getIPCam() == null || remoteInfo.getIPCam().getAlarmSetting() == null ||
                                        remoteInfo.getIPCam().getAlarmSetting().getPIRSetting() == null) {
                                    anHongFailIndex.add(anHongIndex);
                                    if (anHongIndexList.indexOf(anHongIndex) == anHongIndexList.size() - 1) {
                                        String failChannelStr = "";
                                        for (int info : anHongFailIndex) {
                                            failChannelStr += (info + 1) + ",";
                                        }
                                        mStep = STEP_NONE;
                                        showChannelDialog(failChannelStr.substring(0, failChannelStr.length() - 1));
                                    } else {
                                        getChannelInfo(mDeviceInfo, anHongIndexList.get(anHongIndexList.indexOf(anHongIndex) + 1));
                                    }
                                    return;
                                }
                                // Builds a set command from the fetched channel info. It reuses
                                // the same credentials, version and channel list, copies the PIR
                                // schedule, delay and push time, and forces Enabled to true.
                                // Verify is sent empty.
                                JSONObject payloadObj = new JSONObject();
                                try {
                                    JSONObject authorizationObj = new JSONObject();
                                    authorizationObj.put("Verify", "");
                                    authorizationObj.put("password", remoteInfo.getAuthorization().getPassword());
                                    authorizationObj.put("username", remoteInfo.getAuthorization().getUsername());
                                    payloadObj.put("Authorization", authorizationObj);

                                    payloadObj.put("Method", "set");
                                    payloadObj.put("Version", remoteInfo.getVersion());

                                    JSONObject ipCamObj = new JSONObject();
                                    RemoteInfo.IPCamClass remoteInfoIPCam = remoteInfo.getIPCam();
                                    if(remoteInfoIPCam != null) {
                                        JSONObject channelManagerObj = new JSONObject();
                                        RemoteInfo.ChannelManagerClass remoteInfoChannelManager = remoteInfoIPCam.getChannelManager();
                                        if(remoteInfoChannelManager != null) {
                                            channelManagerObj.put("ChannelList", remoteInfoChannelManager.getChannelList());
                                        }
                                        channelManagerObj.put("Operation", "SetChannel");
                                        ipCamObj.put("ChannelManager", channelManagerObj);

                                        JSONObject alarmSettingObj = new JSONObject();
                                        RemoteInfo.AlarmSettingClass remoteInfoPresetSetting = remoteInfoIPCam.getAlarmSetting();
                                        if(remoteInfoPresetSetting != null) {
                                            // PIRSetting
                                            JSONObject PIRSettingObj = new JSONObject();
                                            RemoteInfo.PIRSettingClass remoteInfoPIRSetting = remoteInfoPresetSetting.getPIRSetting();
                                            if (remoteInfoPIRSetting != null) {
                                                JSONArray scheduleArray = new JSONArray();
                                                List<Integer> schedule = remoteInfoPIRSetting.getSchedule();
                                                if (schedule != null) {
                                                    for (Integer info : schedule) {
                                                        scheduleArray.put(info);
                                                    }
                                                } else {
                                                    // A missing PIR schedule is sent as seven zeros.
                                                    for (int i = 0; i < 7; i++) {
                                                        scheduleArray.put(0);
                                                    }
                                                }
                                                PIRSettingObj.put("Schedule", scheduleArray);
                                                PIRSettingObj.put("DelayTime", remoteInfoPIRSetting.getDelayTime());
                                                PIRSettingObj.put("MediaPushTime", remoteInfoPIRSetting.getMediaPushTime());
                                                PIRSettingObj.put("Enabled", true);
                                            }
                                            alarmSettingObj.put("PIRSetting", PIRSettingObj);
                                        }
                                        ipCamObj.put("AlarmSetting", alarmSettingObj);
                                    }
                                    payloadObj.put("IPCam", ipCamObj);
                                } catch (JSONException e) {
                                    // A JSONException is only printed; the payload built so far is
                                    // still sent below.
                                    e.printStackTrace();
                                }
                                String ajson = payloadObj.toString();
                                // The command goes to the channel being walked, and its "option"
                                // reply drives the next step of the walk.
                                JAConnector.sendDeviceData(mDeviceInfo.getDeviceConnectKey(), anHongIndex, ajson);
                            }
                        } else {
                            // Outside the walk, an "option" reply answers setUploadStatus, so the
                            // bind timer stops. On success, device info is fetched only when some
                            // bound service has cloud_video 0, with the device-info timer
                            // restarted to guard it; otherwise dialog 1 shows. A failed reply
                            // shows dialog 2.
                            if (json.contains("option")) {
                                if(mBindTimer != null) {
                                    mBindTimer.cancel();
                                }
                                if (json.contains("success")) {
                                    boolean hasCloudServer = false;
                                    for (int k = 0; k < mType.length; k++) {
                                        if (mType[k] == 0) {
                                            hasCloudServer = true;
                                            break;
                                        }
                                    }
                                    if (hasCloudServer) {
                                        getDeviceRemoteInfo(mDeviceInfo);
                                        if(mDeviceInfoTimer != null) {
                                            mDeviceInfoTimer.cancel();
                                            mDeviceInfoTimer.start();
                                        }
                                    } else {
                                        showAlertDialog(1);
                                    }
                                } else {
                                    // fail
                                    showAlertDialog(2);
                                }
                            } else {
                                // Any other reply is the device info requested by
                                // getDeviceRemoteInfo, so the device-info timer stops first.
                                try {
                                    if(mDeviceInfoTimer != null) {
                                        mDeviceInfoTimer.cancel();
                                    }
                                    RemoteInfo remoteInfo = JAGson.getInstance().fromJson(json, RemoteInfo.class);
                                    // Single channel: dialog 1 shows if motion detection exists
                                    // and is enabled, otherwise dialog 3. A missing IPCam or alarm
                                    // setting also reaches dialog 3 through the
                                    // NullPointerException handler.
                                    if(mDeviceInfo.getChannelCount() == 1) {
                                        if (remoteInfo.getIPCam().getAlarmSetting().getMotionDetection() != null
                                                && remoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled()) {
                                            showAlertDialog(1);
                                        } else {
                                            showAlertDialog(3);
                                        }
                                    } else {
                                        // Multi-channel: the walk collects each bound channel
                                        // whose info reports a BATTERY_IPC device type, PIR status
                                        // 1 and upload type 0, with each list indexed by channel
                                        // number. A channel with incomplete data is skipped
                                        // instead of failing the whole check.
                                        anHongIndexList.clear();
                                        anHongFailIndex.clear();
                                        for (int i = 0; i < mChannelStr.length; i++) {
                                            try {
                                                if (remoteInfo.getIPCam().getChannelInfo().get(mChannelStr[i]).getDeviceType().contains("BATTERY_IPC") &&
                                                        remoteInfo.getIPCam().getChannelStatus().get(mChannelStr[i]).getPIRStatus() == 1 &&
                                                        remoteInfo.getIPCam().getOsscloudSetting().getUpload().get(mChannelStr[i]).getType() == 0) {
                                                    anHongIndexList.add(mChannelStr[i]);
                                                }
                                            } catch (NullPointerException e) {
                                                // channel info incomplete, skip this channel
                                            }
                                        }
                                        // An empty walk list ends with dialog 1. Otherwise
                                        // STEP_ANHONG is set before the first channel is queried,
                                        // so that channel's reply is routed into the walk.
                                        if (anHongIndexList.size() > 0) {
                                            mStep = STEP_ANHONG;
                                            getChannelInfo(mDeviceInfo, anHongIndexList.get(0));
                                        } else {
                                            showAlertDialog(1);
                                        }
                                    }
                                } catch (JsonSyntaxException e) {
                                    // Unparseable JSON gives dialog 1, while missing sections
                                    // outside the per-channel check give dialog 3.
                                    e.printStackTrace();
                                    showAlertDialog(1);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    showAlertDialog(3);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @OnClick(R2.id.btn_cloud_rebind)
    void onClickRebind(View view) {
        mCloudIdList.clear();
        mChannelList.clear();
        mCloudIdList = mAdapter.getCheckedCloudId();
        Log.d(TAG, "cloud id list size : " + mCloudIdList.size());
        if (mDeviceInfo.getChannelCount() == 1) {
            // 只包含0通道的字符串
            String cloudbindjson = "[{\"cloud_id\":" + mCloudIdList.get(0) + ", \"channel\":0}]";
            mChannelList.add(0);
            cloudBind(mDeviceInfo.getDeviceEseeId(), cloudbindjson);
        } else {
            showChannelCheckDialog();
        }
    }

    @Override
    public void onConfirmClick(List<Integer> channelList) {
        mChannelList.clear();
        mChannelList.addAll(channelList);
        String channelStr = "";
        for (int i = 0; i < channelList.size(); i++) {
            String str = "{\"cloud_id\":" + String.valueOf(mCloudIdList.get(i)) + ", \"channel\":"
                    + String.valueOf(channelList.get(i)) + "},";
            channelStr += str;
        }
        channelStr = channelStr.substring(0, channelStr.length() - 1);
        String cloudBindJson = "[" + channelStr + "]";
        cloudBind(mDeviceInfo.getDeviceEseeId(), cloudBindJson);
    }

    /**
     * Binds the cloud ids to channels on the server. Success needs a non-null result with
     * bind_status 1; it shows a success toast, then registers the channels through requestBind,
     * passing mChannelList as a JSON array such as [0,2]. Anything else shows dialog 0, which only
     * closes.
     */
    private void cloudBind(String deviceId, String cloudBindJson) {
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getCloudController().cloudBind(VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(), deviceId, cloudBindJson,
                CloudBindResultInfo.class, new JAResultListener<Integer, CloudBindResultInfo>() {
                    @Override
                    public void onResultBack(Integer result, final CloudBindResultInfo cloudBindResultInfo, IOException exception) {
                        mHttpTag = 0;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (cloudBindResultInfo == null || cloudBindResultInfo.getBind_status() != 1) {
                                    // fail
                                    showAlertDialog(0);
                                } else {
                                    // success
                                    AlertToast alertToast = new AlertToast(CloudRebindActivity.this);
                                    alertToast.setImageResource(R.mipmap.icon_add_succeed_white);
                                    alertToast.setImageText(SrcStringManager.SRC_cloud_migration_success);
                                    alertToast.show();
                                    String channelList = JAGson.getInstance().toJson(mChannelList);
                                    requestBind(mDeviceInfo.getDeviceEseeId(), channelList);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * On result 1, copies the returned channels into mChannelStr in response order and looks up
     * each checked cloud id's cloud_video into mType. It then connects to the device on channel 0,
     * and the receiver drives the rest of the flow. Any other result logs the error fields when
     * present and shows dialog 2.
     */
    private void requestBind(String deviceId, String channelList) {
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getCloudController().bindDevice(VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(), deviceId, channelList,
                OpenResultInfoList.class, new JAResultListener<Integer, OpenResultInfoList>() {

                    @Override
                    public void onResultBack(Integer jaResult, OpenResultInfoList bindDeviceInfoList, IOException e) {
                        mHttpTag = 0;
                        if (jaResult == 1) {
                            // success
                            mChannelStr = new int[bindDeviceInfoList.getList().size()];
                            for (OpenResultInfo info : bindDeviceInfoList.getList()) {
                                mChannelStr[bindDeviceInfoList.getList().indexOf(info)] = info.getChannel();
                            }
                            mType = new int[mCloudIdList.size()];
                            for (int i = 0; i < mCloudIdList.size(); i++) {
                                for (int j = 0; j < mCloudServiceInfoList.size(); j++) {
                                    if (mCloudIdList.get(i).intValue() == mCloudServiceInfoList.get(j).getCloud_id()) {
                                        mType[i] = mCloudServiceInfoList.get(j).getCloud_video();
                                    }
                                }
                            }
                            // getMonopoly must hold an integer string for parseInt;
                            // startConnectDevice only logs the parsed value.
                            startConnectDevice(Integer.parseInt(mDeviceInfo.getMonopoly()), mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getVerify(), 0, mDeviceInfo.getDevicePwd());

                        } else {
                            // fail
                            Log.d(TAG, "onResultBack: JAResult-->" + jaResult);
                            if (bindDeviceInfoList != null) {
                                Log.d(TAG, "onResultBack: error-->" + bindDeviceInfoList.getError() +
                                        "--des-->" + bindDeviceInfoList.getError_description());
                            }
                            showAlertDialog(2);
                        }
                    }
                });
    }

    /**
     * Reloads the device list and swaps in the fresh entry with the same esee id. That entry's
     * connect key becomes its tutk id when set, or else its esee id, and the two cloud enable
     * flags are copied from the old object. If the call fails, the old object is kept. While any
     * camera still has cloud id 0 the screen returns to getServiceInfo; otherwise it sends the
     * update broadcast and closes.
     */
    private void rebindFinish() {
        OpenAPIManager.getInstance().getDeviceController().getDeviceList(UserCache.getInstance().getAccessToken(), "", 1, true, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {

            @Override
            public void onResultBack(Integer code, DeviceListInfo deviceListInfo, IOException e) {
                List<DeviceInfo> deviceInfoList = new ArrayList<>();
                if (code > 0 && deviceListInfo != null && deviceListInfo.getList() != null) {
                    String deviceListStr = JAGson.getInstance().toJson(deviceListInfo.getList());
                    deviceInfoList = JAGson.getInstance().fromJson(deviceListStr, new TypeToken<List<DeviceInfo>>() {
                    }.getType());
                }
                boolean needService = false;
                boolean isEnableCloudCard = mDeviceInfo.isEnableCloudCard();
                boolean isEnableCloudRecord = mDeviceInfo.isEnableCloudRecord();
                for (DeviceInfo info : deviceInfoList) {
                    if (info.getDeviceEseeId().equals(mDeviceInfo.getDeviceEseeId())) {
                        info.setDeviceConnectKey(TextUtils.isEmpty(info.getDeviceTutkId()) ? info.getDeviceEseeId() : info.getDeviceTutkId());
                        mDeviceInfo = info;
                    }
                }
                mDeviceInfo.setEnableCloudCard(isEnableCloudCard);
                mDeviceInfo.setEnableCloudRecord(isEnableCloudRecord);

                for (int i = 0; i < mDeviceInfo.getCameraList().size(); i++) {
                    if (mDeviceInfo.getCameraList().get(i).getCloudId() == 0) {
                        needService = true;
                    }
                }
                if (needService) {
                    getServiceInfo();
                } else {
                    requestUpdateDeviceDate();
                    finish();
                }
            }
        });
    }

    /**
     * Sends the ACTION_UPDATE_LIST local broadcast with no extras; it runs on back, when no usable
     * services remain, and when every camera has a cloud id.
     */
    private void requestUpdateDeviceDate() {
        Intent intent = new Intent(ACTION_UPDATE_LIST);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Times the wait for the upload command's reply after connecting. The receiver cancels it on
     * that reply or on an empty reply; otherwise dialog 2 shows after 30 seconds.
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
            showAlertDialog(2);
        }
    }

    /**
     * Drops any existing connection on the channel first, then arms the receiver and connects. The
     * connect key is passed as both identifiers, and the channel is passed twice.
     */
    private void startConnectDevice(int monopoly, String deviceId, String verify, int channel, String devicePwd) {
        disconnectDevice(deviceId, channel);
        Log.d(TAG, "startConnectDevice: connectkey->" + deviceId + "---monopoly->" + monopoly);

        // Set before connecting so the receiver does not ignore the first state broadcast.
        isRebindConnect = true;
        JAConnector.connectDevice(deviceId, deviceId, verify, channel, channel);
    }

    private void disconnectDevice(String deviceId, int channel) {
        JAConnector.disconnectDevice(deviceId, channel);
        Log.d(TAG, "disconnectDevice: disconnect");
    }

    /***
     * 设置上报状态
     *
     * @param upload  是否上报
     * @param channel 设备通道数
     * @param type    各云服务的 cloud_video 值
     */
    private void setUploadStatus(boolean upload, int channel, int[] channelStr, String Site, String user, String pwd, int[] type) {
        String tmpCheckId;
        // Single-channel devices use CMD_SET_CLOUD_UPLOAD_SINGLE and multi-channel devices use
        // CMD_SET_CLOUD_UPLOAD. The string is always sent on channel 0.
        if (channel == 1) {
            tmpCheckId = DeviceProtocolUtil.getString(DeviceProtocolUtil.CMD_SET_CLOUD_UPLOAD_SINGLE, upload, channel, channelStr, Site, user, pwd, type);
        } else {
            tmpCheckId = DeviceProtocolUtil.getString(DeviceProtocolUtil.CMD_SET_CLOUD_UPLOAD, upload, channel, channelStr, Site, user, pwd, type);
        }
        Log.d(TAG, "setUpload: tmpCheck->" + tmpCheckId);
        // The built string goes to the device's connect key; its "option" reply is handled outside
        // the channel walk in the receiver.
        JAConnector.sendDeviceData(mDeviceInfo.getDeviceConnectKey(), 0, tmpCheckId);
    }

    /**
     * Requests device info on channel 0 only when the port is empty or not "80". On port 80
     * nothing is sent, and the device-info timer ends in dialog 1 after 30 seconds. An empty
     * verify or "admin:" uses user admin with an empty password; otherwise the stored user and
     * password are sent. The reply arrives as a remote-data broadcast.
     */
    private void getDeviceRemoteInfo(DeviceInfo deviceInfo) {
        if (TextUtils.isEmpty(deviceInfo.getPort()) || !deviceInfo.getPort().equals("80")) {
            if (!TextUtils.isEmpty(deviceInfo.getVerify()) && !"admin:".equals(deviceInfo.getVerify())) {
                RemoteHelper.getDeviceInfo(deviceInfo.getDeviceConnectKey(), 0, "", deviceInfo.getDeviceUser(),
                        deviceInfo.getDevicePwd());
            } else {
                RemoteHelper.getDeviceInfo(deviceInfo.getDeviceConnectKey(), 0, "", "admin", "");
            }
        }
    }

    /**
     * anHongIndex is set before the request so the receiver knows which channel the reply and any
     * fail entry belong to. A nonzero command result ends the walk, and dialog 1 is posted through
     * the handler so it runs on the UI thread.
     */
    private void getChannelInfo(DeviceInfo deviceInfo, int channel) {
        anHongIndex = channel;
        RemoteHelper.getChannelInfo(deviceInfo.getDeviceConnectKey(), channel, "", deviceInfo.getDeviceUser(),
                deviceInfo.getDevicePwd(), channel, new GLVideoConnect.OnCommandResultListener() {
                    @Override
                    public void onCommandResult(int i, int option, int index, String user_data) {
                        if (option != 0) {
                            mStep = STEP_NONE;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showAlertDialog(1);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Times the wait for the device info reply. After 30 seconds without it, dialog 1 shows, and
     * its confirm continues to rebindFinish.
     */
    class GetDeviceInfoTimer extends CountDownTimer {

        public GetDeviceInfoTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            showAlertDialog(1);
        }
    }

    @Override
    public void onCheckClick(int checkCount) {
        if (checkCount == 0) {
            mRebindBtn.setEnabled(false);
            mRebindBtn.setAlpha(0.5f);
            setThemeTitle(SrcStringManager.SRC_cloud_migaration_select_service);
        } else if(checkCount > 0){
            setThemeTitle(String.format(getSourceString(SrcStringManager.SRC_chosen_number), checkCount));
            mRebindBtn.setEnabled(true);
            mRebindBtn.setAlpha(1f);
        }
    }
}
