/*
 * Attaches an AddLanDevicesActivity to its title and list views. The constructor finds each
 * required view under the root and stores it in the activity. Only the title-bar right text view
 * gets a debounced listener, and it calls onCompleteClicked. The surrounding frame is bound as a
 * field without a listener. unbind nulls all four fields and removes the listener, and a second
 * call throws.
 */
package com.dalvafen.device.activity.server;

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

public class AddLanDevicesActivity_ViewBinding implements Unbinder {
  private AddLanDevicesActivity target;

  /**
   * The clickable title text view is kept here so unbind can remove its listener after the
   * activity's field is nulled.
   */
  private View view2131492968;

  @UiThread
  public AddLanDevicesActivity_ViewBinding(AddLanDevicesActivity target) {
    // Uses the decor view as the root, so the content layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLanDevicesActivity_ViewBinding(final AddLanDevicesActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv' and method 'onCompleteClicked'");
    target.mCommonTitleRightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    view2131492968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
    target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'mListRv'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLanDevicesActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mListRv = null;

    // Removing the listener drops the anonymous class that still references the activity.
    view2131492968.setOnClickListener(null);
    view2131492968 = null;
  }
}
