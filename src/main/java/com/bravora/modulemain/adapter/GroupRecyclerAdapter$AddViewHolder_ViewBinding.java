/*
 * Connects an AddViewHolder to its item views. The constructor looks up the icon and the label by
 * id, then attaches a debounced click listener to the add row that calls onAddClicked. unbind
 * undoes all of this, must follow the constructor, and works only once.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class GroupRecyclerAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private GroupRecyclerAdapter.AddViewHolder target;

  /**
   * The holder has no field for this row, so the view is kept here so that unbind can detach its
   * listener.
   */
  private View itemAddLl;

  @UiThread
  public GroupRecyclerAdapter$AddViewHolder_ViewBinding(final GroupRecyclerAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemAddIv = Utils.findRequiredViewAsType(source, R.id.item_add_iv, "field 'itemAddIv'", ImageView.class);
    target.itemAddTv = Utils.findRequiredViewAsType(source, R.id.item_add_tv, "field 'itemAddTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_add_ll, "method 'onAddClicked'");
    itemAddLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRecyclerAdapter.AddViewHolder target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAddIv = null;
    target.itemAddTv = null;

    itemAddLl.setOnClickListener(null);
    itemAddLl = null;
  }
}
