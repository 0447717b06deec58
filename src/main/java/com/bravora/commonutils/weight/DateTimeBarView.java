package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bravora.commonutils.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Playback time ruler: the chosen time sits under the middle line and the whole width spans two
 * hours. Dragging slides the ruler under the line; a tap brings the tapped time to the line. When
 * the finger lifts, the listener gets the time under the line.
 */
public class DateTimeBarView extends View {

    private static final long SPAN_MS = 2 * 60 * 60 * 1000L;
    private static final long TICK_MS = 10 * 60 * 1000L;
    private static final long HOUR_MS = 60 * 60 * 1000L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mLineColor;
    private final int mTouchSlop;
    private final SimpleDateFormat mLabelFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private long mTime = System.currentTimeMillis();
    private long mTimeAtDown;
    private float mDownX;
    private boolean mDragged;
    private OnTimeChangedListener mListener;
    /** The recordings marked on the ruler, {start, end} in seconds. */
    private List<long[]> mRecords = new ArrayList<>();

    public DateTimeBarView(Context context) {
        this(context, null);
    }

    public DateTimeBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mLineColor = getResources().getColor(R.color.common_utils_theme);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Puts this time (ms since 1970) under the middle line. */
    public void setTime(long time) {
        mTime = time;
        invalidate();
    }

    /** Marks these recordings ({start, end} in seconds) on the ruler. */
    public void setRecords(List<long[]> records) {
        mRecords = records;
        invalidate();
    }

    public long getTime() {
        return mTime;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mListener = listener;
    }

    private float msPerPixel() {
        return SPAN_MS / (float) Math.max(1, getWidth());
    }

    private long timeAt(float x) {
        return mTime + (long) ((x - getWidth() / 2f) * msPerPixel());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mTimeAtDown = mTime;
                mDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - mDownX;
                mDragged |= Math.abs(dx) > mTouchSlop;
                if (mDragged) {
                    // The ruler follows the finger, so dragging right goes back in time.
                    setTime(mTimeAtDown - (long) (dx * msPerPixel()));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    setTime(timeAt(event.getX()));
                }
                if (mListener != null) {
                    mListener.onTimeChanged(this, mTime);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        mPaint.setColor(mLineColor);
        mPaint.setAlpha(0x66);
        for (long[] record : mRecords) {
            canvas.drawRect(getWidth() / 2f + (record[0] * 1000 - mTime) / msPerPixel(), h / 2,
                    getWidth() / 2f + (record[1] * 1000 - mTime) / msPerPixel(), h, mPaint);
        }
        mPaint.setColor(0xFF999999);
        // Whole 10-minute marks from the left edge on, in local time.
        long offset = TimeZone.getDefault().getOffset(mTime);
        long first = ((timeAt(0) + offset) / TICK_MS + 1) * TICK_MS - offset;
        for (long t = first; t <= timeAt(getWidth()); t += TICK_MS) {
            float x = getWidth() / 2f + (t - mTime) / msPerPixel();
            boolean hour = (t + offset) % HOUR_MS == 0;
            canvas.drawLine(x, h, x, hour ? h / 2 : h * 3 / 4, mPaint);
            if (hour) {
                canvas.drawText(mLabelFormat.format(t), x, h / 2 - mPaint.descent() - 2, mPaint);
            }
        }
        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(3);
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, h, mPaint);
        mPaint.setStrokeWidth(0);
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(DateTimeBarView view, long time);
    }
}
