/*
 * Lists the Wi-Fi networks supplied for a device and marks the one whose SSID equals the current
 * SSID with a check icon. The owner passes the list through setAPList and the current SSID through
 * setCurrentSSID. Both setters only store the values, so the owner must notify the adapter
 * afterwards for the rows to change. Clicking a row reports its position, its entry and whether it
 * is the current network to the ItemClickListener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.pojo.APHotShotInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.DeviceWifiInfoActivityV2;

import java.util.List;

public class ConfigWifiListAdapter extends RecyclerView.Adapter<ConfigWifiListAdapter.ViewHolder> {

    private Context mContext;

    private List<DeviceWifiInfoActivityV2.DeviceLocalWifiInfo> mList;

    private String mCurrentSSID;

    private ItemClickListener mListener;

    public ConfigWifiListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ConfigWifiListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConfigWifiListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_ssid_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ConfigWifiListAdapter.ViewHolder holder, int position) {
        // Each DeviceLocalWifiInfo is read through its APHotShotInfo type. A null entry leaves the
        // holder's earlier text and check icon in place.
        APHotShotInfo info = mList.get(position);
        if(info != null) {
            holder.mSsidTv.setText(info.getSsid());
            // The check shows only when the current SSID is non-empty and equal to the entry's
            // SSID. For example, a current SSID "Home" marks only the rows whose SSID is "Home"; a
            // null or empty current SSID hides the check on every row.
            if(!TextUtils.isEmpty(mCurrentSSID)) {
                if(mCurrentSSID.equals(info.getSsid())) {
                    holder.mCheckIv.setVisibility(View.VISIBLE);
                } else {
                    holder.mCheckIv.setVisibility(View.GONE);
                }
            } else {
                holder.mCheckIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before
        // setAPList is called.
        return mList == null ? 0 : mList.size();
    }

    public void setAPList(List<DeviceWifiInfoActivityV2.DeviceLocalWifiInfo> list) {
        mList = list;
    }

    public void setCurrentSSID(String ssid) {
        this.mCurrentSSID = ssid;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_rl)
        RelativeLayout mItemRl;
        @BindView(R.id.ssid_tv)
        TextView mSsidTv;
        @BindView(R.id.check_iv)
        ImageView mCheckIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_rl)
        public void onItemClicked(View view) {
            int position = getAdapterPosition();
            // Drops clicks on rows with no current position (-1) and positions beyond the list,
            // for example after the list was replaced by a shorter one without a refresh.
            if(position >= 0 && position < mList.size()) {
                APHotShotInfo info = mList.get(position);
                boolean checked = false;
                // Computed from the current SSID at click time, using the same rule as the check
                // icon in onBindViewHolder.
                if(!TextUtils.isEmpty(mCurrentSSID)) {
                    if(mCurrentSSID.equals(info.getSsid())) {
                        checked = true;
                    }
                }
                if(mListener != null) {
                    mListener.clickedItem(position, info, checked);
                }
            }
        }
    }

    public interface ItemClickListener {
        void clickedItem(int position, APHotShotInfo info, boolean current);
    }
}
