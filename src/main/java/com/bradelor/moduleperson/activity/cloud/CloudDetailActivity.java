/*
 * Shows the details of one cloud plan and starts two follow-up pages for it. The plan arrives as a
 * serializable "INTENT_CLOUD_INFO" extra, and onCreate fills every view from it once; without the
 * extra the page closes at once. Dates in the plan are seconds since the epoch, from which the
 * page derives the plan period, its length and the days left. Both click handlers need the plan's
 * bind status, which holds the device ID and the zero-based channel. Renewal opens the store page
 * directly. The upload switch first fetches the device's DeviceInfo and only then opens the
 * service page.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.utils.CloudRecordDataHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * One cloud plan ("INTENT_CLOUD_INFO"): what it is, how long recordings are kept, its period and
 * days left, the device and channel it serves; renewing it, and the channel's upload setting.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudDetailActivity")
public class CloudDetailActivity extends BaseActivity {
    @BindView(R2.id.cloud_name_tv)
    TextView mCloudNameTv;
    @BindView(R2.id.remain_tv)
    TextView mRemainTv;
    @BindView(R2.id.cloud_msg_rdo)
    TextView mMsgTv;
    @BindView(R2.id.cloud_iv)
    ImageView mCloudIv;
    @BindView(R2.id.goods_name_tv)
    TextView mGoodNameTv;
    @BindView(R2.id.keep_time_tv)
    TextView mKeepTv;
    @BindView(R2.id.cloud_length_tv)
    TextView mLengthTv;
    @BindView(R2.id.validate_tv)
    TextView mValidateTv;
    @BindView(R2.id.device_name_tv)
    TextView mDeviceNameTv;
    @BindView(R2.id.eseeid_tv)
    TextView mEseeidTv;
    @BindView(R2.id.upload_notice_tv)
    TextView mUploadNoticeTv;
    @BindView(R2.id.renew_btn)
    Button mRenewBtn;
    @BindView(R2.id.goods_name)
    TextView mGoodName;
    @BindView(R2.id.cloud_area)
    TextView mCloudArea;
    @BindView(R2.id.keep_time)
    TextView mKeepTime;
    @BindView(R2.id.service_length)
    TextView mLength;
    @BindView(R2.id.validate)
    TextView mValidate;
    @BindView(R2.id.bind_device)
    TextView mBindDevice;
    @BindView(R2.id.area_tv)
    TextView mAreaTv;

    /**
     * Set once in onCreate. When onCreate returns normally it is non-null, so the click handlers
     * read it without a null check; only its bind status may be missing.
     */
    private CloudServiceInfo mInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_detail);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_details);
        mInfo = (CloudServiceInfo) getIntent().getSerializableExtra("INTENT_CLOUD_INFO");
        // Without a plan there is nothing to show, so the page finishes before any view is filled.
        if (mInfo == null) {
            finish();
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        mGoodName.setText(R.string.person_cloud_plan);
        mKeepTime.setText(R.string.person_cloud_keep);
        mLength.setText(R.string.person_cloud_length);
        mValidate.setText(SrcStringManager.SRC_Cloud_storage_service_service_time);
        mBindDevice.setText(R.string.person_cloud_device);
        mCloudArea.setText(R.string.person_cloud_area);
        mAreaTv.setText(R.string.person_cloud_area_local);
        mCloudNameTv.setText(mInfo.getCloud_name());
        mGoodNameTv.setText(mInfo.getCloud_name());
        // Keep days come straight from the plan, while the service length below is derived from
        // the period.
        mKeepTv.setText(getString(R.string.person_cloud_days, mInfo.getCloud_days()));
        // Whole days from the period, truncated: an end time 2,592,000 seconds after the start
        // gives 2,592,000 / 86400 = 30 days.
        mLengthTv.setText(getString(R.string.person_cloud_days, (int) ((mInfo.getCloud_endtime() - mInfo.getCloud_starttime()) / 86400)));
        // Start and end are seconds, so they are scaled by 1000 to the milliseconds that Date
        // expects, then shown as "yyyy-MM-dd - yyyy-MM-dd" in the default locale.
        mValidateTv.setText(format.format(new Date(mInfo.getCloud_starttime() * 1000)) + " - "
                + format.format(new Date(mInfo.getCloud_endtime() * 1000)));
        mRemainTv.setText(getString(R.string.person_cloud_remain, DateUtil.remainDay(mInfo.getCloud_endtime())));
        // The expiry warning shows only when DateUtil.remainDay reports 7 or fewer days left for
        // the end time.
        mMsgTv.setVisibility(DateUtil.remainDay(mInfo.getCloud_endtime()) <= 7 ? View.VISIBLE : View.GONE);
        mMsgTv.setText(SrcStringManager.SRC_cloud_is_about_expire);
        // A plan not bound to a device leaves the device name and ID views as the layout has them.
        if (mInfo.getBind_status() != null) {
            // Channels are stored zero-based and shown one-based, so channel 0 reads as "Channel
            // 1".
            mDeviceNameTv.setText(mInfo.getBind_status().getDev_name() + "  " + getSourceString(SrcStringManager.SRC_channel)
                    + " " + (mInfo.getBind_status().getChannel() + 1));
            mEseeidTv.setText("ID: " + mInfo.getBind_status().getEseeid());
        }
        mUploadNoticeTv.setText(SrcStringManager.SRC_Cloud_storage_service_video_switch);
        mRenewBtn.setText(SrcStringManager.SRC_cloud_immediately_renewal);
    }

    /** Renewal in the store, for the plan's device and channel. */
    @OnClick(R2.id.renew_btn)
    void onClickRenew(View view) {
        // Both the store and the service page need a device and channel, so an unbound plan makes
        // the button do nothing.
        if (mInfo.getBind_status() == null) {
            return;
        }
        // The store gets the plan's device ID, its zero-based channel and its channel count, so
        // the renewal is made for this device and channel.
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                .with("INTENT_TAG", 4)
                .with("INTENT_ESEEID", mInfo.getBind_status().getEseeid())
                .with("INTENT_CHANNEL", mInfo.getBind_status().getChannel())
                .with("INTENT_CHANNEL_COUNT", mInfo.getChannel_count())
                .go(this);
    }

    /** The channel's cloud service page, where uploading is switched on or off. */
    @OnClick(R2.id.upload_notice_fl)
    void onClickUpload(View view) {
        if (mInfo.getBind_status() == null) {
            return;
        }
        // The spinner stays up until the DeviceInfo request answers.
        showLoading();
        CloudRecordDataHelper.getDeviceInfo(mInfo.getBind_status().getEseeid(),
                new CloudRecordDataHelper.OnDataResultListener<Integer, DeviceInfo>() {
                    @Override
                    public void onDataResult(Integer code, DeviceInfo device) {
                        // The spinner is dismissed before the null check, so it is cleared on
                        // failure as well as on success.
                        dismissLoading();
                        // A null device means the lookup failed; the user gets a network toast and
                        // no page opens.
                        if (device == null) {
                            JAToast.show(CloudDetailActivity.this, SrcStringManager.SRC_network_anomalies);
                            return;
                        }
                        // The service page gets the fetched DeviceInfo, together with the channel
                        // from the plan and not from the device.
                        Router.build("com.bradelor.moduleperson.activity.cloud.CloudServiceActivity")
                                .with("INTENT_INFO", device)
                                .with("INTENT_CHANNEL", mInfo.getBind_status().getChannel())
                                .go(CloudDetailActivity.this);
                    }
                });
    }
}
