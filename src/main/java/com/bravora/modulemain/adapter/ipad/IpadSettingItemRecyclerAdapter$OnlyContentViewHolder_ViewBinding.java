/*
 * Fills an OnlyContentViewHolder's seven view fields from its row by id, and routes clicks on the
 * background layout to onClickItemBg. Only the background view is also kept in this class, because
 * it is the one view whose listener unbind must remove. The other lookups just fill holder fields,
 * and each throws if its id is missing from the layout. unbind may run once. It nulls the holder's
 * fields, detaches the listener and releases the kept view, and any later call throws
 * IllegalStateException.
 */
package com.bravora.modulemain.adapter.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class IpadSettingItemRecyclerAdapter$OnlyContentViewHolder_ViewBinding implements Unbinder {
    private IpadSettingItemRecyclerAdapter.OnlyContentViewHolder target;

    /**
     * Holds the background layout view so its click listener can be removed in unbind.
     */
    private View view2131494281;

    @UiThread
    public IpadSettingItemRecyclerAdapter$OnlyContentViewHolder_ViewBinding(
        final IpadSettingItemRecyclerAdapter.OnlyContentViewHolder target, View source) {
        this.target = target;

        View view;
        target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
        target.itemContentTv = Utils.findRequiredViewAsType(source, R.id.item_content_tv, "field 'itemContentTv'", TextView.class);
        target.itemDescriptionTv = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'itemDescriptionTv'", TextView.class);
        target.itemNextIv = Utils.findRequiredViewAsType(source, R.id.item_next_iv, "field 'itemNextIv'", ImageView.class);
        target.itemTipIv = Utils.findRequiredViewAsType(source, R.id.item_tip_iv, "field 'itemTipIv'", ImageView.class);
        // This lookup keeps the untyped view before casting it, so the same object can be stored
        // both in itemBgLl and in view2131494281.
        view = Utils.findRequiredView(source, R.id.item_bg_ll, "field 'itemBgLl' and method 'onClickItemBg'");
        target.itemBgLl = Utils.castView(view, R.id.item_bg_ll, "field 'itemBgLl'", LinearLayout.class);
        view2131494281 = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast
        // double tap calls onClickItemBg once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItemBg(p0);
            }
        });
        target.itemSuccessIv = Utils.findRequiredViewAsType(source, R.id.item_success_iv, "field 'itemSuccessIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IpadSettingItemRecyclerAdapter.OnlyContentViewHolder target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitleTv = null;
        target.itemContentTv = null;
        target.itemDescriptionTv = null;
        target.itemNextIv = null;
        target.itemTipIv = null;
        target.itemBgLl = null;
        target.itemSuccessIv = null;

        view2131494281.setOnClickListener(null);
        view2131494281 = null;
    }
}
