/*
 * Connects a MessageScreenInfoActivity to its inflated layout. The constructor looks up each
 * required view by id, stores it in the activity's fields, and attaches debounced click listeners
 * that forward to the activity's onClick handlers, and unbind reverses all of this. The base
 * type's binding runs first through the super constructor, and its teardown runs last through
 * super.unbind, so this class's work sits inside the base work. Each instance binds one activity
 * once and can be unbound once.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class MessageScreenInfoActivity_ViewBinding extends BaseMessageScreenInfoActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private MessageScreenInfoActivity target;

  /**
   * Views that carry a click listener, held only so unbind can detach those listeners; the last
   * two belong to the save and share buttons, which have no field on the activity.
   */
  private View view2131493161;

  private View view2131493178;

  private View view2131494149;

  private View view2131493561;

  private View view2131495683;

  @UiThread
  public MessageScreenInfoActivity_ViewBinding(MessageScreenInfoActivity target) {
    // The window's decor view is used as the lookup root, so the activity's content view must
    // already be set, otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageScreenInfoActivity_ViewBinding(final MessageScreenInfoActivity target,
      View source) {
    // The base class binds its own views before this class does its lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that includes this description text when
    // the id is absent under source; castView does the same if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.person_screen_info_left_arrow_iv, "field 'mLeftArrowIv' and method 'onClickLeftArrow'");
    target.mLeftArrowIv = Utils.castView(view, R.id.person_screen_info_left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
    view2131493161 = view;
    // After one click, DebouncingOnClickListener ignores clicks on any debounced view until a
    // re-enable posted to the main thread runs, so a quick double tap calls onClickLeftArrow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeftArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_screen_info_right_arrow_iv, "field 'mRightArrowIv' and method 'onClickRightArrow'");
    target.mRightArrowIv = Utils.castView(view, R.id.person_screen_info_right_arrow_iv, "field 'mRightArrowIv'", ImageView.class);
    view2131493178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightArrow();
      }
    });
    target.mDeviceTypeTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_type_tv, "field 'mDeviceTypeTv'", TextView.class);
    target.mMessageTimeTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_message_time_tv, "field 'mMessageTimeTv'", TextView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_name_tv, "field 'mDeviceNameTv'", TextView.class);
    target.mDeviceTimeLl = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_time_ll, "field 'mDeviceTimeLl'", LinearLayout.class);
    target.mDeviceTimePromptTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_time_prompt_tv, "field 'mDeviceTimePromptTv'", TextView.class);
    target.mDeviceTimeTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_time_tv, "field 'mDeviceTimeTv'", TextView.class);
    target.mDeviceChannelTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_channel_tv, "field 'mDeviceChannelTv'", TextView.class);
    target.mDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_id_tv, "field 'mDeviceIdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_screen_info_look_over_video_tv, "field 'mLookOverVideoTv' and method 'onClickLookOver'");
    target.mLookOverVideoTv = Utils.castView(view, R.id.person_screen_info_look_over_video_tv, "field 'mLookOverVideoTv'", TextView.class);
    view2131494149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLookOver();
      }
    });
    target.mImageGalleryVp = Utils.findRequiredViewAsType(source, R.id.person_screen_info_vp, "field 'mImageGalleryVp'", ViewPager.class);
    // Save is bound for its click only, so this field is the only reference kept to the view.
    view = Utils.findRequiredView(source, R.id.person_screen_info_save_tv, "method 'onClickSave'");
    view2131493561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "method 'onClickShare'");
    view2131495683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and cleared before anything else, so a second unbind throws instead of
    // touching fields that are already null.
    MessageScreenInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftArrowIv = null;
    target.mRightArrowIv = null;
    target.mDeviceTypeTv = null;
    target.mMessageTimeTv = null;
    target.mDeviceNameTv = null;
    target.mDeviceTimeLl = null;
    target.mDeviceTimePromptTv = null;
    target.mDeviceTimeTv = null;
    target.mDeviceChannelTv = null;
    target.mDeviceIdTv = null;
    target.mLookOverVideoTv = null;
    target.mImageGalleryVp = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners that capture target.
    view2131493161.setOnClickListener(null);
    view2131493161 = null;
    view2131493178.setOnClickListener(null);
    view2131493178 = null;
    view2131494149.setOnClickListener(null);
    view2131494149 = null;
    view2131493561.setOnClickListener(null);
    view2131493561 = null;
    view2131495683.setOnClickListener(null);
    view2131495683 = null;

    // The base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
