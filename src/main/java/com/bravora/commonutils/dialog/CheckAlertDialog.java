package com.bravora.commonutils.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * AlertDialog with a tick box line (e.g. "don't remind me again") above the buttons. Tapping the
 * line flips the tick; getChecked tells whether it is ticked.
 */
public class CheckAlertDialog extends AlertDialog {

    public TextView checkTv;

    private boolean mChecked;
    private int mCheckedIconId;
    private int mUncheckedIconId;

    public CheckAlertDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_utils_dialog_check_alert_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkTv = findViewById(R.id.dialog_check_tv);
        checkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked, mCheckedIconId, mUncheckedIconId);
            }
        });
    }

    /**
     * @param checkedIconId   icon shown left of the text while ticked
     * @param uncheckedIconId icon shown while not ticked
     */
    public void setChecked(boolean checked, int checkedIconId, int uncheckedIconId) {
        mChecked = checked;
        mCheckedIconId = checkedIconId;
        mUncheckedIconId = uncheckedIconId;
        checkTv.setCompoundDrawablesWithIntrinsicBounds(checked ? checkedIconId : uncheckedIconId, 0, 0, 0);
    }

    public boolean getChecked() {
        return mChecked;
    }
}
