/*
 * The guide overlay's view (stand-in for com.app.hubert.guide): dims the activity except the
 * highlighted views, holds the page's layout, and takes every tap: one on a highlight goes to its
 * click listener, one elsewhere removes the guide.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

class GuideLayout extends FrameLayout {
    private static final int DIM = 0xB0000000;

    private final GuidePage mPage;
    private final Controller mController;
    private final Paint mClear = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        mPage = page;
        mController = controller;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (page.getLayoutRes() != 0) {
            View view = LayoutInflater.from(context).inflate(page.getLayoutRes(), this, false);
            addView(view);
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, controller);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(DIM);
        for (HighLight highLight : mPage.getHighLights()) {
            canvas.drawOval(highLight.getBounds(this), mClear);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (HighLight highLight : mPage.getHighLights()) {
                RectF bounds = highLight.getBounds(this);
                if (bounds.contains(event.getX(), event.getY()) && highLight.getOnClickListener() != null) {
                    highLight.getOnClickListener().onClick(this);
                    return true;
                }
            }
            // A tap away from every highlight removes the whole guide here; the library instead
            // goes on to the next page when there is one.
            mController.remove();
        }
        return true;
    }
}
