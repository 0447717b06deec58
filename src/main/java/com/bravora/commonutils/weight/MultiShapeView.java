package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for list thumbnails and avatars; callers set its image like any ImageView.
 */
public class MultiShapeView extends ImageView {

    public MultiShapeView(Context context) {
        super(context);
    }

    public MultiShapeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiShapeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
