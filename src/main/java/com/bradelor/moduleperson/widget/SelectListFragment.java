/*
 * Shows a bottom-anchored dialog with a single-choice list and Confirm and Cancel buttons. Callers
 * fill the list through addItem, may preset the chosen row with setCurrentPosition, register a
 * listener, then call show. The inner adapter reads mData directly. Tapping a row records its
 * position in mCurrentPosition and marks only that item as selected. Confirm sends the item at
 * mCurrentPosition to the listener and closes the dialog.
 */
package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;

public class SelectListFragment extends DialogFragment {
    public static final String TAG = "SelectListFragment";

    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    /**
     * These constants are passed to CommonItemDecoration in initView to style the divider between
     * rows: its colour, its height and two padding dimensions.
     */
    private static final int DIMEN_PADDING_NULL = R.dimen.common_utils_padding_left;

    /**
     * 条目数据
     */
    private ArrayList<ItemInfo> mData = new ArrayList<>();

    private View mRootView;
    private JARecyclerView mRecyclerView;
    private ItemRecyclerAdapter mAdapter;
    private TextView mCancelTv;
    private Button mConfirmBtn;

    private Context mContext;
    private TextView mHeaderTv;

    /**
     * Index of the chosen row, starting at 0 until setCurrentPosition or a row tap changes it. It
     * is read by the Confirm handler, which checks it is within bounds before using it.
     */
    private int mCurrentPosition;

    private OnItemDialogFragmentListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog exists by the time onCreateView runs, so the bottom slide animation style is
        // set on its window before the content is inflated.
        getDialog().getWindow().getAttributes().windowAnimations = com.bravora.commonutils.R.style.common_dialog_fragment_bottom_default;

        mContext = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.person_dialong_fragment_list,null);
        initView();
        return mRootView;
    }

    /**
     * Runs after the window is attached, so the layout params set here take effect. The dialog is
     * pinned to the bottom at full screen width, and its window background is made transparent so
     * only the inflated layout's own background shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Binds the views, sets fixed localized texts and wires the list and buttons. It must run
     * after mRootView is inflated, because every lookup goes through it.
     */
    private void initView(){
        mConfirmBtn = (Button) mRootView.findViewById(R.id.dialog_confirm_btn);
        mHeaderTv = (TextView) mRootView.findViewById(R.id.dialog_header_tv);
        mCancelTv = (TextView) mRootView.findViewById(R.id.dialog_cancel_tv);
        mRecyclerView = (JARecyclerView) mRootView.findViewById(R.id.recycler_view);

        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        mCancelTv.setText(SrcStringManager.SRC_cancel);

        mHeaderTv.setText(SrcStringManager.SRC_Cloud_storage_service_select_channel);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ItemRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new CommonItemDecoration(mContext, COL_DIVIDER, DIMEN_DIVIDER_HEIGHT, DIMEN_PADDING_LEFT, DIMEN_PADDING_NULL));

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed in every case, but the listener only fires when a valid
                // item exists. For example, with 3 items and mCurrentPosition 5, itemInfo stays
                // null, so nothing is reported and the dialog just closes.
                if(mListener != null) {
                    ItemInfo itemInfo = null;
                    if(mCurrentPosition > -1 && mCurrentPosition < mData.size()) {
                        itemInfo = mData.get(mCurrentPosition);
                    }
                    if(itemInfo != null) {
                        mListener.onItemDialogFragment(v, itemInfo, mCurrentPosition);
                    }
                }
                dismiss();
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Appends a row to the list. Nothing notifies the adapter here; items added before the view is
     * created are picked up when the list is first laid out.
     */
    public void addItem(String content, boolean isSelect, boolean hasCloud){
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setContent(content);
        itemInfo.setSelect(isSelect);
        itemInfo.setHasCloud(hasCloud);
        mData.add(itemInfo);
    }

    public void clearAdapter(){
        mData.clear();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            //先remove掉自身再显示
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setCurrentPosition(int currentPosition){
        this.mCurrentPosition = currentPosition;
    }



    public void setOnItemClickListener(OnItemDialogFragmentListener listener){
        this.mListener = listener;
    }

    public static class ItemInfo{
        private String content;
        private boolean isSelect;
        private boolean hasCloud;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isHasCloud() {
            return hasCloud;
        }

        public void setHasCloud(boolean hasCloud) {
            this.hasCloud = hasCloud;
        }
    }

    public interface OnItemDialogFragmentListener{
        void onItemDialogFragment(View view, SelectListFragment.ItemInfo selectItem, int position);
    }

    /**
     * Binds each ItemInfo in mData to a row and also owns the single-choice selection logic in its
     * view holder.
     */
    private class ItemRecyclerAdapter extends RecyclerView.Adapter{
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_select_dialog_fragment, parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemInfo itemInfo = mData.get(position);

            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.itemContentTv.setText(itemInfo.getContent());

            // hasCloud only picks the text colour, src_text_c1 or src_text_c3. It does not stop
            // the row from being tapped or selected.
            if (itemInfo.hasCloud) {
                itemHolder.itemContentTv.setTextColor(SelectListFragment.this.getResources().getColor(R.color.src_text_c1));
            } else {
                itemHolder.itemContentTv.setTextColor(SelectListFragment.this.getResources().getColor(R.color.src_text_c3));
            }

            // isSelect chooses between the selected and unselected icon. Row taps keep exactly one
            // item true, so only one row shows the selected icon after a tap.
            if (itemInfo.isSelect) {
                itemHolder.itemSelectIv.setImageResource(R.mipmap.person_icon_cloud_choose_pre);
            } else {
                itemHolder.itemSelectIv.setImageResource(R.mipmap.icon_deviceset_check);
            }
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder{
            public LinearLayout itemBgLl;
            public TextView itemContentTv;
            public ImageView itemSelectIv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                itemBgLl = (LinearLayout) itemView.findViewById(R.id.item_bg_ll);
                itemContentTv = (TextView) itemView.findViewById(R.id.item_content_tv);
                itemSelectIv = (ImageView) itemView.findViewById(R.id.item_select_iv);

                itemBgLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns a negative value when the holder is not bound
                        // to a position, for example during a layout change. Such taps are
                        // ignored.
                        int position = getAdapterPosition();
                        if(position < 0 ) return;
                        mCurrentPosition = position;
                        // Clears every other item and marks the tapped one. For example, tapping
                        // row 2 of 4 leaves only index 2 selected. notifyDataSetChanged then
                        // rebinds all rows so the icons update.
                        for(int i=0; i < mData.size(); i++){
                            ItemInfo info = mData.get(i);
                            if(i == mCurrentPosition) {
                                info.setSelect(true);
                            } else {
                                info.setSelect(false);
                            }
                        }
                        ItemRecyclerAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
