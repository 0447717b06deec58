/*
 * Shows the help list as a page of a pad layout and opens the help item the user picks. initData
 * filters the help entries held by JAODMManager and hands them to UsingHelpRecycleAdapter, whose
 * clicks come back through onClickItemHelp. Help type 1 plays a video URL chosen for the current
 * language through an ACTION_VIEW intent, with a confirm dialog first on mobile networks. Type 2
 * adds CloudIntroduceFragment and any other type adds HelpPageFragment into mContainerId.
 * mCurrentType records which child was opened last, so onTop, onBackPress and setUserVisibleHint
 * can find it by tag and forward to it.
 */
package com.bradelor.moduleperson.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.UsingHelpRecycleAdapter;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bradelor.moduleperson.pojo.UsingHelpInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UsingHelpFragment extends PadBaseFragment implements UsingHelpRecycleAdapter.OnClickItemHelpListener {
    private static final String TAG = UsingHelpFragment.class.getSimpleName();

    @BindView(R2.id.common_title_back_iv)
    ImageView mCommonTitleBackIv;
    @BindView(R2.id.ap_using_rv)
    JARecyclerView mUsingRecycleView;

    private UsingHelpRecycleAdapter mAdapter;

    /**
     * Help page item
     */
    public static final int PAGE_VIDEO = 0;
    public static final int PAGE_ADD = 1;
    public static final int PAGE_PREVIEW = 2;
    public static final int PAGE_CLOUD = 3;
    public static final int PAGE_PROBLEM = 4;

    /**
     * Help page Type
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_IMG = 3;
    public static final int TYPE_IMG_TEXT = 4;
    public static final int TYPE_DIVIDER = 5;

    /**
     * Color, height and left and right padding for the dividers that initView draws between list
     * rows.
     */
    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int HEIGHT_DIVIDER = R.dimen.common_utils_divider_height;
    private static final int PADDING_DIVIDER = R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL = R.dimen.padding_0;

    /**
     * CheckAlertDialog properties
     */
    private static final int MIP_PITCH_ON = R.mipmap.icon_add_pitch_on;
    private static final int MIP_PITCH = R.mipmap.icon_add_pitch;
    private static final int COL_THEME = R.color.src_c1;
    private static final int COL_BLACK_20_TRANS = R.color.common_utils_black_20_transparent;
    /**
     * Built on first need in showMobileAlertDialog and reused afterwards; the confirm callback in
     * onClickItemHelp reads its checkbox.
     */
    private CheckAlertDialog mMobileAlertDialog;

    // 用于标记当前切换的页面
    private int mCurrentType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_using_help;
    }

    @Override
    public void initView() {
        mCommonTitleBackIv.setVisibility(View.GONE);
        // Both padding arguments use the same dimension, so each divider is inset equally on both
        // sides.
        mUsingRecycleView.addItemDecoration(new CommonItemDecoration(getContext(), COL_DIVIDER, HEIGHT_DIVIDER, PADDING_DIVIDER, PADDING_DIVIDER));
        mUsingRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Attaches whatever mAdapter holds at this moment; the adapter itself is created and
        // filled in initData.
        mUsingRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        bindBack();

        setThemeTitle(getSourceString(SrcStringManager.SRC_help));
        mAdapter = new UsingHelpRecycleAdapter(getContext());
        mAdapter.setOnClickItemHelpListener(this);
        // Filtering works on this new list, so removals below never touch the list returned by
        // getHelps().
        List<JAHelp.HelpsBean> list = new ArrayList<>();
        for (JAHelp.HelpsBean bean : JAODMManager.mJAODMManager.getJaHelp().getHelps()) {
            if (!bean.Hidden()) {
                list.add(bean);
            }
        }
        // Removes at most one entry, the first visible one of help type 2, and only when cloud
        // storage is disabled; the break right after remove also stops the for-each, whose
        // iterator may throw ConcurrentModificationException once the list has changed.
        for (JAHelp.HelpsBean bean : list) {
            if ((bean.getHelpType() == 2) && !HabitCache.enableCloudStore()) {
                list.remove(bean);
                break;
            }
        }
        mAdapter.setData(list);
    }

    @Override
    public void bindBack() {
        //返回按钮统一在子Fragment中进行处理
    }

    @Override
    public void onClickItemHelp(View v, JAHelp.HelpsBean itemBean, int position) {
        // Type 1 items carry video links per language in the first row; they open in an external
        // player instead of a child fragment.
        if (itemBean.getHelpType() == 1) {
            final SettingSharePreferencesManager settingsManager = new SettingSharePreferencesManager(getContext(), "setting");
            Intent intent = new Intent(Intent.ACTION_VIEW);

            String viewUrl = null;
            String defaultUrl = null;
            // Scans the language entries of row 0 in order: the first entry whose language is
            // contained in the current language string wins, and until then each "en" entry
            // becomes the fallback. Example with current "zh-CN" and entries [en:A, zh:B]: index 0
            // sets defaultUrl to A, index 1 matches, so B is played.
            for (int i = 0; i < itemBean.getRows().get(0).size(); i++) {
                if (LanguageUtil.getCurrentLanguage().contains(itemBean.getRows().get(0).get(i).getLanguage())) {
                    viewUrl = itemBean.getRows().get(0).get(i).getValue();
                    break;
                }
                if (itemBean.getRows().get(0).get(i).getLanguage().equals("en")) {
                    defaultUrl = itemBean.getRows().get(0).get(i).getValue();
                }
            }
            // No match for the current language, so the English link found before the loop ended
            // is used, if any.
            if (TextUtils.isEmpty(viewUrl)) {
                viewUrl = defaultUrl;
            }

            // Neither a localized nor an English link exists, so only a toast is shown and nothing
            // is started.
            if (TextUtils.isEmpty(viewUrl)) {
                Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.setDataAndType(Uri.parse(viewUrl), "video/*");
            // On a mobile connection with the warning setting on, playback waits for the dialog;
            // otherwise the intent starts at once below.
            if (NetworkUtil.isMobile(getContext()) && settingsManager.isAlarmForMobileNetwork()) {
                showMobileAlertDialog(new AlertDialog.OnAlertDialogClickListener() {
                    @Override
                    public void onAlertDialogClick(View view) {
                        // Only the confirm button plays the video; any other click starts nothing
                        // and leaves the setting unchanged.
                        if (view.getId() == R.id.dialog_confirm_btn) {
                            //根据勾选状态保存"不再提示"选择
                            if (mMobileAlertDialog.getChecked()) {
                                settingsManager.setAlarmForMobileNetwork(false);
                            }
                            IntentUtils.startActivity(getActivity(), intent);
                        }
                    }
                });
                // Returns so the video is not also started directly while the dialog is up.
                return;
            }
            IntentUtils.startActivity(getActivity(), intent);
            return;
        }
        // Type 2 opens the cloud introduction without an item; every other type besides 1 opens
        // HelpPageFragment with the clicked bean.
        if (itemBean.getHelpType() == 2) {
            padViewReplace(PAGE_VIDEO, null);
        } else {
            padViewReplace(PAGE_ADD, itemBean);
        }
    }

    /**
     * Builds a UsingHelpInfo for one PAGE_* value with its localized title; any value outside 0 to
     * 4 gives null.
     */
    private UsingHelpInfo initItem(int itemPage) {
        UsingHelpInfo helpInfo = new UsingHelpInfo();
        helpInfo.setPage(itemPage);
        switch (itemPage) {
            case PAGE_VIDEO:
                helpInfo.setTitle(getSourceString(SrcStringManager.SRC_help_teach_video));
                break;
            case PAGE_ADD:
                helpInfo.setTitle(getSourceString(SrcStringManager.SRC_help_addDevice));
                break;
            case PAGE_PREVIEW:
                helpInfo.setTitle(getSourceString(SrcStringManager.SRC_help_generalDevice_preview));
                break;
            case PAGE_CLOUD:
                helpInfo.setTitle(getSourceString(SrcStringManager.SRC_help_cloud_storage_function));
                break;
            case PAGE_PROBLEM:
                helpInfo.setTitle(getSourceString(SrcStringManager.SRC_help_normal_problem));
                break;
            default:
                helpInfo = null;
                break;
        }
        return helpInfo;
    }

    @Override
    public void onTop() {
        // Forwards onTop to the child opened last; with no fragment manager or no such child it
        // does nothing.
        FragmentManager manager = getFragmentManager();
        if (null == manager) {
            return;
        }

        Fragment fragment = null;
        // mCurrentType stays -1 until padViewReplace runs, and -1 matches no case, so no child is
        // looked up.
        switch (mCurrentType) {
            case PAGE_VIDEO:
                fragment = manager.findFragmentByTag(CloudIntroduceFragment.class.getSimpleName());
                break;
            case PAGE_ADD:
                fragment = manager.findFragmentByTag(HelpPageFragment.class.getSimpleName());
                break;
            default:
                break;
        }

        if (null != fragment) {
            ((PadBaseFragment) fragment).onTop();
        }
    }

    @Override
    public boolean onBackPress() {
        FragmentManager manager = getFragmentManager();
        if (null == manager) {
            return false;
        }

        Fragment fragment = null;
        switch (mCurrentType) {
            case PAGE_VIDEO:
                fragment = manager.findFragmentByTag(CloudIntroduceFragment.class.getSimpleName());
                break;
            case PAGE_ADD:
                fragment = manager.findFragmentByTag(HelpPageFragment.class.getSimpleName());
                break;
            default:
                break;
        }

        // Returns true only when a child exists and handles back itself; otherwise false,
        // including when nothing was opened.
        return null != fragment && ((PadBaseFragment) fragment).onBackPress();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is recorded on this fragment first, then passed on to the open child so both
        // agree on visibility.
        super.setUserVisibleHint(isVisibleToUser);
        FragmentManager manager = getFragmentManager();
        if (null == manager) {
            return;
        }

        Fragment fragment = null;
        switch (mCurrentType) {
            case PAGE_VIDEO:
                fragment = manager.findFragmentByTag(CloudIntroduceFragment.class.getSimpleName());
                break;
            case PAGE_ADD:
                fragment = manager.findFragmentByTag(HelpPageFragment.class.getSimpleName());
                break;
            default:
                break;
        }

        if (null != fragment) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * @param listener click listener of the {@link CheckAlertDialog} shown on mobile network
     */
    private void showMobileAlertDialog(AlertDialog.OnAlertDialogClickListener listener) {
        // On the first call the dialog is shown here before its texts are set, so the isShowing
        // check below then skips a second show.
        if (null == mMobileAlertDialog) {
            mMobileAlertDialog = new CheckAlertDialog(getActivity());
            mMobileAlertDialog.show();
            mMobileAlertDialog.checkTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mMobileAlertDialog.setChecked(false, MIP_PITCH_ON, MIP_PITCH);
            mMobileAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_myDevice_mobileNetworkAlert));
            mMobileAlertDialog.contentTv.setGravity(Gravity.NO_GRAVITY);
            mMobileAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_interface_continue));
            mMobileAlertDialog.confirmBtn.setTextColor(getResources().getColor(COL_THEME));
            mMobileAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mMobileAlertDialog.cancelBtn.setTextColor(getResources().getColor(COL_BLACK_20_TRANS));
        }
        // 每次都更新监听，确保播放的是本次点击的视频
        mMobileAlertDialog.setOnAlertDialogClickListener(listener);
        if (!mMobileAlertDialog.isShowing()) {
            mMobileAlertDialog.show();
        }
    }

    /**
     * 修改Fragment
     *
     * @param page 要替换的View
     */
    private void padViewReplace(int page, Object item) {
        // Recorded before the manager check and the early returns, so it names the requested page
        // even when no fragment is added.
        mCurrentType = page;
        FragmentManager manager = getFragmentManager();
        if (null == manager) {
            return;
        }

        Fragment fragment = null;
        String tag = "";
        switch (page) {
            case PAGE_VIDEO:
                // A child with this tag already exists, so it is not added again; repeated clicks
                // leave a single instance.
                if (null != manager.findFragmentByTag(CloudIntroduceFragment.class.getSimpleName())) {
                    return;
                }
                fragment = new CloudIntroduceFragment();
                Bundle bundleVideo = new Bundle();
                // The child gets the same container id so it can place its own fragments in that
                // area.
                bundleVideo.putInt("key_container_view_id", mContainerId);
                fragment.setArguments(bundleVideo);
                tag = CloudIntroduceFragment.class.getSimpleName();
                break;
            case PAGE_ADD:
                if (null != manager.findFragmentByTag(HelpPageFragment.class.getSimpleName())) {
                    return;
                }
                fragment = new HelpPageFragment();
                Bundle bundleAdd = new Bundle();
                // The cast requires the clicked HelpsBean to be Serializable; otherwise it throws
                // ClassCastException here.
                bundleAdd.putSerializable("INTENT_HELP_INFO", (Serializable) item);
                fragment.setArguments(bundleAdd);
                tag = HelpPageFragment.class.getSimpleName();
                break;
            default:
                break;
        }
        if (null != fragment) {
            FragmentTransaction transaction = manager.beginTransaction();
            // The child is added on top of what the container already holds, not swapped in, and
            // its tag is what the lookups by class name rely on.
            transaction.add(mContainerId, fragment, tag);
            transaction.show(fragment);
            transaction.commit();
        }
    }
}
