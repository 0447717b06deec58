/*
 * Shows a bottom-anchored help sheet that lists preset usage tips. onCreate sets the window
 * animation and layout, binds views, fills a PresetUsageAdapter from two parallel static arrays,
 * attaches it to the list, and sets the title and confirm texts. onStart then sizes the window,
 * and a click on confirm dismisses the dialog.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.PresetUsageAdapter;
import com.bravora.modulesrc.SrcStringManager;

public class PresetHelpDialog extends CommonDialog {

    @BindView(R2.id.confirm_tv)
    TextView mConfirmTv;
    @BindView(R2.id.main_preset_usage_list_ja_rv)
    JARecyclerView mPresetListRv;
    @BindView(R2.id.help_tip1_tv)
    TextView mTitleTv;

    private PresetUsageAdapter mPresetUsageAdapter;

    /**
     * Parallel to USAGE_TEXTS: entry i says whether tip i is shown with a dot, so the first four
     * tips get one and the last three do not. Both arrays must keep the same length because
     * initData indexes them together.
     */
    public static final boolean[] USAGE_DOTS_FLAG=new boolean[]{true,true,true,true,false,false,false};

    public static final int[] USAGE_TEXTS=new int[]{
            SrcStringManager.SRC_preview_preset_help_1,
            SrcStringManager.SRC_preview_preset_help_6,
            SrcStringManager.SRC_preview_preset_help_7,
            SrcStringManager.SRC_preview_preset_help_2,
            SrcStringManager.SRC_preview_preset_help_3,
            SrcStringManager.SRC_preview_preset_help_4,
            SrcStringManager.SRC_preview_preset_help_5,
    };



    public PresetHelpDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().windowAnimations=R.style.common_dialog_fragment_bottom_default;
        setContentView(R.layout.dialog_preset_usage_layout);
        ButterKnife.bind(this);
        // initData must run before initView, which hands the adapter created here to the list; in
        // the reverse order the list would get a null adapter.
        initData();
        initView();
        mConfirmTv.setText(SrcStringManager.SRC_newbie_guide_text_1);
        mTitleTv.setText(SrcStringManager.SRC_preview_preset_description);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mContext must be an Activity, or this cast throws; the display's size drives the window
        // size below.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity=Gravity.BOTTOM;
        // On a pad the display height becomes the window width and 70% of the display width
        // becomes the height, so a 1200 by 1920 display gives a window 1920 wide and 840 high.
        // Otherwise a 1080 by 1920 display gives 1080 by 1344, and the cast drops any fraction.
        if(ApplicationHelper.getInstance().isPad()){
            layoutParams.width=display.getHeight();
            layoutParams.height=(int)(display.getWidth()*0.7);
        }else {
            layoutParams.width=display.getWidth();
            layoutParams.height=(int)(display.getHeight()*0.7);
        }
        getWindow().setAttributes(layoutParams);
    }

    private void initView(){
        mPresetListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPresetListRv.setAdapter(mPresetUsageAdapter);
    }

    private void initData(){
        mPresetUsageAdapter=new PresetUsageAdapter();
        for (int i=0;i<USAGE_TEXTS.length;i++){
            mPresetUsageAdapter.addItem(USAGE_DOTS_FLAG[i],mContext.getResources().getString(USAGE_TEXTS[i]));
        }
    }

    @OnClick(R2.id.confirm_tv)
    public void confirm(){
        dismiss();
    }
}
