/*
 * Shows a list of devices as rows that expand in place to reveal a three-column grid of their
 * channels, and collects which channels are checked. The adapter owns one list, mData, which
 * setData refills and each inner GroupDeviceHolder reads directly. A tap on a row flips that
 * device's expand flag and rebinds the row; onBindViewHolder then either fills and shows the
 * nested channel grid or hides it. Each holder also listens to its own nested channel adapter,
 * totals the checked counts across every device and forwards the click to the listener set with
 * setListener.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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

import com.dalvafen.device.R;
import com.dalvafen.device.decoration.GroupChannelDecoration;
import com.dalvafen.device.pojo.GroupChannelInfo;
import com.dalvafen.device.pojo.GroupDeviceInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JARecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupDeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of channel cells per row in the nested grid. It feeds both the GridLayoutManager span
     * count and the decoration, so the spacing matches the columns.
     */
    private static final int COLUMN = 3;

    private Context mContext;

    private List<GroupDeviceInfo> mData;

    /**
     * Receives row expand changes and channel clicks. It may be null, in which case taps still
     * toggle rows but nothing is reported.
     */
    private GroupChannelRecyclerAdapter.OnGroupItemChangedListener mListener;

    public GroupDeviceRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public GroupDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.device_item_group_device, parent, false);
        return new GroupDeviceHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        GroupDeviceHolder itemHolder = (GroupDeviceHolder) holder;
        GroupDeviceInfo info = mData.get(i);
        itemHolder.itemDeviceTv.setText(info.getName());
        // The arrow is rotated 270 degrees when expanded and 90 when collapsed. The nested adapter
        // is refilled only while expanded, so a collapsed row keeps whatever channels its holder
        // last showed, but hides them.
        if (info.isExpand()) {
            itemHolder.itemNextIv.setRotation(270);
            itemHolder.itemRecyclerView.setVisibility(View.VISIBLE);
            itemHolder.adapter.setData(info.getChannelList());
            itemHolder.itemDeviceTv.setTextColor(
                    mContext.getResources().getColor(R.color.src_text_c1));
        } else {
            itemHolder.itemNextIv.setRotation(90);
            itemHolder.itemRecyclerView.setVisibility(View.GONE);
            // A collapsed row uses the highlight color src_c1 when its device is checked, while an
            // expanded row always uses the normal text color.
            itemHolder.itemDeviceTv.setTextColor(
                    mContext.getResources().getColor(info.isChecked() ? R.color.src_c1
                            : R.color.src_text_c1));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it must also notify the adapter.
     */
    public List<GroupDeviceInfo> getData() {
        return mData;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen. Passing null just empties the adapter.
     */
    public void setData(List<GroupDeviceInfo> data) {
        mData.clear();
        if (null != data) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取勾选的设备通道
     */
    public List<Long> getCameraIdList() {
        // Stays null until some device returns a non-null list, so the result is null, not empty,
        // when mData is empty or no device has one. For example, devices returning [1, 2], null
        // and [5] give [1, 2, 5].
        List<Long> idList = null;
        for (GroupDeviceInfo deviceInfo : mData) {
            List<Long> channelIdList = deviceInfo.getCheckedChannelIdList();
            if (null != channelIdList) {
                if (null == idList) idList = new ArrayList<>();
                idList.addAll(channelIdList);
            }
        }
        return idList;
    }

    public void setListener(GroupChannelRecyclerAdapter.OnGroupItemChangedListener listener) {
        mListener = listener;
    }

    /**
     * Non-static inner class, so it reads its adapter's mData, mContext and mListener and calls
     * the adapter's notify methods.
     */
    public class GroupDeviceHolder extends RecyclerView.ViewHolder
            implements GroupChannelRecyclerAdapter.OnGroupItemChangedListener {

        @BindView(R.id.item_device_ll)
        LinearLayout itemDeviceLl;
        @BindView(R.id.item_device_tv)
        TextView itemDeviceTv;
        @BindView(R.id.item_next_iv)
        ImageView itemNextIv;
        @BindView(R.id.item_recycler_view)
        JARecyclerView itemRecyclerView;

        /**
         * Each holder owns one channel adapter, created here and reused as the holder is rebound
         * to other devices.
         */
        public GroupChannelRecyclerAdapter adapter;

        GroupDeviceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            adapter = new GroupChannelRecyclerAdapter(mContext);
            // The holder itself receives the nested adapter's callbacks, which is how channel
            // clicks reach the outer listener.
            adapter.setOnGroupChannelItemClickListener(this);
            itemRecyclerView.setLayoutManager(new GridLayoutManager(mContext, COLUMN));
            itemRecyclerView.addItemDecoration(new GroupChannelDecoration(COLUMN,
                    mContext.getResources()
                            .getDimensionPixelSize(R.dimen.common_utils_default_padding),
                    (int) DisplayUtil.dip2px(mContext, 10)));
            itemRecyclerView.setAdapter(adapter);
        }

        @OnClick(R.id.item_device_ll)
        void onItemClicked(View view) {
            int position = this.getAdapterPosition();
            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or is not
            // yet laid out, so such clicks are ignored.
            if (position < 0 || position >= mData.size()) return;
            GroupDeviceInfo info = mData.get(position);
            // Disabled devices cannot be expanded or collapsed.
            if (!info.isEnabled()) return;
            info.setExpand(!info.isExpand());
            notifyItemChanged(position);
            if (null != mListener) {
                // The second argument is the new expand state of the row.
                mListener.onGroupItemVisibilityChanged(position, info.isExpand());
            }
        }


        @Override
        public boolean onGroupChannelItemClicked(View view, GroupChannelInfo info,
                                                 int allCheckCount) {
            if (null != mListener) {
                // The count passed in by the nested adapter is ignored and recomputed over all
                // devices, so the listener sees the total checked across the whole list. For
                // example, two devices with 2 and 3 checked channels give 5.
                int allCount = 0;
                for (GroupDeviceInfo deviceInfo : mData) {
                    allCount += deviceInfo.getCheckedCount();
                }
                // Whatever the listener returns is handed back to the nested adapter. Without a
                // listener the click answers false.
                return mListener.onGroupChannelItemClicked(view, info, allCount);
            }
            return false;
        }

        @Override
        public void onGroupItemVisibilityChanged(int position, boolean isExpand) {
            // in group channel recycler view
        }
    }
}
