/*
 * Holds the fields of a WeChat payment request as the server answered them, plus BaseInfo's error
 * fields. There are no setters, so nothing here changes the values once they are filled.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The signed payment request of an order that the WeChat client pays with.
 */
public class CloudWeChatInfo extends BaseInfo {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String nonce_str;
    /**
     * The timestamp is kept as text, not as a number.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
