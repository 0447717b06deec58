/*
 * Lists devices found by SmartLink by their cloud ID, reusing the channel chip layout. The adapter
 * works directly on the caller's list: a tap flips isChecked on that device object and redraws its
 * chip. There is no listener, so the caller reads the picked devices from its own list. If the
 * caller adds to or changes that list, it must call one of the adapter's notify methods itself.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.SmartLinkDeviceInfo;

import java.util.List;

/** The devices that answered the SmartLink set-up; a tap picks or drops one. */
public class SmartLinkDeviceRecyclerAdapter extends RecyclerView.Adapter<SmartLinkDeviceRecyclerAdapter.Holder> {
    private final Context mContext;
    private final List<SmartLinkDeviceInfo> mData;

    public SmartLinkDeviceRecyclerAdapter(Context context, List<SmartLinkDeviceInfo> data) {
        mContext = context;
        // The caller's list is kept as is, not copied, so the caller sees every toggle made here.
        mData = data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same chip layout and view id that GroupChannelRecyclerAdapter uses.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.device_item_group_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SmartLinkDeviceInfo info = mData.get(position);
        holder.idTv.setText(info.getEseeId());
        holder.idTv.setSelected(info.isChecked());
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView idTv;

        Holder(View itemView) {
            super(itemView);
            idTv = itemView.findViewById(R.id.item_channel_tv);
            idTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Skips NO_POSITION (-1), which a tap during a pending layout can return.
                    if (position >= 0) {
                        mData.get(position).setChecked(!mData.get(position).isChecked());
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }
}
