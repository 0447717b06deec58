/*
 * Shows a modal dialog whose icon turns only while it is visible. The animation starts in onStart
 * and is cleared in onStop, so each showing begins a fresh turn.
 */
package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.bravora.commonutils.R;

/**
 * Blocking wait indicator drawn as a turning icon; otherwise the same as LoadingDialog.
 */
public class LoadingAnimation extends Dialog {

    private ImageView mLoadingIv;

    public LoadingAnimation(@NonNull Context context) {
        super(context, R.style.CommonUtilsLoadingDialog);
        // Touches outside the dialog no longer close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_loading_animation_layout);
        mLoadingIv = findViewById(R.id.dialog_loading_iv);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLoadingIv.startAnimation(newTurn());
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop so the turning stops whenever the dialog leaves the screen.
        mLoadingIv.clearAnimation();
        super.onStop();
    }

    /** One turn a second, endlessly, about the view's centre. */
    static Animation newTurn() {
        // Package-level so UpdateLoadingDialog builds its icon animation the same way; each call
        // returns a new instance.
        RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(1000);
        turn.setRepeatCount(Animation.INFINITE);
        // Linear timing keeps the speed even, so the repeats join without slowing at each full
        // turn.
        turn.setInterpolator(new LinearInterpolator());
        return turn;
    }
}
