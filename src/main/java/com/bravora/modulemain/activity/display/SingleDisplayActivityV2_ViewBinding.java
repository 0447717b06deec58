/*
 * Binds the views of a SingleDisplayActivityV2 layout to that activity's fields and attaches its
 * click handlers, on top of what CommonDisplayActivityV2_ViewBinding binds. The constructor first
 * lets the superclass bind, then looks up each view by resource id, casts it to the field's type
 * and attaches debounced listeners that forward clicks to the activity's handler methods. The
 * eleven View fields keep every view that got a listener, so unbind can detach it later. unbind
 * undoes this once: it clears the activity's fields, removes every listener set here, and then
 * lets the superclass clear its own part.
 */
package com.bravora.modulemain.activity.display;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.CommonDisplayActivityV2_ViewBinding;

public class SingleDisplayActivityV2_ViewBinding extends CommonDisplayActivityV2_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SingleDisplayActivityV2 target;

  /**
   * This and each View field below hold a view that received a click listener in the constructor,
   * kept only so unbind can remove that listener again.
   */
  private View mSettingsFlView;

  private View mLightControlBackView;

  private View mLightControlSwitchOnView;

  private View mLightControlSwitchOffView;

  private View mLightControlAutoView;

  private View mLightControlIntelligentView;

  private View mLightControlSwitchOnLandView;

  private View mLightControlSwitchOffLandView;

  private View mLightControlAutoLandView;

  private View mLightControlIntelligentLandView;

  private View mSignalCancelView;

  @UiThread
  public SingleDisplayActivityV2_ViewBinding(SingleDisplayActivityV2 target) {
    // Uses the window's decor view as the search root, so every lookup scans the whole window
    // hierarchy. The activity's content view must already be set, or the required lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleDisplayActivityV2_ViewBinding(final SingleDisplayActivityV2 target, View source) {
    // The superclass binds its views against the same root first, so its fields are set before any
    // here, and a view missing there fails before this class looks up anything.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class. It throws
    // IllegalStateException with the quoted description if the id is absent or the view has
    // another type, so a layout that drops or retypes one of these views fails here at bind time
    // rather than later as a null field.
    target.mLightControlLl = Utils.findRequiredViewAsType(source, R.id.display_light_control_fl, "field 'mLightControlLl'", NestedScrollView.class);
    // Portrait and landscape variants are bound in pairs. Every lookup is required, so both ids of
    // each pair must exist in the inflated hierarchy at the same time.
    target.mLightControlLandLl = Utils.findRequiredViewAsType(source, R.id.display_light_control_land_fl, "field 'mLightControlLandLl'", LinearLayout.class);
    target.mLightControlTitleTv = Utils.findRequiredViewAsType(source, R.id.light_control_title_tv, "field 'mLightControlTitleTv'", TextView.class);
    target.mLightControlTitleLandTv = Utils.findRequiredViewAsType(source, R.id.light_control_title_land_tv, "field 'mLightControlTitleLandTv'", TextView.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_num_tv, "field 'mProgressTv'", TextView.class);
    target.mProgressLandTv = Utils.findRequiredViewAsType(source, R.id.progress_num_land_tv, "field 'mProgressLandTv'", TextView.class);
    target.mLightProgressBar = Utils.findRequiredViewAsType(source, R.id.light_progress_bar, "field 'mLightProgressBar'", SeekBar.class);
    target.mLightProgressBarLand = Utils.findRequiredViewAsType(source, R.id.light_progress_bar_land, "field 'mLightProgressBarLand'", SeekBar.class);
    target.mLightBottomFl = Utils.findRequiredViewAsType(source, R.id.light_control_bottom_fl, "field 'mLightBottomFl'", FrameLayout.class);
    target.mLightBottomLandFl = Utils.findRequiredViewAsType(source, R.id.light_control_bottom_land_fl, "field 'mLightBottomLandFl'", FrameLayout.class);
    target.mLightControlBrightTv = Utils.findRequiredViewAsType(source, R.id.light_control_bright_tv, "field 'mLightControlBrightTv'", TextView.class);
    target.mLightControlBrightLandTv = Utils.findRequiredViewAsType(source, R.id.light_control_bright_land_tv, "field 'mLightControlBrightLandTv'", TextView.class);
    // One lookup serves both the field and the click handler. The description names both uses, so
    // a missing view reports both, and castView then checks the type for the field alone.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSettingsFl' and method 'onClickMoreMenu'");
    target.mSettingsFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSettingsFl'", FrameLayout.class);
    mSettingsFlView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through to the activity's handler unchanged.
        target.onClickMoreMenu(p0);
      }
    });
    target.mBatteryFl = Utils.findRequiredViewAsType(source, R.id.display_float_battery_fv, "field 'mBatteryFl'", LinearLayout.class);
    target.mBatteryIv = Utils.findRequiredViewAsType(source, R.id.display_float_battery_iv, "field 'mBatteryIv'", ImageView.class);
    target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.display_float_battery_tv, "field 'mBatteryTv'", TextView.class);
    target.mSignalLl = Utils.findRequiredViewAsType(source, R.id.display_float_signal_ll, "field 'mSignalLl'", LinearLayout.class);
    target.mFloatNetworkFlow = Utils.findRequiredViewAsType(source, R.id.display_float_network_flow_ll, "field 'mFloatNetworkFlow'", LinearLayout.class);
    target.mNetworkFlowTv = Utils.findRequiredViewAsType(source, R.id.display_float_network_flow_tv, "field 'mNetworkFlowTv'", TextView.class);
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.light_control_back_iv, "method 'onLightControlBack'");
    mLightControlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onLightControlBack takes no argument, so the clicked view is dropped here.
        target.onLightControlBack();
      }
    });
    // All eight mode buttons, four portrait and four landscape, forward to the same
    // onClickLightControl and pass the clicked view. That argument is the handler's only way to
    // learn which button was pressed.
    view = Utils.findRequiredView(source, R.id.light_control_switch_on, "method 'onClickLightControl'");
    mLightControlSwitchOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_switch_off, "method 'onClickLightControl'");
    mLightControlSwitchOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_auto, "method 'onClickLightControl'");
    mLightControlAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_intelligent, "method 'onClickLightControl'");
    mLightControlIntelligentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    // Landscape counterparts of the four buttons above, wired to the same handler in the same
    // order.
    view = Utils.findRequiredView(source, R.id.light_control_switch_on_land, "method 'onClickLightControl'");
    mLightControlSwitchOnLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_switch_off_land, "method 'onClickLightControl'");
    mLightControlSwitchOffLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_auto_land, "method 'onClickLightControl'");
    mLightControlAutoLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_intelligent_land, "method 'onClickLightControl'");
    mLightControlIntelligentLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    // The signal cancel icon forwards its view to clickSignalCancel; it has no activity field of
    // its own.
    view = Utils.findRequiredView(source, R.id.display_float_signal_cancel_iv, "method 'clickSignalCancel'");
    mSignalCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSignalCancel(p0);
      }
    });
    // The four portrait ids that got click listeners above are looked up again, this time as
    // TextView, so those buttons must be TextViews or this cast throws. The list keeps the order
    // on, off, auto, intelligent: index 0 is the on button and index 3 the intelligent one.
    target.mListTv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_on, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_off, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_auto, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_intelligent, "field 'mListTv'", TextView.class));
    // Landscape list in the same order, so index i here and index i in mListTv refer to the same
    // mode in the two orientations.
    target.mListLandTv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_on_land, "field 'mListLandTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_off_land, "field 'mListLandTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_auto_land, "field 'mListLandTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_intelligent_land, "field 'mListLandTv'", TextView.class));
  }

  @Override
  public void unbind() {
    // Copies the target to a local before the field is cleared, so the clears below still reach
    // the activity.
    SingleDisplayActivityV2 target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the bound views; any use of them
    // after unbind sees null.
    target.mLightControlLl = null;
    target.mLightControlLandLl = null;
    target.mLightControlTitleTv = null;
    target.mLightControlTitleLandTv = null;
    target.mProgressTv = null;
    target.mProgressLandTv = null;
    target.mLightProgressBar = null;
    target.mLightProgressBarLand = null;
    target.mLightBottomFl = null;
    target.mLightBottomLandFl = null;
    target.mLightControlBrightTv = null;
    target.mLightControlBrightLandTv = null;
    target.mSettingsFl = null;
    target.mBatteryFl = null;
    target.mBatteryIv = null;
    target.mBatteryTv = null;
    target.mSignalLl = null;
    target.mFloatNetworkFlow = null;
    target.mNetworkFlowTv = null;
    target.mListTv = null;
    target.mListLandTv = null;

    // Each listener is an anonymous class that holds the activity, so removing it stops the views
    // from referencing the activity; the kept View fields are then nulled as well.
    mSettingsFlView.setOnClickListener(null);
    mSettingsFlView = null;
    mLightControlBackView.setOnClickListener(null);
    mLightControlBackView = null;
    mLightControlSwitchOnView.setOnClickListener(null);
    mLightControlSwitchOnView = null;
    mLightControlSwitchOffView.setOnClickListener(null);
    mLightControlSwitchOffView = null;
    mLightControlAutoView.setOnClickListener(null);
    mLightControlAutoView = null;
    mLightControlIntelligentView.setOnClickListener(null);
    mLightControlIntelligentView = null;
    mLightControlSwitchOnLandView.setOnClickListener(null);
    mLightControlSwitchOnLandView = null;
    mLightControlSwitchOffLandView.setOnClickListener(null);
    mLightControlSwitchOffLandView = null;
    mLightControlAutoLandView.setOnClickListener(null);
    mLightControlAutoLandView = null;
    mLightControlIntelligentLandView.setOnClickListener(null);
    mLightControlIntelligentLandView = null;
    mSignalCancelView.setOnClickListener(null);
    mSignalCancelView = null;

    // The superclass clears its bindings last, the reverse of the constructor, where it bound
    // first.
    super.unbind();
  }
}
