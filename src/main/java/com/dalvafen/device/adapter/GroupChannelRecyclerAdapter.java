/*
 * Shows a device's channels as a grid of text chips and lets taps pick or drop them. setData
 * copies the given list into the adapter's own list and redraws every chip. Each bind shows the
 * channel's name and marks the chip selected when the channel is checked. On a tap, the holder
 * counts the checked channels and asks the listener whether the tapped one may change. Only then
 * does it flip isChecked on that shared GroupChannelInfo object and redraw that one chip.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.GroupChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of one device as a grid of chips; a tap picks or drops a channel when the
 * listener allows it.
 */
public class GroupChannelRecyclerAdapter extends RecyclerView.Adapter<GroupChannelRecyclerAdapter.ChannelHolder> {
    private final Context mContext;
    /**
     * The adapter's own list, refilled by setData; the click handler reads it both to find the
     * tapped channel and to count the checked ones.
     */
    private final List<GroupChannelInfo> mData = new ArrayList<>();
    private OnGroupItemChangedListener mListener;

    public interface OnGroupItemChangedListener {
        /**
         * A channel was tapped; allCheckCount is the count picked before the tap. True lets the
         * tap change the channel.
         */
        boolean onGroupChannelItemClicked(View view, GroupChannelInfo info, int allCheckCount);

        void onGroupItemVisibilityChanged(int position, boolean isExpand);
    }

    public GroupChannelRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setOnGroupChannelItemClickListener(OnGroupItemChangedListener listener) {
        mListener = listener;
    }

    /**
     * data must not be null, since addAll throws on null. Only the references are copied, so later
     * changes to the caller's list leave the rows alone, but checks made here land in the caller's
     * GroupChannelInfo objects.
     */
    public void setData(List<GroupChannelInfo> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_group_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, int position) {
        GroupChannelInfo info = mData.get(position);
        holder.channelTv.setText(info.getName());
        // Selection is set both ways on every bind, so a recycled chip never keeps the previous
        // channel's state.
        holder.channelTv.setSelected(info.isChecked());
    }

    class ChannelHolder extends RecyclerView.ViewHolder {
        final TextView channelTv;

        ChannelHolder(View itemView) {
            super(itemView);
            channelTv = itemView.findViewById(R.id.item_channel_tv);
            channelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 (NO_POSITION) while a layout is pending, and
                    // it can also point past a list that setData has just shrunk; the check below
                    // drops both cases.
                    int position = getAdapterPosition();
                    if (position < 0 || position >= mData.size()) {
                        return;
                    }
                    GroupChannelInfo info = mData.get(position);
                    // The count is taken before the toggle. Example: with 3 of 8 channels checked,
                    // tapping a checked one passes 3, and a true answer unchecks it, leaving 2.
                    int checked = 0;
                    for (GroupChannelInfo channel : mData) {
                        checked += channel.isChecked() ? 1 : 0;
                    }
                    // With no listener every tap toggles. A false answer leaves both the data and
                    // the chip unchanged.
                    if (mListener == null || mListener.onGroupChannelItemClicked(v, info, checked)) {
                        info.setChecked(!info.isChecked());
                        // Only this chip is redrawn; the others keep their state.
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }
}
