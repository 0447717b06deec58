/*
 * Shows one row per privacy mask from the caller's list. Each row has a numbered title, an edit
 * button and three colour views. Row and colour clicks go to an OnEditListener as a position and a
 * colour index. The adapter never changes the mask data itself, so after a colour change the
 * caller must update the data and refresh the row.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.PrivacyMaskInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * One row per privacy mask, numbered like the rectangles on the video: an edit button for a fixed
 * mask and the three colours, the mask's own one marked.
 */
public class PrivacyMaskAdapter extends RecyclerView.Adapter<PrivacyMaskAdapter.MaskHolder> {

    /**
     * The index into this array is the colour index: it is compared with getColorIndex when
     * binding and passed to onColorChange on a click.
     */
    private static final int[] COLOR_IDS = {R.id.item_mask_color_one_iv, R.id.item_mask_color_two_iv, R.id.item_mask_color_three_iv};

    private Context mContext;
    private List<PrivacyMaskInfo> mData;
    private OnEditListener mListener;

    public PrivacyMaskAdapter(Context context, List<PrivacyMaskInfo> data) {
        mContext = context;
        mData = data;
    }

    public void setListener(OnEditListener listener) {
        mListener = listener;
    }

    @Override
    public MaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MaskHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_privacy_mask_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MaskHolder holder, int position) {
        PrivacyMaskInfo info = mData.get(position);
        // Titles count from 1, so position 0 shows the privacy-set string followed by " 1".
        holder.titleTv.setText(mContext.getString(SrcStringManager.SRC_devicesetting_privacy_set) + " " + (position + 1));
        // Status 1 hides the edit button but keeps its space. Any other status shows it.
        holder.editTv.setVisibility(info.getStatus() == 1 ? View.INVISIBLE : View.VISIBLE);
        // The view whose index equals getColorIndex is the only one marked selected. A value
        // outside 0 to 2 leaves all three unselected.
        for (int i = 0; i < holder.colorIvs.length; i++) {
            holder.colorIvs[i].setSelected(i == info.getColorIndex());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleTv;
        TextView editTv;
        ImageView[] colorIvs = new ImageView[COLOR_IDS.length];

        MaskHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_mask_title_tv);
            editTv = itemView.findViewById(R.id.item_mask_edit_tv);
            // The text is given as a string resource id from SrcStringManager, not as literal
            // text.
            editTv.setText(SrcStringManager.SRC_edit);
            editTv.setOnClickListener(this);
            for (int i = 0; i < COLOR_IDS.length; i++) {
                colorIvs[i] = itemView.findViewById(COLOR_IDS[i]);
                colorIvs[i].setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Clicks are dropped until setListener has been called. They are also dropped when the
            // holder has no adapter position, for example while its row is being removed.
            if (mListener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v == editTv) {
                mListener.onEdit(position);
                return;
            }
            // A click on a colour view reports that view's index. A click on any other view
            // reports nothing.
            for (int i = 0; i < colorIvs.length; i++) {
                if (v == colorIvs[i]) {
                    mListener.onColorChange(position, i);
                }
            }
        }
    }

    public interface OnEditListener {
        void onEdit(int position);

        void onColorChange(int position, int colorIndex);
    }
}
