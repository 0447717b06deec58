/*
 * Lists cloud-storage help titles, one per row in the person_item_help layout. A caller fills the
 * list with clearItemList and addHelpItem. A row tap reports the row's item and current adapter
 * position to the optional listener.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.R;

import java.util.ArrayList;
import java.util.List;

/** The cloud-storage help topics, one title per row. */
public class CloudInfoRecyclerAdapter extends RecyclerView.Adapter<CloudInfoRecyclerAdapter.InfoHolder> {
    private final Context mContext;
    private final List<HelpItemInfo> mItems = new ArrayList<>();
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onItemClick(View view, HelpItemInfo helpItemInfo, int position);
    }

    public static class HelpItemInfo {
        private final String title;

        HelpItemInfo(String title) {
            this.title = title;
        }
    }

    public CloudInfoRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Neither this nor addHelpItem notifies the adapter; the caller must refresh it after
     * refilling.
     */
    public void clearItemList() {
        mItems.clear();
    }

    public void addHelpItem(String title) {
        mItems.add(new HelpItemInfo(title));
    }

    @Override
    public InfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_help, parent, false));
    }

    @Override
    public void onBindViewHolder(final InfoHolder holder, int position) {
        final HelpItemInfo item = mItems.get(position);
        holder.mTitleTv.setText(item.title);
        // The listener field is read at click time, so one set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getAdapterPosition gives the row's current place, which can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    mListener.onItemClick(v, item, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class InfoHolder extends RecyclerView.ViewHolder {
        final TextView mTitleTv;

        InfoHolder(View itemView) {
            super(itemView);
            mTitleTv = (TextView) itemView.findViewById(R.id.item_title_tv);
        }
    }
}
