/*
 * Binds the common title bar of BaseMessageScreenInfoActivity (back icon, "more" frame and icon,
 * title text) from a given source view, and nulls those fields on unbind. Only the two-argument
 * constructor exists, so the caller chooses the root view to search. A second unbind throws
 * IllegalStateException because target is cleared on the first.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class BaseMessageScreenInfoActivity_ViewBinding implements Unbinder {
  private BaseMessageScreenInfoActivity target;

  @UiThread
  public BaseMessageScreenInfoActivity_ViewBinding(BaseMessageScreenInfoActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, with an error that names the field.
    target.mTitleBarBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mTitleBarBackIv'", ImageView.class);
    target.mTitleBarMoreFl = Utils.findRequiredViewAsType(source, R.id.common_title_more_fl, "field 'mTitleBarMoreFl'", FrameLayout.class);
    target.mTitleBarMoreIv = Utils.findRequiredViewAsType(source, R.id.common_title_more_iv, "field 'mTitleBarMoreIv'", ImageView.class);
    target.mTitleBarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_title_tv, "field 'mTitleBarTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMessageScreenInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the check above catches any repeat call.
    this.target = null;

    target.mTitleBarBackIv = null;
    target.mTitleBarMoreFl = null;
    target.mTitleBarMoreIv = null;
    target.mTitleBarTitleTv = null;
  }
}
