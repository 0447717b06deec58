/*
 * Dialog with year, month and day TextPickerView wheels that reports the chosen date to an
 * OnDateSelectedListener when the right button is pressed. onCreate binds the views, sets mYear,
 * mMonth and mDay from today's date, fills the wheels and registers this dialog as their change
 * listener. Whenever the year or month changes, the length of the month is worked out again by
 * parsing the first day of that month and reading Calendar.getActualMaximum. The day wheel is then
 * resized and the selected day is read back. mMonth is one-based (1 to 12) throughout, and
 * setRightContent works only after onCreate has bound the buttons.
 */
package com.bradelor.moduleperson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerDialog extends Dialog implements TextPickerView.OnPickerChangedListener{

    private static final int DRAW_SELECT_BG            = R.drawable.person_shape_dialog_date_picker;

    private OnDateSelectedListener mOnDateSelectedListener;

    @BindView(R2.id.dialog_ll)
    LinearLayout mDialogLl;
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.year_npv)
    TextPickerView mYearNpv;
    @BindView(R2.id.month_npv)
    TextPickerView mMonthNpv;
    @BindView(R2.id.day_npv)
    TextPickerView mDayNpv;
    @BindView(R2.id.left_btn)
    Button mLeftBtn;
    @BindView(R2.id.right_btn)
    Button mRightBtn;

    /**
     * Current selection as plain numbers, with the month one-based; these are the values the
     * confirm button reports.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Kept for the string lookups in initView and setRightContent.
     */
    private Context context;
    public DatePickerDialog(@NonNull Context context) {
        super(context, R.style.dialog_alert_base);
        this.context = context;
    }

    /**
     * 是否闰年 ,能被4整除并且不能被100整除的为闰年(如2004年就是闰年,1900年不是闰年);世纪年专用的判据：世纪年能被400整除的是闰年。
     */
    private static boolean isLeapYear(int year) {
        // Example: 2000 is divisible by 400 and so is a leap year; 2023 fails every test and is
        // not.
        return ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_dialog_date_picker);
        // Binding has to come before initData, because updateDaysOfAMonth already uses the day
        // wheel.
        ButterKnife.bind(this);

        // initData runs before initView because initView copies mYear, mMonth and mDay into the
        // wheels.
        initData();
        initView();
        addListener();
    }

    @OnClick(R2.id.left_btn)
    public void onCancelClicked() {
        dismiss();
    }

    @OnClick(R2.id.right_btn)
    public void onConfirmClicked() {
        // With no listener set, confirming only closes the dialog.
        if (mOnDateSelectedListener!=null){
            // The month goes out one-based, e.g. March as 3.
            mOnDateSelectedListener.OnDateSelected(mYear, mMonth, mDay);
        }
        dismiss();
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the one-based month used everywhere
        // else, e.g. 2 becomes 3 for March.
        mMonth = calendar.get(Calendar.MONTH) + 1;

        // Sizes the day wheel for the current month first; the mDay this reads back is then
        // replaced by today's day on the next line.
        updateDaysOfAMonth();

        mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void initView(){
        mTitleTv.setText(context.getResources().getString(SrcStringManager.SRC_alarmMessage_selecteDate));
        mLeftBtn.setText(context.getResources().getString(SrcStringManager.SRC_cancel));
        mRightBtn.setText(context.getResources().getString(SrcStringManager.SRC_confirm));

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取对话框当前的参数值
        ViewGroup.LayoutParams datePickerLayoutParams = mDialogLl.getLayoutParams();
        // The width is changed on the existing params object and set to 90% of the screen width,
        // e.g. 972 px on a screen 1080 px wide.
        datePickerLayoutParams.width = (int)(dm.widthPixels * 0.9f);
        // The background is set in a posted runnable, so it runs later on the UI thread instead of
        // during onCreate.
        mDialogLl.post(new Runnable() {
            @Override
            public void run() {
                mDialogLl.setBackgroundResource(DRAW_SELECT_BG);
            }
        });

        // Keeping years at four digits lets getPickerDate's yyyyMMdd pattern parse them.
        mYearNpv.setValueItems(1900, 2100);
        mMonthNpv.setValueItems(1, 12);

        // Values are set after the item ranges so that today's year and month fall inside them;
        // initData has already sized the day wheel.
        mYearNpv.setValue(mYear);
        mMonthNpv.setValue(mMonth);
        mDayNpv.setValue(mDay);
    }

    private void addListener(){
        mYearNpv.setOnPickerChangedListener(this);
        mMonthNpv.setOnPickerChangedListener(this);
        mDayNpv.setOnPickerChangedListener(this);
    }

    public void setRightContent(String name) {
        mRightBtn.setText(name);
    }

    public void setRightContent(int strResId) {
        mRightBtn.setText(context.getResources().getString(strResId));
    }

    //选择改变 更新值
    @Override
    public void OnPickerChanged(View view, String value) {
        // Picker text is parsed as an int, so every item must be a plain number. A year change
        // matters for February: 2024 gives 29 days, 2023 gives 28.
        if (view.getId() == R.id.year_npv) {
            mYear = Integer.parseInt(value);
            updateDaysOfAMonth();
        } else if (view.getId() == R.id.month_npv) {
            mMonth = Integer.parseInt(value);
            updateDaysOfAMonth();
        } else if (view.getId() == R.id.day_npv) {
            mDay = Integer.parseInt(value);
        }
    }

    /**
     * 更新一个月的天数
     */
    private void updateDaysOfAMonth() {
        int daysOfMonth = getDaysOfMonth();
        // -1 means getPickerDate could not parse the date; the dialog then closes without
        // reporting anything.
        if (daysOfMonth == -1) {//月份有问题，关闭选择框
            dismiss();
        } else {
            mDayNpv.setValueItems(1, daysOfMonth);
            // After the resize, the wheel's selected text becomes mDay, so a shorter month can
            // change the day; an empty selection leaves mDay as it was.
            String strDay = mDayNpv.getSelectText();
            if (!TextUtils.isEmpty(strDay)) {
                mDay = Integer.parseInt(strDay);
            }
        }
    }

    /**
     * 获取某年某月的总天数
     *
     */
    private int getDaysOfMonth() {
        Date pickerDate = getPickerDate();
        if (pickerDate == null) {
            return -1;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(pickerDate);
            // Example: 20240201 is parsed as February 2024, whose actual maximum is 29.
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * month必须>0
     *
     * @return java.util.Date
     */
    private Date getPickerDate() {
        Date date = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");

        DecimalFormat fmt = new DecimalFormat("00");
        // The 00 pattern pads the month to two digits, so year 2024 and month 3 give 20240301. The
        // day is always 01, so the date is valid in any month.
        String strDate = mYear + fmt.format(mMonth) + "01";

        try {
            date = df.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获得选择结果监听对象
     *
     * @return onDateSelectedListener - 日期选择listener
     */
    public OnDateSelectedListener getOnDateSelectedListener() {
        return mOnDateSelectedListener;
    }

    /**
     * 设置选择结果监听对象
     */
    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.mOnDateSelectedListener = onDateSelectedListener;
    }

    /**
     * 构造新月日期列表
     *
     * @param year 　　year
     * @param month 　　month
     */
    private List<String> getMonthDaysArray(int year, int month) {
        List<String> monthList = new ArrayList<String>();
        // Builds day labels from 1 up to the month length, e.g. 30 strings for April 2024.
        int maxDays = getMonthDays(year, month);
        for (int i = 1; i <= maxDays; i++) {
            monthList.add(i + "");
        }
        return monthList;
    }

    /**
     * 日期选择结果的接口
     */
    public interface OnDateSelectedListener {

        void OnDateSelected(int year, int month, int day);
    }


    /**
     * 获得指定年月的天数
     *
     * @param year  　　year
     * @param month 　　month
     * @return days
     */
    private int getMonthDays(int year, int month) {
        // A month of 13 or more becomes January of the next year, and 0 or less becomes December
        // of the year before; e.g. (2023, 13) gives 31 days for January 2024.
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }
        // The table is created anew on each call, so setting February to 29 for a leap year does
        // not carry over to later calls.
        int[] arr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int days = 0;

        if (isLeapYear(year)) {
            arr[1] = 29; // 闰年2月29天
        }

        try {
            // After the wrapping above, month is always 1 to 12, so the index runs from 0 to 11.
            days = arr[month - 1];
        } catch (Exception e) {
            e.getStackTrace();
        }

        return days;
    }
}
