/*
 * Shows a list of GroupInfo entries in a RecyclerView, using each entry's item type both as its
 * view type and to pick a layout. Type 5 gets an add tile and the other types get an NVR card with
 * 1 to 16 thumbnail slots. setData swaps the list and redraws every row. onBindViewHolder fills
 * NVR cards through handleNVRItem, which loads each camera's cached thumbnail with Glide or shows
 * a placeholder. Holder clicks become TYPE_CLICK codes and go to the one OnItemClickListener
 * together with the entry and its adapter position.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.GroupInfo;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class GroupRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These codes are the last argument of onItemClick. CONTENT means the card or the add tile;
     * DELETE, EDIT and PLAYBACK come from function rows 1, 2 and 3.
     */
    public static final int TYPE_CLICK_CONTENT = 1;
    public static final int TYPE_CLICK_DELETE = 2;
    public static final int TYPE_CLICK_EDIT = 3;
    public static final int TYPE_CLICK_PLAYBACK = 4;

    private static final String TAG = "GroupRecyclerAdapter";

    /**
     * Used both to inflate layouts and as the Glide request context.
     */
    private Context mContext;

    /**
     * The same list object is read on every bind and click and is returned by getData, so changes
     * made to it appear only after setData or a notify call.
     */
    private List<GroupInfo> mData;
    private OnItemClickListener mOnItemClickListener;

    public GroupRecyclerAdapter(Context context) {
        mContext = context;
    }

    public List<GroupInfo> getData() {
        return mData;
    }

    /**
     * A null list is allowed here and shows as zero items.
     */
    public void setData(List<GroupInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * attachToRoot is false so that RecyclerView adds the view itself, while parent still supplies
     * the layout params.
     */
    private View getView(int layoutId, ViewGroup parent){
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    // Item types: 0 = NVR 1, 5 = add, 6 = NVR 4, 7 = NVR 6, 8 = NVR 8, 9 = NVR 9, 11 = NVR 16, 12 = NVR 12
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the listed types get a holder, and any other value leaves this null, so every item
        // type in the data must be one of these.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 5:
                viewHolder = new AddViewHolder(getView(R.layout.main_item_group_add_layout, parent));
                break;
            case 0:
                viewHolder = new CardViewNVR1(getView(R.layout.main_item_group_card_nvr_1_layout, parent));
                break;
            case 6:
                viewHolder = new CardViewNVR4(getView(R.layout.main_item_group_card_nvr_4_layout, parent));
                break;
            case 7:
                viewHolder = new CardViewNVR6(getView(R.layout.main_item_group_card_nvr_6_layout, parent));
                break;
            case 8:
                viewHolder = new CardViewNVR8(getView(R.layout.main_item_group_card_nvr_8_layout, parent));
                break;
            case 9:
                viewHolder = new CardViewNVR9(getView(R.layout.main_item_group_card_nvr_9_layout, parent));
                break;
            case 12:
                viewHolder = new CardViewNVR12(getView(R.layout.main_item_group_card_nvr_12_layout, parent));
                break;
            case 11:
                viewHolder = new CardViewNVR16(getView(R.layout.main_item_group_card_nvr_16_layout, parent));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType gave this holder the same item type, so the cast holds for each listed
        // NVR type. The add tile needs no per-position binding because its label is set when it is
        // created.
        GroupInfo groupInfo = mData.get(position);
        switch (groupInfo.getItemType()) {
            case 0:
            case 6:
            case 7:
            case 8:
            case 9:
            case 12:
            case 11:
                handleNVRItem((CardViewNVRHolder) holder, groupInfo);
                break;
            case 5:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return mData == null ? 0 : mData.size() ;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's item type is used directly as the view type, so onCreateViewHolder,
        // onBindViewHolder and handleNVRItem must all use the same numbers.
        return mData.get(position).getItemType();
    }

    private void handleNVRItem(CardViewNVRHolder holder, GroupInfo info) {
        // Each subclass declares its own itemThumbIvs, so the holder is cast to the exact subclass
        // that matches the item type.
        List<JAImageView> thumbViewList = null;
        switch (info.getItemType()) {
            case 0:
                thumbViewList = ((CardViewNVR1) holder).itemThumbIvs;
                break;
            case 6:
                thumbViewList = ((CardViewNVR4) holder).itemThumbIvs;
                break;
            case 7:
                thumbViewList = ((CardViewNVR6) holder).itemThumbIvs;
                break;
            case 8:
                thumbViewList = ((CardViewNVR8) holder).itemThumbIvs;
                break;
            case 9:
                thumbViewList = ((CardViewNVR9) holder).itemThumbIvs;
                break;
            case 12:
                thumbViewList = ((CardViewNVR12) holder).itemThumbIvs;
                break;
            case 11:
                thumbViewList = ((CardViewNVR16) holder).itemThumbIvs;
                break;
            case 5:
                break;
        }

        // Slots and cameras pair by index. With a 4-slot card and 2 cameras, slots 0 and 1 try
        // cached thumbnails and slots 2 and 3 get the placeholder. Cameras beyond the last slot
        // are not shown.
        List<CameraInfo> camera = info.getCameraList();

        for (int j = 0; j < thumbViewList.size(); j++) {
            JAImageView jaImageView = thumbViewList.get(j);
            // An exception while loading one slot is caught and ignored, so the loop carries on
            // with the next slot.
            try {
                if (camera != null && j < camera.size()) {
                    CameraInfo cameraInfo = camera.get(j);
                    // The thumbnail is looked up by connect key and channel; null means no
                    // thumbnail is cached for that camera.
                    ThumbInfo thumbInfo = ThumbManager.getInstance().getThumb(cameraInfo.getConnectKey(), cameraInfo.getChannel());
                    if (thumbInfo != null) {
                        // The placeholder shows while the file loads, and dontAnimate turns off
                        // Glide's transition.
                        Glide.with(mContext)
                                .load(thumbInfo.getPath())
                                .dontAnimate()
                                .placeholder(R.mipmap.picture_split_screen_1)
                                .into(jaImageView);
                    } else {
                        Glide.with(mContext)
                                .load(R.mipmap.picture_split_screen_1)
                                .centerCrop()
                                .into(jaImageView);
                    }
                } else {
                    Glide.with(mContext)
                            .load(R.mipmap.picture_split_screen_1)
                            .centerCrop()
                            .into(jaImageView);
                }
            } catch (Exception e) {

            }
        }

        // The name is set after every slot, including when a slot load threw.
        holder.itemNameTv.setText(info.getName());
    }

    /**
     * Holder for type 5. A tap reports TYPE_CLICK_CONTENT with the add entry at that position.
     */
    public class AddViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_add_iv) ImageView itemAddIv;
        @BindView(R.id.item_add_tv) TextView itemAddTv;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The label is fixed when the holder is created, so later binds of this type change
            // nothing.
            itemAddTv.setText(SrcStringManager.SRC_device_add_group);
        }

        @OnClick({R.id.item_add_ll})
        void onAddClicked(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or a data
            // change is pending. Such clicks are dropped so mData is never indexed with it.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, mData.get(position), position, TYPE_CLICK_CONTENT);
            }
        }
    }

    /**
     * Base holder shared by every NVR card. It holds the name, card and play icon, plus up to
     * three optional function rows whose labels are set here only when those views exist.
     */
    public class CardViewNVRHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_name_tv) TextView itemNameTv;
        @BindView(R.id.item_card_view) CardView itemCardView;
        @BindView(R.id.item_play_iv) ImageView itemPlayIv;

        /**
         * Nullable so that a card layout may leave the function rows out.
         */
        @Nullable @BindView(R.id.item_function_1_ll) LinearLayout itemFunc1Ll;
        @Nullable @BindView(R.id.item_function_1_tv) TextView itemFunc1Tv;

        @Nullable @BindView(R.id.item_function_2_ll) LinearLayout itemFunc2Ll;
        @Nullable @BindView(R.id.item_function_2_tv) TextView itemFunc2Tv;

        @Nullable @BindView(R.id.item_function_3_ll) LinearLayout itemFunc3Ll;
        @Nullable @BindView(R.id.item_function_3_tv) TextView itemFunc3Tv;

        public CardViewNVRHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (itemFunc1Tv != null) itemFunc1Tv.setText(SrcStringManager.SRC_delete);
            if (itemFunc2Tv != null) itemFunc2Tv.setText(SrcStringManager.SRC_edit);
            if (itemFunc3Tv != null) itemFunc3Tv.setText(SrcStringManager.SRC_devicelis_playback);
        }

        /**
         * A card tap reports TYPE_CLICK_CONTENT, while function rows 1 to 3 report DELETE, EDIT
         * and PLAYBACK.
         */
        @OnClick({R.id.item_card_view})
        void onItemClicked(View view) {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, mData.get(position), position, TYPE_CLICK_CONTENT);
            }
        }

        @OnClick ({R.id.item_function_1_ll })
        void onFunction1Clicked(View view) {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, mData.get(position), position, TYPE_CLICK_DELETE);
            }
        }

        @OnClick ({R.id.item_function_2_ll })
        void onFunction2Clicked(View view) {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, mData.get(position), position, TYPE_CLICK_EDIT);
            }
        }

        @OnClick ({R.id.item_function_3_ll })
        void onFunction3Clicked(View view) {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, mData.get(position), position, TYPE_CLICK_PLAYBACK);
            }
        }
    }

    /**
     * The subclasses differ only in how many thumbnail slots they bind, in the listed order. That
     * order decides which camera index each slot shows.
     */
    public class CardViewNVR1 extends CardViewNVRHolder {

        @BindViews({
                R.id.item_nvr_thumb_iv_1
        }) List<JAImageView> itemThumbIvs;

        public CardViewNVR1(View itemView) {
            super(itemView);
        }
    }

    public class CardViewNVR4 extends CardViewNVRHolder {

        @BindViews({
                R.id.item_nvr_thumb_iv_1,
                R.id.item_nvr_thumb_iv_2,
                R.id.item_nvr_thumb_iv_3,
                R.id.item_nvr_thumb_iv_4
        }) List<JAImageView> itemThumbIvs;

        public CardViewNVR4(View itemView) {
            super(itemView);
        }
    }

    public class CardViewNVR6 extends CardViewNVRHolder {

        @BindViews({
                R.id.item_nvr_thumb_iv_1,
                R.id.item_nvr_thumb_iv_2,
                R.id.item_nvr_thumb_iv_3,
                R.id.item_nvr_thumb_iv_4,
                R.id.item_nvr_thumb_iv_5,
                R.id.item_nvr_thumb_iv_6
        }) List<JAImageView> itemThumbIvs;

        public CardViewNVR6(View itemView) {
            super(itemView);
        }
    }

    public class CardViewNVR8 extends CardViewNVRHolder {

        @BindViews({
                R.id.item_nvr_thumb_iv_1,
                R.id.item_nvr_thumb_iv_2,
                R.id.item_nvr_thumb_iv_3,
                R.id.item_nvr_thumb_iv_4,
                R.id.item_nvr_thumb_iv_5,
                R.id.item_nvr_thumb_iv_6,
                R.id.item_nvr_thumb_iv_7,
                R.id.item_nvr_thumb_iv_8
        }) List<JAImageView> itemThumbIvs;

        public CardViewNVR8(View itemView) {
            super(itemView);
        }
    }

    public class CardViewNVR9 extends CardViewNVRHolder {

        @BindViews({
                R.id.item_nvr_thumb_iv_1,
                R.id.item_nvr_thumb_iv_2,
                R.id.item_nvr_thumb_iv_3,
                R.id.item_nvr_thumb_iv_4,
                R.id.item_nvr_thumb_iv_5,
                R.id.item_nvr_thumb_iv_6,
                R.id.item_nvr_thumb_iv_7,
                R.id.item_nvr_thumb_iv_8,
                R.id.item_nvr_thumb_iv_9
        }) List<JAImageView> itemThumbIvs;

        public CardViewNVR9(View itemView) {
            super(itemView);
        }
    }

    public class CardViewNVR12 extends CardViewNVRHolder {

        @BindViews({
                R.id.item_nvr_thumb_iv_1,
                R.id.item_nvr_thumb_iv_2,
                R.id.item_nvr_thumb_iv_3,
                R.id.item_nvr_thumb_iv_4,
                R.id.item_nvr_thumb_iv_5,
                R.id.item_nvr_thumb_iv_6,
                R.id.item_nvr_thumb_iv_7,
                R.id.item_nvr_thumb_iv_8,
                R.id.item_nvr_thumb_iv_9,
                R.id.item_nvr_thumb_iv_10,
                R.id.item_nvr_thumb_iv_11,
                R.id.item_nvr_thumb_iv_12
        }) List<JAImageView> itemThumbIvs;

        public CardViewNVR12(View itemView) {
            super(itemView);
        }
    }

    public class CardViewNVR16 extends CardViewNVRHolder {

        @BindViews({
                R.id.item_nvr_thumb_iv_1,
                R.id.item_nvr_thumb_iv_2,
                R.id.item_nvr_thumb_iv_3,
                R.id.item_nvr_thumb_iv_4,
                R.id.item_nvr_thumb_iv_5,
                R.id.item_nvr_thumb_iv_6,
                R.id.item_nvr_thumb_iv_7,
                R.id.item_nvr_thumb_iv_8,
                R.id.item_nvr_thumb_iv_9,
                R.id.item_nvr_thumb_iv_10,
                R.id.item_nvr_thumb_iv_11,
                R.id.item_nvr_thumb_iv_12,
                R.id.item_nvr_thumb_iv_13,
                R.id.item_nvr_thumb_iv_14,
                R.id.item_nvr_thumb_iv_15,
                R.id.item_nvr_thumb_iv_16
        }) List<JAImageView> itemThumbIvs;

        public CardViewNVR16(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives every click. type is one of the TYPE_CLICK codes and position is the adapter
     * position at the moment of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, GroupInfo groupInfo, int position, int type);
    }
}
