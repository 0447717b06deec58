/*
 * Shows a list of settings rows, each a SettingItemInfo whose item type, 0 to 11, picks both the
 * layout and the holder class. The static addItem helpers build those records, while setItemData,
 * the instance addItem and removeItem edit the shared mItemData list and notify the RecyclerView.
 * onBindViewHolder dispatches on the type to a per-type handle method that copies fields into the
 * holder's views. Holders write edited text and switch state back into the same list, and forward
 * taps through the optional OnItemClickListener and OnCheckBoxChangeListener. Type 5 rows share
 * one spinning RotateAnimation built by initAnimation.
 */
package com.bravora.modulemain.adapter;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.utils.LimitStringTool;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.commonutils.weight.UpdateProgressBar;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.activity.share.DeviceShareActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SettingItemAdapter";
    /**
     * getData hands out this same list, so edits made through it reach the holders but need a
     * separate notify call before they are redrawn.
     */
    private List<SettingItemInfo> mItemData = new ArrayList<>();

    /**
     * Used to inflate every layout and to read colours, strings and system services.
     * EditT1ViewHolder also tests its class to pick a length limit.
     */
    private Context mContext;

    /**
     * One RotateAnimation shared by the progress rows; it is replaced each time initAnimation
     * runs.
     */
    private RotateAnimation mAnimation;

    /**
     * Shorthand for the next overload with isNext true, a flag only type 2 rows read.
     */
    public static SettingItemInfo addItem(int itemType,String title,String ... content){
        return addItem(true, itemType, title, content );
    }

    /**
     * content must hold at least one string, since content[0] is read for every type and becomes
     * the plain content; extra strings are read per type. Types 6 and 8 to 11 get only title and
     * content. Example: addItem(false, 2, t, a, b) gives content a, description b and no next
     * arrow.
     */
    public static SettingItemInfo addItem(boolean isNext,int itemType,String title,String ... content){
        SettingItemInfo itemInfo = new SettingItemInfo();

        itemInfo.setItemType(itemType);
        itemInfo.setTitle(title);
        itemInfo.setContent(content[0]);
        switch (itemType){
             //Tips
            case 0:
                break;
            //编辑框
            case 1:
                // Edit rows start with the same text in their editable field; an optional second
                // string becomes the hint.
                itemInfo.setEditContent(content[0]);
                if (content.length > 1){
                    itemInfo.setHintContent(content[1]);
                }
                break;
            //只有内容的tv
            case 2:
                // Only this type records isNext; for other types the next-icon flag keeps whatever
                // SettingItemInfo starts with.
                itemInfo.setNextIcon(isNext);
                if (content.length > 1){
                    itemInfo.setDescription(content[1]);
                }
                break;
            //点击按钮type
            case 3:
                itemInfo.setContent(content[0]);
                if (content.length > 1){
                    itemInfo.setDescription(content[1]);
                }
                break;
            // 告警配置
            case 4:
                break;
            //进度条类型
            case 5:
                itemInfo.setTitle(title);
                itemInfo.setContent(content[0]);
                if (content.length > 1){
                    itemInfo.setDescription(content[1]);
                }
                break;
            case 7:
                // Unlike type 1, type 7 reads content[1] without a length check, so callers must
                // pass two strings.
                itemInfo.setEditContent(content[0]);
                itemInfo.setHintContent(content[1]);
                break;
        }

        return itemInfo;
    }

    /**
     * Copies the entries into the adapter's own list, so later additions or removals in the
     * caller's list are not seen.
     */
    public void setItemData(List<SettingItemInfo> data){
        mItemData.clear();
        mItemData.addAll(data);
        // Rebinds every visible row at once, without per-item animations.
        notifyDataSetChanged();
    }

    public List<SettingItemInfo> getData(){
        return mItemData;
    }

    /**
     * 添加数据
     * @param item
     * @param pos
     */
    public void addItem(SettingItemInfo item, int pos){
        // pos must lie in 0 to size. The insert shifts later rows down, and notifyItemInserted
        // animates only that change.
        mItemData.add(pos, item);
        notifyItemInserted(pos);
    }

    /**
     * 删除数据
     * @param pos
     */
    public void removeItem(int pos) {
        Log.i(TAG, "removeItem: ----->" + pos);
        // A negative position, such as the -1 RecyclerView reports for a detached holder, is
        // ignored; a position at or past the end still throws from remove.
        if (pos < 0){
            return;
        }
        mItemData.remove(pos);
        // Later rows move up one adapter position, which the holders' click guards read afresh on
        // each tap.
        notifyItemRemoved(pos);
    }

    public SettingItemRecyclerAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each viewType maps one to one onto an item type through getItemViewType; a value outside
        // 0 to 11 leaves holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case 0:
                // Inflated against parent for its layout params but not attached, because
                // RecyclerView attaches rows itself.
                holder = new TipsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_tips_layout,parent,false));
                break;
            case 1:
                holder = new EditViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_edit_layout,parent,false));
                break;
            case 2:
                holder = new OnlyContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_settting_only_content_layout,parent,false));
                break;
            case 3:
                holder = new CheckBoxViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_checkbox_layout,parent,false));
                break;
            case 4:
                holder = new AlertContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_alert_content_layout,parent,false));
                break;
            case 5:
                holder = new ProgressBarViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_progressbar_layout,parent,false));
                // Rebuilt for every new type 5 holder, so rows bound earlier may still spin an
                // older instance. It must exist before the first type 5 bind, and creation always
                // precedes binding, so handleProgressHolder finds it set.
                initAnimation();
                break;
            case 6:
                holder = new TipT1ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_tips_t1_layout, parent, false));
                break;
            case 7:
                holder = new EditT1ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_edit_t1_layout, parent, false));
                break;
            case 8:
                holder = new GroupTitleHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_group_title_layout, parent, false));
                break;
            case 9:
                holder = new PrefixCheckHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_prefix_check_layout, parent, false));
                break;
            case 10:
                holder = new SmallProgressBarHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_small_progress_bar_layout, parent, false));
                break;
            case 11:
                holder = new CopyBtnHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_copy_content_layout, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the item's type rather than on the holder's view type; the two agree
        // because getItemViewType returns this same value.
        SettingItemInfo info = mItemData.get(position);
        int type = info.getItemType();
        switch (type){
            case 0:
                handleTipsHolder((TipsViewHolder) holder , info);
                break;
            case 1:
                handleEditHolder((EditViewHolder) holder,info);
                break;
            case 2:
                handleOnlyContentHolder((OnlyContentViewHolder) holder,info);
                break;
            case 3:
                handleCheckBoxHolder((CheckBoxViewHolder) holder,info);
                break;
            case 4:
                handleAlertContentHolder((AlertContentViewHolder) holder,info);
                break;
            case 5:
                handleProgressHolder((ProgressBarViewHolder) holder,info);
                break;
            // Type 6 has no case because its holder binds no fields, so those rows stay exactly as
            // inflated.
            case 7:
                handleEditT1Holder((EditT1ViewHolder) holder, info);
                break;
            case 8:
                handleGroupTitleHolder((GroupTitleHolder) holder, info);
            break;
            case 9:
                handlePrefixCheckHolder((PrefixCheckHolder) holder, info);
                break;
            case 10:
                handleSmallProgressBar((SmallProgressBarHolder) holder, info);
                break;
            case 11:
                handleCopyHolder((CopyBtnHolder) holder, info);
                break;
        }
    }

    /**
     * A fresh listener is set on every bind, so the copy button captures the info now shown here
     * and not one from a recycled row.
     */
    private void handleCopyHolder(CopyBtnHolder holder , final SettingItemInfo info) {
        holder.itemTitleTv.setText(info.getTitle());
        holder.itemContentTv.setText(info.getContent());
        holder.item_copy_btn.setText(mContext.getResources().getString(SrcStringManager.SRC_devicesetting_alarm_copy));
        holder.item_copy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The title becomes the clip label and only the content is copied as text.
                ClipData cipData = ClipData.newPlainText(info.getTitle(), info.getContent());
                cm.setPrimaryClip(cipData);
                JAToast.show(mContext, mContext.getResources().getString(SrcStringManager.SRC_copy_success));
            }
        });

    }

    /**
     * 设置Tips布局
     * @param holder
     * @param info
     */
    private void handleTipsHolder(TipsViewHolder holder , SettingItemInfo info) {
        holder.itemTitleTv.setText(info.getTitle());
    }

    /**
     * 设置可编辑布局
     * @param holder
     * @param info
     */
    private void handleEditHolder(EditViewHolder holder,SettingItemInfo info){
        holder.itemTitleTv.setText(info.getTitle());
        // setText fires the holder's TextWatcher, which writes the same text back into info and
        // applies the byte limit when one is set.
        holder.itemEditEdt.setText(info.getEditContent());
        if (info.getHintContent() != null){
            holder.itemEditEdt.setHint(info.getHintContent());
        }

        // A gravity of 0 means unset, so the field keeps whatever gravity it last had, possibly
        // from a recycled row.
        if (info.getContentGravity() != 0){
            holder.itemEditEdt.setGravity(info.getContentGravity());
        }


        //无next图标时作为密码条目
        if (!info.isNextIcon()){
            holder.itemEdtIV.setVisibility(View.GONE);
            holder.itemEditEdt.setMaxLines(1);
            holder.itemEditEdt.setSingleLine();
            // Masks the text, then puts the cursor at its end so typing appends. onClickPwdEyeIv
            // tells the two states apart by comparing against these same singleton transformation
            // methods.
            holder.itemEditEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            holder.itemEditEdt.setSelection(holder.itemEditEdt.length());
            holder.itemEdtEyeFl.setVisibility(View.VISIBLE);
        } else {
            holder.itemEdtIV.setVisibility(View.VISIBLE);
            holder.itemEditEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            holder.itemEdtEyeFl.setVisibility(View.GONE);
        }

    }

    private void handleOnlyContentHolder(OnlyContentViewHolder holder,SettingItemInfo info){
        holder.itemTitleTv.setText(info.getTitle());
        holder.itemContentTv.setText(info.getContent());
        // Non-positive sizes fall back to 12sp: a stored size of 0 gives 12sp, while 16 gives
        // 16sp.
        holder.itemContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, info.getContentTextSize() > 0 ? info.getContentTextSize() : 12 );
        //0 不设置此属性
        holder.itemContentTv.setTextColor(mContext.getResources().getColor(info.getContentColor() != 0 ? info.getContentColor() : R.color.src_text_c2));
        holder.itemNextIv.setVisibility(info.isNextIcon() ? View.VISIBLE : View.GONE);
        holder.itemTipIv.setVisibility(info.isRedIcon() ? View.VISIBLE : View.GONE);
        holder.itemSuccessIv.setVisibility(info.isSuccessIcon() ? View.VISIBLE : View.GONE);
        holder.itemDescriptionTv.setText(info.getDescription());
        // Empty or null descriptions hide the line so it takes no space.
        holder.itemDescriptionTv.setVisibility(TextUtils.isEmpty(info.getDescription()) ? View.GONE : View.VISIBLE);

        // Unchecked rows get the greyed title and keep their current background; only checked rows
        // get the white selector, and onClickItemBg ignores taps on unchecked ones.
        if (info.isUnCheckStatus()) {
            holder.itemTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_c5));
        } else {
            holder.itemTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
            holder.itemBgLl.setBackground(mContext.getResources().getDrawable(R.drawable.src_selector_item_white_bg));
        }

        // Zero gravity falls back to END, which in right-to-left locales places the content at the
        // left edge.
        if (info.getContentGravity() != 0){
            holder.itemContentTv.setGravity(info.getContentGravity());
        }else {
            holder.itemContentTv.setGravity(Gravity.END);
        }
    }

    private void handleCheckBoxHolder(CheckBoxViewHolder holder,SettingItemInfo info){
        holder.itemTitleTv.setText(info.getTitle());
        holder.itemDescriptionTv.setText(info.getDescription());

        if (TextUtils.isEmpty(info.getDescription())){
            holder.itemDescriptionTv.setVisibility(View.GONE);
        }else {
            holder.itemDescriptionTv.setVisibility(View.VISIBLE);
        }
        //checkbox状态
        holder.itemCheckBoxCb.setOnCheckedChangeListener(null);
        // The listener was detached just before, so restoring the stored state neither writes back
        // into the model nor calls OnCheckBoxChangeListener; it is reattached right after.
        holder.itemCheckBoxCb.setChecked(info.isCheckBoxEnable());
        holder.itemCheckBoxCb.setOnCheckedChangeListener(holder.mChangeListener);
    }

    private void handleAlertContentHolder(AlertContentViewHolder holder, SettingItemInfo info){
        holder.itemTitleTv.setText(info.getTitle());
    }

    private void handleProgressHolder(ProgressBarViewHolder holder, SettingItemInfo info){
        holder.itemRightIv.setVisibility(info.isNextIcon() ? View.VISIBLE : View.GONE);
        holder.itemRedIv.setVisibility(info.isRedIcon() ? View.VISIBLE : View.GONE);
        holder.itemRightTv.setVisibility(info.isShowContentTv() ? View.VISIBLE : View.GONE);
        holder.itemDescription.setVisibility(TextUtils.isEmpty(info.getDescription()) ? View.GONE :View.VISIBLE);
        holder.itemDescription.setText(info.getDescription());
        holder.itemRightTv.setText(info.getContent());
        holder.itemTitleTv.setText(info.getTitle());
        // A holder gets the shared animation only when it has none, so a running rotation is not
        // restarted on each rebind. After clearAnimation below, the next bind attaches the current
        // mAnimation again.
        if (holder.itemRightIv.getAnimation() == null) {
            holder.itemRightIv.setAnimation(mAnimation);
        }

        /* 没有检测的项目 */
        if(info.isUnCheckStatus()){
            holder.itemTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_c5));
        } else {
            holder.itemTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
        }

        // hasStarted keeps a spinning icon from restarting. With animation off, clearAnimation
        // stops it and detaches it from the view.
        if (info.isEnableAnimation()){
            if(!holder.itemRightIv.getAnimation().hasStarted()){
                holder.itemRightIv.getAnimation().start();
            }
        }else {
            holder.itemRightIv.clearAnimation();
        }

    }

    private void handleEditT1Holder(EditT1ViewHolder holder, SettingItemInfo info) {
        holder.itemTitleTv.setText(info.getTitle());
        holder.itemEditEdt.setText(info.getEditContent());
        holder.itemEditEdt.setHint(info.getHintContent());
    }

    private void handleGroupTitleHolder(GroupTitleHolder holder, SettingItemInfo info) {
        holder.itemTitleTv.setText(info.getTitle());
        // Duration 0 snaps the arrow to the stored expand state without animating, which also
        // corrects a recycled holder's arrow.
        holder.showExpand(0, info.isExpand());
    }

    private void handlePrefixCheckHolder(PrefixCheckHolder holder, SettingItemInfo info) {

        //checkbox状态
        holder.itemPrefixCb.setOnCheckedChangeListener(null);
        // The state is set after any listener was removed, so binding reports no change; no
        // listener is put back here.
        holder.itemPrefixCb.setChecked(info.isCheckBoxEnable());
        holder.itemTitleTv.setText(info.getTitle());
        holder.itemArrow.setVisibility(info.isNextIcon() ? View.VISIBLE : View.GONE);

        /* tint the icon */
        Drawable drawable = holder.itemPrefixCb.getCompoundDrawablesRelative()[0];
        // Index 0 of the relative compound drawables is the start icon. It is tinted with src_c1
        // when checked and cleared otherwise, so a recycled row never keeps the previous tint.
        if (null != drawable) {

            if (info.isCheckBoxEnable()) {
                drawable.setColorFilter(mContext.getResources().getColor(R.color.src_c1), PorterDuff.Mode.SRC_ATOP);
            } else {
                drawable.clearColorFilter();
            }
        }

    }

    private void handleSmallProgressBar(SmallProgressBarHolder holder, SettingItemInfo info) {
        holder.firstTitleTv.setText(info.getTitle());
        holder.secondTitleTv.setText(info.getSecondTitle());
        // The stored value goes straight to the SeekBar, which clamps it to its own range.
        holder.flowProgressPb.setProgress(info.getValueProgress());
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item type itself, so onCreateViewHolder and onBindViewHolder switch
        // on the same numbers.
        SettingItemInfo info = mItemData.get(position);
        return info.getItemType();
    }

    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView queries this often during layout.
        Log.i(TAG, "getItemCount: ---------->" + mItemData.size());
        return mItemData.size();
    }

    public class TipsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;

        public TipsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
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
            ButterKnife.bind(this,itemView);

            // Keeps the item's editContent in step with each keystroke. When contentMaxLength is
            // positive, it trims input to that byte budget.
            itemEditEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String res = s.toString();
                    // Looks the row up by its current adapter position, so the write lands on the
                    // item now shown even after insertions or removals above it.
                    SettingItemInfo info = mItemData.get(getAdapterPosition());
                    if(info.getContentMaxLength() > 0){
                        // A non-null result replaces the field's text and cursor. That setText
                        // re-enters this watcher with the trimmed text before the outer call
                        // stores the same trimmed value.
                        LimitStringTool.LimitString limited = LimitStringTool.limitByteCount(res, start, before, count, info.getContentMaxLength());
                        if(null != limited){
                            res = limited.toString();
                            itemEditEdt.setText(res);
                            itemEditEdt.setSelection(limited.getSelectPosition());
                        }
                    }

                    info.setEditContent(res);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        //点击item右边编辑按钮
        @OnClick(R2.id.item_edit_iv)
        void onClickEditIv(View view){
            // Focuses the field with the cursor at the end, then toggles the soft keyboard, which
            // hides it again if it was already showing.
            itemEditEdt.requestFocus();
            itemEditEdt.setSelection(itemEditEdt.getText().length());
            InputMethodManager imm = (InputMethodManager) itemEditEdt.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            //调用toggleSoftInput()方法显示和隐藏键盘状态
            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        }

        //点击隐藏密码眼睛
        @OnClick(R2.id.password_eye_fl)
        void onClickPwdEyeIv(View view){
            // Compares by identity with the masking singleton set in handleEditHolder. Any other
            // method counts as visible, so the tap switches it back to masked.
            if (itemEditEdt.getTransformationMethod() == PasswordTransformationMethod.getInstance()){
                //密码显示状态
                itemEditEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // The cursor is placed at the end in both branches so typing continues after the
                // last character.
                itemEditEdt.setSelection(itemEditEdt.getText().toString().length());
                itemEdtEyeIv.setImageResource(R.mipmap.icon_login_show);
            } else {
                //密码隐藏状态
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
            ButterKnife.bind(this,itemView);

            // Mirrors the next arrow in right-to-left locales, checked once per holder from the
            // default locale at creation.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                itemNextIv.setRotation(180);
            }

        }

        @OnClick(R2.id.item_bg_ll)
        void onClickItemBg(View view){
            // Stale positions, such as -1 while the row is being removed, are dropped before any
            // list access.
            if(getAdapterPosition() < 0 || getAdapterPosition() >= mItemData.size()){
                return;
            }
            if (mOnItemClickListener != null){
                // Unchecked rows produce no callback; handleOnlyContentHolder greys their title to
                // match.
                if (mItemData.get(getAdapterPosition()).isUnCheckStatus()) {
                    return;
                }
                mOnItemClickListener.onItemClick(view, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    public class CheckBoxViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R2.id.item_checkbox_cb)
        SwitchButton itemCheckBoxCb;
        @BindView(R2.id.item_description_tv)
        TextView itemDescriptionTv;

        public CheckBoxViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Created with the holder and reattached on every bind by handleCheckBoxHolder.
         */
        SwitchButton.OnCheckedChangeListener mChangeListener = new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                int pos = getAdapterPosition();
                if (pos < 0 || pos >= mItemData.size()){
                    return;
                }

                // The model is updated before the outside listener runs, so the listener reads the
                // new state from itemInfo.
                mItemData.get(pos).setCheckBoxEnable(isChecked);

                if (mOnCheckBoxChangeListener != null){
                    mOnCheckBoxChangeListener.onCheckBoxChange(view, mItemData.get(pos), pos);
                }
            }
        };
    }

    public class AlertContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;

        public AlertContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);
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
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R2.id.item_bg_ll)
        void onClickItemBg(View view){
            // Same guard as the content row: invalid positions and unchecked items produce no
            // callback, and nothing happens without a listener.
            if(getAdapterPosition() < 0 || getAdapterPosition() >= mItemData.size()){
                return;
            }
            if (mOnItemClickListener != null){
                /* if the status is the un check status, not handle the item click. */
                if (mItemData.get(getAdapterPosition()).isUnCheckStatus()) {
                    return;
                }
                mOnItemClickListener.onItemClick(view, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    /**
     * Has no bound fields, and onBindViewHolder has no type 6 case, so the row is never changed
     * after inflation.
     */
    public class TipT1ViewHolder extends RecyclerView.ViewHolder {
        public TipT1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class EditT1ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R2.id.item_edit_edt)
        EditText itemEditEdt;

        public EditT1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);
            itemEditEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d(TAG, "onTextChanged: ------->" + s.toString());
                    // Unlike EditViewHolder, no byte limit is applied here; the length filters set
                    // below cap the characters instead.
                    mItemData.get(getAdapterPosition()).setEditContent(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            if (mContext instanceof DeviceShareActivity) {
                // 设备分享页密码框，只需要设置4位长度限制即可
                itemEditEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            } else {
                // Every other screen allows up to 10 characters. setFilters replaces any filters
                // the layout declared.
                itemEditEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            }

            itemEditEdt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Numeric input is applied when the field is tapped, not at construction, so
                    // until then the field uses the input type from the layout.
                    itemEditEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    itemEditEdt.requestFocus();
                    itemEditEdt.setSelection(itemEditEdt.getText().length());
                }
            });

            itemEditEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning false leaves the action to the default handling, as if no listener
                    // were set.
                    return false;
                }
            });


        }
    }

    public class GroupTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R2.id.item_title_arrow_iv)
        ImageView itemTitleArrow;
        /**
         * Read once per holder from the default locale; it decides which way the collapsed arrow
         * points.
         */
        private boolean mRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        public GroupTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);
        }

        @OnClick(R2.id.item_title_tv)
        void onClickTitle(View view) {
            if(getAdapterPosition() < 0 || getAdapterPosition() >= mItemData.size()){
                return;
            }
            if (mOnItemClickListener != null) {
                // Animates toward the opposite of the stored state over 300 ms but does not change
                // isExpand itself; the next bind snaps the arrow to whatever the model then holds.
                showExpand(300, !mItemData.get(getAdapterPosition()).isExpand());
                mOnItemClickListener.onItemClick(view, mItemData.get(getAdapterPosition()),getAdapterPosition());
            }
        }

        void showExpand(int duration, boolean isExpand) {
            int fromDegree, toDegree;
            // Expanded means 0 degrees. Example: collapsing in a left-to-right locale turns the
            // arrow from 0 to -90, and in a right-to-left locale from 0 to 90; expanding runs the
            // reverse.
            if (isExpand) {
                fromDegree = mRTL ? 90 : -90;
                toDegree = 0;
            } else {
                fromDegree = 0;
                toDegree = mRTL ? 90 : -90;
            }

            // ObjectAnimator sets the arrow's rotation property itself, so the end angle persists
            // after the animation ends.
            ObjectAnimator.ofFloat(itemTitleArrow, "rotation", fromDegree, toDegree).setDuration(duration).start();
        }

    }

    public class PrefixCheckHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R2.id.item_prefix_cb)
        CheckBox itemPrefixCb;
        @BindView(R2.id.item_next_iv)
        ImageView itemArrow;

        public PrefixCheckHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            /* scale the icon to 20dp */
            Drawable drawable = itemPrefixCb.getCompoundDrawablesRelative()[0];
            if (null != drawable) {
                // setBounds is needed for setCompoundDrawablesRelative, which, unlike the
                // intrinsic-bounds variants, uses the drawable's current bounds.
                int drawableSize =(int) DisplayUtil.dip2px(mContext, 20);
                drawable.setBounds(0, 0, drawableSize, drawableSize);
                itemPrefixCb.setCompoundDrawablesRelative(drawable, null, null, null);
            }

            // Mirrors the trailing arrow in right-to-left locales, as OnlyContentViewHolder does.
            if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                itemArrow.setRotation(180);
            }
        }

        @OnClick(R2.id.item_root_ll)
        void onClickContent(View view) {
            // There is no unchecked-status test here, so every valid position reaches the
            // listener.
            if(getAdapterPosition() < 0 || getAdapterPosition() >= mItemData.size()){
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    public class SmallProgressBarHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.first_title_tv)
        TextView firstTitleTv;
        @BindView(R2.id.second_title_tv)
        TextView secondTitleTv;
        @BindView(R2.id.flow_progress_pb)
        SeekBar flowProgressPb;
        @BindView(R2.id.refresh_tv)
        TextView refreshTv;

        public SmallProgressBarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);

            /* the seek bar only displays progress, touches are consumed */
            flowProgressPb.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // Set once per holder because the label is the same for every item.
            refreshTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devicesetting_refresh));
        }

        @OnClick(R2.id.refresh_tv)
        void onClickContent(View view) {
            if(getAdapterPosition() < 0 || getAdapterPosition() >= mItemData.size()){
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, mItemData.get(getAdapterPosition()), getAdapterPosition());
            }
        }

    }

    public class CopyBtnHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R2.id.item_content_tv)
        TextView itemContentTv;
        @BindView(R2.id.item_copy_btn)
        TextView item_copy_btn;
        @BindView(R2.id.item_description_tv)
        TextView itemDescriptionTv;

        public CopyBtnHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);
        }
    }

    /**
     * 旋转动画
     */
    public void initAnimation(){
        // Rotates from 0 to 359 degrees about the icon's centre.
        mAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setInterpolator(new LinearInterpolator());
        // One linear turn every 5000 ms. A repeat count of -1 equals Animation.INFINITE, so the
        // icon spins until cleared.
        mAnimation.setDuration(5000);
        mAnimation.setRepeatCount(-1);
    }

    public interface OnItemClickListener{
        void onItemClick(View view ,SettingItemInfo itemInfo,int pos);
    }

    public interface OnCheckBoxChangeListener{
        void onCheckBoxChange(View view ,SettingItemInfo itemInfo, int pos);
    }

    /**
     * While a listener is null, taps and switch changes still update the model where the holders
     * do so, but nothing is notified.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnCheckBoxChangeListener mOnCheckBoxChangeListener;

    /**
     * Replaces any earlier listener; only one is kept at a time.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener listener){
        mOnCheckBoxChangeListener = listener;
    }
}
