/*
 * Binds the four-thumbnail card. The parent binding fills the shared card fields. The constructor
 * then stores four image views, slots 1 to 4, as the card's thumbnail list. unbind clears the list
 * and then calls the parent's unbind.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;

/**
 * The card's thumbnail slots in slot order; the card's own fields come from the parent binding.
 */
public class GroupRecyclerAdapter$CardViewNVR4_ViewBinding extends GroupRecyclerAdapter$CardViewNVRHolder_ViewBinding {
  private GroupRecyclerAdapter.CardViewNVR4 target;

  @UiThread
  public GroupRecyclerAdapter$CardViewNVR4_ViewBinding(GroupRecyclerAdapter.CardViewNVR4 target, View source) {
    super(target, source);

    this.target = target;

    // If any of the four ids is missing from the layout, binding throws. Index 3 is slot 4.
    target.itemThumbIvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_iv_1, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_iv_2, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_iv_3, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_iv_4, "field 'itemThumbIvs'", JAImageView.class));
  }

  @Override
  public void unbind() {
    GroupRecyclerAdapter.CardViewNVR4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw.
    this.target = null;

    target.itemThumbIvs = null;

    super.unbind();
  }
}
