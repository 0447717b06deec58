/*
 * Stores the preset help list found in a view tree into PresetUsageActivity. unbind clears it and
 * may run only once.
 */
package com.bravora.modulemain.activity.preset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

/**
 * Binds the preset help list, which the activity names by its number (preset_list_rv).
 */
public class PresetUsageActivity_ViewBinding implements Unbinder {
    private PresetUsageActivity target;

    @UiThread
    public PresetUsageActivity_ViewBinding(PresetUsageActivity target) {
        // Uses the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PresetUsageActivity_ViewBinding(final PresetUsageActivity target, View source) {
        this.target = target;

        // Throws when the id is missing or is not a JARecyclerView.
        target.mPresetListRv = Utils.findRequiredViewAsType(source, R.id.preset_list_rv, "field 'mPresetListRv'", JARecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PresetUsageActivity target = this.target;
        // Calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPresetListRv = null;
    }
}
