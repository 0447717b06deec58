/*
 * Connects CloudExchangeActivity's annotated fields and click handlers to views found under a
 * root, after the CaptureActivity_ViewBinding superclass constructor has made its own bindings.
 * Each required view is looked up by id and cast. The four clickable views are also kept so that
 * unbind can detach their listeners. unbind clears the target's fields and listeners, then lets
 * the superclass clear its own. A second unbind throws.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.zxing.android.CaptureActivity_ViewBinding;

public class CloudExchangeActivity_ViewBinding extends CaptureActivity_ViewBinding {
    /**
     * Non-null from construction until unbind. Null marks the bindings as already cleared.
     */
    private CloudExchangeActivity target;

    /**
     * These are kept only so unbind can remove the click listeners.
     */
    private View view2131493461;
    private View view2131493841;
    private View view2131492926;
    private View view2131492937;

    @UiThread
    public CloudExchangeActivity_ViewBinding(CloudExchangeActivity target) {
        // The window's decor view is used as the root, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudExchangeActivity_ViewBinding(CloudExchangeActivity target, View source) {
        // The superclass binds its fields before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
        target.mAlbumTv = Utils.findRequiredViewAsType(source, R.id.album_tv, "field 'mAlbumTv'", TextView.class);
        target.mAddManullyTv = Utils.findRequiredViewAsType(source, R.id.add_manully_tv, "field 'mAddManullyTv'", TextView.class);
        // One lookup serves both the field and the click handler. The description names both and
        // is used in the error when the view is missing.
        view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mRightImageViewFl' and method 'onClickEdit'");
        target.mRightImageViewFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mRightImageViewFl'", FrameLayout.class);
        view2131493461 = view;
        // The debouncing listener drops repeated taps in quick succession, so onClickEdit isn't
        // started twice in a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEdit();
            }
        });
        target.mInputImage = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mInputImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.light_iv, "field 'mLightIv' and method 'onLightClicked'");
        target.mLightIv = Utils.castView(view, R.id.light_iv, "field 'mLightIv'", ImageView.class);
        view2131493841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLightClicked();
            }
        });

        target.mAddManullyIv = Utils.findRequiredViewAsType(source, R.id.add_manully_iv, "field 'mAddManullyIv'", ImageView.class);
        target.mAlbumIv = Utils.findRequiredViewAsType(source, R.id.album_iv, "field 'mAlbumIv'", ImageView.class);

        // add_manully_ll has no field, so only its listener is attached.
        view = Utils.findRequiredView(source, R.id.add_manully_ll, "method 'onManullayClicked'");
        view2131492926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManullayClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.album_ll, "method 'onAlbumClicked'");
        view2131492937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlbumClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into temp lets target be nulled first, so a repeated unbind hits the null
        // check and throws.
        CloudExchangeActivity temp = target;
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.mCommonTitleTv = null;
        temp.mCommonTitleRightTv = null;
        temp.mCommonTitleRightFl = null;
        temp.mPromptTv = null;
        temp.mAlbumTv = null;
        temp.mAddManullyTv = null;
        temp.mRightImageViewFl = null;
        temp.mInputImage = null;
        temp.mLightIv = null;

        temp.mAddManullyIv = null;
        temp.mAlbumIv = null;

        view2131493461.setOnClickListener(null);
        view2131493461 = null;
        view2131493841.setOnClickListener(null);
        view2131493841 = null;
        view2131492926.setOnClickListener(null);
        view2131492926 = null;
        view2131492937.setOnClickListener(null);
        view2131492937 = null;

        // The superclass clears its own bindings after this class has cleared its bindings.
        super.unbind();
    }
}
