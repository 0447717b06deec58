/*
 * Looks up a CloudTimeLineFragment's views inside a source view, assigns them to its fields and
 * routes clicks on the seeker to the fragment. Unbind reverses this by nulling each field and
 * detaching the listener, and it works only once per binding.
 */
package com.bradelor.moduleperson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.widget.PersonDateTimeBarView;
import com.bravora.commonutils.weight.JARecyclerView;

public class CloudTimeLineFragment_ViewBinding implements Unbinder {
  private CloudTimeLineFragment target;

  /**
   * Held separately so unbind can still detach the listener after the fragment's field is cleared.
   */
  private View timeLineSeekerView;

  @UiThread
  public CloudTimeLineFragment_ViewBinding(final CloudTimeLineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so layout
    // mismatches fail here.
    target.mThumbnailJARv = Utils.findRequiredViewAsType(source, R.id.cloud_video_recycler_view, "field 'mThumbnailJARv'", JARecyclerView.class);
    target.mTvNoVideo = Utils.findRequiredViewAsType(source, R.id.cloud_no_video_tv, "field 'mTvNoVideo'", TextView.class);
    target.mTimeLineFl = Utils.findRequiredViewAsType(source, R.id.cloud_time_line_fl, "field 'mTimeLineFl'", FrameLayout.class);
    target.mDataTimeBarView = Utils.findRequiredViewAsType(source, R.id.display_date_time_bar_view, "field 'mDataTimeBarView'", PersonDateTimeBarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.time_line_seeker, "field 'mTimeLineSeeker' and method 'onClickTimeLineSeek'");
    target.mTimeLineSeeker = Utils.castView(view, R.id.time_line_seeker, "field 'mTimeLineSeeker'", FrameLayout.class);
    timeLineSeekerView = view;
    // The debouncing listener ignores rapid repeated clicks, so onClickTimeLineSeek runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTimeLineSeek(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudTimeLineFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbnailJARv = null;
    target.mTvNoVideo = null;
    target.mTimeLineFl = null;
    target.mDataTimeBarView = null;
    target.mTimeLineSeeker = null;

    // Removing the listener stops the view from keeping the fragment reachable.
    timeLineSeekerView.setOnClickListener(null);
    timeLineSeekerView = null;
  }
}
