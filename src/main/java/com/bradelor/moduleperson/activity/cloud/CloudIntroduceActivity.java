/*
 * Lists the help entries whose names start with "cloud", taken from the help data held by
 * JAODMManager, and opens the tapped entry in the help page screen; a separate button routes to
 * the feedback screen. onCreate inflates the layout and binds views, then initView builds the
 * adapter and list before initList fills them. Each matching entry is appended to helpsBeans and
 * its title to the adapter in the same step, so a row position indexes the bean behind it.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.CloudInfoRecyclerAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 云服务介绍Activity
 */
@Route(value = "com.bradelor.moduleperson.activity.cloud.CloudIntroduceActivity")
public class CloudIntroduceActivity extends BaseActivity implements CloudInfoRecyclerAdapter.onItemClickListener {
    private static final String TAG = "CloudIntroduceActivity";
    /**
     * These hold resource ids rather than color or pixel values; initView hands the ids to
     * CommonItemDecoration for the row divider.
     */
    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL = R.dimen.padding_0;

    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.cloudInfo_recyclerview)
    JARecyclerView mCloudInfoRecyclerView;

    private CloudInfoRecyclerAdapter mAdapter;

    /**
     * Kept in step with the adapter rows so row i maps to element i; stays null when no help data
     * was available.
     */
    private List<JAHelp.HelpsBean> helpsBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_introduce);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        initView();
        // initList uses mAdapter, which initView creates, so this order is required.
        initList();
    }

    private void initView() {

        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_details);

        mAdapter = new CloudInfoRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mCloudInfoRecyclerView.setAdapter(mAdapter);
        mCloudInfoRecyclerView.setLayoutManager(manager);

        mCloudInfoRecyclerView.addItemDecoration(new CommonItemDecoration(this, COL_DIVIDER, DIMEN_DIVIDER_HEIGHT,
                DIMEN_PADDING_LEFT, DIMEN_PADDING_NULL));
    }

    private void initList() {

        // Clearing first keeps a repeated call from appending duplicate rows.
        mAdapter.clearItemList();
        JAHelp helpInfo = JAODMManager.mJAODMManager.getJaHelp();
        if (helpInfo != null) {
            List<JAHelp.HelpsBean> helpsBeanList = helpInfo.getHelps();
            helpsBeans = new ArrayList<>();
            for (JAHelp.HelpsBean helpsBean : helpsBeanList) {
                if (helpsBean.getName().startsWith("cloud")) {

                    helpsBeans.add(helpsBean);
                    // The entry name is used as a string resource name; a name with no matching
                    // string resource gives id 0.
                    int resId = getTitleStrResId(helpsBean.getName());
                    mAdapter.addHelpItem(getSourceString(resId));
                }
            }
        }

        // A single refresh once the whole list is built.
        mAdapter.notifyDataSetChanged();
    }

    // Resolves a string resource id from its resource name, 0 when the name is empty
    private int getTitleStrResId(String helpTitleName) {

        // getIdentifier also returns 0 when no string resource has this name, so callers see 0 for
        // both empty and unknown names.
        if (!TextUtils.isEmpty(helpTitleName)) {
            return getResources().getIdentifier(helpTitleName, "string", getPackageName());
        }
        return 0;
    }

    @OnClick(R2.id.feedback_btn)
    void onClickFeedbakcBtn(View v) {

        // Opens the feedback screen by its route name.
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudFeedbackActivity").go(this);
    }

    @Override
    public void onItemClick(View v, CloudInfoRecyclerAdapter.HelpItemInfo content, int position) {

        // The adapter position indexes helpsBeans directly, relying on the one-to-one order set up
        // in initList.
        JAHelp.HelpsBean bean = helpsBeans.get(position);
        Router.build("com.bradelor.moduleperson.activity.help.HelpPageActivity")
                .with("INTENT_HELP_INFO", bean)
                .go(this);
    }
}
