/*
 * Edits a weekly message-push schedule. mSchedule holds seven integers, Sunday first, matching the
 * tab order; each uses 24 bits, one per hour. initBase parses RemoteInfo JSON and takes the
 * schedule from it. The hour grid shows the selected tab's value through mHourAdapter. Dragging,
 * tapping, select-all and copy-to-days write back into mSchedule, and notifyDataChange then sends
 * the serialized mRemoteInfo to mCallInfo. initView, initData and initBase each call the shared
 * loading path, so the grid fills once views, adapter and schedule all exist, whatever order they
 * arrive in.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.design.widget.TabLayout;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.HourIndicateRecyclerAdapter;
import com.bravora.modulemain.adapter.WeekdayRecyclerAdapter;
import com.bravora.modulemain.decoration.PIRScheduleDecoration;
import com.bravora.modulemain.dialog.WeekdaySettingDialog;
import com.bravora.modulemain.widget.DragRecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 描述：消息推送时间段设置
 */

public class MessagePushBitScheduleFragment extends PadBaseFragment implements HourIndicateRecyclerAdapter.OnHourItemChangeListener, View.OnClickListener, TabLayout.OnTabSelectedListener, WeekdaySettingDialog.DialogTextViewListener {

    private static final String TAG = "MessagePushBitScheduleFragment";

    public static final String BUNDLE_REMOTE_INFO = "remote_info";

    private RemoteInfo mRemoteInfo;

    private SettingCallInfo mCallInfo;

    private HourIndicateRecyclerAdapter mHourAdapter;

    /**
     * This is true when the current day has all 24 hours set (0xFFFFFF). It decides whether the
     * left button selects or clears everything.
     */
    private boolean mIsAllSelectHour;

    /**
     * There is one value per weekday, indexed by tab position (0 is Sunday, 6 is Saturday). It
     * stays null until initBase gets a non-empty schedule.
     */
    private List<Integer> mSchedule;

    @BindView(R2.id.tab_layout)
    TabLayout mDayTabTl;
    @BindView(R2.id.schedule_cv)
    CardView mScheduleCv;
    @BindView(R2.id.prompt1_tv)
    TextView mPrompt1Tv;
    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;
    @BindView(R2.id.hour_indicate_rv)
    DragRecyclerView mHourIndicateRv;
    @BindView(R2.id.hour_indicate_left_tv)
    TextView mHourIndicateLeftTv;
    @BindView(R2.id.hour_indicate_right_tv)
    TextView mHourIndicateRightTv;

    /**
     * These are day names for the copy dialog's rows, indexed like mSchedule.
     */
    private static int[] mDayIdList =   {
            SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat};

    /**
     * These are day labels for the seven tabs, in the same order as mSchedule.
     */
    private static final int[] WEEK_LIST = {
            SrcStringManager.SRC_Sunday,
            SrcStringManager.SRC_Monday,
            SrcStringManager.SRC_Tuesday,
            SrcStringManager.SRC_Wednesday,
            SrcStringManager.SRC_Thursday,
            SrcStringManager.SRC_Friday,
            SrcStringManager.SRC_Saturday};

    /**
     * The dialog is created on the first copy tap and reused afterwards.
     */
    private WeekdaySettingDialog mWeekDialog;

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_setting_message_push_bit_schedule;
    }


    @Override
    public void initView() {

        // In right-to-left locales the back control is turned 180 degrees so that its arrow faces
        // the other way. A failure is only logged.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
            try {
                mRootView.findViewById(R.id.common_title_back_fl).setRotation(180);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        setThemeTitle(getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set));

        mPrompt1Tv.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings_select_time_period);
        mPrompt2Tv.setText(SrcStringManager.SRC_devicesetting_alarm_time_translate);

        // The grid has six columns, and the decoration is told the same count so that its spacing
        // matches the columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);

        mHourIndicateRv.setLayoutManager(gridLayoutManager);
        mHourIndicateRv.addItemDecoration(new PIRScheduleDecoration(getActivity(), 6));


        mHourIndicateRv.setHasFixedSize(true);

        // wait until the list has been laid out before attaching the adapter
        mHourIndicateRv.post(new Runnable() {
            @Override
            public void run() {
                // Before layout the width is 0. The adapter needs the real width, so the check is
                // retried every 100 ms until the width is positive. This relies on initData having
                // already created mHourAdapter. A hidden pane stays at 0 until its screen closes
                // and unbinds the list, which ends the retries.
                if (mHourIndicateRv == null) {
                    return;
                }
                int width = mHourIndicateRv.getWidth();
                if (width > 0){
                    mHourAdapter.setParentWidth(width);
                    mHourIndicateRv.setAdapter(mHourAdapter);
                }else {
                    mHourIndicateRv.postDelayed(this, 100);
                }
            }
        });

        mHourIndicateLeftTv.setText(getSourceString(SrcStringManager.SRC_cancel));
        mHourIndicateRightTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_alarm_copy));
        mDayTabTl.setSelectedTabIndicatorColor(getResources().getColor(R.color.src_c1));

        // Each tab gets a custom TextView so its color can be changed in the tab callbacks.
        // TabLayout selects the first tab added, so index 0 starts in the selected color.
        for (int i = 0; i < WEEK_LIST.length; i++) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            TextView textView = new TextView(getActivity());
            textView.setTextColor(i == 0 ? getResources().getColor(R.color.src_c1) : getResources().getColor(R.color.src_text_c2));
            textView.setText(WEEK_LIST[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimensionPixelSize(R.dimen.src_font_14));
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            TabLayout.Tab tab =  mDayTabTl.newTab();
            tab.setCustomView(textView);
            mDayTabTl.addTab(tab);
        }

        initEvent();
        // If initData and initBase have already run, this fills the grid for the selected tab.
        loadSelectedDay();


    }

    @Override
    public void initData() {
        mHourAdapter = new HourIndicateRecyclerAdapter(getActivity());
        mHourAdapter.setHourItemChangeListener(this);
        // The adapter only exists from here on. This call covers the case where views and schedule
        // were already in place.
        loadSelectedDay();
    }

    private void loadSelectedDay() {
        // Any of the three parts may still be missing, depending on which setup step ran first, so
        // the method does nothing until all are present.
        if (mDayTabTl == null || mHourAdapter == null || mSchedule == null || mSchedule.isEmpty()) {
            return;
        }
        int position = mDayTabTl.getSelectedTabPosition();
        if (position != -1) {
            mHourAdapter.setData(mSchedule.get(position));
            // 0xFFFFFF has all 24 hour bits set, so an equal value means every hour is selected.
            updateSelectState(mSchedule.get(position) == 0xFFFFFF);
        }
    }

    private void initEvent(){

        mHourIndicateRv.setOnDragChangeListener(new DragRecyclerView.OnDragChangeListener() {
            @Override
            public boolean getItemValue(int index) {
                return mHourAdapter.getItemVal(index);
            }

            @Override
            public void updateItemValue(int index, boolean bool, boolean finishDrag) {
                mHourAdapter.changeItemTo(index, bool);
                if (finishDrag) {
                    int position = mDayTabTl.getSelectedTabPosition();
                    int schedule = mHourAdapter.toIntegerValue();

                    mSchedule.set(position, schedule);
                    updateSelectState(mHourAdapter.isAllChecked());

                    mHourAdapter.notifyDataSetChanged();

                    notifyDataChange();
                }
            }
        });

        mHourIndicateLeftTv.setOnClickListener(this);
        mHourIndicateRightTv.setOnClickListener(this);
        mDayTabTl.addOnTabSelectedListener(this);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.src_c1));
        }
        // The grid is reloaded from the stored integer for the new day, and the select-all label
        // is set from it.
        int schedule = mSchedule.get(tab.getPosition());

        mHourAdapter.setData(schedule);

        updateSelectState( schedule == 0xFFFFFF );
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
    public void onClick(View view) {
        if (view.getId() == R.id.hour_indicate_left_tv) {
            // select / cancel
            int position = mDayTabTl.getSelectedTabPosition();

            // The button toggles: it sets every cell and stores 0xFFFFFF, or clears every cell and
            // stores 0, then refreshes the grid.
            if (!mIsAllSelectHour) {
                updateSelectState(true);
                // select all
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, true);
                }
                mSchedule.set(position, 0xFFFFFF);
            } else {
                updateSelectState(false);
                // cancel all
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, false);

                }
                mSchedule.set(position, 0);

            }
            // update ui
            mHourAdapter.notifyDataSetChanged();

            notifyDataChange();

        } else if (view.getId() == R.id.hour_indicate_right_tv) {

            // copy to
            if (mWeekDialog == null){
                mWeekDialog = new WeekdaySettingDialog(getActivity());
                mWeekDialog.setOnClickDialogTextViewListener(this);
            }

            mWeekDialog.show();

            // The dialog lists only the six other days. Each row carries its tab index, so the
            // selected days map straight back to mSchedule positions.
            List<WeekdayRecyclerAdapter.WeekdayInfo> infoList = new ArrayList<>();

            for (int day = 0; day < 7; day++){
                WeekdayRecyclerAdapter.WeekdayInfo weekdayInfo = new WeekdayRecyclerAdapter.WeekdayInfo();
                if (day != mDayTabTl.getSelectedTabPosition()){
                    weekdayInfo.setWeekday(getSourceString(mDayIdList[day]));
                    weekdayInfo.setDay(day);
                    weekdayInfo.setSelect(false);
                    infoList.add(weekdayInfo);
                }
            }
            // The data is set after show(), on the dialog that is already showing.
            mWeekDialog.setWeekData(infoList);

        }
    }

    @Override
    public boolean onHourItemChanged(boolean b, int hour) {
        int position = mDayTabTl.getSelectedTabPosition();
        int schedule = mSchedule.get(position);
        int newSchedule = getNewPIRValue(schedule, b, hour);
        mSchedule.set(position, newSchedule);

        notifyDataChange();

        return true;
    }

    @Override
    public void onClickDialogTextView(View view) {
        // Confirming copies the current day's whole integer to every chosen day index. The dialog
        // closes and the change is reported only if the selection list is not null.
        if (view.getId() == R.id.dialog_right_tv) {
            List<Integer> selectedList = mWeekDialog.getSelectedData();
            if (selectedList != null) {
                int position = mDayTabTl.getSelectedTabPosition();
                int schedule = mSchedule.get(position);
                for (Integer day : selectedList) {
                    mSchedule.set(day, schedule);
                }

                mWeekDialog.dismiss();

                notifyDataChange();
            }
        }
    }

    /**
     * 推送时间段按24小时位计算：设置或清除对应小时的位，小时越界时返回-1
     * */
    private int getNewPIRValue(int current, boolean isEdit, int hour) {
        int newValue = 0;
        if (hour < 0 || hour > 23) {
            // 校验数值
            return -1;
        }

        // Setting a bit is a plain OR: hour 5 on a value of 0 gives 32.
        if (isEdit) {
            newValue = current | (1 << hour);
        } else {
            // The mask is built by shifting in 24 ones and skipping the one at i == 23 - hour. The
            // skipped bit ends up at position hour. For hour 3 the mask is 0xFFFFF7, so 0xFFFFFF
            // becomes 0xFFFFF7. Bits above 23 are cleared as well.
            int range = 0;
            for (int i = 0; i < 24; i++) {
                range = range << 1;
                if (i != 23 - hour) {
                    range |= 1;
                }
            }

            newValue = current & range;
        }
        return newValue;
    }

    @Override
    public boolean onBackPress() {
        return false;
    }


    @Override
    public void onTop() {

    }

    public void setSettingCallInfo(SettingCallInfo callInfo) {
        mCallInfo = callInfo;
    }

    /**
     * Empty input leaves the current state unchanged. Before views or the adapter exist, only
     * mSchedule is stored, and loadSelectedDay shows it later.
     */
    public void initBase(String settingParams) {
        if (!TextUtils.isEmpty(settingParams)){
            mRemoteInfo = JAGson.getInstance().fromJson(settingParams, RemoteInfo.class);
            if (mRemoteInfo != null){
                mSchedule = mRemoteInfo.getIPCam().getAlarmSetting().getMessagePushBitSchedule();
                if (mSchedule != null && !mSchedule.isEmpty()){
                    // Views and the adapter may not exist yet when this is called. In that case
                    // only the data is stored, and initView loads it later.
                    if (mDayTabTl != null && mHourAdapter != null){

                        int position = mDayTabTl.getSelectedTabPosition();

                        if (position != -1){

                            mHourAdapter.setData(mSchedule.get(position));
                            updateSelectState( mSchedule.get(position) == 0xFFFFFF );
                        }


                    }
                }
            }
        }
    }

    private void notifyDataChange() {

        if (mCallInfo != null) {
            // The whole mRemoteInfo is serialized again on every change and passed to the callback
            // with code 6.
            mCallInfo.updateInfo(6, JAGson.getInstance().toJson(mRemoteInfo));
        }

    }

    /**
     * The label shows cancel when all hours are set and select all otherwise, so it always names
     * what the next tap will do.
     */
    private void updateSelectState(boolean isAllSelect) {
        mIsAllSelectHour = isAllSelect;
        mHourIndicateLeftTv.setText(getSourceString(isAllSelect ? SrcStringManager.SRC_cancel : SrcStringManager.SRC_selectAll));
    }

    @OnClick(R2.id.common_title_back_fl)
    public void clickBack(View view) {
        if (mCallInfo != null) {
            // Back hands control to the callback through switchFragment(7, null). Without a
            // callback, the tap does nothing.
            mCallInfo.switchFragment(7, null);
        }
    }
}
