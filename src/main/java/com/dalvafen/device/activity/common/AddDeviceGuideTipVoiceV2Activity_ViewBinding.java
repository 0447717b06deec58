/*
 * Wires the voice-guide activity's fields to the views of its layout and attaches listeners that
 * forward to its handlers: click and touch for the confirmation button, click only for the help
 * text. The one-argument constructor searches the window's decor view. unbind clears the fields
 * and listeners once, and throws on a second call.
 */
package com.dalvafen.device.activity.common;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddDeviceGuideTipVoiceV2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to detect a repeated call.
   */
  private AddDeviceGuideTipVoiceV2Activity target;

  /**
   * Holds the confirmation button so unbind can remove its click and touch listeners.
   */
  private View view2131493396;

  /**
   * Holds the help text so unbind can remove its click listener.
   */
  private View view2131493218;

  @UiThread
  public AddDeviceGuideTipVoiceV2Activity_ViewBinding(AddDeviceGuideTipVoiceV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceGuideTipVoiceV2Activity_ViewBinding(final AddDeviceGuideTipVoiceV2Activity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the view is missing or has the wrong type, quoting the field in
    // the message.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'mGuideIv'", ImageView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yes_btn, "field 'mYesBtn', method 'onYesClicked', and method 'onButtonTouch'");
    target.mYesBtn = Utils.castView(view, R.id.yes_btn, "field 'mYesBtn'", TextView.class);
    view2131493396 = view;
    // The debouncing listener drops a second click arriving before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClicked(p0);
      }
    });
    // Works together with the click listener because onButtonTouch returns false.
    view.setOnTouchListener(new View.OnTouchListener() {
      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onButtonTouch(p0, p1);
      }
    });
    // The help text is a required view and gets only a click listener, forwarding to
    // onPrompt2Clicked.
    view = Utils.findRequiredView(source, R.id.prompt2_tv, "field 'mPrompt2Tv' and method 'onPrompt2Clicked'");
    target.mPrompt2Tv = Utils.castView(view, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    view2131493218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrompt2Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceGuideTipVoiceV2Activity target = this.target;
    // A repeated unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the activity.
    target.mCommonTitleTv = null;
    target.mGuideIv = null;
    target.mPromptTv = null;
    target.mYesBtn = null;
    target.mPrompt2Tv = null;

    view2131493396.setOnClickListener(null);
    view2131493396.setOnTouchListener(null);
    view2131493396 = null;
    // The help text had only a click listener attached, so only that one is cleared.
    view2131493218.setOnClickListener(null);
    view2131493218 = null;
  }
}
