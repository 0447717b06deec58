/*
 * Connects the views of a RecordScheduleActivity layout to the activity's fields and routes five
 * clickable views to its back, cancel, edit, add and delete handlers. The constructor finds each
 * view under source and assigns it to target. For a clickable view it also keeps the view in a
 * private field, so that unbind can later detach its listener. unbind is meant to run once: it
 * clears every assigned field on target and every kept listener, and a second call throws.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class RecordScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null is what marks the bindings as already
   * cleared.
   */
  private RecordScheduleActivity target;

  /**
   * Kept only so unbind can remove the click listener; each of the five view fields here matches
   * one handler set in the constructor.
   */
  private View view2131493511;

  private View view2131493516;

  private View view2131493522;

  private View view2131494737;

  private View view2131493603;

  @UiThread
  public RecordScheduleActivity_ViewBinding(RecordScheduleActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // its window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordScheduleActivity_ViewBinding(final RecordScheduleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is not under source; the
    // quoted text names the field and handler for that error.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'mCommonTitleBackFl' and method 'onBackClicked'");
    target.mCommonTitleBackFl = Utils.castView(view, R.id.common_title_back_fl, "field 'mCommonTitleBackFl'", FrameLayout.class);
    view2131493511 = view;
    // The debouncing listener ignores a repeat click that comes before it re-enables itself on the
    // main thread, so a quick double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Views without a handler are found and cast in one call and are not kept in a view field,
    // since there is no listener to remove.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleLeftTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'mCommonTitleLeftTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'mCommonTitleLeftFl' and method 'onCancelClicked'");
    target.mCommonTitleLeftFl = Utils.castView(view, R.id.common_title_left_fl, "field 'mCommonTitleLeftFl'", FrameLayout.class);
    view2131493516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onEditClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    view2131493522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.schedule_list_rv, "field 'mRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.operate_tv, "field 'mOperateTv' and method 'onAddClicked'");
    target.mOperateTv = Utils.castView(view, R.id.operate_tv, "field 'mOperateTv'", TextView.class);
    view2131494737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'mDeleteTv' and method 'onDeleteClicked'");
    target.mDeleteTv = Utils.castView(view, R.id.delete_tv, "field 'mDeleteTv'", TextView.class);
    view2131493603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordScheduleActivity target = this.target;
    // Throws on a second call, since the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBackFl = null;
    target.mCommonTitleTv = null;
    target.mCommonTitleLeftTv = null;
    target.mCommonTitleLeftFl = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mRecyclerView = null;
    target.mOperateTv = null;
    target.mDeleteTv = null;

    // Removing each listener drops the anonymous listener's reference to target, so the kept views
    // no longer reach the activity after unbind.
    view2131493511.setOnClickListener(null);
    view2131493511 = null;
    view2131493516.setOnClickListener(null);
    view2131493516 = null;
    view2131493522.setOnClickListener(null);
    view2131493522 = null;
    view2131494737.setOnClickListener(null);
    view2131494737 = null;
    view2131493603.setOnClickListener(null);
    view2131493603 = null;
  }
}
