/*
 * Wires PrivacyMaskActivity's layout to its fields and click handlers, and later undoes that
 * wiring. The constructor looks up each required view in the source tree and stores it on the
 * activity. For six clickable views it also keeps a private reference and attaches a debounced
 * listener that calls add, onChangeColor or onClickBack. unbind may run only once, after
 * construction; it clears the activity's fields, detaches each stored listener and drops the
 * references.
 */
package com.bravora.modulemain.activity.setting;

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

import com.app.jagles.view.JAGLDisplay;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class PrivacyMaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PrivacyMaskActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view; the five view fields after
   * it serve the same purpose.
   */
  private View view2131494898;

  private View view2131492939;

  private View view2131494900;

  private View view2131494904;

  private View view2131494902;

  /**
   * Back-button view. The activity has no field for it, so this is the only reference through
   * which unbind can reach its listener.
   */
  private View view2131493511;

  @UiThread
  public PrivacyMaskActivity_ViewBinding(PrivacyMaskActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyMaskActivity_ViewBinding(final PrivacyMaskActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field or method when the
    // id is absent or the view has the wrong type. A layout missing any of these ids therefore
    // fails here rather than later with a null field.
    target.mDisplayFl = Utils.findRequiredViewAsType(source, R.id.display_container_fl, "field 'mDisplayFl'", FrameLayout.class);
    target.mJAGLDisplay = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mJAGLDisplay'", JAGLDisplay.class);
    target.mPrivacyMaskRv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_rv, "field 'mPrivacyMaskRv'", JARecyclerView.class);
    // Two views call add: the bottom bar here and the text view below, so a click on either runs
    // the same method.
    view = Utils.findRequiredView(source, R.id.privacy_mask_bottom_add_ll, "field 'mMaskBottomAddLl' and method 'add'");
    target.mMaskBottomAddLl = Utils.castView(view, R.id.privacy_mask_bottom_add_ll, "field 'mMaskBottomAddLl'", LinearLayout.class);
    view2131494898 = view;
    // The debouncing listener drops clicks that arrive before the current click's handling is
    // released, so a quick double tap calls add once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_privacy_mask_tv, "field 'mAddPrivacyMask' and method 'add'");
    target.mAddPrivacyMask = Utils.castView(view, R.id.add_privacy_mask_tv, "field 'mAddPrivacyMask'", TextView.class);
    view2131492939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.mPrivacyDescriptionTv = Utils.findRequiredViewAsType(source, R.id.privacy_description_tv, "field 'mPrivacyDescriptionTv'", TextView.class);
    target.mPrivacyAddTv = Utils.findRequiredViewAsType(source, R.id.privacy_add_tv, "field 'mPrivacyAddTv'", TextView.class);
    target.mPrivacyMaskLl = Utils.findRequiredViewAsType(source, R.id.privacy_mask_ll, "field 'mPrivacyMaskLl'", LinearLayout.class);
    target.mPrivacyMaskColorOneBgIv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_color_one_bg_iv, "field 'mPrivacyMaskColorOneBgIv'", ImageView.class);
    // All three colour views share onChangeColor and pass the clicked view, so the activity must
    // tell them apart by that argument; the matching Bg image views get no listener.
    view = Utils.findRequiredView(source, R.id.privacy_mask_color_one_iv, "field 'mPrivacyMaskColorOneIv' and method 'onChangeColor'");
    target.mPrivacyMaskColorOneIv = Utils.castView(view, R.id.privacy_mask_color_one_iv, "field 'mPrivacyMaskColorOneIv'", ImageView.class);
    view2131494900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeColor(p0);
      }
    });
    target.mPrivacyMaskColorTwoBgIv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_color_two_bg_iv, "field 'mPrivacyMaskColorTwoBgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.privacy_mask_color_two_iv, "field 'mPrivacyMaskColorTwoIv' and method 'onChangeColor'");
    target.mPrivacyMaskColorTwoIv = Utils.castView(view, R.id.privacy_mask_color_two_iv, "field 'mPrivacyMaskColorTwoIv'", ImageView.class);
    view2131494904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeColor(p0);
      }
    });
    target.mPrivacyMaskColorThreeBgIv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_color_three_bg_iv, "field 'mPrivacyMaskColorThreeBgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.privacy_mask_color_three_iv, "field 'mPrivacyMaskColorThreeIv' and method 'onChangeColor'");
    target.mPrivacyMaskColorThreeIv = Utils.castView(view, R.id.privacy_mask_color_three_iv, "field 'mPrivacyMaskColorThreeIv'", ImageView.class);
    view2131494902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeColor(p0);
      }
    });
    // Method-only binding: the back view is found but never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131493511 = view;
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
    PrivacyMaskActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call fails the check above.
    this.target = null;

    target.mDisplayFl = null;
    target.mJAGLDisplay = null;
    target.mPrivacyMaskRv = null;
    target.mMaskBottomAddLl = null;
    target.mAddPrivacyMask = null;
    target.mPrivacyDescriptionTv = null;
    target.mPrivacyAddTv = null;
    target.mPrivacyMaskLl = null;
    target.mPrivacyMaskColorOneBgIv = null;
    target.mPrivacyMaskColorOneIv = null;
    target.mPrivacyMaskColorTwoBgIv = null;
    target.mPrivacyMaskColorTwoIv = null;
    target.mPrivacyMaskColorThreeBgIv = null;
    target.mPrivacyMaskColorThreeIv = null;

    // Each anonymous listener captures the activity, so removing it breaks the link from the view
    // back to the activity.
    view2131494898.setOnClickListener(null);
    view2131494898 = null;
    view2131492939.setOnClickListener(null);
    view2131492939 = null;
    view2131494900.setOnClickListener(null);
    view2131494900 = null;
    view2131494904.setOnClickListener(null);
    view2131494904 = null;
    view2131494902.setOnClickListener(null);
    view2131494902 = null;
    view2131493511.setOnClickListener(null);
    view2131493511 = null;
  }
}
