package com.bravora.commonutils.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.Collections;
import java.util.List;

/**
 * Animators that bars and spinners use.
 */
public class AnimatorUtil {

    /** Changes the view's height from one value to another (px) over duration ms. */
    public static ValueAnimator getHeightTransactionAni(int from, int to, int duration, View view) {
        return getHeightTransactionAni(from, to, duration, Collections.singletonList(view));
    }

    /** The same for several views at once. */
    public static ValueAnimator getHeightTransactionAni(int from, int to, int duration, final List<View> views) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                for (View view : views) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = height;
                    view.setLayoutParams(params);
                }
            }
        });
        return animator;
    }

    /** Turns the view from one angle to another over duration ms, again and again. */
    public static ObjectAnimator getRotateTransactionAni(int from, int to, int duration, View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
