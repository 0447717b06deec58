/*
 * Binds an ItemVerticalHolder to one vertical menu row, filling its container, icon, title and
 * divider fields from source. Debounced container clicks go to onClickItem. unbind, allowed once,
 * clears those fields and detaches the listener.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class LeftMenuItemRecyclerAdapter$ItemVerticalHolder_ViewBinding implements Unbinder {
  private LeftMenuItemRecyclerAdapter.ItemVerticalHolder target;

  private View view2131494823;

  @UiThread
  public LeftMenuItemRecyclerAdapter$ItemVerticalHolder_ViewBinding(
      final LeftMenuItemRecyclerAdapter.ItemVerticalHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mPersonItemLl field and the click target stored for unbind. A
    // missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.person_item_ll, "field 'mPersonItemLl' and method 'onClickItem'");
    target.mPersonItemLl = Utils.castView(view, R.id.person_item_ll, "field 'mPersonItemLl'", LinearLayout.class);
    view2131494823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    target.mItemIv = Utils.findRequiredViewAsType(source, R.id.person_item_iv, "field 'mItemIv'", ImageView.class);
    target.mItemTv = Utils.findRequiredViewAsType(source, R.id.person_item_title_tv, "field 'mItemTv'", TextView.class);
    // mItemV is bound as a plain View because the adapter only changes its visibility.
    target.mItemV = Utils.findRequiredView(source, R.id.person_item_divider_v, "field 'mItemV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftMenuItemRecyclerAdapter.ItemVerticalHolder target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonItemLl = null;
    target.mItemIv = null;
    target.mItemTv = null;
    target.mItemV = null;

    // Detaching the listener releases the anonymous listener's reference to the holder.
    view2131494823.setOnClickListener(null);
    view2131494823 = null;
  }
}
