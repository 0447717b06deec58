/*
 * Wires CloudIntroduceActivity's annotated title text, recycler view and feedback-button click to
 * the views under a given root, and undoes that in unbind. The one-argument constructor uses the
 * window's decor view as that root. Every lookup is a required one, so a missing view fails at
 * bind time. unbind may run once only.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class CloudIntroduceActivity_ViewBinding implements Unbinder {
  private CloudIntroduceActivity target;

  /**
   * Kept so unbind can detach the listener set on the feedback button.
   */
  private View view2131493611;

  @UiThread
  public CloudIntroduceActivity_ViewBinding(CloudIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudIntroduceActivity_ViewBinding(final CloudIntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    target.mCloudInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.cloudInfo_recyclerview, "field 'mCloudInfoRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.feedback_btn, "method 'onClickFeedbakcBtn'");
    view2131493611 = view;
    // The debouncing listener forwards each accepted click to onClickFeedbakcBtn on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedbakcBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudIntroduceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mCloudInfoRecyclerView = null;

    view2131493611.setOnClickListener(null);
    view2131493611 = null;
  }
}
