package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;

import butterknife.ButterKnife;

/**
 * Binding a mobile number or mail address to the account: the shared screen (address, code,
 * "get code" and confirm), and the wait of RESEND_SECONDS before a code can be asked for again.
 */
public abstract class BaseBindActivity extends BaseActivity {
    protected static final int RESEND_SECONDS = 30;

    /** When the last code was asked for (ms); 0 = never. */
    protected long mLastSendRequestTime;
    protected UserCache mUserCache = UserCache.getInstance();
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_bind);
        ButterKnife.bind(this);
        bindBack();
        ((TextView) findViewById(R.id.verify_tv)).setText(SrcStringManager.SRC_obtain_code);
        ((TextView) findViewById(R.id.confirm_btn)).setText(SrcStringManager.SRC_confirm);
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /** A code was sent: "get code" counts down until another may be asked for. */
    protected void startTimer() {
        mLastSendRequestTime = System.currentTimeMillis();
        final TextView verifyTv = (TextView) findViewById(R.id.verify_tv);
        verifyTv.setEnabled(false);
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(RESEND_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                verifyTv.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                verifyTv.setEnabled(true);
                verifyTv.setText(SrcStringManager.SRC_verify_obtain_again);
            }
        };
        mTimer.start();
    }
}
