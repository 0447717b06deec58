/*
 * Shows a list of guide steps, each a caption with a picture, and reports which step was tapped.
 * setGuideInfos stores the caller's list as is and redraws. Each bound row takes its caption from
 * the first text source its item has and loads the picture through Glide. A tap on a row looks up
 * the item at the holder's current position and passes both the position and the item to the
 * listener.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalvafen.device.R;
import com.dalvafen.device.pojo.GuideItemInfo;

import java.util.List;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideHolder> {

    private final static String TAG = "GuideAdapter";

    private Context mContext;

    /**
     * This is the caller's list itself, not a copy. It may stay null, which getItemCount treats as
     * zero rows.
     */
    private List<GuideItemInfo> mInfos;

    private OnItemClickListener mListener;

    public GuideAdapter(Context context) {
        mContext = context;
    }

    @Override
    public GuideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.device_item_guide_list, parent, false);
        return new GuideHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GuideHolder holder, int position) {
        GuideItemInfo info = mInfos.get(position);
        // 处理设置文本
        if (!TextUtils.isEmpty(info.getTextStr())) {
            // 设置字符串
            holder.mTitleTv.setText(info.getTextStr());
        } else if (info.getSpannableString() != null) {
            // 设置带颜色的字符串 适用于在字符串中间设置某个字符高亮
            holder.mTitleTv.setText(info.getSpannableString());
        } else {
            // 设置字符串 ID
            holder.mTitleTv.setText(info.getTextId());
        }
        // 处理显示图片
        Glide.with(mContext).load(info.getImageId()).into(holder.mPicIv);
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    public void setGuideInfos(List<GuideItemInfo> infos) {
        mInfos = infos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void itemClicked(int position, GuideItemInfo info);
    }

    public class GuideHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root_ll)
        LinearLayout mRootLl;
        @BindView(R.id.title_tv)
        TextView mTitleTv;
        @BindView(R.id.pic_iv)
        ImageView mPicIv;

        public GuideHolder(View itemView) {
            super (itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_ll)
        public void onClickedView(View view) {
            // A click is dropped when no listener or no list is set, or when the holder has no
            // valid position, such as during removal.
            if (null != mListener && null != mInfos) {
                int position = this.getAdapterPosition();
                if (position >= 0 && position < mInfos.size())
                    mListener.itemClicked(position, mInfos.get(position));
            }
        }
    }
}
