/*
 * Binds CloudStoreActivity02's web view, error page, progress bar and two buttons by id from its
 * window. Reload and back clicks go to the activity's handlers through debouncing listeners. The
 * two clicked views are kept here, so unbind, which may run once, can null the activity's fields
 * and then remove their listeners.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.HorizontalProgressBar;

public class CloudStoreActivity02_ViewBinding implements Unbinder {
  private CloudStoreActivity02 target;

  /**
   * Held only so unbind can detach the reload listener; goBackBtnView does the same for the back
   * button.
   */
  private View reloadBtnView;

  private View goBackBtnView;

  @UiThread
  public CloudStoreActivity02_ViewBinding(CloudStoreActivity02 target) {
    // The decor view is the window's root, so every id in the window can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudStoreActivity02_ViewBinding(final CloudStoreActivity02 target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class under it, fails binding with an error naming the
    // field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.cloud_store_wv, "field 'mWebView'", WebView.class);
    target.mErrorPageLl = Utils.findRequiredViewAsType(source, R.id.webView_error_ll, "field 'mErrorPageLl'", LinearLayout.class);
    target.mErrorDesTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorDesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'mReloadBtn' and method 'onClickReload'");
    target.mReloadBtn = Utils.castView(view, R.id.reload_btn, "field 'mReloadBtn'", Button.class);
    reloadBtnView = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable it
    // posts, so rapid taps reload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReload(v);
      }
    });
    // Back clicks go to onClickedBack, a name that has to match the activity's method.
    view = Utils.findRequiredView(source, R.id.goback_btn, "field 'mGoBackBtn' and method 'onClickedBack'");
    target.mGoBackBtn = Utils.castView(view, R.id.goback_btn, "field 'mGoBackBtn'", Button.class);
    goBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedBack(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontal_view, "field 'mProgressBar'", HorizontalProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudStoreActivity02 target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mErrorPageLl = null;
    target.mErrorDesTv = null;
    target.mReloadBtn = null;
    target.mGoBackBtn = null;
    target.mProgressBar = null;

    // Listeners are removed through the stored views, because the activity's button fields were
    // just nulled.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
    goBackBtnView.setOnClickListener(null);
    goBackBtnView = null;
  }
}
