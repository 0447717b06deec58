/*
 * Feeds a RecyclerView with the rows of a side menu: a person-info header, a horizontal row of
 * shortcuts, plain vertical entries and version rows. Callers build the list with the add methods,
 * which create ItemInfo records. They later push changes through the set methods, which mutate the
 * kept records and send a payload so the payload-aware onBindViewHolder redraws only the changed
 * parts. Each ItemInfo's type doubles as its view type, choosing both the holder in
 * onCreateViewHolder and the branch in each bind. Clicks in every holder are reported through one
 * OnClickPersonItemListener with a position, a key type and a title.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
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
import com.bravora.modulemain.fragment.LeftMenuFragment;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Extends the raw RecyclerView.Adapter, so each bind casts the holder to the class that matches
 * the row's type. The casts hold because onCreateViewHolder picks the holder from that same type.
 */
public class LeftMenuItemRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * View-type constants stored in ItemInfo.type and returned by getItemViewType;
     * onCreateViewHolder and both binds switch on them.
     */
    public static final int TYPE_PERSON_INFO = 0;
    public static final int TYPE_CLICK_ITEM_HORIZON = 1;
    public static final int TYPE_CLICK_ITEM_VERTICAL = 2;
    public static final int TYPE_VERSION_UPDATE = 3;

    /**
     * Payload tags passed to notifyItemChanged. Only KEY_CLOUD is ever compared in the payload
     * bind. The other tags just make the payload list non-empty, so the partial path runs instead
     * of a full rebind.
     */
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_CLOUD = "enableCloudStore";
    private static final String KEY_VERSION = "version";

    private static final String KEY_TRIAL_VERSION = "trial_version";
    private static final String KEY_BIT_32_VERSION = "bit_32_version";

    /**
     * Backing list in display order; the positions given to the binds and to setLastClickPosition
     * index into it.
     */
    private List<ItemInfo> mItemList;

    private Context context;

    private OnClickPersonItemListener mOnClickPersonItemListener;

    /**
     * References to the records created by the add methods, so the set methods can mutate them in
     * place and find their current position with indexOf. Each add call replaces the previous
     * reference, and the older row stays in the list without further updates.
     */
    private ItemInfo mUserItemInfo;

    private ItemInfo mHorizontalItemInfo;

    private ItemInfo mVersionItemInfo;

    private ItemInfo mTrialVersionItemInfo;

    private ItemInfo mBit32VersionItemInfo;

    /**
     * Layout direction of the default locale, captured once at construction; the holders compare
     * it with LAYOUT_DIRECTION_RTL to turn their arrow icons.
     */
    private final int mDirection;

    private boolean mIsLogined;

    /**
     * Refreshed from JAODMManager.mJAODMManager at the start of each bind. The two flags below are
     * static, so every adapter instance shares them and the most recent bind sets their values.
     */
    private JAODMManager mOdmManager;
    private static boolean isSupportHistoryDate = true;
    private static boolean isSupportHserHeaderImage = true;

    /**
     * Starts with an empty list; rows appear only through the add methods.
     */
    public LeftMenuItemRecyclerAdapter(Context context) {
        this.context = context;
        mItemList = new ArrayList<>();
        mDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The view type from getItemViewType selects the layout, and any unknown value falls back
        // to the vertical row layout.
        switch (viewType) {
            case TYPE_PERSON_INFO:
                // Inflating with attachToRoot false lets parent supply the layout params while
                // leaving attachment to RecyclerView.
                holder = new LeftMenuItemRecyclerAdapter.ItemInfoHolder(LayoutInflater.from(context).inflate(R.layout.main_item_person_v2_info, parent, false));
                break;
            case TYPE_CLICK_ITEM_HORIZON:
                holder = new LeftMenuItemRecyclerAdapter.ItemHorizontalHolder(LayoutInflater.from(context).inflate(R.layout.main_item_person_horizontal, parent, false));
                break;
            case TYPE_CLICK_ITEM_VERTICAL:
                holder = new LeftMenuItemRecyclerAdapter.ItemVerticalHolder(LayoutInflater.from(context).inflate(R.layout.main_item_person_vertical, parent, false));
                break;
            case TYPE_VERSION_UPDATE:
                holder = new LeftMenuItemRecyclerAdapter.ItemVersionHolder(LayoutInflater.from(context).inflate(R.layout.main_item_person_update, parent, false));
                break;
            default:
                holder = new LeftMenuItemRecyclerAdapter.ItemVerticalHolder(LayoutInflater.from(context).inflate(R.layout.main_item_person_vertical, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Feature flags are read again on every bind, so a change in the ODM settings shows at the
        // next redraw.
        mOdmManager = JAODMManager.mJAODMManager;
        isSupportHistoryDate = mOdmManager.getJaMe().isHistoryDateEnable();
        isSupportHserHeaderImage = mOdmManager.getJaMe().isHserHeaderImageEnable();

        ItemInfo itemInfo = mItemList.get(position);
        switch (itemInfo.getType()) {
            case TYPE_PERSON_INFO:
                LeftMenuItemRecyclerAdapter.ItemInfoHolder itemInfoHolder = (LeftMenuItemRecyclerAdapter.ItemInfoHolder) holder;
                // On tablets the row at mLastClickPosition gets a solid highlight colour and every
                // other row gets the selector. This way a recycled view does not keep an old
                // highlight.
                if (ApplicationHelper.getInstance().isPad()) {
                    itemInfoHolder.mPersonInfoLl.setBackgroundResource(position == mLastClickPosition ?
                            R.color.src_c5 : R.drawable.src_selector_item_tra_bg);
                }

                Log.d("personOdm", "onBindViewHolder: -->" + itemInfo.getImgUrl());
                // With header images enabled and a non-empty URL, Glide loads the bitmap
                // asynchronously and sets it on the holder captured here. Otherwise the resource
                // id in imgId is shown straight away.
                if (isSupportHserHeaderImage) {
                    if (!TextUtils.isEmpty(itemInfo.getImgUrl())) {
                        Glide.with(context)
                                .load(itemInfo.getImgUrl())
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady
                                            (Bitmap resource, GlideAnimation<? super Bitmap>
                                                    glideAnimation) {
                                        itemInfoHolder.mThumbSv.setImageBitmap(resource);
                                    }
                                });
                    } else {
                        itemInfoHolder.mThumbSv.setImageResource(itemInfo.getImgId());
                        Log.d("personOdm", "onBindViewHolder all: -->" + itemInfo.getImgId());
                    }
                }else {
                    itemInfoHolder.mThumbSv.setImageResource(itemInfo.getImgId());
                }
                itemInfoHolder.mUserNameTv.setText(itemInfo.getTitle());
                itemInfoHolder.mLastDateTv.setText(itemInfo.getLastDate());
                itemInfoHolder.mLastTimeTv.setText(itemInfo.getLastTime());
                // INVISIBLE rather than GONE keeps the date and time space in the layout when
                // history dates are turned off.
                if (isSupportHistoryDate) {
                    itemInfoHolder.mLastDateTv.setVisibility(View.VISIBLE);
                    itemInfoHolder.mLastTimeTv.setVisibility(View.VISIBLE);
                }else {
                    itemInfoHolder.mLastDateTv.setVisibility(View.INVISIBLE);
                    itemInfoHolder.mLastTimeTv.setVisibility(View.INVISIBLE);
                }
                break;
            case TYPE_CLICK_ITEM_HORIZON:
                LeftMenuItemRecyclerAdapter.ItemHorizontalHolder itemHorizontalHolder = (LeftMenuItemRecyclerAdapter.ItemHorizontalHolder) holder;
                // Labels are read from resources on every bind, and the local-source label joins
                // two strings with a slash. The click handlers rebuild the same titles.
                itemHorizontalHolder.mResourceTv.setText(context.getResources().getString(SrcStringManager.SRC_photos) + "/" + context.getResources().getString(SrcStringManager.SRC_record));
                itemHorizontalHolder.mCloudTv.setText(context.getResources().getString(SrcStringManager.SRC_me_cloudStore));
                itemHorizontalHolder.mAlertTv.setText(context.getResources().getString(SrcStringManager.SRC_alarmMessage));
                itemHorizontalHolder.mRecordTv.setText(context.getResources().getString(SrcStringManager.SRC_person_Backup_video));
                // The cloud entry and its divider are shown or hidden together, driven by
                // HabitCache rather than by the ItemInfo record.
                if (HabitCache.enableCloudStore()) {
                    itemHorizontalHolder.mCloudLl.setVisibility(View.VISIBLE);
                    itemHorizontalHolder.mCloudLineView.setVisibility(View.VISIBLE);
                } else {
                    itemHorizontalHolder.mCloudLl.setVisibility(View.GONE);
                    itemHorizontalHolder.mCloudLineView.setVisibility(View.GONE);
                }
                break;
            case TYPE_CLICK_ITEM_VERTICAL:
                LeftMenuItemRecyclerAdapter.ItemVerticalHolder itemVerticalHolder = (LeftMenuItemRecyclerAdapter.ItemVerticalHolder) holder;
                if (ApplicationHelper.getInstance().isPad()) {
                    itemVerticalHolder.mPersonItemLl.setBackgroundResource(position == mLastClickPosition ?
                            R.color.src_c5 : R.drawable.src_selector_item_tra_bg);
                }

                // showDivider defaults to false, so only entries added with isShowDivider set to
                // true draw a divider.
                itemVerticalHolder.mItemIv.setImageResource(itemInfo.getImgId());
                itemVerticalHolder.mItemTv.setText(itemInfo.getTitle());
                itemVerticalHolder.mItemV.setVisibility(itemInfo.isShowDivider() ? View.VISIBLE : View.GONE);
                break;
            case TYPE_VERSION_UPDATE:
                LeftMenuItemRecyclerAdapter.ItemVersionHolder itemVersionHolder = (LeftMenuItemRecyclerAdapter.ItemVersionHolder) holder;
                itemVersionHolder.mItemIv.setImageResource(itemInfo.getImgId());
                // versionType 0 shows the arrow with the title on the left and the value on the
                // right. State 1 adds the red dot and joins title and value on the left, so
                // "Version" and "2.1" become "Version 2.1" with an empty right text. State 2 swaps
                // the arrow for the cancel frame and progress bar and resets progress to 0. Any
                // other value leaves the views as they were.
                if(itemInfo.getVersionType() == 0) {
                    itemVersionHolder.mArrorIv.setVisibility(View.VISIBLE);
                    itemVersionHolder.mCancelFl.setVisibility(View.GONE);
                    itemVersionHolder.mProgressBar.setVisibility(View.GONE);
                    itemVersionHolder.mRedDotIv.setVisibility(View.GONE);
                    itemVersionHolder.mVersionTextTv.setText(itemInfo.getTitle());
                    itemVersionHolder.mVersionTv.setText(itemInfo.getValue());
                } else if(itemInfo.getVersionType() == 1) {
                    itemVersionHolder.mArrorIv.setVisibility(View.VISIBLE);
                    itemVersionHolder.mCancelFl.setVisibility(View.GONE);
                    itemVersionHolder.mProgressBar.setVisibility(View.GONE);
                    itemVersionHolder.mRedDotIv.setVisibility(View.VISIBLE);
                    itemVersionHolder.mVersionTextTv.setText(itemInfo.getTitle() + " " + itemInfo.getValue());
                    itemVersionHolder.mVersionTv.setText("");
                } else if(itemInfo.getVersionType() == 2) {
                    itemVersionHolder.mArrorIv.setVisibility(View.GONE);
                    itemVersionHolder.mCancelFl.setVisibility(View.VISIBLE);
                    itemVersionHolder.mProgressBar.setVisibility(View.VISIBLE);
                    itemVersionHolder.mRedDotIv.setVisibility(View.GONE);
                    itemVersionHolder.mVersionTextTv.setText(itemInfo.getTitle() + " " + itemInfo.getValue());
                    itemVersionHolder.mVersionTv.setText("");
                    itemVersionHolder.mProgressBar.setProgressValue(0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the row record's own type. An unknown type gets a vertical holder from
        // onCreateViewHolder and no binding in either bind.
        ItemInfo itemInfo = mItemList.get(position);
        return itemInfo.getType();
    }

    /**
     * RecyclerView passes the payloads merged from pending notifyItemChanged calls for this row.
     * An empty list means a full rebind was requested.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Flags are read here too, and read again by the full bind when the work is handed to it.
        mOdmManager = JAODMManager.mJAODMManager;
        isSupportHistoryDate = mOdmManager.getJaMe().isHistoryDateEnable();
        isSupportHserHeaderImage = mOdmManager.getJaMe().isHserHeaderImageEnable();

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // In the partial path, the info row redraws its image, texts and date visibility but
            // not the tablet background. The horizontal row reacts only when the first payload
            // equals KEY_CLOUD, and vertical rows ignore payloads entirely.
            switch (mItemList.get(position).getType()) {
                case TYPE_PERSON_INFO:
                    Log.d("", "onBindViewHolder: ");
                    LeftMenuItemRecyclerAdapter.ItemInfoHolder infoHolder = (LeftMenuItemRecyclerAdapter.ItemInfoHolder) holder;
                    ItemInfo infoItemInfo = mItemList.get(position);

                    if (isSupportHserHeaderImage) {
                        if (!TextUtils.isEmpty(infoItemInfo.getImgUrl())) {
                            Glide.with(context)
                                    .load(infoItemInfo.getImgUrl())
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady
                                                (Bitmap resource, GlideAnimation<? super Bitmap>
                                                        glideAnimation) {
                                            infoHolder.mThumbSv.setImageBitmap(resource);
                                        }
                                    });
                        } else {
                            infoHolder.mThumbSv.setImageResource(infoItemInfo.getImgId());
                            Log.d("personOdm", "onBindViewHolder: -->" + infoItemInfo.getImgId());
                        }
                    }else {
                        infoHolder.mThumbSv.setImageResource(infoItemInfo.getImgId());
                    }
                    infoHolder.mUserNameTv.setText(infoItemInfo.getTitle());
                    infoHolder.mLastDateTv.setText(infoItemInfo.getLastDate());
                    infoHolder.mLastTimeTv.setText(infoItemInfo.getLastTime());

                    if (isSupportHistoryDate) {
                        infoHolder.mLastDateTv.setVisibility(View.VISIBLE);
                        infoHolder.mLastTimeTv.setVisibility(View.VISIBLE);
                    }else {
                        infoHolder.mLastDateTv.setVisibility(View.INVISIBLE);
                        infoHolder.mLastTimeTv.setVisibility(View.INVISIBLE);
                    }

                    break;
                case TYPE_CLICK_ITEM_HORIZON:
                    LeftMenuItemRecyclerAdapter.ItemHorizontalHolder itemHorizontalHolder = (LeftMenuItemRecyclerAdapter.ItemHorizontalHolder) holder;
                    if (payloads.get(0).equals(KEY_CLOUD)) {
                        if (HabitCache.enableCloudStore()) {
                            itemHorizontalHolder.mCloudLl.setVisibility(View.VISIBLE);
                            itemHorizontalHolder.mCloudLineView.setVisibility(View.VISIBLE);
                        } else {
                            itemHorizontalHolder.mCloudLl.setVisibility(View.GONE);
                            itemHorizontalHolder.mCloudLineView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case TYPE_CLICK_ITEM_VERTICAL:
                    break;
                case TYPE_VERSION_UPDATE:
                    LeftMenuItemRecyclerAdapter.ItemVersionHolder itemVersionHolder = (LeftMenuItemRecyclerAdapter.ItemVersionHolder) holder;
                    ItemInfo itemInfo = mItemList.get(position);
                    // Uses the same three states as the full bind, except that state 2 leaves both
                    // texts as they were and applies the stored progressValue. Repeated progress
                    // updates therefore move the bar without redrawing the labels.
                    if(itemInfo.getVersionType() == 0) {
                        itemVersionHolder.mArrorIv.setVisibility(View.VISIBLE);
                        itemVersionHolder.mCancelFl.setVisibility(View.GONE);
                        itemVersionHolder.mProgressBar.setVisibility(View.GONE);
                        itemVersionHolder.mRedDotIv.setVisibility(View.GONE);
                        itemVersionHolder.mVersionTextTv.setText(itemInfo.getTitle());
                        itemVersionHolder.mVersionTv.setText(itemInfo.getValue());
                    } else if(itemInfo.getVersionType() == 1) {
                        itemVersionHolder.mArrorIv.setVisibility(View.VISIBLE);
                        itemVersionHolder.mCancelFl.setVisibility(View.GONE);
                        itemVersionHolder.mProgressBar.setVisibility(View.GONE);
                        itemVersionHolder.mRedDotIv.setVisibility(View.VISIBLE);
                        itemVersionHolder.mVersionTextTv.setText(itemInfo.getTitle() + " " + itemInfo.getValue());
                        itemVersionHolder.mVersionTv.setText("");
                    } else if(itemInfo.getVersionType() == 2) {
                        itemVersionHolder.mArrorIv.setVisibility(View.GONE);
                        itemVersionHolder.mCancelFl.setVisibility(View.VISIBLE);
                        itemVersionHolder.mProgressBar.setVisibility(View.VISIBLE);
                        itemVersionHolder.mRedDotIv.setVisibility(View.GONE);
                        itemVersionHolder.mProgressBar.setProgressValue(itemInfo.getProgressValue());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Appends the person-info record and keeps it in mUserItemInfo for setUserInfo. The record
     * starts with no title, image or dates.
     */
    public void addInfoItem() {
        mUserItemInfo = new ItemInfo();
        mUserItemInfo.setType(TYPE_PERSON_INFO);
        mItemList.add(mUserItemInfo);
        notifyItemInserted(mItemList.size());
    }

    /**
     * Appends the horizontal shortcut row and keeps it for setEnableCloudStore. The record holds
     * only its type, because the row's labels come from resources at bind time.
     */
    public void addHorizontalItem() {
        mHorizontalItemInfo = new ItemInfo();
        mHorizontalItemInfo.setType(TYPE_CLICK_ITEM_HORIZON);
        mItemList.add(mHorizontalItemInfo);
        notifyItemInserted(mItemList.size());
    }

    /**
     * Appends a vertical entry; its keyType and title are what ItemVerticalHolder reports when the
     * entry is tapped.
     */
    public void addClickItem(int imgRes, LeftMenuFragment.KeyType keyType, String text, boolean isShowDivider) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setImgId(imgRes);
        itemInfo.setKeyType(keyType);
        itemInfo.setTitle(text);
        itemInfo.setShowDivider(isShowDivider);
        itemInfo.setType(TYPE_CLICK_ITEM_VERTICAL);
        mItemList.add(itemInfo);
        notifyItemInserted(mItemList.size());
    }

    /**
     * Shortcut for an entry with no divider.
     */
    public void addClickItem(int imgRes, LeftMenuFragment.KeyType keyType, String text) {
        addClickItem(imgRes, keyType, text, false);
    }

    /**
     * Unlike addClickItem, inserts the entry at index 1, just after the first row, and redraws the
     * whole list. The list must already hold at least one row, or ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    public void addCloudItem(int imgRes, LeftMenuFragment.KeyType keyType, String text, boolean isShowDivider) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setImgId(imgRes);
        itemInfo.setKeyType(keyType);
        itemInfo.setTitle(text);
        itemInfo.setShowDivider(isShowDivider);
        itemInfo.setType(TYPE_CLICK_ITEM_VERTICAL);
        mItemList.add(1, itemInfo);
        notifyDataSetChanged();
    }

    /**
     * Appends a version row in state 0 with ver as its value and keeps it as the row that
     * setVersionInfo updates.
     */
    public void addUpdateItem(int imgRes, LeftMenuFragment.KeyType keyType, String text, String ver) {
        mVersionItemInfo = new ItemInfo();
        mVersionItemInfo.setImgId(imgRes);
        mVersionItemInfo.setKeyType(keyType);
        mVersionItemInfo.setTitle(text);
        mVersionItemInfo.setValue(ver);
        mVersionItemInfo.setType(TYPE_VERSION_UPDATE);
        mVersionItemInfo.setVersionType(0);
        mItemList.add(mVersionItemInfo);
        notifyItemInserted(mItemList.size());
    }

    /**
     * Same as addUpdateItem, but the row is tracked for setTrialVersionInfo.
     */
    public void addTrialItem(int imgRes, LeftMenuFragment.KeyType keyType, String text, String ver) {
        mTrialVersionItemInfo = new ItemInfo();
        mTrialVersionItemInfo.setImgId(imgRes);
        mTrialVersionItemInfo.setKeyType(keyType);
        mTrialVersionItemInfo.setTitle(text);
        mTrialVersionItemInfo.setValue(ver);
        mTrialVersionItemInfo.setType(TYPE_VERSION_UPDATE);
        mTrialVersionItemInfo.setVersionType(0);
        mItemList.add(mTrialVersionItemInfo);
        notifyItemInserted(mItemList.size());
    }

    /**
     * Same again, with the row tracked for setBit32VersionInfo.
     */
    public void addBit32VersionItem(int imgRes, LeftMenuFragment.KeyType keyType, String text, String ver) {
        mBit32VersionItemInfo = new ItemInfo();
        mBit32VersionItemInfo.setImgId(imgRes);
        mBit32VersionItemInfo.setKeyType(keyType);
        mBit32VersionItemInfo.setTitle(text);
        mBit32VersionItemInfo.setValue(ver);
        mBit32VersionItemInfo.setType(TYPE_VERSION_UPDATE);
        mBit32VersionItemInfo.setVersionType(0);
        mItemList.add(mBit32VersionItemInfo);
        notifyItemChanged(mItemList.size());
    }

    /**
     * Updates the kept info record and asks for a KEY_USER_INFO partial redraw; nothing happens
     * before addInfoItem. imgUrl is left unchanged, so a URL set earlier still takes precedence
     * over imgId while header images are enabled.
     */
    public void setUserInfo(String nickName, int imgId, String date, String time) {
        if (mUserItemInfo != null) {
            mUserItemInfo.setTitle(nickName);
            mUserItemInfo.setImgId(imgId);
            Log.d("personOdm","setUserInfo: userThumb-->"+imgId);
            mUserItemInfo.setLastDate(date);
            mUserItemInfo.setLastTime(time);
            notifyItemChanged(mItemList.indexOf(mUserItemInfo), KEY_USER_INFO);
        }
    }

    /**
     * Sets imgUrl and leaves imgId in place as the fallback shown when the URL is empty or header
     * images are off.
     */
    public void setUserInfo(String nickName, String imgUrl, String date, String time) {
        if (mUserItemInfo != null) {
            mUserItemInfo.setTitle(nickName);
            mUserItemInfo.setImgUrl(imgUrl);
            mUserItemInfo.setLastDate(date);
            mUserItemInfo.setLastTime(time);
            notifyItemChanged(mItemList.indexOf(mUserItemInfo), KEY_USER_INFO);
        }
    }

    /**
     * Sends no value of its own, because the payload bind reads the cloud flag from HabitCache, so
     * HabitCache must be updated before this call.
     */
    public void setEnableCloudStore() {
        if (mHorizontalItemInfo != null) {
            notifyItemChanged(mItemList.indexOf(mHorizontalItemInfo), KEY_CLOUD);
        }
    }

    /**
     * Maps isLatest true to state 1 and false to state 2, and stores the progress. For example,
     * (false, 40) shows the cancel frame and the payload bind sets the bar to 40.
     */
    public void setVersionInfo(boolean isLatest, int progress) {
        Log.d("personOdm","setVersionInfo: mVersionItemInfo == null-->"+(mVersionItemInfo == null));
        if (mVersionItemInfo != null) {
            mVersionItemInfo.setVersionType(isLatest ? 1 : 2);
            mVersionItemInfo.setProgressValue(progress);
            Log.d("personOdm","setVersionInfo: version refresh-->"+mItemList.indexOf(mVersionItemInfo));
            notifyItemChanged(mItemList.indexOf(mVersionItemInfo), KEY_VERSION);
        }
    }

    /**
     * Unlike setVersionInfo, isLatest true returns the row to state 0 and false moves it to state
     * 2 with the progress bar.
     */
    public void setTrialVersionInfo(boolean isLatest, int progress) {
        if (mTrialVersionItemInfo != null) {
            mTrialVersionItemInfo.setVersionType(isLatest ? 0 : 2);
            mTrialVersionItemInfo.setProgressValue(progress);
            notifyItemChanged(mItemList.indexOf(mTrialVersionItemInfo), KEY_TRIAL_VERSION);
        }
    }

    /**
     * Same mapping as setTrialVersionInfo, applied to the row created by addBit32VersionItem.
     */
    public void setBit32VersionInfo(boolean isLatest, int progress) {
        if (mBit32VersionItemInfo != null) {
            mBit32VersionItemInfo.setVersionType(isLatest ? 0 : 2);
            mBit32VersionItemInfo.setProgressValue(progress);
            notifyItemChanged(mItemList.indexOf(mBit32VersionItemInfo), KEY_BIT_32_VERSION);
        }
    }

    /**
     * There is a single listener slot, so a later call replaces the earlier listener. Null turns
     * click reporting off, because each handler checks for null first.
     */
    public void setOnClickPersonItemListener(OnClickPersonItemListener listener) {
        mOnClickPersonItemListener = listener;
    }

    /**
     * Called for every row click with the holder's adapter position. The title is empty for the
     * info and version rows.
     */
    public interface OnClickPersonItemListener {
        void onClickItem(View v, int adapterPosition, LeftMenuFragment.KeyType keyType, String title);
    }

    /**
     * Returns the index of the first row whose keyType equals the argument, or -1 when none
     * matches or the list is empty. For example, with the list [info, horizontal, entry with key
     * K], K gives 2.
     */
    public int getItemPositionByKeyType(LeftMenuFragment.KeyType keyType) {
        int position = -1;

        if (mItemList == null || mItemList.isEmpty()) {
            return position;
        }

        // infoType starts at the -1 sentinel, which disables the view-type match below unless
        // TypeInfo was requested.
        int infoType = position;

        // The user info item has no key type of its own, so it is matched by its view type
        if (keyType == LeftMenuFragment.KeyType.TypeInfo) {
            infoType = TYPE_PERSON_INFO;
        }
        int size = mItemList.size();
        for (int i = 0; i < size; i++) {
            ItemInfo itemInfo = mItemList.get(i);
            if (itemInfo != null) {
                // A null argument matches the first row whose keyType was never set, such as the
                // info or horizontal row.
                if (itemInfo.getKeyType() == keyType) {
                    return i;
                }
                if (infoType != position && itemInfo.getType() == infoType) {
                    return i;
                }
            }
        }
        return position;
    }

    /**
     * Tablet-only highlighted row, read by the full bind; -1 means no row is highlighted.
     */
    private int mLastClickPosition = -1;

    /**
     * Ignores negative or out-of-range positions and non-tablet devices. Otherwise it rebinds the
     * new row and then the previous one so the highlight moves. For example, going from 3 to 5
     * redraws 5 with the highlight and 3 with the selector; on the first call only the new row is
     * redrawn.
     */
    public void setLastClickPosition(int lastClickPosition) {
        if (lastClickPosition < 0) {
            return;
        }

        if (!ApplicationHelper.getInstance().isPad()) {
            return;
        }

        if (mItemList == null || lastClickPosition >= mItemList.size()) {
            return;
        }

        int currentPosition = mLastClickPosition;
        mLastClickPosition = lastClickPosition;

        notifyItemChanged(mLastClickPosition);

        if (currentPosition >= 0 && currentPosition < mItemList.size()) {
            notifyItemChanged(currentPosition);
        }
    }

    public class ItemInfoHolder extends RecyclerView.ViewHolder {

        /**
         * The fields are package-private so that ButterKnife.bind, called in the constructor, can
         * fill them through the matching binding class.
         */
        @BindView(R.id.user_thumb_sv)
        MultiShapeView mThumbSv;

        @BindView(R.id.user_name_tv)
        TextView mUserNameTv;
        @BindView(R.id.main_person_info_ll)
        LinearLayout mPersonInfoLl;

        @BindView(R.id.user_last_date_tv)
        TextView mLastDateTv;

        @BindView(R.id.user_last_time_tv)
        TextView mLastTimeTv;

        public ItemInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // In RTL the arrow is turned 180 degrees on tablets and reset to 0 on phones; in LTR
            // its rotation is left untouched.
            if (mDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
                if (ApplicationHelper.getInstance().isPad()) {
                    itemView.findViewById(R.id.user_arrow_iv).setRotation(180);
                } else {
                    itemView.findViewById(R.id.user_arrow_iv).setRotation(0);
                }
            }
        }

        @OnClick(R.id.main_person_info_ll)
        void onClickPersonInfo(View v) {
            if (mOnClickPersonItemListener != null) {
                // Reported as TypeInfo with an empty title, whatever the record holds.
                mOnClickPersonItemListener.onClickItem(v, getAdapterPosition(), LeftMenuFragment.KeyType.TypeInfo, "");
            }
        }

    }

    /**
     * Holder for the shortcut row with four clickable areas. Each handler reports its own fixed
     * key type and a title built from the same resource strings the bind shows.
     */
    public class ItemHorizontalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_local_source_tv)
        TextView mResourceTv;

        @BindView(R.id.item_cloud_store_tv)
        TextView mCloudTv;

        @BindView(R.id.item_alert_tv)
        TextView mAlertTv;

        @BindView(R.id.item_cloud_store_line)
        View mCloudLineView;

        @BindView(R.id.item_cloud_store_ll)
        LinearLayout mCloudLl;

        @BindView(R.id.item_record_ll)
        LinearLayout mRecordLl;

        @BindView(R.id.item_record_tv)
        TextView mRecordTv;

        public ItemHorizontalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_local_source_ll)
        void onClickLocalSource(View v) {
            if (mOnClickPersonItemListener != null) {
                // The title joins the photos and record strings with a slash, matching the text in
                // mResourceTv.
                mOnClickPersonItemListener.onClickItem(v, getAdapterPosition(), LeftMenuFragment.KeyType.TypeResource, context.getResources().getString(SrcStringManager.SRC_photos) + "/" + context.getResources().getString(SrcStringManager.SRC_record));
            }
        }

        @OnClick(R.id.item_cloud_store_ll)
        void onClickCloudStore(View v) {
            if (mOnClickPersonItemListener != null) {
                mOnClickPersonItemListener.onClickItem(v, getAdapterPosition(), LeftMenuFragment.KeyType.TypeCloud, context.getResources().getString(SrcStringManager.SRC_me_cloudStore));
            }
        }

        @OnClick(R.id.item_alert_ll)
        void onClickAlertMessage(View v) {
            if (mOnClickPersonItemListener != null) {
                mOnClickPersonItemListener.onClickItem(v, getAdapterPosition(), LeftMenuFragment.KeyType.TypeMessage, context.getResources().getString(SrcStringManager.SRC_alarmMessage));
            }
        }

        @OnClick(R.id.item_record_ll)
        void onClickRecord(View v) {
            if (mOnClickPersonItemListener != null) {
                mOnClickPersonItemListener.onClickItem(v, getAdapterPosition(), LeftMenuFragment.KeyType.TypeRecord, context.getResources().getString(SrcStringManager.SRC_person_Backup_video));
            }
        }

    }

    /**
     * Holder for plain entries. The click handler reads the key type and title from the list at
     * the holder's current position, so it reports the record as it is at tap time.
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

        public ItemVerticalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Unlike the info holder, RTL turns the arrow 180 degrees on both phones and tablets.
            if (mDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
                itemView.findViewById(R.id.person_arrow_iv).setRotation(180);
            }
        }

        @OnClick(R.id.person_item_ll)
        void onClickItem(View v) {
            if (mOnClickPersonItemListener != null) {
                final int position = getAdapterPosition();
                mOnClickPersonItemListener.onClickItem(v, position, mItemList.get(position).getKeyType(), mItemList.get(position).getTitle());
            }
        }

    }

    /**
     * Holder for version rows. Both click handlers send the same key type and an empty title, so
     * the listener can tell a row tap from a cancel tap only by the view v.
     */
    public class ItemVersionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.person_item_iv)
        ImageView mItemIv;

        @BindView(R.id.update_progressBar)
        HorizontalProgressBar mProgressBar;

        @BindView(R.id.current_version_tv)
        TextView mVersionTextTv;

        @BindView(R.id.current_version_right_tv)
        TextView mVersionTv;

        @BindView(R.id.update_red_circle_iv)
        ImageView mRedDotIv;

        @BindView(R.id.version_arrow_iv)
        ImageView mArrorIv;

        @BindView(R.id.download_cancel_fl)
        FrameLayout mCancelFl;

        public ItemVersionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (mDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
                // The arrow is turned through the bound field, since ButterKnife.bind has already
                // filled mArrorIv.
                mArrorIv.setRotation(180);
            }
        }

        @OnClick(R.id.item_version_ll)
        void onClickVersion(View v) {
            if (mOnClickPersonItemListener != null) {
                final int position = getAdapterPosition();
                mOnClickPersonItemListener.onClickItem(v, position, mItemList.get(position).getKeyType(), "");
            }
        }

        @OnClick(R.id.download_cancel_fl)
        void onClickCancel(View v) {
            if (mOnClickPersonItemListener != null) {
                final int position = getAdapterPosition();
                mOnClickPersonItemListener.onClickItem(v, position, mItemList.get(position).getKeyType(), "");
            }
        }

    }

    /**
     * Mutable record behind each row. The adapter keeps references to some instances and changes
     * them in place, so each change needs a matching notify call to show.
     */
    private class ItemInfo {

        private int imgId;
        private String imgUrl;
        private LeftMenuFragment.KeyType keyType;
        private String title;
        private String value;
        private String lastDate;
        private String lastTime;
        /**
         * One of the TYPE_ constants, returned as the view type.
         */
        private int type;
        private boolean showDivider = false;
        private int versionType;    // 0: plain version text, 1: new version available (red dot), 2: downloading (progress bar)
        /**
         * Read only by the payload bind in state 2; the full bind draws 0 instead.
         */
        private int progressValue;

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

        public LeftMenuFragment.KeyType getKeyType() {
            return keyType;
        }

        public void setKeyType(LeftMenuFragment.KeyType keyType) {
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

}
