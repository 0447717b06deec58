/*
 * Draws evenly spaced vertical and horizontal lines in half-transparent white that split the view
 * into CELLS by CELLS equal cells. Its only state is its paint.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Grid lines laid over the live picture on the alarm-area (cordon) screen, as a guide for
 * drawing the area.
 */
public class JAGridView extends View {

    private static final int CELLS = 4;

    private final Paint mPaint = new Paint();

    public JAGridView(Context context) {
        this(context, null);
    }

    public JAGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The alpha byte 0x80 is 128 of 255, so the lines are about half transparent over the
        // picture.
        mPaint.setColor(0x80FFFFFF);
        mPaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < CELLS; i++) {
            float x = getWidth() * i / (float) CELLS;
            float y = getHeight() * i / (float) CELLS;
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        }
    }
}
