/*
 * Lists weekdays with a tick mark and collects the day numbers of the ticked ones. setData
 * replaces the rows and redraws them. Each tap on a row flips that day's select flag in place and
 * redraws only that row. getSelectedData then reads the flags back in list order. The flags live
 * in the WeekdayInfo objects, which the adapter keeps as it is handed them.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.modulemain.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The days a schedule can be copied to; tapping a row ticks or unticks it.
 */
public class WeekdayRecyclerAdapter extends RecyclerView.Adapter<WeekdayRecyclerAdapter.WeekdayHolder> {

    private Context mContext;
    private List<WeekdayInfo> mData = new ArrayList<>();

    public WeekdayRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<WeekdayInfo> data) {
        // A null list becomes an empty one, so getItemCount and getSelectedData never meet null. A
        // non-null list is kept itself, not copied, so ticks show up in the caller's WeekdayInfo
        // objects.
        mData = data == null ? new ArrayList<WeekdayInfo>() : data;
        notifyDataSetChanged();
    }

    /** The day numbers (0 is Sunday) of the ticked rows. */
    public List<Integer> getSelectedData() {
        List<Integer> days = new ArrayList<>();
        for (WeekdayInfo info : mData) {
            if (info.isSelect()) {
                days.add(info.getDay());
            }
        }
        return days;
    }

    @Override
    public WeekdayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeekdayHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_weekday_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(WeekdayHolder holder, int position) {
        WeekdayInfo info = mData.get(position);
        holder.weekdayTv.setText(info.getWeekday());
        // INVISIBLE rather than GONE keeps the tick's space, so the row layout does not shift as
        // days are ticked.
        holder.selectIv.setVisibility(info.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class WeekdayHolder extends RecyclerView.ViewHolder {
        TextView weekdayTv;
        ImageView selectIv;

        WeekdayHolder(View itemView) {
            super(itemView);
            weekdayTv = itemView.findViewById(R.id.item_weekday_tv);
            selectIv = itemView.findViewById(R.id.item_weekday_select_iv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A tap can arrive while the holder is not attached to a row of the current
                    // data. NO_POSITION then means there is no entry to flip, and indexing mData
                    // with it would fail.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    WeekdayInfo info = mData.get(position);
                    info.setSelect(!info.isSelect());
                    // Only the tapped row rebinds, showing or hiding its tick from the flipped
                    // flag.
                    notifyItemChanged(position);
                }
            });
        }
    }

    public static class WeekdayInfo {
        private String weekday;
        private int day;
        private boolean select;

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
