/*
 * Drives a RecyclerView person-center list made of ItemInfo rows of four view types: a user-info
 * header, a horizontal shortcut bar, vertical click rows and version/update rows. Callers build
 * the list with the add methods, which append rows and keep references to the special rows. The
 * set methods later change those rows in place and call notifyItemChanged with a string payload.
 * The payload overload of onBindViewHolder then redraws only the changing parts, and an empty
 * payload falls back to the full bind. Each holder sends clicks to one OnClickPersonItemListener
 * as a KeyType plus a title. On pads, mLastClickPosition highlights the selected row.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.commonutils.weight.MultiShapeView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.fragment.PersonCenterFragment02;
import com.bravora.modulemain.fragment.PersonCenterFragment02.KeyType;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PersonItemRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ItemInfo> mItemList;
    /**
     * These view-type values are stored in ItemInfo.type and returned by getItemViewType, which
     * selects the holder class in onCreateViewHolder and the branch in onBindViewHolder.
     */
    public static final int TYPE_PERSON_INFO = 0;
    public static final int TYPE_CLICK_ITEM_HORIZON = 1;
    public static final int TYPE_CLICK_ITEM_VERTICAL = 2;
    public static final int TYPE_VERSION_UPDATE = 3;
    private boolean mIsLogined;
    /**
     * These row references let the set methods find their row again through indexOf after other
     * rows have been inserted. Calling the same add method twice replaces the reference, so only
     * the latest row is updated afterwards.
     */
    private ItemInfo mVersionItemInfo;
    private ItemInfo mTrialVersionItemInfo;
    private ItemInfo mUserItemInfo;
    private ItemInfo mBit32VersionItemInfo;
    private ItemInfo mHorizontalItemInfo;

    private JAODMManager mOdmManager;
    /**
     * Read once from the default locale at construction. The holders compare it with
     * LAYOUT_DIRECTION_RTL to rotate their arrow icons, so a locale change needs a new adapter.
     */
    private final int mDirection;

    /**
     * Payload tags passed to notifyItemChanged. Only KEY_CLOUD is compared in the partial bind;
     * the user-info and version branches refresh whatever tag arrives.
     */
    private final static String KEY_VERSION = "version";
    private final static String KEY_TRIAL_VERSION = "trial_version";
    private final static String KEY_BIT_32_VERSION = "bit_32_version";
    private final static String KEY_CLOUD = "enableCloudStore";
    private final static String KEY_USER_INFO = "userInfo";
    /**
     * These are static and so shared by every adapter instance. Both are overwritten from
     * JAODMManager at the start of every bind, so their initial true values only last until the
     * first bind.
     */
    private static boolean isSupportHistoryDate = true;
    private static boolean isSupportHserHeaderImage = true;

    /**
     * When true, alternate layouts are inflated for the info, vertical and version rows, and the
     * info text colours and version arrow change during binding.
     */
    private boolean isDifferentStyle;

    /**
     * Position of the pad-highlighted row; -1 means nothing is highlighted. It is only changed by
     * setLastClickPosition, which ignores non-pad devices.
     */
    private int mLastClickPosition = -1;

    public PersonItemRecyclerAdapter(Context context, boolean isDifferentStyle) {
        this.context = context;
        this.isDifferentStyle = isDifferentStyle;
        this.mItemList = new ArrayList<>();
        this.mDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
    }


    /**
     * The view type comes from getItemViewType, so it is always one of the four constants here.
     * The default branch builds a vertical holder for any other value.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_PERSON_INFO:
                holder = isDifferentStyle ? new ItemInfoHolder(LayoutInflater.from(context).inflate(R.layout.main_item_different_type_person_info, parent, false)) : new ItemInfoHolder(LayoutInflater.from(context).inflate(R.layout.main_item_person_info, parent, false));
                break;
            case TYPE_CLICK_ITEM_HORIZON:
                holder = new ItemHorizontalHolder(LayoutInflater.from(context).inflate(R.layout.main_item_person_horizontal, parent, false));
                break;
            case TYPE_CLICK_ITEM_VERTICAL:
                holder = isDifferentStyle ? new ItemVerticalHolder(LayoutInflater.from(context).inflate(R.layout.main_item_different_type_person_vertical, parent, false)) : new ItemVerticalHolder(LayoutInflater.from(context).inflate(R.layout.main_item_person_vertical, parent, false));
                break;
            case TYPE_VERSION_UPDATE:
                holder = isDifferentStyle ? new ItemVersionHolder(LayoutInflater.from(context).inflate(R.layout.main_item_different_type_person_update, parent, false)) : new ItemVersionHolder(LayoutInflater.from(context).inflate(R.layout.main_item_person_update, parent, false));
                break;
            default:
                holder = isDifferentStyle ? new ItemVerticalHolder(LayoutInflater.from(context).inflate(R.layout.main_item_different_type_person_vertical, parent, false)) : new ItemVerticalHolder(LayoutInflater.from(context).inflate(R.layout.main_item_person_vertical, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // JAODMManager.mJAODMManager and its getJaMe() must already be set up, because every bind
        // dereferences them to refresh the two feature flags.
        mOdmManager = JAODMManager.mJAODMManager;
        isSupportHistoryDate = mOdmManager.getJaMe().isHistoryDateEnable();
        isSupportHserHeaderImage = mOdmManager.getJaMe().isHserHeaderImageEnable();
        final ItemInfo info = mItemList.get(position);
        switch (info.getType()) {
            case TYPE_PERSON_INFO:
                final ItemInfoHolder itemInfoHolder = (ItemInfoHolder) holder;
                // On pads the clicked row gets the solid colour src_c5 and every other row the
                // selector drawable. Recycled holders therefore never keep a stale highlight.
                if (ApplicationHelper.getInstance().isPad()) {
                    int imgId = R.drawable.src_selector_item_tra_bg;
                    if (position == mLastClickPosition) {
                        imgId = R.color.src_c5;
                    }
                    itemInfoHolder.mPersonInfoLl.setBackgroundResource(imgId);
                }
                Log.d("personOdm", "onBindViewHolder: -->" + info.getImgUrl());
                // With header images enabled and a non-empty URL, Glide loads the bitmap
                // asynchronously into the thumbnail. In every other case the drawable resource in
                // imgId is shown.
                if (isSupportHserHeaderImage) {
                    if (!TextUtils.isEmpty(info.getImgUrl())) {
                        Glide.with(context).load(info.getImgUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                itemInfoHolder.mThumbSv.setImageBitmap(bitmap);
                            }
                        });
                    } else {
                        itemInfoHolder.mThumbSv.setImageResource(info.getImgId());
                        Log.d("personOdm", "onBindViewHolder all: -->" + info.getImgId());
                    }
                } else {
                    itemInfoHolder.mThumbSv.setImageResource(info.getImgId());
                }
                Log.i("username", info.getTitle());
                itemInfoHolder.mUserNameTv.setText(info.getTitle());
                itemInfoHolder.mLastDateTv.setText(info.getLastDate());
                itemInfoHolder.mLastTimeTv.setText(info.getLastTime());
                // INVISIBLE rather than GONE keeps the date and time space reserved, so the row
                // layout does not shift when the feature is off.
                if (isSupportHistoryDate) {
                    itemInfoHolder.mLastDateTv.setVisibility(View.VISIBLE);
                    itemInfoHolder.mLastTimeTv.setVisibility(View.VISIBLE);
                } else {
                    itemInfoHolder.mLastDateTv.setVisibility(View.INVISIBLE);
                    itemInfoHolder.mLastTimeTv.setVisibility(View.INVISIBLE);
                }
                if (isDifferentStyle) {
                    itemInfoHolder.mUserNameTv.setTextColor(context.getResources().getColor(R.color.src_black_light));
                    itemInfoHolder.mLastDateTv.setTextColor(context.getResources().getColor(R.color.src_black_light_80));
                    itemInfoHolder.mLastTimeTv.setTextColor(context.getResources().getColor(R.color.src_black_light_80));
                }
                break;
            case TYPE_CLICK_ITEM_HORIZON:
                ItemHorizontalHolder horizontalHolder = (ItemHorizontalHolder) holder;
                // The shortcut labels come from string resources, not from the ItemInfo, so the
                // horizontal row needs no data beyond its type.
                horizontalHolder.mResourceTv.setText(context.getResources().getString(SrcStringManager.SRC_photos) + "/" + context.getResources().getString(SrcStringManager.SRC_record));
                horizontalHolder.mCloudTv.setText(context.getResources().getString(SrcStringManager.SRC_me_cloudStore));
                horizontalHolder.mAlertTv.setText(context.getResources().getString(SrcStringManager.SRC_alarmMessage));
                horizontalHolder.mRecordTv.setText(context.getResources().getString(SrcStringManager.SRC_person_Backup_video));
                // HabitCache.enableCloudStore() decides on every bind whether the cloud entry and
                // its separator line take up space.
                if (HabitCache.enableCloudStore()) {
                    horizontalHolder.mCloudLl.setVisibility(View.VISIBLE);
                    horizontalHolder.mCloudLineView.setVisibility(View.VISIBLE);
                } else {
                    horizontalHolder.mCloudLl.setVisibility(View.GONE);
                    horizontalHolder.mCloudLineView.setVisibility(View.GONE);
                }
                break;
            case TYPE_CLICK_ITEM_VERTICAL:
                ItemVerticalHolder verticalHolder = (ItemVerticalHolder) holder;
                if (ApplicationHelper.getInstance().isPad()) {
                    int imgId = R.drawable.src_selector_item_tra_bg;
                    if (position == mLastClickPosition) {
                        imgId = R.color.src_c5;
                    }
                    verticalHolder.mPersonItemLl.setBackgroundResource(imgId);
                }
                // The divider flag comes from addClickItem, and GONE removes the divider's space
                // completely.
                verticalHolder.mItemIv.setImageResource(info.getImgId());
                verticalHolder.mItemTv.setText(info.getTitle());
                verticalHolder.mItemV.setVisibility(info.isShowDivider() ? View.VISIBLE : View.GONE);
                break;
            case TYPE_VERSION_UPDATE:
                ItemVersionHolder versionHolder = (ItemVersionHolder) holder;
                versionHolder.mItemIv.setImageResource(info.getImgId());
                // versionType selects one of three layouts. In state 0 the title is on the left
                // and the value on the right. In state 1 the title and value are joined, e.g.
                // "Version" and "2.0" become "Version 2.0", and the red dot is shown. In state 2
                // the progress bar and cancel frame are shown. Any other value leaves the previous
                // visibilities as they were.
                if (info.getVersionType() == 0) {
                    versionHolder.mArrorIv.setVisibility(View.VISIBLE);
                    versionHolder.mCancelFl.setVisibility(View.GONE);
                    versionHolder.mProgressBar.setVisibility(View.GONE);
                    versionHolder.mRedDotIv.setVisibility(View.GONE);
                    versionHolder.mVersionTextTv.setText(info.getTitle());
                    versionHolder.mVersionTv.setText(info.getValue());
                } else if (info.getVersionType() == 1) {
                    //新版本
                    versionHolder.mArrorIv.setVisibility(View.VISIBLE);
                    versionHolder.mCancelFl.setVisibility(View.GONE);
                    versionHolder.mProgressBar.setVisibility(View.GONE);
                    versionHolder.mRedDotIv.setVisibility(View.VISIBLE);
                    versionHolder.mVersionTextTv.setText(info.getTitle() + " " + info.getValue());
                    versionHolder.mVersionTv.setText("");
                } else if (info.getVersionType() == 2) {
                    //更新中
                    versionHolder.mArrorIv.setVisibility(View.GONE);
                    versionHolder.mCancelFl.setVisibility(View.VISIBLE);
                    versionHolder.mProgressBar.setVisibility(View.VISIBLE);
                    versionHolder.mRedDotIv.setVisibility(View.GONE);
                    versionHolder.mVersionTextTv.setText(info.getTitle() + " " + info.getValue());
                    versionHolder.mVersionTv.setText("");
                    // A full bind in state 2 starts the bar at 0; the actual progress is applied
                    // only through the payload bind.
                    versionHolder.mProgressBar.setProgressValue(0);
                }
                // This runs after every state branch, so on a full bind the arrow shows in the
                // normal style and hides in the alternate style, whatever the state.
                versionHolder.mArrorIv.setVisibility(isDifferentStyle ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * RecyclerView calls this overload for every bind. With no payload it does the full bind. With
     * a payload it redraws only the parts the set methods change, and leaves backgrounds, colours
     * and static labels as they are.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List payloads) {
        mOdmManager = JAODMManager.mJAODMManager;
        isSupportHistoryDate = mOdmManager.getJaMe().isHistoryDateEnable();
        isSupportHserHeaderImage = mOdmManager.getJaMe().isHserHeaderImageEnable();

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ItemHorizontalHolder horizontalHolder;
            ItemVersionHolder versionHolder;
            final ItemInfoHolder infoHolder;
            ItemInfo info;
            // Vertical rows have no case here, so a payload update aimed at one of them changes
            // nothing on screen.
            switch (mItemList.get(position).getType()) {
                case TYPE_PERSON_INFO:
                    Log.d("", "onBindViewHolder: ");
                    infoHolder = (ItemInfoHolder) holder;
                    info = mItemList.get(position);
                    // Repeats the full bind's thumbnail rule: a non-empty URL with header images
                    // enabled goes through Glide, otherwise the resource id is used.
                    if (isSupportHserHeaderImage) {
                        if (!TextUtils.isEmpty(info.getImgUrl())) {
                            Glide.with(context).load(info.getImgUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    infoHolder.mThumbSv.setImageBitmap(bitmap);
                                }
                            });
                        } else {
                            infoHolder.mThumbSv.setImageResource(info.getImgId());
                            Log.d("personOdm", "onBindViewHolder: -->" + info.getImgId());
                        }
                    } else {
                        infoHolder.mThumbSv.setImageResource(info.getImgId());
                    }
                    infoHolder.mUserNameTv.setText(info.getTitle());
                    infoHolder.mLastDateTv.setText(info.getLastDate());
                    infoHolder.mLastTimeTv.setText(info.getLastTime());
                    if (isSupportHistoryDate) {
                        infoHolder.mLastDateTv.setVisibility(View.VISIBLE);
                        infoHolder.mLastTimeTv.setVisibility(View.VISIBLE);
                    } else {
                        infoHolder.mLastDateTv.setVisibility(View.INVISIBLE);
                        infoHolder.mLastTimeTv.setVisibility(View.INVISIBLE);
                    }
                    break;
                case TYPE_CLICK_ITEM_HORIZON:
                    horizontalHolder = (ItemHorizontalHolder) holder;
                    // Only the first payload entry is compared. If RecyclerView merges several
                    // pending payloads, a KEY_CLOUD that is not first is skipped.
                    if (payloads.get(0).equals(KEY_CLOUD)) {
                        if (HabitCache.enableCloudStore()) {
                            horizontalHolder.mCloudLl.setVisibility(View.VISIBLE);
                            horizontalHolder.mCloudLineView.setVisibility(View.VISIBLE);
                        } else {
                            horizontalHolder.mCloudLl.setVisibility(View.GONE);
                            horizontalHolder.mCloudLineView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case TYPE_VERSION_UPDATE:
                    versionHolder = (ItemVersionHolder) holder;
                    info = mItemList.get(position);
                    // The same three states as the full bind, except that state 2 leaves the text
                    // views alone and applies the stored progress. For example,
                    // setVersionInfo(false, 40) gives state 2 and a bar at 40.
                    if (info.getVersionType() == 0) {
                        versionHolder.mArrorIv.setVisibility(View.VISIBLE);
                        versionHolder.mCancelFl.setVisibility(View.GONE);
                        versionHolder.mProgressBar.setVisibility(View.GONE);
                        versionHolder.mRedDotIv.setVisibility(View.GONE);
                        versionHolder.mVersionTextTv.setText(info.getTitle());
                        versionHolder.mVersionTv.setText(info.getValue());
                    } else if (info.getVersionType() == 1) {
                        //新版本
                        versionHolder.mArrorIv.setVisibility(View.VISIBLE);
                        versionHolder.mCancelFl.setVisibility(View.GONE);
                        versionHolder.mProgressBar.setVisibility(View.GONE);
                        versionHolder.mRedDotIv.setVisibility(View.VISIBLE);
                        versionHolder.mVersionTextTv.setText(info.getTitle() + " " + info.getValue());
                        versionHolder.mVersionTv.setText("");
                    } else if (info.getVersionType() == 2) {
                        //更新中
                        versionHolder.mArrorIv.setVisibility(View.GONE);
                        versionHolder.mCancelFl.setVisibility(View.VISIBLE);
                        versionHolder.mProgressBar.setVisibility(View.VISIBLE);
                        versionHolder.mRedDotIv.setVisibility(View.GONE);
                        versionHolder.mProgressBar.setProgressValue(info.getProgressValue());
                    }
                    break;
            }
        }
    }

    /**
     * The size of mItemList is the item count, so every row must be added through the add methods
     * for the RecyclerView to see it.
     */
    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Returns the type stored in the row, which ties each position to the holder created for it.
     */
    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getType();
    }

    /**
     * The four shortcuts report fixed KeyType values and resource-based titles. None of them read
     * ItemInfo, so this row needs nothing from the list except its position.
     */
    public class ItemHorizontalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_record_ll)
        LinearLayout mRecordLl;
        @BindView(R.id.item_record_tv)
        TextView mRecordTv;
        @BindView(R.id.item_cloud_store_ll)
        LinearLayout mCloudLl;
        @BindView(R.id.item_alert_tv)
        TextView mAlertTv;
        @BindView(R.id.item_local_source_tv)
        TextView mResourceTv;
        @BindView(R.id.item_cloud_store_line)
        View mCloudLineView;
        @BindView(R.id.item_cloud_store_tv)
        TextView mCloudTv;

        public ItemHorizontalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.item_local_source_ll)
        void onClickLocalSource(View view) {
            if (null != mOnClickPersonItemListener) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter
                // has pending updates. The value is passed to the listener unchanged.
                int position = getAdapterPosition();
                mOnClickPersonItemListener.onClickItem(view, position, KeyType.TypeResource, context.getResources().getString(SrcStringManager.SRC_photos) + "/" + context.getResources().getString(SrcStringManager.SRC_record));
            }
        }

        @OnClick(R.id.item_cloud_store_ll)
        void onClickCloudStore(View view) {
            if (null != mOnClickPersonItemListener) {
                int position = getAdapterPosition();
                mOnClickPersonItemListener.onClickItem(view, position, KeyType.TypeCloud, context.getResources().getString(SrcStringManager.SRC_me_cloudStore));
            }
        }

        @OnClick(R.id.item_alert_ll)
        void onClickAlertMessage(View view) {
            if (null != mOnClickPersonItemListener) {
                int position = getAdapterPosition();
                mOnClickPersonItemListener.onClickItem(view, position, KeyType.TypeMessage, context.getResources().getString(SrcStringManager.SRC_alarmMessage));
            }
        }

        @OnClick(R.id.item_record_ll)
        void onClickRecord(View view) {
            if (null != mOnClickPersonItemListener) {
                int position = getAdapterPosition();
                mOnClickPersonItemListener.onClickItem(view, position, KeyType.TypeRecord, context.getResources().getString(SrcStringManager.SRC_person_Backup_video));
            }
        }
    }

    /**
     * Holder for the user header. Its only click reports KeyType.TypeInfo with an empty title.
     */
    public class ItemInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_person_info_ll)
        LinearLayout mPersonInfoLl;
        @BindView(R.id.user_thumb_sv)
        MultiShapeView mThumbSv;
        @BindView(R.id.user_name_tv)
        TextView mUserNameTv;
        @BindView(R.id.user_last_date_tv)
        TextView mLastDateTv;
        @BindView(R.id.user_last_time_tv)
        TextView mLastTimeTv;

        public ItemInfoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // In right-to-left locales the arrow turns 180 degrees on pads and is set to 0 degrees
            // on phones. Left-to-right locales keep the layout's own rotation.
            if (mDirection == View.LAYOUT_DIRECTION_RTL) {
                if (ApplicationHelper.getInstance().isPad()) {
                    view.findViewById(R.id.user_arrow_iv).setRotation(180);
                } else {
                    view.findViewById(R.id.user_arrow_iv).setRotation(0);
                }

            }
        }

        @OnClick(R.id.main_person_info_ll)
        void onClickPersonInfo(View view) {
            if (null != mOnClickPersonItemListener) {
                mOnClickPersonItemListener.onClickItem(view, getAdapterPosition(), KeyType.TypeInfo, "");
            }
        }
    }

    /**
     * Holder for the generic rows added by addClickItem and addCloudItem. The click result is
     * taken from the row's ItemInfo.
     */
    public class ItemVerticalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.person_item_ll)
        LinearLayout mPersonItemLl;
        @BindView(R.id.person_item_iv)
        ImageView mItemIv;
        @BindView(R.id.person_item_title_tv)
        TextView mItemTv;
        @BindView(R.id.person_item_divider_v)
        View mItemV;

        public ItemVerticalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            if (mDirection == View.LAYOUT_DIRECTION_RTL) {
                // Turns the arrow to point the other way in right-to-left locales, on both pads
                // and phones.
                view.findViewById(R.id.person_arrow_iv).setRotation(180);
            }
        }

        @OnClick(R.id.person_item_ll)
        void onClickItem(View view) {
            if (null != mOnClickPersonItemListener) {
                int position = getAdapterPosition();
                // The KeyType and title sent to the listener are read from the ItemInfo at the
                // clicked adapter position, so they always describe the row the user tapped.
                mOnClickPersonItemListener.onClickItem(view, position, mItemList.get(position).getKeyType(), mItemList.get(position).getTitle());
            }
        }
    }

    /**
     * Holder for the version rows. Both clicks send the row's KeyType with an empty title, so the
     * listener tells the row tap from the cancel tap by the view it receives.
     */
    public class ItemVersionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.person_item_iv)
        ImageView mItemIv;
        @BindView(R.id.current_version_tv)
        TextView mVersionTextTv;
        @BindView(R.id.current_version_right_tv)
        TextView mVersionTv;
        @BindView(R.id.update_progressBar)
        HorizontalProgressBar mProgressBar;
        @BindView(R.id.update_red_circle_iv)
        ImageView mRedDotIv;
        @BindView(R.id.version_arrow_iv)
        ImageView mArrorIv;
        @BindView(R.id.download_cancel_fl)
        FrameLayout mCancelFl;

        public ItemVersionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            if (mDirection == View.LAYOUT_DIRECTION_RTL) {
                // Rotates the arrow in the constructor; binding changes only its visibility, not
                // its rotation.
                mArrorIv.setRotation(180);
            }
        }

        @OnClick(R.id.item_version_ll)
        void onClickVersion(View view) {
            if (null != mOnClickPersonItemListener) {
                int position = getAdapterPosition();
                mOnClickPersonItemListener.onClickItem(view, position, mItemList.get(position).getKeyType(), "");
            }
        }

        @OnClick(R.id.download_cancel_fl)
        void onClickCancel(View view) {
            if (null != mOnClickPersonItemListener) {
                int position = getAdapterPosition();
                mOnClickPersonItemListener.onClickItem(view, position, mItemList.get(position).getKeyType(), "");
            }
        }
    }

    /**
     * Appends the single user header and remembers it, so both setUserInfo overloads can update it
     * later.
     */
    public void addInfoItem() {
        mUserItemInfo = new ItemInfo();
        mUserItemInfo.setType(TYPE_PERSON_INFO);
        mItemList.add(mUserItemInfo);
        notifyItemInserted(mItemList.size());
    }

    /**
     * Appends the shortcut bar and remembers it so setEnableCloudStore can rebind it.
     */
    public void addHorizontalItem() {
        mHorizontalItemInfo = new ItemInfo();
        mHorizontalItemInfo.setType(TYPE_CLICK_ITEM_HORIZON);
        mItemList.add(mHorizontalItemInfo);
        notifyItemInserted(mItemList.size());
    }

    /**
     * Appends a generic vertical row. Rows keep the order in which they are added, and the keyType
     * is what the row reports on click.
     */
    public void addClickItem(int imgId, PersonCenterFragment02.KeyType keyType, String title, boolean isShowDivider) {
        ItemInfo info = new ItemInfo();
        info.setImgId(imgId);
        info.setKeyType(keyType);
        info.setTitle(title);
        info.setShowDivider(isShowDivider);
        info.setType(TYPE_CLICK_ITEM_VERTICAL);
        mItemList.add(info);
        notifyItemInserted(mItemList.size());
    }

    /**
     * Same as the four-argument version, with the divider hidden.
     */
    public void addClickItem(int imgId, PersonCenterFragment02.KeyType keyType, String title) {
        addClickItem(imgId, keyType, title, false);
    }

    /**
     * Inserts the row at index 1, directly after the first row, instead of appending. The list
     * must already hold at least one row, or List.add throws IndexOutOfBoundsException. All later
     * positions shift by one, so the whole data set is refreshed.
     */
    public void addCloudItem(int imgId, PersonCenterFragment02.KeyType keyType, String title, boolean isShowDivider) {
        ItemInfo info = new ItemInfo();
        info.setImgId(imgId);
        info.setKeyType(keyType);
        info.setTitle(title);
        info.setShowDivider(isShowDivider);
        info.setType(TYPE_CLICK_ITEM_VERTICAL);
        mItemList.add(1, info);
        notifyDataSetChanged();
    }

    /**
     * The row starts in state 0, which shows the title and value with the arrow, and is remembered
     * for setVersionInfo.
     */
    public void addUpdateItem(int imgId, PersonCenterFragment02.KeyType keyType, String title, String value) {
        mVersionItemInfo = new ItemInfo();
        mVersionItemInfo.setImgId(imgId);
        mVersionItemInfo.setKeyType(keyType);
        mVersionItemInfo.setTitle(title);
        mVersionItemInfo.setValue(value);
        mVersionItemInfo.setType(TYPE_VERSION_UPDATE);
        mVersionItemInfo.setVersionType(0);
        mItemList.add(mVersionItemInfo);
        notifyItemInserted(mItemList.size());
    }

    /**
     * Creates a separate version-type row in state 0 that is updated only through
     * setTrialVersionInfo.
     */
    public void addTrialItem(int imgId, PersonCenterFragment02.KeyType keyType, String title, String value) {
        mTrialVersionItemInfo = new ItemInfo();
        mTrialVersionItemInfo.setImgId(imgId);
        mTrialVersionItemInfo.setKeyType(keyType);
        mTrialVersionItemInfo.setTitle(title);
        mTrialVersionItemInfo.setValue(value);
        mTrialVersionItemInfo.setType(TYPE_VERSION_UPDATE);
        mTrialVersionItemInfo.setVersionType(0);
        mItemList.add(mTrialVersionItemInfo);
        notifyItemInserted(mItemList.size());
    }

    /**
     * Another version-type row in state 0. After appending, it calls notifyItemChanged instead of
     * notifyItemInserted.
     */
    public void addBit32VersionItem(int imgId, PersonCenterFragment02.KeyType keyType, String title, String value) {
        mBit32VersionItemInfo = new ItemInfo();
        mBit32VersionItemInfo.setImgId(imgId);
        mBit32VersionItemInfo.setKeyType(keyType);
        mBit32VersionItemInfo.setTitle(title);
        mBit32VersionItemInfo.setValue(value);
        mBit32VersionItemInfo.setType(TYPE_VERSION_UPDATE);
        mBit32VersionItemInfo.setVersionType(0);
        mItemList.add(mBit32VersionItemInfo);
        notifyItemChanged(mItemList.size());
    }

    //刷新用户信息
    public void setUserInfo(String userName, int userThumb, String lastDate, String lastTime) {
        if (mUserItemInfo != null) {
            mUserItemInfo.setTitle(userName);
            mUserItemInfo.setImgId(userThumb);
            Log.d("personOdm", "setUserInfo: userThumb-->" + userThumb);
            mUserItemInfo.setLastDate(lastDate);
            mUserItemInfo.setLastTime(lastTime);
            notifyItemChanged(mItemList.indexOf(mUserItemInfo), KEY_USER_INFO);
        }
    }

    /**
     * Stores the thumbnail as a URL, which the bind loads through Glide when header images are
     * enabled. The payload bind redraws the name, date, time and thumbnail together.
     */
    public void setUserInfo(String userName, String userThumb, String lastDate, String lastTime) {
        if (mUserItemInfo != null) {
            mUserItemInfo.setTitle(userName);
            mUserItemInfo.setImgUrl(userThumb);
            mUserItemInfo.setLastDate(lastDate);
            mUserItemInfo.setLastTime(lastTime);
            notifyItemChanged(mItemList.indexOf(mUserItemInfo), KEY_USER_INFO);
        }
    }

    /**
     * Changes no data; it only triggers the KEY_CLOUD payload bind, which reads
     * HabitCache.enableCloudStore() again.
     */
    public void setEnableCloudStore() {
        if (mHorizontalItemInfo != null) {
            notifyItemChanged(mItemList.indexOf(mHorizontalItemInfo), KEY_CLOUD);
        }
    }

    /**
     * true maps to state 1 (red dot, no progress) and false to state 2 (progress bar with cancel).
     * For example, setVersionInfo(true, 10) stores 10 but shows no bar.
     */
    public void setVersionInfo(boolean isUpdateing, int progress) {
        Log.d("personOdm", "setVersionInfo: mVersionItemInfo == null-->" + (mVersionItemInfo == null));
        if (mVersionItemInfo != null) {
            mVersionItemInfo.setVersionType(isUpdateing ? 1 : 2);
            mVersionItemInfo.setProgressValue(progress);
            Log.d("personOdm", "setVersionInfo: version refresh-->" + mItemList.indexOf(mVersionItemInfo));
            notifyItemChanged(mItemList.indexOf(mVersionItemInfo), KEY_VERSION);
        }
    }

    /**
     * Unlike setVersionInfo, true maps to state 0 here and false to state 2.
     */
    public void setTrialVersionInfo(boolean isUpdateing, int progress) {
        if (mTrialVersionItemInfo != null) {
            mTrialVersionItemInfo.setVersionType(isUpdateing ? 0 : 2);
            mTrialVersionItemInfo.setProgressValue(progress);
            notifyItemChanged(mItemList.indexOf(mTrialVersionItemInfo), KEY_TRIAL_VERSION);
        }
    }

    /**
     * Uses the same state mapping as setTrialVersionInfo: true gives state 0 and false gives state
     * 2.
     */
    public void setBit32VersionInfo(boolean isUpdateing, int progress) {
        if (mBit32VersionItemInfo != null) {
            mBit32VersionItemInfo.setVersionType(isUpdateing ? 0 : 2);
            mBit32VersionItemInfo.setProgressValue(progress);
            notifyItemChanged(mItemList.indexOf(mBit32VersionItemInfo), KEY_BIT_32_VERSION);
        }
    }

    /**
     * Clicks are only forwarded while a listener is set; passing null makes every holder ignore
     * clicks.
     */
    public void setOnClickPersonItemListener(OnClickPersonItemListener onClickPersonItemListener) {
        mOnClickPersonItemListener = onClickPersonItemListener;
    }

    /**
     * Returns the index of the first row whose keyType matches, or -1 if none matches or the list
     * is empty. For KeyType.TypeInfo it also accepts the header row by its view type, because
     * addInfoItem never sets a keyType. With the header at index 0, the call therefore returns 0.
     */
    public int getItemPositionByKeyType(PersonCenterFragment02.KeyType keyType) {
        if (null == mItemList || mItemList.isEmpty()) {
            return -1;
        }
        int matchType = -1;
        KeyType typeInfo = KeyType.TypeInfo;
        if (keyType == typeInfo) {
            matchType = TYPE_PERSON_INFO;
        }
        int position = -1;
        int size = mItemList.size();
        // The scan is linear and stops at the first hit, so a duplicate keyType further down the
        // list is never returned.
        for (int i = 0; i < size; i++) {
            ItemInfo itemInfo = mItemList.get(i);
            if (null != itemInfo) {
                if (itemInfo.getKeyType() == keyType) {
                    position = i;
                    break;
                } else if (matchType != -1 && itemInfo.getType() == matchType) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Ignored on non-pads and for positions outside 0 to size-1. Otherwise both the new and the
     * previously highlighted row are rebound. For example, moving from 3 to 5 rebinds 5 and then
     * 3, and the bind picks the colours from mLastClickPosition.
     */
    public void setLastClickPosition(int position) {
        if (position < 0 || !ApplicationHelper.getInstance().isPad()) {
            return;
        }
        if (null == mItemList || position >= mItemList.size()) {
            return;
        }
        int lastClickPosition = mLastClickPosition;
        mLastClickPosition = position;
        notifyItemChanged(mLastClickPosition);
        if (lastClickPosition >= 0 && lastClickPosition < mItemList.size()) {
            notifyItemChanged(lastClickPosition);
        }
    }

    /**
     * State of one list row. Which fields matter depends on type: the header uses title, image,
     * date and time; the vertical rows use image, title, keyType and divider; the version rows
     * also use value, versionType and progressValue.
     */
    private class ItemInfo {
        private int type;
        private String title;
        private String value;
        private String imgUrl;
        private String lastDate;
        private String lastTime;
        private PersonCenterFragment02.KeyType keyType;
        private int imgId;
        /**
         * 0, 1 and 2 are the three version layouts chosen in both bind methods; the int default is
         * 0.
         */
        private int versionType;
        /**
         * Only the payload bind shows this value; the full bind resets the bar to 0.
         */
        private int progressValue;
        private boolean showDivider = false;


        public int getImgId() {
            return imgId;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public PersonCenterFragment02.KeyType getKeyType() {
            return keyType;
        }

        public void setKeyType(PersonCenterFragment02.KeyType keyType) {
            this.keyType = keyType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLastDate() {
            return lastDate;
        }

        public void setLastDate(String lastDate) {
            this.lastDate = lastDate;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public int getVersionType() {
            return versionType;
        }

        public void setVersionType(int versionType) {
            this.versionType = versionType;
        }

        public int getProgressValue() {
            return progressValue;
        }

        public void setProgressValue(int progressValue) {
            this.progressValue = progressValue;
        }

        public boolean isShowDivider() {
            return showDivider;
        }

        public void setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
        }
    }

    /**
     * Shared by all holders through the outer instance; null means clicks are dropped.
     */
    private OnClickPersonItemListener mOnClickPersonItemListener;

    /**
     * Receives the clicked view, its adapter position, the KeyType that identifies the action and
     * a title, which is empty for the header and version rows.
     */
    public interface OnClickPersonItemListener {
        void onClickItem(View view, int position, PersonCenterFragment02.KeyType keyType, String title);
    }
}
