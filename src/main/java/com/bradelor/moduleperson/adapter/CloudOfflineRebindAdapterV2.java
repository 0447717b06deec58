/*
 * Flattens the screen's device list into one RecyclerView list. There is one row per device, and
 * an open device's channels follow it as extra rows. rowAt and getItemCount walk the same list the
 * same way, so positions and the count always agree. All picks belong to one device,
 * mPickedDevice, and at most mMaxChecked of its channels can be picked. getCheckCloudIdList,
 * getChannelList and getEseeId read those picks back for the move request.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Other devices' channels that hold a plan: a device row opens or closes its channels; channels
 * of one device can be picked (as many as the target device has free channels) to move their
 * plans.
 */
public class CloudOfflineRebindAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types for the two row kinds; getItemViewType derives them from rowAt.
     */
    private static final int TYPE_DEVICE = 1;
    private static final int TYPE_CHANNEL = 2;

    private final Context mContext;
    /**
     * The caller's own list, read live. After the caller fills or changes it, the adapter needs a
     * notify call to redraw.
     */
    private final List<DeviceItemInfo> mData;
    /**
     * Picking stops once this many channels are picked, and unpicking is always allowed.
     */
    private final int mMaxChecked;
    private onOfflineCheckListener mListener;
    /** The device whose channels are picked; picking on another device starts over. */
    private DeviceItemInfo mPickedDevice;

    public interface onOfflineCheckListener {
        void onOfflineCheck(int num);
    }

    public static class ChannelInfo {
        private int channel;
        private boolean select;
        private int cloudId;

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setCloudId(int cloudId) {
            this.cloudId = cloudId;
        }
    }

    public static class DeviceItemInfo {
        private int type;
        private boolean expand;
        private String deviceName;
        private String deviceEseeId;
        private List<ChannelInfo> channel = new ArrayList<>();

        public void setType(int type) {
            this.type = type;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceEseeId(String deviceEseeId) {
            this.deviceEseeId = deviceEseeId;
        }

        public void setChannel(List<ChannelInfo> channel) {
            this.channel = channel;
        }
    }

    /** data is the screen's list (it fills it later); maxChecked: free channels of the target. */
    public CloudOfflineRebindAdapterV2(Context context, List<DeviceItemInfo> data, int maxChecked) {
        mContext = context;
        mData = data;
        mMaxChecked = maxChecked;
    }

    public void setOnOfflineCheckListener(onOfflineCheckListener listener) {
        mListener = listener;
    }

    /**
     * Built fresh on each call from the picked device's select flags, in that device's channel
     * order; empty when nothing has been picked.
     */
    private List<ChannelInfo> picked() {
        List<ChannelInfo> picked = new ArrayList<>();
        if (mPickedDevice != null) {
            for (ChannelInfo info : mPickedDevice.channel) {
                if (info.select) {
                    picked.add(info);
                }
            }
        }
        return picked;
    }

    /**
     * Same order as getChannelList, so index i in both lists describes the same picked channel.
     */
    public List<Integer> getCheckCloudIdList() {
        List<Integer> ids = new ArrayList<>();
        for (ChannelInfo info : picked()) {
            ids.add(info.cloudId);
        }
        return ids;
    }

    public List<Integer> getChannelList() {
        List<Integer> channels = new ArrayList<>();
        for (ChannelInfo info : picked()) {
            channels.add(info.channel);
        }
        return channels;
    }

    /**
     * null until the first channel tap.
     */
    public String getEseeId() {
        return mPickedDevice == null ? null : mPickedDevice.deviceEseeId;
    }

    /** The row at position: a device, or one of an open device's channels. */
    private Object rowAt(int position) {
        for (DeviceItemInfo device : mData) {
            if (position == 0) {
                return device;
            }
            position--;
            if (device.expand) {
                if (position < device.channel.size()) {
                    return new Object[]{device, device.channel.get(position)};
                }
                position -= device.channel.size();
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a device, including a null from an out-of-range position, is drawn
        // as a channel row.
        return rowAt(position) instanceof DeviceItemInfo ? TYPE_DEVICE : TYPE_CHANNEL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Device rows use the help-row layout; channel rows use the select-dialog item layout with
        // its tick image.
        int layout = viewType == TYPE_DEVICE ? R.layout.person_item_help : R.layout.person_item_select_dialog_fragment;
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object row = rowAt(position);
        if (row instanceof DeviceItemInfo) {
            final DeviceItemInfo device = (DeviceItemInfo) row;
            ((TextView) holder.itemView.findViewById(R.id.item_title_tv)).setText(device.deviceName
                    + "  (ID: " + device.deviceEseeId + ")");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening or closing a device shifts every later position, so the whole list
                    // is refreshed, not just this row.
                    device.expand = !device.expand;
                    notifyDataSetChanged();
                }
            });
            return;
        }
        final DeviceItemInfo device = (DeviceItemInfo) ((Object[]) row)[0];
        final ChannelInfo channel = (ChannelInfo) ((Object[]) row)[1];
        ((TextView) holder.itemView.findViewById(R.id.item_content_tv)).setText(
                mContext.getString(SrcStringManager.SRC_channel) + " " + (channel.channel + 1));
        ((ImageView) holder.itemView.findViewById(R.id.item_select_iv)).setVisibility(
                channel.select ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a channel of another device first clears all picks on the old device,
                // then moves mPickedDevice, so picks never span two devices.
                if (mPickedDevice != device) {
                    for (ChannelInfo info : picked()) {
                        info.select = false;
                    }
                    mPickedDevice = device;
                }
                // Example with mMaxChecked 2 and two channels already picked: tapping a third
                // unpicked channel returns here with no change, while tapping a picked one unpicks
                // it.
                if (!channel.select && picked().size() >= mMaxChecked) {
                    return;
                }
                channel.select = !channel.select;
                notifyDataSetChanged();
                if (mListener != null) {
                    // Reports the new pick count after each change.
                    mListener.onOfflineCheck(picked().size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Each device counts one row, plus its channel count when open, matching rowAt's walk.
        int count = 0;
        for (DeviceItemInfo device : mData) {
            count += 1 + (device.expand ? device.channel.size() : 0);
        }
        return count;
    }
}
