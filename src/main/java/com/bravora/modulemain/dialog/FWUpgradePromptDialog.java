/*
 * Shows a firmware-upgrade warning dialog whose message joins two localized tips on separate
 * lines, with one confirm button that dismisses it.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Tells that the device's firmware is being upgraded and must not be switched off meanwhile; OK
 * closes it.
 */
public class FWUpgradePromptDialog extends CommonDialog {

    @BindView(R.id.update_fw_tv)
    TextView mUpdateFwTv;
    @BindView(R.id.update_fw_ok_tv)
    TextView mUpdateFwOkTv;

    public FWUpgradePromptDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_fw_upgrade_prompt_layout);
        // Binding must follow setContentView, because the @BindView views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        // The two tip strings are resolved separately and joined with a line break, so they show
        // as two lines.
        mUpdateFwTv.setText(getContext().getString(SrcStringManager.SRC_devSetting_deviceUpdate_tips_1) + "\n"
                + getContext().getString(SrcStringManager.SRC_devSetting_deviceUpdate_tips_2));
        mUpdateFwOkTv.setText(SrcStringManager.SRC_confirm);
    }

    @OnClick(R.id.update_fw_ok_tv)
    void onConfirmClicked() {
        dismiss();
    }
}
