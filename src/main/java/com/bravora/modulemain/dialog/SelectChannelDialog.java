/*
 * Shows a list of channel rows in a dialog and reports the one the user picked. The caller fills
 * mData with setData and may preselect a row with setPosition. show(tag) remembers a tag to pass
 * back. A row tap stores its position in mCurrentPosition, recolors every ItemInfo and redraws the
 * list. Confirm sends the chosen ItemInfo, its position and the tag to OnItemChannelListener, then
 * always dismisses. Row colors live in the ItemInfo objects themselves, so onBindViewHolder only
 * copies them onto the views.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class SelectChannelDialog extends CommonDialog {

    @BindView(R2.id.recycler_view)
    public JARecyclerView mRecyclerView;

    @BindView(R2.id.select_channel_tv)
    public TextView mSelectTv;

    @BindView(R2.id.dialog_confirm_tv)
    public TextView mConfirmTv;

    @BindView(R2.id.select_line)
    public View mSelectLine;

    private ItemRecyclerAdapter mAdapter;

    private Context mContext;
    /**
     * Starts at 0 unless setPosition is called, so confirming without a tap reports the first row
     * when the list is not empty.
     */
    private int mCurrentPosition;
    private int unCheckItemColor;
    private int mCheckItemColor;
    /**
     * Never null. setData refills it, and the adapter and confirm read it directly.
     */
    private List<ItemInfo> mData = new ArrayList<>();

    public OnItemChannelListener mOnItemChannelListener;
    /**
     * Set only by show(int) and returned unchanged in onItemChannel; plain show() keeps the
     * previous value.
     */
    private int mTag;

    public interface OnItemChannelListener {
        void onItemChannel(View view, int tag, ItemInfo info, int position);
    }

    /**
     * The two text colors are read once here; setClickItemColor and setUnClickItemColor replace
     * them, and the new colors apply from the next row tap on.
     */
    public SelectChannelDialog(@NonNull Context context) {
        super(context);

        mContext = context;
        mCheckItemColor = mContext.getResources().getColor(R.color.src_c1);
        unCheckItemColor = mContext.getResources().getColor(R.color.src_text_c1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_select_channel_layout);

        //noinspection ConstantConditions
        ButterKnife.bind(this);
        // init() sets up the views and attaches the adapter to the data already held.
        init();
    }

    @OnClick(R2.id.dialog_confirm_tv)
    void onClickConfirm(View view) {
        if (mOnItemChannelListener != null) {
            ItemInfo itemInfo = null;
            // Any position outside 0 to size minus 1, such as -1 from setPosition or a list
            // emptied by setData, sends no callback. The dialog is still dismissed.
            if (mCurrentPosition > -1 && mCurrentPosition < mData.size()) {
                itemInfo = mData.get(mCurrentPosition);
            }
            if (itemInfo != null)
                mOnItemChannelListener.onItemChannel(view, mTag, itemInfo, mCurrentPosition);
        }
        dismiss();
    }

    /**
     * The adapter is created only here, on the first show. setData calls made earlier just fill
     * mData, and the adapter reads mData once it is attached.
     */
    private void init() {

        mSelectTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel_choose));
        mConfirmTv.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ItemRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Needs the views bound in onCreate and the LinearLayoutManager set in init, so call it only
     * after the dialog has been shown once.
     */
    public void onScrollItem(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        //将该item竖直滚到屏幕最上方,越往下position则越大
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(true);
    }

    public void setUnClickItemColor(int color) {
        this.unCheckItemColor = color;
    }

    public void setClickItemColor(int color) {
        mCheckItemColor = color;
    }

    /**
     * A null list is ignored and the old rows stay. The list itself is copied, but the ItemInfo
     * objects are shared with the caller, so recoloring on tap changes the caller's objects too.
     */
    public void setData(List<ItemInfo> itemInfoList) {
        if (itemInfoList != null) {
            mData.clear();
            mData.addAll(itemInfoList);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setPosition(int whichPosition) {
        // No range check or recolor happens here; the position is checked only when confirm is
        // tapped.
        mCurrentPosition = whichPosition;
    }

    public void show(int tag) {
        mTag = tag;
        show();
    }

    public void setOnItemChannelListener(OnItemChannelListener onItemChannelListener) {
        mOnItemChannelListener = onItemChannelListener;
    }

    public class ItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int mLastPosition = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_select_channel_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // Colors come straight from the ItemInfo, so a row looks the way the caller or the
            // last onClickBg left it.
            ItemInfo info = mData.get(position);

            ItemViewHolder holderOld = (ItemViewHolder) holder;
            holderOld.itemBgLl.setBackgroundColor(info.getBackColor());
            holderOld.itemTitleTv.setText(info.getTitle());
            holderOld.itemTitleTv.setTextColor(info.getTitleColor());
        }

        @Override
        public int getItemCount() {
            // mData is created with the dialog; the null check is kept as a guard.
            return mData == null ? 0 : mData.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R2.id.item_bg_ll)
            LinearLayout itemBgLl;

            @BindView(R2.id.item_title_tv)
            TextView itemTitleTv;

            @BindView(R2.id.item_line)
            View itemLine;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R2.id.item_bg_ll)
            void onClickBg(View view) {
                // getAdapterPosition() can be -1 during a pending layout; such a tap is ignored.
                int position = getAdapterPosition();
                if (position < 0) return;
                // Every row is recolored, not just the old and new choice. For example, tapping
                // row 2 of 4 gives row 2 the src_c5 background and mCheckItemColor text, and rows
                // 0, 1 and 3 get src_trans and unCheckItemColor.
                mCurrentPosition = position;
                for (int i = 0; i < mData.size(); i++) {
                    ItemInfo info = mData.get(i);
                    if (i == mCurrentPosition) {
                        info.setBackColor(mContext.getResources().getColor(R.color.src_c5));
                        info.setTitleColor(mCheckItemColor);
                    } else {
                        info.setBackColor(mContext.getResources().getColor(R.color.src_trans));
                        info.setTitleColor(unCheckItemColor);
                    }
                }
                // Rebinds all rows so the new colors appear on every visible holder.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * One row's title, colors and value; onClickBg rewrites the two colors in place.
     */
    public static class ItemInfo {
        private int backColor = 0;
        private String title;
        private int titleColor;
        private int value;

        public int getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getBackColor() {
            return backColor;
        }

        public void setBackColor(int backColor) {
            this.backColor = backColor;
        }
    }
}
