/*
 * Connects the iPad settings activity to its layout. The save view is bound first, then the icon,
 * alert row, recycler list and reset view. The save, reset and back views get debounced click
 * listeners that forward to the activity. Unbind nulls the five view fields and detaches the three
 * listeners, and may run once only.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class IpadSettingActivity_ViewBinding implements Unbinder {
  private IpadSettingActivity target;

  private View saveView;

  private View resetView;

  private View backView;

  @UiThread
  public IpadSettingActivity_ViewBinding(IpadSettingActivity target) {
    // When no source view is given, the window's decor view is used so lookups cover the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpadSettingActivity_ViewBinding(final IpadSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, with the quoted field and method names in the message.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
    target.mSaveFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
    target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
    // The list is bound as JARecyclerView; another view type under recycler_view fails the cast
    // check.
    target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reset_device_tv, "field 'mRestTv' and method 'resetDevice'");
    target.mRestTv = Utils.castView(view, R.id.reset_device_tv, "field 'mRestTv'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // resetDevice is called without the clicked view.
        target.resetDevice();
      }
    });
    // The back view is kept only in backView because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IpadSettingActivity target = this.target;
    // The null check makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSaveFl = null;
    target.mSaveIv = null;
    target.mAlertLl = null;
    target.mJARecyclerView = null;
    target.mRestTv = null;

    // The listeners are cleared so that the views release the anonymous classes that hold the
    // activity.
    saveView.setOnClickListener(null);
    saveView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
