/*
 * Keeps a checked flag plus a separate knob position from 0 to 1 that onDraw reads. setChecked
 * changes the flag, and moveKnob brings the knob to the matching end, either at once or through a
 * 200 ms animation. A tap reaches performClick, which toggles and then calls the listener;
 * setChecked alone never calls it. The track colour follows the knob position, not the flag, so it
 * changes halfway through a slide.
 */
package com.bravora.commonutils.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.bravora.commonutils.R;

/**
 * On/off switch: a rounded track (theme colour when on, grey when off) with a white knob. A tap
 * flips it and is reported to the listener; setChecked only shows a state (screens set what they
 * read or what a request came to without acting on it again). With the effect enabled the knob
 * slides instead of jumping.
 */
public class SwitchButton extends View implements Checkable {

    private static final long SLIDE_MS = 200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private final int mOnColor;
    private final int mOffColor = 0xFFBDBDBD;

    private boolean mChecked;
    private boolean mEnableEffect = true;
    /** Knob place: 0 at the left (off) to 1 at the right (on). */
    private float mKnob;
    private ValueAnimator mSlide;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mOnColor = getResources().getColor(R.color.common_utils_theme);
        // Being clickable lets a tap run through View's click handling into performClick.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        toggle();
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
        // Runs after the change listener, so any OnClickListener set on this view sees the new
        // state.
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state does nothing, so no slide restarts.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        moveKnob();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setEnableEffect(boolean enable) {
        mEnableEffect = enable;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    private void moveKnob() {
        float target = mChecked ? 1 : 0;
        // The running slide is stopped first so two animators never write mKnob at once.
        if (mSlide != null) {
            mSlide.cancel();
        }
        // A detached view would show no animation, so the knob jumps; a switch set before it is
        // shown starts at its final place.
        if (!mEnableEffect || !isAttachedToWindow()) {
            mKnob = target;
            invalidate();
            return;
        }
        // The slide starts from the current knob place, so a reversal mid-slide turns back from
        // there and still takes the full 200 ms.
        mSlide = ValueAnimator.ofFloat(mKnob, target).setDuration(SLIDE_MS);
        mSlide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mKnob = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSlide.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = h / 2;
        mTrack.set(0, 0, getWidth(), h);
        // The colour switches once the knob passes the middle, at 0.5.
        mPaint.setColor(mKnob > 0.5f ? mOnColor : mOffColor);
        // setColor also sets alpha, so the dimming must come after it; a disabled switch draws at
        // 110 of 255.
        mPaint.setAlpha(isEnabled() ? 255 : 110);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // The knob centre runs from radius to width minus radius: on a 96 by 56 pixel switch it
        // moves from 28 to 68.
        float cx = radius + (getWidth() - h) * mKnob;
        // A radius 3 pixels smaller than half the track height leaves a rim of track colour around
        // the knob.
        canvas.drawCircle(cx, radius, radius - 3, mPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
