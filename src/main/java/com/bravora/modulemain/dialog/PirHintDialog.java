/*
 * Shows a help dialog for one of two cases, a device that is offline or one not yet paired, picked
 * by the type given to the constructor. onCreate inflates the layout, binds the views through
 * ButterKnife and fills the title and one text line per help string.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

public class PirHintDialog extends CommonDialog {
    private static final String TAG = PirHintDialog.class.getSimpleName();

    /**
     * String resource ids shown in order, one TextView each, for the offline case.
     */
    private static final int[] OFFLINE_LIST = {SrcStringManager.SRC_devicelist_defense_offline_help_1,
            SrcStringManager.SRC_devicelist_defense_offline_help_2};

    private static final int[] UNPAIR_LIST = {SrcStringManager.SRC_devicelist_defense_add_to_code_help_1,
            SrcStringManager.SRC_devicelist_defense_add_to_code_help_2};
    public static final int TYPE_OFFLINE = 0;
    public static final int TYPE_UNPAIR = 1;
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R2.id.content_ll)
    LinearLayout mContentLl;
    private int mType;

    public PirHintDialog(@NonNull Context context, int type) {
        super(context);
        // Any type other than TYPE_OFFLINE is treated as TYPE_UNPAIR; for example, passing 5 shows
        // the unpaired help.
        mType = (type == TYPE_OFFLINE) ? TYPE_OFFLINE : TYPE_UNPAIR;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_pir_hint_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        switch (mType) {
            case TYPE_OFFLINE:
                mTitleTv.setText(SrcStringManager.SRC_person_offline_help_title);
                showText(OFFLINE_LIST);
                break;
            case TYPE_UNPAIR:
                mTitleTv.setText(SrcStringManager.SRC_devicelist_defense_add_to_code);
                showText(UNPAIR_LIST);
                break;
        }
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
    }

    @OnClick(R2.id.confirm_btn)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Clears the container first, so calling it again replaces the lines instead of adding to
     * them.
     */
    private void showText(int[] list) {
        if (list == null || list.length == 0) {
            return;
        }
        mContentLl.removeAllViews();
        for (int i = 0; i < list.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(getContext().getResources().getColor(R.color.src_text_c12));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setText(list[i]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Spacing goes only between lines: the first has no top margin and each later one gets
            // 13dp above it.
            if (i != 0) {
                layoutParams.topMargin = (int) DisplayUtil.dip2px(getContext(), 13);
            }
            mContentLl.addView(textView, layoutParams);
        }
    }
}
