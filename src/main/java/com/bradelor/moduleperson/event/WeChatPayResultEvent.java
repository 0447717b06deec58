package com.bradelor.moduleperson.event;

/**
 * Where the screen that starts a WeChat payment waits for its result (0 paid, -1 failed,
 * -2 cancelled); WeChat's result entry is left out, so nothing posts one.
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
}
