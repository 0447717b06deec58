/*
 * Stand-in for the guide overlay library's controller (com.app.hubert.guide, not served): show
 * puts the page over the activity's content (once per label unless alwaysShow), remove takes it
 * away; the guide listener hears both.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.app.hubert.guide.listener.OnGuideChangedListener;

public class Controller {
    private final Activity mActivity;
    private final Builder mBuilder;
    private GuideLayout mLayout;

    Controller(Activity activity, Builder builder) {
        mActivity = activity;
        mBuilder = builder;
    }

    public void show() {
        SharedPreferences shown = mActivity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
        if (mLayout != null || mBuilder.pages.isEmpty()
                || (!mBuilder.alwaysShow && shown.getBoolean(mBuilder.label, false))) {
            return;
        }
        shown.edit().putBoolean(mBuilder.label, true).apply();
        // This stub shows only the first page and never moves on, while the library steps through
        // every added page in turn.
        mLayout = new GuideLayout(mActivity, mBuilder.pages.get(0), this);
        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        content.addView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        OnGuideChangedListener listener = mBuilder.onGuideChangedListener;
        if (listener != null) {
            listener.onShowed(this);
        }
    }

    public void remove() {
        if (mLayout == null) {
            return;
        }
        ((ViewGroup) mLayout.getParent()).removeView(mLayout);
        mLayout = null;
        OnGuideChangedListener listener = mBuilder.onGuideChangedListener;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }
}
