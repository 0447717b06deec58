package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravora.commonutils.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of texts: the picked item in the middle, its neighbours faded above and below. Dragging
 * moves the pick one item per item height; a tap above or below the middle steps one item. The
 * listener hears of a new pick when the finger lifts.
 */
public class TextPickerView extends View {

    private static final int SHOWN_ABOVE_BELOW = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mPickedColor;
    private final List<String> mItems = new ArrayList<>();
    private int mSelected;
    private int mSelectedAtDown;
    private float mDownY;
    private boolean mDragged;
    private OnPickerChangedListener mListener;

    public TextPickerView(Context context) {
        this(context, null);
    }

    public TextPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPickedColor = getResources().getColor(R.color.common_utils_theme);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Items become the numbers min to max. The picked number stays picked if it is still there;
     * otherwise the pick moves to the nearest end (day 31 becomes 30 in a shorter month).
     */
    public void setValueItems(int min, int max) {
        String picked = getSelectText();
        mItems.clear();
        for (int i = min; i <= max; i++) {
            mItems.add(String.valueOf(i));
        }
        int index = mItems.indexOf(picked);
        if (index < 0) {
            index = picked.isEmpty() || Integer.parseInt(picked) < min ? 0 : mItems.size() - 1;
        }
        mSelected = Math.max(0, index);
        invalidate();
    }

    /** Picks the item showing this number; ignored when there is none. */
    public void setValue(int value) {
        int index = mItems.indexOf(String.valueOf(value));
        if (index >= 0) {
            mSelected = index;
            invalidate();
        }
    }

    /** The picked text, empty while there are no items. */
    public String getSelectText() {
        return mItems.isEmpty() ? "" : mItems.get(mSelected);
    }

    public void setOnPickerChangedListener(OnPickerChangedListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return getHeight() / (2f * SHOWN_ABOVE_BELOW + 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mSelectedAtDown = mSelected;
                mDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Dragging up brings later items to the middle.
                int steps = Math.round((mDownY - event.getY()) / itemHeight());
                mDragged |= steps != 0;
                pick(mSelectedAtDown + steps);
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    float middleTop = itemHeight() * SHOWN_ABOVE_BELOW;
                    if (event.getY() < middleTop) {
                        pick(mSelected - 1);
                    } else if (event.getY() > middleTop + itemHeight()) {
                        pick(mSelected + 1);
                    }
                }
                if (mSelected != mSelectedAtDown && mListener != null) {
                    mListener.OnPickerChanged(this, getSelectText());
                }
                return true;
            default:
                return true;
        }
    }

    private void pick(int index) {
        mSelected = Math.max(0, Math.min(mItems.size() - 1, index));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (5 * 36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float baseline = (itemHeight - mPaint.ascent() - mPaint.descent()) / 2;
        for (int row = -SHOWN_ABOVE_BELOW; row <= SHOWN_ABOVE_BELOW; row++) {
            int index = mSelected + row;
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            mPaint.setColor(row == 0 ? mPickedColor : 0xFF999999);
            mPaint.setAlpha(255 - 70 * Math.abs(row));
            float top = itemHeight * (row + SHOWN_ABOVE_BELOW);
            canvas.drawText(mItems.get(index), getWidth() / 2f, top + baseline, mPaint);
        }
    }

    public interface OnPickerChangedListener {
        void OnPickerChanged(View view, String value);
    }
}
