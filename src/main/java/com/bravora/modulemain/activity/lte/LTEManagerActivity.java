/*
 * Shows a device's mobile-data SIM card as a list of setting rows: traffic progress, signal,
 * status, validity period, phone number, carrier and ICCID. onCreate reads the intent extras and
 * builds the rows. It then either renders a SIM record passed in the intent or fetches one over
 * the network. A successful fetch replaces mSimCardInfo and redraws the rows through updateView,
 * then caches the record and broadcasts it. The recharge and package buttons route to other
 * screens, carrying the device info with the current remote info attached.
 */
package com.bravora.modulemain.activity.lte;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.gson.Gson;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.StringCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(value = "com.bravora.modulemain.activity.lte.LTEManagerActivity")
public class LTEManagerActivity extends BaseActivity {

    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;

    @BindView(R2.id.error_layout)
    LinearLayout mErrorLayout;

    @BindView(R2.id.content_layout)
    FrameLayout mContentLayout;

    @BindView(R2.id.empty_tv)
    TextView mEmptyTv;

    @BindView(R2.id.recharge_btn)
    Button mRechargeBtn;

    @BindView(R2.id.card_package_tv)
    TextView mCardPackageTv;

    /**
     * Intent extra keys. A SimCardInfo passed under BUNDLE_SIM_INFO is only shown without fetching
     * when BUNDLE_TITLE equals the details title string.
     */
    public static final String BUNDLE_SIM_INFO = "bundle_sim_info";
    public static final String BUNDLE_TITLE = "bundle_title";

    /**
     * Backing list handed to the adapter. updateView later adds and removes row objects in it
     * directly, so membership changes as data arrives.
     */
    private List<SettingItemInfo> mData = new ArrayList<>();

    /**
     * Row objects are kept as fields so updateView can change their content in place and the
     * decorations can find them by identity.
     */
    private SettingItemInfo mProgressBarInfo;
    private SettingItemInfo mSignalIntensity;
    private SettingItemInfo mStatusInfo;
    private SettingItemInfo mValidityPeriod;
    private SettingItemInfo mPhoneNumber;
    private SettingItemInfo mService;
    private SettingItemInfo mICCID;
    private SettingItemInfo mAlarmPush;

    private SettingItemRecyclerAdapter mAdapter;

    /**
     * Starts false. It is set by the first successful fetch on a non-detail screen, so that first
     * automatic load shows no success toast but later refreshes do.
     */
    private boolean mFirst;
    /**
     * True when the title equals the details title. It suppresses the signal tiers and selects
     * rendering from the passed record in onCreate.
     */
    private boolean mDetail;

    private RemoteInfo mRemoteInfo;
    private DeviceInfo mDeviceInfo;
    private LoadingDialog mLoadingDialog;

    /**
     * Latest SIM record. A failed refresh redraws from it, so the last good data stays on screen.
     */
    private SimCardInfo mSimCardInfo;
    private String mTitle;

    /**
     * initData must run before initView, which reads mRemoteInfo, mTitle and mSimCardInfo. The
     * view must exist before updateView or loadData touch its rows.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_lte_layout);
        ButterKnife.bind(this);

        initData();
        initView();

        // Details mode with a supplied record renders at once with no request. Every other case
        // starts a fetch.
        if(null != mSimCardInfo && mDetail) {
            updateView();
        } else {
            loadData();
        }
    }

    /**
     * Any failure, such as missing extras or bad JSON, is only printed. Fields left null then
     * surface later in initView or loadData.
     */
    private void initData() {
        try {
            Bundle bundle = getIntent().getExtras();
            // If no title extra is given, the card-management title is used, which makes mDetail
            // false.
            mTitle = bundle.getString(BUNDLE_TITLE, getSourceString(SrcStringManager.SRC_devicesetting_4G_card_management));
            String remoteJson = bundle.getString("remote_json");
            mRemoteInfo = new Gson().fromJson(remoteJson, RemoteInfo.class);

            mDeviceInfo = (DeviceInfo) bundle.getSerializable("device_info");
            mSimCardInfo = (SimCardInfo) bundle.getSerializable(BUNDLE_SIM_INFO);
            mDetail = mTitle.equals(getSourceString(SrcStringManager.SRC_devicesetting_see_details));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        RemoteInfo.LTEClass lTEInfo = (mRemoteInfo == null || mRemoteInfo.getIPCam() == null) ? null : mRemoteInfo.getIPCam().getLte();

        mRechargeBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_Traffic_recharge);
        mCardPackageTv.setText(SrcStringManager.SRC_devicesetting_4G_card_view_package);

        String validityPeriod = "";
        // Start and stop times are in seconds, and the 1000L literal makes the millisecond product
        // a long. For example, 1600000000 becomes 1600000000000 ms.
        if (null != mSimCardInfo) {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date.setTime(mSimCardInfo.getData().getStartTime() * 1000L);
            String startTime = sdf.format(date);
            date.setTime(mSimCardInfo.getData().getStopTime() * 1000L);
            String endTime = sdf.format(date);
            validityPeriod = startTime + " " + getSourceString(SrcStringManager.SRC_Cloud_storage_service_to) + " " + endTime;
        }

        setBaseTitle(mTitle);

        // Progress row with an empty second title. updateView fills in the title, the spanned
        // remaining text and the percentage.
        mProgressBarInfo = SettingItemRecyclerAdapter.addItem(false, 10, "", "");
        mProgressBarInfo.setSecondTitle(new SpannableString(""));

        mSignalIntensity = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_devicesetting_signal_strength), "");
        mStatusInfo = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_cloud_feedback_status), "");
        mValidityPeriod = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_addDevice_share_vailidTime), validityPeriod);
        mPhoneNumber = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_devicesetting_number), lTEInfo == null || lTEInfo.getPhoneNumber() == null ? "" : lTEInfo.getPhoneNumber());
        mService = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_devicesetting_Carrier_information), lTEInfo == null || lTEInfo.getOperatorsName() == null ? "" : lTEInfo.getOperatorsName());
        mICCID = SettingItemRecyclerAdapter.addItem(false, 11, "ICCID", lTEInfo == null || lTEInfo.getICCID() == null ? "" : lTEInfo.getICCID());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(mItemClickListener);
        // The validity row is created but not added here. updateView inserts it after the status
        // row only when the record has a start time.
        mData.add(mProgressBarInfo);
        mData.add(mSignalIntensity);
        mData.add(mStatusInfo);
        mData.add(mPhoneNumber);
        mData.add(mService);
        mData.add(mICCID);
        mAdapter.setItemData(mData);
        mRecyclerView.setAdapter(mAdapter);
        // Padding and dividers follow each row's own flags. An index that cannot be read falls
        // back to no padding but keeps the divider.
        SettingItemDecoration settingItemDecoration = new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                try {
                    SettingItemInfo info = mAdapter.getData().get(position);
                    return info.isEnablePadding();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean enableDivider(int position) {
                try {
                    SettingItemInfo info = mAdapter.getData().get(position);
                    return info.isEnableDivider();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        mRecyclerView.addItemDecoration(settingItemDecoration);
        // Adds a 10dp gap below three rows to split the list into groups. The gaps go below the
        // progress row, the service row, and either the validity row when present or the status
        // row otherwise.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                SettingItemInfo info = mAdapter.getData().get(position);

                if (info == mProgressBarInfo
                        || (mAdapter.getData().contains(mValidityPeriod) ? info == mValidityPeriod : info == mStatusInfo)
                        || info == mService) {
                    outRect.bottom = (int) DisplayUtil.dip2px(LTEManagerActivity.this, 10);
                }
            }
        });

        // Content stays hidden until updateView or a successful fetch makes it visible.
        mContentLayout.setVisibility(View.GONE);
    }

    /**
     * Tapping the type 10 row at the top, which is the traffic progress row, triggers a fresh
     * fetch as a manual refresh.
     */
    SettingItemRecyclerAdapter.OnItemClickListener mItemClickListener = new SettingItemRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, SettingItemInfo info, int position) {
            if (position == 0 && 10 == info.getItemType()) {
                loadData();
            }
        }
    };

    /**
     * Without LTE info in the remote data nothing happens, and the screen keeps its initial state.
     */
    private void loadData() {
        if (mRemoteInfo == null || mRemoteInfo.getIPCam() == null || mRemoteInfo.getIPCam().getLte() == null) {
            return;
        }
        // The dialog is created once and reused for every refresh.
        if(null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(this);
        }
        RemoteInfo.LTEClass lTEInfo = mRemoteInfo.getIPCam().getLte();
        // An empty ICCID cannot be queried, so the error layout is shown without a request.
        if(TextUtils.isEmpty(lTEInfo.getICCID())) {
            mContentLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
        }else {
            mLoadingDialog.show();

            OpenAPIManager.getInstance().getIOTController().getMobileTraffic(
                    lTEInfo.getICCID(),
                    mDeviceInfo.getDeviceEseeId(),
                    lTEInfo.getPhoneNumber(),
                    SimCardInfo.class,
                    new JAResultListener<Integer, SimCardInfo>() {
                        @Override
                        public void onResultBack(final Integer resultCode, final SimCardInfo simCardInfo, IOException exception) {
                            // The listener may be called off the main thread, so all view work is
                            // posted to the UI thread. It is skipped once the activity is
                            // destroyed.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(isDestroyed()) {
                                        return;
                                    }

                                    mLoadingDialog.dismiss();
                                    // Only resultCode 1 with a non-empty ack is examined. Every
                                    // other outcome falls through to the fallback at the end.
                                    if (resultCode == 1 && simCardInfo != null && !TextUtils.isEmpty(simCardInfo.getAck())) {
                                        if ("200".equals(simCardInfo.getAck())) {
                                            mSimCardInfo = simCardInfo;
                                            try {
                                                updateView();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Example: on the first normal load mFirst is false,
                                            // so it becomes true silently. Any later success, or
                                            // any success in details mode, shows the refresh
                                            // toast.
                                            if (mFirst || mDetail) {
                                                JAToast.show(LTEManagerActivity.this, getSourceString(SrcStringManager.SRC_cloud_refresh_success));
                                            } else {
                                                mFirst = true;
                                            }
                                            mContentLayout.setVisibility(View.VISIBLE);
                                            mErrorLayout.setVisibility(View.GONE);

                                            // Caching and broadcasting happen only after the
                                            // screen has been updated with the new record.
                                            cacheSimCardInfo(mDeviceInfo.getDeviceEseeId(), mSimCardInfo);
                                            return;
                                        } else if ("505".equals(simCardInfo.getAck())) {
                                            mContentLayout.setVisibility(View.GONE);
                                            mErrorLayout.setVisibility(View.VISIBLE);
                                            mEmptyTv.setText(SrcStringManager.SRC_devicesetting_4G_card_operator_not_dock);
                                            return;
                                        } else if ("506".equals(simCardInfo.getAck())) {
                                            JAToast.show(LTEManagerActivity.this, SrcStringManager.SRC_adddevice_query_data_fail);
                                            mContentLayout.setVisibility(View.GONE);
                                            mErrorLayout.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                    }

                                    // Any failure lands here. If an earlier record exists it is
                                    // redrawn with a failure toast; otherwise the error layout is
                                    // shown.
                                    if (mSimCardInfo != null) {
                                        updateView();
                                        JAToast.show(LTEManagerActivity.this, getSourceString(SrcStringManager.SRC_cloud_refresh_fail));
                                    } else {
                                        mContentLayout.setVisibility(View.GONE);
                                        mErrorLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            });


                        }
                    }
            );
        }
    }

    /**
     * Requires non-null mSimCardInfo and LTE info. It rebuilds every row's content from them, then
     * adds or removes rows before a single notify at the end.
     */
    private void updateView() {
        RemoteInfo.LTEClass lTEInfo = mRemoteInfo.getIPCam().getLte();
        mContentLayout.setVisibility(View.VISIBLE);
        float totalFlow = mSimCardInfo.getData().getTotalFlow();
        float balanceFlow = mSimCardInfo.getData().getNotUsedFlow();
        // Example: total 1000 and unused 200 give ratio 0.2 and progress 100 - 20 = 80, which is
        // the used share.
        float ratio = balanceFlow / totalFlow;
        int progress = 100 - (int)(ratio * 100);
        mProgressBarInfo.setValueProgress(progress);
        String flowTotal = String.format(getSourceString(SrcStringManager.SRC_devicesetting_total_traffic), StringUtil.formatFlow(mSimCardInfo.getData().getTotalFlow()));
        mProgressBarInfo.setTitle(flowTotal);
        String flowUsed = StringUtil.formatFlow(mSimCardInfo.getData().getNotUsedFlow());
        String leftFlow = String.format(getSourceString(SrcStringManager.SRC_devicesetting_remaining), flowUsed);
        SpannableString spannableString = new SpannableString(leftFlow);
        // Only the formatted remaining amount inside the localized sentence gets the highlight
        // colour.
        int usedIndex = leftFlow.indexOf(flowUsed);
        int usedLength = flowUsed.length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c43)), usedIndex, usedIndex + usedLength, 18);
        mProgressBarInfo.setSecondTitle(spannableString);

        // 4 <= signal <= 31
        if (lTEInfo.getSignal() >= 4 && lTEInfo.getSignal() <= 31 && !mDetail) {
            // Example tiers: 25 to 31 is strong, 15 to 24 is centre and 4 to 14 is weak. 3, 32 or
            // details mode show the "no" text.
            if (lTEInfo.getSignal() >= 25) {
                mSignalIntensity.setContent(getSourceString(SrcStringManager.SRC_strong));
            } else if (lTEInfo.getSignal() >= 15) {
                mSignalIntensity.setContent(getSourceString(SrcStringManager.SRC_centre));
            } else {
                mSignalIntensity.setContent(getSourceString(SrcStringManager.SRC_weak));
            }

        } else {
            mSignalIntensity.setContent(getSourceString(SrcStringManager.SRC_devicesetting_no));
        }

        // status by remaining share: > 5% normal, > 0 warning, otherwise no traffic
        if (ratio > 0.05f) {
            // Example: ratio 0.2 is normal, 0.03 is warning, and 0 is no traffic.
            mStatusInfo.setContent(getSourceString(SrcStringManager.SRC_tfCard_normal));
            mStatusInfo.setContentColor(R.color.src_c1);
        } else if (ratio > 0f) {
            mStatusInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_early_warning));
            mStatusInfo.setContentColor(R.color.src_c43);
        } else {
            mStatusInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_no_traffic));
            mStatusInfo.setContentColor(R.color.src_no_cloud);
        }

        // When the current time is past the stop time and both the total and the remaining flow
        // are positive, this overrides the ratio-based status with the expired text.
        if (System.currentTimeMillis() > (mSimCardInfo.getData().getStopTime() * 1000L)
                && mSimCardInfo.getData().getTotalFlow() > 0
                && mSimCardInfo.getData().getNotUsedFlow() > 0) {
            mStatusInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_package_expired));
            mStatusInfo.setContentColor(R.color.src_no_cloud);
        }

        String iccid = mSimCardInfo.getData().getIccid();
        if (iccid != null && !iccid.equals("")) {
            mICCID.setContent(iccid);
        }
        // Three operator codes are mapped to fixed display names. Other values pass through
        // unchanged.
        String service = lTEInfo.getOperatorsName();
        if (service != null) {
            if (service.equals("CMCC")) {
                service = "中国移动";
            } else if (service.equals("CUCC")) {
                service = "中国联通";
            } else if (service.equals("CTCC")) {
                service = "中国电信";
            }
        }
        // Channel type 1 forces one fixed carrier name and shows the buttons. Any other type
        // removes the progress row and replaces the status with a fixed literal.
        if (mSimCardInfo.getData().getChannelType() == 1) {
            service = "中国联通";
            mService.setContent(service);
            mRechargeBtn.setVisibility(View.VISIBLE);
            mCardPackageTv.setVisibility(View.VISIBLE);
        } else {
            if (service == null || service.equals("")) {
                service = getSourceString(SrcStringManager.SRC_other);
            }
            mService.setContent(service);
            mAdapter.getData().remove(mProgressBarInfo);
            mStatusInfo.setContent("未知");
            mStatusInfo.setContentColor(R.color.src_no_cloud);
            mRechargeBtn.setVisibility(View.GONE);
            mCardPackageTv.setVisibility(View.GONE);
        }

        // When a start time exists, this block runs after the channel check and can override the
        // button visibility it set.
        if (mSimCardInfo.getData().getStartTime() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String startTime = sdf.format(mSimCardInfo.getData().getStartTime() * 1000L);
            String endTime;
            if (mSimCardInfo.getData().getStopTime() > 0) {
                endTime = sdf.format(mSimCardInfo.getData().getStopTime() * 1000L);
            } else {
                // With no stop time, the end date is left as blank padding.
                endTime = "          ";
            }

            mValidityPeriod.setContent(startTime + " " + getSourceString(SrcStringManager.SRC_Cloud_storage_service_to) + " " + endTime);
            // The validity row is inserted directly after the status row and only once, so
            // repeated refreshes do not duplicate it.
            if (!mAdapter.getData().contains(mValidityPeriod)) {
                int index = mAdapter.getData().indexOf(mStatusInfo);
                mAdapter.getData().add(index + 1, mValidityPeriod);
            }
            // Buttons show only when the cached IOT4G flag is 1 and the record allows recharge.
            if (HabitCache.getIOT4G() == 1 && mSimCardInfo.getData().getCanRecharge() == 1) {
                mRechargeBtn.setVisibility(View.VISIBLE);
                mCardPackageTv.setVisibility(View.VISIBLE);
            } else {
                mRechargeBtn.setVisibility(View.GONE);
                mCardPackageTv.setVisibility(View.GONE);
            }

        } else {
            mAdapter.getData().remove(mValidityPeriod);
        }

        // The SIM record's number is used only when the remote info has none. The row is removed
        // when neither source has a number.
        if (TextUtils.isEmpty(lTEInfo.getPhoneNumber())) {
            String phoneNum = mSimCardInfo.getData().getPhoneNum();
            if(TextUtils.isEmpty(phoneNum)) {
                mAdapter.getData().remove(mPhoneNumber);
            }else {
                mPhoneNumber.setContent(phoneNum);
            }
        }

        // Rows were edited in place and the list changed, so the whole list is rebound.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.common_title_back_fl)
    public final void onBackClicked(View v) {
        finish();
    }

    /**
     * Removes every character that is not an ASCII digit. For example, "+1 (555)-01" becomes
     * "155501".
     */
    public static String filterUnNumber(String tel) {
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(tel);
        return m.replaceAll("").trim();
    }

    /**
     * 缓存SIM卡信息数据，缓存广播通知通道
     * @param eseeid ID
     * @param info 流量数据
     */
    private void cacheSimCardInfo(String eseeid, SimCardInfo info) {
        // Does nothing without a device id or a record. Only ack "200" records are stored and
        // announced.
        if(TextUtils.isEmpty(eseeid) || info == null) {
            return;
        }

        if("200".equals(info.getAck())) {
            // The record is written as JSON to a per-device "sim_card" cache file with the largest
            // allowed duration.
            File file = LocalCacheManager.getCacheFile("", 10, eseeid, "sim_card");
            new LocalCacheManager.Builder().setMaxDuration(Integer.MAX_VALUE).setCache(new StringCache()).build().
                    put(new StringCache.StringSource(file, JAGson.getInstance().toJson(info)), file.getAbsolutePath(), 10);

            // A local broadcast carries the device id and record, so other in-process listeners
            // can refresh their traffic display.
            Intent intent = new Intent("update_4g_traffic");
            intent.putExtra("ja_key_connect_message", eseeid);
            intent.putExtra("ja_key_4g_sim", info);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * The current remote info is attached to the device info before routing, so the recharge
     * screen receives it.
     */
    @OnClick(R2.id.recharge_btn)
    public void clickRecharge(View v) {
        // 充值
        mDeviceInfo.setRemoteInfo(mRemoteInfo);
        Router.build("com.bravora.modulemain.activity.lte.LteRechargeActivity")
                .with("BUNDLE_DEVICE_INFO", mDeviceInfo)
                .go(this);
    }

    /**
     * The remote info is attached the same way before opening the package screen.
     */
    @OnClick(R2.id.card_package_tv)
    public void clickCardPackage(View v) {
        // 卡套餐
        mDeviceInfo.setRemoteInfo(mRemoteInfo);
        Router.build("com.bravora.modulemain.activity.lte.LtePackageActivity")
                .with("BUNDLE_DEVICE_INFO", mDeviceInfo)
                .go(this);
    }

}
