package com.dalvafen.modulelogin.event;

/**
 * Hands a finished third-party login (WeChat, the web login) back to the login screen that is
 * waiting for it.
 */
public class WXLoginEvent {
    private static final WXLoginEvent sInstance = new WXLoginEvent();

    private WXLoginListener mWXLoginListener;

    public static WXLoginEvent getInstance() {
        return sInstance;
    }

    public WXLoginListener getWXLoginListener() {
        return mWXLoginListener;
    }

    public void setWXLoginListener(WXLoginListener listener) {
        mWXLoginListener = listener;
    }

    public interface WXLoginListener {
        /** The session is in UserCache; loginType tells which login made it. */
        void wxLoginSuccessCallback(int loginType);
    }
}
