package com.bradelor.moduleperson.decoration;

import android.content.Context;

/**
 * The shared divider line, taking resource ids: a colour, a height dimen and left/right inset dimens.
 */
public class CommonItemDecoration extends com.bravora.commonutils.decoration.CommonItemDecoration {

    public CommonItemDecoration(Context context, int colorRes, int heightDimen, int paddingLeftDimen, int paddingRightDimen) {
        super(context, context.getResources().getColor(colorRes),
                context.getResources().getDimensionPixelSize(heightDimen),
                context.getResources().getDimensionPixelSize(paddingLeftDimen),
                context.getResources().getDimensionPixelSize(paddingRightDimen));
    }
}
