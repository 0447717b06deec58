/*
 * Shows a list of cloud-related help topics and opens a detail page for the one tapped. initData
 * keeps help entries from the shared JAODMManager instance whose name starts with "cloud".
 * initList turns each kept entry into a row titled from a string resource. A tap adds a
 * HelpPageFragment under its class-name tag, and onTop and onBackPress check for that tagged page
 * before finishing this one.
 */
package com.bradelor.moduleperson.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.CloudInfoRecyclerAdapter;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class CloudIntroduceFragment extends PadBaseFragment implements CloudInfoRecyclerAdapter.onItemClickListener{

    @BindView(R2.id.using_help_recyclerview)
    JARecyclerView mCloudInfoRecyclerView;
    private CloudInfoRecyclerAdapter mAdapter;

    private static final String TAG = "CloudIntroduceFragment";

    /**
     * Resource ids for the list divider: a colour, a height and two padding dimensions, one of
     * them padding_0, handed in this order to CommonItemDecoration.
     */
    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL = R.dimen.padding_0;

    /**
     * Filled by initData and null until help data is found; adapter row positions index into this
     * list, so both must keep the same order.
     */
    private List<JAHelp.HelpsBean> helpsBeans;

    @Override
    public void onTop() {
        FragmentManager manager = getFragmentManager();
        // If a help page is open, the top event goes to it and this page stays; otherwise this
        // page finishes.
        if (null != manager) {
            Fragment fragment = manager.findFragmentByTag(HelpPageFragment.class.getSimpleName());
            if (null != fragment) {
                PadBaseFragment padBaseFragment = (PadBaseFragment) fragment;
                padBaseFragment.onTop();
                return;
            }
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_using_help;
    }

    @Override
    public void initView() {
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_cloud_details));
        mAdapter = new CloudInfoRecyclerAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mCloudInfoRecyclerView.setAdapter(mAdapter);
        mCloudInfoRecyclerView.setLayoutManager(linearLayoutManager);
        mCloudInfoRecyclerView.addItemDecoration(new CommonItemDecoration(getContext(), COL_DIVIDER, DIMEN_DIVIDER_HEIGHT, DIMEN_PADDING_LEFT, DIMEN_PADDING_NULL));
        initList();
    }

    private void initList() {
        // Cleared first so repeated calls do not duplicate rows; the adapter is refreshed even
        // when there is nothing to show.
        mAdapter.clearItemList();
        if (null == helpsBeans || helpsBeans.isEmpty()) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        for (JAHelp.HelpsBean helpsBean : helpsBeans) {
            // The entry name is looked up as a string resource name, so a name cloud_storage gives
            // the text of R.string.cloud_storage; one row per entry keeps positions aligned with
            // helpsBeans.
            mAdapter.addHelpItem(getSourceString(getTitleStrResId(helpsBean.getName())));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // With no help data loaded, helpsBeans keeps its previous value, so the list may stay
        // empty.
        if (JAODMManager.mJAODMManager.getJaHelp() != null) {
            helpsBeans = new ArrayList<>();
            for (JAHelp.HelpsBean helpsBean : JAODMManager.mJAODMManager.getJaHelp().getHelps()){
                // Case-sensitive prefix match: cloud_backup is kept, Cloud_backup and device_reset
                // are dropped.
                if (helpsBean.getName().startsWith("cloud")) {
                    helpsBeans.add(helpsBean);
                }
            }
        }
    }

    @Override
    public boolean onBackPress() {
        FragmentManager manager = getFragmentManager();
        if (null != manager) {
            Fragment fragment = manager.findFragmentByTag(HelpPageFragment.class.getSimpleName());
            // Back is always consumed: an open help page may handle it, and otherwise this page
            // finishes.
            if (null != fragment && ((PadBaseFragment)fragment).onBackPress()) {
                return true;
            }
        }
        finish();
        return true;
    }

    @Override
    public void onItemClick(View view, CloudInfoRecyclerAdapter.HelpItemInfo helpItemInfo, int position) {
        replaceSubFragment(helpsBeans.get(position));
    }

    private void replaceSubFragment(JAHelp.HelpsBean bean) {
        if (null == bean) {
            return;
        }

        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        // At most one help page at a time: a tap while one is open under this tag is ignored.
        Fragment helpPageFragment = manager.findFragmentByTag(HelpPageFragment.class.getSimpleName());
        if (null != helpPageFragment) {
            return;
        }
        HelpPageFragment subFragment = new HelpPageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INTENT_HELP_INFO", bean);
        subFragment.setArguments(bundle);

        FragmentTransaction transaction = manager.beginTransaction();
        // Added rather than replaced, so this list stays in the container underneath; onTop,
        // onBackPress and the check above find the page by this tag.
        transaction.add(mContainerId, subFragment, HelpPageFragment.class.getSimpleName());
        transaction.show(subFragment);
        transaction.commit();
    }

    private int getTitleStrResId(String resName) {
        int res = 0;
        if (!TextUtils.isEmpty(resName)) {
            // getIdentifier gives 0 when no string resource has this name, and an empty name skips
            // the lookup and also gives 0.
            res = getResources().getIdentifier(resName, "string", getContext().getPackageName());
        }
        return res;
    }

}
