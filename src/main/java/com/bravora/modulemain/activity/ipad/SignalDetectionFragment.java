/*
 * Shows a signal-test pane whose views are public fields that the host fills with progress and
 * results. Its bottom button only asks the host, through switchFragment(0, null), to act. initBase
 * puts the pane back into its untested look. The fields are null until onCreateView runs, so the
 * host must not touch them or call initBase before that.
 */
package com.bravora.modulemain.activity.ipad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Signal test pane of a gateway channel. The host runs the test (its switchFragment) and writes
 * the progress and the results into the public views.
 */
public class SignalDetectionFragment extends Fragment {

    /**
     * Public so the host can write text and visibility into them directly.
     */
    public TextView titleTv;
    public TextView dialogMiddleTv;
    public TextView dialogBottomBtn;
    public TextView dialogFirstTv;
    public TextView dialogSecondTv;
    public TextView dialogThirdTv;
    public View dialogTitleLine;
    public View dialogContentLl;
    /**
     * While no host is set, the bottom button does nothing.
     */
    private SettingCallInfo mSettingCallInfo;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        mSettingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting_signal_detection_layout, container, false);
        titleTv = rootView.findViewById(R.id.dialog_title_tv);
        dialogMiddleTv = rootView.findViewById(R.id.dialog_middle_tv);
        dialogBottomBtn = rootView.findViewById(R.id.dialog_bottom_tv);
        dialogFirstTv = rootView.findViewById(R.id.dialog_first_tv);
        dialogSecondTv = rootView.findViewById(R.id.dialog_second_tv);
        dialogThirdTv = rootView.findViewById(R.id.dialog_third_tv);
        dialogTitleLine = rootView.findViewById(R.id.dialog_title_line);
        dialogContentLl = rootView.findViewById(R.id.dialog_content_ll);
        // The pane runs no test itself; the click goes to the host.
        dialogBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSettingCallInfo != null) {
                    mSettingCallInfo.switchFragment(0, null);
                }
            }
        });
        return rootView;
    }

    /** Back to the untested state: just the button that starts a test. */
    public void initBase() {
        titleTv.setText(SrcStringManager.SRC_devicesetting_Device_signal_detection);
        // INVISIBLE, not GONE, so the title line and result block keep their space while hidden.
        dialogTitleLine.setVisibility(View.INVISIBLE);
        dialogContentLl.setVisibility(View.INVISIBLE);
        dialogMiddleTv.setVisibility(View.VISIBLE);
        // Clears whatever message an earlier test left.
        dialogMiddleTv.setText("");
        dialogBottomBtn.setText(SrcStringManager.SRC_devicesetting_Device_signal_detection);
    }
}
