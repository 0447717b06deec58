package com.bradelor.moduleperson.event;

/**
 * Carries the WeChat payment result (0 paid, -1 failed, -2 cancelled) to the screen that started
 * the payment.
 */
public class WeChatPayResultEvent {
    private static final WeChatPayResultEvent sInstance = new WeChatPayResultEvent();
    private OnWeChatPayResultListener mOnWeChatPayResultListener;

    public interface OnWeChatPayResultListener {
        void onWeChatPayResult(int code);
    }

    public static WeChatPayResultEvent getInstance() {
        return sInstance;
    }

    public void setmOnWeChatPayResultListener(OnWeChatPayResultListener listener) {
        mOnWeChatPayResultListener = listener;
    }

    public void onWeChatPayResult(int code) {
        if (mOnWeChatPayResultListener != null) {
            mOnWeChatPayResultListener.onWeChatPayResult(code);
        }
    }
}
