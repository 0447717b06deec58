/*
 * Builds a bottom share sheet in code. A JARecyclerView becomes the whole content view: it is laid
 * out as a grid of COLUMNS columns, filled by a PlatformShareRecycleAdapter and painted opaque
 * white. The window is then pinned to the bottom edge at full screen width, its height following
 * the list.
 */
package com.bradelor.moduleperson.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.ViewGroup;

import com.bradelor.moduleperson.adapter.PlatformShareRecycleAdapter;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;

/** A sheet at the bottom of the screen listing the platforms a file can be shared to. */
public class ShareBottomDialog extends CommonDialog {
    /**
     * Platforms per row; for example, eight entries fill two rows of four.
     */
    private static final int COLUMNS = 4;

    public ShareBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JARecyclerView list = new JARecyclerView(getContext());
        list.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        list.setAdapter(new PlatformShareRecycleAdapter(getContext()));
        list.setBackgroundColor(0xffffffff);
        setContentView(list);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
