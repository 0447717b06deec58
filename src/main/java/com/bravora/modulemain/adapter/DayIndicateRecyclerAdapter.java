/*
 * Shows a set of day labels, one cell per label, and highlights a single selected cell with a
 * colour and an underline view. The constructor fills the labels from seven string resources, and
 * setData can replace them. setParentWidth lets the owner pass the list width, so each new cell
 * gets a seventh of it. A click on an unselected cell moves the selection, tells the
 * OnDayItemClickListener and redraws all cells; getSelectedDayIndex reads the selection back.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class DayIndicateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Resource ids resolved once in the constructor. Their order here is the order of the labels
     * and of the positions the listener receives.
     */
    private static final int[] CONTENT_LIST = new int[] {
            SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday, SrcStringManager.SRC_Tuesday,
            SrcStringManager.SRC_Wednesday, SrcStringManager.SRC_Thursday, SrcStringManager.SRC_Friday,
            SrcStringManager.SRC_Saturday
    };

    private List<String> mData;
    private int mParentWidth;

    /**
     * Position of the highlighted cell, starting at 0. setData does not reset it, so after a
     * shorter list is set it can point past the end and no cell is highlighted.
     */
    private int mSelectedIndex;

    public static final int COLUMN_COUNT = 7;
    private DayIndicateRecyclerAdapter.OnDayItemClickListener mOnDayItemClickListener;

    public DayIndicateRecyclerAdapter(Context context) {
        mContext = context;

        mSelectedIndex = 0;

        mData = new ArrayList<>();
        for (int i : CONTENT_LIST) {
            mData.add(context.getResources().getString(i));
        }
    }

    @Override
    public DayIndicateRecyclerAdapter.DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_pir_schedule_day_layout, parent, false);
        if (mParentWidth > 0) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Integer division: a 1080 px parent gives 1080 / 7 = 154 px per cell, and the
            // remainder of 2 is dropped. With no width set (0), the layout's own width is kept.
            params.width = mParentWidth / COLUMN_COUNT;
            itemView.setLayoutParams(params);
        }
        return new DayIndicateRecyclerAdapter.DayHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayIndicateRecyclerAdapter.DayHolder dayHolder = (DayIndicateRecyclerAdapter.DayHolder) holder;
        dayHolder.dayTv.setText(mData.get(position));
        // Every cell is set both ways, so a recycled cell loses the highlight from its earlier
        // position.
        if (mSelectedIndex == position) {
            dayHolder.dayTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
            dayHolder.lineV.setVisibility(View.VISIBLE);
        } else {
            dayHolder.dayTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
            dayHolder.lineV.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public int getSelectedDayIndex() {
        return mSelectedIndex;
    }

    public void setParentWidth(int parentWidth) {
        mParentWidth = parentWidth;
        // The full refresh rebinds the cells, while the width itself is applied in
        // onCreateViewHolder when a cell is created.
        notifyDataSetChanged();
    }

    public void setData(List<String> data) {
        // The labels are copied into the adapter's own list, so a null argument clears all labels
        // and later changes to the caller's list are not seen.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setDayItemClickListener(DayIndicateRecyclerAdapter.OnDayItemClickListener listener) {
        mOnDayItemClickListener = listener;
    }

    public class DayHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_day_rl)
        RelativeLayout dayRl;
        @BindView(R2.id.item_day_tv)
        TextView dayTv;
        @BindView(R2.id.item_line_v)
        View lineV;

        public DayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.item_day_rl)
        void onItemClicked() {
            int position = getAdapterPosition();
            if(position >= 0 && position < mData.size()) {
                // Clicking the selected cell again returns early, so the listener is not called
                // and nothing is redrawn.
                if (mSelectedIndex == position) return;
                mSelectedIndex = position;

                // The listener runs after mSelectedIndex is updated, so getSelectedDayIndex
                // already returns the new position inside the callback, but before the cells are
                // redrawn.
                if(mOnDayItemClickListener != null){
                    mOnDayItemClickListener.onDayItemClicked(position);
                }
                notifyDataSetChanged();
            }
        }
    }

    public interface OnDayItemClickListener{
        void onDayItemClicked(int position);
    }
}
