/*
 * Attaches a check row's title, description and switch to its holder by id, and clears the three
 * on unbind. A released holder then stops referring to the old row's views.
 */
package com.bravora.modulemain.adapter.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import com.bravora.commonutils.weight.SwitchButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Binds the views of the tablet settings list's CheckBoxViewHolder.
 */
public class IpadSettingItemRecyclerAdapter$CheckBoxViewHolder_ViewBinding implements Unbinder {
    private IpadSettingItemRecyclerAdapter.CheckBoxViewHolder target;

    @UiThread
    public IpadSettingItemRecyclerAdapter$CheckBoxViewHolder_ViewBinding(IpadSettingItemRecyclerAdapter.CheckBoxViewHolder target, View source) {
        this.target = target;

        target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
        target.itemDescriptionTv = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'itemDescriptionTv'", TextView.class);
        // The switch is looked up as SwitchButton, so the layout's item_checkbox_cb must be that
        // widget; otherwise binding throws.
        target.itemCheckBoxCb = Utils.findRequiredViewAsType(source, R.id.item_checkbox_cb, "field 'itemCheckBoxCb'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IpadSettingItemRecyclerAdapter.CheckBoxViewHolder target = this.target;
        // The target is read and cleared before the fields are, so a second call throws instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitleTv = null;
        target.itemDescriptionTv = null;
        target.itemCheckBoxCb = null;
    }
}
