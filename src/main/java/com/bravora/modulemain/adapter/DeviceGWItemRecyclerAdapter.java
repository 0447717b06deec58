/*
 * Drives a RecyclerView of gateway channel cards, one per entry in mData, and starts with four
 * placeholder entries. Callers push data through updateItemData, updateData(List) or
 * updateData(DeviceInfo), but only the last sets mDeviceInfo. onBindViewHolder draws nothing until
 * mDeviceInfo is set. After that it sets thumbnail, title, play icon, offline overlay, PIR row and
 * settings icon from the device's connection text and per-channel status. All four holder click
 * handlers report through OnGWItemClickListener; the thumbnail and settings handlers first drop
 * clicks for an offline device or an unpaired or offline channel.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.DeviceGWItemInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceGWItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "DeviceGWItem";

    /**
     * Serves as the placeholder count, the only list size updateData(List) accepts, one more than
     * the index of the end-margin card, and the channel count that marks an origin NVR.
     */
    public static final int GATEWAY_MAX = 4;
    /**
     * Read once from the default locale at construction. It decides which side gets the end margin
     * in onBindViewHolder.
     */
    private final int mDirection;

    private Context mContext;
    private List<DeviceGWItemInfo> mData;
    private OnGWItemClickListener mListener;
    /**
     * Compared with the localized online string to decide whether cards show as online.
     */
    private String mConnectDescription;
    private DeviceInfo mDeviceInfo;

    /**
     * 序列号以 JAT 开头且为 4 通道的 NVR 网关
     */
    private boolean mOriginNVR = false;

    public DeviceGWItemRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();

        mConnectDescription = mContext.getResources().getString(SrcStringManager.SRC_myDevice_connection);

        // Pre-fills four blank cards, so getItemCount is 4 before any data arrives.
        for (int i = 0; i < GATEWAY_MAX; i ++) {
            DeviceGWItemInfo info = new DeviceGWItemInfo();
            info.setNickName("");
            info.setConnectDescription(mContext.getResources().getString(SrcStringManager.SRC_myDevice_connection));
            mData.add(info);
        }

        mDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
    }

    public void setOnGWItemClickListener(OnGWItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Copies only thumb path, thumb id, connection text and nickname into the existing entry,
     * keeping its other fields such as channel and share flags, then redraws that one card. A
     * position outside 0..size-1 throws from List.get.
     */
    public void updateItemData(DeviceGWItemInfo info, int position) {
        if (info == null) {
            return;
        }
        DeviceGWItemInfo old = mData.get(position);
        old.setThumbPath(info.getThumbPath());
        old.setThumbId(info.getThumbId());
        old.setConnectDescription(info.getConnectDescription());
        old.setNickName(info.getNickName());

        notifyItemChanged(position);
    }

    /**
     * Accepts exactly four entries; a null list or any other size, such as three, leaves the data
     * as it was. mDeviceInfo is not touched, so cards still bind only after
     * updateData(DeviceInfo).
     */
    public void updateData(List<DeviceGWItemInfo> list) {
        if (list == null || list.size() != GATEWAY_MAX) {
            return;
        }

        mData.clear();

        mData.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * A null deviceInfo, or a null item list, is ignored, leaving the current entries and
     * mDeviceInfo in place.
     */
    public void updateData(DeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getGwItemInfos() == null) {
            return;
        }
        try {
            mData.clear();
            // Unlike updateData(List), this accepts any number of entries, and getItemCount
            // follows it.
            mData.addAll(deviceInfo.getGwItemInfos());
            mConnectDescription = deviceInfo.getConnectDescription();
            this.mDeviceInfo = deviceInfo;

            // mOriginNVR is true only if the global isNVRODM2Gateway flag is set, the serial
            // starts with JAT and there are exactly four channels. For example, a JAT serial with
            // eight channels gives false. When it is true, per-channel status is ignored both in
            // drawing and in click filtering.
            if (this.mDeviceInfo != null && APIDataHelper.isNVRODM2Gateway) {
                if (!TextUtils.isEmpty(this.mDeviceInfo.getSerialID()) && this.mDeviceInfo.getSerialID().startsWith("JAT")) {
                    mOriginNVR = this.mDeviceInfo.getChannelCount() == GATEWAY_MAX;
                } else {
                    mOriginNVR = false;
                }
            } else {
                mOriginNVR = false;
            }

            notifyDataSetChanged();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GWItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_device_gateway_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Without mDeviceInfo there is no connect key for thumbnails and no channel status, so the
        // card keeps whatever its views last showed.
        if (mDeviceInfo == null) {
            return;
        }

        final DeviceGWItemInfo info = mData.get(position);
        GWItemViewHolder viewHolder = (GWItemViewHolder) holder;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.itemCardView.getLayoutParams();

        // Only position 3 gets the end margin: on the right in left-to-right layouts, on the left
        // otherwise. The else branch resets it to 0, because a recycled holder may last have been
        // the final card.
        if (position == GATEWAY_MAX - 1) {
            if (mDirection == View.LAYOUT_DIRECTION_LTR) {
                params.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.main_device_gateway_margin);
            } else {
                params.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.main_device_gateway_margin);
            }
        } else {
            if (mDirection == View.LAYOUT_DIRECTION_LTR) {
                params.rightMargin = 0;
            } else {
                params.leftMargin = 0;
            }
        }

        viewHolder.itemCardView.setLayoutParams(params);

        viewHolder.itemTitleTv.setText(info.getNickName());

        // A cached snapshot for this device and channel is preferred, with the entry's drawable
        // resource shown while it loads. Without a snapshot, the resource itself is loaded.
        ThumbInfo thumb = ThumbManager.getInstance().getThumb(mDeviceInfo.getDeviceConnectKey(), info.getChannel());
        if (thumb != null) {
            Glide.with(mContext).load(thumb.getPath()).dontAnimate().placeholder(info.getThumbId()).into(viewHolder.itemThumbIv);
        } else {
            Glide.with(mContext).load(info.getThumbId()).into(viewHolder.itemThumbIv);
        }

        // Hidden first so a recycled holder starts without the overlay; showOfflineTip turns it
        // back on where needed.
        viewHolder.mOfflineFl.setVisibility(View.GONE);

        // Online means the text equals the localized online string; any other connection
        // description takes the else branch.
        if (mContext.getResources().getString(SrcStringManager.SRC_myDevice_online).equals(mConnectDescription)) {
            if (mDeviceInfo.isNeedPreConnect()) {
                viewHolder.itemPlayIv.setVisibility(View.VISIBLE);
                viewHolder.pirLayuout.setVisibility(View.GONE);
            } else if (mDeviceInfo.getRemoteInfo() != null) {
                viewHolder.itemPlayIv.setVisibility(View.VISIBLE);
                viewHolder.pirLayuout.setVisibility(View.GONE);

                // Per-channel status is read only for non-origin-NVR gateways that report IPCam
                // data, indexed by adapter position.
                if (!mOriginNVR && mDeviceInfo.getRemoteInfo().getIPCam() != null) {
                    List<RemoteInfo.ChannelStatusClass> channelStatus = mDeviceInfo.getRemoteInfo().getIPCam().getChannelStatus();
                    if (channelStatus != null && channelStatus.size() > position) {
                        // Indexed by adapter position; cards beyond the end of the status list are
                        // left without per-channel status.
                        RemoteInfo.ChannelStatusClass status = channelStatus.get(position);
                        if (status != null) {
                            // Status 0 shows the unpaired overlay with button tag 10, status 2
                            // shows the offline overlay with tag 11, and status 1 or 3 hides the
                            // PIR row before the PIR check below.
                            if (status.getStatus() == 0) {
                                showOfflineTip(viewHolder, SrcStringManager.SRC_devicelist_Unpaired);
                                viewHolder.mOfflineBtn.setTag(10);
                            } else if (status.getStatus() == 1 || status.getStatus() == 3) {
                                viewHolder.pirLayuout.setVisibility(View.GONE);
                            }

                            // The PIR row appears only when PIR status is non-zero and the channel
                            // status is neither 0 nor 2; the switch is on only for PIR status 2.
                            // For example, status 3 with PIR 2 is hidden above, then shown here
                            // and checked. Status 1 with PIR 0 stays hidden with play visible.
                            if (status.getPIRStatus() == 0) {
                                if (status.getStatus() == 2) {
                                    showOfflineTip(viewHolder, SrcStringManager.SRC_myDevice_offline);
                                    viewHolder.mOfflineBtn.setTag(11);
                                }
                            } else {
                                if (status.getStatus() == 2) {
                                    showOfflineTip(viewHolder, SrcStringManager.SRC_myDevice_offline);
                                    viewHolder.mOfflineBtn.setTag(11);
                                } else if (status.getStatus() != 0) {
                                    viewHolder.pirLayuout.setVisibility(View.VISIBLE);
                                    viewHolder.itemPirState.setText(SrcStringManager.SRC_devicelist_pir);
                                    viewHolder.itemSwitchButton.setVisibility(View.VISIBLE);
                                    viewHolder.itemSwitchButton.setChecked(status.getPIRStatus() == 2);
                                }
                            }
                        } else {
                            // A null status entry hides both the PIR row and the play icon for
                            // that card.
                            viewHolder.pirLayuout.setVisibility(View.GONE);
                            viewHolder.itemPlayIv.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    viewHolder.pirLayuout.setVisibility(View.GONE);
                }
            }
        } else {
            viewHolder.itemPlayIv.setVisibility(View.INVISIBLE);
            viewHolder.pirLayuout.setVisibility(View.GONE);
        }

        // A shared entry without setting rights loses the settings icon, has its switch disabled
        // and has its PIR row hidden, even if the status code showed it. Own devices and shared
        // ones with rights get the icon and an enabled switch.
        if (info.getIsShare() != 0) {
            if (info.isShareSetting()) {
                viewHolder.itemSettingIv.setVisibility(View.VISIBLE);
                viewHolder.itemSwitchButton.setEnabled(true);
            } else {
                viewHolder.itemSettingIv.setVisibility(View.GONE);
                viewHolder.itemSwitchButton.setEnabled(false);
                viewHolder.pirLayuout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.itemSettingIv.setVisibility(View.VISIBLE);
            viewHolder.itemSwitchButton.setEnabled(true);
        }

        DeviceRecyclerAdapter.setViewBackground(viewHolder.itemBgLl, mDeviceInfo.getSettingTopPriority());
    }

    /**
     * Shared overlay state for unpaired and offline channels: the play icon keeps its space but is
     * invisible. Callers set the button tag afterwards.
     */
    private void showOfflineTip(GWItemViewHolder viewHolder, int stringId) {
        viewHolder.pirLayuout.setVisibility(View.GONE);
        viewHolder.itemPlayIv.setVisibility(View.INVISIBLE);
        viewHolder.mOfflineFl.setVisibility(View.VISIBLE);
        viewHolder.mOfflineBtn.setText(stringId);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * An inner class because its constructor and handlers read the adapter's mContext,
     * mDeviceInfo, mOriginNVR and mListener.
     */
    public class GWItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_item_bg)
        LinearLayout itemBgLl;
        @BindView(R.id.item_item_card_view)
        CardView itemCardView;
        @BindView(R.id.item_item_thumb_iv)
        JAImageView itemThumbIv;
        @BindView(R.id.item_item_title_tv)
        TextView itemTitleTv;
        @BindView(R.id.item_item_play_iv)
        ImageView itemPlayIv;
        @BindView(R.id.item_item_setting_iv)
        ImageView itemSettingIv;
        @BindView(R.id.pirLayuout)
        LinearLayout pirLayuout;
        @BindView(R.id.pir_state)
        TextView itemPirState;
        @BindView(R.id.pir_checkbox_cb)
        SwitchButton itemSwitchButton;
        @BindView(R.id.item_offline_fl)
        FrameLayout mOfflineFl;
        @BindView(R.id.item_offline_btn)
        Button mOfflineBtn;

        public GWItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // 离线提示层的底部边距，平板与手机取值不同
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mOfflineFl.getLayoutParams();
            if (params != null) {
                params.bottomMargin = (int) DisplayUtil.dip2px(mContext, ApplicationHelper.getInstance().isPad() ? 40f : 35f);
            }
        }

        @OnClick(R.id.item_item_thumb_iv)
        void onClickThumb(View v) {
            // getAdapterPosition returns -1 when the holder has no position, and the final check
            // filters that out.
            int position = getAdapterPosition();
            try{
                // Any exception in these lookups, such as a null RemoteInfo or a position past the
                // end of the status list, is caught, and the click is then delivered.
                if (mDeviceInfo.getConnectDescription().equals(mContext.getString(SrcStringManager.SRC_myDevice_offline))) {
                    return;
                }

                if (!mOriginNVR) {
                    // 通道状态为 0(未配对) 或 2(离线) 时不响应点击
                    List<RemoteInfo.ChannelStatusClass> channelStatus = mDeviceInfo.getRemoteInfo().getIPCam().getChannelStatus();
                    if (channelStatus != null && channelStatus.size() > 0) {
                        RemoteInfo.ChannelStatusClass status = channelStatus.get(position);
                        if (status != null && (status.getStatus() == 0 || status.getStatus() == 2)) {
                            return;
                        }
                    }
                }
            } catch (Exception e) {

            }

            if (mListener != null && position >= 0) {
                mListener.onGWItemClick(v, position);
            }
        }

        @OnClick(R.id.item_item_setting_ll)
        void onClickSetting(View v) {
            // Same filtering as onClickThumb, reported with the settings row as the view.
            int position = getAdapterPosition();
            try{
                if (mDeviceInfo.getConnectDescription().equals(mContext.getString(SrcStringManager.SRC_myDevice_offline))) {
                    return;
                }

                if (!mOriginNVR) {
                    // 通道状态为 0(未配对) 或 2(离线) 时不响应点击
                    List<RemoteInfo.ChannelStatusClass> channelStatus = mDeviceInfo.getRemoteInfo().getIPCam().getChannelStatus();
                    if (channelStatus != null && channelStatus.size() > 0) {
                        RemoteInfo.ChannelStatusClass status = channelStatus.get(position);
                        if (status != null && (status.getStatus() == 0 || status.getStatus() == 2)) {
                            return;
                        }
                    }
                }
            } catch (Exception e) {

            }

            if (mListener != null && position >= 0) {
                mListener.onGWItemClick(v, position);
            }
        }

        @OnClick(R.id.item_offline_btn)
        public void clickOfficeBtn(View v) {
            // Forwards without filtering. The listener gets the overlay button, whose tag is 10
            // for unpaired or 11 for offline.
            int position = getAdapterPosition();
            if (mListener != null && position >= 0) {
                mListener.onGWItemClick(v, position);
            }
        }

        @OnClick(R.id.pir_checkbox_cb)
        public void clickPirSwitch(View v) {
            // Forwards without filtering. A switch disabled in onBindViewHolder for shared entries
            // without rights gets no clicks.
            int position = getAdapterPosition();
            if (mListener != null && position >= 0) {
                mListener.onGWItemClick(v, position);
            }
        }
    }

    /**
     * One callback serves all four clickable views, and receivers tell them apart by the view
     * passed.
     */
    public interface OnGWItemClickListener{

        /**
         * 点击列表中的某一项
         *
         * @param v        被点击的View
         * @param position 被点击的view所对应的item的适配器位置
         */
        void onGWItemClick(View v, int position);
    }
}
