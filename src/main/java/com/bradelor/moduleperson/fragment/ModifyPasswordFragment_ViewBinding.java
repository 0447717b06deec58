/*
 * Binds ModifyPasswordFragment's views. The constructor looks up each view in source, assigns it
 * to the matching fragment field and attaches click listeners that forward to the fragment's
 * handlers. unbind() then nulls those fields and detaches the listeners, and may run once only.
 */
package com.bradelor.moduleperson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

/**
 * Pad密码信息修改Fragment类视图绑定类
 */

public class ModifyPasswordFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind(), which marks the binding as cleared.
     */
    private ModifyPasswordFragment target;

    /**
     * Only views with click listeners are kept, so that unbind() can detach those listeners.
     */
    private View oldPwdShowView; // 旧密码眼睛图标
    private View newPwdShowView; // 新密码眼睛图标
    private View confirmPwdShowView; // 确认密码眼睛图标
    private View titleRightView; // 完成修改密码按钮

    @UiThread
    public ModifyPasswordFragment_ViewBinding(final ModifyPasswordFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the error raised when the view is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.old_pwd_show_iv, "field 'mOldPwdIv' and method 'onClickOldShow'");
        target.mOldPwdIv = Utils.castView(view, R.id.old_pwd_show_iv, "field 'mOldPwdIv'", ImageView.class);
        oldPwdShowView = view;
        // Butter Knife's debouncing listener ignores further clicks until it re-enables itself on
        // the next main-thread pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to ImageView to match the handler's parameter
                // type.
                target.onClickOldShow(Utils.castParam(p0, "doClick", 0, "onClickOldShow", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.new_pwd_show_iv, "field 'mNewPwdIv' and method 'onClickNewShow'");
        target.mNewPwdIv = Utils.castView(view, R.id.new_pwd_show_iv, "field 'mNewPwdIv'", ImageView.class);
        newPwdShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNewShow(Utils.castParam(p0, "doClick", 0, "onClickNewShow", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_pwd_show_iv, "field 'mConfirmPwdIv' and method 'onClickConfirmShow'");
        target.mConfirmPwdIv = Utils.castView(view, R.id.confirm_pwd_show_iv, "field 'mConfirmPwdIv'", ImageView.class);
        confirmPwdShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirmShow(Utils.castParam(p0, "doClick", 0, "onClickConfirmShow", 0, ImageView.class));
            }
        });

        // The input fields and the title container have no click handlers, so only the fragment
        // fields are set.
        target.mOldPwdEt = Utils.findRequiredViewAsType(source, R.id.old_pwd_et, "field 'mOldPwdEt'", EditText.class);
        target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'mNewPwdEt'", EditText.class);
        target.mConfirmPwdEt = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_et, "field 'mConfirmPwdEt'", EditText.class);
        target.mCommonTitleRight2Fl = Utils.findRequiredViewAsType(source, R.id.common_title_right2_fl, "field 'mCommonTitleRight2Fl'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.common_title_right_iv, "field 'mCommonTitleRightIv' and method 'onClickSetPwd'");
        target.mCommonTitleRightIv = Utils.castView(view, R.id.common_title_right_iv, "field 'mCommonTitleRightIv'", ImageView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClickSetPwd takes a plain View, so the clicked view is passed through without
                // a cast.
                target.onClickSetPwd(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPasswordFragment target = this.target;
        // A second call to unbind() throws instead of running twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the fragment's view references lets the destroyed view hierarchy be released.
        target.mOldPwdIv = null;
        target.mNewPwdIv = null;
        target.mConfirmPwdIv = null;
        target.mOldPwdEt = null;
        target.mNewPwdEt = null;
        target.mConfirmPwdEt = null;
        target.mCommonTitleRight2Fl = null;
        target.mCommonTitleRightIv = null;

        // Each stored view's listener is removed before the reference to it is dropped.
        oldPwdShowView.setOnClickListener(null);
        oldPwdShowView = null;
        newPwdShowView.setOnClickListener(null);
        newPwdShowView = null;
        confirmPwdShowView.setOnClickListener(null);
        confirmPwdShowView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
