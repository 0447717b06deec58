/*
 * Shows 24 hour cells, 0h to 23h, in a RecyclerView, each flagged checked or unchecked, and
 * converts that state to and from an int where bit i stands for hour i. setData fills the flags
 * from an int and toIntegerValue packs them back. A click asks OnHourItemChangeListener whether to
 * flip a cell and flips it only when the listener returns true. setParentWidth sizes each cell to
 * one sixth of the parent, and isAllChecked reports what the last toIntegerValue call found.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;

import java.util.ArrayList;
import java.util.List;

public class HourIndicateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Always 24 entries with index equal to the hour; setData and the bit packing rely on that
     * size.
     */
    private List<Boolean> mData;
    private int mParentWidth;
    /**
     * Only updated by toIntegerValue, so it reflects the cells as they were at that call.
     */
    private boolean mIsAllChecked;

    private OnHourItemChangeListener mOnHourItemChangeListener;

    public static final int COLUMN_COUNT = 6;

    public HourIndicateRecyclerAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            mData.add(false);
        }
    }

    @Override
    public HourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemRoot = LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_pir_schedule_hour_layout, parent, false);
        // With no width set yet (0), the layout's own width is kept; a 720 px parent gives 120 px
        // cells, six per row.
        if (mParentWidth > 0) {
            ViewGroup.LayoutParams params = itemRoot.getLayoutParams();
            params.width = mParentWidth / COLUMN_COUNT;
            itemRoot.setLayoutParams(params);
        }
        return new HourHolder(itemRoot);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HourHolder hourHolder = (HourHolder) holder;
        hourHolder.hourTv.setText(position + "h");
        // Rows are recycled, so both branches set the icon and the colour to clear what an earlier
        // binding left.
        if (mData.get(position)) {
            hourHolder.hourIv.setVisibility(View.VISIBLE);
            hourHolder.hourTv.setTextColor(mContext.getResources().getColor(R.color.common_utils_white));
        } else {
            hourHolder.hourIv.setVisibility(View.GONE);
            hourHolder.hourTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setParentWidth(int parentWidth) {
        this.mParentWidth = parentWidth;
        notifyDataSetChanged();
    }

    /**
     * Reads the low 24 bits, lowest first, and ignores higher bits: 5 (binary 101) checks hours 0
     * and 2 and clears every other hour.
     */
    public void setData(int intValue) {
        int startAt = 1;
        for (int i = 0; i < 24; ++i) {
            // 说明对应位置的元素指示状态为true，反之为false
            if ((intValue & startAt) > 0) {
                mData.set(i, true);
            } else {
                mData.set(i, false);
            }
            intValue = intValue >> 1;
        }
        notifyDataSetChanged();
    }

    public void setHourItemChangeListener(OnHourItemChangeListener listener) {
        this.mOnHourItemChangeListener = listener;
    }

    /**
     * Returns the live list, so changes made through it skip any refresh.
     */
    public List<Boolean> getData() {
        return mData;
    }

    /**
     * A null entry yields false instead of failing on unboxing; the index must still be in range.
     */
    public boolean getItemVal(int position) {
        Boolean itemVal = mData.get(position);
        if (itemVal != null) return itemVal;
        return false;
    }

    /**
     * Out-of-range positions are ignored, and no refresh is triggered, so the shown row changes
     * only after a later notify.
     */
    public void changeItemTo(int position, boolean isSelected) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.set(position, isSelected);
    }

    public boolean isAllChecked() {
        return mIsAllChecked;
    }

    /**
     * Walks from hour 23 down, setting bit 0 for a checked hour and shifting left before each
     * lower hour, so hour i lands on bit i. Hours 0 and 2 checked give 5, and all checked give
     * 16777215. mIsAllChecked is recomputed as a side effect.
     */
    public int toIntegerValue() {
        int result = 0;
        mIsAllChecked = true;
        // 逆序遍历，与setData内的操作相逆：低位对应0点，高位对应23点
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (mData.get(i)) {
                result |= 1;
            } else {
                mIsAllChecked = false;
            }
            // 最后一位不需要位移
            result = i == 0 ? result : result << 1;
        }
        return result;
    }

    public class HourHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_hour_rl) RelativeLayout hourLl;
        @BindView(R.id.item_hour_tv) TextView hourTv;
        @BindView(R.id.item_hour_iv) ImageView hourIv;

        public HourHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_hour_rl)
        void onItemClicked() {
            int position = getAdapterPosition();
            // getAdapterPosition is negative while the holder has no adapter position, so such
            // clicks are dropped.
            if (position < 0 || position >= mData.size()) {
                return;
            }
            boolean newIsChecked = !mData.get(position);
            boolean isChanged = false;
            // Without a listener isChanged stays false, so clicks change nothing.
            if (mOnHourItemChangeListener != null) {
                isChanged = mOnHourItemChangeListener.onHourItemChanged(newIsChecked, position);
            }
            if (isChanged) {
                mData.set(position, newIsChecked);
                notifyItemChanged(position);
            }
        }
    }

    public interface OnHourItemChangeListener {
        /**
         * 子项发生改变后的回调，
         * @param newIsChecked 更新后的指示状态
         * @param position 发生变化的子项位置
         * @return 是否使用默认的方式，若为false表示之后不会存在任何改变
         */
        boolean onHourItemChanged(boolean newIsChecked, int position);
    }
}
