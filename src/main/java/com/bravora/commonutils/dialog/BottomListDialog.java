/*
 * Callers set the rows, mode, title and listener before the sheet is shown, since onCreateView
 * reads them once to build the header and a ListView over the row texts. Ticks start from each
 * ItemInfo's selected flag; after that the ListView holds the choice state and ItemInfo is not
 * updated. These are plain fields, so a fragment the system recreates starts with no rows or
 * listener.
 */
package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravora.commonutils.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List sheet at the bottom of the screen with a head title. Mode 0 picks one row: a tap closes it
 * and reports that row. Mode 1 ticks any rows and confirm reports them. Results go to the
 * SelectedListener with this fragment's tag, so one listener can serve several lists.
 */
public class BottomListDialog extends DialogFragment {

    /**
     * Any mode other than 1 acts as single pick.
     */
    private static final int MODE_MULTI = 1;

    private final List<ItemInfo> mItems = new ArrayList<>();
    private int mMode;
    private String mHeadTitle;
    private SelectedListener mSelectedListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Gravity pins the window to the bottom; its size is set in onStart.
        Dialog dialog = new Dialog(getContext(), R.style.CommonUtilsDialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart, which shows the dialog, so the full-width, content-height size
        // replaces the window's default.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.common_utils_dialog_bottom_list_layout, container, false);
        ((TextView) root.findViewById(R.id.dialog_header_tv)).setText(mHeadTitle);
        final ListView listView = root.findViewById(R.id.dialog_list_lv);
        List<String> texts = new ArrayList<>();
        for (ItemInfo item : mItems) {
            texts.add(item.getText());
        }
        boolean multi = mMode == MODE_MULTI;
        // Single mode still uses CHOICE_MODE_SINGLE so a preselected row shows its radio mark.
        listView.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, texts));
        // In single mode the list keeps one choice, so with several rows flagged selected only the
        // last of them stays marked.
        for (int i = 0; i < mItems.size(); i++) {
            listView.setItemChecked(i, mItems.get(i).isSelected());
        }
        if (!multi) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap reports a one-element list; tapping the third row gives [2].
                    List<Integer> picked = new ArrayList<>();
                    picked.add(position);
                    report(picked);
                }
            });
        }
        // The button only shows in multi mode, though its listener is set in both.
        View confirm = root.findViewById(R.id.dialog_confirm_btn);
        confirm.setVisibility(multi ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Integer> picked = new ArrayList<>();
                // get(i) is false for rows never ticked; ticks on rows 0 and 2 of 4 give [0, 2],
                // and none gives an empty list.
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < mItems.size(); i++) {
                    if (checked.get(i)) {
                        picked.add(i);
                    }
                }
                report(picked);
            }
        });
        root.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling the listener.
                dismiss();
            }
        });
        return root;
    }

    private void report(List<Integer> picked) {
        // Closed first, so the listener may open another sheet; the tag is the one this fragment
        // was shown with.
        dismiss();
        if (mSelectedListener != null) {
            mSelectedListener.onSelected(getTag(), picked);
        }
    }

    public void setSelectedListener(SelectedListener listener) {
        mSelectedListener = listener;
    }

    public void setHeadTitle(String title) {
        mHeadTitle = title;
    }

    /** Replaces the rows; mode 0 picks one row, 1 ticks several. */
    public void addItems(List<ItemInfo> items, int mode) {
        // The list is copied, so later changes to the caller's list don't reach the sheet, but the
        // ItemInfo objects are shared.
        mItems.clear();
        mItems.addAll(items);
        mMode = mode;
    }

    public interface SelectedListener {
        void onSelected(String tag, List<Integer> indexList);
    }

    public static class ItemInfo {
        private String mText;
        private boolean mSelected;

        public String getText() {
            return mText;
        }

        public void setText(String text) {
            mText = text;
        }

        public boolean isSelected() {
            return mSelected;
        }

        public void setSelected(boolean selected) {
            mSelected = selected;
        }
    }
}
