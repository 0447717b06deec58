/*
 * Connects SetDeviceNameDialog's package-private view fields to views found under a root view, for
 * ButterKnife.bind in the dialog's onCreate. Each field is looked up and type-checked in turn.
 * Only the commit button gets a listener here, and it routes to OnClickCommit; the chip listeners
 * are attached by the dialog itself. unbind nulls every field and detaches that one listener, and
 * it may run only once.
 */
package com.dalvafen.device.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.FlowLayout;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class SetDeviceNameDialog_ViewBinding implements Unbinder {

    // Non-null until unbind; null marks the bindings as cleared.
    private SetDeviceNameDialog target;

    // Kept so unbind can remove the commit listener.
    private View commitBtnView;

    @UiThread
    public SetDeviceNameDialog_ViewBinding(SetDeviceNameDialog target) {
        // The decor view is the search root, so every id in the dialog's content can be found; the
        // dialog must have a window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetDeviceNameDialog_ViewBinding(final SetDeviceNameDialog target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if its id is missing or the view
        // has another type.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.device_dialog_title_tv, "field 'mTitleTv'", TextView.class);
        target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.device_dialog_subtitle_tv, "field 'mSubTitleTv'", TextView.class);
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.device_dialog_name_et, "field 'mNameEt'", EditText.class);
        target.mRecommendTv = Utils.findRequiredViewAsType(source, R.id.device_dialog_recommend_tv, "field 'mRecommendTv'", TextView.class);
        target.mListFl = Utils.findRequiredViewAsType(source, R.id.device_dialog_list_fl, "field 'mListFl'", FlowLayout.class);
        target.mDemoTv = Utils.findRequiredViewAsType(source, R.id.device_dialog_demo_tv, "field 'mDemoTv'", TextView.class);
        // The description names both the field and the handler because one lookup serves both.
        View commitBtnView = Utils.findRequiredView(source, R.id.device_dialog_commit_btn, "field 'mCommitBtn' and method 'OnClickCommit'");
        target.mCommitBtn = Utils.castView(commitBtnView, R.id.device_dialog_commit_btn, "field 'mCommitBtn'", Button.class);
        this.commitBtnView = commitBtnView;
        // Debounced, so a fast double tap calls OnClickCommit, and so the listener, only once.
        commitBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickCommit(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy lets the field be cleared before the views; calling unbind twice throws.
        SetDeviceNameDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.mTitleTv = null;
        target.mSubTitleTv = null;
        target.mNameEt = null;
        target.mRecommendTv = null;
        target.mListFl = null;
        target.mDemoTv = null;
        target.mCommitBtn = null;

        // Removes the only listener this class attached.
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
    }
}
