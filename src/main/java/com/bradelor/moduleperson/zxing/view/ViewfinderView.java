package com.bradelor.moduleperson.zxing.view;

import android.content.Context;
import android.util.AttributeSet;

/** The scan frame over the camera preview: the device module's view, under this module's name. */
public class ViewfinderView extends com.dalvafen.device.zxing.view.ViewfinderView {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
