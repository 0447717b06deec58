package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.jagles.connect.JAConnector;

import com.bravora.modulemain.R;

/**
 * The round pad of the live view's pan/tilt panel: a finger held on it turns the camera towards
 * the side of the centre it is furthest to (up, down, left or right); lifting it stops the turn.
 */
public class JARemoteSensorV2 extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDirectionListener mListener;
    private int mDirection = JAConnector.PTZ_STOP;

    /** Told each new direction held (a JAConnector.PTZ_ action), and PTZ_STOP when the finger lifts. */
    public interface OnDirectionListener {
        void onDirection(int action);
    }

    public JARemoteSensorV2(Context context) {
        this(context, null);
    }

    public JARemoteSensorV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(context.getResources().getColor(R.color.src_line_c9));
    }

    public void setOnDirectionListener(OnDirectionListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int direction = JAConnector.PTZ_STOP;
        if (event.getActionMasked() != MotionEvent.ACTION_UP && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            direction = Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? JAConnector.PTZ_RIGHT : JAConnector.PTZ_LEFT)
                    : (dy > 0 ? JAConnector.PTZ_DOWN : JAConnector.PTZ_UP);
        }
        if (direction != mDirection && mListener != null) {
            mListener.onDirection(direction);
        }
        mDirection = direction;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
    }
}
