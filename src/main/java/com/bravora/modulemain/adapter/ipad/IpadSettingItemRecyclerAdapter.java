/*
 * Shows a list of settings rows in a RecyclerView. Each SettingItemInfo's item type picks both the
 * layout inflated in onCreateViewHolder and the handle method that fills it in onBindViewHolder.
 * The adapter owns mItemData. setItemData copies entries into it, and the holders read and write
 * the same entries by adapter position, so typed text and check states end up back in the items.
 * Clicks and check changes go to listeners set by callers, and selectIndex gives one row a
 * highlight background. The static addItem methods build items, reading their extra strings
 * according to the type.
 */
package com.bravora.modulemain.adapter.ipad;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.utils.LimitStringTool;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.commonutils.weight.UpdateProgressBar;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.pojo.SettingItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IpadSettingItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SettingItemAdapter";

    private Context mContext;
    private List<SettingItemInfo> mItemData;
    /**
     * A single rotation shared by progress rows. It is rebuilt whenever a type 5 holder is
     * created, and handleProgressHolder attaches it to a row's right icon.
     */
    private RotateAnimation mAnimation;

    private OnItemClickListener mOnItemClickListener;
    private OnCheckBoxChangeListener mOnCheckBoxChangeListener;

    /**
     * Position of the highlighted row. -1 matches no position, so no row is highlighted until
     * setSelectIndex is called.
     */
    private int selectIndex = -1;

    public IpadSettingItemRecyclerAdapter(Context context) {
        mItemData = new ArrayList<>();
        mContext = context;
    }

    /**
     * 初始化一个Item
     * @param type item类型（TIPS、EDIT、ONLY_CONTENT、CHECKBOX、......）
     * @param title Item标题
     * @param params Item根据类型不同有多种可变参数
     * @return 初始化的SettingItemInfo
     */
    public static SettingItemInfo addItem(int type, String title, String... params) {
        // Passes true for nextIcon. Only type 2 reads that flag; the other types keep the item's
        // default.
        return addItem(true, type, title, params);
    }

    /**
     * 初始化一个Item
     * @param type item类型（TIPS、EDIT、ONLY_CONTENT、CHECKBOX、......）
     * @param title Item标题
     * @param params Item根据类型不同有多种可变参数
     * @return 初始化的SettingItemInfo
     */
    public static SettingItemInfo addItem(boolean nextIcon, int type, String title, String... params) {
        SettingItemInfo itemInfo = new SettingItemInfo();
        itemInfo.setItemType(type);
        itemInfo.setTitle(title);
        // params must hold at least one value, or this throws ArrayIndexOutOfBoundsException. The
        // first value is stored as content for every type, including types 0, 4, 6 and 9, which
        // have no case below. Example: addItem(2, "Sound", "On", "Muted") gives content "On",
        // nextIcon true and description "Muted".
        itemInfo.setContent(params[0]);
        switch (type) {
            case 1:
                // Edit rows also start their text from the first value, and take the second, if
                // there is one, as the hint.
                itemInfo.setEditContent(params[0]);
                if (params.length > 1) itemInfo.setHintContent(params[1]);
                break;
            case 2:
                // Only type 2 stores the nextIcon argument. handleOnlyContentHolder uses it to
                // show or hide the arrow.
                itemInfo.setNextIcon(nextIcon);
                if (params.length > 1) itemInfo.setDescription(params[1]);
                break;
            case 3:
                itemInfo.setContent(params[0]);
                if (params.length > 1) itemInfo.setDescription(params[1]);
                break;
            case 5:
                itemInfo.setTitle(title);
                itemInfo.setContent(params[0]);
                if (params.length > 1) itemInfo.setDescription(params[1]);
                break;
            // Type 7 needs two values. The second is read without a length check, so a single
            // value throws here.
            case 7:
                itemInfo.setEditContent(params[0]);
                itemInfo.setHintContent(params[1]);
                break;
        }
        return itemInfo;
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not seen. A full rebind follows.
     */
    public void setItemData(List<SettingItemInfo> itemData) {
        mItemData.clear();
        mItemData.addAll(itemData);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changing it without a notify call leaves the shown rows
     * out of step with the data.
     */
    public List<SettingItemInfo> getData() {
        return mItemData;
    }

    public void addItem(SettingItemInfo item, int position) {
        // position must lie from 0 to the current size inclusive, or List.add throws
        // IndexOutOfBoundsException.
        mItemData.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        Log.i(TAG, "removeItem: ----->" + position);
        // Negative positions, such as -1 from a holder that is no longer in the list, are ignored.
        // A position at or past the end still throws from List.remove.
        if (position < 0) {
            return;
        }
        mItemData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // viewType is the item type from getItemViewType. A type with no case here leaves holder
        // null.
        switch (viewType) {
            case 0:
                holder = new TipsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_tips_layout, parent, false));
                break;
            case 1:
                holder = new EditViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_edit_layout, parent, false));
                break;
            case 2:
                holder = new OnlyContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_settting_only_content_layout, parent, false));
                break;
            case 3:
                holder = new CheckBoxViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_checkbox_layout, parent, false));
                break;
            case 4:
                holder = new AlertContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_alert_content_layout, parent, false));
                break;
            case 5:
                holder = new ProgressBarViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_progressbar_layout, parent, false));
                // Each new type 5 holder replaces mAnimation with a fresh instance. Rows already
                // holding the previous instance keep it, because handleProgressHolder attaches one
                // only to views that have none.
                initAnimation();
                break;
            case 6:
                holder = new TipT1ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_tips_t1_layout, parent, false));
                break;
            case 7:
                holder = new EditT1ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_edit_t1_layout, parent, false));
                break;
            case 9:
                holder = new PrefixCheckHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_prefix_check_layout, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingItemInfo info = mItemData.get(position);
        // The casts hold because getItemViewType returns this same item type, so the holder
        // created for a position matches its item.
        switch (info.getItemType()) {
            case 0:
                handleTipsHolder((TipsViewHolder) holder, info);
                break;
            case 1:
                handleEditHolder((EditViewHolder) holder, info);
                break;
            case 2:
                handleOnlyContentHolder((OnlyContentViewHolder) holder, info, position);
                break;
            case 3:
                handleCheckBoxHolder((CheckBoxViewHolder) holder, info);
                break;
            case 4:
                handleAlertContentHolder((AlertContentViewHolder) holder, info);
                break;
            case 5:
                handleProgressHolder((ProgressBarViewHolder) holder, info);
                break;
            case 7:
                handleEditT1Holder((EditT1ViewHolder) holder, info);
                break;
            case 9:
                handlePrefixCheckHolder((PrefixCheckHolder) holder, info, position);
                break;
        }
    }

    /**
     * 处理TipsHolder
     * @param holder holder
     * @param info Item具体信息
     */
    private void handleTipsHolder(TipsViewHolder holder, SettingItemInfo info) {
        holder.itemTitleTv.setText(info.getTitle());
    }

    /**
     * 处理EditHolder
     * @param holder holder
     * @param info Item具体信息
     */
    private void handleEditHolder(EditViewHolder holder, SettingItemInfo info) {
        holder.itemTitleTv.setText(info.getTitle());
        // The text comes from editContent, which the holder's TextWatcher keeps updated as the
        // user types. Rebinding a row therefore restores what was entered.
        holder.itemEditEdt.setText(info.getEditContent());
        if (info.getHintContent() != null) holder.itemEditEdt.setHint(info.getHintContent());
        // NO_GRAVITY keeps the gravity from the layout; any other value overrides it.
        if (info.getContentGravity() != Gravity.NO_GRAVITY) holder.itemEditEdt.setGravity(info.getContentGravity());
        // A row without the next icon is treated as a password field: the icon is hidden, text is
        // masked and the eye toggle is shown. A row with the icon gets these reset.
        if (!info.isNextIcon()) {
            holder.itemEdtIV.setVisibility(View.GONE);
            holder.itemEditEdt.setMaxLines(1);
            holder.itemEditEdt.setSingleLine();
            holder.itemEditEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // After masking, the cursor is placed at the end of the existing text.
            holder.itemEditEdt.setSelection(holder.itemEditEdt.length());
            holder.itemEdtEyeFl.setVisibility(View.VISIBLE);
        } else {
            holder.itemEdtIV.setVisibility(View.VISIBLE);
            // HideReturnsTransformationMethod shows the text plainly, undoing a mask left by a
            // password row this holder showed before.
            holder.itemEditEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            holder.itemEdtEyeFl.setVisibility(View.GONE);
        }
    }

    /**
     * 处理OnlyContent Holder
     * @param holder holder
     * @param info Item具体信息
     * @param position Item所在位置
     */
    private void handleOnlyContentHolder(OnlyContentViewHolder holder, SettingItemInfo info, int position) {
        holder.itemTitleTv.setText(info.getTitle());
        holder.itemContentTv.setText(info.getContent());
        holder.itemNextIv.setVisibility(info.isNextIcon() ? View.VISIBLE : View.GONE);
        holder.itemTipIv.setVisibility(info.isRedIcon() ? View.VISIBLE : View.GONE);
        holder.itemSuccessIv.setVisibility(info.isSuccessIcon() ? View.VISIBLE : View.GONE);
        holder.itemDescriptionTv.setText(info.getDescription());
        // The description is hidden when it is null or empty, so rows without one take no extra
        // space.
        holder.itemDescriptionTv.setVisibility(TextUtils.isEmpty(info.getDescription()) ? View.GONE : View.VISIBLE);
        //置灰处理
        if (info.isUnCheckStatus()) {
            holder.itemTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_c5));
        } else {
            holder.itemTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
            holder.itemBgLl.setBackground(mContext.getResources().getDrawable(R.drawable.src_selector_item_white_bg));
        }
        // selectIndex is changed only through setSelectIndex, which rebinds every row, so just one
        // row has the src_c5 colour. Example: after setSelectIndex(2), row 2 gets the colour and
        // every other row gets the white selector drawable.
        if (selectIndex == position) {
            holder.itemBgLl.setBackgroundColor(mContext.getResources().getColor(R.color.src_c5));
        } else {
            holder.itemBgLl.setBackground(mContext.getResources().getDrawable(R.drawable.src_selector_item_white_bg));
        }
    }

    /**
     * 处理CheckBox Holder
     * @param holder holder
     * @param info Item具体信息
     */
    private void handleCheckBoxHolder(CheckBoxViewHolder holder, SettingItemInfo info) {
        holder.itemTitleTv.setText(info.getTitle());
        holder.itemDescriptionTv.setText(info.getDescription());
        if (TextUtils.isEmpty(info.getDescription())) {
            holder.itemDescriptionTv.setVisibility(View.GONE);
        } else {
            holder.itemDescriptionTv.setVisibility(View.VISIBLE);
        }
        // The switch shows the item's stored state, which the holder's listener updates when the
        // user toggles it.
        holder.itemCheckBoxCb.setChecked(info.isCheckBoxEnable());
    }

    /**
     * 处理AlertContent Holder
     * @param holder holder
     * @param info Item具体信息
     */
    private void handleAlertContentHolder(AlertContentViewHolder holder, SettingItemInfo info) {
        holder.itemTitleTv.setText(info.getTitle());
    }

    /**
     * 处理Progress Holder
     * @param holder holder
     * @param info Item具体信息
     */
    private void handleProgressHolder(ProgressBarViewHolder holder, SettingItemInfo info) {
        holder.itemRightIv.setVisibility(info.isNextIcon() ? View.VISIBLE : View.GONE);
        holder.itemRedIv.setVisibility(info.isRedIcon() ? View.VISIBLE : View.GONE);
        holder.itemRightTv.setVisibility(info.isShowContentTv() ? View.VISIBLE : View.GONE);
        holder.itemDescription.setVisibility(TextUtils.isEmpty(info.getDescription()) ? View.GONE : View.VISIBLE);
        holder.itemDescription.setText(info.getDescription());
        holder.itemRightTv.setText(info.getContent());
        holder.itemTitleTv.setText(info.getTitle());
        // getAnimation is null for a new view and after clearAnimation below. Attaching mAnimation
        // here first is what lets the start check further down call getAnimation safely.
        if (holder.itemRightIv.getAnimation() == null)
            holder.itemRightIv.setAnimation(mAnimation);
        // Greyed items get the src_c5 title colour. Others are reset to src_text_c1, because a
        // recycled holder may still carry the grey.
        if (info.isUnCheckStatus()) {
            holder.itemTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_c5));
        } else {
            holder.itemTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
        }

        // Checking hasStarted keeps a rebind from restarting a rotation that is already running.
        // Disabled rows have the animation cleared, which also detaches it until the next bind.
        if(info.isEnableAnimation()){
            if(!holder.itemRightIv.getAnimation().hasStarted()){
                holder.itemRightIv.getAnimation().start();
            }
        }else{
            holder.itemRightIv.clearAnimation();
        }
    }

    /**
     * 处理EditT1 Holder
     * @param holder holder
     * @param info Item具体信息
     */
    private void handleEditT1Holder(EditT1ViewHolder holder, SettingItemInfo info) {
        holder.itemTitleTv.setText(info.getTitle());
        holder.itemEditEdt.setText(info.getEditContent());
        // Unlike type 1, the hint is set even when it is null.
        holder.itemEditEdt.setHint(info.getHintContent());
    }

    /**
     * 处理 Prefix Check 布局
     * @param holder holder
     * @param info Item具体信息
     * @param position Item具体位置
     */
    private void handlePrefixCheckHolder(final PrefixCheckHolder holder, final SettingItemInfo info, int position) {
        // The listener is removed while the stored state is applied, so rebinding neither reports
        // a change to mOnCheckBoxChangeListener nor rewrites the item. It is attached again right
        // after.
        holder.itemPrefixCb.setOnCheckedChangeListener(null);
        holder.itemPrefixCb.setChecked(info.isCheckBoxEnable());
        holder.itemPrefixCb.setOnCheckedChangeListener(holder.mChangeListener);
        holder.itemTitleTv.setText(info.getTitle());
        holder.itemArrow.setVisibility(info.isNextIcon() ? View.VISIBLE : View.GONE);
        // Index 0 of the relative drawables is the start drawable. It is tinted src_c1 when
        // checked and cleared otherwise, the same rule the holder's listener applies when the user
        // toggles it.
        Drawable drawable = holder.itemPrefixCb.getCompoundDrawablesRelative()[0];
        if(drawable != null){
            if (info.isCheckBoxEnable()) {
                drawable.setColorFilter(mContext.getResources().getColor(R.color.src_c1), PorterDuff.Mode.SRC_ATOP);
            } else {
                drawable.clearColorFilter();
            }
        }
        // The same single-row highlight rule as handleOnlyContentHolder, applied to the root
        // layout.
        if (selectIndex == position) {
            holder.itemRootLl.setBackgroundColor(mContext.getResources().getColor(R.color.src_c5));
        } else {
            holder.itemRootLl.setBackground(mContext.getResources().getDrawable(R.drawable.src_selector_item_white_bg));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item type doubles as the view type, so onCreateViewHolder and onBindViewHolder
        // switch on the same numbers.
        return mItemData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        Log.i(TAG, "getItemCount: ---------->" + mItemData.size());
        return mItemData.size();
    }

    /**
     * 初始化动画
     */
    public void initAnimation(){
        // 创建RotateAnimation对象
        mAnimation = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // 使用匀速内插器
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);
        // 设置动画执行的时间
        mAnimation.setDuration(5000);
        // 设置为循环
        mAnimation.setRepeatCount(-1);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener onCheckBoxChangeListener) {
        this.mOnCheckBoxChangeListener = onCheckBoxChangeListener;
    }

    public void setSelectIndex(int selectIndex) {
        // Only a changed index triggers a full rebind. Passing -1 removes the highlight, because
        // no position matches it.
        if (this.selectIndex != selectIndex) {
            this.selectIndex = selectIndex;
            notifyDataSetChanged();
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Called by OnlyContentViewHolder, ProgressBarViewHolder and PrefixCheckHolder with the
     * clicked view, its item and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, SettingItemInfo detailInfo, int position);
    }

    /**
     * Called after the item's stored check state has already been updated, by CheckBoxViewHolder
     * and PrefixCheckHolder.
     */
    public interface OnCheckBoxChangeListener {
        void onCheckBoxChange(View v, SettingItemInfo detailInfo, int position);
    }

    public class TipsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;

        public TipsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class EditViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R2.id.item_edit_edt)
        EditText itemEditEdt;
        @BindView(R2.id.item_edit_iv)
        ImageView itemEdtIV;
        @BindView(R2.id.password_eye_iv)
        ImageView itemEdtEyeIv;
        @BindView(R2.id.password_eye_fl)
        FrameLayout itemEdtEyeFl;


        public EditViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemEditEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = s.toString();
                    // The item is looked up by the holder's current adapter position on each
                    // change, so the watcher follows the holder as it is rebound to other rows.
                    SettingItemInfo info = mItemData.get(getAdapterPosition());
                    // A max length of 0 or less means no limit. With a positive one,
                    // limitByteCount may return a shortened string. Setting that string on the
                    // field runs this watcher again with the new text, and the cursor moves to the
                    // position it reports.
                    if (info.getContentMaxLength() > 0) {
                        LimitStringTool.LimitString limitString = LimitStringTool.limitByteCount(s.toString(), start, before, count, info.getContentMaxLength());
                        if (limitString != null) {
                            text = limitString.toString();
                            itemEditEdt.setText(limitString.toString());
                            itemEditEdt.setSelection(limitString.getSelectPosition());
                        }
                    }
                    // Typed text is stored in the edit content, which binding reads back.
                    info.setEditContent(text);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        @OnClick(R2.id.item_edit_iv)
        void onClickEditIv(View v) {
            // Focuses the field, puts the cursor at the end and toggles the soft keyboard.
            itemEditEdt.requestFocus();
            itemEditEdt.setSelection(itemEditEdt.getText().length());
            InputMethodManager imm = (InputMethodManager) itemEditEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        @OnClick(R2.id.password_eye_fl)
        void onClickPwdEyeIv(View v) {
            // The comparison is by identity against the shared singleton, which handleEditHolder
            // and this method both set, so each tap flips between masked and plain text. The
            // cursor then goes to the end and the eye icon is swapped to match.
            if (itemEditEdt.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                itemEditEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                itemEditEdt.setSelection(itemEditEdt.getText().toString().length());
                itemEdtEyeIv.setImageResource(R.mipmap.icon_login_show);
            } else {
                itemEditEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                itemEditEdt.setSelection(itemEditEdt.getText().toString().length());
                itemEdtEyeIv.setImageResource(R.mipmap.icon_login_hide);
            }
        }
    }

    public class OnlyContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R2.id.item_content_tv)
        TextView itemContentTv;
        @BindView(R2.id.item_description_tv)
        TextView itemDescriptionTv;
        @BindView(R2.id.item_next_iv)
        ImageView itemNextIv;
        @BindView(R2.id.item_tip_iv)
        ImageView itemTipIv;
        @BindView(R2.id.item_bg_ll)
        LinearLayout itemBgLl;
        @BindView(R2.id.item_success_iv)
        ImageView itemSuccessIv;

        public OnlyContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // In right-to-left locales the arrow is turned 180 degrees so it points toward the end
            // side.
            if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL){
                itemNextIv.setRotation(180f);
            }
        }

        @OnClick(R2.id.item_bg_ll)
        void onClickItemBg(View v) {
            // getAdapterPosition returns -1 while the holder is being removed, so clicks with no
            // valid position are dropped.
            if (getAdapterPosition() < 0 || getAdapterPosition() >= mItemData.size()) {
                return;
            }
            // Greyed items, where isUnCheckStatus is true, are not reported to the listener.
            if (mOnItemClickListener != null && !mItemData.get(getAdapterPosition()).isUnCheckStatus()) {
                mOnItemClickListener.onItemClick(v, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    public class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R2.id.item_description_tv)
        TextView itemDescriptionTv;
        @BindView(R2.id.item_checkbox_cb)
        SwitchButton itemCheckBoxCb;

        public CheckBoxViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemCheckBoxCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                    // A negative position leaves the item untouched and skips the listener.
                    int position = getAdapterPosition();
                    if (position >= 0 && position <= mItemData.size()){
                        // The new state is stored before the listener runs, so the listener
                        // receives the updated item.
                        mItemData.get(position).setCheckBoxEnable(isChecked);
                    } else {
                        return;
                    }

                    if (mOnCheckBoxChangeListener != null) {
                        mOnCheckBoxChangeListener.onCheckBoxChange(buttonView, mItemData.get(position), position);
                    }
                }
            });
        }
    }

    public class AlertContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;

        public AlertContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class ProgressBarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R2.id.item_progress_bar)
        UpdateProgressBar itemProgressBar;
        @BindView(R2.id.item_right_tv)
        TextView itemRightTv;
        @BindView(R2.id.item_right_iv)
        ImageView itemRightIv;
        @BindView(R2.id.item_description_tv)
        TextView itemDescription;
        @BindView(R2.id.item_right_red_iv)
        ImageView itemRedIv;

        public ProgressBarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * item_bg_ll has no field in this holder; the binding class attaches this handler directly
         * to that view. As in OnlyContentViewHolder, greyed items are skipped.
         */
        @OnClick(R2.id.item_bg_ll)
        void onClickItemBg(View v) {
            if (getAdapterPosition() < 0 || getAdapterPosition() >= mItemData.size()) {
                return;
            }
            if (mOnItemClickListener != null && !mItemData.get(getAdapterPosition()).isUnCheckStatus()) {
                mOnItemClickListener.onItemClick(v, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    public class EditT1ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R2.id.item_edit_edt)
        EditText itemEditEdt;

        public EditT1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemEditEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d(TAG, "onTextChanged: ------->" + s.toString());
                    // Every change is stored into the item at the holder's current position, which
                    // handleEditT1Holder reads back on rebind.
                    mItemData.get(getAdapterPosition()).setEditContent(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // A LengthFilter caps the field at 10 characters, and it also applies to text set in
            // handleEditT1Holder.
            itemEditEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            itemEditEdt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap switches input to numbers, then focuses the field with the cursor
                    // at the end.
                    itemEditEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    itemEditEdt.requestFocus();
                    itemEditEdt.setSelection(itemEditEdt.getText().length());
                }
            });
        }

    }

    public class TipT1ViewHolder extends RecyclerView.ViewHolder {

        public TipT1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class PrefixCheckHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_root_ll)
        LinearLayout itemRootLl;
        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R2.id.item_prefix_cb)
        CheckBox itemPrefixCb;
        @BindView(R2.id.item_next_iv)
        ImageView itemArrow;

        /**
         * Kept as a field so handlePrefixCheckHolder can detach and reattach this same listener
         * around setChecked.
         */
        CompoundButton.OnCheckedChangeListener mChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = getAdapterPosition();
                if (position >= 0 && position <= mItemData.size()){
                    // Tints the start drawable src_c1 when checked and clears the tint when
                    // unchecked, matching what handlePrefixCheckHolder applies on bind.
                    Drawable drawable = buttonView.getCompoundDrawablesRelative()[0];
                    if(drawable != null) {
                        if (isChecked) {
                            drawable.setColorFilter(mContext.getResources().getColor(R.color.src_c1), PorterDuff.Mode.SRC_ATOP);
                        } else {
                            drawable.clearColorFilter();
                        }
                    }

                    SettingItemInfo info = mItemData.get(position);
                    // The new state is stored before the listener runs, so a later rebind shows it
                    // and the listener sees the updated item.
                    info.setCheckBoxEnable(isChecked);
                    if (mOnCheckBoxChangeListener != null) {
                        mOnCheckBoxChangeListener.onCheckBoxChange(buttonView, mItemData.get(position), position);
                    }
                } else {
                    return;
                }
            }
        };

        public PrefixCheckHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The start drawable is resized to 20 dp square; setCompoundDrawablesRelative is needed
            // because it uses the bounds just set.
            Drawable drawable = itemPrefixCb.getCompoundDrawablesRelative()[0];
            if(drawable != null){
                int distance = (int) DisplayUtil.dip2px(mContext, 20.0f);
                drawable.setBounds(0, 0, distance, distance);
                itemPrefixCb.setCompoundDrawablesRelative(drawable, null, null, null);
            }
            // The arrow is flipped for right-to-left locales, as in OnlyContentViewHolder.
            if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL){
                itemArrow.setRotation(180f);
            }
        }

        @OnClick(R2.id.item_root_ll)
        void onClickContent(View v) {
            // Clicks are dropped when the holder has no valid position. Unlike the other click
            // handlers, greyed items are still reported here.
            if (getAdapterPosition() < 0 || getAdapterPosition() >= mItemData.size()) {
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }
}
