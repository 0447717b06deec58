/*
 * Finds six views inside a given root and assigns them to the matching fields of a
 * SelectChannelFragment, then sets those fields back to null on unbind. Each lookup is required,
 * so if the layout lacks one of these ids, or the view there has a different type, the constructor
 * throws with the field's name in the message.
 */
package com.bravora.moduilebackup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import com.bravora.commonutils.weight.JARecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulebackup.R;

public class SelectChannelFragment_ViewBinding implements Unbinder {
  private SelectChannelFragment target;

  @UiThread
  public SelectChannelFragment_ViewBinding(final SelectChannelFragment target, View source) {
    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    target.mCommonTitleBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mCommonTitleBackFl'", FrameLayout.class);
    target.mCommonTitleBackTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleBackTv'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.select_channel_cancel_tv, "field 'cancelTv'", TextView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.select_channel_confirm_tv, "field 'confirmTv'", TextView.class);
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.select_channel_tv, "field 'mSelectTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so unbind works once; a second call
    // throws IllegalStateException.
    this.target = null;

    target.mCommonTitleBackFl = null;
    target.mCommonTitleBackTv = null;
    target.cancelTv = null;
    target.confirmTv = null;
    target.mSelectTv = null;
    target.mRecyclerView = null;
  }
}
