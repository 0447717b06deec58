/*
 * Looks up the WebView and the loading bar of LteRechargeActivity in a view tree and stores them
 * in the activity's fields. unbind clears them again and may be called only once.
 */
package com.bravora.modulemain.activity.lte;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.modulemain.R;

/**
 * Binds the shop page and its loading bar.
 */
public class LteRechargeActivity_ViewBinding implements Unbinder {
  private LteRechargeActivity target;

  @UiThread
  public LteRechargeActivity_ViewBinding(LteRechargeActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LteRechargeActivity_ViewBinding(final LteRechargeActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has another view type; the quoted text names the field in
    // the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.lte_recharge_web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.lte_recharge_loading_progress_bar, "field 'mProgressBar'", HorizontalProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LteRechargeActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases both views so the activity keeps no references to them once unbound.
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
