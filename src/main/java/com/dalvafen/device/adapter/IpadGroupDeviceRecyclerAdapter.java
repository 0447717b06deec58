/*
 * Lists devices as selectable rows where an expanded row is shown only by a pressed background,
 * with no channel grid inside the row. The adapter owns mData, which setData refills and the inner
 * holders read. A tap flips the device's expand flag, rebinds that row and reports the new state
 * to the listener. The holder also implements the channel listener interface; when called, it sums
 * the checked counts across every device before forwarding.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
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
import com.dalvafen.device.pojo.GroupChannelInfo;
import com.dalvafen.device.pojo.GroupDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class IpadGroupDeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int COLUMN = 3;

    private Context mContext;

    private List<GroupDeviceInfo> mData;

    /**
     * May be null, in which case rows still toggle but nothing is reported.
     */
    private GroupChannelRecyclerAdapter.OnGroupItemChangedListener mListener;

    public IpadGroupDeviceRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public GroupDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.device_item_group_device_ipad, parent, false);
        return new GroupDeviceHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        GroupDeviceHolder itemHolder = (GroupDeviceHolder) holder;
        GroupDeviceInfo info = mData.get(i);
        itemHolder.itemDeviceTv.setText(info.getName());
        // The arrow is always reset to 0 degrees, so it never turns with the expand state and
        // recycled rows keep no old rotation.
        itemHolder.itemNextIv.setRotation(0);
        if (info.isExpand()) {
            // Expanded rows get the pressed background and normal text color. Collapsed rows get a
            // white background, with src_c1 highlighting the name when the device is checked.
            itemHolder.itemDeviceLl.setBackgroundResource(R.color.common_utils_default_press);
            itemHolder.itemDeviceTv.setTextColor(
                    mContext.getResources().getColor(R.color.src_text_c1));
        } else {
            itemHolder.itemDeviceLl.setBackgroundResource(R.color.common_utils_white);
            itemHolder.itemDeviceTv.setTextColor(mContext.getResources().getColor(
                    info.isChecked() ? R.color.src_c1 : R.color.src_text_c1));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it must notify the adapter.
     */
    public List<GroupDeviceInfo> getData() {
        return mData;
    }

    /**
     * Copies entries into the adapter's own list; passing null leaves it empty.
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
        // The result is null, not an empty list, when no device returns a non-null list. For
        // example, devices giving [3] and [4, 7] yield [3, 4, 7].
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
     * Inner class, so it uses the adapter's mData, mListener and notify methods directly.
     */
    public class GroupDeviceHolder extends RecyclerView.ViewHolder
            implements GroupChannelRecyclerAdapter.OnGroupItemChangedListener {

        @BindView(R.id.item_device_ll)
        LinearLayout itemDeviceLl;
        @BindView(R.id.item_device_tv)
        TextView itemDeviceTv;
        @BindView(R.id.item_next_iv)
        ImageView itemNextIv;

        GroupDeviceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_device_ll)
        void onItemClicked(View view) {
            int position = this.getAdapterPosition();
            // Clicks while the holder has no valid adapter position are ignored.
            if (position < 0 || position >= mData.size()) return;
            GroupDeviceInfo info = mData.get(position);
            // Disabled devices ignore taps and keep their expand state.
            if (!info.isEnabled()) return;
            info.setExpand(!info.isExpand());
            notifyItemChanged(position);
            if (null != mListener) {
                // Passes the row's new expand state.
                mListener.onGroupItemVisibilityChanged(position, info.isExpand());
            }
        }


        @Override
        public boolean onGroupChannelItemClicked(View view, GroupChannelInfo info,
                                                 int allCheckCount) {
            if (null != mListener) {
                // The incoming count is replaced by a total over all devices. For example, devices
                // with 1 and 4 checked channels report 5.
                int allCount = 0;
                for (GroupDeviceInfo deviceInfo : mData) {
                    allCount += deviceInfo.getCheckedCount();
                }
                return mListener.onGroupChannelItemClicked(view, info, allCount);
            }
            // With no listener set, the click is answered false.
            return false;
        }

        @Override
        public void onGroupItemVisibilityChanged(int position, boolean isExpand) {
        }
    }
}
