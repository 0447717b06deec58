/*
 * Stand-in for the guide overlay library's highlight (com.app.hubert.guide, not served): a view
 * of the activity shown through the guide's dimmed background, as a circle around it grown by
 * padding.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    /** Circle is the one shape the app uses. */
    public enum Shape {CIRCLE}

    private final View mView;
    private final int mRound;
    private final int mPadding;
    private final HighlightOptions mOptions;

    HighLight(View view, Shape shape, int round, int padding, HighlightOptions options) {
        mView = view;
        mRound = round;
        mPadding = padding;
        mOptions = options;
    }

    /** The circle's bounds in the coordinates of the overlay. */
    public RectF getBounds(View overlay) {
        int[] view = new int[2];
        int[] over = new int[2];
        mView.getLocationInWindow(view);
        overlay.getLocationInWindow(over);
        float cx = view[0] - over[0] + mView.getWidth() / 2f;
        float cy = view[1] - over[1] + mView.getHeight() / 2f;
        float radius = Math.max(mView.getWidth(), mView.getHeight()) / 2f + mPadding + mRound;
        return new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    public View.OnClickListener getOnClickListener() {
        return mOptions == null ? null : mOptions.onClickListener;
    }
}
