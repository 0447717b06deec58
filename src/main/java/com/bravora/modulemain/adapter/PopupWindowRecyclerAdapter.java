/*
 * Backs a popup list that mixes text rows and image rows, with each ItemInfo's type choosing the
 * row kind. setData copies the caller's list into the adapter's own list. The holders and the two
 * restyling methods then read and change that list in place before refreshing all rows.
 * setItemTitleColor highlights titles by matching value, while setItemIconChange and image-row
 * clicks mark one row selected so its pre-selected thumbnail is drawn. Clicks on either row kind
 * report the row's ItemInfo and position to OnPopupItemClickListener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ItemInfo> mData;
    private OnPopupItemClickListener mListener;

    public static final int TYPE_TXT = 0;       // 文字数据
    public static final int TYPE_IMG = 1;       // 图片数据

    /**
     * Used both to inflate rows and to look up the default white title color.
     */
    public Context mContext;

    public PopupWindowRecyclerAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns the live list, not a copy; changing it without a notify call leaves the rows out of
     * date.
     */
    public List<ItemInfo> getData() {
        return mData;
    }

    public void setData(List<ItemInfo> data) {
        // Copying before clearing keeps the elements when the caller passes getData() itself,
        // since clearing mData would otherwise empty the source first. A null argument simply
        // clears the list.
        List<ItemInfo> source = data == null ? null : new ArrayList<>(data);
        mData.clear();
        if (source != null) {
            mData.addAll(source);
        }
        notifyDataSetChanged();
    }

    /**
     * 根据类型设置每一项的文字颜色
     * @param type 选择的弹窗类型
     */
    public void setItemTitleColor(int type, int color) {
        // The type argument is compared with each item's value, not its type. For example, passing
        // 2 gives the chosen color to items whose value is 2 and resets every other item to white.
        for (int i = 0; i < mData.size(); i++) {
            ItemInfo info = mData.get(i);
            if (info.getValue() == type){
                info.setTitleColor(color);
            } else {
                info.setTitleColor(mContext.getResources().getColor(R.color.common_utils_white));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 选择图标切换
     */
    public void setItemIconChange(int position) {
        // If position is in range, exactly one row ends up selected; an out-of-range position such
        // as -1 deselects every row.
        for (int i = 0; i < mData.size(); i++) {
            ItemInfo info = mData.get(i);
            if (i == position){
                info.setIsSelect(true);
            } else {
                info.setIsSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than TYPE_TXT gets the image layout.
        if (viewType == TYPE_TXT) {
            return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_popup_window_layout, parent, false));
        } else {
            return new ItemIMGHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_img_popup_window_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemInfo info = mData.get(position);
        // An item whose type is neither constant gets an image holder but falls through here with
        // nothing bound.
        switch (info.getType()) {
            case TYPE_TXT:
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.itemTitleTv.setText(info.getTitle());
                itemHolder.itemTitleTv.setTextColor(info.getTitleColor());
                break;
            case TYPE_IMG:
                ItemIMGHolder itemIMGHolder = (ItemIMGHolder) holder;
                // Selected rows show thumbPreId and the others show thumbId.
                itemIMGHolder.itemThumbIv.setImageResource(info.isSelect?info.getThumbPreId():info.getThumbId());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.item_bg_ll)
        void onClickBg(View v) {
            if (mListener != null) {
                // A holder whose item was removed, or not yet laid out, reports NO_POSITION, and
                // the click is ignored so mData.get is not called with -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                mListener.onPopupItemClick(v, mData.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    public class ItemIMGHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_thumb_iv)
        ImageView itemThumbIv;

        public ItemIMGHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.item_bg_ll)
        void onClickBg(View v) {
            if (mListener != null) {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                mListener.onPopupItemClick(v, mData.get(getAdapterPosition()), getAdapterPosition());
                // After the listener runs, selection moves to this row, as in setItemIconChange.
                // Because this is inside the listener check, image-row clicks change nothing when
                // no listener is set.
                for (int i = 0; i < mData.size(); i++) {
                    if (i == getAdapterPosition()){
                        mData.get(getAdapterPosition()).setIsSelect(true);
                    } else {
                        mData.get(i).setIsSelect(false);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    public interface OnPopupItemClickListener {
        void onPopupItemClick(View view, ItemInfo data, int position);
    }

    /**
     * Mutable row model. titleColor is a color int passed straight to setTextColor, and thumbId
     * and thumbPreId are drawable resource ids.
     */
    public static class ItemInfo {
        private int titleColor;
        private String title;
        private String key;
        private int value;
        private int type;
        private int thumbId;
        private int thumbPreId;
        private boolean isSelect;

        public int getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getThumbId() {
            return thumbId;
        }

        public void setThumbId(int thumbId) {
            this.thumbId = thumbId;
        }

        public int getThumbPreId() {
            return thumbPreId;
        }

        public void setThumbPreId(int thumbPreId) {
            this.thumbPreId = thumbPreId;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean select) {
            isSelect = select;
        }
    }
}
