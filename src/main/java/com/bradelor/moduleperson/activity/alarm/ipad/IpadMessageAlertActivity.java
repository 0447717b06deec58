/*
 * Shows a tablet-oriented alarm message list for one day, loading pages of messages from a server
 * and a local file cache, and opening a detail fragment or another screen when a message is
 * tapped. onCreate sets up the views, reads an optional push-node id from a cached file, then
 * calls getAlarmMsg, which chooses a page window and hands it to requestAlarmMsg. That method
 * shows any cached copy of the page and asks the server for fresh data, whose answer is compared
 * with the cached copy and saved when it differs. Every page then goes through getDeviceList and
 * handleGetData, which sign image URLs, drop messages already listed and pass the rest to the
 * adapter. The flag isLoading keeps one load in flight at a time, and it is cleared only in
 * handleGetData, handleGetDataFailed, the early returns of getAlarmMsg or when an empty answer
 * is dropped.
 */
package com.bradelor.moduleperson.activity.alarm.ipad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.activity.listener.ScreenChangeListener;
import com.bradelor.moduleperson.adapter.MsgAlertRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.DefaultItemDecoration;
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
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Routed screen that acts as its own refresh, switch, item-click, date-dialog and fragment
 * screen-change listener, so every callback below runs against the fields of this one instance.
 */
@Route("com.bradelor.moduleperson.activity.alarm.IpadMessageAlertActivity")
public class IpadMessageAlertActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        SwitchButton.OnCheckedChangeListener, MsgAlertRecycleAdapter.ItemClickListener, DateSelectDialog.OnAlertDialogClickListener,
        ScreenChangeListener {

    /**
     * Log tag taken from the simple class name.
     */
    private static final String TAG = IpadMessageAlertActivity.class.getSimpleName();

    /**
     * Pattern for the day part of the server query and for comparing picked dates, so two times on
     * the same calendar day format to equal strings.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Message type codes below are compared with AlertMessageInfo.getType() in gotoItemTypePage to
     * pick a toast or a screen.
     */
    public final static String MESSAGE_TYPE_TF_ERROR = "tf_error";

    public static final String MESSAGE_TYPE_BC_LOWPOWER = "bc_lowpower";

    /**
     * Validity of each presigned image URL: 30 * 60 = 1800 seconds.
     */
    public static final int IMAGE_EXPIRED_TIME_IN_SECONDS = 30 * 60; // 30分钟

    /**
     * Resource ids for the list divider drawn by DefaultItemDecoration in initView.
     */
    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL = R.dimen.padding_0;

    @BindView(R2.id.person_alert_time_bar_filter_fl)
    FrameLayout mTitleBarTimeFilterFl;
    @BindView(R2.id.person_alert_time_bar_filter_tv)
    TextView mTitleBarTimeFilterTv;
    @BindView(R2.id.person_alert_push_tv)
    TextView mPushTv;
    @BindView(R2.id.person_alert_msg_toggle_btn)
    SwitchButton mMsgToggleBtn;
    @BindView(R2.id.person_view_line)
    View viewLine;
    @BindView(R2.id.person_alert_message_swipe)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R2.id.person_alert_msg_rv)
    RecyclerView mRecyclerView;
    @BindView(R2.id.person_alert_date_tv)
    TextView mDateTv;
    @BindView(R2.id.person_fragment_layout)
    RelativeLayout fragmentlayout;
    @BindView(R2.id.person_main_content_layout)
    LinearLayout mainLayout;
    @BindView(R2.id.person_main_content)
    FrameLayout mContentLayout;

    /**
     * Intent extra holding the device id that filters the messages; it is read into mIDFilter and
     * may be absent.
     */
    public static final String INTENT_DEVICE_ID = "intent_device_id";

    /**
     * Type code for a cloud-storage message; tapping one checks the remaining days of the
     * channel's plan.
     */
    public static final String MESSAGE_TYPE_CLOUD_PAST_DUE = "osscloud";

    /**
     * TF卡未插入
     */
    public static final String MESSAGE_TYPE_TF_NOT_EXIST = "tf_not_exist";

    /**
     * 视频丢失图标标志
     */
    public static final String MESSAGE_TYPE_VIDEO_LOSS = "lv";

    /**
     * 视频录像异常图标标志
     */
    public static final String MESSAGE_TYPE_VIDEO_ERROR = "re";

    /**
     * Disk-related type codes, each answered with its own toast in gotoItemTypePage.
     */
    public static final String MESSAGE_TYPE_HARDDISK_NOTFOUND = "nd";

    public static final String MESSAGE_TYPE_HARDDISK_ERROR = "de";

    public static final String MESSAGE_TYPE_HARDDISK_INSUFFICIENT = "db";

    /**
     * Request code for DateSelectedActivity, checked again in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECTED_DATE = 1;
    /**
     * Passed to DateSelectDialog.setSelectDays on tablets.
     */
    private static final int SEARCH_SELECT_DAY = 3;

    /**
     * Whole hours between local time and GMT, appended to every date string sent to the server.
     */
    private int mGMTOffset;
    /**
     * Day and hour offset sent to the server and used in cache file names, in the form "yyyy-MM-dd
     * H"; it changes only through formatDateString.
     */
    private String mDateStr;
    /**
     * Day this screen was opened, used to label a picked date as today; it is set once and not
     * updated at midnight.
     */
    private String mCurrentDateStr;
    /**
     * Day whose messages are shown; a newly picked date reloads only when its formatted day
     * differs from this one.
     */
    private Date mSelectedDate;
    private SimpleDateFormat mSDF;
    /**
     * Paging state of the pages already added: getStart (the end of the latest page's window) and
     * getCount decide the next window, and reset clears them on a full reload.
     */
    private AlertMessageList mAlertMessage;
    private MsgAlertRecycleAdapter mAdapter;
    /**
     * Handle of the server call in flight, used by onDestroy to cancel it; callbacks set it back
     * to 0.
     */
    private long mHttpTag;
    /**
     * Cached copy of the page being requested, kept until the server answer has been compared with
     * it in doMessageListCallback.
     */
    private AlertMessageList mCacheAlertMessageList;
    /**
     * Turns on cache reads, cache writes and de-duplication against the adapter; no code here
     * changes it.
     */
    private boolean mUseCache = true;
    /**
     * Devices of the account, filled once by getDeviceList and then reused for every later page
     * and for item clicks.
     */
    private List<DeviceInfo> mDeviceList = new ArrayList<>();
    /**
     * Device id from the intent; when null the server calls and cache names carry null in its
     * place.
     */
    private String mIDFilter;
    /**
     * Entry of mDeviceList whose id equals mIDFilter, used to name node-sourced messages and
     * checked first on item clicks.
     */
    private DeviceInfo mDeviceInfo;
    /**
     * Guard against overlapping loads; it is volatile because server callbacks may run off the
     * main thread.
     */
    private volatile boolean isLoading;

    /**
     * Push-node id for mIDFilter read from cache; when present the server request goes through the
     * push-node endpoint.
     */
    private String mPmnode;
    /**
     * Handler made on the main thread, used to post server results back to it.
     */
    private Handler mHandler = new Handler();

    /**
     * Order matters: initView creates mAdapter before initListener registers with it, initData
     * builds mAlertMessage and mDateStr before the first load, and getPushNodeCache fills mPmnode
     * so the first request already picks the right endpoint.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_message_alert);
        ButterKnife.bind(this);
        setThemeTitle(SrcStringManager.SRC_alarmMessage);
        bindBack();
        initView();
        initData();
        initListener();
        // The push switch shows the account's setting.
        getUserOption();
        getPushNodeCache();
        getAlarmMsg(false);
    }

    /**
     * Stops the spinner, cancels the pending server call by its tag and drops the cached page so
     * late results have less to act on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }

        if (mCacheAlertMessageList != null) {
            mCacheAlertMessageList.reset();
            mCacheAlertMessageList = null;
        }

        mDeviceInfo = null;
    }

    /**
     * Builds the adapter and list; the scroll listener added here triggers page loads when the
     * user reaches the bottom.
     */
    private void initView() {
        mAdapter = new MsgAlertRecycleAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The same left padding dimension is passed twice, one for each inset argument the
        // decoration takes.
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(this, DIMEN_DIVIDER_HEIGHT, COL_DIVIDER,
                DIMEN_PADDING_LEFT, DIMEN_PADDING_LEFT));
        mRecyclerView.setAdapter(mAdapter);
        // Loads the next page when scrolling stops at the end, see RecyclerScrollHandle.
        mRecyclerView.addOnScrollListener(new RecyclerScrollHandle());

        mTitleBarTimeFilterFl.setVisibility(View.VISIBLE);
        mTitleBarTimeFilterTv.setText(getString(SrcStringManager.SRC_person_alarm_filter));
        mPushTv.setText(getResources().getString(SrcStringManager.SRC_alarmMessage_messagePush));
        mDateTv.setText(getString(SrcStringManager.SRC_person_alarm_selct_time_today));
    }

    /**
     * Sets the filter, empty totals, today's date and the GMT offset, then builds the first
     * mDateStr from today.
     */
    private void initData() {
        mIDFilter = getIntent().getStringExtra(INTENT_DEVICE_ID);
        mAlertMessage = new AlertMessageList();
        mSDF = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        // The calendar's current time is both the selected day and the day compared against for
        // the today label.
        Calendar calendar = GregorianCalendar.getInstance();
        mSelectedDate = calendar.getTime();
        mCurrentDateStr = mSDF.format(mSelectedDate);

        TimeZone timeZone = calendar.getTimeZone();
        // Offset in milliseconds divided by 3,600,000 with integer division, e.g. 28,800,000 ms
        // gives 8, while a zone of 19,800,000 ms gives 5 because the half hour is dropped.
        mGMTOffset = (timeZone.getOffset(calendar.getTimeInMillis())) / (1000 * 60 * 60);
        Log.d(TAG, "mGMTOffset = " + mGMTOffset);

        formatDateString(mSDF.format(mSelectedDate));
    }

    /**
     * Appends the hour offset to a formatted day, e.g. offset 8 turns "yyyy-MM-dd" text into the
     * same text followed by " 8"; every later request and cache name uses this value.
     */
    private void formatDateString(String dateString) {
        String offsetDateString = dateString + " " + mGMTOffset;
        mDateStr = offsetDateString;
        Log.d(TAG, "mDateStr-->" + mDateStr);
    }

    /**
     * Refresh, switch and item-click events all come back to this activity.
     */
    private void initListener() {
        mSwipeRefresh.setOnRefreshListener(this);
        mMsgToggleBtn.setOnCheckedChangeListener(this);
        mAdapter.setItemClickListener(this);
    }

    /**
     * Reads a JSON file named by getPushNodeCacheKey from the message cache directory and, when it
     * lists mIDFilter, stores that entry's pmnode; an empty key, empty file or parse error leaves
     * mPmnode null.
     */
    private void getPushNodeCache() {
        String cacheKey = getPushNodeCacheKey();
        if (TextUtils.isEmpty(cacheKey)) return;
        String cacheDir = FileUtil.getCacheMessageDir();
        String pushNodeCacheJSON = FileUtil.readFileToString(cacheDir + cacheKey);
        if (TextUtils.isEmpty(pushNodeCacheJSON)) return;

        try {
            PushNodeInfo pushNodeInfo = JAGson.getInstance().fromJson(pushNodeCacheJSON, PushNodeInfo.class);
            // Lookup is skipped when there is no device filter, since there is no id to match.
            if (pushNodeInfo.getList() != null && !TextUtils.isEmpty(mIDFilter)) {
                List<PushNodeInfo.ListBean> list = pushNodeInfo.getList();
                PushNodeInfo.ListBean listBean = new PushNodeInfo.ListBean();
                listBean.setEseeid(mIDFilter);
                // The probe carries only the eseeid, so contains and indexOf find an entry through
                // ListBean's equals.
                if (list.contains(listBean)) {
                    mPmnode = list.get(list.indexOf(listBean)).getPmnode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户设置
     */
    private void getUserOption() {
        // Reads the account's alarm push option and shows it on the switch: codes -2 and -1 leave
        // it off, code 1 sets it from alarmswitch, where 1 means on.
        OpenAPIManager.getInstance().getUserController().optionOperation(UserCache.getInstance().getAccessToken(), false,
                false, new TypeToken<LoginUserInfo>() {
                }.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(final Integer integer, final LoginUserInfo loginUserInfo, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main thread through mHandler because the switch is a
                                // view.
                                if (integer == -2) {
                                    mMsgToggleBtn.setChecked(false);
                                } else if (integer == -1) {
                                    mMsgToggleBtn.setChecked(false);
                                } else if (integer == 1) {
                                    if (loginUserInfo.getError_description() != null) {
                                        mMsgToggleBtn.setChecked(false);
                                    }
                                    mMsgToggleBtn.setChecked(loginUserInfo.getAlarmswitch() == 1 ? true : false);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 设置用户设置
     *
     * @param isOn true : 开启; false: 关闭
     */
    private void setUserOption(final boolean isOn) {
        // Writes the alarm push option; the switch is set to isOn only when the call returns code
        // 1 with no response body.
        OpenAPIManager.getInstance().getUserController().optionOperation(UserCache.getInstance().getAccessToken(), true,
                isOn, new TypeToken<LoginUserInfo>() {
                }.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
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
     * 获取告警消息
     */
    private void getAlarmMsg(boolean loadingMore) {
        // With no totals object the load cannot track pages, so it stops with a failure toast.
        if (mAlertMessage == null && !isFinishing()) {
            Toast.makeText(this, getResources().getString(SrcStringManager.SRC_failed_to_get_alarm_message), Toast.LENGTH_SHORT).show();
            return;
        }

        // A second call while one load runs is ignored; the flag stays set until a result or
        // failure path clears it.
        if (isLoading) return;
        isLoading = true;

        // A full reload empties the totals, the adapter and the cached page, and hides the list
        // frame until new data arrives.
        if (!loadingMore) {//重置
            mAlertMessage.reset();
            mAdapter.clear();
            viewLine.setVisibility(View.GONE);
            fragmentlayout.setVisibility(View.GONE);
            if (mCacheAlertMessageList != null) {
                mCacheAlertMessageList.reset();
                mCacheAlertMessageList = null;
            }
        }

        // Page size is 20 unless the total count is known; then it is what remains, e.g. start 40
        // and count 55 give 15, while start 20 and count 100 give 80, which is cut to 20.
        int start = mAlertMessage.getStart();
        int count = mAlertMessage.getCount();
        int length = 20;
        // Count 0 means no page has reported a total yet, so the first request asks for the
        // default 20.
        if (count != 0 && !isFinishing()) {
            length = count - start;
            // A negative remainder and a zero remainder both end the load with a toast and clear
            // isLoading so the next refresh can run.
            if (length < 0) {
                Toast.makeText(this, getResources().getString(SrcStringManager.SRC_failed_to_get_alarm_message), Toast.LENGTH_SHORT).show();
                isLoading = false;
                return;
            } else if (length == 0) {
                Toast.makeText(this, getResources().getString(SrcStringManager.SRC_current_date_have_no_alarm_message), Toast.LENGTH_SHORT).show();
                isLoading = false;
                return;
            } else if (length >= 20) {
                length = 20;
            }
        }

        Log.d(TAG, "getAlertMessage: start = " + start + ", count = " + length);
        // The window is passed on; loadingMore tells the request whether this is a reload or an
        // appended page.
        requestAlarmMsg(loadingMore, start, length);
    }


    /**
     * 请求告警消息
     */
    private void requestAlarmMsg(boolean loadingMore, int start, int length) {
        // The spinner is started only for reloads, not for pages added by scrolling.
        if (!loadingMore && !mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(true);
        }

        // The cached page is read before the server call so it can be shown at once and later
        // compared with the server answer.
        if (mUseCache) {
            getCacheMessageAlertList(start, length);
        }

        // The server request counts as the first one only for reloads, which allows one retry on
        // an empty answer.
        requestAlertMessageFromSever(start, length, !loadingMore);
    }

    /**
     * 获取本地缓存的数据
     */
    private void getCacheMessageAlertList(int start, int length) {
        // The file name comes from filter, window and mDateStr, so each day, offset and page
        // window has its own cache file.
        String cacheName = getEncrypCacheName(start, length);
        if (TextUtils.isEmpty(cacheName)) return;
        String cacheDir = FileUtil.getCacheMessageDir();
        String cacheJSON = FileUtil.readFileToString(cacheDir + cacheName);
        if (!TextUtils.isEmpty(cacheJSON)) {
            try {
                mCacheAlertMessageList = JAGson.getInstance().fromJson(cacheJSON, AlertMessageList.class);
                // Start is set from the request because the comparison in doMessageListCallback
                // checks it.
                mCacheAlertMessageList.setStart(start);
                // Shows the cached page through the same device-list path as server data.
                getDeviceList(mCacheAlertMessageList);
            } catch (Exception e) {
                e.printStackTrace();
                mCacheAlertMessageList = null;
            }
        } else {
            mCacheAlertMessageList = null;
        }
    }

    /**
     * 请求服务器消息
     */
    private void requestAlertMessageFromSever(final int start, final int length, final boolean isFirstRequest) {
        // Without a push node the account endpoint is used with the access token; with one, the
        // node endpoint is used with the device MAC address instead.
        if (TextUtils.isEmpty(mPmnode)) {
            // The tag is kept so onDestroy can cancel this call.
            mHttpTag = OpenAPIManager.getInstance().getDeviceController().getAlertMessages(mIDFilter, UserCache.getInstance().getAccessToken(),
                    start, length, mDateStr, new TypeToken<AlertMessageList>() {
                    }.getType(), new JAResultListener<Integer, AlertMessageList>() {
                        @Override
                        public void onResultBack(final Integer integer, final AlertMessageList alertMessageList, IOException e) {
                            // Cleared first, so onDestroy does not cancel a call that has already
                            // answered; results for a finishing screen are dropped.
                            mHttpTag = 0;
                            if (isFinishing()) return;
                            // The result is posted to the main thread because
                            // doMessageListCallback and its later steps touch views and shared
                            // fields.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    doMessageListCallback(integer, alertMessageList, isFirstRequest, start, length);
                                }
                            });
                        }
                    });
        } else {
            // The node answer has its own type and is converted to AlertMessageList below so both
            // endpoints share one result path.
            mHttpTag = OpenAPIManager.getInstance().getDeviceController().getAlertMessagesWithPushNode(mPmnode, mIDFilter, NetworkUtil.getAddressMAC(this),
                    start, length, mDateStr, new TypeToken<PushAlertMessageList>() {
                    }.getType(), new JAResultListener<Integer, PushAlertMessageList>() {
                        @Override
                        public void onResultBack(final Integer integer, final PushAlertMessageList pushAlertMessageList, IOException e) {
                            mHttpTag = 0;
                            if (isFinishing()) return;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AlertMessageList alertMessageList = null;
                                    if (pushAlertMessageList != null) {
                                        // Marks the list as node-sourced so handleGetData names
                                        // its messages after mDeviceInfo, and copies start, total
                                        // count, list and list size.
                                        alertMessageList = new AlertMessageList();
                                        alertMessageList.setFromNode(true);
                                        alertMessageList.setStart(start);
                                        alertMessageList.setCount(pushAlertMessageList.getCount());
                                        alertMessageList.setList_count(pushAlertMessageList.getList().size());
                                        alertMessageList.setList(pushAlertMessageList.getList());

                                        // The node's read token is copied into the sts fields that
                                        // handleGetData uses to sign image URLs.
                                        if (pushAlertMessageList.getReadToken() != null) {
                                            PushAlertMessageList.ReadTokenBean readToken = pushAlertMessageList.getReadToken();
                                            alertMessageList.setSts_key_id(readToken.getAppReadId());
                                            alertMessageList.setSts_key_secret(readToken.getAppReadSecret());
                                            alertMessageList.setSts_token(readToken.getAppReadToken());
                                        }
                                    }
                                    doMessageListCallback(integer, alertMessageList, isFirstRequest, start, length);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Code 1 with a body is success; anything else ends in the failure toast.
     */
    private void doMessageListCallback(Integer integer, AlertMessageList alertMessageList, boolean isFirstRequest, int start, int length) {
        if (integer == 1 && alertMessageList != null) {
            // The page's window, which the paging moves past, whether or not the answer names it.
            alertMessageList.setStart(start);
            // No messages in the answer and none loaded so far: a first request asks once more
            // with the same window, and the second empty answer shows the no-messages toast.
            if (alertMessageList.getCount() == 0 && mAlertMessage.getCount() == 0) {

                if (isFirstRequest) {
                    requestAlertMessageFromSever(start, length, false);
                } else {
                    handleGetDataFailed(SrcStringManager.SRC_current_date_have_no_alarm_message);
                }
            } else {
                // An answer with a zero count and an empty list adds nothing, so it is dropped
                // here.
                if (alertMessageList.getCount() == 0 && alertMessageList.getList_count() == 0) {
                    isLoading = false;
                    mSwipeRefresh.setRefreshing(false);
                    return;
                }

                // Reports the message count for this device and day to the controller before the
                // list is handled.
                OpenAPIManager.getInstance().getDeviceController().updateMessageReadCount(mIDFilter, mDateStr, alertMessageList.getCount(),
                        true, null, null);

                // The server page counts as unchanged only when start, total count, list size and
                // the channel and device time of its first and last messages all equal the cached
                // page.
                boolean isDiff = true;
                if (mCacheAlertMessageList != null) {
                    // The comparison and its save run only when the cached page is for this same
                    // start.
                    if (mCacheAlertMessageList.getStart() == start) {
                        if (mCacheAlertMessageList.getCount() == alertMessageList.getCount()) {
                            List<AlertMessageInfo> oldList = mCacheAlertMessageList.getList();
                            List<AlertMessageInfo> newList = alertMessageList.getList();

                            if (oldList.size() == newList.size() && !newList.isEmpty()) {
                                AlertMessageInfo oldFirstMessage = oldList.get(0);
                                AlertMessageInfo newFirstMessage = newList.get(0);
                                if (oldFirstMessage.getChannel() == newFirstMessage.getChannel() &&
                                        oldFirstMessage.getDev_time() == newFirstMessage.getDev_time()) {
                                    AlertMessageInfo oldLastMessage = oldList.get(oldList.size() - 1);
                                    AlertMessageInfo newLastMessage = newList.get(newList.size() - 1);
                                    if (oldLastMessage.getChannel() == newLastMessage.getChannel() &&
                                            oldLastMessage.getDev_time() == newLastMessage.getDev_time()) {
                                        isDiff = false;
                                    }
                                }
                            }
                        }

                        // A changed page replaces the cache file and is shown; the cache reference
                        // is dropped first so it is not compared again.
                        if (isDiff) {
                            String json = JAGson.getInstance().toJson(alertMessageList);
                            saveMessageAlertList(start, length, json);
                            mCacheAlertMessageList = null;
                            getDeviceList(alertMessageList);
                        }
                    }
                } else {
                    // With no cached page the server page is saved for next time and shown.
                    String json = JAGson.getInstance().toJson(alertMessageList);
                    saveMessageAlertList(start, length, json);
                    getDeviceList(alertMessageList);
                }
            }
        } else {
            handleGetDataFailed(SrcStringManager.SRC_failed_to_get_alarm_message);
        }
    }

    /**
     * 保存消息列表
     */
    private void saveMessageAlertList(int start, int length, String json) {
        // Writes nothing when caching is off or the cache name is empty.
        if (!mUseCache) return;
        String cacheName = getEncrypCacheName(start, length);
        if (TextUtils.isEmpty(cacheName)) return;

        String cacheDir = FileUtil.getCacheMessageDir();
        String fileName = cacheDir + cacheName;
        StringCache stringCache = new StringCache();
        StringCache.StringSource source = new StringCache.StringSource(new File(fileName), json, true);
        // Three days in milliseconds: 3 * 24 * 3600 * 1000 = 259,200,000, small enough for an int.
        int maxCacheDuration = 3 * 24 * 3600 * 1000;
        // The cache file path is used both as the source file and as the key of the put.
        new LocalCacheManager.Builder().setCache(stringCache).setMaxDuration(maxCacheDuration).build()
                .put(source, fileName, 10);
    }


    /**
     * Ends a load on the UI thread: stops the spinner, clears isLoading so refresh or scrolling
     * can load again, and shows the given string resource.
     */
    private void handleGetDataFailed(final int tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
                isLoading = false;
                Toast.makeText(IpadMessageAlertActivity.this, getResources().getString(tip), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Gives each message with a bucket, endpoint and object name a presigned URL built from the
     * page's temporary credentials, valid for IMAGE_EXPIRED_TIME_IN_SECONDS.
     */
    private void handleList(List<AlertMessageInfo> list, String stsKeyId, String stsKeySecret,
                            String stsToken) {
        for (AlertMessageInfo alertMessageInfo : list) {
            if (alertMessageInfo != null) {
                String ossUrl = null;
                String bucket = alertMessageInfo.getBucket();
                String endpoint = alertMessageInfo.getEndpoint();
                String objectName = alertMessageInfo.getProject_name();
                if (!TextUtils.isEmpty(bucket) && !TextUtils.isEmpty(endpoint) &&
                        !TextUtils.isEmpty(objectName)) {
                    // A new client is built per message because each message carries its own
                    // endpoint.
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(stsKeyId, stsKeySecret, stsToken);
                    OSS oss = new OSSClient(this, endpoint, credentialProvider);
                    // A ClientException leaves ossUrl null, so that message keeps no image URL and
                    // is later handled as a message without a picture.
                    try {
                        //此处使用了预签名的方式，凭此链接能够在缓存过期的时间内，获取更多的图片
                        ossUrl = oss.presignConstrainedObjectURL(bucket, objectName, IMAGE_EXPIRED_TIME_IN_SECONDS);
                    } catch (ClientException e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(ossUrl)) {
                        alertMessageInfo.setOssImageUrl(ossUrl);
                    }
                }
                // Storage fields, the old image URL and the read credentials are cleared on every
                // non-null message, signed or not, so after this only the OSS image URL stays on
                // it.
                alertMessageInfo.setEndpoint(null);
                alertMessageInfo.setBucket(null);
                alertMessageInfo.setProject_name(null);
                alertMessageInfo.setImg_url(null);
                alertMessageInfo.setAppReadId(null);
                alertMessageInfo.setAppReadSecret(null);
                alertMessageInfo.setAppReadToken(null);
            }
        }
    }

    /**
     * 获取设备列表
     */
    private void getDeviceList(final AlertMessageList alertMessageList) {
        // The device list is fetched only once; later pages go straight to handleGetData.
        if (mDeviceList != null && !mDeviceList.isEmpty()) {
            handleGetData(alertMessageList);
        } else {
            // On result codes 1 or 2 the returned list is turned into DeviceInfo objects through a
            // JSON round trip; any other result gives an empty list, which later makes
            // handleGetData fail.
            OpenAPIManager.getInstance().getDeviceController().getDeviceList(UserCache.getInstance().getAccessToken(), "", 1,
                    true, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                        @Override
                        public void onResultBack(final Integer integer, final DeviceListInfo deviceListInfo, IOException e) {
                            if (isFinishing()) return;
                            mHandler.post(new Runnable() {
                            @Override
                            public void run() {

                            List<DeviceInfo> list = null;
                            // Codes 1 and 2 both count as usable results here.
                            if ((integer == 1 || integer == 2) && deviceListInfo != null && deviceListInfo.getList() != null) {
                                String json = JAGson.getInstance().toJson(deviceListInfo.getList());
                                list = JAGson.getInstance().fromJson(json, new TypeToken<List<DeviceInfo>>() {
                                }.getType());
                            }

                            // Each device is tagged as coming from the device list and given a
                            // connect key and a base type.
                            List<DeviceInfo> tempList = list == null || !mDeviceList.isEmpty() ? new ArrayList<DeviceInfo>() : list;
                            for (DeviceInfo item : tempList) {
                                item.setFromType(DeviceInfo.FromType.DeviceList);
                                item.setConnectDescription(getResources().getString(SrcStringManager.SRC_myDevice_connection));
                                // 设置连接
                                if (TextUtils.isEmpty(item.getPort())) {
                                    // Without a port the connect key is the TUTK id, or the eseeid
                                    // when that is empty; with a port it is eseeid and port joined
                                    // by a colon, e.g. an eseeid with port 8000 gives
                                    // "<eseeid>:8000".
                                    item.setDeviceConnectKey(TextUtils.isEmpty(item
                                            .getDeviceTutkId()) ? item.getDeviceEseeId()
                                            : item.getDeviceTutkId());
                                    Log.i(TAG, "idonReceive: ------>" + item.getDeviceConnectKey());
                                } else {
                                    item.setDeviceConnectKey(item.getDeviceEseeId() + ":" + item.getPort());
                                    Log.i(TAG, "idonReceive:eseeid ---" + item.getDeviceConnectKey());
                                }
                                // 设置设备类型
                                if (TextUtils.isEmpty(item.getSerialID())) {
                                    // Devices without a serial: in local mode more than one
                                    // channel means NVR and one means Single; otherwise a port
                                    // means NVR, else more than one channel means Gateway and one
                                    // means Single.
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
                                    // For serial-numbered devices the final type comes from the
                                    // channel count: more than one channel gives NVR, or Gateway
                                    // when the serial starts with JAG or JAR, and one channel
                                    // gives Single.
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

                                // Remembers the device matching the intent filter for node-sourced
                                // names and fast item clicks.
                                if (!TextUtils.isEmpty(mIDFilter) && item.getDeviceEseeId() != null && mIDFilter.equals(item.getDeviceEseeId())) {
                                    mDeviceInfo = item;
                                }
                                mDeviceList.add(item);
                            }
                            handleGetData(alertMessageList);
                            }
                            });
                        }
                    });
        }
    }

    /**
     * Needs both messages and devices; with either empty the load ends with the failure toast.
     */
    private void handleGetData(final AlertMessageList alertMessageList) {
        final List<AlertMessageInfo> list = alertMessageList.getList();
        // The list is the page object's own list, so the signing, renaming and removals below
        // change that page.
        if (list != null && list.size() > 0 && mDeviceList != null && !mDeviceList.isEmpty()) {
            String stsKeyId = alertMessageList.getSts_key_id();
            String stsKeySecret = alertMessageList.getSts_key_secret();
            String stsToken = alertMessageList.getSts_token();
            // Images are signed only when all three credential values are present.
            if (!TextUtils.isEmpty(stsKeyId) && !TextUtils.isEmpty(stsKeySecret) && !TextUtils.isEmpty(stsToken)) {
                handleList(list, stsKeyId, stsKeySecret, stsToken);
            }

            // Node answers name every message after the filtered device.
            if (alertMessageList.isFromNode() && mDeviceInfo != null) {
                for (AlertMessageInfo item : list) {
                    item.setName(mDeviceInfo.getDeviceName());
                }
            }

            // Set from this page's window before de-duplication, so getStart and getCount reflect
            // the full page for the next window, and a server page that replaces the cached page
            // of its window counts in its place.
            mAlertMessage.addMessage(alertMessageList);
            isLoading = false;

            // Messages already in the adapter are removed from the new page, which matters when a
            // cached page and then a changed server page both arrive.
            boolean addHead = false;
            if (mUseCache && mAdapter != null) {
                List<AlertMessageInfo> basalMsgList = mAdapter.getAlertMsgList();
                if (basalMsgList != null && !basalMsgList.isEmpty()) {
                    Iterator<AlertMessageInfo> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        AlertMessageInfo item = iterator.next();
                        if (basalMsgList.contains(item)) {
                            iterator.remove();
                        }
                    }

                    // When the new page's last message is later than the adapter's last one, e.g.
                    // time 1200 against 1000, it is passed to the adapter as a head addition.
                    if (!list.isEmpty() && list.get(list.size() - 1).getTime() > basalMsgList.get(basalMsgList.size() - 1).getTime()) {
                        addHead = true;
                    }
                }
            }

            final boolean finalAddHead = addHead;
            // The adapter and views are updated on the UI thread; an empty page after
            // de-duplication hides the list frame.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.addAlertMsgList(list, finalAddHead);
                    mSwipeRefresh.setRefreshing(false);
                    if (list.size() > 0) {
                        if (fragmentlayout.getVisibility() == View.GONE) {
                            viewLine.setVisibility(View.VISIBLE);
                            fragmentlayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewLine.setVisibility(View.GONE);
                        fragmentlayout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            handleGetDataFailed(SrcStringManager.SRC_failed_to_get_alarm_message);
        }
    }

    /**
     * Scroll listener that loads the next page once the user has scrolled down to the last item
     * and stopped.
     */
    private class RecyclerScrollHandle extends RecyclerView.OnScrollListener {

        /**
         * True when the last scroll moved the content down, so reaching the end by scrolling up
         * does not load more.
         */
        private boolean mScrollDown = false;

        /**
         * A load runs only when scrolling is idle, the last visible item is the last adapter item,
         * the list has children and the last move was downward; getAlarmMsg itself drops the call
         * while another load runs.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int totalItemCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItem = manager.findLastVisibleItemPosition();

            int visibleItemCount = recyclerView.getChildCount();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == (totalItemCount - 1) &&
                    visibleItemCount > 0 && mScrollDown) {
                getAlarmMsg(true);
            }
        }

        /**
         * Records the direction of each scroll step: a positive dy means scrolling toward the end.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mScrollDown = dy > 0;
        }
    }

    /**
     * Finds the device of the tapped message by eseeid, first mDeviceInfo then the whole device
     * list, and opens its page; with no match it shows an error toast.
     */
    @Override
    public void onItemClick(int position, AlertMessageInfo msgInfo) {
        boolean goToLiveView = false;
        if (mDeviceInfo != null && msgInfo.getEseeid().equals(mDeviceInfo.getDeviceEseeId())) {
            goToLiveView = true;
            gotoItemTypePage(msgInfo, mDeviceInfo);
            Log.i(TAG, "onItemClick1: ------->" + msgInfo.getEseeid() + "\t" + mDeviceInfo.getDeviceEseeId());
        } else if (mDeviceList != null && mDeviceList.size() > 0) {
            // Linear search; the first device with the same eseeid wins.
            for (DeviceInfo deviceInfo : mDeviceList) {
                Log.i(TAG, "onItemClick: ------->" + msgInfo.getEseeid() + "\t" + deviceInfo.getDeviceEseeId());
                if (msgInfo.getEseeid().equals(deviceInfo.getDeviceEseeId())) {
                    goToLiveView = true;
                    gotoItemTypePage(msgInfo, deviceInfo);
                    break;
                }
            }
        }

        // Also reached when the device list has not loaded yet.
        if (!goToLiveView) {
            Toast.makeText(this, getString(SrcStringManager.SRC_an_unknown_error), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Chooses a screen for the message from its type and whether it has a signed image, after
     * preparing the device entry for playback at the message's channel and time.
     */
    private void gotoItemTypePage(AlertMessageInfo msgInfo, DeviceInfo deviceInfo) {

        // Either argument null means there is nothing to open.
        if (msgInfo == null || deviceInfo == null) return;
        String path = "";
        String type = msgInfo.getType();
        String img = msgInfo.getOssImageUrl();
        Bundle bundle = new Bundle();


        // The device object is the shared entry from mDeviceList, so these settings stay on it for
        // later clicks and for the device list passed to fragments.
        deviceInfo.setCurrentChannel(msgInfo.getChannel());
        deviceInfo.setThumbPaths(new String[deviceInfo.getChannelCount()]);
        deviceInfo.setNeedPreConnect(true);
        deviceInfo.setAlertMessageTime(msgInfo.getTime());
        deviceInfo.setEnableSetting(true);
        deviceInfo.setFromType(DeviceInfo.FromType.AlertMessageList);


        // Low-power messages open a display screen: Single and Gateway devices use the single
        // view, others the NVR view in split mode 1, cleared of activities above it.
        if (MESSAGE_TYPE_BC_LOWPOWER.equals(type)) {
            deviceInfo.setNeedPreConnect(true);
            if (deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single ||
                    deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                path = "com.bravora.modulemain.activity.display.SingleDisplayActivity";
            } else {
                path = "com.bravora.modulemain.activity.display.NVRDisplayActivity";
                deviceInfo.setCurrentSplitMode(1);
            }
            bundle.putSerializable("_device_info", deviceInfo);
            if (!TextUtils.isEmpty(path)) {
                Router.build(path).with(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
            }
        } else {
            // Messages with a signed image open a fragment that browses all messages that have
            // images, starting at the tapped one.
            if (!TextUtils.isEmpty(img)) {

                if (mContentLayout.getVisibility() == View.GONE) {
                    mContentLayout.setVisibility(View.VISIBLE);
                }

                // Only messages with an OSS image URL go into the browsing list.
                List<AlertMessageInfo> list = mAdapter.getAlertMsgList();
                List<AlertMessageInfo> newList = new ArrayList<>();
                for (AlertMessageInfo alertMessageInfo : list) {
                    String ossImg = alertMessageInfo.getOssImageUrl();
                    if (!TextUtils.isEmpty(ossImg)) {
                        newList.add(alertMessageInfo);
                    }
                }

                // Index of the tapped image in that list, found by URL; 0 when no entry matches.
                int position = 0;
                for (int i = 0, len = newList.size(); i < len; i++) {
                    AlertMessageInfo alertMessageInfo = newList.get(i);

                    if (img.equals(alertMessageInfo.getOssImageUrl())) {
                        position = i;
                        break;
                    }
                }
                // Each opening replaces whatever fragment is in main_person_content.
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();

                MessageScreenInfoFragment messageScreenInfoFragment = new MessageScreenInfoFragment();
                // The bundle also carries the message list and the whole device list; the fragment
                // reports screen changes back through changeState and switchVideo.
                bundle.putSerializable("message_list", (ArrayList) newList);
                bundle.putSerializable("device_list", (ArrayList) mDeviceList);
                bundle.putInt("message_position", position);
                messageScreenInfoFragment.setArguments(bundle);
                messageScreenInfoFragment.setScreenChangeListener(this);
                transaction.replace(R.id.main_person_content, messageScreenInfoFragment);
                transaction.commit();
            } else {
                if (MESSAGE_TYPE_TF_ERROR.equals(type)) {
                    JAToast.show(this, getString(SrcStringManager.SRC_person_alarm_tf_abnormal));
                } else if (MESSAGE_TYPE_TF_NOT_EXIST.equals(type)) {
                    JAToast.show(this, getString(SrcStringManager.SRC_person_alarm_not_exist));
                } else if (MESSAGE_TYPE_CLOUD_PAST_DUE.equals(type)) {
                    // Cloud messages look up the camera at the message's channel and open the
                    // cloud store when its plan has seven or fewer days left; otherwise a toast is
                    // shown.
                    if (DateUtil.remainDay(deviceInfo.getCameraList().get(msgInfo.getChannel()).getEndtime()) <= 7) {
                        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                                .with("INTENT_TAG", 1)
                                .with("INTENT_ESEEID", deviceInfo.getDeviceEseeId())
                                .with("INTENT_TRIAL_STATUS", deviceInfo.getTrial_status())
                                .with("INTENT_CHANNEL", deviceInfo.getCameraList().get(msgInfo.getChannel()).getChannel())
                                .with("INTENT_CHANNEL_COUNT", deviceInfo.getChannelCount())
                                .go(IpadMessageAlertActivity.this);
                    } else {
                        JAToast.show(this, SrcStringManager.SRC_devicelist_alarm_push_channel_Renewal_fee);
                    }
                } else if (MESSAGE_TYPE_VIDEO_LOSS.equals(type)) {
                    JAToast.show(this, getString(SrcStringManager.SRC_play_video_loss));
                } else if (MESSAGE_TYPE_VIDEO_ERROR.equals(type)) {
                    JAToast.show(this, getString(SrcStringManager.SRC_devPlay_video_error));
                } else if (MESSAGE_TYPE_HARDDISK_NOTFOUND.equals(type)) {
                    JAToast.show(this, getString(SrcStringManager.SRC_devSetting_hardDisk_cannotFind));
                } else if (MESSAGE_TYPE_HARDDISK_ERROR.equals(type)) {
                    JAToast.show(this, getString(SrcStringManager.SRC_devSetting_hardDisk_error));
                } else if (MESSAGE_TYPE_HARDDISK_INSUFFICIENT.equals(type)) {
                    JAToast.show(this, getString(SrcStringManager.SRC_devSetting_hardDisk_insufficient));
                } else {

                    // Any other type without an image opens the display fragment for the device at
                    // the message time.
                    if (mContentLayout.getVisibility() == View.GONE) {
                        mContentLayout.setVisibility(View.VISIBLE);
                    }

                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();

                    MessageDisplayFragment messageDisplayFragment = new MessageDisplayFragment();
                    bundle.putSerializable("_device_info", deviceInfo);
                    // The message time is narrowed to int for the bundle.
                    bundle.putInt("alarm_message_time", (int) msgInfo.getTime());
                    messageDisplayFragment.setArguments(bundle);
                    messageDisplayFragment.setScreenChangeListener(this);
                    transaction.replace(R.id.main_person_content, messageDisplayFragment);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Date chosen in the tablet dialog; a null date or the same day changes nothing.
     */
    @Override
    public void onSure(Date date) {
        if (date != null) {
            String selectedDateStr = mSDF.format(date);
            // Days are compared as formatted strings, so times within the same day count as equal.
            if (!mSDF.format(mSelectedDate).equals(selectedDateStr)) {
                String tempStr = selectedDateStr;
                // The label reads today when the pick matches the day the screen opened, otherwise
                // the formatted date.
                if (tempStr.equals(mCurrentDateStr)) {
                    tempStr = getString(SrcStringManager.SRC_person_alarm_selct_time_today);
                }

                mDateTv.setText(tempStr);
                mSelectedDate = date;

                formatDateString(selectedDateStr);
                getAlarmMsg(false);

            }
        }
    }

    /**
     * Pull to refresh reloads the current day from the first page.
     */
    @Override
    public void onRefresh() {
        getAlarmMsg(false);
    }

    /**
     * Each switch change is sent to the server as the new push option.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        setUserOption(isChecked);
    }


    /**
     * Tablets pick a date in a dialog answered by onSure; other devices open DateSelectedActivity,
     * answered in onActivityResult.
     */
    @OnClick(R2.id.person_alert_time_bar_filter_fl)
    void onClickDateFilter() {
        // The dialog is shown before initData gets the current selection.
        if (ApplicationHelper.getInstance().isPad()) {
            DateSelectDialog dateSelectDialog = new DateSelectDialog(IpadMessageAlertActivity.this);
            dateSelectDialog.setSelectDays(SEARCH_SELECT_DAY);
            dateSelectDialog.show();
            dateSelectDialog.initData(mSelectedDate);
            dateSelectDialog.setOnAlertDialogClickListener(IpadMessageAlertActivity.this);
        } else {
            // The current date is passed so the picker starts from it.
            Router.build("com.bradelor.moduleperson.activity.alarm.DateSelectedActivity")
                    .with("selected_date", mSelectedDate)
                    .requestCode(REQUEST_CODE_SELECTED_DATE)
                    .go(IpadMessageAlertActivity.this);
        }
    }

    /**
     * Same steps as onSure for a date returned by DateSelectedActivity; a wrong extra type is
     * caught and leaves date null, which is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code is handled.
        if (requestCode == REQUEST_CODE_SELECTED_DATE && resultCode == RESULT_OK) {
            if (data != null) {

                Date date = null;
                try {
                    date = (Date) data.getSerializableExtra("selected_date");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A same-day pick does not reload.
                if (date != null) {
                    String selectedDateStr = mSDF.format(date);
                    if (!mSDF.format(mSelectedDate).equals(selectedDateStr)) {
                        String tempStr = selectedDateStr;
                        if (tempStr.equals(mCurrentDateStr)) {
                            tempStr = getString(SrcStringManager.SRC_person_alarm_selct_time_today);
                        }

                        mDateTv.setText(tempStr);
                        mSelectedDate = date;

                        formatDateString(selectedDateStr);
                        getAlarmMsg(false);
                    }
                }
            }
        }
    }

    /**
     * State 0 shows the list area and divider; any other value hides both.
     */
    @Override
    public void changeState(int state) {
        // Called by the message fragments through ScreenChangeListener.
        if (state == 0) {
            mainLayout.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the display fragment for the given device, replacing the current fragment, at the
     * request of a message fragment.
     */
    @Override
    public void switchVideo(int position, DeviceInfo deviceInfo) {
        if (mContentLayout.getVisibility() == View.GONE) {
            mContentLayout.setVisibility(View.VISIBLE);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        MessageDisplayFragment messageDisplayFragment = new MessageDisplayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("_device_info", deviceInfo);
        // The position argument is stored under the message-time key that MessageDisplayFragment
        // reads.
        bundle.putInt("alarm_message_time", position);
        messageDisplayFragment.setArguments(bundle);
        messageDisplayFragment.setScreenChangeListener(this);
        transaction.replace(R.id.main_person_content, messageDisplayFragment);
        transaction.commit();
    }

    /**
     * Joins filter, start, count and mDateStr with underscores, then encodes the bytes with
     * EncryptionUtil to get a file name; getBytes uses the platform charset.
     */
    private String getEncrypCacheName(int start, int count) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mIDFilter).append("_").append(start).append("_").
                append(count).append("_").append(mDateStr);
        return EncryptionUtil.encode(stringBuilder.toString().getBytes());
    }

    /**
     * Key of the push-node cache file, built from the user name and a fixed suffix and encoded the
     * same way, so each account reads its own file.
     */
    private String getPushNodeCacheKey() {
        String uid = UserCache.getInstance().getUserName();
        return EncryptionUtil.encode((uid + "@push$cache_key").getBytes());
    }

}
