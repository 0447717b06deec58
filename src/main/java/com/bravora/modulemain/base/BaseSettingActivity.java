package com.bravora.modulemain.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Base of the device setting screens: reads the option state of the device's answers, warns once
 * per burst of connectivity broadcasts when the network is gone, and keeps one tip toast for
 * failed settings.
 */
public class BaseSettingActivity extends BaseActivity {

    protected AlertToast mSettingFailTipToast;
    /** The loading shown while a setting is being saved; the screens create it. */
    protected LoadingDialog mSettingLoadingDialog;

    /** Time of the last handled connectivity broadcast; closer ones are ignored. */
    private long mLastNetworkReceiveTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSettingFailTipToast = new AlertToast(this);
        mSettingFailTipToast.setImageResource(R.mipmap.equipment_tip_1);
        mSettingFailTipToast.setDuration(Toast.LENGTH_LONG);
    }

    /** True when the device's answer carries "option" with "success". */
    protected boolean hasOptionState(String msg) {
        return hasOptionState(msg, "");
    }

    /** An empty state looks for "success", any other for "failed". */
    protected boolean hasOptionState(String msg, String state) {
        if (TextUtils.isEmpty(state)) {
            return msg.contains("\"option\"") && msg.contains("\"success\"");
        }
        return msg.contains("\"option\"") && msg.contains("\"failed\"");
    }

    /** Called on each connectivity broadcast: a toast when the network is gone, at most every 4 s. */
    protected void handleNetworkReceiver(Context context) {
        long curTime = System.currentTimeMillis();
        if ((curTime - mLastNetworkReceiveTime) < 4 * 1000) {
            return;
        }
        mLastNetworkReceiveTime = curTime;
        boolean isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        Log.d("BaseSettingActivity", "handleNetworkReceiver: ------>" + isNetworkConnected);
        if (!isNetworkConnected) {
            JAToast.show(context, getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
        }
    }
}
