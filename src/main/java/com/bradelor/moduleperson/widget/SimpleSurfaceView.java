/*
 * Measures itself to the largest size inside the offered space that keeps the video's proportions,
 * shrinking along one axis. Each setter requests a new layout.
 */
package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The local video's surface: as large as fits while keeping the video's proportions. */
public class SimpleSurfaceView extends SurfaceView {
    private int mVideoWidth;
    private int mVideoHeight;

    public SimpleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoWidth(int width) {
        mVideoWidth = width;
        requestLayout();
    }

    public void setVideoHeight(int height) {
        mVideoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        // Until both video sizes are positive, the default sizes are kept. Example: a 1920x1080
        // video in 1080x1920: 1920*1920 > 1080*1080, so height becomes 1080*1080/1920 = 607 and
        // width stays 1080.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            if (mVideoWidth * height > width * mVideoHeight) {
                height = width * mVideoHeight / mVideoWidth;
            } else {
                width = height * mVideoWidth / mVideoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
