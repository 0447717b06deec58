/*
 * Connects CordonSettingActivity's layout to the activity's fields and click handlers, and later
 * takes those links apart again. The constructor looks up each view by id in the source tree,
 * casts it to the field's type and assigns it to the target. Views that also handle clicks get a
 * debouncing listener that calls the matching method on the target, and are kept in private fields
 * so their listeners can be removed later. unbind() nulls every target field and clears those
 * listeners, and it may run only once per instance.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLDisplay;
import com.bravora.commonutils.weight.JAGridView;
import com.bravora.modulemain.R;

public class CordonSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind(); a null value marks the bindings as
   * already cleared.
   */
  private CordonSettingActivity target;

  /**
   * This and the five View fields below keep each clickable view so unbind() can remove its
   * listener without looking the view up again.
   */
  private View view679;

  private View viewddf;

  private View view0aa;

  private View view9a1;

  private View view94c;

  private View view4f7;

  @UiThread
  public CordonSettingActivity_ViewBinding(CordonSettingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CordonSettingActivity_ViewBinding(final CordonSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in the error, so a layout change that drops an id fails here
    // at bind time rather than later.
    target.mJADisplay = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mJADisplay'", JAGLDisplay.class);
    target.mContentViewFl = Utils.findRequiredViewAsType(source, R.id.content_view_fl, "field 'mContentViewFl'", FrameLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", JAGridView.class);
    target.mChangeRectModeTv = Utils.findRequiredViewAsType(source, R.id.change_rect_mode_tv, "field 'mChangeRectModeTv'", TextView.class);
    target.mChangeRectModeIv = Utils.findRequiredViewAsType(source, R.id.change_rect_mode_iv, "field 'mChangeRectModeIv'", ImageView.class);
    target.mChangeLineModeTv = Utils.findRequiredViewAsType(source, R.id.change_line_mode_tv, "field 'mChangeLineModeTv'", TextView.class);
    target.mChangeLineModeIv = Utils.findRequiredViewAsType(source, R.id.change_line_mode_iv, "field 'mChangeLineModeIv'", ImageView.class);
    target.mMotionAreaTv = Utils.findRequiredViewAsType(source, R.id.setting_cordon_motion_area_tv, "field 'mMotionAreaTv'", TextView.class);
    target.mNoMotionAreaTv = Utils.findRequiredViewAsType(source, R.id.setting_cordon_no_motion_area_tv, "field 'mNoMotionAreaTv'", TextView.class);
    // For a view that is both a field and a click target, the view is found once and then cast
    // separately, so a failure names both the field and the method.
    view = Utils.findRequiredView(source, R.id.cordon_help_tv, "field 'mCordonHelpTv' and method 'onHelp'");
    target.mCordonHelpTv = Utils.castView(view, R.id.cordon_help_tv, "field 'mCordonHelpTv'", TextView.class);
    view679 = view;
    // The debouncing listener guards against repeated rapid clicks reaching onHelp.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.cordon_reset_region_tv, "field 'mCordonResetTv' and method 'onReset'");
    target.mCordonResetTv = Utils.castView(view, R.id.cordon_reset_region_tv, "field 'mCordonResetTv'", TextView.class);
    viewddf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
    target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'mGuideIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.content_view_guide_rl, "field 'mGuideRl' and method 'onClickGuide'");
    target.mGuideRl = Utils.castView(view, R.id.content_view_guide_rl, "field 'mGuideRl'", RelativeLayout.class);
    view0aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGuide();
      }
    });
    target.mGuideTipTv = Utils.findRequiredViewAsType(source, R.id.cordon_guide_tip_iv, "field 'mGuideTipTv'", TextView.class);
    // This rect-mode layout and the line-mode layout below both route to onChangeMode, so the
    // clicked view p0 is passed through for the handler to tell them apart.
    view = Utils.findRequiredView(source, R.id.change_rect_mode_ll, "field 'changeRectModeLl' and method 'onChangeMode'");
    target.changeRectModeLl = Utils.castView(view, R.id.change_rect_mode_ll, "field 'changeRectModeLl'", LinearLayout.class);
    view9a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeMode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_line_mode_ll, "field 'changeLineModeLl' and method 'onChangeMode'");
    target.changeLineModeLl = Utils.castView(view, R.id.change_line_mode_ll, "field 'changeLineModeLl'", LinearLayout.class);
    view94c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeMode(p0);
      }
    });
    // The back frame is bound only for its click listener and has no matching field on the target.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onBack'");
    view4f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CordonSettingActivity target = this.target;
    // A second unbind() call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.mJADisplay = null;
    target.mContentViewFl = null;
    target.mGridView = null;
    target.mChangeRectModeTv = null;
    target.mChangeRectModeIv = null;
    target.mChangeLineModeTv = null;
    target.mChangeLineModeIv = null;
    target.mMotionAreaTv = null;
    target.mNoMotionAreaTv = null;
    target.mCordonHelpTv = null;
    target.mCordonResetTv = null;
    target.mGuideIv = null;
    target.mGuideRl = null;
    target.mGuideTipTv = null;
    target.changeRectModeLl = null;
    target.changeLineModeLl = null;

    // Each listener is an anonymous class that captures target, so removing it stops the views
    // from keeping the activity reachable.
    view679.setOnClickListener(null);
    view679 = null;
    viewddf.setOnClickListener(null);
    viewddf = null;
    view0aa.setOnClickListener(null);
    view0aa = null;
    view9a1.setOnClickListener(null);
    view9a1 = null;
    view94c.setOnClickListener(null);
    view94c = null;
    view4f7.setOnClickListener(null);
    view4f7 = null;
  }
}
