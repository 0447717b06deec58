/*
 * Shows package records in a RecyclerView, where each row is either a title or a content row,
 * chosen by the record's own type value. updateList replaces the backing list and refreshes every
 * row. onBindViewHolder fills each content row with the name, a purchase-time line and a colored
 * status. Tapping a content row maps its current adapter position back to the record and passes it
 * to the registered ItemClickListener. The list, the date formatter and the context are shared by
 * the adapter and its inner holders.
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

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.pojo.PackageListInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 套餐列表适配器
 */
public class PackageAdapter extends RecyclerView.Adapter {

    /** 列表内容项 */
    public static final int TYPE_CONTENT = 0;

    /** 标题 */
    public static final int TYPE_TITLE = 1;

    private Context mContext;

    /**
     * Uses the pattern yyyy-MM-dd and is created once and reused for every content row.
     */
    private SimpleDateFormat dateFormat;

    private ItemClickListener mListener;

    /**
     * Never null: it is created in the constructor and afterwards only cleared and refilled.
     */
    private List<PackageListInfo.DataBean> mInfos;

    public PackageAdapter(Context context) {
        mContext = context;
        mInfos = new ArrayList<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_TITLE, including an unexpected value from getType, gets
        // the content layout.
        if (viewType == TYPE_TITLE) {
            return new TitleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_package_title, parent, false));
        }
        return new PackageVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_package_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackageListInfo.DataBean info = mInfos.get(position);
        if (holder instanceof TitleVH) {
            TitleVH vh = (TitleVH) holder;
            // Title rows are only hidden; the record's fields are not used for them.
            vh.mTitle.setVisibility(View.GONE);
        } else {
            PackageVH vh = (PackageVH) holder;
            vh.mPackage.setText(info.getPackageName());
            // The localized label is followed by a "%1$s" placeholder, so String.format appends
            // either the date or the unknown text after it.
            StringBuilder builder = new StringBuilder(mContext.getResources().getString(SrcStringManager.SRC_devicesetting_4G_card_management_purchase_time));
            builder.append("%1$s");
            // A buy time of zero or below counts as unset and shows the unknown string instead of
            // a date.
            if (info.getBuyTime() <= 0) {
                vh.mFlow.setText(String.format(builder.toString(),
                        mContext.getResources().getString(SrcStringManager.SRC_cloud_unknow)));
            } else {
                // getBuyTime is treated as seconds and scaled to milliseconds; for example, 86400
                // becomes 86400000 before formatting.
                vh.mFlow.setText(String.format(builder.toString(),
                        dateFormat.format(info.getBuyTime() * 1000L)));
            }

            // A status other than 0, 1 or 2 matches no case, so a recycled holder keeps the status
            // text and color of the row it showed before.
            switch (info.getStatus()) {
                case 0:
                    // 未使用
                    vh.mStatus.setText(SrcStringManager.SRC_devicesetting_4G_card_package_unused);
                    vh.mStatus.setTextColor(mContext.getResources().getColor(R.color.src_c46));
                    break;
                case 1:
                    // 使用中
                    vh.mStatus.setText(SrcStringManager.SRC_devicesetting_4G_card_package_using);
                    vh.mStatus.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                    break;
                case 2:
                    // 已使用
                    vh.mStatus.setText(mContext.getResources().getString(SrcStringManager.SRC_adddevice_used));
                    vh.mStatus.setTextColor(mContext.getResources().getColor(R.color.src_tab_c1));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The record itself picks the row type, which should be TYPE_CONTENT or TYPE_TITLE to
        // match onCreateViewHolder.
        return mInfos.get(position).getType();
    }

    /**
     * 更新列表<br/>
     * 注：会强制刷新列表
     * @param infos 数据列表
     */
    public void updateList(List<PackageListInfo.DataBean> infos) {
        // A null argument is ignored and the current rows stay shown, while an empty list clears
        // them. The elements are copied into the adapter's own list, so later changes to the
        // caller's list do not appear until the next update.
        if (infos != null) {
            mInfos.clear();
            mInfos.addAll(infos);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Content-row holder. ButterKnife fills its three TextViews and wires clickItem to the content
     * container.
     */
    public class PackageVH extends RecyclerView.ViewHolder {

        @BindView(R2.id.package_tv)
        TextView mPackage;

        @BindView(R2.id.flow_tv)
        TextView mFlow;

        @BindView(R2.id.status_tv)
        TextView mStatus;

        public PackageVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.content_rl)
        public void clickItem(View v) {
            if (mInfos == null) {
                return;
            }
            // The position is read at click time rather than saved at bind time, so it follows
            // inserts and removals. NO_POSITION (-1) fails the bounds check and the click is
            // dropped.
            int position = getAdapterPosition();
            if (position >= 0 && position < mInfos.size()) {
                if (mListener != null) {
                    mListener.clickedItem(mInfos.get(position));
                }
            }
        }
    }

    public class TitleVH extends RecyclerView.ViewHolder {

        @BindView(R2.id.title_tv)
        TextView mTitle;

        public TitleVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface ItemClickListener {
        /**
         * 点击列表项时触发
         * @param info 点击套餐数据项
         */
        void clickedItem(PackageListInfo.DataBean info);
    }
}
