package com.dalvafen.http.api.iot;

import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The 4G card calls: a device's card traffic and the data packages of the card. The answers carry
 * their own status in "ack" ("200" when found).
 */
public class IOTController extends BaseAPI {

    public <T extends BaseInfo> long getMobileTraffic(String iccid, String eseeId, String phoneNumber, Type type,
                                                      JAResultListener<Integer, T> listener) {
        Map<String, String> params = params(iccid, eseeId);
        params.put("phone", phoneNumber);
        return post("/iot/traffic", params, type, listener);
    }

    public <T extends BaseInfo> long getPackageList(String iccid, String eseeId, Type type,
                                                    JAResultListener<Integer, T> listener) {
        return post("/iot/packages", params(iccid, eseeId), type, listener);
    }

    private static Map<String, String> params(String iccid, String eseeId) {
        Map<String, String> params = new HashMap<>();
        params.put("iccid", iccid);
        params.put("eseeid", eseeId);
        return params;
    }
}
