/*
 * Spreads the gap between columns so that every chip gets the same total inset, with none at the
 * outer edges, and puts mRowGap below each item.
 */
package com.dalvafen.device.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Even gaps in a grid of channels: spacing between columns, rowGap below every row. */
public class GroupChannelDecoration extends RecyclerView.ItemDecoration {
    private final int mColumns;
    private final int mSpacing;
    private final int mRowGap;

    public GroupChannelDecoration(int columns, int spacing, int rowGap) {
        mColumns = columns;
        mSpacing = spacing;
        mRowGap = rowGap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column comes from the position, which matches the grid only when every row holds
        // exactly mColumns items.
        int column = parent.getChildAdapterPosition(view) % mColumns;
        // Example with 3 columns and spacing 30: the left insets are 0, 10 and 20, and the right
        // insets are 20, 10 and 0. Each gap between neighbours is 20+10 = 30, and each chip loses
        // 20 in total.
        outRect.left = mSpacing * column / mColumns;
        outRect.right = mSpacing - mSpacing * (column + 1) / mColumns;
        outRect.bottom = mRowGap;
    }
}
