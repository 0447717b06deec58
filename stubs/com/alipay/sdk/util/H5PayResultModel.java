// Stand-in for the Alipay SDK's web payment result (com.alipay.sdk, not served): the result code and the page to return to (empty when none).
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String mResultCode;
    private final String mReturnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        mResultCode = resultCode;
        mReturnUrl = returnUrl;
    }

    public String getReturnUrl() {
        return mReturnUrl;
    }

    @Override
    public String toString() {
        return "resultCode=" + mResultCode + ", returnUrl=" + mReturnUrl;
    }
}
