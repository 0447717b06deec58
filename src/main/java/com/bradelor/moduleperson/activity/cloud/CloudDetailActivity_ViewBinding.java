/*
 * Connects CloudDetailActivity's view fields and two click handlers to its layout through
 * ButterKnife's lookup helpers. The one-argument constructor binds against the activity window's
 * decor view, and the two-argument one does the work against any root view. Each required view is
 * looked up by id and type-checked. The renew button and the upload notice frame get debouncing
 * listeners that forward the clicked view to the activity, and both are remembered so unbind can
 * detach them. unbind may run once; a second call throws.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

/**
 * @decs: 云存套餐详情
 */
public class CloudDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind.
     */
    private CloudDetailActivity target;

    /**
     * Renew button, kept so unbind can clear its listener; view2131494357 holds the upload notice
     * frame for the same reason.
     */
    private View view2131494141;
    private View view2131494357;

    @UiThread
    public CloudDetailActivity_ViewBinding(CloudDetailActivity target) {
        // The decor view is the window's top view, so every id in the activity's content layout is
        // found beneath it; setContentView must therefore have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudDetailActivity_ViewBinding(final CloudDetailActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is missing or the view has the wrong
        // type, so a layout that drops one of these ids fails at bind time rather than later.
        target.mCloudNameTv = Utils.findRequiredViewAsType(source, R.id.cloud_name_tv, "field 'mCloudNameTv'", TextView.class);
        target.mRemainTv = Utils.findRequiredViewAsType(source, R.id.remain_tv, "field 'mRemainTv'", TextView.class);
        target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.cloud_msg_rdo, "field 'mMsgTv'", TextView.class);
        target.mCloudIv = Utils.findRequiredViewAsType(source, R.id.cloud_iv, "field 'mCloudIv'", ImageView.class);
        target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'mGoodNameTv'", TextView.class);
        target.mKeepTv = Utils.findRequiredViewAsType(source, R.id.keep_time_tv, "field 'mKeepTv'", TextView.class);
        target.mLengthTv = Utils.findRequiredViewAsType(source, R.id.cloud_length_tv, "field 'mLengthTv'", TextView.class);
        target.mValidateTv = Utils.findRequiredViewAsType(source, R.id.validate_tv, "field 'mValidateTv'", TextView.class);
        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", TextView.class);
        target.mEseeidTv = Utils.findRequiredViewAsType(source, R.id.eseeid_tv, "field 'mEseeidTv'", TextView.class);
        target.mUploadNoticeTv = Utils.findRequiredViewAsType(source, R.id.upload_notice_tv, "field 'mUploadNoticeTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.renew_btn, "field 'mRenewBtn' and method 'onClickRenew'");
        target.mRenewBtn = Utils.castView(view, R.id.renew_btn, "field 'mRenewBtn'", Button.class);
        view2131494141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClickRenew is passed the clicked view p0, not called without arguments.
                target.onClickRenew(p0);
            }
        });
        target.mGoodName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodName'", TextView.class);
        target.mCloudArea = Utils.findRequiredViewAsType(source, R.id.cloud_area, "field 'mCloudArea'", TextView.class);
        target.mKeepTime = Utils.findRequiredViewAsType(source, R.id.keep_time, "field 'mKeepTime'", TextView.class);
        target.mLength = Utils.findRequiredViewAsType(source, R.id.service_length, "field 'mLength'", TextView.class);
        target.mValidate = Utils.findRequiredViewAsType(source, R.id.validate, "field 'mValidate'", TextView.class);
        target.mBindDevice = Utils.findRequiredViewAsType(source, R.id.bind_device, "field 'mBindDevice'", TextView.class);
        target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'mAreaTv'", TextView.class);
        // For the upload notice frame only the listener is bound; the activity has no field for
        // this view.
        view = Utils.findRequiredView(source, R.id.upload_notice_fl, "method 'onClickUpload'");
        view2131494357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUpload(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudDetailActivity target = this.target;
        // Guards against a second unbind after the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to all nineteen views found in the constructor.
        target.mCloudNameTv = null;
        target.mRemainTv = null;
        target.mMsgTv = null;
        target.mCloudIv = null;
        target.mGoodNameTv = null;
        target.mKeepTv = null;
        target.mLengthTv = null;
        target.mValidateTv = null;
        target.mDeviceNameTv = null;
        target.mEseeidTv = null;
        target.mUploadNoticeTv = null;
        target.mRenewBtn = null;
        target.mGoodName = null;
        target.mCloudArea = null;
        target.mKeepTime = null;
        target.mLength = null;
        target.mValidate = null;
        target.mBindDevice = null;
        target.mAreaTv = null;

        // Detaching the listeners matters because each anonymous listener captures the activity.
        view2131494141.setOnClickListener(null);
        view2131494141 = null;
        view2131494357.setOnClickListener(null);
        view2131494357 = null;
    }
}
