/*
 * Stand-in for the camera SDK's video view (com.app.jagles, not served): a plain View, no GL. It
 * tells its create listener once it has a size, and draws each open video as a plain frame (the
 * camera's key and channel, and the time when the render shows it), letterboxed when the render
 * keeps the aspect.
 */
package com.app.jagles.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.app.jagles.view.OnGLDisplayCreateListener;

import java.text.DateFormat;
import java.util.Date;

public class GLVideoDisplay extends View {
    /** The stand-in camera streams 1280x720 frames. */
    protected static final int FRAME_WIDTH = 1280;
    protected static final int FRAME_HEIGHT = 720;

    private final GLVideoRender mRender = new GLVideoRender();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFrame = new RectF();
    private OnGLDisplayCreateListener mCreateListener;
    private boolean mCreated;
    private String mTitle = "";
    private boolean mLoading;

    public GLVideoDisplay(Context context) {
        super(context);
    }

    public GLVideoDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLVideoRender getRender() {
        return mRender;
    }

    public void setGLDisplayCreateListener(OnGLDisplayCreateListener listener) {
        mCreateListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mCreated && w > 0 && h > 0) {
            mCreated = true;
            if (mCreateListener != null) {
                mCreateListener.onGLDisplayCreateCallBack(null, System.identityHashCode(this), w, h);
            }
        }
    }

    /** Shows the video of a camera channel in window index. */
    protected void showFrame(int index, String title) {
        mRender.setFrame(index, FRAME_WIDTH, FRAME_HEIGHT);
        mTitle = title;
        invalidate();
    }

    protected void setLoading(boolean loading) {
        mLoading = loading;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(getHeight() / 12f + 1);
        if (mRender.getFrameWidth(0) > 0) {
            mFrame.set(0, 0, getWidth(), getHeight());
            if (mRender.isKeepAspect()) {
                float scale = Math.min(getWidth() / (float) FRAME_WIDTH, getHeight() / (float) FRAME_HEIGHT);
                mFrame.inset((getWidth() - FRAME_WIDTH * scale) / 2, (getHeight() - FRAME_HEIGHT * scale) / 2);
            }
            mPaint.setColor(Color.DKGRAY);
            canvas.drawRect(mFrame, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawText(mTitle, mFrame.centerX(), mFrame.centerY(), mPaint);
            if (mRender.isShowTimestamp()) {
                canvas.drawText(DateFormat.getDateTimeInstance().format(new Date()), mFrame.centerX(),
                        mFrame.top + mPaint.getTextSize() * 1.5f, mPaint);
            }
        }
        if (mLoading) {
            mPaint.setColor(Color.LTGRAY);
            canvas.drawText("loading...", getWidth() / 2f, getHeight() * 0.75f, mPaint);
        }
    }
}
