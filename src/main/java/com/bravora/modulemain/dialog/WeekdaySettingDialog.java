/*
 * Shows week days in a RecyclerView for picking; the left text closes the dialog and a tap on any
 * other registered view is passed to the listener. The day list can arrive before or after
 * onCreate: setWeekData stores it and, once the adapter exists, also passes it on, while onCreate
 * hands over whatever was stored by then. getSelectedData returns null until onCreate has run.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.WeekdayRecyclerAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * "Copy to": lists the other days of the week to copy a day's schedule onto. Cancel closes it;
 * confirm (dialog_right_tv) goes to the listener, which reads getSelectedData and dismisses.
 */
public class WeekdaySettingDialog extends CommonDialog implements View.OnClickListener {

    /**
     * Null until onCreate; setWeekData and getSelectedData both check for this before using it.
     */
    private WeekdayRecyclerAdapter mAdapter;
    private List<WeekdayRecyclerAdapter.WeekdayInfo> mWeekData;
    private DialogTextViewListener mListener;

    public WeekdaySettingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_weekday_setting_layout);
        ((TextView) findViewById(R.id.dialog_title_tv)).setText(SrcStringManager.SRC_devicesetting_alarm_Select_copy_date);
        TextView leftTv = findViewById(R.id.dialog_left_tv);
        TextView rightTv = findViewById(R.id.dialog_right_tv);
        leftTv.setText(SrcStringManager.SRC_cancel);
        rightTv.setText(SrcStringManager.SRC_confirm);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.dialog_weekday_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new WeekdayRecyclerAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        // Picks up a list that was passed to setWeekData before the dialog was created.
        mAdapter.setData(mWeekData);
    }

    /** Call after show(): the list is built when the dialog first shows. */
    public void setWeekData(List<WeekdayRecyclerAdapter.WeekdayInfo> data) {
        mWeekData = data;
        if (mAdapter != null) {
            mAdapter.setData(data);
        }
    }

    public List<Integer> getSelectedData() {
        return mAdapter == null ? null : mAdapter.getSelectedData();
    }

    public void setOnClickDialogTextViewListener(DialogTextViewListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view goes to the listener; with no listener set, the confirm text does
        // nothing and the dialog stays open.
        if (v.getId() == R.id.dialog_left_tv) {
            dismiss();
        } else if (mListener != null) {
            mListener.onClickDialogTextView(v);
        }
    }

    public interface DialogTextViewListener {
        void onClickDialogTextView(View view);
    }
}
