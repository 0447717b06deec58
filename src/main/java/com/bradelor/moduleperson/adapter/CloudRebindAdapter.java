/*
 * Lists unused cloud orders as rows. Each row shows a name, a start-to-end date range and a check
 * icon. Tapping a row toggles its check, but only up to mMaxChecked checked orders. After each
 * toggle, the listener gets the new count. getCheckedCloudId then gathers the plan ids of every
 * checked order for the rebind request.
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
import com.bradelor.moduleperson.pojo.CloudServiceInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The unused plans (one row per order) to move onto a device; at most as many can be checked as
 * the device has channels without a plan.
 */
public class CloudRebindAdapter extends RecyclerView.Adapter<CloudRebindAdapter.OrderHolder> {
    private final Context mContext;
    private List<ItemInfo> mData = new ArrayList<>();
    /**
     * The cap counts checked orders, not plans. It is set with the data in setData and stays 0
     * until then, which allows no checks.
     */
    private int mMaxChecked;
    private OnCheckedListener mListener;
    /**
     * Formats dates as year-month-day, with the default locale applied when the adapter is built.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public interface OnCheckedListener {
        void onCheckClick(int checkCount);
    }

    /** One order and the plans bought with it. */
    public static class ItemInfo {
        private int order_id;
        private boolean check;
        private String cloud_name;
        private long starttime;
        private long endtime;
        private final List<CloudServiceInfo> serviceInfoList = new ArrayList<>();

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setCloud_name(String cloud_name) {
            this.cloud_name = cloud_name;
        }

        public void setStarttime(long starttime) {
            this.starttime = starttime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public List<CloudServiceInfo> getServiceInfoList() {
            return serviceInfoList;
        }
    }

    public CloudRebindAdapter(Context context) {
        mContext = context;
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        mListener = listener;
    }

    /** maxChecked: how many channels of the device still lack a plan. */
    public void setData(List<ItemInfo> data, int maxChecked) {
        mData = data;
        mMaxChecked = maxChecked;
        notifyDataSetChanged();
    }

    /** The plans (cloud ids) of the checked orders. */
    public List<Integer> getCheckedCloudId() {
        List<Integer> ids = new ArrayList<>();
        for (ItemInfo item : mData) {
            if (item.check) {
                for (CloudServiceInfo info : item.serviceInfoList) {
                    ids.add(info.getCloud_id());
                }
            }
        }
        return ids;
    }

    /**
     * Rescanned on every tap rather than kept as a counter, so it always matches the check flags
     * in mData.
     */
    private int checkedCount() {
        int count = 0;
        for (ItemInfo item : mData) {
            if (item.check) {
                count++;
            }
        }
        return count;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_cloud_rebind, parent, false));
    }

    @Override
    public void onBindViewHolder(final OrderHolder holder, int position) {
        ItemInfo item = mData.get(position);
        holder.mNameTv.setText(item.cloud_name);
        // starttime and endtime are seconds, multiplied by 1000 because Date takes milliseconds.
        holder.mTimeTv.setText(mFormat.format(new Date(item.starttime * 1000)) + " - "
                + mFormat.format(new Date(item.endtime * 1000)));
        holder.mCheckIv.setImageResource(item.check ? R.mipmap.icon_add_pitch_on : R.mipmap.icon_add_pitch);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bound position can be stale.
                // NO_POSITION means the row is being removed, so the tap is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ItemInfo item = mData.get(position);
                // Checking is refused at the cap, while unchecking always goes through.
                if (!item.check && checkedCount() >= mMaxChecked) {
                    return;
                }
                item.check = !item.check;
                // Only this row's icon changes, so only this row is rebound.
                notifyItemChanged(position);
                if (mListener != null) {
                    mListener.onCheckClick(checkedCount());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        final TextView mNameTv;
        final TextView mTimeTv;
        final ImageView mCheckIv;

        OrderHolder(View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id.item_title_tv);
            mTimeTv = (TextView) itemView.findViewById(R.id.item_content_tv);
            mCheckIv = (ImageView) itemView.findViewById(R.id.item_check_iv);
        }
    }
}
