package com.dalvafen.http.api.oauth;

import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The calls of an account signed in through WeChat: its profile (nickname and head picture).
 */
public class OAuthController extends BaseAPI {

    public <T extends BaseInfo> long getInfo(String weChatToken, String openId, Type type,
                                             JAResultListener<Integer, T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", weChatToken);
        params.put("openid", openId);
        return post("/oauth/userinfo", params, type, listener);
    }
}
