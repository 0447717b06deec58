/*
 * Shows a list of channels in a dialog. Call setData with the items and the pick limit, and set
 * the listener, before the view is created. Each tap on a row toggles that item's check flag and
 * adds or removes its channel in mPicked. The confirm button is enabled whenever mPicked is
 * non-empty. Confirm dismisses the dialog and hands the listener a copy of mPicked.
 */
package com.bradelor.moduleperson.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the channels the chosen plans go to: channels that have a plan cannot be picked, and no
 * more channels than plans. Confirm hands over the channels in the order they were picked.
 */
public class CheckChannelFragment extends DialogFragment {
    /**
     * This is the caller's list itself, so taps change the check flag on the caller's own items.
     */
    private List<CheckItemInfo> mData = new ArrayList<>();
    /**
     * Channels in the order they were tapped on; this is what confirm hands over.
     */
    private final List<Integer> mPicked = new ArrayList<>();
    private int mMax;
    private OnRebindClickListener mListener;
    /**
     * Kept so that row taps can enable or disable it.
     */
    private Button mConfirmBtn;

    public interface OnRebindClickListener {
        void onConfirmClick(List<Integer> channelList);
    }

    /**
     * The adapter reads these fields directly: content is the row text, hasCloud blocks picking,
     * and check shows the tick.
     */
    public static class CheckItemInfo {
        private int channel;
        private boolean check;
        private boolean hasCloud;
        private String content;

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setHasCloud(boolean hasCloud) {
            this.hasCloud = hasCloud;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public void setOnRebindClickListener(OnRebindClickListener listener) {
        mListener = listener;
    }

    /** max: how many channels may be picked (the number of plans). */
    public void setData(List<CheckItemInfo> data, int max) {
        mData = data;
        mMax = max;
        mPicked.clear();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.person_dialong_fragment_list, container, false);
        ((TextView) root.findViewById(R.id.dialog_header_tv)).setText(SrcStringManager.SRC_Cloud_storage_service_channel);
        TextView cancelTv = (TextView) root.findViewById(R.id.dialog_cancel_tv);
        cancelTv.setText(SrcStringManager.SRC_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mConfirmBtn = (Button) root.findViewById(R.id.dialog_confirm_btn);
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. The listener gets a copy, so
                // later changes to mPicked do not reach it.
                dismiss();
                if (mListener != null) {
                    mListener.onConfirmClick(new ArrayList<>(mPicked));
                }
            }
        });
        // Nothing is picked yet, so confirm starts disabled.
        mConfirmBtn.setEnabled(false);
        JARecyclerView recyclerView = (JARecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ChannelAdapter());
        return root;
    }

    private class ChannelAdapter extends RecyclerView.Adapter<ChannelHolder> {
        @Override
        public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChannelHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.person_item_select_dialog_fragment, parent, false));
        }

        @Override
        public void onBindViewHolder(final ChannelHolder holder, int position) {
            final CheckItemInfo item = mData.get(position);
            holder.mContentTv.setText(item.content);
            // Rows of channels that already have a plan show disabled text.
            holder.mContentTv.setEnabled(!item.hasCloud);
            // INVISIBLE keeps the tick's space, so the row text does not shift when the tick is
            // toggled.
            holder.mSelectIv.setVisibility(item.check ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a channel that has a plan are ignored, and so are new picks once the
                    // limit is reached. Example: with max 2 and channels 1 and 4 picked, tapping
                    // unchecked channel 6 does nothing, while tapping channel 4 unpicks it.
                    if (item.hasCloud || (!item.check && mPicked.size() >= mMax)) {
                        return;
                    }
                    item.check = !item.check;
                    if (item.check) {
                        mPicked.add(item.channel);
                    } else {
                        // The value is boxed so List.remove(Object) removes the channel value; a
                        // plain int would remove by index. Example: removing 3 from [5, 3] leaves
                        // [5].
                        mPicked.remove(Integer.valueOf(item.channel));
                    }
                    mConfirmBtn.setEnabled(!mPicked.isEmpty());
                    // Uses the holder's current position rather than the one bound earlier, which
                    // may have changed since binding.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * Caches the row's text and tick views so binding does not search for them again.
     */
    static class ChannelHolder extends RecyclerView.ViewHolder {
        final TextView mContentTv;
        final ImageView mSelectIv;

        ChannelHolder(View itemView) {
            super(itemView);
            mContentTv = (TextView) itemView.findViewById(R.id.item_content_tv);
            mSelectIv = (ImageView) itemView.findViewById(R.id.item_select_iv);
        }
    }
}
