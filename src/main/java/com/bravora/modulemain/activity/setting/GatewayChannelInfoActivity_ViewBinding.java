/*
 * Binds GatewayChannelInfoActivity's recycler view to its field and makes the title back frame
 * call onClickBack through a debounced listener; unbind nulls the field, detaches that listener
 * and refuses to run twice.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class GatewayChannelInfoActivity_ViewBinding implements Unbinder {
    private GatewayChannelInfoActivity target;

    private View commonTitleBackView;

    @UiThread
    public GatewayChannelInfoActivity_ViewBinding (GatewayChannelInfoActivity activity) {
        // Searches the whole window's decor view, so it must follow setContentView.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GatewayChannelInfoActivity_ViewBinding(GatewayChannelInfoActivity target, View view) {
        this.target =target;
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field" +
                " 'mRecyclerView'", JARecyclerView.class);

        View view1 = Utils.findRequiredView(view, R.id.common_title_back_fl, "method 'onClickBack'");
        commonTitleBackView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedView) {
                // onClickBack takes no view, so the clicked view is not passed on.
                target.onClickBack();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Null means unbind already ran; the target is cleared before the view so a second call
        // throws.
        GatewayChannelInfoActivity target = this.target;

        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRecyclerView =null;

        commonTitleBackView.setOnClickListener(null);
        commonTitleBackView =  null;
    }
}
