/*
 * Binds a ChangingHomeActivity's views to its fields, sends clicks on two views to its handlers,
 * and undoes both in unbind. The constructor looks up each required view under the given root and
 * casts it to the field's type. It keeps the two clickable views in fields so that unbind can
 * detach their listeners later. unbind can succeed only once, because it clears the target that
 * its own check relies on.
 */
package com.bravora.modulemain.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class ChangingHomeActivity_ViewBinding implements Unbinder {
  private ChangingHomeActivity target;

  private View view2131494219;

  private View view2131493097;

  @UiThread
  public ChangingHomeActivity_ViewBinding(ChangingHomeActivity target) {
    // With only the activity given, the window's decor view is the search root, so lookups cover
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangingHomeActivity_ViewBinding(final ChangingHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    target.mTitleLogoIv = Utils.findRequiredViewAsType(source, R.id.home_item_title_logo_iv, "field 'mTitleLogoIv'", ImageView.class);
    target.mTitleLogoBgIv = Utils.findRequiredViewAsType(source, R.id.home_item_title_logo_bg_iv, "field 'mTitleLogoBgIv'", ImageView.class);
    // The button is fetched once as a plain View so the same reference serves both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.home_item_title_change_btn, "field 'mTitleChangeBtn' and method 'onClickChange'");
    target.mTitleChangeBtn = Utils.castView(view, R.id.home_item_title_change_btn, "field 'mTitleChangeBtn'", Button.class);
    view2131494219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChange(p0);
      }
    });
    target.mTitleDesTv = Utils.findRequiredViewAsType(source, R.id.home_item_title_des_tv, "field 'mTitleDesTv'", TextView.class);
    // The close view is bound only for its click and is stored in no activity field.
    view = Utils.findRequiredView(source, R.id.close_change_home_iv, "method 'onClickBack'");
    view2131493097 = view;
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
    ChangingHomeActivity target = this.target;
    // A null target means bindings were already cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleLogoIv = null;
    target.mTitleLogoBgIv = null;
    target.mTitleChangeBtn = null;
    target.mTitleDesTv = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131494219.setOnClickListener(null);
    view2131494219 = null;
    view2131493097.setOnClickListener(null);
    view2131493097 = null;
  }
}
