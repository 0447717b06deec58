/*
 * Binds NativeResourcesFragment's views. The constructor finds nine views in source, assigns them
 * to fields of the fragment and wires two title-bar containers to its click handlers. unbind()
 * nulls those fields, detaches both listeners and throws if it is called a second time.
 */
package com.bradelor.moduleperson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class NativeResourcesFragment_ViewBinding implements Unbinder {

    /**
     * Set to null in unbind(), which marks the binding as cleared.
     */
    private NativeResourcesFragment target;
    /**
     * The two views that receive click listeners are kept so that unbind() can remove those
     * listeners.
     */
    private View cancelView;
    private View editView;

    @UiThread
    public NativeResourcesFragment_ViewBinding(final NativeResourcesFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the given description if the id is missing or the view
        // has a different type.
        target.mResourceRecyclerView = Utils.findRequiredViewAsType(source, R.id.resource_recycler_view, "field 'mResourceRecyclerView'", JARecyclerView.class);
        target.mPromptLl = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPromptLl'", LinearLayout.class);
        target.mResourceLl = Utils.findRequiredViewAsType(source, R.id.resource_ll, "field 'mResourceLl'", LinearLayout.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
        // The left title container becomes mCancelFl and forwards clicks to OnClickCancel.
        view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'mCancelFl' and method 'OnClickCancel'");
        target.mCancelFl = Utils.castView(view, R.id.common_title_left_fl, "field 'mCancelFl'", FrameLayout.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickCancel(p0);
            }
        });
        target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'mCancelTv'", TextView.class);
        // The right title container becomes mEditFl and forwards clicks to onClickMode.
        view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mEditFl' and method 'onClickMode'");
        target.mEditFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mEditFl'", FrameLayout.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMode(p0);
            }
        });
        // The remaining title views are only assigned to fields, with no click listener.
        target.mEditTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mEditTv'", TextView.class);
        target.mCommonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mCommonTitleBackIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NativeResourcesFragment target = this.target;
        // Clearing twice is reported as an error.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nine fields are nulled so the fragment does not hold views from a destroyed layout.
        target.mResourceRecyclerView = null;
        target.mPromptLl = null;
        target.mResourceLl = null;
        target.mEmptyTv = null;
        target.mCancelFl = null;
        target.mCancelTv = null;
        target.mEditFl = null;
        target.mEditTv = null;
        target.mCommonTitleBackIv = null;

        // Both click listeners are detached before their view references are dropped.
        cancelView.setOnClickListener(null);
        cancelView = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
