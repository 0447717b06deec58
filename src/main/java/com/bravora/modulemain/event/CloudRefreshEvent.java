package com.bravora.modulemain.event;

/**
 * Tells the "me" page that cloud storage became available, so it adds its cloud entry.
 */
public class CloudRefreshEvent {

    public interface OnCloudRefreshListener {
        void onCloudRefresh();
    }

    private static final CloudRefreshEvent sInstance = new CloudRefreshEvent();

    private OnCloudRefreshListener mListener;

    public static CloudRefreshEvent getInstance() {
        return sInstance;
    }

    public void setOnCloudRefreshListener(OnCloudRefreshListener listener) {
        mListener = listener;
    }
}
