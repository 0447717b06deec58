package com.bravora.modulemain.listenner;

import com.bravora.modulemain.pojo.MultiItemData;

/**
 * A tap on an option of a MultiItemRecyclerAdapter; true redraws the list with the option chosen.
 */
public interface OnMultiItemClickListener {
    boolean onMultiItemClicked(int type, MultiItemData data, int position);
}
