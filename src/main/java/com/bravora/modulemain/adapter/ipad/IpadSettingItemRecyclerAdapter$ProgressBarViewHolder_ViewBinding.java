/*
 * Binds a ProgressBarViewHolder's six view fields to the views in its row, and attaches a click
 * listener on the item_bg_ll view that calls onClickItemBg. The holder has no field for that
 * background view, so it is held only here, in view2131494281, which lets unbind remove the
 * listener. unbind runs once. It nulls every holder field and the kept view, and it throws if
 * called again.
 */
package com.bravora.modulemain.adapter.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.UpdateProgressBar;
import com.bravora.modulemain.R;

public class IpadSettingItemRecyclerAdapter$ProgressBarViewHolder_ViewBinding implements Unbinder {
    private IpadSettingItemRecyclerAdapter.ProgressBarViewHolder target;

    /**
     * The only reference to the background view, kept for detaching its listener in unbind.
     */
    private View view2131494281;

    @UiThread
    public IpadSettingItemRecyclerAdapter$ProgressBarViewHolder_ViewBinding(
        final IpadSettingItemRecyclerAdapter.ProgressBarViewHolder target, View source) {
        this.target = target;

        View view;
        target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
        // The view under item_progress_bar must be an UpdateProgressBar, or the typed lookup
        // throws.
        target.itemProgressBar = Utils.findRequiredViewAsType(source, R.id.item_progress_bar, "field 'itemProgressBar'", UpdateProgressBar.class);
        target.itemRightTv = Utils.findRequiredViewAsType(source, R.id.item_right_tv, "field 'itemRightTv'", TextView.class);
        target.itemRightIv = Utils.findRequiredViewAsType(source, R.id.item_right_iv, "field 'itemRightIv'", ImageView.class);
        target.itemDescription = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'itemDescription'", TextView.class);
        target.itemRedIv = Utils.findRequiredViewAsType(source, R.id.item_right_red_iv, "field 'itemRedIv'", ImageView.class);
        // This lookup has no cast, because the holder has no field for this view. A missing id
        // still throws, with a message naming the method.
        view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickItemBg'");
        view2131494281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItemBg(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IpadSettingItemRecyclerAdapter.ProgressBarViewHolder target = this.target;
        // A repeat call throws here, so callers must unbind at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitleTv = null;
        target.itemProgressBar = null;
        target.itemRightTv = null;
        target.itemRightIv = null;
        target.itemDescription = null;
        target.itemRedIv = null;

        view2131494281.setOnClickListener(null);
        view2131494281 = null;
    }
}
