package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's ImageView for device thumbnails; callers and Glide use it as a plain ImageView.
 */
public class JAImageView extends ImageView {

    public JAImageView(Context context) {
        super(context);
    }

    public JAImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JAImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
