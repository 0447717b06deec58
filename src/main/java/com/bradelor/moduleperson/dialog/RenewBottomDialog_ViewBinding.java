/*
 * Connects RenewBottomDialog's view fields and click handlers to a given layout root, and undoes
 * this in unbind. There is only the constructor that takes an explicit source view, so the caller
 * must pass a root that contains every id below. Each lookup throws if its id is missing or the
 * view has another type, and fields assigned before that point stay set. Three views get debounced
 * click listeners, and each handler receives the clicked view: minus_fl calls onClickMinus,
 * comfirm_btn calls onClickComfirm and plus_fl calls onClickAdd.
 */
package com.bradelor.moduleperson.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class RenewBottomDialog_ViewBinding implements Unbinder {
    private RenewBottomDialog target;

    /**
     * The minus, confirm and plus click views, held so unbind can remove their listeners.
     */
    private View view2131493883;
    private View view2131493434;
    private View view2131494068;

    @UiThread
    public RenewBottomDialog_ViewBinding(final RenewBottomDialog target, View source) {
        this.target = target;

        View view;
        target.mCloudIv = Utils.findRequiredViewAsType(source, R.id.cloud_iv, "field 'mCloudIv'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.cloud_name_tv, "field 'mNameTv'", TextView.class);
        target.mRetensionTv = Utils.findRequiredViewAsType(source, R.id.retension_tv, "field 'mRetensionTv'", TextView.class);
        target.mLengthTv = Utils.findRequiredViewAsType(source, R.id.service_length_tv, "field 'mLengthTv'", TextView.class);
        target.mUnitPrTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'mUnitPrTv'", TextView.class);
        target.mBuyCountTv = Utils.findRequiredViewAsType(source, R.id.buy_count_tv, "field 'mBuyCountTv'", TextView.class);
        target.mMinusIv = Utils.findRequiredViewAsType(source, R.id.minus_iv, "field 'mMinusIv'", ImageView.class);
        // minus_fl is bound both to a field and to onClickMinus, while minus_iv above is a
        // separate field with no listener.
        view = Utils.findRequiredView(source, R.id.minus_fl, "field 'mMinusFl' and method 'onClickMinus'");
        target.mMinusFl = Utils.castView(view, R.id.minus_fl, "field 'mMinusFl'", FrameLayout.class);
        view2131493883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMinus(p0);
            }
        });
        target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'mAmountTv'", TextView.class);
        target.mMsgLl = Utils.findRequiredViewAsType(source, R.id.select_time_ll, "field 'mMsgLl'", LinearLayout.class);
        target.mSelectLengthTv = Utils.findRequiredViewAsType(source, R.id.select_service_length_tv, "field 'mSelectLengthTv'", TextView.class);
        // Both recycler views must be JARecyclerView instances, or the typed lookup fails.
        target.mRenewRecycleView = Utils.findRequiredViewAsType(source, R.id.renew_recyclerview, "field 'mRenewRecycleView'", JARecyclerView.class);
        target.mChannelLl = Utils.findRequiredViewAsType(source, R.id.channel_ll, "field 'mChannelLl'", LinearLayout.class);
        target.mSelectChannelTv = Utils.findRequiredViewAsType(source, R.id.select_channel_tv, "field 'mSelectChannelTv'", TextView.class);
        target.mChannelRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_recyclerview, "field 'mChannelRecyclerView'", JARecyclerView.class);
        target.mTotalPrTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPrTv'", TextView.class);
        // The id, field and handler use the comfirm spelling, so the layout and the dialog must
        // use the same spelling.
        view = Utils.findRequiredView(source, R.id.comfirm_btn, "field 'mComfirmBtn' and method 'onClickComfirm'");
        target.mComfirmBtn = Utils.castView(view, R.id.comfirm_btn, "field 'mComfirmBtn'", Button.class);
        view2131493434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickComfirm(p0);
            }
        });
        // plus_fl has no field in the dialog; only its listener is set, and the description string
        // names just the method.
        view = Utils.findRequiredView(source, R.id.plus_fl, "method 'onClickAdd'");
        view2131494068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAdd(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RenewBottomDialog target = this.target;
        // target is cleared first, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All seventeen view fields are nulled, mMinusFl and mComfirmBtn included; plus_fl has no
        // field to clear.
        target.mCloudIv = null;
        target.mNameTv = null;
        target.mRetensionTv = null;
        target.mLengthTv = null;
        target.mUnitPrTv = null;
        target.mBuyCountTv = null;
        target.mMinusIv = null;
        target.mMinusFl = null;
        target.mAmountTv = null;
        target.mMsgLl = null;
        target.mSelectLengthTv = null;
        target.mRenewRecycleView = null;
        target.mChannelLl = null;
        target.mSelectChannelTv = null;
        target.mChannelRecyclerView = null;
        target.mTotalPrTv = null;
        target.mComfirmBtn = null;

        // Listeners are removed from the three stored views before they are dropped, so those
        // views stop calling into the dialog.
        view2131493883.setOnClickListener(null);
        view2131493883 = null;
        view2131493434.setOnClickListener(null);
        view2131493434 = null;
        view2131494068.setOnClickListener(null);
        view2131494068 = null;
    }
}
