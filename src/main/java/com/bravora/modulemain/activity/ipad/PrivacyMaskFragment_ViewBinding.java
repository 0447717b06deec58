/*
 * Attaches views from a fragment's layout to its fields and sends clicks on three image views to a
 * single handler, onChangeColor, then undoes both on unbind. Each of the three clickable icons is
 * bound both as a field and as a click source. The container and the matching background icons are
 * bound only as fields. The constructor keeps each clickable view in its own field so unbind can
 * detach exactly the listeners it set.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class PrivacyMaskFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once it is null, any later unbind throws.
   */
  private PrivacyMaskFragment target;

  /**
   * This field and the next two each hold one clickable view, kept only so unbind can remove the
   * listener set on it.
   */
  private View view2131494900;

  private View view2131494904;

  private View view2131494902;

  @UiThread
  public PrivacyMaskFragment_ViewBinding(final PrivacyMaskFragment target, View source) {
    this.target = target;

    View view;
    target.mPrivacyMaskLl = Utils.findRequiredViewAsType(source, R.id.privacy_mask_ll, "field 'mPrivacyMaskLl'", LinearLayout.class);
    target.mPrivacyMaskColorOneBgIv = Utils.findRequiredViewAsType(source, R.id.privacy_mask_color_one_bg_iv, "field 'mPrivacyMaskColorOneBgIv'", ImageView.class);
    // The view is looked up once as a plain View and then cast, because the same instance serves
    // as both the field value and the click source; a missing id or a wrong class fails here.
    view = Utils.findRequiredView(source, R.id.privacy_mask_color_one_iv, "field 'mPrivacyMaskColorOneIv' and method 'onChangeColor'");
    target.mPrivacyMaskColorOneIv = Utils.castView(view, R.id.privacy_mask_color_one_iv, "field 'mPrivacyMaskColorOneIv'", ImageView.class);
    view2131494900 = view;
    // All three listeners call onChangeColor with the clicked view, so the handler has to tell the
    // choices apart from that argument.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyMaskFragment target = this.target;
    // The target is copied to a local before the field is nulled, so the resets below still reach
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrivacyMaskLl = null;
    target.mPrivacyMaskColorOneBgIv = null;
    target.mPrivacyMaskColorOneIv = null;
    target.mPrivacyMaskColorTwoBgIv = null;
    target.mPrivacyMaskColorTwoIv = null;
    target.mPrivacyMaskColorThreeBgIv = null;
    target.mPrivacyMaskColorThreeIv = null;

    // Listeners are detached through the stored views rather than the fragment's fields, which are
    // already null at this point.
    view2131494900.setOnClickListener(null);
    view2131494900 = null;
    view2131494904.setOnClickListener(null);
    view2131494904 = null;
    view2131494902.setOnClickListener(null);
    view2131494902 = null;
  }
}
