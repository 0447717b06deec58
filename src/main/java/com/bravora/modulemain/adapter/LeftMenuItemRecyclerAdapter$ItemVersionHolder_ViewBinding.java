/*
 * Binds an ItemVersionHolder to a version row. The constructor fills the holder's image, progress
 * bar, text and cancel fields from source. It then wires debounced clicks on the cancel frame to
 * onClickCancel and on the whole row to onClickVersion. Both clicked views are stored so that
 * unbind, callable once, can remove their listeners after nulling the holder fields.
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

public class LeftMenuItemRecyclerAdapter$ItemVersionHolder_ViewBinding implements Unbinder {
  private LeftMenuItemRecyclerAdapter.ItemVersionHolder target;

  private View view2131493974;

  private View view2131494460;

  @UiThread
  public LeftMenuItemRecyclerAdapter$ItemVersionHolder_ViewBinding(
      final LeftMenuItemRecyclerAdapter.ItemVersionHolder target, View source) {
    this.target = target;

    View view;
    // The same id name is used for the vertical row's icon, but the lookup is scoped to this
    // source view, so the two layouts do not clash.
    target.mItemIv = Utils.findRequiredViewAsType(source, R.id.person_item_iv, "field 'mItemIv'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.update_progressBar, "field 'mProgressBar'", HorizontalProgressBar.class);
    target.mVersionTextTv = Utils.findRequiredViewAsType(source, R.id.current_version_tv, "field 'mVersionTextTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.current_version_right_tv, "field 'mVersionTv'", TextView.class);
    target.mRedDotIv = Utils.findRequiredViewAsType(source, R.id.update_red_circle_iv, "field 'mRedDotIv'", ImageView.class);
    target.mArrorIv = Utils.findRequiredViewAsType(source, R.id.version_arrow_iv, "field 'mArrorIv'", ImageView.class);
    // The cancel frame is both a field and a click target, so one lookup feeds the cast field, the
    // view stored for unbind and the listener.
    view = Utils.findRequiredView(source, R.id.download_cancel_fl, "field 'mCancelFl' and method 'onClickCancel'");
    target.mCancelFl = Utils.castView(view, R.id.download_cancel_fl, "field 'mCancelFl'", FrameLayout.class);
    view2131493974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    // The row container has no holder field, so view2131494460 is the only reference kept to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.item_version_ll, "method 'onClickVersion'");
    view2131494460 = view;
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
    LeftMenuItemRecyclerAdapter.ItemVersionHolder target = this.target;
    // Fails on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemIv = null;
    target.mProgressBar = null;
    target.mVersionTextTv = null;
    target.mVersionTv = null;
    target.mRedDotIv = null;
    target.mArrorIv = null;
    target.mCancelFl = null;

    view2131493974.setOnClickListener(null);
    view2131493974 = null;
    view2131494460.setOnClickListener(null);
    view2131494460 = null;
  }
}
