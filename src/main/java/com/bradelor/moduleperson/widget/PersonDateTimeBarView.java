/*
 * Draws translucent rectangles for cloud clips beneath the ruler that DateTimeBarView paints. A
 * span of two hours is mapped onto the view's width, with the ruler's time at the centre.
 */
package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.bravora.commonutils.weight.DateTimeBarView;

import java.util.ArrayList;
import java.util.List;

/** The playback time ruler with the day's cloud clips marked on it. */
public class PersonDateTimeBarView extends DateTimeBarView {
    private static final long SPAN_MS = 2 * 60 * 60 * 1000L;

    private final Paint mClipPaint = new Paint();
    private final List<long[]> mClips = new ArrayList<>();

    public PersonDateTimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClipPaint.setColor(0x552F6FD6);
    }

    /** The clips as {start, end} in ms. */
    public void setClips(List<long[]> clips) {
        mClips.clear();
        mClips.addAll(clips);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Math.max avoids a division by zero at width 0. Example: a width of 720 gives 7,200,000 /
        // 720 = 10,000 ms per pixel, so a clip starting 60 s after getTime() begins at 360 + 6 =
        // 366.
        float msPerPixel = SPAN_MS / (float) Math.max(1, getWidth());
        for (long[] clip : mClips) {
            float left = getWidth() / 2f + (clip[0] - getTime()) / msPerPixel;
            float right = getWidth() / 2f + (clip[1] - getTime()) / msPerPixel;
            canvas.drawRect(left, 0, right, getHeight(), mClipPaint);
        }
        // Called last so the ruler draws over the clip bands.
        super.onDraw(canvas);
    }
}
