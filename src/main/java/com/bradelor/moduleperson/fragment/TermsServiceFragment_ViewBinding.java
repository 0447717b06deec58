/*
 * Binds four views of TermsServiceFragment's layout to its fields. The constructor looks each one
 * up in the inflated source view, and unbind() clears them again.
 */
package com.bradelor.moduleperson.fragment;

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

public class TermsServiceFragment_ViewBinding implements Unbinder {
  private TermsServiceFragment target;

  @UiThread
  public TermsServiceFragment_ViewBinding(TermsServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in its message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_terms, "field 'mWebView'", WebView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mBackIv'", ImageView.class);
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.common_title_fl, "field 'mTitleFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsServiceFragment target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mWebView = null;
    target.mBackIv = null;
    target.mTitleFl = null;
  }
}
