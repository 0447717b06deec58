/*
 * Binds GateWayFirmwareUpgradeActivity's views through ButterKnife. The constructor finds the
 * recycler view, swipe refresh layout and one-key upgrade text in the given root view and stores
 * them in the activity's fields. It also attaches debounced click listeners that call
 * onClickUpgrade and onClickBack. The clickable views are kept here as well, so unbind can detach
 * their listeners after clearing the activity's fields. Bind once after the layout is set and
 * unbind once; a second unbind throws.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class GateWayFirmwareUpgradeActivity_ViewBinding implements Unbinder {

    private GateWayFirmwareUpgradeActivity target;

    private View oneKeyUpgradeView;
    private View commonTitleBackView;

    @UiThread
    public GateWayFirmwareUpgradeActivity_ViewBinding (GateWayFirmwareUpgradeActivity activity) {

        // Uses the window's decor view as the search root, so setContentView must already have run
        // or the required lookups throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GateWayFirmwareUpgradeActivity_ViewBinding(GateWayFirmwareUpgradeActivity target, View view) {

        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        // One lookup serves both the field and the click handler, and the description names both
        // so a missing view reports each use.
        View view1 = Utils.findRequiredView(view, R.id.one_key_upgrade_tv, "field 'mUpGradeTv' and method 'onClickUpgrade'");
        target.mUpGradeTv = Utils.castView(view1, R.id.one_key_upgrade_tv, "field 'mUpGradeTv'", TextView.class);
        oneKeyUpgradeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedView) {
                target.onClickUpgrade(clickedView);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.common_title_back_fl, "method 'onClickBack'");
        commonTitleBackView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedView) {
                target.onClickBack(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {

        // A null target means unbind already ran; clearing it next makes any further call fail
        // here.
        GateWayFirmwareUpgradeActivity target = this.target;
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mUpGradeTv = null;

        oneKeyUpgradeView.setOnClickListener(null);
        oneKeyUpgradeView = null;
        commonTitleBackView.setOnClickListener(null);
        commonTitleBackView = null;
    }

}
