// Stand-in for the Alipay SDK's web payment result (com.alipay.sdk, not served): the page to return to (empty when none).
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String mReturnUrl;

    public H5PayResultModel(String returnUrl) {
        mReturnUrl = returnUrl;
    }

    public String getReturnUrl() {
        return mReturnUrl;
    }
}
