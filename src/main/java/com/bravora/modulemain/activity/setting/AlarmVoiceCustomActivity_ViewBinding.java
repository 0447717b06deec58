/*
 * Connects AlarmVoiceCustomActivity's annotated view fields and its back-button click to views
 * inside a given root, and undoes this on unbind. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set. Each lookup is required and
 * typed, and fails if the id is missing or the view is of another class.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class AlarmVoiceCustomActivity_ViewBinding implements Unbinder {
  private AlarmVoiceCustomActivity target;

  private View backView;

  @UiThread
  public AlarmVoiceCustomActivity_ViewBinding(AlarmVoiceCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmVoiceCustomActivity_ViewBinding(final AlarmVoiceCustomActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    target.mTalkFl = Utils.findRequiredViewAsType(source, R.id.setting_device_voice_talk_fl, "field 'mTalkFl'", FrameLayout.class);
    target.mTalkIv = Utils.findRequiredViewAsType(source, R.id.setting_device_voice_talk_iv, "field 'mTalkIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    backView = view;
    // The debouncing listener passes the back click to onClickBack, which finishes the activity
    // with its result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmVoiceCustomActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTalkFl = null;
    target.mTalkIv = null;

    // The listener is cleared so the back view no longer points to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
