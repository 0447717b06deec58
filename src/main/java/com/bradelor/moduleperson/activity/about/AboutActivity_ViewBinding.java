/*
 * Binds AboutActivity's back arrow, title text, title bar frame and web view fields to views and
 * nulls them again on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any given root. unbind works once only: it clears target first, so
 * a second call finds it null and throws.
 */
package com.bradelor.moduleperson.activity.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted string
    // names the field in that error.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.back_title_bar_fl, "field 'mTitleFl'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.about_info_wv, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call fails at the check above.
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mTitleFl = null;
    target.mWebView = null;
  }
}
