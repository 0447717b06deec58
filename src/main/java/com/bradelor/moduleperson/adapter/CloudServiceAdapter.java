/*
 * Shows a list of CloudServiceInfo rows, each with a name and a start to end date range, and
 * reports taps to one listener. setData swaps in the list and redraws. onBindViewHolder fills each
 * row and wires two click targets, the whole row and the recordings text. Both go through
 * entrance, which passes type 0 for the row and 1 for the recordings text. A null list counts as
 * empty, and clicks with no listener are dropped.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One channel's cloud plans: name and period; the row opens the plan's detail (type 0), its
 * "recordings" entrance the cloud recordings (type 1).
 */
public class CloudServiceAdapter extends RecyclerView.Adapter<CloudServiceAdapter.ServiceHolder> {
    private final Context mContext;
    private List<CloudServiceInfo> mData = new ArrayList<>();
    private OnClickEntranceListener mListener;
    /**
     * Formats dates to the day in the device locale. The plan times are multiplied by 1000 before
     * use because Date takes milliseconds, so the getters give seconds.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public interface OnClickEntranceListener {
        void onClickEntrance(View view, int position, int type);
    }

    public CloudServiceAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than copying it, so later changes to that list show on
     * the next redraw; null is accepted and shows no rows.
     */
    public void setData(List<CloudServiceInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<CloudServiceInfo> getData() {
        return mData;
    }

    public void setOnClickEntranceListener(OnClickEntranceListener listener) {
        mListener = listener;
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_cloud_service, parent, false));
    }

    @Override
    public void onBindViewHolder(final ServiceHolder holder, int position) {
        CloudServiceInfo info = mData.get(position);
        holder.mNameTv.setText(info.getCloud_name());
        holder.mTimeTv.setText(mFormat.format(new Date(info.getCloud_starttime() * 1000)) + " - "
                + mFormat.format(new Date(info.getCloud_endtime() * 1000)));
        holder.mRecordTv.setText(R.string.person_cloud_recordings);
        // Listeners are set again on every bind because holders are reused for other rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is not captured here; entrance reads it when the click happens, so
                // a row that moved after binding still reports where it is now.
                entrance(v, holder, 0);
            }
        });
        holder.mRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entrance(v, holder, 1);
            }
        });
    }

    /**
     * getAdapterPosition gives NO_POSITION while a row is being removed or the layout has not
     * caught up; such clicks are dropped, like clicks made before a listener is set.
     */
    private void entrance(View v, ServiceHolder holder, int type) {
        int position = holder.getAdapterPosition();
        if (mListener != null && position != RecyclerView.NO_POSITION) {
            mListener.onClickEntrance(v, position, type);
        }
    }

    @Override
    public int getItemCount() {
        // The null check matters because setData stores whatever it is given, including null.
        return mData == null ? 0 : mData.size();
    }

    static class ServiceHolder extends RecyclerView.ViewHolder {
        final TextView mNameTv;
        final TextView mTimeTv;
        final TextView mRecordTv;

        ServiceHolder(View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id.item_title_tv);
            mTimeTv = (TextView) itemView.findViewById(R.id.item_content_tv);
            mRecordTv = (TextView) itemView.findViewById(R.id.item_record_tv);
        }
    }
}
