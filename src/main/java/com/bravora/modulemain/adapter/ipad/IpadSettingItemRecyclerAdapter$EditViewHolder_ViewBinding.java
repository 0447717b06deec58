/*
 * Connects an EditViewHolder's fields to the views in its row, found by id, and sends clicks on
 * two of those views to the holder's handlers. The constructor looks up each required view and
 * casts it to the field's type. For the edit icon and the eye frame it also keeps the view in a
 * field and attaches a debouncing click listener, which calls onClickEditIv or onClickPwdEyeIv.
 * unbind is meant to run once after construction. It clears the holder's fields, removes both
 * listeners and drops the kept views, and a second call throws.
 */
package com.bravora.modulemain.adapter.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class IpadSettingItemRecyclerAdapter$EditViewHolder_ViewBinding implements Unbinder {
    private IpadSettingItemRecyclerAdapter.EditViewHolder target;

    /**
     * Holds the edit icon view so unbind can remove its click listener later.
     */
    private View view2131494314;

    /**
     * Holds the eye frame view for the same reason: unbind detaches its listener through this
     * field.
     */
    private View view2131494779;

    @UiThread
    public IpadSettingItemRecyclerAdapter$EditViewHolder_ViewBinding(
        final IpadSettingItemRecyclerAdapter.EditViewHolder target, View source) {
        this.target = target;

        View view;
        target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
        target.itemEditEdt = Utils.findRequiredViewAsType(source, R.id.item_edit_edt, "field 'itemEditEdt'", EditText.class);
        // The view is fetched untyped first because it is needed twice: cast into the holder's
        // field, and kept as a plain View for the listener. A missing id throws, with a message
        // naming both the field and the method.
        view = Utils.findRequiredView(source, R.id.item_edit_iv, "field 'itemEdtIV' and method 'onClickEditIv'");
        target.itemEdtIV = Utils.castView(view, R.id.item_edit_iv, "field 'itemEdtIV'", ImageView.class);
        view2131494314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEditIv(p0);
            }
        });
        target.itemEdtEyeIv = Utils.findRequiredViewAsType(source, R.id.password_eye_iv, "field 'itemEdtEyeIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.password_eye_fl, "field 'itemEdtEyeFl' and method 'onClickPwdEyeIv'");
        target.itemEdtEyeFl = Utils.castView(view, R.id.password_eye_fl, "field 'itemEdtEyeFl'", FrameLayout.class);
        view2131494779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPwdEyeIv(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IpadSettingItemRecyclerAdapter.EditViewHolder target = this.target;
        // target is cleared before the fields are nulled, so a repeated unbind fails here instead
        // of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitleTv = null;
        target.itemEditEdt = null;
        target.itemEdtIV = null;
        target.itemEdtEyeIv = null;
        target.itemEdtEyeFl = null;

        view2131494314.setOnClickListener(null);
        view2131494314 = null;
        view2131494779.setOnClickListener(null);
        view2131494779 = null;
    }
}
