/*
 * Binds a GuideAdapter row holder to its layout. It finds the root container, title text and
 * picture by id, stores them in the holder, and forwards clicks on the root to the holder's
 * onClickedView. unbind undoes this work and throws if it is called a second time.
 */
package com.dalvafen.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class GuideAdapter$GuideHolder_ViewBinding implements Unbinder {
  private GuideAdapter.GuideHolder target;

  /**
   * Held apart from the holder's field so unbind can detach the listener after clearing the
   * holder.
   */
  private View rootLlView;

  @UiThread
  public GuideAdapter$GuideHolder_ViewBinding(GuideAdapter.GuideHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root_ll, "field 'mRootLl' and method 'onClickedView'");
    target.mRootLl = Utils.castView(view, R.id.root_ll, "field 'mRootLl'", LinearLayout.class);
    rootLlView = view;
    // The debouncing listener ignores a click that comes too soon after an accepted one, so a
    // double tap reports the item only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mPicIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'mPicIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideAdapter.GuideHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.mPicIv = null;

    rootLlView.setOnClickListener(null);
    rootLlView = null;
  }
}
