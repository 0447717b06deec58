/*
 * Connects the registration screen's layout to RegisterActivity. Each view is looked up by id and
 * stored in a field of the activity, and five of the views get click listeners that forward to the
 * activity's handler methods. The one-argument constructor searches from the window's decor view,
 * so it needs the activity's content view to be set already. unbind() undoes this by clearing
 * every field and detaching every listener, and it may be called only once per binding.
 */
package com.dalvafen.modulelogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). It becomes null afterwards, which is how a second unbind() call is
   * detected.
   */
  private RegisterActivity target;

  /**
   * Each of these fields keeps a view that got a click listener, so unbind() can later remove that
   * listener.
   */
  private View view2131689741;

  private View view2131689822;

  private View view2131689898;

  private View view2131689902;

  private View view2131689904;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Delegates with the decor view as the root, so lookups cover the whole window, including the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // Uses the untyped lookup because this view is both stored in a field and given a listener.
    // castView then checks that it is a Button, and the description names both uses in any failure
    // message.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mRegisterBtn' and method 'onClickRegister'");
    target.mRegisterBtn = Utils.castView(view, R.id.confirm_btn, "field 'mRegisterBtn'", Button.class);
    view2131689741 = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so rapid taps do not call onClickRegister twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister(p0);
      }
    });
    target.mUserNameEdt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'mUserNameEdt'", EditText.class);
    target.mCheckTipIv = Utils.findRequiredViewAsType(source, R.id.check_tip_iv, "field 'mCheckTipIv'", ImageView.class);
    target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.tips_ll, "field 'mTipsLl'", LinearLayout.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.now_login_ll, "field 'mLoginNowLl' and method 'onClickGoLogin'");
    target.mLoginNowLl = Utils.castView(view, R.id.now_login_ll, "field 'mLoginNowLl'", LinearLayout.class);
    view2131689822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoLogin(p0);
      }
    });
    target.mUserProtocolLl = Utils.findRequiredViewAsType(source, R.id.user_protocol_ll, "field 'mUserProtocolLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_user_fl, "field 'mDeleteFl' and method 'onClickDelete'");
    target.mDeleteFl = Utils.castView(view, R.id.delete_user_fl, "field 'mDeleteFl'", FrameLayout.class);
    view2131689898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete(p0);
      }
    });
    target.mUserProtocolTv = Utils.findRequiredViewAsType(source, R.id.user_protocol_tv, "field 'mUserProtocolTv'", TextView.class);
    target.mUserProtocolIv = Utils.findRequiredViewAsType(source, R.id.user_protocol_iv, "field 'mUserProtocolIv'", ImageView.class);
    target.mNewLoginTv = Utils.findRequiredViewAsType(source, R.id.new_login_tv, "field 'mNewLoginTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mRegisterContentLl = Utils.findRequiredViewAsType(source, R.id.register_content_ll, "field 'mRegisterContentLl'", LinearLayout.class);
    target.mRegisterBottomLl = Utils.findRequiredViewAsType(source, R.id.register_bottom_ll, "field 'mRegisterBottomLl'", LinearLayout.class);
    // This view and back_fl have handlers but no field in the activity, so the reference kept here
    // is the only one held for them.
    view = Utils.findRequiredView(source, R.id.user_protocol_fl, "method 'onClickUserPro'");
    view2131689902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserPro(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_fl, "method 'onClickBack'");
    view2131689904 = view;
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
    RegisterActivity target = this.target;
    // target is nulled on the first call, so a second call throws instead of touching views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity drop its view references once the layout is torn
    // down.
    target.mTitleTv = null;
    target.mRegisterBtn = null;
    target.mUserNameEdt = null;
    target.mCheckTipIv = null;
    target.mTipsLl = null;
    target.mTipsTv = null;
    target.mLoginNowLl = null;
    target.mUserProtocolLl = null;
    target.mDeleteFl = null;
    target.mUserProtocolTv = null;
    target.mUserProtocolIv = null;
    target.mNewLoginTv = null;
    target.mWebView = null;
    target.mRegisterContentLl = null;
    target.mRegisterBottomLl = null;

    // The anonymous listeners capture the activity, so they are removed here; otherwise the views
    // would keep it reachable.
    view2131689741.setOnClickListener(null);
    view2131689741 = null;
    view2131689822.setOnClickListener(null);
    view2131689822 = null;
    view2131689898.setOnClickListener(null);
    view2131689898 = null;
    view2131689902.setOnClickListener(null);
    view2131689902 = null;
    view2131689904.setOnClickListener(null);
    view2131689904 = null;
  }
}
