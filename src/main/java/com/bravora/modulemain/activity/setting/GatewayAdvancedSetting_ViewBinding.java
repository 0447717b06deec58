/*
 * Binds GatewayAdvancedSetting's views through ButterKnife. The recycler view and the title bar's
 * save icon go into the target's fields. The title's right2 frame becomes both mSaveFl and a
 * debounced save button calling onClickSave, and the back frame calls onClickBack. The two
 * clickable views are kept here so unbind can strip their listeners; unbind also nulls the three
 * target fields and rejects a second call.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class GatewayAdvancedSetting_ViewBinding implements Unbinder {

    private GatewayAdvancedSetting target;

    private View saveFlView;
    private View commonTitleBackView;

    @UiThread
    public GatewayAdvancedSetting_ViewBinding (GatewayAdvancedSetting activity) {

        // The decor view covers the whole window, so lookups should run only after the content
        // view is set; a missing required id throws.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GatewayAdvancedSetting_ViewBinding(GatewayAdvancedSetting target, View view) {

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
        View view1 = Utils.findRequiredView(view, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
        target.mSaveFl = Utils.castView(view1, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
        saveFlView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedView) {
                target.onClickSave(clickedView);
            }
        });
        target.mSaveIv = Utils.findRequiredViewAsType(view, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
        view1 = Utils.findRequiredView(view, R.id.common_title_back_fl, "method 'onClickBack'");
        // The back frame gets no target field, so this reference is the only way unbind can reach
        // it to clear its listener.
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

        GatewayAdvancedSetting target = this.target;
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRecyclerView = null;
        target.mSaveFl = null;
        target.mSaveIv = null;

        saveFlView.setOnClickListener(null);
        saveFlView = null;
        commonTitleBackView.setOnClickListener(null);
        commonTitleBackView = null;
    }

}
