/*
 * Draws the schedule grid as a RecyclerView decoration: getItemOffsets reserves a gap of mLine
 * pixels below every cell and to the right of every cell outside the last column, and onDraw
 * paints lines into exactly those gaps. Both methods classify a cell by its adapter position
 * modulo mColumnCount, so that count must match the layout's span count.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.modulemain.R;

/**
 * The grid lines of the schedule's hour cells, laid out in rows of the given column count: a
 * line to the right of every cell but a row's last, and below every cell.
 */
public class PIRScheduleDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mColumnCount;
    /**
     * The line's thickness in pixels; the divider dimension is raised to at least 1 so a dimension
     * that rounds to 0 still leaves a visible line.
     */
    private final int mLine;

    public PIRScheduleDecoration(Context context, int columnCount) {
        mColumnCount = columnCount;
        mPaint.setColor(context.getResources().getColor(R.color.src_line_c9));
        mLine = Math.max(1, context.getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // With 4 columns, position 7 gives 7 % 4 = 3, the last column, so it gets no right gap; a
        // column count of 0 makes this modulo throw.
        boolean lastColumn = position % mColumnCount == mColumnCount - 1;
        outRect.set(0, 0, lastColumn ? 0 : mLine, mLine);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The bottom line runs mLine past the cell's right edge so it also covers the corner
            // where this cell's right line meets the next row's gap.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mLine, child.getBottom() + mLine, mPaint);
            if (position % mColumnCount != mColumnCount - 1) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mLine, child.getBottom(), mPaint);
            }
        }
    }
}
