/*
 * Hosts the app's main screen: a non-swipeable ViewPager of tab fragments with a bottom label bar,
 * a title bar, and an optional sliding side menu holding the person-center fragment. Startup runs
 * in a fixed order. ODM configuration sets the static tab and add-button flags, saved state is
 * restored, initView builds the fragment and label lists from those flags, and the animator and
 * label selection then read what initView produced. When device grouping is enabled, the group
 * list sits at pager index 0 ahead of the device list, and every label and animator index is
 * shifted down by one. Version-update notices from the person-center fragment are held while the
 * activity is in the background and shown on the next resume. A process detector closes the whole
 * task after a background, lock-screen or home-key timeout.
 */
package com.bravora.modulemain.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.upload.Kp2pUploadHelper;
import com.app.jagles.helper.voice.VoiceHelper3;
import com.app.jagles.listener.OnUploadListener;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.modulemain.R;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.ScrollAlertDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.MobileDataStatisticsHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.thread.AppVersionDownloadThread;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.NotificationUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.weight.CustomViewpager;
import com.bravora.modulemain.adapter.MainFragmentAdapter;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulemain.base.CommonV2Activity;
import com.bravora.modulemain.dialog.MenuPopupWindow;
import com.bravora.modulemain.dialog.SelectLayoutDialog;
import com.bravora.modulemain.fragment.DemoCenterFragment;
import com.bravora.modulemain.fragment.DeviceListFragment;
import com.bravora.modulemain.fragment.GroupListFragment;
import com.bravora.modulemain.fragment.PersonCenterFragment02;
import com.bravora.modulemain.fragment.StoreFragment;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.helper.ProcessDetectHelper;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Registered under its own class name with the router. It listens to pager changes, version-update
 * events from PersonCenterFragment02 and timeout events from ProcessDetectHelper.
 */
@Route("com.bravora.modulemain.activity.MainActivity")
public class MainActivity extends CommonV2Activity implements ViewPager.OnPageChangeListener, PersonCenterFragment02.OnVersionUpdateListener, ProcessDetectHelper.DetectionEventListener {
    private static final String TAG = "MainActivity";
    /**
     * Keys for onSaveInstanceState and restoreSate. Both methods must keep the same keys and
     * types, or a restored activity reads default zeros and falses.
     */
    public static final String BUNDLE_KEY_ADD_VIEW_HEIGHT = "add_view_height";
    public static final String BUNDLE_KEY_LAST_INDEX = "last_index";
    public static final String BUNDLE_KEY_DEVICE_SELECTED = "device_selected";
    public static final String BUNDLE_KEY_IS_TITLE_VISIBLE = "is_title_visible";
    public static final String BUNDLE_KEY_IS_STORE_VISIBLE = "is_store_visible";
    private static final String TAG_CONTENT = "TAG_CONTENT";

    private static final String TAG_LEFT_MENU = "TAG_LEFT_MENU";

    /**
     * Dialog kinds passed to onVersionUpdate and stored in needToShowDialog; -1 in that field
     * means nothing is pending.
     */
    public static final int TYPE_VERSION_DOWNLOAD = 0;
    public static final int TYPE_VERSION_INSTALL = 1;
    public static final int TYPE_VERSION_FAILED = 2;

    /**
     * Color and dimension resource ids, not color values, so they must be resolved through
     * getResources() before use, as the dialog code does.
     */
    private static final int COL_BLUE = com.bravora.commonutils.R.color.src_c1;
    private static final int COL_GREY = com.bravora.commonutils.R.color.src_text_c3;
    private static final int COL_BLACK = R.color.src_text_c1;
    private static final int DIMEN_TEXT_SIZE = com.bravora.commonutils.R.dimen.src_font_14;

    //是否支持设备列表
    private static boolean isSupportDevice = true;
    //是否支持设备分组
    private static boolean isSupportGroup = true;
    private static boolean isSupportDemoCenter = true;
    //是否支持商店
    private static boolean isSupportStore = true;
    //是否支持个人中心
    private static boolean isIsSupportPersonCenter = true;
    //是否显示添加按钮
    public static boolean isSupportAdd = true;
    //否显示添加按钮中的扫二维码功能
    public static boolean isSupportScan = true;
    //是否显示配网功能
    public static boolean isSupportSmartLink = true;

    @BindView(R.id.ci_main_viewpager)
    CustomViewpager mCustomViewPager;

    @BindView(R.id.ll_main_bottom)
    LinearLayout mainContentButtomLl;
    @BindView(R.id.action_device_ll)
    LinearLayout mActionDeviceLl;
    @BindView(R.id.action_demo_center_ll)
    LinearLayout mActionDemoCenterLl;
    @BindView(R.id.action_store_ll)
    LinearLayout mActionStoreLl;
    @BindView(R.id.action_person_center_ll)
    LinearLayout mActionPersonCenterLl;
    @BindView(R.id.main_fragment_content_ll)
    LinearLayout mainFragmentContentLl;
    @BindView(R.id.device_switch_ll)
    LinearLayout mDeviceSWLl;
    @BindView(R.id.group_switch_tv)
    TextView mGroupSWTv;
    @BindView(R.id.device_switch_tv)
    TextView mDeviceSWTv;

    @BindView(R.id.iv_ma_device)
    ImageView mDeviceIv;
    @BindView(R.id.iv_ma_demo_center)
    ImageView mDemosCenterIv;
    @BindView(R.id.iv_ma_store)
    ImageView mStoreIv;
    @BindView(R.id.iv_ma_person_center)
    ImageView mPersonCenterIv;

    @BindView(R.id.iv_person_center_red_dot)
    ImageView mPersonCenterRedDotIv;

    @BindView(R.id.tv_ma_device)
    TextView mDeviceTv;
    @BindView(R.id.tv_ma_demo_center)
    TextView mDemosCenterTv;
    @BindView(R.id.tv_ma_store)
    TextView mStoreTv;
    @BindView(R.id.tv_ma_person_center)
    TextView mPersonCenterTv;
    @BindView(R.id.tv_main_title)
    TextView mTitleTv;
    @BindView(R.id.action_fragment_add_right_fl)
    FrameLayout mAddTitleBarRightFl;
    @BindView(R.id.action_fragment_add_right_fl_new)
    FrameLayout mAddTitleBarRight2Fl;
    @BindView(R.id.action_store_title_fl)
    FrameLayout mTitleStoreFl;
    @BindView(R.id.action_home_title_fl)
    FrameLayout mTitleHomeFl;
    @BindView(R.id.action_message_title_fl)
    FrameLayout mTitleMessageFl;
    @BindView(R.id.person_left_img_layout)
    FrameLayout personCenterFl;
    @BindView(R.id.action_title_fl)
    FrameLayout mTitleFl;
    @BindView(R.id.fl_title_bar_back)
    FrameLayout mTitleBackFl;
    @BindView(R.id.iv_actionbar_add)
    ImageView mTitleAddIv;
    @BindView(R.id.iv_actionBar_home)
    ImageView mTitleHomeIv;
    @BindView(R.id.iv_actionbar_notification)
    ImageView mTitleMessageIv;

    /**
     * mFragments holds every pager page in pager order. mBottomTvs, mBottomImgs and the two icon
     * lists hold only the bottom-bar entries and stay index-aligned with each other, but they
     * exclude the group list. With grouping on, label index = pager index - 1.
     */
    private MainFragmentAdapter mFragmentAdapter;
    private List<BaseFragment> mFragments;
    private List<TextView> mBottomTvs;
    private List<ImageView> mBottomImgs;
    /**
     * Static but rebuilt on every initView, so they always match the current instance's bottom
     * bar.
     */
    private static List<Integer> ICON_BOTTOM_NORMAL;
    private static List<Integer> ICON_BOTTOM_PRESS;
    private PersonCenterFragment02 mPersonCenterFragment;
    private BaseFragment mDeviceFragment;
    private BaseFragment mDeviceGroupFragment;
    private BaseFragment mDemoCenterFragment;
    private BaseFragment mStoreFragment;
    private MenuPopupWindow mMenuWindow;
    private ScrollAlertDialog mUpdateAlertDialog;
    private AlertDialog mVersionNoticeDialog;
    private AlertDialog mCameraDialog, mCheckAlertDialog;
    private static final int REQUEST_PERMISSION_INSTALL_O = 9331;

    /**
     * Set when the user taps install on Android 8.0+ without install permission.
     * handleVersionDialog uses it to retry the install once the permission is granted.
     */
    private boolean hasClickInstallAfterO;

    /**
     * Slide the add button (and the home button when supported) in and out when leaving or
     * returning to the device tab. Both stay null until the add view's height is known.
     */
    private ValueAnimator mAniAppear;
    private ValueAnimator mAniDisappear;
    private List<View> mAnimatorViews;
    private boolean hasInstallPermission;
    /**
     * Pixel height of the add button, measured after layout or restored from saved state, and used
     * as the animation distance.
     */
    private int mAddViewHeight;

    private MReceiver mReceiver;
    public static final String ACTION_UPDATE_HOME_SIDE = "action_update_home_side";

    NotificationUtil notificationUtil;

    private final int MSG_CHECK_PROCESS = 0x10;

    /**
     * 30 * 60 * 1000 = 1,800,000 ms and 60 * 1000 = 60,000 ms.
     */
    private final int MAX_BACKGROUND_DURATION = 30 * 60 * 1000;
    private final int CHECK_DELAY = 60 * 1000;
    /**
     * mCurrentIndex is a pager index. mLastIndex is a label index, already shifted down by one
     * when grouping is supported.
     */
    private int mCurrentIndex = 0;
    private int mLastIndex = 0;

    /**
     * 是否处于前台
     */
    private boolean isTaskTop;

    private ProcessDetectHelper mDetectHelper;

    /**
     * Holds a version dialog that arrived while the activity was not in front; dialogStr carries
     * its text or file path.
     */
    private int needToShowDialog = -1;
    private String dialogStr = "";

    /**
     * True when the device list, not the group list, is the selected side of the device/group
     * switch.
     */
    private boolean isDeviceSelected = true;
    private boolean mShowPersonCenterTitle = false;
    private boolean isDifferentStyle = false;
    /**
     * Ensures the record-permission check in onResume runs only on the first resume.
     */
    private boolean isRequestRecord = true;

    private Controller mController;
    private SettingSharePreferencesManager mPreferencesManager;
    private SettingSharePreferencesManager mSettingManger;
    private boolean mIsAddSimple;

    private SelectLayoutDialog mSelectLayoutDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The behind view belongs to the sliding menu supplied by the base activity; both layouts
        // must be set before ButterKnife binds views.
        setContentView(R.layout.main_mian_activity);
        setBehindContentView(R.layout.main_left_menu);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();


        //通过 绑定，获取注解的View
        ButterKnife.bind(MainActivity.this);

        // Registered here and unregistered in onDestroy; both use the local broadcast manager, so
        // only in-process senders reach it.
        mReceiver = new MReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_UPDATE_HOME_SIDE);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);

        // Must run after binding, because it sets add-button visibility. It must also run before
        // initView, which reads the static flags it sets.
        initODMInfo();

        //处理恢复状态
        restoreSate(savedInstanceState);

        // initView reads mLastIndex and isDeviceSelected, so restoreSate has to come first for a
        // recreated activity to keep its tab and switch state.
        initView();

        initPush();

        addListener();

        // Must come before selectLabel, because selectLabel adds to and removes from
        // mAnimatorViews when grouping is supported.
        initAnimator();

        //选择指定 下标的 Fragment被选择添加
        selectLabel(mCurrentIndex);

        //处理推送提示的显示状态
        handleNotificationTip();

        testData();

        //清除本地缓存
        LocalCacheManager.clear(null);

        //监听当前进程是否前台或后天
        mDetectHelper = new ProcessDetectHelper();
        mDetectHelper.init(this);
        mDetectHelper.addRule(mDetectHelper.new BackgroundDetectRule(this));
        mDetectHelper.addRule(mDetectHelper.new LockScreenDetectRule(this));
        mDetectHelper.addRule(mDetectHelper.new HomeKeyDetectRule(this));
        // initSlidingMenuFragment must follow initView, since it sets arguments on
        // mDeviceFragment, which initView creates.
        if (isDifferentStyle) {
            initSlidingMenuFragment();
            slidingMenu.setSlidingEnabled(true);
        } else {
            slidingMenu.setSlidingEnabled(false);
        }

        initEvent();
    }

    private void initEvent() {
        // The avatar frame only opens and closes the side menu; it is visible only in the
        // alternate style.
        personCenterFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSlidingMenu();
            }
        });

        slidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                // Opening the menu dims the title and content to half alpha and darkens the pager
                // background. Closing restores only the alpha, so the background color set here
                // stays.
                mTitleFl.setAlpha(0.5f);
                mCustomViewPager.setBackgroundColor(getResources().getColor(R.color.common_utils_black_40_transparent));
                mainFragmentContentLl.setAlpha(0.5f);
            }
        });

        slidingMenu.setOnCloseListener(new SlidingMenu.OnCloseListener() {
            @Override
            public void onClose() {
                mTitleFl.setAlpha(1.0f);
                mainFragmentContentLl.setAlpha(1.0f);
            }
        });
    }

    /**
     * A null bundle means a fresh start, and the field defaults stay in place. Missing keys read
     * as 0 or false, so a partial bundle behaves like the device tab with the title hidden.
     */
    private void restoreSate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Log.d(TAG, "savedInstanceState != null");
            mAddViewHeight = savedInstanceState.getInt(BUNDLE_KEY_ADD_VIEW_HEIGHT);
            mLastIndex = savedInstanceState.getInt(BUNDLE_KEY_LAST_INDEX);
            isDeviceSelected = savedInstanceState.getBoolean(BUNDLE_KEY_DEVICE_SELECTED);

            if (savedInstanceState.getBoolean(BUNDLE_KEY_IS_TITLE_VISIBLE)) {
                mTitleFl.setVisibility(View.VISIBLE);

                if (savedInstanceState.getBoolean(BUNDLE_KEY_IS_STORE_VISIBLE)) {
                    mTitleStoreFl.setVisibility(View.VISIBLE);
                }
            } else {
                mTitleFl.setVisibility(View.GONE);
            }

            // A non-zero label index means a tab other than the device tab was last shown. Home
            // and add buttons are hidden to match where the slide-out animation left them.
            if (mLastIndex > 0) {
                mTitleHomeFl.setVisibility(View.GONE);
                mAddTitleBarRight2Fl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before checking, so the permission request happens once per activity
        // instance. A grant that arrives later is handled by REQUEST_RECORD in
        // onRequestPermissionsResult.
        if (isRequestRecord) {
            isRequestRecord = false;
            if (PermissionUtil.isHasRecordPermission(this)) {
                VoiceHelper3.init();
            } else {
                PermissionUtil.requestRecordPermission(this);
            }
        }
        handleVersionDialog();
        updateHomeSide();

        // Counts mobile-data usage once per resume, only while on a mobile connection.
        if (NetworkUtil.isMobile(this)) {
            MobileDataStatisticsHelper.noteOnceValue(this);
        }

        mDetectHelper.onResume();
    }

    /**
     * 处理推送栏的状态
     */
    private void handleNotificationTip() {
        Log.e(TAG, "handleNotificationTip: ------>" + PermissionUtil.isNotificationEnabled(this));
        // The message icon in the title bar is shown only to prompt enabling notifications; it is
        // hidden as soon as they are enabled.
        if (!PermissionUtil.isNotificationEnabled(this)) {
            mTitleMessageIv.setImageResource(R.mipmap.icon_push_prompt_red);
            mTitleMessageFl.setVisibility(View.VISIBLE);
        } else {
            mTitleMessageFl.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.action_message_title_fl)
    void onClickMessage(View view) {
        // With notifications already on, the button does nothing. The dialog is built once and
        // reused, and the single button opens the system app-details page.
        if (PermissionUtil.isNotificationEnabled(this)) {
            return;
        }

        if (mCheckAlertDialog == null) {
            mCheckAlertDialog = new AlertDialog(this);
            mCheckAlertDialog.show();
            mCheckAlertDialog.contentTv.setText(SrcStringManager.SRC_devicelist_push_prompt);
            mCheckAlertDialog.cancelBtn.setText(SrcStringManager.SRC_confirm);
            mCheckAlertDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mCheckAlertDialog.confirmBtn.setVisibility(View.GONE);
            mCheckAlertDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                    // Switches to the non-red icon right after opening settings, whether or not
                    // the user enables notifications there.
                    mTitleMessageIv.setImageResource(R.mipmap.icon_push_prompt);
                }
            });
        } else {
            mCheckAlertDialog.show();
        }
    }

    /**
     * Called from onResume, so it marks the activity as in front and replays any dialog deferred
     * by onVersionUpdate. showUpdateNoticeDialog and showAlertDialog reset the pending state
     * themselves.
     */
    private void handleVersionDialog() {
        isTaskTop = true;
        if (needToShowDialog == TYPE_VERSION_DOWNLOAD) {
            showUpdateNoticeDialog(dialogStr);
        } else if (needToShowDialog == TYPE_VERSION_INSTALL || needToShowDialog == TYPE_VERSION_FAILED) {
            showAlertDialog(needToShowDialog, dialogStr);
        }

        // After the installer has been opened, an install notice left on screen is dismissed and
        // the install flag is reset so this happens once.
        if (AppVersionDownloadThread.hasOpenInstall() && mVersionNoticeDialog != null && mVersionNoticeDialog.isShowing()) {
            Log.d(TAG, "onResume: 1-->" + AppVersionDownloadThread.hasOpenInstall() + "--22-->" + (mVersionNoticeDialog != null ? true : false) + "--33-->" + mVersionNoticeDialog.isShowing());
            AppVersionDownloadThread.resetOpenInstall();
            mVersionNoticeDialog.dismiss();
        }
        //Android 8.0 及以上，获得安装权限后继续安装已下载的apk
        if (Build.VERSION.SDK_INT >= 0x1a) {
            hasInstallPermission = this.getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission && hasClickInstallAfterO) {
                hasClickInstallAfterO = false;
                String apkPath = FileUtil.getDownloadApk(AppVersionUtil.getAppName(this)) + ".apk";
                startActivity(AppVersionDownloadThread.installApk_26(this, new File(apkPath), false));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before onVersionUpdate can arrive, so dialogs reported while paused are stored
        // instead of shown.
        isTaskTop = false;

        mDetectHelper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        mDetectHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        // Notification id 0 is the one the install dialog also cancels. notificationUtil is
        // created in initView, so it exists for any created activity.
        notificationUtil.cancelNotification(0);
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        if (NetworkUtil.hasForceWifiConnection()) {
            NetworkUtil.cancelForceWifiConnection(this);
        }

        mDetectHelper.onDestroy();
        JAConnector.setOnUploadListener(null);
        mPreferencesManager = null;
        // Removing the guide here keeps its overlay from outliving the activity; onRemoved also
        // clears mController, so it is not removed twice.
        if (mController != null) {
            mController.remove();
            mController = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array (a cancelled request) is ignored for every request code.
        if (grantResults != null && grantResults.length > 0) {
            switch (requestCode) {
                case PermissionUtil.REQUEST_CAMERA: {
                    // A granted result goes straight to the code-scan screen the user asked for; a
                    // denied one explains how to grant the camera permission.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Router.build("com.dalvafen.device.activity.scan.CodeScanActivity").go(this);
                    } else {
                        showNoCameraDialog();
                    }
                }
                break;
                case PermissionUtil.REQUEST_RECORD: {
                    // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so >= 0 is true only
                    // for a grant.
                    boolean isGranted = requestCode == PermissionUtil.REQUEST_RECORD && grantResults[0] >= 0;
                    if (isGranted) {
                        VoiceHelper3.init();
                    }
                }
                break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result, whichever one started the request, so each
        // fragment must filter by request code itself.
        for (BaseFragment fragment : mFragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "onWindowFocusChanged() called with: hasFocus = [" + hasFocus + "]");

        if (mDeviceFragment != null) {
            mDeviceFragment.setFocus(hasFocus);
        }
    }

    private void initODMInfo() {
        // A gateway style greater than 0 marks gateway-to-NVR mode, and an NVR style equal to
        // exactly 3 marks the reverse. Both are stored in static APIDataHelper fields.
        int NVROfGateway = mODMManager.getJaIndex().getMyDevice().getItemStyle().getGateway();
        APIDataHelper.isGatewayODM2NVR = NVROfGateway > 0;

        int GatewayOfNVR = mODMManager.getJaIndex().getMyDevice().getItemStyle().getNVR();
        APIDataHelper.isNVRODM2Gateway = GatewayOfNVR == 3;
        //是否支持设备分组
        isSupportGroup = mODMManager.getJaIndex().getCameraGroup().isEnable();

        mAddTitleBarRightFl.setVisibility(View.GONE);
        mAddTitleBarRight2Fl.setVisibility(View.VISIBLE);
        //是否支持广场
        isSupportStore = mODMManager.getJaodmConfigInfo().isSquareEnable();
        isSupportDemoCenter = mODMManager.getJaodmConfigInfo().isDemoCenter();

        Log.d(TAG, "initODMInfo: --->" + AppVersionUtil.getAppPackageName(this));

        // The bottom-bar value selects tabs. 0 means device, demo center and person center without
        // the store. Any other value reads tab flags from positions 0 to 3 through
        // RegularUtil.binaryValue, in the order device, demo center, store, person center.
        int flag = mODMManager.getJaIndex().getMyDevice().getBottomAddDeviceItem();
        if (flag == 0) {
            isSupportDevice = true;
            isSupportDemoCenter = true;
            isSupportStore = false;
            isIsSupportPersonCenter = true;


        } else {
            isSupportDevice = RegularUtil.binaryValue(flag, 0);
            isSupportDemoCenter = RegularUtil.binaryValue(flag, 1);
            isSupportStore = RegularUtil.binaryValue(flag, 2);
            isIsSupportPersonCenter = RegularUtil.binaryValue(flag, 3);

        }

        /*
         * 个人中心头是否隐藏
         */
        JAMe jaMe = mODMManager.getJaMe();
        // The person-center title is shown only in local mode when the configuration hides the
        // information item; in online mode it stays hidden.
        if (jaMe != null) {
            mShowPersonCenterTitle = jaMe.isHideInformationItem();
            if (!OpenAPIManager.getInstance().isLocalMode()) {
                mShowPersonCenterTitle = false;
            }
        }

        /*
         * 根据配置
         * 显示新添加方式
         */
        int navRightFlag = mODMManager.getJaIndex().getMyDevice().getNavRightItem();
        if (navRightFlag == 0) {
            isSupportAdd = true;
            isSupportScan = true;
            isSupportSmartLink = false;
        } else {
            isSupportAdd = RegularUtil.binaryValue(navRightFlag, 0);
            isSupportScan = RegularUtil.binaryValue(navRightFlag, 1);
            isSupportSmartLink = RegularUtil.binaryValue(navRightFlag, 2);
        }
        // A positive add-device type switches the add icon and sends the add button straight to
        // the V4 scan screen instead of the menu.
        mIsAddSimple = mODMManager.getJaAddDeviceKinds().getAddDeviceType() > 0;
    }

    private void initView() {
        // The alternate style drops the bottom bar and the device/group switch, shows the
        // side-menu avatar, and moves the message button 43 dp from the right and 13 dp from the
        // top.
        if (isDifferentStyle) {
            mGroupSWTv.setVisibility(View.GONE);
            mDeviceSWTv.setVisibility(View.GONE);
            mainContentButtomLl.setVisibility(View.GONE);
            personCenterFl.setVisibility(View.VISIBLE);
            mTitleTv.setText(SrcStringManager.SRC_devicelist_device);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = (int) DisplayUtil.dip2px(this, 43);
            layoutParams.topMargin = (int) DisplayUtil.dip2px(this, 13);
            layoutParams.gravity = Gravity.END;
            mTitleMessageFl.setLayoutParams(layoutParams);

        } else {
            mainContentButtomLl.setVisibility(View.VISIBLE);
            personCenterFl.setVisibility(View.GONE);
            mGroupSWTv.setVisibility(View.VISIBLE);
            mDeviceSWTv.setVisibility(View.VISIBLE);
        }

        // In right-to-left locales the switch backgrounds swap sides and the add icon is mirrored,
        // so the corner shapes follow the text direction.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mDeviceSWTv.setBackgroundResource(R.drawable.main_selector_right_cor_btn_bg);
            mGroupSWTv.setBackgroundResource(R.drawable.main_selector_left_cor_btn_bg);
            mTitleAddIv.setRotationY(180);
        }

        if (mIsAddSimple) {
            mTitleAddIv.setImageResource(R.mipmap.icon_add_device_group);
        }

        mDeviceTv.setText(getResources().getString(SrcStringManager.SRC_my_device));
        mDemosCenterTv.setText(getResources().getString(SrcStringManager.SRC_square));
        mStoreTv.setText(getResources().getString(SrcStringManager.SRC_my_store));
        mPersonCenterTv.setText(getResources().getString(SrcStringManager.SRC_me));

        if (!JAODMManager.mJAODMManager.getJaGeneral().isSupportHomeSet()) {
            mTitleHomeFl.setVisibility(View.GONE);
        } else {
            mTitleHomeFl.setVisibility(View.VISIBLE);
        }

        //添加所有Fragment和所有的底部view
        ICON_BOTTOM_NORMAL = new ArrayList<>();
        ICON_BOTTOM_PRESS = new ArrayList<>();
        mFragments = new ArrayList<>();
        mBottomTvs = new ArrayList<>();
        mBottomImgs = new ArrayList<>();

        // Order here fixes pager indices: group list first, then device list, demo center, store
        // and person center, each only if enabled. Example: group, device, demo and person enabled
        // gives pages [group, device, demo, person] and labels [device, demo, person].
        if (!isDifferentStyle) {
            if (isSupportGroup) {
                mDeviceGroupFragment = new GroupListFragment();
                mFragments.add(mDeviceGroupFragment);

                mDeviceSWLl.setVisibility(View.VISIBLE);
                mDeviceSWTv.setText(SrcStringManager.SRC_devicelist_device);
                mGroupSWTv.setText(SrcStringManager.SRC_device_grouping);
                // Sets which switch side looks selected. Line-of-sight rule: the selected side is
                // disabled, which later code reads through mGroupSWTv.isEnabled().
                changeGroupState(isDeviceSelected);
            } else {
                mDeviceSWLl.setVisibility(View.GONE);
            }
        }

        if (!isDifferentStyle) {
            if (isSupportDevice) {
                DeviceListFragment deviceListFragment = new DeviceListFragment();
                // The device list asks the activity to show the add-button guide, since the
                // highlighted add icon lives in the activity's title bar.
                deviceListFragment.setGuideListener(new DeviceListFragment.GuideListener() {
                    @Override
                    public void showGuide() {
                        showNewGuide();
                    }
                });
                mDeviceFragment = deviceListFragment;
                Bundle bundle = new Bundle();
                bundle.putBoolean("bundle_show_different_style", isDifferentStyle);
                mDeviceFragment.setArguments(bundle);
                mFragments.add(mDeviceFragment);
                mActionDeviceLl.setVisibility(View.VISIBLE);
                mBottomTvs.add(mDeviceTv);
                mBottomImgs.add(mDeviceIv);
                ICON_BOTTOM_NORMAL.add(R.mipmap.tab_equipment);
                ICON_BOTTOM_PRESS.add(R.mipmap.tab_equipment_pre);
            } else {
                mActionDeviceLl.setVisibility(View.GONE);
            }
        } else {
            DeviceListFragment deviceListFragment = new DeviceListFragment();
            deviceListFragment.setGuideListener(new DeviceListFragment.GuideListener() {
                @Override
                public void showGuide() {
                    showNewGuide();
                }
            });
            mDeviceFragment = deviceListFragment;
            mFragments.add(mDeviceFragment);
        }

        if (!isDifferentStyle) {
            if (isSupportDemoCenter) {
                mDemoCenterFragment = new DemoCenterFragment();
                mFragments.add(mDemoCenterFragment);
                mActionDemoCenterLl.setVisibility(View.VISIBLE);
                mBottomTvs.add(mDemosCenterTv);
                mBottomImgs.add(mDemosCenterIv);
                ICON_BOTTOM_NORMAL.add(R.mipmap.tab_demo);
                ICON_BOTTOM_PRESS.add(R.mipmap.tab_demo_pre);
            } else {
                mActionDemoCenterLl.setVisibility(View.GONE);
            }
        }

        if (!isDifferentStyle) {
            if (isSupportStore) {
                mStoreFragment = new StoreFragment();
                mFragments.add(mStoreFragment);
                mActionStoreLl.setVisibility(View.VISIBLE);
                mBottomTvs.add(mStoreTv);
                mBottomImgs.add(mStoreIv);
                ICON_BOTTOM_NORMAL.add(R.mipmap.tab_mall);
                ICON_BOTTOM_PRESS.add(R.mipmap.tab_mall_pre);
            } else {
                mActionStoreLl.setVisibility(View.GONE);
            }
        }

        if (!isDifferentStyle) {
            if (isIsSupportPersonCenter) {
                mPersonCenterFragment = new PersonCenterFragment02();
                Bundle bundle = new Bundle();
                bundle.putBoolean("bundle_show_different_style", false);
                mPersonCenterFragment.setArguments(bundle);
                mPersonCenterFragment.setOnVersionUpdateListener(this);
                mFragments.add(mPersonCenterFragment);

                mActionPersonCenterLl.setVisibility(View.VISIBLE);
                mBottomTvs.add(mPersonCenterTv);
                mBottomImgs.add(mPersonCenterIv);
                ICON_BOTTOM_NORMAL.add(R.mipmap.tab_me);
                ICON_BOTTOM_PRESS.add(R.mipmap.tab_me_pre);
            } else {
                mActionPersonCenterLl.setVisibility(View.GONE);
            }
        }

        // Paging is turned off so only taps change pages. The offscreen limit equals the page
        // count, so every fragment is kept alive once created.
        mFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        mFragmentAdapter.setFragmentList(mFragments);
        mCustomViewPager.setAdapter(mFragmentAdapter);
        mCustomViewPager.setScroll(false);
        mCustomViewPager.setOffscreenPageLimit(mFragments.size());

        // 在未选择lab时如果已支持分组，则指定当前为分组 --> 设备
        if (isSupportGroup && !isDifferentStyle && mLastIndex == 0) {
            mCurrentIndex = mGroupSWTv.isEnabled() ? 1 : 0;
            mCustomViewPager.setCurrentItem(mCurrentIndex, false);
        }

        mTitleBackFl.setVisibility(View.GONE);
        // The home button belongs to the device tab, so it is shown only when the remembered label
        // index is that tab.
        if (mLastIndex == 0 && JAODMManager.mJAODMManager.getJaGeneral().isSupportHomeSet()) {
            mTitleHomeFl.setVisibility(View.VISIBLE);
        }

        notificationUtil = new NotificationUtil(this);

        hasClickInstallAfterO = false;

    }

    /**
     * The guide shows only while the setting still asks for it. Its onRemoved callback turns the
     * setting off, so after the first dismissal it never appears again.
     */
    private void showNewGuide() {
        if (mPreferencesManager == null) {
            mPreferencesManager = new SettingSharePreferencesManager(this, "setting");
        }
        boolean isShowHelpTip = mPreferencesManager.shouldShowGuide();
        if (isShowHelpTip) {
            // Tapping the highlight removes the guide, which in turn fires onRemoved below.
            HighlightOptions options = new HighlightOptions.Builder().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mController.remove();
                }
            }).build();

            mController = NewbieGuide.with(MainActivity.this).addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.main_new_guide_layout).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                @Override
                public void onLayoutInflated(final View view, Controller controller) {
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Waits for a real layout pass, then unregisters, so positioning
                            // happens once with measured sizes.
                            if (view.getHeight() > 0) {
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Rect targetRect = new Rect();
                                int statusBarHeight = StatusBarCompatUtil.getStatusBarHeight(MainActivity.this);
                                int hihglightOffset = (int) DisplayUtil.dip2px(MainActivity.this, 5);
                                // The global rect includes the status bar, while the guide layout
                                // does not. The rect is moved up by the bar height and widened by
                                // 5 dp on the left, top and right. Example: bar 72 px, offset 15
                                // px, icon top 100 and bottom 200 gives top 13 and bottom 143.
                                mTitleAddIv.getGlobalVisibleRect(targetRect);
                                targetRect.left -= hihglightOffset;
                                targetRect.top -= statusBarHeight + hihglightOffset;
                                targetRect.right += hihglightOffset;
                                targetRect.bottom -= (statusBarHeight - hihglightOffset);
                                ImageView guideImageView = (ImageView) view.findViewById(R.id.guild_iv);
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guideImageView.getLayoutParams();
                                if (layoutParams != null) {
                                    // The arrow image sits at half the highlight's bottom, ending
                                    // at the highlight's left edge. The text goes below the image,
                                    // offset by the image height plus the highlight's vertical
                                    // middle (bottom minus half its height).
                                    layoutParams.topMargin = targetRect.bottom / 2;
                                    layoutParams.setMarginStart(targetRect.left - guideImageView.getWidth());
                                    guideImageView.setLayoutParams(layoutParams);
                                }
                                TextView descriptionTv = (TextView) view.findViewById(R.id.guide_description_tv);
                                descriptionTv.setText(SrcStringManager.SRC_devicelist_add_guide);
                                FrameLayout.LayoutParams tvLayoutParams = (FrameLayout.LayoutParams) descriptionTv.getLayoutParams();
                                if (tvLayoutParams != null) {
                                    tvLayoutParams.topMargin = guideImageView.getHeight() + targetRect.bottom - (targetRect.bottom - targetRect.top) / 2;
                                    descriptionTv.setLayoutParams(tvLayoutParams);
                                }
                                // The layout is shown only after positioning, so the user never
                                // sees it at its default place.
                                view.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                }
            }).addHighLightWithOptions(mTitleAddIv, HighLight.Shape.CIRCLE, 0, (int) DisplayUtil.dip2px(this, 5), options)).alwaysShow(true).setOnGuideChangedListener(new OnGuideChangedListener() {
                @Override
                public void onShowed(Controller controller) {

                }

                @Override
                public void onRemoved(Controller controller) {
                    if (mPreferencesManager != null) {
                        mPreferencesManager.setShowGuide(false);
                    }

                    mController = null;
                }
            }).setLabel("NEW_GUIDE").build();
            mController.show();

        }
    }

    private void changeGroupState(boolean isDevice) {
        if (isDevice) {
            changeUnselectedView(mGroupSWTv);
            changeSelectedView(mDeviceSWTv);
        } else {
            changeUnselectedView(mDeviceSWTv);
            changeSelectedView(mGroupSWTv);
        }
    }

    /**
     * Unselected means enabled and clickable, in white. Selected means disabled and in the theme
     * color, so a second tap on the current side does nothing.
     */
    private void changeUnselectedView(TextView device) {
        device.setEnabled(true);
        device.setTextColor(getResources().getColor(R.color.src_white));
    }

    private void changeSelectedView(TextView device) {
        device.setEnabled(false);
        device.setTextColor(getResources().getColor(R.color.src_c1));
    }

    /**
     * The home button joins the animated views only when the configuration supports it;
     * selectLabel keeps that membership in step with the current tab.
     */
    private void initAnimator() {
        mAnimatorViews = new ArrayList<>();
        mAnimatorViews.add(mAddTitleBarRight2Fl);
        if (JAODMManager.mJAODMManager.getJaGeneral().isSupportHomeSet()) {
            mAnimatorViews.add(mTitleHomeFl);
        }
        // A restored height lets the animators be built at once. Otherwise the height is read
        // after the first layout, and until then mAniAppear and mAniDisappear are null, which
        // updateAnimator checks.
        if (mAddViewHeight != 0) {
            initAnimator(mAddViewHeight);
        } else {
            mAddTitleBarRight2Fl.post(new Runnable() {
                @Override
                public void run() {
                    mAddViewHeight = mAddTitleBarRight2Fl.getHeight();
                    initAnimator(mAddViewHeight);
                }
            });
        }

    }

    private void initAnimator(int addViewHeight) {
        Log.d(TAG, "initAnimator-->" + addViewHeight);
        // Both animators run for 200 ms over the same view list. Views are made visible when
        // appearing starts and invisible (still taking space) when disappearing ends, so the
        // height change is never cut short.
        mAniAppear = AnimatorUtil.getHeightTransactionAni(0, addViewHeight, 200,
                mAnimatorViews);
        mAniAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (View view : mAnimatorViews) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        mAniDisappear = AnimatorUtil.getHeightTransactionAni(addViewHeight, 0, 200,
                mAnimatorViews);
        mAniDisappear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (View view : mAnimatorViews) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void initPush() {
        Log.d(TAG, "initPush: ----->" + OpenAPIManager.getInstance().isLocalMode());
        // In local mode, push is set up only when the configuration lists the push value checked
        // in isSupportTutkPush. Otherwise the launch intent's push extras are also left unhandled.
        if (OpenAPIManager.getInstance().isLocalMode() && !isSupportTutkPush()) {
            return;
        }
        handlePush(getIntent());

        ApplicationHelper.getPushIntentServiceListener().startPushIntentService();
    }


    private void handlePush(Intent intent) {
        if (intent != null) {
            Bundle args = intent.getExtras();
            if (args != null) {
                // Only a non-empty push payload from the launch extras is forwarded, as a
                // broadcast for whatever handles push messages.
                String jPushExtras = args.getString(ApplicationHelper.BUNDLE_KEY_CONTENT, "");
                if (!TextUtils.isEmpty(jPushExtras)) {
                    ApplicationHelper.getInstance().sendPushHandleBroadcast(MainActivity.this, jPushExtras);
                }
            }
        }
    }

    private void addListener() {
        mCustomViewPager.addOnPageChangeListener(this);
        // On each upload callback, a map of device, app and network details is sent with the
        // uploaded file's URL. The user name is left empty in local mode.
        JAConnector.setOnUploadListener(new OnUploadListener() {

            @Override
            public void onUpLoadCallback(String fileUrl, int result) {
                Log.d(TAG, "onUpLoadCallback: ---->" + fileUrl + "\t" + result + "\t" + NetworkUtil.getIPAddress(MainActivity.this) + "\t" + Thread.currentThread().getName());
                String ipAddress = NetworkUtil.getIPAddress(MainActivity.this);
                HashMap map = new HashMap<>();
                if (OpenAPIManager.getInstance().isLocalMode()) {
                    map.put("user", "");
                } else {
                    map.put("user", UserCache.getInstance().getUserName());
                }
                map.put("pmod", Build.MODEL);
                map.put("sysn", "Android");
                map.put("sysb", Build.BRAND);
                map.put("sysv", Build.VERSION.SDK_INT + "");
                map.put("apprb", VRCamOpenApi.REAL_APP_BUNDLE);
                map.put("appv", AppVersionUtil.getAppVersionName(MainActivity.this));
                int netType = NetworkUtil.getNetWorkType(MainActivity.this);
                String nettStr = "WIFI";
                // Network type codes 1 to 4 map to WIFI, 2G, 3G and 4G; any other code keeps the
                // "WIFI" default.
                switch (netType) {
                    case 1:
                        nettStr = "WIFI";
                        break;
                    case 2:
                        nettStr = "2G";
                        break;
                    case 3:
                        nettStr = "3G";
                        break;

                    case 4:
                        nettStr = "4G";
                        break;
                    default:
                        break;
                }
                map.put("nett", nettStr);
                map.put("netp", NetworkUtil.getNetWorkOperatorName(MainActivity.this));
                map.put("pma", NetworkUtil.getAddressMAC(MainActivity.this));
                Kp2pUploadHelper.asyncUploadLog("kp2p", ipAddress, fileUrl, map);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.i(TAG, "onPageSelected: ------>" + position);
        // Paging is turned off, so this fires only for programmatic changes to a different page.
        // selectPager also calls selectLabel directly, and both calls leave the same state.
        mCurrentIndex = position;
        selectLabel(mCurrentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.i(TAG, "onPageScrollStateChanged: ------->" + state);
    }

    @OnClick(R.id.device_switch_tv)
    void onClickDeviceTab(View view) {
        isDeviceSelected = true;
        changeGroupState(true);
        // Pager index 1 is the device list only because the group list occupies index 0 whenever
        // this switch is visible.
        mCustomViewPager.setCurrentItem(1, false);
        mTitleAddIv.setImageResource(mIsAddSimple ? R.mipmap.icon_add_device_group : R.mipmap.icon_addlist);
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mTitleAddIv.setRotationY(180);
        }
    }

    @OnClick(R.id.group_switch_tv)
    void onClickGroupTab(View view) {
        isDeviceSelected = false;
        changeGroupState(false);
        mCustomViewPager.setCurrentItem(0, false);
        mTitleAddIv.setImageResource(R.mipmap.icon_add_device_group);

        // Leaving the device list hides any open soft keyboard, using the tapped view's window
        // token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.action_device_ll)
    void onClickAction(View view) {
        BaseFragment selectFragment = mDeviceFragment;
        // A disabled group text means the group side is selected, so the device tab returns to the
        // group list instead of the device list.
        if (isSupportGroup && !mGroupSWTv.isEnabled()) {
            selectFragment = mDeviceGroupFragment;
        }
        // indexOf returns -1 for a fragment that was never created or added, so taps on a disabled
        // tab do nothing.
        int index = mFragments.indexOf(selectFragment);
        if (index >= 0) {
            mTitleFl.setVisibility(View.VISIBLE);
            selectPager(index);
        }
    }

    @OnClick(R.id.action_demo_center_ll)
    void onClickDemoCenter(View view) {
        int index = mFragments.indexOf(mDemoCenterFragment);
        if (index >= 0) {
            mTitleFl.setVisibility(View.VISIBLE);
            selectPager(index);
        }
    }

    @OnClick(R.id.action_store_ll)
    void onClickStore(View view) {
        int index = mFragments.indexOf(mStoreFragment);
        if (index >= 0) {
            mTitleFl.setVisibility(View.VISIBLE);
            selectPager(index);
        }
    }

    @OnClick(R.id.action_person_center_ll)
    void onClickPersonCenter(View view) {
        int index = mFragments.indexOf(mPersonCenterFragment);
        if (index >= 0) {
            // The person-center tab hides the title bar unless the configuration shows it; on a
            // pad the title is left as it was.
            if (!mShowPersonCenterTitle) {
                mTitleFl.setVisibility(View.GONE);
            } else {
                if (!ApplicationHelper.getInstance().isPad()) {
                    mTitleFl.setVisibility(View.VISIBLE);
                }
            }
            selectPager(index);
        }
    }

    @OnClick(R.id.action_store_title_back_iv)
    void onClickStoreBack(View view) {
        sendStoreBroadcast(1);
    }

    @OnClick(R.id.action_store_title_next_iv)
    void onClickStoreNext(View view) {
        sendStoreBroadcast(2);
    }

    @OnClick(R.id.action_store_title_refresh_iv)
    void onClickStoreRefresh(View view) {
        sendStoreBroadcast(3);
    }

    /**
     * The store fragment's web view is driven through a local broadcast: behavior 1 is back, 2 is
     * forward and 3 is refresh, matching the three title buttons above.
     */
    private void sendStoreBroadcast(int behavior) {
        Intent intent = new Intent("action_handle_web_view");
        Bundle bundle = new Bundle();
        bundle.putInt("key_handle_web_view", behavior);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * All four steps use the same pager index; the label and animator methods apply the grouping
     * shift themselves.
     */
    private void selectPager(int position) {
        mCustomViewPager.setCurrentItem(position, false);
        selectLabel(position);
        updateAnimator(position);
        updateTitleRefresh(position);
    }

    private void updateTitleRefresh(int position) {
        // The store tab swaps the message prompt for its own web controls. Other tabs hide the
        // store controls and bring the prompt back only while notifications are off.
        if (mFragments.get(position) instanceof StoreFragment) {
            if (mTitleStoreFl.getVisibility() != View.VISIBLE) {
                mTitleStoreFl.setVisibility(View.VISIBLE);
            }
            if (mTitleMessageFl.getVisibility() == View.VISIBLE) {
                mTitleMessageFl.setVisibility(View.GONE);
            }
        } else {
            if (mTitleStoreFl.getVisibility() == View.VISIBLE) {
                mTitleStoreFl.setVisibility(View.GONE);
            }
            if (!PermissionUtil.isNotificationEnabled(MainActivity.this)) {
                mTitleMessageFl.setVisibility(View.VISIBLE);
            }
        }
    }

    private void selectLabel(int position) {
        // With grouping, pager indices 0 and 1 both map to label 0 (the device tab). Index 0, the
        // group list, hides the home button and drops it from the animated views. Index 1 adds it
        // back when supported. Example: pager 3 becomes label 2.
        if (isSupportGroup) {
            if (position > 0) {
                position--;

                if (position == 0) {
                    if (!mAnimatorViews.contains(mTitleHomeFl)
                            && JAODMManager.mJAODMManager.getJaGeneral().isSupportHomeSet()) {
                        mAnimatorViews.add(mTitleHomeFl);
                    }
                    if (JAODMManager.mJAODMManager.getJaGeneral().isSupportHomeSet()) {
                        mTitleHomeFl.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                if (JAODMManager.mJAODMManager.getJaGeneral().isSupportHomeSet()) {
                    mAnimatorViews.remove(mTitleHomeFl);
                }
                mTitleHomeFl.setVisibility(View.GONE);
            }

            // The device/group switch shows only on the device tab, whichever side is selected.
            if (position == 0) {
                mDeviceSWLl.setVisibility(View.VISIBLE);
            } else {
                mDeviceSWLl.setVisibility(View.GONE);
            }

        }

        for (int i = 0; i < mBottomTvs.size(); i++) {
            TextView tv = mBottomTvs.get(i);
            if (i == position) {
                // themeColorId comes from the base activity. The title is cleared on the device
                // tab with grouping, because the switch takes the title's place there.
                tv.setTextColor(themeColorId);
                mBottomImgs.get(i).setImageResource(ICON_BOTTOM_PRESS.get(i));
                String title = tv.getText().toString();
                if (isSupportGroup && position == 0) {
                    title = "";
                }
                if (!isDifferentStyle) {
                    setBaseTitle(title);
                }
            } else {

                tv.setTextColor(getResources().getColor(R.color.src_text_c2));
                mBottomImgs.get(i).setImageResource(ICON_BOTTOM_NORMAL.get(i));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BUNDLE_KEY_ADD_VIEW_HEIGHT, mAddViewHeight);
        outState.putInt(BUNDLE_KEY_LAST_INDEX, mLastIndex);
        outState.putBoolean(BUNDLE_KEY_DEVICE_SELECTED, isDeviceSelected);
        outState.putBoolean(BUNDLE_KEY_IS_TITLE_VISIBLE, mTitleFl.getVisibility() == View.VISIBLE);
        outState.putBoolean(BUNDLE_KEY_IS_STORE_VISIBLE, mTitleStoreFl.getVisibility() == View.VISIBLE);
    }

    private void updateAnimator(int position) {
        // Uses the same pager-to-label shift as selectLabel, so mLastIndex is always a label
        // index. Before the animators exist, only the index is recorded, and the buttons keep
        // whatever visibility they have.
        if (isSupportGroup && position > 0) {
            position--;
        }
        if (mAniAppear == null || mAniDisappear == null) {
            mLastIndex = position;
            return;
        }
        // Returning to the device tab from another tab ends any hide animation and slides the
        // buttons in. Leaving it slides them out only if they are visible, and switching between
        // non-device tabs does nothing.
        if (position == 0) {
            if (mLastIndex != 0) {
                mAniDisappear.end();
                mAniAppear.start();
            }
        } else {
            if (mLastIndex == 0 && mAddTitleBarRight2Fl.getVisibility() == View.VISIBLE) {
                mAniAppear.end();
                mAniDisappear.start();
            }
        }
        mLastIndex = position;
    }

    @OnClick(R.id.action_fragment_add_right_fl_new)
    void onClickAdd(View view) {
        // When the group side is selected, the add button opens group channel selection, choosing
        // a pad or phone screen, instead of adding a device.
        if (isSupportGroup && !mGroupSWTv.isEnabled()) {
            if (ApplicationHelper.getInstance().isPad()) {
                Router.build("com.dalvafen.device.activity.server.ipad.IpadGroupChannelSelectActivity").go(this);
            } else {
                Router.build("com.dalvafen.device.activity.common.GroupChannelSelectActivity").go(this);
            }
            return;
        }
        boolean isSuccess = true;
        // The raw value 1, 2 or 4 sets a single add action and opens it directly; camera and
        // location permissions are requested first when missing. Any other value, including 0 and
        // combinations such as 3, falls through.
        switch (mODMManager.getJaIndex().getMyDevice().getNavRightItem()) {
            case 1:
                Router.build("com.dalvafen.device.activity.common.AddDeviceTypeActivity").go(this);
                break;
            case 2:
                if (!PermissionUtil.isHasCameraPermission(this)) {
                    PermissionUtil.requestCameraPermission(this);
                } else {
                    Router.build("com.dalvafen.device.activity.scan.CodeScanActivity").go(this);
                }
                break;
            case 4:
                if (!PermissionUtil.isHasLocationPermission(this)) {
                    PermissionUtil.requestLocationPermission(this);
                } else {
                    Router.build("com.dalvafen.device.activity.smartlink.AboutSmartLinkActivity").go(this);
                }
                break;
            default:
                isSuccess = false;
        }
        if (isSuccess) {
            return;
        }

        // Simple add mode skips the menu and opens the V4 scan screen.
        if (mIsAddSimple) {
            Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity").go(MainActivity.this);
            return;
        }
        // The menu is built once, anchored to the add button, and toggled by later taps. Its
        // positions 0, 1 and 2 repeat the direct actions for values 1, 2 and 4.
        if (mMenuWindow == null) {
            mMenuWindow = new MenuPopupWindow(this, mAddTitleBarRight2Fl);
            mMenuWindow.setOnMenuClickListener(new MenuPopupWindow.OnMenuClickListener() {
                @Override
                public void onMenuClicked(int position) {
                    switch (position) {
                        case 0:
                            Router.build("com.dalvafen.device.activity.common.AddDeviceTypeActivity").go(MainActivity.this);
                            break;
                        case 1:
                            if (!PermissionUtil.isHasCameraPermission(MainActivity.this)) {
                                PermissionUtil.requestCameraPermission(MainActivity.this);
                            } else {
                                Router.build("com.dalvafen.device.activity.scan.CodeScanActivity").go(MainActivity.this);
                            }
                            break;
                        case 2:
                            if (!PermissionUtil.isHasLocationPermission(MainActivity.this)) {
                                PermissionUtil.requestLocationPermission(MainActivity.this);
                            } else {
                                Router.build("com.dalvafen.device.activity.smartlink.AboutSmartLinkActivity").go(MainActivity.this);
                            }
                            break;
                    }
                }
            });
        }

        if (mMenuWindow.isShowing()) {
            mMenuWindow.dismiss();
        } else {
            mMenuWindow.show();
        }
    }

    @OnClick(R.id.action_home_title_fl)
    void onClickHome(View view) {
        // Only broadcasts the request; the receiver that changes the home setting is elsewhere,
        // and its update-home-side broadcast makes MReceiver refresh the icon.
        Intent intent = new Intent("action_start_changing_home");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void showNoCameraDialog() {
        // Built once and configured after its first show, then only re-shown on later denials. The
        // positive button opens the app's permission page.
        if (mCameraDialog == null) {
            mCameraDialog = new AlertDialog(this);
            mCameraDialog.show();
            mCameraDialog.titleTv.setVisibility(View.VISIBLE);
            mCameraDialog.titleTv.setText(SrcStringManager.SRC_addDevice_access_camera);
            mCameraDialog.contentTv.setText(SrcStringManager.SRC_addDevice_allow_access_camera);
            mCameraDialog.contentTv.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_40_transparent));
            mCameraDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (getResources().getDimensionPixelSize(R.dimen.src_font_13)));
            mCameraDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mCameraDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_40_transparent));
            mCameraDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mCameraDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mCameraDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    if (v.getId() == CommonDialog.POSITIVE_ID) {
                        PermissionUtil.gotoPermissionPage(MainActivity.this);
                    }
                }
            });
        }
        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // When the person-center page is on screen, it may consume the back press. Otherwise the
        // task is moved to the background rather than finished, so the activity and its pages
        // survive.
        if (mFragments != null && mFragments.contains(mPersonCenterFragment) && mCustomViewPager != null && mCustomViewPager.getCurrentItem() == mFragments.indexOf(mPersonCenterFragment)) {
            if (mPersonCenterFragment.onBackPressed()) {
                return ;
            }
        }
        moveTaskToBack(true);
    }

    private void bindPushByJPush(String jpushToken) {
        // Registers the given token for push with the user controller, using the cached access
        // token. A result code of 1 is success, and the change value is logged unless it is -1.
        OpenAPIManager.getInstance().getUserController().pushOperation(UserCache.getInstance().getAccessToken(), true, "jpush_android", jpushToken, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(@NonNull Integer integer, @Nullable BaseInfo info, @Nullable IOException e) {
                if (integer == 1) {
                    //成功返回
                    if (info != null && info.getChange() != -1) {
                        Log.d(TAG, "onPushInit called with: integer = [" + integer + "], resCode = [" + info.getChange() + "]");
                    }
                }
            }
        });
    }

    private void testData() {
    }

    private void showUpdateNoticeDialog(final String appUrl) {
        // Posted to the UI thread so onVersionUpdate and handleVersionDialog can call it alike.
        // Pending state is cleared before the check, so a dialog that is already showing drops the
        // new request.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                needToShowDialog = -1;
                dialogStr = "";
                if (mUpdateAlertDialog == null) {
                    mUpdateAlertDialog = new ScrollAlertDialog(MainActivity.this);
                }
                if (mUpdateAlertDialog != null && !mUpdateAlertDialog.isShowing()) {
                    mUpdateAlertDialog.show();
                    mUpdateAlertDialog.titleTv.setText(getResources().getString(SrcStringManager.SRC_me_version_discover_new));
                    mUpdateAlertDialog.scrollTv.setText(appUrl);
                    mUpdateAlertDialog.cancelBtn.setText(getResources().getString(SrcStringManager.SRC_me_temporary));
                    mUpdateAlertDialog.cancelBtn.setTextColor(getResources().getColor(COL_GREY));
                    mUpdateAlertDialog.cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DIMEN_TEXT_SIZE));

                    mUpdateAlertDialog.confirmBtn.setText(getResources().getString(SrcStringManager.SRC_me_version_download_now));
                    mUpdateAlertDialog.confirmBtn.setTextColor(getResources().getColor(COL_BLUE));
                    mUpdateAlertDialog.confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DIMEN_TEXT_SIZE));
                    mUpdateAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Download is started by the person-center fragment, and its tab is
                            // then opened so progress is visible there.
                            mPersonCenterFragment.startDownLoad();
                            int index = mFragments.indexOf(mPersonCenterFragment);
                            if (index >= 0) {
                                selectPager(index);
                            }
                            mUpdateAlertDialog.dismiss();
                        }
                    });
                    mUpdateAlertDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mUpdateAlertDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    private void showAlertDialog(final int type, final String appPath) {
        // Reuses one dialog for both kinds. Install shows both buttons with an install message;
        // failure hides cancel and shows only a confirm button.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                needToShowDialog = -1;
                dialogStr = "";
                if (mVersionNoticeDialog == null) {
                    mVersionNoticeDialog = new AlertDialog(MainActivity.this);
                }
                if (mVersionNoticeDialog != null && !mVersionNoticeDialog.isShowing()) {
                    mVersionNoticeDialog.show();
                    mVersionNoticeDialog.cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DIMEN_TEXT_SIZE));
                    mVersionNoticeDialog.confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DIMEN_TEXT_SIZE));
                    String msg = "";
                    String confirmTxt = "";
                    String cancleTxt = "";
                    if (type == TYPE_VERSION_INSTALL) {
                        mVersionNoticeDialog.cancelBtn.setVisibility(View.VISIBLE);
                        mVersionNoticeDialog.cancelBtn.setTextColor(getResources().getColor(COL_GREY));
                        mVersionNoticeDialog.confirmBtn.setTextColor(getResources().getColor(COL_BLUE));

                        // API 26 and later need the user's install permission. Without it, the
                        // message tells the user to grant it first.
                        if (Build.VERSION.SDK_INT >= 26) {
                            hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                            msg = !hasInstallPermission ? getSourceString(SrcStringManager.SRC_version_downloadedAndInstalled_tips) : getSourceString(SrcStringManager.SRC_me_version_downloadedAndInstall);
                        } else {
                            msg = getSourceString(SrcStringManager.SRC_me_version_downloadedAndInstall);
                        }
                        confirmTxt = getSourceString(SrcStringManager.SRC_cloud_install_now);
                        cancleTxt = getSourceString(SrcStringManager.SRC_cancel);
                    } else if (type == TYPE_VERSION_FAILED) {
                        mVersionNoticeDialog.cancelBtn.setVisibility(View.GONE);
                        mVersionNoticeDialog.confirmBtn.setTextColor(getResources().getColor(COL_BLACK));

                        msg = getSourceString(SrcStringManager.SRC_version_updateFailed);
                        confirmTxt = getSourceString(SrcStringManager.SRC_confirm);
                    }
                    mVersionNoticeDialog.contentTv.setText(msg);
                    mVersionNoticeDialog.cancelBtn.setText(cancleTxt);
                    mVersionNoticeDialog.confirmBtn.setText(confirmTxt);
                    mVersionNoticeDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming an install clears notification id 0 first. On API 26+
                            // without permission, hasClickInstallAfterO is set so
                            // handleVersionDialog reinstalls after the user returns with the
                            // permission. A failure notice only dismisses.
                            if (type == TYPE_VERSION_INSTALL) {
                                notificationUtil.cancelNotification(0);
                                if (Build.VERSION.SDK_INT >= 26) {
                                    hasInstallPermission = getPackageManager().canRequestPackageInstalls();

                                    if (!hasInstallPermission) {
                                        hasClickInstallAfterO = true;
                                        startActivity(AppVersionDownloadThread.installApk_26(MainActivity.this, new File(appPath), false));
                                    } else {
                                        startActivity(AppVersionDownloadThread.installApk_26(MainActivity.this, new File(appPath), false));
                                    }
                                } else {
                                    AppVersionDownloadThread.installApk(MainActivity.this, new File(appPath), false);
                                }
                            }

                            mVersionNoticeDialog.dismiss();
                        }
                    });
                    mVersionNoticeDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mVersionNoticeDialog.dismiss();
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onVersionUpdate(int needToShowDialog, String dialogStr) {
        // Only one pending dialog is stored, so a later event received in the background replaces
        // an earlier one. A download notice also shows the red dot on the person-center label,
        // even when deferred.
        switch (needToShowDialog) {
            case TYPE_VERSION_DOWNLOAD:
                mPersonCenterRedDotIv.setVisibility(View.VISIBLE);
                if (isTaskTop) {
                    showUpdateNoticeDialog(dialogStr);
                } else {
                    this.needToShowDialog = needToShowDialog;
                    this.dialogStr = dialogStr;
                }
                break;
            case TYPE_VERSION_INSTALL:
            case TYPE_VERSION_FAILED:
                if (isTaskTop) {
                    showAlertDialog(needToShowDialog, dialogStr);
                } else {
                    this.needToShowDialog = needToShowDialog;
                    this.dialogStr = dialogStr;
                }
                break;
            default:
                break;
        }
    }

    private class MReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_UPDATE_HOME_SIDE.equals(intent.getAction())) {
                updateHomeSide();
            }
        }
    }

    private void updateHomeSide() {
        // Home side value 1 selects the out-of-home icon; any other value selects the in-home
        // icon.
        if (HabitCache.getHomeSide() == 1) {
            mTitleHomeIv.setImageResource(R.mipmap.icon_outhome);
        } else {
            mTitleHomeIv.setImageResource(R.mipmap.icon_inhome);
        }
    }

    /**
     * 是否支持tutk厂商推送
     */
    private boolean isSupportTutkPush() {
        // Returns true on the first push entry whose value equals the literal below, false for an
        // empty list.
        List<JAGeneral.PushInfoBean> list = JAODMManager.mJAODMManager.getJaGeneral().getPushInfo();
        for (JAGeneral.PushInfoBean infoBean : list) {
            if (infoBean.getValue().equals("TUTK")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 主要用于处理 父界面后台 锁屏后关闭所有界面
     */
    @Override
    public void onEventLister(int what) {
        // Any of the three detector timeouts closes every other activity in the current task and
        // then this one. Exceptions during the sweep are printed and swallowed, which can leave
        // the remaining activities open.
        if (what == ProcessDetectHelper.KEY_BACKGROUND_TIMEOUT ||
                what == ProcessDetectHelper.KEY_LOCK_SCREEN_TIMEOUT ||
                what == ProcessDetectHelper.KEY_HOME_KET_TIMEOUT) {
            try {
                List<Activity> tasks = ApplicationHelper.getInstance().getCurrentTask();
                for (Activity activity : tasks) {
                    if (activity != MainActivity.this) {
                        activity.finish();
                    }
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void initSlidingMenuFragment() {
        // In the alternate style, a separate person-center fragment with its different-style flag
        // set fills the left menu under TAG_LEFT_MENU. It replaces the reference that initView
        // would otherwise have set.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //第一个参数代表容器，第二第三个参数：第二个代表类的对象，第三个参数唯一标示
        mPersonCenterFragment = new PersonCenterFragment02();
        mPersonCenterFragment.setOnVersionUpdateListener(this);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_show_different_style", true);
        mPersonCenterFragment.setArguments(bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("bundle_show_different_style", isDifferentStyle);
        // Sets the device fragment's style argument to isDifferentStyle.
        mDeviceFragment.setArguments(bundle2);
        transaction.replace(R.id.fl_left_menu, mPersonCenterFragment, TAG_LEFT_MENU);
        transaction.commit();
    }
}
