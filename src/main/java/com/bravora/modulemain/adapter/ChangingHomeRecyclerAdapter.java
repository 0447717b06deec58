/*
 * Shows a mixed list of ChangingHomeItemInfo entries as title rows and content rows. Each entry's
 * item type drives getItemViewType, so onCreateViewHolder inflates the matching layout and
 * onBindViewHolder can cast the holder it receives. setData replaces the backing list and
 * updateItem refreshes a single row. Title-row button clicks reach the OnItemClickListener
 * together with the entry and its position. Content rows show a status icon that is tinted on
 * success and spun in one loading case.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.ChangingHomeItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ChangingHomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ChangingHomeRecyclerAdapter";

    private Context mContext;

    /**
     * These values are compared with ChangingHomeItemInfo.getItemType(). An entry with any other
     * type matches no case in the create and bind switches.
     */
    public static final int TYPE_ITEM_TITLE = 1;
    public static final int TYPE_ITEM_CONTEN = 2;
    private List<ChangingHomeItemInfo> mData;

    private List<Animation> mAnimations;


    private OnItemClickListener mListener;

    public ChangingHomeRecyclerAdapter(Context context) {

        mContext = context;
        mData = new ArrayList<>();
        mAnimations = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up on the
     * next refresh. A null argument keeps the current data but still triggers a full refresh.
     */
    public void setData(List<ChangingHomeItemInfo> data) {
        if (data != null) {
            mData = data;

            mAnimations.clear();
            for (int i = 0; i < mData.size(); i++) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.main_item_loading);
                animation.setInterpolator(new LinearInterpolator());
                mAnimations.add(animation);
            }
        }
        notifyDataSetChanged();
    }

    public void updateItem(ChangingHomeItemInfo item) {
        // indexOf matches by ChangingHomeItemInfo.equals. An entry that is not in the list gives
        // -1 and causes no refresh.
        int index = mData.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {

            case TYPE_ITEM_TITLE:
                holder = new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_home_title_layout, parent, false));
                break;
            case TYPE_ITEM_CONTEN:
                holder = new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_home_content_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType returned this same type for this position, so the holder was built by
        // the matching case in onCreateViewHolder, and the casts below hold.
        ChangingHomeItemInfo data = mData.get(position);

        switch (data.getItemType()) {

            case TYPE_ITEM_TITLE:
                handleTitleHolder((TitleViewHolder)holder, data);
                break;
            case TYPE_ITEM_CONTEN:
                handleContent((ContentViewHolder)holder, data, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private void handleTitleHolder(TitleViewHolder holder, ChangingHomeItemInfo item) {
        // A getHomeType() of 1 selects the income icon; every other value, including 0, selects
        // the out-home icon.
        int logoIcon = item.getHomeType() == 1 ? R.mipmap.icon_switch_income : R.mipmap.icon_switch_outhome;
        holder.itemLogoIv.setImageResource(logoIcon);
        holder.itemChangeBtn.setText(item.getTitle());
    }

    private void handleContent(ContentViewHolder holder, ChangingHomeItemInfo item, int position) {
        holder.itemNameTv.setText(item.getTitle());

        // The loading icon is the fallback for every procedure other than Fail and Success.
        int progressIcon = R.mipmap.icon_loading_device;

        switch (item.getProcedure()) {
            case Fail:
                progressIcon = R.mipmap.icon_loading_falied;
                break;
            case Success:
                progressIcon = R.mipmap.icon_load_success;
                break;
            default:
                break;
        }

        holder.itemProgressIv.setImageResource(progressIcon);
        // Only the success icon is tinted. Otherwise the filter is cleared, because a recycled
        // holder may still carry the tint from an earlier Success item.
        if (item.getProcedure() == ChangingHomeItemInfo.Procedure.Success) {
            holder.itemProgressIv.setColorFilter(mContext.getResources().getColor(R.color.src_c1));
        } else {
            holder.itemProgressIv.clearColorFilter();
        }

        // Spin the loading icon only while the item is in progress
        if (progressIcon == R.mipmap.icon_loading_device && item.getProgress() == 50) {
            // Uses the Animation loaded in this holder's constructor, so each spinning row runs
            // its own instance.
            holder.itemProgressIv.startAnimation(holder.animation);
        } else if (holder.itemProgressIv.getAnimation() != null) {
            // A recycled holder stops an animation that was started while it showed another item.
            holder.itemProgressIv.clearAnimation();
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.home_item_progress_iv)
        ImageView itemProgressIv;

        /**
         * AnimationUtils.loadAnimation returns a new Animation on each call, so rows never share
         * one running animation.
         */
        Animation animation;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            animation = AnimationUtils.loadAnimation(mContext, R.anim.main_item_loading);
            animation.setInterpolator(new LinearInterpolator());
        }

        @OnClick(R.id.home_item_bg_ll)
        void onClickBg(View v) {

        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_item_title_logo_iv)
        ImageView itemLogoIv;
        @BindView(R.id.home_item_title_logo_bg_iv)
        ImageView itemLogoBgIv;
        @BindView(R.id.home_item_title_change_btn)
        Button itemChangeBtn;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.home_item_title_change_btn)
        void onClickChange(View v) {
            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row has no
            // current adapter position, for example during a pending update, so such clicks are
            // dropped.
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClick(v, mData.get(position), position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ChangingHomeItemInfo data, int position);
    }
}
