/*
 * Binds an ItemInfoHolder to the person-info row. The constructor finds the required views in
 * source, fills the holder's fields and sends debounced clicks on the info container to
 * onClickPersonInfo. unbind may be called only once; it clears those fields and the container's
 * listener so the holder is no longer referenced.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.MultiShapeView;
import com.bravora.modulemain.R;

public class LeftMenuItemRecyclerAdapter$ItemInfoHolder_ViewBinding implements Unbinder {
  private LeftMenuItemRecyclerAdapter.ItemInfoHolder target;

  private View view2131494564;

  @UiThread
  public LeftMenuItemRecyclerAdapter$ItemInfoHolder_ViewBinding(
      final LeftMenuItemRecyclerAdapter.ItemInfoHolder target, View source) {
    this.target = target;

    View view;
    // The container is looked up once and reused both as the mPersonInfoLl field and as the click
    // target kept for unbind. A missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.main_person_info_ll, "field 'mPersonInfoLl' and method 'onClickPersonInfo'");
    target.mPersonInfoLl = Utils.castView(view, R.id.main_person_info_ll, "field 'mPersonInfoLl'", LinearLayout.class);
    view2131494564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPersonInfo(p0);
      }
    });
    target.mThumbSv = Utils.findRequiredViewAsType(source, R.id.user_thumb_sv, "field 'mThumbSv'", MultiShapeView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mLastDateTv = Utils.findRequiredViewAsType(source, R.id.user_last_date_tv, "field 'mLastDateTv'", TextView.class);
    target.mLastTimeTv = Utils.findRequiredViewAsType(source, R.id.user_last_time_tv, "field 'mLastTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftMenuItemRecyclerAdapter.ItemInfoHolder target = this.target;
    // A repeated unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonInfoLl = null;
    target.mThumbSv = null;
    target.mUserNameTv = null;
    target.mLastDateTv = null;
    target.mLastTimeTv = null;

    // Nulling the listener drops the anonymous listener's hold on the old holder.
    view2131494564.setOnClickListener(null);
    view2131494564 = null;
  }
}
