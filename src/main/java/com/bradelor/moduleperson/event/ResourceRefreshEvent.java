package com.bradelor.moduleperson.event;

/**
 * Lets the gallery tell the local album which entry it removed (by index), so the album list
 * drops it too.
 */
public class ResourceRefreshEvent {
    private static final ResourceRefreshEvent sInstance = new ResourceRefreshEvent();
    private OnResourceRefreshListener mListener;

    public interface OnResourceRefreshListener {
        void onResourceRefresh(int index);
    }

    public static ResourceRefreshEvent getInstance() {
        return sInstance;
    }

    public OnResourceRefreshListener getOnResourceRefreshListener() {
        return mListener;
    }

    public void setOnResourceRefreshListener(OnResourceRefreshListener listener) {
        mListener = listener;
    }
}
