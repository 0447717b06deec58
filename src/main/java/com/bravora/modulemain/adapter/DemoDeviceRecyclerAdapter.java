/*
 * Shows a list of demo devices in a RecyclerView and reports taps on a row. Each row shows a
 * DemoDeviceInfo's name, play count and thumbnail. setData replaces the list and redraws every
 * row. Each holder binds its views through ButterKnife, and a tap on the row background reaches
 * onClickBg. onClickBg passes the item at the holder's current position to the registered
 * listener. The thumbnail comes from ThumbManager's cached path for the device id and channel when
 * one exists, otherwise from the item's drawable resource.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.weight.MultiShapeView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.pojo.DemoDeviceInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class DemoDeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<DemoDeviceInfo> mData;

    private OnItemClickListener mOnItemClickListener;

    public DemoDeviceRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list is kept by reference, so later edits to it show only after another notify call.
     */
    public void setData(List<DemoDeviceInfo> data){
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_demo_device_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // mData must be set here; while it is null getItemCount returns 0, so no row is ever
        // bound.
        DemoDeviceInfo data = mData.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.itemNameTv.setText(data.getDeviceName());
        // The label and count are joined with a colon, e.g. a label of Plays and a count of 12
        // shows Plays:12.
        itemHolder.itemPlayCountTv.setText(mContext.getResources().getString(SrcStringManager.SRC_video_plays) + ":" + data.getPlayCount());

        ThumbInfo thumb = ThumbManager.getInstance().getThumb(data.getDeviceEseeId(), data.getChannelId());
        if (thumb != null) {
            // The current drawable is reused as placeholder without animation, so a recycled row
            // keeps its old image until the cached file loads.
            Glide.with(mContext)
                    .load(thumb.getPath())
                    .dontAnimate()
                    .placeholder(itemHolder.itemThumbIv.getDrawable())
                    .into(itemHolder.itemThumbIv);
        } else {
            // With no cached thumbnail, the item's bundled drawable resource id is loaded instead.
            Glide.with(mContext)
                    .load(Integer.valueOf(data.getResourceId()))
                    .into(itemHolder.itemThumbIv);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.item_thumb_iv)
        MultiShapeView itemThumbIv;
        @BindView(R2.id.item_thumb_tv)
        TextView itemThumbTv;
        @BindView(R2.id.item_device_name_tv)
        TextView itemNameTv;
        @BindView(R2.id.item_device_play_count_tv)
        TextView itemPlayCountTv;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The thumbnail caption is hidden for every row of this adapter.
            itemThumbTv.setVisibility(View.GONE);
        }

        @OnClick(R2.id.item_bg_ll)
        void onClickBg(View v){
            int adapterPosition = getAdapterPosition();
            // A negative position means the holder is not tied to a current item, e.g. its row was
            // just removed, so the tap is ignored.
            if(adapterPosition < 0) return;
            if(mOnItemClickListener != null){
                mOnItemClickListener.onItemClick(v, mData.get(adapterPosition), adapterPosition);
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, DemoDeviceInfo demoDev, int position);
    }
}
