/*
 * Binds the title background frame of CodeScanV4Activity on top of the parent binding and clears
 * it again on unbind.
 */
package com.dalvafen.device.activity.scan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class CodeScanV4Activity_ViewBinding extends CodeScanV2Activity_ViewBinding {
  private CodeScanV4Activity target;

  @UiThread
  public CodeScanV4Activity_ViewBinding(CodeScanV4Activity target) {
    // Without an explicit view, bindings are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeScanV4Activity_ViewBinding(CodeScanV4Activity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this view.
    target.mCommonTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mCommonTitleBgFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CodeScanV4Activity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBgFl = null;

    super.unbind();
  }
}
