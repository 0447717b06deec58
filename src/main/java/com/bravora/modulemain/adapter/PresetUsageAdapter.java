/*
 * Holds help lines for a recycler view as two parallel lists: a dot flag and a text for each row.
 * The lists are filled only through addItem. Binding reads both lists at the same position, so
 * they must stay the same length.
 */
package com.bravora.modulemain.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulemain.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of the preset help: each a text, some marked with a leading dot.
 */
public class PresetUsageAdapter extends RecyclerView.Adapter<PresetUsageAdapter.UsageHolder> {

    private final List<Boolean> mDots = new ArrayList<>();
    private final List<String> mTexts = new ArrayList<>();

    /**
     * Adds to both lists before notifying. The new row's index is the size minus one, so the third
     * call inserts at position 2.
     */
    public void addItem(boolean hasDot, String text) {
        mDots.add(hasDot);
        mTexts.add(text);
        notifyItemInserted(mTexts.size() - 1);
    }

    @Override
    public UsageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UsageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_preset_usage_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(UsageHolder holder, int position) {
        // INVISIBLE rather than GONE keeps the dot's space, so lines with and without a dot start
        // their text at the same place.
        holder.dotView.setVisibility(mDots.get(position) ? View.VISIBLE : View.INVISIBLE);
        holder.textTv.setText(mTexts.get(position));
    }

    @Override
    public int getItemCount() {
        return mTexts.size();
    }

    class UsageHolder extends RecyclerView.ViewHolder {
        View dotView;
        TextView textTv;

        UsageHolder(View itemView) {
            super(itemView);
            dotView = itemView.findViewById(R.id.item_usage_dot_v);
            textTv = itemView.findViewById(R.id.item_usage_tv);
        }
    }
}
