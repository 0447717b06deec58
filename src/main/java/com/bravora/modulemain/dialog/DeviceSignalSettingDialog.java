package com.bravora.modulemain.dialog;

import android.view.View;

/**
 * Signal test of a gateway channel. On the tablet the test runs in a settings pane, whose host
 * takes the pane's buttons through DialogBtnListener.
 */
public class DeviceSignalSettingDialog {

    public interface DialogBtnListener {
        void onClickBtn(View view);
    }
}
