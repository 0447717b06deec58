/*
 * Pays one existing order through Alipay or WeChat, and closes with RESULT_OK only when the cloud
 * confirms the payment. onCreate reads the order id and the optional plan from the intent, fills
 * the summary and marks Alipay as chosen. The pay button checks that the chosen app is installed,
 * then asks the cloud for a signed order. Alipay runs to the end inside the network callback and
 * its outcome is checked by validateAliOrder; WeChat is handed a PayReq, and mWeChatPaying makes
 * the next onResume ask the cloud instead. Network answers are moved to the main thread through
 * mHandler before any view or toast work.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.utils.OrderInfoHelper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudResultStatusInfo;
import com.dalvafen.http.pojo.cloud.CloudWeChatInfo;
import com.dalvafen.http.pojo.cloud.CloudWeChatResultInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Paying an order ("INTENT_ORDER_ID", with its plan "INTENT_CLOUD_INFO") with Alipay or WeChat.
 * Only the cloud's record of the order decides whether it is paid; PayPal and Stripe are not
 * offered in this app.
 */
@Route("com.bradelor.moduleperson.activity.cloud.OrderPayActivity")
public class OrderPayActivity extends BaseActivity {
    /**
     * The two values mPayWay takes; onClickPay treats anything other than PAY_ALIPAY as WeChat.
     */
    private static final int PAY_ALIPAY = 0;
    private static final int PAY_WECHAT = 1;

    @BindView(R2.id.order_detail_ll)
    LinearLayout mOrderDetailLl;
    @BindView(R2.id.reload_ll)
    LinearLayout mReloadLl;
    @BindView(R2.id.order_num)
    TextView mOrderNum;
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
    @BindView(R2.id.total_tv)
    TextView mTotalPay;
    @BindView(R2.id.goods_iv)
    ImageView mGoodIv;
    @BindView(R2.id.goods_name_tv)
    TextView mGoodNameTv;
    @BindView(R2.id.order_num_tv)
    TextView mOrderNumTv;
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
    @BindView(R2.id.pay_price_tv)
    TextView mPayPriceTv;
    @BindView(R2.id.alipay_ll)
    LinearLayout mAlipayLl;
    @BindView(R2.id.alipay_tv)
    TextView mAlipayTv;
    @BindView(R2.id.alipay_detail_tv)
    TextView mAlipayDetailTv;
    @BindView(R2.id.alipay_choose_iv)
    ImageView mAlipayChooseIv;
    @BindView(R2.id.wechat_pay_ll)
    LinearLayout mWechatLl;
    @BindView(R2.id.wechat_tv)
    TextView mWechatTv;
    @BindView(R2.id.wechat_detail_tv)
    TextView mWechatDetailTv;
    @BindView(R2.id.wechat_choose_iv)
    ImageView mWechatChooseIv;
    @BindView(R2.id.paypal_pay_ll)
    LinearLayout mPaypalLl;
    @BindView(R2.id.paypal_tv)
    TextView mPaypalTv;
    @BindView(R2.id.paypal_detail_tv)
    TextView mPaypalDetailTv;
    @BindView(R2.id.paypal_choose_iv)
    ImageView mPaypalChooseIv;
    @BindView(R2.id.stripe_pay_ll)
    LinearLayout mStripeLl;
    @BindView(R2.id.stripe_tv)
    TextView mStripeTv;
    @BindView(R2.id.stripe_detail_tv)
    TextView mStripeDetailTv;
    @BindView(R2.id.stripe_choose_iv)
    ImageView mStripeChooseIv;
    @BindView(R2.id.operate_bar_ll)
    LinearLayout mOperaLl;
    @BindView(R2.id.cancel_btn)
    TextView mCancelBtn;
    @BindView(R2.id.pay_btn)
    Button mPayBtn;
    @BindView(R2.id.reload_tv)
    TextView mReloadTv;

    /**
     * Bound to the main looper, so callbacks that arrive on network threads can post their view
     * and toast work to the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The order id as text, built from the int extra; every cloud request this screen makes sends
     * it.
     */
    private String mOrderId;
    /**
     * Alipay is preselected, and showPayWay at the end of onCreate draws that choice before any
     * tap.
     */
    private int mPayWay = PAY_ALIPAY;
    /** A WeChat payment went out: its outcome is asked of the cloud when the screen returns. */
    private boolean mWeChatPaying;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_order_pay);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(R.string.person_order_pay);
        // A missing extra falls back to 0, so the order id becomes "0"; an extra of 1234 gives
        // "1234".
        mOrderId = String.valueOf(getIntent().getIntExtra("INTENT_ORDER_ID", 0));
        CloudServiceInfo info = (CloudServiceInfo) getIntent().getSerializableExtra("INTENT_CLOUD_INFO");
        // The reload bar and the PayPal and Stripe rows are hidden here, which leaves Alipay and
        // WeChat as the only choices the user can tap.
        mReloadLl.setVisibility(View.GONE);
        mPaypalLl.setVisibility(View.GONE);
        mStripeLl.setVisibility(View.GONE);
        mAlipayTv.setText(R.string.person_pay_alipay);
        mWechatTv.setText(R.string.person_info_wechat);
        mTotalPay.setText(R.string.person_order_total);
        mPayBtn.setText(R.string.person_order_pay);
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mOrderNum.setText(R.string.person_order_num);
        mOrderCount.setText(R.string.person_order_count);
        mPrice.setText(R.string.person_order_price);
        mServiceLen.setText(R.string.person_cloud_length);
        mKeep.setText(R.string.person_cloud_keep);
        // Filled before the plan details so the number shows even when no plan was passed;
        // OrderInfoHelper.show is also handed this view.
        mOrderNumTv.setText(mOrderId);
        if (info != null) {
            mGoodNameTv.setText(info.getCloud_name());
            OrderInfoHelper.show(this, info, mOrderNumTv, mCountTv, mPriceTv, mLengthTv, mCycleTv, mDevice, mDevNameTv, mEseeIdTv);
            // Copies whatever text OrderInfoHelper put into the price field, so it must come after
            // that call; with no plan, the pay price is left as the layout set it.
            mPayPriceTv.setText(mPriceTv.getText());
        }
        showPayWay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only after sendReq handed a PayReq to WeChat, so the first resume after onCreate
        // makes no query. The flag is cleared before the request, so each payment is queried once
        // even if the screen resumes again while the answer is pending.
        if (mWeChatPaying) {
            mWeChatPaying = false;
            mHttpTag = OpenAPIManager.getInstance().getCloudController().queryWeChatOrder(VRCamOpenApi.REAL_APP_BUNDLE,
                    mOrderId, CloudWeChatResultInfo.class, new JAResultListener<Integer, CloudWeChatResultInfo>() {
                        @Override
                        public void onResultBack(final Integer code, final CloudWeChatResultInfo result, IOException e) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mHttpTag = 0;
                                    // Paid only when the call succeeded (code 1), a body came back
                                    // and its msg is 1; a failure, a null body or any other msg
                                    // leaves the order open through showPaid(false).
                                    showPaid(code == 1 && result != null && result.getMsg() == 1);
                                }
                            });
                        }
                    });
        }
    }

    private void showPayWay() {
        // Exactly one of the two marks is on, since mPayWay only ever holds PAY_ALIPAY or
        // PAY_WECHAT.
        mAlipayChooseIv.setImageResource(mPayWay == PAY_ALIPAY ? R.mipmap.icon_add_pitch_on : R.mipmap.icon_add_pitch);
        mWechatChooseIv.setImageResource(mPayWay == PAY_WECHAT ? R.mipmap.icon_add_pitch_on : R.mipmap.icon_add_pitch);
    }

    @OnClick(R2.id.alipay_ll)
    void onClickAlipay() {
        mPayWay = PAY_ALIPAY;
        showPayWay();
    }

    @OnClick(R2.id.wechat_pay_ll)
    void onClickWechat() {
        mPayWay = PAY_WECHAT;
        showPayWay();
    }

    @OnClick(R2.id.paypal_pay_ll)
    void onClickPaypal() {
        // Not offered: the row stays hidden.
    }

    @OnClick(R2.id.stripe_pay_ll)
    void onClickStripe() {
        // Not offered: the row stays hidden.
    }

    @OnClick(R2.id.cancel_btn)
    void onClickCancel() {
        finish();
    }

    @OnClick(R2.id.reload_ll)
    void onClickReload(View view) {
        // Rebuilds the activity from the same intent, so onCreate reads the order and the plan
        // again.
        recreate();
    }

    @OnClick(R2.id.pay_btn)
    void onClickPay(View view) {
        if (mPayWay == PAY_ALIPAY) {
            // Asks the package manager whether any app handles the alipays scheme; with none, a
            // toast asks for Alipay to be installed and no cloud request is made.
            Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
            ComponentName app = alipay.resolveActivity(getPackageManager());
            if (app == null) {
                JAToast.show(this, SrcStringManager.SRC_Cloud_storage_service_install_alipay);
                return;
            }
            payWithAlipay();
        } else {
            // The same guard for WeChat, checked through the shared WXAPI before any cloud
            // request.
            if (!ApplicationHelper.getInstance().getWXApi().isWXAppInstalled()) {
                JAToast.show(this, SrcStringManager.SRC_install_Wechat);
                return;
            }
            payWithWeChat();
        }
    }

    private void payWithAlipay() {
        // The loading view stays up through both cloud calls and the payment app, and only
        // finishPay takes it down.
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getAliSignOrder(VRCamOpenApi.REAL_APP_BUNDLE, mOrderId,
                CloudResultStatusInfo.class, new JAResultListener<Integer, CloudResultStatusInfo>() {
                    @Override
                    public void onResultBack(Integer code, CloudResultStatusInfo sign, IOException e) {
                        // Cleared as soon as the signing request answers; the validation request
                        // below is not stored in mHttpTag.
                        mHttpTag = 0;
                        // A failed or empty signing answer ends the attempt as unpaid, and no
                        // payment app is opened.
                        if (code != 1 || sign == null) {
                            finishPay(false);
                            return;
                        }
                        // The payment app works on this (background) thread until the user is done.
                        Map<String, String> result = new PayTask(OrderPayActivity.this).payV2(sign.getOrder_sign(), true);
                        // resultStatus is parsed as a number and sent with the raw result to the
                        // cloud; a missing status is sent as 0.
                        String status = result.get("resultStatus");
                        OpenAPIManager.getInstance().getCloudController().validateAliOrder(VRCamOpenApi.REAL_APP_BUNDLE,
                                UserCache.getInstance().getAccessToken(), mOrderId, result.get("result"),
                                status == null ? 0 : Integer.parseInt(status), CloudResultStatusInfo.class,
                                new JAResultListener<Integer, CloudResultStatusInfo>() {
                                    @Override
                                    public void onResultBack(Integer code, CloudResultStatusInfo state, IOException e) {
                                        // The cloud's verdict, not the payment app's status,
                                        // decides: paid only for code 1 with msg 1.
                                        finishPay(code == 1 && state != null && state.getMsg() == 1);
                                    }
                                });
                    }
                });
    }

    private void payWithWeChat() {
        showLoading();
        // Unlike the Alipay path, the whole answer is handled on the main thread, because it
        // touches views and starts WeChat from here.
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getWeChatSignOrder(VRCamOpenApi.REAL_APP_BUNDLE, mOrderId,
                CloudWeChatInfo.class, new JAResultListener<Integer, CloudWeChatInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final CloudWeChatInfo sign, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHttpTag = 0;
                                dismissLoading();
                                if (code != 1 || sign == null) {
                                    showPaid(false);
                                    return;
                                }
                                IWXAPI api = ApplicationHelper.getInstance().getWXApi();
                                // The app id comes from the server's answer and is registered
                                // before the request is sent under that same id.
                                api.registerApp(sign.getAppid());
                                PayReq request = new PayReq();
                                request.appId = sign.getAppid();
                                request.partnerId = sign.getPartnerid();
                                request.prepayId = sign.getPrepayid();
                                // A fixed package value the WeChat pay request carries; the other
                                // fields are copied unchanged from the signed order.
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = sign.getNonce_str();
                                request.timeStamp = sign.getTimestamp();
                                request.sign = sign.getSign();
                                // sendReq reports whether the request reached WeChat, and only
                                // then will onResume ask the cloud for the result. The loading
                                // view is already gone at this point.
                                mWeChatPaying = api.sendReq(request);
                            }
                        });
                    }
                });
    }

    private void finishPay(final boolean paid) {
        // Posted to the main looper because it is called from network callbacks; on the Alipay
        // path this is where the loading view comes down.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                showPaid(paid);
            }
        });
    }

    /** Paid: done, the caller learns it; otherwise the order stays open to pay again. */
    private void showPaid(boolean paid) {
        // Both outcomes show a toast; on failure the screen stays open, so the user can pick a way
        // and pay again.
        JAToast.show(this, paid ? SrcStringManager.SRC_cloud_payment_be_completed : SrcStringManager.SRC_cloud_payment_unpaid);
        if (paid) {
            // RESULT_OK tells the screen that opened this one that the order is now paid.
            setResult(RESULT_OK);
            finish();
        }
    }
}
