package com.bradelor.moduleperson.zxing.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the scanner after five minutes without a scan, so the camera is not left running. */
final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish = new Runnable() {
        @Override
        public void run() {
            mActivity.finish();
        }
    };

    InactivityTimer(Activity activity) {
        mActivity = activity;
        onActivity();
    }

    /** Something happened: the five minutes start again. */
    void onActivity() {
        mHandler.removeCallbacks(mFinish);
        mHandler.postDelayed(mFinish, INACTIVITY_DELAY_MS);
    }

    void onResume() {
        onActivity();
    }

    void onPause() {
        mHandler.removeCallbacks(mFinish);
    }

    void shutdown() {
        mHandler.removeCallbacks(mFinish);
    }
}
