/*
 * Shows a device's 4G card packages in two tabs, each backed by a page of a ViewPager holding one
 * LtePackageFragment. onCreate binds views and injects the routed DeviceInfo. It then runs
 * initData, which builds the fragments, the handler and the network request, before initView wires
 * up the tabs, the pager and the adapter. The package list is fetched with the card's ICCID and
 * the device id. The result callback splits the entries by status and posts them to mHandler,
 * which updates the fragments, hides the loading view or shows the empty layouts. onDestroy drops
 * pending messages and clears the shared handler, fragments and listener.
 */
package com.bravora.modulemain.activity.lte;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.base.BaseActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.PackageAdapter;
import com.bravora.modulemain.fragment.LtePackageFragment;
import com.bravora.modulemain.pojo.PackageListInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 4G卡套餐界面
 */
@Route("com.bravora.modulemain.activity.lte.LtePackageActivity")
public class LtePackageActivity extends BaseActivity {
    private static final String TAG = "LtePackageActivity";

    /*可选套餐/不可选套餐*/
    private static final int[] TITLES = {SrcStringManager.SRC_devicesetting_4G_card_package_available
            , SrcStringManager.SRC_devicesetting_4G_card_package_unavailable};

    /**
     * Message.what codes handled by mHandler; the network callback sends these instead of touching
     * views itself.
     */
    private static final int DISMISS_LOADING = 0;
    private static final int UPDATE_PACKAGE = 1;
    private static final int SHOW_EMPTY = 2;

    /**
     * Filled by Router.injectParams from the intent extra with this key; it may be null, in which
     * case initData makes no request and shows the empty layout.
     */
    @InjectParam(key = "BUNDLE_DEVICE_INFO")
    DeviceInfo mDeviceInfo;

    @BindView(R.id.main_lte_package_list_vp)
    ViewPager mPackageListVp;
    @BindView(R.id.main_lte_package_type_tl)
    TabLayout mPackageTypeTl;

    /**
     * One fragment per TITLES entry: index 0 holds selectable packages and index 1 unselectable
     * ones. The list is shared by the pager adapter and the handler, and is nulled in onDestroy.
     */
    private List<LtePackageFragment> mFragments;

    private Handler mHandler;

    private PackageAdapter.ItemClickListener mItemClickListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_lte_package);
        ButterKnife.bind(this);
        // Must run before initData, which reads mDeviceInfo.
        Router.injectParams(this);
        // initData runs first so mFragments is filled when initView sets the adapter; otherwise
        // getCount would report 0 pages.
        initData();
        initView();
    }

    private void initView() {
        bindBack();
        //显示由SRC规定的名称
        setThemeTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_view_package));
        // Adds one tab per title in TITLES order, so tab index i matches fragment i; only the
        // first tab is selected when added.
        for (int i = 0; i < TITLES.length; i++) {
            TabLayout.Tab tab = mPackageTypeTl.newTab();
            mPackageTypeTl.addTab(tab.setText(TITLES[i]), i == 0);
        }
        //调整线条以及字体指示间距
        mPackageTypeTl.post(new Runnable() {
            @Override
            public void run() {
                //利用反射使TabLayout下划线与文字宽度保持一致
                try {
                    // Treats the first child of the TabLayout as the LinearLayout that holds one
                    // view per tab.
                    LinearLayout tabStrip = (LinearLayout) mPackageTypeTl.getChildAt(0);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);

                        //通过反射获取TabView内部的textView
                        Field textViewField = tabView.getClass().getDeclaredField("textView");
                        // setAccessible lets the private field be read. A missing field jumps to
                        // the NoSuchFieldException catch, leaving this and all later tabs
                        // unchanged.
                        textViewField.setAccessible(true);

                        TextView mTextView = (TextView) textViewField.get(tabView);

                        // Padding is cleared so the tab's footprint comes only from params.width
                        // and the margins set below.
                        tabView.setPadding(0, 0, 0, 0);

                        //此处为了解决WRAP_CONTENT,无法获取TextView宽度问题
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // measure(0, 0) passes UNSPECIFIED specs, so the text is measured at
                            // its natural width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距,此处可以用padding代替
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab view shrinks to the text width, so the indicator drawn under the
                        // tab matches the text.
                        params.width = width;
                        /* 根据文字宽度计算左右间距，最小为0 */
                        int margin = (tabView.getWidth() - width) / 2;
                        // Example: a 300 px wide tab with 100 px of text gives (300 - 100) / 2 = 100
                        // px on each side; text wider than the tab clamps the margin to 0.
                        margin = margin < 0 ? 0 : margin;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
        // Tabs and pager are kept in step both ways. Selecting a tab moves the pager, and a swipe
        // selects the tab. Selecting the already selected tab only reaches the empty
        // onTabReselected, so the two listeners do not loop.
        mPackageTypeTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPackageListVp.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The adapter reads mFragments live, and getCount returns 0 once the list has been nulled.
        mPackageListVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments == null ? 0 : mFragments.size();
            }
        });
        mPackageListVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on a tab existing for every page index; tabs and fragments are both sized
                // from TITLES.
                mPackageTypeTl.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The HandlerLeak lint is suppressed; pending messages are removed in onDestroy instead.
     */
    @SuppressLint("HandlerLeak")
    private void initData() {
        mItemClickListener = new PackageAdapter.ItemClickListener() {
            @Override
            public void clickedItem(PackageListInfo.DataBean dataBean) {
                if (dataBean != null) {
                    switch (dataBean.getStatus()) {
                        case 0:
                        case 1:
                        case 2:
                    }
                }
            }
        };
        // Created on the thread running onCreate, so handleMessage runs on that thread's looper
        // whichever thread delivers the network result.
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case DISMISS_LOADING:
                        dismissLoading();
                        break;
                    case UPDATE_PACKAGE:
                        // Holds two inner lists in fragment order, built by the result callback
                        // below.
                        List<List<PackageListInfo.DataBean>> dataBeanList = (List<List<PackageListInfo.DataBean>>)msg.obj;
                        if (mFragments != null) {
                            //分别更新可选套餐、不可选套餐
                            mFragments.get(0).updateList(dataBeanList.get(0));
                            mFragments.get(1).updateList(dataBeanList.get(1));
                        }
                        break;
                    // Reached only after a failed or rejected request.
                    case SHOW_EMPTY:
                        if (mFragments != null) {
                            for (LtePackageFragment fragment : mFragments) {
                                fragment.showOrHideEmptyLayout(true);
                            }
                        }
                        break;
                }
            }
        };
        // Built before the request so both the handler updates and the adapter find the two pages.
        mFragments = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            LtePackageFragment fragment = new LtePackageFragment();
            fragment.setItemClickListener(mItemClickListener);
            //放入要展示的列表
            mFragments.add(fragment);
        }
        // Every link is checked because the ICCID comes from the remote info's LTE section; any
        // missing link skips the request.
        if (mDeviceInfo != null && mDeviceInfo.getRemoteInfo() != null
        && mDeviceInfo.getRemoteInfo().getIPCam() != null
        && mDeviceInfo.getRemoteInfo().getIPCam().getLte() != null) {
            showLoading();
            RemoteInfo.LTEClass ltEClass = mDeviceInfo.getRemoteInfo().getIPCam().getLte();
            // Keyed by the card's ICCID and the device's EseeId, with the response parsed into
            // PackageListInfo.
            OpenAPIManager.getInstance().getIOTController().getPackageList(ltEClass.getICCID(),mDeviceInfo.getDeviceEseeId(), PackageListInfo.class,
                    new JAResultListener<Integer, PackageListInfo>() {
                        @Override
                        public void onResultBack(Integer integer, PackageListInfo packageListInfo, IOException e) {
                            boolean isSuccess = false;
                            // Success requires code 1, ack "200" and a non-null data list;
                            // anything else leaves isSuccess false.
                            if (integer == 1) {
                                if (packageListInfo != null && "200".equals(packageListInfo.getAck())
                                        && packageListInfo.getData() != null) {
                                    isSuccess = true;
                                    List<PackageListInfo.DataBean> unBuy = new ArrayList<>();
                                    List<PackageListInfo.DataBean> buy = new ArrayList<>();
                                    List<PackageListInfo.DataBean> used = new ArrayList<>();
                                    for (PackageListInfo.DataBean dataBean : packageListInfo.getData()) {
                                        //修改item显示样式
                                        dataBean.setType(0);
                                        // Status 0 goes to buy, 1 to unBuy and 2 to used; other
                                        // values are dropped. Example: statuses [0,1,2,1] give
                                        // page 0 the two status-1 items followed by the status-0
                                        // item, and page 1 the status-2 item.
                                        switch (dataBean.getStatus()) {
                                            case 0:
                                                buy.add(dataBean);
                                                break;
                                            case 1:
                                                unBuy.add(dataBean);
                                                break;
                                            case 2:
                                                used.add(dataBean);
                                                break;
                                        }
                                    }
                                    List<List<PackageListInfo.DataBean>> dataBeans = new ArrayList<>();
                                    //可选套餐
                                    unBuy.addAll(buy);
                                    dataBeans.add(unBuy);
                                    //不可选套餐
                                    dataBeans.add(used);
                                    // mHandler is null after onDestroy, so a late response sends
                                    // nothing.
                                    if (mHandler != null) {
                                        Message message = Message.obtain();
                                        message.what = UPDATE_PACKAGE;
                                        message.obj = dataBeans;
                                        mHandler.sendMessage(message);
                                    }
                                }
                            }
                            if (mHandler != null) {
                                // Loading is dismissed on every result, whether it succeeded or
                                // not.
                                mHandler.sendEmptyMessage(DISMISS_LOADING);
                                if (!isSuccess) {
                                    // Queued behind DISMISS_LOADING and handled about 50 ms later.
                                    mHandler.sendEmptyMessageDelayed(SHOW_EMPTY, 50);
                                }
                            }
                        }
                    });
        } else {//显示空布局
            // Without a usable device or LTE info, no request is made and both pages go straight
            // to the empty layout.
            for (LtePackageFragment fragment : mFragments) {
                fragment.showOrHideEmptyLayout(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending message, including a delayed SHOW_EMPTY, so none
            // of them reach destroyed fragments.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mFragments != null) {
            // After this, the adapter's getCount reports 0.
            mFragments.clear();
            mFragments = null;
        }
        //清空item的点击事件
        mItemClickListener = null;
    }
}
