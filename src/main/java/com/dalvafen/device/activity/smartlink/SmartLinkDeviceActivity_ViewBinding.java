/*
 * Binds SmartLinkDeviceActivity's device list, title text and title-bar frames with ButterKnife.
 * The right title frame is both a field and the onClickDone button, and the back frame forwards to
 * onClickBack through debouncing listeners. unbind clears the three fields, detaches both
 * listeners and throws on a second call.
 */
package com.dalvafen.device.activity.smartlink;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class SmartLinkDeviceActivity_ViewBinding implements Unbinder {
  private SmartLinkDeviceActivity target;

  /**
   * Views with click listeners are kept so unbind can detach them.
   */
  private View view2131492966;

  private View view2131492955;

  @UiThread
  public SmartLinkDeviceActivity_ViewBinding(SmartLinkDeviceActivity target) {
    // Looks up views under the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLinkDeviceActivity_ViewBinding(final SmartLinkDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_list_rv, "field 'mRecyclerView'", JARecyclerView.class);
    target.mTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mTitleRightTv'", TextView.class);
    // One lookup serves both the mTitleRightFl field and the onClickDone listener; a missing id
    // throws.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mTitleRightFl' and method 'onClickDone'");
    target.mTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mTitleRightFl'", FrameLayout.class);
    view2131492966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
    // The back frame is kept only for its listener and has no matching field.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131492955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLinkDeviceActivity target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleRightTv = null;
    target.mTitleRightFl = null;

    // Clearing the listeners drops the activity reference held by each anonymous listener.
    view2131492966.setOnClickListener(null);
    view2131492966 = null;
    view2131492955.setOnClickListener(null);
    view2131492955 = null;
  }
}
