/*
 * Turns resource ids into the colour and pixel sizes that the shared divider decoration takes. The
 * shorter constructor passes zero insets, and the longer one resolves left and right inset dimens.
 */
package com.bradelor.moduleperson.decoration;

import android.content.Context;

/**
 * The divider line of the alarm lists: height dimen first, then the colour, optional inset dimens.
 */
public class DefaultItemDecoration extends com.bravora.commonutils.decoration.CommonItemDecoration {

    public DefaultItemDecoration(Context context, int heightDimen, int colorRes) {
        // getDimensionPixelSize rounds to whole pixels and gives at least 1 for a nonzero size, so
        // a thin height dimen still draws a line.
        super(context, context.getResources().getColor(colorRes),
                context.getResources().getDimensionPixelSize(heightDimen), 0, 0);
    }

    public DefaultItemDecoration(Context context, int heightDimen, int colorRes, int paddingLeftDimen, int paddingRightDimen) {
        super(context, context.getResources().getColor(colorRes),
                context.getResources().getDimensionPixelSize(heightDimen),
                context.getResources().getDimensionPixelSize(paddingLeftDimen),
                context.getResources().getDimensionPixelSize(paddingRightDimen));
    }
}
