/*
 * Stand-in for the sliding menu library (com.jeremyfeinstein.slidingmenu, not served): a container
 * that takes over an activity's content and keeps a menu behind it. toggle, or a sideways swipe
 * while sliding is enabled, moves the content aside to show the menu (80% of the width) and back;
 * the open and close listeners hear each move.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    /** attachToActivity: the menu slides with the activity's content. */
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout mMenu;
    private final FrameLayout mContent;
    private final int mTouchSlop;
    private boolean mSlidingEnabled = true;
    private boolean mOpen;
    private float mDownX;
    private float mDownY;
    private OnOpenListener mOnOpenListener;
    private OnCloseListener mOnCloseListener;

    public SlidingMenu(Context context) {
        super(context);
        mMenu = new FrameLayout(context);
        mContent = new FrameLayout(context);
        mMenu.setVisibility(INVISIBLE);
        addView(mMenu);
        addView(mContent);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Moves the activity's content into this container and puts the container in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        while (root.getChildCount() > 0) {
            View child = root.getChildAt(0);
            root.removeViewAt(0);
            mContent.addView(child);
        }
        root.addView(this);
    }

    /** The menu behind the content. */
    public void setMenu(int layoutRes) {
        mMenu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, mMenu, true);
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        mOnOpenListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    public void toggle() {
        mOpen = !mOpen;
        mMenu.setVisibility(mOpen ? VISIBLE : INVISIBLE);
        mContent.setTranslationX(mOpen ? menuWidth() : 0);
        if (mOpen && mOnOpenListener != null) {
            mOnOpenListener.onOpen();
        } else if (!mOpen && mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
    }

    private int menuWidth() {
        return getWidth() * 4 / 5;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mMenu.getLayoutParams().width = w * 4 / 5;
        mMenu.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSlidingEnabled) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            // While open, a touch on the content's visible edge belongs to the menu container.
            return mOpen && mDownX > menuWidth();
        }
        float dx = ev.getX() - mDownX;
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(dx) > mTouchSlop
                && Math.abs(dx) > Math.abs(ev.getY() - mDownY) && (dx > 0) != mOpen;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSlidingEnabled) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            // A swipe toward the closed side, or a tap on the content while open, moves the menu.
            if ((dx > mTouchSlop && !mOpen) || (mOpen && (dx < -mTouchSlop || Math.abs(dx) <= mTouchSlop))) {
                toggle();
            }
        }
        return true;
    }

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }
}
