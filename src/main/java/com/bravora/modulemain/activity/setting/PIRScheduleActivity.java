/*
 * Implements the PIR alarm screen of device settings, where a user edits the PIR arming switch, a
 * per-weekday hour schedule, the message-push switch, motion sensitivity, alarm recording length
 * and recording delay. The RemoteInfo passed in the launching intent is parsed once through
 * handleReceivedData, which picks out the PIR settings object and turns the support flags on or
 * off before initView reads them. Every later edit from the switches, the hour grid, the day tabs
 * and the bottom dialogs writes straight into that shared PIRSettingClass or RemoteInfo. On back,
 * setCallbackResult returns both objects to the caller as the activity result.
 */
package com.bravora.modulemain.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.BottomListDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DayIndicateRecyclerAdapter;
import com.bravora.modulemain.adapter.HourIndicateRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.PIRScheduleDecoration;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.widget.DragRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * 设备设置的PIR布防页面
 */
@Route("com.bravora.modulemain.activity.setting.PIRScheduleActivity")
public class PIRScheduleActivity extends BaseSettingActivity implements HourIndicateRecyclerAdapter.OnHourItemChangeListener, DayIndicateRecyclerAdapter.OnDayItemClickListener, ListDialogFragment.OnItemDialogFragmentListener, View.OnClickListener, TabLayout.OnTabSelectedListener, BottomListDialog.SelectedListener {

    private static final String TAG = "PIRScheduleActivity";

    /**
     * Intent extra keys. BUNDLE_PIR_INFO carries the edited PIR settings back in the result, and
     * BUNDLE_PUSH_ENABLE tells the screen whether to show the push switch row.
     */
    public static final String BUNDLE_PIR_INFO = "pir_info";
    public static final String BUNDLE_PUSH_ENABLE = "push_enable";

    /**
     * States for handleReceivedData. Only STEP_UPDATE parses data, and every branch that runs
     * resets the step to STEP_NONE, so each request is handled at most once.
     */
    private static final int STEP_NONE = 0;
    private static final int STEP_UPDATE = 1;
    private static final int STEP_SAVE = 2;

    /**
     * Weekday labels for the tabs, starting with Sunday. A tab's position is used directly as the
     * index into the schedule list, so this order must match the order of the device's schedule
     * entries.
     */
    private static final int[] WEEK_LIST = new int[]{
            SRC_Sunday,
            SRC_Monday,
            SRC_Tuesday,
            SRC_Wednesday,
            SRC_Thursday,
            SRC_Friday,
            SRC_Saturday
    };

    /**
     * Weekday names for the copy-to-days dialog, in the same Sunday-first order as WEEK_LIST so
     * one index names the same day in both arrays.
     */
    private static int[] mDayIdList = new int[]{
            SRC_person_alarm_selct_time_sun,
            SRC_person_alarm_selct_time_monday,
            SRC_person_alarm_selct_time_tuesday,
            SRC_person_alarm_selct_time_wed,
            SRC_person_alarm_selct_time_thur,
            SRC_person_alarm_selct_time_fri,
            SRC_person_alarm_selct_time_sat
    };

    /**
     * Sensitivity values written to the motion detection setting, shown highest first in the
     * sensitivity dialog. SettingUtil turns each one into display text.
     */
    private static final String[] LEVEL_LIST = new String[]{
            "highest",
            "high",
            "normal",
            "low",
            "lowest"
    };

    /**
     * Fragment tags for the dialogs. onSelected receives the tag back and uses it to decide what
     * the chosen indexes mean.
     */
    private static final String TAG_MOTION_LEVEL = "MotionSensitivity";
    private static final String TAG_RECORD_TIME = "RecordTime";
    private static final String TAG_DELAY_TIME = "DelayTime";
    private static final String TAG_COPY_WEEK = "CopyWeek";

    /**
     * Column count for the hour grid. The same value is passed to the item decoration so its
     * spacing matches the layout.
     */
    private static final int COLUMN_COUNT = 6;

    @BindView(R2.id.common_header_title_tv)
    TextView mCommonTitleTv;

    @BindView(R2.id.arming_tb)
    SwitchButton switchButton;

    @BindView(R2.id.dayTabTl)
    TabLayout mDayTabTl;

    @BindView(R2.id.hour_indicate_left_tv)
    TextView mHourDicateLeftTv;

    @BindView(R2.id.hour_indicate_right_tv)
    TextView mHourDicateRightTv;

    @BindView(R2.id.hour_record_view)
    DragRecyclerView mHourRecyclerView;

    @BindView(R2.id.anhong_layout)
    LinearLayout anhongLayout;


    @BindView(R2.id.schedule_cv)
    CardView mScheduleCv;

    @BindView(R2.id.arming_rl)
    RelativeLayout mArmingRl;

    @BindView(R2.id.push_rl)
    RelativeLayout mPushRl;

    @BindView(R2.id.level_rl)
    RelativeLayout mLevelRl;

    @BindView(R2.id.record_time_rl)
    RelativeLayout mRecordTimeRl;

    @BindView(R2.id.record_delay_rl)
    RelativeLayout mRecordDelayRl;

    @BindView(R2.id.push_cb)
    SwitchButton mPushCb;

    @BindView(R2.id.level_tv)
    TextView mLevelTv;

    @BindView(R2.id.record_time_tv)
    TextView mRecordTimeTv;

    @BindView(R2.id.record_delay_tv)
    TextView mRecordDelayTv;

    @BindView(R2.id.content_sv)
    ScrollView mContentSv;

    @BindView(R2.id.prompt_1_tv)
    TextView mPrompt1Tv;

    @BindView(R2.id.prompt_2_tv)
    TextView mPrompt2Tv;

    @BindView(R2.id.prompt_3_tv)
    TextView mPrompt3Tv;

    @BindView(R2.id.prompt_4_tv)
    TextView mPrompt4Tv;

    /**
     * Full device configuration. handleReceivedData replaces it with the parsed copy, and the push
     * and sensitivity edits are written into it.
     */
    private RemoteInfo mRemoteInfo;
    private DeviceInfo mDeviceInfo;
    private int mCurrentIndex;
    private HourIndicateRecyclerAdapter mHourAdapter;

    /**
     * PIR settings inside mRemoteInfo. The switch, the hour grid, the copy dialog and the time
     * dialogs all change this object in place. It stays null if parsing failed.
     */
    private RemoteInfo.PIRSettingClass mPIRSettingInfo;

    /**
     * Holds one of the STEP_ constants and controls what handleReceivedData does with the data it
     * is given.
     */
    private int mStep;
    /**
     * Set by schedule, tab and time edits. When it is true, setCallbackResult also puts the
     * record-duration and delay extras in the result.
     */
    private boolean isOperate;
    private LoadingDialog mLoadingDialog;
    private AlertDialog mExitDialog;

    private BottomListDialog mListDialog;
    private ListDialogFragment mDialogFragment;
    private DeviceDataReceiver mReceiver;
    private boolean mPushEnable;
    /**
     * Maps each row of the copy dialog to a weekday index. The selected day is left out, so dialog
     * row positions do not match day numbers.
     */
    private List<Integer> mCopyDays;
    /**
     * True while the current day has all 24 hours selected. It decides whether the left label acts
     * as select-all or cancel.
     */
    private boolean isAllSelectHour;
    private SystemBroadcastReceiver mSystemBroadcastReceiver;

    /**
     * Snapshot of the PIR values as loaded: media push time, delay time and a separate list
     * holding the schedule values. Edits to mPIRSettingInfo do not change this list.
     */
    private RemoteInfo.PIRSettingClass mPIRSettingSrcInfo;
    /**
     * Both values stay -1 until a value is picked in the matching dialog, so the result can carry
     * -1 for a value that was never chosen.
     */
    private int recordTime = -1;
    private int recordDelay = -1;
    /**
     * Start as true and are set by handleReceivedData from the loaded data, which runs inside
     * initData before initView uses these flags to hide rows.
     */
    private boolean isSupportSchedule = true;
    private boolean isSupportRecordTime = true;
    private boolean isSupportPIRDelay = true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_pir_schedule);
        ButterKnife.bind(this);

        // Order matters: initData loads mPIRSettingInfo and the support flags that initView reads,
        // and initEvent registers listeners that write into mPIRSettingInfo.
        initData();
        initView();
        initEvent();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both receivers must be unregistered from the manager they were registered with: the
        // local one with LocalBroadcastManager, the system one with the activity.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        if (mSystemBroadcastReceiver != null) {
            unregisterReceiver(mSystemBroadcastReceiver);
        }

        mListDialog = null;
        mDialogFragment = null;
        if (mCopyDays != null) {
            mCopyDays.clear();
            mCopyDays = null;
        }
    }

    /**
     * Registers the receivers, reads the device, channel, remote info and push flag from the
     * intent, then parses the remote info at once with the step set to STEP_UPDATE.
     */
    private void initData() {

        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ja_result_remote_data");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mReceiver = new DeviceDataReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);

        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mSystemBroadcastReceiver, filter);

        // device_info and remote_info must be present. initView calls methods on both without a
        // null check.
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("device_info");
        mCurrentIndex = getIntent().getIntExtra("device_channel", 0);
        mRemoteInfo = (RemoteInfo) getIntent().getSerializableExtra("remote_info");
        mPushEnable = getIntent().getBooleanExtra(BUNDLE_PUSH_ENABLE,false);
        mHourAdapter = new HourIndicateRecyclerAdapter(this);
        mHourAdapter.setHourItemChangeListener(this);

        mLoadingDialog = new LoadingDialog(this);
        // The loading dialog is dismissed in the STEP_UPDATE branch of handleReceivedData, which
        // runs synchronously on the next line.
        mLoadingDialog.show();
        mStep = STEP_UPDATE;
        // The remote info is serialized to JSON and parsed again by handleReceivedData, the same
        // path any received data string would take.
        handleReceivedData(JAGson.getInstance().toJson(mRemoteInfo));
    }

    /**
     * Sets which rows are visible from the PIR enabled state, the device type and the support
     * flags, then builds the hour grid and the seven day tabs.
     */
    private void initView() {
        boolean isOpen = mRemoteInfo.getIPCam().getAlarmSetting().getPIRSetting().isEnabled();
        // For NVR devices, and for 4-channel gateways whose serial starts with "JAT" when
        // APIDataHelper.isNVRODM2Gateway is set, the arming row is hidden and PIR is treated as
        // always on.
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
            isOpen = true;
            mArmingRl.setVisibility(View.GONE);
        } else if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
            if (mDeviceInfo.getChannelCount() == 4 && APIDataHelper.isNVRODM2Gateway) {
                if (!TextUtils.isEmpty(mDeviceInfo.getSerialID()) &&
                        mDeviceInfo.getSerialID().startsWith("JAT")) {
                    isOpen = true;
                    mArmingRl.setVisibility(View.GONE);
                }
            }
        }
        switchButton.setChecked(isOpen);
        mPIRSettingInfo.setEnabled(isOpen);
        anhongLayout.setVisibility(isOpen? VISIBLE :GONE);
        // In right-to-left locales the three arrow icons are turned 180 degrees so they point in
        // the reading direction. A missing view is caught and only logged.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            try {
                findViewById(R.id.next_iv).setRotation(180);
                findViewById(R.id.next_iv_2).setRotation(180);
                findViewById(R.id.next_iv_3).setRotation(180);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mCommonTitleTv.setText(SRC_deviceSetting_Alarm_Settings);
        mPrompt1Tv.setText(SRC_deviceSetting_Alarm_Settings_select_time_period);
        mPrompt2Tv.setText(SRC_deviceSetting_Alarm_Settings_time);
        mPrompt3Tv.setText(SRC_devicesetting_alarm_time_translate);
        mPrompt4Tv.setText(SRC_devicesetting_alarm_set_video_delay);
        // Rows for values the device does not report (a value of -1 from parsing) are hidden for
        // good, whatever state the switch is in.
        if (!isSupportRecordTime){
            mRecordTimeRl.setVisibility(GONE);
        }
        if (!isSupportPIRDelay){
            mRecordDelayRl.setVisibility(GONE);
        }
        // With no schedule list the grid and tabs are never set up. The early return skips the
        // grid, labels and tabs below.
        if (!isSupportSchedule){
            mArmingRl.setVisibility(GONE);
            anhongLayout.setVisibility(GONE);
            return;
        }else {
            // With PIR off, the dependent rows start hidden. The switch listener in initEvent
            // shows them again when it is turned on.
            if (!switchButton.isChecked()){
                mPushRl.setVisibility(GONE);
                mLevelRl.setVisibility(GONE);
                if (isSupportRecordTime){
                    mRecordTimeRl.setVisibility(GONE);
                }
                if (isSupportPIRDelay){
                    mRecordDelayRl.setVisibility(GONE);
                }
            }
        }

        mHourRecyclerView.setLayoutManager(new GridLayoutManager(this, COLUMN_COUNT));
        mHourRecyclerView.addItemDecoration(new PIRScheduleDecoration(this, COLUMN_COUNT));
        mHourRecyclerView.setHasFixedSize(true);
        // Posted so it runs after layout, once the RecyclerView has a measured width. The adapter
        // needs that width to size its cells, so it is set only then.
        mHourRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                int mParentWidth = mHourRecyclerView.getWidth();
                mHourAdapter.setParentWidth(mParentWidth);
                mHourRecyclerView.setAdapter(mHourAdapter);
            }
        });

        updateSelectState(mPIRSettingInfo.getSchedule().get(0) == 16777215);
        mHourDicateRightTv.setText(getSourceString(SRC_devicesetting_alarm_copy));

        mDayTabTl.setSelectedTabIndicatorColor(getResources().getColor(R.color.src_c1));
        // Builds one custom TextView tab per weekday. Only tab 0 starts in the highlight color
        // because TabLayout selects the first tab added, and the tab listeners switch colors after
        // that.
        for (int i = 0; i < WEEK_LIST.length; i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            TextView textView = new TextView(this);
            textView.setTextColor(getResources().getColor(i == 0 ? R.color.src_c1 : R.color.src_text_c2));
            textView.setText(WEEK_LIST[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_14));
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(params);
            TabLayout.Tab tab = mDayTabTl.newTab();
            tab.setCustomView(textView);
            mDayTabTl.addTab(tab);
        }
    }

    /**
     * Connects the PIR switch, drag selection on the hour grid, select-all and copy labels, day
     * tabs, touch handling and the push switch. It needs mPIRSettingInfo to have been loaded.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initEvent() {
        // Turning PIR on sets enabled and shows the schedule area. The push row shows only if push
        // is allowed, the sensitivity row only if the device reports a level, and the time rows
        // only if supported. Turning it off hides all of these.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton sb, boolean isChecked) {
                if (isChecked) {
                    mPIRSettingInfo.setEnabled(true);
                    anhongLayout.setVisibility(VISIBLE);
                    if (mPushEnable) {
                        mPushRl.setVisibility(VISIBLE);
                    }
                    String sensitivityLevel = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection() == null ? null : mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
                    if (!TextUtils.isEmpty(sensitivityLevel) ){
                        mLevelRl.setVisibility(VISIBLE);
                    }
                    if (isSupportRecordTime){
                        mRecordTimeRl.setVisibility(VISIBLE);
                    }
                    if (isSupportPIRDelay){
                        mRecordDelayRl.setVisibility(VISIBLE);
                    }
                } else {
                    mPIRSettingInfo.setEnabled(false);
                    anhongLayout.setVisibility(GONE);
                    mPushRl.setVisibility(GONE);
                    mLevelRl.setVisibility(GONE);
                    if (isSupportRecordTime){
                        mRecordTimeRl.setVisibility(GONE);
                    }
                    if (isSupportPIRDelay){
                        mRecordDelayRl.setVisibility(GONE);
                    }
                }

            }
        });

        // Drag selection reads and sets cells one at a time through the adapter. The day's bitmask
        // is written back to the schedule only when the drag ends (isLast), then the select-all
        // label and grid are refreshed.
        mHourRecyclerView.setOnDragChangeListener(new DragRecyclerView.OnDragChangeListener() {
            @Override
            public boolean getItemValue(int position) {
                return mHourAdapter.getItemVal(position);
            }

            @Override
            public void updateItemValue(int position, boolean isSelected, boolean isLast) {

                mHourAdapter.changeItemTo(position, isSelected);
                if (isLast) {
                    int selectedDay = mDayTabTl.getSelectedTabPosition();
                    // toIntegerValue packs the adapter's hour cells into the same 24-bit day value
                    // used by getNewPIRValue and stored in the schedule.
                    int bLevel = mHourAdapter.toIntegerValue();
                    if (isPirScheduel(mPIRSettingInfo)) {
                        mPIRSettingInfo.getSchedule().set(selectedDay, bLevel);
                    }

                    updateSelectState(mHourAdapter.isAllChecked());

                    mHourAdapter.notifyDataSetChanged();
                }
            }
        });

        mHourDicateLeftTv.setOnClickListener(this);
        mHourDicateRightTv.setOnClickListener(this);
        mDayTabTl.addOnTabSelectedListener(this);

        // On touch down, stops the enclosing ScrollView from taking over vertical moves so a drag
        // selects hours instead of scrolling. Release happens on up, cancel or outside. Returning
        // false lets the RecyclerView handle the event.
        mHourRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mContentSv.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                        mContentSv.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        // The push switch writes straight into the alarm settings of mRemoteInfo. That value is
        // returned to the caller through the remote_info extra.
        mPushCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton sb, boolean isChecked) {
                mRemoteInfo.getIPCam().getAlarmSetting().setMessagePushEnabled(isChecked);
            }
        });
    }

    /**
     * 判断是否有布防时间
     */
    private boolean isPirScheduel(RemoteInfo.PIRSettingClass settingClass){
        // Every schedule write is guarded by this check, so schedule edits do nothing when PIR
        // settings or their schedule list were not loaded.
        if (settingClass == null || settingClass.getSchedule() == null){
            return false;
        }
        return true;
    }

    /**
     * In STEP_UPDATE, parses the JSON into mRemoteInfo and picks out the PIR settings. It fills
     * the time labels, records which features are supported, loads day 0 into the grid and sets up
     * the push and sensitivity rows. A missing IPCam, alarm setting or PIR setting ends the step
     * with nothing filled in.
     */
    private void handleReceivedData(String data) {

        switch (mStep) {
            case STEP_NONE:
                break;
            case STEP_UPDATE:
                mLoadingDialog.dismiss();
                Log.i(TAG, "handleReceivedData: =======>" + data);
                mRemoteInfo = JAGson.getInstance().fromJson(data, RemoteInfo.class);
                if (mRemoteInfo == null ||
                        mRemoteInfo.getIPCam() == null ||
                        mRemoteInfo.getIPCam().getAlarmSetting() == null) {
                    mStep = STEP_NONE;
                    break;
                }

                mPIRSettingInfo = mRemoteInfo.getIPCam().getAlarmSetting().getPIRSetting();
                if (mPIRSettingInfo == null) {
                    mStep = STEP_NONE;
                    break;
                }

                // SRC_plural is used as a format string for the number. If formatting throws, the
                // bare number is shown instead.
                String recordText;
                String delayText;
                try {
                    recordText = String.format(getSourceString(SRC_plural), mPIRSettingInfo.getMediaPushTime());
                    delayText = String.format(getSourceString(SRC_plural), mPIRSettingInfo.getDelayTime());
                } catch (Exception e) {
                    e.printStackTrace();
                    recordText = "" + mPIRSettingInfo.getMediaPushTime();
                    delayText = mPIRSettingInfo.getDelayTime() + "";
                }
                mRecordTimeTv.setText(recordText);
                mRecordDelayTv.setText(delayText);

                //保存原始数据
                mPIRSettingSrcInfo = new RemoteInfo.PIRSettingClass();
                // A value of -1 marks a feature the device does not support. For example, a delay
                // time of -1 clears isSupportPIRDelay, and initView then hides the delay row.
                if (mPIRSettingInfo.getMediaPushTime() != -1){
                    isSupportRecordTime = true;
                    mPIRSettingSrcInfo.setMediaPushTime(mPIRSettingInfo.getMediaPushTime());
                }else {
                    isSupportRecordTime = false;
                }
                if (mPIRSettingInfo.getDelayTime() != -1){
                    isSupportPIRDelay = true;
                    mPIRSettingSrcInfo.setDelayTime(mPIRSettingInfo.getDelayTime());
                }else {
                    isSupportPIRDelay = false;
                }
                // The schedule holds one 24-bit hour mask per weekday, indexed in WEEK_LIST order.
                // Day 0 is loaded first to match the tab selected at start.
                List<Integer> pirSchedule = mPIRSettingInfo.getSchedule();
                if (pirSchedule != null) {
                    mHourAdapter.setData(pirSchedule.get(0));
                    List<Integer> schedule = new ArrayList<>();
                    schedule.addAll(pirSchedule);
                    mPIRSettingSrcInfo.setSchedule(schedule);
                } else {
                    isSupportSchedule = false;
                }

                // A missing motion-detection object makes the sensitivity lookup throw. The catch
                // only skips that row, so parsing still completes.
                try{
                    if (mPushEnable) {
                        mPushRl.setVisibility(View.VISIBLE);
                        boolean isMessagePushEnabled = mRemoteInfo.getIPCam().getAlarmSetting().isMessagePushEnabled();
                        mPushCb.setChecked(isMessagePushEnabled);
                    }
                    String sensitivityLevel = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
                    if (!TextUtils.isEmpty(sensitivityLevel)) {
                        mLevelRl.setVisibility(VISIBLE);
                        String motionSensitivity = SettingUtil.getMotionSensitivity(PIRScheduleActivity.this, sensitivityLevel);
                        mLevelTv.setText(motionSensitivity);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                mStep = STEP_NONE;

                break;
            // Saving does nothing here except go back to the idle step.
            case STEP_SAVE:
                mStep = STEP_NONE;
                break;
        }
    }

    /**
     * Back does not call super. setCallbackResult sets the result and finishes the activity
     * itself.
     */
    @Override
    public void onBackPressed() {
        setCallbackResult();
    }

    @OnClick(R2.id.common_header_back_iv)
    void onBackClicked() {
        setCallbackResult();
        finish();
    }

    @OnClick(R2.id.record_time_rl)
    void onRecordTimeClicked() {
        if (mPIRSettingInfo == null) {
            return;
        }
        showSelectDialog();
    }
    @OnClick(R2.id.record_delay_rl)
    void onRecordDelayClicked() {
        if (mPIRSettingInfo == null) {
            return;
        }
        showSelectDelayDialog();
    }
    /**
     * Called by the sensitivity dialog with the raw level string (one of LEVEL_LIST). It updates
     * the dialog selection, the label text and the motion detection setting.
     */
    @Override
    public void onItemDialogFragment(View view, String content, int position) {
        mDialogFragment.setSelectItem(content);
        mDialogFragment.dismiss();
        mLevelTv.setText(SettingUtil.getMotionSensitivity(this, content));
        mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel(content);
    }

    /**
     * Single-cell change from the adapter. It updates the selected day's mask bit and returns
     * whether the change was recorded, which is false when there is no schedule.
     */
    @Override
    public boolean onHourItemChanged(boolean isChecked, int position) {
        if (isPirScheduel(mPIRSettingInfo)) {
            isOperate = true;
            int selectedDay = mDayTabTl.getSelectedTabPosition();
            mPIRSettingInfo.getSchedule().set(selectedDay, getNewPIRValue(mPIRSettingInfo.getSchedule().get(selectedDay), isChecked, position));
            return true;
        }

        return false;
    }

    /**
     * Sets or clears bit hour in a day mask, where bit 0 is hour 0 and bit 23 is hour 23. Any hour
     * outside 0 to 23 returns -1. Example: oldPIR 0, hour 3, checked gives 0 | 8 = 8.
     */
    private int getNewPIRValue(final int oldPIR, final boolean isChecked, final int hour) {
        if (hour < 0 || hour > 23) {
            return -1;
        }
        int value;
        if (isChecked) {
            value = oldPIR | (1 << hour);
        } else {

            // Builds a 24-bit mask with only bit hour cleared. Each loop step shifts left and sets
            // the new low bit, so the bit skipped at step i ends at position 23 - i. Skipping i =
            // 23 - hour clears bit hour. For hour 0 the mask is 0xFFFFFE, and old 0xFFFFFF becomes
            // 0xFFFFFE.
            int temp = 0;
            for (int i = 0; i < 24; i++) {
                temp = temp << 1;
                if (i != (23 - hour)) {
                    temp = temp | 0x1;
                }
            }
            value = oldPIR & temp;
        }

        return value;
    }

    /**
     * Highlights the chosen tab and loads that day's mask into the grid. 16777215 is 2^24 - 1,
     * every hour bit set, so the left label switches to cancel only when the whole day is
     * selected.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.src_c1));
        }
        if (isPirScheduel(mPIRSettingInfo)) {
            isOperate = true;
            int bRecordLevel = mPIRSettingInfo.getSchedule().get(tab.getPosition());
            mHourAdapter.setData(bRecordLevel);
            updateSelectState(bRecordLevel == 16777215);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.src_text_c2));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        
    }

    @Override
    public boolean onNavigateUpFromChild(Activity child) {
        return super.onNavigateUpFromChild(child);
    }

    /**
     * Same loading as onTabSelected for a day clicked in the day adapter. The position is used as
     * the schedule index.
     */
    @Override
    public void onDayItemClicked(int position) {
        if (isPirScheduel(mPIRSettingInfo)) {
            isOperate = true;
            int bRecordLevel = mPIRSettingInfo.getSchedule().get(position);
            mHourAdapter.setData(bRecordLevel);
            updateSelectState(bRecordLevel == 16777215);
        }

    }

    /**
     * Keeps isAllSelectHour and the left label in step, so the next click on the label does the
     * opposite action.
     */
    private void updateSelectState(boolean isSelectAll) {
        this.isAllSelectHour = isSelectAll;
        mHourDicateLeftTv.setText(getSourceString(isSelectAll ? SRC_cancel : SRC_selectAll));

    }

    /**
     * Offers 10, 20 and 30 from (i + 1) * 10. The row whose formatted text matches the current
     * label is marked selected. Any row whose formatting throws is left out.
     */
    private void showSelectDialog() {
        if (mListDialog == null) {
            mListDialog = new BottomListDialog();
            mListDialog.setSelectedListener(this);
        }

        List<BottomListDialog.ItemInfo> infoList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            try {
                BottomListDialog.ItemInfo itemInfo = new BottomListDialog.ItemInfo();
                String text = String.format(getSourceString(SRC_plural), (i + 1) * 10);
                itemInfo.setText(text);
                // Selection is found by comparing formatted text. A loaded value outside 10, 20
                // and 30 leaves no row marked.
                itemInfo.setSelected(text.equals(mRecordTimeTv.getText().toString()));
                infoList.add(itemInfo);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        mListDialog.setHeadTitle(getSourceString(SRC_devicesetting_select_alarm_time_length));
        mListDialog.addItems(infoList, 0);
        mListDialog.show(getSupportFragmentManager(), TAG_RECORD_TIME);
    }

    /**
     * Offers delays 0, 10, 20, 30 and 40 from i * 10. Unlike the record-time dialog, it marks the
     * row whose number equals the current delay value.
     */
    private void showSelectDelayDialog(){//选择录像延时时长
        if (mListDialog == null) {
            mListDialog = new BottomListDialog();
            mListDialog.setSelectedListener(this);
        }

        List<BottomListDialog.ItemInfo> infoList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            try {
                BottomListDialog.ItemInfo itemInfo = new BottomListDialog.ItemInfo();
                String text = String.format(getSourceString(SRC_plural), (i) * 10);
                itemInfo.setText(text);
                itemInfo.setSelected(mPIRSettingInfo.getDelayTime() == i*10);
                infoList.add(itemInfo);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        mListDialog.addItems(infoList, 0);
        mListDialog.setHeadTitle(getSourceString(SRC_devicesetting_alarm_set_video_delay_duration));
        mListDialog.show(getSupportFragmentManager(), TAG_DELAY_TIME);
    }
    @OnClick(R2.id.level_rl)
    public void onLevelClicked() {
        handleMotionSensitivity();
    }


    /**
     * Shows the five sensitivity levels with the current one marked. It does nothing if any object
     * on the path to motion detection is missing.
     */
    private void handleMotionSensitivity() {
        if (mRemoteInfo == null ||
                mRemoteInfo.getIPCam() == null ||
                mRemoteInfo.getIPCam().getAlarmSetting() == null ||
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection() == null) {
            return;
        }

        if (mDialogFragment == null) {
            mDialogFragment = new ListDialogFragment();
            mDialogFragment.setOnItemClickListener(this);
        }
        // The dialog fragment is reused, so old items are cleared before the five levels are added
        // again.
        mDialogFragment.clearAdapter();

        for (String str : LEVEL_LIST) {
            mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, str), str);
        }

        String sensitivityLevel = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel();
        mDialogFragment.setSelectItem(sensitivityLevel);

        mDialogFragment.show(getSupportFragmentManager(), TAG_MOTION_LEVEL);
    }

    /**
     * The left label selects or clears all 24 hours of the current day, writing 16777215 or 0 to
     * the schedule. The right label opens a dialog to copy the day to other days.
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
                // The adapter cells change even without a schedule. Only the stored mask depends
                // on the check.
                if (isPirScheduel(mPIRSettingInfo))
                    mPIRSettingInfo.getSchedule().set(day, 16777215);
            } else {
                updateSelectState(false);
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, false);
                }
                if (isPirScheduel(mPIRSettingInfo))
                    mPIRSettingInfo.getSchedule().set(day, 0);
            }
            mHourAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.hour_indicate_right_tv) {
            if (mListDialog == null) {
                mListDialog = new BottomListDialog();
                mListDialog.setSelectedListener(this);
            }

            // Rebuilt every time the dialog opens because the selected day can change. Example:
            // with Tuesday (2) selected it becomes [0, 1, 3, 4, 5, 6].
            if (mCopyDays == null) {
                mCopyDays = new ArrayList<>();
            } else {
                mCopyDays.clear();
            }

            List<BottomListDialog.ItemInfo> infoList = new ArrayList<>();
            for (int i = 0; i < WEEK_LIST.length; i++) {
                BottomListDialog.ItemInfo itemInfo = new BottomListDialog.ItemInfo();
                if (i != mDayTabTl.getSelectedTabPosition()) {
                    mCopyDays.add(i);
                    itemInfo.setText(getSourceString(mDayIdList[i]));
                    itemInfo.setSelected(false);
                    infoList.add(itemInfo);
                }
            }

            mListDialog.setHeadTitle(getSourceString(SRC_devicesetting_alarm_Select_copy_date));
            // The second argument is 1 here and 0 for the single-choice dialogs, so it appears to
            // select a multi-choice mode, matching the index list onSelected gets for copies.
            mListDialog.addItems(infoList, 1);
            mListDialog.show(getSupportFragmentManager(), TAG_COPY_WEEK);
        }
    }

    /**
     * Handles results from the shared bottom dialog, keyed by its tag. Any exception, such as an
     * empty index list, is caught and logged, so a bad result changes nothing beyond what was
     * already written.
     */
    @Override
    public void onSelected(String tag, List<Integer> indexList) {
        if (TextUtils.isEmpty(tag) || indexList == null) {
            return;
        }

        try {
            switch (tag) {
                case TAG_RECORD_TIME: {
                    isOperate = true;
                    // Row index to seconds value: row 0 gives 10 and row 2 gives 30, matching the
                    // options built in showSelectDialog.
                    int level = (indexList.get(0) + 1) * 10;
                    try {
                        String text = String.format(getSourceString(SRC_plural), level);
                        mRecordTimeTv.setText(text);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    recordTime = level;
                    mPIRSettingInfo.setMediaPushTime(level);
                    break;
                }
                // Copies the selected day's mask to each chosen day. Each dialog index is mapped
                // through mCopyDays. Example: with Tuesday selected, row 2 is day 3 (Wednesday).
                case TAG_COPY_WEEK: {
                    if (mCopyDays == null || mCopyDays.isEmpty()) {
                        return;
                    }
                    if (isPirScheduel(mPIRSettingInfo)) {
                        int selectedDay = mDayTabTl.getSelectedTabPosition();
                        int pirLevel = mPIRSettingInfo.getSchedule().get(selectedDay);
                        for (Integer index : indexList) {
                            Integer dayIndex = mCopyDays.get(index);

                            mPIRSettingInfo.getSchedule().set(dayIndex, pirLevel);
                        }
                    }
                    break;
                }
                case TAG_DELAY_TIME:{
                    isOperate = true;
                    // Row index to delay: row 0 gives 0 and row 4 gives 40, matching
                    // showSelectDelayDialog.
                    int level = indexList.get(0)*10;
                    mPIRSettingInfo.setDelayTime(level);
                    mRecordDelayTv.setText(String.format(getSourceString(SRC_plural),level));
                    recordDelay = level;
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Registered locally for the remote-data and connectivity actions, but it acts only on the
     * connectivity action. From Lollipop on, it passes the change to handleNetworkReceiver.
     */
    private class DeviceDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    handleNetworkReceiver(PIRScheduleActivity.this);
                }
            }
        }
    }

    /**
     * Registered with the system for the connectivity action. From Lollipop on, it forwards the
     * change to handleNetworkReceiver the same way.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    handleNetworkReceiver(PIRScheduleActivity.this);
                }
            }
        }
    }

    /**
     * Returns the edited PIR settings and the remote info with RESULT_OK, then finishes. This runs
     * on both back paths.
     */
    private void setCallbackResult(){
        Intent intent = new Intent();

        // isOperate is also set by switching tabs, so these extras can carry -1 when no duration
        // or delay was chosen.
        if (isOperate){
            intent.putExtra("PIRRecordDur",recordTime);
            intent.putExtra("PIRRecordDelay", recordDelay);
        }

        intent.putExtra(BUNDLE_PIR_INFO, mPIRSettingInfo);
        intent.putExtra("remote_info",mRemoteInfo);
        setResult(RESULT_OK, intent);

        finish();
    }
}
