package com.bravora.commonutils.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Layout around the status bar.
 */
public class StatusBarUtils {

    /**
     * A full-screen window may also use the status-bar area of a screen with a cut-out, so a
     * full-screen page has no black band there.
     */
    public static void initCheckStatusBarEnable(Activity activity) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && (attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(attrs);
        }
    }

    /** Whether the page's root view keeps clear of the system bars. */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitSystemWindows);
        }
    }
}
