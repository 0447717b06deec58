/*
 * Lists today and the two days before it, each with a month-day label and a localized weekday
 * name, and marks the day that matches the date passed in the intent. A tap on a row is only
 * recorded through the adapter callback. The confirm button returns the chosen date only when its
 * position differs from the one first marked, then always closes the screen.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.DateSelectAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.DefaultItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

@Route("com.bradelor.moduleperson.activity.alarm.DateSelectedActivity")
public class DateSelectedActivity extends BaseActivity implements DateSelectAdapter.OnDateItemClickListener {
    public static final String TAG = DateSelectedActivity.class.getSimpleName();

    private DateSelectAdapter mDateSelectAdapter;

    @BindView(R2.id.person_alarm_date_selected_rv)
    JARecyclerView mDateListRv;

    //天
    public static final int SELECTED_DAY = 3;
    /**
     * The pattern has no year, so a day is matched on month and day only and the time of day is
     * ignored.
     */
    public static final String COMMON_PATTERN = "MM-dd";
    //当前选择的日期
    private Date mSelectedDate;
    /**
     * Both positions start at 0 (today's row); `mOriginSelectedPosition` stays 0 when no listed
     * day matches the incoming date.
     */
    private int mSelectedPosition;
    private int mOriginSelectedPosition;

    /**
     * Used both to read the incoming date and to return the chosen one.
     */
    public static final String BUNDLE_KEY_SELECTED_DATE = "selected_date";

    @BindView(R2.id.common_title_right_fl)
    FrameLayout mConfirmFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mConfirmTv;

    //进行国际化
    private static final int[] RES_ID_WEEK_DAYS = {SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_date_selected);

        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        bindBack();
        setThemeTitle(SrcStringManager.SRC_person_alarm_filter);

        mConfirmFl.setVisibility(View.VISIBLE);
        mConfirmTv.setText(getString(SrcStringManager.SRC_confirm));

        mDateSelectAdapter = new DateSelectAdapter(this);
        mDateSelectAdapter.setOnItemClickListener(this);
        mDateListRv.setLayoutManager(new LinearLayoutManager(this));
        mDateListRv.addItemDecoration(new DefaultItemDecoration(this,
                R.dimen.common_utils_divider_height,
                R.color.src_line_c9));
        mDateListRv.setAdapter(mDateSelectAdapter);
    }

    private void initData() {
        // The extra is required: formatting a null date below throws.
        Date date = (Date) getIntent().getSerializableExtra(BUNDLE_KEY_SELECTED_DATE);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(COMMON_PATTERN, Locale.getDefault());

        // `getWeekDay` later overwrites this calendar's time, so the current date is read out
        // first and stays fixed for the loop.
        Calendar calendar = GregorianCalendar.getInstance();
        Date currentDate = calendar.getTime();

        String selectedDateFormat = simpleDateFormat.format(date);
        Log.d(TAG, "selectedDateFormat-->" + selectedDateFormat);
        Log.d(TAG, "selectedDateFormat-->" + selectedDateFormat);

        String currentFormatDate;
        boolean isSelected;
        String week;
        // For i = 0, 1, 2 this yields today, yesterday and the day before; on 03-15 the rows are
        // 03-15, 03-14 and 03-13.
        for (int i = 0; i < SELECTED_DAY; i++) {
            Date itemDate = addDate(currentDate, -i);
            currentFormatDate = simpleDateFormat.format(itemDate);
            Log.d(TAG, "currentFormatDate-->" + currentFormatDate);

            // Compares formatted labels, so an incoming 03-14 at any hour marks row 1 and records
            // it as the original position.
            if (currentFormatDate.equals(selectedDateFormat)) {
                isSelected = true;
                mOriginSelectedPosition = i;
            } else {
                isSelected = false;
            }
            week = getWeekDay(calendar, itemDate);
            Log.d(TAG, "week day-->" + week);
            mDateSelectAdapter.addItem(itemDate, currentFormatDate, week, isSelected);
        }

        // Confirming without a tap keeps the incoming day (it then returns no result).
        mSelectedPosition = mOriginSelectedPosition;
        // All rows are added first, then the list is refreshed once.
        mDateSelectAdapter.notifyDataSetChanged();
    }

    /**
     * `DAY_OF_WEEK` runs from 1 (Sunday) to 7 (Saturday) and the array starts with Sunday, so week
     * - 1 is the index; Wednesday is 4, giving index 3.
     */
    private String getWeekDay (Calendar calendar, Date date) {
        calendar.setTime(date);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        Log.d(TAG, "week -->" + week);
        String weekDay = getString(RES_ID_WEEK_DAYS[week - 1]);
        Log.d(TAG, "weekDay -->" + weekDay);
        return weekDay;
    }

    /**
     * 增加天数
     *
     * @param date 日期
     * @param day  天数
     * @return 日期
     */
    public Date addDate (Date date, int day) {
        // `Calendar.add` carries into month and year, so going back one day from March 1 gives the
        // last day of February.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, day);
        return c.getTime();
    }

    /**
     * Only stores the tapped date and position; nothing is returned until confirm.
     */
    @Override
    public void onDateItemClick(Date date, int position) {
        mSelectedDate = date;
        mSelectedPosition = position;
    }

    @OnClick({R2.id.common_title_right_fl})
    void onClickConfirm () {
        // When the selection is unchanged no result is set, so the caller receives the default
        // `RESULT_CANCELED`.
        if (mSelectedPosition != mOriginSelectedPosition) {
            Intent data = new Intent();
            data.putExtra(BUNDLE_KEY_SELECTED_DATE, mSelectedDate);
            setResult(RESULT_OK, data);
        }

        finish();
    }
}
