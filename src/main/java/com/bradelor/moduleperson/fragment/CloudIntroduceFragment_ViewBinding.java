/*
 * Connects CloudIntroduceFragment's recycler view field to the view with id
 * using_help_recyclerview in the given layout, and clears it again on unbind.
 */
package com.bradelor.moduleperson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class CloudIntroduceFragment_ViewBinding implements Unbinder {
    private CloudIntroduceFragment target;

    @UiThread
    public CloudIntroduceFragment_ViewBinding(CloudIntroduceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the layout lacks that id
        // or the view is not a JARecyclerView.
        target.mCloudInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.using_help_recyclerview, "field 'mCloudInfoRecyclerView'", JARecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudIntroduceFragment target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloudInfoRecyclerView = null;
    }
}
