/*
 * Reads the current step once from layout attributes and takes the step names from setTexts.
 * onDraw splits the width into one equal slot per name. In each slot it draws a dot at a third of
 * the height, a line back to the previous dot, and the name near the bottom. Which of the two
 * paints a step gets depends only on its index compared with the step number.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bravora.commonutils.R;

/**
 * Steps of a flow in a row (e.g. the add-device steps): a dot per step joined by a line, its name
 * below. Steps up to the current one (layout attribute process_step, 1-based; the last step when
 * unset) are drawn in the theme colour, the rest in grey.
 */
public class JAProcessView extends View {

    private final Paint mDonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTodoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mTexts = new String[0];
    private final int mStep;

    public JAProcessView(Context context) {
        this(context, null);
    }

    public JAProcessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JAProcessView);
        // Integer.MAX_VALUE when unset makes every index compare below it, so all steps draw as
        // done.
        mStep = a.getInt(R.styleable.JAProcessView_process_step, Integer.MAX_VALUE);
        a.recycle();
        float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        mDonePaint.setColor(getResources().getColor(R.color.common_utils_theme));
        mDonePaint.setTextSize(textSize);
        mDonePaint.setTextAlign(Paint.Align.CENTER);
        mDonePaint.setStrokeWidth(4);
        // set copies every setting of the done paint, so this must follow the lines above; the
        // grey paint then differs only in colour.
        mTodoPaint.set(mDonePaint);
        mTodoPaint.setColor(0xFF9E9E9E);
    }

    public void setTexts(String[] texts) {
        mTexts = texts;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 dp of height, but resolveSize lets an exact or smaller parent size win.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mTexts.length;
        if (count == 0) {
            return;
        }
        float slot = getWidth() / (float) count;
        float dotY = getHeight() / 3f;
        float radius = dotY / 3f;
        for (int i = 0; i < count; i++) {
            // The 1-based step is compared straight against the 0-based index: with step 2,
            // indexes 0 and 1 are done and the rest are grey.
            Paint paint = i < mStep ? mDonePaint : mTodoPaint;
            float x = slot * i + slot / 2;
            if (i > 0) {
                // The joining line runs back to the previous slot's centre in this step's colour,
                // so the line into the first grey step is grey.
                canvas.drawLine(x - slot, dotY, x, dotY, paint);
            }
            canvas.drawCircle(x, dotY, radius, paint);
            // Lifting the baseline by the descent keeps letters with descenders inside the view.
            canvas.drawText(mTexts[i], x, getHeight() - paint.descent(), paint);
        }
    }
}
