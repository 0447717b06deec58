/*
 * Binds CloudOfflineRebindActivity's rebind button and device recycler view from a root view and
 * sends the button's clicks to onClickRebind, then reverses all of it in unbind. The one-argument
 * constructor takes the window's decor view as the root; a missing view fails at bind time.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class CloudOfflineRebindActivity_ViewBinding implements Unbinder {
  private CloudOfflineRebindActivity target;

  private View view2131494119;

  @UiThread
  public CloudOfflineRebindActivity_ViewBinding(CloudOfflineRebindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudOfflineRebindActivity_ViewBinding(final CloudOfflineRebindActivity target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the mRebindBtn field and the click binding; castView then checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.rebind_btn, "field 'mRebindBtn' and method 'onClickRebind'");
    target.mRebindBtn = Utils.castView(view, R.id.rebind_btn, "field 'mRebindBtn'", Button.class);
    view2131494119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRebind(p0);
      }
    });
    target.mDeviceRv = Utils.findRequiredViewAsType(source, R.id.cloud_offline_service_rv, "field 'mDeviceRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudOfflineRebindActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRebindBtn = null;
    target.mDeviceRv = null;

    // The listener is removed before the reference is dropped so the button no longer calls into
    // the activity.
    view2131494119.setOnClickListener(null);
    view2131494119 = null;
  }
}
