/*
 * Shows one CloudServiceInfo in a dialog pinned to the bottom of the screen, with minus and plus
 * buttons that pick a count from 1 to MAX_COUNT. onCreate binds the views, fills in the name,
 * retention and period, and hides the length and channel pickers. After every change, showCount
 * keeps both count labels and the minus button's state in step. Confirm opens the store page
 * through the router with the plan's device and channel, and the dialog closes either way.
 */
package com.bradelor.moduleperson.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Renewing a plan from a bottom sheet: the plan, how many periods to add (at least one), and on
 * confirm the store's renewal page for the plan's device and channel, where it is paid.
 */
public class RenewBottomDialog extends CommonDialog {
    /**
     * The upper bound for mCount; plus does nothing once this value is reached.
     */
    private static final int MAX_COUNT = 12;

    @BindView(R2.id.cloud_iv)
    ImageView mCloudIv;
    @BindView(R2.id.cloud_name_tv)
    TextView mNameTv;
    @BindView(R2.id.retension_tv)
    TextView mRetensionTv;
    @BindView(R2.id.service_length_tv)
    TextView mLengthTv;
    @BindView(R2.id.unit_price_tv)
    TextView mUnitPrTv;
    @BindView(R2.id.buy_count_tv)
    TextView mBuyCountTv;
    @BindView(R2.id.minus_iv)
    ImageView mMinusIv;
    @BindView(R2.id.minus_fl)
    FrameLayout mMinusFl;
    @BindView(R2.id.amount_tv)
    TextView mAmountTv;
    @BindView(R2.id.select_time_ll)
    LinearLayout mMsgLl;
    @BindView(R2.id.select_service_length_tv)
    TextView mSelectLengthTv;
    @BindView(R2.id.renew_recyclerview)
    JARecyclerView mRenewRecycleView;
    @BindView(R2.id.channel_ll)
    LinearLayout mChannelLl;
    @BindView(R2.id.select_channel_tv)
    TextView mSelectChannelTv;
    @BindView(R2.id.channel_recyclerview)
    JARecyclerView mChannelRecyclerView;
    @BindView(R2.id.total_price_tv)
    TextView mTotalPrTv;
    @BindView(R2.id.comfirm_btn)
    Button mComfirmBtn;

    private final CloudServiceInfo mInfo;
    /**
     * Starts at 1 and stays within 1 to MAX_COUNT, held there by the two click handlers.
     */
    private int mCount = 1;

    public RenewBottomDialog(Context context, CloudServiceInfo info) {
        super(context);
        mInfo = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_dialog_renew_bottom);
        // This has to come after setContentView, because ButterKnife looks up the bound fields in
        // the inflated layout; every use of those fields below depends on it.
        ButterKnife.bind(this);
        // Bottom gravity with full width and wrap height makes the dialog sit as a sheet along the
        // bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mNameTv.setText(mInfo.getCloud_name());
        mRetensionTv.setText(getContext().getString(R.string.person_cloud_days, mInfo.getCloud_days()));
        // The plan's length in whole days, from timestamps in seconds divided by 86400 seconds a
        // day. An end 2592000 seconds after the start shows 30, and partial days are dropped.
        mLengthTv.setText(getContext().getString(R.string.person_cloud_days,
                (int) ((mInfo.getCloud_endtime() - mInfo.getCloud_starttime()) / 86400)));
        mUnitPrTv.setText(R.string.person_order_price_in_store);
        mTotalPrTv.setText(R.string.person_order_price_in_store);
        // Lengths and channels are chosen on the store's page.
        mMsgLl.setVisibility(View.GONE);
        mChannelLl.setVisibility(View.GONE);
        mComfirmBtn.setText(SrcStringManager.SRC_cloud_immediately_renewal);
        showCount();
    }

    private void showCount() {
        mAmountTv.setText(String.valueOf(mCount));
        mBuyCountTv.setText(String.valueOf(mCount));
        // At a count of 1 the minus area is disabled and its icon drawn at half alpha; from 2 up,
        // both return to normal.
        mMinusFl.setEnabled(mCount > 1);
        mMinusIv.setAlpha(mCount > 1 ? 1f : 0.5f);
    }

    @OnClick(R2.id.minus_fl)
    void onClickMinus(View view) {
        // Keeps the count from going below 1.
        if (mCount > 1) {
            mCount--;
            showCount();
        }
    }

    @OnClick(R2.id.plus_fl)
    void onClickAdd(View view) {
        if (mCount < MAX_COUNT) {
            mCount++;
            showCount();
        }
    }

    @OnClick(R2.id.comfirm_btn)
    void onClickComfirm(View view) {
        // Without bind status there is no device id or channel to send, so the store page is
        // skipped, but the dialog still closes.
        if (mInfo.getBind_status() != null) {
            // The route and extra keys are plain strings, so renaming them on the store side is
            // not caught when compiling.
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                    .with("INTENT_TAG", 4)
                    .with("INTENT_ESEEID", mInfo.getBind_status().getEseeid())
                    .with("INTENT_CHANNEL", mInfo.getBind_status().getChannel())
                    .with("INTENT_CHANNEL_COUNT", mInfo.getChannel_count())
                    .go(getContext());
        }
        dismiss();
    }
}
