package com.dalvafen.http.api.cloud;

import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The cloud-storage calls: the account's plans, a plan's binding to a device channel, switching a
 * channel's upload on and off, trials, and the payment of orders made in the cloud shop's pages.
 * Channels go as the callers write them ("[0,2]", "0,2" or "[{"cloud_id":5, "channel":0}]").
 */
public class CloudController extends BaseAPI {

    /** The account's plans; cloudIds ("" for all) is a JSON array of plan ids. */
    public <T extends BaseInfo> long getCloudList(String bundleId, String accessToken, String cloudIds, Type type,
                                                  JAResultListener<Integer, T> listener) {
        Map<String, String> params = params(bundleId, accessToken);
        params.put("cloud_id", cloudIds);
        return post("/cloud/list", params, type, listener);
    }

    /** Switches on the upload of the channels, each of which must have a plan bound. */
    public <T extends BaseInfo> long bindDevice(String bundleId, String accessToken, String eseeId, String channels,
                                                Type type, JAResultListener<Integer, T> listener) {
        return post("/cloud/open", deviceParams(bundleId, accessToken, eseeId, channels), type, listener);
    }

    /** Switches off the upload of the channels. */
    public <T extends BaseInfo> long unbindDevice(String bundleId, String accessToken, String eseeId, String channels,
                                                  Type type, JAResultListener<Integer, T> listener) {
        return post("/cloud/close", deviceParams(bundleId, accessToken, eseeId, channels), type, listener);
    }

    /** Binds plans to channels of the device: a JSON array of {cloud_id, channel}. */
    public <T extends BaseInfo> long cloudBind(String bundleId, String accessToken, String eseeId, String bindJson,
                                               Type type, JAResultListener<Integer, T> listener) {
        return post("/cloud/bind", deviceParams(bundleId, accessToken, eseeId, bindJson), type, listener);
    }

    /** Takes the plans off the channels of the device, so they can be bound elsewhere. */
    public <T extends BaseInfo> long cloudUnBind(String bundleId, String accessToken, String eseeId, String channels,
                                                 Type type, JAResultListener<Integer, T> listener) {
        return post("/cloud/unbind", deviceParams(bundleId, accessToken, eseeId, channels), type, listener);
    }

    /** Starts the free trial plan on the channels (one trial per channel). */
    public <T extends BaseInfo> long trialDevice(String bundleId, String accessToken, String eseeId, String channels,
                                                 Type type, JAResultListener<Integer, T> listener) {
        return post("/cloud/trial", deviceParams(bundleId, accessToken, eseeId, channels), type, listener);
    }

    /** The signed order text the Alipay client pays with. */
    public <T extends BaseInfo> long getAliSignOrder(String bundleId, String orderId, Type type,
                                                     JAResultListener<Integer, T> listener) {
        Map<String, String> params = params(bundleId, null);
        params.put("order_id", orderId);
        return post("/pay/alipay/sign", params, type, listener);
    }

    /** Asks whether the order is paid, handing over what the Alipay client reported. */
    public <T extends BaseInfo> long validateAliOrder(String bundleId, String accessToken, String orderId,
                                                      String result, int resultStatus, Type type,
                                                      JAResultListener<Integer, T> listener) {
        Map<String, String> params = params(bundleId, accessToken);
        params.put("order_id", orderId);
        params.put("result", result);
        params.put("result_status", String.valueOf(resultStatus));
        return post("/pay/alipay/validate", params, type, listener);
    }

    /** The signed request the WeChat client pays with. */
    public <T extends BaseInfo> long getWeChatSignOrder(String bundleId, String orderId, Type type,
                                                        JAResultListener<Integer, T> listener) {
        Map<String, String> params = params(bundleId, null);
        params.put("order_id", orderId);
        return post("/pay/wechat/sign", params, type, listener);
    }

    /** Asks whether the order is paid (msg 1) or not (msg 0). */
    public <T extends BaseInfo> long queryWeChatOrder(String bundleId, String orderId, Type type,
                                                      JAResultListener<Integer, T> listener) {
        Map<String, String> params = params(bundleId, null);
        params.put("order_id", orderId);
        return post("/pay/wechat/query", params, type, listener);
    }

    private static Map<String, String> params(String bundleId, String accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put("bundle_id", bundleId);
        params.put("access_token", accessToken);
        return params;
    }

    private static Map<String, String> deviceParams(String bundleId, String accessToken, String eseeId,
                                                    String channels) {
        Map<String, String> params = params(bundleId, accessToken);
        params.put("eseeid", eseeId);
        params.put("channels", channels);
        return params;
    }
}
