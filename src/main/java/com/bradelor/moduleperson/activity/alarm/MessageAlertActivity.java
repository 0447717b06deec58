/*
 * Shows a paged, date-filtered list of alarm messages and sends a tapped message to the screen
 * that matches its type; the list can be narrowed to one device id passed in the Intent. Each load
 * goes getAlarmMsg → requestAlarmMsg, which first replays a locally cached page and then asks the
 * server, through a push node when one is cached for the device. Both sources meet in
 * getDeviceList and handleGetData, which feed the adapter. mAlertMessage holds the paging state
 * and mIsLoading keeps a single load in flight. Choosing another day or pulling to refresh starts
 * again from the first page.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.MsgAlertRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.DefaultItemDecoration;
import com.bradelor.moduleperson.pojo.SimCardInfo;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.StringCache;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.PushNodeInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.http.pojo.message.PushAlertMessageList;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.DateSelectDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registered under its own full class name, so other screens open it through Router with this
 * string. The activity is itself the listener for pull-to-refresh, the push switch, list taps and
 * the tablet date dialog.
 */
@Route("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity")
public class MessageAlertActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        SwitchButton.OnCheckedChangeListener, MsgAlertRecycleAdapter.ItemClickListener, DateSelectDialog.OnAlertDialogClickListener {

    private static final String TAG = "MessageAlertActivity";

    @BindView(R.id.msg_alert_date)
    TextView mDateTv;
    @BindView(R.id.msg_alert_toggle_iv)
    SwitchButton mMsgToggleBtn;
    @BindView(R.id.msg_alert_swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.msg_alert_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_bar_left_tv)
    TextView mPushTv;

    private MsgAlertRecycleAdapter mAdapter;

    /**
     * Pattern for the selected day. It is also the day part of mDateStr and of the cache file key,
     * so changing it changes which cache files are found.
     */
    public final static String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Lifetime in seconds of the presigned image URLs built in handleList: 1800 s is 30 minutes.
     */
    public final static int IMAGE_EXPIRED_TIME_IN_SECONDS = 1800;

    // 报警消息类型
    public static final String MESSAGE_TYPE_HARDDISK_NOTFOUND = "nd";
    public static final String MESSAGE_TYPE_HARDDISK_INSUFFICIENT = "db";
    public static final String MESSAGE_TYPE_HARDDISK_ERROR = "de";
    public static final String MESSAGE_TYPE_VIDEO_LOSS = "lv";
    public static final String MESSAGE_TYPE_VIDEO_ERROR = "re";
    /**
     * gotoItemTypePage compares these values with equals against the message type; the TF, video
     * and hard disk types only raise a toast.
     */
    public static final String MESSAGE_TYPE_TF_NOT_EXIST = "tf_not_exist";
    public static final String MESSAGE_TYPE_TF_ERROR = "tf_error";
    /**
     * A cloud-expiry message opens the cloud store page only when seven days or fewer remain on
     * that channel.
     */
    public static final String MESSAGE_TYPE_CLOUD_PAST_DUE = "osscloud";
    public static final String MESSAGE_TYPE_NOFLOW = "noflow";
    public static final String MESSAGE_TYPE_PACKAGE = "ppackageexpired";
    public static final String MESSAGE_TYPE_BC_LOWPOWER = "bc_lowpower";

    //Intent传递过来的设备id
    public static final String INTENT_DEVICE_ID = "intent_device_id";

    //条件过滤的id
    private String mIDFilter;


    /**
     * Divider colour and dimensions passed to DefaultItemDecoration in initView.
     */
    private final static int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL = R.dimen.padding_0;

    // 选择日期后,用来取报警的时间标签
    private SimpleDateFormat mSDF;
    /**
     * The day now shown. Changes are detected by comparing formatted days, so picking another time
     * on the same day does not reload.
     */
    private Date mSelectedDate;
    /**
     * Today's day string, captured once in initData. A selected day equal to it is labelled with
     * the "today" text instead of the date.
     */
    private String mCurrentDateStr;
    /**
     * The day, a space, then the whole-hour GMT offset. It is sent as the date parameter of every
     * request and is part of every cache file name.
     */
    private String mDateStr;
    /**
     * Whole hours of the phone's zone offset, computed once at startup.
     */
    private int mGMTOffset;

    /**
     * Request code for DateSelectedActivity; onActivityResult acts only on this code.
     */
    public static final int REQUEST_CODE_SELECTED_DATE = 1;
    @BindView(R.id.msg_alert_tb_time_fl)
    FrameLayout mTitleBarTimeFilterFl;
    @BindView(R.id.msg_alert_tb_time_tv)
    TextView mTitleBarTimeFilterTv;

    // 用作判断当前是否正在加载
    private AtomicBoolean mIsLoading = new AtomicBoolean(false);

    /**
     * Paging state gathered across pages. Its start and count set the offset and size of the next
     * request, and reset() on a fresh load brings paging back to the first page.
     */
    private AlertMessageList mAlertMessage;

    /**
     * Handle of the request in flight. A reply sets it back to 0, and onDestroy uses it to cancel
     * a call that is still pending.
     */
    private long mHttpTag;

    /**
     * Created during field initialization on the main thread, so anything posted to it runs on the
     * UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * The account's devices, fetched once per screen. While it is empty, handleGetData reports a
     * failure.
     */
    private List<DeviceInfo> mDeviceList = new ArrayList<DeviceInfo>();

    /**
     * The device whose esee id equals mIDFilter, found while the device list loads. It names node
     * messages and gives item taps a shortcut.
     */
    private DeviceInfo mDeviceInfo;

    /**
     * Page read from the local cache for the current request. It is kept until the server replies
     * so the two can be compared, then dropped.
     */
    private AlertMessageList mCacheAlertMessageList;

    /**
     * Never changed in this class; it gates both reading and writing of the page cache.
     */
    private boolean mUseCache = true;

    /**
     * Push node of the filtered device, read from cache. When it is set, messages are fetched
     * through the node instead of the account API.
     */
    private String mPmnode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_message_alert);
        ButterKnife.bind(this);
        setThemeTitle(SrcStringManager.SRC_alarmMessage);
        bindBack();
        initView();
        // initData must run before the first load, because it creates mAlertMessage and builds
        // mDateStr, and getAlarmMsg reads both.
        initData();
        initListener();
        // The push switch shows the account's setting.
        getUserOption();
        // Runs before the first load so requestAlertMessageFromSever already knows whether to take
        // the push node path.
        getPushNodeCache();
        getAlarmMsg(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        Log.d("AlertMessage", "onDestroy() called");
        // Empties the adapter's list in place when the screen is destroyed.
        if (mAdapter.getAlertMsgList() != null) {
            mAdapter.getAlertMsgList().clear();
        }
        // Cancels the pending message request, so its network call does not go on after the screen
        // is gone.
        if (mHttpTag != 0L) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0L;
        }

        if (mCacheAlertMessageList != null) {
            mCacheAlertMessageList.reset();
            mCacheAlertMessageList = null;
        }
        mDeviceInfo = null;
    }

    private void initView() {
        mAdapter = new MsgAlertRecycleAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(this, DIMEN_DIVIDER_HEIGHT,
                COL_DIVIDER, DIMEN_PADDING_LEFT, DIMEN_PADDING_LEFT));
        mRecyclerView.setAdapter(mAdapter);
        // The scroll listener starts the load-more path when the user scrolls down to the last
        // row.
        mRecyclerView.addOnScrollListener(new RecyclerScrollHandle());

        mTitleBarTimeFilterFl.setVisibility(View.VISIBLE);
        mTitleBarTimeFilterTv.setText(getString(SrcStringManager.SRC_person_alarm_filter));
        mPushTv.setText(getResources().getString(SrcStringManager.SRC_alarmMessage_messagePush));
        // Starts with the "today" label because initData selects the current day.
        mDateTv.setText(getString(SrcStringManager.SRC_person_alarm_selct_time_today));
    }

    private void initData(){

        //拿到Intent传递过来的id参数
        Intent intent = getIntent();
        // Null when the screen was opened without a device id. The requests then receive null, and
        // the cache key gets the text "null" from StringBuilder.
        mIDFilter = intent.getStringExtra(INTENT_DEVICE_ID);

        mAlertMessage = new AlertMessageList();
        mSDF = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        Calendar calendar = GregorianCalendar.getInstance();
        mSelectedDate = calendar.getTime();
        mCurrentDateStr = mSDF.format(mSelectedDate);
        TimeZone tz = calendar.getTimeZone();
        // getOffset counts daylight saving at this instant, and integer division drops the
        // minutes. UTC+8 gives 28800000 / 3600000 = 8, while a +5:30 zone gives 19800000 / 3600000
        // = 5.
        mGMTOffset = tz.getOffset(calendar.getTimeInMillis()) / 3600000;
        Log.d(TAG, "mGMTOffset = " + mGMTOffset);
        formatDateString(mSDF.format(mSelectedDate));
    }

    private void formatDateString(String dateStr) {
        // With offset 8 this gives "<day> 8". The offset is never recomputed, so mDateStr keeps
        // the startup offset.
        mDateStr = dateStr + " " + mGMTOffset;
        Log.d(TAG, "mDateStr-->" + mDateStr);

    }

    private void initListener(){
        mSwipeRefresh.setOnRefreshListener(this);
        mMsgToggleBtn.setOnCheckedChangeListener(this);
        mAdapter.setItemClickListener(this);
    }

    private void getPushNodeCache() {
        // The file name is the encoded user name plus a fixed suffix, so each account has its own
        // push-node file in the message cache directory.
        String encrypCacheName = getPushNodeCacheKey();
        if (!TextUtils.isEmpty(encrypCacheName)) {
            String cachePath = FileUtil.getCacheMessageDir();
            String fullPath = cachePath + encrypCacheName;
            String localPushNodeJson = FileUtil.readFileToString(fullPath);
            if (!TextUtils.isEmpty(localPushNodeJson)) {
                try {
                    PushNodeInfo pushNodeInfo = JAGson.getInstance().fromJson(localPushNodeJson, PushNodeInfo.class);
                    // The lookup runs only when there is a device filter. It builds a probe
                    // ListBean that holds just the esee id and relies on the list's equality check
                    // to find the matching entry.
                    if (pushNodeInfo.getList() != null && !TextUtils.isEmpty(mIDFilter)) {
                        List<PushNodeInfo.ListBean> list = pushNodeInfo.getList();
                        PushNodeInfo.ListBean listBean = new PushNodeInfo.ListBean();
                        listBean.setEseeid(mIDFilter);
                        if (list.contains(listBean)) {
                            mPmnode = list.get(list.indexOf(listBean)).getPmnode();
                        }
                    }
                } catch (Exception e) {
                    // Unreadable JSON leaves mPmnode null, and the requests then use the account
                    // API.
                    e.printStackTrace();
                }
            }
        }
    }

    private void getUserOption() {
        // Uses the same option call as setUserOption, with the first flag false and no value, and
        // applies the answer to the push switch.
        OpenAPIManager.getInstance().getUserController().optionOperation(UserCache.getInstance().getAccessToken(),
                false, false, new TypeToken<LoginUserInfo>() {}.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                        // The listener result is posted to mHandler so the switch changes on the
                        // UI thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Codes -2 and -1 turn the switch off. Code 1 applies the server's
                                // alarmswitch field, where 1 means on.
                                if (integer == -2) {
                                    mMsgToggleBtn.setChecked(false);
                                } else if (integer == -1) {
                                    mMsgToggleBtn.setChecked(false);
                                } else if (integer == 1) {
                                    if (loginUserInfo.getError_description() != null) {
                                        mMsgToggleBtn.setChecked(false);
                                    }
                                    mMsgToggleBtn.setChecked(loginUserInfo.getAlarmswitch() == 1);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 设置用户警报开关
     * @param isOn 开关的值
     */
    private void setUserOption(final boolean isOn) {
        OpenAPIManager.getInstance().getUserController().optionOperation(UserCache.getInstance().getAccessToken(),
                true, isOn, new TypeToken<LoginUserInfo>() {}.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                        // The switch is set to isOn only when the call returns 1 with no body. Any
                        // other outcome leaves the switch where the user put it.
                        if (integer == 1 && loginUserInfo == null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mMsgToggleBtn.setChecked(isOn);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取报警消息
     *
     * @param loadMore 是否加载更多
     */
    private void getAlarmMsg(boolean loadMore) {
        if (mAlertMessage == null && !isFinishing()) {
            Toast.makeText(this, getResources().getString(SrcStringManager.SRC_failed_to_get_alarm_message), Toast.LENGTH_SHORT).show();
            return;
        }
        // Ignores a load while another is running. Every path that ends a load must clear this
        // flag, or later refreshes, scrolls and date changes fetch nothing.
        if (mIsLoading.get()) {
            return;
        }
        mIsLoading.set(true);
        // A fresh load clears the paging state, the visible list and any cached page so paging
        // starts over.
        if (!loadMore) {
            mAlertMessage.reset();
            mAdapter.clear();

            if (mCacheAlertMessageList != null) {
                mCacheAlertMessageList.reset();
                mCacheAlertMessageList = null;
            }
        }
        // start is how many messages are already loaded; count is the day's total as last reported
        // by the server.
        int currentStart = mAlertMessage.getStart();
        int currentCount = mAlertMessage.getCount();
        int getCount = 20;
        // A count of 0 means no total is known yet, as on the first page, so the default page size
        // of 20 is used.
        if (currentCount != 0 && !isFinishing()) {
            // Example: total 45 and start 20 leave 25, so 20 are requested. Start 40 leaves 5, so
            // 5 are requested. Start 45 leaves 0, so nothing is requested and loading stops.
            int detaCount = currentCount - currentStart;
            if (detaCount < 0) {
                Toast.makeText(this, getResources().getString(SrcStringManager.SRC_failed_to_get_alarm_message), Toast.LENGTH_SHORT).show();
                mIsLoading.set(false);
                return;
            } else if (detaCount == 0) {
                mIsLoading.set(false);
                return;
            } else {
                if (detaCount < 20) {
                    getCount = detaCount;
                }
            }

        }
        Log.d(TAG, "getAlertMessage: start = " + currentStart + ", count = " + getCount);
        requestAlarmMsg(loadMore, currentStart, getCount);
    }

    private void requestAlarmMsg(boolean loadMore, int currentStart, int getCount) {
        // Only fresh loads show the refresh spinner; load-more is started from scrolling.
        if (!loadMore && !mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(true);
        }
        // A cached page, if any, is shown first. The server request always follows, and
        // doMessageListCallback decides whether the server data replaces the cached page.
        if (mUseCache) {
            getCacheMessageAlertList(currentStart, getCount);
        }
        // requestAgain is true only for fresh loads. It allows one retry when the first page comes
        // back empty.
        requestAlertMessageFromSever(currentStart, getCount, !loadMore);
    }

    private void getCacheMessageAlertList(final int currentStart, final int getCount) {
        // The key is built from filter, start, size and mDateStr, so a cache hit needs the same
        // page shape on the same day.
        String encrypCacheName = getEncrypCacheName(currentStart, getCount);
        if (!TextUtils.isEmpty(encrypCacheName)) {
            String cachePath = FileUtil.getCacheMessageDir();
            String fullPath = cachePath + encrypCacheName;
            String localMessageAlertListJson = FileUtil.readFileToString(fullPath);
            if (!TextUtils.isEmpty(localMessageAlertListJson)) {
                try {
                    mCacheAlertMessageList = JAGson.getInstance().fromJson(localMessageAlertListJson, AlertMessageList.class);
                    // Start is set to the request's offset, because doMessageListCallback compares
                    // the cached page by this start.
                    mCacheAlertMessageList.setStart(currentStart);
                    // The cached page takes the same device-list and display path as server data.
                    getDeviceList(mCacheAlertMessageList);
                } catch (Exception e) {
                    e.printStackTrace();
                    mCacheAlertMessageList = null;
                }
            } else {
                mCacheAlertMessageList = null;
            }
        }
    }

    private void requestAlertMessageFromSever(final int currentStart, final int getCount, final boolean requestAgain) {
        // With a push node the reply comes as PushAlertMessageList and is converted here. Without
        // one, the account endpoint returns an AlertMessageList directly.
        if (!TextUtils.isEmpty(mPmnode)) {
            // The node request sends the phone's MAC address with the node, the filter, the page
            // range and the date string.
            mHttpTag = OpenAPIManager.getInstance().getDeviceController().getAlertMessagesWithPushNode(
                    mPmnode, mIDFilter, NetworkUtil.getAddressMAC(this), currentStart, getCount,
                    mDateStr, new TypeToken<PushAlertMessageList>() {}.getType(),
                    new JAResultListener<Integer, PushAlertMessageList>() {
                        @Override
                        public void onResultBack(Integer integer, final PushAlertMessageList pushAlertMessageList, IOException e) {
                            // Cleared before the isFinishing check, so onDestroy never cancels a
                            // call that has already answered.
                            mHttpTag = 0;
                            if (isFinishing()) {
                                return;
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Stays null when the reply or its list is missing, and
                                    // doMessageListCallback treats null as a failure.
                                    AlertMessageList messageList = null;
                                    if (pushAlertMessageList != null && pushAlertMessageList.getList() != null) {
                                        messageList = new AlertMessageList();
                                        // fromNode tells handleGetData to replace item names with
                                        // the filtered device's name.
                                        messageList.setFromNode(true);
                                        messageList.setStart(currentStart);
                                        // count is the day's total on the server; list_count is
                                        // the number of items in this page.
                                        messageList.setCount(pushAlertMessageList.getCount());
                                        messageList.setList_count(pushAlertMessageList.getList().size());
                                        messageList.setList(pushAlertMessageList.getList());
                                        // The node's read token supplies the STS credentials that
                                        // handleList needs to presign image URLs.
                                        if (pushAlertMessageList.getReadToken() != null) {
                                            PushAlertMessageList.ReadTokenBean readTokenBean = pushAlertMessageList.getReadToken();
                                            messageList.setSts_key_id(readTokenBean.getAppReadId());
                                            messageList.setSts_key_secret(readTokenBean.getAppReadSecret());
                                            messageList.setSts_token(readTokenBean.getAppReadToken());
                                        }
                                    }

                                    doMessageListCallback(integer, messageList, requestAgain, currentStart, getCount);
                                }
                            });
                        }
                    });
        } else {
            mHttpTag = OpenAPIManager.getInstance().getDeviceController().getAlertMessages(
                    mIDFilter, UserCache.getInstance().getAccessToken(), currentStart,
                    getCount, mDateStr, new TypeToken<AlertMessageList>() {}.getType(),
                    new JAResultListener<Integer, AlertMessageList>() {
                        @Override
                        public void onResultBack(Integer integer, final AlertMessageList alertMessage, IOException e) {
                            mHttpTag = 0;
                            if (isFinishing()) {
                                return;
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    doMessageListCallback(integer, alertMessage, requestAgain, currentStart, getCount);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Merges one server reply with the paging state and the cached page. Code 1 with a body counts
     * as success; anything else shows the generic failure toast.
     */
    private void doMessageListCallback(Integer integer, AlertMessageList alertMessage, boolean requestAgain, int currentStart, int getCount) {
        if (integer == 1 && alertMessage != null) {
            // The page's window, which the paging moves past, whether or not the answer names it.
            alertMessage.setStart(currentStart);
            // Both totals at zero mean the day has no messages. A fresh load retries once with
            // requestAgain false before showing the "no alarm message" toast.
            if (alertMessage.getCount() == 0 && mAlertMessage.getCount() == 0) {
                if (requestAgain) {
                    requestAlertMessageFromSever(currentStart, getCount, false);
                    return;
                }
                handleGetDataFailed(SrcStringManager.SRC_current_date_have_no_alarm_message);
            } else {
                if (alertMessage.getCount() == 0 && alertMessage.getList_count() == 0) {
                    mSwipeRefresh.setRefreshing(false);
                    mIsLoading.set(false);
                    return;
                }
                // Reports the day's total to the server as read, keyed by the filter and mDateStr.
                OpenAPIManager.getInstance().getDeviceController().updateMessageReadCount(
                        mIDFilter, mDateStr, alertMessage.getCount(), true, null, null
                );
                // needSave ends true when there is no cached page, or when the cached page differs
                // from the reply. The reply is then written to cache and shown.
                boolean needSave = true;
                if (mCacheAlertMessageList != null) {
                    // The comparison runs only when the cached page was read for this same start.
                    if (mCacheAlertMessageList.getStart() == currentStart) {
                        if (mCacheAlertMessageList.getCount() == alertMessage.getCount()) {
                            List<AlertMessageInfo> cacheInfos = mCacheAlertMessageList.getList();
                            List<AlertMessageInfo> messageInfos = alertMessage.getList();
                            // Equality test: same total, same size, and matching channel and
                            // dev_time on the first and last items. Example: if cache and reply
                            // both hold 20 items with total 45 and those items agree, the cached
                            // page on screen is kept and nothing is saved.
                            if (cacheInfos.size() == messageInfos.size() && !messageInfos.isEmpty()) {
                                AlertMessageInfo cachaInfo = cacheInfos.get(0);
                                AlertMessageInfo messageInfo = messageInfos.get(0);
                                if (cachaInfo.getChannel() != messageInfo.getChannel() ||
                                        cachaInfo.getDev_time() != messageInfo.getDev_time()) {
                                    needSave = true;
                                } else {
                                    needSave = false;
                                }
                                if (needSave == false) {
                                    cachaInfo = cacheInfos.get(cacheInfos.size() - 1);
                                    messageInfo = messageInfos.get(messageInfos.size() - 1);
                                    if (cachaInfo.getChannel() != messageInfo.getChannel() ||
                                            cachaInfo.getDev_time() != messageInfo.getDev_time()) {
                                        needSave = true;
                                    }
                                }
                            }
                        }
                        if (needSave) {
                            // The JSON is written before handleList clears the storage fields, so
                            // the cache keeps them and image URLs are presigned again each time
                            // the page is shown.
                            String messageAlertListJson = JAGson.getInstance().toJson(alertMessage);
                            // The reply is saved, the cached copy dropped and the reply shown.
                            // handleGetData's duplicate filter stops items already shown from the
                            // cache from appearing twice.
                            saveMessageAlertList(currentStart, getCount, messageAlertListJson);
                            mCacheAlertMessageList = null;
                            getDeviceList(alertMessage);
                        }
                    }
                } else {
                    // With no cached page, the reply is saved and shown directly.
                    String messageAlertListJson = JAGson.getInstance().toJson(alertMessage);
                    saveMessageAlertList(currentStart, getCount, messageAlertListJson);
                    getDeviceList(alertMessage);
                }
            }
        } else {
            handleGetDataFailed(SrcStringManager.SRC_failed_to_get_alarm_message);
        }
    }

    private void saveMessageAlertList(int currentStart, int getCount, String messageAlertListJson) {
        if (!mUseCache) {
            return;
        }
        String cacheFileName = getEncrypCacheName(currentStart, getCount);
        if (!TextUtils.isEmpty(cacheFileName)) {
            String dirPath = FileUtil.getCacheMessageDir();
            String fullPath = dirPath + cacheFileName;
            // A new cache manager is built for each save. Entries expire after 3 * 24 * 60 * 60 *
            // 1000 = 259200000 ms, which is three days.
            LocalCacheManager sCacheManager = new LocalCacheManager.Builder()
                    .setCache(new StringCache())
                    .setMaxDuration(3 * 24 * 60 * 60 * 1000)
                    .build();
            // Drops any queued write for the same path before queueing the new JSON, so the latest
            // reply is the one written.
            sCacheManager.removeTask(fullPath);
            sCacheManager.put(new StringCache.StringSource(new File(fullPath), messageAlertListJson, true), fullPath, 10);
        }
    }

    /**
     * 处理获取数据失败
     */
    private void handleGetDataFailed(final int tipResId) {
        // Runs on the UI thread, so it can be called from any thread. It stops the spinner and
        // clears the loading flag so the next refresh or scroll can load.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
                mIsLoading.set(false);
                Toast.makeText(MessageAlertActivity.this, getResources().getString(tipResId), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * For each message that has a storage bucket, an endpoint and an object name, presigns a read
     * URL with the page's STS credentials and stores it as the OSS image URL.
     */
    private void handleList(List<AlertMessageInfo> alertMessageInfos, String keyId, String keySecret, String keyToken) {
        for (AlertMessageInfo messageInfo : alertMessageInfos) {
            if (messageInfo != null) {
                String bucket = messageInfo.getBucket();
                String endPoint = messageInfo.getEndpoint();
                String imgUrl = messageInfo.getProject_name();
                String outImgUrl = null;
                if (!TextUtils.isEmpty(bucket) && !TextUtils.isEmpty(endPoint) && !TextUtils.isEmpty(imgUrl)) {
                    // A new client is created per message because each message carries its own
                    // endpoint.
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(keyId, keySecret, keyToken);
                    OSS oss = new OSSClient(this, endPoint, credentialProvider);
                    try {
                        // A ClientException leaves the message with no image URL, so a tap on it
                        // goes to one of the non-picture branches.
                        outImgUrl = oss.presignConstrainedObjectURL(bucket, imgUrl, IMAGE_EXPIRED_TIME_IN_SECONDS);
                    } catch (ClientException e) {
                        e.printStackTrace();
                        outImgUrl = null;
                    }
                    if (!TextUtils.isEmpty(outImgUrl)) {
                        messageInfo.setOssImageUrl(outImgUrl);
                    }
                }
                // The raw storage fields and per-item read credentials are cleared on every
                // non-null item, whether or not signing worked, so only the presigned URL stays in
                // memory.
                messageInfo.setEndpoint(null);
                messageInfo.setBucket(null);
                messageInfo.setProject_name(null);
                messageInfo.setImg_url(null);
                messageInfo.setAppReadId(null);
                messageInfo.setAppReadSecret(null);
                messageInfo.setAppReadToken(null);
            }
        }
    }

    private void getDeviceList(final AlertMessageList alertMessageList) {

        // The device list is fetched only once per screen; later pages reuse it.
        if (mDeviceList == null || mDeviceList.isEmpty()) {
            OpenAPIManager.getInstance().getDeviceController().getDeviceList(
                    UserCache.getInstance().getAccessToken(),
                    "",
                    1,
                    true,
                    false,
                    DeviceListInfo.class,
                    new JAResultListener<Integer, DeviceListInfo>() {

                        @Override
                        public void onResultBack(Integer integer, DeviceListInfo result, IOException e) {
                            if (isFinishing()) {
                                return;
                            }
                            List<DeviceInfo> temp = null;
                            // Codes 1 and 2 both count as usable. Anything else gives an empty
                            // list, and handleGetData then reports a failure.
                            if ((integer == 1 || integer == 2)
                                    && result != null && result.getList() != null) {
                                // Serializing and parsing again turns the server's device entries
                                // into DeviceInfo objects.
                                String sourceJson = JAGson.getInstance().toJson(result.getList());
                                temp = JAGson.getInstance().fromJson(sourceJson, new TypeToken<List<DeviceInfo>>() {
                                }.getType());
                            }
                            if (temp == null) {
                                temp = new ArrayList<>();
                            }
                            final List<DeviceInfo> received = temp;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onReceive(received);
                                }
                            });
                        }

                        protected void onReceive(List<DeviceInfo> list) {
                            // Another fetch may have filled the list already; it is reused as is.
                            if (!mDeviceList.isEmpty()) {
                                handleGetData(alertMessageList);
                                return;
                            }
                            for (DeviceInfo item : list) {
                                item.setFromType(DeviceInfo.FromType.DeviceList);
                                item.setConnectDescription(getString(SrcStringManager.SRC_myDevice_connection));

                                // Connection key: with no port, the tutk id if present, else the
                                // esee id. With a port it is "eseeid:port", so id X with port 8000
                                // gives "X:8000".
                                if (TextUtils.isEmpty(item.getPort())) {
                                    item.setDeviceConnectKey
                                            (TextUtils.isEmpty(item.getDeviceTutkId()) ?
                                                    item.getDeviceEseeId() : item.getDeviceTutkId());
                                    Log.i(TAG, "idonReceive: ------>" + item.getDeviceConnectKey());
                                } else {
                                    item.setDeviceConnectKey(item.getDeviceEseeId() + ":" + item.getPort());
                                    Log.i(TAG, "idonReceive:eseeid ---" + item.getDeviceConnectKey());
                                }

                                // No serial: in local mode more than one channel means NVR.
                                // Otherwise a port means NVR, and more than one channel without a
                                // port means Gateway.
                                if (TextUtils.isEmpty(item.getSerialID())) {
                                    if (OpenAPIManager.getInstance().isLocalMode()) {
                                        if (item.getChannelCount() > 1) {
                                            item.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
                                        } else {
                                            item.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(item.getPort())) {
                                            item.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
                                        } else {
                                            if (item.getChannelCount() > 1) {
                                                item.setBaseDeviceType(DeviceInfo.BaseDeviceType.Gateway);
                                            } else {
                                                item.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);
                                            }
                                        }
                                    }
                                } else {
                                    // With a serial, the prefix sets a first type, but channel
                                    // count then overrides it. More than one channel gives NVR, or
                                    // Gateway for JAG/JAR; one channel always gives Single, so a
                                    // JAN serial with one channel ends as Single.
                                    if (item.getSerialID().startsWith("JAN")) {
                                        item.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
                                    } else if (item.getSerialID().startsWith("JAF") ||
                                            item.getSerialID().startsWith("JAS")) {
                                        item.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);
                                    }
                                    if (item.getChannelCount() > 1) {
                                        item.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
                                        if (item.getSerialID().startsWith("JAG") ||
                                                item.getSerialID().startsWith("JAR")) {
                                            item.setBaseDeviceType(DeviceInfo.BaseDeviceType.Gateway);
                                        }
                                    } else {
                                        item.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);
                                    }
                                }

                                // The flow total is that of the card's record the device's 4G page
                                // keeps; a data message opens that page only for a device with one.
                                File simFile = LocalCacheManager.getCacheFile("", 10, item.getDeviceEseeId(), "sim_card");
                                if (simFile.exists()) {
                                    InputStreamReader simReader = null;
                                    try {
                                        simReader = new InputStreamReader(new FileInputStream(simFile));
                                        item.setAllFlow(JAGson.getInstance().fromJson(simReader, SimCardInfo.class).getData().getTotalFlow());
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } finally {
                                        closeQuietly(simReader);
                                    }
                                }

                                if (!TextUtils.isEmpty(mIDFilter)) {
                                    if (item.getDeviceEseeId() != null) {
                                        if (mIDFilter.equals(item.getDeviceEseeId())) {
                                            mDeviceInfo = item;
                                        }
                                    }
                                }

                                // Added to the list that onItemClick and the picture screen both
                                // use.
                                mDeviceList.add(item);
                            }
                            // Called only after every device is in mDeviceList, so handleGetData
                            // sees the full list.
                            handleGetData(alertMessageList);
                        }
                    }
            );
        } else {
            handleGetData(alertMessageList);
        }
    }

    private void handleGetData(AlertMessageList alertMessageList) {
        final List<AlertMessageInfo> infoList = alertMessageList.getList();
        // An empty page or an empty device list ends the load with the generic failure toast.
        if (infoList == null || infoList.size() <= 0) {
            handleGetDataFailed(SrcStringManager.SRC_failed_to_get_alarm_message);
            return;
        }
        if (mDeviceList == null || mDeviceList.isEmpty()) {
            handleGetDataFailed(SrcStringManager.SRC_failed_to_get_alarm_message);
            return;
        }

        String stsKeyId = alertMessageList.getSts_key_id();
        String stsKeySecret = alertMessageList.getSts_key_secret();
        String stsToken = alertMessageList.getSts_token();
        // Presigning runs only when the page carries all three STS values; otherwise items keep
        // whatever image URL they already had.
        if (!TextUtils.isEmpty(stsKeyId) && !TextUtils.isEmpty(stsKeySecret) && !TextUtils.isEmpty(stsToken)) {
            handleList(infoList, stsKeyId, stsKeySecret, stsToken);
        }

        // For node replies every item takes the filtered device's name; account replies keep their
        // own names.
        if (alertMessageList.isFromNode() && mDeviceInfo != null) {
            for (AlertMessageInfo item: infoList) {
                item.setName(mDeviceInfo.getDeviceName());
            }
        }


        // Paging moves to the end of this page's window before duplicates are removed, so start
        // counts every item the page holds, and a server page that replaces the cached page of
        // its window counts in its place.
        mAlertMessage.addMessage(alertMessageList);
        final boolean finalPlaceBack;
        if (mUseCache && mAdapter != null) {
            List<AlertMessageInfo> alertMessageInfoList = mAdapter.getAlertMsgList();
            // First fill of an empty adapter needs no merging.
            if (alertMessageInfoList == null || alertMessageInfoList.isEmpty()) {
                finalPlaceBack = false;
            } else {
                // Drops items already shown, using the shown list's contains, so a server page
                // that replaces a cached one adds only new entries.
                Iterator<AlertMessageInfo> iterator = infoList.iterator();
                while (iterator.hasNext()) {
                    AlertMessageInfo messageInfo = iterator.next();
                    if (alertMessageInfoList.contains(messageInfo)) {
                        iterator.remove();
                    }
                }
                // The flag is true only when items remain and the last remaining item's time is
                // later than the last shown item's time. The adapter receives it together with the
                // list.
                boolean temp = false;
                if (!infoList.isEmpty()) {
                    AlertMessageInfo tempInfo = infoList.get(infoList.size() - 1);
                    temp = tempInfo.getTime() > alertMessageInfoList.get(alertMessageInfoList.size() - 1).getTime();
                }
                finalPlaceBack = temp;
            }
        } else {
            finalPlaceBack = false;
        }
        // The adapter and spinner updates are posted to the UI thread. Clearing mIsLoading here
        // lets the next scroll or refresh start.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addAlertMsgList(infoList, finalPlaceBack);
                mSwipeRefresh.setRefreshing(false);
                mIsLoading.set(false);
            }
        });
    }

    @Override
    public void onItemClick(int position, final AlertMessageInfo alertMessageInfo) {
        boolean isFound = false;
        // The filtered device is checked first. Otherwise the device list is searched by esee id
        // and the first match is used; no match shows an error toast.
        if ( mDeviceInfo != null && alertMessageInfo.getEseeid().equals(mDeviceInfo.getDeviceEseeId())) {
            gotoItemTypePage(alertMessageInfo, mDeviceInfo);
            Log.i(TAG, "onItemClick1: ------->" + alertMessageInfo.getEseeid() + "\t" + mDeviceInfo.getDeviceEseeId());
            isFound = true;
        } else {
            if (mDeviceList != null && mDeviceList.size() > 0) {
                for (final DeviceInfo deviceInfo : mDeviceList) {
                    Log.i(TAG, "onItemClick: ------->" + alertMessageInfo.getEseeid() + "\t" + deviceInfo.getDeviceEseeId());
                    if (alertMessageInfo.getEseeid().equals(deviceInfo.getDeviceEseeId())) {
                        isFound = true;
                        gotoItemTypePage(alertMessageInfo, deviceInfo);
                        break;
                    }
                }
            }
        }
        if (!isFound) {
            Toast.makeText(this, getString(SrcStringManager.SRC_an_unknown_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void gotoItemTypePage(AlertMessageInfo alertMessageInfo, DeviceInfo deviceInfo) {
        if (alertMessageInfo == null || deviceInfo == null) {
            return;
        }
        String type = alertMessageInfo.getType();
        String ossImgUrl = alertMessageInfo.getOssImageUrl();
        String targetPage = null;
        Bundle bundle = new Bundle();
        // The DeviceInfo is changed in place, and it is the same object held in mDeviceList, so
        // these values remain for later taps.
        deviceInfo.setCurrentChannel(alertMessageInfo.getChannel());
        deviceInfo.setThumbPaths(new String[deviceInfo.getChannelCount()]);
        deviceInfo.setNeedPreConnect(true);
        // With no device time, the message time in seconds becomes milliseconds shifted by the
        // phone's raw zone offset.
        if (alertMessageInfo.getDev_time() <= 0) {
            deviceInfo.setDevAlertRecordTime(alertMessageInfo.getTime() * 1000L + TimeZone.getDefault().getRawOffset());
        } else {
            if (TextUtils.isEmpty(alertMessageInfo.getTimezone())) {
                // Without a zone, a device time 3000 s or more away from the message time is taken
                // as already local. Closer values are shifted by the phone's offset. Example:
                // dev_time 10000 and time 4000 differ by 6000, so 10000000 is stored unshifted.
                if (Math.abs(alertMessageInfo.getDev_time() - alertMessageInfo.getTime()) >= 3000) {
                    deviceInfo.setDevAlertRecordTime(alertMessageInfo.getDev_time() * 1000);
                } else {
                    deviceInfo.setDevAlertRecordTime(alertMessageInfo.getDev_time() * 1000 + TimeZone.getDefault().getRawOffset());
                }
            } else {
                // With a zone such as "+8", the offset comes from "GMT+8", which is 28800000 ms.
                // Under DST the DST offset in minutes is added as seconds, so 60 adds 3600.
                long realTime = alertMessageInfo.getDev_time();
                int offset = TimeZone.getTimeZone("GMT" + alertMessageInfo.getTimezone()).getRawOffset();
                if (alertMessageInfo.getIsDST() == 1) {
                    realTime += alertMessageInfo.getDSTOffset() * 60L;
                }
                deviceInfo.setDevAlertRecordTime(realTime * 1000 + offset);
            }
        }
        deviceInfo.setAlertMessageTime(alertMessageInfo.getTime() * 1000L);
        deviceInfo.setEnableSetting(true);
        deviceInfo.setFromType(DeviceInfo.FromType.AlertMessageList);
        // Low-power messages only update the device's time fields and open nothing.
        if (MESSAGE_TYPE_BC_LOWPOWER.equals(type)) {
            return;
        }
        // Picture messages open the gallery with every shown message that has an image URL,
        // starting at the tapped one. If no URL matches, position stays 0.
        if (!TextUtils.isEmpty(ossImgUrl)) {
            List<AlertMessageInfo> alertMessageInfoList = mAdapter.getAlertMsgList();

            List<AlertMessageInfo> pictureMessageInfo = new ArrayList<>();
            for (AlertMessageInfo messageInfo : alertMessageInfoList) {
                if (TextUtils.isEmpty(messageInfo.getOssImageUrl())) {
                    continue;
                }
                pictureMessageInfo.add(messageInfo);
            }
            int totalPictureSize = pictureMessageInfo.size();
            int position = 0;
            for (int i = 0; i < totalPictureSize; i++) {
                AlertMessageInfo messageInfo = pictureMessageInfo.get(i);
                if (ossImgUrl.equals(messageInfo.getOssImageUrl())) {
                    position = i;
                    break;
                }
            }
            bundle.putSerializable("message_list", (ArrayList<AlertMessageInfo>) pictureMessageInfo);
            // mDeviceList is created as an ArrayList, so the cast holds.
            bundle.putSerializable("device_list", (ArrayList<DeviceInfo>)mDeviceList);
            bundle.putInt("message_position", position);
            targetPage = "com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity";
        } else if (MESSAGE_TYPE_TF_ERROR.equals(type)) {
            JAToast.show(this, getString(SrcStringManager.SRC_person_alarm_tf_abnormal));
        } else if (MESSAGE_TYPE_TF_NOT_EXIST.equals(type)) {
            JAToast.show(this, getString(SrcStringManager.SRC_person_alarm_not_exist));
        } else if (MESSAGE_TYPE_CLOUD_PAST_DUE.equals(type)) {
            //云存过期
            if (DateUtil.remainDay(deviceInfo.getCameraList().get(alertMessageInfo.getChannel()).getEndtime()) <= 7) {
                //剩余不超过7天
                Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                        .with("INTENT_TAG", 1)
                        .with("INTENT_ESEEID", deviceInfo.getDeviceEseeId())
                        .with("INTENT_TRIAL_STATUS", deviceInfo.getTrial_status())
                        .with("INTENT_CHANNEL", deviceInfo.getCameraList().get(alertMessageInfo.getChannel()).getChannel())
                        .with("INTENT_CHANNEL_COUNT", deviceInfo.getChannelCount())
                        .go(this);
            } else {
                // More than seven days remain on the channel's cloud plan, so only a renewal toast
                // appears. The channel is looked up by the message's channel index in the camera
                // list.
                JAToast.show(this, SrcStringManager.SRC_devicelist_alarm_push_channel_Renewal_fee);
            }
        } else if (MESSAGE_TYPE_VIDEO_LOSS.equals(type)) {
            //视频丢失
            JAToast.show(this, getString(SrcStringManager.SRC_play_video_loss));
        } else if (MESSAGE_TYPE_VIDEO_ERROR.equals(type)) {
            //视频异常
            JAToast.show(this, getString(SrcStringManager.SRC_devPlay_video_error));
        } else if (MESSAGE_TYPE_HARDDISK_NOTFOUND.equals(type)) {
            //硬盘找不到
            JAToast.show(this, getString(SrcStringManager.SRC_devSetting_hardDisk_cannotFind));
        } else if (MESSAGE_TYPE_HARDDISK_ERROR.equals(type)) {
            //硬盘异常
            JAToast.show(this, getString(SrcStringManager.SRC_devSetting_hardDisk_error));
        } else if (MESSAGE_TYPE_HARDDISK_INSUFFICIENT.equals(type)) {
            //硬盘容量不足
            JAToast.show(this, getString(SrcStringManager.SRC_devSetting_hardDisk_insufficient));
        } else if (MESSAGE_TYPE_NOFLOW.equals(type) || MESSAGE_TYPE_PACKAGE.equals(type)) {
            // Flow messages open anything only when the device's flow total is above zero;
            // otherwise the tap does nothing.
            if (deviceInfo.getAllFlow() > 0) {
                RemoteInfo info = deviceInfo.getRemoteInfo();
                if (info == null) {
                    info = new RemoteInfo();
                    deviceInfo.setRemoteInfo(info);
                }
                RemoteInfo.IPCamClass ipCamClass = info.getIPCam();
                if (ipCamClass == null) {
                    ipCamClass = new RemoteInfo.IPCamClass();
                }

                InputStreamReader lteReader = null;
                try {
                    // The cached LTE JSON for the connection key is required. If it is missing or
                    // cannot be read, getLte stays null and the method returns without opening
                    // anything.
                    File file = LocalCacheManager.getCacheFile("", 10,
                            deviceInfo.getDeviceConnectKey(), "lte");
                    lteReader = new InputStreamReader(new FileInputStream(file));
                    ipCamClass.setLte(JAGson.getInstance().fromJson(lteReader, RemoteInfo.LTEClass.class));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(lteReader);
                }
                if (ipCamClass.getLte() == null) {
                    return;
                }

                // SIM info is optional. It goes into the bundle only when its cached file exists
                // and parses.
                SimCardInfo simCardInfo = null;
                if (!TextUtils.isEmpty(deviceInfo.getDeviceEseeId())) {
                    File file = LocalCacheManager.getCacheFile("", 10, deviceInfo.getDeviceEseeId(), "sim_card");
                    if (file.exists()) {
                        InputStreamReader simReader = null;
                        try {
                            simReader = new InputStreamReader(new FileInputStream(file));
                            simCardInfo = JAGson.getInstance().fromJson(simReader, SimCardInfo.class);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            closeQuietly(simReader);
                        }
                    }
                }

                // The IPCam entry, which may be new, is attached before the remote info is
                // serialized into the bundle.
                info.setIPCam(ipCamClass);
                Bundle lteBundle = new Bundle();
                lteBundle.putSerializable("device_info", deviceInfo);
                lteBundle.putString("remote_json", JAGson.getInstance().toJson(deviceInfo.getRemoteInfo()));
                if (simCardInfo != null) {
                    lteBundle.putSerializable("bundle_sim_info", simCardInfo);
                }
                lteBundle.putString("bundle_title", getSourceString(SrcStringManager.SRC_devicesetting_see_details));
                Router.build("com.bravora.modulemain.activity.lte.LTEManagerActivity").with(lteBundle).go(this);
                return;
            }
        } else {
            // Every other type opens the message display screen with the device.
            targetPage = "com.bradelor.moduleperson.activity.alarm.MessageDisplayActivity";
            bundle.putSerializable("_device_info", deviceInfo);
        }
        if (!TextUtils.isEmpty(targetPage)) {
            // CLEAR_TOP closes any screens above an existing instance of the target in the task,
            // and that instance receives the intent.
            Router.build(targetPage).with(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
        }
    }

    @Override
    public void onSure(Date date) {

        // The tablet dialog's choice, handled like onActivityResult: reload only when the day
        // changes, and use the "today" text when the day is today.
        if (date != null) {
            String dateStr = mSDF.format(date);
            if (!mSDF.format(mSelectedDate).equals(dateStr)) {
                if (dateStr.equals(mCurrentDateStr)) {
                    dateStr = getString(SrcStringManager.SRC_person_alarm_selct_time_today);
                }
                mDateTv.setText(dateStr);
                mSelectedDate = date;
                // mDateStr is rebuilt before getAlarmMsg, so the request and the cache key use the
                // new day.
                formatDateString(mSDF.format(mSelectedDate));
                getAlarmMsg(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from the first page and is ignored while a load is running.
        getAlarmMsg(false);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Sends the new switch state to the server straight away.
        setUserOption(isChecked);
    }

    @OnClick(R.id.msg_alert_tb_time_fl)
    void onClickDateFilter() {
        // Tablets pick the date in a dialog that answers through onSure. Phones open
        // DateSelectedActivity and get the answer in onActivityResult.
        if (ApplicationHelper.getInstance().isPad()) {
            DateSelectDialog selectDialog = new DateSelectDialog(this);
            selectDialog.show();
            selectDialog.initData(mSelectedDate);
            selectDialog.setOnAlertDialogClickListener(this);
        } else {
            Router.build("com.bradelor.moduleperson.activity.alarm.DateSelectedActivity")
                    .with("selected_date", mSelectedDate)
                    .requestCode(REQUEST_CODE_SELECTED_DATE)
                    .go(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECTED_DATE) {
            if (resultCode == RESULT_OK && data != null) {
                Date date = null;
                try {
                    // The cast sits inside the try, so a missing or wrong extra leaves date null
                    // and the screen unchanged.
                    date = (Date) data.getSerializableExtra("selected_date");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    String dateStr = mSDF.format(date);
                    if (!mSDF.format(mSelectedDate).equals(dateStr)) {
                        if (dateStr.equals(mCurrentDateStr)) {
                            dateStr = getString(SrcStringManager.SRC_person_alarm_selct_time_today);
                        }
                        mDateTv.setText(dateStr);
                        mSelectedDate = date;
                        formatDateString(mSDF.format(mSelectedDate));
                        getAlarmMsg(false);
                    }
                }
            }
        }
    }

    /**
     * The key text is "<filter>_<start>_<count>_<mDateStr>", encoded into a file name. Start 0 and
     * count 20 for device X give "X_0_20_<day> 8" before encoding.
     */
    private String getEncrypCacheName(int currentStart, int getCount) {
        StringBuilder builder = new StringBuilder();
        builder.append(mIDFilter);
        builder.append("_").append(currentStart);
        builder.append("_").append(getCount);
        builder.append("_").append(mDateStr);
        return EncryptionUtil.encode(builder.toString().getBytes());
    }

    private String getPushNodeCacheKey() {
        StringBuilder builder = new StringBuilder();
        builder.append(UserCache.getInstance().getUserName());
        builder.append("@").append("push$cache_key");
        return EncryptionUtil.encode(builder.toString().getBytes());
    }

    private void closeQuietly(InputStreamReader reader) {
        if (reader == null) {
            return;
        }
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts load-more from scrolling, using the direction of the latest scroll step.
     */
    private class RecyclerScrollHandle extends RecyclerView.OnScrollListener {
        private boolean mScrollDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int childCount = recyclerView.getChildCount();

            // Loads more only when the list is at rest, the last row is visible, rows exist and
            // the last scroll moved down. getAlarmMsg still drops the call if a load is running.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1
                && childCount > 0) {
                if (mScrollDown) {
                    getAlarmMsg(true);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy > 0 means the content moved toward the end; an upward or zero step clears the
            // flag.
            mScrollDown = dy > 0;
        }
    }
}
