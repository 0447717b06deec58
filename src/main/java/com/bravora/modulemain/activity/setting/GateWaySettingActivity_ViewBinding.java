/*
 * Binds GateWaySettingActivity's views through ButterKnife. The constructor looks up the recycler
 * view, refresh layout, alert row, title save frame and icon, and reset text in the given root and
 * assigns them to the activity's fields. Debounced clicks are routed to onClickSave, resetDevice
 * and onClickBack. The three clickable views are held in this object so unbind can remove their
 * listeners after nulling the activity fields. Each required lookup throws if the id is missing or
 * of the wrong type, so the layout must contain all six field ids plus the back frame.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class GateWaySettingActivity_ViewBinding implements Unbinder {

    private GateWaySettingActivity target;

    private View saveFlView;
    private View resetTvView;
    private View commonTitleBackView;

    @UiThread
    public GateWaySettingActivity_ViewBinding (GateWaySettingActivity activity) {

        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GateWaySettingActivity_ViewBinding(GateWaySettingActivity target, View view) {

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'",
                SwipeRefreshLayout.class);
        target.mAlertLl = Utils.findRequiredViewAsType(view, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
        // The title bar's right2 frame doubles as the save button; the same view object is stored
        // in mSaveFl and given the save listener.
        View view1 = Utils.findRequiredView(view, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
        target.mSaveFl = Utils.castView(view1, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
        saveFlView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedView) {
                target.onClickSave(clickedView);
            }
        });
        target.mSaveIv = Utils.findRequiredViewAsType(view, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
        view1 = Utils.findRequiredView(view, R.id.reset_device_tv, "field 'mRestTv' and method 'resetDevice'");
        target.mRestTv = Utils.castView(view1, R.id.reset_device_tv, "field 'mRestTv'", TextView.class);
        resetTvView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedView) {
                // Unlike the other handlers, resetDevice takes no argument, so the clicked view is
                // dropped.
                target.resetDevice();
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

        // Null here means bindings were already cleared; the target is nulled before its fields so
        // a repeated call throws instead of touching the activity again.
        GateWaySettingActivity target = this.target;
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mAlertLl = null;
        target.mSaveFl = null;
        target.mSaveIv = null;
        target.mRestTv = null;

        // Each listener captures the target, so detaching them drops those references along with
        // the nulled fields.
        saveFlView.setOnClickListener(null);
        saveFlView = null;
        resetTvView.setOnClickListener(null);
        resetTvView = null;
        commonTitleBackView.setOnClickListener(null);
        commonTitleBackView = null;
    }
}
