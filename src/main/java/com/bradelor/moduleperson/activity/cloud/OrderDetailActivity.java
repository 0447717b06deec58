/*
 * Shows the order details of a cloud plan passed as "INTENT_CLOUD_INFO". Without a plan it shows a
 * reload panel instead, which opens the store for "INTENT_ORDER_ID". onCreate decides which of the
 * two panels is visible, then fills the labels, the plan's name and its start time. The remaining
 * value views are handed to OrderInfoHelper.show. Tapping the reload panel opens the store with
 * the order ID and closes this page.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.utils.OrderInfoHelper;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The order of a plan ("INTENT_CLOUD_INFO"); without one the page offers to load the order from
 * the cloud's order pages ("INTENT_ORDER_ID").
 */
@Route("com.bradelor.moduleperson.activity.cloud.OrderDetailActivity")
public class OrderDetailActivity extends BaseActivity {
    @BindView(R2.id.goods_iv)
    ImageView mGoodsIv;
    @BindView(R2.id.goods_name_title)
    TextView mGoodsNameTitle;
    @BindView(R2.id.order_status)
    TextView mOrderStatus;
    @BindView(R2.id.order_num)
    TextView mOrderNum;
    @BindView(R2.id.order_time)
    TextView mOrderTime;
    @BindView(R2.id.goods_name)
    TextView mGoodsName;
    @BindView(R2.id.order_count)
    TextView mOrderCount;
    @BindView(R2.id.order_price)
    TextView mPrice;
    @BindView(R2.id.service_length)
    TextView mServiceLen;
    @BindView(R2.id.record_keep)
    TextView mKeep;
    @BindView(R2.id.bind_device)
    TextView mDevice;
    @BindView(R2.id.order_num_tv)
    TextView mOrderNumTv;
    @BindView(R2.id.order_time_tv)
    TextView mOrderTimeTv;
    @BindView(R2.id.goods_name_tv)
    TextView mGoodsNameTv;
    @BindView(R2.id.order_count_tv)
    TextView mCountTv;
    @BindView(R2.id.order_price_tv)
    TextView mPriceTv;
    @BindView(R2.id.service_length_tv)
    TextView mLengthTv;
    @BindView(R2.id.record_keep_tv)
    TextView mCycleTv;
    @BindView(R2.id.device_name_tv)
    TextView mDevNameTv;
    @BindView(R2.id.eseeid_tv)
    TextView mEseeIdTv;
    @BindView(R2.id.reload_tv)
    TextView mReloadTv;
    @BindView(R2.id.order_detail_ll)
    LinearLayout mOrderDetailLl;
    @BindView(R2.id.reload_ll)
    LinearLayout mReloadLl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_order_detail);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_Cloud_storage_service_order_record);
        // The plan is optional here, and its absence decides which panel is shown.
        CloudServiceInfo info = (CloudServiceInfo) getIntent().getSerializableExtra("INTENT_CLOUD_INFO");
        // Exactly one of the two panels is visible: the details when a plan exists, the reload
        // panel otherwise.
        mOrderDetailLl.setVisibility(info == null ? View.GONE : View.VISIBLE);
        mReloadLl.setVisibility(info == null ? View.VISIBLE : View.GONE);
        mReloadTv.setText(SrcStringManager.SRC_me_cloudStore_reload);
        // Without a plan only the reload text is set, and every detail view keeps its layout text.
        if (info == null) {
            return;
        }
        mGoodsNameTitle.setText(info.getCloud_name());
        mOrderStatus.setText(SrcStringManager.SRC_cloud_payment_be_completed);
        mOrderNum.setText(R.string.person_order_num);
        mOrderTime.setText(R.string.person_order_time);
        mGoodsName.setText(R.string.person_cloud_plan);
        mOrderCount.setText(R.string.person_order_count);
        mPrice.setText(R.string.person_order_price);
        mServiceLen.setText(R.string.person_cloud_length);
        mKeep.setText(R.string.person_cloud_keep);
        mGoodsNameTv.setText(info.getCloud_name());
        // The order time shown is the plan's start time in seconds, formatted by
        // AlarmMessageHelper.formatTime.
        mOrderTimeTv.setText(com.bradelor.moduleperson.utils.AlarmMessageHelper.formatTime(info.getCloud_starttime()));
        // OrderInfoHelper fills the number, count, price, length, cycle and device views from the
        // plan. mDevice here is the device label's TextView.
        OrderInfoHelper.show(this, info, mOrderNumTv, mCountTv, mPriceTv, mLengthTv, mCycleTv, mDevice, mDevNameTv, mEseeIdTv);
    }

    /** The cloud's own page of the order. */
    @OnClick(R2.id.reload_ll)
    void onClickReload(View view) {
        // The order ID defaults to 0 when the intent has none.
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                .with("INTENT_TAG", 3)
                .with("INTENT_ORDER_ID", getIntent().getIntExtra("INTENT_ORDER_ID", 0))
                .go(this);
        // The page closes after starting the store, so going back from the store skips this empty
        // page.
        finish();
    }
}
