/*
 * Holds the rows of a form as DeviceAddItemInfo in mItems and binds each to one shared row layout.
 * Each row's Type decides whether the edit field, the text or the switch shows, and its image id
 * decides whether the image shows. Each holder keeps its bound info and writes typed text and
 * switch changes straight into it, so the list itself holds the form's state. addData and
 * removeData only change the list and return the position, leaving the notifying to the caller.
 * Taps on the image or text go through onRowImageClicked to the listener, and a true answer
 * redraws the row.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.DeviceAddItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an add-device form (DeviceAddItemInfo): a title with a text field, a text with an
 * image, or a switch. What is typed or switched is written back into the row's info at once.
 * Rows are found by their tag.
 */
public class DeviceAddItemRecyclerAdapter extends RecyclerView.Adapter<DeviceAddItemRecyclerAdapter.ItemHolder> {
    protected final Context mContext;
    /**
     * No two equal rows: addData refuses a row already present.
     */
    protected final List<DeviceAddItemInfo> mItems = new ArrayList<>();
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        /** The row's image (or its text row) was tapped; true to redraw the row. */
        boolean onImageClicked(DeviceAddItemInfo item);
    }

    public DeviceAddItemRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** @return the row's position, or -1 when the row is there already */
    public int addData(DeviceAddItemInfo item) {
        // contains uses equals; adding a row a second time returns -1 and changes nothing.
        if (mItems.contains(item)) {
            return -1;
        }
        // No notify call here; the caller uses the returned position to tell the list view.
        mItems.add(item);
        return mItems.size() - 1;
    }

    /** @return the position the row had, or -1 when it was not there */
    public int removeData(DeviceAddItemInfo item) {
        // Removes only the first equal row; the caller notifies with the returned position.
        int position = mItems.indexOf(item);
        if (position >= 0) {
            mItems.remove(position);
        }
        return position;
    }

    /** The first row with the tag, or null. */
    public DeviceAddItemInfo getData(String tag) {
        for (DeviceAddItemInfo item : mItems) {
            // tag must not be null; a row with a null tag never matches.
            if (tag.equals(item.getTag())) {
                return item;
            }
        }
        return null;
    }

    public void notifyItem(String tag) {
        // A tag with no row gives null from getData and -1 from indexOf, so nothing is redrawn.
        int position = mItems.indexOf(getData(tag));
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type uses this one layout; bind hides what the type does not use.
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_add_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    /** A tap on the row's image; the Lan list takes it over for its own rows. */
    protected boolean onRowImageClicked(DeviceAddItemInfo item) {
        // With no listener the tap returns false, so nothing is redrawn.
        return mListener != null && mListener.onImageClicked(item);
    }

    class ItemHolder extends RecyclerView.ViewHolder implements TextWatcher {
        final TextView titleTv;
        final EditText contentEdt;
        final TextView contentTv;
        final Switch itemSwitch;
        final ImageView actionIv;
        /**
         * The info being edited; bind sets it to null while it runs, so the listeners do not write
         * into any info.
         */
        DeviceAddItemInfo item;

        ItemHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_title_tv);
            contentEdt = itemView.findViewById(R.id.item_content_edt);
            contentTv = itemView.findViewById(R.id.item_content_tv);
            itemSwitch = itemView.findViewById(R.id.item_switch);
            actionIv = itemView.findViewById(R.id.item_action_iv);
            // Registered once per holder; afterTextChanged writes into whichever info is bound at
            // that time.
            contentEdt.addTextChangedListener(this);
            itemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (item != null) {
                        item.setChecked(isChecked);
                    }
                }
            });
            View.OnClickListener imageClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null && onRowImageClicked(item)) {
                        // Only a true answer from onRowImageClicked redraws the row, so the
                        // listener may change the info first.
                        notifyItemChanged(getAdapterPosition());
                    }
                }
            };
            actionIv.setOnClickListener(imageClick);
            // Text-row taps take the same path as image taps.
            contentTv.setOnClickListener(imageClick);
        }

        void bind(DeviceAddItemInfo info) {
            // With item null, the setText and setChecked calls below trigger the listeners without
            // copying into the info, either the old one or the new one.
            item = null;
            DeviceAddItemInfo.Type type = info.getType();
            // These three types show the edit field and take the branch below.
            boolean edit = type == DeviceAddItemInfo.Type.GROUP_TV_EDT || type == DeviceAddItemInfo.Type.GROUP_TV_EDT_IV
                    || type == DeviceAddItemInfo.Type.GROUP_TV_EDT_TV;
            titleTv.setText(info.getTitleId());
            contentEdt.setVisibility(edit ? View.VISIBLE : View.GONE);
            contentTv.setVisibility(type == DeviceAddItemInfo.Type.GROUP_TV_TV_IV ? View.VISIBLE : View.GONE);
            itemSwitch.setVisibility(type == DeviceAddItemInfo.Type.GROUP_TV_SB ? View.VISIBLE : View.GONE);
            // An image id of 0 means the row has no image.
            actionIv.setVisibility(info.getImageId() != 0 ? View.VISIBLE : View.GONE);
            if (info.getImageId() != 0) {
                actionIv.setImageResource(info.getImageId());
            }
            if (edit) {
                contentEdt.setText(info.getContent());
                contentEdt.setEnabled(info.isContentEnabled());
                // A hint resource id wins over the hint string.
                if (info.getContentHintId() != 0) {
                    contentEdt.setHint(info.getContentHintId());
                } else {
                    contentEdt.setHint(info.getContentHint());
                }
                // A hidden row gets the password variation, so typed text is masked.
                contentEdt.setInputType(info.isContentHided()
                        ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
                // A maximum of 20 caps input at 20 chars; 0 or less sets an empty filter array,
                // which also clears a filter left by an earlier row in this recycled holder.
                contentEdt.setFilters(info.getContentMaxLength() > 0
                        ? new InputFilter[]{new InputFilter.LengthFilter(info.getContentMaxLength())} : new InputFilter[0]);
                contentEdt.setImeOptions(info.isActionDone() ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
                if (info.isRequestFocus()) {
                    // Reset before focusing so focus is asked for only once, not on every later
                    // rebind.
                    info.setRequestFocus(false);
                    contentEdt.requestFocus();
                }
            } else if (type == DeviceAddItemInfo.Type.GROUP_TV_TV_IV) {
                contentTv.setText(info.getContent());
            } else {
                itemSwitch.setChecked(info.isChecked());
                itemSwitch.setEnabled(info.isContentEnabled());
            }
            // Set last, so the listeners write into this info only from now on.
            item = info;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (item != null) {
                // Every edit is copied at once, so the info always holds the current text.
                item.setContent(s.toString());
            }
        }
    }
}
