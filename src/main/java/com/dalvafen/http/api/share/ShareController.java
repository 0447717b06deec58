package com.dalvafen.http.api.share;

import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Device sharing: the owner makes a share QR code for a device, another account scans it and the
 * device joins its list; the owner can take a share back.
 */
public class ShareController extends BaseAPI {

    /** A share QR code of the device, valid for seconds (0: until used). */
    public <T extends BaseInfo> long getShareQRCode(String accessToken, long deviceId, long seconds, Type type,
                                                    JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("device_id", String.valueOf(deviceId));
        params.put("expire", String.valueOf(seconds));
        return post("/share/qrcode", params, type, listener);
    }

    /** Adds the device of a share QR code to this account; answers the device. */
    public <T extends BaseInfo> long useQRCodeNew(String shareToken, String accessToken, Type type,
                                                  JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", shareToken);
        params.put("access_token", accessToken);
        return post("/share/qrcode/use", params, type, listener);
    }

    /** Takes the device back from an account it was shared with. */
    public <T extends BaseInfo> long cancelShare(String accessToken, long deviceId, String userName, Type type,
                                                 JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("device_id", String.valueOf(deviceId));
        params.put("username", userName);
        return post("/share/cancel", params, type, listener);
    }
}
