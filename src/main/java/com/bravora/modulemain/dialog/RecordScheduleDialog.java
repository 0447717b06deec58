/*
 * Lets the user edit one weekly recording schedule: a from time, a to time and a checked flag for
 * each weekday from Sunday to Saturday. Each show call starts a fresh RecordScheduleInfo or builds
 * one from the info passed in, then updateView paints the times and day backgrounds from it. Day
 * taps flip a flag and repaint at once. Time taps and the confirm button do not change the
 * schedule here; they hand the live object to the OnScheduleChangedListener, which must be set
 * before those buttons do anything.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.RecordScheduleRecyclerAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * 录像计划选择Dialog
 */
public class RecordScheduleDialog extends CommonDialog {

    /**
     * The schedule the day taps edit and the object handed to the listener; replaced on every show
     * call.
     */
    private RecordScheduleRecyclerAdapter.RecordScheduleInfo mInfo;
    /**
     * Built from the same source as mInfo on every show call.
     */
    private RecordScheduleRecyclerAdapter.RecordScheduleInfo mCompareInfo;

    /**
     * True after show() or show(null), false after show(info) with a real info; passed as isNew to
     * onScheduleConfirm.
     */
    private boolean mIsNew;

    private OnScheduleChangedListener mListener;

    @BindView(R2.id.from_title_tv)
    TextView fromTitleTv;
    @BindView(R2.id.to_title_tv)
    TextView toTitleTv;
    @BindView(R2.id.from_tv)
    TextView fromTv;
    @BindView(R2.id.to_tv)
    TextView toTv;

    /**
     * Order is Sunday to Saturday, so index i here is the same day as index i in getDayChecked()
     * and in handleWeekClicked(i).
     */
    @BindViews({R2.id.sun_v, R2.id.mon_v, R2.id.tue_v, R2.id.wed_v, R2.id.thu_v, R2.id.fri_v, R2.id.sat_v})
    List<View> viewList;

    @BindViews({R2.id.sun_tv, R2.id.mon_tv, R2.id.tue_tv, R2.id.wed_tv, R2.id.thu_tv, R2.id.fri_tv, R2.id.sat_tv})
    List<TextView> textViewList;

    public RecordScheduleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_setting_schedule_layout);
        //noinspection ConstantConditions
        ButterKnife.bind(this);

        // Back presses and outside taps do not close the dialog, so it closes only when dismiss is
        // called, as the cancel button does.
        setCancelable(false);

        initData();
        initView();
    }

    private void initData() {
        mInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
    }

    private void initView() {
        fromTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_from));
        toTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_to));

        textViewList.get(0).setText(mContext.getResources().getString(SrcStringManager.SRC_Sunday));
        textViewList.get(1).setText(mContext.getResources().getString(SrcStringManager.SRC_Monday));
        textViewList.get(2).setText(mContext.getResources().getString(SrcStringManager.SRC_Tuesday));
        textViewList.get(3).setText(mContext.getResources().getString(SrcStringManager.SRC_Wednesday));
        textViewList.get(4).setText(mContext.getResources().getString(SrcStringManager.SRC_Thursday));
        textViewList.get(5).setText(mContext.getResources().getString(SrcStringManager.SRC_Friday));
        textViewList.get(6).setText(mContext.getResources().getString(SrcStringManager.SRC_Saturday));
    }

    @Override
    public void show() {
        // super.show() must run first: on the first call it triggers onCreate, which binds the
        // views that updateView writes to.
        super.show();

        mIsNew = true;
        mInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
        mCompareInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
        updateView();
    }

    /**
     * A null info falls back to show(), which starts a blank schedule marked as new.
     */
    public void show(RecordScheduleRecyclerAdapter.RecordScheduleInfo info) {
        if (info == null) {
            show();
        } else {
            super.show();

            mIsNew = false;
            mInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo(info);
            mCompareInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo(info);
            updateView();
        }
    }

    @OnClick(R2.id.cancel_iv)
    public void onCancelClicked(View view) {
        dismiss();
    }

    @OnClick(R2.id.confirm_iv)
    public void onConfirmClicked(View view) {
        if (mListener != null) {
            // The dialog is not dismissed here; isEmpty comes from isEmptyChecked() on the object
            // being sent.
            mListener.onScheduleConfirm(mInfo, mIsNew, mInfo.isEmptyChecked());
        }
    }

    @OnClick(R2.id.sun_ll)
    public void onOneClicked() {
        handleWeekClicked(0);
    }

    @OnClick(R2.id.mon_ll)
    public void onTwoClicked() {
        handleWeekClicked(1);
    }

    @OnClick(R2.id.tue_ll)
    public void onThreeClicked() {
        handleWeekClicked(2);
    }

    @OnClick(R2.id.wed_ll)
    public void onFourClicked() {
        handleWeekClicked(3);
    }

    @OnClick(R2.id.thu_ll)
    public void onFiveClicked() {
        handleWeekClicked(4);
    }

    @OnClick(R2.id.fri_ll)
    public void onSixClicked() {
        handleWeekClicked(5);
    }

    @OnClick(R2.id.sat_ll)
    public void onSevenClicked() {
        handleWeekClicked(6);
    }

    @OnClick({R2.id.from_tv, R2.id.to_tv})
    public void onFormOrToClicked(View view) {
        if (mListener != null) {
            // isFrom is true only for the from_tv tap; the to_tv tap gives false. The listener
            // gets mInfo itself, and new times appear only after updateView is called.
            mListener.onScheduleTimeClicked(mInfo, view.getId() == R.id.from_tv);
        }
    }

    private void handleWeekClicked(int index) {
        // XOR with true flips the flag: false becomes true and true becomes false, so a second tap
        // on the same day clears it.
        mInfo.getDayChecked()[index] ^= true;
        updateView();
    }

    /**
     * Public so callers can repaint after changing the times through the listener. The loop runs
     * over the whole dayChecked array, so every index must have a view among the seven in
     * viewList.
     */
    public void updateView() {

        fromTv.setText(mInfo.getFromTime());
        toTv.setText(mInfo.getToTime());

        boolean[] checked = mInfo.getDayChecked();
        for (int i = 0; i < checked.length; i++) {
            viewList.get(i).setBackgroundResource(checked[i] ?
                    R.drawable.main_shape_item_schedule_week_selected :
                    R.drawable.main_shape_item_schedule_week_normal);
        }
    }

    public void setOnScheduleChangedListener(OnScheduleChangedListener listener) {
        mListener = listener;
    }

    public interface OnScheduleChangedListener {

        void onScheduleConfirm(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean isNew, boolean isEmpty);

        void onScheduleTimeClicked(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean isFrom);
    }
}
