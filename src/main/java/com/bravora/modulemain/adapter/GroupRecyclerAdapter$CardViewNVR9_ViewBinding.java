/*
 * Binds the nine-thumbnail card. The parent binding runs first and fills the fields every card
 * shares. The constructor then looks up thumbnails 1 to 9 and stores them as the card's
 * itemThumbIvs list. unbind clears that list and then hands over to the parent's unbind. Calling
 * unbind a second time throws IllegalStateException.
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
public class GroupRecyclerAdapter$CardViewNVR9_ViewBinding extends GroupRecyclerAdapter$CardViewNVRHolder_ViewBinding {
  /**
   * This level's own reference to the card, held only until unbind runs.
   */
  private GroupRecyclerAdapter.CardViewNVR9 target;

  @UiThread
  public GroupRecyclerAdapter$CardViewNVR9_ViewBinding(GroupRecyclerAdapter.CardViewNVR9 target, View source) {
    super(target, source);

    this.target = target;

    // All nine ids must exist in the item layout, because a missing or wrongly typed view throws
    // during binding. List order is slot order, so index 8 holds item_nvr_thumb_iv_9.
    target.itemThumbIvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_iv_1, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_iv_2, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_iv_3, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_iv_4, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_iv_5, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_iv_6, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_iv_7, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_iv_8, "field 'itemThumbIvs'", JAImageView.class),
        Utils.findRequiredViewAsType(source, R.id.item_nvr_thumb_iv_9, "field 'itemThumbIvs'", JAImageView.class));
  }

  @Override
  public void unbind() {
    GroupRecyclerAdapter.CardViewNVR9 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemThumbIvs = null;

    // The parent's unbind runs after this level's field is cleared, releasing the shared fields in
    // the same call.
    super.unbind();
  }
}
