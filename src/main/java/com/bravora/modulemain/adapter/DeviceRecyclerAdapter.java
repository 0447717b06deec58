/*
 * Feeds the device list with one item per device plus a trailing add tile, so the item count is
 * always one more than the device count. Each device's base type picks its holder: NVR, gateway or
 * plain card. Every holder binds its views with ButterKnife and shares bindBase for the common
 * parts. Gateway holders carry their own horizontal adapter for channels. All taps go through
 * click(), which reads the live adapter position, looks up the device (null for the add tile) and
 * passes a TYPE_CLICK_ code to the one listener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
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

import butterknife.ButterKnife;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;
import com.bumptech.glide.Glide;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The device list's cards: one per device, drawn by its kind (single camera, NVR, gateway with its
 * channel cards), and an add tile at the end. Every tap is handed to the listener with the device
 * and a TYPE_CLICK_ value.
 */
public class DeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types. */
    private static final int TYPE_CARD = 0;
    private static final int TYPE_NVR = 1;
    private static final int TYPE_GATEWAY = 2;
    private static final int TYPE_ADD = 3;

    /** What was tapped, the last argument of OnItemClickListener.onItemClick. */
    public static final int TYPE_CLICK_PLAY = 1;
    public static final int TYPE_CLICK_MORE = 2;
    public static final int TYPE_CLICK_CLOUD = 3;
    public static final int TYPE_CLICK_OFFLINE_HELP = 4;
    public static final int TYPE_CLICK_VIDEO_SERVICE = 5;
    public static final int TYPE_CLICK_PLAYBACK = 6;
    public static final int TYPE_CLICK_MESSAGE = 7;
    public static final int TYPE_CLICK_SHARE = 8;
    public static final int TYPE_CLICK_SETTING = 9;
    public static final int TYPE_CLICK_NO_FLOW = 10;
    public static final int TYPE_CLICK_UPDATE_FAIL = 11;
    public static final int TYPE_CLICK_ADD = 12;
    public static final int TYPE_CLICK_TEACH = 13;
    public static final int TYPE_CLICK_CONNECT = 14;
    public static final int TYPE_CLICK_LAN = 15;
    /** A gateway channel card; the view and the device's current channel tell which and what. */
    public static final int TYPE_CLICK_GATEWAY_ITEM = 16;

    private final Context mContext;
    /**
     * May be null, which deviceCount treats as empty, so only the add tile shows. The caller's
     * list is held directly, and changes the caller makes to it appear only after a notify.
     */
    private List<DeviceInfo> mData;
    /** The add tile offers the ODM's ways (connected device, LAN search) instead of one button. */
    private boolean mAddODM;
    private OnItemClickListener mOnItemClickListener;
    /** IDs of the NVRs whose firmware upgrade failed. */
    private List<String> mUpdateFailIds = new ArrayList<>();

    public DeviceRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<DeviceInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<DeviceInfo> getData() {
        return mData;
    }

    public void setUpdateFailIds(List<String> ids) {
        mUpdateFailIds = ids;
        notifyDataSetChanged();
    }

    public void setAddODM(boolean addODM) {
        // No notify here. The flag is read only when an add holder is created, so an add tile that
        // already exists keeps its old layout.
        mAddODM = addODM;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Pinned devices (a setting-top priority above 0) stand out with their own background. */
    public static void setViewBackground(LinearLayout view, int settingTopPriority) {
        // For example, priority 1 gives src_c8, while 0 or any negative value gives white.
        view.setBackgroundResource(settingTopPriority > 0 ? R.color.src_c8 : R.color.common_utils_white);
    }

    private int deviceCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemCount() {
        // With null or empty data this is 1, the add tile alone.
        return deviceCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position, which is deviceCount(), is the add tile.
        if (position >= deviceCount()) {
            return TYPE_ADD;
        }
        DeviceInfo.BaseDeviceType type = mData.get(position).getBaseDeviceType();
        if (type == DeviceInfo.BaseDeviceType.NVR) {
            return TYPE_NVR;
        }
        if (type == DeviceInfo.BaseDeviceType.Gateway) {
            return TYPE_GATEWAY;
        }
        // Any base type other than NVR and Gateway is drawn as a plain card.
        return TYPE_CARD;
    }

    private View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NVR:
                return new CardViewNVRHelper(inflate(R.layout.main_item_device_nvr_layout, parent));
            case TYPE_GATEWAY:
                return new GatewayViewHolder(inflate(R.layout.main_item_device_gateway_layout, parent));
            case TYPE_ADD:
                return mAddODM ? new AddViewODMHolder(inflate(R.layout.main_item_device_add_odm_layout, parent))
                        : new AddViewHolder(inflate(R.layout.main_item_device_add_layout, parent));
            default:
                return new CardViewHolder(inflate(R.layout.main_item_device_card_layout, parent));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The three card holders are separate subclasses, so at most one branch runs. The add
        // holders match none and have nothing to bind.
        if (holder instanceof CardViewHolder) {
            bindCard((CardViewHolder) holder, mData.get(position));
        } else if (holder instanceof CardViewNVRHelper) {
            DeviceInfo info = mData.get(position);
            // The update-fail strip shows only for NVRs whose Esee ID is in mUpdateFailIds.
            bindBase((BaseCardHolder) holder, info);
            ((CardViewNVRHelper) holder).updateFailLayout.setVisibility(
                    mUpdateFailIds.contains(info.getDeviceEseeId()) ? View.VISIBLE : View.GONE);
        } else if (holder instanceof GatewayViewHolder) {
            DeviceInfo info = mData.get(position);
            // The gateway's channel row is refilled from the same DeviceInfo on every bind.
            bindBase((BaseCardHolder) holder, info);
            ((GatewayViewHolder) holder).mItemAdapter.updateData(info);
        }
    }

    private boolean isOnline(DeviceInfo info) {
        // Online and connecting are detected by comparing the shown connect description with the
        // localized strings. Any other description counts as offline.
        return mContext.getString(SrcStringManager.SRC_myDevice_online).equals(info.getConnectDescription());
    }

    private boolean isConnecting(DeviceInfo info) {
        return mContext.getString(SrcStringManager.SRC_myDevice_connection).equals(info.getConnectDescription());
    }

    /** What every device card shows: name, ID, state, the offline cover and the function row. */
    private void bindBase(BaseCardHolder holder, DeviceInfo info) {
        holder.itemNameTv.setText(info.getDeviceName());
        holder.itemStateTv.setText(info.getConnectDescription());
        // This view and the play icon are null-checked, so a holder can bind whether or not its
        // layout has them.
        if (holder.itemEseeidName != null) {
            holder.itemEseeidName.setText(info.getDeviceEseeId());
        }
        // Every view is reset on each bind because holders are reused across devices and would
        // otherwise keep the previous device's state.
        holder.itemNetworkTipIv.setVisibility(View.GONE);
        // The cloud entry only where cloud storage is offered.
        holder.itemCloudFl.setVisibility(HabitCache.enableCloudStore() ? View.VISIBLE : View.GONE);
        boolean offline = !isOnline(info) && !isConnecting(info);
        holder.itemOfflineFl.setVisibility(offline ? View.VISIBLE : View.GONE);
        holder.itemOfflineTv.setText(info.getConnectDescription());
        // Cleared on every bind so that a reused card does not show another device's offline time.
        holder.itemOfflineTimeTv.setText("");
        if (holder.itemPlayIv != null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when
            // the device goes offline.
            holder.itemPlayIv.setVisibility(offline ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void bindCard(CardViewHolder holder, DeviceInfo info) {
        bindBase(holder, info);
        // Both panes are hidden on every bind so reused cards never show them for the wrong
        // device.
        holder.itemVsLl.setVisibility(View.GONE);
        holder.itemNoFlowLl.setVisibility(View.GONE);
        // The camera's last picture when one was kept, else the placeholder.
        ThumbInfo thumb = ThumbManager.getInstance().getThumb(info.getDeviceConnectKey(), 0);
        if (thumb != null) {
            Glide.with(mContext).load(thumb.getPath()).dontAnimate()
                    .placeholder(R.mipmap.picture_split_screen_1).into(holder.itemThumbIv);
        } else {
            Glide.with(mContext).load(R.mipmap.picture_split_screen_1).centerCrop().into(holder.itemThumbIv);
        }
    }

    private void click(View v, int position, int type) {
        // NO_POSITION (-1) while the item is being removed.
        if (position < 0 || mOnItemClickListener == null) {
            return;
        }
        // The add tile sits past the last device, so its taps carry a null device.
        DeviceInfo info = position < deviceCount() ? mData.get(position) : null;
        mOnItemClickListener.onItemClick(v, info, position, type);
    }

    /** The parts the single, NVR and gateway cards share. */
    public abstract class BaseCardHolder extends RecyclerView.ViewHolder {
        TextView itemNameTv;
        TextView itemStateTv;
        ImageView itemPlayIv;
        FrameLayout itemMoreFl;
        TextView itemMoreTv;
        FrameLayout itemCloudFl;
        TextView itemCloudTv;
        ImageView itemNetworkTipIv;
        TextView itemEseeidName;
        FrameLayout itemOfflineFl;
        TextView itemOfflineTv;
        Button itemOfflineBtn;
        TextView itemOfflineTimeTv;
        LinearLayout itemFunc1Ll;
        ScrollTextView itemFunc1Tv;
        LinearLayout itemFunc2Ll;
        ScrollTextView itemFunc2Tv;
        TextView itemFunc2IndicateTv;
        LinearLayout itemFunc3Ll;
        ScrollTextView itemFunc3Tv;
        FrameLayout itemFunc4Fl;
        ScrollTextView itemFunc4Tv;

        BaseCardHolder(View itemView) {
            super(itemView);
            // The binding must run before the setText calls below. The offline button and cloud
            // text are used without checks, so every card layout must provide them.
            ButterKnife.bind(this, itemView);
            itemOfflineBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
            itemCloudTv.setText(SrcStringManager.SRC_me_cloudStore);
            if (itemFunc1Tv != null) itemFunc1Tv.setText(SrcStringManager.SRC_devicelis_playback);
            if (itemFunc2Tv != null) itemFunc2Tv.setText(SrcStringManager.SRC_alarmMessage);
            if (itemFunc3Tv != null) itemFunc3Tv.setText(SrcStringManager.SRC_share);
            if (itemFunc4Tv != null) itemFunc4Tv.setText(SrcStringManager.SRC_setting);
            if (itemFunc2IndicateTv != null) itemFunc2IndicateTv.setVisibility(View.GONE);
        }

        /**
         * The position is read when the tap happens, not when the card was bound, so it follows
         * inserts and removals since then.
         */
        void onClickBg(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_PLAY);
        }

        void onClickMore(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_MORE);
        }

        void onClickCloud(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_CLOUD);
        }

        void onClickOfflineHelp(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_OFFLINE_HELP);
        }

        void onClickFunction1(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_PLAYBACK);
        }

        void onClickFunction2(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_MESSAGE);
        }

        void onClickFunction3(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_SHARE);
        }

        void onClickFunction4(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_SETTING);
        }
    }

    public class CardViewHolder extends BaseCardHolder {
        JAImageView itemThumbIv;
        CardView itemCardView;
        LinearLayout itemVsLl;
        TextView itemVsTv;
        TextView itemVsSubTv;
        Button itemVsBtn;
        LinearLayout itemNoFlowLl;
        TextView itemNoFlowTv;

        CardViewHolder(View itemView) {
            super(itemView);
        }

        void onClickVideoService(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_VIDEO_SERVICE);
        }

        void onCLickNoFlow(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_NO_FLOW);
        }
    }

    public class CardViewNVRHelper extends BaseCardHolder {
        CardView itemCardView;
        LinearLayout updateFailLayout;
        TextView updateFailTv;

        CardViewNVRHelper(View itemView) {
            super(itemView);
            // Safe to use here because the base constructor has already bound the fields.
            updateFailTv.setText(SrcStringManager.SRC_version_updateFailed);
        }

        void onClickUpdateFailIv(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_UPDATE_FAIL);
        }
    }

    public class GatewayViewHolder extends BaseCardHolder implements DeviceGWItemRecyclerAdapter.OnGWItemClickListener {
        JARecyclerView itemRecyclerView;
        final DeviceGWItemRecyclerAdapter mItemAdapter;

        GatewayViewHolder(View itemView) {
            super(itemView);
            // Each gateway holder owns one channel adapter for its whole life; rebinding only
            // swaps the data.
            mItemAdapter = new DeviceGWItemRecyclerAdapter(mContext);
            mItemAdapter.setOnGWItemClickListener(this);
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            itemRecyclerView.setAdapter(mItemAdapter);
        }

        @Override
        public void onGWItemClick(View v, int channel) {
            // The bounds check keeps a channel tap from reaching mData while the item is being
            // removed.
            int position = getAdapterPosition();
            if (position >= 0 && position < deviceCount()) {
                // The tapped channel is stored on the device before the click is reported, so the
                // listener reads it from the DeviceInfo. For example, tapping channel 2 on the
                // card at position 3 sets mData.get(3) to channel 2, then sends
                // TYPE_CLICK_GATEWAY_ITEM.
                mData.get(position).setCurrentChannel(channel);
                click(v, position, TYPE_CLICK_GATEWAY_ITEM);
            }
        }
    }

    /** The add tile. */
    public class AddViewHolder extends RecyclerView.ViewHolder {
        TextView itemTeachTv;
        TextView itemAddTv;
        ImageView itemAddIv;

        AddViewHolder(View itemView) {
            super(itemView);
            // Binds before the text is set, as in the card holders.
            ButterKnife.bind(this, itemView);
            itemAddTv.setText(SrcStringManager.SRC_addDevice);
            itemTeachTv.setText(SrcStringManager.SRC_help_teach_video);
        }

        void onClickTeach(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_TEACH);
        }

        void onClickAdd(View v) {
            // The device passed to the listener is null here, because this position is past the
            // devices.
            click(v, getAdapterPosition(), TYPE_CLICK_ADD);
        }
    }

    /** The add tile with the configured ways to add: a connected device or a LAN search. */
    public class AddViewODMHolder extends RecyclerView.ViewHolder {
        TextView itemConneectTv;
        TextView itemLanTv;
        TextView itemTeachTv;

        AddViewODMHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemConneectTv.setText(SrcStringManager.SRC_addDevice);
            itemLanTv.setText(SrcStringManager.SRC_adddevice_search_device);
            itemTeachTv.setText(SrcStringManager.SRC_help_teach_video);
        }

        void onClickTeach(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_TEACH);
        }

        /**
         * Like every add-tile tap, this reaches the listener with a null device.
         */
        void clickConnect(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_CONNECT);
        }

        void clickLan(View v) {
            click(v, getAdapterPosition(), TYPE_CLICK_LAN);
        }
    }

    public interface OnItemClickListener {
        /** info is null for the add tile. */
        void onItemClick(View view, DeviceInfo info, int position, int type);
    }
}
