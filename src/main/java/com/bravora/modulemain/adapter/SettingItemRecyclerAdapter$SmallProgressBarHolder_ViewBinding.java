/*
 * Binds the two titles, the SeekBar and the refresh text of a small progress row into
 * SmallProgressBarHolder, and sends debounced taps on the refresh text to onClickContent. unbind
 * nulls the four fields, detaches that listener and may run once only.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class SettingItemRecyclerAdapter$SmallProgressBarHolder_ViewBinding implements Unbinder {
  private SettingItemRecyclerAdapter.SmallProgressBarHolder target;

  private View refreshTvView;

  @UiThread
  public SettingItemRecyclerAdapter$SmallProgressBarHolder_ViewBinding(
      final SettingItemRecyclerAdapter.SmallProgressBarHolder target, View source) {
    this.target = target;

    View view;
    target.firstTitleTv = Utils.findRequiredViewAsType(source, R.id.first_title_tv, "field 'firstTitleTv'", TextView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.second_title_tv, "field 'secondTitleTv'", TextView.class);
    // Cast to SeekBar, the type the holder uses to show a value while its own touch listener
    // consumes touches.
    target.flowProgressPb = Utils.findRequiredViewAsType(source, R.id.flow_progress_pb, "field 'flowProgressPb'", SeekBar.class);
    // refresh_tv is the only clickable view here. Fetching it once lets the same instance become
    // the refreshTv field and carry the listener that unbind later removes.
    view = Utils.findRequiredView(source, R.id.refresh_tv, "field 'refreshTv' and method 'onClickContent'");
    target.refreshTv = Utils.castView(view, R.id.refresh_tv, "field 'refreshTv'", TextView.class);
    refreshTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingItemRecyclerAdapter.SmallProgressBarHolder target = this.target;
    // A repeated call throws here, before refreshTvView, already cleared, would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstTitleTv = null;
    target.secondTitleTv = null;
    target.flowProgressPb = null;
    target.refreshTv = null;

    refreshTvView.setOnClickListener(null);
    refreshTvView = null;
  }
}
