package com.bradelor.moduleperson.event;

/**
 * Tells the open plan list that a payment went through, so it fetches the plans again.
 */
public class PaymentRefreshEvent {
    private static final PaymentRefreshEvent sInstance = new PaymentRefreshEvent();
    private OnPaymentRefreshListener mListener;

    public interface OnPaymentRefreshListener {
        void onServiceRefresh();
    }

    public static PaymentRefreshEvent getInstance() {
        return sInstance;
    }

    public void setOnResourceRefreshListener(OnPaymentRefreshListener listener) {
        mListener = listener;
    }

    public void onServiceRefresh() {
        if (mListener != null) {
            mListener.onServiceRefresh();
        }
    }
}
