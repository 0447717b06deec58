/*
 * Shows a selectable list of channel titles, puts a check mark on the current one and reports the
 * row the user taps. initData reads an ItemInfo list and a starting index from the fragment
 * arguments. initView labels the title bar and buttons and attaches ItemRecyclerAdapter to the
 * recycler. The adapter reads the shared mData and mCurrentPosition fields on every bind. A row
 * tap rewrites both the index and each item's check flag, redraws the list and passes the index to
 * setResult. ItemInfo is Parcelable so the list can travel inside a Bundle.
 */
package com.bravora.moduilebackup.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulebackup.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class SelectChannelFragment extends PadBaseFragment {

    private final static String TAG = "SelectChannelFragment";
    /**
     * Argument keys: KEY_BUNDLE_DATA holds a parcelable ArrayList of ItemInfo, and
     * KEY_BUNDLE_CURRENT_POSITION holds the index of the row that starts checked.
     */
    public final static String KEY_BUNDLE_DATA = "key_bundle_data";
    public final static String KEY_BUNDLE_CURRENT_POSITION = "key_bundle_current_position";

    private final static int COL_DIVIDER = R.color.src_line_c9;
    private final static int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private final static int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;

    private List<ItemInfo> mData;
    /**
     * Index into mData of the checked row; onBindViewHolder draws the check mark from this value,
     * not from each ItemInfo's own flag.
     */
    private int mCurrentPosition;

    @BindView(2131493455)
    FrameLayout mCommonTitleBackFl;
    @BindView(2131493472)
    TextView mCommonTitleBackTv;
    @BindView(2131493524)
    TextView cancelTv;
    @BindView(2131493529)
    TextView confirmTv;
    @BindView(2131494195)
    TextView mSelectTv;
    @BindView(2131494140)
    JARecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return com.bravora.modulebackup.R.layout.video_backup_dialog_select_channel_layout;
    }

    @Override
    public void initView() {
        mCommonTitleBackFl.setVisibility(View.GONE);
        mCommonTitleBackTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_preview_switch_channel));
        cancelTv.setText(getSourceString(SrcStringManager.SRC_cancel));
        confirmTv.setText(getSourceString(SrcStringManager.SRC_completion));
        mSelectTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_preview_switch_channel));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // initData leaves mData null when there are no arguments or no list under KEY_BUNDLE_DATA;
        // this replaces it with an empty list so the click loop never dereferences null.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        ItemRecyclerAdapter adapter = new ItemRecyclerAdapter();
        mRecyclerView.setAdapter(adapter);
        // Divider colour and height come from the constants above, and the same padding dimension
        // is used as both the left and the right inset.
        mRecyclerView.addItemDecoration(new CommonItemDecoration(getContext(), COL_DIVIDER, DIMEN_DIVIDER_HEIGHT, DIMEN_PADDING_LEFT, DIMEN_PADDING_LEFT));
    }

    @Override
    public void onTop() {

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mData = bundle.getParcelableArrayList(KEY_BUNDLE_DATA);
            // Defaults to 0, so without the key the first row is checked; an index outside the
            // list leaves no row checked.
            mCurrentPosition = bundle.getInt(KEY_BUNDLE_CURRENT_POSITION, 0);
        }
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    public class ItemRecyclerAdapter extends RecyclerView.Adapter<ItemRecyclerAdapter.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return new ItemViewHolder(LayoutInflater.from(getContext())
                    .inflate(com.bravora.modulebackup.R.layout.video_backup_item_select_channel_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder viewHolder, int i) {
            ItemInfo info = mData.get(i);
            viewHolder.itemTitleTv.setText(info.getTitle());
            // Only the row whose index equals mCurrentPosition shows the mark, and every other row
            // is set to GONE; both branches are needed because holders are recycled and may still
            // show an old mark.
            viewHolder.itemCheckIv.setVisibility(i == mCurrentPosition ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            // Also covers a null list, for example before initView has replaced it.
            return mData == null ? 0 : mData.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R2.id.item_title_tv)
            TextView itemTitleTv;
            @BindView(R2.id.item_check_iv)
            ImageView itemCheckIv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R2.id.item_bg_ll)
            void onClickBg(View v) {
                // If the holder is no longer bound, getAdapterPosition returns
                // RecyclerView.NO_POSITION (-1), so no index matches in the loop below and every
                // flag ends false.
                mCurrentPosition = getAdapterPosition();
                // Keeps exactly one flag true, in step with mCurrentPosition: tapping row 2 of
                // four items gives false, false, true, false.
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setCheck(i == mCurrentPosition);
                }
                // Rebinds every row so the old check mark disappears and the new one appears.
                notifyDataSetChanged();
                setResult(mCurrentPosition);
            }
        }
    }

    public static class ItemInfo implements Parcelable {
        private String title;
        private int value;
        private boolean mCheck;

        public ItemInfo() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them: title, then value, then a byte
         * where any non-zero value means checked. Changing one order without the other misreads
         * the parcel.
         */
        protected ItemInfo(Parcel in) {
            title = in.readString();
            value = in.readInt();
            mCheck = in.readByte() != 0;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public boolean isCheck() {
            return mCheck;
        }

        public void setCheck(boolean check) {
            mCheck = check;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(value);
            dest.writeByte((byte) (mCheck ? 1 : 0));
        }

        /**
         * Bundle.getParcelableArrayList uses this to rebuild each ItemInfo from the parcel.
         */
        public static final Creator<ItemInfo> CREATOR = new Creator<ItemInfo>() {
            @Override
            public ItemInfo createFromParcel(Parcel in) {
                return new ItemInfo(in);
            }

            @Override
            public ItemInfo[] newArray(int size) {
                return new ItemInfo[size];
            }
        };
    }

}
