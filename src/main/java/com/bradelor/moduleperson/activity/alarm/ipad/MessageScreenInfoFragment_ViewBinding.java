/*
 * Connects MessageScreenInfoFragment's view fields and click handlers to the views under a given
 * root view, using ButterKnife's lookup helpers. The constructor finds each required view by id
 * and checks its type before storing it on the fragment. For the two arrows, the look-over text,
 * the title-bar more frame and the save text, it also installs a debouncing listener that calls
 * the fragment's matching handler. Views that carry a listener are kept in fields here so unbind
 * can detach them. unbind may be called only once, and afterwards the fragment's view fields are
 * null.
 */
package com.bradelor.moduleperson.activity.alarm.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

/**
 * @decs: 截图详情
 */
public class MessageScreenInfoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private MessageScreenInfoFragment target;

    /**
     * Holds the left-arrow view so unbind can remove its click listener; the four fields below do
     * the same for the right arrow, the look-over text, the title-bar frame and the save text.
     */
    private View view2131494036;
    private View view2131494039;
    private View view2131494037;
    private View view2131493461;
    private View view2131494040;

    @UiThread
    public MessageScreenInfoFragment_ViewBinding(final MessageScreenInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, and the description string
        // names the field and method in that error; castView then checks that the view is an
        // ImageView before it is assigned.
        view = Utils.findRequiredView(source, R.id.person_screen_info_left_arrow_iv, "field 'mLeftArrowIv' and method 'onClickLeftArrow'");
        target.mLeftArrowIv = Utils.castView(view, R.id.person_screen_info_left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
        view2131494036 = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
        // does not call onClickLeftArrow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeftArrow();
            }
        });
        view = Utils.findRequiredView(source, R.id.person_screen_info_right_arrow_iv, "field 'mRightArrowIv' and method 'onClickRightArrow'");
        target.mRightArrowIv = Utils.castView(view, R.id.person_screen_info_right_arrow_iv, "field 'mRightArrowIv'", ImageView.class);
        view2131494039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRightArrow();
            }
        });
        // These text views have no click handler, so findRequiredViewAsType does the lookup and
        // type check in one step and no reference is kept here for unbind.
        target.mDeviceTypeTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_type_tv, "field 'mDeviceTypeTv'", TextView.class);
        target.mMessageTimeTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_message_time_tv, "field 'mMessageTimeTv'", TextView.class);
        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_name_tv, "field 'mDeviceNameTv'", TextView.class);
        target.mDeviceChannelTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_channel_tv, "field 'mDeviceChannelTv'", TextView.class);
        target.mDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_id_tv, "field 'mDeviceIdTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.person_screen_info_look_over_video_tv, "field 'mLookOverVideoTv' and method 'onClickLookOver'");
        target.mLookOverVideoTv = Utils.castView(view, R.id.person_screen_info_look_over_video_tv, "field 'mLookOverVideoTv'", TextView.class);
        view2131494037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLookOver();
            }
        });
        target.mTitleBarBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mTitleBarBackIv'", ImageView.class);
        target.mImageGalleryVp = Utils.findRequiredViewAsType(source, R.id.person_screen_info_vp, "field 'mImageGalleryVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mTitleBarMoreFl' and method 'onClickShare'");
        target.mTitleBarMoreFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mTitleBarMoreFl'", FrameLayout.class);
        view2131493461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        target.mTitleBarMoreIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mTitleBarMoreIv'", ImageView.class);
        // The save text is only clicked and never stored on the fragment, so its description names
        // just the method and only view2131494040 holds it.
        view = Utils.findRequiredView(source, R.id.person_screen_info_save_tv, "method 'onClickSave'");
        view2131494040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageScreenInfoFragment target = this.target;
        // A second unbind fails here instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first marks this binding as spent for the check above.
        this.target = null;

        // Drops the fragment's references to the bound views so the view hierarchy is not held
        // through these fields.
        target.mLeftArrowIv = null;
        target.mRightArrowIv = null;
        target.mDeviceTypeTv = null;
        target.mMessageTimeTv = null;
        target.mDeviceNameTv = null;
        target.mDeviceChannelTv = null;
        target.mDeviceIdTv = null;
        target.mLookOverVideoTv = null;
        target.mTitleBarBackIv = null;
        target.mImageGalleryVp = null;
        target.mTitleBarMoreFl = null;
        target.mTitleBarMoreIv = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture the fragment and would otherwise keep it reachable from the views.
        view2131494036.setOnClickListener(null);
        view2131494036 = null;
        view2131494039.setOnClickListener(null);
        view2131494039 = null;
        view2131494037.setOnClickListener(null);
        view2131494037 = null;
        view2131493461.setOnClickListener(null);
        view2131493461 = null;
        view2131494040.setOnClickListener(null);
        view2131494040 = null;
    }
}
