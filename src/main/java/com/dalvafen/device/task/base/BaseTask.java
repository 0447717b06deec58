package com.dalvafen.device.task.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;

/**
 * One step of adding a device. exec starts it after a delay; while it runs, the callback is asked
 * every timeout duration whether to give up. Results reach the callback on the main thread, and
 * only while the step runs, so a stopped step is silent.
 */
public abstract class BaseTask {
    protected final Context mContext;
    protected final DeviceSetupTag mTag;
    private final int mTimeoutDuration;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTaskChangedListener mCallback;
    private boolean mRunning;
    private long mStartTime;

    /** @param timeoutDuration ms between timeout checks; 0 for none */
    public BaseTask(Context context, DeviceSetupTag tag, int timeoutDuration) {
        mContext = context.getApplicationContext();
        mTag = tag;
        mTimeoutDuration = timeoutDuration;
    }

    public void setCallback(OnTaskChangedListener callback) {
        mCallback = callback;
    }

    public int getTimeoutDuration() {
        return mTimeoutDuration;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void exec(long delay, final Object... params) {
        requestStop();
        mRunning = true;
        mStartTime = SystemClock.uptimeMillis() + delay;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onExec(params);
            }
        }, delay);
        if (mTimeoutDuration > 0) {
            mHandler.postDelayed(mTimeoutCheck, delay + mTimeoutDuration);
        }
    }

    public void requestStop() {
        if (mRunning) {
            mRunning = false;
            mHandler.removeCallbacksAndMessages(null);
            onStop();
        }
    }

    public void release() {
        requestStop();
        mCallback = null;
    }

    /** Runs on the main thread; answers come through postChanged, postError and postTimeout. */
    protected abstract void onExec(Object... params);

    /** Ends what the step started. */
    protected void onStop() {
    }

    protected void postChanged(final Object result, final boolean doNext) {
        post(new Runnable() {
            @Override
            public void run() {
                if (doNext) {
                    requestStop();
                }
                mCallback.onTaskChanged(mTag, result, doNext);
            }
        });
    }

    protected void postError(final Object result) {
        post(new Runnable() {
            @Override
            public void run() {
                requestStop();
                mCallback.onTaskError(mTag, result);
            }
        });
    }

    /** A request that got no answer: the callback decides, with the exception, what comes next. */
    protected void postTimeout(final Object info) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mCallback.onTaskTimeout(mTag, info, SystemClock.uptimeMillis() - mStartTime)) {
                    requestStop();
                }
            }
        });
    }

    private void post(final Runnable runnable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRunning && mCallback != null) {
                    runnable.run();
                }
            }
        });
    }

    private final Runnable mTimeoutCheck = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mCallback == null) {
                return;
            }
            if (mCallback.onTaskTimeout(mTag, null, SystemClock.uptimeMillis() - mStartTime)) {
                requestStop();
            } else if (mRunning) {
                mHandler.postDelayed(this, mTimeoutDuration);
            }
        }
    };
}
