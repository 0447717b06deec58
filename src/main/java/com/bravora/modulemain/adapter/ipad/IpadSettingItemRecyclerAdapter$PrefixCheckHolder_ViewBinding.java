/*
 * Binds a PrefixCheckHolder's root layout, title, check box and arrow to views in its row, and
 * routes clicks on the root layout to onClickContent. The root view is looked up before it is
 * cast, so it can both fill itemRootLl and be kept for unbind, which detaches its click listener.
 * The itemArrow field takes the view with id item_next_iv. unbind nulls all four fields and throws
 * if called a second time.
 */
package com.bravora.modulemain.adapter.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class IpadSettingItemRecyclerAdapter$PrefixCheckHolder_ViewBinding implements Unbinder {
    private IpadSettingItemRecyclerAdapter.PrefixCheckHolder target;

    /**
     * Holds the root layout view so unbind can remove its click listener.
     */
    private View view2131494415;

    @UiThread
    public IpadSettingItemRecyclerAdapter$PrefixCheckHolder_ViewBinding(
        final IpadSettingItemRecyclerAdapter.PrefixCheckHolder target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the click method, because this single view serves
        // as both.
        view = Utils.findRequiredView(source, R.id.item_root_ll, "field 'itemRootLl' and method 'onClickContent'");
        target.itemRootLl = Utils.castView(view, R.id.item_root_ll, "field 'itemRootLl'", LinearLayout.class);
        view2131494415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContent(p0);
            }
        });
        target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
        target.itemPrefixCb = Utils.findRequiredViewAsType(source, R.id.item_prefix_cb, "field 'itemPrefixCb'", CheckBox.class);
        // A view of another type under this id makes the cast fail at bind time.
        target.itemArrow = Utils.findRequiredViewAsType(source, R.id.item_next_iv, "field 'itemArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IpadSettingItemRecyclerAdapter.PrefixCheckHolder target = this.target;
        // target is set to null first, so the holder is released even though its fields are
        // cleared afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemRootLl = null;
        target.itemTitleTv = null;
        target.itemPrefixCb = null;
        target.itemArrow = null;

        view2131494415.setOnClickListener(null);
        view2131494415 = null;
    }
}
