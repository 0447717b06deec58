/*
 * Shows a single-select list in a RecyclerView in which every item is either a text row or an
 * image, chosen for the whole list by setViewType rather than per item. mSelectIndex is the shared
 * selection: clicks set it, setSelectIndex and setSelectIndexViaValue set it from outside, and
 * binding colours the selected text row or shows the selected image. OnMultiItemClickListener
 * decides by its return value whether a click redraws the list. Data, view type and colours should
 * be set before views are created or bound, since their setters trigger no refresh.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.List;

public class MultiItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "com.bravora.modulemain.adapter.MultiItemRecyclerAdapter";

    public static final int TYPE_TXT = 0;
    public static final int TYPE_IMG = 1;
    public static final int TYPE_TXT_WRAP = 2;

    private Context mContext;
    /**
     * Applies to every item; the default is plain text rows.
     */
    private int mViewType = TYPE_TXT;
    /**
     * -1 means nothing is selected; any other value is an index into mData.
     */
    private int mSelectIndex = -1;
    private List<MultiItemData> mData;
    private int mSelectedTextColor;
    private int mUnselectedTextColor;
    private int mSelectedBackgroundColor;
    private int mUnselectedBackgroundColor;
    private OnMultiItemClickListener mOnMultiItemClickListener;

    /**
     * 该参数在文本样式子项（{@link #TYPE_TXT}、{@link #TYPE_TXT_WRAP}）时有效，标识选择时是否添加一条底线
     */
    private boolean mShowSelectedLine;

    public MultiItemRecyclerAdapter(Context context) {
        this.mContext = context;
        mSelectedTextColor = context.getResources().getColor(R.color.src_c1);
        mSelectedBackgroundColor = mContext.getResources().getColor(R.color.src_c5);
        mUnselectedTextColor = mContext.getResources().getColor(R.color.src_text_c1);
        mUnselectedBackgroundColor = mContext.getResources().getColor(R.color.src_trans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on mViewType, not the viewType argument, so all holders share one layout. Both
        // text types use TextItemHolder and differ only in layout, and any unknown type falls
        // through to the image layout.
        switch (mViewType) {
            case TYPE_TXT:
                View itemTxtRoot = LayoutInflater.from(mContext).inflate(R.layout.main_item_select_channel_layout, parent, false);
                return new TextItemHolder(itemTxtRoot);
            case TYPE_TXT_WRAP:
                View itemTxtWrapRoot = LayoutInflater.from(mContext).inflate(R.layout.main_item_text_wrap_layout,
                        parent, false);
                return new TextItemHolder(itemTxtWrapRoot);
            case TYPE_IMG:
            default:
                View itemImgRoot = LayoutInflater.from(mContext).inflate(R.layout.main_item_img_popup_window_layout, parent, false);
                return new ImageItemHolder(itemImgRoot);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MultiItemData itemData = mData.get(position);
        if (holder instanceof TextItemHolder) {
            TextItemHolder txtHolder = (TextItemHolder) holder;
            txtHolder.itemTitleTv.setText(itemData.getTitle());
            if (mSelectIndex == position) {
                // 选中状态
                txtHolder.itemTitleTv.setTextColor(mSelectedTextColor);
                txtHolder.itemBgLl.setBackgroundColor(mSelectedBackgroundColor);
                if (mShowSelectedLine) {
                    // setFlags replaces all paint flags, so this branch sets underline with
                    // anti-aliasing and the else branch resets to anti-aliasing alone. Because
                    // rows are recycled, both branches are needed.
                    txtHolder.itemTitleTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                // 回复为未选中状态
                txtHolder.itemTitleTv.setTextColor(mUnselectedTextColor);
                txtHolder.itemBgLl.setBackgroundColor(mUnselectedBackgroundColor);
                if (mShowSelectedLine) {
                    txtHolder.itemTitleTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                }
            }
        } else if (holder instanceof ImageItemHolder) {
            ImageItemHolder imgHolder = (ImageItemHolder) holder;
            // Image items carry two drawables and swap between them instead of being recoloured.
            int itemResId = mSelectIndex == position ? itemData.getSelectedImgResId() : itemData.getUnselectedImgResId();
            imgHolder.itemThumbIv.setImageResource(itemResId);
        }
    }

    @Override
    public int getItemCount() {
        // Stays 0 until setData is given a non-null list.
        return mData == null ? 0 : mData.size();
    }

    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    public void setData(List<MultiItemData> data) {
        // The list is kept by reference, and no refresh is triggered.
        this.mData = data;
    }

    /**
     * 通过数值来选择其对应的子项
     */
    public void setSelectIndexViaValue(int value) {
        // If several items carry the value, the last one wins and each match triggers a refresh.
        // With no match the selection is unchanged. mData must already be set.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getValue() == value) {
                mSelectIndex = i;
                notifyDataSetChanged();
            }
        }
    }

    public void setSelectIndex(int selectIndex) {
        this.mSelectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public MultiItemData getSelectedData() {
        // Null when nothing is selected or the index lies beyond the current list.
        return mSelectIndex >= 0 && mSelectIndex < mData.size() ? mData.get(mSelectIndex) : null;
    }

    public void showSelectLine(boolean show) {
        // Takes effect on the next bind only.
        this.mShowSelectedLine = show;
    }

    public void setSelectedBackgroundColor(int selectedBackgroundColor) {
        this.mSelectedBackgroundColor = selectedBackgroundColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.mSelectedTextColor = selectedTextColor;
    }

    public void setUnselectedBackgroundColor(int unselectedBackgroundColor) {
        this.mUnselectedBackgroundColor = unselectedBackgroundColor;
    }

    public void setUnselectedTextColor(int unselectedTextColor) {
        this.mUnselectedTextColor = unselectedTextColor;
    }

    public void setOnMultiItemClickListener(OnMultiItemClickListener listener) {
        this.mOnMultiItemClickListener = listener;
    }

    public class TextItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title_tv) TextView itemTitleTv;
        @BindView(R.id.item_line) View itemLine;
        @BindView(R.id.item_bg_ll) LinearLayout itemBgLl;

        public TextItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_bg_ll)
        void onItemClicked(View view) {
            int position = getAdapterPosition();
            if (position < 0 || position >= mData.size()) {
                return;
            }
            // The selection moves before the listener is asked. Even when the listener returns
            // false, the new index stands and shows on the next refresh. Clicking the already
            // selected row calls the listener again.
            mSelectIndex = position;
            if (mOnMultiItemClickListener != null) {
                MultiItemData clickedData = mData.get(position);
                // 当返回true时才进行刷新
                if (mOnMultiItemClickListener.onMultiItemClicked(0, clickedData, position)) {
                    notifyDataSetChanged();
                }
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public class ImageItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_thumb_iv) ImageView itemThumbIv;

        public ImageItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_bg_ll)
        void onItemClicked(View view) {
            int position = getAdapterPosition();
            if (position < 0 || position >= mData.size()) {
                return;
            }
            // Unlike text rows, re-clicking the selected image does nothing, and the listener is
            // not called.
            if (mSelectIndex == position) return;
            mSelectIndex = position;
            if (mOnMultiItemClickListener != null) {
                MultiItemData clickedData = mData.get(position);
                if (mOnMultiItemClickListener.onMultiItemClicked(0, clickedData, position)) {
                    // 当返回true时才进行刷新
                    notifyDataSetChanged();
                }
            } else {
                notifyDataSetChanged();
            }
        }
    }
}
