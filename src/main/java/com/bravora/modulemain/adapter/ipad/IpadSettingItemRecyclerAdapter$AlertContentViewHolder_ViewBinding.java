/*
 * Looks up the alert content row's title TextView in the row view by id, stores it in the holder,
 * and nulls it again on unbind.
 */
package com.bravora.modulemain.adapter.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Binds the views of the tablet settings list's AlertContentViewHolder.
 */
public class IpadSettingItemRecyclerAdapter$AlertContentViewHolder_ViewBinding implements Unbinder {
    private IpadSettingItemRecyclerAdapter.AlertContentViewHolder target;

    @UiThread
    public IpadSettingItemRecyclerAdapter$AlertContentViewHolder_ViewBinding(IpadSettingItemRecyclerAdapter.AlertContentViewHolder target, View source) {
        this.target = target;

        // A missing item_title_tv, or a view of another type, makes this throw with itemTitleTv
        // named in the message.
        target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IpadSettingItemRecyclerAdapter.AlertContentViewHolder target = this.target;
        // Throws on a second unbind, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitleTv = null;
    }
}
