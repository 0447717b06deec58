/*
 * Keeps the rectangle as offset and size fields that callers set; resetRect then holds them inside
 * the picture area and redraws. onTouchEvent rebuilds the hit rectangle on each press and records
 * the starting place and size. While editing, it turns the finger's movement into a new offset or
 * size, again through resetRect. onDraw fills the rectangle, strokes its border (thicker while
 * editing, with a corner square) and centres the content text. The offset and limit setters only
 * store values, so nothing changes on screen until resetRect or the next draw.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * One privacy-mask rectangle, laid over the whole live picture. The picture area is maxWidth x
 * maxHeight at (minOffsetX, minOffsetY); the rectangle (top-left offsetX/offsetY, size
 * rectWidth x rectHeight, all in pixels of this view) stays inside it and no smaller than
 * minWidth x minHeight. Status 1 (editing): dragging moves it, dragging its lower-right corner
 * resizes it, and the listener hears onRectChange when the finger lifts. Status 2: fixed. A tap
 * inside it calls onClickEdit in either status. Touches outside it pass to the views below.
 */
public class ShadowRectView extends View {

    /**
     * Every check compares against this one value, so any status other than 1 behaves as fixed.
     */
    private static final int STATUS_EDIT = 1;

    private final Paint mFillPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A scratch rectangle shared by onTouchEvent and onDraw, rebuilt from the fields before each
     * use.
     */
    private final RectF mRect = new RectF();
    /**
     * Side of the lower-right square where a press starts a resize, 24 dp in pixels.
     */
    private final float mHandle;
    /**
     * Movement up to this many pixels on both axes still counts as a tap.
     */
    private final int mTouchSlop;

    private float mMaxWidth, mMaxHeight, mMinWidth, mMinHeight;
    private float mMinOffsetX, mMinOffsetY, mOffsetX, mOffsetY;
    private float mRectWidth, mRectHeight;
    private int mStatus = STATUS_EDIT;
    private String mContent = "";
    private OnTouchEventListener mListener;

    /**
     * A snapshot taken at ACTION_DOWN. Move deltas are added to these values, not to the live
     * ones, so a drag pushed against an edge follows the finger again as soon as it comes back.
     */
    private float mDownX, mDownY, mStartX, mStartY, mStartW, mStartH;
    private boolean mResizing, mMoved;

    public ShadowRectView(Context context) {
        this(context, null);
    }

    public ShadowRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHandle = 24 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Fill colour of the rectangle (not of the whole view). */
    @Override
    public void setBackgroundColor(int color) {
        mFillPaint.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    /**
     * Only redraws; the touch handling reads mStatus on the next event.
     */
    public void switchStatus(int status) {
        mStatus = status;
        invalidate();
    }

    public int getCurrentStatus() {
        return mStatus;
    }

    public void setContent(String content) {
        mContent = content;
        invalidate();
    }

    public void setListener(OnTouchEventListener listener) {
        mListener = listener;
    }

    public float getMaxWidth() { return mMaxWidth; }
    public void setMaxWidth(float maxWidth) { mMaxWidth = maxWidth; }
    public float getMaxHeight() { return mMaxHeight; }
    public void setMaxHeight(float maxHeight) { mMaxHeight = maxHeight; }
    public float getMinWidth() { return mMinWidth; }
    public void setMinWidth(float minWidth) { mMinWidth = minWidth; }
    public float getMinHeight() { return mMinHeight; }
    public void setMinHeight(float minHeight) { mMinHeight = minHeight; }
    public float getMinOffsetX() { return mMinOffsetX; }
    public void setMinOffsetX(float minOffsetX) { mMinOffsetX = minOffsetX; }
    public float getMinOffsetY() { return mMinOffsetY; }
    public void setMinOffsetY(float minOffsetY) { mMinOffsetY = minOffsetY; }
    public float getOffsetX() { return mOffsetX; }
    public void setOffsetX(float offsetX) { mOffsetX = offsetX; }
    public float getOffsetY() { return mOffsetY; }
    public void setOffsetY(float offsetY) { mOffsetY = offsetY; }

    /**
     * Stored as given; resetRect applies the limits.
     */
    public void setRectWidth(float width) {
        mRectWidth = width;
    }

    public void setRectHeight(float height) {
        mRectHeight = height;
    }

    /** Width as a share (0 to 1) of the picture width. */
    public float getRectScaleX() {
        // A 90-pixel rectangle over a 360-pixel picture gives 0.25.
        return mRectWidth / mMaxWidth;
    }

    public float getRectScaleY() {
        return mRectHeight / mMaxHeight;
    }

    /** Applies the values set: sizes and place are held within the limits, then redrawn. */
    public void resetRect() {
        // Sizes are clamped first because the offset range depends on the final size: with
        // minOffsetX 20, maxWidth 300 and width 100, offsetX may range from 20 to 220.
        mRectWidth = clamp(mRectWidth, mMinWidth, mMaxWidth);
        mRectHeight = clamp(mRectHeight, mMinHeight, mMaxHeight);
        mOffsetX = clamp(mOffsetX, mMinOffsetX, mMinOffsetX + mMaxWidth - mRectWidth);
        mOffsetY = clamp(mOffsetY, mMinOffsetY, mMinOffsetY + mMaxHeight - mRectHeight);
        invalidate();
    }

    /**
     * If min exceeds max, min wins: clamp(5, 10, 8) gives 10.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Rebuilt here because the setters may have changed the offsets since the last
                // draw.
                mRect.set(mOffsetX, mOffsetY, mOffsetX + mRectWidth, mOffsetY + mRectHeight);
                if (!mRect.contains(x, y)) {
                    // Returning false on the press declines the whole gesture, so its later events
                    // go to the views below.
                    return false;
                }
                mDownX = x;
                mDownY = y;
                mStartX = mOffsetX;
                mStartY = mOffsetY;
                mStartW = mRectWidth;
                mStartH = mRectHeight;
                // At density 2 the handle is 48 pixels, so a press within 48 pixels of both the
                // right and the bottom edge resizes.
                mResizing = x > mRect.right - mHandle && y > mRect.bottom - mHandle;
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = x - mDownX;
                float dy = y - mDownY;
                // Once past the slop, the gesture stays moved even if the finger returns to where
                // it started.
                mMoved |= Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop;
                // In fixed status the movement is still tracked, so a drag there ends with no
                // callback at all.
                if (mMoved && mStatus == STATUS_EDIT) {
                    if (mResizing) {
                        // Growth is capped at the space right of and below the current offset, so
                        // a resize never pushes the rectangle left or up; resetRect still applies
                        // the minimum size.
                        mRectWidth = Math.min(mStartW + dx, mMinOffsetX + mMaxWidth - mOffsetX);
                        mRectHeight = Math.min(mStartH + dy, mMinOffsetY + mMaxHeight - mOffsetY);
                    } else {
                        // The offset may leave the picture here; resetRect pulls the whole
                        // rectangle back inside.
                        mOffsetX = mStartX + dx;
                        mOffsetY = mStartY + dy;
                    }
                    resetRect();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (mListener != null) {
                    // A gesture that never passed the slop counts as a tap in either status.
                    if (!mMoved) {
                        mListener.onClickEdit(this);
                    } else if (mStatus == STATUS_EDIT) {
                        mListener.onRectChange(this);
                    }
                }
                return true;
            default:
                // Other actions, such as cancel, are consumed without a callback.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(mOffsetX, mOffsetY, mOffsetX + mRectWidth, mOffsetY + mRectHeight);
        canvas.drawRect(mRect, mFillPaint);
        boolean editing = mStatus == STATUS_EDIT;
        // The stroke width is set on every draw because one paint serves both states.
        mBorderPaint.setStrokeWidth(editing ? 4 : 1);
        canvas.drawRect(mRect, mBorderPaint);
        if (editing) {
            // The corner that resizes.
            canvas.drawRect(mRect.right - mHandle / 2, mRect.bottom - mHandle / 2, mRect.right, mRect.bottom, mBorderPaint);
        }
        // Shifting by half of ascent plus descent centres the text on the rectangle; ascent is
        // negative, so ascent -30 with descent 8 puts the baseline 11 pixels below the centre.
        canvas.drawText(mContent, mRect.centerX(), mRect.centerY() - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }

    /**
     * Both callbacks come only at ACTION_UP, and each passes this view so one listener can serve
     * several rectangles.
     */
    public interface OnTouchEventListener {
        void onRectChange(ShadowRectView view);

        void onClickEdit(ShadowRectView view);
    }
}
