package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView showing one half of a split (e.g. fisheye) picture on the coordinate-adjust screen.
 */
public class ImageCuter extends ImageView {

    public ImageCuter(Context context) {
        super(context);
    }

    public ImageCuter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCuter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
