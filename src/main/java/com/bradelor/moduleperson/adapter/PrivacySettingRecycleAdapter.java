/*
 * Shows the permission rows added through addClickableItem, each with an icon, title, description
 * and a granted or not granted label. Rows are found by title: getItemByTitle returns the first
 * match, a caller changes its state with setCheck, and refreshClickableItem then redraws just that
 * row. Taps give the listener the row's PrivacySettingItemInfo rather than its position.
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

import java.util.ArrayList;
import java.util.List;

/** The app's permissions: icon, name, what it is for, and whether it is granted; rows are tappable. */
public class PrivacySettingRecycleAdapter extends RecyclerView.Adapter<PrivacySettingRecycleAdapter.PrivacyHolder> {
    private final Context mContext;
    private final List<PrivacySettingItemInfo> mItems = new ArrayList<>();
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onItemClick(View view, PrivacySettingItemInfo itemInfo);
    }

    /**
     * The row model. Only check can change after construction, and the adapter reads the fields
     * directly.
     */
    public static class PrivacySettingItemInfo {
        private final String title;
        private final String desc;
        private final int icon;
        /**
         * Chooses the granted or not granted label on each bind.
         */
        private boolean check;

        PrivacySettingItemInfo(String title, String desc, int icon, boolean check) {
            this.title = title;
            this.desc = desc;
            this.icon = icon;
            this.check = check;
        }

        public String getTitle() {
            return title;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    public PrivacySettingRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Appends without notifying, so rows added after display appear only on the next redraw.
     * Titles are not checked for duplicates; with two equal titles, the lookups by title reach
     * only the first.
     */
    public void addClickableItem(String title, String desc, int icon, boolean checked) {
        mItems.add(new PrivacySettingItemInfo(title, desc, icon, checked));
    }

    /** The row of that title, or null. */
    public PrivacySettingItemInfo getItemByTitle(String title) {
        // This is a linear scan in insertion order that compares with equals; a null argument
        // matches nothing.
        for (PrivacySettingItemInfo item : mItems) {
            if (item.title.equals(title)) {
                return item;
            }
        }
        return null;
    }

    /** Redraws the row of that title. */
    public void refreshClickableItem(String title) {
        PrivacySettingItemInfo item = getItemByTitle(title);
        if (item != null) {
            // indexOf uses Object equality, since the row class does not override equals, so it
            // finds the exact row the lookup returned. Changing check without this call leaves the
            // old label showing until the row is bound again.
            notifyItemChanged(mItems.indexOf(item));
        }
    }

    @Override
    public PrivacyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrivacyHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_privacy_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(PrivacyHolder holder, int position) {
        final PrivacySettingItemInfo item = mItems.get(position);
        holder.mIconIv.setImageResource(item.icon);
        holder.mTitleTv.setText(item.title);
        holder.mDescTv.setText(item.desc);
        holder.mStateTv.setText(item.check ? R.string.person_privacy_granted : R.string.person_privacy_not_granted);
        // The listener gets the item captured at bind. Rows are only ever appended, so the item
        // for a position does not change underneath it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class PrivacyHolder extends RecyclerView.ViewHolder {
        final ImageView mIconIv;
        final TextView mTitleTv;
        final TextView mDescTv;
        final TextView mStateTv;

        PrivacyHolder(View itemView) {
            super(itemView);
            mIconIv = (ImageView) itemView.findViewById(R.id.item_icon_iv);
            mTitleTv = (TextView) itemView.findViewById(R.id.item_title_tv);
            mDescTv = (TextView) itemView.findViewById(R.id.item_content_tv);
            mStateTv = (TextView) itemView.findViewById(R.id.item_state_tv);
        }
    }
}
