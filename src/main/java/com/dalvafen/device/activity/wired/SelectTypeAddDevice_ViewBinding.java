/*
 * Connects SelectTypeAddDevice's annotated view fields and routes the three buttons' click and
 * touch events to its handler methods, under ButterKnife's Unbinder contract. The constructor
 * looks up each required view in the source hierarchy, checks its type and assigns it to the
 * target, throwing if an id is missing or has the wrong type. unbind reverses this by clearing the
 * fields and detaching the listeners. Each instance serves one target and can be unbound only
 * once.
 */
package com.dalvafen.device.activity.wired;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class SelectTypeAddDevice_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private SelectTypeAddDevice target;

  /**
   * Holds the button views so unbind can detach their listeners after the target's fields are
   * nulled.
   */
  private View wifiBtnView;
  private View wiredBtnView;
  private View sureBtnView;

  @UiThread
  public SelectTypeAddDevice_ViewBinding(SelectTypeAddDevice target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SelectTypeAddDevice_ViewBinding(final SelectTypeAddDevice target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'mGuideIv'", ImageView.class);
    target.mGuideWired = Utils.findRequiredViewAsType(source, R.id.guide_wired, "field 'mGuideWired'", ImageView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    // The description string names the field and methods so a failed lookup gives a readable
    // error.
    view = Utils.findRequiredView(source, R.id.wifi_btn, "field 'mWifiBtn', method 'onWiFiClicked', and method 'onButtonTouch'");
    target.mWifiBtn = Utils.castView(view, R.id.wifi_btn, "field 'mWifiBtn'", TextView.class);
    wifiBtnView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not
    // start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWiFiClicked(p0);
      }
    });
    // Passes through the handler's result, which is false, so the click listener still receives
    // the gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onButtonTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.wired_btn, "field 'mWiredBtn', method 'onWiredClicked', and method 'onButtonTouch'");
    target.mWiredBtn = Utils.castView(view, R.id.wired_btn, "field 'mWiredBtn'", TextView.class);
    wiredBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWiredClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onButtonTouch(p0, p1);
      }
    });
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.sureLayout = Utils.findRequiredViewAsType(source, R.id.sure_Layout, "field 'sureLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn', method 'onSureClicked', and method 'onButtonTouch'");
    target.mSureBtn = Utils.castView(view, R.id.sureBtn, "field 'mSureBtn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onButtonTouch(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTypeAddDevice target = this.target;
    // A second unbind call throws here instead of failing on already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity stops referencing its views after unbind.
    target.mCommonTitleTv = null;
    target.mGuideIv = null;
    target.mGuideWired = null;
    target.mPromptTv = null;
    target.mWifiBtn = null;
    target.mWiredBtn = null;
    target.mPrompt2Tv = null;
    target.infoLayout = null;
    target.sureLayout = null;
    target.mSureBtn = null;

    // Listeners are removed through the stored views, because the target fields have already been
    // cleared.
    wifiBtnView.setOnClickListener(null);
    wifiBtnView.setOnTouchListener(null);
    wifiBtnView = null;
    wiredBtnView.setOnClickListener(null);
    wiredBtnView.setOnTouchListener(null);
    wiredBtnView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView.setOnTouchListener(null);
    sureBtnView = null;
  }
}
