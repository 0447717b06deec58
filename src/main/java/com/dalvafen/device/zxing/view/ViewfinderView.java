/*
 * Draws a scanning overlay over a camera preview: a dark mask outside a target rectangle, filled
 * corner brackets on that rectangle, and a tinted bitmap bar that sweeps from its top to its
 * bottom. The rectangle comes from setFrame, and onDraw draws nothing until it is set. The sweep
 * position lives in mCurrentValue, a fraction from 0 to 1 written either by a repeating
 * ValueAnimator or by the inner countdown timer. Each writer asks for a redraw only when more than
 * 20 ms have passed since the last request. Touches go through a GestureDetector, and a single tap
 * inside the rectangle is passed with its view coordinates to the registered OnFrameTapListener.
 * release stops the active animation source and recycles the bitmap.
 */
package com.dalvafen.device.zxing.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.dalvafen.device.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 中间扫描动画 相机预览框的view
 */
public class ViewfinderView extends View implements GestureDetector.OnGestureListener {

    private static final int POINT_COLOR = 0xC0FFBD21;
    /**
     * Radius in pixels of the newest result-point dots; the previous generation is drawn at half
     * this size.
     */
    private static final int POINT_SIZE = 6;
    /**
     * 扫码View中间的显示条的高
     */
    private static final int LINE_HEIGHT = 20;
    private static final int MASK_COLOR = 0x60000000;

    /**
     * Each corner bracket is two bars: COR_LENGTH long and COR_WIDTH thick, one vertical and one
     * horizontal, drawn inside the frame edges.
     */
    private static final int COR_LENGTH = 55;
    private static final int COR_WIDTH = 12;
    /**
     * 扫描动画一次的时长
     */
    private static final long DURATION = 2500;

    /**
     * Target rectangle in this view's coordinates. While it is null, onDraw draws nothing and taps
     * are not reported.
     */
    private Rect mFrame;
    private Rect mPreviewFrame;
    private GestureDetector mGestureDetector;
    private OnFrameTapListener mOnFrameTapListener;

    /**
     * 画笔对象
     */
    private Paint mPaint, mColorPaint;
    /**
     * 扫描线动画 属性值
     */
    private float mCurrentValue;
    /**
     * 扫描动画对象
     */
    private ValueAnimator mAnimator;
    /**
     * 扫描线图片
     */
    private Bitmap mBitmap;
    /**
     * 动画类型
     */
    private boolean mUseTimer = false;
    /**
     * Set by release so the timer's onFinish stops restarting it.
     */
    private boolean mRelease;
    /**
     * Time of the last invalidate from an animation tick, shared by both animation sources to
     * throttle redraws.
     */
    private long mLastDrawTime;
    private ValueTimer mTimer;
    /**
     * 最多显示多少的点point
     */
    private static final int MAX_RESULT_POINTS = 20;

    /**
     * Points gathered since the last drawResultPoint pass; addResultPoint and drawResultPoint both
     * synchronize on the list object itself.
     */
    private List<ResultPoint> mResultPoints;
    /**
     * Points drawn in the previous pass, shown again fainter for one more pass; null when that
     * pass had none.
     */
    private List<ResultPoint> mLastResultPoints;

    /**
     * Two-argument constructor used when the view is inflated from a layout.
     */
    public ViewfinderView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mResultPoints = new ArrayList<>(5);

        mColorPaint = new Paint();
        // SRC_ATOP tints the scan-line bitmap's visible pixels with src_c1 while keeping its
        // transparency.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.src_c1),PorterDuff.Mode.SRC_ATOP );
        mColorPaint.setColorFilter(colorFilter);

        // The view is its own gesture listener, so the callbacks below receive the events
        // forwarded from onTouchEvent.
        mGestureDetector = new GestureDetector(this);
        //初始化住扫描线条的图片
        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_add_scan);

        // mUseTimer picks the animation source. Both sources write mCurrentValue as the fraction
        // of DURATION elapsed.
        if (mUseTimer) {
            // Ticks every 10 ms across DURATION; onFinish restarts it so the sweep loops.
            mTimer = new ValueTimer(DURATION, 10);
            mTimer.start();
        } else {
            //属性动画 数值从0到1重复执行
            mAnimator = ValueAnimator.ofFloat(0, 1);
            mAnimator.setDuration(DURATION);
            // Repeats without end, jumping back to 0 each time, so the bar restarts at the top.
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setRepeatMode(ValueAnimator.RESTART);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mCurrentValue = (float) valueAnimator.getAnimatedValue();

                    long now = System.currentTimeMillis();
                    // Invalidate only when more than 20 ms have passed since the last request,
                    // capping redraws near 50 per second. mCurrentValue still updates in between,
                    // so the next draw uses the latest value.
                    if (now - mLastDrawTime > 20) {
                        mLastDrawTime = now;
                        invalidate();
                    }
                }
            });
            mAnimator.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result becomes this view's result. Because onDown returns true, the later
        // events of the gesture keep arriving.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the mask goes first, then the corners and scan line are painted over it.
        if (mFrame != null) {
            drawMask(canvas, mFrame);
            drawFrameBounds(canvas, mFrame);
            drawScanLine(canvas, mFrame);
        }
    }

    /**
     * 画相机预览框外的晦暗的区域，分四个区域绘制
     *
     * @param canvas
     * @param frame
     */
    private void drawMask(Canvas canvas, Rect frame) {
        // Full-width strips above and below the frame plus side strips only between frame.top and
        // frame.bottom cover everything outside the frame with no overlap.
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        mPaint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
        canvas.drawRect(0, frame.bottom, width, height, mPaint);
    }

    /**
     * 画扫描框边上的角，总共8个部分
     *
     * @param canvas
     * @param frame
     */
    private void drawFrameBounds(Canvas canvas, Rect frame) {
        mPaint.setColor(getResources().getColor(R.color.src_c1));
        mPaint.setStyle(Paint.Style.FILL);

        // For example, with frame.left 100 and frame.top 200, the top-left bars are
        // (100,200)-(112,255) and (100,200)-(155,212).
        canvas.drawRect(frame.left, frame.top, frame.left + COR_WIDTH, frame.top
                + COR_LENGTH, mPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + COR_LENGTH, frame.top
                + COR_WIDTH, mPaint);
        canvas.drawRect(frame.right - COR_WIDTH, frame.top, frame.right, frame.top
                + COR_LENGTH, mPaint);
        canvas.drawRect(frame.right - COR_LENGTH, frame.top, frame.right, frame.top
                + COR_WIDTH, mPaint);
        canvas.drawRect(frame.left, frame.bottom - COR_LENGTH, frame.left + COR_WIDTH,
                frame.bottom, mPaint);
        canvas.drawRect(frame.left, frame.bottom - COR_WIDTH, frame.left + COR_LENGTH,
                frame.bottom, mPaint);
        canvas.drawRect(frame.right - COR_WIDTH, frame.bottom - COR_LENGTH, frame.right,
                frame.bottom, mPaint);
        canvas.drawRect(frame.right - COR_LENGTH, frame.bottom - COR_WIDTH, frame.right,
                frame.bottom, mPaint);
    }

    /**
     * 画运动的线条
     *
     * @param canvas
     * @param frame
     */
    private void drawScanLine(Canvas canvas, Rect frame) {
        // The offset runs from 0 to the frame height minus LINE_HEIGHT, so the bar stays inside
        // the frame; a 400-pixel-tall frame at 0.5 gives (400-20)*0.5 = 190.
        int offset = (int) ((frame.bottom - frame.top - LINE_HEIGHT) * mCurrentValue);
        Rect dest = new Rect();
        dest.left = frame.left;
        dest.right = frame.right;
        dest.top = frame.top + offset;
        dest.bottom = dest.top + LINE_HEIGHT;
        // A null source rect stretches the whole bitmap into dest, so its width follows the frame
        // and its height is LINE_HEIGHT.
        canvas.drawBitmap(mBitmap, null, dest, mColorPaint);
    }

    /**
     * 画扫码特征点
     *
     * @param canvas
     * @param frame
     * @param previewFrame
     */
    private void drawResultPoint(Canvas canvas, Rect frame, Rect previewFrame) {

        // Maps preview coordinates to frame pixels: a 600-wide frame over a 1200-wide preview
        // gives 0.5, so a point at x 400 lands 200 pixels right of frame.left.
        float scaleX = frame.width() / (float) previewFrame.width();
        float scaleY = frame.height() / (float) previewFrame.height();

        List<ResultPoint> currentPossible = mResultPoints;
        List<ResultPoint> currentLast = mLastResultPoints;
        int frameLeft = frame.left;
        int frameTop = frame.top;
        // Swaps generations: the current points become the last set, and a fresh list takes new
        // points. When nothing arrived, the faint set is dropped.
        if (currentPossible.isEmpty()) {
            mLastResultPoints = null;
        } else {
            mResultPoints = new ArrayList<>(5);
            mLastResultPoints = currentPossible;
            mPaint.setAlpha(0xA0);
            mPaint.setColor(POINT_COLOR);
            synchronized (currentPossible) {
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            POINT_SIZE, mPaint);
                }
            }
        }

        // The previous generation is drawn with dots of half the radius.
        if (currentLast != null) {
            mPaint.setAlpha(0x50);
            mPaint.setColor(POINT_COLOR);
            synchronized (currentLast) {
                float radius = POINT_SIZE / 2.0f;
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            radius, mPaint);
                }
            }
        }

        // Request another update at the animation interval, repainting only the frame area.
        postInvalidateDelayed(80, frame.left - POINT_SIZE, frame.top - POINT_SIZE, frame.right + POINT_SIZE,
                frame.bottom + POINT_SIZE);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Log.d("ViewfinderView", "onDown: ");
        // Returning true keeps the detector receiving this gesture so it can report onSingleTapUp.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        Log.d("ViewfinderView", "onShowPress: ");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        Log.d("ViewfinderView", "onSingleTapUp: x = " + x + ", y = " + y);
        if (mFrame != null && mOnFrameTapListener != null) {
            // Points on the frame's edges count as inside. Coordinates are truncated to int for
            // the listener.
            if (x >= mFrame.left && x <= mFrame.right && y >= mFrame.top && y <= mFrame.bottom) {
                Point point = new Point();
                point.x = (int) x;
                point.y = (int) y;
                mOnFrameTapListener.onFrameTap(point);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolls, like flings below, are left unconsumed.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 用于释放view资源
     */
    public void release() {
        // The flag is set first so a timer finishing afterwards does not start again.
        mRelease = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mBitmap != null) {
            // A recycled bitmap cannot be drawn, so no draw should follow release.
            mBitmap.recycle();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 设置扫描框所在的位置
     *
     * @param frame
     */
    public void setFrame(Rect frame) {
        // Only stores the reference; there is no invalidate here, so the new frame appears on the
        // next animation-driven redraw.
        mFrame = frame;
    }

    public void setPreviewFrame(Rect previewFrame) {
        mPreviewFrame = previewFrame;
    }

    /**
     * 向集合中添加点
     *
     * @param point
     */
    public void addResultPoint(ResultPoint point) {
        // Locks the list that is current on entry. When a 21st point arrives, subList(0, 11) is
        // cleared, leaving the newest 10.
        List<ResultPoint> points = mResultPoints;
        synchronized (points) {
            points.add(point);
            int size = points.size();
            if (size > MAX_RESULT_POINTS) {
                // trim it
                points.subList(0, size - MAX_RESULT_POINTS / 2).clear();
            }
        }
    }

    public void setOnFrameTapListener(OnFrameTapListener listener) {
        mOnFrameTapListener = listener;
    }

    public interface OnFrameTapListener {
        void onFrameTap(Point point);
    }

    /**
     * CountDownTimer-based alternative to the ValueAnimator that drives the same mCurrentValue.
     */
    private class ValueTimer extends CountDownTimer {

        public ValueTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Turns remaining time into progress: with 1000 ms left of 2500, the value is 1 - 0.4
            // = 0.6.
            mCurrentValue = 1 - (millisUntilFinished * 1f / DURATION);
            long now = System.currentTimeMillis();
            if (now - mLastDrawTime > 20) {
                mLastDrawTime = now;
                invalidate();
            }
        }

        @Override
        public void onFinish() {
            // Starts the next sweep unless release has run.
            if (!mRelease && mTimer != null) {
                mTimer.start();
            }
        }
    }
}
