/*
 * Stand-in for the Alipay SDK's payment task (com.alipay.sdk, not served): a billing stand-in that
 * never pays. payV2 answers as a payment the user cancelled (resultStatus 6001, empty result), and
 * an Alipay page is intercepted and answered with no return URL, so nothing gets paid or loaded.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The SDK's code for a payment the user cancelled. */
    private static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED);
        result.put("result", "");
        result.put("memo", "payment cancelled");
        return result;
    }

    /** Takes an Alipay payment page (true) and answers it as cancelled; other pages load as usual. */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        if (url == null || !url.contains("alipay")) {
            return false;
        }
        callback.onPayResult(new H5PayResultModel(""));
        return true;
    }
}
