package com.dalvafen.device.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvafen.device.adapter.LanDevicesRecyclerAdapter;

/** A gap above the rows of each device after the first, so the devices' forms stand apart. */
public class LanDevicesDecoration extends RecyclerView.ItemDecoration {
    private final int mGap;

    public LanDevicesDecoration(int gap) {
        mGap = gap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position > 0 && parent.getAdapter() instanceof LanDevicesRecyclerAdapter
                && ((LanDevicesRecyclerAdapter) parent.getAdapter()).isFirstRow(position)) {
            outRect.top = mGap;
        }
    }
}
