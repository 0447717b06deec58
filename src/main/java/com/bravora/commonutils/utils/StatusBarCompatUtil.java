/*
 * Colours, hides or makes transparent an activity's status bar. setStatusBarColor chooses by the
 * window's FLAG_TRANSLUCENT_STATUS: with it set, a tagged view as tall as getStatusBarHeight is
 * put at the top of the decor view and recoloured on later calls; without it, the window's own
 * status-bar colour is used. setStatusBarFullTransparent clears the translucent flag, so later
 * colour calls take the window path.
 */
package com.bravora.commonutils.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar colour and visibility. A window with a translucent status bar gets a coloured view
 * of the bar's height in its decor instead, which removeStatusBarView takes away again.
 */
public class StatusBarCompatUtil {
    /**
     * The tag lets later calls find the same view, so repeated calls recolour one view rather than
     * stacking new ones.
     */
    private static final String STATUS_BAR_VIEW_TAG = "common_utils_status_bar_view";

    /** Full screen without the system status bar; call before the window is set up. */
    public static void setNoSystemStatusBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            ViewGroup decor = (ViewGroup) window.getDecorView();
            View bar = decor.findViewWithTag(STATUS_BAR_VIEW_TAG);
            if (bar != null) {
                bar.setBackgroundColor(color);
                return;
            }
            bar = new View(activity);
            bar.setTag(STATUS_BAR_VIEW_TAG);
            bar.setBackgroundColor(color);
            // The decor view is a FrameLayout, so a full-width child of the status-bar height sits
            // over the bar at the top.
            decor.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity)));
        } else {
            // The window paints its status-bar colour only while it draws system-bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static void removeStatusBarView(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View bar = decor.findViewWithTag(STATUS_BAR_VIEW_TAG);
        if (bar != null) {
            decor.removeView(bar);
        }
    }

    /** Content is laid out behind a fully transparent status bar. */
    public static void setStatusBarFullTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Cleared first because a translucent status bar ignores the window's status-bar colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, which gives a height of
        // 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
