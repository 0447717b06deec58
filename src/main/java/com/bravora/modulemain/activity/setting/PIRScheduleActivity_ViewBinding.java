/*
 * Looks up the PIR schedule screen's views in a source view and writes them into the activity's
 * fields. It then wires four clickable rows to the activity's handlers through debouncing
 * listeners, and unbind reverses all of it. The constructor that takes only the activity uses its
 * window's decor view as the source, so it must run after the content view is set. Each lookup is
 * required: a missing id or a view of another type throws, with the quoted field or method name in
 * the message.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.widget.DragRecyclerView;
import com.bravora.modulemain.R;

/**
 * Binds the PIR schedule screen's views (the ids its annotations name) and its four click handlers.
 */
public class PIRScheduleActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets this to null, and that null is what marks the binding as
     * cleared.
     */
    private PIRScheduleActivity target;

    /**
     * Clickable views kept so unbind can detach their listeners. Three of them are also stored in
     * the activity's fields, but the back icon is kept only here.
     */
    private View view_common_header_back_iv;
    private View view_record_time_rl;
    private View view_record_delay_rl;
    private View view_level_rl;

    @UiThread
    public PIRScheduleActivity_ViewBinding(PIRScheduleActivity target) {
        // The decor view is the root of the whole window, so any view in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PIRScheduleActivity_ViewBinding(final PIRScheduleActivity target, View source) {
        this.target = target;

        // Shared holder, reused in turn for each of the four clickable views below.
        View view;
        // Each findRequiredViewAsType both finds and casts. The string only names the field in the
        // error thrown when the id is absent or the view has another type.
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_header_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.arming_tb, "field 'switchButton'", SwitchButton.class);
        target.mDayTabTl = Utils.findRequiredViewAsType(source, R.id.dayTabTl, "field 'mDayTabTl'", TabLayout.class);
        target.mHourDicateLeftTv = Utils.findRequiredViewAsType(source, R.id.hour_indicate_left_tv, "field 'mHourDicateLeftTv'", TextView.class);
        target.mHourDicateRightTv = Utils.findRequiredViewAsType(source, R.id.hour_indicate_right_tv, "field 'mHourDicateRightTv'", TextView.class);
        target.mHourRecyclerView = Utils.findRequiredViewAsType(source, R.id.hour_record_view, "field 'mHourRecyclerView'", DragRecyclerView.class);
        target.anhongLayout = Utils.findRequiredViewAsType(source, R.id.anhong_layout, "field 'anhongLayout'", LinearLayout.class);
        target.mScheduleCv = Utils.findRequiredViewAsType(source, R.id.schedule_cv, "field 'mScheduleCv'", CardView.class);
        target.mArmingRl = Utils.findRequiredViewAsType(source, R.id.arming_rl, "field 'mArmingRl'", RelativeLayout.class);
        target.mPushRl = Utils.findRequiredViewAsType(source, R.id.push_rl, "field 'mPushRl'", RelativeLayout.class);
        target.mPushCb = Utils.findRequiredViewAsType(source, R.id.push_cb, "field 'mPushCb'", SwitchButton.class);
        target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'mLevelTv'", TextView.class);
        target.mRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.record_time_tv, "field 'mRecordTimeTv'", TextView.class);
        target.mRecordDelayTv = Utils.findRequiredViewAsType(source, R.id.record_delay_tv, "field 'mRecordDelayTv'", TextView.class);
        target.mContentSv = Utils.findRequiredViewAsType(source, R.id.content_sv, "field 'mContentSv'", ScrollView.class);
        target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt_1_tv, "field 'mPrompt1Tv'", TextView.class);
        target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt_2_tv, "field 'mPrompt2Tv'", TextView.class);
        target.mPrompt3Tv = Utils.findRequiredViewAsType(source, R.id.prompt_3_tv, "field 'mPrompt3Tv'", TextView.class);
        target.mPrompt4Tv = Utils.findRequiredViewAsType(source, R.id.prompt_4_tv, "field 'mPrompt4Tv'", TextView.class);
        // The back icon gets a handler but no field in the activity.
        view = Utils.findRequiredView(source, R.id.common_header_back_iv, "method 'onBackClicked'");
        view_common_header_back_iv = view;
        // DebouncingOnClickListener ignores further clicks until its post-click reset has run on
        // the main thread, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        // This row is both a field and a click target, so the found view is cast into
        // mRecordTimeRl and also gets the listener.
        view = Utils.findRequiredView(source, R.id.record_time_rl, "field 'mRecordTimeRl' and method 'onRecordTimeClicked'");
        target.mRecordTimeRl = Utils.castView(view, R.id.record_time_rl, "field 'mRecordTimeRl'", RelativeLayout.class);
        view_record_time_rl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecordTimeClicked();
            }
        });
        // Same pattern as the record time row: the view is stored in mRecordDelayRl and clicks
        // call onRecordDelayClicked.
        view = Utils.findRequiredView(source, R.id.record_delay_rl, "field 'mRecordDelayRl' and method 'onRecordDelayClicked'");
        target.mRecordDelayRl = Utils.castView(view, R.id.record_delay_rl, "field 'mRecordDelayRl'", RelativeLayout.class);
        view_record_delay_rl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecordDelayClicked();
            }
        });
        // Same pattern for the level row, with mLevelRl and onLevelClicked.
        view = Utils.findRequiredView(source, R.id.level_rl, "field 'mLevelRl' and method 'onLevelClicked'");
        target.mLevelRl = Utils.castView(view, R.id.level_rl, "field 'mLevelRl'", RelativeLayout.class);
        view_level_rl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLevelClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is read and then set to null first, so a second unbind throws instead of clearing
        // everything twice.
        PIRScheduleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is set to null here, so the activity holds no views
        // after unbinding. This list has to be kept in step with the constructor.
        target.mCommonTitleTv = null;
        target.switchButton = null;
        target.mDayTabTl = null;
        target.mHourDicateLeftTv = null;
        target.mHourDicateRightTv = null;
        target.mHourRecyclerView = null;
        target.anhongLayout = null;
        target.mScheduleCv = null;
        target.mArmingRl = null;
        target.mPushRl = null;
        target.mLevelRl = null;
        target.mRecordTimeRl = null;
        target.mRecordDelayRl = null;
        target.mPushCb = null;
        target.mLevelTv = null;
        target.mRecordTimeTv = null;
        target.mRecordDelayTv = null;
        target.mContentSv = null;
        target.mPrompt1Tv = null;
        target.mPrompt2Tv = null;
        target.mPrompt3Tv = null;
        target.mPrompt4Tv = null;

        // Removing the listeners stops these views from holding anonymous classes that refer to
        // the activity.
        view_common_header_back_iv.setOnClickListener(null);
        view_common_header_back_iv = null;

        view_record_time_rl.setOnClickListener(null);
        view_record_time_rl = null;

        view_record_delay_rl.setOnClickListener(null);
        view_record_delay_rl = null;

        view_level_rl.setOnClickListener(null);
        view_level_rl = null;
    }
}
