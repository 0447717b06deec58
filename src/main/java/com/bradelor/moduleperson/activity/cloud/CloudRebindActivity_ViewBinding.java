/*
 * Binds CloudRebindActivity's recycler view and rebind button from a root view, sending the
 * button's clicks to onClickRebind, and clears those links in unbind. With one argument the root
 * is the window's decor view, and any missing view fails when binding.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class CloudRebindActivity_ViewBinding implements Unbinder {
  private CloudRebindActivity target;

  /**
   * Holds the rebind button so unbind can remove its click listener.
   */
  private View view2131494119;

  @UiThread
  public CloudRebindActivity_ViewBinding(CloudRebindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudRebindActivity_ViewBinding(final CloudRebindActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cloud_recyclerview, "field 'mRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rebind_btn, "field 'mRebindBtn' and method 'onClickRebind'");
    // The same view found for the click binding is cast to Button for the field.
    target.mRebindBtn = Utils.castView(view, R.id.rebind_btn, "field 'mRebindBtn'", Button.class);
    view2131494119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRebind(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudRebindActivity target = this.target;
    // unbind is single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRebindBtn = null;

    view2131494119.setOnClickListener(null);
    view2131494119 = null;
  }
}
