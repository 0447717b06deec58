package com.bravora.modulemain.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravora.commonutils.weight.JARecyclerView;

/**
 * A grid of on/off cells painted by dragging: the first cell touched flips, and every cell the
 * finger passes over takes that cell's new value. The listener hears each change, and once more
 * with isLast when the finger lifts.
 */
public class DragRecyclerView extends JARecyclerView {

    public interface OnDragChangeListener {
        boolean getItemValue(int position);

        void updateItemValue(int position, boolean isSelected, boolean isLast);
    }

    private OnDragChangeListener mListener;
    /** The value the drag paints; set by the first cell touched. */
    private boolean mDragValue;
    private int mLastPosition = NO_POSITION;

    public DragRecyclerView(Context context) {
        super(context);
    }

    public DragRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragChangeListener(OnDragChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The cells take every touch; the grid does not scroll.
        return mListener != null || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mListener == null) {
            return super.onTouchEvent(e);
        }
        int position = positionAt(e.getX(), e.getY());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastPosition = NO_POSITION;
                if (position != NO_POSITION) {
                    mDragValue = !mListener.getItemValue(position);
                    paint(position);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (position != NO_POSITION && position != mLastPosition) {
                    if (mLastPosition == NO_POSITION) {
                        mDragValue = !mListener.getItemValue(position);
                    }
                    paint(position);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mLastPosition != NO_POSITION) {
                    mListener.updateItemValue(mLastPosition, mDragValue, true);
                }
                mLastPosition = NO_POSITION;
                return true;
            default:
                return true;
        }
    }

    private void paint(int position) {
        mLastPosition = position;
        mListener.updateItemValue(position, mDragValue, false);
    }

    private int positionAt(float x, float y) {
        View child = findChildViewUnder(x, y);
        return child == null ? NO_POSITION : getChildAdapterPosition(child);
    }
}
