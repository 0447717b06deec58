/*
 * Lists a camera's time-recording periods and converts them to and from the device's RemoteInfo
 * schedule form. Each row shows a start–end time and the ticked weekdays. Outside edit mode, a row
 * tap goes to OnScheduleClickListener. In edit mode, a tap toggles the row's selected flag, and
 * removeSelected deletes the ticked rows. The list passed to setData is shared with the caller,
 * not copied: getData returns it and removeSelected shrinks it, so the caller sees every change.
 */
package com.bravora.modulemain.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The time-recording periods of a camera. A tap opens a period; in edit mode rows tick instead, for
 * deleting.
 */
public class RecordScheduleRecyclerAdapter extends RecyclerView.Adapter<RecordScheduleRecyclerAdapter.ScheduleHolder> {

    /**
     * Index 0 is Sunday. The same 0–6 index is used for dayChecked and for the weekday numbers
     * exchanged with the device.
     */
    private static final int[] DAY_NAMES = {SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday,
            SrcStringManager.SRC_Tuesday, SrcStringManager.SRC_Wednesday, SrcStringManager.SRC_Thursday,
            SrcStringManager.SRC_Friday, SrcStringManager.SRC_Saturday};

    private Context mContext;
    private List<RecordScheduleInfo> mData = new ArrayList<>();
    private boolean mEditMode;
    private OnScheduleClickListener mListener;

    public RecordScheduleRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<RecordScheduleInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<RecordScheduleInfo> getData() {
        return mData;
    }

    /**
     * Clears every row's tick both on entering and on leaving edit mode, so old ticks never carry
     * over into a new deletion.
     */
    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        for (RecordScheduleInfo info : mData) {
            info.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    /** Drops the ticked periods. */
    public void removeSelected() {
        // Walking backwards keeps unvisited indexes valid while rows are removed. With rows 1 and
        // 2 ticked out of four, index 2 is removed first, and row 1 is still at index 1 when the
        // loop reaches it.
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (mData.get(i).isSelected()) {
                mData.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnScheduleClickListener(OnScheduleClickListener listener) {
        mListener = listener;
    }

    @Override
    public ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_record_schedule_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ScheduleHolder holder, int position) {
        RecordScheduleInfo info = mData.get(position);
        holder.timeTv.setText(info.getFromTime() + " - " + info.getToTime());
        StringBuilder days = new StringBuilder();
        // Joins the names of the ticked days with single spaces in Sunday-first order, with no
        // leading space. If no day is ticked, the text is empty.
        for (int i = 0; i < 7; i++) {
            if (info.getDayChecked()[i]) {
                days.append(days.length() == 0 ? "" : " ").append(mContext.getString(DAY_NAMES[i]));
            }
        }
        holder.dayTv.setText(days);
        // The checkbox is shown only in edit mode, but its checked state is set from the row's
        // selected flag in either mode.
        holder.selectCb.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        holder.selectCb.setChecked(info.isSelected());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Lets the user pick the period's start (isFrom) or end time; onPicked runs after the change. */
    public static void pickTime(Context context, final RecordScheduleInfo info, final boolean isFrom, final Runnable onPicked) {
        // The current value must have the form hours:minutes. A value without a colon makes
        // time[1] fail, and non-numeric parts make parseInt throw.
        String[] time = (isFrom ? info.getFromTime() : info.getToTime()).split(":");
        // Opens a 24-hour dialog at the current time. On confirm, the dialog writes the new value
        // into info and only then runs onPicked, so onPicked sees the updated period.
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Pads both parts to two digits; for example, 9 hours 5 minutes becomes "09:05".
                // The English locale keeps the digits ASCII.
                String value = String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minute);
                if (isFrom) {
                    info.setFromTime(value);
                } else {
                    info.setToTime(value);
                }
                onPicked.run();
            }
        }, Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
    }

    /** The device's periods as rows. */
    public static List<RecordScheduleInfo> fromRemote(List<RemoteInfo.RecordScheduleClass> schedules) {
        List<RecordScheduleInfo> list = new ArrayList<>();
        // A null list from the device gives an empty list, not an error.
        if (schedules != null) {
            for (RemoteInfo.RecordScheduleClass schedule : schedules) {
                RecordScheduleInfo info = new RecordScheduleInfo();
                info.setFromTime(schedule.getBeginTime());
                info.setToTime(schedule.getEndTime());
                if (schedule.getWeekday() != null) {
                    // Each weekday number is used directly as an index into dayChecked, so values
                    // must lie in 0 to 6. A repeated day number simply ticks the same day again.
                    for (int day : schedule.getWeekday()) {
                        info.getDayChecked()[day] = true;
                    }
                }
                list.add(info);
            }
        }
        return list;
    }

    /** Rows back into the device's form. */
    public static List<RemoteInfo.RecordScheduleClass> toRemote(List<RecordScheduleInfo> list) {
        List<RemoteInfo.RecordScheduleClass> schedules = new ArrayList<>();
        // The selected flag exists only in the editor and is not sent to the device. The days go
        // out in ascending order, whatever order they came in.
        for (RecordScheduleInfo info : list) {
            RemoteInfo.RecordScheduleClass schedule = new RemoteInfo.RecordScheduleClass();
            schedule.setBeginTime(info.getFromTime());
            schedule.setEndTime(info.getToTime());
            List<Integer> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                if (info.getDayChecked()[i]) {
                    days.add(i);
                }
            }
            schedule.setWeekday(days);
            schedules.add(schedule);
        }
        return schedules;
    }

    class ScheduleHolder extends RecyclerView.ViewHolder {
        TextView timeTv;
        TextView dayTv;
        CheckBox selectCb;

        ScheduleHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.item_schedule_time_tv);
            dayTv = itemView.findViewById(R.id.item_schedule_day_tv);
            selectCb = itemView.findViewById(R.id.item_schedule_select_cb);
            // The checkbox does not take clicks itself. The row's click handler toggles selected
            // and refreshes the row, and the box only mirrors that flag.
            selectCb.setClickable(false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Edit mode decides the meaning of a tap, so the same tap either ticks the row
                    // or opens the period, never both.
                    if (mEditMode) {
                        mData.get(position).setSelected(!mData.get(position).isSelected());
                        notifyItemChanged(position);
                    } else if (mListener != null) {
                        mListener.onScheduleClicked(position);
                    }
                }
            });
        }
    }

    public interface OnScheduleClickListener {
        void onScheduleClicked(int position);
    }

    /** One period as the schedule dialog edits it. */
    public static class RecordScheduleInfo {
        /**
         * A new period runs from 00:00 to 23:59 with no day ticked, so isEmptyChecked is true
         * until at least one day is set.
         */
        private String fromTime = "00:00";
        private String toTime = "23:59";
        private boolean[] dayChecked = new boolean[7];
        private boolean selected;

        public RecordScheduleInfo() {
        }

        /**
         * Cloning the day array lets a copy be edited without changing the original. The selected
         * flag is not copied, so a copy starts unticked.
         */
        public RecordScheduleInfo(RecordScheduleInfo info) {
            fromTime = info.fromTime;
            toTime = info.toTime;
            dayChecked = info.dayChecked.clone();
        }

        public String getFromTime() {
            return fromTime;
        }

        public void setFromTime(String fromTime) {
            this.fromTime = fromTime;
        }

        public String getToTime() {
            return toTime;
        }

        public void setToTime(String toTime) {
            this.toTime = toTime;
        }

        public boolean[] getDayChecked() {
            return dayChecked;
        }

        /** No day ticked: the period would never run. */
        public boolean isEmptyChecked() {
            for (boolean checked : dayChecked) {
                if (checked) {
                    return false;
                }
            }
            return true;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
