/*
 * Uses the same row layout as CloudServiceAdapter but hides the recordings text, so each row has a
 * single click target. A tap reports the row's current position to the listener. setData keeps the
 * given list and redraws; a null list shows no rows.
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

/** A channel's cloud plans on its cloud service page: name and period; a row opens its order. */
public class CloudServiceAdapterV2 extends RecyclerView.Adapter<CloudServiceAdapterV2.PlanHolder> {
    private final Context mContext;
    private List<CloudServiceInfo> mData = new ArrayList<>();
    private ItemClickListener mListener;
    /**
     * Dates are formatted to the day in the device locale; plan times are seconds and are
     * multiplied by 1000 into the milliseconds Date takes.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public CloudServiceAdapterV2(Context context) {
        mContext = context;
    }

    public void setData(List<CloudServiceInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_cloud_service, parent, false));
    }

    @Override
    public void onBindViewHolder(final PlanHolder holder, int position) {
        CloudServiceInfo info = mData.get(position);
        holder.mNameTv.setText(info.getCloud_name());
        holder.mTimeTv.setText(mFormat.format(new Date(info.getCloud_starttime() * 1000)) + " - "
                + mFormat.format(new Date(info.getCloud_endtime() * 1000)));
        // The shared layout carries a recordings entrance. Because every bind sets it to GONE, a
        // reused holder never shows it.
        holder.mRecordTv.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time so it follows moves; NO_POSITION, from a row
                // that is going away, drops the click.
                int position = holder.getAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // setData stores null as given, so the count guards against it.
        return mData == null ? 0 : mData.size();
    }

    static class PlanHolder extends RecyclerView.ViewHolder {
        final TextView mNameTv;
        final TextView mTimeTv;
        final TextView mRecordTv;

        PlanHolder(View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id.item_title_tv);
            mTimeTv = (TextView) itemView.findViewById(R.id.item_content_tv);
            mRecordTv = (TextView) itemView.findViewById(R.id.item_record_tv);
        }
    }
}
