/*
 * Connects CloudRecordActivity02's annotated views and click handlers to a root view and releases
 * them in unbind. The constructor fills the view fields and, for each clickable view, installs a
 * debouncing listener that forwards to a target method. Several pairs of views share one handler:
 * video_iv and hor_video, voice_iv and hor_voice, capture_iv and hor_capture,
 * display_current_time_tv and display_date_iv. Each clickable view is also kept in its own field
 * so unbind can detach its listener. Missing views fail at bind time, and unbind runs once.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;

public class CloudRecordActivity02_ViewBinding implements Unbinder {
  private CloudRecordActivity02 target;

  /**
   * Fifteen clickable views are held here, one per listener installed in the constructor; unbind
   * uses them to clear each listener.
   */
  private View view2131494606;

  private View view2131493743;

  private View view2131494613;

  private View view2131493744;

  private View view2131493604;

  private View view2131494066;

  private View view2131493624;

  private View view2131493025;

  private View view2131493556;

  private View view2131493943;

  private View view2131494072;

  private View view2131493557;

  private View view2131492999;

  private View view2131493741;

  private View view2131493073;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  @UiThread
  public CloudRecordActivity02_ViewBinding(CloudRecordActivity02 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudRecordActivity02_ViewBinding(final CloudRecordActivity02 target, View source) {
    // Stored so unbind can reach the activity and null its fields.
    this.target = target;

    // Reused as a scratch reference for each clickable view before it is saved into its own field.
    View view;
    // Plain field bindings: findRequiredViewAsType finds the view by id and casts it, failing with
    // the quoted description if it is absent or of the wrong type.
    target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mTitleBackFl'", RelativeLayout.class);
    target.mHorFunctionLl = Utils.findRequiredViewAsType(source, R.id.hor_function, "field 'mHorFunctionLl'", LinearLayout.class);
    // One lookup feeds both the mVideoIv field and the onClickRecord listener.
    view = Utils.findRequiredView(source, R.id.video_iv, "field 'mVideoIv' and method 'onClickRecord'");
    target.mVideoIv = Utils.castView(view, R.id.video_iv, "field 'mVideoIv'", ImageView.class);
    view2131494606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord(p0);
      }
    });
    // Shares onClickRecord with video_iv, so the handler gets whichever of the two views was
    // clicked as its argument.
    view = Utils.findRequiredView(source, R.id.hor_video, "field 'mHorVideoIv' and method 'onClickRecord'");
    target.mHorVideoIv = Utils.castView(view, R.id.hor_video, "field 'mHorVideoIv'", ImageView.class);
    view2131493743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord(p0);
      }
    });
    // voice_iv and the next binding, hor_voice, both forward to onClickVoice.
    view = Utils.findRequiredView(source, R.id.voice_iv, "field 'mVoiceIv' and method 'onClickVoice'");
    target.mVoiceIv = Utils.castView(view, R.id.voice_iv, "field 'mVoiceIv'", ImageView.class);
    view2131494613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hor_voice, "field 'mHorVoiceIv' and method 'onClickVoice'");
    target.mHorVoiceIv = Utils.castView(view, R.id.hor_voice, "field 'mHorVoiceIv'", ImageView.class);
    view2131493744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoice(p0);
      }
    });
    // Leaving full screen has its own handler; entering it is bound further down on fullscreen_iv
    // with onClickFullScreen.
    view = Utils.findRequiredView(source, R.id.exit_fullscreen_iv, "field 'mExitFullScreenIv' and method 'onClickExitFullScreen'");
    target.mExitFullScreenIv = Utils.castView(view, R.id.exit_fullscreen_iv, "field 'mExitFullScreenIv'", ImageView.class);
    view2131493604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExitFullScreen(p0);
      }
    });
    // Containers and display views with no click handler; only their fields are set.
    target.mVideoFl = Utils.findRequiredViewAsType(source, R.id.cloud_video_fl, "field 'mVideoFl'", FrameLayout.class);
    target.mCenterLl = Utils.findRequiredViewAsType(source, R.id.time_control_ll, "field 'mCenterLl'", LinearLayout.class);
    target.mTimeLl = Utils.findRequiredViewAsType(source, R.id.recycler_list_ll, "field 'mTimeLl'", FrameLayout.class);
    target.mGLVideoDisplay = Utils.findRequiredViewAsType(source, R.id.gl_video_display, "field 'mGLVideoDisplay'", GLVideoDisplay.class);
    target.mOperateBarLl = Utils.findRequiredViewAsType(source, R.id.operate_bar_ll, "field 'mOperateBarLl'", LinearLayout.class);
    // Play and pause share one view and one handler, onClickPlayOrPause.
    view = Utils.findRequiredView(source, R.id.play_or_pause_iv, "field 'mPlayOrPauseIv' and method 'onClickPlayOrPause'");
    target.mPlayOrPauseIv = Utils.castView(view, R.id.play_or_pause_iv, "field 'mPlayOrPauseIv'", ImageView.class);
    view2131494066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayOrPause(p0);
      }
    });
    // Bound for field access only; no listener of any kind is attached to the seek bar here.
    target.mCurrentTv = Utils.findRequiredViewAsType(source, R.id.current_time_tv, "field 'mCurrentTv'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.progress_sb, "field 'mSeekBar'", SeekBar.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_time_tv, "field 'mTotalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fullscreen_iv, "field 'mFullScreenIv' and method 'onClickFullScreen'");
    target.mFullScreenIv = Utils.castView(view, R.id.fullscreen_iv, "field 'mFullScreenIv'", ImageView.class);
    view2131493624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFullScreen(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The channel text is both a field and a click target for onClickedChannel.
    view = Utils.findRequiredView(source, R.id.channel_tv, "field 'mChannelTv' and method 'onClickedChannel'");
    target.mChannelTv = Utils.castView(view, R.id.channel_tv, "field 'mChannelTv'", TextView.class);
    view2131493025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedChannel(p0);
      }
    });
    target.mTimeControlLl = Utils.findRequiredViewAsType(source, R.id.date_time_ll, "field 'mTimeControlLl'", LinearLayout.class);
    // onClickSelectTime is reached from this text view and from display_date_iv below.
    view = Utils.findRequiredView(source, R.id.display_current_time_tv, "field 'mCurrentTimeTv' and method 'onClickSelectTime'");
    target.mCurrentTimeTv = Utils.castView(view, R.id.display_current_time_tv, "field 'mCurrentTimeTv'", TextView.class);
    view2131493556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectTime(p0);
      }
    });
    target.mTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.display_current_record_time_tv, "field 'mTotalTimeTv'", TextView.class);
    // Only the next-day view gets a field; previous_day_iv below is bound for clicks alone.
    view = Utils.findRequiredView(source, R.id.next_day_iv, "field 'mNextDayIv' and method 'onClickedNextIv'");
    target.mNextDayIv = Utils.castView(view, R.id.next_day_iv, "field 'mNextDayIv'", ImageView.class);
    view2131493943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedNextIv(p0);
      }
    });
    // The progress bar and time-line container are field-only bindings.
    target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.cloud_loading_pb, "field 'mLoadingPb'", ProgressBar.class);
    target.mTimeLineFl = Utils.findRequiredViewAsType(source, R.id.time_line_container_fl, "field 'mTimeLineFl'", FrameLayout.class);
    // From here on, views are bound for their clicks only: no target field is set, so the viewNNN
    // field is the sole reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.previous_day_iv, "method 'onClickedPreIv'");
    view2131494072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPreIv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_date_iv, "method 'onClickSelectTime'");
    view2131493557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectTime(p0);
      }
    });
    // capture_iv and hor_capture both forward to onClickCapture.
    view = Utils.findRequiredView(source, R.id.capture_iv, "method 'onClickCapture'");
    view2131492999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCapture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hor_capture, "method 'onClickCapture'");
    view2131493741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCapture(p0);
      }
    });
    // Last click binding; its view is also the last one cleared in unbind.
    view = Utils.findRequiredView(source, R.id.cloud_service_iv, "method 'onClickCloudService'");
    view2131493073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloudService(p0);
      }
    });
  }

  /**
   * Nulls every view field on the target, then removes each installed click listener and drops the
   * held views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CloudRecordActivity02 target = this.target;
    // Clearing target first makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs after unbind must
    // not touch them.
    target.mTitleBackFl = null;
    target.mHorFunctionLl = null;
    target.mVideoIv = null;
    target.mHorVideoIv = null;
    target.mVoiceIv = null;
    target.mHorVoiceIv = null;
    target.mExitFullScreenIv = null;
    target.mVideoFl = null;
    target.mCenterLl = null;
    target.mTimeLl = null;
    target.mGLVideoDisplay = null;
    target.mOperateBarLl = null;
    target.mPlayOrPauseIv = null;
    target.mCurrentTv = null;
    target.mSeekBar = null;
    target.mTotalTv = null;
    target.mFullScreenIv = null;
    target.mTitleTv = null;
    target.mChannelTv = null;
    target.mTimeControlLl = null;
    target.mCurrentTimeTv = null;
    target.mTotalTimeTv = null;
    target.mNextDayIv = null;
    target.mLoadingPb = null;
    target.mTimeLineFl = null;

    // Each listener is removed in the order it was installed; the views themselves stay in the
    // hierarchy.
    view2131494606.setOnClickListener(null);
    view2131494606 = null;
    view2131493743.setOnClickListener(null);
    view2131493743 = null;
    view2131494613.setOnClickListener(null);
    view2131494613 = null;
    view2131493744.setOnClickListener(null);
    view2131493744 = null;
    view2131493604.setOnClickListener(null);
    view2131493604 = null;
    view2131494066.setOnClickListener(null);
    view2131494066 = null;
    view2131493624.setOnClickListener(null);
    view2131493624 = null;
    view2131493025.setOnClickListener(null);
    view2131493025 = null;
    view2131493556.setOnClickListener(null);
    view2131493556 = null;
    view2131493943.setOnClickListener(null);
    view2131493943 = null;
    view2131494072.setOnClickListener(null);
    view2131494072 = null;
    view2131493557.setOnClickListener(null);
    view2131493557 = null;
    view2131492999.setOnClickListener(null);
    view2131492999 = null;
    view2131493741.setOnClickListener(null);
    view2131493741 = null;
    view2131493073.setOnClickListener(null);
    view2131493073 = null;
  }
}
