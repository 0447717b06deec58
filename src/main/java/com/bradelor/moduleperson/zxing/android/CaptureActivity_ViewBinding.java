/*
 * Wires the capture activity's views from its layout into its fields by id, checking each view's
 * type, and sets those fields back to null in unbind.
 */
package com.bradelor.moduleperson.zxing.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import com.bradelor.moduleperson.zxing.view.ViewfinderView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // of another type.
    target.mSurface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'mSurface'", SurfaceView.class);
    target.mFinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'mFinderView'", ViewfinderView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    target.mLightIv = Utils.findRequiredViewAsType(source, R.id.light_iv, "field 'mLightIv'", ImageView.class);
    target.mFunctionBtnLl = Utils.findRequiredViewAsType(source, R.id.function_btn_ll, "field 'mFunctionBtnLl'", LinearLayout.class);
    target.mCommonTitlBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_fl, "field 'mCommonTitlBgFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference so the binding does not keep the activity alive.
    this.target = null;

    target.mSurface = null;
    target.mFinderView = null;
    target.mPromptTv = null;
    target.mLightIv = null;
    target.mFunctionBtnLl = null;
    target.mCommonTitlBgFl = null;
  }
}
