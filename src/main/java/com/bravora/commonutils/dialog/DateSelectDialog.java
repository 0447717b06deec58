/*
 * Shows a short list of recent days as tappable rows, newest first, and reports the marked day
 * when confirm is pressed. onCreate finds the row container and wires the two buttons. initData
 * needs that container. It fills mDates and the rows in one calendar walk, so row i and mDates[i]
 * are always the same day. Row taps only move mSelectedPosition and repaint the marks, and confirm
 * reads mDates at that position.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks one of the last few days (today first), the tablet form of the alarm date filter. Show it,
 * then initData with the day now chosen; confirm reports the marked day through onSure.
 */
public class DateSelectDialog extends CommonDialog {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, which runs from Sunday (1) to Saturday (7); a
     * Wednesday gives 4, so index 3.
     */
    private static final int[] RES_ID_WEEK_DAYS = {SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat
    };

    private LinearLayout mDaysLl;
    private int mSelectDays = 3;
    private Date[] mDates;
    /**
     * Index into both mDates and mDaysLl's children; it stays 0 (today) when no row matches the
     * date passed to initData.
     */
    private int mSelectedPosition;
    private OnAlertDialogClickListener mListener;

    public DateSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_date_select_layout);
        mDaysLl = findViewById(R.id.dialog_date_ll);
        findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // mDates is null until initData runs, so until then confirm only closes the
                // dialog.
                if (mListener != null && mDates != null) {
                    mListener.onSure(mDates[mSelectedPosition]);
                }
            }
        });
    }

    /** How many days back from today can be picked; set before initData. */
    public void setSelectDays(int days) {
        mSelectDays = days;
    }

    /** Lists the days and marks the one that falls on the same month and day as selected. */
    public void initData(Date selected) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
        // A null date becomes an empty string, which no formatted day equals, so today stays
        // marked.
        String selectedStr = selected == null ? "" : format.format(selected);
        mDaysLl.removeAllViews();
        mDates = new Date[mSelectDays];
        mSelectedPosition = 0;
        // Starts at the current moment and steps back one day each pass, so with three days and
        // today 03-15 the rows read 03-15, 03-14 and 03-13, each Date keeping the current time of
        // day.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < mSelectDays; i++) {
            mDates[i] = calendar.getTime();
            String day = format.format(mDates[i]);
            if (day.equals(selectedStr)) {
                mSelectedPosition = i;
            }
            TextView row = (TextView) LayoutInflater.from(mContext).inflate(R.layout.common_utils_item_dialog_date_select, mDaysLl, false);
            row.setText(day + "  " + mContext.getString(RES_ID_WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]));
            // Copied into a final local so each row's listener keeps its own index.
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedPosition = position;
                    markSelected();
                }
            });
            mDaysLl.addView(row);
            // Stepping back only after the row is built keeps the weekday label in step with
            // mDates[i].
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        markSelected();
    }

    /**
     * Sets the selected state on the row at mSelectedPosition and clears it on every other row.
     */
    private void markSelected() {
        for (int i = 0; i < mDaysLl.getChildCount(); i++) {
            mDaysLl.getChildAt(i).setSelected(i == mSelectedPosition);
        }
    }

    public void setOnAlertDialogClickListener(OnAlertDialogClickListener listener) {
        mListener = listener;
    }

    public interface OnAlertDialogClickListener {
        void onSure(Date date);
    }
}
