/*
 * Edits the PIR alarm part of a device's RemoteInfo: an on/off switch, a per-day hour schedule, a
 * record time, a delay, a sensitivity level and message push. onCreateView must bind the views
 * first; the host then calls initBase, which runs initData and then initView. initData resets the
 * lists, registers connectivity receivers and parses a JSON copy of the data in
 * handleReceivedData, which sets mPIRSettingInfo and the support flags. initView builds the hour
 * grid, day tabs and option lists from those flags. Each schedule entry is an int whose low 24
 * bits mark hours, indexed by day tab position from Sunday. Edits made through the switches,
 * lists, grid and copy dialog are written into mRemoteInfo and, when a SettingCallInfo is set,
 * sent to it as JSON with code 1.
 */
package com.bravora.modulemain.activity.ipad;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DayIndicateRecyclerAdapter;
import com.bravora.modulemain.adapter.HourIndicateRecyclerAdapter;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.adapter.WeekdayRecyclerAdapter;
import com.bravora.modulemain.decoration.PIRScheduleDecoration;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.WeekdaySettingDialog;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.widget.DragRecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for hour-grid changes, day clicks, tab selection, clicks on the
 * two texts above the hour grid, and the confirm button of the copy-to-weekdays dialog.
 */
public class PIRScheduleFragment extends Fragment implements HourIndicateRecyclerAdapter.OnHourItemChangeListener,
        DayIndicateRecyclerAdapter.OnDayItemClickListener, TabLayout.OnTabSelectedListener, View.OnClickListener,
        WeekdaySettingDialog.DialogTextViewListener {

    private static final String TAG = "PIRScheduleFragment";

    /**
     * Values of mStep, which tells handleReceivedData what to do. initData sets STEP_UPDATE just
     * before it calls handleReceivedData, so that call parses the data. Every other value leaves
     * the data untouched.
     */
    private static final int STEP_NONE = 0;
    private static final int STEP_UPDATE = 1;
    private static final int STEP_SAVE = 2;

    /**
     * Number of columns in the hour grid, passed to both its GridLayoutManager and its decoration.
     */
    private static final int COLUMN_COUNT = 6;

    /**
     * Tab labels in Sunday-first order. The selected tab position is used directly as the index
     * into the PIR schedule list, so schedule index 0 belongs to the first (Sunday) tab.
     */
    private static final int[] WEEK_LIST = {
            SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday, SrcStringManager.SRC_Tuesday,
            SrcStringManager.SRC_Wednesday, SrcStringManager.SRC_Thursday, SrcStringManager.SRC_Friday, SrcStringManager.SRC_Saturday
    };

    /**
     * Day names for the copy dialog, in the same Sunday-first order as WEEK_LIST, so index i names
     * schedule entry i.
     */
    private static int[] mDayIdList = {SrcStringManager.SRC_person_alarm_selct_time_sun, SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday, SrcStringManager.SRC_person_alarm_selct_time_wed, SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri, SrcStringManager.SRC_person_alarm_selct_time_sat};

    /**
     * Keys written as the motion-detection sensitivity level. Their order sets the row order of
     * the level list, where the key at index k appears at adapter position k + 1, after the header
     * row.
     */
    private static final String[] LEVEL_LIST = {"highest", "high", "normal", "low", "lowest"};

    /**
     * View fields bound in onCreateView. anhongLayout is shown or hidden together with
     * switchButton.
     */
    TextView mPrompt1Tv;
    TextView mPrompt3Tv;
    TextView mHourDicateLeftTv;
    TextView mHourDicateRightTv;
    DragRecyclerView mHourRecyclerView;
    CardView mScheduleCv;
    JARecyclerView mTimeRecyclerView;
    JARecyclerView mDelayRecyclerView;
    TabLayout mDayTabTl;
    ScrollView mContentScroll;
    LinearLayout anhongLayout;
    SwitchButton switchButton;

    TextView mTitle;
    private SwitchButton mPushCb;
    private RelativeLayout mArmingRl;
    private RelativeLayout mPushRl;
    private JARecyclerView mLevelRv;
    private View mPushDivider;

    private HourIndicateRecyclerAdapter mHourAdapter;
    private SettingItemRecyclerAdapter mAdapter;
    private SettingItemRecyclerAdapter mDelayAdapter;
    private SettingItemRecyclerAdapter mLevelAdapter;
    /**
     * Each list holds a header item at index 0 followed by the option rows. For this reason the
     * click handlers start their loops at 1.
     */
    private List<SettingItemInfo> mData;
    private List<SettingItemInfo> mDelayData;
    private List<SettingItemInfo> mLevelData;
    private LoadingDialog mLoadingDialog;
    /**
     * Holds whichever header item initView created most recently; it is only used to append that
     * header to its list.
     */
    SettingItemInfo nullItemInfo;

    /**
     * True when the shown day has all 24 hours selected. It decides whether the left header text
     * selects all or clears all.
     */
    private boolean isAllSelectHour;
    /**
     * Defaults used until handleReceivedData sets them from the device data. If handleReceivedData
     * returns early, they keep their previous values.
     */
    private boolean isSupportSchedule = true;
    private boolean isSupportPIRDelay = true;
    private boolean isSupportSensitivityLevel = false;
    /**
     * Formatted text of the current record time and delay. initView compares each option's text to
     * these to mark the selected row.
     */
    String tempRecordTime = "";
    String tempRecordDelay = "";

    private DeviceInfo mDeviceInfo;
    private RemoteInfo mRemoteInfo;

    private WeekdaySettingDialog mWeekDialog;
    private int mCurrentIndex;
    /**
     * Updated only by onHiddenChanged and false at first, so initBase works before the first
     * hide/show transaction.
     */
    private boolean mIsShow;

    /**
     * Record time last chosen in the time list, in the same units as the option rows (10, 20 or
     * 30).
     */
    private int recordTime = -1;
    private int mStep;
    /**
     * Time of the last handled connectivity event, used by handleNetworkReceiver to drop events
     * that come within 4000 ms of it.
     */
    private long mLastNetworkReceiveTime;
    private boolean isNetworkConnected = true;

    /**
     * PIR setting read from mRemoteInfo by handleReceivedData. Edits are applied to it, and then
     * mRemoteInfo is serialized and reported.
     */
    private RemoteInfo.PIRSettingClass mPIRSettingInfo;
    private DeviceDataReceiver mReceiver;
    private SystemBroadcastReceiver mSystemBroadcastReceiver;
    /**
     * Snapshot taken at load time of the media push time, delay and a separate copy of the
     * schedule list.
     */
    private RemoteInfo.PIRSettingClass mPIRSettingSrcInfo;
    private boolean mPushEnable;
    /**
     * Guards the one-time view setup in initView and the one-time creation of the hour adapter in
     * initData.
     */
    private boolean mViewInited = false;
    /**
     * Set whenever the user interacts with the schedule, time list or tabs.
     */
    private boolean isOperate;

    /**
     * Optional receiver of every edit. When it is null, changes stay in mRemoteInfo only.
     */
    private SettingCallInfo settingCallInfo;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    protected Context mContext;
    protected View mRootView;
    /**
     * Inflates the layout without a parent, binds every view and attaches decorations and the two
     * switch listeners. The listeners use mPIRSettingInfo and mRemoteInfo, so they depend on
     * initBase having loaded data first.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_pir_schedule, null);
        mTitle = mRootView.findViewById(R.id.common_title_tv);
        mPrompt1Tv = mRootView.findViewById(R.id.prompt1_tv);
        mPrompt3Tv = mRootView.findViewById(R.id.prompt3_tv);
        mHourDicateLeftTv = mRootView.findViewById(R.id.hour_indicate_left_tv);
        mHourDicateRightTv = mRootView.findViewById(R.id.hour_indicate_right_tv);
        mHourRecyclerView = mRootView.findViewById(R.id.hour_indicate_rv);
        mScheduleCv = mRootView.findViewById(R.id.schedule_cv);
        mTimeRecyclerView = mRootView.findViewById(R.id.time_rv);
        mDelayRecyclerView = mRootView.findViewById(R.id.delay_rv);
        mDayTabTl = mRootView.findViewById(R.id.day_tab_tl);
        mContentScroll = mRootView.findViewById(R.id.content_scroll);
        anhongLayout = mRootView.findViewById(R.id.anhongLayout);
        switchButton = mRootView.findViewById(R.id.anhong_checkbox_cb);
        mArmingRl = mRootView.findViewById(R.id.arming_rl);
        mPushRl = mRootView.findViewById(R.id.push_rl);
        mPushCb = mRootView.findViewById(R.id.push_cb);
        mPushDivider = mRootView.findViewById(R.id.push_divider);
        mLevelRv = mRootView.findViewById(R.id.level_rv);

        // initView later replaces this title with the alarm-settings title on its first run.
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_information));
        mTimeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each list's decoration asks its own data list whether a row gets padding and always
        // draws a divider.
        mTimeRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // Each decoration reads the data list of its own recycler view.
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        mDelayRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDelayRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mDelayData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        mLevelRv.setLayoutManager(new LinearLayoutManager(mContext));
        mLevelRv.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mLevelData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        // Turning PIR on shows the time list, and also the push row, level list and delay list
        // when the push flag or the matching support flag allows them. Turning it off hides all of
        // them. Either way, the enabled flag is written into mPIRSettingInfo before reporting.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                if (isChecked) {
                    mPIRSettingInfo.setEnabled(true);
                    anhongLayout.setVisibility(View.VISIBLE);
                    if (mPushEnable) {
                        mPushRl.setVisibility(View.VISIBLE);
                    }
                    if (isSupportSensitivityLevel) {
                        mLevelRv.setVisibility(View.VISIBLE);
                    }
                    mTimeRecyclerView.setVisibility(View.VISIBLE);
                    if (isSupportPIRDelay) {
                        mDelayRecyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mPIRSettingInfo.setEnabled(false);
                    anhongLayout.setVisibility(View.GONE);
                    mPushRl.setVisibility(View.GONE);
                    mLevelRv.setVisibility(View.GONE);
                    mTimeRecyclerView.setVisibility(View.GONE);
                    if (isSupportPIRDelay) {
                        mDelayRecyclerView.setVisibility(View.GONE);
                    }
                }
                if (settingCallInfo != null) {
                    // Every callback in this fragment reports with code 1 and the whole
                    // RemoteInfo, not just the changed field.
                    settingCallInfo.updateInfo(1, JAGson.getInstance().toJson(mRemoteInfo));
                }
            }
        });
        // The push switch writes straight into the alarm setting, outside the PIR section.
        mPushCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                mRemoteInfo.getIPCam().getAlarmSetting().setMessagePushEnabled(isChecked);
                if (settingCallInfo != null) {
                    settingCallInfo.updateInfo(1, JAGson.getInstance().toJson(mRemoteInfo));
                }
            }
        });
        return mRootView;
    }

    /**
     * Receivers are unregistered when the fragment is hidden but not registered again when it is
     * shown. They come back only through initData, that is, through another initBase call.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsShow = !hidden;
        if (hidden) {
            if (mReceiver != null) {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
                mReceiver = null;
            }
            if (mSystemBroadcastReceiver != null) {
                getActivity().unregisterReceiver(mSystemBroadcastReceiver);
                mSystemBroadcastReceiver = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceivers();
        super.onDestroy();
    }

    /**
     * The null checks let this run more than once, since each field is cleared after it is
     * unregistered. The system receiver was registered on the activity, so getActivity must still
     * be non-null here.
     */
    private void unregisterReceivers() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mSystemBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mSystemBroadcastReceiver);
            mSystemBroadcastReceiver = null;
        }
    }

    /**
     * Entry point for loading a device. It is ignored while the fragment is shown, so data is only
     * replaced while hidden or before the first show. initData must run before initView because
     * initView reads the support flags and formatted values that initData produces.
     */
    public void initBase(int step, DeviceInfo deviceInfo, int index, RemoteInfo data, boolean pushEnable) {
        if (mIsShow) {
            return;
        }
        mPushEnable = pushEnable;
        mDeviceInfo = deviceInfo;
        mCurrentIndex = index;
        mRemoteInfo = data;
        initData();
        initView();
    }

    /**
     * Lists are cleared rather than replaced, so the adapters that already hold them from an
     * earlier call keep pointing at the same objects.
     */
    private void initData() {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        if (mDelayData == null) {
            mDelayData = new ArrayList<>();
        } else {
            mDelayData.clear();
        }
        if (mLevelData == null) {
            mLevelData = new ArrayList<>();
        } else {
            mLevelData.clear();
        }
        // DeviceDataReceiver acts only on the connectivity action, so intents with the other
        // action are received but do nothing.
        IntentFilter deviceFilter = new IntentFilter();
        deviceFilter.addAction("ja_result_remote_data");
        deviceFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Dropping the previous receivers first keeps repeated initBase calls from registering a
        // second copy of each.
        unregisterReceivers();
        mReceiver = new DeviceDataReceiver();
        // Earlier receivers are unregistered above, and again on hide and on destroy.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, deviceFilter);

        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter systemFilter = new IntentFilter();
        systemFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(mSystemBroadcastReceiver, systemFilter);

        // The hour adapter must exist before handleReceivedData calls setData on it a few lines
        // below.
        if (!mViewInited) {
            mHourAdapter = new HourIndicateRecyclerAdapter(mContext);
            mHourAdapter.setHourItemChangeListener(this);
        }

        // Without STEP_UPDATE the next call would skip parsing, and mPIRSettingInfo and the flags
        // would keep their old values.
        mStep = STEP_UPDATE;
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        // handleReceivedData dismisses the dialog first thing in STEP_UPDATE, so it is open only
        // while the data is parsed.
        mLoadingDialog.show();
        boolean pirEnabled;
        // Round-tripping through JSON makes mRemoteInfo the object parsed by handleReceivedData
        // rather than the one passed to initBase.
        handleReceivedData(JAGson.getInstance().toJson(mRemoteInfo));
        // handleReceivedData returns early on a null PIR setting, which counts as disabled here.
        RemoteInfo.PIRSettingClass pirSetting = mRemoteInfo.getIPCam().getAlarmSetting().getPIRSetting();
        pirEnabled = pirSetting != null && pirSetting.isEnabled();

        // Devices without the arming row always show the PIR settings
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
            mArmingRl.setVisibility(View.GONE);
            pirEnabled = true;
        } else if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway && mDeviceInfo.getChannelCount() == 4
                && APIDataHelper.isNVRODM2Gateway && !TextUtils.isEmpty(mDeviceInfo.getSerialID()) && mDeviceInfo.getSerialID().startsWith("JAT")) {
            mArmingRl.setVisibility(View.GONE);
            pirEnabled = true;
        }
        // The switch, the stored enabled flag and anhongLayout are all set from the same computed
        // value.
        switchButton.setChecked(pirEnabled);
        // mPIRSettingInfo is null when handleReceivedData found no PIR setting.
        if (mPIRSettingInfo != null) {
            mPIRSettingInfo.setEnabled(pirEnabled);
        }
        anhongLayout.setVisibility(pirEnabled ? View.VISIBLE : View.GONE);

    }

    /**
     * The first run builds the grid, tabs, time adapter and listeners. Later runs only reselect
     * the first tab and refill the option lists, whose adapters are created once and then reused.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // One-time setup is guarded by mViewInited, which is set at the end of every call.
        if (!mViewInited) {
            mHourDicateLeftTv.setText(getSourceString(SrcStringManager.SRC_selectAll));
            mHourDicateRightTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_alarm_copy));
            mHourDicateLeftTv.setOnClickListener(this);
            mHourDicateRightTv.setOnClickListener(this);
            mPrompt3Tv.setText(SrcStringManager.SRC_devicesetting_alarm_time_translate);
            mTitle.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings);
            mPrompt1Tv.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings_select_time_period);

            mHourRecyclerView.setLayoutManager(new GridLayoutManager(mContext, COLUMN_COUNT));
            mHourRecyclerView.addItemDecoration(new PIRScheduleDecoration(mContext, COLUMN_COUNT));
            mHourRecyclerView.setHasFixedSize(true);

            // Wait until the list has been laid out and has a width before attaching the adapter
            Runnable waitForWidthTask = new Runnable() {
                @Override
                public void run() {
                    int width = mHourRecyclerView.getWidth();
                    if (width <= 0) {
                        mHourRecyclerView.postDelayed(this, 100);
                    } else {
                        mHourAdapter.setParentWidth(width);
                        mHourRecyclerView.setAdapter(mHourAdapter);
                    }
                }
            };
            mHourRecyclerView.post(waitForWidthTask);
            // Returning false leaves the event to the grid itself. Holding back the ScrollView
            // from the down event until release lets a drag across hours select them instead of
            // scrolling the page.
            mHourRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //Disallow scrollView touch event
                            mContentScroll.requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            mContentScroll.requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            // During a drag each touched cell is set in the adapter only. When the drag stops, the
            // adapter's whole mask is written to the selected day's schedule entry and reported.
            mHourRecyclerView.setOnDragChangeListener(new DragRecyclerView.OnDragChangeListener() {
                @Override
                public boolean getItemValue(int position) {
                    return mHourAdapter.getItemVal(position);
                }

                @Override
                public void updateItemValue(int position, boolean value, boolean isDragStop) {
                    mHourAdapter.changeItemTo(position, value);
                    if (isDragStop) {
                        int day = mDayTabTl.getSelectedTabPosition();
                        int val = mHourAdapter.toIntegerValue();
                        if (isPirScheduel(mPIRSettingInfo)) {
                            mPIRSettingInfo.getSchedule().set(day, val);
                            if (settingCallInfo != null) {
                                settingCallInfo.updateInfo(1, JAGson.getInstance().toJson(mRemoteInfo));
                            }
                        }
                        updateSelectState(mHourAdapter.isAllChecked());
                        mHourAdapter.notifyDataSetChanged();
                    }
                }
            });

            // The listener is added before the tabs, so when TabLayout selects the first added
            // tab, onTabSelected runs for Sunday.
            mDayTabTl.addOnTabSelectedListener(this);
            mDayTabTl.setSelectedTabIndicatorColor(getResources().getColor(R.color.src_c1));
            for (int i = 0; i < WEEK_LIST.length; i++) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                TextView textView = new TextView(mContext);
                // The first tab starts in the selected color because it is the one selected when
                // added.
                textView.setTextColor(getResources().getColor(i == 0 ? R.color.src_c1 : R.color.src_text_c2));
                textView.setText(WEEK_LIST[i]);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_14));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                TabLayout.Tab tab = mDayTabTl.newTab();
                tab.setCustomView(textView);
                mDayTabTl.addTab(tab);
            }

            // When the device has no schedule, the arming row, PIR layout and push divider are
            // hidden. Otherwise, a switch that is off hides the rows below it. Both checks run
            // only on the first initView.
            if (!isSupportSchedule) {
                mArmingRl.setVisibility(View.GONE);
                anhongLayout.setVisibility(View.GONE);
                mPushDivider.setVisibility(View.GONE);
            } else if (!switchButton.isChecked()) {
                mPushRl.setVisibility(View.GONE);
                mLevelRv.setVisibility(View.GONE);
                mTimeRecyclerView.setVisibility(View.GONE);
                if (isSupportPIRDelay) {
                    mDelayRecyclerView.setVisibility(View.GONE);
                }
            }

            // Tapping row i marks only that row and stores i * 10 as the media push time. Row 2,
            // for example, gives 20, matching the (i + 1) * 10 labels built below.
            mAdapter = new SettingItemRecyclerAdapter(mContext);
            mAdapter.setOnItemClickListener(new SettingItemRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, SettingItemInfo model, int position) {
                    for (int i = 1; i < mData.size(); i++) {
                        if (i == position) {
                            int recordTime = position * 10;
                            mPIRSettingInfo.setMediaPushTime(recordTime);
                            isOperate = true;
                            PIRScheduleFragment.this.recordTime = recordTime;
                            mAdapter.getData().get(i).setSuccessIcon(true);
                            if (settingCallInfo != null) {
                                settingCallInfo.updateInfo(1, JAGson.getInstance().toJson(mRemoteInfo));
                            }
                        } else {
                            mAdapter.getData().get(i).setSuccessIcon(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
            mTimeRecyclerView.setAdapter(mAdapter);
        } else {
            // handleReceivedData has already loaded day 0 into the hour adapter, so moving the tab
            // back to the first day keeps the tab and the grid on the same day.
            mDayTabTl.getTabAt(0).select();
        }
        // Header row (type 0) whose label has its colons removed; the option rows below are type
        // 2.
        nullItemInfo = SettingItemRecyclerAdapter.addItem(0, getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_Settings_time).replace(":", ""), "");
        mData.add(nullItemInfo);
        // Three options labeled 10, 20 and 30. A row is marked only when its formatted text equals
        // tempRecordTime, so a stored time outside these values marks none.
        for (int i = 0; i < 3; i++) {
            int recordTime = (i + 1) * 10;
            // String.format throws if the resource's placeholder does not take an int, and that
            // row is then left out of the list.
            try {
                String content = String.format(getSourceString(SrcStringManager.SRC_plural), recordTime);
                SettingItemInfo timeItem = SettingItemRecyclerAdapter.addItem(2, content, "");
                if (content.equals(tempRecordTime)) {
                    timeItem.setSuccessIcon(true);
                }
                timeItem.setKey(recordTime + "");
                timeItem.setNextIcon(false);
                mData.add(timeItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mAdapter.setItemData(mData);

        // Built only when handleReceivedData found a delay value other than -1.
        if (isSupportPIRDelay) {
            if (mDelayAdapter == null) {
                mDelayRecyclerView.setVisibility(View.VISIBLE);
                mDelayAdapter = new SettingItemRecyclerAdapter(mContext);
                mDelayAdapter.setOnItemClickListener(new SettingItemRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, SettingItemInfo model, int position) {
                        for (int i = 1; i < mDelayData.size(); i++) {
                            if (i == position) {
                                // Delay rows are labeled i * 10 for i = 0..4 at positions 1..5, so
                                // position p stores (p - 1) * 10. Position 3, for example, stores
                                // 20.
                                mPIRSettingInfo.setDelayTime((position - 1) * 10);
                                mDelayAdapter.getData().get(i).setSuccessIcon(true);
                                if (settingCallInfo != null) {
                                    settingCallInfo.updateInfo(1, JAGson.getInstance().toJson(mRemoteInfo));
                                }
                            } else {
                                mDelayAdapter.getData().get(i).setSuccessIcon(false);
                            }
                        }
                        mDelayAdapter.notifyDataSetChanged();
                    }
                });
                mDelayRecyclerView.setAdapter(mDelayAdapter);
                // mViewInited is set again at the end of initView.
                mViewInited = !isSupportSensitivityLevel;
            }
            nullItemInfo = SettingItemRecyclerAdapter.addItem(0, getSourceString(SrcStringManager.SRC_devicesetting_alarm_set_video_delay).replace(":", ""), "");
            mDelayData.add(nullItemInfo);
            // Five delay options: 0, 10, 20, 30 and 40.
            for (int i = 0; i < 5; i++) {
                int time = i * 10;
                try {
                    String content = String.format(getSourceString(SrcStringManager.SRC_plural), time);
                    SettingItemInfo timeItem = SettingItemRecyclerAdapter.addItem(2, content, "");
                    if (content.equals(tempRecordDelay)) {
                        timeItem.setSuccessIcon(true);
                    }
                    timeItem.setKey(time + "");
                    timeItem.setNextIcon(false);
                    mDelayData.add(timeItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mDelayAdapter.setItemData(mDelayData);
        }

        // Shown only when the motion-detection sensitivity level is non-empty, as decided in
        // handleReceivedData.
        if (isSupportSensitivityLevel) {
            if (mLevelAdapter == null) {
                if (switchButton.isChecked()) {
                    mLevelRv.setVisibility(View.VISIBLE);
                }
                mLevelAdapter = new SettingItemRecyclerAdapter(mContext);
                mLevelAdapter.setOnItemClickListener(new SettingItemRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, SettingItemInfo model, int position) {
                        for (int i = 1; i < mLevelData.size(); i++) {
                            if (i == position) {
                                // The level is taken from the clicked row's key, one of the
                                // LEVEL_LIST strings, not from its position.
                                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel(model.getKey());
                                mLevelAdapter.getData().get(i).setSuccessIcon(true);
                                if (settingCallInfo != null) {
                                    settingCallInfo.updateInfo(1, JAGson.getInstance().toJson(mRemoteInfo));
                                }
                            } else {
                                mLevelAdapter.getData().get(i).setSuccessIcon(false);
                            }
                        }
                        mLevelAdapter.notifyDataSetChanged();
                    }
                });
                mLevelRv.setAdapter(mLevelAdapter);
                mViewInited = true;
            }
            nullItemInfo = SettingItemRecyclerAdapter.addItem(0, getSourceString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity).replace(":", ""), "");
            mLevelData.add(nullItemInfo);
            // Exactly one row is marked when the stored level equals one of the LEVEL_LIST keys;
            // otherwise none is.
            String levelSetting = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
            for (String sensitivityLevel : LEVEL_LIST) {
                String content = SettingUtil.getMotionSensitivity(getContext(), sensitivityLevel);
                SettingItemInfo levelItem = SettingItemRecyclerAdapter.addItem(2, content, "");
                levelItem.setKey(sensitivityLevel);
                levelItem.setSuccessIcon(sensitivityLevel.equals(levelSetting));
                levelItem.setNextIcon(false);
                mLevelData.add(levelItem);
            }
            mLevelAdapter.setItemData(mLevelData);
        }

        // The push row appears only when the caller enabled push and the PIR switch is on. The
        // push switch state is reloaded from the alarm setting on every init.
        if (mPushEnable) {
            if (switchButton.isChecked()) {
                mPushRl.setVisibility(View.VISIBLE);
            }
            mPushCb.setChecked(mRemoteInfo.getIPCam().getAlarmSetting().isMessagePushEnabled());
        }
        mViewInited = true;

    }


    /**
     * Schedule writes are guarded by this check: both the PIR setting and its schedule list must
     * be non-null.
     */
    private boolean isPirScheduel(RemoteInfo.PIRSettingClass pirSetting) {
        return pirSetting != null && pirSetting.getSchedule() != null;
    }

    /**
     * Stores the flag and switches the left header text between cancel and select all.
     */
    private void updateSelectState(boolean isAllSelectHour) {
        this.isAllSelectHour = isAllSelectHour;
        mHourDicateLeftTv.setText(isAllSelectHour ? getSourceString(SrcStringManager.SRC_cancel) : getSourceString(SrcStringManager.SRC_selectAll));
    }

    /**
     * STEP_UPDATE parses the JSON into mRemoteInfo and takes its PIR setting. It then formats the
     * current time and delay, snapshots them, derives the support flags and loads Sunday's mask
     * into the hour grid. A null RemoteInfo or PIR setting ends it early with mStep cleared and
     * the flags unchanged.
     */
    private void handleReceivedData(String data) {
        switch (mStep) {
            case STEP_UPDATE:
                // Dismissed before the null checks, so the dialog also closes when parsing returns
                // early.
                mLoadingDialog.dismiss();
                Log.i(TAG, "handleReceivedData: =======>" + data);
                mRemoteInfo = JAGson.getInstance().fromJson(data, RemoteInfo.class);
                if (mRemoteInfo == null) {
                    mStep = STEP_NONE;
                    return;
                }
                mPIRSettingInfo = mRemoteInfo.getIPCam().getAlarmSetting().getPIRSetting();
                if (mPIRSettingInfo == null) {
                    mStep = STEP_NONE;
                    return;
                }
                try {
                    // Both values share one try block, so if either format fails both fall back to
                    // plain numbers such as "20".
                    String content = String.format(getSourceString(SrcStringManager.SRC_plural), mPIRSettingInfo.getMediaPushTime());
                    tempRecordTime = content;
                    String delay = String.format(getSourceString(SrcStringManager.SRC_plural), mPIRSettingInfo.getDelayTime());
                    tempRecordDelay = delay;
                } catch (Exception e) {
                    e.printStackTrace();
                    tempRecordTime = mPIRSettingInfo.getMediaPushTime() + "";
                    tempRecordDelay = mPIRSettingInfo.getDelayTime() + "";
                }
                mPIRSettingSrcInfo = new RemoteInfo.PIRSettingClass();
                mPIRSettingSrcInfo.setMediaPushTime(mPIRSettingInfo.getMediaPushTime());
                // A delay of -1 marks a device without delay support. In that case the snapshot
                // keeps its default delay.
                if (mPIRSettingInfo.getDelayTime() != -1) {
                    isSupportPIRDelay = true;
                    mPIRSettingSrcInfo.setDelayTime(mPIRSettingInfo.getDelayTime());
                } else {
                    isSupportPIRDelay = false;
                }
                // The flag follows the current device's sensitivity level; a device without motion
                // detection has none.
                RemoteInfo.MotionDetectionClass motionDetection = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection();
                isSupportSensitivityLevel = motionDetection != null && !TextUtils.isEmpty(motionDetection.getSensitivityLevel());
                List<Integer> schedule = mPIRSettingInfo.getSchedule();
                if (schedule != null) {
                    isSupportSchedule = true;
                    // Index 0 is Sunday, matching the first tab. This call needs the list to have
                    // at least one entry.
                    mHourAdapter.setData(schedule.get(0));
                    updateSelectState(schedule.get(0) == 16777215);
                    // A separate list, so later edits to the live schedule do not change the
                    // snapshot.
                    List<Integer> temp = new ArrayList<>();
                    temp.addAll(schedule);
                    mPIRSettingSrcInfo.setSchedule(temp);
                } else {
                    isSupportSchedule = false;
                }
                mStep = STEP_NONE;
                break;
            // 0 equals STEP_NONE, so a save step only resets the state.
            case STEP_SAVE:
                mStep = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Handles only the connectivity action, on API 21 and above, through the same throttled
     * handler as SystemBroadcastReceiver.
     */
    private class DeviceDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    handleNetworkReceiver(mContext);
                }
            }
        }
    }

    /**
     * Returns true after writing the new mask for the selected day, and false when there is no
     * schedule. In that case nothing is stored or reported.
     */
    @Override
    public boolean onHourItemChanged(boolean hasSelected, int hour) {
        if (isPirScheduel(mPIRSettingInfo)) {
            isOperate = true;
            int day = mDayTabTl.getSelectedTabPosition();
            // A -1 from getNewPIRValue gets stored.
            int val = (int) mPIRSettingInfo.getSchedule().get(day);
            mPIRSettingInfo.getSchedule().set(day, getNewPIRValue(val, hasSelected, hour));
            if (settingCallInfo != null) {
                settingCallInfo.updateInfo(1, JAGson.getInstance().toJson(mRemoteInfo));
            }
            return true;
        }
        return false;
    }

    /**
     * Shows the clicked day's stored mask in the hour grid without changing or reporting anything.
     */
    @Override
    public void onDayItemClicked(int day) {
        if (mPIRSettingInfo != null) {
            isOperate = true;
            int val = mPIRSettingInfo.getSchedule().get(day);
            mHourAdapter.setData(val);
        }
    }

    /**
     * Resource lookups need the fragment to be attached to a context.
     */
    protected String getSourceString(int id) {
        return getResources().getString(id);
    }

    protected void setBaseTitle(String title) {
        mTitle.setText(title);
    }


    /**
     * Registered on the activity in initData; it passes connectivity changes to
     * handleNetworkReceiver on API 21 and above.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    handleNetworkReceiver(mContext);
                }
            }
        }
    }

    /**
     * Events closer than 4000 ms to the last handled one are dropped. With events at 0, 3000 and
     * 4500 ms, only the first and third are handled. When both receivers get the same change
     * inside the window, only the first call goes through. A disconnected result shows a toast.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void handleNetworkReceiver(Context context) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastNetworkReceiveTime < 4000) {
            return;
        }
        mLastNetworkReceiveTime = currentTime;
        isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        Log.d("BaseSettingActivity", "handleNetworkReceiver: ------>" + isNetworkConnected);
        if (!isNetworkConnected) {
            JAToast.show(context, getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
        }
    }

    /**
     * Highlights the tab, then loads that day's mask, indexed by tab position, into the grid and
     * updates the select-all text.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.src_c1));
        }
        if (isPirScheduel(mPIRSettingInfo)) {
            isOperate = true;
            int val = mPIRSettingInfo.getSchedule().get(tab.getPosition());
            mHourAdapter.setData(val);
            // All 24 hour bits set
            updateSelectState(val == 16777215);
        }
    }

    /**
     * Restores the normal text color of the tab being left.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.src_text_c2));
        }
    }

    /**
     * Reselecting a tab leaves the grid as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * The left text sets or clears all 24 hours of the selected day, depending on isAllSelectHour.
     * The right text opens the copy dialog listing the six other days.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.hour_indicate_left_tv) {
            int day = mDayTabTl.getSelectedTabPosition();
            if (!isAllSelectHour) {
                updateSelectState(true);
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, true);
                }
                if (isPirScheduel(mPIRSettingInfo)) {
                    // 16777215 is 2^24 - 1, which sets hours 0 to 23.
                    mPIRSettingInfo.getSchedule().set(day, 16777215);
                    if (settingCallInfo != null) {
                        settingCallInfo.updateInfo(1, JAGson.getInstance().toJson(mRemoteInfo));
                    }
                }
            } else {
                updateSelectState(false);
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, false);
                }
                if (isPirScheduel(mPIRSettingInfo)) {
                    mPIRSettingInfo.getSchedule().set(day, 0);
                    if (settingCallInfo != null) {
                        settingCallInfo.updateInfo(1, JAGson.getInstance().toJson(mRemoteInfo));
                    }
                }
            }
            mHourAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.hour_indicate_right_tv) {
            if (mWeekDialog == null) {
                mWeekDialog = new WeekdaySettingDialog(mContext);
                mWeekDialog.setOnClickDialogTextViewListener(this);
            }
            mWeekDialog.show();
            // The current day is skipped, but each entry keeps its own day index through setDay.
            // On Tuesday (2), for example, the list holds days 0, 1, 3, 4, 5 and 6.
            List<WeekdayRecyclerAdapter.WeekdayInfo> data = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                WeekdayRecyclerAdapter.WeekdayInfo weekdayModel = new WeekdayRecyclerAdapter.WeekdayInfo();
                boolean isEqual = (i == mDayTabTl.getSelectedTabPosition());
                if (!isEqual) {
                    weekdayModel.setWeekday(getSourceString(mDayIdList[i]));
                    weekdayModel.setDay(i);
                    weekdayModel.setSelect(false);
                    data.add(weekdayModel);
                }
            }
            mWeekDialog.setWeekData(data);
        }
    }

    /**
     * On confirm, the selected day's mask is copied to every day the dialog returns, with each
     * returned value used directly as a schedule index. A null selection leaves the dialog open.
     */
    @Override
    public void onClickDialogTextView(View view) {
        if (view.getId() == R.id.dialog_right_tv) {
            List<Integer> days = mWeekDialog.getSelectedData();
            if (days != null) {
                if (isPirScheduel(mPIRSettingInfo)) {
                    int day = mDayTabTl.getSelectedTabPosition();
                    int val = mPIRSettingInfo.getSchedule().get(day);
                    for (int i = 0; i < days.size(); i++) {
                        mPIRSettingInfo.getSchedule().set(days.get(i), val);
                    }
                    if (settingCallInfo != null) {
                        settingCallInfo.updateInfo(1, JAGson.getInstance().toJson(mRemoteInfo));
                    }
                }
                mWeekDialog.dismiss();
            }
        }
    }

    /**
     * Sets or clears one hour bit in a day mask, returning -1 for an hour outside 0..23. Setting
     * hour 3 in 1 gives 1 | 8 = 9. For a clear, the loop shifts in 24 bits, high first, and skips
     * the bit at position 23 - i when i == 23 - hour, so only bit 'hour' is 0. For hour 0 the mask
     * is 2^24 - 2, and 9 becomes 8. Bits above 23 of the old value are also cleared.
     */
    private int getNewPIRValue(int oldValue, boolean hasSelected, int hour) {
        int val;
        if (hour < 0 || hour > 23) {
            return -1;
        }
        if (hasSelected) {
            val = (1 << hour) | oldValue;
        } else {
            // Build a 24-bit mask with only the given hour's bit cleared
            int hexValue = 0;
            for (int i = 0; i < 24; i++) {
                hexValue <<= 1;
                if (i != 24 - hour - 1) {
                    hexValue++;
                }
            }
            val = oldValue & hexValue;
        }
        return val;
    }

}
