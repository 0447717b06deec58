/*
 * Attaches a PlatformShareRecycleAdapter.PlatformHolder to its row. The constructor fills the
 * holder's icon and name fields from the row by id. It also sends debounced clicks on
 * item_platform_ll to onClickSharePlatform with the clicked view. unbind clears both fields and
 * removes the listener.
 */
package com.bradelor.moduleperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class PlatformShareRecycleAdapter$PlatformHolder_ViewBinding implements Unbinder {
  private PlatformShareRecycleAdapter.PlatformHolder target;

  private View view2131493803;

  @UiThread
  public PlatformShareRecycleAdapter$PlatformHolder_ViewBinding(
      final PlatformShareRecycleAdapter.PlatformHolder target, View source) {
    this.target = target;

    View view;
    target.mPlatformIv = Utils.findRequiredViewAsType(source, R.id.item_platform_iv, "field 'mPlatformIv'", ImageView.class);
    target.mPlatformTv = Utils.findRequiredViewAsType(source, R.id.item_platform_tv, "field 'mPlatformTv'", TextView.class);
    // item_platform_ll is looked up only for its click, so no holder field receives it; a missing
    // id throws with this description.
    view = Utils.findRequiredView(source, R.id.item_platform_ll, "method 'onClickSharePlatform'");
    view2131493803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSharePlatform(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformShareRecycleAdapter.PlatformHolder target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlatformIv = null;
    target.mPlatformTv = null;

    view2131493803.setOnClickListener(null);
    view2131493803 = null;
  }
}
