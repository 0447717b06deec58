/*
 * Draws per-row divider lines below setting-list rows. getItemOffsets and onDraw both ask the
 * OnPaddingListener through enableDivider whether a row gets a line, so its answer for a position
 * must stay stable between layout and drawing, or a line is painted without space reserved or
 * space is left blank. The listener must be non-null, since neither method checks it.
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
 * The setting lists' lines: the screen says per row whether a line goes below it and whether that
 * line starts at the rows' left padding or runs the full width.
 */
public class SettingItemDecoration extends RecyclerView.ItemDecoration {

    public interface OnPaddingListener {
        boolean enablePadding(int position);

        boolean enableDivider(int position);
    }

    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int mPaddingLeft;
    private final OnPaddingListener mListener;

    public SettingItemDecoration(Context context, OnPaddingListener listener) {
        mListener = listener;
        mPaint.setColor(context.getResources().getColor(R.color.src_line_c9));
        // At least 1 pixel, so the reserved strip and the drawn line never vanish when the
        // dimension rounds to 0.
        mHeight = Math.max(1, context.getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height));
        mPaddingLeft = context.getResources().getDimensionPixelSize(R.dimen.common_utils_padding_left);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && mListener.enableDivider(position)) {
            outRect.set(0, 0, 0, mHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // All lines end at the list's inner right edge; only the left end varies per row.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !mListener.enableDivider(position)) {
                continue;
            }
            // With no parent padding and a 16-pixel mPaddingLeft, a padded row's line starts at x
            // = 16 and an unpadded row's line starts at x = 0.
            int left = parent.getPaddingLeft() + (mListener.enablePadding(position) ? mPaddingLeft : 0);
            // The line fills the strip that getItemOffsets reserved just below the row.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
