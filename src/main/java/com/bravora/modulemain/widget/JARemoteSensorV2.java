package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bravora.modulemain.R;

/**
 * The round pad of the live view's pan/tilt panel.
 */
public class JARemoteSensorV2 extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public JARemoteSensorV2(Context context) {
        this(context, null);
    }

    public JARemoteSensorV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(context.getResources().getColor(R.color.src_line_c9));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
    }
}
