/*
 * Draws a bar in the theme colour whose right edge sits at the stored percentage of the view's
 * width. setProgressValue clamps the value and asks for a redraw, and onDraw reads it.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bravora.commonutils.R;

/**
 * Thin loading bar (web pages, downloads): filled from the left to the given percent.
 */
public class HorizontalProgressBar extends View {

    private final Paint mPaint = new Paint();
    private int mProgress;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(getResources().getColor(R.color.common_utils_theme));
    }

    /** @param progress 0 to 100 */
    public void setProgressValue(int progress) {
        // Out-of-range input is held to the ends: -5 draws nothing and 150 fills the whole width.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Float division keeps part pixels: 37 percent of a 300-pixel width ends at 111.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
