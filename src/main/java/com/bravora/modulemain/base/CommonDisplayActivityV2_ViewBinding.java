/*
 * Wires the display activity's layout to its fields and click handlers with ButterKnife, on top of
 * the bindings its parent binding class sets up. The constructor calls the parent first. It then
 * looks up each required view by id under the given root, casts it to the field's type and stores
 * it on the target. Clickable views also get a debouncing listener that forwards to a handler on
 * the target, and they are kept in this binding's own fields. unbind must run once, after
 * construction, and reverses this: it nulls the target fields it set, detaches every listener it
 * added, then lets the parent clear its part.
 */
package com.bravora.modulemain.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.JARemoteSensorV2;

/**
 * Adds the display screen's own views on top of what the parent binding binds. A second unbind
 * throws, so one instance serves a single bind and unbind cycle.
 */
public class CommonDisplayActivityV2_ViewBinding extends BasePlayActivityV2_ViewBinding {
    @UiThread
    public CommonDisplayActivityV2_ViewBinding(CommonDisplayActivityV2 target) {
        // Convenience form for an activity that searches from the window's decor view. Call it
        // after the layout is in place, otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonDisplayActivityV2_ViewBinding(final CommonDisplayActivityV2 target, View source) {
        // Parent bindings run first, so a missing id there throws before any field in this class
        // is touched.
        super(target, source);
        // Kept in this class's own private field so unbind can check and clear it apart from
        // whatever the parent holds.
        this.target = target;

        // Scratch holder for views that need both a typed field and a click listener. Each one is
        // fetched untyped first so the same instance can be cast for the field and kept for its
        // listener.
        View view;
        /**
         * 标题栏背景容器
         */
        target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
        /**
         * 标题栏标题
         */
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
        /**
         * 标题栏返回按钮
         */
        target.mCommonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mCommonTitleBackIv'", ImageView.class);
        /**
         * 标题栏右上功能按钮，打开设置页
         */
        target.mSettingsIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSettingsIv'", ImageView.class);
        /**
         * 显示区域容器
         */
        target.mDisplayAreaFl = Utils.findRequiredViewAsType(source, R.id.display_area_fl, "field 'mDisplayAreaFl'", FrameLayout.class);
        /**
         * 显示区域快照状态信息
         */
        target.mDisplayFloatSnapshotThumbIv = Utils.findRequiredViewAsType(source, R.id.display_float_snapshot_thumb_iv, "field 'mDisplayFloatSnapshotThumbIv'", ImageView.class);
        // Bound as a plain View with no cast, so any view type under that id is accepted.
        target.mDisplayFloatRecordStatusV = Utils.findRequiredView(source, R.id.display_float_record_status_v, "field 'mDisplayFloatRecordStatusV'");
        target.mDisplayFloatRecordStatusTv = Utils.findRequiredViewAsType(source, R.id.display_float_record_status_tv, "field 'mDisplayFloatRecordStatusTv'", TextView.class);
        target.mDisplayFloatRecordStatusLl = Utils.findRequiredViewAsType(source, R.id.display_float_record_status_ll, "field 'mDisplayFloatRecordStatusLl'", LinearLayout.class);
        target.mDisplayFloatVoiceStatusIv = Utils.findRequiredViewAsType(source, R.id.display_float_voice_status_iv, "field 'mDisplayFloatVoiceStatusIv'", ImageView.class);
        target.mDisplayFloatVoiceStatusTv = Utils.findRequiredViewAsType(source, R.id.display_float_voice_status_tv, "field 'mDisplayFloatVoiceStatusTv'", TextView.class);
        target.mDisplayFloatVoiceStatusLl = Utils.findRequiredViewAsType(source, R.id.display_float_voice_status_ll, "field 'mDisplayFloatVoiceStatusLl'", LinearLayout.class);
        target.mDisplayFloatPageTv = Utils.findRequiredViewAsType(source, R.id.display_float_page_tv, "field 'mDisplayFloatPageTv'", TextView.class);
        target.mDisplayFloatPageLl = Utils.findRequiredViewAsType(source, R.id.display_float_page_ll, "field 'mDisplayFloatPageLl'", LinearLayout.class);
        target.mDisplayFloatNetworkTv = Utils.findRequiredViewAsType(source, R.id.display_float_network_tv, "field 'mDisplayFloatNetworkTv'", TextView.class);
        target.mDisplayFloatNetworkIv = Utils.findRequiredViewAsType(source, R.id.display_float_network_iv, "field 'mDisplayFloatNetworkIv'", ImageView.class);
        target.mDisplayFloatNetworkLl = Utils.findRequiredViewAsType(source, R.id.display_float_network_ll, "field 'mDisplayFloatNetworkLl'", LinearLayout.class);
        // Same lookup-then-cast pattern for each clickable view. findRequiredView throws an
        // IllegalStateException when the id is absent, and the message quotes the description
        // string: with no display_float_cruise_iv in the layout, the error names field
        // 'mDisplayFloatCruiseIv' and method 'onCruiseClicked'. castView then fails at bind time
        // if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.display_float_cruise_iv, "field 'mDisplayFloatCruiseIv' and method 'onCruiseClicked'");
        target.mDisplayFloatCruiseIv = Utils.castView(view, R.id.display_float_cruise_iv, "field 'mDisplayFloatCruiseIv'", ImageView.class);
        // Held here as well as on the target because unbind nulls the target's field before it
        // detaches listeners.
        this.cruiseView = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread runs its posted re-enable, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The anonymous listener captures target, so this view keeps a reference to the
                // activity until unbind clears the listener.
                target.onCruiseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.display_float_full_screen_iv, "field 'mDisplayFloatFullScreenIv' and method 'onFullScreenClicked'");
        target.mDisplayFloatFullScreenIv = Utils.castView(view, R.id.display_float_full_screen_iv, "field 'mDisplayFloatFullScreenIv'", ImageView.class);
        this.fullScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFullScreenClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.display_float_play_iv, "field 'mDisplayFloatPlayIv' and method 'onPlayClicked'");
        target.mDisplayFloatPlayIv = Utils.castView(view, R.id.display_float_play_iv, "field 'mDisplayFloatPlayIv'", ImageView.class);
        this.playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Unlike the cruise and full-screen handlers, the play handler receives the
                // clicked view.
                target.onPlayClicked(clickedView);
            }
        });
        // Lookup order has no effect on the result, since every search starts again from source.
        target.mDisplayFloatFl = Utils.findRequiredViewAsType(source, R.id.display_float_fl, "field 'mDisplayFloatFl'", FrameLayout.class);
        /**
         * 功能控制、传输相关等功能布局
         */
        target.mDisplayFunctionControlRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_rv, "field 'mDisplayFunctionControlRv'", JARecyclerView.class);
        target.mDisplayFunctionControl2Fl = Utils.findRequiredViewAsType(source, R.id.display_function_control2_fl, "field 'mDisplayFunctionControl2Fl'", FrameLayout.class);
        target.mDisplayFunctionControl2Rv = Utils.findRequiredViewAsType(source, R.id.display_function_control2_rv, "field 'mDisplayFunctionControl2Rv'", JARecyclerView.class);
        target.mDisplayFunctionTalkFl = Utils.findRequiredViewAsType(source, R.id.display_function_talk_fl, "field 'mDisplayFunctionTalkFl'", FrameLayout.class);
        target.mDisplayFunctionTalkRv = Utils.findRequiredViewAsType(source, R.id.display_function_talk_rv, "field 'mDisplayFunctionTalkRv'", JARecyclerView.class);
        /**
         * PTZ相关控制布局
         */
        target.mDisplayPtzControlFl = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_fl, "field 'mDisplayPtzControlFl'", FrameLayout.class);
        target.mDisplayPtzControlIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_iv, "field 'mDisplayPtzControlIv'", ImageView.class);
        target.mDisplayPtzControlRv = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_rv, "field 'mDisplayPtzControlRv'", JARecyclerView.class);
        target.mDisplayPtzControl2Rv = Utils.findRequiredViewAsType(source, R.id.display_ptz_control2_rv, "field 'mDisplayPtzControl2Rv'", JARecyclerView.class);
        /**
         * PTZ控制相关传感器事件
         */
        target.mDisplayPtzControlSensorV = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_sensor_v, "field 'mDisplayPtzControlSensorV'", JARemoteSensorV2.class);
        /**
         * 调节类功能-预置位
         */
        target.mDisplayFunctionPtzPresetFl = Utils.findRequiredViewAsType(source, R.id.display_function_ptz_preset_fl, "field 'mDisplayFunctionPtzPresetFl'", FrameLayout.class);
        // Each zoom, focus and scale row binds a minus icon, a value text and a plus icon. No
        // click handlers are attached to them in this binding.
        target.mDisplayPtzAdjustZoomDecIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_zoom_dec_iv, "field 'mDisplayPtzAdjustZoomDecIv'", ImageView.class);
        target.mDisplayPtzAdjustZoomTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_zoom_tv, "field 'mDisplayPtzAdjustZoomTv'", TextView.class);
        target.mDisplayPtzAdjustZoomSubIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_zoom_sub_iv, "field 'mDisplayPtzAdjustZoomSubIv'", ImageView.class);
        target.mDisplayPtzAdjustFocusDecIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_focus_dec_iv, "field 'mDisplayPtzAdjustFocusDecIv'", ImageView.class);
        target.mDisplayPtzAdjustFocusTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_focus_tv, "field 'mDisplayPtzAdjustFocusTv'", TextView.class);
        target.mDisplayPtzAdjustFocusSubIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_focus_sub_iv, "field 'mDisplayPtzAdjustFocusSubIv'", ImageView.class);
        // Typed as ScrollView, so the element under display_ptz_adjust_fl must be a ScrollView or
        // subclass, or the cast fails at bind time.
        target.mDisplayPtzAdjustFl = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_fl, "field 'mDisplayPtzAdjustFl'", ScrollView.class);
        target.mDisplayPtzAdjustScaleDecIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_scale_dec_iv, "field 'mDisplayPtzAdjustScaleDecIv'", ImageView.class);
        target.mDisplayPtzAdjustScaleTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_scale_tv, "field 'mDisplayPtzAdjustScaleTv'", TextView.class);
        target.mDisplayPtzAdjustScaleSubIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_adjust_scale_sub_iv, "field 'mDisplayPtzAdjustScaleSubIv'", ImageView.class);
        /**
         * 媒体相关功能
         */
        target.mDisplayFunctionMediaFl = Utils.findRequiredViewAsType(source, R.id.display_function_media_fl, "field 'mDisplayFunctionMediaFl'", FrameLayout.class);
        target.mDisplayFunctionControl3Rv = Utils.findRequiredViewAsType(source, R.id.display_function_control3_rv, "field 'mDisplayFunctionControl3Rv'", JARecyclerView.class);
        target.mDisplayFunctionControlLl = Utils.findRequiredViewAsType(source, R.id.display_function_control_ll, "field 'mDisplayFunctionControlLl'", LinearLayout.class);
        /**
         * 回放相关界面交互控件
         */
        view = Utils.findRequiredView(source, R.id.display_function_playback_previous_iv, "field 'mDisplayFunctionPlaybackPreviousIv' and method 'onPreviousDayClicked'");
        target.mDisplayFunctionPlaybackPreviousIv = Utils.castView(view, R.id.display_function_playback_previous_iv, "field 'mDisplayFunctionPlaybackPreviousIv'", ImageView.class);
        this.playbackPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPreviousDayClicked(clickedView);
            }
        });
        // The date icon, the time text and the record time text all route to onDateClicked, and
        // each passes itself, so the handler can tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.display_function_playback_date_iv, "field 'mDisplayFunctionPlaybackDateIv' and method 'onDateClicked'");
        target.mDisplayFunctionPlaybackDateIv = Utils.castView(view, R.id.display_function_playback_date_iv, "field 'mDisplayFunctionPlaybackDateIv'", ImageView.class);
        this.playbackDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDateClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.display_function_playback_time_tv, "field 'mDisplayFunctionPlaybackTimeTv' and method 'onDateClicked'");
        target.mDisplayFunctionPlaybackTimeTv = Utils.castView(view, R.id.display_function_playback_time_tv, "field 'mDisplayFunctionPlaybackTimeTv'", TextView.class);
        this.playbackTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDateClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.display_function_playback_record_time_tv, "field 'mDisplayFunctionPlaybackRecordTimeTv' and method 'onDateClicked'");
        target.mDisplayFunctionPlaybackRecordTimeTv = Utils.castView(view, R.id.display_function_playback_record_time_tv, "field 'mDisplayFunctionPlaybackRecordTimeTv'", TextView.class);
        this.playbackRecordTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDateClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.display_function_playback_next_iv, "field 'mDisplayFunctionPlaybackNextIv' and method 'onNextDayClicked'");
        target.mDisplayFunctionPlaybackNextIv = Utils.castView(view, R.id.display_function_playback_next_iv, "field 'mDisplayFunctionPlaybackNextIv'", ImageView.class);
        this.playbackNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNextDayClicked(clickedView);
            }
        });
        target.mDisplayFunctionPlaybackTimeLl = Utils.findRequiredViewAsType(source, R.id.display_function_playback_time_ll, "field 'mDisplayFunctionPlaybackTimeLl'", LinearLayout.class);
        // Cast to the custom DateTimeBarView. A different view type at that id fails the bind.
        target.mDisplayFunctionPlaybackTimeBarV = Utils.findRequiredViewAsType(source, R.id.display_function_playback_time_bar_v, "field 'mDisplayFunctionPlaybackTimeBarV'", DateTimeBarView.class);
        view = Utils.findRequiredView(source, R.id.display_function_playback_seeker_iv, "field 'mDisplayFunctionPlaybackSeekerIv' and method 'onTimebarSeekerClicked'");
        target.mDisplayFunctionPlaybackSeekerIv = Utils.castView(view, R.id.display_function_playback_seeker_iv, "field 'mDisplayFunctionPlaybackSeekerIv'", ImageView.class);
        this.playbackSeekerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTimebarSeekerClicked(clickedView);
            }
        });
        // Typed as LinearLayout, so a layout change at this id must keep that type.
        target.mDisplayFunctionPlaybackFl = Utils.findRequiredViewAsType(source, R.id.display_function_playback_fl, "field 'mDisplayFunctionPlaybackFl'", LinearLayout.class);

        /**
         * 横屏交互控件
         */
        target.mDisplayFunctionControlLandFl = Utils.findRequiredViewAsType(source, R.id.display_function_control_land_fl, "field 'mDisplayFunctionControlLandFl'"
                , FrameLayout.class);
        target.mDisplayFunctionControlLandMainRv = Utils.findRequiredViewAsType(source
                , R.id.display_function_control_land_main_rv, "field 'mDisplayFunctionControlLandMainRv'", JARecyclerView.class);
        target.mDisplayFunctionControlLandPlaybackRv = Utils.findRequiredViewAsType(source
                , R.id.display_function_control_land_playback_rv, "field 'mDisplayFunctionControlLandPlaybackRv'", JARecyclerView.class);
        // Landscape sensor widget, separate from the portrait one bound earlier. Both must be
        // present in the layout because every lookup here is required, not optional.
        target.mDisplayFunctionPTZControlLandSensorV = Utils.findRequiredViewAsType(source
                , R.id.display_function_ptz_control_land_sensor_v, "field 'mDisplayFunctionPTZControlLandSensorV'", JARemoteSensorV2.class);
        /**
         * 截图提醒视图
         */
        view = Utils.findRequiredView(source, R.id.screenshot_snv, "field 'mScreenshotNotifyView' and method 'onScreenshotClick'");
        // Both a field and a click target. Its handler takes no argument.
        target.mScreenshotNotifyView = Utils.castView(view, R.id.screenshot_snv, "field 'mScreenshotNotifyView'", ScreenshotNotifyView.class);
        this.screenshotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onScreenshotClick();
            }
        });

        /**
         * 讲话状态
         */
        target.mDisplayFloatTalkStatusLl = Utils.findRequiredViewAsType(source, R.id.display_float_talk_status_ll, "field 'mDisplayFloatTalkStatusLl'", LinearLayout.class);
        target.mDisplayFloatTalkStatusIv = Utils.findRequiredViewAsType(source, R.id.display_float_talk_status_iv, "field 'mDisplayFloatTalkStatusIv'", ImageView.class);
        target.mDisplayFloatTalkStatusTv = Utils.findRequiredViewAsType(source, R.id.display_float_talk_status_tv, "field 'mDisplayFloatTalkStatusTv'", TextView.class);

        // 播放错误提示
        target.mDisplayFloatPlayErrorLl = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_fl, "field 'mDisplayFloatPlayErrorLl'", FrameLayout.class);
        target.mDisplayFloatPlayErrorTv = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_tv, "field 'mDisplayFloatPlayErrorTv'", TextView.class);
        // The error container above is cast to FrameLayout and this button to TextView.
        // onPlayErrorHelp is called without the clicked view.
        view = Utils.findRequiredView(source, R.id.display_float_play_error_btn, "field 'mDisplayFloatErrorBtn' and method 'onPlayErrorHelp'");
        target.mDisplayFloatErrorBtn = Utils.castView(view, R.id.display_float_play_error_btn, "field 'mDisplayFloatErrorBtn'", TextView.class);
        this.errorBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPlayErrorHelp();
            }
        });

        // 网络不好的提示
        target.mDisplayFloatBadNetworkTv = Utils.findRequiredViewAsType(source, R.id.display_float_bad_network_tip_tv, "field 'mDisplayFloatBadNetworkTv'", TextView.class);
        // 回放结束状态
        target.mDisplayFloatReplayLl = Utils.findRequiredViewAsType(source, R.id.display_float_replay_ll, "field 'mDisplayFloatReplayLl'", LinearLayout.class);
        target.mDisplayFloatReplayTv = Utils.findRequiredViewAsType(source, R.id.display_float_replay_tip_tv, "field 'mDisplayFloatReplayTv'", TextView.class);

        // The back container is looked up only for its click. It has no field on the target, so
        // backView is its only reference, and the description string mentions just the method.
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The back arrow icon bound earlier as mCommonTitleBackIv gets no listener here,
                // so taps are handled through this container.
                target.onBackClicked(clickedView);
            }
        });
    }

    /**
     * Clears this class's bindings, then the parent's. It expects to follow a completed
     * constructor.
     */
    @Override
    public void unbind() {
        CommonDisplayActivityV2 target = this.target;
        // Guard against a second unbind. Because target is nulled right after this check, a repeat
        // call throws instead of touching the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from keeping the view tree reachable after
        // teardown. Any later use of these fields in the activity then fails with a
        // NullPointerException instead of acting on stale views.
        target.mTitleBgFl = null;
        target.mTitleTv = null;
        target.mCommonTitleBackIv = null;
        target.mSettingsIv = null;
        target.mDisplayAreaFl = null;
        target.mDisplayFloatSnapshotThumbIv = null;
        target.mDisplayFloatRecordStatusV = null;
        target.mDisplayFloatRecordStatusTv = null;
        target.mDisplayFloatRecordStatusLl = null;
        target.mDisplayFloatVoiceStatusIv = null;
        target.mDisplayFloatVoiceStatusTv = null;
        target.mDisplayFloatVoiceStatusLl = null;
        target.mDisplayFloatPageTv = null;
        target.mDisplayFloatPageLl = null;
        target.mDisplayFloatNetworkTv = null;
        target.mDisplayFloatNetworkIv = null;
        target.mDisplayFloatNetworkLl = null;
        target.mDisplayFloatCruiseIv = null;
        target.mDisplayFloatFullScreenIv = null;
        target.mDisplayFloatPlayIv = null;
        target.mDisplayFloatFl = null;
        target.mDisplayFunctionControlRv = null;
        target.mDisplayFunctionControl2Fl = null;
        target.mDisplayFunctionControl2Rv = null;
        target.mDisplayFunctionTalkFl = null;
        target.mDisplayFunctionTalkRv = null;
        target.mDisplayPtzControlFl = null;
        target.mDisplayPtzControlIv = null;
        target.mDisplayPtzControlRv = null;
        target.mDisplayPtzControl2Rv = null;
        target.mDisplayPtzControlSensorV = null;
        target.mDisplayFunctionPtzPresetFl = null;
        target.mDisplayPtzAdjustZoomDecIv = null;
        target.mDisplayPtzAdjustZoomTv = null;
        target.mDisplayPtzAdjustZoomSubIv = null;
        target.mDisplayPtzAdjustFocusDecIv = null;
        target.mDisplayPtzAdjustFocusTv = null;
        target.mDisplayPtzAdjustFocusSubIv = null;
        target.mDisplayPtzAdjustFl = null;
        target.mDisplayPtzAdjustScaleDecIv = null;
        target.mDisplayPtzAdjustScaleTv = null;
        target.mDisplayPtzAdjustScaleSubIv = null;
        target.mDisplayFunctionMediaFl = null;
        target.mDisplayFunctionControl3Rv = null;
        target.mDisplayFunctionControlLl = null;
        target.mDisplayFunctionPlaybackPreviousIv = null;
        target.mDisplayFunctionPlaybackDateIv = null;
        target.mDisplayFunctionPlaybackTimeTv = null;
        target.mDisplayFunctionPlaybackRecordTimeTv = null;
        target.mDisplayFunctionPlaybackNextIv = null;
        target.mDisplayFunctionPlaybackTimeLl = null;
        target.mDisplayFunctionPlaybackTimeBarV = null;
        target.mDisplayFunctionPlaybackSeekerIv = null;
        target.mDisplayFunctionPlaybackFl = null;
        target.mDisplayFunctionControlLandFl = null;
        target.mDisplayFunctionControlLandMainRv = null;
        target.mDisplayFunctionControlLandPlaybackRv = null;
        target.mDisplayFunctionPTZControlLandSensorV = null;
        target.mScreenshotNotifyView = null;
        target.mDisplayFloatTalkStatusLl = null;
        target.mDisplayFloatTalkStatusIv = null;
        target.mDisplayFloatTalkStatusTv = null;
        target.mDisplayFloatPlayErrorLl = null;
        target.mDisplayFloatPlayErrorTv = null;
        target.mDisplayFloatErrorBtn = null;
        target.mDisplayFloatBadNetworkTv = null;
        target.mDisplayFloatReplayLl = null;
        target.mDisplayFloatReplayTv = null;

        // Listeners are removed through the binding's own view references because the target
        // fields are already null. Each anonymous listener captures target, so removing it lets
        // the view drop its reference to the activity.
        cruiseView.setOnClickListener(null);
        cruiseView = null;
        fullScreenView.setOnClickListener(null);
        fullScreenView = null;
        playView.setOnClickListener(null);
        playView = null;
        playbackPreviousView.setOnClickListener(null);
        playbackPreviousView = null;
        playbackDateView.setOnClickListener(null);
        playbackDateView = null;
        playbackTimeView.setOnClickListener(null);
        playbackTimeView = null;
        playbackRecordTimeView.setOnClickListener(null);
        playbackRecordTimeView = null;
        playbackNextView.setOnClickListener(null);
        playbackNextView = null;
        playbackSeekerView.setOnClickListener(null);
        playbackSeekerView = null;
        screenshotView.setOnClickListener(null);
        screenshotView = null;
        errorBtnView.setOnClickListener(null);
        errorBtnView = null;
        backView.setOnClickListener(null);
        backView = null;

        // The parent's bindings are cleared last, after this class has released everything it
        // added.
        super.unbind();
    }

    /**
     * Non-null between construction and unbind, null afterwards. The guard in unbind relies on
     * this.
     */
    private CommonDisplayActivityV2 target;
    /**
     * Only reference to the back container, which has no field on the target.
     */
    private View backView;
    /**
     * Each of these fields holds one clickable view whose listener unbind must detach. They stay
     * set from construction until unbind.
     */
    private View cruiseView;
    private View fullScreenView;
    private View playView;
    private View playbackPreviousView;
    private View playbackDateView;
    private View playbackTimeView;
    private View playbackRecordTimeView;
    private View playbackNextView;
    private View playbackSeekerView;
    private View screenshotView;
    private View errorBtnView;
}
