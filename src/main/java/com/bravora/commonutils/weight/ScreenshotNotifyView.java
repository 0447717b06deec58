package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Small preview of the last screenshot over the live view; the screen handles its click.
 */
public class ScreenshotNotifyView extends ImageView {

    public ScreenshotNotifyView(Context context) {
        super(context);
    }

    public ScreenshotNotifyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenshotNotifyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
