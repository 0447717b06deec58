/*
 * Builds the personal-center screen: a RecyclerView of rows chosen from the ODM configuration, a
 * header filled from the cached user session, and three app download flows (official update, trial
 * build, 32-bit compatible build). onCreateView runs a fixed chain: initODMInfo sets the static
 * feature flags, initView and initList turn those flags into adapter rows, initData loads user and
 * version info and starts a silent update check, and a connectivity receiver repeats that check
 * when the network returns. Network and download threads hand their results to mHandler, which
 * applies them on the looper of the thread that constructed the fragment, and the adapter reports
 * taps back through onClickItem. On pads, rows open child fragments in the main_person_content
 * container instead of starting activities, and mCurrentType remembers which one is shown for back
 * presses and visibility changes.
 */
package com.bravora.modulemain.fragment;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.bradelor.moduleperson.fragment.AboutFragment;
import com.bradelor.moduleperson.fragment.DeviceShareManagerFragment;
import com.bradelor.moduleperson.fragment.NativeResourcesFragment;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.fragment.PersonalInformationFragment;
import com.bradelor.moduleperson.fragment.SettingFragment;
import com.bradelor.moduleperson.fragment.TermsServiceFragment;
import com.bradelor.moduleperson.fragment.UsingHelpFragment;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.WeChatInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.UpdateLoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.thread.AppVersionDownloadThread;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.NotificationUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.PersonItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulemain.event.CloudRefreshEvent;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 个人中心页面
 */
public class PersonCenterFragment02 extends BaseFragment
        implements PersonItemRecyclerAdapter.OnClickPersonItemListener, AppVersionDownloadThread.OnUpdateApkListener, CloudRefreshEvent.OnCloudRefreshListener {

    private static final String TAG = "PersonCenterFragment02";
    /**
     * Bound by ButterKnife.bind in onCreateView and null until then, so initView must run after
     * the bind.
     */
    @BindView(R2.id.recyclerview)
    JARecyclerView mRecyclerView;

    /**
     * Root container of the list; initView sets its background color from isDifferentStyle.
     */
    @BindView(R2.id.person_senter_ll)
    LinearLayout personSenterLl;

    /**
     * Argument key read in initODMInfo. When true, the page uses the src_c8 background and the
     * alternate user icon, may add the demo-center row, and leaves out the trial and 32-bit
     * download rows.
     */
    public static final String BUNDLE_SHOW_DIFFERENT_STYLE = "bundle_show_different_style";
    private boolean isDifferentStyle = false;

    /**
     * Download kinds passed to AppVersionDownloadThread and echoed back as the flag of
     * onUpdateProgress. The same values serve as notification IDs for notificationUtil and match
     * the indexes 0, 1 and 2 used to create the three builders in initVersionInfo.
     */
    private static final int OFFICIAL_UPDATE = 0;
    private static final int TRIAL_UPDATE = 1;
    private static final int BIT32UPDATE = 2;

    /**
     * Put in Message.arg1 by checkAppUpdate: CHECK_BACKSTAGE results stay silent on success and
     * failure, while CHECK_FOREGROUND results show the latest-version note or the failure dialog
     * in mHandler.
     */
    private static final int CHECK_BACKSTAGE = 0;
    private static final int CHECK_FOREGROUND = 1;


    /**
     * Filled from the des field of a successful check that reports an upgrade, and handed to
     * mOnVersionUpdateListener with status 0.
     */
    private String mUpgradeDes = "";//版本更新描述

    /**
     * Created in initView; updateView and the click paths check it for null because
     * setUserVisibleHint can arrive before onCreateView has built it.
     */
    private PersonItemRecyclerAdapter mAdapter;

    /**
     * Set only by padFragmentView on pads; notifyPadviewIsVisibleToUser and padViewBackPressed use
     * it to look up the child page currently shown, and both do nothing while it is null.
     */
    private KeyType mCurrentType;

    private JAODMConfigInfo mJaodmConfigInfo;

    private JAODMManager mODMManager;

    /**
     * Each dialog is created on first use and then reused, so its text and listeners are set once
     * or whenever its show method decides to refresh them.
     */
    private AlertDialog mLoginAlertDialog;
    private UpdateLoadingDialog mUpdateDialog;
    private AlertDialog mVersionAlertDialog;

    /**
     * Handle of the pending update-check request, 0 when none. The request callback resets it,
     * onDestroy removes a pending call with it, and a tap on the version row removes it before
     * starting its own check.
     */
    private long mHttpTag;
    /**
     * URL from the last check that offered an upgrade; startDownLoad passes it, with
     * mUpgradeVersion, to the official download thread.
     */
    private String mVersionUrl;
    /**
     * Starts empty. After a successful check it holds either the server version or, when no
     * upgrade is offered, a copy of mVersion, so checkAppUpdate treats inequality with mVersion as
     * an update being available.
     */
    private String mUpgradeVersion;
    private String mVersion;
    /**
     * Reset to false in initData and set true only after a check whose response had no error
     * description. While true, background checks return at once and user checks are answered from
     * the stored result without a new request.
     */
    private boolean isCheckVersion;
    /**
     * Keeps a single request in flight: set just before the request is sent and cleared first
     * thing in its callback.
     */
    private boolean isVersionChecking = false;   //是否正在发起版本检测
    /**
     * Set when the official download reports completion (result 4); together with checkApkIsExist
     * it lets a later user check report the downloaded file instead of offering the download
     * again.
     */
    private boolean hasDownloadNewVersion = false;   //是否已经下载了最新版本应用
    private UserCache mUserCache;

    /**
     * Values of Message.what handled by mHandler; checkAppUpdate sends the first three.
     */
    private static final int CHECK_SUCCESS = 0;
    private static final int CHECK_DOWNLOAD = 1;
    private static final int CHECK_FAILURE = 2;
    private static final int CHECK_INSTALL = 3;

    /**
     * Receives status 0 with the upgrade description when an update is available, 1 with a file
     * path when an installable package exists, and 2 with an empty string when a download fails.
     */
    private OnVersionUpdateListener mOnVersionUpdateListener;
    /**
     * Set when the user confirms a trial or 32-bit download and cleared by onUpdateProgress on
     * results 1 to 5; while set, taps on the matching row are ignored so a second check or
     * download does not start.
     */
    private boolean isTrialVersionDownloading = false;//是否正在下载体验版应用
    private boolean isBit32VersionDownloading = false;//是否正在下载32位兼容版应用


    /**
     * The calls keep this order: views must be bound before initView touches them, initODMInfo
     * must set the static flags before initList reads them, and initData needs mAdapter so that
     * its updateView calls reach the list.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied
        // against a container; mRootView is also read by initODMInfo and initView on pads.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.main_fragment_person_center_layout_02, null);
        ButterKnife.bind(this,mRootView);
        // Both fields point at the same JAODMManager singleton; the config info supplies the
        // settings list walked in initList.
        mJaodmConfigInfo = JAODMManager.mJAODMManager.getJaodmConfigInfo();
        mODMManager = JAODMManager.mJAODMManager;
        initODMInfo();
        initView();
        initData();
        // The receiver registered here is unregistered in onDestroy.
        registerBroadcast();
        return mRootView;
    }



    /**
     * Forwards the visibility change to the child page shown on pads, so that page learns when
     * this tab is shown or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        notifyPadviewIsVisibleToUser(isVisibleToUser);
        updateView(KeyType.TypeCloud);
    }

    /**
     * On pads a child page opens as soon as the view exists: the information page, or the settings
     * page in local mode, where onClickItem answers the information row with a login prompt
     * instead. The matching row is then marked as last clicked so the list shows which page is
     * open.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(ApplicationHelper.getInstance().isPad()){
            KeyType defaultType = KeyType.TypeInfo;
            if(OpenAPIManager.getInstance().isLocalMode()){
                defaultType = KeyType.TypeSetting;
            }
            padFragmentView(defaultType,null);
            if(mAdapter!=null){
                int defaultPosition = mAdapter.getItemPositionByKeyType(defaultType);
                mAdapter.setLastClickPosition(defaultPosition);
            }
        }
    }

    /**
     * Returns whatever the current pad child page answers to onBackPress; on phones, or with no
     * child page, it returns false.
     */
    @Override
    public boolean onBackPressed() {
        return padViewBackPressed();
    }



    @Override
    public void onDestroy() {
        // Each of the three download threads is cancelled only if it was created and is still
        // running.
        if (thread != null && thread.isRunning()) {
            thread.cancelDownload();
        }

        if (trialThread != null && trialThread.isRunning()) {
            trialThread.cancelDownload();
        }

        if (bit32Thread != null && bit32Thread.isRunning()) {
            bit32Thread.cancelDownload();
        }
        if(mUpdateDialog!=null && mUpdateDialog.isShowing()){
            mUpdateDialog.dismiss();
        }
        super.onDestroy();
        // The pending update-check call is removed by its tag and the tag reset to 0, the value
        // that means no request is pending.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        // Pairs with registerBroadcast in onCreateView.
        if (mBroadcastReceiver != null) {
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }




    /**
     * Fills the static flags that decide which rows initList adds. A nonzero horizontal-item
     * setting enables the horizontal row and drops the record row in both branches below. A
     * list-item value of 0 selects a built-in set: setting, share and help on; privacy, company
     * and statement off; record on unless the horizontal row is used. Any other value is read
     * through RegularUtil.binaryValue at positions 0 and 3 to 8, one position per flag.
     */
    private void initODMInfo() {
        Bundle args = getArguments();
        if (args != null) {
            isDifferentStyle = args.getBoolean(BUNDLE_SHOW_DIFFERENT_STYLE, false);
        }

        if (mODMManager.getJaMe().getHorizontalItem() == 0) {
            isSupportHorizontalItem = false;
        } else {
            isSupportHorizontalItem = true;
        }

        int list_item = mODMManager.getJaMe().getListItem();

        if (list_item == 0) {
            isSupportSetting = true;
            if (isSupportHorizontalItem) {
                isSupportRecord = false;
            } else {
                isSupportRecord = true;
            }
            isSupportShare = true;
            isSupportHelp = true;
            isSupportPrivacy = false;
            isSupportCompany = false;
            isSupportStatement = false;
        } else {
            if (isSupportHorizontalItem) {
                isSupportRecord = false;
            } else {
                isSupportRecord = RegularUtil.binaryValue(list_item, 0);
            }

            isSupportSetting = RegularUtil.binaryValue(list_item, 3);
            isSupportShare = RegularUtil.binaryValue(list_item, 4);
            isSupportHelp = RegularUtil.binaryValue(list_item, 5);
            isSupportPrivacy = RegularUtil.binaryValue(list_item, 6);
            isSupportCompany = RegularUtil.binaryValue(list_item, 7);
            isSupportStatement =  RegularUtil.binaryValue(list_item, 8);
        }

        // Outside local mode the information row is always shown; only in local mode can the JAMe
        // setting hide it.
        JAMe me = mODMManager.getJaMe();
        if(me!=null){
            supportInformationItem = !me.isHideInformationItem();
            if(!OpenAPIManager.getInstance().isLocalMode()){
                supportInformationItem = true;
            }
        }

        // On pads the title bar takes the theme color; the step is skipped when the layout has no
        // such view.
        if(ApplicationHelper.getInstance().isPad()){
            View titleBg = mRootView.findViewById(R.id.common_title_bg_fl);
            if(titleBg!=null){
                titleBg.setBackgroundColor(themeColorId);
            }
        }
    }

    /**
     * On pads the title bar loses its back button and shows the SRC_me title; on other devices the
     * layout keeps its own title bar.
     */
    private void initView() {
        if(ApplicationHelper.getInstance().isPad() && mRootView!=null){
            View back = mRootView.findViewById(R.id.common_title_back_iv);
            if(back!=null) back.setVisibility(View.GONE);
            TextView titleTv = mRootView.findViewById(R.id.common_title_tv);
            if(titleTv!=null) titleTv.setText(SrcStringManager.SRC_me);
        }

        if(isDifferentStyle){
            personSenterLl.setBackgroundColor(getResources().getColor(R.color.src_c8));
        }else{
            personSenterLl.setBackgroundColor(getResources().getColor(R.color.src_c4));
        }
        // The adapter also receives isDifferentStyle, and this fragment registers as its click
        // listener so every row tap comes back through onClickItem.
        mAdapter = new PersonItemRecyclerAdapter(mContext, isDifferentStyle);
        mAdapter.setOnClickPersonItemListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Dividers between rows use the src_line_c9 color, the shared divider height and the
        // common left padding as their inset.
        CommonItemDecoration commonItemDecoration =
                new CommonItemDecoration(mContext
                        , getResources().getColor(R.color.src_line_c9)
                        , getResources().getDimensionPixelOffset(R.dimen.common_utils_divider_height)
                        , getResources().getDimensionPixelOffset(R.dimen.common_utils_padding_left)
                        , 0);
        mRecyclerView.addItemDecoration(commonItemDecoration);

        initList();
    }

    /**
     * Row order on screen is the order of these add calls: information, horizontal row, cloud
     * store, settings, resources, share, demo center, help, company, privacy, then the
     * configurable entries in config-list order, the version row, and finally the trial and 32-bit
     * download rows. Each row is added only when its flag or config entry allows it.
     */
    private void initList() {


        if(supportInformationItem){
            mAdapter.addInfoItem();
        }

        if (isSupportHorizontalItem) {
            mAdapter.addHorizontalItem();
        }

        // The cloud-store row depends on the HabitCache switch, not on the ODM list value;
        // onCloudRefresh can add it later as well.
        if(HabitCache.enableCloudStore()){
            mAdapter.addClickItem(R.mipmap.icon_profile_clound, KeyType.TypeCloud
                    ,getSourceString(SrcStringManager.SRC_me_cloudStore));
        }
        if (isSupportSetting) {
            mAdapter.addClickItem(R.mipmap.icon_profile_setting, KeyType.TypeSetting
                    ,getSourceString(SrcStringManager.SRC_setting));
        }
        if (isSupportRecord) {
            mAdapter.addClickItem(R.mipmap.icon_profile_cut, KeyType.TypeResource
                    ,getSourceString(SrcStringManager.SRC_photos)+"/"+getSourceString(SrcStringManager.SRC_record));
        }
        if (isSupportShare) {
            mAdapter.addClickItem(R.mipmap.icon_profile_share, KeyType.TypeShare
                    ,getSourceString(SrcStringManager.SRC_me_device_share));
        }

        // The demo-center row can appear only in the alternate style.
        if(isDifferentStyle && isSupportDemoCenter){
            mAdapter.addClickItem(R.mipmap.icon_demo_center, KeyType.TypeDemoCenter
                ,getSourceString(SrcStringManager.SRC_square));
        }
        if (isSupportHelp) {
            mAdapter.addClickItem(R.mipmap.icon_profile_help, KeyType.TypeHelp
                    ,getSourceString(SrcStringManager.SRC_me_help));
        }

        if (isSupportCompany) {
            mAdapter.addClickItem(R.mipmap.icon_profile_company, KeyType.TypeIntro
                    ,getSourceString(SrcStringManager.SRC_person_companyInfo));
        }
        if (isSupportPrivacy) {
            mAdapter.addClickItem(R.mipmap.icon_profile_privacy, KeyType.TypePrivacy
                    ,getSourceString(SrcStringManager.SRC_person_privacyPolicy));
        }

        boolean intoles_flag = isSupportStatement;
        // Each settings entry adds at most one row, and only when enabled; unknown type strings
        // reach default and add nothing.
        for (JAODMConfigInfo.SettingsBean bean : mJaodmConfigInfo.getSettings()) {
            switch (bean.getType()) {
                case "companyProfile":
                    if(bean.isEnable()){
                        mAdapter.addClickItem(R.mipmap.icon_profile_about, KeyType.TypeAbout
                                ,getSourceString(SrcStringManager.SRC_person_about));
                    }
                    break;
                case "privacyPolicy":
                    if(bean.isEnable()){
                        mAdapter.addClickItem(R.mipmap.icon_profile_user_agreement, KeyType.TypePrivacy
                                ,getSourceString(SrcStringManager.SRC_person_privacyPolicy));
                    }
                    break;
                case "userAgreement":
                    if(bean.isEnable()){
                        mAdapter.addClickItem(R.mipmap.icon_profile_user_agreement, KeyType.TypeAgreenment
                                ,getSourceString(SrcStringManager.SRC_person_userPolicy));
                    }
                    break;
                case "privacySetting":
                    if(bean.isEnable()){
                        mAdapter.addClickItem(R.mipmap.icon_privacy_setting, KeyType.TypePrivacySetting
                                ,getSourceString(SrcStringManager.SRC_person_privacy_set));
                    }
                    break;
                case "termsOfService":
                    if(bean.isEnable()){
                        mAdapter.addClickItem(R.mipmap.icon_profile_privacy, KeyType.TypeTermsService
                                ,getSourceString(SrcStringManager.SRC_person_Service_terms));
                    }
                    break;
                default:
                    break;
            }
        }


        // The version row is always added and shows the installed version name next to its label.
        String version = AppVersionUtil.getAppVersionName(mContext);
        mAdapter.addUpdateItem(R.mipmap.icon_profile_version, KeyType.TypeVersion
                ,getSourceString(SrcStringManager.SRC_version),version);

        // Download rows for the trial and 32-bit builds are offered only in the default style.
        if(!isDifferentStyle){
            // The settings list is scanned a second time so the trial row lands after the version
            // row, wherever the entry sits in the config.
            for (JAODMConfigInfo.SettingsBean bean : mJaodmConfigInfo.getSettings()) {
                if (bean.getType().equals("trialVersion")) {
                    if (bean.isEnable()) {
                        mAdapter.addTrialItem(R.mipmap.icon_profile_trial_version, KeyType.TypeTrialVersion
                                , getSourceString(SrcStringManager.SRC_person_trial_version_download), "");
                    }
                }
            }

            // The 32-bit row needs a config entry that is not hidden and has a non-empty URL,
            // since checkBit32Version and startDownloadBit32 both read that URL.
            if(!mODMManager.getJaMe().getBit32Download().isHidden()
                    && !mODMManager.getJaMe().getBit32Download().getUrl().isEmpty()){
                mAdapter.addBit32VersionItem(R.mipmap.icon_download_compatible,KeyType.Type32BitVersion
                        , getSourceString(SrcStringManager.SRC_person_32_compatible_download), "");
            }
        }
    }

    /**
     * The adapter change is posted through mHandler, so it runs on the handler's thread whichever
     * thread fires the event.
     */
    @Override
    public void onCloudRefresh() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.addCloudItem(R.mipmap.icon_profile_clound, KeyType.TypeCloud
                    , getSourceString(SrcStringManager.SRC_me_cloudStore), false);
            }
        });
    }

    /**
     * isCheckVersion is cleared so the first checkAppUpdate(false) really sends a request.
     * initVersionInfo must come before the check because the request carries mVersion, and the
     * download paths need the notification builders it creates.
     */
    private void initData() {

        mUserCache = UserCache.getInstance();
        isCheckVersion = false;

        updateView(KeyType.TypeCloud);

        initUserInfo();
        initVersionInfo();

        checkAppUpdate(false);

        // Registers this fragment as the listener whose onCloudRefresh adds the cloud row.
        CloudRefreshEvent.getInstance().setOnCloudRefreshListener(this);
    }

    /**
     * Builds the header's date and time strings. A last-access time of 0 means none was recorded:
     * the time slot gets the no-information text and the date stays empty. Otherwise the time is
     * formatted with a 12-hour pattern and split by position, and a morning or afternoon word
     * taken from Calendar.AM_PM is appended, so an access at 14:05 shows 02:05 followed by the
     * afternoon text.
     */
    private void initUserInfo() {
        String date = "";
        String time = "";
        long lastTime = mUserCache.getLastTime();
        if (lastTime == 0) {
            time = getSourceString(SrcStringManager.SRC_me_no_access_information);
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm"
                    , Locale.getDefault());
            String formatTime = simpleDateFormat.format(lastTime);
            // The pattern yields 16 characters: indexes 0 to 9 hold the date, index 10 is the
            // space, and index 11 onward is hh:mm.
            date = formatTime.substring(0, 10);
            String hourMinute = formatTime.substring(11);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastTime);
            boolean isAfternoon = calendar.get(Calendar.AM_PM) == Calendar.PM;
            date = getSourceString(SrcStringManager.SRC_me_lastAccwssTime) + " " + date;
            time = hourMinute + " " + (isAfternoon ? getSourceString(SrcStringManager.SRC_afternoon):getSourceString(SrcStringManager.SRC_morning));
        }

        // The greeting depends on the mode: local mode uses the anonymous name, login type 1 goes
        // through updateWeChatView, and any other type uses the cached user name. The alternate
        // style only swaps the default icon.
        int type = mUserCache.getLoginType();
        if (OpenAPIManager.getInstance().isLocalMode()) {
            if(isDifferentStyle){
                // A leading 0 tells updateView the third argument is a drawable resource id; a
                // leading 1 would make it an image URL string.
                updateView(KeyType.TypeInfo, 0, getSourceString(SrcStringManager.SRC_text_Hello)
                        + ", " + getSourceString(SrcStringManager.SRC_me_anonymous_users)
                        , R.mipmap.icon_profile_user_2, date, time);
            }else{
                updateView(KeyType.TypeInfo, 0, getSourceString(SrcStringManager.SRC_text_Hello)
                        + ", "+ getSourceString(SrcStringManager.SRC_me_anonymous_users)
                        , R.mipmap.icon_profile_user, date, time);
            }

        } else {
            if (type == 1) {//微信登陆
                updateWeChatView(date, time);
            } else {

                if(isDifferentStyle){
                    updateView(KeyType.TypeInfo, 0, getSourceString(SrcStringManager.SRC_text_Hello)
                                    + ", " + mUserCache.getUserName()
                            , R.mipmap.icon_profile_user_2, date, time);
                }else{
                    updateView(KeyType.TypeInfo, 0, getSourceString(SrcStringManager.SRC_text_Hello)
                                    + ", " + mUserCache.getUserName()
                            , R.mipmap.icon_profile_user, date, time);
                }
            }
        }
    }

    /**
     * Creates one notification builder per download kind, at indexes 0, 1 and 2 to match
     * OFFICIAL_UPDATE, TRIAL_UPDATE and BIT32UPDATE, which onUpdateProgress relies on when
     * choosing a builder.
     */
    private void initVersionInfo() {
        mVersion = AppVersionUtil.getAppVersionName(mContext);
        mUpgradeVersion = "";
        notificationUtil = new NotificationUtil(mContext);
        updateBuilder = notificationUtil.getNotification(mContext, 0);
        betaUpdateBuilder = notificationUtil.getNotification(mContext, 1);
        bit32UpdateBuilder = notificationUtil.getNotification(mContext, 2);
    }

    /**
     * Listens for connectivity changes so a silent update check can be retried once the network is
     * available.
     */
    private void registerBroadcast() {
        mBroadcastReceiver = new NetworkBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    //通知adapter 更新界面数据
    private void updateView(KeyType type, Object... args) {
        // Arguments are positional and cast without checks. TypeInfo takes (mode, title, image,
        // date, time), where mode 0 makes the image an int resource id and mode 1 a String URL.
        // The version, trial and 32-bit types take (boolean, int progress). A mismatched argument
        // type throws ClassCastException. Nothing happens before mAdapter exists, or for types
        // without a case.
        if (mAdapter != null) {
            switch (type) {
                case TypeInfo:
                    if ((int) args[0] == 0) {
                        mAdapter.setUserInfo((String) args[1], (int) args[2], (String) args[3], (String) args[4]);
                    } else {
                        mAdapter.setUserInfo((String) args[1], (String) args[2], (String) args[3], (String) args[4]);
                    }
                    break;
                case TypeVersion:
                    mAdapter.setVersionInfo((boolean) args[0], (int) args[1]);
                    break;
                case TypeTrialVersion:
                    mAdapter.setTrialVersionInfo((boolean) args[0], (int) args[1]);
                    break;
                case Type32BitVersion:
                    mAdapter.setBit32VersionInfo((boolean) args[0], (int) args[1]);
                default:
                    break;
            }
        }
    }

    /**
     * Uses the cached profile when either the head URL or the nickname is present, and fetches the
     * profile only when both are empty. The fetch callback returns here only after storing a
     * non-empty head URL, so the two methods recurse at most once.
     */
    private void updateWeChatView(String date, String time) {
        String weChatHeadUrl = mUserCache.getWeChatHeadUrl();
        String weChatNickName = mUserCache.getWeChatNickname();
        if (TextUtils.isEmpty(weChatHeadUrl) && TextUtils.isEmpty(weChatNickName)) {
            getWeChatInfo(date, time);
        } else {
            updateView(KeyType.TypeInfo, 1, getSourceString(SrcStringManager.SRC_text_Hello)
                            + ", " + mUserCache.getWeChatNickname(),
                    weChatHeadUrl, date, time);
        }
    }

    /**
     * Asks the OAuth controller for the profile with the cached token and open id. Only errorCode
     * 1 with a profile counts as success; any other result leaves the header as it was. The cache
     * and header are updated on the activity's UI thread, which requires mContext to be an
     * Activity.
     */
    private void getWeChatInfo(final String date, final String time) {
        OpenAPIManager.getInstance().getOAuthController().getInfo(mUserCache.getWeChatToken(),
                mUserCache.getWeChatOpenId(),
                WeChatInfo.class,
                new JAResultListener<Integer, WeChatInfo>() {
                    @Override
                    public void onResultBack(Integer errorCode, final WeChatInfo weChatInfo, IOException e) {
                        if (errorCode == 1 && weChatInfo != null) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mUserCache.setWeChatHeadUrl(weChatInfo.getHeadimgurl());
                                    mUserCache.setWeChatNickname(weChatInfo.getNickname());
                                    // Without a head URL the nickname is shown with the default
                                    // icon instead of calling updateWeChatView, which would fetch
                                    // again if the nickname were empty too.
                                    if (TextUtils.isEmpty(mUserCache.getWeChatHeadUrl())) {
                                        updateView(KeyType.TypeInfo, 0, getSourceString(SrcStringManager.SRC_text_Hello)
                                                        + ", " + mUserCache.getWeChatNickname()
                                                , R.mipmap.icon_profile_user, date, time);
                                    } else {
                                        updateWeChatView(date, time);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Built on first use, shown, then filled in; later calls only show it again. The positive
     * button leaves local mode through logout.
     */
    private void showLoginAlertDialog() {
        if (mLoginAlertDialog == null) {
            mLoginAlertDialog = new AlertDialog(mContext);
            mLoginAlertDialog.show();
            mLoginAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_local_mode_tips));
            mLoginAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_local_mode_tips_login));
            mLoginAlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mLoginAlertDialog.confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.src_font_14));
            mLoginAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_me_temporary));
            mLoginAlertDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_text_c3));
            mLoginAlertDialog.cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.src_font_14));
            mLoginAlertDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    if (view.getId() == AlertDialog.POSITIVE_ID) {
                        logout();
                    }
                }
            });
        }
        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    /**
     * Turns local mode off, closes every activity, and opens the login activity in a new task.
     */
    private void logout() {
        OpenAPIManager.getInstance().enableLocalAPI(false);
        ApplicationHelper.getInstance().finishAllActivity();
        Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).go(this);
    }

    //展示更新弹窗
    private void showUpdateLoadingDialog(boolean isShowUpdateIcon, String content) {
        // Created once and reused. Text and icon are set only when the dialog is not already
        // showing, so a second call while it is up keeps the earlier text. The check callbacks,
        // mHandler and MyCountDownTimer dismiss it.
        if (mUpdateDialog == null) {
            mUpdateDialog = new UpdateLoadingDialog(mContext);
        }
        if (mUpdateDialog != null && !mUpdateDialog.isShowing()) {
            mUpdateDialog.show();
            mUpdateDialog.contentTv.setText(content);
            mUpdateDialog.updateIv.setVisibility(isShowUpdateIcon ? View.VISIBLE : View.GONE);
        }
    }

    //版本安装弹窗
    private void showUpdateNoticeDialog(final boolean flag) {
        // A true flag shows the check-failure notice, whose confirm button only dismisses; false
        // shows the install prompt, whose confirm button opens the downloaded package. The cancel
        // button is made visible on every show because the failure variant hides it.
        if (mVersionAlertDialog == null) {
            mVersionAlertDialog = new AlertDialog(mContext);
        }
        if (mVersionAlertDialog != null && !mVersionAlertDialog.isShowing()) {
            mVersionAlertDialog.show();
            mVersionAlertDialog.cancelBtn.setVisibility(View.VISIBLE);
            String content, confirmText;
            if (flag) {
                content = getSourceString(SrcStringManager.SRC_me_version_failure);
                confirmText = getSourceString(SrcStringManager.SRC_confirm);
                mVersionAlertDialog.cancelBtn.setVisibility(View.GONE);
            } else {
                content = getSourceString(SrcStringManager.SRC_me_version_downloadedAndInstall);
                confirmText = getSourceString(SrcStringManager.SRC_cloud_install_now);
            }
            mVersionAlertDialog.contentTv.setText(content);
            mVersionAlertDialog.confirmBtn.setText(confirmText);
            mVersionAlertDialog.confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.src_font_14));
            mVersionAlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mVersionAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mVersionAlertDialog.cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.src_font_14));
            mVersionAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag) {
                        mVersionAlertDialog.dismiss();
                    } else {
                        String path = FileUtil.getDownloadApk(AppVersionUtil.getAppName(mContext) + ".apk");
                        File file = new File(path);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= 24) {
                            Uri contentUri = FileProvider.getUriForFile(mContext,
                                    AppVersionUtil.getAppPackageName(mContext) + ".fileProvider", file);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(intent);
                    }
                }
            });
            mVersionAlertDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVersionAlertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Works in two modes. Once a check has succeeded, a background call does nothing and a user
     * call answers from the stored versions: a newer version whose package is already downloaded
     * reports status 1 with the file path, a newer version without it reports status 0 with the
     * description, and an equal version posts a foreground CHECK_SUCCESS. Before that, a request
     * is sent unless one is already running.
     */
    private void checkAppUpdate( final boolean isUserCheck) {
        if (isCheckVersion) {
            if(!isUserCheck){
                return;
            }
            if (!mUpgradeVersion.equals(mVersion)) {
                if (hasDownloadNewVersion && checkApkIsExist()) {
                    if (mOnVersionUpdateListener != null) {
                        mOnVersionUpdateListener.onVersionUpdate(1
                                , FileUtil.getDownloadApk(AppVersionUtil.getAppName(mContext)) + ".apk");
                    }
                } else {
                    if (mOnVersionUpdateListener != null) {
                        mOnVersionUpdateListener.onVersionUpdate(0, mUpgradeDes);
                    }
                }
            } else {
                Message message = Message.obtain();
                message.arg1 = CHECK_FOREGROUND;
                message.what = CHECK_SUCCESS;
                mHandler.sendMessage(message);
            }
        } else {
            // A second call while a request is pending returns here, which also absorbs network
            // changes that arrive in a burst.
            if(isVersionChecking) return;
            isVersionChecking = true;
            // The callback only records results and posts a Message; views are changed later in
            // mHandler.
            mHttpTag = OpenAPIManager.getInstance().getUserController().checkAppUpdate(mVersion, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                @Override
                public void onResultBack(Integer errorCode, LoginUserInfo appUpdateResult, IOException e) {
                    mHttpTag = 0;
                    isVersionChecking = false;
                    // A response that arrives after the hosting activity is destroyed is dropped,
                    // after the in-flight state has been cleared.
                    if(((Activity)mContext).isDestroyed()){
                        return;
                    }
                    if(mUpdateDialog!=null && mUpdateDialog.isShowing()){
                        mUpdateDialog.dismiss();
                    }
                    Message message = Message.obtain();
                    // arg1 records who asked, so mHandler can stay silent for background checks.
                    message.arg1 = isUserCheck ? CHECK_FOREGROUND:CHECK_BACKSTAGE;
                    // Success needs errorCode 1, a result object and an empty error description.
                    // Only then is isCheckVersion set, so any failure leaves the next call free to
                    // send a new request.
                    if (1 == errorCode && appUpdateResult != null) {
                        if (TextUtils.isEmpty(appUpdateResult.getError_description())) {
                            isCheckVersion = true;
                            int status = CHECK_SUCCESS;

                            // An upgrade value of 1 stores the offered version, URL and
                            // description and posts CHECK_DOWNLOAD. Any other value copies
                            // mVersion into mUpgradeVersion, so later user checks see equal
                            // versions and report the app as up to date.
                            if (1 == appUpdateResult.getUpgrade()) {
                                mUpgradeVersion = appUpdateResult.getVersion();
                                mVersionUrl = appUpdateResult.getUrl();
                                mUpgradeDes = appUpdateResult.getDes();
                                status = CHECK_DOWNLOAD;
                            } else {
                                mUpgradeVersion = mVersion;
                            }
                            message.what = status;
                            mHandler.sendMessage(message);
                            return;
                        }

                    }
                    message.what = CHECK_FAILURE;
                    mHandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * Looks for the package named after the app in the download location that FileUtil gives.
     */
    private boolean checkApkIsExist() {
        String path = FileUtil.getDownloadApk(AppVersionUtil.getAppName(mContext) + ".apk");
        File file = new File(path);
        return file.exists();
    }

    /**
     * Official download thread, kept so onDestroy and the row's cancel button can stop it.
     */
    AppVersionDownloadThread thread;
    Notification.Builder updateBuilder;
    NotificationUtil notificationUtil;

    /**
     * Starts the official download with the version and URL from the last check that offered an
     * upgrade, so such a check must have run first; mVersionUrl is set nowhere else. The row is
     * set to (true, 0), the same state used after completion, cancel and failure, until the first
     * progress callback switches it to (false, percent).
     */
    public void startDownLoad() {
        mAdapter.setVersionInfo(true, 0);
        thread = new AppVersionDownloadThread(mContext, mUpgradeVersion, mVersionUrl, OFFICIAL_UPDATE);
        Log.d(TAG,"startDownLoad: mVersionUrl-->" + mVersionUrl);
        thread.setOnUpdateApkListener(this);
        thread.start();
    }

    //检测可更新的体验版版本
    private void checkTrialUpdate(){
        // Runs on a new thread because it does blocking network I/O. A GET to the trial download
        // path on the API host, with a 30-second connect timeout, returns a package whose file
        // name carries a version code after its last underscore. A code greater than the installed
        // one opens the trial prompt; every other outcome (not newer, no usable file name, non-200
        // status, IOException) shows a message in the loading dialog and starts a 3-second timer
        // to close it. All UI work is posted to mHandler.
        Runnable checkTrialThread = new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(VRCamOpenApi.getHostName() + "/download/indexm.php?p=eseepreview");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(30 * 1000);
                    connection.setRequestMethod("GET");

                    if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                        final String fileName = getFileName(connection);
                        if(!TextUtils.isEmpty(fileName)){
                            // Takes the text between the last underscore and the last dot, so
                            // app_1050.apk yields 1050. A name without an underscore is read from
                            // index 0, so name.apk yields name.
                            String versionName = fileName.substring(fileName.lastIndexOf("_")+1, fileName.lastIndexOf("."));
                            //获取版本号，用来判断是否有新版APP
                            final int nowVersionCode = AppVersionUtil.getAppVersionCode(mContext);
                            // A non-numeric part leaves the code at 0, which counts as not newer
                            // for any positive installed version code.
                            int trialVersionCode = 0;
                            try {
                                trialVersionCode =   Integer.parseInt(versionName);
                            }catch (NumberFormatException n){
                                n.printStackTrace();
                            }
                            //判断是否到了可更新的版本
                            Log.d(TAG,"nowVersionCode--->"+nowVersionCode+" trialVersionCode--->"+trialVersionCode);

                                if(nowVersionCode < trialVersionCode){
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(mUpdateDialog!=null && mUpdateDialog.isShowing()){
                                                mUpdateDialog.dismiss();
                                            }
                                            //有可更新的新版本
                                            showTrialDialong();

                                        }
                                    });
                                }else{
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(mUpdateDialog!=null && mUpdateDialog.isShowing()){
                                                mUpdateDialog.dismiss();
                                            }
                                            // isAdded guards the message because the fragment may
                                            // have left its activity while the request ran; the
                                            // timer starts either way.
                                            if(isAdded()){
                                                //无可更新版本
                                                showUpdateLoadingDialog(false, getSourceString(SrcStringManager.SRC_person_trial_latest_trial_version));
                                            }
                                            new MyCountDownTimer(3000,1000).start();
                                        }
                                    });
                                }

                        }else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(mUpdateDialog!=null && mUpdateDialog.isShowing()){
                                        mUpdateDialog.dismiss();
                                    }
                                    if(isAdded()){
                                        //获取新版本信息失败
                                        showUpdateLoadingDialog(false, getSourceString(SrcStringManager.SRC_person_trial_latest_trial_version_fail));
                                    }
                                    new MyCountDownTimer(3000,1000).start();
                                }
                            });
                        }
                    }else{
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(mUpdateDialog!=null && mUpdateDialog.isShowing()){
                                    mUpdateDialog.dismiss();
                                }
                                if(isAdded()){
                                    //获取新版本信息失败
                                    showUpdateLoadingDialog(false, getSourceString(SrcStringManager.SRC_person_trial_latest_trial_version_fail));
                                }
                                new MyCountDownTimer(3000,1000).start();
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mUpdateDialog!=null && mUpdateDialog.isShowing()){
                                mUpdateDialog.dismiss();
                            }
                            if(isAdded()){
                                //获取新版本信息失败
                                showUpdateLoadingDialog(false, getSourceString(SrcStringManager.SRC_person_trial_latest_trial_version_fail));
                            }
                            new MyCountDownTimer(3000,1000).start();
                        }
                    });
                }
            }
        };

        new Thread(checkTrialThread).start();
    }

    private AlertDialog mTrialAlertDialong;
    /**
     * Built on first use. Confirming sets isTrialVersionDownloading before the download starts, so
     * taps on the trial row are ignored until onUpdateProgress clears the flag.
     */
    private void showTrialDialong(){
        if (mTrialAlertDialong == null) {
            mTrialAlertDialong = new AlertDialog(mContext);
            mTrialAlertDialong.show();
            mTrialAlertDialong.contentTv.setText(getSourceString(SrcStringManager.SRC_person_trial_prompt));
            mTrialAlertDialong.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mTrialAlertDialong.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mTrialAlertDialong.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mTrialAlertDialong.cancelBtn.setTextColor(getResources().getColor(R.color.src_text_c3));
            mTrialAlertDialong.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    if (view.getId() == AlertDialog.POSITIVE_ID) {
                        isTrialVersionDownloading = true;
                        startDownloadTrial();
                    }

                }
            });
        }
        if (!mTrialAlertDialong.isShowing()) {
            mTrialAlertDialong.show();
        }
    }

    AppVersionDownloadThread trialThread;
    Notification.Builder betaUpdateBuilder;
    /**
     * Downloads from the same URL the check queried, with an empty version string and
     * TRIAL_UPDATE, so progress reaches the trial row and builder.
     */
    private void startDownloadTrial(){
        mAdapter.setTrialVersionInfo(true,0);
        trialThread = new AppVersionDownloadThread(mContext,"",VRCamOpenApi.getHostName() + "/download/indexm.php?p=eseepreview",TRIAL_UPDATE);
        trialThread.setOnUpdateApkListener(this);
        trialThread.start();
    }

    /**
     * Follows the same flow as checkTrialUpdate, but the URL comes from the JAMe 32-bit download
     * setting and the messages are the generic latest-version and fetch-failure texts.
     */
    private void checkBit32Version(){
        Runnable bit32ThreadRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(mODMManager.getJaMe().getBit32Download().getUrl());
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(30 * 1000);
                    connection.setRequestMethod("GET");

                    if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                        final String fileName = getFileName(connection);
                        if(!TextUtils.isEmpty(fileName)){
                            String versionName = fileName.substring(fileName.lastIndexOf("_")+1, fileName.lastIndexOf("."));
                            //获取版本号，用来判断是否有新版APP
                            final int nowVersionCode = AppVersionUtil.getAppVersionCode(mContext);
                            int bit32VersionCode = 0;
                            try {
                                bit32VersionCode =   Integer.parseInt(versionName);
                            }catch (NumberFormatException n){
                                n.printStackTrace();
                            }
                            //判断是否到了可更新的版本
                            Log.d(TAG,"nowVersionCode--->"+nowVersionCode+" bit32VersionCode--->"+bit32VersionCode);

                            if(nowVersionCode < bit32VersionCode){
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(mUpdateDialog!=null && mUpdateDialog.isShowing()){
                                            mUpdateDialog.dismiss();
                                        }
                                        //有可更新的新版本
                                        showBit32VersionDialog();

                                    }
                                });
                            }else{
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(mUpdateDialog!=null && mUpdateDialog.isShowing()){
                                            mUpdateDialog.dismiss();
                                        }
                                        if(isAdded()){
                                            //无可更新版本
                                            showUpdateLoadingDialog(false, getSourceString(SrcStringManager.SRC_me_version_latest));
                                        }
                                        new MyCountDownTimer(3000,1000).start();
                                    }
                                });
                            }

                        }else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(mUpdateDialog!=null && mUpdateDialog.isShowing()){
                                        mUpdateDialog.dismiss();
                                    }
                                    if(isAdded()){
                                        //获取新版本信息失败
                                        showUpdateLoadingDialog(false, getSourceString(SrcStringManager.SRC_cloud_fail_to_get));
                                    }
                                    new MyCountDownTimer(3000,1000).start();
                                }
                            });
                        }
                    }else{
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(mUpdateDialog!=null && mUpdateDialog.isShowing()){
                                    mUpdateDialog.dismiss();
                                }
                                if(isAdded()){
                                    //获取新版本信息失败
                                    showUpdateLoadingDialog(false,  getSourceString(SrcStringManager.SRC_cloud_fail_to_get));
                                }
                                new MyCountDownTimer(3000,1000).start();
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mUpdateDialog!=null && mUpdateDialog.isShowing()){
                                mUpdateDialog.dismiss();
                            }
                            if(isAdded()){
                                //获取新版本信息失败
                                showUpdateLoadingDialog(false, getSourceString(SrcStringManager.SRC_cloud_fail_to_get));
                            }
                            new MyCountDownTimer(3000,1000).start();
                        }
                    });
                }
            }
        };

        new Thread(bit32ThreadRunnable).start();
    }
    private AlertDialog mBit32AlertDialog;
    /**
     * Built on first use. Confirming marks the 32-bit download as running before starting it,
     * which blocks repeated taps on that row.
     */
    private void showBit32VersionDialog(){
        if (mBit32AlertDialog == null) {
            mBit32AlertDialog = new AlertDialog(mContext);
            mBit32AlertDialog.show();
            mBit32AlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_person_get_last_32_bit_detail));
            mBit32AlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mBit32AlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mBit32AlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mBit32AlertDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_text_c3));
            mBit32AlertDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    if (view.getId() == AlertDialog.POSITIVE_ID) {
                        isBit32VersionDownloading = true;
                        startDownloadBit32();
                    }

                }
            });
        }
        if (!mBit32AlertDialog.isShowing()) {
            mBit32AlertDialog.show();
        }
    }

    AppVersionDownloadThread bit32Thread;
    Notification.Builder bit32UpdateBuilder;
    /**
     * Reads the URL from the config again instead of keeping it from the check, so both use the
     * current JAMe value.
     */
    private void startDownloadBit32(){
        mAdapter.setBit32VersionInfo(true,0);
        final String bit32url = mODMManager.getJaMe().getBit32Download().getUrl();
        bit32Thread = new AppVersionDownloadThread(mContext,"",bit32url,BIT32UPDATE);
        bit32Thread.setOnUpdateApkListener(this);
        bit32Thread.start();
    }

    /**
     * Routes a row tap. Rows that have a pad page try padFragmentView first; it returns false on
     * phones, and the activity named in the Router call opens instead. On pads the tapped row is
     * marked as last clicked. The information, cloud, message and share rows answer with the login
     * prompt in local mode.
     */
    @Override
    public void onClickItem(View view, final int position, final KeyType type, String content) {
        switch (type) {
            case TypeInfo:
                if (OpenAPIManager.getInstance().isLocalMode()) {
                    showLoginAlertDialog();
                } else {
                    if(!padFragmentView(type,null)){
                        Router.build("com.bradelor.moduleperson.activity.information.personInformationActivity").go(this);
                    }else{
                        if(mAdapter!=null){
                            mAdapter.setLastClickPosition(position);
                        }
                    }
                }
                break;
            case TypeCloud:
                if (OpenAPIManager.getInstance().isLocalMode()) {
                    showLoginAlertDialog();
                } else {
                    Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with("INTENT_TAG", 0).go(this);
                }
                break;
            // The version row has two touch targets: the cancel button of a running download and
            // the row itself.
            case TypeVersion:
                //取消下载
                if (view.getId() == R.id.download_cancel_fl) {
                    // Cancelling resets the row, removes the progress notification and stops the
                    // thread if it still runs.
                    updateView(KeyType.TypeVersion, true, 0);
                    notificationUtil.cancelNotification(OFFICIAL_UPDATE);
                    if (thread != null && thread.isRunning()) {
                        thread.cancelDownload();
                    }
                    return;
                } else if (view.getId() == R.id.item_version_ll) {
                    // A pending request is removed before the user check. The loading dialog is
                    // shown only when no stored result exists, since a stored result is answered
                    // without a request.
                    if (mHttpTag != 0) {
                        JAHttpManager.getInstance().removeCall(mHttpTag);
                    }
                    if (!isCheckVersion) {
                        showUpdateLoadingDialog(true, getSourceString(SrcStringManager.SRC_me_version_getting));
                    }
                    checkAppUpdate(true);
                }
                break;
            case TypeTrialVersion:
                //取消下载
                if (view.getId() == R.id.download_cancel_fl) {
                    updateView(KeyType.TypeTrialVersion, true, 0);
                    notificationUtil.cancelNotification(TRIAL_UPDATE);
                    if (trialThread != null && trialThread.isRunning()) {
                        trialThread.cancelDownload();
                    }
                    return;
                } else if (view.getId() == R.id.item_version_ll) {
                    if(isTrialVersionDownloading){
                        //如果正在下载体验版，直接返回，避免重复
                        return;
                    }
                    showUpdateLoadingDialog(true, getSourceString(SrcStringManager.SRC_me_version_getting));
                    checkTrialUpdate();
                }
                break;

            case Type32BitVersion:
                //取消下载
                if(view.getId() == R.id.download_cancel_fl){
                    updateView(KeyType.Type32BitVersion,true,0);
                    notificationUtil.cancelNotification(BIT32UPDATE);
                    if(bit32Thread!=null&& bit32Thread.isRunning()){
                        bit32Thread.cancelDownload();
                    }
                    return;
                }else if(view.getId() == R.id.item_version_ll){
                    // Same guard as the trial row, applied to the 32-bit download.
                    if(isBit32VersionDownloading){
                        return;
                    }
                    showUpdateLoadingDialog(true,getSourceString(SrcStringManager.SRC_person_get_last_32_bit));
                    checkBit32Version();
                }
                break;

            case TypeResource:
                if(!padFragmentView(type,null)){
                    Router.build("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity").go(this);
                }else{
                    if(mAdapter!=null){
                        mAdapter.setLastClickPosition(position);
                    }
                }

                break;
            case TypeRecord:
                Router.build("com.bravora.moduilebackup.activity.VideoBackupExploreByDeviceActivity").go(this);
                break;
            case TypeMessage:
                if (OpenAPIManager.getInstance().isLocalMode()) {
                    showLoginAlertDialog();
                } else {
                    if(ApplicationHelper.getInstance().isPad()){
                        Router.build("com.bradelor.moduleperson.activity.alarm.IpadMessageAlertActivity").go(this);
                    }else{
                        Router.build("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity").go(this);
                    }
                }
                break;
            case TypeSetting:
                if(!padFragmentView(type,null)){
                    Router.build("com.bradelor.moduleperson.activity.setting.SettingActivity").go(this);
                }else{
                    if(mAdapter!=null){
                        mAdapter.setLastClickPosition(position);
                    }
                }

                break;
            case TypeShare:
                if (OpenAPIManager.getInstance().isLocalMode()) {
                    showLoginAlertDialog();
                } else {
                    if(!padFragmentView(type,null)){
                        Router.build("com.bradelor.moduleperson.activity.share.DeviceShareManageActivity").go(this);
                    }else{
                        if(mAdapter!=null){
                            mAdapter.setLastClickPosition(position);
                        }
                    }

                }
                break;
            case TypeDemoCenter:
                if(!padFragmentView(type,null)){
                    Router.build("com.bravora.modulemain.activity.democenter.DemoCenterActivity").go(this);
                }else{
                    if(mAdapter!=null){
                        mAdapter.setLastClickPosition(position);
                    }
                }

                break;
            case TypeHelp:
                if(!padFragmentView(type,null)){
                    Router.build("com.bradelor.moduleperson.activity.help.UsingHelpActivity02").go(this);
                }else{
                    if(mAdapter!=null){
                        mAdapter.setLastClickPosition(position);
                    }
                }

                break;
            case TypeAbout:
            case TypeIntro:
                // The tapped row's label becomes page_title for either the pad AboutFragment or
                // the about activity; TypeAbout and TypeIntro share this path.
                Bundle bundle = new Bundle();
                bundle.putString("page_title",content);
                if(!padFragmentView(type,bundle)){
                    Router.build("com.bradelor.moduleperson.activity.about.AboutActivity").
                            with("page_title", content).go(this);
                }else{
                    if(mAdapter!=null){
                        mAdapter.setLastClickPosition(position);
                    }
                }

                break;
            case TypePrivacy:
                // The privacy and user-agreement rows open the same protocol activity and are told
                // apart by intent_protocal_type 1 and 0.
                Router.build("com.dalvafen.modulelogin.activity.ProtocalActivity").
                        with("intent_protocal_type", 1).go(this);
                break;
            case TypeAgreenment:
                Router.build("com.dalvafen.modulelogin.activity.ProtocalActivity").
                        with("intent_protocal_type", 0).go(this);
                break;
            case TypePrivacySetting:
                Router.build("com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity").go(this);
                break;
            case TypeTermsService:
                if(!padFragmentView(type,null)){
                    Router.build("com.bradelor.moduleperson.activity.terms.TermsServiceActivity").go(this);
                }else{
                    if(mAdapter!=null){
                        mAdapter.setLastClickPosition(position);
                    }
                }
                break;
        }
    }

    /**
     * Called by the three download threads with their flag; the work is posted to mHandler so the
     * adapter and notifications change on the handler's thread. The flag picks the builder and
     * notification ID, and an unknown flag falls back to the official ones. Result 0 is progress
     * in percent, 4 is a finished download, 5 only clears the running flag and the notification,
     * and 1 to 3 reset the row, clear the flags and report status 2. Other result values change
     * nothing.
     */
    @Override
    public void onUpdateProgress(int result, int current, final File newFile, final int flag) {
        Log.d("onUpdateProgress","onUpdateProgress: result--->"+result +"---current-->"+current);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Notification.Builder tempBuilder = updateBuilder;
                int notifyID = OFFICIAL_UPDATE;

                if (flag == OFFICIAL_UPDATE) {
                    tempBuilder = updateBuilder;
                    notifyID = OFFICIAL_UPDATE;
                } else if (flag == TRIAL_UPDATE) {
                    tempBuilder = betaUpdateBuilder;
                    notifyID = TRIAL_UPDATE;
                }

                if(flag == BIT32UPDATE){
                    tempBuilder = bit32UpdateBuilder;
                    notifyID = BIT32UPDATE;
                }

                switch (result) {
                    case 0:
                        if (flag == OFFICIAL_UPDATE) {
                            mAdapter.setVersionInfo(false, current);
                        } else if (flag == TRIAL_UPDATE) {
                            mAdapter.setTrialVersionInfo(false, current);
                        } else if(flag == BIT32UPDATE){
                            mAdapter.setBit32VersionInfo(false, current);
                        }

                        // Progress is drawn against a maximum of 100, so current 42 gives a bar at
                        // 42 percent and the text 42% in an ongoing notification the user cannot
                        // swipe away.
                        tempBuilder.setProgress(100, current, false)
                                .setContentTitle(AppVersionUtil.getAppName(mContext))
                                .setContentText(current + "%").setOngoing(true)
                                .setAutoCancel(false);
                        notificationUtil.sendNotification(notifyID, tempBuilder);
                        break;
                    case 4:
                        // On completion the row is reset and the matching flag updated;
                        // hasDownloadNewVersion is set only for the official build.
                        File file = newFile;
                        if (flag == OFFICIAL_UPDATE) {
                            mAdapter.setVersionInfo(true, 0);
                            hasDownloadNewVersion = true;
                        } else if (flag == TRIAL_UPDATE) {
                            mAdapter.setTrialVersionInfo(true, 0);
                            isTrialVersionDownloading = false;
                        } else if(flag == BIT32UPDATE){
                            mAdapter.setBit32VersionInfo(true,0);
                            isBit32VersionDownloading =false;
                        }
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= 24) {
                            Uri contentUri = FileProvider.getUriForFile(mContext
                                    , AppVersionUtil.getAppPackageName(mContext) + ".fileProvider", file);
                            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // From API 26 an app needs permission to install packages; without it
                            // the notification opens the settings screen returned by
                            // startInstallPermissionSettingActivity instead of the installer.
                            if (Build.VERSION.SDK_INT >= 26) {
                                boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                                if (!haveInstallPermission) {
                                    //需要安装应用权限
                                    installIntent = AppVersionDownloadThread.startInstallPermissionSettingActivity(mContext, 1);
                                }
                            }
                        } else {
                            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                        // The notification becomes dismissible, loses its progress bar and opens
                        // the install intent when tapped.
                        PendingIntent pendingIntent = PendingIntent.getActivity(mContext,0,installIntent,0);
                        tempBuilder.setContentTitle(AppVersionUtil.getAppName(mContext) + getSourceString(SrcStringManager.SRC_download_complete))
                                .setContentText(getSourceString(SrcStringManager.SRC_click_install))
                                .setProgress(0,0,false).setOngoing(false)
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true);
                        notificationUtil.sendNotification(notifyID, tempBuilder);
                        if (mOnVersionUpdateListener != null) {
                            // The listener gets status 1 with the absolute path of the file the
                            // thread reported.
                            mOnVersionUpdateListener.onVersionUpdate(1, newFile.getAbsolutePath());
                        }
                        break;
                    case 5:
                        // Result 5 clears only the trial and 32-bit running flags and removes the
                        // notification, leaving the row as it is.
                        if (flag == TRIAL_UPDATE) {
                            isTrialVersionDownloading = false;
                        } else if(flag == BIT32UPDATE){
                            isBit32VersionDownloading =false;
                        }
                        tempBuilder.setOngoing(false);
                        notificationUtil.cancelNotification(notifyID);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        // Results 1 to 3 end the download: the row returns to (true, 0), the
                        // running flag is cleared, the notification is removed and status 2 is
                        // reported.
                        if (flag == OFFICIAL_UPDATE) {
                            mAdapter.setVersionInfo(true, 0);
                        } else if (flag == TRIAL_UPDATE) {
                            mAdapter.setTrialVersionInfo(true, 0);
                            isTrialVersionDownloading = false;
                        } else if(flag == BIT32UPDATE){
                            mAdapter.setBit32VersionInfo(true,0);
                            isBit32VersionDownloading =false;
                        }

                        tempBuilder.setOngoing(false);
                        notificationUtil.cancelNotification(notifyID);
                        if (mOnVersionUpdateListener != null) {
                            mOnVersionUpdateListener.onVersionUpdate(2, "");
                        }
                        break;
                }
            }
        });
    }


    /**
     * Created with the default constructor, so it runs messages and posted Runnables on the looper
     * of the thread that constructs the fragment. It turns check results into UI: a foreground
     * CHECK_SUCCESS shows the latest-version note for three seconds, CHECK_DOWNLOAD resets the
     * version row and reports status 0 with the description whoever asked, a foreground
     * CHECK_FAILURE shows the failure notice, and CHECK_INSTALL shows the install prompt.
     * Background success and failure change nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_SUCCESS:
                    if (msg.arg1 == CHECK_FOREGROUND) {
                        showUpdateLoadingDialog(false, getSourceString(SrcStringManager.SRC_me_version_latest));
                        new MyCountDownTimer(3000, 1000).start();
                    }
                    break;
                case CHECK_DOWNLOAD:
                    updateView(KeyType.TypeVersion, true, 0);
                    if (mOnVersionUpdateListener != null) {
                        mOnVersionUpdateListener.onVersionUpdate(0, mUpgradeDes);
                    }
                    break;
                case CHECK_FAILURE:
                    if (msg.arg1 == CHECK_FOREGROUND) {
                        showUpdateNoticeDialog(true);
                    }
                    break;
                case CHECK_INSTALL:
                    updateView(KeyType.TypeVersion, true, 0);
                    showUpdateNoticeDialog(false);
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * A 3-second countdown whose only effect is closing the loading dialog in onFinish if it is
     * still showing; ticks are ignored.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                mUpdateDialog.dismiss();
            }
        }
    }

    /**
     * Status values come from this fragment: 0 with the upgrade description, 1 with a package
     * path, and 2 with an empty string after a failed download.
     */
    public interface OnVersionUpdateListener {
        void onVersionUpdate(int status, String url);
    }

    /**
     * Every call site checks the listener for null, so passing null turns the callbacks off.
     */
    public void setOnVersionUpdateListener(OnVersionUpdateListener listener) {
        mOnVersionUpdateListener = listener;
    }


    /**
     * Identifies a row: the adapter passes it back on taps, onClickItem switches on it, and
     * padFragmentView maps some values to child pages.
     */
    public enum KeyType {
        TypeInfo,
        TypeResource,
        TypeCloud,
        TypeRecord,
        TypeMessage,
        TypeSetting,
        TypeShare,
        TypeDemoCenter,
        TypeHelp,
        TypeAbout,
        TypeIntro,
        TypePrivacy,
        TypeAgreenment,
        TypePrivacySetting,
        TypeVersion,
        TypeTermsService,
        TypeTrialVersion,
        Type32BitVersion
    }

    /**
     * These flags are static, so the values set by initODMInfo are shared by every instance and
     * stay until the next initODMInfo; the initializers here apply only before the first call.
     */
    private static boolean isSupportSetting = true;//设置
    private static boolean isSupportRecord = true;//录像回看和图片文件
    private static boolean isSupportCompany = true;
    private static boolean isSupportStatement = true;
    private static boolean isSupportHelp = true;//使用帮助
    private static boolean isSupportShare = true;//设备分享
    private static boolean isSupportPrivacy = true;//隐私政策
    private static boolean isSupportHorizontalItem = true;

    private static boolean supportInformationItem = false;//个人信息条目
    private static boolean isSupportDemoCenter = true;//DemoCenter入口

    /**
     * Held so onDestroy can unregister it.
     */
    NetworkBroadcastReceiver mBroadcastReceiver;

    /**
     * On a connectivity change with an available network a silent check is requested. It returns
     * at once after a successful check or while one is pending, so reconnects cause at most one
     * request at a time and none after success.
     */
    private class NetworkBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isAvailable();

                if (isConnected) {
                    Log.d(TAG,"onReceive: network change---> available");
                    checkAppUpdate(false);
                } else {
                    Log.d(TAG,"onReceive: network change---> unavailable");
                }
            }
        }
    }

    /**
     * Finds the package name of a download response. A Content-Disposition header gives the text
     * after filename=, URL-decoded with quotes removed; otherwise the last path segment of the
     * connection URL is used. A name that does not end in .apk, or any exception, yields null,
     * which the callers treat as a failed fetch.
     */
    private String getFileName(HttpURLConnection connection){
        if(connection == null){
            return null;
        }

        try {
            String fileName = null;
            String disposition = connection.getHeaderField("Content-Disposition");
            if(!TextUtils.isEmpty(disposition) && disposition.length() >= 1){
                // For attachment; filename="app_1050.apk" the slice starts 9 characters after the
                // match, giving the quoted name, and the quotes are stripped afterwards.
                int startIndex = disposition.indexOf("filename=") + 9;
                fileName = disposition.substring(startIndex);
                fileName = URLDecoder.decode(fileName, "UTF-8").replaceAll("\"", "");
            }else{
                // URL.getFile includes any query string, so for a path ending in a query such as
                // ?p=value the last segment keeps the query and fails the .apk test.
                URL url = connection.getURL();
                String path = url.getFile();
                fileName = path.substring(path.lastIndexOf("/") + 1);
            }
            if(!fileName.endsWith(".apk")){
                return null;
            }
            Log.d(TAG,"run: fileName-->"+fileName);

            return fileName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Pad-only router for child pages, returning true when it handled the type. A page already
     * present under its class-name tag is either brought forward through onTop (information,
     * settings, help) or left as it is; otherwise a new page replaces the container contents.
     * Types without a case, and every call on phones, return false so onClickItem starts an
     * activity instead. On pads mCurrentType is recorded for any type.
     */
    private boolean padFragmentView(KeyType type, Bundle bundle){
        if (ApplicationHelper.getInstance().isPad()) {
            mCurrentType = type;
            // getFragmentManager returns the manager this fragment is attached to, so child pages
            // live beside it rather than in its child manager.
            FragmentManager fm = getFragmentManager();
            Fragment aimFragment = null;
            Fragment adddFragment = null;
            String targetTag = "";
            // A fresh Bundle lets the cases add key_container_view_id without a null check.
            if(bundle == null){
                bundle = new Bundle();
            }
            switch (type){
                case TypeInfo:
                    aimFragment = fm.findFragmentByTag(PersonalInformationFragment.class.getSimpleName());
                    if(aimFragment!=null){
                        ((PadBaseFragment)aimFragment).onTop();
                    }else{
                        adddFragment = new PersonalInformationFragment();
                        targetTag = PersonalInformationFragment.class.getSimpleName();
                        // Passes main_person_content, the container this method fills, to the
                        // child under key_container_view_id.
                        bundle.putInt("key_container_view_id",R.id.main_person_content);
                        adddFragment.setArguments(bundle);
                        replaceFragment(fm,adddFragment,targetTag);
                    }
                    return true;
                case TypeResource:
                    aimFragment = fm.findFragmentByTag(NativeResourcesFragment.class.getSimpleName());
                    if(aimFragment!=null){
                        //do nothing
                    }else{
                        adddFragment = new NativeResourcesFragment();
                        targetTag = NativeResourcesFragment.class.getSimpleName();
                        replaceFragment(fm,adddFragment,targetTag);
                    }
                    return true;
                case TypeSetting:
                    aimFragment = fm.findFragmentByTag(SettingFragment.class.getSimpleName());
                    if(aimFragment!=null){
                        ((PadBaseFragment)aimFragment).onTop();
                    }else{
                        adddFragment = new SettingFragment();
                        targetTag = SettingFragment.class.getSimpleName();
                        bundle.putInt("key_container_view_id",R.id.main_person_content);
                        adddFragment.setArguments(bundle);
                        replaceFragment(fm,adddFragment,targetTag);
                    }
                    return true;
                case TypeShare:
                    aimFragment = fm.findFragmentByTag(DeviceShareManagerFragment.class.getSimpleName());
                    if(aimFragment!=null){
                        //do nothing
                    }else{
                        adddFragment = new DeviceShareManagerFragment();
                        targetTag = DeviceShareManagerFragment.class.getSimpleName();
                        replaceFragment(fm,adddFragment,targetTag);
                    }
                    return true;
                case TypeHelp:
                    aimFragment = fm.findFragmentByTag(UsingHelpFragment.class.getSimpleName());
                    if(aimFragment!=null){
                        ((PadBaseFragment)aimFragment).onTop();
                    }else{
                        adddFragment = new UsingHelpFragment();
                        targetTag = UsingHelpFragment.class.getSimpleName();
                        bundle.putInt("key_container_view_id",R.id.main_person_content);
                        adddFragment.setArguments(bundle);
                        replaceFragment(fm,adddFragment,targetTag);
                    }
                    return true;
                case TypeAbout:
                case TypeIntro:
                    aimFragment = fm.findFragmentByTag(AboutFragment.class.getSimpleName());
                    if(aimFragment!=null){
                        //do nothing
                    }else{
                        adddFragment = new AboutFragment();
                        adddFragment.setArguments(bundle);
                        targetTag = AboutFragment.class.getSimpleName();
                        replaceFragment(fm,adddFragment,targetTag);
                    }
                    return true;
                case TypeTermsService:
                    aimFragment = fm.findFragmentByTag(TermsServiceFragment.class.getSimpleName());
                    if(aimFragment!=null){
                        //do nothing
                    }else{
                        adddFragment = new TermsServiceFragment();
                        targetTag = TermsServiceFragment.class.getSimpleName();
                        replaceFragment(fm,adddFragment,targetTag);
                    }
                    return true;


            }
        }

        return false;
    }

    /**
     * Replaces whatever is in main_person_content and tags the page with its class name, the tag
     * that padFragmentView and the lookups below search for. commit schedules the change, so the
     * page is not found by its tag until the transaction has run.
     */
    private void replaceFragment(FragmentManager fm, Fragment fragment, String tag){
        if(fragment!=null && fm!=null){
            FragmentTransaction mFragmentTransaction = fm.beginTransaction();
            mFragmentTransaction.replace(R.id.main_person_content, fragment,tag);
            mFragmentTransaction.commit();
        }

    }

    /**
     * Forwards visibility only for the information, resources, settings, share and help pages; any
     * other current type finds no fragment and nothing is sent.
     */
    private void notifyPadviewIsVisibleToUser(boolean isVisibelToUser){
        if (ApplicationHelper.getInstance().isPad() && mCurrentType!=null) {
            FragmentManager fm = getFragmentManager();
            Fragment aimFragment = null;
            switch (mCurrentType){
                case TypeInfo:
                    aimFragment = fm.findFragmentByTag(PersonalInformationFragment.class.getSimpleName());
                    break;
                case TypeResource:
                    aimFragment = fm.findFragmentByTag(NativeResourcesFragment.class.getSimpleName());
                    break;
                case TypeSetting:
                    aimFragment = fm.findFragmentByTag(SettingFragment.class.getSimpleName());
                    break;
                case TypeShare:
                    aimFragment = fm.findFragmentByTag(DeviceShareManagerFragment.class.getSimpleName());
                    break;
                case TypeHelp:
                    aimFragment = fm.findFragmentByTag(UsingHelpFragment.class.getSimpleName());
                    break;
                default:
                    break;
            }

            if(aimFragment!=null){
                aimFragment.setUserVisibleHint(isVisibelToUser);
            }
        }
    }

    /**
     * Lets the current pad page consume the back press for the same five types; the cast requires
     * those pages to be PadBaseFragment instances. Without a matching page it returns false.
     */
    private boolean padViewBackPressed(){
        if(ApplicationHelper.getInstance().isPad() && mCurrentType!=null){
            FragmentManager fm = getFragmentManager();
            Fragment aimFragment = null;
            switch (mCurrentType){
                case TypeInfo:
                    aimFragment = fm.findFragmentByTag(PersonalInformationFragment.class.getSimpleName());
                    break;
                case TypeResource:
                    aimFragment = fm.findFragmentByTag(NativeResourcesFragment.class.getSimpleName());
                    break;
                case TypeSetting:
                    aimFragment = fm.findFragmentByTag(SettingFragment.class.getSimpleName());
                    break;
                case TypeShare:
                    aimFragment = fm.findFragmentByTag(DeviceShareManagerFragment.class.getSimpleName());
                    break;
                case TypeHelp:
                    aimFragment = fm.findFragmentByTag(UsingHelpFragment.class.getSimpleName());
                    break;
                default:
                    break;
            }

            if(aimFragment!=null){
                return ((PadBaseFragment)aimFragment).onBackPress();
            }
        }

        return false;
    }
}
