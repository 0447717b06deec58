/*
 * Shows a help list for preset points. onCreate inflates the layout, binds views, sets the title
 * and wires the back action. It then has initData fill an adapter with the help texts before
 * initView attaches that adapter to the list. Each help text is paired by index with a flag that
 * decides whether its row gets a leading dot.
 */
package com.bravora.modulemain.activity.preset;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.PresetUsageAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 关于描点的描述
 */

@Deprecated
@Route("com.bravora.modulemain.activity.preset.PresetUsageActivity")
public class PresetUsageActivity extends BaseActivity {

    @BindView(2131494573)
    JARecyclerView mPresetListRv;
    private PresetUsageAdapter mPresetUsageAdapter;

    /**
     * 预置点帮助文案的资源id
     */
    public static final int[] USAGE_TEXTS = new int[]{
            SrcStringManager.SRC_preview_preset_help_1, SrcStringManager.SRC_preview_preset_help_6, SrcStringManager.SRC_preview_preset_help_7,
            SrcStringManager.SRC_preview_preset_help_2, SrcStringManager.SRC_preview_preset_help_3,
            SrcStringManager.SRC_preview_preset_help_4, SrcStringManager.SRC_preview_preset_help_5};

    /**
     * 选择性的让每一个包含的文案前面有点的
     */
    public static final boolean[] USAGE_DOTS_FLAG = {
            true, true, true,
            true, false,
            false, false
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_preset_usage);
        ButterKnife.bind(this);
        setBaseTitle(getString(SrcStringManager.SRC_preview_preset_description));

        bindFinish();
        // initData must run before initView, because initView passes mPresetUsageAdapter to the
        // list and would set null if the order were swapped.
        initData();
        initView();
    }

    private void initView() {
        mPresetListRv.setLayoutManager(new LinearLayoutManager(this));
        mPresetListRv.setAdapter(mPresetUsageAdapter);
    }

    private void initData() {
        mPresetUsageAdapter = new PresetUsageAdapter();

        // USAGE_DOTS_FLAG is read with the same index as USAGE_TEXTS, so both arrays must stay the
        // same length (seven each) or this throws ArrayIndexOutOfBoundsException. For example, i =
        // 4 adds help_3 with flag false, so that row has no dot.
        for (int i = 0; i < USAGE_TEXTS.length; i++) {
            mPresetUsageAdapter.addItem(USAGE_DOTS_FLAG[i], getString(USAGE_TEXTS[i]));
        }
    }
}
