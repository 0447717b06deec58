/*
 * Binds the version/update row into an ItemVersionHolder: an icon, a progress bar, two text views,
 * a red dot, an arrow and a cancel frame. Two views get debounced click listeners. The cancel
 * frame is also stored as mCancelFl, while the whole-row layout is only a click target. unbind
 * nulls the holder fields first and then detaches both listeners, and it throws on a second call.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.modulemain.R;

public class PersonItemRecyclerAdapter$ItemVersionHolder_ViewBinding implements Unbinder {
  private PersonItemRecyclerAdapter.ItemVersionHolder target;

  /**
   * Both listener views are kept here because unbind needs them after the holder's own fields have
   * been cleared.
   */
  private View cancelFlView;

  private View versionLlView;

  /**
   * Required lookups throw when an id is missing, so both version layouts must declare every id
   * used below, including the custom HorizontalProgressBar.
   */
  @UiThread
  public PersonItemRecyclerAdapter$ItemVersionHolder_ViewBinding(final PersonItemRecyclerAdapter.ItemVersionHolder target,
      View source) {
    this.target = target;

    View view;
    target.mItemIv = Utils.findRequiredViewAsType(source, R.id.person_item_iv, "field 'mItemIv'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.update_progressBar, "field 'mProgressBar'", HorizontalProgressBar.class);
    target.mVersionTextTv = Utils.findRequiredViewAsType(source, R.id.current_version_tv, "field 'mVersionTextTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.current_version_right_tv, "field 'mVersionTv'", TextView.class);
    target.mRedDotIv = Utils.findRequiredViewAsType(source, R.id.update_red_circle_iv, "field 'mRedDotIv'", ImageView.class);
    target.mArrorIv = Utils.findRequiredViewAsType(source, R.id.version_arrow_iv, "field 'mArrorIv'", ImageView.class);
    // The description names both the field and the method because this one view is stored on the
    // holder and also routed to onClickCancel.
    view = Utils.findRequiredView(source, R.id.download_cancel_fl, "field 'mCancelFl' and method 'onClickCancel'");
    target.mCancelFl = Utils.castView(view, R.id.download_cancel_fl, "field 'mCancelFl'", FrameLayout.class);
    cancelFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    // The row itself reports clicks through onClickVersion, while the cancel frame inside it
    // reports through onClickCancel.
    view = Utils.findRequiredView(source, R.id.item_version_ll, "method 'onClickVersion'");
    versionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVersion(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonItemRecyclerAdapter.ItemVersionHolder target = this.target;
    // A second unbind finds target null and throws, so callers must not release the same binding
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemIv = null;
    target.mProgressBar = null;
    target.mVersionTextTv = null;
    target.mVersionTv = null;
    target.mRedDotIv = null;
    target.mArrorIv = null;
    target.mCancelFl = null;

    cancelFlView.setOnClickListener(null);
    cancelFlView = null;
    versionLlView.setOnClickListener(null);
    versionLlView = null;
  }
}
