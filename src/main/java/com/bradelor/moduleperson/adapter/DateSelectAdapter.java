/*
 * Lists dates built up with addItem, showing each one's label and weekday text with a check mark
 * on the selected row. Date, label and weekday sit in three parallel lists at the same index, and
 * addItem is the only thing that adds to them, so they stay the same length. A tap moves the
 * selection to that row, redraws every row, and then gives the listener the date and position.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The days to filter the alarm messages by: date and weekday, a check mark on the chosen one. */
public class DateSelectAdapter extends RecyclerView.Adapter<DateSelectAdapter.DateHolder> {
    private final Context mContext;
    private final List<Date> mDates = new ArrayList<>();
    private final List<String> mLabels = new ArrayList<>();
    private final List<String> mWeeks = new ArrayList<>();
    /**
     * -1 means no row is checked. If several addItem calls pass selected as true, the last one
     * wins.
     */
    private int mSelectedPosition = -1;
    private OnDateItemClickListener mListener;

    public interface OnDateItemClickListener {
        void onDateItemClick(Date date, int position);
    }

    public DateSelectAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnDateItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The selected index is taken from mDates.size() before the add, which is the index the new
     * item will get. For example, with three items already present, a selected fourth sets
     * mSelectedPosition to 3. No notify call is made, so rows added after display only appear on a
     * later redraw.
     */
    public void addItem(Date date, String label, String week, boolean selected) {
        if (selected) {
            mSelectedPosition = mDates.size();
        }
        mDates.add(date);
        mLabels.add(label);
        mWeeks.add(week);
    }

    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_date_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final DateHolder holder, int position) {
        holder.mDateTv.setText(mLabels.get(position));
        holder.mWeekTv.setText(mWeeks.get(position));
        // INVISIBLE rather than GONE keeps the mark's space, so checked and unchecked rows line
        // up.
        holder.mCheckIv.setVisibility(position == mSelectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mSelectedPosition = position;
                // The old check mark's row is not remembered, so the whole list is redrawn to
                // clear it.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onDateItemClick(mDates.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDates.size();
    }

    static class DateHolder extends RecyclerView.ViewHolder {
        final TextView mDateTv;
        final TextView mWeekTv;
        final ImageView mCheckIv;

        DateHolder(View itemView) {
            super(itemView);
            mDateTv = (TextView) itemView.findViewById(R.id.item_date_tv);
            mWeekTv = (TextView) itemView.findViewById(R.id.item_week_tv);
            mCheckIv = (ImageView) itemView.findViewById(R.id.item_check_iv);
        }
    }
}
