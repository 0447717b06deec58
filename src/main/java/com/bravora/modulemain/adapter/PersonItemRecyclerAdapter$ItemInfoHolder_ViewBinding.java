/*
 * Binds the user-info row of the person list into an ItemInfoHolder. The info layout becomes both
 * the mPersonInfoLl field and the click target for onClickPersonInfo. The thumbnail, name, date
 * and time views are copied into the holder's fields. unbind clears those fields and detaches the
 * single listener, and throws if it is called a second time.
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

public class PersonItemRecyclerAdapter$ItemInfoHolder_ViewBinding implements Unbinder {
  private PersonItemRecyclerAdapter.ItemInfoHolder target;

  /**
   * Holds the clickable layout so unbind can remove its listener after the holder fields are
   * nulled.
   */
  private View personInfoLlView;

  /**
   * Each required lookup throws if the inflated layout lacks the id. Both the normal and the
   * alternate-style info layouts must therefore contain all five ids.
   */
  @UiThread
  public PersonItemRecyclerAdapter$ItemInfoHolder_ViewBinding(final PersonItemRecyclerAdapter.ItemInfoHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_person_info_ll, "field 'mPersonInfoLl' and method 'onClickPersonInfo'");
    target.mPersonInfoLl = Utils.castView(view, R.id.main_person_info_ll, "field 'mPersonInfoLl'", LinearLayout.class);
    personInfoLlView = view;
    // The listener captures the final target parameter, not this.target, so clicks keep reaching
    // the holder until unbind removes the listener.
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
    PersonItemRecyclerAdapter.ItemInfoHolder target = this.target;
    // The null target is the only record that unbind already ran, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonInfoLl = null;
    target.mThumbSv = null;
    target.mUserNameTv = null;
    target.mLastDateTv = null;
    target.mLastTimeTv = null;

    personInfoLlView.setOnClickListener(null);
    personInfoLlView = null;
  }
}
