/*
 * Holds two parallel lists, display texts and values, which are filled through clearAdapter and
 * addContentItem. Each time the view is created it builds a fresh single-choice ListView over
 * them. The value given to setSelectItem is looked up among the values to pre-check a row. A tap
 * dismisses the dialog before handing the row's value and position to the listener.
 */
package com.bravora.commonutils.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-choice list: each row shows a text and stands for a value. The row whose value was passed to
 * setSelectItem is marked; a tap closes the list and reports the row's value and position. Meant
 * to be reused: clearAdapter, add the rows, show.
 */
public class ListDialogFragment extends DialogFragment {

    /**
     * Kept the same length as mValues, so one position indexes both.
     */
    private final List<String> mTexts = new ArrayList<>();
    private final List<String> mValues = new ArrayList<>();
    private String mSelectValue;
    private OnItemDialogFragmentListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built; theme 0 keeps the
        // default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, mTexts));
        // indexOf compares with equals and returns the first match, so a duplicated value checks
        // its first row; a null or absent value gives -1 and leaves nothing checked.
        int selected = mValues.indexOf(mSelectValue);
        if (selected >= 0) {
            listView.setItemChecked(selected, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mListener != null) {
                    mListener.onItemDialogFragment(view, mValues.get(position), position);
                }
            }
        });
        return listView;
    }

    public void clearAdapter() {
        mTexts.clear();
        mValues.clear();
    }

    public void addContentItem(String text, String value) {
        mTexts.add(text);
        mValues.add(value);
    }

    public void setSelectItem(String value) {
        mSelectValue = value;
    }

    public void setOnItemClickListener(OnItemDialogFragmentListener listener) {
        mListener = listener;
    }

    public interface OnItemDialogFragmentListener {
        void onItemDialogFragment(View view, String value, int position);
    }
}
